/*
 * Builds the diet plan catalogue screen and routes each plan card to a detail screen. onCreateView
 * inflates the layout and logs a screen view. It then labels the calorie-range card for the user's
 * energy unit and weight goal, and attaches a click listener to every plan card. For users whose
 * stored goal is gaining or maintaining weight, the range comes from the stored daily calorie
 * value and several weight-loss cards are hidden. Each click logs a named analytics event and
 * starts an activity, with the plan's parameters passed as Intent extras; onResume reapplies the
 * status bar colour.
 */
package com.jalrorex.healthydiet.fragments;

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

/**
 * Fragment that shows the plan list; Dagger fills its injected field through
 * DietPlansListFragment_MembersInjector.
 */
public class DietPlansListFragment extends Fragment implements Injectable{

    /**
     * Public so that DietPlansListFragment_MembersInjector.injectMProgressDialogHandler can assign
     * it directly.
     */
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every fragment creation, before onCreateView, and passes the hosting activity
        // rather than the fragment.
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent returns a detached view, which the fragment machinery
        // attaches itself; the root element's layout_ parameters are not resolved against the
        // container in this case.
        View rootview = inflater.inflate(R.layout.diet_plan_list_fragment, null);

        // Builds a screen_view analytics event, using the class's simple name as both the screen
        // name and the screen class.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

