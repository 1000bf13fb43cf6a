/*
 * Shows one day of the diary and reloads it when that day changes. mCalenderObJGlobal decides the
 * day. onCreateView hands the buttons to listener classes built from this fragment and a mode
 * number. onResume re-creates the child cards and then launches refreshCalendarData. Coroutines
 * started with launch run on the main dispatcher under job, which onDestroy cancels, while the
 * heavy loads run in GlobalScope and their results are applied only if the fragment is still
 * added. Burned calories arrive over EventBus between onStart and onStop, and showRemaining
 * recomputes the ring each time.
 */
package com.jalrorex.healthydiet.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.DismissDialogClickListener
import com.jalrorex.healthydiet.activities.GoalClickListener
import com.jalrorex.healthydiet.activities.OptionDismissListener
import com.jalrorex.healthydiet.activities.WaterGoalAndMealClickListener
import com.jalrorex.healthydiet.adapters.DashboardFoodAdapter
import com.jalrorex.healthydiet.dao.FoodDetailDao
import com.jalrorex.healthydiet.dao.ManualStepsDao
import com.jalrorex.healthydiet.dao.NotesDao
import com.jalrorex.healthydiet.dao.StepsDao
import com.jalrorex.healthydiet.di.Injectable
import com.jalrorex.healthydiet.model.CalorieBurned
import com.jalrorex.healthydiet.model.FoodDetail
import com.jalrorex.healthydiet.model.FoodNutrientModal
import com.jalrorex.healthydiet.model.NotesData
import com.jalrorex.healthydiet.model.dashoboard.DashboardObject
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.presentar.MealPresenter
import com.jalrorex.healthydiet.widget.MainItemCustomView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.jalrorex.healthydiet.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * The diary dashboard, NewMainActivity's main content: the chosen day's calorie goal, eaten and
 * remaining calories, its meals with their foods (DashboardFoodAdapter), the nutrient card, notes,
 * and the water, weight and workout/steps cards. The pieces in Dashboard*.kt, the notes and the
 * copy/paste-day files call back into the members below.
 */
class DashboardFragment : Fragment(), Injectable, CoroutineScope {

    /**
     * These fields are filled by dependency injection, since the fragment implements Injectable.
     * Reading one before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var foodDetailDao: FoodDetailDao

    @Inject
    lateinit var mMealPresenter: MealPresenter

    @Inject
    lateinit var mNotesDao: NotesDao

    @Inject
    lateinit var stepsDao: StepsDao

    @Inject
    lateinit var manualStepsDao: ManualStepsDao

    /**
     * Parent of every coroutine started through this scope's launch. The GlobalScope.async blocks
     * are not its children, so cancelling it stops only the side that waits for them.
     */
    private val job = Job()

    /**
     * Main dispatcher, so the code after each await runs on the UI thread and can set views.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /** The shown day; the date labels, the loads and the section tags all read it. */
    val mCalenderObJGlobal: Calendar = Calendar.getInstance()

    /**
     * Returns the same Calendar object as mCalenderObJGlobal, so a change made through either name
     * is seen through both.
     */
    val calendar: Calendar
        get() = mCalenderObJGlobal

    lateinit var root: View
    lateinit var dateArrow: TextView
    lateinit var dateUpper: TextView
    lateinit var circularProgressBar: CircularProgressBar
    /**
     * Set to 0 on each resume and set to the loaded day's total in fetchData. showRemaining
     * compares it with the budget.
     */
    var totalCaloriesConsumed = 0

    /**
     * fetchData copies this into foodDetails once the background load returns. foodDetails then
     * decides whether the timeline button shows.
     */
    var coreFoodDetails: List<FoodDetail>? = null
    var foodDetails: List<FoodDetail>? = null
    var foodNutrients: FoodNutrientModal = FoodNutrientModal()
    /**
     * The note shown on the card. Deleting from the notes dialog removes this one, and null means
     * nothing is deleted.
     */
    var currentNote: NotesData? = null

    lateinit var waterFragment: WaterFragment
    var workoutFragment: WorkoutAndActivityFragment? = null
    /**
     * After onResume, at most one of workoutFragment and healthConnectFragment is non-null, chosen
     * by the health_connected flag.
     */
    var healthConnectFragment: HealthConnectFragment? = null

