/*
 * Final setup screen. It shows the stored daily calorie goal, a macro split as percentages and
 * grams with a pie chart, and a list of tips. Pressing join opens a non-cancelable serving-unit
 * dialog and, at the same time, saves the current weight as a measurement through the injected
 * NewMeasurementDao. Either dialog button stores the unit and the gram goals that setratio
 * computed, resets the macros index, then replaces the setup with NewMainActivity. setratio runs
 * in onCreateView before any button can be pressed, so the gram fields are filled when the dialog
 * reads them.
 */
package com.jalrorex.healthydiet.setup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.intrusoft.scatter.ChartData;
import com.intrusoft.scatter.PieChart;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.GoalsInfoActivity;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.adapters.SimpleAdapterWhatToDo;
import com.jalrorex.healthydiet.dao.NewMeasurementDao;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.model.new_measurements.NewMeasurement;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.widget.MacrosData;
import com.jalrorex.healthydiet.widget.MacrosHandler;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CalorieGoalFragment extends Fragment implements Injectable {
    private PieChart mPieChart;
    private NumberFormat mNumberFormat;

    private TextView mTotalcarbTextView;
    private TextView mTotalProteinTextView;
    private TextView mTotalFatTextView;
    /**
     * Gram goals filled by setratio and written to preferences by either dialog button.
     */
    private int proteinInGram;
    private int fatInGram;
    private int carbIngram;
    private TextView kclGoal;
    private int mealPlanIndex;
    /**
     * Read from preferences in onCreateView and forwarded as selected_macros_index, although the
     * stored index is reset to 0 when a serving unit is picked.
     */
    private int index;
    /**
     * Filled by CalorieGoalFragment_MembersInjector; it must be set before join is pressed,
     * because addMeasurementForWeight dereferences it on a background thread.
     */
    @Inject
    public NewMeasurementDao mNewMeasurementDao;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calorie_goal_fragment, null);
        mNumberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        kclGoal = view.findViewById(R.id.total_kcl);
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));
        mTotalcarbTextView = view.findViewById(R.id.total_carbs);
        mTotalProteinTextView = view.findViewById(R.id.total_protien);
        mTotalFatTextView = view.findViewById(R.id.total_fat);
        TextView changeItLaterText = view.findViewById(R.id.change_it_later);
        // During setup the adjust-goal button is hidden and the change-it-later note is shown in
        // its place.
        view.findViewById(R.id.adust_calorie_goal).setVisibility(View.GONE);
        changeItLaterText.setVisibility(View.VISIBLE);


        mPieChart = view.findViewById(R.id.pie_chart);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.info_recycler_view);
        String[] nutritionData = getResources().getStringArray(R.array.reach_to_goal_array);
        List goalTipsList =
                Arrays.asList(nutritionData);
        recyclerView.setAdapter(new SimpleAdapterWhatToDo(goalTipsList));

        // Runs after kclGoal is bound above, because setCalorieGoal writes into it.
        setCalorieGoal();
        index = Prefs.getMacrosIndex(requireActivity());

        setratio(50,
                20,
                30);

        view.findViewById(R.id.join_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog and the measurement insert start together. The insert runs on the io
                // scheduler and is not awaited, so the activity may finish while it is still in
                // flight.
                raiseDialogForQutFasting(index);
                addMeasurementForWeight();

            }
        });

        view.findViewById(R.id.adust_calorie_goal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GoalsInfoActivity.class);
                intent.putExtra("is_fresh","false");
                startActivity(intent);
            }
        });

        if (Prefs.getWeightLossType(requireActivity()).equals("maintain_weight")){
            view.findViewById(R.id.adust_calorie_goal).setVisibility(View.GONE);
        }

        return view;
    }

    private void setCalorieGoal() {

        // The stored goal is converted by CalUtils into the user's energy unit and shown as the
        // number, a space, then the unit string.
        String unit = CalUtils.getCalUnit(requireActivity());
        int convertedCalorie = CalUtils.getConvertedCalorie(requireActivity(), Prefs.getDailyCalorieValue(requireActivity()));
        kclGoal.setText(String.valueOf(convertedCalorie)+" "+unit);
    }

    /**
     * Takes the macro percentages from MacrosHandler.setMacrosAccordingToDiet(0) and converts each
     * into grams of the stored daily calorie value. It then shows them as text labels and as pie
     * slices.
     */
    public void setratio(int carb, int protien, int fat) {

        MacrosData data = MacrosHandler.setMacrosAccordingToDiet(0);
        int carb_macros = data.carbRatio;
        int protien_macros = data.proteinRatio;
        int fat_macros = data.fatRatio;

        int daily_cal = Prefs.getDailyCalorieValue(requireActivity());
        // Multiplying before dividing keeps precision under integer division. 2000 kcal at 50%
        // gives 100000, then 1000 kcal, then 250 g of carbs at 4 kcal per gram. Each step
        // truncates, so 1999 kcal at 20% protein gives 39980, then 399, then 99 g.
        int carbRatio = daily_cal * carb_macros;


        int proteinRatio = daily_cal * protien_macros;

        int fatRatio = daily_cal * fat_macros;
        carbRatio = carbRatio / 100;

        carbRatio = carbRatio/4;
        proteinRatio = proteinRatio / 100;
        proteinRatio = proteinRatio/4;
        fatRatio = fatRatio / 100;
        // Fat divides by 9 here. Example: 2000 kcal at 30% gives 600, then 66 g.
        fatRatio = fatRatio/ 9;

        carbIngram = carbRatio;
        proteinInGram = proteinRatio;
        fatInGram = fatRatio;

        // Labels read as the percent followed by the grams, for example "50%(250g)".
        String carbGram = "("+carbRatio+"g)";
        String proteinGram = "("+proteinRatio+"g)";
        String fatGram = "("+fatRatio+"g)";

        mTotalcarbTextView.setText(String.valueOf(carb_macros) + "%"+carbGram);
        mTotalProteinTextView.setText(String.valueOf(protien_macros) + "%"+proteinGram);
        mTotalFatTextView.setText(String.valueOf(fat_macros) + "%"+fatGram);

        List<ChartData> mChartData = new ArrayList<>();

        // Slice values are the percentages, not the grams, so the chart proportions match the
        // labels whatever the calorie goal is.
        ChartData chartData1 = new ChartData("Carb", carb_macros, Color.BLACK, getResources().getColor(R.color.bg_gray));
        ChartData chartData2 = new ChartData("Protein", protien_macros, Color.BLACK, getResources().getColor(R.color.gray_300));
        ChartData chartData3 = new ChartData("Fat", fat_macros, Color.BLACK, getResources().getColor(R.color.gray_600));

        mChartData.add(chartData1);
        mChartData.add(chartData2);
        mChartData.add(chartData3);


        mPieChart.setChartData(mChartData);


    }


    private void addMeasurementForWeight() {
        NewMeasurement newMeasurement = new NewMeasurement();
        // The date is stored as a day-month-year string with a two-digit day and month.
        newMeasurement.setDate(new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        newMeasurement.setTag("Weight");
        newMeasurement.setUnit(Prefs.getMeasureUnit(requireActivity()));
        newMeasurement.setValue(Prefs.getCurretWeightValue(requireActivity()));

        // fromCallable defers the insert until subscription, and subscribeOn moves it to the io
        // scheduler. observeOn delivers the new row id on the main thread, where the subscriber
        // does nothing with it.
        Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return mNewMeasurementDao.insert(newMeasurement);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {

            }
        });
    }

    /**
     * Shows the serving-unit dialog. setCancelable(false) forces a choice, because the two buttons
     * are the only way forward. The button with id delete stores "Oz" and the one with id no
     * stores "Grams"; apart from that, both run the same steps.
     */
    private void raiseDialogForQutFasting(int index) {

        FireBaseAnalyticsHandler.logEvent("go_to_home_clicked","");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.select_serving_unit, null);

        Button noButton = dialogView.findViewById(R.id.delete);
        Button cancelButton = dialogView.findViewById(R.id.no);

        // Specify alert dialog is not cancelable/not ignorable
        dialogBuilder.setCancelable(false);


        dialogBuilder.setView(dialogView);
        final AlertDialog deleteDialog = dialogBuilder.create();


        noButton.setOnClickListener(view -> {
            FireBaseAnalyticsHandler.logEvent("serving_selected","oz");
            Prefs.setServingUnit(requireActivity(),"Oz");
            deleteDialog.dismiss();
            // Persists the gram goals from setratio and resets the macros index to 0 before
            // leaving this screen.
            Prefs.setDailyProtienGoalValue(requireActivity(), proteinInGram);
            Prefs.setDailyCarbsGoalValue(requireActivity(), carbIngram);
            Prefs.setDailyFatGoalValue(requireActivity(), fatInGram);
            Prefs.setMacrosIndex(requireActivity(), 0);
            int slected_goals_cal = Prefs.getDailyCalorieValue(getActivity());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                Intent intent = new Intent(getActivity(), NewMainActivity.class);
                intent.putExtra("slected_goals_cal", slected_goals_cal);
                intent.putExtra("selected_macros_index", index);
                startActivity(intent);
                // Finishing removes the setup activity from the back stack, so pressing back from
                // NewMainActivity does not return here.
                getActivity().finish();


            }else{


                Intent intent = new Intent(getActivity(), NewMainActivity.class);
                intent.putExtra("slected_goals_cal", slected_goals_cal);
                intent.putExtra("selected_macros_index", index);
                startActivity(intent);
                getActivity().finish();

            }

        });
        cancelButton.setOnClickListener(view -> {
            FireBaseAnalyticsHandler.logEvent("serving_selected","gram");
            Prefs.setServingUnit(requireActivity(),"Grams");
            deleteDialog.dismiss();
            Prefs.setDailyProtienGoalValue(requireActivity(), proteinInGram);
            Prefs.setDailyCarbsGoalValue(requireActivity(), carbIngram);
            Prefs.setDailyFatGoalValue(requireActivity(), fatInGram);
            Prefs.setMacrosIndex(requireActivity(), 0);
            int slected_goals_cal = Prefs.getDailyCalorieValue(requireActivity());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                Intent intent = new Intent(getActivity(), NewMainActivity.class);
                intent.putExtra("slected_goals_cal", slected_goals_cal);
                intent.putExtra("selected_macros_index", index);
                startActivity(intent);
                requireActivity().finish();



            }else{


                Intent intent = new Intent(getActivity(), NewMainActivity.class);
                intent.putExtra("slected_goals_cal", slected_goals_cal);
                intent.putExtra("selected_macros_index", index);
                startActivity(intent);
                requireActivity().finish();

            }

        });
        deleteDialog.show();
    }




}
