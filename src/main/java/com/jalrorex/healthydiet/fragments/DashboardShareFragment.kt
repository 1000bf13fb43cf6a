/*
 * Shows the food diary dashboard for one selected day and keeps it in step as the user moves
 * between days. The shared calendar mCalenderObJGlobal is the single source of the day: every
 * handler that changes the day updates it first, then formats a yyyy-MM-dd string from it and
 * relaunches fetchData. fetchData then loads that day's foods off the main thread and fills the
 * calorie ring, goal label, per-meal list and the four-page nutrient pager. On each resume, child
 * cards for water, weight and workout are replaced into their containers. Burned-calorie events
 * delivered through EventBus while started recompute the remaining or extra figure from
 * mTotalCalorieConsumed and dailyCalorieGoal, which fetchData sets. Every coroutine launched here
 * runs on the main dispatcher under one Job, which onDestroy cancels.
 */
package com.jalrorex.healthydiet.fragments

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.AddFoodNewActivity
import com.jalrorex.healthydiet.activities.CustomMacrosActivity
import com.jalrorex.healthydiet.activities.DietPlanJoinNowActivity
import com.jalrorex.healthydiet.activities.FoodDiarySettingsActivity
import com.jalrorex.healthydiet.activities.GoalsInfoActivity
import com.jalrorex.healthydiet.activities.MacrosActivity
import com.jalrorex.healthydiet.activities.MealBreakUpActivity
import com.jalrorex.healthydiet.activities.MyCustomMealsActivity
import com.jalrorex.healthydiet.activities.NewMainActivity
import com.jalrorex.healthydiet.activities.RemindersActivity
import com.jalrorex.healthydiet.activities.SelectFastingDayActivity
import com.jalrorex.healthydiet.activities.SetNutritionGoalActivity
import com.jalrorex.healthydiet.adapters.DashboardFoodListAdapter
import com.jalrorex.healthydiet.dao.FoodDetailDao
import com.jalrorex.healthydiet.dao.ManualStepsDao
import com.jalrorex.healthydiet.dao.NotesDao
import com.jalrorex.healthydiet.dao.StepsDao
import com.jalrorex.healthydiet.di.Injectable
import com.jalrorex.healthydiet.helpers.CustomMealsHandler
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.jalrorex.healthydiet.helpers.MyExceptionHandler
import com.jalrorex.healthydiet.helpers.NavigationDrawerListener
import com.jalrorex.healthydiet.model.CalorieBurned
import com.jalrorex.healthydiet.model.CustomMealItem
import com.jalrorex.healthydiet.model.FoodDetail
import com.jalrorex.healthydiet.model.FoodNutrientModal
import com.jalrorex.healthydiet.model.NotesData
import com.jalrorex.healthydiet.model.dashoboard.DashboardObject
import com.jalrorex.healthydiet.model.dashoboard.ListObj
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.presentar.MealPresenter
import com.jalrorex.healthydiet.utils.CalUtils
import com.jalrorex.healthydiet.utils.Constants
import com.jalrorex.healthydiet.utils.DateUtils
import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils
import com.jalrorex.healthydiet.utils.MacroNutrients
import com.jalrorex.healthydiet.utils.MealFactorUtils
import com.jalrorex.healthydiet.utils.MealUtils
import com.jalrorex.healthydiet.utils.ShareUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.vimalcvs.materialrating.RatingDialog

