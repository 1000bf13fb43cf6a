/*
 * Builds a diet-plan catalogue screen: it fills in the calorie-range label from the user's energy
 * unit and weight goal, hides cards that don't fit that goal or the device locale, and sends each
 * card tap to a plan activity with fixed extras. The two join buttons branch on a stored purchase
 * flag. Buyers go through checkForPlan, which queries Firestore's diet_plans collection by the
 * saved e-mail or phone number. It then either pushes NewPersonlisedDietPlanFragment or shows the
 * not-ready dialog, which can lead on to submitRequest. The injected progress dialog handler is
 * shown before each Firestore query and dismissed on both success and failure, and
 * checkIfPlanAvailable reads dietician_plan_enabled to hide the two selected layouts.
 */
package com.jalrorex.healthydiet.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.DieticianPlanDetailActivity;
import com.jalrorex.healthydiet.activities.MealPlannerDetailActivity;
import com.jalrorex.healthydiet.activities.ProfileActivity;
import com.jalrorex.healthydiet.activities.SelectedMealPlanInfoActivity;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.ContactDetail;
import com.jalrorex.healthydiet.model.IsPlanEnabled;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import java.util.List;

import javax.inject.Inject;

public class DietPlanInfoFragment extends Fragment implements Injectable {

    /**
     * Container found in onCreateView; it is hidden outside the Indian locale and by
     * checkIfPlanAvailable, which also touches the non-buyer layout below.
     */
    private LinearLayout mSelectedLayout;
    /**
     * Companion layout for users without a purchase; it is assigned in onCreateView, so
     * checkIfPlanAvailable must not run before the view exists.
     */
    private LinearLayout mSelectedLayoutNonBuyers;

