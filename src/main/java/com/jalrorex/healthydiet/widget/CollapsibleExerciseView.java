/*
 * A collapsible card for one workout. setContent stores the date, exercise name and hourly calorie
 * figure, and shows them. Tapping the workout name animates the expand area open or shut. Tapping
 * save turns the minutes typed in the time field into a calorie count and hands a "Workout" record
 * to an ExerciseRepository built from three injected dependencies. Injection runs in the
 * two-argument constructor after the layout is inflated, and setContent must run before save for
 * the record to carry a date, name and rate.
 */
package com.jalrorex.healthydiet.widget;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.StepsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.di.DaggerAppComponent;
import com.jalrorex.healthydiet.helpers.HtmlTextView;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.repositry.ExerciseRepository;

import javax.inject.Inject;

public class CollapsibleExerciseView extends FrameLayout {

    private TextView mWorkoutName;
    private TextView mCalorie;
    private Button mSave;
    private EditText mTimeEditText;
    private ImageView mExpandIcon;
    private HtmlTextView mCardDescription;
    /**
     * Set only by setContent and read by addExercise; until setContent runs they hold null, null
     * and 0, and a save then passes those values into the record.
     */
    private String mExerciseName;
    private String mSelectedDate;
    private int mCalorieOfWorkoutPerHour;
    private LinearLayout mExpandLayout;

    /**
     * Filled by Dagger in the two-argument constructor, which the one-argument constructor also
     * reaches; the three-argument constructor on its own does not inject them.
     */
    @Inject
    StepsDao mStepsDao;
    @Inject
    AppDatabase mAppDatabase;
    @Inject
    ApiInterface mApiInterface;

    /**
     * Drives the expand layout's visibility, the icon's rotation and the activated state of the
     * icon and calorie text; it starts false, and only the workout-name click changes it.
     */
    private boolean mExpanded = false;
    ExerciseRepository mExerciseRepository;

    public CollapsibleExerciseView(Context context) {
        this(context, null);
    }

    public CollapsibleExerciseView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Builds a fresh app component from the application context for this view and injects the
        // @Inject fields; this runs after the delegated constructor has finished inflating the
        // layout.
        DaggerAppComponent.builder()
                .application((Application) context.getApplicationContext())
                .build()
                .inject(this);
    }


    public CollapsibleExerciseView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CollapsibleCard, 0, 0);
        a.recycle();

        // With attachToRoot true, inflate returns this view itself, so view.getParent() in the
        // click handler is the container the card sits in.
        final View view = LayoutInflater.from(context).inflate(R.layout.collapsible_exercise_view, this, true);
        mExpandLayout = (LinearLayout) view.findViewById(R.id.expand_layout);
        mWorkoutName = (TextView) view.findViewById(R.id.workout_name);
        mCalorie = (TextView) view.findViewById(R.id.calorie);
        mSave = (Button) view.findViewById(R.id.save);
        mTimeEditText  = (EditText) view.findViewById(R.id.time);
        mExpandIcon = (ImageView) view.findViewById(R.id.expand_icon);


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mExpandIcon.setImageTintList(AppCompatResources.getColorStateList(context,
                    R.color.collapsing_section));
        }

        // One transition object is shared by every toggle; only its duration changes, 300 ms to
        // open and 200 ms to close.
        final Transition transition = TransitionInflater.from(getContext()).inflateTransition(R.transition.info_card_toggle);
        View.OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                transition.setDuration(mExpanded ? 300L : 200L);
                // The delayed transition must start before the visibility changes so the parent
                // animates the card's new height and any siblings it pushes.
                TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), transition);

                mExpandLayout.setVisibility(mExpanded ? View.VISIBLE
                        : View.GONE);
                mExpandIcon.setRotation(mExpanded ? 180f : 0f);
                // The activated state lets state-list resources on the icon and calorie text
                // restyle them while the card is expanded.
                mExpandIcon.setActivated(mExpanded);
                mCalorie.setActivated(mExpanded);
            }
        };

        mWorkoutName.setOnClickListener(listener);
        mSave.setOnClickListener(v -> {
            addExercise();
        });
    }

    private void addExercise() {
        // A new repository is built on every save from the injected API, database and DAO, so
        // injection must have run first.
        mExerciseRepository = new ExerciseRepository(mApiInterface, mAppDatabase, mStepsDao);

        // An empty or non-numeric time field is ignored, and nothing is inserted.
        int time;
        try {
            time  = Integer.parseInt(mTimeEditText.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // The calorie stored is the hourly rate scaled by the minutes entered; for example 250 per
        // hour over 45 minutes gives 11250 / 60 = 187, the half dropped by integer division.
        StepsAndExerciseData exerciseData = new StepsAndExerciseData();
        exerciseData.setExerciseType("Workout");
        exerciseData.setDate(mSelectedDate);
        exerciseData.setExercise(mExerciseName);
        // time is in minutes; multiply before dividing so the per-minute rate is not truncated
        exerciseData.setCalorie((mCalorieOfWorkoutPerHour * time) / 60);
        exerciseData.setDuration(time);
        mExerciseRepository.insertStepsData(exerciseData);
    }

    public void setContent(String date, String exercise, String calorie){
        mExerciseName = exercise;
        // calorie must be a whole-number string: parseInt throws NumberFormatException on anything
        // else, and by then only the exercise name has been stored.
        mCalorieOfWorkoutPerHour = Integer.parseInt(calorie);
        mSelectedDate = date;
        mWorkoutName.setText(exercise);
        mCalorie.setText(calorie);
    }

    /**
     * Sets the calorie text's accessibility description to the given title, a comma, and the
     * expanded or collapsed string for the current state.
     */
    private void setTitleContentDescription(String cardTitle) {
        Resources resources = getResources();
        mCalorie.setContentDescription(cardTitle + ", " + (mExpanded
                ? resources.getString(R.string.expanded) : resources.getString(R.string.collapsed)));
    }
}
