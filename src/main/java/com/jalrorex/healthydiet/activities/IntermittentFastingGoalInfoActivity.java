/*
 * Summary screen for the intermittent fasting plan. It shows the daily calorie total in the user's
 * unit, a fixed 700-calorie fasting-day figure, the saved fasting days and a list of goal tips.
 * Join now turns fasting on and copies the BMI-based daily calorie into the goal, falling back to
 * the stored daily value when that is 0. It also resets the diet to balanced with meal plan index
 * 1 and opens MainActivity or NewMainActivity depending on the fresh-user flag, passing the
 * selected macros index along. setratio converts macro percentages into grams for the progress
 * bars and their labels.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SimpleRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.CalUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class IntermittentFastingGoalInfoActivity extends AppCompatActivity {
    /**
     * These bars and labels are filled only by setratio, using the percentages it is given.
     */
    private ProgressBar mProgressBarProtein, mProgressBarCarb, mProgressBarFat;
    private TextView mTotalProteinTextView, mTotalcarbTextView, mTotalFatTextView;
    /**
     * Gram amounts computed by setratio from the daily calorie value; they are not read elsewhere
     * in this screen.
     */
    private int carbIngram;
    private int proteinInGram;
    private int fatInGram;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intermittent_fasting_goal_activity);
        MyExceptionHandler.applyException(this);
        final TextView whatToDo = (TextView) findViewById(R.id.what_you_need_to_do_textview);
        TextView totalKcl = (TextView) findViewById(R.id.total_kcl);
        getWindow().setStatusBarColor(getResources().getColor(R.color.cfast_orange));
        mProgressBarProtein = (ProgressBar) findViewById(R.id.progress_bar_protien);
        mProgressBarCarb = (ProgressBar) findViewById(R.id.progress_bar_carb);
        final TextView dietType = (TextView) findViewById(R.id.diet_type);
        mProgressBarFat = (ProgressBar) findViewById(R.id.progress_bar_fat);
        mTotalcarbTextView = (TextView) findViewById(R.id.total_carbs);
        mTotalProteinTextView = (TextView) findViewById(R.id.total_protien);
        mTotalFatTextView = (TextView) findViewById(R.id.total_fat);
        TextView normalDayCalorie = (TextView) findViewById(R.id.normal_day_calories);
        TextView fastingDayLabel = (TextView) findViewById(R.id.fasting_day_label);
        TextView fastingDayCalorie = (TextView) findViewById(R.id.fasting_day_calorie);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.info_recycler_view);
        final List<String> interestArray = Arrays.asList(getResources().getStringArray(R.array.fasting_goal_array));
        recyclerView.setAdapter(new SimpleRecyclerViewAdapter(interestArray));
        // The unit string labels both the normal-day and fasting-day calorie views, so both
        // figures read in the same unit.
        String calUnit = CalUtils.getCalUnit(getApplicationContext());
        normalDayCalorie.setText(calUnit);
        fastingDayLabel.setText(calUnit);
        // The fixed 700 is passed through the same conversion as the daily total, so both are
        // shown in the user's chosen unit.
        fastingDayCalorie.setText(String.valueOf(CalUtils.getConvertedCalorie(getApplicationContext(), 700)));
        totalKcl.setText(String.valueOf(CalUtils.getConvertedCalorie(getApplicationContext(), Prefs.getDailyCalorieValue(getApplicationContext()))));
        Set<String> isDaysList = Prefs.getIsDaysList(this);
        TextView fastingDaysList = (TextView) findViewById(R.id.fasting_days_list);
        // The joined order follows the set's iteration order, since no sorting is done.
        fastingDaysList.setText("Your fasting days are \n" + TextUtils.join(",", new ArrayList<>(isDaysList)));
        // Read once when the screen is created and forwarded unchanged when the user joins.
        int index = getIntent().getIntExtra("selected_macros_index", 0);
        whatToDo.setText(getString(R.string.what_to_do_balanced_diet));
        findViewById(R.id.join_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.setIsIntermittentFasting(getApplicationContext(), true);
                int dailyCalorie = Prefs.getBMIDailyCalorieValue(getApplicationContext());
                // A value of 0 counts as unset, so the plain daily calorie value is used instead.
                if (dailyCalorie == 0) {
                    dailyCalorie = Prefs.getDailyCalorieValue(getApplicationContext());
                }
                Prefs.setDailyCalorieGoalValue(getApplicationContext(), dailyCalorie);
                String selectedDieT = "selected_diet";
                // These keys go to the imported library Prefs; the calls without a package prefix
                // go to the app's own Prefs class.
                com.pixplicity.easyprefs.library.Prefs.putString(selectedDieT, "balanced");
                com.pixplicity.easyprefs.library.Prefs.putInt("meal_plan_index", 1);
                com.pixplicity.easyprefs.library.Prefs.putBoolean("pl_activated", false);
                com.pixplicity.easyprefs.library.Prefs.putBoolean("is_net_carb_enabled", false);
                Intent intent;
                boolean is_fresh_user = com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false);
                // The default is false, so a missing "is_fresh_user" key sends the user to
                // MainActivity.
                if (!is_fresh_user) {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                } else {
                    intent = new Intent(getApplicationContext(), NewMainActivity.class);
                }
                intent.putExtra("selected_macros_index", index);
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Shows the fasting goal tips in a dialog built from its own layout, separate from the list on
     * the main screen.
     */
    private void planInformation(int index) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.fasting_plan_information, null);
        alertDialog.setView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.info_recycler_view);
        final List<String> interestArray = Arrays.asList(getResources().getStringArray(R.array.fasting_goal_array));
        recyclerView.setAdapter(new SimpleRecyclerViewAdapter(interestArray));
        final AlertDialog dialog = alertDialog.create();
        // Back presses and outside taps do not close this dialog.
        dialog.setCancelable(false);
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();


    }

    /**
     * Turns macro percentages into grams from the daily calorie value: carbs and protein at 4 kcal
     * per gram, fat at 9. Example: 2000 kcal with 50% carbs gives 1000 / 4 = 250 g, and 30% fat
     * gives 600 / 9 = 66 g.
     */
    public void setratio(int carb, int protein, int fat) {
        int dailyCalorieValue = Prefs.getDailyCalorieValue(getApplicationContext());
        // Multiplying before dividing keeps precision, and integer division truncates. Example:
        // 1850 kcal at 30% gives 555, and 555 / 4 = 138 g.
        carbIngram = (dailyCalorieValue * carb) / 100;
        carbIngram = carbIngram / 4;
        proteinInGram = (dailyCalorieValue * protein) / 100;
        proteinInGram = proteinInGram / 4;
        fatInGram = dailyCalorieValue * fat / 100;
        fatInGram = fatInGram / 9;
        // The bars are set to the percentages, not the gram amounts.
        mProgressBarCarb.setProgress(carb);
        mProgressBarProtein.setProgress(protein);
        mProgressBarFat.setProgress(fat);
        // Labels read like "50%(250g)": the percentage first, then the truncated grams in
        // parentheses.
        mTotalcarbTextView.setText(String.valueOf(carb) + "%(" + (carbIngram) + "g)");
        mTotalProteinTextView.setText(String.valueOf(protein) + "%(" + (proteinInGram) + "g)");
        mTotalFatTextView.setText(String.valueOf(fat) + "%(" + (fatInGram) + "g)");
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }
}
