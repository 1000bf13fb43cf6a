/*
 * The fragment keeps one Calendar for the shown day. The arrows shift it by whole days, and each
 * shift and each resume calls showDay. showDay rebuilds everything from scratch: the date label,
 * the section tag, the nutrient totals and the calorie line. The day's FoodDetail rows are read
 * through the injected dao within showDay itself, on the thread that called it. The goal is taken
 * from the stored preference, or from the fragment's arguments when that is 0.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.FoodNutrientModal;
import com.jalrorex.healthydiet.presentar.ExercisePresenter;
import com.jalrorex.healthydiet.presentar.MyFeedPresenter;
import com.jalrorex.healthydiet.presentar.NewMeasurementPreseneter;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.DateUtils;
import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils;
import com.jalrorex.healthydiet.widget.MainItemCustomView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * MainActivity's diary tab: the meal sections of MainItemCustomView for the chosen day (each
 * section loads its foods by the day's tag), the day's nutrient pages, and the calorie goal,
 * eaten and remaining. The arrows move between days.
 */
public class CalenderFragment extends Fragment implements Injectable {

    @Inject
    MyFeedPresenter myFeedPresenter;

    @Inject
    ExercisePresenter mExercisePresenter;

    @Inject
    NewMeasurementPreseneter mNewMeasurementPreseneter;

    @Inject
    FoodDetailDao mFoodDetailDao;

    /**
     * Starts at the moment the fragment is created. Only moveDays changes it afterwards.
     */
    private final Calendar mCalendar = Calendar.getInstance();
    private MainItemCustomView mMainItemCustomView;
    private TextView mDateText;
    private TextView mCalorieSummary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calender_fragment, container, false);
        mMainItemCustomView = view.findViewById(R.id.main_item_view);
        mDateText = view.findViewById(R.id.date_time);
        mCalorieSummary = view.findViewById(R.id.calorie_summary);
        view.findViewById(R.id.previous_day).setOnClickListener(v -> moveDays(-1));
        view.findViewById(R.id.next_day).setOnClickListener(v -> moveDays(1));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showDay();
    }

    /**
     * Calendar.add on DAY_OF_YEAR carries over month and year ends, so 31 December plus 1 gives 1
     * January of the next year.
     */
    private void moveDays(int days) {
        mCalendar.add(Calendar.DAY_OF_YEAR, days);
        showDay();
    }

    private void showDay() {
        // The yyyy-MM-dd string is the key for both the section tag and the dao lookup. The label
        // uses DateUtils' display format instead.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(mCalendar.getTime());
        mDateText.setText(DateUtils.dateFormat(mCalendar.getTime()));
        mMainItemCustomView.setTagForView(date);

        List<FoodDetail> foods = mFoodDetailDao.findFoodByDateWiseItems(date);
        GetTotalNutritionDataUtils totals = new GetTotalNutritionDataUtils();
        FoodNutrientModal nutrients = new FoodNutrientModal();
        // Each total is cast to int. A fractional total loses its fraction, so 152.8 becomes 152,
        // and the eaten figure below uses this truncated calorie value.
        nutrients.setCalorie((int) totals.calculateTotalCalorie(foods));
        nutrients.setProtein((int) totals.calculateTotalProtien(foods));
        nutrients.setCarb((int) totals.calculateTotalCarbs(foods));
        nutrients.setFat((int) totals.calculateTotalFat(foods));
        nutrients.setFatSaturated((int) totals.calculateTotalSaturatedFat(foods));
        nutrients.setFatMono((int) totals.calculateTotalMonoSaturatedFat(foods));
        nutrients.setFiber((int) totals.calculateTotalFibers(foods));
        nutrients.setSugar((int) totals.calculateTotalSugar(foods));
        nutrients.setSodium((int) totals.calculateTotalSodium(foods));
        nutrients.setCalcium((int) totals.calculateTotalCalcium(foods));
        nutrients.setIron((int) totals.calculateTotalIron(foods));
        nutrients.setVitamin_c((int) totals.calculateVitaminC(foods));
        nutrients.setVitamin_a((int) totals.calculateVitaminA(foods));
        mMainItemCustomView.setAllFoodNutrientModal(nutrients);

        // A stored goal of 0 counts as unset. The goal under slected_goals_cal in the arguments is
        // then used, and it stays 0 when there are no arguments or no such key.
        int goal = Prefs.getDailyCalorieValue(requireContext());
        if (goal == 0 && getArguments() != null) {
            goal = getArguments().getInt("slected_goals_cal", 0);
        }
        int eaten = nutrients.getCalorie();
        // With goal 2000, eaten 2300 gives Extra 300 and eaten 1500 gives Remaining 500. Eaten
        // equal to the goal gives Remaining 0.
        mCalorieSummary.setText("Goal " + goal + "   Eaten " + eaten + "   "
                + (eaten > goal ? "Extra " + (eaten - goal) : "Remaining " + (goal - eaten)));
    }
}
