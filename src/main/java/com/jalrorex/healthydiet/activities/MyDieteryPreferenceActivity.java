/*
 * Shows four selectable grids (diet, allergy labels, food type and cuisine), restores earlier
 * picks from the preference store, and on Save writes them back as query-ready strings joined with
 * "&health=" or "&cuisineType=". onCreate builds each grid's adapter and gives it a click listener
 * that updates the activity's selection fields. The Save listener then checks those fields, turns
 * some diets into extra health labels or a fixed nationality, persists everything and finishes.
 * The reset menu item clears the same keys and restarts the screen. getMap and getHealth build
 * request parameters from the stored values, intent extras and nationality helpers.
 */
package com.jalrorex.healthydiet.activities;

import static com.jalrorex.healthydiet.prefs.Prefs.getMacrosIndex;
import static com.jalrorex.healthydiet.prefs.Prefs.getNationality;
import static com.jalrorex.healthydiet.prefs.Prefs.setIsNationalityAdded;
import static com.jalrorex.healthydiet.prefs.Prefs.setNationality;
import static com.jalrorex.healthydiet.prefs.Prefs.setNationalityIndex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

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
 * Registers itself with the presenter as its view, but every presenter callback below is empty, so
 * all work on this screen happens in the click listeners.
 */
public class MyDieteryPreferenceActivity extends AppCompatActivity implements MyDietPrefPresenter.MainPresenterView {

    /**
     * The position in this array is the value saved as cuisine_index and passed to setCuisineType,
     * whose branches are keyed by these same positions (0 American through 13 Chinese), so
     * reordering the entries changes which query string each cell produces.
     */
    private String[] itemListCuisine = {"American", "European", "Oceania",
            "African", "Asian", "Indian", "Middle Eastern", "French", "Italian", "South East Asian",
            "Mexican", "Japanese", "Kosher", "Chinese"};

    /**
     * The Save and diet listeners compare these names as literal strings ("Ketogenic", "Lactose
     * Free", "Paleo", "Scandinavian", "Mediterranean"), so renaming an entry changes how it is
     * stored; its position is saved as diet_index.
     */
    private String[] itemList = { "Balanced", "Low-Carb", "Ketogenic", "High-Protein", "High-Fiber",
            "Low-Sodium", "Low-Fat", "Lactose Free", "Paleo", "Mediterranean", "Scandinavian" };

    /**
     * Paired by position with itemList, so both arrays hold eleven entries in the same order.
     */
    private Integer[] drawableList = { R.drawable.balanced_diet_icon,
            R.drawable.low_carb_diet, R.drawable.keto,
            R.drawable.protein_diet,
            R.drawable.high_fiber, R.drawable.sodium,
            R.drawable.low_fat_diet, R.drawable.sugar,
            R.drawable.high_fiber, R.drawable.salmon,
            R.drawable.salmon };

    /**
     * Paired by position with itemListAllergies; both arrays hold six entries.
     */
    private Integer[] drawableListAllergies = { R.drawable.sugar, R.drawable.egg_free,
            R.drawable.dairy_free, R.drawable.wheat_free,
            R.drawable.peanut_free, R.drawable.soy_free
    };

    /**
     * Every cell in the cuisine grid uses the same icon, handed to the adapter alongside
     * itemListCuisine.
     */
    private Integer[] drawableListCuisine = { R.drawable.cuisine, R.drawable.cuisine,
            R.drawable.cuisine, R.drawable.cuisine,
            R.drawable.cuisine, R.drawable.cuisine,
            R.drawable.cuisine, R.drawable.cuisine,
            R.drawable.cuisine, R.drawable.cuisine,
            R.drawable.cuisine, R.drawable.cuisine,
            R.drawable.cuisine, R.drawable.cuisine,
            R.drawable.cuisine, R.drawable.cuisine,
            R.drawable.cuisine, R.drawable.cuisine};

    /**
     * Paired by position with itemListFoodType; both arrays hold four entries.
     */
    private Integer[] drawableListFoodType = { R.drawable.vegetarian_icon,
            R.drawable.vegan_icon, R.drawable.pescatarian,
              R.drawable.non_veg_icon};

