/*
 * Shows a searchable list of workouts with their calories, plus the user's custom activities, and
 * opens ExerciseAddActivity for the row that was tapped. onCreateView sets up both RecyclerViews,
 * the search box and the buttons, then calls loadWorkouts. loadWorkouts reads names from a string
 * array and calories from ValueTable.VALUES off the main thread and shows the first 50. Names and
 * calories are paired by index throughout. A query of two or more characters swaps in a filtered
 * adapter; a shorter one restores the lists and reloads them. showFoods, the
 * FoodPresenter.FoodView callback, fills the custom-activity list.
 */
package com.jalrorex.healthydiet.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.ClickActionListener;
import com.jalrorex.healthydiet.activities.ExerciseAddActivity;
import com.jalrorex.healthydiet.adapters.WorkoutAdapter;
import com.jalrorex.healthydiet.adapters.BrowseWorkoutAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.RecipeClickListener;
import com.jalrorex.healthydiet.helpers.ThumbnailClickListener;
import com.jalrorex.healthydiet.presentar.FoodPresenter;
import com.jalrorex.healthydiet.presentar.LoadActivitiesCallable;
import com.jalrorex.healthydiet.presentar.LoadActivitiesObserver;
import com.jalrorex.healthydiet.utils.ProgressBarHandler;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import com.jalrorex.healthydiet.utils.ValueTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.click.ClickRouter;
import app.nutrition.ActivityItem;
import app.nutrition.WorkoutData;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import scroll.WorkoutScrollListener;

public class BrowseExerciseFragment extends Fragment implements RecipeClickListener, FoodPresenter.FoodView, ThumbnailClickListener {
    public static final int defaultIndex = 0;
    /**
     * Read from the "is_track_activated" intent extra and false when that extra is absent.
     */
    public boolean isTrackActivated = false;
    public FoodPresenter presenter;
    public View rootView = null;
    public ProgressBarHandler progressHelper;
    public EditText searchField;
    /**
     * Holds every name from R.array.exercise_array. ValueTable.VALUES holds the calorie at the
     * same index, and the search depends on that pairing.
     */
    public List<String> allWorkoutNames;
    /**
     * Holds the names shown in the unfiltered list, together with calorieValues below. onItemClick
     * reads both lists by row position.
     */
    public ArrayList<String> workoutNames;
    public ArrayList<Integer> calorieValues;
    /**
     * True while a query of two or more characters has matches. It is reset when the query drops
     * below two characters.
     */
    public boolean isFiltering = false;
    public TextView myExerciseLabel;
    public List<ActivityItem> customActivityList;
    /**
     * Set only when names are loaded and a long enough query runs: true on a match, false on none.
     * Short queries leave it unchanged.
     */
    public boolean isSearching;
    public RecyclerView customWorkoutRecyclerView;
    public RecyclerView workoutRecyclerView;
    public NestedScrollView nestedScrollView;
    /**
     * The "tag" intent extra, passed on unchanged to ExerciseAddActivity.
     */
    public String tag;

