/*
 * Builds a diet-focus home screen from the saved "diet_focus" preference. onCreateView sets the
 * header texts and icon for one of four focus values and wires the buttons: a plan detail
 * activity, an explanation bottom sheet, a calendar, and a full recipe list. It also asks
 * Firestore for up to 10 matching recipes to fill a horizontal recipe strip. mSelectedDietFocus is
 * the shared state: onCreateView sets it, and the click handlers and loadJSONFromAsset read it
 * later. The private helpers below keep recipes whose cuisine or label lists hold a given value.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.DietPlanDetailActivity;
import com.jalrorex.healthydiet.activities.ProfileActivity;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.RecyclerViewSegmentView;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeightLossNonIndianFragment extends Fragment implements Injectable {

    /**
     * Horizontal recipe strip; it is filled later from the Firestore success callback, not while
     * onCreateView runs.
     */
    private RecyclerViewSegmentView mRecyclerViewSegmentViewBalanced;
    /**
     * The "Keto" initial value is replaced in onCreateView by the stored preference, which
     * defaults to "Balanced". The click handlers read this field when they are clicked, not when
     * they are created.
     */
    private String mSelectedDietFocus = "Keto";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weight_loss_fragment_non_indian, null);
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.greenA700));
        TextView dietLabel = view.findViewById(R.id.diet_label);
        TextView dietTags = view.findViewById(R.id.diet_tags);
        ImageView balancedDietImg = view.findViewById(R.id.medical_icon);
        TextView learnText = view.findViewById(R.id.diet_learn);
        TextView recipeText = view.findViewById(R.id.recipes);
        // If the stored value matches none of the four strings, no branch runs: the layout's own
        // texts and icon stay, the join button does nothing, and the recipe query below searches
        // "balanced".
        mSelectedDietFocus = Prefs.getString("diet_focus", "Balanced");
        if(mSelectedDietFocus.equals("Balanced")) {
            dietLabel.setText("Balanced Diet Plan");
            learnText.setText("Balanced Diet");
            recipeText.setText("Balanced Diet Recipes");
            dietTags.setText(getString(R.string.balanced_tags));
            balancedDietImg.setBackgroundResource(R.drawable.balance);
        }else if(mSelectedDietFocus.equals("High-Protein")){
            dietLabel.setText("High Protein Diet Plan");
            learnText.setText("High Protein Diet");
            recipeText.setText("High Protein Recipes");
            dietTags.setText(getString(R.string.protein_benefit_tag));
            balancedDietImg.setBackgroundResource(R.drawable.whey_protein);
        }else if(mSelectedDietFocus.equals("Low-Carb")){
            learnText.setText("Low Carb Diet");
            recipeText.setText("Low Carb Recipes");
            dietLabel.setText("Low Carb Diet Plan");
            dietTags.setText(getString(R.string.low_carb_diet_benefit_tag));
            balancedDietImg.setBackgroundResource(R.drawable.low_carb_diet_icon);
        }else if(mSelectedDietFocus.equals("Keto")){
            recipeText.setText("Keto Diet Recipes");
            learnText.setText("Keto Diet");
            dietLabel.setText("Keto Diet Plan");
            dietTags.setText(getString(R.string.low_carb_diet_benefit_tag));
            balancedDietImg.setBackgroundResource(R.drawable.ketogenic_icon);
        }
        // setActivity and setTag are called before the query starts, so the strip is configured
        // before setDataForRecyclerView runs in the callback.
        mRecyclerViewSegmentViewBalanced = view.findViewById(R.id.horizontal_segment_view_balenced);
        mRecyclerViewSegmentViewBalanced.setActivity(getActivity());
        // The tag is today's date in the device's default time zone, formatted as yyyy-MM-dd,
        // followed by "$" and the meal name "Breakfast".
        String dateToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String tag = dateToday + "$" + "Breakfast";
        mRecyclerViewSegmentViewBalanced.setTag(tag);

        // Picks the plan screen from the focus; each navigate method starts DietPlanDetailActivity
        // with its own fixed extras.
        view.findViewById(R.id.join_balanced_diet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(mSelectedDietFocus.equals("Balanced")){
                  navigateToBalancedDietPlan();
              }else if(mSelectedDietFocus.equals("High-Protein")){
                  navigateToHighProteinDiet();
              }else if(mSelectedDietFocus.equals("Low-Carb")){
                  navigatetOLowCarbPlan();
              }else if(mSelectedDietFocus.equals("Keto")){
                    navigateToKetoDietPlan();
                }
            }
        });

        view.findViewById(R.id.learn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The focus string is passed both as the bottom sheet's constructor argument and
                // as its fragment-manager tag.
                DietExplainBottomSheetFragment diet = new DietExplainBottomSheetFragment(mSelectedDietFocus);
                diet.show(getActivity().getSupportFragmentManager(),mSelectedDietFocus);
            }
        });

        view.findViewById(R.id.meal_planner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        view.findViewById(R.id.learn_more_food_diary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar is added on top of R.id.container rather than replacing it, and it
                // is put on the back stack so Back removes it.
                CalenderFragment calenderFragment = new CalenderFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.container, calenderFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

            }
        });

        view.findViewById(R.id.see_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recipe list gets the same date$Breakfast tag as the strip, built again at
                // click time. So a click after midnight carries the new day's date, while the
                // strip keeps the date from when the view was created.
                Bundle bundle = new Bundle();
                String dateToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                String tag = dateToday + "$" + "Breakfast";
                bundle.putString("tag", tag);
                RecipeFragmentNew rfn = new RecipeFragmentNew();

                FragmentTransaction fragmentTransactionRFN = getActivity().getSupportFragmentManager().beginTransaction();
                rfn.setArguments(bundle);
                // This transaction adds the fragment over R.id.container and, unlike the calendar
                // one, is not put on the back stack.
                fragmentTransactionRFN.add(R.id.container, rfn);
                fragmentTransactionRFN.commit();

            }
        });

        // Maps the focus to the value searched in "query_array", which is then lowercased.
        // "High-Protein" gives "high_protein", "Low-Carb" gives "low-carb", "Keto" gives
        // "keto-friendly", and "Balanced" or any unknown value gives "balanced".
        String diet = "Balanced";
        if(!mSelectedDietFocus.equals("Balanced")){
            if(mSelectedDietFocus.equals("High-Protein")){
                diet = "High_Protein";
            }else if(mSelectedDietFocus.equals("Low-Carb")){
                diet = "Low-Carb";
            }else if(mSelectedDietFocus.equals("Keto")){
                diet = "Keto-Friendly";
            }
        }

        // Asks for at most 10 documents whose "query_array" holds the term and whose
        // "is_healthy_eating" field equals the string "true"; a boolean true does not match a
        // string. Results arrive asynchronously through one of the two listeners.
        FirebaseFirestore.getInstance().collection("recipe_data_healthy_diet").limit(10)
                .whereArrayContains("query_array",diet.toLowerCase())
                .whereEqualTo("is_healthy_eating","true").get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                // Each document is mapped to RecipeHitsDetail and wrapped in a
                // RecipeHitsForFragment in query order. An empty result passes an empty list to
                // the strip.
                List<RecipeHitsDetail> list =  queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);
                List<RecipeHitsForFragment> listRecipes = new ArrayList<>();
                for(int i=0; i<list.size(); i++){
                    RecipeHitsForFragment photo = new RecipeHitsForFragment();
                    photo.setRecipe(list.get(i));
                    listRecipes.add(photo);
                }
                mRecyclerViewSegmentViewBalanced.setDataForRecyclerView(listRecipes,"");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                System.out.println("error");
                // The callback can run after the fragment has left its activity, so the toast is
                // shown only while an activity is still attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Could not load the recipes. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        });

        return view;
    }

    /**
     * Returns a new list of the entries whose recipe cuisineType contains "french"; the input list
     * is not changed. The match is case-sensitive, so "French" is not kept, and an entry with a
     * null recipe or cuisineType throws.
     */
    private List<RecipeHitsForFragment> filterRecipesBasedOnFrance(List<RecipeHitsForFragment> mListRecipes) {
        List<RecipeHitsForFragment> listRecipes = new ArrayList<>();
        RecipeHitsForFragment recipesHitsForFragment;
        for(int i=0; i<mListRecipes.size(); i++){
            recipesHitsForFragment =    mListRecipes.get(i);
            if(recipesHitsForFragment.getRecipe().cuisineType.contains("french")){
                listRecipes.add(recipesHitsForFragment);
            }
        }

        return listRecipes;
    }

    /**
     * Same as the French filter, but keeps entries whose cuisineType contains "mexican".
     */
    private List<RecipeHitsForFragment> filterRecipesBasedOnMaxican(List<RecipeHitsForFragment> mListRecipes) {
        List<RecipeHitsForFragment> listRecipes = new ArrayList<>();
        RecipeHitsForFragment recipesHitsForFragment;
        for(int i=0; i<mListRecipes.size(); i++){
            recipesHitsForFragment =    mListRecipes.get(i);
            if(recipesHitsForFragment.getRecipe().cuisineType.contains("mexican")){
                listRecipes.add(recipesHitsForFragment);
            }
        }

        return listRecipes;
    }

    /**
     * Same as the French filter, but keeps entries whose cuisineType contains "italian".
     */
    private List<RecipeHitsForFragment> filterRecipesBasedOnItalian(List<RecipeHitsForFragment> mListRecipes) {
        List<RecipeHitsForFragment> listRecipes = new ArrayList<>();
        RecipeHitsForFragment recipesHitsForFragment;
        for(int i=0; i<mListRecipes.size(); i++){
            recipesHitsForFragment =    mListRecipes.get(i);
            if(recipesHitsForFragment.getRecipe().cuisineType.contains("italian")){
                listRecipes.add(recipesHitsForFragment);
            }
        }

        return listRecipes;
    }

    /**
     * Keeps entries whose cuisineType contains "american"; otherwise it works like the French
     * filter.
     */
    private List<RecipeHitsForFragment> filterRecipesBasedOnCanada(List<RecipeHitsForFragment> mListRecipes) {
        List<RecipeHitsForFragment> listRecipes = new ArrayList<>();
        RecipeHitsForFragment recipesHitsForFragment;
        for(int i=0; i<mListRecipes.size(); i++){
            recipesHitsForFragment =    mListRecipes.get(i);
            if(recipesHitsForFragment.getRecipe().cuisineType.contains("american")){
                listRecipes.add(recipesHitsForFragment);
            }
        }

        return listRecipes;
    }


    /**
     * Serves exactly six pages, built by WeightLossItem.newInstance with the page index 0 to 5.
     * Each page takes half the pager width, so two pages show side by side.
     */
    private class ScreenSlidePagerAdapterPlans extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapterPlans(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return WeightLossItem.newInstance(position);
        }

        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public float getPageWidth(int position) {
            return 0.5f;
        }

    }

    /**
     * Every navigate method sets the same extra keys, with health_type "Vegetarian" and
     * is_create_new true. Keto sends diet_type "Keto", time period 2, goal 4 and meal plan index
     * 5.
     */
    private void navigateToKetoDietPlan() {
        Intent intent = new Intent(getActivity(), DietPlanDetailActivity.class);
        intent.putExtra("diet_type","Keto");
        intent.putExtra("selected_time_period", 2);
        intent.putExtra("health_type","Vegetarian");
        intent.putExtra("selected_weight_loss_goal", 4);
        intent.putExtra("is_create_new", true);
        intent.putExtra("meal_plan_index", 5);
        startActivity(intent);
    }

    /**
     * Low-carb plan: diet_type "LowCarb", time period 3, goal 4, meal plan index 4.
     */
    private void navigatetOLowCarbPlan() {
        Intent intent = new Intent(getActivity(), DietPlanDetailActivity.class);
        intent.putExtra("diet_type","LowCarb");
        intent.putExtra("selected_time_period", 3);
        intent.putExtra("health_type","Vegetarian");
        intent.putExtra("selected_weight_loss_goal", 4);
        intent.putExtra("is_create_new", true);
        intent.putExtra("meal_plan_index", 4);
        startActivity(intent);
    }

    /**
     * High-protein plan: diet_type "HighProtein", time period 2, goal 2, meal plan index 2.
     */
    private void navigateToHighProteinDiet() {
        Intent intent = new Intent(getActivity(), DietPlanDetailActivity.class);
        intent.putExtra("diet_type","HighProtein");
        intent.putExtra("selected_time_period", 2);
        intent.putExtra("health_type","Vegetarian");
        intent.putExtra("selected_weight_loss_goal", 2);
        intent.putExtra("is_create_new", true);
        intent.putExtra("meal_plan_index", 2);
        startActivity(intent);
    }

    /**
     * Balanced plan: diet_type "Balanced", time period 3, goal 4, meal plan index 1.
     */
    private void navigateToBalancedDietPlan() {
        Intent intent = new Intent(getActivity(), DietPlanDetailActivity.class);
        intent.putExtra("diet_type","Balanced");
        intent.putExtra("selected_time_period", 3);
        intent.putExtra("health_type","Vegetarian");
        intent.putExtra("selected_weight_loss_goal", 4);
        intent.putExtra("is_create_new", true);
        intent.putExtra("meal_plan_index", 1);
        startActivity(intent);
    }

    /**
     * Keeps entries whose recipe dietLabels contain "Low-Carb", an exact, case-sensitive match,
     * and returns a new list.
     */
    private List<RecipeHitsForFragment> getLowCarbRecipes(List<RecipeHitsForFragment> mListRecipes) {
        List<RecipeHitsForFragment> listRecipes = new ArrayList<>();
        RecipeHitsForFragment recipesHitsForFragment;
        for(int i=0; i<mListRecipes.size(); i++){
            recipesHitsForFragment =    mListRecipes.get(i);
            if(recipesHitsForFragment.getRecipe().dietLabels.contains("Low-Carb")){
                listRecipes.add(recipesHitsForFragment);
            }
        }

        return listRecipes;
    }

    /**
     * Unlike the other label filters, this one checks healthLabels, for "Keto-Friendly".
     */
    private List<RecipeHitsForFragment> getKetoFriendly(List<RecipeHitsForFragment> mListRecipes) {
        List<RecipeHitsForFragment> listRecipes = new ArrayList<>();
        RecipeHitsForFragment recipesHitsForFragment;
        for(int i=0; i<mListRecipes.size(); i++){
            recipesHitsForFragment =    mListRecipes.get(i);
            if(recipesHitsForFragment.getRecipe().healthLabels.contains("Keto-Friendly")){
                listRecipes.add(recipesHitsForFragment);
            }
        }

        return listRecipes;
    }

    /**
     * Keeps entries whose dietLabels contain "High-Protein".
     */
    private List<RecipeHitsForFragment> getHighProteinRecipes(List<RecipeHitsForFragment> mListRecipes) {
        List<RecipeHitsForFragment> listRecipes = new ArrayList<>();
        RecipeHitsForFragment recipesHitsForFragment;
        for(int i=0; i<mListRecipes.size(); i++){
            recipesHitsForFragment =    mListRecipes.get(i);
            if(recipesHitsForFragment.getRecipe().dietLabels.contains("High-Protein")){
                listRecipes.add(recipesHitsForFragment);
            }
        }

        return listRecipes;
    }

    /**
     * Keeps entries whose dietLabels contain "Balanced".
     */
    private List<RecipeHitsForFragment> getBalancedDietRecipes(List<RecipeHitsForFragment> mListRecipes) {
        List<RecipeHitsForFragment> listRecipes = new ArrayList<>();
        RecipeHitsForFragment recipesHitsForFragment;
        for(int i=0; i<mListRecipes.size(); i++){
             recipesHitsForFragment =    mListRecipes.get(i);
            if(recipesHitsForFragment.getRecipe().dietLabels.contains("Balanced")){
               listRecipes.add(recipesHitsForFragment);
            }
        }

        return listRecipes;
    }

    /**
     * Opens ProfileActivity with the given type and the fixed screen value "PCOS_HOME".
     */
    private void submitRequest(String type) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("screen","PCOS_HOME");
        startActivity(intent);
    }

    /**
     * Picks "american.json" for the High-Protein focus and the file from
     * AppLocaleHandler.getContinentAssetFile for any other focus. It reads the asset into a buffer
     * sized by available() and decodes it as UTF-8. It returns null on IOException, so callers
     * must handle null.
     */
    public String loadJSONFromAsset() {
        String fileName = "";
        if(mSelectedDietFocus.equals("High-Protein")){
            fileName = "american.json";
        } else{
            fileName = AppLocaleHandler.getContinentAssetFile(getActivity());
        }
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
