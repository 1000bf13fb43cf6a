/*
 * Lets the user pick meal preferences from four grids (diet type, allergies, food type and
 * cuisine), restoring earlier picks from the easyprefs Prefs store in onCreate and writing the
 * combined choice set under "meal_prefs" when save is tapped. onCreate gives each
 * SelectDietAdapter a click listener that changes this activity's fields, and the save listener
 * reads those fields only at tap time, so the last clicks win. The reset menu item clears the
 * stored keys and the nationality values kept in the app's own Prefs class, then reopens
 * MyDieteryPreferenceActivity with the same intent. getMap and getHealth build recipe query values
 * from intent extras and stored prefs, packing repeated parameters into one value with "&key="
 * separators.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SelectCuisineTypeRecyclerViewAdapter;
import com.jalrorex.healthydiet.adapters.SelectDietAdapter;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.model.RecipeResponseForFragment;
import com.jalrorex.healthydiet.presentar.MyDietPrefPresenter;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Registers itself as the presenter's view in onCreate, so the presenter's callbacks arrive at the
 * interface methods at the end of the class.
 */
public class MealPlannerPrefsActivity extends AppCompatActivity implements MyDietPrefPresenter.MainPresenterView {
    /**
     * Cuisine labels in grid order; a position in cuisineIndexArray or mSelectedPosition is an
     * index into this array, so reordering it changes what stored positions mean.
     */
    private String[] itemListCuisine = {"American", "European", "Oceania","African", "Asian", "Indian", "Middle Eastern", "French", "Italian", "South East Asian",
            "Mexican", "Japanese", "Kosher", "Chinese"};

    /**
     * Diet labels; the diet listener compares the chosen label with "Mediterranean", and save
     * stores its lower-cased form, e.g. "Low-Carb" becomes "low-carb".
     */
    private String[] itemList = {"Balanced", "Low-Carb",
            "High-Protein", "High-Fiber", "Low-Sodium", "Paleo", "Mediterranean"};

    /**
     * Icons handed to the diet adapter together with itemList.
     */
    private Integer[] drawableList = {R.drawable.balanced_diet_icon, R.drawable.low_carb_diet,
            R.drawable.protein_diet,R.drawable.high_fiber,R.drawable.sodium,R.drawable.high_fiber,R.drawable.salmon
            ,R.drawable.low_calorie_diet,R.drawable.low_fat_diet,R.drawable.sugar,R.drawable.high_fiber, R.drawable.salmon};

    private Integer[] drawableListAllergies = {R.drawable.sugar,R.drawable.egg_free,R.drawable.dairy_free,R.drawable.wheat_free,
            R.drawable.soy_free,R.drawable.peanut_free};

    private Integer[] drawableListCuisine = {R.drawable.cuisine, R.drawable.cuisine,R.drawable.cuisine, R.drawable.cuisine, R.drawable.cuisine, R.drawable.cuisine,
            R.drawable.cuisine, R.drawable.cuisine, R.drawable.cuisine, R.drawable.cuisine, R.drawable.cuisine, R.drawable.cuisine, R.drawable.cuisine,
            R.drawable.cuisine, R.drawable.cuisine, R.drawable.cuisine, R.drawable.cuisine, R.drawable.cuisine};

    private Integer[] drawableListFoodType = {R.drawable.vegetarian_icon, R.drawable.vegan_icon,R.drawable.pescatarian, R.drawable.non_veg_icon};

    /**
     * Allergy labels; allergiesList and the saved set hold their lower-cased forms, e.g.
     * "Egg-Free" is stored as "egg-free".
     */
    private String[] itemListAllergies = {"Sugar-Conscious", "Egg-Free", "Dairy-Free", "Wheat-Free", "Soy-Free"};

    /**
     * Food type labels; save leaves out "Non Vegetarian", so picking it adds no food type to
     * meal_prefs.
     */
    private String[] itemListFoodType = {"Vegetarian", "Vegan","Pescatarian", "Non Vegetarian"};

