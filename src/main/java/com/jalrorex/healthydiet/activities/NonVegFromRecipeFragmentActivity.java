/*
 * Shows the non-veg food queries saved in preferences as a grid and runs one recipe search per
 * query through the presenter, then lists all the results together. Each search ends in exactly
 * one callback (onSuccess, savedRecipes or onFailed) that records the query and appends its
 * recipes to one shared list. When the number of finished queries reaches querySize, the progress
 * dialog is dismissed and the recycler adapter is built from the combined list. When offline, each
 * query still completes at once with an empty result, so the count is reached. Tapping a recipe
 * converts it with Gson and opens a detail screen, reusing this activity's own intent.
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

public class NonVegFromRecipeFragmentActivity extends AppCompatActivity implements CustomDietPlanRecipePresenter.MainPresenterView, ClickListener {

    /**
     * Only ever constructed here; nothing in this class reads it.
     */
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Replaced with a new map on each getMapForKetoPlan call, so each query's request keeps its
     * own map.
     */
    private LinkedHashMap<String, String> mMapForApi;

    /**
     * Must be assigned before onCreate runs, because onCreate calls setMainPresenterView on it
     * right away.
     */
    @Inject
    public CustomDietPlanRecipePresenter mHealthyDietPlanPresenter;
    @Inject
    ProgressDialogHandler mProgressDialogHandler;
    private ArrayList<String> mQueriesList;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBarHorizontal;
    private LinearLayout mProgressLayout;
    /**
     * Number of callbacks expected before the list is shown: one per saved query.
     */
    private int querySize = 0;
    /**
     * Gets one entry per finished query, including failures. Only its size is compared, so
     * repeated query text still counts twice.
     */
    private ArrayList<String> updatedQuerySize = new ArrayList<>();
    /**
     * Passed unchanged with every search request.
     */
    private String mFoodType = "veg";
    private List<RecipeHits> mListOfAllRecipes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_vegetables_and_product_activity);
        getWindow().setStatusBarColor(getResources().getColor(R.color.green_dark));
        MyExceptionHandler.applyException(this);

        setToolbar();

        mRecyclerView = findViewById(R.id.recyclerview);
        mHealthyDietPlanPresenter.setMainPresenterView(this);

        // The queries come from a Set, so the order of the grid and of the requests follows that
        // set's iteration order.
        Set<String> quries = Prefs.getSelectedQuriesNonVeg(this);
        mQueriesList = new ArrayList<>(quries);
        VegetablesListAdapter gridViewAdapter = new VegetablesListAdapter(this, mQueriesList);
        GridView gridView = findViewById(R.id.vegetables_product_list);
        gridView.setAdapter(gridViewAdapter);
        querySize = mQueriesList.size();
        // With no saved queries no dialog is shown and no callback fires, so the recycler view
        // stays without an adapter.
        if (querySize > 0) {
            mProgressDialogHandler.showProgressDialog(this);
        }
        for (int count = 0; count < mQueriesList.size(); count++) {
            LinkedHashMap<String, String> vegMap = getMapForKetoPlan(mQueriesList.get(count));
            if (NetworkHelper.isOnline(this)) {
                mHealthyDietPlanPresenter.getAllTopRatedRecipes(vegMap, mFoodType);
            } else {
                Toast.makeText(this, "Internet Connection not available", Toast.LENGTH_LONG).show();
                // Finishing the offline query through onSuccess with an empty list keeps the
                // completion count in step with querySize.
                onSuccess(mQueriesList.get(count), new ArrayList<RecipeHits>());
            }
        }
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.recipes));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.green_dark));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    // Builds the recipe search parameters for one query from the saved diet preferences.
    private LinkedHashMap<String, String> getMapForKetoPlan(String query) {
        String selectedFoodType;
        int macrosdays = Prefs.getMacrosIndex(this.getApplicationContext());

        mMapForApi = new LinkedHashMap<>();
        mMapForApi.put("q", query);
        // Macros index to diet filter: 3 gives low-carb, 0/1/4/8 give balanced and 2 gives
        // high-protein. Any other index, such as 5, sends no diet parameter.
        if (macrosdays == 3) {
            mMapForApi.put("diet", "low-carb");
        } else if (macrosdays == 1 || macrosdays == 0 || macrosdays == 4 || macrosdays == 8) {
            mMapForApi.put("diet", "balanced");

        } else if (macrosdays == 2) {
            mMapForApi.put("diet", "high-protein");

        }
        mMapForApi.put("app_id", "YOUR_APP_ID");
        mMapForApi.put("app_key", "YOUR_APP_KEY");
        mMapForApi.put("from", "0");
        mMapForApi.put("to", "50");

        // Must not be null, because indices 0 to 4 call toLowerCase on it. Both branches store the
        // nationality unchanged as cuisineType, so e.g. "Indian" is sent as is.
        String nationalityes = Prefs.getNationality(this);
        mMapForApi.put("calories", "150-600");
        if (macrosdays == 1) {
            if (nationalityes.toLowerCase().contains("indian")) {
                mMapForApi.put("cuisineType", nationalityes);
            } else {
                mMapForApi.put("cuisineType", nationalityes);

            }
        }
        if (macrosdays == 0) {

            if (nationalityes.toLowerCase().contains("indian")) {
                mMapForApi.put("cuisineType", nationalityes);
            } else {
                mMapForApi.put("cuisineType", nationalityes);


            }
        }
        if (macrosdays == 2) {
            if (nationalityes.toLowerCase().contains("indian")) {
                mMapForApi.put("cuisineType", nationalityes);
            } else {
                mMapForApi.put("cuisineType", nationalityes);


            }
        }
        if (macrosdays == 3) {
            if (nationalityes.toLowerCase().contains("indian")) {
                mMapForApi.put("cuisineType", nationalityes);
            } else {
                mMapForApi.put("cuisineType", nationalityes);


            }
        }
        if (macrosdays == 4) {
            if (nationalityes.toLowerCase().contains("indian")) {
                mMapForApi.put("cuisineType", nationalityes);
            } else {
                mMapForApi.put("cuisineType", nationalityes);


            }
        }
        mMapForApi.put("p", "0");
        // Putting the key again replaces "150-600" with "120-700". A LinkedHashMap keeps the key
        // at its first insertion position.
        mMapForApi.put("calories", "120-700");
        // Must not be null, since equals is called on it for every index except 1.
        selectedFoodType = Prefs.getSelectedFoodType(this);
        if (macrosdays == 5) {
            // Each health value packs several filters into one string, joined with "&health=".
            if (selectedFoodType.equals("Vegetarian")) {
                mMapForApi.put("health", "vegetarian&health=keto-friendly&health=wheat-free&health=alcohol-free");
            } else if (selectedFoodType.equals("Pescatarian")) {
                mMapForApi.put("health", "pescatarian&health=keto-friendly&health=wheat-free&health=alcohol-free&health=gluten-free&health=sugar-conscious&health=dairy-free");
            } else {
                mMapForApi.put("health", "keto-friendly&health=wheat-free&health=alcohol-free&health=gluten-free&health=sugar-conscious&health=dairy-free");
            }
        } else if (macrosdays == 1) {
            // Index 1 sends only vegan, whatever food type is saved.
            mMapForApi.put("health", "vegan");
        } else {
            if (selectedFoodType.equals("Vegetarian")) {
                mMapForApi.put("health", "wheat-free&&health=alcohol-free");
            } else if (selectedFoodType.equals("Pescatarian")) {
                mMapForApi.put("health", "pescatarian&health=wheat-free&&health=alcohol-free&health=gluten-free&health=sugar-conscious&health=dairy-free");
            } else {
                mMapForApi.put("health", "wheat-free&health=alcohol-free&health=gluten-free&health=sugar-conscious&health=dairy-free");
            }
        }

        return mMapForApi;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onSuccess(String query, List<RecipeHits> searchResponse) {
        // Runs once per finished query. For example, with 3 queries the adapter is created only on
        // the third call, after all three result lists have been appended.
        updatedQuerySize.add(query);
        mListOfAllRecipes.addAll(searchResponse);
        if (updatedQuerySize.size() == querySize) {
            mProgressDialogHandler.dismissDialog();
            AllRecipeRecyclerViewAdapter adapter = new AllRecipeRecyclerViewAdapter(getApplicationContext(), mListOfAllRecipes);
            adapter.setClickListener(this);
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void savedRecipes(String query, List<RecipeHits> savedRecipe) {
        updatedQuerySize.add(query);
        mListOfAllRecipes.addAll(savedRecipe);

        if (updatedQuerySize.size() == querySize) {
            mProgressDialogHandler.dismissDialog();
            AllRecipeRecyclerViewAdapter adapter = new AllRecipeRecyclerViewAdapter(getApplicationContext(), mListOfAllRecipes);
            adapter.setClickListener(this);
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showProgress(boolean showProgress) {

    }

    @Override
    public void onFailed(String error) {
        // The error text takes the place of the query name, so a failed search still counts as
        // finished and adds no recipes.
        onSuccess(error, new ArrayList<RecipeHits>());
    }

    @Override
    public void itemClicked(View view, int position, ImageView imageView) {
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        // A Gson round trip turns the RecipeHits and its recipe into Hits and RecipeResponseNew,
        // the Serializable types stored in the bundle.
        String json = gson.toJson(mListOfAllRecipes.get(position));
        String jsonSolo = gson.toJson(mListOfAllRecipes.get(position).getRecipe());
        RecipeResponseNew responseNew = gson.fromJson(jsonSolo, RecipeResponseNew.class);
        Hits hits = gson.fromJson(json, Hits.class);
        bundle.putSerializable("recipe", responseNew);
        bundle.putSerializable("hits", hits);
        bundle.putBoolean("is_pro_recipe", false);
        bundle.putString("tag", getIntent().getStringExtra("tag"));
        bundle.putString("Image_name", ViewCompat.getTransitionName(imageView));
        // Reuses the incoming intent, so extras such as tag, is_diet_plan and selected_day travel
        // on to the detail screen along with the new bundle.
        Intent intent = getIntent();
        if (getIntent().getBooleanExtra("is_diet_plan", false)) {
            // Diet-plan launches replace the converted objects with the original RecipeHits and
            // recipe, under the same keys.
            bundle.putSerializable("recipe", mListOfAllRecipes.get(position).getRecipe());
            bundle.putSerializable("hits", mListOfAllRecipes.get(position));
            intent.setClass(getApplicationContext(), RecipeDetailForIdentifierActivity.class);
        } else if (getIntent().getStringExtra("selected_day") != null) {
            intent.setClass(getApplicationContext(), RecipeDetailNewActivity.class);
        } else {
            intent.setClass(getApplicationContext(), RecipeDetailNewActivity.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void listFetched(List<Hits> finalList) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        if (item.getItemId() == R.id.action_edit) {
            // Opens the selection screen on top of this one. The list here is not rebuilt when the
            // user comes back, because queries are read only in onCreate.
            startActivity(new Intent(getApplicationContext(), SelectNonVegItemActivity.class));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
