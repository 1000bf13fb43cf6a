package app.callbacks;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.jalrorex.healthydiet.activities.AddFoodNewActivity;

import api.SearchUrlBuilder;

/**
 * One callback object for several screens; id picks what it does for target.
 * 11: the add-food search list (target AddFoodNewActivity) asks for its next page of results when
 * it is scrolled down to the bottom while the last page was a full one.
 */
public class MultiCallback implements NestedScrollView.OnScrollChangeListener {

    public final Object target;
    public final int id;

    public MultiCallback(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (id == 11) {
            AddFoodNewActivity activity = (AddFoodNewActivity) target;
            View last = v.getChildAt(v.getChildCount() - 1);
            if (last == null || scrollY <= oldScrollY || scrollY < last.getMeasuredHeight() - v.getMeasuredHeight()) {
                return;
            }
            // hasMoreResults is false after a full page; it is set here so that further scroll
            // events wait for the page asked for now.
            if (!activity.getHasMoreResults() && !activity.getLastQuery().isEmpty()) {
                activity.setHasMoreResults(true);
                activity.setPageNumber(activity.getPageNumber() + 1);
                activity.loadingMoreLabel.setVisibility(View.VISIBLE);
                try {
                    activity.presenter.searchFoods(new SearchUrlBuilder().buildSearchUrl(activity.getLastQuery(), activity.getPageNumber()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