    /**
     * Stays empty until a diet is clicked, and save skips empty values.
     */
    private String mSelectedDietType = "";
    private String mSelectedAllergies = "";
    /**
     * Set only by the food type listener; the restored food_type_index highlights a tile but
     * leaves this empty, so save adds no food type unless a tile is clicked again.
     */
    private String mSelectedFoodType = "";
    /**
     * Null until a stored cuisine index is restored or a cuisine or Mediterranean diet tile is
     * clicked.
     */
    private String mSelectedCuisineType;
    /**
     * Cuisine names kept in step with cuisineIndexArray: the cuisine listener adds or removes the
     * name and its position together.
     */
    private List<String> mSelectedCusineList = new ArrayList<>();
    /**
     * Lower-cased allergy labels now chosen; restored from "allergies_array" only when
     * "index_array" is also stored.
     */
    private List<String> allergiesList = new ArrayList<>();
    /**
     * Allergy positions chosen in this session; it starts empty even when earlier picks are
     * restored, and removing a position it lacks leaves it unchanged.
     */
    private List<Integer> indexArray = new ArrayList<>();
    /**
     * The same allergy positions as strings, which is the form the allergy adapter takes; restored
     * from the JSON in "index_array".
     */
    private List<String> indexListString = new ArrayList<>();
    private List<Integer> cuisineIndexArray = new ArrayList<>();
    private LinearLayout mCuisineLayout;
    /**
     * Last clicked cuisine position, -1 when none.
     */
    private int mSelectedPosition = -1;
    private int mSelectedDietIndex = -1;
    private int mSelectedFoodTypeIndex = -1;

    /**
     * Read only by getHealth, which sets it to "veg" when it is null or empty.
     */
    private String mFoodType;

    /**
     * A HashSet, so a label added twice is stored once under meal_prefs.
     */
    private Set<String> selectedItemList = new HashSet<>();

    /**
     * Must be injected before onCreate calls setMainPresenterView on it, or that call throws a
     * NullPointerException.
     */
    @Inject
    public MyDietPrefPresenter myDietPrefPresenter;

