package callbacks;

import com.google.android.gms.tasks.OnFailureListener;
import com.jalrorex.healthydiet.fragments.BreakfastRecipeFragment;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;

/**
 * Failure listener of BreakfastRecipeFragment's lunch query. Like the other rows' listeners it
 * only logs the failure, with the exception text, and leaves the row as it was.
 */
public class DateConverter implements OnFailureListener {

    public final BreakfastRecipeFragment fragment;

    public DateConverter(BreakfastRecipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        FireBaseAnalyticsHandler.logEvent("lunch_recipe_failed", e.toString());
    }
}
