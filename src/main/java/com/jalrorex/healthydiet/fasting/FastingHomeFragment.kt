/*
 * Runs the fasting dashboard screen. It reads the saved fasting plan and the start, end and
 * fast-end times from Prefs, picks one of four states, and then rebuilds the views, the arc
 * progress and a repeating runnable for that state. onResume calls refreshFromPrefs, which decodes
 * the plan, fills the day and time labels and then calls updateFastingUi. onPause and onDestroy
 * remove the runnable from the shared Handler. DateRange events received over EventBus, between
 * onStart and onStop, either set a new start and end time or end the fast and open the save
 * screen.
 */
package com.jalrorex.healthydiet.fasting

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.ClickDispatcher
import com.github.lzyzsd.circleprogress.ArcProgress
import com.google.gson.Gson
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.ActionClickListener2
import com.jalrorex.healthydiet.activities.NewMainActivity
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.model.InfoModal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.listeners.ActionClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.pixplicity.easyprefs.library.Prefs
import utils.DateTextUtils
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * The fragment is its own CoroutineScope bound to the main thread, so launch calls made here run
 * UI work on Main until onDestroy cancels coroutineJob.
 */
class FastingHomeFragment : Fragment(), CoroutineScope {

  lateinit var startFastingTimeLayout: RelativeLayout
  lateinit var endFastingTimeLayout: LinearLayout
  lateinit var fastingStartingDay: TextView
  lateinit var fastingEndDay: TextView

  lateinit var root: View

  lateinit var timerText: TextView
  lateinit var fastingType: TextView
  lateinit var fastingOrNot: TextView
  lateinit var arcProgress: ArcProgress
  lateinit var startFasting: Button
  lateinit var end: TextView
  lateinit var stateCardView: LinearLayout
  /**
   * Holds the plan decoded from the saved_fasting_model JSON, and stays null while that pref is
   * empty. updateFastingUi, endFasting and onMessageEvent dereference it with !!, so those paths
   * need a saved plan first.
   */
  var fastingModel: FastingModel? = null

  lateinit var startTimeTextView: TextView
  lateinit var endTimeTextView: TextView
  lateinit var bodyStateText: TextView

  /**
   * A single main-thread Handler shared by every timer runnable. Lifecycle methods remove the
   * callbacks through timerRunnable, so any runnable posted here should also be stored in that
   * field.
   */
  val handler = Handler()
  /**
   * remainingSeconds and elapsedSeconds are set by updateFastingUi before a runnable is posted.
   * The runnables get this fragment as an argument, so these fields are the state they share with
   * the screen.
   */
  var remainingSeconds: Int = zeroValue
  var elapsedSeconds: Int = zeroValue

  /**
   * The runnable most recently posted to handler, kept so that onPause, onDestroy and new state
   * changes can remove it.
   */
  var timerRunnable: Runnable? = null

  /**
   * Kept so that repeated calls to updateFastingUi do not stack a second are-you-still-fasting
   * dialog while one is already showing.
   */
  private var stillFastingDialog: AlertDialog? = null

  // CoroutineScope implementation
  val coroutineJob = Job()
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Main + coroutineJob

  /**
   * State keys used only inside updateFastingUi. The first when sets exactly one of them, and the
   * second when builds the views for it.
   */
  val notStartedState = "fasting_not_started_yet"
  val fastingState = "fasting_state"
  val willStartState = "fasting_will_start"
  val eatingState = "eating_state"

  var savedElapsed = 0