    @Inject
    public ProgressDialogHandler mProgressDialogHandler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the host activity to MyExceptionHandler at creation, before any view is built.
        MyExceptionHandler.applyException(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's params are not resolved against the
        // container; the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.diet_plan_info, null);

        mSelectedLayout = view.findViewById(R.id.selected_layout);


        // Sets the status bar colour when the view is built; onResume applies the same colour each
        // time the fragment returns to the foreground.
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.greenA700));
        // Logs a screen_view analytics event that uses the class's simple name as both screen name
        // and screen class.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.greenA700));


        TextView customCaloriePlans = view.findViewById(R.id.custom_calorie_plans);
        TextView weightLossTypeTitle = view.findViewById(R.id.weight_loss_type_title);
        TextView calorieBottomLabelDescription = view.findViewById(R.id.calorie_bottom_label_description);

        TextView idealCalorieLabel = view.findViewById(R.id.image_label);

        mSelectedLayoutNonBuyers = view.findViewById(R.id.selected_layout_for_non_buyers);


        // The unit string picks the default label: "KJ" gets a fixed kilojoule range and the kJ
        // description string, and any other unit is inserted as-is, e.g. "1200 - 1500 kcal Diet"
        // if the unit were kcal.
        String calUnit = CalUtils.getCalUnit(requireActivity());

        if (calUnit.equals("KJ")) {
            calorieBottomLabelDescription.setText(getString(R.string.try_a_low_calorie_plan_kj));
            customCaloriePlans.setText("5000 - 6500 KJ Diet");
        } else {
            calorieBottomLabelDescription.setText(getString(R.string.try_a_low_calorie_plan));
            customCaloriePlans.setText("1200 - 1500 " + calUnit + " Diet");
        }

        // For the gain and maintain goals, the default label is replaced by a range built from the
        // stored daily calorie value, and the weight-loss cards are hidden; any other goal keeps
        // the unit-based label and all cards.
        if (Prefs.getWeightLossType(requireActivity()).equals("gain_weight")
                || Prefs.getWeightLossType(requireActivity()).equals("maintain_weight")) {

            if (Prefs.getWeightLossType(requireActivity()).equals("gain_weight")) {
                // Integer division rounds the daily value down to a hundred, e.g. 2345 gives 2300,
                // so the gain range is 2300 to 2550 before both ends go through
                // CalUtils.getConvertedCalorie into the user's unit.
                int customCalorie = (Prefs.getDailyCalorieValue(requireActivity()) / 100) * 100;
                int minCal = CalUtils.getConvertedCalorie(requireActivity(), customCalorie);
                int maxCal = CalUtils.getConvertedCalorie(requireActivity(), customCalorie + 250);

                customCaloriePlans.setText(String.valueOf(minCal) + "-" + String.valueOf(maxCal) + " " + calUnit + "  plan");

            }
            if (Prefs.getWeightLossType(requireActivity()).equals("maintain_weight")) {
                // Same rounding as the gain case, but the range sits below the rounded value: 2345
                // gives 2100 to 2300 before conversion.
                int customCalorie = (Prefs.getDailyCalorieValue(requireActivity()) / 100) * 100;
                int minCal = CalUtils.getConvertedCalorie(requireActivity(), customCalorie - 200);
                int maxCal = CalUtils.getConvertedCalorie(requireActivity(), customCalorie);

                customCaloriePlans.setText(String.valueOf(minCal) + "-" + String.valueOf(maxCal) + " " + calUnit + "  plan");
            }


            // Intermittent fasting, vegan, the three keto cards and the healthy-diet info are
            // hidden for both goals, and both goals get the same "Weight Maintain Diet Plan"
            // title.
            view.findViewById(R.id.intermitent_fasting_layout).setVisibility(View.GONE);
            view.findViewById(R.id.vegan_card_view).setVisibility(View.GONE);
            view.findViewById(R.id.keto_easy_card_view).setVisibility(View.GONE);
            view.findViewById(R.id.keto_medum_cardview).setVisibility(View.GONE);
            view.findViewById(R.id.keto_strict_cardview).setVisibility(View.GONE);
            weightLossTypeTitle.setText("Weight Maintain Diet Plan");

            view.findViewById(R.id.healthy_diet_plan_info).setVisibility(View.GONE);

        }

        // The menu icon pops this fragment's back stack entry to return to the previous screen.
        view.findViewById(R.id.ic_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });

        view.findViewById(R.id.personlised_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag comes from the EasyPrefs store, not the app's own Prefs class; the
                // click is always logged, but MealPlannerDetailActivity opens only while
                // "pl_activated" is false, so once it is true a tap only logs.
                boolean mActivated = com.pixplicity.easyprefs.library.Prefs.getBoolean("pl_activated", false);
                FireBaseAnalyticsHandler.logEvent("plan_create_self_clicked", "");

                if (!mActivated) {
                    startActivity(new Intent(requireActivity(), MealPlannerDetailActivity.class));
                }

            }
        });


        // Each plan card follows this pattern: log a click event, then start
        // SelectedMealPlanInfoActivity with diet_type, selected_time_period, health_type,
        // selected_weight_loss_goal, is_create_new and meal_plan_index. These key names must match
        // what that activity reads.
        view.findViewById(R.id.vegan_card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FireBaseAnalyticsHandler.logEvent("plan_vegan_clicked", "");

                Intent intent = new Intent(requireActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("diet_type", "Balanced");
                intent.putExtra("selected_time_period", 2);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 2);
                intent.putExtra("is_create_new", true);
                intent.putExtra("meal_plan_index", 24);
                startActivity(intent);
            }
        });


        // Uses getActivity() rather than requireActivity(), as do the cards below. Its extras
        // differ from the vegan card only in diet_type "Low Carb" and meal_plan_index 3.
        view.findViewById(R.id.keto_easy_card_view).setOnClickListener(new View.OnClickListener() {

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

        view.findViewById(R.id.create_plan_protein).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                FireBaseAnalyticsHandler.logEvent("plan_high_protein_clicked", "");

                Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("diet_type", "High Protein");
                intent.putExtra("selected_time_period", 2);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 2);
                intent.putExtra("is_create_new", true);
                intent.putExtra("meal_plan_index", 2);
                startActivity(intent);
            }

        });


        // Sends the same extras as the vegan card, except for meal_plan_index 0.
        view.findViewById(R.id.low_calorie_card_view).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                FireBaseAnalyticsHandler.logEvent("plan_low_calorie_clicked", "");

                Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("diet_type", "Balanced");
                intent.putExtra("selected_time_period", 2);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 2);
                intent.putExtra("is_create_new", true);
                intent.putExtra("meal_plan_index", 0);
                startActivity(intent);
            }

        });

        // The only card sending time period 3 and weight-loss goal 4; the other full cards send 2
        // and 2 or 1 and 2.
        view.findViewById(R.id.create_plan_healthy_eating).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                FireBaseAnalyticsHandler.logEvent("plan_clean_eat_clicked", "");

                Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("diet_type", "Balanced");
                intent.putExtra("selected_time_period", 3);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 4);
                intent.putExtra("is_create_new", true);
                intent.putExtra("meal_plan_index", 1);
                startActivity(intent);
            }

        });

        // This card and the keto strict, Mediterranean, Scandinavian, keto meal and low-calorie
        // meal cards send identical Low Carb, period 1 and goal 2 extras, and differ only in
        // meal_plan_index.
        view.findViewById(R.id.keto_medum_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
        view.findViewById(R.id.keto_strict_cardview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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

        view.findViewById(R.id.mediterrnean_diet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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

        view.findViewById(R.id.scandinavian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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


        view.findViewById(R.id.keto_easy_meal_plans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FireBaseAnalyticsHandler.logEvent("plan_keto_meal_clicked", "");
                Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("diet_type", "Low Carb");
                intent.putExtra("selected_time_period", 1);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 2);
                intent.putExtra("meal_plan_index", 25);
                intent.putExtra("is_create_new", true);
                startActivity(intent);


            }
        });

        view.findViewById(R.id.low_calorie_meal_plans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FireBaseAnalyticsHandler.logEvent("plan_lcalorie_meal_clicked", "");

                Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("diet_type", "Low Carb");
                intent.putExtra("selected_time_period", 1);
                intent.putExtra("health_type", "Vegetarian");
                intent.putExtra("selected_weight_loss_goal", 2);
                intent.putExtra("meal_plan_index", 26);
                intent.putExtra("is_create_new", true);
                startActivity(intent);


            }
        });


        // The fasting cards pass only meal_plan_index, so the receiving activity gets its own
        // defaults for every other extra.
        view.findViewById(R.id.intermittent_fasting_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FireBaseAnalyticsHandler.logEvent("plan_first_if_clicked", "");

                Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("meal_plan_index", 6);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.pcos_meal_plans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.skip_lunch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FireBaseAnalyticsHandler.logEvent("plan_second_if_clicked", "");

                Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("meal_plan_index", 7);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.intermittent_fasting_third).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("plan_third_if_clicked", "");

                Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("meal_plan_index", 20);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.intermittent_fasting_fourth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FireBaseAnalyticsHandler.logEvent("plan_fourth_if_clicked", "");

                Intent intent = new Intent(getActivity(), SelectedMealPlanInfoActivity.class);
                intent.putExtra("meal_plan_index", 21);
                startActivity(intent);


            }
        });


        // A buyer, per the stored purchase flag, is checked against Firestore for a prepared plan;
        // anyone else is sent to DieticianPlanDetailActivity.
        view.findViewById(R.id.join_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Prefs.getIsDietAppPurchased(getActivity()))
                    checkForPlan();
                else {
                    Intent intent = new Intent(getActivity(), DieticianPlanDetailActivity.class);
                    startActivity(intent);
                }


            }
        });

        // Behaves exactly like join_now, so a change to one branch should be mirrored here.
        view.findViewById(R.id.join_now_offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Prefs.getIsDietAppPurchased(getActivity()))
                    checkForPlan();
                else {
                    Intent intent = new Intent(getActivity(), DieticianPlanDetailActivity.class);
                    startActivity(intent);
                }

            }
        });


        // Runs after the goal-based hiding, so either step can hide healthy_diet_plan_info. In the
        // Indian locale this also hides the title whose text was set above, and shows the
        // meal-plan layout instead of the keto and clean-eating sections.
        if (AppLocaleHandler.isIndian(getActivity())) {
            view.findViewById(R.id.meal_plan_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.keto_diet_plan_layout).setVisibility(View.GONE);
            view.findViewById(R.id.healthy_diet_plan_info).setVisibility(View.GONE);
            view.findViewById(R.id.weight_loss_type_title).setVisibility(View.GONE);
            view.findViewById(R.id.clean_eating_plan_layout).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.meal_plan_layout).setVisibility(View.GONE);
            mSelectedLayout.setVisibility(View.GONE);
        }


        // Opens ProfileActivity on its offer screen with type "diet"; unlike submitRequest, it
        // also passes a "screen" extra.
        view.findViewById(R.id.talk_to_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                intent.putExtra("screen", "OfferScreen");
                intent.putExtra("type", "diet");
                startActivity(intent);

            }
        });

        return view;
    }

    /**
     * Shows the progress dialog, then either routes a user with no saved details to
     * ProfileActivity or queries diet_plans for them. Every exit path dismisses the dialog:
     * directly on the no-details path, otherwise in a Firestore callback.
     */
    private void checkForPlan() {

        mProgressDialogHandler.showProgressDialog(getActivity());

        FirebaseFirestore db = FirebaseFirestore.getInstance();

        // "user_detail" holds ContactDetail as JSON in the EasyPrefs store; an empty string means
        // no details were saved, and that path makes no Firestore query.
        String userDetail = com.pixplicity.easyprefs.library.Prefs.getString("user_detail", "");

        String userValue = "";
        String lookUpKey = "";

        if (userDetail.equals("")) {
            mProgressDialogHandler.dismissDialog();
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            // The "PaidSubmit" screen value plus type "diet" tells ProfileActivity which form to
            // show for collecting the missing details.
            intent.putExtra("screen", "PaidSubmit");
            intent.putExtra("type", "diet");
            startActivity(intent);

        } else {

            Gson gson = new Gson();
            // Gson maps the stored JSON onto ContactDetail; the e-mail check below then picks
            // which of its fields becomes the query value.
            ContactDetail mContactDetail = gson.fromJson(userDetail, ContactDetail.class);

            // Users without an e-mail are looked up by their mobile number
            if (mContactDetail.getEmail() == null || mContactDetail.getEmail().isEmpty()) {
                userValue = mContactDetail.getPhoneNumber();
                lookUpKey = "mobileNumber";
            } else {
                userValue = mContactDetail.getEmail();
                lookUpKey = "email";
            }

            // An equality query on the chosen field. Only the number of matches is used, never the
            // document contents, so any match at all counts as having a plan.
            db.collection("diet_plans")

                    .whereEqualTo(lookUpKey, userValue)
                    .get()
                    .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                        @Override
                        public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                            mProgressDialogHandler.dismissDialog();
                            if (queryDocumentSnapshots.getDocuments().size() > 0) {

                                // Shown only when at least one document matched; the empty
                                // arguments bundle is deliberate.
                                NewPersonlisedDietPlanFragment mOlderPlan = new NewPersonlisedDietPlanFragment();
                                mOlderPlan.setArguments(new Bundle()); // the older plan: no "is_new_version_plan" flag

                                androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                // Added rather than replaced on R.id.container in the activity's
                                // fragment manager, and put on the back stack so Back removes it
                                // and shows this screen again.
                                fragmentTransaction.add(R.id.container, mOlderPlan);
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.commit();
                            } else {

                                // No matching document means the plan is not ready yet, so the
                                // user gets the dialog offering to submit a request.
                                raisePlanNotReadyDialog();

                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            mProgressDialogHandler.dismissDialog();

                            // The failure text is stored as the Crashlytics key "error"; the
                            // recorded exception is a new one with a fixed message, so its stack
                            // trace points at this callback rather than at the Firestore failure.
                            CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                                    .putString("error", e.toString())
                                    .build();

                            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                            crashlytics.setCustomKeys(keysAndValues);
                            crashlytics.recordException(new RuntimeException("DietPlanInfo  Error"));

                            System.out.println("error");

                        }
                    });

        }

    }

    /**
     * Builds an AlertDialog from a custom layout. got_it only closes it, while no closes it and
     * opens the request form through submitRequest. The dialog is created before the listeners are
     * attached, so both callbacks can capture it.
     */
    private void raisePlanNotReadyDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View dialog = LayoutInflater.from(getContext()).inflate(R.layout.raise_plan_not_ready_dialog, null);
        builder.setView(dialog);


        AlertDialog alertDialog = builder.create();

        dialog.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                submitRequest("diet");
            }
        });


        alertDialog.show();
    }

    /**
     * Starts ProfileActivity with only the "type" extra, unlike the two other ProfileActivity
     * launches, which also set "screen".
     */
    private void submitRequest(String diet) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("type", diet);
        startActivity(intent);
    }

    /**
     * Reads every document in dietician_plan_enabled but uses only the first one's is_enabled
     * value; an empty collection leaves both layouts untouched apart from dismissing the dialog.
     */
    private void checkIfPlanAvailable() {
        mProgressDialogHandler.showProgressDialog(getActivity());

        FirebaseFirestore db = FirebaseFirestore.getInstance();

        db.collection("dietician_plan_enabled")
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        mProgressDialogHandler.dismissDialog();
                        if (queryDocumentSnapshots.getDocuments().size() > 0) {

                            List<IsPlanEnabled> mState = queryDocumentSnapshots.toObjects(IsPlanEnabled.class);
                            // The switch is taken from the first mapped document, e.g. is_enabled
                            // false hides both selected layouts whatever the purchase flag says.
                            boolean mIsEnabled = mState.get(0).isIs_enabled();

                            if (!mIsEnabled) {
                                mSelectedLayout.setVisibility(View.GONE);
                                mSelectedLayoutNonBuyers.setVisibility(View.GONE);
                            } else {

                                // With the switch on, a buyer loses only mSelectedLayout and keeps
                                // the non-buyer layout as it was, while a non-buyer has both
                                // hidden.
                                if (Prefs.getIsDietAppPurchased(getActivity()))
                                    mSelectedLayout.setVisibility(View.GONE);
                                else {
                                    mSelectedLayoutNonBuyers.setVisibility(View.GONE);
                                    mSelectedLayout.setVisibility(View.GONE);
                                }

                            }

                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        mProgressDialogHandler.dismissDialog();

                        // Same Crashlytics reporting as in checkForPlan: the error text goes under
                        // "error" alongside a new fixed-message exception.
                        CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                                .putString("error", e.toString())
                                .build();

                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.setCustomKeys(keysAndValues);
                        crashlytics.recordException(new RuntimeException("PlPlan Planp Error"));

                        System.out.println("error");

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the status bar colour each time the fragment returns to the foreground, not
        // only when its view is first created.
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.greenA700));
    }
}
