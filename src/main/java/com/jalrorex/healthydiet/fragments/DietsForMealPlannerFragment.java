/*
 * Shows a list of diets for meal planning and, on proceed, turns the chosen diet into stored macro
 * gram goals before opening the weekly planner. onCreateView picks one of two label lists by
 * locale, fills the countryMap and mealItemMap fields to match, and hands labels, icons and
 * countryMap to the adapter. Tapping a row records its label in mSelectedItem and opens a detail
 * screen with that diet's MealItem. The proceed button later reads the same field, so a row must
 * be tapped before proceed does anything. setMacrosRatioAccordingToDiet then picks percentages,
 * and setratio converts them to grams from the stored calorie goal.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.MealPlanDietDetailActivity;
import com.jalrorex.healthydiet.adapters.SelectCuisineTypeRecyclerViewAdapter;
import com.jalrorex.healthydiet.adapters.SelectDietMealPlannerAdapter;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.MealItem;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DietsForMealPlannerFragment extends Fragment {


    /**
     * Default diet labels. A label's position is the row index the click handler receives, and the
     * label text is the key into countryMap, mealItemMap and the branches of
     * setMacrosRatioAccordingToDiet, so renaming one means renaming it in all of those places.
     */
    private String[] itemList = {"Balanced", "High-Protein", "Low-Carb", "Keto-Friendly", "Sugar-Conscious", "Vegan",
            "Paleo", "High-Fiber", "Low-Fat", "Low-Sodium", "Mediterranean", "Pescatarian", "Vegetarian"};

    /**
     * Labels used when AppLocaleHandler reports an Indian locale. They follow the same key rules
     * as itemList and add PCOS/PCOD and High Cholesterol.
     */
    private String[] itemListIndian = {"Balanced", "High-Protein", "Low-Carb", "Keto-Friendly", "Sugar-Conscious",
     "PCOS/PCOD", "High Cholesterol", "Vegan", "High-Fiber", "Low-Sodium", "Vegetarian"};


    /**
     * Icons for itemList, matched by position, so inserting or reordering a label needs the same
     * change here.
     */
    private Integer[] iconArray = {R.drawable.healthy_food_vector, R.drawable.protein_vector, R.drawable.keto_vector, R.drawable.keto_vector,
            R.drawable.cubes_vector, R.drawable.vegan_vector, R.drawable.vegan_vector, R.drawable.high_fiber_vector, R.drawable.low_fat_vector, R.drawable.sodium_vector,
            R.drawable.risotto_vector, R.drawable.pescatarian_vector, R.drawable.vegan_vector};

    /**
     * Icons for itemListIndian, read by position alongside that list.
     */
    private Integer[] iconArrayIndian = {R.drawable.healthy_food_vector, R.drawable.protein_vector, R.drawable.keto_vector, R.drawable.keto_vector,
            R.drawable.cubes_vector, R.drawable.vegan_vector, R.drawable.vegan_vector, R.drawable.vegan_vector, R.drawable.high_fiber_vector, R.drawable.sodium_vector,
            R.drawable.vegan_vector,R.drawable.vegan_vector};

    /**
     * Maps a diet label to the short text given to the adapter with the list. It is filled in
     * onCreateView by the locale's create method and is not cleared, so building the view again
     * re-puts the same keys over themselves.
     */
    private HashMap<String, String> countryMap = new HashMap<>();
    /**
     * Maps a diet label to the MealItem sent to the detail screen. Every label in either list has
     * an entry in the map built for its locale, so the lookup in the click handlers does not come
     * back null.
     */
    private HashMap<String, MealItem> mealItemMap = new HashMap<>();
    /**
     * Label of the last tapped row, or null until a row is tapped. It keeps its value while the
     * detail screen is open, and it is what the proceed button acts on.
     */
    private String mSelectedItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.diet_for_meal_planner, null);
        // This changes the status bar colour of the host activity's window, not of this fragment's
        // view alone.
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.greenA700));
        RecyclerView recyclerView = view.findViewById(R.id.diet_recyclerview);
        // The layout manager and decoration are set up here, before either branch below attaches
        // its adapter.
        setUpRecyclerView(recyclerView, requireActivity());

        // The locale decides which labels, icons and map contents are used. Each branch fills both
        // maps before countryMap is handed to the adapter.
        if (AppLocaleHandler.isIndian(getActivity())) {
            createCountryMapForIndia();
            createMealItemMapForIndia();
            final List<String> dietList = Arrays.asList(itemListIndian);
            SelectDietMealPlannerAdapter dietItemRecyclerViewAdapter = new SelectDietMealPlannerAdapter(getActivity(), dietList, iconArrayIndian, countryMap);
            dietItemRecyclerViewAdapter.setClickListener(new SelectCuisineTypeRecyclerViewAdapter.ClickListener() {
                @Override
                public void clickItem(int position) {
                    // The position indexes the same list that was given to the adapter, so the
                    // label matches the tapped row. Passing a MealItem to putExtra compiles only
                    // because MealItem is Parcelable or Serializable.
                    mSelectedItem = dietList.get(position);
                    Intent intent = new Intent(getActivity(), MealPlanDietDetailActivity.class);
                    intent.putExtra("meal_item", mealItemMap.get(mSelectedItem));
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(dietItemRecyclerViewAdapter);
        } else {
            createCountryMap();
            createMealItemMap();
            final List<String> dietList = Arrays.asList(itemList);
            SelectDietMealPlannerAdapter dietItemRecyclerViewAdapter = new SelectDietMealPlannerAdapter(getActivity(), dietList, iconArray, countryMap);
            dietItemRecyclerViewAdapter.setClickListener(new SelectCuisineTypeRecyclerViewAdapter.ClickListener() {
                @Override
                public void clickItem(int position) {
                    // Same flow as the India branch, using the default list and its maps.
                    mSelectedItem = dietList.get(position);
                    Intent intent = new Intent(getActivity(), MealPlanDietDetailActivity.class);
                    intent.putExtra("meal_item", mealItemMap.get(mSelectedItem));
                    startActivity(intent);
                }
            });
            recyclerView.setAdapter(dietItemRecyclerViewAdapter);
        }

        view.findViewById(R.id.back_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getFragmentManager returns null while the fragment is not attached, hence the
                // check before popping the back stack.
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });


        view.findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null means no row has been tapped yet, so nothing is stored and a toast asks for
                // a choice instead.
                if (mSelectedItem != null) {
                    FireBaseAnalyticsHandler.logEvent("diet_selected", mSelectedItem);
                    // Gram goals are computed from the daily calorie value already saved in Prefs,
                    // so that value must exist before this runs. Custom macros are switched off
                    // right after the new goals are written.
                    setMacrosRatioAccordingToDiet();
                    Prefs.setIsCustomMacrosEnabled(requireActivity(), false);
                    // This is the easyprefs library's static Prefs, a different class from the
                    // app's own Prefs used just above. It stores the chosen label under meal_diet.
                    com.pixplicity.easyprefs.library.Prefs.putString("meal_diet", mSelectedItem);
                    WeeklyMealPlannerFragment destFragment = new WeeklyMealPlannerFragment();
                    FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    // replace swaps whatever R.id.container holds for the weekly planner. This
                    // transaction is not added to the back stack.
                    fragmentTransaction.replace(R.id.container, destFragment);
                    fragmentTransaction.commit();
                } else {
                    Toast.makeText(getActivity(), "Please Select Diet", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;

    }


    /**
     * Fills mealItemMap for itemList with a title, description, icon and key string for each diet.
     * The map keys must match the itemList entries exactly, because the click handler looks items
     * up by label.
     */
    private void createMealItemMap(){

        mealItemMap.put("Balanced", new MealItem("Balanced Diet", "A balanced diet refers to eating a variety of foods from different food groups in appropriate portions to obtain all the necessary nutrients, vitamins, and minerals for optimal health. It involves incorporating a combination of macronutrients (carbohydrates, proteins, and fats) and micronutrients (vitamins and minerals) into your daily meals",
                R.drawable.healthy_food_vector, "Balanced"));

        mealItemMap.put("High-Protein", new MealItem("High Protein Diet", "A high-protein diet is a dietary approach that emphasizes the consumption of foods rich in protein. It typically involves increasing protein intake while moderating carbohydrates and fats. This diet is often followed by individuals aiming to build muscle, lose weight, or improve athletic performance", R.drawable.protein_vector, "High-Protein"));

        mealItemMap.put("Low-Carb", new MealItem("Low Carb Diet", "A low-carb diet is a dietary approach that restricts the intake of carbohydrates, primarily focusing on reducing or eliminating sources of refined carbohydrates and sugars. Instead, it emphasizes the consumption of foods that are rich in protein, healthy fats, and non-starchy vegetables.",
                R.drawable.keto_vector, "Low-Carb"));

        mealItemMap.put("Keto-Friendly", new MealItem("Keto Diet", "The ketogenic diet, commonly known as the keto diet, is a low-carbohydrate, high-fat diet that aims to shift the body into a state of ketosis. In this metabolic state, the body primarily relies on fat for fuel instead of carbohydrates", R.drawable.keto_vector, "Keto-Friendly"));
        mealItemMap.put("Sugar-Conscious", new MealItem("Sugar-Conscious Diet", "A sugar-conscious diet is an approach to eating that focuses on reducing or minimizing the intake of added sugars in one's diet. It involves being mindful of the amount of added sugars present in foods and beverages and making informed choices to limit their consumption",
                R.drawable.cubes_vector, "Sugar-Conscious"));
        mealItemMap.put("Vegan", new MealItem("Vegan Diet", "A vegan diet is a type of vegetarian diet that excludes all animal products. It is a plant-based eating pattern that eliminates meat, poultry, fish, seafood, eggs, dairy products, and honey. The focus is on consuming plant-derived foods, including fruits, vegetables, legumes, grains, nuts, seeds, and plant-based alternatives",
                R.drawable.vegan_vector, "vegan"));
        mealItemMap.put("Paleo", new MealItem("Paleo Diet", "The paleo diet, also known as the Paleolithic diet or the caveman diet, is a dietary approach that aims to mimic the eating habits of our ancient ancestors from the Paleolithic era. The fundamental principle of the paleo diet is to consume foods that were available to early humans, primarily consisting of whole, unprocessed foods", R.drawable.vegan_vector, "Paleo"));
        mealItemMap.put("High-Fiber", new MealItem("High Fiber Diet", "A high-fiber diet is an eating plan that focuses on consuming foods that are rich in dietary fiber. Dietary fiber is a type of carbohydrate that the body cannot fully digest or absorb. Instead, it passes through the digestive system relatively intact, providing numerous health benefits",
                R.drawable.high_fiber_vector, "High-Fiber"));
        mealItemMap.put("Low-Fat", new MealItem("Low-Fat Diet", "A low-fat diet is an eating plan that focuses on reducing the intake of dietary fats, particularly saturated and trans fats. The primary goal is to limit the consumption of high-fat foods and promote the consumption of foods that are low in fat or contain healthier fats",
                R.drawable.low_fat_vector, "Low-Fat"));
        mealItemMap.put("Low-Sodium", new MealItem("Low Sodium Diet", "A low-sodium diet, also known as a low-salt diet, is an eating plan that aims to reduce the intake of sodium, a mineral found in salt and many processed foods. The primary goal of a low-sodium diet is to lower sodium levels in the body, as excessive sodium intake can contribute to high blood pressure, fluid retention, and other health issues",
                R.drawable.sodium_vector, "Low-Sodium"));
        mealItemMap.put("Mediterranean", new MealItem("Mediterranean Diet", "The Mediterranean diet is a dietary pattern inspired by the traditional eating habits of countries bordering the Mediterranean Sea, such as Greece, Italy, Spain, and Turkey. It is known for its emphasis on plant-based foods, healthy fats, lean proteins, and moderate consumption of dairy products and wine. The Mediterranean diet has been associated with numerous health benefits and is recognized as a balanced and sustainable approach to eating",
                R.drawable.risotto_vector, "Mediterranean"));
        mealItemMap.put("Pescatarian", new MealItem("Pescatarian Diet", "The pescatarian diet is a type of diet that primarily focuses on plant-based foods but also includes seafood and fish. Individuals following a pescatarian diet exclude meat and poultry from their meals but still consume fish, shrimp, and other seafood",
                R.drawable.pescatarian_vector, "Pescatarian"));
        mealItemMap.put("Vegetarian", new MealItem("Vegetarian Diet", "A vegetarian diet is a dietary pattern that excludes the consumption of meat, poultry, and seafood. However, it includes plant-based foods such as fruits, vegetables, grains, legumes, nuts, seeds, and dairy products or eggs, depending on the specific type of vegetarian diet",
                R.drawable.vegan_vector, "Vegetarian"));
    }


    /**
     * Same as createMealItemMap but for itemListIndian. It adds the PCOS/PCOD and High Cholesterol
     * entries and has no Paleo, Low-Fat, Mediterranean or Pescatarian entries.
     */
    private void createMealItemMapForIndia(){

        mealItemMap.put("Balanced", new MealItem("Balanced Diet", "A balanced diet refers to eating a variety of foods from different food groups in appropriate portions to obtain all the necessary nutrients, vitamins, and minerals for optimal health. It involves incorporating a combination of macronutrients (carbohydrates, proteins, and fats) and micronutrients (vitamins and minerals) into your daily meals",
                R.drawable.healthy_food_vector, "Balanced"));

        mealItemMap.put("High-Protein", new MealItem("High Protein Diet", "A high-protein diet is a dietary approach that emphasizes the consumption of foods rich in protein. It typically involves increasing protein intake while moderating carbohydrates and fats. This diet is often followed by individuals aiming to build muscle, lose weight, or improve athletic performance", R.drawable.protein_vector, "High-Protein"));

        mealItemMap.put("Low-Carb", new MealItem("Low Carb Diet", "A low-carb diet is a dietary approach that restricts the intake of carbohydrates, primarily focusing on reducing or eliminating sources of refined carbohydrates and sugars. Instead, it emphasizes the consumption of foods that are rich in protein, healthy fats, and non-starchy vegetables.",
                R.drawable.keto_vector, "Low-Carb"));

        mealItemMap.put("Keto-Friendly", new MealItem("Keto Diet", "The ketogenic diet, commonly known as the keto diet, is a low-carbohydrate, high-fat diet that aims to shift the body into a state of ketosis. In this metabolic state, the body primarily relies on fat for fuel instead of carbohydrates", R.drawable.keto_vector, "Keto-Friendly"));

        mealItemMap.put("Sugar-Conscious", new MealItem("Sugar-Conscious Diet", "A sugar-conscious diet is an approach to eating that focuses on reducing or minimizing the intake of added sugars in one's diet. It involves being mindful of the amount of added sugars present in foods and beverages and making informed choices to limit their consumption",
                R.drawable.cubes_vector, "Sugar-Conscious"));

        mealItemMap.put("PCOS/PCOD", new MealItem("PCOS/PCOD", "It may also help manage PCOS symptoms. A DASH diet is rich in fish, poultry, fruits, vegetables whole grain, and low-fat dairy produce",
                R.drawable.vegan_vector, "PCOS/PCOD"));

        mealItemMap.put("High Cholesterol", new MealItem("High Cholesterol", "Choose foods that are low in saturated fat, trans fat, sodium (salt), and added sugars",
                R.drawable.vegan_vector, "High Cholesterol"));

        mealItemMap.put("Vegan", new MealItem("Vegan Diet", "A vegan diet is a type of vegetarian diet that excludes all animal products. It is a plant-based eating pattern that eliminates meat, poultry, fish, seafood, eggs, dairy products, and honey. The focus is on consuming plant-derived foods, including fruits, vegetables, legumes, grains, nuts, seeds, and plant-based alternatives",
                R.drawable.vegan_vector, "vegan"));
        mealItemMap.put("High-Fiber", new MealItem("High Fiber Diet", "A high-fiber diet is an eating plan that focuses on consuming foods that are rich in dietary fiber. Dietary fiber is a type of carbohydrate that the body cannot fully digest or absorb. Instead, it passes through the digestive system relatively intact, providing numerous health benefits",
                R.drawable.high_fiber_vector, "High-Fiber"));
        mealItemMap.put("Low-Sodium", new MealItem("Low Sodium Diet", "A low-sodium diet, also known as a low-salt diet, is an eating plan that aims to reduce the intake of sodium, a mineral found in salt and many processed foods. The primary goal of a low-sodium diet is to lower sodium levels in the body, as excessive sodium intake can contribute to high blood pressure, fluid retention, and other health issues",
                R.drawable.sodium_vector, "Low-Sodium"));
        mealItemMap.put("Vegetarian", new MealItem("Vegetarian Diet", "A vegetarian diet is a dietary pattern that excludes the consumption of meat, poultry, and seafood. However, it includes plant-based foods such as fruits, vegetables, grains, legumes, nuts, seeds, and dairy products or eggs, depending on the specific type of vegetarian diet",
                R.drawable.vegan_vector, "Vegetarian"));
    }

    /**
     * Fills countryMap for the default list. HashMap.put replaces an existing value, so for
     * Low-Carb the second text put is the one kept.
     */
    private void createCountryMap(){
        countryMap.put("Balanced", "Eat healthy food and complete your calorie goal");
        countryMap.put("High-Protein", "Eat protein containing food and build muscle and lose weight.");
        countryMap.put("Low-Carb", "Try low carb food to increase energy and reduce sugar levels.");
        countryMap.put("Low-Carb", "Try very low carb foods to lose weight fast and stay in shape");
        countryMap.put("Keto-Friendly", "Try a very low carb food to increase energy and reduce sugar levels");
        countryMap.put("Low Carb", "Try a  low carb food to increase energy and reduce sugar levels");
        countryMap.put("Sugar-Conscious", "A low sugar diet can help you lose weight and also help you manage and/or prevent diabetes");
        countryMap.put("PCOS/PCOD", "It may also help manage PCOS symptoms. A DASH diet is rich in fish, poultry, fruits, vegetables whole grain, and low-fat dairy produce");
        countryMap.put("High Cholesterol", "Choose foods that are low in saturated fat, trans fat, sodium (salt), and added sugars");
        countryMap.put("Middle Eastern", "Egypt");
        countryMap.put("South East Asian", "Indonesia");
        countryMap.put("Chinese", "Canada");
        countryMap.put("Vegan", "Try 7 days vegan meal planning");
        countryMap.put("Paleo", "Try 7 days paleo diet meal planning");
        countryMap.put("High-Fiber", "Try 7 days high fiber meal planning");
        countryMap.put("Low-Fat", "Try 7 days low fat meal planning");
        countryMap.put("Low-Sodium", "Try 7 days low sodium meal planning");
        countryMap.put("Mediterranean", "Try 7 days mediterranean meal planning");
        countryMap.put("Pescatarian", "Try 7 Pescatarian meal planning");
        countryMap.put("Vegetarian", "Try 7 days Vegetarian meal planning");
    }

    /**
     * India version, with one entry for each label in itemListIndian, each key spelled as in that
     * list.
     */
    private void createCountryMapForIndia(){
        countryMap.put("Balanced", "Eat healthy food and complete your calorie goal");
        countryMap.put("High-Protein", "Eat protein containing food and build muscle and lose weight.");
        countryMap.put("Low-Carb", "Try low carb food to increase energy and reduce sugar levels.");
        countryMap.put("Keto-Friendly", "Try a very low carb food to increase energy and reduce sugar levels");
        countryMap.put("Sugar-Conscious", "A low sugar diet can help you lose weight and also help you manage and/or prevent diabetes");
        countryMap.put("PCOS/PCOD", "It may also help manage PCOS symptoms. A DASH diet is rich in fish, poultry, fruits, vegetables whole grain, and low-fat dairy produce");
        countryMap.put("High Cholesterol", "Choose foods that are low in saturated fat, trans fat, sodium (salt), and added sugars");
        countryMap.put("Vegan", "Try 7 days vegan meal planning");
        countryMap.put("High-Fiber", "Try 7 days high fiber meal planning");
        countryMap.put("Low-Sodium", "Try 7 days low sodium meal planning");
        countryMap.put("Vegetarian", "Try 7 days Vegetarian meal planning");
    }

    /**
     * Turns mSelectedItem into carb, protein and fat percentages plus a macros index, and stores
     * both. Every ratio used sums to 100. Labels without a branch of their own, such as Vegan or
     * Paleo, fall through to 50/20/30 with index 0. It is called only after the null check in the
     * proceed handler, so equals is never called on null.
     */
    private void setMacrosRatioAccordingToDiet() {
        if (mSelectedItem.equals("Balanced")) {
            setratio(50, 20, 30);
            Prefs.setMacrosIndex(requireActivity(), 0);
        } else if (mSelectedItem.equals("High-Protein")) {
            // At 2000 kcal, 25/45/30 gives carbs 500 kcal / 4 = 125 g, protein 900 kcal / 4 = 225
            // g and fat 600 kcal / 9 = 66 g.
            setratio(25, 45, 30);
            Prefs.setMacrosIndex(requireActivity(), 2);
        } else if (mSelectedItem.equals("Low-Carb")) {
            setratio(30, 15, 55);
            Prefs.setMacrosIndex(requireActivity(), 4);
        }else if (mSelectedItem.equals("Low-Carb")) {
            setratio(30, 15, 55);
            Prefs.setMacrosIndex(requireActivity(), 4);
        }else if (mSelectedItem.equals("Keto-Friendly")) {
            // At 2000 kcal, 5/15/80 gives carbs 100 kcal / 4 = 25 g, protein 300 kcal / 4 = 75 g
            // and fat 1600 kcal / 9 = 177 g.
            setratio(5, 15, 80);
            Prefs.setMacrosIndex(requireActivity(), 5);
        }

        else if(mSelectedItem.equals("PCOS/PCOD")){
            setratio(50,20,30);
            Prefs.setMacrosIndex(requireActivity(), 0);
        }

        else if(mSelectedItem.equals("High Cholesterol")){
            setratio(50,20,30);
            Prefs.setMacrosIndex(requireActivity(), 0);
        }
        else{
            setratio(50,20,30);
            Prefs.setMacrosIndex(requireActivity(), 0);
        }
    }

    /**
     * Converts percentages of the stored daily calorie goal into gram goals. Each percentage is
     * multiplied before dividing by 100, because dividing first would truncate to 0 in integer
     * math. Example at 2000 kcal with 50/20/30: carbs 1000 kcal / 4 = 250 g, protein 400 kcal / 4
     * = 100 g, fat 600 kcal / 9 = 66 g. Every step truncates toward zero, and a calorie goal of 0
     * yields 0 g for all three.
     */
    public void setratio(int carb, int protein, int fat) {
        // The calorie goal is read on every call, so the grams reflect whatever goal is stored
        // when proceed is pressed.
        int calorie = Prefs.getDailyCalorieValue(requireActivity());

        int calorieFromCarb = carb * calorie / 100;
        int gramsCarb = calorieFromCarb / 4;


        int calorieFromProtien = protein * calorie / 100;
        // Protein uses 4 kcal per gram like carbs, and fat below uses 9.
        int gramsProtien = calorieFromProtien / 4;

        int calorieFromFat = fat * calorie / 100;
        int gramsFat = calorieFromFat / 9;

        // The three writes do not depend on one another, and each stores grams rather than
        // percentages.
        Prefs.setDailyProtienGoalValue(requireActivity(), gramsProtien);
        Prefs.setDailyCarbsGoalValue(requireActivity(), gramsCarb);
        Prefs.setDailyFatGoalValue(requireActivity(), gramsFat);
    }


    public void setUpRecyclerView(RecyclerView mRecyclerView, Context mContext) {
        // Declares that adapter changes do not resize the RecyclerView itself, so it can skip
        // re-measuring when items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // onDraw is overridden to draw nothing, but DividerItemDecoration's item offsets still
        // apply, so rows keep the divider's spacing without a visible line.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // divider lines are not drawn
            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
