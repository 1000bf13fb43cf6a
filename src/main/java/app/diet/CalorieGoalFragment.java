/*
 * Final setup screen that shows the daily calorie goal and its carb, protein and fat split, both
 * as text and as a pie chart. The calorie value and unit come from Prefs and CalUtils, and the
 * split comes from a MacrosHandler preset. Tapping join_now logs an event, stores a sign-up time,
 * opens a non-cancelable dialog and saves the current weight as a BodyMeasurement. The save goes
 * through the DAO on an IO thread, using WeightSaveCallable and WeightSaveSubscriber.
 */
package app.diet;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.intrusoft.scatter.ChartData;
import com.intrusoft.scatter.PieChart;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.DialogActionClickListener;
import com.jalrorex.healthydiet.activities.GoalsInfoActivity;
import com.jalrorex.healthydiet.adapters.HtmlTextAdapter;
import com.jalrorex.healthydiet.adapters.ItemClickListener;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import app.chart.MacrosPreset;
import app.dao.MeasurementDao;
import model.BodyMeasurement;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalorieGoalFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public TextView totalCaloriesView;
    public TextView carbsView;
    public TextView proteinView;
    public TextView fatView;
    public int fatGrams;
    public int carbGrams;
    public int proteinGrams;
    /**
     * Read from Prefs in onCreateView and later passed to listen when join_now is tapped.
     */
    public int macrosIndex;
    public PieChart pieChart;
    /**
     * WeightSaveCallable reads this field when it runs, so it must be assigned before weightSave
     * is called.
     */
    public MeasurementDao dataStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calorie_goal_fragment, null);
        NumberFormat.getNumberInstance(Locale.getDefault());

        totalCaloriesView = (TextView) view.findViewById(R.id.total_kcl);

        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));

        dataStore = ServiceLocator.getNewMeasurementDatabase(requireContext()).measurementDao();
        carbsView = (TextView) view.findViewById(R.id.total_carbs);
        proteinView = (TextView) view.findViewById(R.id.total_protien);
        fatView = (TextView) view.findViewById(R.id.total_fat);
        TextView adjustLater = (TextView) view.findViewById(R.id. change_it_later);
        // The adjust option starts hidden on this screen, and the change-it-later hint is shown in
        // its place.
        view.findViewById(R.id.adust_calorie_goal).setVisibility(View.GONE);
        adjustLater.setVisibility(View.VISIBLE);

        pieChart = view.findViewById(R.id.pie_chart);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.info_recycler_view);
        List<String> valueList =
                Arrays.asList(getResources().getStringArray(R.array.reach_to_goal_array));
        HtmlTextAdapter infoTextAdapter = new HtmlTextAdapter(valueList);
        recyclerView.setAdapter(infoTextAdapter);

        String distanceUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(requireContext());
        int calorieIntake = Prefs.getDailyCalorieValue(requireContext());
        // Only the displayed total is converted; the gram values below are computed from the raw
        // stored value instead.
        calorieIntake = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(requireContext(), calorieIntake);
        totalCaloriesView.setText(calorieIntake + " " + distanceUnit);

        macrosIndex = Prefs.getMacrosIndex(requireContext());
        // The preset's three percentages drive both the text labels and the pie slices.
        MacrosPreset macrosPreset = com.jalrorex.healthydiet.widget.MacrosHandler.getMacrosPreset(0);
        int carbPercentage = macrosPreset.carbPercent;
        int proteinPercentage = macrosPreset.proteinPercent;
        int fatPercentage = macrosPreset.fatPercent;

        // This raw value is used rather than the converted calorieIntake, so the grams stay based
        // on kcal whatever unit is shown.
        int calorieValue = Prefs.getDailyCalorieValue(requireContext());
        // Multiplying before dividing limits loss; each integer division truncates. For 2000 kcal
        // at 50%, 1000 kcal / 4 gives 250 g; at 30% fat, 600 / 9 gives 66 g.
        carbGrams = calorieValue * carbPercentage / 100;
        carbGrams = carbGrams / 4; // 1 gram of carb has 4 kcl energy
        proteinGrams = calorieValue * proteinPercentage / 100;
        proteinGrams = proteinGrams / 4; // 1 gram of protein has 4 kcl energy
        fatGrams = calorieValue * fatPercentage / 100;
        fatGrams = fatGrams / 9; // 1 gram of fat has 9 kcl energy
        // Labels read like 50%(250g), pairing each preset percentage with its truncated gram
        // amount.
        carbsView.setText(carbPercentage + "%(" + carbGrams + "g)");
        proteinView.setText(proteinPercentage + "%(" + proteinGrams + "g)");
        fatView.setText(fatPercentage + "%(" + fatGrams + "g)");

        ArrayList<ChartData> slices = new ArrayList<>();

        // Slices are sized by percentage rather than grams, so the chart matches the percentage
        // labels.
        slices.add(new ChartData("Carb", carbPercentage, 0xFF000000, getResources().getColor(R.color.greenA700)));
        slices.add(new ChartData("Protein", proteinPercentage, 0xFF000000,
                getResources().getColor(R.color.hypertension_stage_two)));
        slices.add(new ChartData("Fat", fatPercentage, 0xFF000000, getResources().getColor(R.color.bp_elevated_color)));

        pieChart.setChartData(slices);

        view.findViewById(R.id.join_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This passes the index loaded from Prefs, not the preset index used for the
                // display above.
                CalorieGoalFragment.this.listen(macrosIndex);
            }
        });

        view.findViewById(R.id.adust_calorie_goal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CalorieGoalFragment.this.getActivity(), GoalsInfoActivity.class);
                // The flag is sent as the String "false", so the receiver must read it as a String
                // extra.
                i.putExtra("is_fresh", "false");
                CalorieGoalFragment.this.startActivity(i, null);
            }
        });



        // For maintain_weight the adjust option is hidden here again, whatever the earlier steps
        // did.
        if (Prefs.getWeightLossType(requireContext()).equals("maintain_weight")) {
            view.findViewById(R.id.adust_calorie_goal).setVisibility(View.GONE);
        }


        return view;
    }

    /**
     * Logs the click, records the sign-up time in the easyprefs store, builds the two-button
     * dialog and shows it, then starts the weight save straight away.
     */
    private void listen(int macrosPlanIndex) {
        FireBaseAnalyticsHandler.logEvent("go_to_home_clicked", "");
        long time = new Date().getTime();

        com.pixplicity.easyprefs.library.Prefs.putLong("signup_time", time);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService   (Context.LAYOUT_INFLATER_SERVICE);
        View customLayout = inflater.inflate(R.layout.select_serving_unit,    null);


        Button btn = customLayout.findViewById(R.id.delete);
        Button btn2 = customLayout.findViewById(R.id.no);

        // Back presses and outside touches do not close the dialog, so it ends only through its
        // button listeners.
        builder.setCancelable(false);



        builder.setView(customLayout);

        // create and show
        // the alert dialog
        AlertDialog dialog = builder.create();
        // Both listeners receive this fragment, the dialog and the plan index that was passed to
        // listen.
        btn.setOnClickListener(new ItemClickListener(this, dialog, macrosPlanIndex, 2));
        btn2.setOnClickListener(new DialogActionClickListener(this, dialog, macrosPlanIndex, 6));
        dialog.show();



        // This runs right after show() and does not wait for a button, so the weight is stored
        // whichever button is later tapped.
        weightSave();
    }

    private void weightSave() {
        BodyMeasurement weightCapture = new BodyMeasurement();
        // The pattern uses the default locale, and the date is stored as a day-month-year string
        // such as 05-03-2024.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String date = sdf.format(new Date());
        weightCapture.setDate(date);
        weightCapture.setTag("Weight");
        weightCapture.setUnit(Prefs.getMeasureUnit(requireContext()));
        weightCapture.setValue(Prefs.getCurretWeightValue(requireContext()));
        boolean isDescend = com.pixplicity.easyprefs.library.Prefs.getBoolean("show_weight_desc", false);
        // A full timestamp is set only when show_weight_desc is true; otherwise the time field is
        // left unset.
        if (isDescend) {
            weightCapture.setTime(new Date());
        }
        // The insert runs on the IO scheduler, and its result is delivered on the main thread.
        Observable.fromCallable(new WeightSaveCallable(this, weightCapture)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WeightSaveSubscriber(this));
    }
}
