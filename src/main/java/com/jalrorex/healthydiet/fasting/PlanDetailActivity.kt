/*
 * Shows one fasting plan taken from the "fastingmodel" intent extra: its title, description,
 * preparation tips, benefits and a schedule that starts now and ends fastingHours later. The day
 * labels become "today", "yesterday", "tomorrow" or a formatted date, depending on how far the
 * instant is from the current day. If the extra is missing, the activity finishes instead. The
 * toolbar, start button and edit button get listeners built with numeric codes.
 */
package com.jalrorex.healthydiet.fasting

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.ClickActionListener
import utils.DateTextUtils
import com.jalrorex.healthydiet.helpers.ErrorReporter
import ui.listeners.DispatchingClickListener
import ui.listeners.MultiClickListener
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Calendar
import java.util.Locale

class PlanDetailActivity : AppCompatActivity() {

    /**
     * Stays null unless the intent carries the extra, and then the activity finishes.
     */
    var fastingModel: FastingModel? = null
    /**
     * Both labels are assigned in onCreate before either update method is called; calling one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fastingStartingDay: TextView
    private lateinit var fastingEndDay: TextView
    lateinit var calender: Calendar
    /**
     * Shifts the time by one day (86400000 ms) each way to choose a label: t is today, t+1 day is
     * today (so t is yesterday), or t-1 day is today (so t is tomorrow); if none match, the date
     * is formatted. Example: a 16-hour fast starting at 20:00 ends at 12:00 the next day, where
     * t-1 day is today, so the label is "tomorrow".
     */
    fun updateEndDayLabel(calendar: Calendar) {
        if (DateUtils.isToday(calendar.timeInMillis)) {
            fastingEndDay.text = getString(R.string.today)
        }
        if (DateUtils.isToday(calendar.timeInMillis.plus(86400000L))) {
            fastingEndDay.text = getString(R.string.yesterday)
        }
        if (DateUtils.isToday(calendar.timeInMillis.minus(86400000L))) {
            fastingEndDay.text = getString(R.string.tomorrow)
        }
        if (!DateUtils.isToday(calendar.timeInMillis) && !DateUtils.isToday(calendar.timeInMillis.plus(
                86400000L
            )) && !DateUtils.isToday(calendar.timeInMillis.minus(86400000L))
        ) {
            fastingEndDay.text = DateTextUtils.formatDate(calendar.time)
        }
    }

    /**
     * Same scheme as updateEndDayLabel but without a "tomorrow" case, so a start on the next day
     * shows a formatted date. onCreate passes the current time, which gives "today".
     */
    fun updateStartDayLabel(calendar: Calendar) {
        if (DateUtils.isToday(calendar.timeInMillis)) {
            fastingStartingDay.text = getString(R.string.today)
        }
        if (DateUtils.isToday(calendar.timeInMillis.plus(86400000L))) {
            fastingStartingDay.text = getString(R.string.yesterday)
        }
        if (!DateUtils.isToday(calendar.timeInMillis) && !DateUtils.isToday(calendar.timeInMillis.plus(
                86400000L
            ))
        ) {
            fastingStartingDay.text = DateTextUtils.formatDate(calendar.time)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.plan_detail_activity)
        ErrorReporter.installUncaughtHandler(this@PlanDetailActivity)
        window.statusBarColor = resources.getColor(R.color.hypertension_stage_two)
        // The extra must be a FastingModel; any other Serializable stored under this key makes the
        // cast below throw ClassCastException.
        if (intent != null && intent.getSerializableExtra("fastingmodel") != null) {
            fastingModel = intent.getSerializableExtra("fastingmodel") as FastingModel
            findViewById<TextView>(R.id.title_text_view).text = fastingModel!!.title
            findViewById<TextView>(R.id.desc).text = fastingModel!!.desc
            val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            val arr = resources.getStringArray(R.array.prepare_fasting_array)
            val simpleTextAdapter = SimpleTextAdapter(arr.asList())
            recyclerView.adapter = simpleTextAdapter
            val starttime = findViewById<TextView>(R.id.start_time)
            val endtime = findViewById<TextView>(R.id.end_time)
            val editButton = findViewById<ImageView>(R.id.edit_time)
            fastingStartingDay = findViewById(R.id.fasting_starting_day)
            fastingEndDay = findViewById(R.id.fasting_end_day)

            // The plan is taken to start at the moment the screen opens.
            calender = Calendar.getInstance(Locale.getDefault())
            updateStartDayLabel(calender)
            starttime.text = DateTextUtils.formatTime(this, calender.time)
            val calendarEndDay = Calendar.getInstance(Locale.getDefault())
            // Adding hours rolls over midnight and month ends. For example, 09:00 plus 18 hours
            // gives 03:00 the next day.
            calendarEndDay.add(Calendar.HOUR, fastingModel!!.fastingHours)
            updateEndDayLabel(calendarEndDay)
            endtime.text = DateTextUtils.formatTime(this, calendarEndDay.time)
            findViewById<Button>(R.id.start).setOnClickListener(
                ClickActionListener(
                    this@PlanDetailActivity,
                    16
                )
            )


            editButton.setOnClickListener(
                MultiClickListener(
                    this@PlanDetailActivity,
                    25
                )
            )

            val toolbarWhite = findViewById<Toolbar>(R.id.toolbar_white_daily)
            toolbarWhite.title = ""
            delegate.setSupportActionBar(toolbarWhite)
            val actionBar = supportActionBar!!
            actionBar.setDisplayHomeAsUpEnabled(true)
            toolbarWhite.setNavigationOnClickListener(
                DispatchingClickListener(
                    this,
                    27
                )
            )

            val textArr = fastingModel!!.getBenefitArray()
            val benefitAdapterDaily = BenefitAdapter(textArr)
            findViewById<RecyclerView>(R.id.benefit_recycler_view_daily).adapter =
                benefitAdapterDaily


        } else {
            // Without a plan there is nothing to show.
            finish()
        }

        if (fastingModel == null) {
            finish()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
