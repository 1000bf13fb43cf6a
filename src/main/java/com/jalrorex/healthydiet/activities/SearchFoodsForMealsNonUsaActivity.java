/*
 * Runs a food search screen with two result lists fed from one text field. In Food mode, typing
 * that pauses for one second with at least three characters clears both lists and asks
 * SearchFoodPresenter for results, which return through the SearchFoodView callbacks. Hints
 * results land in mRecyclerView and page through the response's next link. Page-indexed results
 * land in mFatSecretRecyclerView and page by mPageIndex under the loading lock. Tapping a result
 * re-targets this activity's own Intent toward a detail screen, and a scanned UPC runs the same
 * search with a barcode flag, falls back to a UPC lookup and builds a CustomFood from the product.
 */
package com.jalrorex.healthydiet.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.api.ApiConstants;
import com.jalrorex.healthydiet.adapters.SearchedFoodNewAdapter;
import com.jalrorex.healthydiet.adapters.SearchedFoodRecyclerViewAdapter;
import com.jalrorex.healthydiet.fatsecret.RequestBuilderFatSecret;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.model.CustomFood;
import app.nutrition.SuggestionResponse;
import com.jalrorex.healthydiet.model.Food;
import com.jalrorex.healthydiet.model.FoodNew;
import com.jalrorex.healthydiet.model.Hints;
import com.jalrorex.healthydiet.model.HintsNew;
import com.jalrorex.healthydiet.model.Measures;
import com.jalrorex.healthydiet.model.QualifierItem;
import com.jalrorex.healthydiet.model.ScanBarCodeResponse;
import com.jalrorex.healthydiet.model.fatsecret_v2.FatSecretV2Response;
import com.jalrorex.healthydiet.model.fatsecretsearch.FoodItem;
import com.jalrorex.healthydiet.model.fatsecretsearch.FoodsSearchResponse;
import com.jalrorex.healthydiet.model.search_new.HintsItem;
import com.jalrorex.healthydiet.model.search_new.MeasuresItem;
import com.jalrorex.healthydiet.model.search_new.SearchNewResponse;
import com.jalrorex.healthydiet.model.upc.FatSecretUPCResponse;
import com.jalrorex.healthydiet.network.NetworkHelper;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.SearchFoodPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import com.jalrorex.healthydiet.utils.StringCons;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements SearchFoodView so the presenter can hand back results and failures, and ClickListener
 * so the hints adapter can report taps; the paged list uses its own anonymous listener instead.
 * The presenter only gets this view through setSearchFoodView in the Food branch of onCreate.
 */
