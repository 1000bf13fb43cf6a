/*
 * Lets the user log how long they did an exercise, previews the calories burned, and saves the
 * result either as a standalone exercise entry or inside a diet plan. onCreate reads intent extras
 * that choose between adding and editing and supply the calorie rate. It then fills the views and
 * wires the save button, the delete menu and a live calorie preview on the time field. Writes go
 * through the injected ExercisePresenter, which reports back through message(); there each known
 * result code shows a snack bar and closes the screen. Both injected fields must be set before
 * onCreate, which uses them at once.
 */
package com.jalrorex.healthydiet.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleRegistry;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.presentar.ExercisePresenter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

public class AddStepsActivity extends AppCompatActivity implements ExercisePresenter.ExerciseView{

    /**
     * Set by the members injector before onCreate; this activity registers itself as the
     * presenter's view so results come back through message().
     */
    @Inject
    ExercisePresenter mExercisePresenter;
    @Inject
    SnackBarHandler mSnackBarHandler;
    private TextView mWorkoutName;
    private TextView mCalorieBurnedTextView;
    private TextView mExerciseNameTextView;
    private LinearLayout mParentView;
    private Button mSave;
    private EditText mTimeEditText;
    private LinearLayout mExpandLayout;
    private LinearLayout mLinearLayout;
    private ObjectAnimator objectAnimator;
    private ValueAnimator mAnimator;
    private ValueAnimator mAlphaAnimator;
    private AnimatorSet mPulseAnimatorSet = new AnimatorSet();
    /**
     * Hourly calorie rate used by the live preview and by newly added entries; it comes from the
     * workout_calorie extra, else from the entry or plan being shown.
     */
    private float mCalorie;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private StepsAndExerciseData mStepsAndExerciseData;
    private boolean mIsFromWorkout;
    private DietAndExercisePlan mDietAndExercisePlan;
    private int mCalorieOfWorkoutPerHour;
    private String mExerciseName;
    /**
     * True when an existing entry is opened for editing: save then updates instead of adding, and
     * the delete menu is shown.
     */
    private boolean mIsExerciseViewed = false;
    /**
     * Read only by onCreateOptionsMenu, where it also makes the delete menu appear.
     */
    private boolean mIsDietExerciseView = false;
    private Toolbar mToolbar;
    private String mSelectedDate;
    private String mWorkoutNameValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.add_steps_view);

        MyExceptionHandler.applyException(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.orange_dark_new));
        }

        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinate_layout);
        // Done before any snack bar is raised by this screen, including those from the save
        // handler and message().
        mSnackBarHandler.snackBarSetUp(coordinatorLayout);

        // Registers this activity so the presenter's results reach message() and the other view
        // callbacks below.
        mExercisePresenter.setExerciseView(this);

        mToolbar = findViewById(R.id.toolbar);
        // The toolbar shows no title; the workout name appears in the header text view instead.
        mToolbar.setTitle("");
        mToolbar.setTitleTextColor(Color.TRANSPARENT);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mParentView = findViewById(R.id.parent_view);

        mWorkoutName = findViewById(R.id.workout_name);
        mCalorieBurnedTextView = findViewById(R.id.calorie_burned);

        mExerciseNameTextView = (TextView) findViewById(R.id.weight_lose_header_info);

        mSave = (Button) findViewById(R.id.save);
        mTimeEditText = (EditText) findViewById(R.id.time);

        mIsFromWorkout = getIntent().getBooleanExtra("is_from_workout", false);
        mIsExerciseViewed = getIntent().getBooleanExtra("is_exercise_viewed", false);
        mIsDietExerciseView = getIntent().getBooleanExtra("is_diet_excercise_view", false);
        mStepsAndExerciseData = (StepsAndExerciseData) getIntent().getSerializableExtra("exercise_data");
        mDietAndExercisePlan = (DietAndExercisePlan) getIntent().getSerializableExtra("diet_exercise_plan");
        // A missing extra reads as 0, which triggers the fallback below.
        mCalorie = getIntent().getFloatExtra("workout_calorie", Float.valueOf(0));
        // A stored entry wins over a plan when both are passed, because it is checked first; if
        // neither exists, mCalorie stays 0 and the preview shows 0.
        if (mCalorie == 0) {
            if (mStepsAndExerciseData != null) {
                mCalorie = mStepsAndExerciseData.getCaloriePerHour();
            } else if (mDietAndExercisePlan != null){
                mCalorie = mDietAndExercisePlan.getStepsAndExerciseData().getCaloriePerHour();
            }
        }

        mWorkoutNameValue = getIntent().getStringExtra("workout_name");
        if (mWorkoutNameValue != null) {
            // Only the part before the first colon is displayed: "Squats:Legs" shows "Squats". The
            // full string is still what gets saved and searched.
            if (mWorkoutNameValue.contains(":")) {
                String workoutName[] = mWorkoutNameValue.split(":");
                mExerciseNameTextView.setText(workoutName[0]);
            } else {
                mExerciseNameTextView.setText(mWorkoutNameValue);
            }
        }

        if (mStepsAndExerciseData != null) {
            int seconds = mStepsAndExerciseData.getDuration();
            // Multiplied before dividing: 350 per hour for 30 of duration shows 175.
            int calorieBurned = mStepsAndExerciseData.getCaloriePerHour() * seconds / 60;
            mCalorieBurnedTextView.setText(String.valueOf(calorieBurned));
            mTimeEditText.setText(String.valueOf(mStepsAndExerciseData.getDuration()));
        }

        // Runs after the block above, so if both extras are present the plan's values overwrite
        // the two text fields.
        if (mDietAndExercisePlan != null) {
            int seconds = mDietAndExercisePlan.getStepsAndExerciseData().getDuration();
            int calorieBurned = mDietAndExercisePlan.getStepsAndExerciseData().getCaloriePerHour() * seconds / 60;
            mCalorieBurnedTextView.setText(String.valueOf(calorieBurned));
            mTimeEditText.setText(String.valueOf(mDietAndExercisePlan.getStepsAndExerciseData().getDuration()));
        }

        // Empty input is ignored without feedback; non-numeric or out-of-int-range input lands in
        // the catch below.
        mSave.setOnClickListener((View view) -> {
            if (!mTimeEditText.getText().toString().equals("")) {
                try {
                    int time = Integer.parseInt(mTimeEditText.getText().toString());

                    // These extras are read on each tap; tag is also kept in mSelectedDate and
                    // passed to the presenter.
                    String selectedDay = getIntent().getStringExtra("selected_day");
                    String workoutType = getIntent().getStringExtra("workout_type");
                    String dietType = getIntent().getStringExtra("diet_type");
                    String tag = getIntent().getStringExtra("tag");
                    mSelectedDate = tag;

                    // A selected_day extra marks the diet plan path; without it the entry is a
                    // standalone exercise. Within each path, mIsExerciseViewed picks update over
                    // add.
                    if (selectedDay != null) {
                        if (mIsExerciseViewed) {
                            // Editing recomputes calories from the record's own integer hourly
                            // rate rather than mCalorie: 300 per hour with 45 entered gives 300 *
                            // 45 / 60 = 225.
                            StepsAndExerciseData stepsAndExerciseData = mDietAndExercisePlan.getStepsAndExerciseData();
                            int caloriePerHour = stepsAndExerciseData.getCaloriePerHour();
                            int caloriePerWorkout = caloriePerHour * time / 60;
                            stepsAndExerciseData.setCalorie(caloriePerWorkout);
                            stepsAndExerciseData.setDuration(time);
                            mDietAndExercisePlan.setStepsAndExerciseData(stepsAndExerciseData);
                            mExercisePresenter.updateDataForDiet(mDietAndExercisePlan);
                        } else {
                            // New plan entries pass the raw duration and the float rate mCalorie,
                            // not a computed total.
                            mExercisePresenter.addDietPlanExercise(selectedDay, dietType, time, tag, mWorkoutNameValue, mCalorie);
                        }
                    } else {
                        if (mIsExerciseViewed) {
                            int caloriePerHour = mStepsAndExerciseData.getCaloriePerHour();
                            int caloriePerWorkout = caloriePerHour * time / 60;
                            // Mutates the object this activity holds, which is then handed to
                            // update as is.
                            mStepsAndExerciseData.setCalorie(caloriePerWorkout);
                            mStepsAndExerciseData.setDuration(time);
                            mExercisePresenter.update(mStepsAndExerciseData);
                        } else {
                            mExercisePresenter.addExercise(time, tag, mWorkoutNameValue, mCalorie);
                        }
                    }
                } catch (NumberFormatException nfe) {
                    // The parse error text goes in as a custom key while the recorded exception
                    // carries a fixed message, so reports share one title but keep the detail.
                    CustomKeysAndValues fields = new CustomKeysAndValues.Builder().putString("error", nfe.toString()).build();
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    crashlytics.setCustomKeys(fields);
                    crashlytics.recordException(new RuntimeException("AppNumberFormatException"));
                    mSnackBarHandler.raiseSnackBar(getString(R.string.invalid_number), getString(R.string.ok));
                }
            }
        });

        // Sizes and margins are known only after the first layout. Removing the listener first
        // makes the entry animation run once, even though later layout passes would call it again.
        mParentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mParentView.removeOnLayoutChangeListener(this);
                animateLayoutTransform(mSave);
            }
        });

        mToolbar.setNavigationOnClickListener(v -> finish());


        findViewById(R.id.how_to_do).setOnClickListener(v -> {
            // Re-read from the intent so the search uses the full workout name, including any part
            // after a colon.
            mWorkoutNameValue = getIntent().getStringExtra("workout_name");
            if (mWorkoutNameValue != null) {
                String encodedUrl = null;
                try {
                    // URLEncoder uses form encoding, so "Push ups" becomes "Push+ups" in the
                    // query.
                    encodedUrl = URLEncoder.encode(mWorkoutNameValue, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=" + encodedUrl);
                // Inside a lambda, this is the enclosing activity.
                openChromeCustomTab(this, webpage.toString());
            }
        });

        mTimeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field resets the preview to 0 instead of leaving the last value
                // showing.
                if (mTimeEditText.getText().toString().equals("")) {
                    mCalorieBurnedTextView.setText("0");

                } else {
                    try {
                        int time = Integer.parseInt(mTimeEditText.getText().toString());
                        // Same maths as the save path: mCalorie 350 and time 30 give 350 * 30 /
                        // 60 = 175.
                        int fatBurn = (int) mCalorie * time / 60;
                        mCalorieBurnedTextView.setText(String.valueOf(fatBurn));
                    } catch (NumberFormatException nfe) {
                        // Also covers digit strings too long for an int.
                        mCalorieBurnedTextView.setText("0");
                    }
                }
            }
        });
    }

    /**
     * Opens the URL in a Custom Tab with the app's orange toolbar; it takes any Context, though
     * this class passes only itself.
     */
    public void openChromeCustomTab(Context context, String messageUrl) {
        //1. create a Custom tabs intent builder
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        //2. modify custom tab toolbar color
        builder.setToolbarColor(context.getResources().getColor(R.color.orange_dark));
        //3. once the intent is ready, you can call CustomTabsIntent.launchUrl() method
        CustomTabsIntent customTabsIntent = builder.build();

        customTabsIntent.launchUrl(context, Uri.parse(messageUrl));
    }

    private void animateLayoutTransform(final View view) {
        // Works only while the button's parent is a RelativeLayout; with any other parent this
        // cast throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

        // generate the "open" animator
        mAnimator = ValueAnimator.ofInt(layoutParams.topMargin, 130);
        mAnimator.setRepeatCount(0);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(100);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the new margin into the captured params and requests layout so
                // the button actually moves.
                layoutParams.topMargin = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });

        view.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin = (int) getResources().getDimension(R.dimen.dp_100);
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(view, "alpha", 1.0f);
        objectAnimator.setDuration(100);
        // before() starts the margin slide only after the 100 ms fade-in ends, about 200 ms in
        // total.
        mPulseAnimatorSet.play(objectAnimator).before(mAnimator);
        mPulseAnimatorSet.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adding a new entry shows no menu; only an opened entry gets the delete action.
        if (mIsExerciseViewed || mIsDietExerciseView) {
            getMenuInflater().inflate(R.menu.menu_home, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {

            // A standalone entry is deleted if present; otherwise the diet plan entry passed in
            // the intent is deleted.
            if (mStepsAndExerciseData != null) {
                mExercisePresenter.delete(mStepsAndExerciseData);
            } else {
                mExercisePresenter.deleteDataForDiet(mDietAndExercisePlan);
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getData(StepsAndExerciseData stepsAndExerciseData) { }

    @Override
    public void message(int messageType) {
        // 1 = added, 2 = updated, 3 = deleted
        if (messageType == 1) {
            mSnackBarHandler.raiseSnackBar(getString(R.string.excercise_added), getString(R.string.ok));
            finish();
        } else if (messageType == 2) {
            mSnackBarHandler.raiseSnackBar(getString(R.string.excercise_updated), getString(R.string.ok));
            finish();
        } else if (messageType == 3) {
            mSnackBarHandler.raiseSnackBar(getString(R.string.excercise_deleted), getString(R.string.ok));
            finish();
        }
    }

    @Override
    public void getSavedWorkoutData(List<StepsAndExerciseData> stepsAndExerciseDataList) {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
