package scroll;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.jalrorex.healthydiet.adapters.BrowseWorkoutAdapter;
import com.jalrorex.healthydiet.fragments.BrowseExerciseFragment;

import java.util.List;

/**
 * Pages the built-in workout list of the browse screen: when the scroll view reaches its bottom
 * while no search filters the list, the next 50 workouts of the full list are appended, with the
 * calories of the same indexes.
 */
public class WorkoutScrollListener implements NestedScrollView.OnScrollChangeListener {
    private static final int PAGE_SIZE = 50;

    public final BrowseExerciseFragment fragment;
    public final List<Integer> calories;
    public final BrowseWorkoutAdapter adapter;

    public WorkoutScrollListener(BrowseExerciseFragment fragment, List<Integer> calories, BrowseWorkoutAdapter adapter) {
        this.fragment = fragment;
        this.calories = calories;
        this.adapter = adapter;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View content = v.getChildAt(0);
        if (fragment.isFiltering || content == null
                || scrollY < content.getMeasuredHeight() - v.getMeasuredHeight()) {
            return;
        }
        int start = fragment.workoutNames.size();
        int end = Math.min(start + PAGE_SIZE, fragment.allWorkoutNames.size());
        if (start < end) {
            fragment.workoutNames.addAll(fragment.allWorkoutNames.subList(start, end));
            fragment.calorieValues.addAll(calories.subList(start, end));
            adapter.notifyItemRangeInserted(start, end - start);
        }
    }
}