  companion object {
    const val zeroValue = 0
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Every view field is looked up from this root. Each lateinit field is assigned here, so no
    // other method may run before onCreateView has done so.
    root = inflater.inflate(R.layout.fragment_dashboard, container, false)
    requireActivity().window.statusBarColor = resources.getColor(R.color.bg_gray_new)
    timerText = root.findViewById(R.id.timer)
    fastingType = root.findViewById(R.id.fasting_type)
    arcProgress = root.findViewById(R.id.arc_progress)

    startTimeTextView = root.findViewById(R.id.start_time)
    endTimeTextView = root.findViewById(R.id.end_time)
    val bodyStateImage: ImageView = root.findViewById(R.id.body_state_image)
    bodyStateText = root.findViewById(R.id.body_state)

    fastingOrNot = root.findViewById(R.id.fasting_or_not)
    startFastingTimeLayout = root.findViewById(R.id.start_fasting_time_layout)
    endFastingTimeLayout = root.findViewById(R.id.end_fasting_time_layout)
    fastingStartingDay = root.findViewById(R.id.fasting_starting_day)
    fastingEndDay = root.findViewById(R.id.fasting_end_day)

    startFasting = root.findViewById(R.id.start_fasting)
    end = root.findViewById(R.id.end_fasting)
    // Each clickable view gets a listener built from this fragment and an integer. Views that
    // share a listener class differ only by that integer.
    end.setOnClickListener(FastingHomeActionsClickListener(this, 0))
    stateCardView = root.findViewById(R.id.card_view_state)
    stateCardView.setOnClickListener(FastingStartClickListener(this, 1))

    val homeLearnMoreBodyState = root.findViewById<ImageView>(R.id.learn_more_about_body_state)
    homeLearnMoreBodyState.setOnClickListener(FastingHomeClickListener(this, 1))

    val remindLaterButton = root.findViewById<Button>(R.id.remind_later)
    remindLaterButton.setOnClickListener(FastingHomeNavClickListener(this, 1) )

    val shareDashboardFast = root.findViewById<ImageView>(R.id.share_dashboard_fast)
    shareDashboardFast.setOnClickListener(FastingHomeActionsClickListener(this, 2))

    val startFastingButton = root.findViewById<Button>(R.id.start_fasting)
    startFastingButton.setOnClickListener (FastingStartClickListener(this, 2))

    val startFastingView = root.findViewById<Button>(R.id.start_fasting_view)
    startFastingView.setOnClickListener(FastingHomeClickListener(this, 2))

    fastingType.setOnClickListener(FastingHomeNavClickListener(this, 2))

    val fastingTypeLayout = root.findViewById<LinearLayout>(R.id.fasting_type_layout)
    fastingTypeLayout.setOnClickListener(FastingHomeActionsClickListener(this, 3))

    val startFirstFastingButton = root.findViewById<Button>(R.id.start_first_fasting)
    startFirstFastingButton.setOnClickListener(FastingStartClickListener(this, 3))

    val startFastingButtonDuplicate = root.findViewById<Button>(R.id.start_fasting_duplicate)
    startFastingButtonDuplicate.setOnClickListener(FastingStartClickListener(this, 0))

    val editStartTime = root.findViewById<ImageView>(R.id.edit_start_time)
    editStartTime.setOnClickListener(FastingHomeClickListener(this, 0))

    // The edit-end-time icon is hidden, but its listener is still attached, so it acts again if it
    // is made visible.
    root.findViewById<ImageView>(R.id.edit_end_time).visibility = View.GONE
    root.findViewById<ImageView>(R.id.edit_end_time)
      .setOnClickListener(FastingHomeNavClickListener(this, 0))

    root.findViewById<TextView>(R.id.see_all).setOnClickListener(
      FastingHomeActionsClickListener(
        this,
        1
      )
    )

    // Runs on Main through this scope, so the suspend function can set the RecyclerView adapter
    // after its await without switching threads.
    launch {
      setBeginnerRecyclerView()
    }
    return root
  }

