/*
 * Searches foods by text and pages through the results in a list. Typing three or more characters
 * schedules a search 1500 ms later, and each further keystroke cancels the pending one, so only
 * the last text is sent to the presenter. Results come back through showSearchResults, which
 * parses them with Gson, filters them, and appends them to foodList. That same list object is
 * given to the adapter and is read again by the item-click and paging code. Scrolling down
 * requests the next page while hasMorePages and canLoadMore both hold, and tapping a result opens
 * a detail activity with that food's id.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ViewCallback;
import com.jalrorex.healthydiet.model.Food;
import com.jalrorex.healthydiet.model.Hints;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.SearchFoodPresenter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import adapters.FoodSearchAdapter;
import api.FoodSearchRequestBuilder;
import reflection.TypeHolder;
import search.FoodItem;
import search.FoodSearchResponse;

public class NewSearchFoodActivity extends AppCompatActivity implements SearchFoodPresenter.SearchFoodView {
    final private String consumerKey = "YOUR_CONSUMER_KEY";
    final private String consumerSecret = "YOUR_CONSUMER_SECRET";
    final private String callbackUri = "your://redirecturi";
    LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    @Inject
    public SearchFoodPresenter presenter;
    private WebView attributionWebView;
    private EditText searchEditText;
    private String appName = "Diety";
    private CheckBox brandCheckBox;
    private boolean brandEnabled;
    /**
     * Built with no Looper argument, so it posts to the thread that creates the activity. Search
     * runnables therefore run on that thread.
     */
    private Handler searchHandler = new Handler();
    private Runnable searchRunnable;
    private ProgressBar progressBar;
    private RecyclerView resultsRecycler;
    private FoodSearchAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set to false while a page request is in flight and back to true when showSearchResults runs,
     * so repeated scroll events do not send duplicate requests.
     */
    private boolean canLoadMore = true;
    /**
     * Page index sent with each search: reset to 0 for a new query and incremented for each
     * scroll-triggered page.
     */
    private int pageNumber = 0;
    /**
     * Total count reported by the last list-shaped response; paging stops once foodList reaches
     * it.
     */
    private int totalResults;
    private List<FoodItem> foodList;
    private boolean hasMorePages = false;
    private LinearLayout placeholderLayout;
    private TextView placeholderText;
    int visibleCount, totalCount, firstVisiblePosition;

    public NewSearchFoodActivity() {
        foodList = new ArrayList<>();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void openCreateFood(View view) {
        Intent intent = getIntent();
        intent.setClass(this, AddCustomFoodActivity.class);
        intent.putExtra("type_of_recipe", "Food");
        intent.putExtra("tag", getIntent().getStringExtra("tag"));
        startActivity(intent);
    }

    // Keeps foods whose description's first "|" segment has a "-" followed by a "key:value" part
    private List<FoodItem> filterValidFoods(List<FoodItem> foodList) {
        // Example: "Per 100g - Calories: 52kcal | Fat: 0.17g" splits on "|" into a first segment
        // "Per 100g - Calories: 52kcal ". Splitting that on "-" gives " Calories: 52kcal " at
        // index 1, which splits on ":" into two parts, so the item is kept. Null items and null
        // descriptions are skipped, and input order is kept.
        List<FoodItem> resultList = new ArrayList<FoodItem>();
        for (int j = 0; j < foodList.size(); j++) {
            FoodItem food;
            if ((food = foodList.get(j)) != null) {
                String description;
                if ((description = food.getFoodDescription()) != null && description.contains("|")) {
                    String stringsArray[];
                    if ((stringsArray = description.split("\\|")) != null && stringsArray.length > 0) {
                        String firstDescription;
                        if ((firstDescription = stringsArray[0]) != null && firstDescription.contains("-")) {
                            String calorieStringsArray[];
                            // Only index 1 of the "-" split is checked, so text after a second "-"
                            // in the first segment is not examined.
                            if ((calorieStringsArray = firstDescription.split("-")) != null && calorieStringsArray.length > 1 && calorieStringsArray[1].split(":").length > 1) {
                                resultList.add(food);
                            }
                        }
                    }
                }
            }
        }
        return resultList;
    }

    public void setupRecyclerView(RecyclerView recyclerView,
                                  Context context) {
        recyclerView.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void g(Canvas c, RecyclerView parent, RecyclerView.State state) {

            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_food_item);

        com.jalrorex.healthydiet.helpers.ThemeHelper.apply(this);


        presenter.attachView(this);

        progressBar = findViewById(R.id.progressBarCenter);
        Toolbar toolbar =
                findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.search_food));
        setSupportActionBar(toolbar);
        p0().s(true);
        toolbar.setNavigationOnClickListener((view) -> onBackClicked(view));
        toolbar.x(R.menu.menu_search);
        resultsRecycler = findViewById(R.id.searched_item_recyclerview);
        attributionWebView = findViewById(R.id.fat_secret_attribution);
        // Fills the attribution view with an HTML string resource, so no network request is needed
        // for it.
        attributionWebView.loadData(getString(R.string.fat_secret_attribution), "text/html; charset=utf-8", "UTF-8");
        placeholderLayout = findViewById(R.id.place_holder_layout);
        placeholderText = findViewById(R.id.add_food_place_holder_text);
        placeholderLayout.setVisibility(View.VISIBLE);
        setupRecyclerView(resultsRecycler, this);
        searchEditText = findViewById(R.id.search_food);
        brandCheckBox = findViewById(R.id.brand_checkbox);
        // The checkbox starts from the stored preference, and the field mirrors it so the click
        // handler can flip it.
        boolean brandEnabled = Prefs.getIsBrandEnabled(getApplicationContext());
        brandCheckBox.setChecked(brandEnabled);
        this.brandEnabled = brandEnabled;

        brandCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click toggles the field, saves the new value to Prefs, and sets the
                // checkbox to match, keeping view, field and preference equal.
                if (!NewSearchFoodActivity.this.brandEnabled) {
                    NewSearchFoodActivity.this.brandEnabled = true;
                    Prefs.setIsBrandEnabled(getApplicationContext(), NewSearchFoodActivity.this.brandEnabled);
                    brandCheckBox.setChecked(true);
                } else {
                    NewSearchFoodActivity.this.brandEnabled = false;
                    Prefs.setIsBrandEnabled(getApplicationContext(), NewSearchFoodActivity.this.brandEnabled);
                    brandCheckBox.setChecked(false);
                }
            }
        });

        searchEditText.addTextChangedListener(new SearchTextWatcher());

        findViewById(R.id.create_food).setOnClickListener((view) -> openCreateFood(view));
        // The adapter is handed the same foodList instance that showSearchResults appends to and
        // the search runnable clears.
        adapter = new FoodSearchAdapter(getApplicationContext(), foodList);
        resultsRecycler.setAdapter(adapter);
        adapter.setViewCallback(new ViewCallback() {
            @Override
            public void onItemClick(View view, int position, ImageView imageView) {
                // Guards against a click on a position that is no longer in foodList, for example
                // right after a new search cleared it.
                if (foodList.size() > 0 && foodList.size() > position) {
                    Long foodId = foodList.get(position).getFoodId();
                    Bundle bundle = new Bundle();
                    Hints foodData = new Hints();
                    foodData.setFood(new Food());
                    bundle.putBoolean("food_from_saved", false);
                    bundle.putLong("food_id", foodId);
                    bundle.putString("tag", getIntent().getStringExtra("tag"));
                    // Detail and custom-food entries are sent as null, and food_from_saved as
                    // false, so the target screen gets only the food id and tag.
                    bundle.putSerializable("food_detail", null);
                    bundle.putSerializable("custom_food", null);
                    Intent intent = getIntent();
                    // Both branches choose the target the same way: the
                    // is_fresh_user_for_fat_secret setting (default false) picks
                    // NewFatSecretDetailActivity when true and AddFoodWithFatSeretAPIActivity
                    // otherwise.
                    if (getIntent().getStringExtra("selected_day") != null) {

                        if (settings.AppSettings.getBoolean("is_fresh_user_for_fat_secret", false)) {
                            intent.setClass(getApplicationContext(), NewFatSecretDetailActivity.class);
                        } else {
                            intent.setClass(getApplicationContext(), AddFoodWithFatSeretAPIActivity.class);
                        }
                    } else {
                        if (settings.AppSettings.getBoolean("is_fresh_user_for_fat_secret", false)) {
                            intent.setClass(getApplicationContext(), NewFatSecretDetailActivity.class);
                        } else {
                            intent.setClass(getApplicationContext(), AddFoodWithFatSeretAPIActivity.class);
                        }
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        // Requests the next page when scrolled to the end of the list
        resultsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (positive dy) can trigger a page load.
                if (dy > 0) {
                    visibleCount = layoutManager.J();
                    totalCount = layoutManager.Y();
                    firstVisiblePosition = layoutManager.Z1();
                    if ((visibleCount + firstVisiblePosition) >= totalCount && hasMorePages && canLoadMore) {
                        // Cleared before the request so later scroll callbacks are ignored until
                        // the response arrives. pageNumber is incremented first, so the first
                        // scroll load asks for page 1.
                        canLoadMore = false;
                        pageNumber++;
                        FoodSearchRequestBuilder CalorieFood = new FoodSearchRequestBuilder();
                        try {
                            // The request is built from the text currently in the search box, not
                            // from the text that started the search.
                            String methodNameString = CalorieFood.build(searchEditText.getText().toString(),
                                    pageNumber);
                            presenter.searchFood(methodNameString,
                                    pageNumber);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.action_filter_search) {
                    Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), BarCodeScannerActivity.class);
                    startActivity(intent);
                }
                // Returning false reports the menu click as not consumed.
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public void showSearchResults(FoodSearchResponse resultList) {
        progressBar.setVisibility(View.GONE);
        // Re-enables paging for whichever response arrives, including one that adds no items.
        canLoadMore = true;
        try {
            // The food payload goes through Gson to a string and is read back as List<FoodItem>
            // using the TypeHolder's generic type. When the payload is a single object rather than
            // an array, this throws JsonSyntaxException and the catch branch handles it.
            String foodJson = new Gson()
                    .s(resultList
                            .getFoods().getFood());
            List<FoodItem> foods = (List<FoodItem>) new Gson().fromJson(foodJson, new TypeHolder<List<FoodItem>>() {
            }.getType());
            if (resultList.getFoods().getFood() != null && foods != null) {
                totalResults = Integer.parseInt(resultList.getFoods().getTotalResults());
                List<FoodItem> dataPageList = filterValidFoods(foods);
                foodList.addAll(dataPageList);
                // Paging continues only with at least 20 loaded items, fewer than the reported
                // total, and fewer than 150. Example: 20 loaded of 45 sets true; 45 of 45 sets
                // false; 150 of 500 sets false.
                if (foodList.size() >= 20 && foodList.size() < totalResults && foodList.size() < 150) {
                    hasMorePages = true;
                } else {
                    hasMorePages = false;
                }
                adapter.j();
                placeholderLayout.setVisibility(View.GONE);
            } else if (foodList.size() == 0) {
                resultsRecycler.setVisibility(View.VISIBLE);
                placeholderText.setText("Food not found please create food.\n Please make sure all words spelled correctly.");
                placeholderLayout.setVisibility(View.VISIBLE);
            }
        } catch (JsonSyntaxException e) {
            // A single result is not a list; parse it as one item
            String foodJson = new Gson()
                    .s(resultList
                            .getFoods().getFood());
            // This path appends the single item without filterValidFoods and does not update
            // totalResults, so the paging check uses the total from the last list response.
            List<FoodItem> foodsList = new ArrayList<>();
            foodsList.add(new Gson().fromJson(foodJson, FoodItem.class));
            foodList.addAll(foodsList);

            if (foodList.size() >= 20 && foodList.size() < totalResults && foodList.size() < 150) {
                hasMorePages = true;
            } else {
                hasMorePages = false;
            }
            adapter.j();
            placeholderLayout.setVisibility(View.GONE);
        }
    }


    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Cancels the pending search on every edit, so rapid typing restarts the 1500 ms wait
            // each time.
            if (searchRunnable != null) {
                searchHandler.removeCallbacks(searchRunnable);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: typing "egg" then "s" within 1.5 s cancels the "egg" search and runs only
            // "eggs". Text shorter than three characters posts nothing, and existing results stay.
            if (editable.length() >= 3) {
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // A new query starts over: page 0, paging re-enabled, and the shared list
                        // emptied before the request goes out.
                        pageNumber = 0;
                        canLoadMore = true;
                        foodList.clear();
                        adapter.j();
                        progressBar.setVisibility(View.VISIBLE);
                        FoodSearchRequestBuilder CalorieFood = new FoodSearchRequestBuilder();
                        try {
                            // Reads the text when the runnable runs, not when it was posted, so
                            // the latest text is searched.
                            String methodNameString = CalorieFood.build(searchEditText.getText().toString(),
                                    0);
                            presenter.searchFood(methodNameString,
                                    pageNumber);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                searchHandler.postDelayed(searchRunnable, 1500);
            }
        }
    }


}
