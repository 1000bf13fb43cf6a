/*
 * Lets the user enter a duration in minutes for one exercise, shows the matching calories as they
 * type, and lets them delete an existing entry. onCreate reads an exercise entry, a plan item, or
 * a bare workout name and hourly rate from the launching Intent. It fills the header, calorie and
 * time views from them and registers itself as the ExercisePresenter's view. The presenter's
 * result codes arrive in message, which shows a snackbar and advances a launch counter kept in
 * preferences. caloriesPerHour is shared between onCreate and the time watcher, so it is settled
 * before the watcher is attached.
 */
package com.jalrorex.healthydiet.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.fragments.ConfirmDialogFragment
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.helpers.SnackbarHelper
import com.jalrorex.healthydiet.model.DietAndExercisePlan
import com.jalrorex.healthydiet.model.StepsAndExerciseData
import com.jalrorex.healthydiet.presentar.ExercisePresenter
import com.pixplicity.easyprefs.library.Prefs
import rx.android.schedulers.AndroidSchedulers
import com.jalrorex.healthydiet.utils.DefaultValues
import com.jalrorex.healthydiet.utils.ServiceLocator
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ui.listeners.MultiClickListener

/**
 * Screen for entering or editing an exercise's duration. The presenter reports back through the
 * ExerciseView methods once onCreate has made this activity its view.
 */
