/*
 * Shows recipes for the non-vegetarian items the user saved. The items fill a grid, and each one
 * becomes a query to CustomDietPlanRecipePresenter. onCreate builds one parameter map per item
 * with getMapForKetoPlan, whose diet, cuisine and health filters come from saved preferences, and
 * sends it. The presenter answers through onSuccess, onFailed or savedRecipes. Each answer adds to
 * a shared recipe list and a shared answer count, and the list is shown only when the count equals
 * querySize. itemClicked then reads the tapped recipe from that same list and opens a detail
 * screen.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.AllRecipeRecyclerViewAdapter;
import com.jalrorex.healthydiet.adapters.VegetablesListAdapter;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHits;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.network.NetworkHelper;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.CustomDietPlanRecipePresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Acts as the presenter's view and as the click listener of the recipe adapter it builds.
 * getSelectedQueries is the hook a subclass can override to change which items are queried.
 */
public class NonVegRecipeListActivity extends AppCompatActivity
    implements CustomDietPlanRecipePresenter.MainPresenterView, ClickListener {

  private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
  @Inject
  public CustomDietPlanRecipePresenter mHealthyDietPlanPresenter;
  @Inject
  ProgressDialogHandler mProgressDialogHandler;
  /**
   * Number of answers to wait for before the list is shown. onCreate sets it to the item count
   * when online and to 0 when offline.
   */
  private int querySize = 0;
  /**
   * One entry is added per answered query, by onSuccess, savedRecipes or onFailed.
   */
  private ArrayList<String> updatedQuerySize = new ArrayList<>();
  private LinearLayout mProgressLayout;
  private ProgressBar mProgressBarHorizontal;
  private RecyclerView mRecyclerView;
  /**
   * Holds the map built by the latest getMapForKetoPlan call, and each call replaces it.
   */
  private LinkedHashMap<String, String> mMapForApi;
  private String mFoodType = "veg";
  /**
   * Recipes from every answered query, in the order the answers arrive. The adapter shows this
   * list and itemClicked indexes into it.
   */
  private List<RecipeHits> mListOfAllRecipes = new ArrayList<>();
  private ArrayList<String> mQueriesList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.add_vegetables_and_product_activity);
    getWindow().setStatusBarColor(getResources().getColor(R.color.green_dark));
    MyExceptionHandler.applyException(this);
    setToolbar();
    mRecyclerView = findViewById(R.id.recyclerview);
    // The view is registered before any request goes out, so answers have somewhere to arrive. The
    // injected fields must already be set at this point, because this method does not inject them.
    mHealthyDietPlanPresenter.setMainPresenterView(this);
    Set<String> mfoodKeto =
        getSelectedQueries();
    // The set is copied once into a list, so the grid and the request loop see the same items in
    // the same order.
    mQueriesList =
        new ArrayList<>(mfoodKeto);
    GridView gridView = findViewById(R.id.vegetables_product_list);
    gridView.setAdapter(
        new VegetablesListAdapter(this, mQueriesList));
    // Taken from a Set, so the items are distinct. Each one sent produces one request and one
    // expected callback.
    boolean online = NetworkHelper.isOnline(this);
    // With 3 saved items and a connection, querySize is 3 and the list appears after the third
    // answer. Offline it is 0, nothing is awaited and the progress dialog is not shown.
    querySize = online ? mQueriesList.size() : 0;
    if (querySize > 0) {
      mProgressDialogHandler.showProgressDialog(this);
    }
    for (int i = 0; i < mQueriesList.size(); i++) {
      LinkedHashMap<String, String> stringStringLinkedHashMap =
          getMapForKetoPlan(mQueriesList.get(i));
      // Connectivity is checked once before the loop. When offline, the request is not sent and a
      // toast is shown for each item.
      if (online) {
        // mFoodType is passed unchanged on every call, since this class never reassigns it.
        mHealthyDietPlanPresenter.getAllTopRatedRecipes(stringStringLinkedHashMap, mFoodType);
      } else {
        Toast.makeText(NonVegRecipeListActivity.this,
            "Internet Connection not available", Toast.LENGTH_LONG).show();
      }
    }
  }

  /** The saved items to fetch recipes for: here the non-veg picks. */
  protected Set<String> getSelectedQueries() {
    return Prefs.getSelectedQuriesNonVeg(NonVegRecipeListActivity.this);
  }

  /**
   * The navigation arrow starts RecipeActivity as the root of a cleared task instead of returning
   * to whatever opened this screen.
   */
  private void setToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle(getResources().getString(R.string.recipes));
    toolbar.setTitleTextColor(Color.WHITE);
    toolbar.setBackgroundColor(getResources().getColor(R.color.green_dark));
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getApplicationContext(), RecipeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
      }
    });
  }

  /**
   * Builds the request map for one item, with the filters chosen by the saved diet type index.
   * Example: index 2 with food type Pescatarian gives q set to the item, diet high-protein, no
   * cuisineType, and a health value starting with pescatarian. LinkedHashMap keeps the keys in
   * insertion order.
   */
  private LinkedHashMap<String, String> getMapForKetoPlan(String s) {
    int selectedDietyTypeIndex = Prefs.getSelectedDietyTypeIndex(this);
    // A new map is made per call, so a map already handed to the presenter for an earlier item is
    // not changed when the next one is built.
    mMapForApi = new LinkedHashMap<>();
    mMapForApi.put("q", s);
    // Index 3 maps to low-carb; 0, 1, 4 and 8 map to balanced; 2 maps to high-protein. Any other
    // index adds no diet key.
    if (selectedDietyTypeIndex == 3) {
      mMapForApi.put("diet", "low-carb");
    } else if (selectedDietyTypeIndex == 1 ||
        selectedDietyTypeIndex == 0 ||
        selectedDietyTypeIndex == 4 ||
        selectedDietyTypeIndex == 8
    ) {
      mMapForApi.put("diet", "balanced");
    } else if (selectedDietyTypeIndex == 2) {
      mMapForApi.put("diet", "high-protein");
    }
    mMapForApi.put("app_id", "YOUR_APP_ID");
    mMapForApi.put("app_key", "YOUR_APP_KEY");
    mMapForApi.put("from", "0");
    mMapForApi.put("to", "50");
    // Read once and used only for indices 0, 1 and 4, which set cuisineType to the nationality
    // exactly as stored.
    String nationality = Prefs.getNationality(this);
    mMapForApi.put("calories", "150-600");
    if (selectedDietyTypeIndex == 1) {
      if (nationality.toLowerCase().contains("indian")) {
        mMapForApi.put("cuisineType", nationality);
      } else {
        mMapForApi.put("cuisineType", nationality);
      }
    }
    if (selectedDietyTypeIndex == 0) {
      if (nationality.toLowerCase().contains("indian")) {
        mMapForApi.put("cuisineType", nationality);
      } else {
        mMapForApi.put("cuisineType", nationality);
      }
    }
    if (selectedDietyTypeIndex == 4) {
      if (nationality.toLowerCase().contains("indian")) {
        mMapForApi.put("cuisineType", nationality);
      } else {
        mMapForApi.put("cuisineType", nationality);
      }
    }
    mMapForApi.put("p", "0");
    mMapForApi.put("time", "10-80");
    String foodType = Prefs.getSelectedFoodType(this);
    // Index 5 gets keto-friendly filters, index 1 gets only vegan, and any other index is filtered
    // by the saved food type alone. Each health value carries further health= pairs inside the one
    // map entry.
    if (selectedDietyTypeIndex == 5) {
      if (foodType.equals("Vegetarian")) {
        mMapForApi.put("health",
            "vegetarian&health=keto-friendly&health=wheat-free&" +
                "&health=alcohol-free"
        );
      } else if (foodType.equals("Pescatarian")) {
        mMapForApi.put("health",
            "pescatarian&health=keto-friendly&health=wheat-free&health=alcohol-free&health=dairy-free"
        );
      } else {
        mMapForApi.put("health",
            "keto-friendly&health=wheat-free&" +
                "&health=alcohol-free&health=gluten-free&health=sugar-conscious" +
                "&health=dairy-free"
        );
      }
    } else if (selectedDietyTypeIndex == 1) {
      mMapForApi.put("health", "vegan");
    } else {
      if (foodType.equals("Vegetarian")) {
        mMapForApi.put("health", "wheat-free&" +
            "&health=alcohol-free");
      } else if (foodType.equals("Pescatarian")) {
        mMapForApi.put("health", "pescatarian&health=wheat-free&" +
            "&health=alcohol-free&health=dairy-free");
      } else {
        mMapForApi.put("health", "wheat-free&" +
            "&health=alcohol-free&health=gluten-free&health=sugar-conscious" +
            "&health=dairy-free");
      }
    }
    return mMapForApi;
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wraps the base context with ViewPump, so views this activity inflates pass through its
    // interceptors.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  public void showProgress(boolean show) {

  }

  @Override
  public void onSuccess(String query, List<RecipeHits> recipeHitsList) {
    // The answer is counted before the check, so the last expected answer is the one that reaches
    // querySize and triggers the display.
    updatedQuerySize.add(query);
    mListOfAllRecipes.addAll(recipeHitsList);
    // When querySize is 0 (offline or no saved items), no callback arrives, so no dialog needs
    // dismissing and no adapter is ever set.
    if (updatedQuerySize.size() == querySize) {
      mProgressDialogHandler.dismissDialog();
      // Built over the shared list, so the positions itemClicked receives refer to
      // mListOfAllRecipes.
      AllRecipeRecyclerViewAdapter mRecyclerViewAdapter =
          new AllRecipeRecyclerViewAdapter(
              getApplicationContext(), (mListOfAllRecipes));
      mRecyclerViewAdapter.setClickListener(this);
      mRecyclerView.setAdapter(mRecyclerViewAdapter);
    }
  }

  @Override
  public void onFailed(String query) {
    // A failed query counts as answered with no recipes, so one failure does not keep the list
    // from appearing.
    onSuccess(query, new ArrayList<RecipeHits>());
  }

  @Override
  public void listFetched(List<Hits> hitsList) {

  }

  @Override
  public void savedRecipes(String query, List<RecipeHits> hits) {
    // Counts the same way as onSuccess, so answers from either callback add to one total.
    updatedQuerySize.add(query);
    mListOfAllRecipes.addAll(hits);
    if (updatedQuerySize.size() == querySize) {
      mProgressDialogHandler.dismissDialog();
      AllRecipeRecyclerViewAdapter mRecyclerViewAdapter =
          new AllRecipeRecyclerViewAdapter(
              getApplicationContext(), (mListOfAllRecipes));
      mRecyclerViewAdapter.setClickListener(this);
      mRecyclerView.setAdapter(mRecyclerViewAdapter);
    }
  }

  @Override
  public void itemClicked(View v, int position, ImageView image) {
    Bundle bundle = new Bundle();
    Gson gson = new Gson();
    // The tapped RecipeHits is written to JSON and read back as Hits and RecipeResponseNew,
    // converting between model classes through matching JSON fields.
    String hitJson = gson.toJson(mListOfAllRecipes.get(position));
    RecipeResponseNew response = gson.fromJson(gson.toJson(mListOfAllRecipes.get(position)
        .getRecipe()), RecipeResponseNew.class);
    Hits hitResponse = gson.fromJson(hitJson, Hits.class);
    bundle.putSerializable("recipe", response);
    bundle.putSerializable("hits", hitResponse);
    bundle.putBoolean("is_pro_recipe", false);
    bundle.putString("tag", getIntent().getStringExtra("tag"));
    bundle.putString("Image_name", ViewCompat.getTransitionName(image));
    // The launching Intent is reused, so its extras, such as tag and is_diet_plan, travel on
    // together with the new bundle.
    Intent intent = getIntent();
    // For diet plans, the converted objects are replaced by the original RecipeHits and its
    // recipe, and the identifier detail screen opens. Otherwise RecipeDetailNewActivity opens.
    if (getIntent().getBooleanExtra("is_diet_plan", false)) {
      bundle.putSerializable("recipe", (mListOfAllRecipes.get(position)
          .getRecipe()));
      bundle.putSerializable("hits", (mListOfAllRecipes.get(position)));
      intent.setClass(getApplicationContext(),
          RecipeDetailForIdentifierActivity.class);
    } else if (getIntent().getStringExtra("selected_day") != null) {
      intent.setClass(getApplicationContext(), RecipeDetailNewActivity.class);
    } else {
      intent.setClass(getApplicationContext(), RecipeDetailNewActivity.class);
    }
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_edit, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.action_edit) {
      // The edit screen opens on top, and this activity stays in the back stack.
      startActivity(new Intent(getApplicationContext(), SelectNonVegItemActivity.class));
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
