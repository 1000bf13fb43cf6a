/*
 * Shows the macro split and calorie target for the meal plan chosen through the "meal_plan_index"
 * intent extra, and on "join now" stores that plan's diet keys, calorie goal and macro grams in
 * preferences. onCreate picks the goal list and description for the index, shows the stored
 * calorie value, then calls setratio, which fills the gram fields that the click handlers later
 * save. The join handler depends on that order: for a position onCreate does not handle, the gram
 * fields keep their default 0. Low-carb plans 3 to 5 finish by opening a net-carb bottom sheet.
 * Other plans restart the task on a main screen.
 */
package com.jalrorex.healthydiet.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.intrusoft.scatter.ChartData;
import com.intrusoft.scatter.PieChart;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SimpleAdapterWhatToDo;
import com.jalrorex.healthydiet.dao.NewMeasurementDao;
import com.jalrorex.healthydiet.fragments.NetCarbBottomSheetDialog;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.new_measurements.NewMeasurement;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.DietMap;
import com.jalrorex.healthydiet.widget.MacrosData;
import com.jalrorex.healthydiet.widget.MacrosHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DoAndDontActivity extends AppCompatActivity {

    private TextView mTotalcarbTextView;
    private TextView mTotalProteinTextView;
    private TextView mTotalFatTextView;
    private PieChart mPieChart;
    private ProgressBar mProgressBarProtein;
    private ProgressBar mProgressBarCarb;
    private ProgressBar mProgressBarFat;
    private TextView kclGoal;
    /**
     * Gram targets computed by setratio from the plan's calorie value. They stay 0 if onCreate
     * calls no setratio for the position, and the join handler stores them as they are.
     */
    private int carbIngram, proteinInGram, fatInGram;
    /**
     * Plan index from the "meal_plan_index" extra, defaulting to 0. It chooses the goal texts, the
     * MacrosData used in setratio and the preference keys the join handler writes.
     */
    private int mealPlanIndex;
    /**
     * Assigned by DoAndDontActivity_MembersInjector when injection runs. In this class only
     * addMeasurementForWeight reads it.
     */
    @Inject
    public NewMeasurementDao mNewMeasurementDao;
    /**
     * Tags for the "allergies_array" preference. The join handler appends "keto-friendly" on each
     * tap for plans 4 and 5, and the HashSet built from the list drops the repeats.
     */
    private List<String> allergiesList = new ArrayList<>();
    private NumberFormat mNumberFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diet_plan_join_now);
        MyExceptionHandler.applyException(this);
        // Must follow setContentView, because setToolbar looks up the toolbar view inside the
        // inflated layout.
        setToolbar();
        mNumberFormat = NumberFormat.getNumberInstance(java.util.Locale.getDefault());

        TextView do_dont_text = (TextView) findViewById(R.id.what_you_need_to_do_textview);
        kclGoal = (TextView) findViewById(R.id.total_kcl);

        getWindow().setStatusBarColor(getResources().getColor(R.color.cfast_orange));
        mProgressBarProtein = (ProgressBar) findViewById(R.id.progress_bar_protien);
        mProgressBarCarb = (ProgressBar) findViewById(R.id.progress_bar_carb);

        TextView diet_type = (TextView) findViewById(R.id.diet_type);
        mProgressBarFat = (ProgressBar) findViewById(R.id.progress_bar_fat);
        mTotalcarbTextView = (TextView) findViewById(R.id.total_carbs);
        mTotalProteinTextView = (TextView) findViewById(R.id.total_protien);
        mTotalFatTextView = (TextView) findViewById(R.id.total_fat);

        TextView mChangeItLater = (TextView) findViewById(R.id.change_it_later);
        // The "change it later" note is shown only when the caller marked the user as fresh
        // through "is_fresh".
        if(getIntent()!=null){
            if(getIntent().getBooleanExtra("is_fresh",false)){
                mChangeItLater.setVisibility(View.VISIBLE);
            }else{
                mChangeItLater.setVisibility(View.GONE);
            }
        }


        mPieChart = (PieChart) findViewById(R.id.pie_chart);

        RecyclerView mInfoRecyclerVeiw = (RecyclerView) findViewById(R.id.info_recycler_view);
        mealPlanIndex = getIntent().getIntExtra("meal_plan_index", 0);
        String[] goalArray = null;
        // Indexes 0, 1, 8, 22 and 24 share the general goal list, 2 and 23 share the protein list,
        // and 3 to 5 share the low-carb list.
        if (mealPlanIndex == 0 || mealPlanIndex == 1
                || mealPlanIndex == 8 || mealPlanIndex == 22 || mealPlanIndex == 24) {
            goalArray = getResources().getStringArray(R.array.reach_to_goal_array_diet);
        } else if (mealPlanIndex == 2 || mealPlanIndex == 23) {
            goalArray = getResources().getStringArray(R.array.reach_to_goal_array_low_high_protein);
        } else if (mealPlanIndex == 3 || mealPlanIndex== 4 || mealPlanIndex == 5) {
            goalArray = getResources().getStringArray(R.array.reach_to_goal_array_low_carb);
        }
        List<String> list = Arrays.asList(goalArray);

        SimpleAdapterWhatToDo adapter = new SimpleAdapterWhatToDo(list);
        mInfoRecyclerVeiw.setAdapter(adapter);

        // This shows the stored daily calorie value first. setratio() overwrites the label for the
        // positions handled below, so for any other position the stored value stays visible.
        setCalorieGoal();

        // Reads the same extra as mealPlanIndex. The join listener captures this local and stores
        // it as the macros index.
        int position = getIntent().getIntExtra("meal_plan_index", 0);

        String dietName = DietMap.getDieting(position);
        // Each branch sets the plan name and its description text, then calls setratio. Inside
        // setratio the arguments are replaced by the MacrosData for mealPlanIndex, so the
        // percentages on screen come from MacrosHandler.
        if (position == 0 || position == 1 || position == 8
                || position == 22 || position == 24) {
            diet_type.setText(dietName);
            setratio(50, 20, 30);
            do_dont_text.setText(getString(R.string.what_to_do_balanced_diet));
        } else if (position == 2 || position == 23) {
            diet_type.setText(dietName);
            setratio(25, 45, 30);
            do_dont_text.setText(getString(R.string.what_to_do_high_protein_diet));
        } else if (position == 3) {
            diet_type.setText(dietName);
            setratio(30, 25, 45);
            do_dont_text.setText(getString(R.string.what_to_do_low_carb_diet));
        } else if (position== 4) {
            diet_type.setText(dietName);
            setratio(15, 30, 55);
            do_dont_text.setText(getString(R.string.what_to_do_low_carb_diet_medium));
        } else if (position== 5) {
            diet_type.setText(dietName);
            setratio(7, 13, 80);
            do_dont_text.setText(getString(R.string.what_to_do_low_carb_diet_medium));
        }

        // Join saves the plan's settings and macro goals, then either opens the net-carb sheet or
        // moves to a main screen.
        findViewById(R.id.join_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isNewUser = getIntent().getBooleanExtra("is_fresh",false);
                // The calorie goal is the current diet value minus 234, the same value setratio
                // derives for the labels. For example, a stored 2000 gives 1766.
                int cal = Prefs.getDailyCurrentDietValue(getApplicationContext());
                Prefs.getDailyCurrentDietValue(getApplicationContext());
                cal -= 234;
                // "pl_activated" is reset to false on every join, whatever the plan.
                com.pixplicity.easyprefs.library.Prefs.putBoolean("pl_activated", false);
                // Index 22 shares the general display in onCreate but is not in this group. It is
                // handled by its own branch below.
                if (mealPlanIndex == 0 || mealPlanIndex == 1 || mealPlanIndex == 8
                        || mealPlanIndex == 24) {
                    com.pixplicity.easyprefs.library.Prefs.putString("selected_diet", "balanced");
                    Prefs.setIsIntermittentFasting(getApplicationContext(), false);
                    com.pixplicity.easyprefs.library.Prefs.putStringSet("allergies_array", null);
                    // Plan 0 stores a fixed 1350, which matches the value setratio shows for index
                    // 0.
                    if (mealPlanIndex == 0) {
                        Prefs.setDailyCalorieGoalValue(getApplicationContext(), 1350);
                    } else {
                        Prefs.setDailyCalorieGoalValue(getApplicationContext(), cal);
                    }

                    // Plan 24 also sets the vegan food-type keys and diet index 0. It writes
                    // "selected_diet" again with the same value.
                    if (mealPlanIndex == 24) {
                        com.pixplicity.easyprefs.library.Prefs.putString("selected_food_type", "Vegan");
                        com.pixplicity.easyprefs.library.Prefs.putInt("food_type_index", 1);
                        com.pixplicity.easyprefs.library.Prefs.putInt("diet_index", 0);
                        com.pixplicity.easyprefs.library.Prefs.putString("selected_diet", "balanced");
                    }
                }

                // Each branch below tests a single index, so at most one of them runs. Each writes
                // the plan's calorie goal and its diet keys.
                if (mealPlanIndex == 3) {
                    Prefs.setDailyCalorieGoalValue(getApplicationContext(), cal);
                    com.pixplicity.easyprefs.library.Prefs.putInt("diet_index", 1);
                    com.pixplicity.easyprefs.library.Prefs.putString("selected_diet", "low-carb");
                    com.pixplicity.easyprefs.library.Prefs.putStringSet("allergies_array", null);
                }
                if (mealPlanIndex == 2) {
                    Prefs.setDailyCalorieGoalValue(getApplicationContext(), cal);
                    com.pixplicity.easyprefs.library.Prefs.putString("selected_diet", "high-protein");
                    com.pixplicity.easyprefs.library.Prefs.putStringSet("allergies_array", null);
                }
                // Plans 4 and 5 write the same keys. On this screen they differ only in the ratios
                // setratio shows.
                if (mealPlanIndex == 4) {
                    Prefs.setDailyCalorieGoalValue(getApplicationContext(), cal);
                    allergiesList.add("keto-friendly");
                    com.pixplicity.easyprefs.library.Prefs.putInt("diet_index", 2);
                    Set<String> set = new HashSet<>(allergiesList);
                    com.pixplicity.easyprefs.library.Prefs.putString("selected_diet", "low-carb");
                    com.pixplicity.easyprefs.library.Prefs.putStringSet("allergies_array", set);
                }


                if (mealPlanIndex == 5) {
                    Prefs.setDailyCalorieGoalValue(getApplicationContext(), cal);
                    allergiesList.add("keto-friendly");
                    com.pixplicity.easyprefs.library.Prefs.putInt("diet_index", 2);
                    Set<String> set = new HashSet<>(allergiesList);
                    com.pixplicity.easyprefs.library.Prefs.putString("selected_diet", "low-carb");
                    com.pixplicity.easyprefs.library.Prefs.putStringSet("allergies_array", set);
                }

                // Plans 22 and 23 clear "selected_diet" and the allergy set. They record a
                // nationality instead, with diet indexes 9 and 10.
                if (mealPlanIndex == 22) {
                    Prefs.setDailyCalorieGoalValue(getApplicationContext(), cal);
                    com.pixplicity.easyprefs.library.Prefs.putInt("diet_index", 9);
                    com.pixplicity.easyprefs.library.Prefs.putString("selected_diet", null);
                    com.pixplicity.easyprefs.library.Prefs.putStringSet("allergies_array", null);
                    Prefs.setNationality(getApplicationContext(), "Mediterranean");
                }

                if (mealPlanIndex == 23) {
                    Prefs.setDailyCalorieGoalValue(getApplicationContext(), cal);
                    com.pixplicity.easyprefs.library.Prefs.putInt("diet_index", 10);
                    com.pixplicity.easyprefs.library.Prefs.putString("selected_diet", null);
                    com.pixplicity.easyprefs.library.Prefs.putStringSet("allergies_array", null);
                    Prefs.setNationality(getApplicationContext(), "Nordic");
                }

                // These writes run for every plan. The gram values come from the last setratio
                // call.
                com.pixplicity.easyprefs.library.Prefs.putInt("meal_plan_index", mealPlanIndex);
                Prefs.setDailyProtienGoalValue(getApplicationContext(), proteinInGram);
                Prefs.setDailyCarbsGoalValue(getApplicationContext(), carbIngram);
                Prefs.setDailyFatGoalValue(getApplicationContext(), fatInGram);
                Prefs.setMacrosIndex(getApplicationContext(), position);
                Prefs.setIsIntermittentFasting(getApplicationContext(), false);

                // Read after the goal writes above, then passed to the next screen as
                // "slected_goals_cal".
                int calorie = Prefs.getDailyCalorieValue(getApplicationContext());

                // Low-carb plans hand off to NetCarbBottomSheetDialog and leave this activity
                // open. The other plans switch net carbs off and navigate from here.
                if(mealPlanIndex == 3 || mealPlanIndex == 4 || mealPlanIndex == 5){
                    new NetCarbBottomSheetDialog().show(getSupportFragmentManager(),"");
                }else{
                    com.pixplicity.easyprefs.library.Prefs.putBoolean("is_net_carb_enabled", false);
                    Intent intent = null;
                    // Users flagged "is_fresh_user" go to NewMainActivity; all others go to
                    // MainActivity.
                    if(!com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false)){
                        intent = new Intent(getApplicationContext(),MainActivity.class);
                    }else{
                        intent = new Intent(getApplicationContext(),NewMainActivity.class);
                    }
                    intent.putExtra("slected_goals_cal",calorie);
                    intent.putExtra("selected_macros_index",position);
                    intent.putExtra("is_fresh",isNewUser);
                    // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot
                    // return to this plan screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }


            }
        });
    }


    /**
     * Shows the stored daily calorie value converted to the user's unit, with the unit label from
     * CalUtils. For handled positions, setratio replaces this text.
     */
    private void setCalorieGoal() {
        String unit = CalUtils.getCalUnit(getApplicationContext());
        int cal = CalUtils.getConvertedCalorie(getApplicationContext(), Prefs.getDailyCalorieValue(getApplicationContext()));
        kclGoal.setText(String.valueOf(cal) + " " + unit);
    }

    /**
     * Works out the macro grams and fills in the bars, labels, calorie text and pie chart. The
     * calorie goal is stored only when the user joins the plan.
     */
    public void setratio(int carbRatio, int proteinRatio, int fatRatio) {

        // If MacrosHandler has no data for this plan, it falls back to the index 0 macros.
        MacrosData mData = MacrosHandler.setMacrosAccordingToDiet(mealPlanIndex);
        if(mData == null)
            mData = MacrosHandler.setMacrosAccordingToDiet(0);

        carbRatio = mData.carbRatio;
        proteinRatio = mData.proteinRatio;
        fatRatio = mData.fatRatio;

        // Index 0 uses a fixed 1350. Any other index uses the stored current diet value minus 234,
        // which is the same value the join handler saves.
        int cal = 1350;
        if(mealPlanIndex != 0) {
            cal = Prefs.getDailyCurrentDietValue(getApplicationContext());
            Prefs.getDailyCurrentDietValue(getApplicationContext());
            cal -= 234;

        }
        // The grams use the unconverted calorie value and integer division at each step. For 1350
        // at 50/20/30: carbs 675/4 = 168, protein 270/4 = 67, fat 405/9 = 45.
        carbIngram = cal * carbRatio / 100;
        proteinInGram = cal * proteinRatio / 100;
        fatInGram = cal * fatRatio / 100;


        carbIngram = carbIngram /4;
        proteinInGram = proteinInGram / 4;
        fatInGram = fatInGram / 9;
        // The bars take the raw percentages. The labels append the grams, for example "50%(168g)"
        // for 1350 at 50 percent carbs.
        mProgressBarCarb.setProgress(carbRatio);
        mProgressBarProtein.setProgress(proteinRatio);
        mProgressBarFat.setProgress(fatRatio);
        mTotalcarbTextView.setText(String.valueOf(carbRatio) + "%(" + carbIngram + "g)");
        mTotalProteinTextView.setText(String.valueOf(proteinRatio) + "%(" + proteinInGram + "g)");
        mTotalFatTextView.setText(String.valueOf(fatRatio) + "%(" + fatInGram + "g)");
        String unit = CalUtils.getCalUnit(getApplicationContext());
        // Only the displayed value is converted to the user's unit. This text replaces what
        // setCalorieGoal wrote earlier.
        int caloiery = CalUtils.getConvertedCalorie(getApplicationContext(), cal);
        kclGoal.setText(String.valueOf(caloiery) + " " + unit);
        // The slice values are the percentages, not the grams. Three gray shades tell the macros
        // apart.
        List<ChartData> data = new ArrayList<>();
        data.add(new ChartData("Carb", carbRatio, Color.BLACK, getResources().getColor(R.color.gray_200)));
        data.add(new ChartData("Protein", proteinRatio, Color.BLACK, getResources().getColor(R.color.gray_300)));
        data.add(new ChartData("Fat", fatRatio, Color.BLACK, getResources().getColor(R.color.gray_400)));
        mPieChart.setChartData(data);
    }


    /**
     * Titles the toolbar with the plan name for the same extra onCreate reads. The up arrow only
     * finishes the activity and saves nothing.
     */
    private void setToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        int position = getIntent().getIntExtra("meal_plan_index", 0);
        String dietName = DietMap.getDieting(position);
        mToolbar.setTitle(dietName);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.cfast_orange));

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            // The edit-goal item is added unless the weight-loss type is "maintain_weight".
            // Returning true shows the menu in both cases.
            if(!Prefs.getWeightLossType(getApplicationContext()).equals("maintain_weight")){
                getMenuInflater().inflate(R.menu.edit_goal_menu,menu);
            }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens GoalsInfoActivity without finishing this one, and forwards "is_fresh" only when it
        // is true.
        if(item.getItemId() == R.id.action_edit_goal){
            boolean isNewUser = getIntent().getBooleanExtra("is_fresh",false);
            Intent intent = new Intent(getApplicationContext(), GoalsInfoActivity.class);
            if (getIntent() != null && isNewUser) {
                intent.putExtra("is_fresh", isNewUser);
            }
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so its inflation interceptors apply to this activity's
        // views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Builds a weight record dated today in dd-MM-yyyy form, using the stored measure unit and
     * current weight, then inserts it through the DAO.
     */
    private void addMeasurementForWeight() {
        NewMeasurement mNewMeasurement = new NewMeasurement();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        mNewMeasurement.setDate(sdf.format(new Date()));
        mNewMeasurement.setTag("Weight");
        mNewMeasurement.setUnit(Prefs.getMeasureUnit(getApplicationContext()));
        mNewMeasurement.setValue(Prefs.getCurretWeightValue(getApplicationContext()));
        // The insert runs on the io scheduler. The empty subscriber receives the returned Long on
        // the main thread.
        Single.fromCallable(
                new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        return mNewMeasurementDao.insert(mNewMeasurement);
                    }
                }
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {

                    }
                });
    }


    /**
     * Shows a dialog that cannot be dismissed without a choice. Its two buttons pick "Oz" or
     * "Grams" as the serving unit and then store the macro goals from the last setratio call along
     * with the given position.
     */
    private void raiseDialogForQutFasting(final int position) {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.select_serving_unit, null);

        Button mDeleteHisory = (Button) layout.findViewById(R.id.delete);
        Button cancel = (Button) layout.findViewById(R.id.no);


        mBuilder.setCancelable(false);
        mBuilder.setView(layout);
        final AlertDialog mAlertDialog = mBuilder.create();

        // After "Oz", low-carb plans 3 to 5 go to the net-carb sheet, and other plans navigate the
        // same way as the join handler.
        mDeleteHisory.setOnClickListener(v -> {
            boolean isNewUser = getIntent().getBooleanExtra("is_fresh",false);

            Prefs.setServingUnit(getApplicationContext(),"Oz");
            mAlertDialog.dismiss();
            Prefs.setDailyProtienGoalValue(getApplicationContext(), proteinInGram);
            Prefs.setDailyCarbsGoalValue(getApplicationContext(), carbIngram);
            Prefs.setDailyFatGoalValue(getApplicationContext(), fatInGram);
            Prefs.setMacrosIndex(getApplicationContext(), position);
            int calorie = Prefs.getDailyCalorieValue(getApplicationContext());
            if(mealPlanIndex == 3 || mealPlanIndex == 4 || mealPlanIndex == 5){
                new NetCarbBottomSheetDialog().show(getSupportFragmentManager(),"");
            }else{
                Intent intent = null;
                if(!com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false)){
                    intent = new Intent(getApplicationContext(),MainActivity.class);
                }else{
                    intent = new Intent(getApplicationContext(),NewMainActivity.class);
                }
                intent.putExtra("slected_goals_cal",calorie);
                intent.putExtra("selected_macros_index",position);
                intent.putExtra("is_fresh",isNewUser);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }



        });

        // After "Grams", this button navigates without any net-carb check, choosing MainActivity
        // or NewMainActivity by "is_fresh_user".
        cancel.setOnClickListener(v -> {
            boolean isNewUser = getIntent().getBooleanExtra("is_fresh",false);
            Prefs.setServingUnit(getApplicationContext(),"Grams");

            mAlertDialog.dismiss();
            Prefs.setDailyProtienGoalValue(getApplicationContext(), proteinInGram);
            Prefs.setDailyCarbsGoalValue(getApplicationContext(), carbIngram);
            Prefs.setDailyFatGoalValue(getApplicationContext(), fatInGram);
            Prefs.setMacrosIndex(getApplicationContext(), position);
            int calorie = Prefs.getDailyCalorieValue(getApplicationContext());
            Intent intent = null;
            if(!com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false)){
                intent = new Intent(getApplicationContext(),MainActivity.class);
            }else{
                intent = new Intent(getApplicationContext(),NewMainActivity.class);
            }
            intent.putExtra("slected_goals_cal",calorie);
            intent.putExtra("selected_macros_index",position);
            intent.putExtra("is_fresh",isNewUser);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        });
        mAlertDialog.show();

    }

}