  /**
   * Builds the five info cards for the lower list and attaches them with a ClickDispatcher that
   * shares the same map, so a click can resolve its card by key.
   */
  private suspend fun setBeginnerRecyclerView() {
    // A LinkedHashMap keeps insertion order, so the keys "0" to "4" appear in the list in the
    // order they are put.
    var infoModals: HashMap<String, InfoModal> = LinkedHashMap()

    // The map is filled inside GlobalScope.async, which runs on the default dispatcher and not on
    // Main. Cancelling coroutineJob cancels only the awaiting launch, not this block.
    val updateHashMapFeatures = GlobalScope.async {
      infoModals["0"] = InfoModal(
        getString(R.string.symtoms_during_fasting),
        getString(R.string.short_desc_symtoms_in_fasting),
        getString(R.string.long_desc),
        resources.getStringArray(R.array.symtoms_array),
        getString(R.string.below_are_the_symtoms),
        R.drawable.symptoms
      )

      infoModals["1"] = InfoModal(
        getString(R.string.how_to_break_fast),
        getString(R.string.short_desc_beaking_a_fast),
        getString(R.string.long_desc_breaking_fast),
        resources.getStringArray(R.array.break_fast_array),
        getString(R.string.here_are_some_recommendation),
        R.drawable.salad
      )

      infoModals["2"] = InfoModal(
        getString(R.string.water_in_fasting),
        getString(R.string.water_dont_break_fast),
        getString(R.string.water_dont_break_fast),
        resources.getStringArray(R.array.water_in_fasting_array),
        getString(R.string.does_water_break_your_fast),
        R.drawable.water_info_tab
      )

      infoModals["3"] = InfoModal(
        getString(R.string.curb_your_hunger),
        getString(R.string.curb_your_hunger_sub_heading),
        getString(R.string.curb_your_hunger_sub_heading),
        resources.getStringArray(R.array.curb_hunger_in_fasting_array),
        getString(R.string.here_are_some_recommendation),
        R.drawable.hunger
      )

      infoModals.put(
        "4", InfoModal(
          getString(R.string.what_to_eat_before_fast),
          getString(R.string.what_to_eat_sub_heading),
          getString(R.string.what_to_eat_sub_heading),
          resources.getStringArray(R.array.what_to_eat_array),
          getString(R.string.here_are_some_recommendation),
          R.drawable.unicorn
        )
      )
    }
    // The map is only handed to the adapter after await returns, so the adapter never sees a
    // partly filled map.
    updateHashMapFeatures.await()

    val adapter = InfoAdapter(infoModals, 1)
    adapter.listener = ClickDispatcher(infoModals, this, 9)
    root.findViewById<RecyclerView>(R.id.recycler_view_info)
      .adapter = adapter
  }