    /**
     * Lowercased, these names become health labels in allergiesList, for example "Tree-Nut-Free"
     * becomes "tree-nut-free"; removeDerivedDietLabels looks up "Dairy-Free" here by name, which
     * gives position 2.
     */
    private String[] itemListAllergies = { "Sugar-Conscious", "Egg-Free", "Dairy-Free",
            "Wheat-Free", "Tree-Nut-Free", "Soy-Free"};

    /**
     * getMap checks the exact saved string "Non Vegetarian" to choose its meat-exclusion labels,
     * so this spelling must stay in step with it.
     */
    private String[] itemListFoodType = {"Vegetarian",
            "Vegan", "Pescatarian", "Non Vegetarian"};

    /**
     * These three start as empty strings rather than null so the equals checks in the Save
     * listener cannot throw; an empty string means nothing has been tapped yet.
     */
    private String mSelectedDietType = "";
    private String mSelectedAllergies = "";
    private String mSelectedFoodType = "";
    /**
     * Null until a cuisine is restored or tapped; it only feeds the analytics strings written on
     * Save.
     */
    private String mSelectedCuisineType;
    private LinearLayout mCuisineLayout;

    /**
     * Lowercased allergy labels in tap order, plus any labels the Save listener derives from the
     * diet; it is saved as a set and joined into selected_allergies.
     */
    private List<String> allergiesList = new ArrayList<>();
    /**
     * Integer positions of tapped allergy cells, kept in step with indexListString by the allergy
     * listener.
     */
    private List<Integer> indexArray = new ArrayList<>();
    /**
     * Allergy positions held as strings, e.g. ["1","2"]; they are saved as JSON under index_array
     * and passed to the adapter to highlight cells.
     */
    private List<String> indexListString = new ArrayList<>();
    /**
     * Cuisine positions in the order they were selected; after a deselect, the last element
     * becomes the new mSelectedPosition.
     */
    private List<Integer> cuisineIndexArray = new ArrayList<>();
    /**
     * -1 means no cuisine is selected.
     */
    private int mSelectedPosition = -1;
    private List<String> mSelectedCusineList = new ArrayList<>();
    /**
     * Diet and food type positions, restored from diet_index and food_type_index; -1 means none,
     * and they are written back only after Save passes its check.
     */
    private int mSelectedDietIndex = -1;
    private int mSelectedFoodTypeIndex = -1;

    /**
     * Read only by getHealth, which branches on "veg", "non-veg", "vegan" and "pescatarian" and
     * sets it to "veg" when it is null or empty.
     */
    private String mFoodType;

    /**
     * Must already hold an instance when onCreate runs, because onCreate registers this activity
     * as the presenter's view without a null check.
     */
    @Inject
    public MyDietPrefPresenter myDietPrefPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any of the findViewById calls below can find their
        // views.
        setContentView(R.layout.my_dietery_prefrences);
        MyExceptionHandler.applyException(this);
        RecyclerView dietRecyclerView = findViewById(R.id.recyclerview_pick_diet);

        mCuisineLayout = findViewById(R.id.cuisine_layout);

        myDietPrefPresenter.setMainPresenterView(this);
        setUpRecyclerView(dietRecyclerView, getApplicationContext());

        // Restored now so that the diet grid can highlight the saved cell at the end of onCreate.
        mSelectedDietIndex = Prefs.getInt("diet_index", -1);
        FireBaseAnalyticsHandler.logEvent("diet_prefs_selected", "");
        SelectDietAdapter selectItemRecyclerViewAdapter = new SelectDietAdapter(Arrays.asList(itemList), drawableList);
        dietRecyclerView.setAdapter(selectItemRecyclerViewAdapter);

        // Allergy positions and labels are restored only when index_array exists; Save writes the
        // two keys together and reset clears them together.
        String arrayList = Prefs.getString("index_array", null);

        if (arrayList != null) {

            indexListString = new Gson().fromJson(arrayList, new TypeToken<List<String>>() {
            }.getType());

            Set<String> stringSet = Prefs.getStringSet("allergies_array", null);
            if (stringSet != null) {
                // Turning the stored set back into a list does not keep the original tap order.
                allergiesList = new ArrayList(stringSet);
            }
        }
        RecyclerView mAllergiesRecyclerView = findViewById(R.id.recyclerview_pick_alergies);

