/*
 * Collects recipe filter choices from text fields and tappable grids: a query, a calorie range, a
 * nutrient limit, diet, allergy and health tags, one meal type and one dish type. Each grid tap
 * updates a field and tells that grid's adapter which position was tapped. The filter button packs
 * everything into the launching intent and starts FilterResultsRecipeActivity. The keyboard search
 * action instead sends only the typed text to AllRecipeActivity. The activity is not finished, so
 * the choices stay in place when the user comes back.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.AllergiesGridViewAdapter;
import com.jalrorex.healthydiet.adapters.DietGridViewAdapter;
import com.jalrorex.healthydiet.adapters.HealthGridViewAdapter;
import com.jalrorex.healthydiet.helpers.ExpandableHeightGridView;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class FilterActivity extends AppCompatActivity {

    private EditText mSearchFood;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Diet and health tags as sent in extras, lowercased. Allergy taps land in the health list,
     * not in the allergies list.
     */
    private ArrayList<String> mDietArrayList = new ArrayList<>(), mAllergiesArrayList = new ArrayList<>(), mHealthArrayList = new ArrayList<>();
    /**
     * These labels are themselves the meal-type value, so the selection is sent exactly as shown,
     * e.g. "Lunch".
     */
    private String[] mMealTypeArray = {"Breakfast", "Lunch", "Snacks", "Dinner"};
    private String[] mCalorieUptoArray = {"0-100", "0,200", "100-300", "100-400", "100-500", "100-600", "100-700", "100-900", "100-1000"}
    , mNutrientUpToArray = {"0-5", "0-10", "0-15", "0-20"};

    private EditText mNutrients,mCalorieFromEdittext,mCalorieToEdittext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(getResources().getColor(R.color.carb_color));
        setContentView(R.layout.filter_layout);
        MyExceptionHandler.applyException(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.find_recipes_according_to_you));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mCalorieFromEdittext = findViewById(R.id.calorie_from);
        mCalorieToEdittext = findViewById(R.id.calorie_to);
        mNutrients = findViewById(R.id.ingred_up_to_edittext);
        // This grid is bound to the meal-type labels above.
        ExpandableHeightGridView calorieUpToGridView = findViewById(R.id.meal_type_grid_view);
        calorieUpToGridView.setExpanded(true);
        DietGridViewAdapter mealTypeGridViewAdapter = new DietGridViewAdapter(this, mMealTypeArray);
        calorieUpToGridView.setAdapter(mealTypeGridViewAdapter);
        ExpandableHeightGridView dietGridView = findViewById(R.id.diet_grid_view);
        dietGridView.setExpanded(true);
        ExpandableHeightGridView healthGridView = findViewById(R.id.health_grid_view);
        healthGridView.setExpanded(true);
        ExpandableHeightGridView dishGridView = findViewById(R.id.dishtypes_grid_view);
        dishGridView.setExpanded(true);
        DietGridViewAdapter dishGridViewAdapter = new DietGridViewAdapter(this, getResources().getStringArray(R.array.dish_types_array));
        dishGridView.setAdapter(dishGridViewAdapter);
        // The grids show one array, but tags are read by position from the parallel "_eng" arrays.
        // Each "_eng" array must therefore match its displayed array in order and length, or a tap
        // yields the wrong tag or an index error.
        String[] dieta = getResources().getStringArray(R.array.diet_array_eng);
        mSearchFood = findViewById(R.id.search_food);
        DietGridViewAdapter dietGridViewAdapter = new DietGridViewAdapter(this, getResources().getStringArray(R.array.diet_array));
        dietGridView.setAdapter(dietGridViewAdapter);

        ExpandableHeightGridView alergyGridView = findViewById(R.id.allergies_grid_view);
        alergyGridView.setExpanded(true);
        String[] allergies = getResources().getStringArray(R.array.allergies_array_eng);
        AllergiesGridViewAdapter allergiesGridViewAdapter = new AllergiesGridViewAdapter(this, getResources().getStringArray(R.array.allergies_array));
        alergyGridView.setAdapter(allergiesGridViewAdapter);

        String[] health = getResources().getStringArray(R.array.healthy_array_eng);
        HealthGridViewAdapter healthGridViewAdapter = new HealthGridViewAdapter(this, getResources().getStringArray(R.array.healthy_array));


        healthGridView.setAdapter(healthGridViewAdapter);
        toolbar.setNavigationOnClickListener(v -> finish());
        dietGridView.setOnItemClickListener(((parent, view, position, id) -> {
            String diet = dieta[position];
            // Clearing first keeps at most one diet in the list: the one tapped last.
            mDietArrayList.clear();
            if (mDietArrayList.contains(diet.toLowerCase()))
                mDietArrayList.remove(diet.toLowerCase());
            else
                mDietArrayList.add(diet.toLowerCase());
            dietGridViewAdapter.setIndexArray(position);
        }));
        alergyGridView.setOnItemClickListener(((parent, view, position, id) -> {
            // An allergy label becomes a health tag with a "-free" suffix, e.g. an entry "Soy"
            // gives "soy-free". A second tap on the same cell removes it again.
            String diet = allergies[position];
            if (mHealthArrayList.contains(diet.toLowerCase() + "-free"))
                mHealthArrayList.remove(diet.toLowerCase() + "-free");
            else
                mHealthArrayList.add(diet.toLowerCase() + "-free");
            allergiesGridViewAdapter.setIndexArray(position);
        }));
        healthGridView.setOnItemClickListener(((parent, view, position, id) -> {
            String diet = health[position];
            // Toggles the tag: the first tap adds the lowercased label and the next removes it, so
            // the list never holds duplicates.
            if (mHealthArrayList.contains(diet.toLowerCase()))
                mHealthArrayList.remove(diet.toLowerCase());
            else
                mHealthArrayList.add(diet.toLowerCase());
            healthGridViewAdapter.setIndexArray(position);
        }));
        calorieUpToGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one meal type is kept, and each tap replaces the previous choice.
                mSelectedMealtype = mMealTypeArray[position];
                mealTypeGridViewAdapter.setIndexArray(position);
            }
        });
        // Unlike the diet and health tags, the dish type comes from the displayed array itself, so
        // the value sent is the label as shown.
        String[] dishTypesArray = getResources().getStringArray(R.array.dish_types_array);
        dishGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedDishtype = dishTypesArray[position];
                dishGridViewAdapter.setIndexArray(position);
            }
        });

        findViewById(R.id.filter).setOnClickListener(v -> {
            filterRecipes();
        });
        mSearchFood.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default editor handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent i = getIntent();
                    i.setClass(FilterActivity.this, AllRecipeActivity.class);
                    i.putExtra("type_of_recipe", mSearchFood.getText().toString());
                    i.putExtra("is_search_with_query", false);
                    i.putExtra("is_filter", false);
                    startActivity(i);
                    handled = true;
                }
                return handled;
            }
        });
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Each text value starts as "" and is replaced only when its field is non-empty, so a blank
     * field sends an empty string. Calorie values go out unparsed, e.g. "100" and "400".
     */
    private void filterRecipes() {
        String from = "", to = "", nutri = "";
        if (!mCalorieFromEdittext.getText().toString().equals(""))
            from = mCalorieFromEdittext.getText().toString();
        if (!mCalorieToEdittext.getText().toString().equals(""))
            to = mCalorieToEdittext.getText().toString();
        if (!mNutrients.getText().toString().equals(""))
            nutri = mNutrients.getText().toString();
        // The same intent object is reused on each tap, so earlier extras persist and each new
        // filter overwrites the same keys.
        Intent i = getIntent();
        i.setClass(this, FilterResultsRecipeActivity.class);
        i.putExtra("calorie_from", from);
        i.putExtra("calorie_to", to);
        i.putExtra("nutriets", nutri);
        i.putExtra("is_filter", true);
        i.putExtra("query", mSearchFood.getText().toString());
        i.putStringArrayListExtra("health_array", mHealthArrayList);
        i.putExtra("selected_dish_type", mSelectedDishtype);
        i.putExtra("selected_meal_type", mSelectedMealtype);
        i.putStringArrayListExtra("diet_array", mDietArrayList);
        // This list is sent as it stands, since allergy choices reach the results screen through
        // health_array.
        i.putStringArrayListExtra("allergies_array", mAllergiesArrayList);
        startActivity(i);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Routes view inflation for this activity through ViewPump's context wrapper.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Both start empty, so "" is sent when no meal or dish cell has been tapped.
     */
    private String mSelectedMealtype = "", mSelectedDishtype = "";
}
