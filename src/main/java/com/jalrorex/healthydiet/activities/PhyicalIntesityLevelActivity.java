/*
 * Activity screen where the user picks one of four activity levels and then computes a daily
 * calorie figure from the weight, height, age and gender carried in the launching intent. Each
 * level handler writes a level name and a multiplier into shared fields, and the calculate button
 * reads them, refusing to go on until a level is chosen. The result is stored in the app's
 * preferences along with weight and goal type. The flow then moves to DietPlanJoinNowActivity when
 * the goal is "maintain_weight", or to GoalsInfoActivity otherwise, passing the calorie figure as
 * an extra.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.utils.MacroNutrients;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.NumberFormat;
import java.util.Locale;

public class PhyicalIntesityLevelActivity extends AppCompatActivity {

    /**
     * -1 means no level has been chosen yet and is what the calculate handler checks; the handlers
     * set it to 1.2, 1.375, 1.55 or 1.75.
     */
    private double mSelectedPhysicalIntensity=-1;

    private RadioButton mNotVeryActiveRadioButton, mLightlyActiveRadioButton, mActiveRadioButton, mVeryActiveRadioButton;

    /**
     * selectedGender comes from the "selected_gender" extra and is compared with "male"
     * throughout; mSelectedIntensity holds the level name that is later saved as
     * "user_activeness".
     */
    private String selectedGender,mSelectedIntensity="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.physical_intensity_level);

        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));
        MyExceptionHandler.applyException(PhyicalIntesityLevelActivity.this);


        mNotVeryActiveRadioButton=findViewById(R.id.not_very_active_radio_button);
        mLightlyActiveRadioButton=findViewById(R.id.lightly_active_radio_button);
        mActiveRadioButton=findViewById(R.id.active_radio_button);
        mVeryActiveRadioButton=findViewById(R.id.very_active_radio_button);

        selectedGender=getIntent().getStringExtra("selected_gender");


        // Each radio button and its surrounding row layout call the same handler, so tapping
        // either one selects that level.
        mNotVeryActiveRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstClicked();
            }
        });

        mLightlyActiveRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secondClicked();
            }
        });

        mActiveRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thirdClicked();
            }
        });

        mVeryActiveRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fourthClicked();
            }
        });

        findViewById(R.id.first_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstClicked();
            }
        });
        findViewById(R.id.second_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secondClicked();
            }
        });
        findViewById(R.id.third_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thirdClicked();
            }
        });
        findViewById(R.id.fourth_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fourthClicked();
            }
        });
        // Back and previous both just close this screen and return to whatever launched it.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        findViewById(R.id.calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a chosen level the multiplier would still be -1 and would give a
                // negative calorie figure, so the handler stops here with a toast.
                if (mSelectedPhysicalIntensity == -1) {

                    Toast.makeText(getApplicationContext(), "Please select physical intensity level", Toast.LENGTH_LONG).show();

                    return;
                }

                // The library Prefs holds the level name, while the app's own
                // com.jalrorex.healthydiet.prefs.Prefs class holds the numeric values written
                // below.
                Prefs.putString("user_activeness", mSelectedIntensity);

                // current_weight_for_calculate feeds the formula, while current_weight is the
                // value that gets stored; a missing extra reads as 0.
                double mCurrentWeight = getIntent().getDoubleExtra("current_weight_for_calculate",0);
                double mRealWeight = getIntent().getDoubleExtra("current_weight",0);

                double mHeight = getIntent().getDoubleExtra("height",0);

                // Age arrives as a string extra and is parsed here before it enters the formula.
                int userAge = Integer.parseInt(getIntent().getStringExtra("age"));

                double mDailyCalorieReq=0;

                // Male example: weight 70, height 1.75, age 30, multiplier 1.55 gives 959 + 66.47
                // + 875 - 204 = 1696.47, and 1696.47 × 1.55 ≈ 2629.53.
                if(selectedGender.equals("male")) {

                    mDailyCalorieReq = ((13.7 * mCurrentWeight) + 66.47 + (5 * (100 * mHeight)) - (6.8 * userAge)) *
                                    mSelectedPhysicalIntensity;

                }else{

                    mDailyCalorieReq = ((9.6 * mCurrentWeight) + 655.1 + (1.8 * (100 * mHeight)) - (4.7 * userAge)) *
                                    mSelectedPhysicalIntensity;

                }

                Context mContext=getApplicationContext();

                // The result is truncated to int before it is stored, so 2629.53 becomes 2629.
                com.jalrorex.healthydiet.prefs.Prefs.setCurrentDietValue(mContext,
                        (int)mDailyCalorieReq);

                com.jalrorex.healthydiet.prefs.Prefs.setDailyCalorieGoalValue(
                        getApplicationContext(),(int)mDailyCalorieReq);


                NumberFormat.getNumberInstance(Locale.getDefault());

                com.jalrorex.healthydiet.prefs.Prefs.setCurrentWeightValue(getApplicationContext(),(float) mRealWeight);

                com.jalrorex.healthydiet.prefs.Prefs.setIsDailyCalorieCalculated(getApplicationContext(),true);

                // The goal string is stored as the weight loss type and also decides which screen
                // comes next.
                String mSelectedWeightGoal=getIntent().getStringExtra("selected_weight_goal");

                com.jalrorex.healthydiet.prefs.Prefs.setWeightLossType(getApplicationContext(),mSelectedWeightGoal);

                if(mSelectedWeightGoal.equals("maintain_weight")){

                    // For maintaining weight, the macro preset index is -1 and the daily weight
                    // goal is -1, while the calorie goal is marked as already selected.
                    com.jalrorex.healthydiet.prefs.Prefs.setSelectedIndexValue(PhyicalIntesityLevelActivity.this,-1);
                    com.jalrorex.healthydiet.prefs.Prefs.setIsDailyCalorieGoalSelected(PhyicalIntesityLevelActivity.this,true);

                    com.jalrorex.healthydiet.prefs.Prefs.setDailyCalorieGoalValue(
                            getApplicationContext(),(int) mDailyCalorieReq);

                    com.jalrorex.healthydiet.prefs.Prefs.setBMIDailyCalorieGoalValue(
                            getApplicationContext(),
                            (int) mDailyCalorieReq);

                    com.jalrorex.healthydiet.prefs.Prefs.setDailyWeightGoalValue(
                            getApplicationContext(),-1);


                    MacroNutrients mMacroNutrients=new MacroNutrients();

                    // is_female is written only for non-male users and nothing here writes false;
                    // it is set before saveDailyProteinIntake is called.
                    if(!selectedGender.equals("male")){

                        Prefs.putBoolean("is_female",true);

                    }

                    mMacroNutrients.saveDailyProteinIntake(getApplicationContext());

                    Intent mCustomize_Screen_Intent = new Intent(PhyicalIntesityLevelActivity.this,
                            DietPlanJoinNowActivity.class);

                    // The extra key is spelled "slected_goals_cal", and any reader must use that
                    // exact spelling.
                    mCustomize_Screen_Intent.putExtra("slected_goals_cal",(int) mDailyCalorieReq);

                    startActivity(mCustomize_Screen_Intent);

                }else{

                    // Every goal other than "maintain_weight" takes this branch and goes to
                    // GoalsInfoActivity.
                    Intent calorieDistributionIntent = new Intent(PhyicalIntesityLevelActivity.this,

                            GoalsInfoActivity.class);

                    com.jalrorex.healthydiet.prefs.Prefs.setDailyCalorieGoalValue(getApplicationContext(), (int) mDailyCalorieReq);

                    com.jalrorex.healthydiet.prefs.Prefs.setBMIDailyCalorieGoalValue(getApplicationContext(),
                            (int) mDailyCalorieReq);

                    // In the is_fresh flow, the macro index is forwarded only when the caller
                    // supplied one other than -1, and is_fresh is passed on as true.
                    if(getIntent()!=null && getIntent().getBooleanExtra("is_fresh",false)){

                        int selectedIndex = getIntent().getIntExtra("selected_macros_index", -1);

                        if (selectedIndex != -1) {
                            calorieDistributionIntent.putExtra("selected_macros_index", selectedIndex);
                        }

                        calorieDistributionIntent.putExtra("is_fresh",true);

                    }


                    if(!selectedGender.equals("male")){

                        Prefs.putBoolean("is_female",true);

                    }

                    // For these goals the stored updated weight is reset to 0.
                    com.jalrorex.healthydiet.prefs.Prefs.setCurrentWeightValueAfterUpdated(getApplicationContext(),
                            (float) 0);

                    // The goal string and the truncated calorie figure are passed on so the next
                    // screen does not need to read them back from preferences.
                    calorieDistributionIntent.putExtra("selected_weight_goal",getIntent().getStringExtra("selected_weight_goal"));

                    calorieDistributionIntent.putExtra("daily_cal",(int)mDailyCalorieReq);

                    startActivity(calorieDistributionIntent);

                }


            }
        });


    }

    /**
     * Selects VERY_ACTIVE with multiplier 1.75 for either gender.
     */
    private void fourthClicked() {

        mSelectedIntensity="VERY_ACTIVE";

        if(selectedGender.equals("male")){

            mSelectedPhysicalIntensity=1.75;

        }else{

            mSelectedPhysicalIntensity=1.75;

        }
        // All four buttons are set explicitly, so exactly one shows as checked no matter which
        // control was tapped.
        mNotVeryActiveRadioButton.setChecked(false);
        mLightlyActiveRadioButton.setChecked(false);
        mActiveRadioButton.setChecked(false);
        mVeryActiveRadioButton.setChecked(true);


    }

    /**
     * Selects ACTIVE with multiplier 1.55 for either gender and leaves only its own button
     * checked.
     */
    private void thirdClicked() {
        mSelectedIntensity="ACTIVE";
        if(selectedGender.equals("male")){

            mSelectedPhysicalIntensity=1.55;

        }else{

            mSelectedPhysicalIntensity=1.55;

        }

        mNotVeryActiveRadioButton.setChecked(false);
        mLightlyActiveRadioButton.setChecked(false);
        mActiveRadioButton.setChecked(true);
        mVeryActiveRadioButton.setChecked(false);

    }

    /**
     * Selects LIGHTLY_ACTIVE with multiplier 1.375 for either gender and leaves only its own
     * button checked.
     */
    private void secondClicked() {
        mSelectedIntensity="LIGHTLY_ACTIVE";
        if(selectedGender.equals("male")){

            mSelectedPhysicalIntensity=1.375;

        }else{

            mSelectedPhysicalIntensity=1.375;

        }
        mNotVeryActiveRadioButton.setChecked(false);
        mLightlyActiveRadioButton.setChecked(true);
        mActiveRadioButton.setChecked(false);
        mVeryActiveRadioButton.setChecked(false);
    }

    /**
     * Selects NOT_VERY_ACTIVE with multiplier 1.2; unlike the other handlers it does not look at
     * gender.
     */
    private void firstClicked() {

        mSelectedIntensity = "NOT_VERY_ACTIVE";
        mSelectedPhysicalIntensity = 1.2;
        mNotVeryActiveRadioButton.setChecked(true);
        mLightlyActiveRadioButton.setChecked(false);
        mActiveRadioButton.setChecked(false);
        mVeryActiveRadioButton.setChecked(false);

    }

    /**
     * Wrapping the base context with ViewPump routes this activity's view inflation through
     * ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