        // Sets the status bar colour when the view is built; onResume sets it again each time the
        // fragment returns to the foreground.
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.cfast_orange));
        TextView customCaloriePlansView = (TextView) rootview.findViewById(R.id.custom_calorie_plans);
        TextView weightLossTypeTitleView = (TextView) rootview.findViewById(R.id.weight_loss_type_title);
        TextView calorieBottomLabelView = (TextView) rootview.findViewById(R.id.calorie_bottom_label_description);
        // The unit string chooses both the label text and the range format below, so it must match
        // "KJ" exactly to get the kilojoule wording.
        String unit = CalUtils.getCalUnit(getActivity());
        if (unit.equals("KJ")) {
            calorieBottomLabelView.setText(getString(R.string.try_a_low_calorie_plan_kj));
            // A fixed kilojoule range that does not depend on the stored calorie value; the gain
            // and maintain branches below may overwrite it.
            customCaloriePlansView.setText("5000 - 6500 KJ Diet");
        } else {
            calorieBottomLabelView.setText(getString(R.string.try_a_low_calorie_plan));
            // Any unit other than "KJ" is embedded as returned, so the text reads "1200 - 1500
            // <unit> Diet".
            customCaloriePlansView.setText("1200 - 1500 " + unit + " Diet");
        }
        // Only the "gain_weight" and "maintain_weight" goals enter this block; any other stored
        // value keeps the default range text and leaves every card visible. Calling equals on the
        // result requires getWeightLossType to return a non-null string.
        if (Prefs.getWeightLossType(requireActivity()).equals("gain_weight") ||
                Prefs.getWeightLossType(getActivity()).equals("maintain_weight")) {
            // Overwrites the range text set above. Example: a stored daily value of 2345 rounds to
            // 2300, so the label shows the converted values of 2300 and 2550.
            if (Prefs.getWeightLossType(requireActivity()).equals("gain_weight")) {
                int calorie = Prefs.getDailyCalorieValue(getActivity());
                // round down to the nearest hundred
                calorie = calorie / 100 * 100;
                // Both ends are converted separately, so each bound follows whatever unit
                // conversion CalUtils applies, rather than the converted lower bound plus a
                // converted 250.
                int gainCalorie = CalUtils.getConvertedCalorie(getActivity(), calorie);
                int gainHighCalorie = CalUtils.getConvertedCalorie(getActivity(), calorie + 250);
                customCaloriePlansView.setText(String.valueOf(gainCalorie) + "-" + gainHighCalorie + " " + unit + "  plan");
            }
            // Maintain range is 200 below the rounded value up to the rounded value. Example: 2345
            // becomes 2300, and the label shows the converted values of 2100 and 2300.
            if (Prefs.getWeightLossType(getActivity()).equals("maintain_weight")) {
                int calorie = Prefs.getDailyCalorieValue(getActivity());
                // Integer division truncates toward zero, so non-negative values drop their last
                // two digits, for example 1999 becomes 1900.
                calorie = calorie / 100 * 100;
                int maintainCalorie = CalUtils.getConvertedCalorie(getActivity(), calorie - 200);
                int maintainHighCalorie = CalUtils.getConvertedCalorie(getActivity(), calorie);
                customCaloriePlansView.setText(String.valueOf(maintainCalorie) + "-" + maintainHighCalorie + " " + unit + "  plan");
            }

            // Hides the intermittent fasting section, the vegan card and all three keto-level
            // cards for gain and maintain users; these views still get click listeners below,
            // which cannot fire while they are gone.
            rootview.findViewById(R.id.intermitent_fasting_layout).setVisibility(View.GONE);
            rootview.findViewById(R.id.vegan_card_view).setVisibility(View.GONE);
            rootview.findViewById(R.id.keto_easy_card_view).setVisibility(View.GONE);
            rootview.findViewById(R.id.keto_medum_cardview).setVisibility((View.GONE));
            rootview.findViewById(R.id.keto_strict_cardview).setVisibility((View.GONE));
            // Gain and maintain users both get this same title text.
            weightLossTypeTitleView.setText("Weight Maintain Diet Plan");
            rootview.findViewById(R.id.healthy_diet_plan_info).setVisibility(View.GONE);
        }
        // The menu icon acts as back navigation by popping the fragment back stack, so it only
        // leaves this screen if the fragment was added to the back stack.
        rootview.findViewById(R.id.ic_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        rootview.findViewById(R.id.personlised_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the boolean "pl_activated" from the easyprefs library's Prefs, which is a
                // different class from the app's imported Prefs, with false as the default.
                boolean foodLogActivation = com.pixplicity.easyprefs.library.Prefs.getBoolean("pl_activated", false);
                FireBaseAnalyticsHandler.logEvent("plan_create_self_clicked", "");

                // The planner only opens while the flag is false; once it is true, a click just
                // logs the event.
                if (!foodLogActivation) {
                    startActivity(new Intent(getActivity(), MealPlannerDetailActivity.class));
                }

            }
        });

        // Each plan card passes up to six extras; the receiving activity reads them by these exact
        // key strings, so renaming a key here must be matched there.
        rootview.findViewById(R.id.vegan_card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FireBaseAnalyticsHandler.logEvent("plan_vegan_clicked", "");

                // Vegan opens DietPlanDetailActivity with goal 4, period 2 and plan index 24.
                Intent intent = new Intent(getActivity(), DietPlanDetailActivity.class);
                intent.putExtra("diet_type", "Vegan");
                intent.putExtra("selected_time_period", 2);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 4);
                intent.putExtra("is_create_new", true);
                intent.putExtra("meal_plan_index", 24);
                startActivity(intent);
            }
        });

        // Keto easy opens SelectedMealPlanInfoActivity rather than DietPlanDetailActivity, with
        // diet type "Low Carb" and plan index 3.
        rootview.findViewById(R.id.keto_easy_card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FireBaseAnalyticsHandler.logEvent("plan_keto_easy_clicked", "");

                Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("diet_type", "Low Carb");
                intent.putExtra("selected_time_period", 2);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 2);
                intent.putExtra("is_create_new", true);
                intent.putExtra("meal_plan_index", 3);
                startActivity(intent);
            }
        });

        rootview.findViewById(R.id.create_plan_protein).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FireBaseAnalyticsHandler.logEvent("plan_high_protein_clicked", "");

                // High protein opens DietPlanDetailActivity with goal 2 and plan index 2.
                Intent intent = new Intent(getActivity(), DietPlanDetailActivity.class);
                intent.putExtra("diet_type", "HighProtein");
                intent.putExtra("selected_time_period", 2);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 2);
                intent.putExtra("is_create_new", true);
                intent.putExtra("meal_plan_index", 2);
                startActivity(intent);
            }
        });

        rootview.findViewById(R.id.low_calorie_card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FireBaseAnalyticsHandler.logEvent("plan_low_calorie_clicked", "");

                // Low calorie passes plan index 1, the same index the high fiber and balanced
                // cards send; the cards are told apart by diet_type.
                Intent intent = new Intent(getActivity(), DietPlanDetailActivity.class);
                intent.putExtra("diet_type", "LowCalorie");
                intent.putExtra("selected_time_period", 2);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 4);
                intent.putExtra("is_create_new", true);
                intent.putExtra("meal_plan_index", 1);
                startActivity(intent);
            }
        });

        rootview.findViewById(R.id.high_fiber_card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logs the same event name as the low-calorie and keto cards.
                FireBaseAnalyticsHandler.logEvent("plan_low_calorie_clicked", "");

                Intent intent = new Intent(getActivity(), DietPlanDetailActivity.class);
                intent.putExtra("diet_type", "HighFiber");
                intent.putExtra("selected_time_period", 2);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 4);
                intent.putExtra("is_create_new", true);
                intent.putExtra("meal_plan_index", 1);
                startActivity(intent);
            }
        });

        rootview.findViewById(R.id.keto_diet_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FireBaseAnalyticsHandler.logEvent("plan_low_calorie_clicked", "");

                // Keto opens DietPlanDetailActivity with diet type "Keto" and plan index 5, unlike
                // the keto-level cards, which go to SelectedMealPlanInfoActivity.
                Intent intent = new Intent(getActivity(), DietPlanDetailActivity.class);
                intent.putExtra("diet_type", "Keto");
                intent.putExtra("selected_time_period", 2);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 4);
                intent.putExtra("is_create_new", true);
                intent.putExtra("meal_plan_index", 5);
                startActivity(intent);
            }
        });

        rootview.findViewById(R.id.join_balanced_diet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FireBaseAnalyticsHandler.logEvent("plan_clean_eat_clicked", "");

                // Balanced and low-carb cards send time period 3; the other DietPlanDetailActivity
                // cards send 2.
                Intent intent = new Intent(getActivity(), DietPlanDetailActivity.class);
                intent.putExtra("diet_type", "Balanced");
                intent.putExtra("selected_time_period", 3);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 4);
                intent.putExtra("is_create_new", true);
                intent.putExtra("meal_plan_index", 1);
                startActivity(intent);
            }
        });

        rootview.findViewById(R.id.low_carb_diet_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FireBaseAnalyticsHandler.logEvent("plan_clean_eat_clicked", "");


                Intent intent = new Intent(getActivity(), DietPlanDetailActivity.class);
                intent.putExtra("diet_type", "LowCarb");
                intent.putExtra("selected_time_period", 3);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 4);
                intent.putExtra("is_create_new", true);
                intent.putExtra("meal_plan_index", 4);
                startActivity(intent);
            }
        });

        // Keto medium, keto strict, Mediterranean and Scandinavian all send identical extras
        // except meal_plan_index (4, 5, 22 and 23), so that index alone selects the plan shown.
        rootview.findViewById(R.id.keto_medum_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FireBaseAnalyticsHandler.logEvent("plan_keto_medium_clicked", "");


                Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("diet_type", "Low Carb");
                intent.putExtra("selected_time_period", 1);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 2);
                intent.putExtra("meal_plan_index", 4);
                intent.putExtra("is_create_new", true);
                startActivity(intent);


            }
        });

        rootview.findViewById(R.id.keto_strict_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FireBaseAnalyticsHandler.logEvent("plan_keto_strict_clicked", "");


                Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("diet_type", "Low Carb");
                intent.putExtra("selected_time_period", 1);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 2);
                intent.putExtra("meal_plan_index", 5);
                intent.putExtra("is_create_new", true);
                startActivity(intent);
            }
        });

        rootview.findViewById(R.id.mediterrnean_diet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FireBaseAnalyticsHandler.logEvent("plan_mediternean_clicked", "");


                Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("diet_type", "Low Carb");
                intent.putExtra("selected_time_period", 1);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 2);
                intent.putExtra("meal_plan_index", 22);
                intent.putExtra("is_create_new", true);
                startActivity(intent);
            }
        });

        // Unlike the keto-level cards, the Mediterranean and Scandinavian cards are not hidden for
        // gain or maintain users.
        rootview.findViewById(R.id.scandinavian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FireBaseAnalyticsHandler.logEvent("plan_scaninavian_clicked", "");

                Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("diet_type", "Low Carb");
                intent.putExtra("selected_time_period", 1);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 2);
                intent.putExtra("meal_plan_index", 23);
                intent.putExtra("is_create_new", true);
                startActivity(intent);
            }
        });

        // The intermittent fasting cards send only meal_plan_index (6, 7, 20 and 21); the other
        // keys are absent, so the receiving activity falls back to whatever defaults it reads for
        // them.
        rootview.findViewById(R.id.intermittent_fasting_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FireBaseAnalyticsHandler.logEvent("plan_first_if_clicked", "");

                Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("meal_plan_index", 6);
                startActivity(intent);
            }
        });

        rootview.findViewById(R.id.skip_lunch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FireBaseAnalyticsHandler.logEvent("plan_second_if_clicked", "");

                Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("meal_plan_index", 7);
                startActivity(intent);
            }
        });

        rootview.findViewById(R.id.intermittent_fasting_third).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FireBaseAnalyticsHandler.logEvent("plan_third_if_clicked", "");

                Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("meal_plan_index", 20);
                startActivity(intent);
            }
        });

        rootview.findViewById(R.id.intermittent_fasting_fourth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FireBaseAnalyticsHandler.logEvent("plan_fourth_if_clicked", "");

                Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("meal_plan_index", 21);
                startActivity(intent);
            }
        });

        // Returns the view with texts, visibility and listeners already set; nothing is refreshed
        // later when preferences change, except the status bar colour in onResume.
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses getActivity(), which returns null when the fragment is detached, unlike
        // requireActivity() used in onCreateView, which throws instead.
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.cfast_orange));
    }
}