        setUpRecyclerViewAllergies(mAllergiesRecyclerView, getApplicationContext());

        SelectDietAdapter selectItemRecyclerViewAdapterAllergies = new SelectDietAdapter(Arrays.asList(itemListAllergies), drawableListAllergies);
        selectItemRecyclerViewAdapterAllergies.isAllergiesAdapter();
        selectItemRecyclerViewAdapterAllergies.setClickListener(new SelectCuisineTypeRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(int position) {
                // Toggles the tapped allergy. For example, tapping position 1 adds "egg-free", 1
                // and "1"; tapping it again removes all three. The (Integer) cast makes
                // indexArray.remove drop the value 1 rather than the element at index 1.
                if (allergiesList.contains(itemListAllergies[position].toLowerCase())) {
                    allergiesList.remove(itemListAllergies[position].toLowerCase());
                    indexArray.remove((Integer) position);
                    indexListString.remove(String.valueOf(position));
                } else {
                    allergiesList.add(itemListAllergies[position].toLowerCase());
                    indexArray.add((Integer) position);
                    indexListString.add(String.valueOf(position));
                }
                // Refreshes the highlights after each toggle so the grid matches indexListString.
                selectItemRecyclerViewAdapterAllergies.updateItemsWithString(indexListString);
            }
        });

        // Shows the restored allergy picks before the grid is attached.
        selectItemRecyclerViewAdapterAllergies.updateItemsWithString(indexListString);
        mAllergiesRecyclerView.setAdapter(selectItemRecyclerViewAdapterAllergies);
        mSelectedFoodTypeIndex = Prefs.getInt("food_type_index", -1);
        RecyclerView mAllergiesRecyclerView1 = findViewById(R.id.recyclerview_pick_food_type);

        setUpRecyclerViewAllergiesFoodType(mAllergiesRecyclerView1, getApplicationContext());

        SelectDietAdapter selectItemRecyclerViewAdapterAllergies1 = new SelectDietAdapter(Arrays.asList(itemListFoodType), drawableListFoodType);
        selectItemRecyclerViewAdapterAllergies1.setClickListener(new SelectCuisineTypeRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(int position) {

                // A position of -1 is ignored so the array lookup stays in range.
                if (position != -1) {
                    mSelectedFoodTypeIndex = position;
                    mSelectedFoodType = itemListFoodType[position];
                }
            }
        });
        // Highlights the restored food type; mSelectedFoodType itself stays empty until a tap, so
        // Save still asks for one.
        selectItemRecyclerViewAdapterAllergies1.setSelection(mSelectedFoodTypeIndex);
        mAllergiesRecyclerView1.setAdapter(selectItemRecyclerViewAdapterAllergies1);


         // Reuses the local variable for the cuisine positions, which are stored as a JSON list of
         // integers rather than strings.
         arrayList = Prefs.getString("cuisine_index_array", null);

        if (arrayList != null) {

            cuisineIndexArray = new Gson().fromJson(arrayList, new TypeToken<List<Integer>>() {
            }.getType());

            Set<String> stringSet = Prefs.getStringSet("cuisine_array", null);
            if (stringSet != null) {
                mSelectedCusineList = new ArrayList(stringSet);
            }
        }

        // A saved index of 5, for example, restores mSelectedCuisineType to "Indian".
        int _index = Prefs.getInt("cuisine_index", -1);
        mSelectedPosition = _index;
        if (_index != -1) {
            mSelectedCuisineType = itemListCuisine[_index];
        }
        RecyclerView mAllergiesRecyclerViewCusine = findViewById(R.id.recyclerview_pick_cuisine_type);

        setUpRecyclerViewAllergiesCuisine(mAllergiesRecyclerViewCusine, getApplicationContext());

        SelectDietAdapter selectItemRecyclerViewAdapterAllergiesCuisine = new SelectDietAdapter(Arrays.asList(itemListCuisine), drawableListCuisine);
        selectItemRecyclerViewAdapterAllergiesCuisine.setClickListener(new SelectCuisineTypeRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(int position) {

                if(position != -1) {
                    // mSelectedPosition follows the last added cuisine that is still selected.
                    // This value is what gets saved as cuisine_index and passed to setCuisineType.
                    mSelectedPosition = position;
                    mSelectedCuisineType = itemListCuisine[position];
                    // Tapping a cuisine that is not yet selected adds it and makes it current;
                    // tapping a selected one removes it.
                    if (!mSelectedCusineList.contains(itemListCuisine[position])) {
                        cuisineIndexArray.add((Integer) position);
                        mSelectedCusineList.add(itemListCuisine[position]);
                    } else {
                        cuisineIndexArray.remove((Integer) position);
                        mSelectedCusineList.remove(itemListCuisine[position]);
                        // For example, selecting Asian (4) and then Italian (8) gives [4, 8] with
                        // position 8. Tapping Italian again leaves [4], so the position falls back
                        // to 4 ("Asian"); emptying the list gives -1 and a null type.
                        mSelectedPosition = cuisineIndexArray.isEmpty() ? -1 : cuisineIndexArray.get(cuisineIndexArray.size() - 1);
                        mSelectedCuisineType = mSelectedPosition == -1 ? null : itemListCuisine[mSelectedPosition];
                    }
                    // The cuisine adapter takes integer positions, unlike the allergy adapter,
                    // which takes strings.
                    selectItemRecyclerViewAdapterAllergiesCuisine.updateItems(cuisineIndexArray);
                }
            }
        });
        selectItemRecyclerViewAdapterAllergiesCuisine.setSelection(mSelectedPosition);
        mAllergiesRecyclerViewCusine.setAdapter(selectItemRecyclerViewAdapterAllergiesCuisine);

        setToolbar();
        // Save runs in four steps: it checks the selection fields, folds special diets into labels
        // or a nationality, writes every preference key, and then closes the screen.
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Scandinavian and Mediterranean hide the cuisine grid, so a cuisine name is added
                // here, before the check below and only once a food type is chosen, so that the
                // non-empty cuisine rule passes.
                // mSelectedDietType and mSelectedFoodType are only set by taps, so after a restore
                // the user must tap a diet and a food type again before Save gets past the check.
                if (mSelectedDietType.equals("Scandinavian") && !mSelectedFoodType.equals("")) {
                    mSelectedCusineList.add("Nordic");
                    setNationality(getApplicationContext(), "Nordic");
                }
                if (mSelectedDietType.equals("Mediterranean") && !mSelectedFoodType.equals("")) {
                    mSelectedCusineList.add("Mediterranean");
                    setNationality(getApplicationContext(), "Mediterranean");
                }

                // When the check fails, nothing is written except any nationality the two blocks
                // above have just set.
                if (mSelectedDietType.equals("") || mSelectedFoodType.equals("") || mSelectedCusineList == null || mSelectedCusineList.size() <= 0) {
                    Toast.makeText(getApplicationContext(), "Please select all types preferences", Toast.LENGTH_LONG).show();
                    return;
                }
                // The indices are stored only after the check passes, so a rejected Save leaves
                // the earlier diet and food type positions in place.
                Prefs.putInt("diet_index", mSelectedDietIndex);
                Prefs.putInt("food_type_index", mSelectedFoodTypeIndex);
                // These five diets are saved as extra health labels or as a nationality, and
                // selected_diet is cleared. Every other diet goes into selected_diet. For every
                // diet the derived labels are removed first so that labels from an earlier save do
                // not stay; dairy-free stays when chosen as an allergy. List.remove(Object) drops
                // only the first match.
                if (mSelectedDietType.equals("Ketogenic") || mSelectedDietType.equals("Lactose Free") || mSelectedDietType.equals("Paleo") || mSelectedDietType.equals("Scandinavian") || mSelectedDietType.equals("Mediterranean")) {
                    removeDerivedDietLabels();
                    if (mSelectedDietType.equals("Ketogenic")) {

                        allergiesList.add("keto-friendly");
                    }
                    if (mSelectedDietType.equals("Lactose Free")) {
                        allergiesList.add("dairy-free");
                    }
                    if (mSelectedDietType.equals("Paleo")) {

                        allergiesList.add("paleo");
                    }

                    if(mSelectedDietType.equals("Scandinavian")) {
                        setNationality(getApplicationContext(), "Nordic");
                    }
                    if(mSelectedDietType.equals("Mediterranean")) {
                        setNationality(getApplicationContext(), "Mediterranean");
                    }

                    // A null selected_diet makes getMap leave out its diet parameter, because
                    // these diets are carried as health labels or a cuisine instead.
                    Prefs.putString("selected_diet", null);
                } else {
                    removeDerivedDietLabels();
                    Prefs.putString("selected_diet", mSelectedDietType);
                }

                // The stored set drops duplicate labels, while the joined string below is built
                // from the list and keeps every entry.
                Prefs.putStringSet("allergies_array", new HashSet<String>(allergiesList));
                Prefs.putString("index_array", new Gson().toJson(indexListString));

                // For example, ["egg-free", "keto-friendly"] becomes
                // "egg-free&health=keto-friendly"; getMap appends the food type to this string
                // under the health key.
                String diet = TextUtils.join("&health=", allergiesList);
                Prefs.putString("selected_allergies", diet);
                Prefs.putString("selected_food_type", mSelectedFoodType);

                // Scandinavian and Mediterranean keep the nationality set above, so the cuisine
                // keys are left as they were; every other diet stores the cuisine picks, and
                // setCuisineType then replaces the nationality with the mapped query string.
                if(!mSelectedDietType.equals("Scandinavian") && !mSelectedDietType.equals("Mediterranean")) {
                    Prefs.putStringSet("cuisine_array", new HashSet<String>(mSelectedCusineList));
                    Prefs.putString("cuisine_index_array", new Gson().toJson(cuisineIndexArray));
                    Prefs.putInt("cuisine_index", mSelectedPosition);
                    setCuisineType(mSelectedPosition);
                    setNationalityIndex(getApplicationContext(), mSelectedPosition);
                    setIsNationalityAdded(getApplicationContext(), true);
                }
                setIsNationalityAdded(getApplicationContext(), true);
                // The event label joins diet, food type, labels and cuisine with underscores, e.g.
                // "Paleo_Vegan_paleo_Asian", and the same string is stored for later reads.
                FireBaseAnalyticsHandler.logEvent("my_diet_prefs_saved", mSelectedDietType + "_" + mSelectedFoodType+"_"+ diet+"_"+mSelectedCuisineType);
                Prefs.putString("diet_prefs_for_analtics", mSelectedDietType + "_" + mSelectedFoodType+"_"+ diet+"_"+mSelectedCuisineType);
                // Marks that preferences have been saved at least once; reset sets it back to
                // false.
                Prefs.putBoolean("diet_prefs", true);
                finish();
            }
        });

        selectItemRecyclerViewAdapter.setClickListener(new SelectCuisineTypeRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(int position) {

                if(position != -1) {
                    mSelectedDietIndex = position;
                    mSelectedDietType = itemList[position];
                    // These two diets hide the cuisine grid and fix the cuisine name used in the
                    // analytics strings.
                    if (mSelectedDietType.equals("Scandinavian")) {
                        mCuisineLayout.setVisibility(View.GONE);
                        mSelectedCuisineType = "Nordic";
                    } else if(mSelectedDietType.equals("Mediterranean")) {
                        mCuisineLayout.setVisibility(View.GONE);
                        mSelectedCuisineType = "Mediterranean";
                    } else {
                        // Any other diet shows the cuisine grid again and clears the current
                        // position and highlight, while mSelectedCusineList and cuisineIndexArray
                        // keep their entries.
                        mSelectedPosition = -1;
                        selectItemRecyclerViewAdapterAllergiesCuisine.setSelection(mSelectedPosition);
                        mCuisineLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Set after the listener is attached so the restored diet cell is highlighted.
        selectItemRecyclerViewAdapter.setSelection(mSelectedDietIndex);
    }

    /**
     * Maps a cuisine position to the stored nationality. Values joined with "&cuisineType=" expand
     * into several cuisine values once they are placed in a query; for example, 7 stores
     * "French&cuisineType=Mediterranean". Positions outside 0 to 13, including -1, match no branch
     * and leave the nationality as it was.
     */
    private void setCuisineType(int position) {
        if(position == 0) {
            setNationality(getApplicationContext(),"American&cuisineType=Mexican&cuisineType=South American");
        } else if(position == 1) {
            setNationality(getApplicationContext(),"Central Europe&cuisineType=Eastern Europe&cuisineType=British&cuisineType=Italian&cuisineType=French&cuisineType=Mediterranean");
        }else if(position == 2) {
            setNationality(getApplicationContext(),"oceanian&cuisineType=australian&cuisineType=Mediterranean");
        }else if(position == 3) {
            setNationality(getApplicationContext(),"Middle Eastern&cuisineType=Mediterranean");
        }else if(position == 4) {
            setNationality(getApplicationContext(),"Asian&cuisineType=Japanese&cuisineType=Chinese&cuisineType=South East Asian");
        }else if(position == 5) {
            setNationality(getApplicationContext(),"Indian");
        } else if(position == 6) {
            setNationality(getApplicationContext(),"Middle Eastern&cuisineType=South East Asian");
        } else if(position == 7) {
            setNationality(getApplicationContext(),"French&cuisineType=Mediterranean");
        }else if(position == 8) {
            setNationality(getApplicationContext(),"Italian&cuisineType=Mediterranean");
        }else if(position == 9) {
            setNationality(getApplicationContext(),"South East Asian&cuisineType=Asian");
        }else if(position == 10) {
            setNationality(getApplicationContext(),"Mexican&cuisineType=South American");
        } else if(position == 11) {
            setNationality(getApplicationContext(),"Japanese&cuisineType=Chinese");
        } else if(position == 12) {
            setNationality(getApplicationContext(),"Kosher");
        } else if(position == 13) {
            setNationality(getApplicationContext(),"Chinese&cuisineType=Japanese");
        }
    }

    /**
     * Removes the labels a diet may have added on an earlier Save, one occurrence each.
     * "dairy-free" stays when position "2" (Dairy-Free) is in indexListString, for example ["2"],
     * because then the user picked it as an allergy.
     */
    private void removeDerivedDietLabels() {
        allergiesList.remove("paleo");
        allergiesList.remove("keto-friendly");
        if (!indexListString.contains(String.valueOf(Arrays.asList(itemListAllergies).indexOf("Dairy-Free")))) {
            allergiesList.remove("dairy-free");
        }
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("My Diet Preferences");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The back arrow finishes the screen without saving, so taps made since the last Save are
        // lost.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * The four grid setups differ only in column count: 5 for diets, 3 for allergies, 4 for food
     * types and 5 for cuisines. Each one adds a divider decoration and the default item animator.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setUpRecyclerViewAllergies(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setUpRecyclerViewAllergiesFoodType(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setUpRecyclerViewAllergiesCuisine(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Presenter callbacks that the view interface requires; this screen takes no action on any of
     * them.
     */
    @Override
    public void showProgress(boolean isShow) {

    }

    @Override
    public void onSuccess(RecipeResponseForFragment recipeResponseForFragment) {

    }

    @Override
    public void onFailed(String message) {

    }

    @Override
    public void savedRecipes(String listType, List<RecipeHitsForFragment> savedRecipes) {

    }

    @Override
    public void listFetched(List<RecipeHitsForFragment> recipeHits) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the reset item handled below.
        getMenuInflater().inflate(R.menu.reset_prefs, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Reset clears every key that Save writes and also turns off the nationality flags. It
        // then starts this activity again with its own intent and finishes the current one, so
        // onCreate reads the cleared values and shows empty grids.
        if(id==R.id.reset) {
            Prefs.putString("selected_diet", null);
            Prefs.putStringSet("allergies_array", null);
            Prefs.putString("index_array", null);
            Prefs.putString("selected_allergies", null);
            Prefs.putString("selected_food_type", null);
            Prefs.putStringSet("cuisine_array", null);
            Prefs.putString("cuisine_index_array", null);
            Prefs.putInt("cuisine_index", -1);
            Prefs.putInt("diet_index", -1);
            Prefs.putInt("food_type_index", -1);
            Prefs.putBoolean("diet_prefs", false);
            setNationalityIndex(getApplicationContext(),-1);
            setIsNationalityAdded(getApplicationContext(), false);
            Intent intent = getIntent();
            intent.setClass(getApplicationContext(),MyDieteryPreferenceActivity.class);
            startActivity(intent);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds request parameters in insertion order from intent extras and stored preferences. Some
     * values already contain "&health=", "&dishType=" or "&cuisineType=" so that, once joined into
     * a query, a single entry produces several parameters.
     */
    private Map<String, String> getMap(String parameter) {
        String calorie = getIntent().getStringExtra("calorie");
        String dish = getIntent().getStringExtra("dish");
        String q = getIntent().getStringExtra("q");
        String isChronic = getIntent().getStringExtra("chronic");

        Map<String, String> mapinjec = new LinkedHashMap<>();
        mapinjec.put("type", "public");

        if (q != null) {
            mapinjec.put("q", q);
        } else {
            mapinjec.put("q", "");
        }
        mapinjec.put("app_id", "YOUR_APP_ID");
        mapinjec.put("app_key", "YOUR_APP_KEY");

        // Only diets saved under selected_diet are sent as a lowercased diet parameter; a null
        // value leaves the key out.
        String diet = Prefs.getString("selected_diet", null);

        if(diet != null) {
            mapinjec.put("diet", diet.toLowerCase());
        }
        if(parameter != null)
        mapinjec.put("mealType", parameter);

        mapinjec.put("from", String.valueOf(0));
        mapinjec.put("to", String.valueOf(20));
        mapinjec.put("time", "1-45");

        mapinjec.put("ingr", "13");

        if(calorie != null) {
            mapinjec.put("calories", calorie);
        }

        // An explicit dish extra wins. Otherwise, meal types other than Breakfast and Snack get
        // the default dish list, and a null parameter adds no dishType.
        if (dish != null) {
            mapinjec.put("dishType", dish);
        } else if (parameter != null && !parameter.equals("Breakfast") && !parameter.equals("Snack")) {
            mapinjec.put("dishType", "Salad&dishType=Main course&dishType=Preps&dishType=Sandwiches&dishType=Cereals");
        }

        // This placeholder is always overwritten by the health value computed below.
        mapinjec.put("health", "vegetarian");
        mapinjec.put("cuisineType", getNationality(getApplicationContext()));
        // The sugar nutrient limit is added only for meal types other than Breakfast and Snack.
        if (parameter != null && !parameter.equals("Breakfast") && !parameter.equals("Snack")) {
            mapinjec.put("nutrients[SUGAR]", "5");
        }

        String foodType = Prefs.getString("selected_food_type", "");
        String allergies = Prefs.getString("selected_allergies", "");
        // For example, food type "Vegan" with allergies "egg-free" gives "egg-free&health=vegan".
        // "Non Vegetarian" gives the four meat and seafood exclusions instead, appended after any
        // allergies.
        if(!foodType.equals("Non Vegetarian"))
        mapinjec.put("health", allergies.equals("") ? foodType.toLowerCase() : allergies+"&health="+foodType.toLowerCase());
        else
            mapinjec.put("health", allergies.equals("") ? "pork-free&health=red-meat-free&health=crustacean-free&health=shellfish-free" :
                    allergies+"&health=pork-free&health=red-meat-free&health=crustacean-free&health=shellfish-free");

        // The pcos extra replaces the diet and health filters with the chronic parameter and
        // forces the default dish list, whatever the meal type.
        if (isChronic != null && isChronic.equals("pcos")) {
            mapinjec.put("chronic[PCOS]", "3");
            mapinjec.remove("diet");
            mapinjec.remove("health");

            mapinjec.put("dishType", "Salad&dishType=Main course&dishType=Preps&dishType=Sandwiches&dishType=Cereals");
        }
        return mapinjec;
    }

    /**
     * Returns health labels joined with "&health=", chosen from mFoodType, substrings of the
     * nationality and the macros index. Null or empty mFoodType gives "vegetarian" and sets the
     * field to "veg"; an unknown value gives an empty string.
     */
    private String getHealth() {
        List<String> list = new ArrayList<>();
        if (mFoodType != null && !mFoodType.equals("")) {
            if (mFoodType.equals("veg")) {
                list.add("vegetarian");
                list.add("gluten-free");
                TextUtils.join("&health=", list);
            } else if (mFoodType.equals("non-veg")) {
                // Non-veg branch, checked in order. A nationality or macros index that matches
                // none of the listed cuisines, 0 or 2 goes to the fifteen-label list at the end.
                // For example, "Kosher" with index 1 gets all fifteen labels.
                if(getNationality(this).contains("French") || getNationality(this).contains("Italian") || getNationality(this).contains("Middle Eastern")
                        || getNationality(this).contains("african") || getNationality(this).contains("Indian") || getNationality(this).contains("Asian")
                        || (getMacrosIndex(this) == 2) || (getMacrosIndex(this) == 0)) {
                    // The else-if order decides overlapping cases. For example, "Middle
                    // Eastern&cuisineType=South East Asian" with macros index 0 matches the Asian
                    // branch first and gets crustacean-free and gluten-free. "Indian" with index 0
                    // gets only sesame-free, while "Indian" with index 2 falls through to the
                    // nine-label list.
                    if(getNationality(this).contains("Indian") && ((getMacrosIndex(this) == 0) || (getMacrosIndex(this) == 3) || (getMacrosIndex(this) == 4))) {
                        list.add("sesame-free");
                    } else if((getNationality(this).contains("Asian") || getNationality(this).contains("Asian") || getNationality(this).contains("african")) && (getMacrosIndex(this) == 0)) {
                        list.add("crustacean-free");
                        list.add("gluten-free");
                    } else if((getNationality(this).contains("Middle Eastern") && ((getMacrosIndex(this) == 4) || (getMacrosIndex(this) == 3) || (getMacrosIndex(this) == 0))) && mFoodType.equals("non-veg")) {
                        list.add("crustacean-free");
                        list.add("gluten-free");
                    } else if((getNationality(this).contains("French") && ((getMacrosIndex(this) == 4) || (getMacrosIndex(this) == 3) || (getMacrosIndex(this) == 0))) && mFoodType.equals("non-veg")) {
                        list.add("crustacean-free");
                        list.add("gluten-free");
                    } else if((getNationality(this).contains("Italian") && ((getMacrosIndex(this) == 4) || (getMacrosIndex(this) == 3) || (getMacrosIndex(this) == 0))) && mFoodType.equals("non-veg")) {
                        list.add("crustacean-free");
                        list.add("gluten-free");
                    } else {
                        list.add("wheat-free");
                        list.add("dairy-free");
                        list.add("crustacean-free");
                        list.add("pork-free");
                        list.add("red-meat-free");
                        list.add("tree-nut-free");
                        list.add("gluten-free");
                        list.add("no-oil-added");
                        list.add("sugar-conscious");
                    }
                } else {
                    list.add("dairy-free");
                    list.add("crustacean-free");
                    list.add("shellfish-free");
                    list.add("wheat-free");
                    list.add("pork-free");
                    list.add("red-meat-free");
                    list.add("gluten-free");
                    list.add("celery-free");
                    list.add("lupine-free");
                    list.add("fodmap-free");
                    list.add("sesame-free");
                    list.add("mollusk-free");
                    list.add("sugar-conscious");
                    list.add("tree-nut-free");
                    list.add("peanut-free");
                }
                TextUtils.join("&health=", list);
            } else if (mFoodType.equals("vegan")) {
                list.add("vegan");
                TextUtils.join("&health=", list);
            } else if (mFoodType.equals("pescatarian")) {
                list.add("pescatarian");
                list.add("crustacean-free");
                TextUtils.join("&health=", list);
            }
        } else {
            list.add("vegetarian");
            mFoodType = "veg";
            TextUtils.join("&health=", list);
        }
        return TextUtils.join("&health=", list);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the view-inflation interceptor applies to every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
