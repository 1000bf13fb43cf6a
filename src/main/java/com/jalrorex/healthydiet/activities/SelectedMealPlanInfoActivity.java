/*
 * Shows an info screen for one diet or fasting plan, chosen by the integer extra "meal_plan_index"
 * on the launching Intent. onCreate finds the views and then picks a branch by that index. The
 * branch fills the title, image label, description, benefit heading, the what-to-do list and the
 * benefits list from string resources, and for some plans the text also depends on the user's
 * energy unit. Fasting indices 6, 7, 20 and 21 also reveal the upper join button, which opens a
 * bottom sheet. The lower join button hands the same Intent, extras included, to a follow-up
 * screen through joinNowAction. Close and back open a main screen first when the screen was
 * launched from a notification.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.BenefitAdapter;
import com.jalrorex.healthydiet.adapters.SimpleAdapterWhatToDo;
import com.jalrorex.healthydiet.fragments.DietBenefitFeatureBottomSheet;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class SelectedMealPlanInfoActivity extends AppCompatActivity {
    private RecyclerView mBenefitsRecyclerView;
    private RecyclerView mWhatToDoRecyclerView;
    private RecyclerView mTypicalRecipeRecyclerView;
    /**
     * Holds the "what you get" block; each branch that wants it shown must set it visible, because
     * nothing here hides it again.
     */
    private LinearLayout mWhatYouGetLayout;

    private LinearLayout mImageBgLayout;

    private TextView mTitleofDietType;
    private TextView mImageLabel;
    private TextView mDietDescriptionTextView;
    private TextView mWhatYouNeedToDoTextView;
    private TextView mBenefitOfDietTypeTextView;

    /**
     * Read once from the "is_from_notification" extra (default false); close and back use it to
     * decide whether to open a main screen before finishing.
     */
    private boolean isFromNotification;

    /**
     * Overwritten in onCreate from the "meal_plan_index" extra, which defaults to 0, so a launch
     * without the extra shows the Low Calorie plan. The join click handlers read this field later,
     * so it must hold the launch value before any click can arrive.
     */
    int mealPlanIndex = 0;

    private List<RecipeHitsForFragment> mRecipeList;

    /**
     * Wires the whole screen in one pass: bind views, read extras, fill content for the chosen
     * plan, attach click listeners, then set up the typical-recipe list and the toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any findViewById below; without an inflated layout every lookup returns
        // null.
        setContentView(R.layout.selected_meal_plan_info);

        Window window = getWindow();
        // Uses the same amber colour that setToolbar gives the toolbar background, so the status
        // bar and toolbar match.
        window.setStatusBarColor(getResources().getColor(R.color.amber));

        MyExceptionHandler.applyException(this);

        mTitleofDietType = findViewById(R.id.title_of_diet);
        mDietDescriptionTextView = findViewById(R.id.diet_description);

        mWhatYouNeedToDoTextView = findViewById(R.id.what_you_need_to_do_textview);
        mBenefitOfDietTypeTextView = findViewById(R.id.benefit_textview);

        mWhatToDoRecyclerView = findViewById(R.id.what_to_do_recyclerview);
        mWhatYouGetLayout = findViewById(R.id.what_you_get_layout);

        mTypicalRecipeRecyclerView = findViewById(R.id.typical_recyclerview);
        // Only sets the layout and decoration here; setUpTypicalRecipes decides later whether this
        // list stays visible at all.
        setUpRecyclerView(mTypicalRecipeRecyclerView, this);

        mBenefitsRecyclerView = findViewById(R.id.benefit_recyclerview);
        mImageBgLayout = findViewById(R.id.image_bg);
        mImageLabel = findViewById(R.id.image_label);

        // The unit string is compared against "KJ" in several branches to choose kilojoule text
        // over the default calorie text.
        String energyUnit = CalUtils.getCalUnit(getApplicationContext());

        Intent intent = getIntent();

        isFromNotification = intent.getBooleanExtra("is_from_notification", false);
        // An index that matches none of the branches below leaves all texts and lists as the
        // layout defines them.
        mealPlanIndex = intent.getIntExtra("meal_plan_index", 0);

        // This is a separate if, not the head of the else-if chain that starts at index 24. Index
        // 0 matches no test in that chain, so only this block runs for it.
        if (mealPlanIndex == 0) {

            mTitleofDietType.setText("Low Calorie");

            // Example: a unit of "KJ" gives the label "5000-6500 KJ " with the kilojoule
            // description. Any other unit gives "1200-1500 " followed by that unit, with the
            // default description.
            if (energyUnit.equals("KJ")) {

                mDietDescriptionTextView.setText(getString(R.string.what_is_low_calorie_meal_plan_kj));

                mImageLabel.setText("5000-6500 KJ ");
            } else {

                mDietDescriptionTextView.setText(getString(R.string.what_is_low_calorie_meal_plan));

                mImageLabel.setText("1200-1500 " + energyUnit);
            }

            mWhatYouGetLayout.setVisibility(View.VISIBLE);
            // get the list of benefits
            List<String> benefitsList = Arrays.asList(getResources().getStringArray(
                    R.array.benefit_of_low_calorie_plan_array));
            // Each branch builds a fresh BenefitAdapter from a string-array resource, so the
            // benefit rows are exactly that array's items in order.
            BenefitAdapter benefitAdapter = new BenefitAdapter(benefitsList);
            mBenefitsRecyclerView.setAdapter(benefitAdapter);
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_low_calorie_plan));

            List<String> howToCook = Arrays.asList(
                    getResources().getStringArray(R.array.what_to_do_meal_plan_array));
            // Despite the variable name, this list holds the shared what-to-do steps that most
            // non-fasting plans show.
            SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

        }

        // From here each index reaches at most one branch of the chain. Indices 6, 7, 20 and 21
        // are the fasting plans that the join buttons and the typical-recipe check single out
        // later.
        if (mealPlanIndex == 24) {

            mTitleofDietType.setText("Vegan");

            mImageLabel.setText("Vegan");
            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            mDietDescriptionTextView.setText(getString(R.string.what_is_low_vegan_meal_plan));
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_vegan_diet));

            // get the list of benefits
            List<String> benefitsList = Arrays.asList(getResources().getStringArray(
                    R.array.vegan_diet_benefits));
            BenefitAdapter benefitAdapter = new BenefitAdapter(benefitsList);
            mBenefitsRecyclerView.setAdapter(benefitAdapter);

            List<String> howToCook = Arrays.asList(
                    getResources().getStringArray(R.array.what_to_do_meal_plan_array));
            SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

        } else if (mealPlanIndex == 2) {

            mTitleofDietType.setText("High Protein");

            mImageLabel.setText("High Protein");

            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            mDietDescriptionTextView.setText(getString(R.string.what_is_high_protien_diet));
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_high_protien_diet));

            List<String> howToCook = Arrays.asList(
                    getResources().getStringArray(R.array.what_to_do_meal_plan_array));
            SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            // get the list of benefits
            List<String> benefitsList = Arrays.asList(getResources().getStringArray(
                    R.array.benefit_of_high_protien_diet_array));
            BenefitAdapter benefitAdapter = new BenefitAdapter(benefitsList);
            mBenefitsRecyclerView.setAdapter(benefitAdapter);

        } else if (mealPlanIndex == 3) {

            mTitleofDietType.setText("Keto Easy");

            mImageLabel.setText("Keto Easy");

            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            // Html.fromHtml is used for descriptions whose string resources carry markup, so it
            // renders as styled text and not as raw tags.
            mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.what_is_low_carb_diet)));
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_low_carb_plan));

            List<String> howToCook = Arrays.asList(
                    getResources().getStringArray(R.array.what_to_do_meal_plan_array));
            SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            // get the list of benefits
            List<String> benefitsList = Arrays.asList(getResources().getStringArray(
                    R.array.benefit_of_low_carb_plan_array));
            BenefitAdapter benefitAdapter = new BenefitAdapter(benefitsList);
            mBenefitsRecyclerView.setAdapter(benefitAdapter);

        } else if (mealPlanIndex == 1) {

            mTitleofDietType.setText("Balanced Diet");

            mImageLabel.setText("Balanced Diet");

            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.what_is_balanced_diet)));
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_balanced_diet));

            List<String> howToCook = Arrays.asList(
                    getResources().getStringArray(R.array.what_to_do_meal_plan_array));
            SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            // get the list of benefits
            List<String> benefitsList = Arrays.asList(getResources().getStringArray(
                    R.array.benefit_of_balanced_diet_array));
            BenefitAdapter benefitAdapter = new BenefitAdapter(benefitsList);
            mBenefitsRecyclerView.setAdapter(benefitAdapter);

        } else if (mealPlanIndex == 4) {

            mTitleofDietType.setText("Keto Medium");

            mImageLabel.setText("Keto Medium");

            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.what_is_low_carb_diet_medium)));
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_low_carb_plan_medium));

            List<String> howToCook = Arrays.asList(
                    getResources().getStringArray(R.array.what_to_do_meal_plan_array));
            SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            // get the list of benefits
            List<String> benefitsList = Arrays.asList(getResources().getStringArray(
                    R.array.benefit_of_low_carb_plan_array));
            BenefitAdapter benefitAdapter = new BenefitAdapter(benefitsList);
            mBenefitsRecyclerView.setAdapter(benefitAdapter);

        } else if (mealPlanIndex == 5) {

            mTitleofDietType.setText("Keto Strict");

            mImageLabel.setText("Keto Strict");

            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            // Index 5 uses the same description, heading and benefit array as index 4, so editing
            // those resources changes both screens.
            mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.what_is_low_carb_diet_medium)));
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_low_carb_plan_medium));

            List<String> howToCook = Arrays.asList(
                    getResources().getStringArray(R.array.what_to_do_meal_plan_array));
            SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            // get the list of benefits
            List<String> benefitsList = Arrays.asList(getResources().getStringArray(
                    R.array.benefit_of_low_carb_plan_array));
            BenefitAdapter benefitAdapter = new BenefitAdapter(benefitsList);
            mBenefitsRecyclerView.setAdapter(benefitAdapter);

        } else if (mealPlanIndex == 8) {

            mTitleofDietType.setText("Immune System Booster Diet Plan");

            // For index 8 the label and title differ from each other, and the what-you-get block
            // keeps its layout visibility because this branch does not set it.
            mImageLabel.setText("1 Week Immune System Booster");

            mDietDescriptionTextView.setText(getString(R.string.what_is_immune_system_diet));
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_immune_system));

            List<String> howToCook = Arrays.asList(
                    getResources().getStringArray(R.array.what_to_do_meal_plan_array));
            SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            // get the list of benefits
            List<String> benefitsList = Arrays.asList(getResources().getStringArray(
                    R.array.benefit_of_immune_system_diet_array));
            BenefitAdapter benefitAdapter = new BenefitAdapter(benefitsList);
            mBenefitsRecyclerView.setAdapter(benefitAdapter);

        } else if (mealPlanIndex == 22) {

            mTitleofDietType.setText("Mediterranean");

            mImageLabel.setText("Mediterranean");

            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            // Plans 22 and 23 set only the description, so the benefit heading keeps whatever the
            // layout gives it.
            mDietDescriptionTextView.setText(getString(R.string.what_is_mediterranean_diet));

            List<String> howToCook = Arrays.asList(
                    getResources().getStringArray(R.array.what_to_do_meal_plan_array));
            SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            // get the list of benefits
            List<String> benefitsList = Arrays.asList(getResources().getStringArray(
                    R.array.benefit_of_mediterranean_diet_array));
            BenefitAdapter benefitAdapter = new BenefitAdapter(benefitsList);
            mBenefitsRecyclerView.setAdapter(benefitAdapter);

        } else if (mealPlanIndex == 23) {

            mTitleofDietType.setText("Scandinavian");

            mImageLabel.setText("Scandinavian");

            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            mDietDescriptionTextView.setText(getString(R.string.what_is_nordic_diet));

            List<String> howToCook = Arrays.asList(
                    getResources().getStringArray(R.array.what_to_do_meal_plan_array));
            SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            // get the list of benefits
            List<String> benefitsList = Arrays.asList(getResources().getStringArray(
                    R.array.benefit_of_nordic_diet_array));
            BenefitAdapter benefitAdapter = new BenefitAdapter(benefitsList);
            mBenefitsRecyclerView.setAdapter(benefitAdapter);

        } else if (mealPlanIndex == 25) {
            // Plans 25 and 26 use the "_indian" what-to-do array. joinNowAction routes these two
            // indices to the cuisine picker when the locale check reports Indian.
            mTitleofDietType.setText("Keto Easy Meal Plan");

            mImageLabel.setText("2 Week Keto Easy Meal Plan");

            mWhatYouGetLayout.setVisibility(View.VISIBLE);
            mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.try_a_low_carb_meal_plan)));

            List<String> howToCook = Arrays.asList(
                    getResources().getStringArray(R.array.what_to_do_meal_plan_array_indian));
            SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            // get the list of benefits
            List<String> benefitsList = Arrays.asList(getResources().getStringArray(
                    R.array.benefit_of_low_carb_plan_array));
            BenefitAdapter benefitAdapter = new BenefitAdapter(benefitsList);
            mBenefitsRecyclerView.setAdapter(benefitAdapter);
        } else if (mealPlanIndex == 26) {
            mTitleofDietType.setText("Low Calorie Meal Plan");

            mImageLabel.setText("Low Calorie Meal Plan");

            mWhatYouGetLayout.setVisibility(View.VISIBLE);
            mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.try_a_low_calorie_meal_plan)));

            List<String> howToCook = Arrays.asList(
                    getResources().getStringArray(R.array.what_to_do_meal_plan_array_indian));
            SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            // get the list of benefits
            List<String> benefitsList = Arrays.asList(getResources().getStringArray(
                    R.array.benefit_of_low_calorie_plan_array));
            BenefitAdapter benefitAdapter = new BenefitAdapter(benefitsList);
            mBenefitsRecyclerView.setAdapter(benefitAdapter);
        } else if (mealPlanIndex == 6) {

            // The upper join button is made visible only in the four fasting branches. Its click
            // handler below checks the same four indices.
            findViewById(R.id.join_now).setVisibility(View.VISIBLE);

            mTitleofDietType.setText("6:1 Intermittent Fasting");

            mImageLabel.setText("6:1 Intermittent Fasting");

            // In kilojoule mode the fasting branches swap both the what-you-get list and its
            // heading for the KJ variants. The descriptions here are inline literals, not
            // resources.
            if (energyUnit.equals("KJ")) {

                List<String> howToCook = Arrays.asList(
                        getResources().getStringArray(R.array.what_you_get_in_fasting_kj_array));
                SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
                mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

                mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting_kj));
                mDietDescriptionTextView.setText("Do 1 day fasting with very low calorie consumption (2000-3000 KJ) and eat healthy food in six days");

            } else {

                List<String> howToCook = Arrays.asList(
                        getResources().getStringArray(R.array.what_you_get_in_fasting_array));
                SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
                mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

                mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting));
                mDietDescriptionTextView.setText("Do 1 day fasting with very low calorie consumption (600-700) and eat healthy food in six days");

            }

            // The fasting branches all reuse this heading string together with the
            // fasting_diet_benefits array.
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_vegan_diet));

            // get the list of benefits
            List<String> benefitsList = Arrays.asList(getResources().getStringArray(
                    R.array.fasting_diet_benefits));
            BenefitAdapter benefitAdapter = new BenefitAdapter(benefitsList);
            mBenefitsRecyclerView.setAdapter(benefitAdapter);
        } else if (mealPlanIndex == 7) {
            findViewById(R.id.join_now).setVisibility(View.VISIBLE);

            // Both unit branches below set this heading again, so the value that shows on screen
            // is the one from the branch that runs.
            mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting));

            mImageLabel.setText("5:2 Intermittent Fasting");
            mTitleofDietType.setText("5:2 Intermittent Fasting");

            if (energyUnit.equals("KJ")) {

                List<String> howToCook = Arrays.asList(
                        getResources().getStringArray(R.array.what_you_get_in_fasting_kj_array));
                SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
                mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

                mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting_kj));
                mDietDescriptionTextView.setText("Do 2 day fasting with very low calorie consumption (2000-3000 KJ) and eat healthy food in five days");


            } else {

                List<String> howToCook = Arrays.asList(
                        getResources().getStringArray(R.array.what_you_get_in_fasting_array));
                SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
                mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);


                mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting));
                mDietDescriptionTextView.setText("Do 2 day fasting with very low calorie consumption (600-700 Calories) and eat healthy food in five days");
            }

            // The heading and benefits are set after the unit branch because they do not depend on
            // the energy unit.
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_vegan_diet));
            // get the list of benefits
            List<String> benefitsList = Arrays.asList(getResources().getStringArray(
                    R.array.fasting_diet_benefits));
            BenefitAdapter benefitAdapter = new BenefitAdapter(benefitsList);
            mBenefitsRecyclerView.setAdapter(benefitAdapter);

        } else if (mealPlanIndex == 20) {
            findViewById(R.id.join_now).setVisibility(View.VISIBLE);

            mTitleofDietType.setText("4:3 Intermittent Fasting");

            mImageLabel.setText("4:3 Intermittent Fasting");

            if (energyUnit.equals("KJ")) {

                List<String> howToCook = Arrays.asList(
                        getResources().getStringArray(R.array.what_you_get_in_fasting_kj_array));
                SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
                mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

                mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting_kj));
                mDietDescriptionTextView.setText("Do 3 day fasting with very low calorie consumption (2000-3000 KJ) and eat healthy food in four days");

            } else {

                List<String> howToCook = Arrays.asList(
                        getResources().getStringArray(R.array.what_you_get_in_fasting_array));
                SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
                mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

                mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting));
                mDietDescriptionTextView.setText("Do 3 day fasting with very low calorie consumption (600-700) and eat healthy food in four days");

            }

            // get the list of benefits
            List<String> benefitsList = Arrays.asList(getResources().getStringArray(
                    R.array.fasting_diet_benefits));
            BenefitAdapter benefitAdapter = new BenefitAdapter(benefitsList);
            mBenefitsRecyclerView.setAdapter(benefitAdapter);
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_vegan_diet));
        } else if (mealPlanIndex == 21) {
            findViewById(R.id.join_now).setVisibility(View.VISIBLE);

            // As with index 7, this heading is replaced in whichever unit branch runs next.
            mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting));
            mImageLabel.setText("3:4 Intermittent Fasting");
            mTitleofDietType.setText("3:4 Intermittent Fasting");

            if (energyUnit.equals("KJ")) {
                List<String> howToCook = Arrays.asList(
                        getResources().getStringArray(R.array.what_you_get_in_fasting_kj_array));
                SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
                mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

                mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting_kj));
                mDietDescriptionTextView.setText("Do 4 day fasting with very low calorie consumption (2000-3000 KJ) and eat healthy food in three days");

            } else {

                List<String> howToCook = Arrays.asList(
                        getResources().getStringArray(R.array.what_you_get_in_fasting_array));
                SimpleAdapterWhatToDo simpleAdapterWhatToDo = new SimpleAdapterWhatToDo(howToCook);
                mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

                mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting));
                mDietDescriptionTextView.setText("Do 4 day fasting with very low calorie consumption (600-700 Calories) and eat healthy food in three days");

            }

            // get the list of benefits
            List<String> benefitsList = Arrays.asList(getResources().getStringArray(
                    R.array.fasting_diet_benefits));
            BenefitAdapter benefitAdapter = new BenefitAdapter(benefitsList);
            mBenefitsRecyclerView.setAdapter(benefitAdapter);
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_vegan_diet));
        }

        // The listener is attached for every plan, but the index check means a click does nothing
        // outside the four fasting plans. The bottom sheet is shown with an empty tag.
        findViewById(R.id.join_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mealPlanIndex == 20 || mealPlanIndex == 21 || mealPlanIndex == 6 || mealPlanIndex == 7) {
                    // show the view of fasting days
                    DietBenefitFeatureBottomSheet calendarBottomSheetDialog = new DietBenefitFeatureBottomSheet();
                    calendarBottomSheetDialog.show(getSupportFragmentManager(), "");
                }
            }
        });
        // The lower button is always wired. All routing by plan and locale happens in
        // joinNowAction.
        findViewById(R.id.join_now_lower).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                joinNowAction();

            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When opened from a notification there may be no screen beneath this one, so a
                // main screen is started before finishing. Otherwise finishing simply returns to
                // the caller.
                if (isFromNotification) {

                    Intent intent = null;
                    // The flag defaults to false, so a missing preference opens MainActivity. Only
                    // a stored true opens NewMainActivity.
                    if (!Prefs.getBoolean("is_fresh_user", false)) {
                        intent = new Intent(getApplicationContext(), MainActivity.class);
                    } else {
                        intent = new Intent(getApplicationContext(), NewMainActivity.class);
                    }

                    startActivity(intent);

                    finish();

                } else {
                    finish();
                }
            }
        });

        // Runs after the listeners are attached and reads the index from the Intent again, not
        // from the field.
        setUpTypicalRecipes();

        // The toolbar is set last. Its navigation click only finishes the activity and does not
        // take the notification path used by close and back.
        setToolbar();
    }

    /**
     * Builds the asset name from the plan index and locale, then reads the whole asset as one
     * UTF-8 string. A failed open or read logs the stack trace and returns null.
     */
    public String loadJSONFromAsset() {

        // This local variable shadows the field and is read straight from the launching Intent, so
        // it matches the field only while the Intent's extra is unchanged.
        int mealPlanIndex = getIntent().getIntExtra("meal_plan_index", 0);

        String INGREDIENTS_RECIPE_ID_FILE_NAME = "";

        // The fasting recipe file is chosen only when the locale check is not Indian and the index
        // is one of the four fasting plans; every other case keeps the initial name.
        if (!AppLocaleHandler.isIndian(getApplicationContext())) {

            if (mealPlanIndex == 6 || mealPlanIndex == 7 || mealPlanIndex == 20 || mealPlanIndex == 21) {

                INGREDIENTS_RECIPE_ID_FILE_NAME = "typical_fasting_recipes.json";

            }
        }

        // The chosen asset name is sent as an analytics event before the read, so the event is
        // logged even when the read fails.
        FireBaseAnalyticsHandler.logEvent("asset_file", INGREDIENTS_RECIPE_ID_FILE_NAME);

        String json = null;
        try {
            InputStream inputStream = this.getAssets().open(INGREDIENTS_RECIPE_ID_FILE_NAME);
            // available() supplies the buffer size, and a single read() fills the buffer with the
            // asset's bytes.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            // The bytes are decoded as UTF-8, so the asset is expected to use that encoding.
            json = new String(buffer, "UTF-8");
        } catch (IOException exception) {
            exception.printStackTrace();
            // Returning null instead of rethrowing means callers must check for null before
            // parsing the result.
            return null;
        }
        return json;
    }

    private void setUpTypicalRecipes() {

        // The stored "nation" defaults to "", so a missing preference counts as not Canada and the
        // typical-recipe section gets hidden.
        boolean isCanada = Prefs.getString("nation", "").equals("Canada");

        int mealPlanIndex = getIntent().getIntExtra("meal_plan_index", 0);

        // typical recipes stay visible only for fasting plans in Canada
        if (isCanada && (mealPlanIndex == 6 || mealPlanIndex == 7 || mealPlanIndex == 20 || mealPlanIndex == 21)) {

        } else {

            // Example: nation "Canada" with index 7 skips this block and keeps the section
            // visible. Nation "Canada" with index 3, or any other nation with index 7, hides both
            // the label and the list.
            findViewById(R.id.typical_recipe_label).setVisibility(View.GONE);
            mTypicalRecipeRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Configures a list for horizontal scrolling with a divider and default item animations.
     * onCreate applies it to the typical-recipe list.
     */
    public void setUpRecyclerView(RecyclerView mRecyclerView, Context context) {

        // setHasFixedSize(false) lets the list re-measure its own size when its contents change.
        mRecyclerView.setHasFixedSize(false);

        // horizontal scrolling list
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Each call adds a new decoration, so calling this twice on the same list would stack two
        // dividers.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, 1);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Picks the next screen from the plan index and locale. Every path reuses the launching
     * Intent, so extras such as "meal_plan_index" and "is_from_notification" travel on to the next
     * activity.
     */
    private void joinNowAction() {

        // Plans 25 and 26 go to the cuisine picker only when the locale check reports Indian.
        // Otherwise they fall through to the macros route in the last branch.
        if (AppLocaleHandler.isIndian(getApplicationContext()) &&
                (mealPlanIndex == 25 || mealPlanIndex == 26)) {
            // all indian recipes
            Intent intent = getIntent();
            // setClass changes the target of the same Intent object, and putExtra adds
            // "is_from_plan" on top of the extras it already carries.
            intent.setClass(getApplicationContext(), SelectIndianCuisineActivity.class);
            intent.putExtra("is_from_plan", true);
            startActivity(intent);
        } else if (mealPlanIndex == 6 || mealPlanIndex == 7 || mealPlanIndex == 20 || mealPlanIndex == 21) {

            // The fasting plans go to the fasting-days screen with the original extras unchanged.
            Intent intent = getIntent();
            intent.setClass(getApplicationContext(), IntermittentFastingDaysActivity.class);
            startActivity(intent);

        } else {

            // Starts at 0, so any index not listed below, such as 22, 23, 24 or a non-Indian 25 or
            // 26, is forwarded with "selected_macros_index" 0.
            int selectedMealPlanIndex = 0;

            Intent intent = getIntent();

            if (mealPlanIndex == 0) {

                selectedMealPlanIndex = 0;
            } else if (mealPlanIndex == 1) {

                selectedMealPlanIndex = 0;
            } else if (mealPlanIndex == 4) {

                selectedMealPlanIndex = 0;
            } else if (mealPlanIndex == 2) {

                selectedMealPlanIndex = 2;
            } else if (mealPlanIndex == 3) {

                selectedMealPlanIndex = 3;
            } else if (mealPlanIndex == 5) {

                // Example: plan 5 maps to 4, plan 3 to 3 and plan 2 to 2. Plans 0, 1, 4 and 8 all
                // map to 0.
                selectedMealPlanIndex = 4;
            } else if (mealPlanIndex == 8) {

                selectedMealPlanIndex = 0;
            }

            // This extra is the only value added in this branch; the rest of the Intent stays as
            // it arrived.
            intent.putExtra("selected_macros_index", selectedMealPlanIndex);

            intent.setClass(getApplicationContext(), DoAndDontActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Installs the layout's toolbar as the action bar with an empty title, white title colour and
     * amber background, and makes its up arrow finish the activity.
     */
    private void setToolbar() {

        // toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);


        // set an empty title for the container activity
        toolbar.setTitle("");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.amber));

        setSupportActionBar(toolbar);

        // setSupportActionBar runs first, which is what lets getSupportActionBar return this
        // toolbar's action bar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> finish());

    }

    /**
     * Wraps the base context with ViewPump so that view inflation in this activity passes through
     * ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Mirrors the close button so the back key from a notification launch also lands on a main
     * screen.
     */
    @Override
    public void onBackPressed() {
        // The superclass call runs first and begins finishing this activity, and the main screen
        // is started afterwards.
        super.onBackPressed();

        if (isFromNotification) {
            Intent intent = null;
            // This uses the same preference rule as the close button: false or missing opens
            // MainActivity and true opens NewMainActivity.
            if (!Prefs.getBoolean("is_fresh_user", false)) {
                intent = new Intent(getApplicationContext(), MainActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), NewMainActivity.class);
            }

            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
}