  /**
   * Picks the screen state from Prefs and then rebuilds the views for it. It is called on every
   * refresh, so each branch must set every view it depends on rather than rely on an earlier
   * state.
   */
  fun updateFastingUi() {

    val currentTime = Calendar.getInstance().timeInMillis
    val startTime = Prefs.getLong("start_time", 0L)
    val isFastingEnd = Prefs.getBoolean("is_fasting_end", false)
    val endTime = Prefs.getLong("end_time", 0L)
    val isFirstFastingStarted = Prefs.getBoolean("is_first_fasting_started", false)

    // Checks run in order. With is_first_fasting_started false the result is always the
    // not-started state. For example, start_time 10:00 with now 12:00 gives fastingState, and
    // start_time 14:00 with now 12:00 gives willStartState. A start_time of 0 with the first fast
    // already started falls through to eatingState, whether or not is_fasting_end is set.
    val stateToShow = when {
      !isFirstFastingStarted -> notStartedState
      startTime != 0L && currentTime > startTime -> {

        // Past end_time the state stays fastingState, but the user is also asked whether they are
        // still fasting.
        if (currentTime > endTime) {

          val stillFastingMsg = getString(R.string.are_you_still_fasting)

          val activity = requireActivity() as NewMainActivity
          // isAdded and the showing check keep the dialog from being built on a detached fragment
          // or stacked over one that is already open.
          if (isAdded && stillFastingDialog?.isShowing != true) {
            val builder = AlertDialog.Builder(requireActivity())
            // A non-cancelable dialog cannot be closed by back or by an outside tap, so it goes
            // away only through its buttons.
            builder.setCancelable(false)
            val yesNoDialog =
              LayoutInflater.from(requireActivity()).inflate(R.layout.fasting_end_with_time, null)
            builder.setView(yesNoDialog)

            val yesButton = yesNoDialog.findViewById<TextView>(R.id.yes_btn)
            val noButton = yesNoDialog.findViewById<TextView>(R.id.no_btn)
            val endFastingWithTimeButton =
              yesNoDialog.findViewById<TextView>(R.id.end_fasting_with_time)
            val tvSubMessage = yesNoDialog.findViewById<TextView>(R.id.sub_msg)

            val currentTimeInMillis = android.databinding.tool.store.n_2.d()
            val endTimeInMillis = Prefs.getLong("start_time", 0L)
            val timeDiff = currentTimeInMillis - endTimeInMillis
            tvSubMessage.text = stillFastingMsg
            // When the difference computed above is under 60 * 60 * 1000 = 3,600,000 ms, the sub
            // message is replaced by the ending-very-soon text.
            if (timeDiff < 60 * 60 * 1000)
              tvSubMessage.text = requireActivity().getString(R.string.ending_very_soon)

            val alertDialog = builder.create()
            // Stored before show, so the isShowing guard above sees this dialog on the next
            // refresh.
            stillFastingDialog = alertDialog

            // The yes, end-with-time and no buttons each receive the dialog, so their listeners
            // can dismiss it.
            yesButton.setOnClickListener(
              FastingEndDialogClickListener(
                this,
                activity,
                currentTimeInMillis,
                endTimeInMillis,
                alertDialog
              )
            )

            endFastingWithTimeButton.setOnClickListener(ActionClickListener(this, alertDialog, 7))

            noButton.setOnClickListener(ActionClickListener2(this, alertDialog, 4))

            if (isAdded)
              alertDialog.show()
          }
        }
        fastingState
      }
      startTime != 0L && currentTime < startTime -> {
        willStartState
      }
      isFastingEnd && isFirstFastingStarted -> {
        eatingState
      }
      else -> {
        eatingState
      }
    }

    // Update UI for the current state
    when (stateToShow) {
      notStartedState -> {
        root.findViewById<Button>(R.id.start_fasting_duplicate).visibility = View.VISIBLE
        root.findViewById<LinearLayout>(R.id.white_bg).visibility = View.VISIBLE
        root.findViewById<LinearLayout>(R.id.fasting_type_layout).visibility = View.VISIBLE
        // Views reached through lateinit fields and getString are only touched while the fragment
        // is attached. The findViewById calls on root outside this block still run.
        if (isAdded) {
          startFastingTimeLayout.visibility = View.GONE
          endFastingTimeLayout.visibility = View.GONE
          fastingType.visibility = View.VISIBLE
          stateCardView.visibility = View.GONE
          // The start-fasting-view button is shown only once a plan has been decoded.
          // refreshFromPrefs hides it when no plan is saved.
          if (fastingModel != null)
            root.findViewById<Button>(R.id.start_fasting_view).visibility = View.VISIBLE
          root.findViewById<Button>(R.id.start_fasting).visibility = View.VISIBLE
          root.findViewById<TextView>(R.id.end_fasting).visibility = View.GONE
          root.findViewById<Button>(R.id.start_first_fasting).visibility = View.GONE
          root.findViewById<TextView>(R.id.fasting_type).visibility = View.VISIBLE
          root.findViewById<TextView>(R.id.elapsed_time_label).text =
            getString(R.string.start_first_fasting)
          root.findViewById<TextView>(R.id.timer).text = "00:00:00"
          root.findViewById<ImageView>(R.id.down_arrow).visibility = View.VISIBLE
        }
        root.findViewById<TextView>(R.id.prepare_or_during).text =
          getString(R.string.prepare_for_fasting)

        // The lower tip list is swapped to match the state on every refresh: preparation tips here
        // and during-fasting tips in fastingState.
        root.findViewById<RecyclerView>(R.id.recycler_view)
          .adapter = SimpleTextAdapter(resources.getStringArray(R.array.prepare_fasting_array).toList())

      }
      fastingState -> {
        root.findViewById<Button>(R.id.start_fasting_duplicate).visibility = View.GONE
        root.findViewById<TextView>(R.id.prepare_or_during).text = getString(R.string.during_fasting)

        root.findViewById<RecyclerView>(R.id.recycler_view)
          .adapter = SimpleTextAdapter(resources.getStringArray(R.array.during_fasting_array).toList())

        if (isAdded) {
          val currentTimeInMillis = Calendar.getInstance().timeInMillis
          val startTimeInMillis = Prefs.getLong("start_time", 0L)
          val timeDiff = currentTimeInMillis - startTimeInMillis
          end.visibility = View.VISIBLE
          startFasting.visibility = View.GONE

          // Whole seconds since start_time. They seed elapsedSeconds, which the progress runnable
          // reads from this fragment.
          val diffInSeconds = timeDiff / 1000
          elapsedSeconds = diffInSeconds.toInt()
          fastingOrNot.text = getString(R.string.you_are_fasting)
          root.findViewById<TextView>(R.id.elapsed_time_label).text = getString(R.string.elapsed_time)
          root.findViewById<ImageView>(R.id.down_arrow).visibility = View.VISIBLE
          root.findViewById<LinearLayout>(R.id.card_view_state).visibility = View.VISIBLE
          // The arc's max is the plan length in seconds. For example, 16 hours gives 16 * 60 * 60
          // = 57,600.
          root.findViewById<ArcProgress>(R.id.arc_progress).max =
            fastingModel!!.fastingHours * 60 * 60
          root.findViewById<Button>(R.id.start_fasting_view).visibility = View.GONE
          root.findViewById<TextView>(R.id.started_label_home).text =
            getString(R.string.started)
          // Integer percent of the plan that has passed. For example, 14,400 s elapsed of 57,600
          // gives 14,400 * 100 / 57,600 = 25, shown as "25% done". Above 100 the label is hidden,
          // but its text is still set.
          val doneInPercent = (diffInSeconds * 100) / (fastingModel!!.fastingHours * 60 * 60)
          root.findViewById<TextView>(R.id.percentage_done).visibility =
            if (doneInPercent > 100) View.GONE else View.VISIBLE
          root.findViewById<TextView>(R.id.percentage_done).text =
            "${doneInPercent.toInt()}% ${getString(R.string.done)}"

          // Any earlier runnable is removed before the new one is posted, so two timers do not
          // both update the screen.
          timerRunnable?.let { handler.removeCallbacks(it) }
          val progressUpdater = FastingProgressUpdater(this)
          timerRunnable = progressUpdater
          handler.post(progressUpdater)
        }
      }
      willStartState -> {
        root.findViewById<Button>(R.id.start_fasting_duplicate).visibility = View.GONE

        if (isAdded) {
          val currentTimeInMillis = Calendar.getInstance().timeInMillis
          val startTimeInMillis = Prefs.getLong("start_time", 0L)
          // Seconds left until the planned start. For example, a start two hours ahead gives
          // 7,200, which becomes the arc max and seeds both elapsedSeconds and remainingSeconds
          // for the countdown runnable.
          val timeDiffInSecs = (startTimeInMillis - currentTimeInMillis) / 1000
          arcProgress.max = timeDiffInSecs.toInt()
          elapsedSeconds = timeDiffInSecs.toInt()
          remainingSeconds = timeDiffInSecs.toInt()

          timerRunnable?.let { handler.removeCallbacks(it) }
          val countdownUpdater = FastingHomeCountdownUpdater(this)
          timerRunnable = countdownUpdater
          handler.post(countdownUpdater)

          root.findViewById<TextView>(R.id.elapsed_time_label).text =
            getString(R.string.time_remaining)
          stateCardView.visibility = View.GONE
          root.findViewById<Button>(R.id.start_fasting_view).visibility = View.GONE
          root.findViewById<Button>(R.id.start_fasting).visibility = View.GONE
          root.findViewById<TextView>(R.id.end_fasting).visibility = View.VISIBLE
          root.findViewById<ImageView>(R.id.down_arrow).visibility = View.VISIBLE
          root.findViewById<TextView>(R.id.started_label_home).text =
            getString(R.string.start)
        }

        // The end-fasting view is made visible again outside the isAdded block, so it appears even
        // when the block above is skipped.
        root.findViewById<TextView>(R.id.end_fasting).visibility = View.VISIBLE
        root.findViewById<TextView>(R.id.prepare_or_during).text =
          getString(R.string.prepare_for_fasting)

        root.findViewById<RecyclerView>(R.id.recycler_view)
          .adapter = SimpleTextAdapter(resources.getStringArray(R.array.prepare_fasting_array).toList())

      }
      eatingState -> {
        root.findViewById<Button>(R.id.start_fasting_duplicate).visibility = View.VISIBLE
        if (isAdded) {
          fastingOrNot.text = getString(R.string.eating)
          root.findViewById<TextView>(R.id.elapsed_time_label).text =
            getString(R.string.time_since_last_fasting)
          val fastingEndTime = Prefs.getLong("fasting_end_time", 0L)
          // Seconds since fasting_end_time, which endFasting and the end path of onMessageEvent
          // write. When that pref is unset it defaults to 0, and the value counts from the epoch.
          elapsedSeconds = ((Date().time - fastingEndTime) / 1000).toInt()
          val updatedEatingState = fastingModel
          // The arc is rescaled to the plan's eating window in seconds, and progress is reset to
          // zero before the tick runnable starts.
          root.findViewById<ArcProgress>(R.id.arc_progress).max =
            updatedEatingState!!.eatingHours * 60 * 60

          arcProgress.progress = zeroValue
          root.findViewById<TextView>(R.id.percentage_done).text = ""
          // Unlike the fasting and countdown branches, this branch does not remove the previous
          // timerRunnable before posting.
          val tickRunnable = FastingTimerTickRunnable(this)
          timerRunnable = tickRunnable
          handler.post(tickRunnable)
          root.findViewById<Button>(R.id.remind_later).visibility = View.VISIBLE
          startFastingTimeLayout.visibility = View.GONE
          endFastingTimeLayout.visibility = View.GONE
          root.findViewById<Button>(R.id.start_fasting_view).visibility = View.VISIBLE
          root.findViewById<LinearLayout>(R.id.card_view_state).visibility = View.GONE
          root.findViewById<TextView>(R.id.end_fasting).visibility = View.GONE
          root.findViewById<ImageView>(R.id.down_arrow).visibility = View.VISIBLE
          root.findViewById<TextView>(R.id.started_label_home).text =
            getString(R.string.start)
        }
        root.findViewById<TextView>(R.id.prepare_or_during).text =
          getString(R.string.prepare_for_fasting)

        root.findViewById<RecyclerView>(R.id.recycler_view)
          .adapter = SimpleTextAdapter(resources.getStringArray(R.array.prepare_fasting_array).toList())
      }
    }
  }