     /**
      * Builds the four grids in turn, each restored from Prefs before its adapter is attached,
      * then wires the save button and the diet listener.
      */
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meal_planner_prefs);
        getWindow().setStatusBarColor(this.getResources().getColor(R.color.greenA700));
         MyExceptionHandler.applyException(this);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_pick_diet);
         mCuisineLayout = findViewById(R.id.cuisine_layout);
         myDietPrefPresenter.setMainPresenterView(this);
        // Three-column grid for the diet tiles.
        setUpRecyclerView(mRecyclerView, getApplicationContext());

         // Restores the last diet position, or -1 when nothing is stored.
         mSelectedDietIndex = Prefs.getInt("diet_index", -1);

         FireBaseAnalyticsHandler.logEvent("diet_prefs_selected", "");

         SelectDietAdapter selectItemRecyclerViewAdapter = new SelectDietAdapter(Arrays.asList(itemList), drawableList);

        RecyclerView.Adapter<?> mAdapter = selectItemRecyclerViewAdapter;
        mRecyclerView.setAdapter(mAdapter);

         // Allergy picks are restored in two parts that must match: the positions as JSON strings
         // and the lower-cased labels, e.g. "1" goes with "egg-free".
         String preIndexArray = Prefs.getString("index_array", null);
         if (preIndexArray != null){
             // Gson takes the java.lang.reflect.Type from the Guava TypeToken to rebuild a
             // List<String> rather than a raw list.
             indexListString = new Gson().fromJson(preIndexArray, new TypeToken<List<String>>(){}.getType());
             Set<String> preAllergieslist = Prefs.getStringSet("allergies_array", null);
             if (preAllergieslist!=null)
                 allergiesList = new ArrayList<>(preAllergieslist);
         }

        RecyclerView mRecyclerViewAllergies = (RecyclerView) findViewById(R.id.recyclerview_pick_alergies);
        setUpRecyclerViewAllergies(mRecyclerViewAllergies, getApplicationContext());

        SelectDietAdapter selectItemRecyclerViewAdapterAllergies = new SelectDietAdapter(Arrays.asList(itemListAllergies), drawableListAllergies);
        selectItemRecyclerViewAdapterAllergies.isAllergiesAdapter();

        RecyclerView.Adapter<?> mAdapterAllergies = selectItemRecyclerViewAdapterAllergies;

        // Read before the food type adapter is made so its stored tile can be highlighted below.
        mSelectedFoodTypeIndex = Prefs.getInt("food_type_index", -1);

        selectItemRecyclerViewAdapterAllergies.setClickListener(new SelectCuisineTypeRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(int position) {
                // Toggles one allergy: a first click on position 1 adds "egg-free", 1 and "1"; a
                // second click removes all three. The (Integer) cast makes remove drop the value,
                // not the element at that index.
                if (allergiesList.contains(itemListAllergies[position].toLowerCase())){
                    allergiesList.remove(itemListAllergies[position].toLowerCase());
                    indexArray.remove((Integer)position);
                    indexListString.remove(String.valueOf(position));
                }else {
                    allergiesList.add(itemListAllergies[position].toLowerCase());
                    indexArray.add(position);
                    indexListString.add(String.valueOf(position));
                }
                // Sends the new position list to the adapter after every toggle so the highlighted
                // tiles follow the click.
                selectItemRecyclerViewAdapterAllergies.updateItemsWithString(indexListString);
            }
        });
         // Highlights the restored allergy picks before the adapter is attached.
         selectItemRecyclerViewAdapterAllergies.updateItemsWithString(indexListString);
        mRecyclerViewAllergies.setAdapter(mAdapterAllergies);

        RecyclerView mRecyclerViewFoodType = (RecyclerView) findViewById(R.id.recyclerview_pick_food_type);
        setUpRecyclerViewAllergiesFoodType(mRecyclerViewFoodType, getApplicationContext());
        SelectDietAdapter selectItemRecyclerViewAdapterFoodType = new SelectDietAdapter(Arrays.asList(itemListFoodType), drawableListFoodType);

        RecyclerView.Adapter<?> mAdapterFoodType = selectItemRecyclerViewAdapterFoodType;
        selectItemRecyclerViewAdapterFoodType.setClickListener(new SelectCuisineTypeRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(int position) {

                // A -1 position is ignored, so the earlier pick stays.
                if (position != -1){
                    mSelectedFoodTypeIndex = position;
                    mSelectedFoodType = itemListFoodType[position];
                }


            }
        });

        // Highlights the stored food type; -1 is passed through unchanged when none is stored.
        selectItemRecyclerViewAdapterFoodType.setSelection(mSelectedFoodTypeIndex);
        mRecyclerViewFoodType.setAdapter(mAdapterFoodType);

        // Cuisine picks are stored as a JSON list of Integer positions plus a set of names,
        // restored together as for allergies.
        String preIndexCuisineArray = Prefs.getString("cuisine_index_array", null);
        if (preIndexCuisineArray != null){
            cuisineIndexArray = new Gson().fromJson(preIndexCuisineArray, new TypeToken<List<Integer>>(){}.getType());
            Set<String> preCusinelist = Prefs.getStringSet("cuisine_array", null);
            if (preCusinelist!=null)
                mSelectedCusineList = new ArrayList<>(preCusinelist);
        }

        mSelectedPosition = Prefs.getInt("cuisine_index",-1);

        // Any stored value other than -1 is used directly as an index into itemListCuisine.
        if (mSelectedPosition != -1)
            mSelectedCuisineType = itemListCuisine[mSelectedPosition];

        RecyclerView mRecyclerViewCuisineType = (RecyclerView) findViewById(R.id.recyclerview_pick_cuisine_type);
        setUpRecyclerViewAllergiesCuisine(mRecyclerViewCuisineType, getApplicationContext());
        SelectDietAdapter selectItemRecyclerViewAdapterCuisine = new SelectDietAdapter(Arrays.asList(itemListCuisine), drawableListCuisine);

        RecyclerView.Adapter<?> mAdapterCuisineType = selectItemRecyclerViewAdapterCuisine;
        selectItemRecyclerViewAdapterCuisine.setClickListener(new SelectCuisineTypeRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(int position) {

                // Toggles a cuisine: clicking "Asian" (position 4) once adds 4 and "Asian", and
                // clicking it again removes both. mSelectedPosition becomes 4 either way.
                if (position != -1){
                    mSelectedPosition = position;
                    mSelectedCuisineType = itemListCuisine[position];
                    if (!mSelectedCusineList.contains(itemListCuisine[position])){
                        cuisineIndexArray.add(position);
                        mSelectedCusineList.add(itemListCuisine[position]);
                    }else {
                        // The cast makes remove drop the value 4, not the element at index 4.
                        cuisineIndexArray.remove((Integer)position);
                        mSelectedCusineList.remove(itemListCuisine[position]);
                    }
                    // Sends the full position list back so several cuisines can show as chosen at
                    // once.
                    selectItemRecyclerViewAdapterCuisine.updateItems(cuisineIndexArray);
                }


            }
        });

        // Highlights the single restored cuisine index; the restored position list is not passed
        // to the adapter here.
        selectItemRecyclerViewAdapterCuisine.setSelection(mSelectedPosition);
        mRecyclerViewCuisineType.setAdapter(mAdapterCuisineType);


        setToolbar();
        // Builds the saved set from the fields as they are at tap time, lower-casing every label.
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mSelectedFoodType != null && !mSelectedFoodType.equals("") && !mSelectedFoodType.equals("Non Vegetarian")) {
                    selectedItemList.add(mSelectedFoodType.toLowerCase());
                }
                if (mSelectedDietType != null && !mSelectedDietType.equals("")) {
                    selectedItemList.add(mSelectedDietType.toLowerCase());
                }

                // allergiesList already holds lower-cased labels, so they are added as they are.
                if (allergiesList != null && allergiesList.size() > 0) {
                    selectedItemList.addAll(allergiesList);
                }

                // Only meal_prefs is written here; the index and array keys read at the top of
                // onCreate keep their earlier values.
                Prefs.putStringSet("meal_prefs", selectedItemList);

                finish();

                System.out.println("our"+ selectedItemList);
            }
        });

        // Listeners run only on later clicks, so registering this one after the save button has no
        // effect on order.
        selectItemRecyclerViewAdapter.setClickListener(new SelectCuisineTypeRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(int position) {

                if (position != -1){
                    mSelectedDietIndex = position;
                    mSelectedDietType = itemList[position];

                    if (mSelectedDietType.equals("Scandinavian")){
                        mCuisineLayout.setVisibility(View.GONE);
                        mSelectedCuisineType = "Nordic";

                    } else if (mSelectedDietType.equals("Mediterranean")){
                        mCuisineLayout.setVisibility(View.GONE);
                        mSelectedCuisineType = "Mediterranean";

                    }else {
                        // Any other diet clears the cuisine pick by passing -1 to the cuisine
                        // adapter.
                        mSelectedPosition = -1;
                        selectItemRecyclerViewAdapterCuisine.setSelection(mSelectedPosition);
                        mCuisineLayout.setVisibility(View.GONE);
                    }


                }

            }
        });

        // Highlights the restored diet tile after its listener is in place.
        selectItemRecyclerViewAdapter.setSelection(mSelectedDietIndex);

    }

    /**
     * Maps a cuisine position to the value stored by the app's Prefs.setNationality. Some values
     * hold several cuisines joined by "&cuisineType=", so one value placed after "cuisineType=" in
     * a query gives repeated parameters; position 5 gives just "Indian". Positions outside 0 to 13
     * store nothing.
     */
    private void setCuisineType(int position){

        if (position==0){
            com.jalrorex.healthydiet.prefs.Prefs.setNationality(getApplicationContext(), "American&cuisineType=Mexican&cuisineType=South American");
        } else if (position==1)
        {
            com.jalrorex.healthydiet.prefs.Prefs.setNationality(getApplicationContext(), "Central Europe&cuisineType=Eastern Europe&cuisineType=British&cuisineType=Italian&cuisineType=French&cuisineType=Mediterranean");
        } else if (position==2)
        {
            com.jalrorex.healthydiet.prefs.Prefs.setNationality(getApplicationContext(), "oceanian&cuisineType=australian&cuisineType=Mediterranean");
        } else if (position==3)
        {
            com.jalrorex.healthydiet.prefs.Prefs.setNationality(getApplicationContext(), "Middle Eastern&cuisineType=Mediterranean");
        } else if (position==4)
        {
            com.jalrorex.healthydiet.prefs.Prefs.setNationality(getApplicationContext(), "Asian&cuisineType=Japanese&cuisineType=Chinese&cuisineType=South East Asian");
        } else if (position==5)
        {
            com.jalrorex.healthydiet.prefs.Prefs.setNationality(getApplicationContext(), "Indian");
        } else if (position==6)
        {
            com.jalrorex.healthydiet.prefs.Prefs.setNationality(getApplicationContext(), "Middle Eastern&cuisineType=South East Asian");
        } else if (position==7)
        {
            com.jalrorex.healthydiet.prefs.Prefs.setNationality(getApplicationContext(), "French&cuisineType=Mediterranean");
        } else if (position==8)
        {
            com.jalrorex.healthydiet.prefs.Prefs.setNationality(getApplicationContext(), "Italian&cuisineType=Mediterranean");
        } else if (position==9)
        {
            com.jalrorex.healthydiet.prefs.Prefs.setNationality(getApplicationContext(), "South East Asian&cuisineType=Asian");
        }  else if (position==10)
        {
            com.jalrorex.healthydiet.prefs.Prefs.setNationality(getApplicationContext(), "Mexican&cuisineType=South American");
        }  else if (position==11)
        {
            com.jalrorex.healthydiet.prefs.Prefs.setNationality(getApplicationContext(), "Japanese&cuisineType=Chinese");
        }  else if (position==12)
        {
            com.jalrorex.healthydiet.prefs.Prefs.setNationality(getApplicationContext(), "Kosher");
        }  else if (position==13)
        {
            com.jalrorex.healthydiet.prefs.Prefs.setNationality(getApplicationContext(), "Chinese&cuisineType=Japanese");
        }
    }

    /**
     * The navigation icon closes the screen, the same as save but without writing anything.
     */
    private void setToolbar() {
        Toolbar toolbarActionBar = (Toolbar) findViewById(R.id.toolbar);
         toolbarActionBar.setTitle("My Diet Preferences");
         toolbarActionBar.setBackgroundColor(this.getResources().getColor(R.color.greenA700));
         toolbarActionBar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbarActionBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
         toolbarActionBar.setNavigationOnClickListener(
                (View v) -> finish());
    }

    /**
     * Diet grid: three columns, one divider decoration and the default change animations.
     */
    public void setUpRecyclerView(RecyclerView mRecyclerView, Context context) {
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setUpRecyclerViewAllergies(RecyclerView mRecyclerView, Context context) {
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setUpRecyclerViewAllergiesFoodType(RecyclerView mRecyclerView, Context context) {
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Five columns for the cuisine grid, so its 14 labels fill rows of 5, 5 and 4.
     */
    public void setUpRecyclerViewAllergiesCuisine(RecyclerView mRecyclerView, Context context) {
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * Adds the reset item handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.reset_prefs, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.reset) {

            // Clears every key this screen restores, plus selected_diet, selected_allergies,
            // selected_food_type and the diet_prefs flag; the index keys go back to -1, the value
            // onCreate treats as no pick.
            Prefs.putString("selected_diet", null);
            Prefs.putStringSet("allergies_array", null);
            Prefs.putStringSet("meal_prefs", null);
            Prefs.putString("index_array", null);
            Prefs.putString("selected_allergies", null);
            Prefs.putString("selected_food_type", null);
            Prefs.putStringSet("cuisine_array", null);
            Prefs.putString("cuisine_index_array", null);
            Prefs.putInt("cuisine_index",-1);
            Prefs.putInt("diet_index",-1);
            Prefs.putInt("food_type_index",-1);
            Prefs.putBoolean("diet_prefs", false);

            // Also clears the nationality index and flag kept in the app's own Prefs class.
            com.jalrorex.healthydiet.prefs.Prefs.setNationalityIndex(getApplicationContext(),-1);
            com.jalrorex.healthydiet.prefs.Prefs.setIsNationalityAdded(getApplicationContext(),false);

            // Reuses the launching intent so its extras go along to MyDieteryPreferenceActivity;
            // setClass only changes the target.
            Intent intent = getIntent();
            intent.setClass(getApplicationContext(), MyDieteryPreferenceActivity.class);
            startActivity(intent);

            // Closes this screen so Back does not return to the preferences that were just
            // cleared.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds recipe search parameters in a LinkedHashMap, so they keep the order of their first
     * put; putting an existing key again replaces its value but keeps its place. Some values hold
     * "&key=" to carry repeated parameters.
     */
    private Map<String, String> getMap(String meal_type) {
        String calorie = getIntent().getStringExtra("calorie");
        String dish = getIntent().getStringExtra("dish");
        String keyword = getIntent().getStringExtra("q");
        String chronic = getIntent().getStringExtra("chronic");
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("type", "public");
        // An absent "q" extra becomes an empty string, so the key is always present.
        if (keyword != null) {
            map.put("q", keyword);
        } else {
            map.put("q", "");
        }
        map.put("app_id", "YOUR_APP_ID");
        map.put("app_key", "YOUR_APP_KEY");
        String selected_diet = Prefs.getString("selected_diet", null);
        if (selected_diet != null){
            map.put("diet", selected_diet.toLowerCase());
        }
        if (meal_type != null) {
            map.put("mealType", meal_type);
        }
        // Requests results 0 to 20, at most 45 minutes of time and the ingredient value "13".
        map.put("from", String.valueOf(0));
        map.put("to", String.valueOf(20));
        map.put("time", "1-45");
        map.put("ingr", "13");
        if (calorie != null) {
            map.put("calories", calorie);
        }
        // The dish extra wins; otherwise meal types other than Breakfast and Snack get a fixed
        // multi-dish value, and a null meal type adds no dishType.
        if (dish != null) {
            map.put("dishType", dish);
        } else if (meal_type != null && !meal_type.equals("Breakfast") && !meal_type.equals("Snack"))
            map.put("dishType", "Salad&dishType=Main course&dishType=Preps&dishType=Sandwiches&dishType=Cereals");

            // These two puts run whatever the dish branch chose; the health value set here is
            // replaced further down.
            map.put("health", "vegetarian");
            map.put("cuisineType",com.jalrorex.healthydiet.prefs.Prefs.getNationality(getApplicationContext()));

        // Adds the sugar limit only for meal types other than Breakfast and Snack.
        if (meal_type != null && !meal_type.equals("Breakfast") && !meal_type.equals("Snack"))
            map.put("nutrients[SUGAR]", "5");


        String selected_food_type = Prefs.getString("selected_food_type", "");

        String selected_allergies = Prefs.getString("selected_allergies","");

        // Joins stored allergies with food-type health labels: "Vegan" with no allergies gives
        // "vegan"; "Non Vegetarian" with "egg-free" gives
        // "egg-free&health=pork-free&health=red-meat-free&health=crustacean-free&health=shellfish-free".
        // Missing keys read as "".
        map.put("health", !selected_food_type.equals("Non Vegetarian") ? selected_allergies.equals("")? selected_food_type.toLowerCase() : selected_allergies+"&health="+selected_food_type.toLowerCase() :selected_allergies.equals("")? "pork-free&health=red-meat-free&health=crustacean-free&health=shellfish-free":
        selected_allergies + "&health=pork-free&health=red-meat-free&health=crustacean-free&health=shellfish-free");

        // added for pcos
        if (chronic != null && chronic.equals("pcos")) {
            // For PCOS the chronic parameter replaces diet and health, and dishType is forced to
            // the fixed multi-dish value even when a dish extra was given.
            map.put("chronic[PCOS]", "3");
            map.remove("diet");
            map.remove("health");
            map.put("dishType", "Salad&dishType=Main course&dishType=Preps&dishType=Sandwiches&dishType=Cereals");

        }


        return map;
    }


    /**
     * Returns health labels joined by "&health=", chosen from mFoodType, the stored nationality
     * and the macros index.
     */
    private String getHealth() {

        List<String> healthList = new ArrayList<>();
        // With no food type this returns "vegetarian" and sets mFoodType to "veg", so the next
        // call returns "vegetarian&health=gluten-free".
        if (mFoodType == null || mFoodType.equals("")) {
            healthList.add("vegetarian");
            mFoodType = "veg";

            return TextUtils.join("&health=", healthList);
        }
        if (mFoodType.equals("veg")) {

                healthList.add("vegetarian");
                healthList.add("gluten-free");

           return TextUtils.join("&health=", healthList);
        } else if (mFoodType.equals("non-veg")) {

            // Non-veg takes the shorter lists when the nationality names one of these cuisines or
            // the macros index is 0 or 2, and the fifteen-label list otherwise.
            if (com.jalrorex.healthydiet.prefs.Prefs.getNationality(this).contains("French") ||
                    com.jalrorex.healthydiet.prefs.Prefs.getNationality(this).contains("Italian") ||
                    com.jalrorex.healthydiet.prefs.Prefs.getNationality(this).contains("Middle Eastern") ||
                    com.jalrorex.healthydiet.prefs.Prefs.getNationality(this).contains("african") ||
                    com.jalrorex.healthydiet.prefs.Prefs.getNationality(this).contains("Indian") ||  com.jalrorex.healthydiet.prefs.Prefs.getNationality(this).contains("Asian") ||
                    com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(this)==2 || com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(this)==0){


                // Checked in order and the first match wins: nationality "Indian" with macros 0
                // gives only "sesame-free", even though later branches also test macros 0.
                if (com.jalrorex.healthydiet.prefs.Prefs.getNationality(this).contains("Indian") &&
                        (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(this)==0 || com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(this)==3 || com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(this)==4)){
                    healthList.add("sesame-free");
                }

                else if ((com.jalrorex.healthydiet.prefs.Prefs.getNationality(this).contains("Asian") ||
                        com.jalrorex.healthydiet.prefs.Prefs.getNationality(this).contains("Asian") ||
                        com.jalrorex.healthydiet.prefs.Prefs.getNationality(this).contains("african")) && com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(this)==0){
                    healthList.add("crustacean-free");
                    healthList.add("gluten-free");

                }  else if (com.jalrorex.healthydiet.prefs.Prefs.getNationality(this).contains("Middle Eastern") &&
                        (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(this)==4 || com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(this)==3 || com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(this)==0) &&
                        mFoodType.equals("non-veg")){
                    healthList.add("crustacean-free");
                    healthList.add("gluten-free");
                } else if (com.jalrorex.healthydiet.prefs.Prefs.getNationality(this).contains("French") &&
                        (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(this)==4 || com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(this)==3 || com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(this)==0) &&
                        mFoodType.equals("non-veg")){
                    healthList.add("crustacean-free");
                    healthList.add("gluten-free");
                }else if (com.jalrorex.healthydiet.prefs.Prefs.getNationality(this).contains("Italian") &&
                        (com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(this)==4 || com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(this)==3 || com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex(this)==0) &&
                        mFoodType.equals("non-veg")){
                    healthList.add("crustacean-free");
                    healthList.add("gluten-free");
                } else {
                    // Reached when the outer test passed but no cuisine branch did, e.g.
                    // nationality "Kosher" with macros 2 gives these nine labels.
                    healthList.add("wheat-free");
                    healthList.add("dairy-free");
                    healthList.add("crustacean-free");
                    healthList.add("pork-free");
                    healthList.add("red-meat-free");
                    healthList.add("tree-nut-free");
                    healthList.add("gluten-free");
                    healthList.add("no-oil-added");
                    healthList.add("sugar-conscious");
                }

            } else {
                // Used when no listed cuisine is in the nationality and the macros index is
                // neither 0 nor 2.
                healthList.add("dairy-free");
                healthList.add("crustacean-free");
                healthList.add("shellfish-free");
                healthList.add("wheat-free");
                healthList.add("pork-free");
                healthList.add("red-meat-free");
                healthList.add("gluten-free");
                healthList.add("celery-free");
                healthList.add("lupine-free");
                healthList.add("fodmap-free");
                healthList.add("sesame-free");
                healthList.add("mollusk-free");
                healthList.add("sugar-conscious");
                healthList.add("tree-nut-free");
                healthList.add("peanut-free");

            }


            return TextUtils.join("&health=", healthList);
        } else if (mFoodType.equals("vegan")) {
            healthList.add("vegan");
            return TextUtils.join("&health=", healthList);
        } else if (mFoodType.equals("pescatarian")) {
            healthList.add("pescatarian");
            healthList.add("crustacean-free");
            return TextUtils.join("&health=", healthList);
        }
        // Any other food type leaves the list empty, and joining an empty list gives "".
        return TextUtils.join("&health=", healthList);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so this activity's view inflation goes through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Required by MainPresenterView; this screen does nothing with the results the presenter
     * delivers to these callbacks.
     */
    @Override
    public void listFetched(List<RecipeHitsForFragment> list) {

    }

    @Override
    public void showProgress(boolean showProgress) {

    }

    @Override
    public void onSuccess(RecipeResponseForFragment response) {

    }

    @Override
    public void onFailed(String error) {

    }

    @Override
    public void savedRecipes(String query, List<RecipeHitsForFragment> hits) {

    }
}