class ExerciseAddActivity
    : AppCompatActivity(), ExercisePresenter.ExerciseView {
    // All of these lateinit fields are assigned in onCreate; reading one earlier throws
    // UninitializedPropertyAccessException.
    lateinit var snackbarHelper: SnackbarHelper
    lateinit var presenter: ExercisePresenter
    lateinit var timeInput: EditText
    lateinit var toolbar: Toolbar
    lateinit var saveButton: Button
    lateinit var calorieText: TextView
    lateinit var headerText: TextView
    // Comes from the "workout_name" extra; only the part before the first colon is shown in the
    // header.
    var workoutName: String? = null
    // Hourly rate that the time watcher multiplies by. It stays 0 when neither the extra nor an
    // entry or plan item supplies one, so the watcher's raw figure is then 0 before conversion.
    var caloriesPerHour: Float = 0f
    // Null when the Intent has no "exercise_data" extra.
    var exerciseData: StepsAndExerciseData? = null
    var dietExercisePlan: DietAndExercisePlan? = null
    // These two flags decide in onCreateOptionsMenu whether the delete menu is inflated at all.
    var isExerciseViewed: Boolean = false
    var isDietExerciseView: Boolean = false
    // Wraps the base context with ViewPump so that layout inflation in this activity passes
    // through its interceptors; this has to happen before any layout is inflated.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    // Codes 1, 2 and 3 are handled alike apart from the snackbar text (added, updated, deleted);
    // any other code only hides the keyboard.
    override fun message(code: Int) {
        val inputMethodManager = getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager

        // The local copy shadows the activity's currentFocus so that a fresh View can take its
        // place when nothing has focus, giving hideSoftInputFromWindow a non-null view to read a
        // window token from.
        var currentFocus = currentFocus

        if (currentFocus == null) {
            currentFocus = View(this)
        }
        inputMethodManager.hideSoftInputFromWindow(
            currentFocus.windowToken, 0
        )

        if (code == 1) {
            snackbarHelper.showSnackbar(
                getString(R.string.excercise_added),
                getString(R.string.ok)
            )

            // While the stored "launcher_count" is below DEFAULT_COUNT it is incremented; at or
            // above it, the count is reset to 0 and the confirm dialog is shown. With a limit of
            // 3, a stored 2 becomes 3, and the next message resets it and shows the dialog.
            val currentAppLaunchCount: Int =
                Prefs.getInt("launcher_count", 0)
            if (currentAppLaunchCount < DefaultValues.DEFAULT_COUNT.toInt()) {
                val updatedAppLaunchCount = currentAppLaunchCount + 1
                Prefs.putInt(
                    "launcher_count",
                    updatedAppLaunchCount
                )
            } else {
                Prefs.putInt("launcher_count", 0)

                ConfirmDialogFragment.show(
                    supportFragmentManager,
                    this,
                    "feedback@app.example"
                )
            }
        } else if (code == 2) {
            snackbarHelper.showSnackbar(
                getString(R.string.excercise_updated),
                getString(R.string.ok)
            )

            // Updates step the same counter as additions, so they count toward the dialog too.
            val currentAppLaunchCount: Int =
                Prefs.getInt("launcher_count", 0)
            if (currentAppLaunchCount < DefaultValues.DEFAULT_COUNT.toInt()) {
                val updatedAppLaunchCount = currentAppLaunchCount + 1
                Prefs.putInt(
                    "launcher_count",
                    updatedAppLaunchCount
                )
            } else {
                Prefs.putInt("launcher_count", 0)

                ConfirmDialogFragment.show(
                    supportFragmentManager,
                    this,
                    "feedback@app.example"
                )
            }
        } else if (code == 3) {
            snackbarHelper.showSnackbar(
                getString(R.string.excercise_deleted),
                getString(R.string.ok)
            )

            // Deletions advance the same counter as well.
            val currentAppLaunchCount: Int =
                Prefs.getInt("launcher_count", 0)
            if (currentAppLaunchCount < DefaultValues.DEFAULT_COUNT.toInt()) {
                val updatedAppLaunchCount = currentAppLaunchCount + 1
                Prefs.putInt(
                    "launcher_count",
                    updatedAppLaunchCount
                )
            } else {
                Prefs.putInt("launcher_count", 0)

                ConfirmDialogFragment.show(
                    supportFragmentManager,
                    this,
                    "feedback@app.example"
                )
            }
        }
    }

    override fun getData(stepsAndExerciseData: StepsAndExerciseData?) {
    }

    override fun getSavedWorkoutData(stepsAndExerciseData: List<StepsAndExerciseData>?) {
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The theme is set before setContentView so that the layout inflates with it.
        setTheme(R.style.AppThemeNew)
        this.snackbarHelper = SnackbarHelper()
        val appDatabase = ServiceLocator.getAppDatabase(getApplicationContext())
        this.presenter = ExercisePresenter(
            AndroidSchedulers.mainThread(), appDatabase, appDatabase.stepsDao(), appDatabase.dietPlanAndExerciseDao(),
            ServiceLocator.getRecentExerciseDatabase(getApplicationContext()).recentExerciseDao()
        )

        this.getWindow()
            .setStatusBarColor(getResources().getColor(R.color.orange_dark_new))

        setContentView(R.layout.add_exercise_view)
        ErrorReporter.installUncaughtHandler(this)

        val coordinateLayout: CoordinatorLayout =
            findViewById(R.id.coordinate_layout)
        // Snackbars attach to this layout. It must be set before any message call.
        snackbarHelper.rootLayout = coordinateLayout
        presenter.setExerciseView(this)

        // Configure ActionBar
        toolbar = (findViewById(R.id.toolbar))
        toolbar.setTitle("")
        toolbar.setTitleTextColor(0)
        setSupportActionBar(toolbar)
        // The action bar was set from the toolbar on the line above, so !! does not fail here;
        // clicks on the up arrow go to the toolbar navigation listener set below.
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        calorieText = (findViewById(R.id.calorie_burned))
        headerText = (findViewById(R.id.weight_lose_header_info))
        saveButton = (findViewById(R.id.save))
        timeInput = (findViewById(R.id.time))

        val unitView: TextView = findViewById(R.id.calorie_label)
        getIntent().getBooleanExtra("is_from_workout", false)

        val unitTxt: String? = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(
            getApplicationContext()
        )

        unitView.text = unitTxt

        isExerciseViewed = getIntent().getBooleanExtra("is_exercise_viewed", false)
        isDietExerciseView = getIntent().getBooleanExtra("is_diet_excercise_view", false)

        // A missing extra yields null; an extra of another Serializable type would throw
        // ClassCastException at this cast.
        exerciseData = getIntent().getSerializableExtra("exercise_data") as StepsAndExerciseData?
        dietExercisePlan =
            getIntent().getSerializableExtra("diet_exercise_plan") as DietAndExercisePlan?

        caloriesPerHour = getIntent().getFloatExtra("workout_calorie", 0F)
        // A nonzero "workout_calorie" extra wins; otherwise the rate comes from the entry, and
        // failing that from the plan item. With no extra and an entry with caloriePerHour 300, the
        // rate is 300f.
        if (caloriesPerHour == 0f) {
            if (exerciseData != null) {
                caloriesPerHour = exerciseData!!.caloriePerHour.toFloat()
            } else if (dietExercisePlan != null) {
                caloriesPerHour = dietExercisePlan!!.stepsAndExerciseData.caloriePerHour.toFloat()
            }
        }
        workoutName = getIntent().getStringExtra("workout_name")

        if (workoutName != null) {
            // "Running: fast" splits into "Running" and " fast", and the header shows "Running".
            if (workoutName!!.contains(":")) {
                val parts: Array<String> =
                    workoutName!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                headerText.setText(parts.get(0))
            } else {
                headerText.setText(workoutName)
            }
        }

        // This runs after the workoutName block, so an entry's own name replaces that header text.
        if (exerciseData != null) {
            val duration: Float = exerciseData!!.duration.toFloat()
            val caloriesPerMin: Float = exerciseData!!.caloriePerHour / 60.0f
            val exerciseName: String = exerciseData!!.exercise
            if (exerciseName.contains(":")) {
                val parts: Array<String> =
                    exerciseName.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                headerText.setText(parts.get(0))
            } else {
                headerText.setText(exerciseName)
            }

            // Per-minute rate times minutes, truncated: 300 per hour over 45 minutes gives 5 × 45
            // = 225 before unit conversion.
            val calories: Int = (caloriesPerMin * duration).toInt()

            val caloriesFinal: Int = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(
                getApplicationContext(),
                calories
            )

            calorieText.setText(caloriesFinal.toString())
            timeInput.setText(exerciseData!!.duration.toString())
        }

        // This runs after the entry block, so when both extras are present the plan item's calorie
        // and duration values are the ones left on screen.
        if (dietExercisePlan != null) {
            val duration: Int = dietExercisePlan!!.stepsAndExerciseData.duration
            val caloriesPerMin: Float = dietExercisePlan!!.stepsAndExerciseData.caloriePerHour / 60.0f
            val calories: Int = (caloriesPerMin * duration).toInt()
            val caloriesFinal: Int = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(
                getApplicationContext(),
                calories
            )

            calorieText.setText(caloriesFinal.toString())
            timeInput.setText(dietExercisePlan!!.stepsAndExerciseData.duration.toString())
        }

        saveButton.setOnClickListener(ClickActionListener(this, 6))

        toolbar.setNavigationOnClickListener(MultiClickListener(this, 10))

        timeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, i: Int,
                i1: Int, i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // Recomputes from caloriesPerHour on every edit, and an empty field shows 0. At 420
            // per hour, "30" gives 7 × 30 = 210 before conversion. Text that does not parse as an
            // Int, including digit strings beyond Int range, throws NumberFormatException, which
            // is caught and leaves the previous figure shown.
            override fun afterTextChanged(editable: Editable?) {
                try {
                    if (timeInput.getText().toString() == "") {
                        calorieText.setText("0")
                    } else {
                        val time_: Int =
                            timeInput.getText().toString().toInt()

                        val calories: Int = (caloriesPerHour / 60.0f * time_).toInt()

                        val caloriesFinal: Int = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(
                            getApplicationContext(),
                            calories
                        )
                        calorieText.setText(caloriesFinal.toString())
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        })

        findViewById<View>(R.id.adjust_food_diary_setting).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent: Intent = Intent(
                    getApplicationContext(),
                    FoodDiarySettingsActivity::class.java
                )
                startActivity(intent)
            }
        })
    }

    // Only when an existing exercise or plan item is being viewed is the menu, and with it the
    // delete action, inflated; returning true shows whatever was inflated.
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (isExerciseViewed || isDietExerciseView) {
            getMenuInflater().inflate(R.menu.menu_home, menu)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection

        val id: Int = item.getItemId()
        // Deletes the exercise entry when there is one and otherwise the plan item.
        if (id == R.id.action_delete) {
            if (exerciseData != null) {
                presenter.delete(exerciseData!!)
            } else {
                presenter.deleteDataForDiet(dietExercisePlan)
            }

            return true
        }
        // Items other than delete fall through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