  /**
   * Ends the current fast at the present moment. It builds a FastingDbModel with the plan's title
   * and description and the elapsed milliseconds, then opens SaveFastingScreenActivity with it. It
   * needs a decoded fastingModel.
   */
  fun endFasting() {
    root.findViewById<Button>(R.id.remind_later).visibility = View.INVISIBLE
    val endFastingScreenIntent = Intent(requireActivity(), SaveFastingScreenActivity::class.java)
    val fastingRecord = FastingDbModel()
    fastingRecord.fastingType = fastingModel!!.title
    fastingRecord.shortDesc = fastingModel!!.desc
    fastingRecord.setFastingMethod("daily")
    val endTimeInMillis = Date().time
    val startTimeInMillis = Prefs.getLong("start_time", 0L)
    // totalTime is in milliseconds. For example, a start at 20:00 and an end at 12:00 the next day
    // gives 57,600,000.
    fastingRecord.totalTime = endTimeInMillis - startTimeInMillis

    val date1 = Date(startTimeInMillis)
    val date2 = Date(endTimeInMillis)

    val start = DateTextUtils.formatDateTime(requireContext(), date1)
    val end = DateTextUtils.formatDateTime(requireContext(), date2)

    fastingRecord.startDateTime = start
    fastingRecord.endDateTime = end


    endFastingScreenIntent.putExtra("fasting_db_model", fastingRecord)
    startActivity(endFastingScreenIntent)
    // These writes happen after startActivity. Setting start_time to 0 makes the next
    // updateFastingUi skip both timed branches and fall to eatingState, with elapsed time counted
    // from the new fasting_end_time.
    Prefs.putBoolean("is_fasting_end", true)
    Prefs.putLong("fasting_end_time", Date().time)
    Prefs.putLong("start_time", 0L)
  }