    private lateinit var mealRecyclerView: RecyclerView
    private lateinit var mainItemView: MainItemCustomView
    private lateinit var remainingInRing: TextView
    private lateinit var ringLabel: TextView
    private lateinit var dailyGoalText: TextView
    private lateinit var eatenText: TextView
    private lateinit var burnedText: TextView
    private lateinit var remainingText: TextView
    private lateinit var remainingLabel: TextView
    private lateinit var notesLayout: View
    private lateinit var notesLabel: TextView
    /**
     * The goal in use for the shown day. fetchData switches it between the fasting goal and
     * storedCalorieGoal.
     */
    private var dailyCalorieGoal = 0
    /** The goal of a day that is not a fasting day. */
    private var storedCalorieGoal = 0
    private var calorieBurned = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.dashboard_fragment, container, false)
        dateArrow = root.findViewById(R.id.diet_type)
        dateUpper = root.findViewById(R.id.date_time)
        circularProgressBar = root.findViewById(R.id.circular_progress_dashboard)
        remainingInRing = root.findViewById(R.id.imageViewAvatar)
        ringLabel = root.findViewById(R.id.calorie_left_label)
        dailyGoalText = root.findViewById(R.id.daily_goal_calories)
        eatenText = root.findViewById(R.id.eaten_calories)
        burnedText = root.findViewById(R.id.calorie_burnt)
        remainingText = root.findViewById(R.id.remaining_calories)
        remainingLabel = root.findViewById(R.id.remaining_calorie_label)
        notesLayout = root.findViewById(R.id.notes_layout)
        notesLabel = root.findViewById(R.id.notes_label)
        mainItemView = root.findViewById(R.id.main_item_view)
        // Here the view serves as the nutrient card; the day's meals are the cards of the list.
        mainItemView.findViewById<View>(R.id.meal_sections).visibility = View.GONE
        mealRecyclerView = root.findViewById(R.id.meal_consumed_recyclerview_adapter)
        mealRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mealRecyclerView.isNestedScrollingEnabled = false

        // The goal comes from the stored daily value; the one NewMainActivity passes is used when
        // none is stored.
        dailyCalorieGoal = Prefs.getDailyCalorieValue(requireContext())
        if (dailyCalorieGoal == 0) {
            dailyCalorieGoal = arguments?.getInt("slected_goals_cal", 0) ?: 0
        }
        dailyGoalText.text = dailyCalorieGoal.toString()
        // This copy is taken before any fetchData runs, and fetchData only writes
        // dailyCalorieGoal, so a fasting goal never overwrites it.
        storedCalorieGoal = dailyCalorieGoal

        // An optional start day passed as a Serializable Date. Without it, the Calendar stays at
        // now. A value of another type makes the cast throw ClassCastException.
        val date = arguments?.getSerializable("date_selected")
        if (date != null) {
            mCalenderObJGlobal.time = date as Date
        }
        dateArrow.text = DateUtils.dateFormat(mCalenderObJGlobal.time)
        dateUpper.text = DateUtils.dateFormat(mCalenderObJGlobal.time)

        // These cards are hidden once here. onResume still replaces their frames with fresh
        // fragments, which then stay invisible.
        if (!Prefs.isShowWaterTracker(requireContext())) {
            root.findViewById<View>(R.id.water_frame_layout).visibility = View.GONE
        }
        if (!com.pixplicity.easyprefs.library.Prefs.getBoolean("show_weight", true)) {
            root.findViewById<View>(R.id.weight_frame_layout).visibility = View.GONE
        }

        // The number given to each listener picks which action it runs, so one class serves
        // several buttons. Changing a number changes what that button does.
        root.findViewById<View>(R.id.previous_day).setOnClickListener(DashboardPrevDayClickListener(this, 1))
        root.findViewById<View>(R.id.next_day).setOnClickListener(DashboardNavClickListener(this, 1))
        root.findViewById<View>(R.id.date_picker).setOnClickListener(DashboardHeaderClickListener(this, 1))
        root.findViewById<View>(R.id.go_premium).setOnClickListener(DashboardHeaderClickListener(this, 0))
        root.findViewById<View>(R.id.calorie_menu).setOnClickListener(DashboardHeaderClickListener(this, 2))
        root.findViewById<View>(R.id.reminders).setOnClickListener(DashboardActionClickListener(this, 0))
        root.findViewById<View>(R.id.goals_snapshot).setOnClickListener(DashboardActionClickListener(this, 1))
        root.findViewById<View>(R.id.more_settings).setOnClickListener(DashboardActionClickListener(this, 2))
        root.findViewById<View>(R.id.fasting_view).setOnClickListener(DashboardActionClickListener(this, 3))
        root.findViewById<View>(R.id.quit).setOnClickListener(DashboardPrevDayClickListener(this, 3))
        root.findViewById<View>(R.id.copy).setOnClickListener(DashboardPrevDayClickListener(this, 2))
        root.findViewById<View>(R.id.delete_notes).setOnClickListener(DashboardPrevDayClickListener(this, 0))
        root.findViewById<View>(R.id.edit_notes).setOnClickListener(DashboardNavClickListener(this, 0))
        root.findViewById<View>(R.id.go_to_timeline).setOnClickListener(DashboardNavClickListener(this, 2))

        val fab = root.findViewById<FloatingActionButton>(R.id.parent_fab)
        // The sheet gets the shown day as yyyy-MM-dd at the moment of the click, so it follows any
        // earlier day change.
        fab.setOnClickListener {
            val fragment = MySampleFabFragment.newInstance(
                SimpleDateFormat("yyyy-MM-dd").format(mCalenderObJGlobal.time)
            )
            fragment.setParentFab(fab)
            fragment.show(requireActivity().supportFragmentManager, fragment.tag)
        }

        // The notes load is launched on the main dispatcher, so root is returned before the notes
        // arrive.
        launch { dashboardOnCreateViewNotesFetch(this@DashboardFragment) }
        return root
    }

    override fun onResume() {
        super.onResume()
        totalCaloriesConsumed = 0
        // The cards are put in again on every resume and load the shown day.
        waterFragment = WaterFragment()
        // commitNow adds the water card at once, before the launched updateWaterFragment runs,
        // while the weight card's commit is only queued. AllowingStateLoss lets each commit go
        // through even after state was saved, and such a change is not restored.
        childFragmentManager.beginTransaction().replace(R.id.water_frame_layout, waterFragment)
            .commitNowAllowingStateLoss()
        launch { updateWaterFragment() }
        childFragmentManager.beginTransaction().replace(R.id.weight_frame_layout, WeightFragment())
            .commitAllowingStateLoss()
        if (com.pixplicity.easyprefs.library.Prefs.getBoolean("health_connected", false)) {
            workoutFragment = null
            healthConnectFragment = HealthConnectFragment()
            childFragmentManager.beginTransaction()
                .replace(R.id.workout_frame_layout, healthConnectFragment!!)
                .commitNowAllowingStateLoss()
        } else {
            healthConnectFragment = null
            workoutFragment = WorkoutAndActivityFragment()
            childFragmentManager.beginTransaction()
                .replace(R.id.workout_frame_layout, workoutFragment!!)
                .commitNowAllowingStateLoss()
        }
        // The date key is taken before the launch, so the load uses the day shown at the time of
        // the resume.
        val date = SimpleDateFormat("yyyy-MM-dd").format(mCalenderObJGlobal.time)
        launch { refreshCalendarData(date) }
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so onMessageEvent gets no burned-calorie events while the
        // fragment is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this cancel, coroutines in this scope stop, and any later launch on it is created
        // already cancelled and does not run its body.
        job.cancel()
    }

    // Loads of a day: the next-day arrow and the date picker use task/nextDayTask*, the
    // previous-day arrow prevDayTask*.
    suspend fun task(date: String) {
        // dashboardDatePickerDataFetch takes the date in a Kotlin Ref.ObjectRef holder, so the
        // string is wrapped first.
        val dateRef = Ref.ObjectRef<String>()
        dateRef.element = date
        dashboardDatePickerDataFetch(this, dateRef)
    }

    suspend fun nextDayTaskTwo() = dashboardDatePickerWaterUpdate(this)

    suspend fun nextDayTaskThree() = raiseDatePickerFetchNotes()

    suspend fun prevDayTaskThree(date: String) = dashboardPrevDayDataFetch(this, date)

    suspend fun prevDayTaskTwo() = dashboardPrevDayWaterUpdate(this)

    suspend fun prevDayTaskOne() = dashboardPrevDayNotesFetch(this)

    suspend fun copyDayDialogTask(foodDetailList: List<FoodDetail>, dateOfPaste: String) =
        raiseDialogCopyDayPaste(foodDetailList, dateOfPaste)

    /**
     * Loads the day's foods and meal sections, then shows the ring, the totals, the nutrient card
     * and the meal cards.
     */
    suspend fun fetchData(date: String) {
        // Cleared first so the previous day's progress does not stay on the ring while the load
        // runs.
        circularProgressBar.progress = 0f
        val dashboardObject = DashboardObject()
        // buildDashboardForDate runs on GlobalScope's default dispatcher, outside job. It returns
        // a pair: the fasting-day flag first, then the meal map.
        val result = GlobalScope.async { buildDashboardForDate(date, dashboardObject) }.await()
        // The fragment may be detached by the time the await returns. Returning here stops the
        // requireActivity and requireContext calls below from throwing IllegalStateException.
        if (!isAdded) {
            return
        }
        foodDetails = coreFoodDetails
        dashboardObject.isIntermittentFastingDay = result.first
        dashboardObject.map = result.second

        if (dashboardObject.isIntermittentFastingDay) {
            // On a fasting day the goal comes from custom_cal_goal, or 700 when that is unset.
            // storedCalorieGoal is left as it is.
            dailyCalorieGoal = com.pixplicity.easyprefs.library.Prefs.getInt("custom_cal_goal", 700)
            dailyGoalText.text = dailyCalorieGoal.toString()
            mainItemView.setMacrosForFasting()
            root.findViewById<View>(R.id.intermittent_fasting_cardview).visibility = View.VISIBLE
        } else {
            dailyCalorieGoal = storedCalorieGoal
            dailyGoalText.text = dailyCalorieGoal.toString()
            root.findViewById<View>(R.id.intermittent_fasting_cardview).visibility = View.GONE
        }
        // The timeline button shows only when the day has at least one food. A null list hides it
        // as well.
        root.findViewById<View>(R.id.go_to_timeline).visibility =
            if (foodDetails.isNullOrEmpty()) View.GONE else View.VISIBLE

        totalCaloriesConsumed = dashboardObject.totalCalorieConsumed
        eatenText.text = totalCaloriesConsumed.toString()
        // showRemaining replaces this progressMax with its own budget straight after.
        circularProgressBar.progressMax = dailyCalorieGoal.toFloat()
        circularProgressBar.progress = totalCaloriesConsumed.toFloat()
        showRemaining()

        // foodNutrients is not computed in this method. The card shows whatever value the fragment
        // holds after the load.
        mainItemView.setAllFoodNutrientModal(foodNutrients)

        // The meal list is the map's keys in the map's iteration order. The adapter gets both the
        // keys and the map.
        val adapter = DashboardFoodAdapter(
            requireActivity(), ArrayList(dashboardObject.map.keys), dashboardObject.map
        )
        adapter.dashboardListener = DashboardFoodListener(this)
        mealRecyclerView.adapter = adapter

        syncCalendarData()
    }

    /**
     * Remaining is the goal (plus the burned calories unless they are excluded) minus what was
     * eaten; past the goal the overshoot is shown as extra.
     */
    private fun showRemaining() {
        // For example, with goal 2000, burned 300 and eaten 2100, the budget is 2300 and the ring
        // shows Cals Remaining 200. With burned excluded, the budget is 2000 and it shows Cals
        // Extra 100.
        val budget = if (Prefs.getIsExcludeBurnedKCAL(requireContext())) {
            dailyCalorieGoal
        } else {
            dailyCalorieGoal + calorieBurned
        }
        circularProgressBar.progressMax = budget.toFloat()
        val label = if (totalCaloriesConsumed > budget) "Cals Extra" else "Cals Remaining"
        // The absolute value is shown because the label already says over or under. Eaten equal to
        // the budget shows Cals Remaining 0.
        val value = Math.abs(budget - totalCaloriesConsumed).toString()
        ringLabel.text = label
        remainingLabel.text = label
        remainingInRing.text = value
        remainingText.text = value
    }

    /**
     * EventBus's MAIN mode delivers this on the UI thread, so the views can be set directly. The
     * new burned value changes the budget at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(burntCalories: CalorieBurned) {
        calorieBurned = burntCalories.calorieBurned
        burnedText.text = calorieBurned.toString()
        showRemaining()
    }

    /** Shows the first note of the shown day, or hides the notes card. */
    suspend fun fetchNotes() {
        val date = SimpleDateFormat("yyyy-MM-dd").format(mCalenderObJGlobal.time)
        // loadNotesForDate suspends, so isAdded is checked again after it returns.
        val notes = loadNotesForDate(date)
        if (!isAdded) {
            return
        }
        if (!notes.isNullOrEmpty()) {
            // Only the first note of the day is shown and kept as currentNote.
            currentNote = notes[0]
            notesLabel.text = notes[0].notes
            notesLayout.visibility = View.VISIBLE
        } else {
            currentNote = null
            notesLayout.visibility = View.GONE
        }
    }

    /** The notes dialog, prefilled with the given text; an edit shows UPDATE on its button. */
    fun showNotesDialog(notes: String) {
        val builder = AlertDialog.Builder(requireActivity())
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.add_notes_layout, null)
        val notesEditText = view.findViewById<EditText>(R.id.notes_edittext)
        val save = view.findViewById<Button>(R.id.delete)
        // An empty text means a new note, and the button keeps its text from the layout.
        if (notes.isNotEmpty()) {
            notesEditText.setText(notes)
            save.text = "UPDATE"
        }
        builder.setView(view)
        val dialog = builder.create()
        save.setOnClickListener(GoalClickListener(notesEditText, this, dialog))
        view.findViewById<Button>(R.id.no).setOnClickListener(DismissDialogClickListener(dialog, 5))
        dialog.show()
    }

    /** Asks for the new meal's name and saves the given foods as that meal. */
    fun showCreateMealDialog(foods: List<*>) {
        val builder = AlertDialog.Builder(requireActivity())
        val view = LayoutInflater.from(requireActivity()).inflate(R.layout.create_meal_dialog, null)
        builder.setView(view)
        val dialog = builder.create()
        val mealName = view.findViewById<EditText>(R.id.meal_name_editext)
        // The list is cast unchecked to List<FoodDetail>. A list of other items fails only when an
        // element is read as a FoodDetail.
        @Suppress("UNCHECKED_CAST")
        view.findViewById<Button>(R.id.got_it).setOnClickListener(
            WaterGoalAndMealClickListener(mealName, dialog, foods as List<FoodDetail>, this)
        )
        view.findViewById<Button>(R.id.cancel).setOnClickListener(OptionDismissListener(dialog, 6))
        dialog.show()
    }

    /** Inserts the copied foods, then shows the day they were pasted on. */
    suspend fun pasteDataInBackground(foodDetailList: List<FoodDetail>, dateOfPaste: String) {
        // The insert runs off the main thread and is awaited, so the toast and the reloads below
        // come after it has finished.
        GlobalScope.async { dashboardFoodDetailInsert(this@DashboardFragment, foodDetailList) }.await()
        if (!isAdded) {
            return
        }
        Toast.makeText(requireContext(), "Data pasted on selected date", Toast.LENGTH_SHORT).show()
        dateArrow.text = DateUtils.dateFormat(mCalenderObJGlobal.time)
        dateUpper.text = DateUtils.dateFormat(mCalenderObJGlobal.time)
        // The three reloads are launched separately on the main dispatcher and can finish in any
        // order.
        launch { dashboardPasteDataFetch(this@DashboardFragment, dateOfPaste) }
        launch { dashboardPasteWaterUpdate(this@DashboardFragment) }
        launch { fetchNotes() }
    }

    /** Reveals the whole dashboard from its centre after the day changed. */
    fun refreshDashboard(view: View) {
        // The reveal grows from radius 0 at the centre to the distance from the centre to a
        // corner. A 1080 by 1920 view has its centre at 540,960 and an end radius of about 1101.
        val x = view.width / 2
        val y = view.height / 2
        view.visibility = View.VISIBLE
        // Starting a circular reveal on a detached view throws, so a view that is not attached is
        // only made visible, without the animation.
        if (view.isAttachedToWindow) {
            ViewAnimationUtils.createCircularReveal(
                view, x, y, 0f, Math.hypot(x.toDouble(), y.toDouble()).toFloat()
            ).start()
        }
    }

    companion object {
        /** Saves the notes text for the shown day (the notes dialog's save button). */
        fun handleSaveNotes(notesET: EditText, fragment: DashboardFragment, alertDialog: AlertDialog, v: View) {
            // Empty text saves nothing, and the dialog closes either way.
            val text = notesET.text.toString()
            if (text.isNotEmpty()) {
                val data = NotesData()
                // The tag is the shown day as yyyy-MM-dd, the same key fetchNotes loads by.
                data.tag = SimpleDateFormat("yyyy-MM-dd").format(fragment.mCalenderObJGlobal.time)
                data.notes = text
                // The insert runs on the calling thread, here the click handler, before the reload
                // is launched.
                fragment.mNotesDao.insert(data)
                fragment.launch { fragment.raiseDialogForNotesEntryFetch() }
            }
            alertDialog.dismiss()
        }

        /** Deletes the shown note (the delete-notes dialog's confirm button). */
        fun onDialogOptionClick(fragment: DashboardFragment, alertDialog: AlertDialog, v: View) {
            // A null currentNote deletes nothing, but the reload still runs and the dialog still
            // closes.
            val note = fragment.currentNote
            if (note != null) {
                fragment.mNotesDao.deleteNotes(note)
            }
            fragment.launch { fragment.raiseDialogForDeleteNotesFetch() }
            alertDialog.dismiss()
        }
    }
}