import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DashboardShareFragment : Fragment(), Injectable, CoroutineScope {

    /**
     * Replaced on each fetchData with the nutrient totals for the loaded day.
     * NutritionFragmentAdapter reads it only when it creates a page, so a fresh adapter has to be
     * built after the assignment for the pages to show the new day.
     */
    private var mFoodNutrientModal: FoodNutrientModal = FoodNutrientModal()

    /**
     * Set only when the pager adapter creates page 0. The gram/percent toggle forwards its choice
     * here, and while this is still null the toggle has no effect.
     */
    private var mNutriFragmentOne: NutriFragmentOne? = null

    /**
     * Assigned in onAttach only when the host is NewMainActivity. The menu icon handler calls
     * drawerOpen on it without a check.
     */
    private lateinit var mNavigationDrawerListener: NavigationDrawerListener

    private var mNutritionFragmentViewPager: ViewPager2? = null

    private lateinit var mFoodListRecyclerView: RecyclerView

    private var mTablayout: TabLayout? = null

    private lateinit var mDailyCalorieGoalTextView: TextView

    private lateinit var totolCalorieEaten: TextView

    private lateinit var mEatenCaloriesTextView: TextView

    private lateinit var root: View

    /**
     * Reset to 0 whenever the day changes and set from the dashboard totals near the end of
     * fetchData. onMessageEvent compares it against the goal, so an event handled before a reload
     * finishes measures against 0.
     */
    private var mTotalCalorieConsumed = 0

    /**
     * Written inside the background block of fetchData and read on the main thread only after that
     * block is awaited. The copy button reads it to decide whether there is anything to copy. It
     * stays null until the first load completes.
     */
    var listOfFoods: List<FoodDetail>? = null

    private lateinit var circularProgressBar: CircularProgressBar

    private lateinit var totalCalorieConsumedCircular: TextView

    private lateinit var intermittentFastingLayout: LinearLayout

    private lateinit var dateArrow: TextView

    private lateinit var dateUpper: TextView

    private lateinit var mDailyGoalTextView: TextView

    private lateinit var mBurntCalorieTextView: TextView

    private lateinit var mIncludeBurnedCalorieLayout: LinearLayout

    private lateinit var moreSettingImageView: ImageView

    private lateinit var mRemainingCalories: TextView

    private lateinit var mKclLabelRemaining: TextView

    private lateinit var mRemainingCalorieLabel: TextView

    /**
     * Starts from the stored daily calorie value. fetchData overwrites it with the fasting-day
     * goal when the selected day counts as a fasting day. onMessageEvent uses whichever value was
     * set last.
     */
    private var dailyCalorieGoal = 0

    private lateinit var mAboveLayout: LinearLayout

    /**
     * Holds the selected day. Foods, notes and meal rows are all looked up by strings formatted
     * from it as yyyy-MM-dd, optionally followed by a $ and a meal tag.
     */
    val mCalenderObJGlobal: Calendar = Calendar.getInstance()

    /**
     * Mirrors the pager's current page through mPageChangeCallback. The prev/next arrows keep it
     * within 0..3, which matches the four pages the adapter reports.
     */
    var selectedPage : Int =0

    private var mTabLayoutMediator: TabLayoutMediator? = null

    /**
     * A single callback instance, so fetchData can unregister it and register it again on every
     * reload without piling up duplicate listeners.
     */
    private val mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            selectedPage = position
        }
    }

    private lateinit var notesLayout : LinearLayout

    private lateinit var notesLabel : TextView

    private lateinit var deleteNotes : ImageView

    /**
     * The first note found for the selected day. The delete and edit actions act on this object.
     */
    private var notesData : NotesData? =null

    @Inject
    lateinit var mNotesDao: NotesDao

    @Inject
    lateinit var mMealPresenter: MealPresenter

    @Inject
    lateinit var foodDetailDao: FoodDetailDao

    @Inject
    lateinit var stepsDao: StepsDao

    @Inject
    lateinit var manualStepsDao: ManualStepsDao

    /**
     * Parent of every coroutine started with launch here. Blocks started with GlobalScope.async
     * are not its children, so cancelling it stops only the coroutine waiting on them, not the DAO
     * work itself.
     */
    private val job: Job = Job()

    /**
     * Combining Dispatchers.Main with job means code after an await in fetchData or
     * pasteDataInBackground resumes on the main thread, where the view writes are made.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Reads the drawer listener from the host activity, which must happen before the menu icon can
     * be tapped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NewMainActivity) {
            mNavigationDrawerListener = activity as NavigationDrawerListener
        }
    }


    @SuppressLint("ResourceAsColor")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in a field because fetchData, onResume, checkForNotifications and the reveal
        // animation look up views from it long after this method returns.
        root = (inflater.inflate(R.layout.dashboard_fragment_screen_share, null) as View)
        requireActivity().window.setStatusBarColor(resources.getColor(R.color.white));

        MyExceptionHandler.applyException(activity)

        mNutritionFragmentViewPager = root.findViewById(R.id.view_pager_nutrients)
        mTablayout = root.findViewById(R.id.tab_layout)
        mFoodListRecyclerView = root.findViewById(R.id.meal_consumed_recyclerview_adapter)
        circularProgressBar = root.findViewById(R.id.circular_progress_dashboard)
        totalCalorieConsumedCircular = root.findViewById(R.id.imageViewAvatar)
        intermittentFastingLayout = root.findViewById(R.id.intermittent_fasting_cardview)
        dateArrow  = root.findViewById(R.id.diet_type)
        dateUpper = root.findViewById(R.id.date_time)
        mDailyGoalTextView = root.findViewById(R.id.calorie_burnt)
        mKclLabelRemaining = root.findViewById(R.id.calorie_left_label)
        notesLayout = root.findViewById(R.id.notes_layout)
        notesLabel = root.findViewById(R.id.notes_label)
        deleteNotes = root.findViewById(R.id.delete_notes)
        val mGramPercentAdapter: SegmentedButtonGroup = root.findViewById(R.id.gram_percent_button)
        totolCalorieEaten = root.findViewById(R.id.consumed_calorie)
        mDailyCalorieGoalTextView = root.findViewById(R.id.daily_goal_calories)
        mEatenCaloriesTextView = root.findViewById(R.id.eaten_calories)
        mBurntCalorieTextView = root.findViewById(R.id.burnt_kcl_label_new)
        mRemainingCalories = root.findViewById(R.id.remaining_calories)
        mRemainingCalorieLabel = root.findViewById(R.id.remaining_calorie_label)
        // Shows the stored goal right away. fetchData may replace it once it knows whether the day
        // is a fasting day.
        dailyCalorieGoal = Prefs.getDailyCalorieValue(requireContext())
        mDailyCalorieGoalTextView.setText("$dailyCalorieGoal")
        mIncludeBurnedCalorieLayout = root.findViewById(R.id.include_burned_layout)
        moreSettingImageView = root.findViewById(R.id.more_settings)
        mAboveLayout = root.findViewById(R.id.above_layout)
        // When burned calories are not excluded, the include-burned layout is shown and the other
        // one hidden; otherwise the reverse. onMessageEvent branches on the same preference to
        // choose which total to compare against.
        val isExclude = Prefs.getIsExcludeBurnedKCAL(requireContext());
        if (!isExclude) {
            mAboveLayout.visibility = View.GONE
            mIncludeBurnedCalorieLayout.visibility = View.VISIBLE
        } else {
            mAboveLayout.visibility = View.VISIBLE
            mIncludeBurnedCalorieLayout.visibility = View.GONE
        }


        // Labels default to today. They are overwritten below if the arguments carry a different
        // day.
        dateArrow.text = DateUtils.dateFormat(mCalenderObJGlobal.time)
        dateUpper.text = DateUtils.dateFormat(mCalenderObJGlobal.time)



        // An optional "date_selected" argument, expected to hold a Date, opens the dashboard on
        // that day instead of today. It is read before any load runs, so the first fetchData in
        // onResume uses it.
        if (arguments != null) {
            val date = requireArguments().getSerializable("date_selected")
            if (date != null) {
                mCalenderObJGlobal.time = date as Date
                dateArrow.text = DateUtils.dateFormat(mCalenderObJGlobal.time)
                dateUpper.text = DateUtils.dateFormat(mCalenderObJGlobal.time)
            }
        }

        // Hides the water card when the tracker is turned off. updateWaterFragment still replaces
        // a fragment into this container on every resume.
        activity?.let {
            if (!Prefs.isShowWaterTracker(it)) {
                root.findViewById<FrameLayout>(R.id.water_frame_layout).visibility = View.GONE
            }
        }

        // The weight card is controlled by a separate "show_weight" key that defaults to true, so
        // it is shown unless that key was explicitly set to false.
        if (!com.pixplicity.easyprefs.library.Prefs.getBoolean(
                "show_weight",
                true
            )
        ) {
            root.findViewById<FrameLayout>(R.id.weight_frame_layout).visibility = View.GONE

        }


        // Steps back one day. Calendar.add on DAY_OF_YEAR carries into the month and year, so
        // going back from the first of a month lands on the last day of the previous month.
        root.findViewById<ImageView>(R.id.previous_day).setOnClickListener {

            mCalenderObJGlobal.add(Calendar.DAY_OF_YEAR, -1)

            // Returns the gram/percent toggle to its first segment so the new day opens in grams.
            mGramPercentAdapter.setPosition(0, false)


            // The tag string is captured before launch, so the coroutine loads the day chosen now
            // even if the calendar moves again before it starts.
            val dateOfLaunch = SimpleDateFormat("yyyy-MM-dd").format(mCalenderObJGlobal.time);

            dateArrow.text = DateUtils.dateFormat(mCalenderObJGlobal.time)
            dateUpper.text = DateUtils.dateFormat(mCalenderObJGlobal.time)
            // Clearing the total and the ring first means the old day's figures are not shown
            // while the new day loads.
            mTotalCalorieConsumed = 0

            circularProgressBar.progress = (0f);


            launch {
                fetchData(dateOfLaunch)
            }

            // waterFragment is created in updateWaterFragment during onResume, so this handler
            // depends on a resume having already happened.
            launch {
                waterFragment.updateData(mCalenderObJGlobal.time)
            }
            fetchNotes()
            // Replays a circular reveal over the whole screen as a visual cue that the day
            // changed.
            createCustomRevealWholeView(root)

        }

        // Mirror of the previous-day handler, stepping forward one day with the same order of
        // steps.
        root.findViewById<ImageView>(R.id.next_day).setOnClickListener {


            mCalenderObJGlobal.add(Calendar.DAY_OF_YEAR, 1)

            mGramPercentAdapter.setPosition(0, false)


            val dateOfLaunch = SimpleDateFormat("yyyy-MM-dd").format(mCalenderObJGlobal.time);

            dateArrow.text = DateUtils.dateFormat(mCalenderObJGlobal.time)
            dateUpper.text = DateUtils.dateFormat(mCalenderObJGlobal.time)
            mTotalCalorieConsumed = 0

            circularProgressBar.progress = (0f);
            launch {
                fetchData(dateOfLaunch)
            }

            launch {
                waterFragment.updateData(mCalenderObJGlobal.time)
            }
            fetchNotes()
            createCustomRevealWholeView(root)

        }

        // Opens a calendar picker; see raiseDatePicker for how the chosen day is applied.
        root.findViewById<ImageView>(R.id.date_picker).setOnClickListener {

            raiseDatePicker()

        }

        root.findViewById<ImageView>(R.id.ic_menu).setOnClickListener {
            mNavigationDrawerListener.drawerOpen()
        }


        // The "edit" item opens diary settings and "edit_micro" opens custom meals. The "goal"
        // item opens the note dialog with empty text, which keeps that dialog in add mode.
        root.findViewById<ImageView>(R.id.more_settings).setOnClickListener {

            val popup1 = PopupMenu(requireContext(), it, Gravity.LEFT)
            popup1.setOnMenuItemClickListener { item: MenuItem ->
                if (item.itemId == R.id.edit) {
                    FireBaseAnalyticsHandler.logEvent("diary_edit_clicked", "")
                    val intent: Intent = Intent(context, FoodDiarySettingsActivity::class.java)
                    requireContext().startActivity(intent)
                } else if (item.itemId == R.id.edit_micro) {
                    FireBaseAnalyticsHandler.logEvent("diary_edit_clicked", "")
                    val intent: Intent = Intent(context, MyCustomMealsActivity::class.java)
                    requireActivity().startActivity(intent)
                } else if (item.itemId == R.id.goal) {
                    raiseDialogForNotesEntry("")

                }
                // Every branch of this listener ends by returning false.
                false
            }
            popup1.inflate(R.menu.more_settings)
            popup1.show()

        }



        // Copying is offered only when the currently loaded day has at least one food. Otherwise a
        // toast asks the user to add food first.
        root.findViewById<ImageView>(R.id.copy).setOnClickListener {

            val foods = listOfFoods
            if (foods != null && foods.size > 0) {
                raiseDialogCopyDay(foods)
            } else {
                Toast.makeText(
                    requireContext(),
                    "Please add food first in diary for selected day",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

        // Opens the meal timeline for the selected day, with the tag day$Breakfast. The request
        // code 234 is what onActivityResult matches to show the rating prompt on return.
        root.findViewById<RelativeLayout>(R.id.go_to_timeline).setOnClickListener {

            val dateOfLaunch = SimpleDateFormat("yyyy-MM-dd").format(
                mCalenderObJGlobal.time
            ) + "\$" + "Breakfast";
            val intent = Intent(requireContext(), MealBreakUpActivity::class.java)
            intent.putExtra("tag", dateOfLaunch)
            intent.putExtra("type", "All Meals")
            intent.putExtra("heading", "All Meals")
            startActivityForResult(intent, 234)
        }


        // Position 0 sends "g" and any other position sends "%" to the first nutrient page.
        mGramPercentAdapter.setOnPositionChangedListener { position ->

            if (position == 0) {
                mNutriFragmentOne?.updateFragment("g");
            } else {
                mNutriFragmentOne?.updateFragment("%");
            }

        }



        // The "goal" item chooses between two screens by the stored macros index: index 6 opens
        // CustomMacrosActivity, and every other value opens DietPlanJoinNowActivity. Both receive
        // the index as "selected_macros_index".
        root.findViewById<RelativeLayout>(R.id.menu_popup).setOnClickListener {

            val popup1 = PopupMenu(requireContext(), it, Gravity.LEFT)
            popup1.setOnMenuItemClickListener { item: MenuItem ->
                if (item.itemId == R.id.edit) {
                    FireBaseAnalyticsHandler.logEvent("diary_edit_clicked", "")
                    val intent: Intent = Intent(context, MacrosActivity::class.java)
                    requireContext().startActivity(intent)
                } else if (item.itemId == R.id.edit_micro) {
                    FireBaseAnalyticsHandler.logEvent("diary_edit_clicked", "")
                    val intent: Intent = Intent(context, SetNutritionGoalActivity::class.java)
                    requireActivity().startActivity(intent)
                } else if (item.itemId == R.id.goal) {
                    if (Prefs.getMacrosIndex(requireContext()) ==6){
                        val intent = Intent(context, CustomMacrosActivity::class.java)
                        intent.putExtra("selected_macros_index",Prefs.getMacrosIndex(requireContext()) )
                        requireActivity().startActivity(intent)
                    }else{
                        val intent = Intent(context, DietPlanJoinNowActivity::class.java)
                        intent.putExtra("selected_macros_index",Prefs.getMacrosIndex(requireContext()) )
                        requireActivity().startActivity(intent)
                    }

                }
                false
            }
            popup1.inflate(R.menu.actions_divider)
            popup1.show()

        }


        // Moves the pager one page back, never below page 0.
        root.findViewById<ImageView>(R.id.prev_page).setOnClickListener {
            if (mFoodNutrientModal != null) {
                if (selectedPage > 0) {
                    selectedPage -= 1
                }
                mNutritionFragmentViewPager!!.currentItem = selectedPage
            }
        }

        // Moves the pager one page forward, never past index 3, the last of the four pages.
        root.findViewById<ImageView>(R.id.next_page).setOnClickListener {
            if (mFoodNutrientModal != null) {
                if (selectedPage < 3) {
                    selectedPage += 1
                }
                mNutritionFragmentViewPager!!.currentItem = selectedPage
            }
        }



        // The bottom sheet receives the selected day as yyyy-MM-dd, so items added from it land on
        // that day and not on today.
        val fab = root.findViewById<FloatingActionButton>(R.id.parent_fab)
        fab.setOnClickListener {

            val fragment =
                MySampleFabFragment.newInstance(
                    SimpleDateFormat("yyyy-MM-dd").format(
                        mCalenderObJGlobal.time
                    )
                );
            fragment.setParentFab(fab)
            fragment.show(requireActivity().supportFragmentManager, fragment.tag)

        }

        root.findViewById<Button>(R.id.fasting_view).setOnClickListener {
            val intent = Intent(requireActivity(), SelectFastingDayActivity::class.java)
            intent.putExtra("is_from_home", true)
            startActivity(intent)
        }

        // Asks for confirmation before leaving fasting mode; see raiseDialogForQutFasting.
        root.findViewById<Button>(R.id.quit).setOnClickListener {
            raiseDialogForQutFasting()
        }

        deleteNotes.setOnClickListener {
            raiseDialogForDeleteNotes()
        }

        // Opens the entry dialog prefilled with the loaded note. Non-empty text switches that
        // dialog to update mode.
        root.findViewById<ImageView>(R.id.edit_notes).setOnClickListener {


            val notes =  notesData!!.notes

            raiseDialogForNotesEntry(notes)
        }

        // Runs the notes query on the main thread during view creation, so the notes card matches
        // the initial day before the first load.
        fetchNotes()



        return root
    }


    /**
     * Only request code 234, used by the timeline button, triggers the rating prompt. The result
     * code is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 234) {
            RatingDialog.showRateAppDialogAuto(
                requireActivity().supportFragmentManager, activity,
                Constants.Const.RATE_THRESOLD, "support@app.example"
            )
        }
    }

    /**
     * Reveals the view from its centre out to a radius that reaches the corners. For a 1080 by
     * 1920 view, x is 540 and y is 960, so the radius is hypot(540, 960), about 1101.
     */
    private fun createCustomRevealWholeView(myCustomView: View) {
        val x: Int = myCustomView.width / 2
        val y: Int = myCustomView.height / 2
        val anim: Animator = ViewAnimationUtils.createCircularReveal(
            myCustomView, x, y,
            0.0f, Math.hypot(x.toDouble(), y.toDouble()).toFloat()
        )
        myCustomView.visibility = View.VISIBLE
        anim.start()
    }

    /**
     * Confirming turns off both the intermittent fasting flag and the daily-goal-selected flag,
     * opens goal setup and finishes the host activity. The next dashboard is therefore built from
     * fresh goal choices.
     */
    private fun raiseDialogForQutFasting() {
        val alert = AlertDialog.Builder(requireActivity())
        val li = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = li.inflate(R.layout.quit_fasting_dailog, null)
        val delete = view.findViewById<Button>(R.id.delete)
        val no = view.findViewById<Button>(R.id.no)
        alert.setView(view)

        val alertDialog = alert.create()
        delete.setOnClickListener {
            Prefs.setIsIntermittentFasting(requireActivity(), false)
            Prefs.setIsDailyCalorieGoalSelected(requireActivity(), false)
            val intent = Intent(requireActivity(), GoalsInfoActivity::class.java)
            startActivity(intent)
            requireActivity().finish()
            alertDialog.dismiss()
        }
        no.setOnClickListener {
            alertDialog.dismiss()
        }


        alertDialog.show()
    }

    /**
     * Deleting removes the loaded notesData and then queries again, which hides the notes card
     * when no note is left for the day.
     */
    private fun raiseDialogForDeleteNotes() {

        val alert = AlertDialog.Builder(requireActivity())
        val li = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = li.inflate(R.layout.delete_notes, null)
        val delete = view.findViewById<Button>(R.id.delete)
        val no = view.findViewById<Button>(R.id.no)
        alert.setView(view)
        val alertDialog = alert.create()
        delete.setOnClickListener {

            mNotesDao.deleteNotes(notesData)
            fetchNotes()

            alertDialog.dismiss()
        }
        no.setOnClickListener {

            alertDialog.dismiss()
        }


        alertDialog.show()

    }

    /**
     * The button with id delete acts as save in this layout. Saving stores a new NotesData tagged
     * with the selected day's yyyy-MM-dd string and then offers the rating prompt.
     */
    private fun raiseDialogForNotesEntry(notes : String) {
        val alert = AlertDialog.Builder(requireActivity())
        val li = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = li.inflate(R.layout.add_notes_layout, null)
        val notesEditText = view.findViewById<EditText>(R.id.notes_edittext)
        val save = view.findViewById<Button>(R.id.delete)
        if (notes.isNotEmpty()){
            notesEditText.setText(notes)
            save.text = "UPDATE"
        }
        val no = view.findViewById<Button>(R.id.no)
        alert.setView(view)
        val alertDialog = alert.create()
        save.setOnClickListener {

            // Despite its name, this variable holds the typed note text.
            val dateOfLaunch = notesEditText.getText().toString();
            if (dateOfLaunch.isNotEmpty()){

                val data = NotesData()
                data.tag = SimpleDateFormat("yyyy-MM-dd").format(
                    mCalenderObJGlobal.time)
                data.notes = dateOfLaunch

                mNotesDao.insert(data)
                alertDialog.dismiss()


                fetchNotes()


                RatingDialog.showRateAppDialogAuto(
                    requireActivity().supportFragmentManager, activity,
                    Constants.Const.RATE_THRESOLD, "support@app.example"
                )



            }

            // Reached for both empty and non-empty text, so an empty entry simply closes the
            // dialog without saving anything.
            alertDialog.dismiss()

        }
        no.setOnClickListener {

            alertDialog.dismiss()
        }


        alertDialog.show()

    }

    /**
     * Looks up notes for the selected day on the calling thread. When one or more come back, only
     * the first is shown and kept in notesData.
     */
    private fun fetchNotes() {

        val dateOfLaunch = SimpleDateFormat("yyyy-MM-dd").format(mCalenderObJGlobal.time);

        val notesList : List<NotesData> = mNotesDao.findNotes(dateOfLaunch)

        if(notesList.size>0){
            notesLayout.visibility = View.VISIBLE
            notesData = notesList[0]
            notesLabel.text = notesList[0].notes
        }else{
            notesLayout.visibility = View.GONE
        }
    }

    private fun raiseDialogForDeleteEntry(foodDetailList: List<FoodDetail>) {
        val alert = AlertDialog.Builder(requireActivity())
        val li = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = li.inflate(R.layout.delete_entry, null)
        val delete = view.findViewById<Button>(R.id.delete)
        val no = view.findViewById<Button>(R.id.no)
        alert.setView(view)
        val alertDialog = alert.create()
        delete.setOnClickListener {
            for (foodDetail in foodDetailList) {
                foodDetailDao.deleteData(foodDetail)
            }
            val intent = Intent(requireActivity(), NewMainActivity::class.java)
            intent.putExtra("is_from_food_detail", true)
            startActivity(intent)
            requireActivity().finish()
            alertDialog.dismiss()
        }
        no.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * Replaced with a new instance on every resume. The day-change handlers call updateData on
     * whichever instance is current.
     */
    internal lateinit var waterFragment: WaterFragment
    /**
     * Uses the activity's fragment manager and commitAllowingStateLoss, so the commit does not
     * throw if the activity state has already been saved. The launched updateData is dispatched on
     * Main and runs after the current main-thread work, here the rest of onResume.
     */
    private fun updateWaterFragment() {
        waterFragment = WaterFragment()
        val transaction: FragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.water_frame_layout, waterFragment)
        transaction.commitAllowingStateLoss()
        launch {
            waterFragment.updateData(mCalenderObJGlobal.time)
        }
    }

    /**
     * Swaps a fresh weight card into its container; nothing is passed to it from this fragment.
     */
    private fun updateWeightFragment() {
        val weightFragment = WeightFragment()
        val transaction: FragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.weight_frame_layout, weightFragment)
        transaction.commitAllowingStateLoss()
    }

    var workoutFragment: WorkoutAndActivityFragment? = null
    private var healthConenectFragment: HealthConnectFragment? = null

    /**
     * The "health_connected" flag picks the card. When it is set, HealthConnectFragment is loaded
     * for the selected day using stepsDao; otherwise WorkoutAndActivityFragment is loaded for that
     * day. This runs from onResume and again at the end of every fetchData, so each reload
     * replaces the card.
     */
    internal  fun updateWorkoutFragment() {

        if (com.pixplicity.easyprefs.library.Prefs.getBoolean("health_connected", false)) {

            healthConenectFragment = HealthConnectFragment()
            val transaction: FragmentTransaction =
                requireActivity().supportFragmentManager.beginTransaction()
            transaction.replace(R.id.workout_frame_layout, healthConenectFragment!!)
            transaction.commitAllowingStateLoss()
            launch {
                healthConenectFragment!!.updateData(mCalenderObJGlobal.time, stepsDao)
            }


        } else {

            workoutFragment = WorkoutAndActivityFragment()
            val transaction: FragmentTransaction =
                requireActivity().supportFragmentManager.beginTransaction()
            transaction.replace(R.id.workout_frame_layout, workoutFragment!!)
            transaction.commitAllowingStateLoss()
            launch {
                workoutFragment!!.updateData(mCalenderObJGlobal.time)
            }

        }
    }


    /**
     * Rebuilds the dashboard on every resume, so changes made in other screens are picked up when
     * the user returns. It formats the tag string before anything else and resets the consumed
     * total before loading.
     */
    override fun onResume() {
        super.onResume()

        val dateOfLaunch = SimpleDateFormat("yyyy-MM-dd").format(mCalenderObJGlobal.time);
        mTotalCalorieConsumed = 0
        if (Build.VERSION.SDK_INT == 34) {

            val reminderSetted: Boolean =
                com.pixplicity.easyprefs.library.Prefs.getBoolean("reminder_setted", false);
            val reminderLayoutCancelled: Boolean =
                com.pixplicity.easyprefs.library.Prefs.getBoolean(
                    "reminder_layout_dismiss",
                    false
                );

            if (reminderSetted || reminderLayoutCancelled) {
                root.findViewById<LinearLayout>(R.id.reminder_layout).visibility = View.GONE

            } else {
                root.findViewById<LinearLayout>(R.id.reminder_layout).visibility = View.GONE
            }

            root.findViewById<ImageView>(R.id.cancel_reminder_layout).setOnClickListener {
                root.findViewById<LinearLayout>(R.id.reminder_layout).visibility = View.GONE
                com.pixplicity.easyprefs.library.Prefs.putBoolean("reminder_layout_dismiss", true);
            }

            root.findViewById<Button>(R.id.enable_reminders).setOnClickListener {
                val intent = Intent(activity, RemindersActivity::class.java)
                startActivity(intent)
            }
        }


        // POST_NOTIFICATIONS is a runtime permission only from API 33, so the banner check is
        // limited to those versions.
        if (Build.VERSION.SDK_INT >= 33) {
            checkForNotifications()
        }


        // Child cards are replaced before fetchData is launched. fetchData itself runs only after
        // onResume returns, because launch on Main dispatches.
        updateWaterFragment()
        updateWeightFragment()
        updateWorkoutFragment()
        launch {
            fetchData(dateOfLaunch)
        }


    }


    /**
     * Does nothing once the user has dismissed the banner, which is stored as
     * "cancel_notification_enabled". When the permission is already granted, the banner is hidden.
     */
    private fun checkForNotifications() {


        val cancelNotification: Boolean =
            com.pixplicity.easyprefs.library.Prefs.getBoolean("cancel_notification_enabled", false);
        if (!cancelNotification) {
            val isNotificationsEnabled: Boolean =
                activity?.let {
                    ContextCompat.checkSelfPermission(it, Manifest.permission.POST_NOTIFICATIONS) ==
                            PackageManager.PERMISSION_GRANTED
                } == true

            if (isNotificationsEnabled) {
                root.findViewById<LinearLayout>(R.id.notification_layout).visibility = View.GONE;
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {


                root.findViewById<LinearLayout>(R.id.notification_layout).visibility = View.GONE;

                root.findViewById<Button>(R.id.enable_notifications).setOnClickListener {
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, "com.jalrorex.diety");
                    startActivity(intent);
                }
                root.findViewById<ImageView>(R.id.cancel_notification_layout)
                    .setOnClickListener {

                        com.pixplicity.easyprefs.library.Prefs.putBoolean("cancel_notification_enabled", true);
                        root.findViewById<LinearLayout>(R.id.notification_layout).visibility = View.GONE;
                    }

            }
        }

    }


    private fun createMealDialogDesc(listOfFoods: List<FoodDetail>) {
        val mBuilder = AlertDialog.Builder(context)
        val layout = LayoutInflater.from(context).inflate(R.layout.create_meal_dialog_desc, null)
        mBuilder.setView(layout)
        val alertDialog = mBuilder.create()
        layout.findViewById<Button>(R.id.got_it).setOnClickListener { view: View? ->
            alertDialog.dismiss()
            createMealDialog(listOfFoods)
        }
        alertDialog.show()
    }


    private fun createMealDialog(listOfFoods: List<FoodDetail>) {
        val mBuilder = AlertDialog.Builder(context)
        val layout = LayoutInflater.from(context).inflate(R.layout.create_meal_dialog, null)
        mBuilder.setView(layout)
        val mealNameEditText = layout.findViewById<EditText>(R.id.meal_name_editext)
        val alertDialog = mBuilder.create()
        layout.findViewById<Button>(R.id.got_it).setOnClickListener { view: View? ->
            val editable = mealNameEditText.text.toString()
            if (editable.isNotEmpty()) {
                alertDialog.dismiss()
                val mMealUtils = MealUtils()
                if (!mMealUtils.isMealAlreadyContains(listOfFoods)) {
                    mMealUtils.createMeal(listOfFoods, editable, mMealPresenter) {
                        val dateOfLaunch = SimpleDateFormat("yyyy-MM-dd").format(
                            mCalenderObJGlobal.time
                        ) + "\$" + "Breakfast";
                        val intent = Intent(context, AddFoodNewActivity::class.java)
                        intent.putExtra("tag", dateOfLaunch)
                        intent.putExtra("type_of_recipe", "Food")
                        intent.putExtra("meal_saved", true)
                        requireActivity().startActivity(intent)
                    }
                } else {
                    Toast.makeText(context, "Food list already contains meal", Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(context, "Please Enter Meal Name", Toast.LENGTH_SHORT).show()
            }
        }
        layout.findViewById<Button>(R.id.cancel).setOnClickListener { view: View? ->
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * The picker always opens on today's date, not on the selected day. The three strings are
     * formatted from the current time, and the month is reduced by 1 because the picker's months
     * start at 0.
     */
    private fun raiseDatePicker() {


        val currentYear: String = SimpleDateFormat("yyyy").format(Date())
        val currentMonth: String = SimpleDateFormat("MM").format(Date())
        val currentDate: String = SimpleDateFormat("dd").format(Date())

        DatePickerDialog(
            requireActivity(),
            R.style.DatePicker,
            { _, year, monthOfYear, dayOfMonth ->

                var finalDate: String? = year.toString() + "-" + (monthOfYear + 1) + "-" + dayOfMonth
                // The picker gives unpadded numbers: month index 2 and day 5 produce "…-3-5".
                // SimpleDateFormat parsing accepts that, and formatting it again yields the padded
                // "…-03-05" used as the tag.
                try {

                    val currentDate1 = SimpleDateFormat("yyyy-MM-dd").parse(finalDate)

                    val dateOfLaunch = SimpleDateFormat("yyyy-MM-dd").format(
                        currentDate1
                    )

                    // The calendar is moved before any reload so fetchData, the water card and
                    // fetchNotes all read the picked day.
                    mCalenderObJGlobal.time = currentDate1

                    dateArrow.text = DateUtils.dateFormat(mCalenderObJGlobal.time)
                    dateUpper.text = DateUtils.dateFormat(mCalenderObJGlobal.time)
                    circularProgressBar.progress = (0f)
                    mTotalCalorieConsumed = 0


                    launch {
                        fetchData(dateOfLaunch)
                    }

                    launch {
                        waterFragment.updateData(mCalenderObJGlobal.time)
                    }
                    fetchNotes()
                    createCustomRevealWholeView(root)

                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            },
            currentYear.toInt(),
            currentMonth.toInt() - 1,
            currentDate.toInt()
        ).show()

    }

    /**
     * Inserts the copied foods on a background dispatcher and waits for the insert, then goes back
     * to the main context for the toast and labels. The caller must already have moved the
     * calendar to the target day, because the labels are read from it.
     */
    internal suspend fun pasteDataInBackground(mFoodDetailList: List<FoodDetail>, finalDate: String) {
        GlobalScope.async {

            foodDetailDao.insertWithDuplicate(mFoodDetailList)

        }.await()



        Toast.makeText(requireContext(), "Data pasted on selected date", Toast.LENGTH_SHORT).show()


        dateArrow.text = DateUtils.dateFormat(mCalenderObJGlobal.time)
        dateUpper.text = DateUtils.dateFormat(mCalenderObJGlobal.time)


        // Reloads the target day so the pasted entries appear in the list and totals.
        launch {
            fetchData(finalDate)
        }

    }


    /**
     * Loads one day, given as yyyy-MM-dd, and redraws everything that depends on it. The DAO query
     * and nutrient sums run inside GlobalScope.async. Everything after the await runs on the main
     * context and reads listOfFoods and mFoodNutrientModal as written by that block.
     */
    internal suspend fun fetchData(date: String) {

        circularProgressBar.progress = (0f);

        val mDashboardObject = DashboardObject()

        // Both listOfFoods and mFoodNutrientModal are assigned inside this block. The pager
        // adapter built further down therefore sees the new day's totals only because it is
        // created after the await.
        val def = GlobalScope.async {

            listOfFoods = foodDetailDao.findFoodByDateWiseItems(date)
            val nutritionDataUtils = GetTotalNutritionDataUtils()

            val totalCalorieConsumed = nutritionDataUtils.calculateTotalCalorie(
                listOfFoods!!
            )
            mDashboardObject.setTotalCalorieConsumed(totalCalorieConsumed.toInt())
            mFoodNutrientModal = getFoodNutrientModal(listOfFoods!!)

        }



        def.await()


        // The fasting decision has to come before the meal map is built, because it selects which
        // goal each meal's recommended value is computed from.
        val intermittentFasting = checkForIntermittentFasting(date)
        val map: LinkedHashMap<String, ListObj> = getMapForRecyclerView(listOfFoods!!,intermittentFasting)
        mDashboardObject.setMap(map)

        // On a fasting day the goal comes from "custom_cal_goal", which falls back to 700 when
        // unset, and the protein target for fasting is saved first. On other days the stored daily
        // value is used.
        if (intermittentFasting){
            MacroNutrients.saveDailyProteinIntakeForFasting(requireContext())
            dailyCalorieGoal = com.pixplicity.easyprefs.library.Prefs.getInt("custom_cal_goal",700)
            mDailyCalorieGoalTextView.text = dailyCalorieGoal.toString()
        } else {
            dailyCalorieGoal = Prefs.getDailyCalorieValue(requireContext())
            mDailyCalorieGoalTextView.text = dailyCalorieGoal.toString()
        }


        mDashboardObject.isIntermittentFastingDay = intermittentFasting


        // The timeline link is shown only when the day has at least one food.
        if (listOfFoods != null && listOfFoods!!.isNotEmpty()){
            root.findViewById<RelativeLayout>(R.id.go_to_timeline).visibility = View.VISIBLE;
        } else {
            root.findViewById<RelativeLayout>(R.id.go_to_timeline).visibility = View.GONE;
        }


        if (mDashboardObject.isIntermittentFastingDay) {
            root.findViewById<LinearLayout>(R.id.intermittent_fasting_cardview).visibility =
                View.VISIBLE
        } else {
            root.findViewById<LinearLayout>(R.id.intermittent_fasting_cardview).visibility =
                View.GONE
        }


        // The ring's maximum is the goal and its progress is the consumed total. A goal of 2000
        // with 1500 consumed fills three quarters of the ring. onMessageEvent may later raise the
        // maximum to the goal plus burned calories.
        circularProgressBar.progressMax = dailyCalorieGoal.toFloat()
        circularProgressBar.progress = (mDashboardObject.totalCalorieConsumed.toFloat());
        totolCalorieEaten.text = mDashboardObject.totalCalorieConsumed.toString()
        mEatenCaloriesTextView.text = mDashboardObject.totalCalorieConsumed.toString()

        val layout = root.findViewById<LinearLayout>(R.id.share_home_layout_new);

        // The share listener is set again on every load. It captures the share layout looked up
        // just above.
        root.findViewById<Button>(R.id.share_home).setOnClickListener {

            ShareUtils.shareApp(layout, requireActivity())

        }
        // Stored so that later burned-calorie events compute remaining or extra against this day's
        // total.
        mTotalCalorieConsumed = mDashboardObject.totalCalorieConsumed

        launch {
            updateWorkoutFragment()
        }

        // A new adapter is built on every load so each page's fragment is recreated from the new
        // mFoodNutrientModal.
        val pagerAdapter =
            NutritionFragmentAdapter(
                activity!!
            )
        mNutritionFragmentViewPager!!.setAdapter(pagerAdapter)
        // The previous mediator is detached before a new one is attached to the same TabLayout and
        // pager. Tab labels are left blank, so the tabs only act as page indicators.
        mTabLayoutMediator?.detach()
        mTabLayoutMediator = TabLayoutMediator(mTablayout!!, mNutritionFragmentViewPager!!) { tab, position -> tab.text = "" }
        mTabLayoutMediator!!.attach()
        // Unregistering first keeps exactly one page callback registered across repeated loads.
        mNutritionFragmentViewPager!!.unregisterOnPageChangeCallback(mPageChangeCallback)
        mNutritionFragmentViewPager!!.registerOnPageChangeCallback(mPageChangeCallback)


        // Keys come out in LinkedHashMap insertion order, so rows appear in the order of the
        // configured meal list.
        val keySet: Set<String> = mDashboardObject.map.keys
        val list = ArrayList(keySet)
        val dashboardFoodListAdapter =
            DashboardFoodListAdapter(requireActivity(), list, mDashboardObject.map)


        // Rows in this dashboard get a click listener from the
        // DashboardShareFragmentNoOpFoodClickListener class.
        dashboardFoodListAdapter.setDashboardFoodClickListener(DashboardShareFragmentNoOpFoodClickListener())

        mFoodListRecyclerView.setAdapter(dashboardFoodListAdapter)


    }



    private fun replaceFragments(mFoodNutrientModal: FoodNutrientModal) {
        var nutrifragment_two =
            NutriFragmentTwoVertical.getInstance(
                mFoodNutrientModal
            )
        var fragmentManager = requireActivity().supportFragmentManager
        var transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.nutrifragment_two_container, nutrifragment_two)


        var nutrifragment_three =
            NutriFragmentThreeVertical.getInstance(
                mFoodNutrientModal
            )
        transaction.replace(R.id.nutrifragment_three_container, nutrifragment_three)


        var nutrifragment_four =
            NutriFragmentFourVertical.getInstance(
                mFoodNutrientModal
            )
        transaction.replace(R.id.nutrifragment_four_container, nutrifragment_four)



        transaction.commit()
    }


    /**
     * Creates the four nutrient pages from the current mFoodNutrientModal. Page 0 is also stored
     * so the gram/percent toggle can reach it, and any position from 3 up falls to the last page
     * type.
     */
    inner class NutritionFragmentAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {
        override fun createFragment(position: Int): Fragment {

            var fragment: Fragment

            when (position) {
                0 -> {
                    mNutriFragmentOne = NutriFragmentOne.getInstance(
                        mFoodNutrientModal
                    )
                    fragment = mNutriFragmentOne!!
                }
                1 -> {
                    fragment = NutriFragmentTwo.getInstance(
                        mFoodNutrientModal
                    )
                }
                2 -> {
                    fragment = NutriFragmentThree.getInstance(
                        mFoodNutrientModal
                    )
                }
                else -> fragment = NutriFragmentFour.getInstance(
                    mFoodNutrientModal
                )
            }

            return fragment
        }

        /**
         * Must stay in step with the upper limit of 3 used by the next-page arrow.
         */
        override fun getItemCount(): Int {
            return 4
        }
    }

    /**
     * Builds one row per enabled meal, keyed by the meal's title. The meal list comes from the
     * JSON stored under "meal_list", or from the default list when that string is empty. Each row
     * only holds foods whose tag equals day$mealTag.
     */
    private fun getMapForRecyclerView(listOfFoods: List<FoodDetail>,isIntermittentFastingDay: Boolean): LinkedHashMap<String, ListObj> {

        val map: LinkedHashMap<String, ListObj> = LinkedHashMap<String, ListObj>()


        val dateOfLaunch = SimpleDateFormat("yyyy-MM-dd").format(
            mCalenderObJGlobal.time
        );

        val mealList: String= com.pixplicity.easyprefs.library.Prefs.getString("meal_list","")


        val list: MutableList<CustomMealItem> = if (mealList.isEmpty()) {
            CustomMealsHandler.getDefault()
        } else {

            val di: Type = object : TypeToken<MutableList<CustomMealItem>>() {}.type
            Gson().fromJson(mealList, di)
        }


        for (item in list){

            // Disabled meals get no row. If two enabled items share a title, the later one
            // replaces the earlier value, but the key keeps its first position in the map.
            if (item.isEnabled){
                val date = "$dateOfLaunch\$${item.tag}"
                val listObj = getListObjForBreakfastNew(listOfFoods,date,item.tag,isIntermittentFastingDay,item)
                map.put(item.title, listObj)
            }

        }



        return map
    }


    /**
     * Collects foods whose tag exactly equals the given day$tag string and totals their calories.
     * For fasting days, the meal tag passed as title is matched against the fixed names in
     * getRecommendedOnFastingDay; other days use the item's own factor.
     */
    private fun getListObjForBreakfastNew(listOfFoods: List<FoodDetail>, date: String, title: String, isIntermittentFastingDay: Boolean, item: CustomMealItem): ListObj {
        val listObj = ListObj()

        val data: MutableList<FoodDetail> = ArrayList<FoodDetail>()

        for (foodDetail1 in listOfFoods) {

            if (foodDetail1.tag.equals(date)) {

                data.add(foodDetail1)
            }
        }


        listObj.setFoodDetailList(data)
        listObj.setTotalCalorieConsumed(GetTotalNutritionDataUtils().calculateTotalCalorie(data).toInt())
        listObj.setTitle(title)

        listObj.header = item.title


        var recommended : String = ""

        recommended = if (isIntermittentFastingDay){
            getRecommendedOnFastingDay(title)
        }else{
            getRecommendedNew(item)
        }



        // An empty recommendation, which the fasting lookup returns for unrecognised tags, becomes
        // 0 before being converted to an Int.
        if (recommended.isEmpty()) {
            recommended = "0"
        }

        listObj.setRecommendedCalorie(recommended.toInt())

        return listObj
    }




    private fun getListObjForBreakfast(listOfFoods: List<FoodDetail>, date: String,type : String,isIntermittentFastingDay: Boolean): ListObj {
        val listObj = ListObj()

        val data: MutableList<FoodDetail> = ArrayList<FoodDetail>()

        for (foodDetail1 in listOfFoods) {

            if (foodDetail1.tag.equals(date)) {

                data.add(foodDetail1)
            }
        }

        listObj.setFoodDetailList(data)
        listObj.setTotalCalorieConsumed(GetTotalNutritionDataUtils().calculateTotalCalorie(data).toInt())
        listObj.setTitle(type)
        var recommended : String
        recommended = if (isIntermittentFastingDay){
            getRecommendedOnFastingDay(type)
        }else{
            getRecommended(type)

        }

        if (recommended.isEmpty()) {
            recommended = "0"
        }


        listObj.setRecommendedCalorie(recommended.toInt())

        return listObj
    }


    private fun getRecommended(type : String): String {

        val calorie = Prefs.getDailyCalorieValue(requireContext())
        var recommended: String = "0"

        when (type) {
            "Breakfast" -> {

                val breakfastFactor = MealFactorUtils.getBreakfastFactor();
                if (breakfastFactor != 0f) {
                    recommended =
                        CalUtils.getConvertedCalorie(
                            requireContext(),
                            (calorie / breakfastFactor).toInt()
                        )
                            .toString()
                }

                return recommended
            }

            "Lunch" -> {
                val lunchFactor = MealFactorUtils.getLunchFactor()
                if (lunchFactor != 0f) {
                    recommended =
                        CalUtils.getConvertedCalorie(
                            requireContext(),
                            (calorie / lunchFactor).toInt()
                        )
                            .toString()
                }
                return recommended
            }

            "Dinner" -> {
                val dinnerFactor = MealFactorUtils.getDinnerFactor();
                if (dinnerFactor != 0f) {
                    recommended =
                        CalUtils.getConvertedCalorie(
                            requireContext(),
                            (calorie / dinnerFactor).toInt()
                        )
                            .toString()
                }
                return recommended
            }

            "Snacs" -> {

                val snackFactor = MealFactorUtils.getSnackFactor()
                if (snackFactor != 0f) {
                    val calUnit: String = CalUtils.getCalUnit(requireContext())
                    recommended =
                        CalUtils.getConvertedCalorie(
                            requireContext(),
                            (calorie / snackFactor).toInt()
                        )
                            .toString()
                }
                return recommended

            }
        }
        return ""

    }



    /**
     * Divides the stored daily calories by this meal's factor, truncates the result to an Int and
     * passes it through the unit conversion. For example, 2000 divided by a factor of 4.0 gives
     * 500 before conversion. A factor of 0 returns "0" instead of dividing.
     */
    private fun getRecommendedNew(customMealItem: CustomMealItem): String {

        val calorie = Prefs.getDailyCalorieValue(requireContext())

        val factorNew = MealFactorUtils.getFactorNew(customMealItem)

        return if (factorNew != 0f) {
            CalUtils.getConvertedCalorie(
                requireContext(),
                (calorie / factorNew).toInt()
            )
                .toString()
        } else {
            "0"
        }

    }

    /**
     * Same calculation as the non-fasting path, but it starts from "custom_cal_goal" (default 700)
     * and picks the factor by the fixed meal names "Breakfast", "Lunch", "Dinner" and "Snacs". For
     * example, 700 divided by a factor of 3.5 gives 200. Any other name returns an empty string.
     */
    private fun getRecommendedOnFastingDay(type : String): String {

        val calorie = com.pixplicity.easyprefs.library.Prefs.getInt("custom_cal_goal",700)
        var recommended: String = "0"

        when (type) {
            "Breakfast" -> {

                val breakfastFactor = MealFactorUtils.getBreakfastFactor();
                if (breakfastFactor != 0f) {
                    recommended =
                        CalUtils.getConvertedCalorie(
                            requireContext(),
                            (calorie / breakfastFactor).toInt()
                        )
                            .toString()
                }

                return recommended
            }

            "Lunch" -> {

                val lunchFactor = MealFactorUtils.getLunchFactor()
                if (lunchFactor != 0f) {
                    recommended =
                        CalUtils.getConvertedCalorie(
                            requireContext(),
                            (calorie / lunchFactor).toInt()
                        )
                            .toString()
                }
                return recommended
            }

            "Dinner" -> {
                val dinnerFactor = MealFactorUtils.getDinnerFactor();
                if (dinnerFactor != 0f) {
                    recommended =
                        CalUtils.getConvertedCalorie(
                            requireContext(),
                            (calorie / dinnerFactor).toInt()
                        )
                            .toString()
                }
                return recommended
            }

            "Snacs" -> {

                val snackFactor = MealFactorUtils.getSnackFactor()
                if (snackFactor != 0f) {
                    val calUnit: String = CalUtils.getCalUnit(requireContext())
                    recommended =
                        CalUtils.getConvertedCalorie(
                            requireContext(),
                            (calorie / snackFactor).toInt()
                        )
                            .toString()
                }
                return recommended

            }
        }
        return ""

    }

    /**
     * Sums each nutrient over the given foods and truncates every total toward zero when storing
     * it, so 12.9 g of protein is stored as 12. An empty list produces whatever the summing
     * helpers return for no items.
     */
    private fun getFoodNutrientModal(foodDetailList: List<FoodDetail>): FoodNutrientModal {

        val foodNutrientModal = FoodNutrientModal()

        val GetTotalNutritionDataUtils = GetTotalNutritionDataUtils()

        val calorie: Double = GetTotalNutritionDataUtils.calculateTotalCalorie(foodDetailList)
        val protein = GetTotalNutritionDataUtils.calculateTotalProtien(foodDetailList)

        val carbs = GetTotalNutritionDataUtils.calculateTotalCarbs(foodDetailList)

        val fat = GetTotalNutritionDataUtils.calculateTotalFat(foodDetailList)

        val saturatedFat = GetTotalNutritionDataUtils.calculateTotalSaturatedFat(foodDetailList)

        val monosaturatedFat =
            GetTotalNutritionDataUtils.calculateTotalMonoSaturatedFat(foodDetailList)

        val fibers = GetTotalNutritionDataUtils.calculateTotalFibers(foodDetailList)

        val sugar = GetTotalNutritionDataUtils.calculateTotalSugar(foodDetailList)

        val sodium = GetTotalNutritionDataUtils.calculateTotalSodium(foodDetailList)


        val calcium = GetTotalNutritionDataUtils.calculateTotalCalcium(foodDetailList)


        val iron = GetTotalNutritionDataUtils.calculateTotalIron(foodDetailList)

        val vitaminC = GetTotalNutritionDataUtils.calculateVitaminC(foodDetailList)
        val vitaminA = GetTotalNutritionDataUtils.calculateVitaminA(foodDetailList)

        foodNutrientModal.setProtein(protein.toInt())
        foodNutrientModal.setCarb(carbs.toInt())
        foodNutrientModal.setFat(fat.toInt())
        foodNutrientModal.setFatSaturated(saturatedFat.toInt())
        foodNutrientModal.setFatMono(monosaturatedFat.toInt())
        foodNutrientModal.setFiber(fibers.toInt())
        foodNutrientModal.setSugar(sugar.toInt())
        foodNutrientModal.setSodium(sodium.toInt())
        foodNutrientModal.setCalcium(calcium.toInt())
        foodNutrientModal.setIron(iron.toInt())
        foodNutrientModal.setVitamin_c(vitaminC.toInt())
        foodNutrientModal.setVitamin_a(vitaminA.toInt())
        foodNutrientModal.setCalorie(calorie.toInt())


        return foodNutrientModal



    }


    /**
     * The dialog cannot be dismissed by tapping outside it, so only its two buttons close it. The
     * button with id delete confirms the copy and opens a date picker that starts on today.
     */
    private fun raiseDialogCopyDay(mFoodDetailList: List<FoodDetail>) {
        val alert = AlertDialog.Builder(requireActivity())
        val li = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = li.inflate(R.layout.copy_day_dialog, null)
        val delete = view.findViewById<Button>(R.id.delete)
        val no = view.findViewById<Button>(R.id.no)
        alert.setView(view)
        alert.setCancelable(false)


        val alertDialog = alert.create()
        delete.setOnClickListener {
            alertDialog.dismiss()


            val currentYear: String = SimpleDateFormat("yyyy").format(Date())
            val currentMonth: String = SimpleDateFormat("MM").format(Date())
            val currentDate: String = SimpleDateFormat("dd").format(Date())

            // The picked day is rebuilt from the picker's 0-based month and padded through parse
            // and format, so it compares exactly with the existing tag string.
            DatePickerDialog(
                requireActivity(),
                R.style.DatePicker,
                { _, year, monthOfYear, dayOfMonth ->

                    var finalDate: String =
                        year.toString() + "-" + (monthOfYear + 1) + "-" + dayOfMonth
                    try {

                        val currentDate = SimpleDateFormat("yyyy-MM-dd").parse(finalDate)

                        finalDate = SimpleDateFormat("yyyy-MM-dd").format(
                            currentDate
                        )
                        val existingDate = SimpleDateFormat("yyyy-MM-dd").format(
                            mCalenderObJGlobal.time
                        )


                        // Copying onto the day already shown is refused, detected by comparing the
                        // two yyyy-MM-dd strings.
                        if (existingDate != finalDate) {

                            // The passed FoodDetail objects are changed in place: the date is set
                            // and each tag keeps its meal part after the $ with the day part
                            // replaced. A tag of "<day>$Lunch" becomes "<target>$Lunch". Every
                            // non-null tag must contain a $, because index 1 is read from the
                            // split.
                            for(foodDetail in mFoodDetailList){
                                val freshDetail = FoodDetail()
                                foodDetail.date =finalDate

                                val tag = foodDetail.tag
                                if (tag != null) {
                                    val tags = tag.split("$")

                                    val type = tags[1];

                                    foodDetail.tag = finalDate+"\$"+type
                                    // A fresh key lets the pasted entries be inserted as new rows
                                    foodDetail.setKey(freshDetail.key)
                                }

                            }


                            // The calendar moves to the target day before the paste starts, so the
                            // dashboard shows the pasted day once the insert finishes.
                            mCalenderObJGlobal.time = currentDate
                            launch {
                                pasteDataInBackground(mFoodDetailList, finalDate)
                            }

                        } else {

                            Toast.makeText(
                                requireContext(),
                                "Pasting data on same date is not allowed",
                                Toast.LENGTH_SHORT
                            ).show()
                        }


                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }

                },
                currentYear.toInt(),
                currentMonth.toInt() - 1,
                currentDate.toInt()
            ).show()


        }
        no.setOnClickListener {
            alertDialog.dismiss()
        }


        alertDialog.show()
    }



    /**
     * Returns true only when the app is purchased, fasting is turned on, a start date is stored,
     * the selected day is on or after that date, and the selected day's weekday name is in the
     * stored set. A parse failure or any missing value returns false.
     */
    private fun checkForIntermittentFasting(selectedDate : String): Boolean {

        val isPurchased =  Prefs.getIsAppPurchased(requireContext());

        if (isPurchased){
            if (Prefs.getIsIntermittentFasting(requireContext()))
            {


                try {

                    val fastingStartingDate = Prefs.getFastingStartingDate(requireContext());
                    if (fastingStartingDate != null) {
                        var dateForFasting = SimpleDateFormat("yyyy-MM-dd").parse(fastingStartingDate);
                        val selectedDay = SimpleDateFormat("yyyy-MM-dd").parse(selectedDate);
                        if (selectedDay != null) {
                            // The weekday name is formatted with "EEEE" in the default locale, so
                            // it matches the stored set only if that set was saved using the same
                            // locale's names.
                            val day = SimpleDateFormat("EEEE").format(selectedDay);

                            val isDaysList: Set<String>? = Prefs.getIsDaysList(requireContext())
                            return selectedDay.compareTo(dateForFasting) >= 0 && isDaysList != null && isDaysList.contains(day)

                        } else {
                            return false
                        }
                    } else {
                        return false
                    }
                } catch (e : ParseException) {
                    e.printStackTrace()
                    return false
                }




            } else {
                return false
            }
        }else{

            return false
        }

    }

    /**
     * The fragment receives burned-calorie events only between onStart and onStop; events posted
     * outside that window are not delivered here.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this);
    }

    override fun onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Shows burned calories and recomputes the remaining or extra figure. When burned calories are
     * included, the limit is the goal plus burned: with a goal of 2000, 300 burned and 2500
     * consumed, the limit is 2300, so the label reads "Cals Extra" with 200. Consumption equal to
     * the limit shows "Cals Remaining" with 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(burntCalories: CalorieBurned) {

        mDailyGoalTextView.text = burntCalories.calorieBurned.toString()

        mBurntCalorieTextView.text = burntCalories.calorieBurned.toString()
        if (!Prefs.getIsExcludeBurnedKCAL(requireContext())) {
            val finalTotal: Int = dailyCalorieGoal + burntCalories.calorieBurned

            // The ring's maximum is raised to include burned calories, replacing the goal-only
            // maximum that fetchData set.
            circularProgressBar.progressMax = finalTotal.toFloat()

            if (mTotalCalorieConsumed > finalTotal) {

                mKclLabelRemaining.text = "Cals Extra"
                mRemainingCalorieLabel.text = "Cals Extra"
                totalCalorieConsumedCircular.text = (mTotalCalorieConsumed - finalTotal).toString()
                mRemainingCalories.text = (mTotalCalorieConsumed - finalTotal).toString()

            } else {

                mKclLabelRemaining.text = "Cals Remaining"
                mRemainingCalorieLabel.text = "Cals Remaining"
                totalCalorieConsumedCircular.text = (finalTotal - mTotalCalorieConsumed).toString()
                mRemainingCalories.text = (finalTotal - mTotalCalorieConsumed).toString()

            }

        } else {
            // With burned calories excluded, the comparison uses the goal alone, and the
            // difference is written into mBurntCalorieTextView, replacing the burned value written
            // just above.
            if (mTotalCalorieConsumed > dailyCalorieGoal) {

                mKclLabelRemaining.text = "Cals Extra"
                mRemainingCalorieLabel.text = "Cals Extra"
                totalCalorieConsumedCircular.text =
                    (mTotalCalorieConsumed - dailyCalorieGoal).toString()
                mBurntCalorieTextView.text = (mTotalCalorieConsumed - dailyCalorieGoal).toString()

            } else {

                mKclLabelRemaining.text = "Cals Remaining"
                mRemainingCalorieLabel.text = "Cals Remaining"
                totalCalorieConsumedCircular.text =
                    (dailyCalorieGoal - mTotalCalorieConsumed).toString()
                mBurntCalorieTextView.text = (dailyCalorieGoal - mTotalCalorieConsumed).toString()

            }
        }


    }

    /**
     * Cancelling job stops any coroutine launched here that is still pending or waiting, such as a
     * fetchData suspended on its background load.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }




}