    /**
     * Shows the progress bar, builds WorkoutData on an io thread and handles the result on the
     * main thread. Each successful call installs a new workout adapter and scroll listener and
     * also starts a fresh custom-activity load through the presenter. The search box calls it
     * again every time the query falls below two characters.
     */
    public final void loadWorkouts() {
        this.progressHelper.show(requireActivity());
        Observable.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                BrowseExerciseFragment fragment = BrowseExerciseFragment.this;
                Objects.requireNonNull(fragment);
                WorkoutData workoutData = new WorkoutData();
                List<String> workoutNameList = Arrays.asList(fragment.getResources().getStringArray(R.array.exercise_array));
                // The calories come from a fixed table rather than a resource and match the names
                // purely by position.
                List<Integer> caloriesList = Arrays.asList(ValueTable.VALUES);

                workoutData.setWorkoutNameList(workoutNameList);
                workoutData.setCaloriesList(caloriesList);
                return workoutData;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {

            @Override
            public void onNext(Object workoutData) {
                // The spinner is hidden here; the custom-activity load started next runs without
                // it.
                BrowseExerciseFragment.this.progressHelper.hide();
                FoodPresenter presenter = BrowseExerciseFragment.this.presenter;
                Observable.fromCallable(new LoadActivitiesCallable(presenter)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadActivitiesObserver(presenter));
                BrowseExerciseFragment.this.allWorkoutNames = ((WorkoutData) workoutData).getWorkoutNameList();
                List<Integer> list = ((WorkoutData) workoutData).getCaloriesList();
                BrowseExerciseFragment.this.workoutNames = new ArrayList<String>();
                // The first 50 names and calories are copied into new ArrayLists instead of being
                // kept as subList views of the source lists.
                BrowseExerciseFragment.this.workoutNames.addAll(allWorkoutNames.subList(0, 50));
                BrowseExerciseFragment.this.calorieValues = new ArrayList<Integer>();
                BrowseExerciseFragment.this.calorieValues.addAll(list.subList(0, 50));
                BrowseWorkoutAdapter browseWorkoutAdapter = new BrowseWorkoutAdapter(requireActivity(), new Date().toString(), workoutNames, calorieValues);
                // Row clicks come back to this fragment's onItemClick, whose positions index
                // workoutNames and calorieValues.
                browseWorkoutAdapter.helper = BrowseExerciseFragment.this;
                workoutRecyclerView.setAdapter(browseWorkoutAdapter);
                // The scroll listener receives the full calorie list and this adapter, not only
                // the first 50 entries.
                nestedScrollView.setOnScrollChangeListener(new WorkoutScrollListener(BrowseExerciseFragment.this, list, browseWorkoutAdapter));
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
                // Errors also hide the spinner. The toast is skipped when the fragment no longer
                // has a context.
                BrowseExerciseFragment.this.progressHelper.hide();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Could not load workouts.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.browse_fragment, null);
        this.requireActivity().getWindow().setStatusBarColor(this.getResources().getColor(R.color.cfast_orange));
        this.presenter = new FoodPresenter(ServiceLocator.getAppDatabase(requireActivity()));
        this.progressHelper = new ProgressBarHandler();
        ErrorReporter.installUncaughtHandler(requireActivity());
        com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("add_workout_screen", "");
        this.nestedScrollView = this.rootView.findViewById(R.id.nested_scroll_view);
        this.myExerciseLabel = this.rootView.findViewById(R.id.my_exercise_label);
        RelativeLayout relativeLayout = this.rootView.findViewById(R.id.steps_layout);
        this.searchField = this.rootView.findViewById(R.id.find_activities);
        this.requireActivity().getIntent().getBooleanExtra("is_from_workout", false);
        this.tag = this.requireActivity().getIntent().getStringExtra("tag");
        this.isTrackActivated = this.requireActivity().getIntent().getBooleanExtra("is_track_activated", false);
        this.customWorkoutRecyclerView = this.rootView.findViewById(R.id.custom_workout_recycler_view);
        this.customWorkoutRecyclerView.setHasFixedSize(false);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 1, false);
        this.customWorkoutRecyclerView.setLayoutManager(layoutManager);
        this.customWorkoutRecyclerView.addItemDecoration(new ExerciseItemDecoration(this, this.requireContext(), 1));
        this.customWorkoutRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Registers this fragment as the presenter's FoodView before loadWorkouts starts any load.
        this.presenter.view = this;
        this.workoutRecyclerView = this.rootView.findViewById(R.id.workout_recycler_view);
        this.workoutRecyclerView.setHasFixedSize(false);
        LinearLayoutManager workoutLayoutManager = new LinearLayoutManager(requireContext(), 1, false);
        this.workoutRecyclerView.setLayoutManager(workoutLayoutManager);
        this.workoutRecyclerView.addItemDecoration(new ListDividerDecoration(this, this.requireContext(), 1));
        this.workoutRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.rootView.findViewById(R.id.create_new_acctivity).setOnClickListener(new ClickRouter(this, 27));
        this.rootView.findViewById(R.id.add_custom_food).setOnClickListener(new ClickActionListener(this, 17));
        // In this class, 0 is View.VISIBLE and 8 is View.GONE.
        this.searchField.setVisibility(0);
        this.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String query = searchField.getText().toString();
                // A query shorter than two characters, including an empty one, brings back the
                // default layout and reloads the unfiltered list, which replaces any filtered
                // adapter.
                if (query.isEmpty() || query.length() < 2) {
                    BrowseExerciseFragment.this.isFiltering = false;
                    BrowseExerciseFragment.this.workoutRecyclerView.setVisibility(0);
                    BrowseExerciseFragment.this.customWorkoutRecyclerView.setVisibility(0);
                    BrowseExerciseFragment.this.rootView.findViewById(R.id.workout_and_activity_label).setVisibility(0);
                    BrowseExerciseFragment.this.rootView.findViewById(R.id.place_holder_layout).setVisibility(8);
                    BrowseExerciseFragment.this.loadWorkouts();
                } else {
                    // While the first load is still running, allWorkoutNames is null, so typing
                    // only reaches the isSearching check below.
                    if (allWorkoutNames != null) {
                        com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("searching_exercise", "searching_exercise");
                        ArrayList<String> searchedWorkoutNames = new ArrayList();
                        ArrayList<Integer> calories = new ArrayList();
                        for (int i = 0; i < allWorkoutNames.size(); i++) {
                            // Case-insensitive substring match. The calorie is taken at the same
                            // index i so each name stays with its own calorie.
                            if (allWorkoutNames.get(i).toLowerCase().contains(query.toLowerCase())) {
                                searchedWorkoutNames.add(allWorkoutNames.get(i));
                                calories.add(ValueTable.VALUES[i]);
                            }
                        }
                        // With no match, both lists and their labels are hidden and the
                        // placeholder is shown.
                        if (searchedWorkoutNames.size() <= 0) {
                            BrowseExerciseFragment.this.isSearching = false;
                            BrowseExerciseFragment.this.workoutRecyclerView.setVisibility(8);
                            BrowseExerciseFragment.this.rootView.findViewById(R.id.workout_and_activity_label).setVisibility(8);
                            BrowseExerciseFragment.this.customWorkoutRecyclerView.setVisibility(8);
                            BrowseExerciseFragment.this.rootView.findViewById(R.id.my_exercise_label).setVisibility(8);
                            BrowseExerciseFragment.this.rootView.findViewById(R.id.place_holder_layout).setVisibility(0);
                        } else {
                            BrowseExerciseFragment.this.isSearching = true;
                            BrowseExerciseFragment.this.isFiltering = true;
                            BrowseExerciseFragment.this.workoutRecyclerView.setVisibility(0);
                            BrowseExerciseFragment.this.rootView.findViewById(R.id.workout_and_activity_label).setVisibility(0);
                            BrowseExerciseFragment.this.rootView.findViewById(R.id.place_holder_layout).setVisibility(8);
                            String[] names = searchedWorkoutNames.toArray(new String[searchedWorkoutNames.size()]);
                            Integer[] cals = calories.toArray(new Integer[calories.size()]);
                            List listName = Arrays.asList(searchedWorkoutNames.toArray(new String[searchedWorkoutNames.size()]));
                            List listCal = Arrays.asList(cals);
                            BrowseWorkoutAdapter workoutAdapter = new BrowseWorkoutAdapter(requireActivity(), new Date().toString(), listName, listCal);
                            // Filtered rows use WorkoutItemClickListener with the filtered lists,
                            // so a click maps to the filtered position and not to workoutNames.
                            workoutAdapter.helper = new WorkoutItemClickListener(BrowseExerciseFragment.this, listName, listCal);
                            workoutRecyclerView.setAdapter(workoutAdapter);
                        }
                    }
                    // isSearching can still be true from an earlier search when this query ran
                    // against unloaded names.
                    if (isSearching) {
                        BrowseExerciseFragment.this.rootView.findViewById(R.id.place_holder_layout).setVisibility(8);
                    }
                }
            }
        });
        this.rootView.findViewById(R.id.suggest_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(BrowseExerciseFragment.this.requireActivity());
                View dialogView = ((LayoutInflater) requireActivity().getSystemService("layout_inflater")).inflate(R.layout.suggest_custom_activity, null);
                EditText editText = dialogView.findViewById(R.id.suggest_activity_edittext);
                Button noButton = dialogView.findViewById(R.id.no);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();
                noButton.setOnClickListener(new com.jalrorex.healthydiet.fragments.ClickActionListener(BrowseExerciseFragment.this, editText, dialog, 0));
                dialog.show();
            }
        });
        // This is the first load; clearing the search box triggers later ones.
        loadWorkouts();
        return rootView;
    }

    @Override
    public void onActionDone(int type) {
    }

    @Override
    public void onItemClick(View view, int position, ImageView imageView) {
        // A new intent is built here, so only the extras set below reach ExerciseAddActivity and
        // none of the host activity's extras are copied.
        Intent intent = new Intent(requireActivity(), ExerciseAddActivity.class);
        intent.setClass(requireActivity(), ExerciseAddActivity.class);
        intent.putExtra("is_exercise_viewed", false);
        intent.putExtra("workout_name", this.workoutNames.get(position));
        // The calorie is sent as a float, the same as in onThumbnailClick.
        intent.putExtra("workout_calorie", (float) this.calorieValues.get(position).intValue());
        intent.putExtra("tag", this.tag);
        startActivity(intent, null);
    }

    @Override
    public void showFoods(List list) {
        this.customActivityList = list;
        // With no custom activities, only the label is hidden; the recycler keeps whatever adapter
        // it already had.
        if (list.size() == 0) {
            this.myExerciseLabel.setVisibility(8);
            return;
        }
        this.myExerciseLabel.setVisibility(0);
        WorkoutAdapter workoutAdapter = new WorkoutAdapter(requireActivity(), this.customActivityList);
        // Clicks on custom rows go to onThumbnailClick, which indexes customActivityList by
        // position.
        workoutAdapter.helper = this;
        customWorkoutRecyclerView.setAdapter(workoutAdapter);
    }

    @Override
    public void onThumbnailClick(View view, int position, ImageView imageView) {
        // Unlike onItemClick, this reuses the host activity's own intent. The extras already on it
        // go along to ExerciseAddActivity, and setClass and putExtra change that same object.
        Intent intent = this.requireActivity().getIntent();
        intent.setClass(requireActivity(), ExerciseAddActivity.class);
        intent.putExtra("workout_name", this.customActivityList.get(position).getActivity());
        intent.putExtra("workout_calorie", (float) this.customActivityList.get(position).getCaloriePerHour());
        intent.putExtra("tag", this.tag);
        startActivity(intent, null);
    }
}
