/*
 * Shows the details of one diet plan, chosen by the integer extra "meal_plan_index", which is 0
 * when absent. onCreate binds the views, then one branch per known index fills the title, image
 * label, description, benefit heading and two lists, each list backed by a string-array resource;
 * an index with no branch leaves the layout's own defaults. Fasting plans (6, 7, 20, 21) also
 * reveal a join button that opens a bottom sheet, and the lower join button forwards the incoming
 * intent, extras included, to the plan activity. loadJSONFromAsset maps the "diet_type" extra to
 * an asset file and returns its text, and joinNowAction routes to follow-up screens by the same
 * index.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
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

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class DietPlanDetailActivity extends AppCompatActivity {
    /**
     * Horizontal list for typical recipes; it is configured in onCreate through setUpRecyclerView
     * but hidden again at the end of onCreate.
     */
    private RecyclerView mTypicalRecipeRecyclerView;

    private TextView mTitleofDietType;
    private TextView mDietDescriptionTextView;
    private TextView mWhatYouNeedToDoTextView;
    private TextView mBenefitOfDietTypeTextView;
    /**
     * Caption over the header image; for plan 0 it carries the energy range in the user's unit,
     * for the other plans the plan name.
     */
    private TextView mImageLabel;
    private RecyclerView mBenefitsRecyclerView;
    private RecyclerView mWhatToDoRecyclerView;
    private LinearLayout mImageBgLayout;
    /**
     * Made visible by most non-fasting branches; plan 8 and the four fasting plans leave it at its
     * layout visibility.
     */
    private LinearLayout mWhatYouGetLayout;


    private List<RecipeHitsForFragment> mRecipeList;

    /**
     * Kept as a field rather than a local because the click listener and joinNowAction read it
     * after onCreate returns. Some cases are written in hex: 0x18 is 24, 0x1a is 26 and 0x21 is
     * 33.
     */
    int mealPlanIndex=0;
    private String american_recipe_ids[]={"267730","a10266","341005","260726","Chicken and Avocado Rice Bowl"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or every lookup returns null.
        setContentView(R.layout.selected_meal_plan_info);
        // Called with this activity right after the content view is set and before any other
        // setup.
        MyExceptionHandler.applyException(this);

        // The status bar uses the same amber as the toolbar background set in setToolbar.
        getWindow().setStatusBarColor(getResources().getColor(R.color.amber));


        mTitleofDietType=findViewById(R.id.title_of_diet);
        mDietDescriptionTextView=findViewById(R.id.diet_description);
        mWhatYouNeedToDoTextView=findViewById(R.id.what_you_need_to_do_textview);
        mBenefitOfDietTypeTextView=findViewById(R.id.benefit_textview);
        mWhatToDoRecyclerView=findViewById(R.id.what_to_do_recyclerview);
        mWhatYouGetLayout=findViewById(R.id.what_you_get_layout);
            mTypicalRecipeRecyclerView=findViewById(R.id.typical_recyclerview);
        // The layout manager and decoration are attached once here, before any adapter is set.
        setUpRecyclerView(mTypicalRecipeRecyclerView,this);

        mBenefitsRecyclerView=findViewById(R.id.benefit_recyclerview);
        mImageBgLayout=findViewById(R.id.image_bg);
        mImageLabel=findViewById(R.id.image_label);


        // Only the exact string "KJ" selects kilojoule text below; any other value is treated as
        // calories and, for plan 0, shown as-is in the label.
        String calType= CalUtils.getCalUnit(getApplicationContext());

        // A missing extra defaults to 0, so an intent without it shows the Low Calorie plan.
        mealPlanIndex=getIntent().getIntExtra("meal_plan_index",0);

        // The blocks for 0, 24, 30 and 31 are separate ifs, while the block for 33 heads an
        // else-if chain covering the remaining indices. Since one index matches at most one test,
        // only one branch ever sets content.
        if(mealPlanIndex==0) {
            mTitleofDietType.setText("Low Calorie");

            if(calType.equals("KJ")){
                mDietDescriptionTextView.setText(getString(R.string.what_is_low_calorie_meal_plan_kj));
                // The kilojoule range is fixed text, not converted from the calorie range on the
                // other arm.
                mImageLabel.setText("5000-6500 KJ ");
            }else{
                mDietDescriptionTextView.setText(getString(R.string.what_is_low_calorie_meal_plan));
                // The unit is appended to the range: a unit string U gives the label "1200-1500
                // U".
                mImageLabel.setText("1200-1500 "+calType);
            }
            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            // Arrays.asList gives a fixed-size view of the resource array, so neither adapter can
            // add or remove items from the list it receives.
            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.benefit_of_low_calorie_plan_array)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_low_calorie_plan));
            SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_will_you_get_meal_plan_array)));
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);



        }
        // Index 24. This and most later descriptions pass through Html.fromHtml, so their string
        // resources may hold markup.
        if(mealPlanIndex==0x18){
            mTitleofDietType.setText("Vegan Diet Plan");
            mImageLabel.setText("Vegan Diet Plan");
            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.what_is_low_vegan_meal_plan)));
            // Plans 24, 30, 31, 33 and all four fasting plans reuse this same benefit heading;
            // only their benefit arrays differ.
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_vegan_diet));

            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.vegan_diet_benefits)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);

            SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_will_you_get_meal_plan_array)));
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

        }
        // Being a separate if, this is tested even after an earlier branch ran; it cannot match
        // then, because the index is a single value.
        if(mealPlanIndex==30){
            mTitleofDietType.setText("Detox Diet Plan");
            mImageLabel.setText("Detox Diet Plan");
            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.body_detox_desc)));
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_vegan_diet));

            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.detox_diet_benefits)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);

            SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_will_you_get_meal_plan_array)));
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

        }

        if(mealPlanIndex==31){
            mTitleofDietType.setText("High Fiber Diet Plan");
            mImageLabel.setText("High Fiber Diet Plan");
            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.high_fiber_dsc)));
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_vegan_diet));

            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.fiber_diet_benefits)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);

            SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_will_you_get_meal_plan_array)));
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

        }
        // Heads the else-if chain: indices 2, 3, 1, 4, 5, 8, 22, 23, 25, 26, 6, 7, 20 and 21 are
        // tested only when the index is not 33. A new plan may go in the chain or as a separate
        // if, but its index must be unique, because the chain stops at its first match.
        if(mealPlanIndex==0x21){
            mTitleofDietType.setText("Low Sugar Balanced Diet");
            mImageLabel.setText("Low Sugar Balanced Diet");
            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.low_sugar_balanced_diet)));
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_vegan_diet));

            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.low_sugar_diet_benefits)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);

            SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_will_you_get_meal_plan_array)));
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

        }

        else if(mealPlanIndex==2){
            // Index 2. The to-do list is set before the benefit list here; the order is free
            // because the two adapters drive different RecyclerViews.
            mTitleofDietType.setText("High Protein Diet Plan");
            mImageLabel.setText("High Protein Diet Plan");

            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.what_is_high_protien_diet)));
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_high_protien_diet));

            SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_will_you_get_meal_plan_array)));
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.benefit_of_high_protien_diet_array)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);


        }

        else if(mealPlanIndex==3){
            // Index 3 shares the low-carb benefit array with 4, 5 and 25, but uses plain getString
            // for its description.
            mTitleofDietType.setText("Keto Easy");
            mImageLabel.setText("Keto Easy");

            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            mDietDescriptionTextView.setText(getString(R.string.what_is_low_carb_diet));
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_low_carb_plan));

            SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_will_you_get_meal_plan_array)));
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.benefit_of_low_carb_plan_array)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);


        }

        else if(mealPlanIndex==1){
            // Index 1.
            mTitleofDietType.setText("Balanced Diet Plan");
            mImageLabel.setText("Balanced Diet Plan");

            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.what_is_balanced_diet)));
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_balanced_diet));

            SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_will_you_get_meal_plan_array)));
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.benefit_of_balanced_diet_array)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);


        }
        else if(mealPlanIndex==4){
            // Index 4 and index 5 below show the same description, heading and lists; only the
            // title and label differ.
            mTitleofDietType.setText("Low Carb Diet Plan");
            mImageLabel.setText("Low Carb Diet Plan");
            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.what_is_low_carb_diet_medium)));
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_low_carb_plan_medium));

            SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_will_you_get_meal_plan_array)));
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.benefit_of_low_carb_plan_array)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);


        }
        else if(mealPlanIndex==5){
            mTitleofDietType.setText("Keto Strict");
            mImageLabel.setText("Keto Strict");
            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.what_is_low_carb_diet_medium)));
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_low_carb_plan_medium));

            SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_will_you_get_meal_plan_array)));
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.benefit_of_low_carb_plan_array)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);


        }
        else if(mealPlanIndex==8){
            // Index 8 leaves mWhatYouGetLayout at its layout visibility and uses a label that
            // differs from its title.
            mTitleofDietType.setText("Immune System Booster Diet Plan");
            mImageLabel.setText("1 Week Immune System Booster");

            mDietDescriptionTextView.setText(getString(R.string.what_is_immune_system_diet));
            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_immune_system));

            SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_will_you_get_meal_plan_array)));
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.benefit_of_immune_system_diet_array)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);


        }


        else if(mealPlanIndex==22){
            // Indices 22, 23, 25 and 26 set no benefit heading, so mBenefitOfDietTypeTextView
            // keeps its layout text for them.
            mTitleofDietType.setText("Mediterranean Diet Plan");
            mImageLabel.setText("Mediterranean Diet Plan");
            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.what_is_mediterranean_diet)));

            SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_will_you_get_meal_plan_array)));
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.benefit_of_mediterranean_diet_array)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);


        }

        else if(mealPlanIndex==23){
            mTitleofDietType.setText("Scandinavian");
            mImageLabel.setText("Scandinavian");
            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            mDietDescriptionTextView.setText(getString(R.string.what_is_nordic_diet));

            SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_will_you_get_meal_plan_array)));
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.benefit_of_nordic_diet_array)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);


        }
        else if(mealPlanIndex==25){
            // 25 and 26 are also the two indices that joinNowAction sends to the cuisine picker
            // when AppLocaleHandler reports an Indian locale.
            mTitleofDietType.setText("Keto Easy Meal Plan");
            mImageLabel.setText("2 Week Keto Easy Meal Plan");

            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            mDietDescriptionTextView.setText(getString(R.string.try_a_low_carb_meal_plan));

            SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_will_you_get_meal_plan_array)));
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.benefit_of_low_carb_plan_array)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);


        }
        else if(mealPlanIndex==0x1a){
            // Index 26.
            mTitleofDietType.setText("Low Calorie Meal Plan");
            mImageLabel.setText("Low Calorie Meal Plan");
            mWhatYouGetLayout.setVisibility(View.VISIBLE);

            mDietDescriptionTextView.setText(Html.fromHtml(getString(R.string.try_a_low_calorie_meal_plan)));

            SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_will_you_get_meal_plan_array)));
            mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.benefit_of_low_calorie_plan_array)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);


        }

        else if(mealPlanIndex==6){
            // The join button is revealed only in the four fasting branches (6, 7, 20, 21);
            // elsewhere it keeps its layout visibility, and its click listener checks the same
            // four indices.
            findViewById(R.id.join_now).setVisibility(View.VISIBLE);

            mTitleofDietType.setText("6:1 Intermittent Fasting");
            mImageLabel.setText("6:1 Intermittent Fasting");

            // Same KJ test as plan 0: kilojoule users get the _kj array and heading plus a
            // description quoting 2000-3000 KJ, while everyone else gets the calorie versions
            // quoting 600-700.
            if(calType.equals("KJ")){
                SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_you_get_in_fasting_kj_array)));
                mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

                mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting_kj));
                // The fasting descriptions are literals in code rather than string resources, so
                // they do not follow the app's resource localisation.
                mDietDescriptionTextView.setText("Do 1 day fasting with very low calorie consumption (2000-3000 KJ) and eat healthy food in six days");

            }else{
                SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_you_get_in_fasting_array)));
                mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

                mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting));
                mDietDescriptionTextView.setText("Do 1 day fasting with very low calorie consumption (600-700) and eat healthy food in six days");

            }

            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_vegan_diet));



            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.fasting_diet_benefits)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);




        }
        else if(mealPlanIndex==7){
            // Index 7.
            findViewById(R.id.join_now).setVisibility(View.VISIBLE);


            // Both arms of the unit check below overwrite this text, so the arm's value is the one
            // that shows.
            mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting));

            mImageLabel.setText("5:2 Intermittent Fasting");
            mTitleofDietType.setText("5:2 Intermittent Fasting");

            if(calType.equals("KJ")){

                SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_you_get_in_fasting_kj_array)));
                mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

                mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting_kj));

                mDietDescriptionTextView.setText("Do 2 day fasting with very low calorie consumption (2000-3000 KJ) and eat healthy food in five days");

            }else{

                SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_you_get_in_fasting_array)));
                mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

                mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting));

                mDietDescriptionTextView.setText("Do 2 day fasting with very low calorie consumption (600-700 Calories) and eat healthy food in five days");

            }

            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_vegan_diet));



            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.fasting_diet_benefits)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);




        }
        else if(mealPlanIndex==20){
            // Index 20 has the same structure as 6, with three fasting days in the description.
            findViewById(R.id.join_now).setVisibility(View.VISIBLE);


            mTitleofDietType.setText("4:3 Intermittent Fasting");
            mImageLabel.setText("4:3 Intermittent Fasting");

            if(calType.equals("KJ")){

                SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_you_get_in_fasting_kj_array)));
                mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

                mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting_kj));

                mDietDescriptionTextView.setText("Do 3 day fasting with very low calorie consumption (2000-3000 KJ) and eat healthy food in four days");

            }else{
                SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_you_get_in_fasting_array)));
                mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

                mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting));

                mDietDescriptionTextView.setText("Do 3 day fasting with very low calorie consumption (600-700) and eat healthy food in four days");

            }


            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.fasting_diet_benefits)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);


            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_vegan_diet));

        }
        else if(mealPlanIndex==21){
            // Index 21 has four fasting days; as with 7, the text set here is replaced in both
            // unit arms.
            findViewById(R.id.join_now).setVisibility(View.VISIBLE);

            mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting));

            mImageLabel.setText("3:4 Intermittent Fasting");
            mTitleofDietType.setText("3:4 Intermittent Fasting");

            if(calType.equals("KJ")){

                SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_you_get_in_fasting_kj_array)));
                mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

                mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting_kj));

                mDietDescriptionTextView.setText("Do 4 day fasting with very low calorie consumption (2000-3000 KJ) and eat healthy food in three days");

            }else{
                SimpleAdapterWhatToDo simpleAdapterWhatToDo=new SimpleAdapterWhatToDo(Arrays.asList(getResources().getStringArray(R.array.what_you_get_in_fasting_array)));
                mWhatToDoRecyclerView.setAdapter(simpleAdapterWhatToDo);

                mWhatYouNeedToDoTextView.setText(getString(R.string.what_you_get_in_fasting));

                mDietDescriptionTextView.setText("Do 4 day fasting with very low calorie consumption (600-700 Calories) and eat healthy food in three days");

            }

            BenefitAdapter benefitAdapter=new BenefitAdapter(Arrays.asList(getResources().getStringArray(R.array.fasting_diet_benefits)));
            mBenefitsRecyclerView.setAdapter(benefitAdapter);


            mBenefitOfDietTypeTextView.setText(getString(R.string.benefit_of_vegan_diet));

        }
        // Registered for every plan, but the tap does nothing unless the index is one of the
        // fasting plans.
        findViewById(R.id.join_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the intermittent fasting plans open the fasting sheet
                if(mealPlanIndex==20 || mealPlanIndex==21 || mealPlanIndex==6 || mealPlanIndex==7){
                    // A new sheet instance is created and shown through the support fragment
                    // manager on each tap.
                    DietBenefitFeatureBottomSheet fastingBottomSheetDialog=new DietBenefitFeatureBottomSheet();
                    fastingBottomSheetDialog.show(getSupportFragmentManager(),"");
                }

            }
        });

        // Reuses this activity's own intent, so all incoming extras, including meal_plan_index,
        // reach HealthyDietPlanActivity.
        findViewById(R.id.join_now_lower).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Intent intent = getIntent();
                // setClass changes the intent object itself, and later getIntent() calls in this
                // activity return that same retargeted object.
                intent.setClass(getApplicationContext(), HealthyDietPlanActivity.class);
                 startActivity(intent);
            }
        });

        // Only finishes; no result is set for the caller.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The typical-recipes section is hidden for every plan: both the label and the list end up
        // GONE once onCreate finishes.
        findViewById(R.id.typical_recipe_label).setVisibility(View.GONE);

        AppLocaleHandler.getContinentAssetFileTypicalRecipes(getApplicationContext());

        findViewById(R.id.typical_recipe_label).setVisibility(View.GONE);
        mTypicalRecipeRecyclerView.setVisibility(View.GONE);
        // Toolbar setup runs last, after all content is in place.
        setToolbar();

    }


    /**
     * Prepares a list for horizontal scrolling: size not fixed, a non-reversed horizontal
     * LinearLayoutManager, a DividerItemDecoration built with the value 1, and the default
     * animator. Call it once per list, because each call adds another decoration on top of any
     * already attached.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
        DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(context, 1);

        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }




    /**
     * Returns the typical-recipe JSON for the "diet_type" extra, or null if the asset cannot be
     * opened or read. The base name comes from AppLocaleHandler, a low-carb variant for "LowCarb"
     * and the general one otherwise; the later ifs then replace it with a fixed file for Detox,
     * Mediterranean, Vegan, HighFiber, LowCalorie, HighProtein, Keto and LowSugar. Matching is
     * exact and case-sensitive, so "keto" keeps the locale file.
     */
    public String loadJSONFromAsset() {
        String json = null;
        String assetFileTypicalRecipes;
        // Read from the intent on each call; the extra must be present, since every test below
        // calls equals on it.
        String mDiettype=getIntent().getStringExtra("diet_type");



        if(mDiettype.equals("LowCarb")) {
           assetFileTypicalRecipes=AppLocaleHandler.getContinentAssetFileTypicalRecipesLowCarb(this);

        }else{
            assetFileTypicalRecipes=AppLocaleHandler.getContinentAssetFileTypicalRecipes(this);
        }
        // These ifs run after the locale choice and each one overrides it; at most one of them can
        // match a given string.
        if(mDiettype.equals("Detox")) {
            assetFileTypicalRecipes="typical_recipes_detox.json";

        }
        if(mDiettype.equals("Mediterranean")) {
            assetFileTypicalRecipes="typical_recipes_mediterranean_usa.json";

        }

       if(mDiettype.equals("Vegan")) {
            assetFileTypicalRecipes="typical_vegan_recipes_usa.json";

        }
       if(mDiettype.equals("HighFiber")) {
            assetFileTypicalRecipes="typical_high_fiber_recipes.json";

        }
       if(mDiettype.equals("LowCalorie")) {
            assetFileTypicalRecipes="typical_low_calorie_recipes.json";

        }
       if(mDiettype.equals("HighProtein")) {
            assetFileTypicalRecipes="typical_high_protein_recipes.json";

        }
       if(mDiettype.equals("Keto")) {
            assetFileTypicalRecipes="typical_keto_recipes_usa.json";

        }

       if(mDiettype.equals("LowSugar")) {
            assetFileTypicalRecipes="typical_low_sugar_diet_plan.json";

        }





        // Logged before opening, so the event records the chosen name even when the open fails.
        FireBaseAnalyticsHandler.logEvent("asset_file",assetFileTypicalRecipes);
        try {
            InputStream is = getAssets().open(assetFileTypicalRecipes);

            // The buffer is sized from available() and filled with a single read, and the bytes
            // are then decoded as UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            // The failure is printed and reported as null, so callers must handle a null result.
            ex.printStackTrace();
            return null;
        }
        return json;

    }


    /**
     * Sends the user to the next screen for the current plan, forwarding this activity's intent
     * with its extras. The Indian-locale check for 25 and 26 runs first and returns; after it,
     * fasting plans go to IntermittentFastingDaysActivity and every other index goes to
     * DoAndDontActivity with a macros index.
     */
    private void joinNowAction() {

        if(AppLocaleHandler.isIndian(getApplicationContext())){
            // Both plans also get is_from_plan set to true for the cuisine screen.
            if(mealPlanIndex==25 || mealPlanIndex==0x1A){
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), SelectIndianCuisineActivity.class);
                intent.putExtra("is_from_plan",true);
                startActivity(intent);
                return;

            }


        }


        // Non-fasting path; any index not listed below, such as 22 or 24, falls through with value
        // 0.
        if(mealPlanIndex!=6 && mealPlanIndex!=7 && mealPlanIndex!=20 && mealPlanIndex!=21) {

            int value=0;

            Intent intent = getIntent();

            // Mapping: 0, 1, 4 and 8 give 0; 2 gives 2; 3 gives 3; 5 gives 4. For example, Keto
            // Strict (5) sends selected_macros_index 4.
            if(mealPlanIndex==0 || mealPlanIndex==1 || mealPlanIndex==4 || mealPlanIndex==8){
                value=0;
            }else if (mealPlanIndex==2){
                value=2;

            }
            else if(mealPlanIndex==3){
                value=3;
            }
            else if(mealPlanIndex==5){
                value=4;
            }

            // The extra is put on the reused intent, so it also stays on this activity's own
            // intent afterwards.
            intent.putExtra("selected_macros_index",value);
            intent.setClass(getApplicationContext(), DoAndDontActivity.class);
            startActivity(intent);

        }else{
            // Fasting plans 6, 7, 20 and 21 forward the intent unchanged apart from its target
            // class.
            Intent intent = getIntent();
            intent.setClass(getApplicationContext(), IntermittentFastingDaysActivity.class);
            startActivity(intent);

        }

    }


    /**
     * The empty title leaves the toolbar without text, and the white title colour and amber
     * background match the status bar. setSupportActionBar must run first, or
     * getSupportActionBar() has no bar to enable the up arrow on. The navigation click finishes
     * the activity, as the close button does.
     */
    private void setToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.amber));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to every view this
     * activity inflates; this must happen here, before onCreate inflates the layout.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
