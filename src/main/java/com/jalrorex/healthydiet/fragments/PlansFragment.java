/*
 * Shows one card of a diet plan pager and sends the user on to a plan screen. The page index from
 * newInstance picks the card's image, title, description and background colour. On some pages it
 * also shows a join button. When AppLocaleHandler reports an Indian locale, a different set of
 * four cards is used. Two click listeners, one on the card and one on the button, open either
 * DieticianPlanDetailActivity or SelectedMealPlanInfoActivity, with plan extras chosen by the same
 * index and locale flag. Every view creation also logs a screen_view event to Firebase Analytics.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.DieticianPlanDetailActivity;
import com.jalrorex.healthydiet.activities.SelectedMealPlanInfoActivity;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;

public class PlansFragment extends Fragment {

    /**
     * Puts the page index into the argument bundle under "index". The framework restores arguments
     * when it re-creates a fragment, so the index survives rotation and process restore.
     * onCreateView reads it through getArguments(), so the fragment has to be created this way.
     */
    public static PlansFragment newInstance(int index) {

        Bundle args = new Bundle();
        args.putInt("index", index);
        PlansFragment fragment = new PlansFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the host activity to MyExceptionHandler.applyException on each creation, before
        // any view is built.
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent passed, the root view's layout_ attributes are not turned into layout
        // params at inflation time.
        View v = inflater.inflate(R.layout.plans_fragment_for_pager, null);
        LinearLayout snackBar = v.findViewById(R.id.plan_layout);
        ImageView plan_image = v.findViewById(R.id.plan_image);
        TextView plan_title = v.findViewById(R.id.plan_title);
        TextView plan_desc = v.findViewById(R.id.plan_desc);
        Button join_now_btn = v.findViewById(R.id.join_now_btn);
        // Reads the index once; both click listeners below capture it. A missing key gives 0,
        // which is the first card. Any value other than 0, 1 or 2 falls to the fasting card in
        // both locale branches.
        final int index = getArguments().getInt("index", 0);

        // Builds the screen_view event, using the class's simple name as both the screen name and
        // the screen class.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

        // Read once and captured by the card listener, so the content shown and the target opened
        // on tap come from the same locale answer for this view.
        boolean isIndian = AppLocaleHandler.isIndian(getActivity());


        // Indian locale: page 0 is the dietician plan with the join button hidden. Pages 1 and 2
        // are meal plans whose join button is shown with the free trial text. Any other index is
        // the fasting card.
        if (isIndian) {
            if (index == 0) {
                plan_image.setBackgroundResource(R.drawable.doctor);
                join_now_btn.setVisibility(View.GONE);
                plan_title.setVisibility(View.VISIBLE);
                plan_title.setText("Personalised Plan By Dietician");
                plan_desc.setText("Get a personalised diet plan from our Dietician with unlimited calls and follow-ups regarding diet plans");
                snackBar.setBackgroundResource(R.color.blue_1);
            } else if (index == 1) {
                plan_image.setBackgroundResource(R.drawable.low_calorie);
                plan_title.setText("Low Calorie Meal Plan");
                plan_desc.setText(getString(R.string.try_a_low_calorie_plan));
                snackBar.setBackgroundResource(R.color.cfast_orange);
                join_now_btn.setVisibility(View.VISIBLE);
                join_now_btn.setText("3 DAYS FREE DIET PLAN");
            } else if (index == 2) {
                plan_image.setBackgroundResource(R.drawable.avocado);
                plan_title.setText("Low Carb Meal Plan");
                plan_desc.setText(getString(R.string.try_a_low_carb_meal_plan));
                snackBar.setBackgroundResource(R.color.cfast_orange);
                join_now_btn.setVisibility(View.VISIBLE);
                join_now_btn.setText("3 DAYS FREE DIET PLAN");
            } else {
                plan_image.setBackgroundResource(R.drawable.fasting_icon);
                plan_title.setText("04:03 Intermittent Fasting");
                plan_desc.setText("Try a 3 day fasting and 4 day eating intermittent fasting and lose weight");
                snackBar.setBackgroundResource(R.color.cfast_orange);
            }
        } else {
            // Other locales: the pages are keto, low calorie, personalised plan and fasting. This
            // branch never sets join_now_btn visibility or text, so the button keeps the state the
            // layout gives it.
            if (index == 0) {
                plan_image.setBackgroundResource(R.drawable.avocado);
                plan_title.setText("Keto Medium Diet");
                plan_desc.setText(getString(R.string.try_a_low_carb_meal_plan));
                snackBar.setBackgroundResource(R.color.blue_1);
            } else if (index == 1) {
                plan_image.setBackgroundResource(R.drawable.low_calorie);
                plan_title.setText("Low Calorie Diet");
                plan_desc.setText(getString(R.string.try_a_low_calorie_plan));
                snackBar.setBackgroundResource(R.color.cfast_orange);
            } else if (index == 2) {
                plan_image.setBackgroundResource(R.drawable.personalisation);
                plan_title.setText("Create Personalised Plan");
                plan_desc.setText("Be your own Dietician, Create a personaised diet plan according to your needs.");
                snackBar.setBackgroundResource(R.color.blue_1);
            } else {
                plan_image.setBackgroundResource(R.drawable.fasting_icon);
                plan_title.setText("04:03 Intermittent Fasting");
                plan_desc.setText("Try a 3 day fasting and 4 day eating intermittent fasting and lose weight");
                snackBar.setBackgroundResource(R.color.cfast_orange);
            }
        }

        // Opens a screen chosen by index and locale. For example, index 1 sends meal_plan_index 26
        // on an Indian locale and 0 elsewhere. Both cases pass the same diet type, time period,
        // health type and weight loss goal extras.
        v.findViewById(R.id.keto_easy_meal_plans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (index == 0) {
                    // On an Indian locale the first card only opens the dietician screen when the
                    // diet app purchase flag is false. If the flag is true, the tap logs the keto
                    // event and does nothing more.
                    if (isIndian) {
                        FireBaseAnalyticsHandler.logEvent("view_pager_keto_selected", "");
                        if (!Prefs.getIsDietAppPurchased(getActivity())) {
                            FireBaseAnalyticsHandler.logEvent("view_pager_pl_plan_selected", "");
                            startActivity(new Intent(getActivity(), DieticianPlanDetailActivity.class));
                        }
                    } else {
                        FireBaseAnalyticsHandler.logEvent("view_pager_keto_selected", "");
                        Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                        intent.putExtra("diet_type", "Low Carb");
                        intent.putExtra("selected_time_period", 1);
                        intent.putExtra("health_type", "Vegetarian");
                        intent.putExtra("selected_weight_loss_goal", 2);
                        intent.putExtra("meal_plan_index", 4);
                        intent.putExtra("is_create_new", true);
                        startActivity(intent);
                    }
                } else if (index == 1) {
                    if (isIndian) {
                        FireBaseAnalyticsHandler.logEvent("view_pager_low_kcl_selected", "");
                        Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                        intent.putExtra("diet_type", "Low Carb");
                        intent.putExtra("selected_time_period", 1);
                        intent.putExtra("health_type", "Vegetarian");
                        intent.putExtra("selected_weight_loss_goal", 2);
                        intent.putExtra("meal_plan_index", 26);
                        intent.putExtra("is_create_new", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                        intent.putExtra("diet_type", "Low Carb");
                        intent.putExtra("selected_time_period", 1);
                        intent.putExtra("health_type", "Vegetarian");
                        intent.putExtra("selected_weight_loss_goal", 2);
                        intent.putExtra("meal_plan_index", 0);
                        intent.putExtra("is_create_new", true);
                        startActivity(intent);
                    }

                } else if (index == 2) {
                    // Index 2 opens meal plan 25 whatever the locale, the same target as the join
                    // button on that page.
                    Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                    intent.putExtra("diet_type", "Low Carb");
                    intent.putExtra("selected_time_period", 1);
                    intent.putExtra("health_type", "Vegetarian");
                    intent.putExtra("selected_weight_loss_goal", 2);
                    intent.putExtra("meal_plan_index", 25);
                    intent.putExtra("is_create_new", true);
                    startActivity(intent);
                } else {
                    // Indexes above 2 open the plan screen with only meal_plan_index 20. The diet,
                    // period, health and goal extras are absent on this path.
                    FireBaseAnalyticsHandler.logEvent("view_pager_fasting_selected", "");
                    Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                    intent.putExtra("meal_plan_index", 20);
                    startActivity(intent);
                }
            }
        });


        // For indexes 0 to 2 the button opens the same targets as the Indian card, with meal plan
        // numbers 26 and 25, whatever the locale. Other indexes do nothing. The checks are
        // separate ifs, but index is fixed, so at most one runs.
        join_now_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (index == 0) {
                    // Same purchase gate as the card: if the diet app is already purchased,
                    // tapping does nothing.
                    if (!Prefs.getIsDietAppPurchased(getActivity())) {
                        FireBaseAnalyticsHandler.logEvent("view_pager_pl_plan_selected", "");
                        startActivity(new Intent(getActivity(), DieticianPlanDetailActivity.class));
                    }
                }
                if (index == 1) {
                    Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                    intent.putExtra("diet_type", "Low Carb");
                    intent.putExtra("selected_time_period", 1);
                    intent.putExtra("health_type", "Vegetarian");
                    intent.putExtra("selected_weight_loss_goal", 2);
                    intent.putExtra("meal_plan_index", 26);
                    intent.putExtra("is_create_new", true);
                    startActivity(intent);
                }
                if (index == 2) {
                    Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                    intent.putExtra("diet_type", "Low Carb");
                    intent.putExtra("selected_time_period", 1);
                    intent.putExtra("health_type", "Vegetarian");
                    intent.putExtra("selected_weight_loss_goal", 2);
                    intent.putExtra("meal_plan_index", 25);
                    intent.putExtra("is_create_new", true);
                    startActivity(intent);
                }
            }
        });


        return v;
    }
}