  /**
   * Reloads the plan and the start and end labels from Prefs, then redraws the state. onResume and
   * onMessageEvent both go through here.
   */
  fun refreshFromPrefs() {

    val savedFastingModel = Prefs.getString("saved_fasting_model", "")
    // An empty saved plan leaves fastingModel as it was and hides the start-fasting-view button.
    if (savedFastingModel.isNotEmpty()) {
      val gson = Gson()
      val fastingModel = gson.fromJson(savedFastingModel, FastingModel::class.java)
      this.fastingModel = fastingModel
      this.fastingType.text = fastingModel!!.title
      // Sets the arc max to the fast length in seconds, which the state branches may then replace.
      arcProgress.max = this.fastingModel!!.fastingHours * 60 * 60
    } else {
      root.findViewById<Button>(R.id.start_fasting_view).visibility = View.GONE
    }

    val currentTime = Calendar.getInstance().timeInMillis
    val startTime = Prefs.getLong("start_time", 0L)
    val endTime = Prefs.getLong("end_time", 0L)
    val calendar = Calendar.getInstance(Locale.getDefault())
    calendar.time = Date(startTime)
    // The day label comes from three checks. The start is today; adding one day lands on today,
    // which means the start was yesterday; otherwise a formatted date is shown.
    val isTodayStart =
      DateUtils.isToday(calendar.timeInMillis)
    if (isTodayStart)
      fastingStartingDay.text = getString(R.string.today)
    val isYesterdayStart =
      DateUtils.isToday(calendar.timeInMillis + DateUtils.DAY_IN_MILLIS)
    if (isYesterdayStart)
      fastingStartingDay.text = getString(R.string.yesterday)
    if (!isTodayStart && !isYesterdayStart) {
      val formattedDate = DateTextUtils.formatDate(calendar.time)
      fastingStartingDay.text = formattedDate
    }
    startTimeTextView.text = DateTextUtils.formatTime(requireContext(), calendar.time)
    // The same calendar is reused for end_time after the start time text has already been
    // formatted from it.
    calendar.time = Date(endTime)
    val isTodayEnd = DateUtils.isToday(calendar.timeInMillis)
    if (isTodayEnd)
      fastingEndDay.text = getString(R.string.today)
    val isYesterdayEnd =
      DateUtils.isToday(calendar.timeInMillis + DateUtils.DAY_IN_MILLIS)
    if (isYesterdayEnd)
      fastingEndDay.text = getString(R.string.yesterday)
    // Subtracting one day and landing on today means the end falls tomorrow. A later match
    // overwrites an earlier label, although at most one of these checks can be true at a time.
    val isTomorrow =
      DateUtils.isToday(calendar.timeInMillis - DateUtils.DAY_IN_MILLIS)
    if (isTomorrow)
      fastingEndDay.text = getString(R.string.tomorrow)
    if (!isTodayEnd && !isYesterdayEnd && !isTomorrow) {
      val formattedDate = DateTextUtils.formatDate(calendar.time)
      fastingEndDay.text = formattedDate
    }
    endTimeTextView.text = DateTextUtils.formatTime(requireContext(), calendar.time)
    updateFastingUi()
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Installs ErrorReporter's uncaught-exception handler with the host activity, once per
    // fragment creation.
    ErrorReporter.installUncaughtHandler(activity)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Cancels coroutines started through this scope and removes the pending timer callback.
    coroutineJob.cancel()
    timerRunnable?.let { handler.removeCallbacks(it) }
  }

