/*
 * Lets the user pick an exercise to log, then opens ExerciseAddActivity with the exercise name, a
 * calorie value and the date tag received in this screen's intent. A segmented control switches
 * between two views. One shows recent exercises read from the DAO. The other shows the full
 * built-in list, which is loaded on an IO thread, shown 50 rows at first and extended as the
 * scroll view reaches its bottom. Typing two or more characters filters the built-in list, and
 * custom exercises arrive from the injected presenter through dataFetched. The built-in names and
 * calories are used as parallel lists, so `allWorkoutNames`, `itemList`, `kclList` and
 * `Constants.Exercise.CAL_VAL` must stay index-aligned, and search does nothing until the full
 * list has loaded once. A dialog also lets the user submit an activity name to a Firestore
 * collection.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.CustomWorkoutAdapter;
import com.jalrorex.healthydiet.adapters.RecentExerciseAdapter;
import com.jalrorex.healthydiet.adapters.WorkoutRecyclerViewAdapter;
import com.jalrorex.healthydiet.dao.RecentExerciseDao;
import com.jalrorex.healthydiet.helpers.CircularRevealHandler;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.CustomFoodRecyclerViewClickListener;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.RecipeClickListener;
import com.jalrorex.healthydiet.model.CustomActivity;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.model.WorkoutModal;
import com.jalrorex.healthydiet.presentar.CustomExercisePresenter;
import com.jalrorex.healthydiet.utils.Constants;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener for built-in rows, the view the presenter reports custom exercises
 * to, and the click listener for custom-exercise rows; the injected fields must be populated
 * before onCreate uses them.
 */
