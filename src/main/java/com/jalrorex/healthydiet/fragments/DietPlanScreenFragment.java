/*
 * Shows the diet plan menu. It inflates the plan list layout, logs a screen view to Firebase
 * Analytics, tints the status bar, and fills the calorie range label from the user's calorie unit
 * and stored weight goal. For the gain_weight and maintain_weight goals, the range is recomputed
 * from the stored daily calorie value and several plan cards are hidden. Each plan card's click
 * listener logs an analytics event and opens DietPlanDetailActivity, SelectedMealPlanInfoActivity
 * or MealPlannerDetailActivity with the plan's settings as extras; the personalised card opens
 * only when no plan is active. The menu icon pops the back stack, and onResume reapplies the tint.
 */
package com.jalrorex.healthydiet.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.DietPlanDetailActivity;
import com.jalrorex.healthydiet.activities.MealPlannerDetailActivity;
import com.jalrorex.healthydiet.activities.SelectedMealPlanInfoActivity;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import javax.inject.Inject;

public class DietPlanScreenFragment extends Fragment implements Injectable{

    /**
     * DietPlanScreenFragment_MembersInjector writes this field directly, so it must stay non-final
     * and visible to that class. It is null until injection has run.
     */
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs on every creation, including re-creation after a configuration change. The fragment
        // is already attached in onCreate, so getActivity returns the host.
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    /**
     * Lint's SetTextI18n check is silenced because several labels below are set from literal or
     * concatenated strings rather than from string resources.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_* attributes on the layout's root are not
        // resolved against container. The view is returned unattached, as onCreateView requires.
        View convertView = inflater.inflate(R.layout.diet_plan_usa_list_fragment, null);
            // Both screen name and screen class are the simple class name, so a subclass would be
            // reported under its own name.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
            FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

            // The status bar belongs to the host activity's window, so this tint stays in effect
            // after the fragment leaves unless something else changes it.
            requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.amber));
        TextView custom_calorie_plans=convertView.findViewById(R.id.custom_calorie_plans);
        TextView weight_loss_type_title=convertView.findViewById(R.id.weight_loss_type_title);
        TextView setTialedPlanView=convertView.findViewById(R.id.calorie_bottom_label_description);
        TextView image_label=convertView.findViewById(R.id.image_label);
         // The unit is compared to "KJ" case-sensitively. Any other value, such as a lower-case
         // spelling, takes the else branch and is printed after the 1200 - 1500 range as it
         // stands.
         String calorieUnitKyKJ=CalUtils.getCalUnit(requireActivity());
         if(calorieUnitKyKJ.equals("KJ")){
             setTialedPlanView.setText(getString(R.string.try_a_low_calorie_plan_kj));
             // Both texts set in this if/else are defaults, which the weight-goal block below
             // overwrites for gain_weight and maintain_weight.
             custom_calorie_plans.setText("5000 - 6500 KJ Diet");
         }else{
             setTialedPlanView.setText(getString(R.string.try_a_low_calorie_plan));
             // The raw unit string is concatenated into the label, so whatever getCalUnit returns
             // appears unchanged.
             custom_calorie_plans.setText("1200 - 1500 "+calorieUnitKyKJ+" Diet");

         }
            // Only these two goals change the screen. Any other stored value, including an
            // unrecognised one, keeps the defaults and leaves every card visible. The preference
            // is read again for each comparison rather than held in a local.
            if(Prefs.getWeightLossType(requireActivity()).equals("gain_weight") || Prefs.getWeightLossType(requireActivity()).equals("maintain_weight") ) {
                if (Prefs.getWeightLossType(requireActivity()).equals("gain_weight")) {
                    // daily calorie value rounded down to the nearest hundred
                    int userCalorieVale = (Prefs.getDailyCalorieValue(requireActivity()) / 100) * 100;
                    // Worked example: a stored 2345 becomes 2300, giving a range of 2300 to 2550
                    // before conversion. CalUtils.getConvertedCalorie converts each bound
                    // separately, so the shown bounds follow whatever that conversion returns and
                    // need not be multiples of a hundred.
                    int startValue = CalUtils.getConvertedCalorie(requireActivity(), userCalorieVale);
                    int endvalue = CalUtils.getConvertedCalorie(requireActivity(), userCalorieVale+250);
                    // Replaces the default range text. The format is start, a hyphen with no
                    // spaces, end, a space, the unit, then two spaces before "plan".
                    custom_calorie_plans.setText(String.valueOf(startValue) + "-" + endvalue + " " + calorieUnitKyKJ + "  plan");
                }
                if (Prefs.getWeightLossType(requireActivity()).equals("maintain_weight")) {
                    // Integer division drops the remainder, as in the gain case: 2345 becomes
                    // 2300, so the range is 2100 to 2300. For a negative stored value, Java
                    // division rounds toward zero.
                    int userCalorieVale = (Prefs.getDailyCalorieValue(requireActivity()) / 100) * 100;
                    int startValue = CalUtils.getConvertedCalorie(requireActivity(), userCalorieVale-200);
                    int endvalue = CalUtils.getConvertedCalorie(requireActivity(), userCalorieVale);
                    custom_calorie_plans.setText(String.valueOf(startValue) + "-" + endvalue + " " + calorieUnitKyKJ + "  plan");
                }

                // GONE removes these views from layout and from touch handling. The listeners
                // attached below still exist but cannot fire while the views are hidden.
                convertView.findViewById(R.id.intermitent_fasting_layout).setVisibility(View.GONE);
                convertView.findViewById(R.id.vegan_card_view).setVisibility(View.GONE);
                convertView.findViewById(R.id.keto_easy_card_view).setVisibility(View.GONE);
                convertView.findViewById(R.id.keto_medum_cardview).setVisibility(View.GONE);
                convertView.findViewById(R.id.keto_strict_cardview).setVisibility(View.GONE);
                // This title is set for both gain_weight and maintain_weight.
                weight_loss_type_title.setText("Weight Maintain Diet Plan");
                convertView.findViewById(R.id.healthy_diet_plan_info).setVisibility(View.GONE);
            }
            // getFragmentManager returns null when the fragment is not associated with a manager,
            // hence the check. popBackStack is asynchronous, so the pop happens when the manager
            // next executes pending transactions.
            convertView.findViewById(R.id.ic_menu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStack();
                    }
                }
            });

            convertView.findViewById(R.id.personlised_plan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads from the easyprefs library's Prefs, not the app's own Prefs class
                    // imported above. A missing key counts as false, which lets the planner open.
                    boolean isPlanActive= com.pixplicity.easyprefs.library.Prefs.getBoolean("pl_activated",false);
                    // Logged before the check, so the event is recorded even when a plan is active
                    // and nothing opens.
                    FireBaseAnalyticsHandler.logEvent("plan_create_self_clicked","");
                    if(!isPlanActive){
                        // Started without any extras, unlike the plan cards below.
                        startActivity(new Intent(requireActivity(), MealPlannerDetailActivity.class));
                    }
                }
            });



        // Every id looked up from here on must exist in the inflated layout; otherwise
        // setOnClickListener throws a NullPointerException and the screen fails to build.
        convertView.findViewById(R.id.vegan_card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FireBaseAnalyticsHandler.logEvent("plan_vegan_clicked","");
                // Extras are keyed, so the order of the putExtra calls has no effect; only key
                // names and value types matter to the receiver. Every card that sets health_type
                // sends "Vegetarian", and every card that sets is_create_new sends true.
                Intent intent=new Intent(requireActivity(), DietPlanDetailActivity.class);
                intent.putExtra("diet_type","Vegan");
                intent.putExtra("selected_time_period",2);
                intent.putExtra("health_type","Vegetarian");
                intent.putExtra("selected_weight_loss_goal",4);
                intent.putExtra("is_create_new",true);
                intent.putExtra("meal_plan_index",24);
                startActivity(intent);
            }

        });

            convertView.findViewById(R.id.detox_diet_plan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logs the same event name as the vegan card. In the intent, diet_type,
                    // selected_time_period and meal_plan_index tell the two apart.
                    FireBaseAnalyticsHandler.logEvent("plan_vegan_clicked","");
                    Intent intent=new Intent(requireActivity(), DietPlanDetailActivity.class);
                    intent.putExtra("diet_type","Detox");
                    intent.putExtra("selected_time_period",1);
                    intent.putExtra("health_type","Vegetarian");
                    intent.putExtra("selected_weight_loss_goal",4);
                    intent.putExtra("is_create_new",true);
                    intent.putExtra("meal_plan_index",30);
                    startActivity(intent);

                }

            });

            // Like the other SelectedMealPlanInfoActivity cards, this sends diet_type as "Low
            // Carb" with a space, whereas the DietPlanDetailActivity low carb card further down
            // uses "LowCarb".
            convertView.findViewById(R.id.keto_easy_card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FireBaseAnalyticsHandler.logEvent("plan_keto_easy_clicked","");
                    Intent intent=new Intent(requireActivity(), SelectedMealPlanInfoActivity.class);
                    intent.putExtra("diet_type","Low Carb");
                    intent.putExtra("selected_time_period",2);
                    intent.putExtra("health_type","Vegetarian");
                    intent.putExtra("selected_weight_loss_goal",2);
                    intent.putExtra("is_create_new",true);
                    intent.putExtra("meal_plan_index",3);
                    startActivity(intent);
                }

            });

            convertView.findViewById(R.id.create_plan_protein).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FireBaseAnalyticsHandler.logEvent("plan_high_protein_clicked","");
                    Intent intent=new Intent(requireActivity(), DietPlanDetailActivity.class);
                    intent.putExtra("diet_type","HighProtein");
                    intent.putExtra("selected_time_period",2);
                    intent.putExtra("health_type","Vegetarian");
                    intent.putExtra("selected_weight_loss_goal",2);
                    intent.putExtra("is_create_new",true);
                    intent.putExtra("meal_plan_index",2);
                    startActivity(intent);
                }

            });
            convertView.findViewById(R.id.low_calorie_card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FireBaseAnalyticsHandler.logEvent("plan_low_calorie_clicked","");
                    Intent intent=new Intent(requireActivity(), DietPlanDetailActivity.class);
                    intent.putExtra("diet_type","LowCalorie");
                    intent.putExtra("selected_time_period",2);
                    intent.putExtra("health_type","Vegetarian");
                    intent.putExtra("selected_weight_loss_goal",4);
                    intent.putExtra("is_create_new",true);
                    intent.putExtra("meal_plan_index",26);
                    startActivity(intent);
                }
            });

            convertView.findViewById(R.id.high_fiber_card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The high fiber, Mediterranean and keto cards all log
                    // plan_low_calorie_clicked, the same name as the low calorie card. Only the
                    // intent extras distinguish them.
                    FireBaseAnalyticsHandler.logEvent("plan_low_calorie_clicked","");
                    Intent intent=new Intent(requireActivity(), DietPlanDetailActivity.class);
                    intent.putExtra("diet_type","HighFiber");
                    intent.putExtra("selected_time_period",2);
                    intent.putExtra("health_type","Vegetarian");
                    intent.putExtra("selected_weight_loss_goal",4);
                    intent.putExtra("is_create_new",true);
                    intent.putExtra("meal_plan_index",31);
                    startActivity(intent);
                }
            });

            convertView.findViewById(R.id.mediterrnean_card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FireBaseAnalyticsHandler.logEvent("plan_low_calorie_clicked","");
                    Intent intent=new Intent(requireActivity(), DietPlanDetailActivity.class);
                    intent.putExtra("diet_type","Mediterranean");
                    intent.putExtra("selected_time_period",2);
                    intent.putExtra("health_type","Vegetarian");
                    intent.putExtra("selected_weight_loss_goal",4);
                    intent.putExtra("is_create_new",true);
                    intent.putExtra("meal_plan_index",22);
                    startActivity(intent);
                }
            });

            convertView.findViewById(R.id.keto_diet_plan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FireBaseAnalyticsHandler.logEvent("plan_low_calorie_clicked","");
                    Intent intent=new Intent(requireActivity(), DietPlanDetailActivity.class);
                    intent.putExtra("diet_type","Keto");
                    intent.putExtra("selected_time_period",2);
                    intent.putExtra("health_type","Vegetarian");
                    intent.putExtra("selected_weight_loss_goal",4);
                    intent.putExtra("is_create_new",true);
                    intent.putExtra("meal_plan_index",5);
                    startActivity(intent);
                }
            });

            convertView.findViewById(R.id.join_balanced_diet).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The balanced, low sugar and low carb cards all log plan_clean_eat_clicked.
                    FireBaseAnalyticsHandler.logEvent("plan_clean_eat_clicked","");
                    Intent intent=new Intent(requireActivity(), DietPlanDetailActivity.class);
                    intent.putExtra("diet_type","Balanced");
                    intent.putExtra("selected_time_period",3);
                    intent.putExtra("health_type","Vegetarian");
                    intent.putExtra("selected_weight_loss_goal",4);
                    intent.putExtra("is_create_new",true);
                    intent.putExtra("meal_plan_index",1);
                    startActivity(intent);
                }
            });

            convertView.findViewById(R.id.low_sugar_card_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FireBaseAnalyticsHandler.logEvent("plan_clean_eat_clicked","");
                    Intent intent=new Intent(requireActivity(), DietPlanDetailActivity.class);
                    intent.putExtra("diet_type","LowSugar");
                    intent.putExtra("selected_time_period",1);
                    intent.putExtra("health_type","Vegetarian");
                    intent.putExtra("selected_weight_loss_goal",4);
                    intent.putExtra("is_create_new",true);
                    intent.putExtra("meal_plan_index",33);
                    startActivity(intent);
                }
            });

            convertView.findViewById(R.id.low_carb_diet_plan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FireBaseAnalyticsHandler.logEvent("plan_clean_eat_clicked","");
                    Intent intent=new Intent(requireActivity(), DietPlanDetailActivity.class);
                    intent.putExtra("diet_type","LowCarb");
                    intent.putExtra("selected_time_period",3);
                    intent.putExtra("health_type","Vegetarian");
                    intent.putExtra("selected_weight_loss_goal",4);
                    intent.putExtra("is_create_new",true);
                    intent.putExtra("meal_plan_index",4);
                    startActivity(intent);
                }
            });

            // Index 4 here goes to SelectedMealPlanInfoActivity, while the low carb card above
            // sends 4 to DietPlanDetailActivity. An index has meaning only together with its
            // target activity.
            convertView.findViewById(R.id.keto_medum_cardview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FireBaseAnalyticsHandler.logEvent("plan_keto_medium_clicked","");
                    Intent intent=new Intent(requireActivity(), SelectedMealPlanInfoActivity.class);
                    intent.putExtra("diet_type","Low Carb");
                    intent.putExtra("selected_time_period",1);
                    intent.putExtra("health_type","Vegetarian");
                    intent.putExtra("selected_weight_loss_goal",2);
                    intent.putExtra("meal_plan_index",4);
                    intent.putExtra("is_create_new",true);

                    startActivity(intent);
                }
            });

            // Shares index 5 with the keto_diet_plan card, but targets a different activity.
            convertView.findViewById(R.id.keto_strict_cardview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FireBaseAnalyticsHandler.logEvent("plan_keto_strict_clicked","");
                    Intent intent=new Intent(requireActivity(), SelectedMealPlanInfoActivity.class);
                    intent.putExtra("diet_type","Low Carb");
                    intent.putExtra("selected_time_period",1);
                    intent.putExtra("health_type","Vegetarian");
                    intent.putExtra("selected_weight_loss_goal",2);
                    intent.putExtra("meal_plan_index",5);
                    intent.putExtra("is_create_new",true);
                    startActivity(intent);
                }
            });

            // Shares index 22 with the Mediterranean card above, which targets
            // DietPlanDetailActivity. This one opens SelectedMealPlanInfoActivity with diet_type
            // "Low Carb".
            convertView.findViewById(R.id.mediterrnean_diet).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FireBaseAnalyticsHandler.logEvent("plan_mediternean_clicked","");
                    Intent intent=new Intent(requireActivity(), SelectedMealPlanInfoActivity.class);
                    intent.putExtra("diet_type","Low Carb");
                    intent.putExtra("selected_time_period",1);
                    intent.putExtra("health_type","Vegetarian");
                    intent.putExtra("selected_weight_loss_goal",2);
                    intent.putExtra("meal_plan_index",22);
                    intent.putExtra("is_create_new",true);
                    startActivity(intent);
                }
            });

            convertView.findViewById(R.id.scandinavian).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FireBaseAnalyticsHandler.logEvent("plan_scaninavian_clicked","");
                    Intent intent=new Intent(requireActivity(), SelectedMealPlanInfoActivity.class);
                    intent.putExtra("diet_type","Low Carb");
                    intent.putExtra("selected_time_period",1);
                    intent.putExtra("health_type","Vegetarian");
                    intent.putExtra("selected_weight_loss_goal",2);
                    intent.putExtra("meal_plan_index",23);
                    intent.putExtra("is_create_new",true);
                    startActivity(intent);
                }
            });

            // The intermittent fasting cards send only meal_plan_index: 6, 7, 20 and 21 in turn.
            // None of the other keys are in these intents, so reading them yields whatever default
            // the receiver supplies.
            convertView.findViewById(R.id.intermittent_fasting_second).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FireBaseAnalyticsHandler.logEvent("plan_first_if_clicked","");
                    Intent intent=new Intent(requireActivity(), SelectedMealPlanInfoActivity.class);
                    intent.putExtra("meal_plan_index",6);
                    startActivity(intent);
                }

            });
            convertView.findViewById(R.id.skip_lunch).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FireBaseAnalyticsHandler.logEvent("plan_second_if_clicked","");
                    Intent intent=new Intent(requireActivity(), SelectedMealPlanInfoActivity.class);
                    intent.putExtra("meal_plan_index",7);
                    startActivity(intent);
                }

            });

            convertView.findViewById(R.id.intermittent_fasting_third).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FireBaseAnalyticsHandler.logEvent("plan_third_if_clicked","");
                    Intent intent=new Intent(requireActivity(), SelectedMealPlanInfoActivity.class);
                    intent.putExtra("meal_plan_index",20);
                    startActivity(intent);
                }

            });

            convertView.findViewById(R.id.intermittent_fasting_fourth).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FireBaseAnalyticsHandler.logEvent("plan_fourth_if_clicked","");
                    Intent intent=new Intent(requireActivity(), SelectedMealPlanInfoActivity.class);
                    intent.putExtra("meal_plan_index",21);
                    startActivity(intent);
                }

            });
        // Returned without being added to container; the fragment manager attaches it.
        return convertView;
    }

    @Override
    public void onResume() {
            super.onResume();
        // Reapplied on every resume because the tint in onCreateView runs only when the view is
        // built. The fragment can come back to the foreground without a rebuild, after other code
        // may have recoloured the shared window.
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.amber));
    }
}
