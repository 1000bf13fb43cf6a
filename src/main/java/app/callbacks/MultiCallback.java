package app.callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.NestedScrollView;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddFoodNewActivity;
import com.jalrorex.healthydiet.activities.AddMeasurementClickListener;
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;
import com.jalrorex.healthydiet.fasting.DailyFastingFragment;
import com.jalrorex.healthydiet.fasting.FastingModel;
import com.jalrorex.healthydiet.fasting.PlanAdapter;
import com.jalrorex.healthydiet.fasting.PlanDetailActivity;
import com.jalrorex.healthydiet.fragments.MealBreakupFragment;
import com.jalrorex.healthydiet.presentar.RecipePresenter;

import java.util.ArrayList;
import java.util.List;

import api.SearchUrlBuilder;
import app.nutrition.DailyMealSummary;
import rx.functions.Action1;

/**
 * One callback object for several screens; kind says which screen target is and which callback
 * is meant. 11: AddFoodNewActivity's result list loads the next page when scrolled to its end.
 * 14: DailyFastingFragment's beginner plans open the tapped plan. 15: holds a DashboardFragment
 * for the meal-saved listener. 16 and 19: the workout menu of HealthConnectFragment and
 * WorkoutAndActivityFragment asks for manually walked steps. 17: MealBreakupFragment's meal
 * distribution result fills its pie chart. 20: a recipe saved to the diary shows "added".
 */
public class MultiCallback implements NestedScrollView.OnScrollChangeListener, PlanAdapter.OnPlanClickListener,
        PopupMenu.OnMenuItemClickListener, Action1<Object> {

    public final Object target;
    public final int kind;

    public MultiCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AddFoodNewActivity activity = (AddFoodNewActivity) target;
        // A full page (hasMoreResults false) at the end of the list asks for the next page.
        boolean atEnd = scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
        if (atEnd && !activity.hasMoreResults && !activity.searchResults.isEmpty()) {
            activity.pageNumber++;
            activity.loadingMoreLabel.setVisibility(View.VISIBLE);
            try {
                activity.presenter.searchFoods(new SearchUrlBuilder()
                        .buildSearchUrl(activity.searchEditText.getText().toString(), activity.pageNumber));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPlanClick(int position) {
        DailyFastingFragment fragment = (DailyFastingFragment) target;
        FastingModel model = fragment.getBeginnerModels().get(String.valueOf(position));
        Intent intent = new Intent(fragment.requireActivity(), PlanDetailActivity.class);
        intent.putExtra("fastingmodel", model);
        fragment.startActivity(intent, null);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) target;
        View view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.manual_steps_dialog, null);
        EditText stepsInput = view.findViewById(R.id.manual_steps_input);
        AlertDialog dialog = new AlertDialog.Builder(fragment.requireContext()).setView(view).create();
        // AddMeasurementClickListener saves the steps for the screen: 5 for Health Connect, 8 for
        // the workout screen.
        int saveKind = kind == 16 ? 5 : 8;
        view.findViewById(R.id.manual_steps_save)
                .setOnClickListener(new AddMeasurementClickListener(fragment, stepsInput, dialog, saveKind));
        dialog.show();
        return true;
    }

    @Override
    public void call(Object result) {
        if (kind == 20) {
            RecipePresenter presenter = (RecipePresenter) target;
            if ((Long) result > 0) {
                ((RecipeDetailNewActivity) presenter.view).showStatusDialog(1);
            }
            return;
        }
        MealBreakupFragment fragment = (MealBreakupFragment) target;
        DailyMealSummary summary = (DailyMealSummary) result;
        if (summary.isBlank()) {
            fragment.pieChart.clear();
            return;
        }
        List<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(summary.getBreakfastPercentage(), "Breakfast"));
        entries.add(new PieEntry(summary.getLunchPercentage(), "Lunch"));
        entries.add(new PieEntry(summary.getSnackPercentage(), "Snacks"));
        entries.add(new PieEntry(summary.getDinnerPercentage(), "Dinner"));
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(Color.parseColor("#17e9bf"), Color.parseColor("#ffd123"),
                Color.parseColor("#42aff5"), Color.parseColor("#ff1e31"));
        fragment.pieChart.setData(new PieData(dataSet));
        fragment.pieChart.invalidate();
        fragment.dataLayout.setVisibility(View.VISIBLE);
    }
}