public class AddWorkoutActivity extends AppCompatActivity implements ClickListener, CustomExercisePresenter.CustomDataView<CustomActivity>, CustomFoodRecyclerViewClickListener {

    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this );

    private Toolbar mSearchtoolBar;
    private RelativeLayout mStepsLayout;
    @Inject
    CustomExercisePresenter mCustomExercisePresenter;
    private CircularRevealHandler mCircularRevealHandler;
    private EditText mFindDataEditText;
    private RecyclerView workoutRecyclerView;
    private RecyclerView mRecyclerViewCustomData;
    private RecyclerView mRecentExerciseRecyclerView;
    /**
     * Set by each search that runs; read after the search call to decide whether the placeholder
     * is hidden.
     */
    private boolean isExerciseFound;
    private ConstraintLayout mConstraintLayout ;
    private String[] exerciseArrayInString;
    /**
     * Read from the launching intent; nothing in this class branches on it.
     */
    private boolean mIsFromWorkout;
    private String mSelectedDate;
    private NestedScrollView mNestedScrollView;
    /**
     * Calories for the rows currently shown in the unfiltered list, kept index-aligned with
     * itemList and appended to in step with it by the scroll listener.
     */
    private ArrayList<Integer> kclList;
    /**
     * Names currently shown in the unfiltered list; starts with the first 50 built-in names and
     * grows as the user scrolls.
     */
    private ArrayList<String> itemList;
    /**
     * Custom exercises from the last dataFetched call; null until the presenter first reports,
     * which is why the search guards it before reading its size.
     */
    private List<CustomActivity> customActivities;
    private TextView mMyExerciseLabel;
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;
    /**
     * Full built-in name list, set on the main thread once the background load finishes; null
     * before that, and search returns early in that case.
     */
    private List<String> allWorkoutNames;
    private LinearLayoutManager linearLayoutManagerExercise;
    private Object recentExercsise;
    /**
     * Gate for the scroll pager. A successful search sets it true so scrolling cannot append
     * unfiltered rows under filtered results, and clearing the search or switching tabs sets it
     * back to false.
     */
    private boolean isLoading = false;


    @Inject
    public RecentExerciseDao mRecentExerciseDao;

    /**
     * Wires views and listeners, reads the launch extras, and starts loading recent exercises; the
     * full list is loaded only when the second tab is chosen or the search text is cleared.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation never recreates the activity and the in-memory
        // list state survives.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.add_workout_alternet);

        // Installed before any other work so that failures in the rest of setup reach the custom
        // handler.
        MyExceptionHandler.applyException(this );

        FireBaseAnalyticsHandler.logEvent("add_workout_screen","");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.cfast_orange));
        }

        mSearchtoolBar = (Toolbar) findViewById(R.id.toolbar);
        mSearchtoolBar.setTitle(getResources().getString(R.string.add_workout));
        mSearchtoolBar.setBackgroundColor(getResources().getColor(R.color.cfast_orange));

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mNestedScrollView = (NestedScrollView) findViewById(R.id.nested_scroll_view);

        setSupportActionBar(mSearchtoolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mMyExerciseLabel = (TextView) findViewById(R.id.my_exercise_label);
        mStepsLayout = (RelativeLayout) findViewById(R.id.steps_layout);
        mFindDataEditText = (EditText) findViewById(R.id.find_activities);
        mIsFromWorkout = getIntent().getBooleanExtra("is_from_workout",false );
        // Date tag passed through unchanged to every ExerciseAddActivity launch; it may be null if
        // the caller did not supply it.
        mSelectedDate = getIntent().getStringExtra("tag" );
        // Both branches of the searched-row click open the same activity, so this flag does not
        // currently change the destination.
        mIsTrackActivated = getIntent().getBooleanExtra("is_track_activated",false );
        mRecentExerciseRecyclerView = (RecyclerView) findViewById(R.id.recent_exercise_recycler_view);
        mRecyclerViewCustomData = (RecyclerView) findViewById(R.id.custom_workout_recycler_view);
        // Custom and recent lists get a layout manager and animator now; their adapters are
        // attached later, when data arrives.
        setUpRecyclerView(mRecyclerViewCustomData,this );
        setUpRecyclerViewForRecent(mRecentExerciseRecyclerView, this );
        // Registers this activity as the presenter's view before getAllData is ever called, so
        // dataFetched has somewhere to deliver results.
        mCustomExercisePresenter.setCustomDataView(AddWorkoutActivity.this);

        workoutRecyclerView = (RecyclerView) findViewById(R.id.workout_recycler_view);
        setUpRecyclerViewForAll(workoutRecyclerView,this );




        // Both the create-new button and the add-custom button open the same custom-exercise
        // screen and log the same analytics event.
        findViewById(R.id.create_new_acctivity).setOnClickListener(view -> {
            FireBaseAnalyticsHandler.logEvent("add_custom_activity_btn_clicked","" );
            startActivity(new Intent(this , AddCustomExerciseActivity.class));
        });

        findViewById(R.id.add_custom_food).setOnClickListener(view -> {
            FireBaseAnalyticsHandler.logEvent("add_custom_activity_btn_clicked","" );
            startActivity(new Intent(this , AddCustomExerciseActivity.class));
        });

        mSearchtoolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        // The search field starts hidden because position 0, the recent tab, is the initial view.
        mFindDataEditText.setVisibility( View.GONE );


        LinearLayout allExerciseLayout = findViewById(R.id.all_exercise_layout );
        LinearLayout recentExerciseLayout = findViewById(R.id.recent_exercise_layout );

        SegmentedButtonGroup segmentedButtonGroup = findViewById(R.id.buttonGroup_roundSelectedButton_exercise );
        segmentedButtonGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                // Position 0 shows recent exercises and hides search. Any other position reloads
                // the full list, resets the pager gate and reveals the search field.
                if (position == 0){
                    allExerciseLayout.setVisibility(View.GONE);
                    recentExerciseLayout.setVisibility(View.VISIBLE );
                    mFindDataEditText.setVisibility( View.GONE );
                }else {
                    isLoading = false;
                    updateAllWorkoutRecyclerView();
                    recentExerciseLayout.setVisibility(View.GONE);
                    allExerciseLayout.setVisibility(View.VISIBLE );
                    mFindDataEditText.setVisibility( View.VISIBLE);
                }
            }
        });

        // Recent exercises load immediately, because the recent tab is the one shown first.
        getRecentExercsise();


        mFindDataEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String inputText = mFindDataEditText.getText().toString();
                // Queries shorter than two characters reset to the full list. For example, "r"
                // reloads all rows, while "ru" filters them.
                if (!inputText.isEmpty() && inputText.length() >= 2 ){
                    searchToFatLossExcercises(inputText);
                    if (isExerciseFound) {
                        findViewById(R.id.place_holder_layout).setVisibility(View.GONE);
                    }
                }else {
                    // Restores every section a failed search may have hidden, then rebuilds the
                    // paged list from its first 50 rows.
                    isLoading = false;
                    workoutRecyclerView.setVisibility(View.VISIBLE);
                    mRecyclerViewCustomData.setVisibility(View.VISIBLE);
                    findViewById(R.id.workout_and_activity_label).setVisibility(View.VISIBLE);
                    findViewById(R.id.place_holder_layout).setVisibility(View.GONE);
                    updateAllWorkoutRecyclerView();
                }
            }
        });

        // Opens the dialog for suggesting a new activity name.
        findViewById(R.id.suggest_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                raiseDialogForDeleteDietPlan();
            }
        });



    }





    /**
     * Case-insensitive substring filter over every built-in name, not only the rows paged in so
     * far. Matches replace the adapter, and no match shows the placeholder.
     */
    private void searchToFatLossExcercises(String query) {

        // Null until updateAllWorkoutRecyclerView has delivered its first result, so typing before
        // then has no effect.
        if (allWorkoutNames != null) {

            FireBaseAnalyticsHandler.logEvent("searching_exercise","searching_exercise" );

            List<String> names = new ArrayList<>();
            List<Integer> calList = new ArrayList<>();
            // Index i selects both the name and CAL_VAL[i], which assumes the string array and the
            // calorie array have the same order and length. For example, if "Running" sits at
            // index 7, its calories come from CAL_VAL[7].
            for (int i = 0; i < allWorkoutNames.size(); i++) {
                if (allWorkoutNames.get(i).toLowerCase().contains(query.toLowerCase())) {
                    names.add(allWorkoutNames.get(i));
                    calList.add(Constants.Exercise.CAL_VAL[i]);
                }
            }
            if (names.size() > 0) {
                isExerciseFound = true;
                // Blocks the scroll pager while filtered results are shown.
                isLoading = true;
                workoutRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerViewCustomData.setVisibility(View.VISIBLE);
                // The custom-exercise label is shown only if at least one custom exercise has been
                // fetched.
                mMyExerciseLabel.setVisibility(customActivities != null && customActivities.size() > 0 ? View.VISIBLE : View.GONE);
                findViewById(R.id.workout_and_activity_label).setVisibility(View.VISIBLE);
                findViewById(R.id.place_holder_layout).setVisibility(View.GONE);

                exerciseArrayInString = new String[names.size()];
                exerciseArrayInString = names.toArray(exerciseArrayInString);

                Integer[] arr = new Integer[calList.size()];
                arr = calList.toArray(arr);



                // Fixed-size lists captured by the click listener below, so a position maps back
                // to the match list of this particular search.
                String[] arrayString = new String[names.size()];
                List<String> arrayName = Arrays.asList(names.toArray(arrayString));
                List<Integer> arrayKcl = Arrays.asList(arr);


                // Takes the current date string together with the parallel name and calorie lists.
                WorkoutRecyclerViewAdapter workoutRecyclerViewAdapter = new WorkoutRecyclerViewAdapter(AddWorkoutActivity.this, new Date().toString(), arrayName, arrayKcl);
                workoutRecyclerViewAdapter.setClickListener(new ClickListener() {
                    @Override
                    public void itemClicked(View view, int position, ImageView imageView) {

                        // Reuses the intent that launched this screen and retargets it, so the
                        // original extras travel on alongside the ones added here.
                        Intent mMyIntent = getIntent();
                        if (mIsTrackActivated) {
                            mMyIntent.setClass(getApplicationContext(), ExerciseAddActivity.class);
                        } else {
                            mMyIntent.setClass(getApplicationContext(), ExerciseAddActivity.class);
                        }

                        FireBaseAnalyticsHandler.logEvent("workout_activity_clicked", "");

                        mMyIntent.putExtra("workout_name", arrayName.get(position));

                        String selectedExerciseName =  arrayName.get(position);
                        getIndexOfSelectedExercise(selectedExerciseName);

                        // The calorie value is sent as a float, and ExerciseAddActivity receives
                        // it under the key "workout_calorie".
                        mMyIntent.putExtra("workout_calorie", (float) arrayKcl.get(position));
                        mMyIntent.putExtra("tag", mSelectedDate);

                        startActivity(mMyIntent);
                    }
                });

                workoutRecyclerView.setAdapter(workoutRecyclerViewAdapter);
            } else {
                isExerciseFound = false;
                workoutRecyclerView.setVisibility(View.GONE);
                findViewById(R.id.workout_and_activity_label).setVisibility(View.GONE);
                mRecyclerViewCustomData.setVisibility(View.GONE);
                findViewById(R.id.my_exercise_label).setVisibility(View.GONE);
                findViewById(R.id.place_holder_layout).setVisibility(View.VISIBLE);
            }
        }
    }

    private String[] getFatLossWorkouts() {
        String[] fatLossWorkouts = getResources().getStringArray(R.array.fatloss_workout_array);
        return fatLossWorkouts;
    }

    /**
     * Builds the full catalogue from the exercise string array and the CAL_VAL constant array,
     * keeping their index pairing.
     */
    private WorkoutModal getAllWorkouts() {
        WorkoutModal workoutModal = new WorkoutModal();

        List<String> request = Arrays.asList(getResources().getStringArray(R.array.exercise_array));
        List<Integer> result = Arrays.asList(Constants.Exercise.CAL_VAL);

        workoutModal.setWorkoutNameList(request);
        workoutModal.setCaloriesList(result);

        return workoutModal;
    }


    /**
     * Shows a progress dialog, builds the catalogue off the main thread, then shows its first 50
     * rows and installs a bottom-of-scroll pager.
     */
    private void updateAllWorkoutRecyclerView() {


        mProgressDialogHandler.showProgressDialog(AddWorkoutActivity.this );

        // The catalogue is built on an IO thread and delivered to the main thread, so every view
        // and field update in onNext runs on the UI thread.
        Single.fromCallable(new Callable<WorkoutModal>() {
            @Override
            public WorkoutModal call() throws Exception {
                return getAllWorkouts();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<WorkoutModal>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WorkoutModal workoutModal) {


                        // Custom exercises are requested only after the built-in list is ready;
                        // the presenter answers through dataFetched.
                        mProgressDialogHandler.dismissDialog();
                        mCustomExercisePresenter.getAllData();

                        List<String> request = workoutModal.getWorkoutNameList();
                        // Published here for the search filter and the pager, both of which read
                        // it later on the main thread.
                        allWorkoutNames = request;
                        List<Integer> result = workoutModal.getCaloriesList();

                        itemList = new ArrayList<>();
                        // The first page is 50 rows, so the catalogue must hold at least 50
                        // entries or subList throws.
                        itemList.addAll(request.subList(0, 50));
                        kclList = new ArrayList<>();
                        kclList.addAll(result.subList(0, 50));


                         // Fresh copies, so the pager's later additions change these lists without
                         // touching the catalogue.
                         WorkoutRecyclerViewAdapter workoutRecyclerViewAdapter = new WorkoutRecyclerViewAdapter(AddWorkoutActivity.this, new Date().toString(), itemList, kclList);

                        // Unfiltered rows report clicks to this activity's itemClicked, which
                        // indexes itemList and kclList.
                        workoutRecyclerViewAdapter.setClickListener(AddWorkoutActivity.this);
                        workoutRecyclerView.setAdapter(workoutRecyclerViewAdapter);

                        // Loads the next part of the list once the bottom is reached
                        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {


                            // The scroll view's last child is its content; the check skips the
                            // case where it has no children.
                            if (v.getChildAt(v.getChildCount() - 1) != null) {
                                // Bottom detection: the scroll offset has reached content height
                                // minus viewport height, for example 3000 - 1200 = 1800, and the
                                // scroll is moving downward, so upward scrolls at the bottom do
                                // not page.
                                if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                                        scrollY > oldScrollY) {

                                    if (!isLoading) {
                                        isLoading = true;

                                        // When more than 30 names remain, the next batch of rows
                                        // is appended; otherwise the remaining tail is appended in
                                        // one step.
                                        if (allWorkoutNames.size() - itemList.size() > 30 && result.size() - itemList.size() > 30) {
                                            List<String> subListForName = allWorkoutNames.subList( itemList.size(), itemList.size() + 30 - 1);
                                            List<Integer> subListForCal = result.subList( itemList.size(), itemList.size() + 30 - 1);
                                            itemList.addAll(subListForName);
                                            kclList.addAll(subListForCal);
                                            CharSequence text = "Loading more data, please wait";
                                            int duration = Toast.LENGTH_LONG;
                                            Toast toast = Toast.makeText(getApplicationContext(), text, duration);
                                            toast.show();
                                            // The adapter holds the same list objects that were
                                            // appended to, so a data-set notification is enough to
                                            // show the new rows.
                                            workoutRecyclerViewAdapter.notifyDataSetChanged();
                                            isLoading = false;

                                        } else {
                                            // Appends exactly the rows not yet shown. For example,
                                            // with 120 names and 100 shown, the 20 names at
                                            // indices 100 to 119 are added.
                                            int diffrence = allWorkoutNames.size() - itemList.size();
                                            List<String> subListForName = allWorkoutNames.subList( itemList.size(), itemList.size() + diffrence);
                                            List<Integer> subListForCal = result.subList( itemList.size(), itemList.size() + diffrence);
                                            itemList.addAll(subListForName);
                                            kclList.addAll(subListForCal);
                                            CharSequence text = "Loading more data, Please wait";
                                            int duration = Toast.LENGTH_LONG;
                                            Toast toast = Toast.makeText(getApplicationContext(), text, duration);
                                            toast.show();
                                            workoutRecyclerViewAdapter.notifyDataSetChanged();
                                            isLoading = false;

                                        }

                                    }
                                }
                            }


                        });
                    }
                });

    }


    /**
     * The overridden onDraw leaves the divider decoration drawing nothing, so the list shows no
     * dividers.
     */
    public void setUpRecyclerView(RecyclerView workoutRecyclerView, Context context) {
        workoutRecyclerView.setHasFixedSize(false);
        workoutRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        workoutRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        });
        workoutRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setUpRecyclerViewForRecent(RecyclerView workoutRecyclerView, Context context) {
        workoutRecyclerView.setHasFixedSize(false);
        workoutRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        workoutRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        });
        workoutRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setUpRecyclerViewForAll(RecyclerView workoutRecyclerView, Context context) {
        workoutRecyclerView.setHasFixedSize(false);
        // The all-exercise layout manager is kept in a field, unlike the other two setup methods.
        linearLayoutManagerExercise = new LinearLayoutManager(context);
        workoutRecyclerView.setLayoutManager(linearLayoutManagerExercise);
        workoutRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        });
        workoutRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Handles clicks on unfiltered rows only; position indexes the paged itemList and kclList.
     */
    @Override
    public void itemClicked(View view, int position, ImageView imageView) {


        // Starts a fresh intent, unlike the searched-row and custom-row paths, so no extras from
        // the launching intent are carried over.
        Intent mMyIntent = new Intent(getApplicationContext(), ExerciseAddActivity.class);
        mMyIntent.setClass(getApplicationContext(), ExerciseAddActivity.class);
        mMyIntent.putExtra("is_exercise_viewed",false);
        mMyIntent.putExtra("workout_name", itemList.get(position));
        mMyIntent.putExtra("workout_calorie", (float) kclList.get(position));
        mMyIntent.putExtra("tag", mSelectedDate);
        startActivity(mMyIntent);
    }

    private boolean mOld = true;

    private ConstraintSet mConstraintSet1 = new ConstraintSet();
    private ConstraintSet mConstraintSet2 = new ConstraintSet();

    private MenuItem mItemSearch;
    private Menu mSearchMenu;
    private boolean mIsTrackActivated = false;


    /**
     * Linear scan of the exercise string array for an exact, case-sensitive match.
     */
    private int getIndexOfSelectedExercise(String selectedExercise) {
        String[] exerciseArray = getResources().getStringArray(R.array.exercise_array);
        for (int exIndex = 0; exIndex < exerciseArray.length; exIndex++) {
            if (exerciseArray[exIndex].equals(selectedExercise)) {
                return exIndex;
            }
        }
        // A missing name yields 0, which is the same as the first entry's index.
        return 0;
    }


    private ProgressBar mProgressBar;

    /**
     * Called by the presenter after getAllData. The list must not be null, since its size is read
     * right away.
     */
    @Override
    public void dataFetched(List<CustomActivity> myList) {

        customActivities = myList;
        // An empty result hides the label and leaves any previously set adapter in place.
        if (customActivities.size() == 0) {
            mMyExerciseLabel.setVisibility(View.GONE);
        } else {
            mMyExerciseLabel.setVisibility(View.VISIBLE );
            CustomWorkoutAdapter customWorkoutAdapter = new CustomWorkoutAdapter(this, customActivities);
            customWorkoutAdapter.setClickListener(this);
            mRecyclerViewCustomData.setAdapter(customWorkoutAdapter);

        }
    }


    @Override
    public void message(int message) {

    }

    /**
     * Custom-row click. Calories come from the stored per-hour value and are sent as a float in
     * the same extra used for built-in rows.
     */
    @Override
    public void customFoodItemClicked(View view, int position, ImageView imageView) {
        // Like the searched-row path, this reuses and retargets the launching intent, so its
        // original extras travel on.
        Intent mMyIntent = getIntent();
        mMyIntent.setClass(AddWorkoutActivity.this, ExerciseAddActivity.class);
        mMyIntent.putExtra("workout_name", customActivities.get(position).getActivity());
        mMyIntent.putExtra("workout_calorie", (float) customActivities.get(position).getCaloriePerHour());
        mMyIntent.putExtra("tag", mSelectedDate);
        startActivity(mMyIntent);
    }



    /**
     * Wraps the base context with ViewPump so its inflation interceptors see every view this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    // Shows the dialog for suggesting a new activity
    private void raiseDialogForDeleteDietPlan() {

        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);

        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the dialog becomes the root of the view.
        View mView = layoutInflaterAndroid.inflate(R.layout.suggest_custom_activity, null);

        EditText activityNameEdittext = (EditText) mView.findViewById(R.id.suggest_activity_edittext);

        // The button with id "no" is the submit action of this dialog.
        Button noButton = (Button) mView.findViewById(R.id.no);

        alertDialog.setView(mView);

        final AlertDialog dialog = alertDialog.create();

        noButton.setOnClickListener(v -> {
            String activityName = activityNameEdittext.getText().toString();

            // An empty name keeps the dialog open and shows a toast. Any other text is submitted
            // and the dialog closes straight away, before the write completes.
            if (!activityName.equals("")) {
                suggestActivity(activityNameEdittext.getText().toString());
                dialog.dismiss();
            } else {
                CharSequence text = "Please enter activity name";
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(getApplicationContext(), text, duration);
                toast.show();
            }
        });


        dialog.show();

    }

    /**
     * Adds one document whose only field is the activity name. A success shows a toast, and a
     * failure is reported to Crashlytics with the error text as a custom key.
     */
    private void suggestActivity(String activityName) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        Map<String, Object> user = new HashMap<>();
        user.put("activity_name", activityName);

        // add() lets Firestore generate the document ID, which the success handler logs.
        db.collection("suggest_activity_db")
                .add(user)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        CharSequence text = "Your request has been submitted";
                        int duration = Toast.LENGTH_LONG;
                        Toast toast = Toast.makeText(getApplicationContext(), text, duration);
                        toast.show();
                        Log.d("tag", "DocumentSnapshot added with ID: " + documentReference.getId());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {

                        // The custom key carries the real exception text, while the recorded
                        // exception only carries a fixed message.
                        CustomKeysAndValues keysAndValues =
                                new CustomKeysAndValues.Builder()
                                        .putString("error", e.toString())
                                        .build();
                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.setCustomKeys(keysAndValues);
                        crashlytics.recordException(new RuntimeException("Suggest Activity Failed"));
                        Log.w("tag", "Error adding document", e);
                    }
                });
    }


    /**
     * Reads saved exercises from the DAO on an IO thread and shows them in the recent list, or the
     * placeholder when there are none.
     */
    public void getRecentExercsise() {

        Single.fromCallable(new Callable<List<StepsAndExerciseData>>() {
            @Override
            public List<StepsAndExerciseData> call() throws Exception {
                return mRecentExerciseDao.findSaved();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<StepsAndExerciseData>>() {
                    @Override
                    public void call(List<StepsAndExerciseData> stepsAndExerciseData) {

                        // A null or empty result shows the recent placeholder and leaves the
                        // recent list without an adapter.
                        if (stepsAndExerciseData != null && stepsAndExerciseData.size() > 0) {
                            findViewById(R.id.recent_place_holder_layout).setVisibility(View.GONE);
                            RecentExerciseAdapter recentExerciseAdapter = new RecentExerciseAdapter(AddWorkoutActivity.this, stepsAndExerciseData);

                            // The listener is set on the adapter's public field; position indexes
                            // the same list the adapter was built with.
                            recentExerciseAdapter.exerciseClickListener = new RecipeClickListener() {
                                @Override
                                public void onItemClick(View view, int position, ImageView imageView) {

                                    Bundle bundle = new Bundle();


                                    Intent mMyIntent = new Intent(getApplicationContext(), ExerciseAddActivity.class);
                                    mMyIntent.setClass(getApplicationContext(), ExerciseAddActivity.class);
                                    mMyIntent.putExtra("is_exercise_viewed", false);
                                    // The cast requires each StepsAndExerciseData to be
                                    // Serializable; the whole record is sent along with its
                                    // exercise name, and no calorie extra is added on this path.
                                    bundle.putSerializable("exercise_data", (Serializable) stepsAndExerciseData.get(position));
                                    bundle.putString("workout_name", stepsAndExerciseData.get(position).getExercise());

                                    mMyIntent.putExtra("tag", mSelectedDate);
                                    mMyIntent.putExtras(bundle);
                                    startActivity(mMyIntent);
                                }
                            };

                            mRecentExerciseRecyclerView.setAdapter(recentExerciseAdapter);
                        }else {
                            findViewById(R.id.recent_place_holder_layout).setVisibility(View.VISIBLE);
                        }





                    }
                });

    }


}