  override fun onPause() {
    super.onPause()
    // Stops the timer while the screen is not in the foreground. onResume calls refreshFromPrefs,
    // which posts a fresh runnable for the current state.
    timerRunnable?.let { handler.removeCallbacks(it) }
  }

  override fun onResume() {
    super.onResume()
    refreshFromPrefs()
  }

  override fun onStart() {
    super.onStart()
    // Registration is paired with unregister in onStop, so DateRange events reach this fragment
    // only while it is started.
    EventBus.getDefault().register(this)
  }

  override fun onStop() {
    super.onStop()
    EventBus.getDefault().unregister(this)
  }

  // Called on the main thread when a DateRange event is posted
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: DateRange?) {
    // A non-null startDate means a new fast is being scheduled, and a null startDate means the
    // fast is being ended at endDate. A null event makes the !! throw.
    val startDate = event!!.startDate
    if (startDate != null) {
      Prefs.putLong("start_time", startDate.time)
      val calendar2 = Calendar.getInstance(Locale.getDefault())
      calendar2.time = event.startDate
      // The end time is the start plus the plan's fasting hours. For example, 20:00 plus 16 hours
      // gives 12:00 the next day. This needs a decoded fastingModel.
      calendar2.add(Calendar.HOUR, fastingModel!!.fastingHours)
      Prefs.putLong("end_time", calendar2.timeInMillis)
      timerRunnable?.let { handler.removeCallbacks(it) }

      // The old runnable is removed first, so the refresh can post one for the newly chosen state.
      refreshFromPrefs()

      Prefs.putBoolean("is_fasting_ongoing", true)

      val calendar1 = Calendar.getInstance(Locale.getDefault())
      calendar1.time = event.startDate
    } else {
      // This path mirrors endFasting, but it uses the event's endDate instead of the current time
      // for the end and for totalTime. It then writes the same three Prefs keys.
      timerRunnable?.let { handler.removeCallbacks(it) }
      val receivedDate = event.endDate.time
      val startTimeInMillis = Prefs.getLong("start_time", 0L)

      Prefs.putBoolean("is_fasting_ongoing", false)
      val endFastingScreenIntent =
        Intent(requireActivity(), SaveFastingScreenActivity::class.java)
      val fastingRecord = FastingDbModel()
      fastingRecord.fastingType = fastingModel!!.title
      fastingRecord.shortDesc = fastingModel!!.desc
      fastingRecord.setFastingMethod("daily")
      fastingRecord.totalTime = receivedDate - startTimeInMillis

      val date1 = Date(startTimeInMillis)
      val date2 = Date(receivedDate)

      val start = DateTextUtils.formatDateTime(requireContext(), date1)
      val end = DateTextUtils.formatDateTime(requireContext(), date2)

      fastingRecord.startDateTime = start
      fastingRecord.endDateTime = end

      endFastingScreenIntent.putExtra("fasting_db_model", fastingRecord)
      startActivity(endFastingScreenIntent)
      Prefs.putBoolean("is_fasting_end", true)
      Prefs.putLong("fasting_end_time", Date().time)
      Prefs.putLong("start_time", 0L)
    }
  }
}