public class SearchFoodsForMealsNonUsaActivity extends AppCompatActivity implements SearchFoodPresenter.SearchFoodView,
        ClickListener{
    private ObjectAnimator objectAnimator;
    /**
     * Lock for the paged list: true means the scroll listener may request the next page. It is
     * cleared when a page request goes out and set again by foodResponse, fatSecretApiFailed,
     * fatSecretFailedAtAPILevel, a failed URL build and each new search.
     */
    private boolean loading = true;
    /**
     * Scratch values that the paged list's scroll listener refreshes from layoutManagerFatSecret
     * on every downward scroll.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Shows FoodItem results from foodResponse through searchedFoodNewAdapter.
     */
    private RecyclerView mFatSecretRecyclerView;


    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    /**
     * Shows HintsItem results; it is only looked up in the Food branch of onCreate, yet
     * updateAdapter, foodResponse, fatSecretApiFailed and the search runnable all use it.
     */
    private RecyclerView mRecyclerView;

    /**
     * Request code that onActivityResult requires before it reads a scanned UPC from the result.
     */
    private static final int ACTIVITY_INTENT_CODE = 888;

    private EditText mSearchFood;
    private LinearLayout mLinearLayout;
    private LinearLayout mPlaceHolderLayout;
    private LinearLayout mParentView;
    private LinearLayout mPlaceHolderFirstTime;
    private TextView mTipsForBetterResultsTextView;
    private TextView mPlaceHolderTextView;
    private Button mCreateFood;
    private Button mLoadMore;
    private CheckBox mBrandCheckBox;
    private ProgressBar mProgressBar;
    private ProgressBar mProgressBarCenter;
    /**
     * Set by the Retry snackbar in searchFailed and cleared by each new typed search.
     */
    private boolean isRetyClicked;
    /**
     * Last hints response; its links and next href drive the Load more button, the hints scroll
     * listener and the automatic top-up in searchedData.
     */
    private SearchNewResponse mSearchedFood;
    /**
     * Backing list for searchedFoodRecyclerViewAdapter; it is changed in place with addAll and
     * clear and followed by updateAdapter so the adapter sees the change. Positions in itemClicked
     * index into this list.
     */
    private List<HintsItem> mHintsList = new ArrayList<>();
    private SearchedFoodRecyclerViewAdapter searchedFoodRecyclerViewAdapter;
    /**
     * True while the paged list holds at least 20 items, fewer than the reported total and fewer
     * than 150, as decided in foodResponse.
     */
    private boolean mIsPaginationEnabled;
    /**
     * Created in setUpRecyclerView and read by recyclerViewOnScrollListener.
     */
    private LinearLayoutManager layoutManager;
    private AnimatorSet mPulseAnimatorSet = new AnimatorSet();
    /**
     * Created without a Looper argument, so it posts to the thread that builds the activity;
     * mRunnable holds the pending debounced search so onTextChanged can cancel it.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable;
    private ValueAnimator mAnimator;
    private ValueAnimator mAlphaAnimator;

    /**
     * Lock for the hints list: set when a next-link request goes out and cleared in searchedData,
     * so repeated scroll events at the bottom send one request at a time.
     */
    private boolean mIsLoading = false;
    /**
     * Suggestions from searchedAutoData, kept as an array.
     */
    private String[] listInString;
    private String mSearchedTerm = "";
    private int totalResultFound;
    private SearchedFoodNewAdapter searchedFoodNewAdapter;
    /**
     * Brand filter read by getAllgenericMealsFoods; it starts from Prefs, follows the checkbox,
     * and onActivityResult forces it on for barcode searches.
     */
    private boolean mIsBrandChecked = false;
    /**
     * Backing list for searchedFoodNewAdapter, handed over in onCreate; afterwards it is only
     * changed in place and followed by notifyDataSetChanged.
     */
    private List<FoodItem> mFoodItemList = new ArrayList<>();
    /**
     * Zero-based page of the paged search, reset to 0 for each new search and raised by one before
     * each further request, so the first extra request asks for page 1.
     */
    private int mPageIndex = 0;
    /**
     * Turns true after the first non-barcode failure in searchFailed; once true, later failures
     * show a Retry snackbar instead of retrying on their own.
     */
    private boolean isEdamamFirstAttempt = false;
    /**
     * Read once from the is_meal extra; when true, the quick-add button and its or label stay
     * hidden on empty results.
     */
    private boolean isMeal = false;
    private LinearLayoutManager layoutManagerFatSecret;


    /**
     * Has to be set before onCreate runs, since onCreate registers this view with it and every
     * search and save goes through it.
     */
    @Inject
    SearchFoodPresenter mSearchFoodPresenter;


    /**
     * Used inside onCreate to attach to the coordinator layout, so it has to be set before that
     * point.
     */
    @Inject
    SnackBarHandler mSnackBarHandler;


    @Inject
    public ProgressDialogHandler mProgressDialogHandler;

    /**
     * Builds the screen, picks the search mode from the type_of_recipe extra and wires every
     * listener; that extra has to be present because it is compared with equals.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(R.style.AppThemeGreen);
        MyExceptionHandler.applyException(this);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.add_food_item);


        CoordinatorLayout parentLayout = findViewById(R.id.coordinate_layout);
        // Snackbars from searchFailed, searchFailedUsingUpc and addFood appear in this layout.
        mSnackBarHandler.snackBarSetUp(parentLayout);


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.search_food));



        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The up arrow simply finishes, returning to the screen underneath.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Inflate a menu to be displayed in the toolbar
        toolbar.inflateMenu(R.menu.menu_search);


        mPlaceHolderLayout = findViewById(R.id.place_holder_layout);
        mPlaceHolderFirstTime = findViewById(R.id.place_holder_layout_first_time);



        // Until the first food has been added, the first-time placeholder replaces the regular
        // one.
        if (!Prefs.isFirstFoodAdded(getApplicationContext())) {
            mPlaceHolderFirstTime.setVisibility(View.VISIBLE);

            mPlaceHolderLayout.setVisibility(View.GONE);
        } else {
            mPlaceHolderFirstTime.setVisibility(View.GONE);

            mPlaceHolderLayout.setVisibility(View.VISIBLE);
        }

        mTipsForBetterResultsTextView = findViewById(R.id.tips_for_better_result);
        // Underlining the whole text makes the tips line read like a link; tapping it opens the
        // tips dialog.
        SpannableString spanString = new SpannableString("Tips for better search results");
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);



        isMeal = getIntent().getBooleanExtra("is_meal", false);

        mTipsForBetterResultsTextView.setText(spanString);
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);

        // Chooses between live food search (the value Food) and recipe search; any other value
        // sends the typed query to AllRecipeActivity on the keyboard's Done action.
        String recipeFoodType = getIntent().getStringExtra("type_of_recipe");
        mSearchFood = findViewById(R.id.search_food);
        mPlaceHolderTextView = findViewById(R.id.add_food_place_holder_text);

        mCreateFood = findViewById(R.id.create_food);
        mBrandCheckBox = findViewById(R.id.brand_checkbox);
        mLoadMore = findViewById(R.id.load_more);
        mProgressBar = findViewById(R.id.progressBar);
        mProgressBarCenter = findViewById(R.id.progressBarCenter);

        mFatSecretRecyclerView = findViewById(R.id.fat_secret_recycler_view);
        setUpRecyclerViewFatSecret(mFatSecretRecyclerView, this);
        // mFoodItemList goes to the adapter here and afterwards is only changed in place, followed
        // by notifyDataSetChanged.
        searchedFoodNewAdapter = new SearchedFoodNewAdapter(getApplicationContext(), mFoodItemList);

        mFatSecretRecyclerView.setAdapter(searchedFoodNewAdapter);



        // Only this branch finds mRecyclerView, attaches its scroll listener, registers this
        // activity with the presenter and starts the debounced watcher; every callback that
        // touches mRecyclerView relies on it.
        if (recipeFoodType.equals("Food")) {
            mRecyclerView = findViewById(R.id.searched_item_recyclerview);
            setUpRecyclerView(mRecyclerView, this);
            mSearchFoodPresenter.setSearchFoodView(this);

            mSearchFood.addTextChangedListener(new TextWatcherHandler());
        } else {
            // Returning true consumes the Done action; other actions return false so the keyboard
            // handles them as usual.
            mSearchFood.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Intent intent = new Intent(SearchFoodsForMealsNonUsaActivity.this,
                            AllRecipeActivity.class);
                    // The typed text is sent as type_of_recipe, together with is_search_with_query
                    // set to true and the incoming tag.
                    intent.putExtra("type_of_recipe", mSearchFood.getText().toString());
                    intent.putExtra("is_search_with_query", true);
                    intent.putExtra("tag", getIntent().getStringExtra("tag"));
                    startActivity(intent);
                    return true;
                }
                return false;
            });

        }

        // Opens the detail for a paged result by its id; the size checks drop taps whose position
        // no longer exists, as after a new search cleared the list.
        searchedFoodNewAdapter.setClickListener(new ClickListener() {
            @Override
            public void itemClicked(View view, int position, ImageView imageView) {

                if (mFoodItemList.size() > 0 &&
                        mFoodItemList.size() > position) {

                    // The id is the only food data sent; food_detail and custom_food are put as
                    // null explicitly.
                    Long foodId = mFoodItemList.get(position).getFoodId();

                    Bundle bundle = new Bundle();
                    Hints hints = new Hints();
                    hints.setFood(new Food());


                    bundle.putBoolean("food_from_saved", false);
                    bundle.putLong("food_id", foodId);
                    bundle.putString("tag", getIntent().getStringExtra("tag"));
                    bundle.putSerializable("food_detail", null);
                    bundle.putSerializable("custom_food", null);

                    // getIntent returns this activity's own Intent, so setClass and putExtras
                    // change it in place; its incoming extras such as tag, selected_day and
                    // is_meal travel with it to the next screen.
                    Intent intent = getIntent();

                    if (getIntent().getStringExtra("selected_day") != null) {

                        // The target depends on the is_fresh_user_for_fat_secret preference: when
                        // set it opens NewFatSecretDetailActivity, otherwise
                        // AddFoodWithFatSeretAPIActivity, whether or not a selected day is
                        // present.
                        if (com.pixplicity.easyprefs.library.Prefs.
                                getBoolean("is_fresh_user_for_fat_secret", false)) {
                            intent.setClass(getApplicationContext(), NewFatSecretDetailActivity.class);
                        } else {
                            intent.setClass(getApplicationContext(), AddFoodWithFatSeretAPIActivity.class);
                        }

                    } else {
                        if (com.pixplicity.easyprefs.library.Prefs.
                                getBoolean("is_fresh_user_for_fat_secret", false)) {
                            intent.setClass(getApplicationContext(), NewFatSecretDetailActivity.class);
                        } else {
                            intent.setClass(getApplicationContext(), AddFoodWithFatSeretAPIActivity.class);
                        }
                    }

                    // setFlags replaces whatever flags the incoming Intent carried with
                    // FLAG_ACTIVITY_NEW_TASK alone.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        // Pagination for the paged list: it fires only on downward scrolls, when the last item is
        // on screen, pagination is enabled and the lock is free.
        mFatSecretRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManagerFatSecret.getChildCount();
                    totalItemCount = layoutManagerFatSecret.getItemCount();
                    pastVisiblesItems = layoutManagerFatSecret.findFirstVisibleItemPosition();

                    // For example, with 20 items, first visible position 14 and 6 rows on screen,
                    // 14 + 6 >= 20 triggers a request; the lock drops to false so further scroll
                    // events wait for foodResponse or a failure.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && mIsPaginationEnabled && loading) {
                        loading = false;
                        // mPageIndex goes up before the URL is built, so after a new search the
                        // first extra request asks for page 1.
                        mPageIndex = mPageIndex + 1;


                        //Do pagination.. i.e. fetch new data
                        RequestBuilderFatSecret builderFatSecret =
                                new RequestBuilderFatSecret();
                        String url = null;
                        try {
                            // Both the URL and the presenter call use the text field as it is now,
                            // not mSearchedTerm.
                            url = builderFatSecret.buildFoodsSearchUrl(mSearchFood.getText().toString(), mPageIndex);
                            mSearchFoodPresenter.searchFoods(url, mPageIndex, mSearchFood.getText().toString());
                        } catch (
                                Exception e) {
                            // Freeing the lock after a failed build lets the next scroll try
                            // again.
                            loading = true;
                            e.printStackTrace();
                        }
                    }
                }
            }
        });


        findViewById(R.id.create_food).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Create-food and quick-add both reuse this activity's Intent, so its extras go
                // along, and both force type_of_recipe to Food.
                Intent intent = getIntent();
                intent.setClass(SearchFoodsForMealsNonUsaActivity.this, AddCustomFoodActivity.class);

                intent.putExtra("type_of_recipe", "Food");
                intent.putExtra("tag", getIntent().getStringExtra("tag"));


                startActivity(intent);
            }
        });

        findViewById(R.id.quick_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = getIntent();
                intent.setClass(SearchFoodsForMealsNonUsaActivity.this, QuickAddActivity.class);
                intent.putExtra("type_of_recipe", "Food");
                intent.putExtra("tag", getIntent().getStringExtra("tag"));


                startActivity(intent);
            }
        });


        // The checkbox starts from the saved preference; its state only changes how later
        // responses are filtered, not the results already shown.
        boolean isBrandEnabled = Prefs.getIsBrandEnabled(getApplicationContext());

        mBrandCheckBox.setChecked(isBrandEnabled);
        mIsBrandChecked = isBrandEnabled;

        // Toggles from mIsBrandChecked rather than from the checkbox's own state, saves the new
        // value and sets the checkbox to match.
        mBrandCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!mIsBrandChecked) {
                    mIsBrandChecked = true;
                    Prefs.setIsBrandEnabled(getApplicationContext(), mIsBrandChecked);
                    mBrandCheckBox.setChecked(true);
                } else {
                    mIsBrandChecked = false;
                    Prefs.setIsBrandEnabled(getApplicationContext(), mIsBrandChecked);
                    mBrandCheckBox.setChecked(false);
                }
            }
        });


        // Loads the next hints page from the response's next href; nothing happens before a first
        // response or when the response has no next link. searchedData hides both spinners again.
        mLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (mSearchedFood != null && mSearchedFood.getLinks() != null
                        && mSearchedFood.getLinks().getNext() != null) {

                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBarCenter.setVisibility(View.VISIBLE);
                    mSearchFoodPresenter.searchMoreFood(mSearchedFood.getLinks().
                            getNext().getHref());
                }

            }
        });


        // Handles the menu inflated onto the toolbar; only action_filter_search reacts, by opening
        // BarcodeScanActivity with this activity's Intent. Returning false leaves the item
        // unconsumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.action_filter_search) {
                    Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), BarcodeScanActivity.class);
                    startActivity(intent);
                }

                return false;
            }
        });


        mTipsForBetterResultsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                raiseAlertForBetterSearch();
            }
        });


        // Focus goes to the search field so typing can start at once.
        mSearchFood.requestFocus();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the tips layout in an AlertDialog; the dialog is created before the OK listener is set
     * because that listener dismisses it.
     */
    private void raiseAlertForBetterSearch() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SearchFoodsForMealsNonUsaActivity.this);
        LayoutInflater inflater = LayoutInflater.from(SearchFoodsForMealsNonUsaActivity.this);
        final View dialogView = inflater.inflate(R.layout.search_for_better_result, null);
        final Button okButton = dialogView.findViewById(R.id.ok_btn);
        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();

            }
        });

        alertDialog.show();

    }

    /**
     * Loads the next hints page when the last row is visible; the pastVisibleItems check skips the
     * -1 that findFirstVisibleItemPosition returns when no row is laid out, and mIsLoading keeps
     * one request in flight.
     */
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
            // For example, with 10 rows, first visible position 6 and 4 rows on screen, 6 + 4 >=
            // 10 passes.
            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                if (pastVisibleItems >= 0) {
                    if (!mIsLoading &&
                            mSearchedFood != null &&
                            mSearchedFood.getLinks() != null &&
                            mSearchedFood.getLinks().getNext().getHref() != null
                    ) {

                        // Only the small spinner shows here, unlike Load more, which also shows
                        // the centered one.
                        mProgressBar.setVisibility(View.VISIBLE);
                        mIsLoading = true;
                        mSearchFoodPresenter.searchMoreFood(mSearchedFood.
                                getLinks().getNext().getHref());
                    }
                }
            }
        }
    };

    /**
     * Sets the hints list's layout manager, kept in layoutManager for the scroll listener, and
     * attaches recyclerViewOnScrollListener; it has to run before that listener can fire.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // Divider decoration that draws nothing
        DividerItemDecoration itemDecor = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        };
        recyclerView.addItemDecoration(itemDecor);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(recyclerViewOnScrollListener);
    }

    /**
     * Same setup for the paged list, kept in layoutManagerFatSecret; no scroll listener is added
     * here because onCreate adds its own.
     */
    public void setUpRecyclerViewFatSecret(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        layoutManagerFatSecret = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManagerFatSecret);

        // Divider decoration that draws nothing
        DividerItemDecoration itemDecor = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        };
        recyclerView.addItemDecoration(itemDecor);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the barcode search menu into the options menu, separately from the menu that
        // onCreate inflates onto the toolbar.
        getMenuInflater().inflate(R.menu.menu_search_barcode, menu);
        return true;
    }


    /**
     * Opens a detail screen for a hints result. The position indexes mHintsList, calories per 100
     * g are cut to an int (52.7 becomes 52), and the first converted measure becomes the default
     * MEASURE, so the item needs at least one measure.
     */
    @Override
    public void itemClicked(View view, int position, ImageView imageView) {


        int calorieInKcal = (int) mHintsList.get(position).getFood().getNutrients().getENERCKCAL();

        Bundle bundle = new Bundle();
        HintsNew hints = new HintsNew();
        // The search model becomes FoodNew through a Gson round trip, so fields carry over
        // wherever their JSON names match and the rest keep their defaults.
        com.jalrorex.healthydiet.model.search_new.Food foodNew = mHintsList.get(position).getFood();
        String stringFoodNew = new Gson().toJson(foodNew);
        FoodNew food = new Gson().fromJson(stringFoodNew, FoodNew.class);
        hints.setFood(food);
        List<Measures> alternativeMeasuresList = setMeasures(mHintsList.get(position));
        hints.setMeasures(alternativeMeasuresList);

        bundle.putString("MEASURE", alternativeMeasuresList.get(0).label);
        bundle.putSerializable("hints", hints);
        bundle.putBoolean("food_from_saved", false);
        bundle.putString("food_name", mHintsList.get(position).getFood().getLabel());
        bundle.putString("tag", getIntent().getStringExtra("tag"));
        bundle.putInt("calorie_per_hundred_grams", calorieInKcal);
        bundle.putSerializable("food_detail", null);
        bundle.putSerializable("custom_food", null);

        Intent intent = getIntent();

        // The target is chosen in order: is_meal wins, then a present selected_day, then the plain
        // add-food detail.
        if (getIntent().getBooleanExtra("is_meal", false)) {
            intent.setClass(getApplicationContext(), AddFoodToMealActivity.class);
        } else if (getIntent().getStringExtra("selected_day") != null) {
            intent.setClass(getApplicationContext(), FoodDetailForDietActivity.class);
        } else {
            intent.setClass(getApplicationContext(), FoodDetailForAddFoodActivity.class);
        }


        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtras(bundle);
        startActivity(intent);

    }


    // Custom method to do a pulse animation on any View
    private void animateLayoutTransform(final View view) {
        // The view has to sit in a RelativeLayout, since its layout params are cast to that type.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                view.getLayoutParams();

        // The margin animation starts from topMargin as read here, before the dp_100 assignment
        // below, and runs linearly to 300 px in 100 ms, laying the view out again on each frame.
        mAnimator = ValueAnimator.ofInt(params.topMargin, 300);
        mAnimator.setRepeatCount(0);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(100);

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int newMargin = (int) animation.getAnimatedValue();
                params.topMargin = newMargin;
                view.requestLayout();
            }
        });

        view.setVisibility(View.VISIBLE);


        ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin = (int) getResources().getDimension(R.dimen.dp_100);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f);
        alpha.setDuration(100);


        // Runs the 100 ms fade to full opacity first and the margin animation after it, about 200
        // ms in all.
        mPulseAnimatorSet.play(alpha).before(mAnimator);
        mPulseAnimatorSet.start();
    }


    /**
     * Handles a hints page: hides both spinners and the dialog, keeps the response for its next
     * link, appends the filtered hints, frees the mIsLoading lock, then updates the placeholders
     * and the list.
     */
    @Override
    public void searchedData(SearchNewResponse searchedFood) {
        mProgressBar.setVisibility(View.GONE);
        mProgressBarCenter.setVisibility(View.GONE);

        mProgressDialogHandler.dismissDialog();


        mSearchedFood = searchedFood;

        // Appends instead of replacing, so pages pile up until the search runnable clears the
        // list.
        mHintsList.addAll(getAllgenericMealsFoods(searchedFood));
        mIsLoading = false;

        if (mHintsList.size() > 0) {

            if (!isEdamamFirstAttempt) {
                Bundle bundle = new Bundle();
                bundle.putString("food_name", mSearchFood.getText().toString());
                bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());

            } else {
                Bundle bundle = new Bundle();
                bundle.putString("food_name", mSearchFood.getText().toString());
                bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());

            }

            if (isRetyClicked) {
                Bundle bundle = new Bundle();
                bundle.putString("food_name", mSearchFood.getText().toString());
                bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());

            }

            if (mHintsList.size() < 10) {

                Bundle bundle = new Bundle();
                bundle.putString("food_name", mSearchFood.getText().toString());
                bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());
                bundle.putString("size", String.valueOf(mHintsList.size()));

            }

            // With results, Load more and both placeholders are hidden.
            mLoadMore.setVisibility(View.GONE);
            mPlaceHolderLayout.setVisibility(View.GONE);
            mPlaceHolderFirstTime.setVisibility(View.GONE);

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("food_name", mSearchFood.getText().toString());
            bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());

            // When filtering keeps nothing, the placeholder shows the not-found text and, outside
            // meal mode, the quick-add option.
            mLoadMore.setVisibility(View.GONE);
            mPlaceHolderLayout.setVisibility(View.VISIBLE);


            if (!isMeal) {
                findViewById(R.id.quick_add).setVisibility(View.VISIBLE);
                findViewById(R.id.or_label).setVisibility(View.VISIBLE);
            }


            mPlaceHolderTextView.setText("Food not found please create food.\n Please make sure all words spelled correctly.");
        }

        // A response without links has no further page, so Load more stays hidden.
        if (mSearchedFood != null &&
                mSearchedFood.getLinks() == null) {
            mLoadMore.setVisibility(View.GONE);
        }

        updateAdapter();

        // Short lists top themselves up: with fewer than 10 kept items and a links object, the
        // next page is requested at once. For example, 6 kept items fetch another page; if it adds
        // 5, the total of 11 ends the chain.
        if (mHintsList.size() < 10) {
            if (mSearchedFood != null && mSearchedFood.getLinks() != null) {
                mProgressBar.setVisibility(View.VISIBLE);
                mIsLoading = true;
                mSearchFoodPresenter.
                        searchMoreFood(mSearchedFood.getLinks().getNext().getHref());
            }
        }

    }

    /**
     * Filters one response and drops items with an empty label. With the brand filter on, an item
     * stays if it has a brand or its category is Generic meals, Generic foods, Fast foods or
     * Packaged foods. With the filter off, it stays if it has no brand or its category is one of
     * the first three, so a branded Packaged foods item shows only with the filter on.
     */
    private List<HintsItem> getAllgenericMealsFoods(SearchNewResponse searchedFood) {
        List<HintsItem> allgenericMealsFoodItem = new ArrayList<>();
        for (int i = 0; i < searchedFood.getHints().size(); i++) {

            HintsItem hintsItem = searchedFood.getHints().get(i);
            if (!hintsItem.getFood().getLabel().equals("")) {

                if (mIsBrandChecked) {
                    if (hintsItem.getFood().getBrand() != null ||
                            hintsItem.getFood().getCategory().equals("Generic meals") ||
                            hintsItem.getFood().getCategory().equals("Generic foods") ||
                            hintsItem.getFood().getCategory().equals("Fast foods") ||
                            hintsItem.getFood().getCategory().equals("Packaged foods")) {
                        allgenericMealsFoodItem.add(hintsItem);
                    }
                } else {
                    if (hintsItem.getFood().getBrand() == null ||
                            hintsItem.getFood().getCategory().equals("Generic meals") ||
                            hintsItem.getFood().getCategory().equals("Generic foods") ||
                            hintsItem.getFood().getCategory().equals("Fast foods")) {
                        allgenericMealsFoodItem.add(hintsItem);
                    }
                }

            }
        }
        // Duplicates are removed within this one response only; items from earlier pages are not
        // compared.
        return removeDuplicates(allgenericMealsFoodItem);
    }

    /**
     * Keeps the first of each lowercased label among unbranded items, except that items whose
     * category label is meal, in any case, always stay. A branded item stays when its label is
     * new, or when its label was seen but its brand was not. For example, Apple, apple, Apple by X
     * and apple by X give Apple and Apple by X.
     */
    private List<HintsItem> removeDuplicates(List<HintsItem> allgenericMealsFoodItem) {

        List<HintsItem> hintsNewList = new ArrayList<>();
        List<String> existingValue = new ArrayList<>();
        List<String> existingbrandsValue = new ArrayList<>();

        for (int i = 0; i < allgenericMealsFoodItem.size(); i++) {


            if (allgenericMealsFoodItem.get(i).getFood().getBrand() == null) {

                if (existingValue.contains(allgenericMealsFoodItem.get(i).getFood().getLabel().toLowerCase())
                        && !allgenericMealsFoodItem.get(i).getFood().getCategoryLabel().toLowerCase().equals("meal")
                ) {
                    // TODO do nothing Duplicate
                } else {

                    hintsNewList.add(allgenericMealsFoodItem.get(i));
                    existingValue.add(allgenericMealsFoodItem.get(i).getFood().getLabel().toLowerCase());
                }

            } else {

                if (existingValue.contains(allgenericMealsFoodItem.get(i).getFood().getLabel().toLowerCase())) {

                    // Brands are compared exactly while labels are lowercased, so brands that
                    // differ only in case count as different.
                    if (!existingbrandsValue.contains(allgenericMealsFoodItem.get(i).getFood().getBrand())) {
                        hintsNewList.add(allgenericMealsFoodItem.get(i));
                        existingValue.add(allgenericMealsFoodItem.get(i).getFood().getLabel().toLowerCase());
                        existingbrandsValue.add(allgenericMealsFoodItem.get(i).getFood().getBrand());
                    }
                } else {
                    hintsNewList.add(allgenericMealsFoodItem.get(i));
                    existingValue.add(allgenericMealsFoodItem.get(i).getFood().getLabel().toLowerCase());
                    existingbrandsValue.add(allgenericMealsFoodItem.get(i).getFood().getBrand());
                }
            }


        }


        return hintsNewList;
    }

    /**
     * Handles a failed hints search. A barcode search falls back to a UPC lookup built from the
     * stored upc; a typed search retries once on its own and then offers a Retry snackbar for
     * later failures.
     */
    @Override
    public void searchFailed(String error, boolean isFoodSearchedFromBarCode) {

        if (error != null) {
            // Only this exact message gets a toast; other errors show none here.
            if (error.equals("Please check your network connection")) {
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
            }
        }

        mProgressDialogHandler.dismissDialog();

        if (isFoodSearchedFromBarCode) {

            // The URL is the OPEN_FOOD_FACTS_URL constant plus the UPC and .json; the dialog shown
            // here is dismissed in barCodeScannedFood and in searchFailedUsingUpc.
            String url = ApiConstants.OPEN_FOOD_FACTS_URL
                    + upc + ".json";
            mProgressDialogHandler.showProgressDialog(this);
            mSearchFoodPresenter.searchFoodUsingUPC(url, upc);
        } else {


            if (!isEdamamFirstAttempt) {
                // The automatic retry searches the current text again as a non-barcode search and
                // then marks the first attempt as used.
                mSearchFoodPresenter.searchFood(mSearchFood.getText().toString(), false);
                isEdamamFirstAttempt = true;
            } else {
                mSnackBarHandler.raiseSnackBarForAction("Internet connection is weak, Please try again", "Retry", new SnackBarHandler.ButtonCallback() {
                    @Override
                    public void buttonClicked() {

                        isRetyClicked = true;
                        Bundle bundle = new Bundle();
                        bundle.putString("food_name", mSearchFood.getText().toString());
                        bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());

                        mSearchFoodPresenter.searchFood(mSearchFood.getText().toString(), false);
                    }
                });
            }
        }


    }

    @Override
    public void searchedAutoData(List<String> searchedFood) {

        // Keeps the suggestions as an array and hides the placeholder when there is at least one;
        // an empty list leaves the placeholder as it was.
        listInString = new String[searchedFood.size()];
        listInString = searchedFood.toArray(listInString);


        if (listInString.length > 0) {
            mPlaceHolderLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void searchedDataBarCode(SearchNewResponse searchedFood) {

    }

    @Override
    public void barCodeScannedFood(ScanBarCodeResponse searchedFood) {

        // Closes the lookup dialog and turns the scanned product into a custom food through
        // addFood.
        mProgressDialogHandler.dismissDialog();

        createCustomFood(searchedFood);
    }


    private void createCustomFood(ScanBarCodeResponse searchedFood) {


        addFood(searchedFood);

    }

    @Override
    public void searchFailedUsingUpc(String error) {
        mProgressDialogHandler.dismissDialog();

        // When the UPC lookup fails, the snackbar's Create action opens AddCustomFoodActivity with
        // this activity's Intent, forcing type_of_recipe to Food and keeping tag.
        mSnackBarHandler.raiseSnackBarForAction(getString(R.string.food_not_found_in_db), "Create", new SnackBarHandler.ButtonCallback() {
            @Override
            public void buttonClicked() {

                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), AddCustomFoodActivity.class);


                intent.putExtra("type_of_recipe", "Food");
                intent.putExtra("tag", getIntent().getStringExtra("tag"));


                startActivity(intent);
            }
        });
    }


    @Override
    public void customFoodAdded(CustomFood customFood) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("hints", null);
        bundle.putBoolean("food_from_saved", true);
        bundle.putString("food_name", customFood.getCustomfood());
        bundle.putSerializable("custom_food", customFood);
        Intent intent = getIntent();
        // With a selected_day extra the saved custom food opens in the counter detail, otherwise
        // in the custom-food detail; hints is put as null and food_from_saved as true.
        if (intent.getStringExtra("selected_day") != null) {
            intent.setClass(this, FoodDetailForCounterActivity.class);
        } else {
            intent.setClass(this, FoodDetailCustomFoodActivity.class);
        }

        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Handles one page of paged results: it frees the lock, hides the spinners, adds the page's
     * items and decides whether more pages may be requested.
     */
    @Override
    public void foodResponse(FoodsSearchResponse body) {
        loading = true;

        mProgressBarCenter.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);

        try {

            // Parsing the re-serialised food field as List<FoodItem> is the step that throws
            // JsonSyntaxException for a single object, which sends control to the catch below.
            String jsonString = new Gson().toJson(body.getFoods().getFood());

            List<FoodItem> mFoodItemsIncoming = new Gson().fromJson(jsonString, new TypeToken<List<FoodItem>>() {
            }.getType());

            if (body.getFoods().getFood() != null &&
                    mFoodItemsIncoming != null) {

                // The total is kept for the pagination check, including the one in the catch
                // branch.
                totalResultFound = Integer.parseInt(body.getFoods().getTotalResults());


                // Only items whose description has the expected nutrient layout are added; see
                // removeCorruptFoood.
                List<FoodItem> noCorruptFoodList = removeCorruptFoood(mFoodItemsIncoming);


                mFoodItemList.addAll(noCorruptFoodList);

                // For example, with 57 total results, 20 items enable pagination and 40 still do,
                // but after the third page 57 is not below 57, so pagination stops. 150 items stop
                // it whatever the total.
                if (mFoodItemList.size() >= 20 && mFoodItemList.size() < totalResultFound &&
                        mFoodItemList.size() < 150) {
                    mIsPaginationEnabled = true;
                } else {
                    mIsPaginationEnabled = false;
                }


                searchedFoodNewAdapter.notifyDataSetChanged();
                mPlaceHolderLayout.setVisibility(View.GONE);

            } else {
                // With no food field and an empty list, the hints list is shown instead of this
                // one, with the not-found placeholder and, outside meal mode, quick-add.
                if (mFoodItemList.size() == 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mFatSecretRecyclerView.setVisibility(View.GONE);


                    if (!isMeal) {
                        findViewById(R.id.quick_add).setVisibility(View.VISIBLE);
                        findViewById(R.id.or_label).setVisibility(View.VISIBLE);
                    }

                    mPlaceHolderTextView.setText("Food not found please create food.\n Please make sure all words spelled correctly.");
                    mPlaceHolderLayout.setVisibility(View.VISIBLE);

                }
            }


        } catch (JsonSyntaxException e) {
            // A single result comes back as an object instead of a list
            String jsonString = new Gson().toJson(body.getFoods().getFood());

            // The single item is added as it is, without the description check, and the pagination
            // test reuses totalResultFound from an earlier list response, or 0 if none came yet,
            // which keeps pagination off.
            List<FoodItem> mFoodItemsIncoming = new ArrayList<>();
            FoodItem foodItem = new Gson().fromJson(jsonString, FoodItem.class);
            mFoodItemsIncoming.add(foodItem);
            mFoodItemList.addAll(mFoodItemsIncoming);

            if (mFoodItemList.size() >= 20 && mFoodItemList.size() < totalResultFound &&
                    mFoodItemList.size() < 150) {
                mIsPaginationEnabled = true;
            } else {
                mIsPaginationEnabled = false;
            }


            searchedFoodNewAdapter.notifyDataSetChanged();
            mPlaceHolderLayout.setVisibility(View.GONE);

        }

    }

    @Override
    public void foodResponseV2(FatSecretV2Response foodsSearchResponse) {

    }

    @Override
    public void fatSecretApiFailed() {
        // When the paged search fails, the lock is freed and the same text is searched through the
        // hints path, whose list becomes visible.
        loading = true;

        mSearchFoodPresenter.searchFood(mSearchFood.getText().toString(), false);
        mRecyclerView.setVisibility(View.VISIBLE);
        mFatSecretRecyclerView.setVisibility(View.GONE);


    }

    @Override
    public void fatSecretAutoCompleteFailed() {

    }

    @Override
    public void unableToResolveHost() {
        Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_LONG).show();
    }

    @Override
    public void fatSecretSuggesstions(SuggestionResponse fatSecretSuggesstionResponse, String url) {

    }

    @Override
    public void fatSecretFailedAtAPILevel() {
        // An API-level failure only frees the lock and leaves the list as it is.
        loading = true;
    }

    @Override
    public void fatSecretFoodResponse(FatSecretUPCResponse fatSecretUPCResponse) {

    }

    /**
     * Returns the items that match the pattern below, not the ones that fail it, and foodResponse
     * adds only the returned items. An item matches when its description contains "|", the text
     * before the first "|" contains "-", and the text after the last "-" there contains ":". For
     * example "Per 100g - Calories: 52kcal | Fat: 0.2g" matches. A null item, a null description,
     * or a description without these marks is left out.
     */
    private List<FoodItem> removeCorruptFoood(List<FoodItem> mFoodItemsIncoming) {

        List<FoodItem> corruptList = new ArrayList<>();

        for (int i = 0; i < mFoodItemsIncoming.size(); i++) {
            FoodItem foodItem = mFoodItemsIncoming.get(i);
            if (foodItem != null) {
                String description = foodItem.getFoodDescription();
                if (description != null && description.contains("|")) {
                    // split takes a regular expression, so the pipe is escaped; element 0 is the
                    // header before the first pipe.
                    String[] arrayOfDescription = description.split("\\|");
                    if (arrayOfDescription != null && arrayOfDescription.length > 0) {
                        String itemHeader = arrayOfDescription[0];
                        if (itemHeader != null && itemHeader.contains("-")) {
                            String itemHeaderList[] = itemHeader.split("-");
                            if (itemHeaderList != null && itemHeaderList.length > 1) {
                                if (itemHeaderList[itemHeaderList.length - 1].split(":").length > 1) {
                                    corruptList.add(foodItem);
                                }
                            }
                        }
                    }
                }
            }
        }


        return corruptList;
    }


    private void updateAdapter() {

        // Creates the hints adapter on first use, bound to mHintsList with this activity as click
        // listener, and afterwards only notifies it; mRecyclerView has to be set already.
        if (searchedFoodRecyclerViewAdapter == null) {
            searchedFoodRecyclerViewAdapter = new SearchedFoodRecyclerViewAdapter(this, mHintsList);
            searchedFoodRecyclerViewAdapter.setClickListener(this);
            mRecyclerView.setAdapter(searchedFoodRecyclerViewAdapter);
        } else {
            searchedFoodRecyclerViewAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets it step into view inflation for this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Debounces typing: every edit cancels the pending search, and an edit that leaves at least
     * three characters schedules a new one 1000 ms later. Typing app and then l within a second
     * runs one search for appl; deleting down to two characters cancels without scheduling.
     */
    class TextWatcherHandler implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The cancel runs on every change, including changes that leave fewer than three
            // characters.
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (s.length() >= 3) {
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBarCenter.setVisibility(View.VISIBLE);

                        isRetyClicked = false;
                        // Both lists are cleared and their paging state reset before the request,
                        // so the new results start from empty lists.
                        mHintsList.clear();
                        updateAdapter();


                        mPageIndex = 0;
                        loading = true;
                        mFoodItemList.clear();
                        searchedFoodNewAdapter.notifyDataSetChanged();


                        // Every new search shows the hints list and hides the paged list.
                        mFatSecretRecyclerView.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);


                        // The search reads the field when the runnable runs, which after the delay
                        // is the latest text rather than the s passed in.
                        if (NetworkHelper.isOnline(SearchFoodsForMealsNonUsaActivity.this)) {
                            if (mSearchFood.getText().toString().length() > 4) {

                                Bundle bundle = new Bundle();
                                bundle.putString("food_name", mSearchFood.getText().toString());
                                bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());

                            }


                            mSearchedTerm = mSearchFood.getText().toString();

                            mSearchFoodPresenter.searchFood(mSearchFood.getText().toString(), false);
                        } else {
                            Toast.makeText(
                                    SearchFoodsForMealsNonUsaActivity.this,
                                    getString(R.string.no_internet_connect),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                };
                // Any edit before the delay ends removes this runnable in onTextChanged.
                mHandler.postDelayed(mRunnable, 1000);
            }
        }

    }

    /**
     * UPC from the last scan, kept so searchFailed can build the fallback lookup URL.
     */
    private String upc;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // For a successful result with request code 888 and a upc_code extra, searches the code as
        // a barcode and forces the brand filter on so branded products pass
        // getAllgenericMealsFoods.
        if (resultCode == RESULT_OK) {

            if (requestCode == ACTIVITY_INTENT_CODE) {
                mProgressDialogHandler.showProgressDialog(this);
                if (data != null && data.getStringExtra("upc_code") != null) {
                    upc = data.getStringExtra("upc_code");
                    mSearchFoodPresenter.searchFood(upc, true);
                    mIsBrandChecked = true;

                }
            }

        }
    }


    /**
     * Turns a scanned product into a CustomFood and passes it to addCustomFood. Per-serving values
     * are used when energy per serving is non-zero, with number 1; otherwise per-100 g values with
     * measure Gram and number 100, which are then divided down to per-gram amounts.
     */
    private void addFood(ScanBarCodeResponse scanBarCodeResponse) {

        // Validate all the fields




        String itemName;
        String get = scanBarCodeResponse.getProduct().getProductName();
        // An empty product name falls back to the brands text; a null name stays null and fails
        // the check below.
        if (get != null && get.isEmpty()) {
            itemName = scanBarCodeResponse.getProduct().getBrands();
        } else {
            itemName = get;
        }


        String caloriesString = "";
        String fatString = "";
        String proteinString = "";
        String carbohydrateString = "";
        String mSpinnerMeasure = "";

        String saturatedString;
        String mono_saturatedString = "";
        String sugarString;
        String fiberString = "";
        String sodiumString;
        String calciumString = "";
        String ironString = "";
        String numberString = "";


        // Zero energy per serving selects the per-100 g figures.
        if (scanBarCodeResponse.getProduct().getNutriments().getEnergyKcalServing() == 0) {


            if (scanBarCodeResponse.getProduct().getNutriments().getEnergyUnit().toLowerCase().
                    equals("kcal")) {

                caloriesString = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getEnergyKclPer100G());
            } else if (scanBarCodeResponse.getProduct().getNutriments().getEnergyUnit().toLowerCase().
                    equals("kj")) {

                // kJ values are divided by 4.182; for example 418.2 kJ gives 100.0.
                caloriesString = String.valueOf((scanBarCodeResponse.getProduct().getNutriments().getEnergyKJ100g()) / 4.182);
            } else {
                // Any other unit leaves calories empty, which fails the check below.
                caloriesString = "";
            }

            fatString = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getFat100g());
            proteinString = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getProtein100g());
            carbohydrateString = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getCarbPer100Gram());
            saturatedString = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getSaturatedFat100G());
            sugarString = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getSugar100g());
            sodiumString = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getSodium100G());
            mSpinnerMeasure = "Gram";
            numberString = "100";
        } else {

            mSpinnerMeasure = "Serving (" + scanBarCodeResponse.getProduct().getServingSize() + ")";

            if (scanBarCodeResponse.getProduct().getNutriments().getEnergyUnit().toLowerCase().
                    equals("kcal")) {
                caloriesString = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getEnergyKcalServing());
            } else if (scanBarCodeResponse.getProduct().getNutriments().getEnergyUnit().toLowerCase().
                    equals("kj")) {
                caloriesString = String.valueOf((scanBarCodeResponse.getProduct().getNutriments().getEnergyKJServing()) / 4.182);
            } else {
                caloriesString = "";
            }

            fatString = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getFatServing());
            proteinString = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getProteinsServing());
            carbohydrateString = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getCarbohydratesServing());
            saturatedString = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getSaturatedFatServing());
            sugarString = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getSugarsServing());
            sodiumString = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getSodiumServing());
            numberString = "1";
        }


        //Now checking that all required values are present
        if (itemName == null || itemName.equals("") ||
                caloriesString.equals("") ||
                fatString.equals("") ||
                proteinString.equals("") ||
                carbohydrateString.equals("") ||
                mSpinnerMeasure == null || mSpinnerMeasure.equals("") ||
                numberString.equals("")) {

            // A missing required value stops here with a snackbar, and no food is saved.
            mSnackBarHandler.raiseSnackBar("Please fill all fields", "OK");
        } else {

            float coverterForStuff, conversionForAccuracy;

            // A number of 1 means per-serving values, saved as given; calories are cut to an int,
            // so 99.9 becomes 99.
            if (Float.parseFloat(numberString) == 1) {


                float carb = Float.parseFloat(StringCons.getValueInFormat(carbohydrateString));
                float fat = Float.parseFloat(StringCons.getValueInFormat(fatString));
                float protein = Float.parseFloat(StringCons.getValueInFormat(proteinString));
                // Calories are parsed without getValueInFormat, unlike fat, protein and
                // carbohydrate.
                float calories = Float.parseFloat(caloriesString);

                String fatAfterCalculation;
                String proteinAfterCalculation;
                String carbohydrateAfterCalculation;
                int caloriesAfterCalculation;

                fatAfterCalculation = String.valueOf(fat);
                proteinAfterCalculation = String.valueOf(protein);
                carbohydrateAfterCalculation = String.valueOf(carb);
                caloriesAfterCalculation = (int) calories;


                /*Save custom food*/
                CustomFood customFood = new CustomFood(itemName,
                        caloriesAfterCalculation,
                        mSpinnerMeasure,
                        fatAfterCalculation,
                        proteinAfterCalculation,
                        carbohydrateAfterCalculation);

                customFood.setImage(scanBarCodeResponse.getProduct().getImageUrl());
                //adding extra part now
                //add saturated, mono_saturated, sugar, fiber, sodium, calcium, iron

                //saturated

                if (!saturatedString.isEmpty()) {

                    coverterForStuff = Float.parseFloat(StringCons.getValueInFormat(saturatedString));
                    conversionForAccuracy = coverterForStuff / Float.parseFloat(numberString);

                    customFood.setSaturatedfat(String.valueOf(conversionForAccuracy));
                } else {
                    customFood.setSaturatedfat("");
                }

                // mono_saturatedString, fiberString, calciumString and ironString are never
                // assigned in this method, so these fields are saved as empty text.
                if (!mono_saturatedString.isEmpty()) {
                    coverterForStuff = Float.parseFloat(StringCons.getValueInFormat(mono_saturatedString));
                    conversionForAccuracy = coverterForStuff / Float.parseFloat(numberString);
                    customFood.setMonosaturatedfat(String.valueOf(conversionForAccuracy));

                } else {
                    customFood.setMonosaturatedfat("");
                }

                //sugar
                if (!sugarString.isEmpty()) {
                    coverterForStuff = Float.parseFloat(StringCons.getValueInFormat(sugarString));
                    conversionForAccuracy = coverterForStuff / Float.parseFloat(numberString);

                    customFood.setSugars(String.valueOf(conversionForAccuracy));
                } else {
                    customFood.setSugars("");
                }


                //fiber
                if (!fiberString.isEmpty()) {
                    coverterForStuff = Float.parseFloat(StringCons.getValueInFormat(fiberString));
                    conversionForAccuracy = coverterForStuff / Float.parseFloat(numberString);

                    customFood.setFibers(String.valueOf(conversionForAccuracy));
                } else {
                    customFood.setFibers("");
                }


                //sodium
                if (!sodiumString.isEmpty()) {
                    coverterForStuff = Float.parseFloat(StringCons.getValueInFormat(sodiumString));
                    conversionForAccuracy = coverterForStuff / Float.parseFloat(numberString);

                    customFood.setSodium(String.valueOf(conversionForAccuracy));
                } else {
                    customFood.setSodium("");
                }


                //calcium
                if (!calciumString.isEmpty()) {
                    coverterForStuff = Float.parseFloat(StringCons.getValueInFormat(calciumString));
                    conversionForAccuracy = coverterForStuff / Float.parseFloat(numberString);

                    customFood.setCalcium(String.valueOf(conversionForAccuracy));
                } else {
                    customFood.setCalcium("");
                }


                //iron
                if (!ironString.isEmpty()) {
                    coverterForStuff = Float.parseFloat(StringCons.getValueInFormat(ironString));
                    conversionForAccuracy = coverterForStuff / Float.parseFloat(numberString);

                    customFood.setIron(String.valueOf(conversionForAccuracy));
                } else {
                    customFood.setIron("");
                }

                //adding extra part ends


                customFood.numbers = numberString;


                mSearchFoodPresenter.addCustomFood(customFood);

            } else {
                // Values are given for several units, scale them down to one
                float number = Float.parseFloat(numberString);

                float carb = Float.parseFloat(StringCons.getValueInFormat(carbohydrateString));
                float fat = Float.parseFloat(StringCons.getValueInFormat(fatString));
                float protein = Float.parseFloat(StringCons.getValueInFormat(proteinString));
                // Every value is divided by number, which is 100 here, giving per-gram amounts: 52
                // kcal per 100 g becomes 0.52, stored as int 0 in the calorie field while
                // kclInString keeps 0.52.
                float calories = Float.parseFloat(StringCons.getValueInFormat(caloriesString)) / number;

                String fatAfterCalculation;
                String proteinAfterCalculation;
                String carbohydrateAfterCalculation;
                int caloriesAfterCalculation;


                fatAfterCalculation = String.valueOf(fat / number);
                proteinAfterCalculation = String.valueOf(protein / number);
                carbohydrateAfterCalculation = String.valueOf(carb / number);
                caloriesAfterCalculation = (int) calories;


                /*Save custom food*/
                CustomFood customFood = new CustomFood(itemName,
                        caloriesAfterCalculation,
                        mSpinnerMeasure,
                        fatAfterCalculation,
                        proteinAfterCalculation,
                        carbohydrateAfterCalculation);

                customFood.setImage(scanBarCodeResponse.getProduct().getImageUrl());
                //adding extra part now
                //add saturated, mono_saturated, sugar, fiber, sodium, calcium, iron

                //saturated

                if (!saturatedString.isEmpty()) {

                    coverterForStuff = Float.parseFloat(StringCons.getValueInFormat(saturatedString));
                    // The extra nutrients are divided the same way; for example 1.2 g of saturated
                    // fat per 100 g becomes 0.012.
                    conversionForAccuracy = coverterForStuff / Float.parseFloat(numberString);

                    customFood.setSaturatedfat(String.valueOf(conversionForAccuracy));
                } else {
                    customFood.setSaturatedfat("");
                }

                if (!mono_saturatedString.isEmpty()) {
                    coverterForStuff = Float.parseFloat(StringCons.getValueInFormat(mono_saturatedString));
                    conversionForAccuracy = coverterForStuff / Float.parseFloat(numberString);
                    customFood.setMonosaturatedfat(String.valueOf(conversionForAccuracy));

                } else {
                    customFood.setMonosaturatedfat("");
                }

                //sugar
                if (!sugarString.isEmpty()) {
                    coverterForStuff = Float.parseFloat(StringCons.getValueInFormat(sugarString));
                    conversionForAccuracy = coverterForStuff / Float.parseFloat(numberString);

                    customFood.setSugars(String.valueOf(conversionForAccuracy));
                } else {
                    customFood.setSugars("");
                }


                //fiber
                if (!fiberString.isEmpty()) {
                    coverterForStuff = Float.parseFloat(StringCons.getValueInFormat(fiberString));
                    conversionForAccuracy = coverterForStuff / Float.parseFloat(numberString);

                    customFood.setFibers(String.valueOf(conversionForAccuracy));
                } else {
                    customFood.setFibers("");
                }


                //sodium
                if (!sodiumString.isEmpty()) {
                    coverterForStuff = Float.parseFloat(StringCons.getValueInFormat(sodiumString));
                    conversionForAccuracy = coverterForStuff / Float.parseFloat(numberString);

                    customFood.setSodium(String.valueOf(conversionForAccuracy));
                } else {
                    customFood.setSodium("");
                }


                //calcium
                if (!calciumString.isEmpty()) {
                    coverterForStuff = Float.parseFloat(StringCons.getValueInFormat(calciumString));
                    conversionForAccuracy = coverterForStuff / Float.parseFloat(numberString);

                    customFood.setCalcium(String.valueOf(conversionForAccuracy));
                } else {
                    customFood.setCalcium("");
                }


                //iron
                if (!ironString.isEmpty()) {
                    coverterForStuff = Float.parseFloat(StringCons.getValueInFormat(ironString));
                    conversionForAccuracy = coverterForStuff / Float.parseFloat(numberString);

                    customFood.setIron(String.valueOf(conversionForAccuracy));
                } else {
                    customFood.setIron("");
                }

                //adding extra part ends


                customFood.kclInString = String.valueOf(calories);
                // numbers keeps the 100 divisor with the food.
                customFood.numbers = numberString;


                mSearchFoodPresenter.addCustomFood(customFood);


            }

        }
    }

    /**
     * Copies each search measure into a Measures with its label and uri, and reduces each
     * qualified entry to its qualifiers list; qualified stays unset when the source has none.
     * Order is kept, so index 0 here is the default measure in itemClicked.
     */
    private List<Measures> setMeasures(HintsItem hintsItem) {

        List<Measures> measuresList = new ArrayList<>();
        for (int i = 0; i < hintsItem.getMeasures().size(); i++) {
            Measures measures = new Measures();
            MeasuresItem measuresItem = hintsItem.getMeasures().get(i);
            measures.setLabel(measuresItem.getLabel());
            measures.setUri(measuresItem.getUri());
            if (measuresItem.getQualified() != null) {
                List<List<QualifierItem>> q = new ArrayList<>();
                for (int j = 0; j < measuresItem.getQualified().size(); j++) {
                    q.add(measuresItem.getQualified().get(j).getQualifiers());
                }
                measures.setQualified(q);
            }
            measuresList.add(measures);
        }
        return measuresList;
    }

}
