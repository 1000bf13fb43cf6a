/*
 * Runs the food search screen. Typing three or more characters schedules a debounced search
 * through SearchFoodPresenter, and the presenter reports back through the view callbacks. The
 * first results are appended to mHintsList and shown in the primary list, which loads more pages
 * by following the response's next link. If that search returns nothing, a second, page-numbered
 * search fills mFoodItemList in mFatSecretRecyclerView instead. While the box is empty, tabbed
 * fragments for recent, favourite, meal, created-food and recipe entries fill the frame layout.
 * Tapping a result, creating a food or scanning a barcode reuses the activity's own launch intent,
 * so its extras, such as tag and selected_day, reach the next screen.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.api.ApiConstants;
import com.jalrorex.healthydiet.adapters.SearchedFoodNewAdapter;
import com.jalrorex.healthydiet.adapters.SearchedFoodRecyclerViewAdapter;
import com.jalrorex.healthydiet.fatsecret.RequestBuilderFatSecret;
import com.jalrorex.healthydiet.fragments.FilterMyFoodAndMealFragment;
import com.jalrorex.healthydiet.fragments.FrequentFoodsFragment;
import com.jalrorex.healthydiet.fragments.FrequentFragmentWithRecent;
import com.jalrorex.healthydiet.fragments.MyCreatedRecipeFragment;
import com.jalrorex.healthydiet.fragments.MyCustomFoodsFragment;
import com.jalrorex.healthydiet.fragments.MyFavoritesFoodFragment;
import com.jalrorex.healthydiet.fragments.MyMealsFragment;
import com.jalrorex.healthydiet.fragments.RecentFoodFragment;
import com.jalrorex.healthydiet.fragments.SavedFoodFragment;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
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
import com.jalrorex.healthydiet.model.search_new.QualifiedItem;
import com.jalrorex.healthydiet.model.search_new.SearchNewResponse;
import com.jalrorex.healthydiet.model.upc.FatSecretUPCResponse;
import com.jalrorex.healthydiet.network.NetworkHelper;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.SearchFoodPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import com.jalrorex.healthydiet.utils.StringCons;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's view, so search, suggestion, barcode and failure results arrive in the
 * callback methods below. It is also the click listener for the primary results adapter and the
 * fragment injector for its child fragments.
 */
public class SearchFoodForNonUsaActivity extends AppCompatActivity implements SearchFoodPresenter.SearchFoodView, ClickListener, HasSupportFragmentInjector {

    /**
     * These two placeholder layouts start hidden in onCreate. The failure paths show
     * mPlaceHolderLayout again when nothing is found.
     */
    private LinearLayout mPlaceHolderLayout, mPlaceHolderFirstTime;
    private EditText mSearchFood;

    /**
     * These are filled by field injection. onCreate uses mSnackBarHandler and mSearchFoodPresenter
     * directly, so injection must have run before its body executes.
     */
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;

    @Inject
    SnackBarHandler mSnackBarHandler;

    @Inject
    SearchFoodPresenter mSearchFoodPresenter;
    private RecyclerView mRecyclerView;
    private RecentFoodFragment mRecentFoodFragment;
    private MyCreatedRecipeFragment mMyCreatedRecipeFragment;
    private MyCustomFoodsFragment mMyCustomFoodFragment;
    /**
     * Holds the tab fragments. Any arriving result hides it, and it is shown again only when the
     * search box becomes empty.
     */
    private FrameLayout mFrameLayout;
    private FilterMyFoodAndMealFragment mFilterMyFoodAndMealFragment;

    /**
     * updateAdapter creates this on its first call, wrapped around mHintsList, and only refreshes
     * it on later calls.
     */
    private SearchedFoodRecyclerViewAdapter searchedFoodRecyclerViewAdapter;

    @Inject
    DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector;
    private boolean loading = true;
    /**
     * The second list's scroll listener writes these counters. The primary listener declares
     * locals with the same names, so it never touches these fields.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;

    private LinearLayoutManager layoutManager;
    /**
     * Backing list of searchedFoodRecyclerViewAdapter. searchedData appends every page to it, and
     * the debounced search clears it, so it holds all loaded pages of the current query.
     */
    private List<HintsItem> mHintsList = new ArrayList<HintsItem>();
    private LinearLayout mParentView;
    /**
     * A single set shared by every animateLayoutTransform call, so each call adds its animators to
     * the same set before starting it.
     */
    private AnimatorSet mPulseAnimatorSet = new AnimatorSet();
    private Button mCreateFood, mLoadMore;
    private RelativeLayout mCantFindFoodLayout;
    private ValueAnimator mAnimator, mAlphaAnimator;
    private ObjectAnimator objectAnimator;
    public String mTag;
    private NestedScrollView mNestedScrollView;
    private boolean isRetyClicked;
    private SavedFoodFragment mSavedFoodFragment;
    private ProgressBar mProgressBarCenter;
    /**
     * Created while the activity is constructed on the main thread, so the debounced runnable
     * posted here runs on the main thread and may touch views.
     */
    private Handler mHandler = new Handler();
    /**
     * The pending debounced search. It is kept so that the next keystroke can remove it before it
     * fires.
     */
    private Runnable mRunnable;
    private LinearLayoutManager layoutManagerFatSecret;
    private RecyclerView mFatSecretRecyclerView;
    private SearchedFoodNewAdapter searchedFoodNewAdapter;
    /**
     * Allows only one next-link request for the primary list at a time. The scroll handlers set
     * it, and searchedData, searchFailed and a new query clear it.
     */
    private boolean mIsLoading = false;
    /**
     * The same in-flight guard for the second list's page-numbered search. foodResponse, both
     * failure callbacks and a new query clear it.
     */
    private boolean mIsFatSecretLoading = false;
    private MyMealsFragment mMyMealsFragment;
    private TextView mSearchedFoodLabel;
    /**
     * Suggestions from searchedAutoData, deduplicated there. Text shorter than three characters
     * clears the list.
     */
    private List<String> mEdamamSuggesstionList = new ArrayList<>();
    private String mSearchedTerm = "";
    /**
     * Mirrors the brand checkbox and its stored preference. A barcode result in onActivityResult
     * also sets it to true.
     */
    private boolean mIsBrandChecked = false;
    /**
     * Barcode text received in onActivityResult. searchFailed reuses it to build the fallback
     * lookup URL when the barcode search fails.
     */
    private String upc;
    private static final int ACTIVITY_INTENT_CODE = 888;
    private CheckBox mBrandCheckBox;
    /**
     * Backing list of searchedFoodNewAdapter. foodResponse appends to it on the main thread, and
     * the text watcher clears it.
     */
    private List<FoodItem> mFoodItemList = new ArrayList<>();
    /**
     * Total reported by the last page of the second search, parsed from a string. It is used only
     * in the pagination test in foodResponse.
     */
    private int totalResultFound;
    /**
     * Set from the last page received. The second list's scroll listener requests further pages
     * only while it is true.
     */
    private boolean mIsPaginationEnabled;
    /**
     * Page number for the second search. A new query resets it to 0, and the scroll listener
     * increments it before each extra request, so the pages run 0, 1, 2 and so on.
     */
    private int mPageIndex = 0;
    /**
     * searchFailed sets this after retrying the search once. No code in this class sets it back to
     * false, so the retry happens at most once in the activity's lifetime.
     */
    private boolean isEdamamFirstAttempt = false;
    private LinearLayout mLinearLayout;
    /**
     * Read from the is_meal extra. When true, the quick add and "or" views stay hidden on empty
     * results.
     */
    private boolean isMeal = false;
    private boolean mFilterBrandedFoods = false;
    /**
     * Merged suggestions, with the newest at the front. Once it grows past 13 entries it is cut to
     * its first 12.
     */
    private List<String> mCommanSuggesstionList = new ArrayList<>();
    /**
     * Maps each suggestion's text to the label of the source that supplied it. A later put for the
     * same text replaces the earlier label.
     */
    private HashMap<String, String> suggesstionHashMap = new HashMap<>();
    private MyFavoritesFoodFragment mFavoriteFoodFragment;
    private FrequentFoodsFragment mFrequentFoodFragment;
    /**
     * The order sets the index that getIndexOfMeal returns. "Snacs" is matched as written and is
     * shown as "Snack" in the toolbar.
     */
    private String[] mMealTypeArray = {"Breakfast", "Lunch", "Snacs", "Dinner"};
    private FrequentFragmentWithRecent mFrequentFragmentWithRecent;

    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate but before setContentView, so the inflated
        // layout picks it up.
        setTheme(R.style.AppThemeGreen);
        MyExceptionHandler.applyException(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.add_food_item_new);

        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinate_layout);
        // Binds the snackbar helper to the coordinator layout. It must run before any
        // raiseSnackBar call, such as the ones in searchFailedUsingUpc and addFood.
        mSnackBarHandler.snackBarSetUp(coordinatorLayout);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mFrameLayout = findViewById(R.id.add_food_frame_layout);

        // The tabs and the filter fragment are set up early. The debounced search later calls
        // seearchInLocalDB on mFilterMyFoodAndMealFragment, so that fragment must already exist.
        setUpTabs();
        setUpFilterWithMyFoodAndMeal();
        mTag = getIntent().getStringExtra("tag");
        if (mTag != null) {
            // Worked example: tag "Dinner" gives index 3 and the title "Dinner". A tag containing
            // "Snacs" gives index 2, shown as "Snack". A tag matching no name gives index 0, shown
            // as "Breakfast".
            int index = getIndexOfMeal(mTag);
            String mealType = mMealTypeArray[index];
            if (mealType.equals("Snacs")) {
                mToolbar.setTitle("Snack");
            } else {
                mToolbar.setTitle(mealType);
            }
        }
        setSupportActionBar(mToolbar);
        // After setSupportActionBar the support action bar is non-null, so this call does not
        // throw.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.inflateMenu(R.menu.menu_search);
        mPlaceHolderLayout = findViewById(R.id.place_holder_layout);
        mPlaceHolderFirstTime = findViewById(R.id.place_holder_layout_first_time);
        mNestedScrollView = findViewById(R.id.nested_scroll_view);
        mSearchedFoodLabel = findViewById(R.id.searched_food_label);
        // Both branches hide both placeholders, so the placeholders start hidden whatever the
        // preference says.
        if (!Prefs.isFirstFoodAdded(getApplicationContext())) {
            mPlaceHolderFirstTime.setVisibility(View.GONE);
            mPlaceHolderLayout.setVisibility(View.GONE);
        } else {
            mPlaceHolderFirstTime.setVisibility(View.GONE);
            mPlaceHolderLayout.setVisibility(View.GONE);
        }

        SpannableString spannableString = new SpannableString("Tips for better search results");
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);

        isMeal = getIntent().getBooleanExtra("is_meal", false);

        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);

        // This extra must be present, because equals is called on it below and a missing value
        // throws NullPointerException.
        String mFoodOrRecipeString = getIntent().getStringExtra("type_of_recipe");
        mSearchFood = findViewById(R.id.search_food);
        mPlaceHolderTextView = findViewById(R.id.add_food_place_holder_text);
        mCreateFood = findViewById(R.id.create_food);
        mBrandCheckBox = findViewById(R.id.brand_checkbox);
        mLoadMore = findViewById(R.id.load_more);
        mCantFindFoodLayout = findViewById(R.id.cant_find_food_in_list);
        mProgressBarCenter = findViewById(R.id.progressBarCenter);

        mFatSecretRecyclerView = findViewById(R.id.fat_secret_recycler_view);
        setUpRecyclerViewFatSecret(mFatSecretRecyclerView, this);

        // The adapter wraps mFoodItemList itself. Later addAll and clear calls on that list,
        // followed by notifyDataSetChanged, change what it shows.
        searchedFoodNewAdapter = new SearchedFoodNewAdapter(getApplicationContext(), mFoodItemList);
        mFatSecretRecyclerView.setAdapter(searchedFoodNewAdapter);

        // The primary list, the presenter view and the text watcher are set up only when the extra
        // is "Food". For any other value mRecyclerView stays null, no callbacks are registered,
        // and typing starts no search.
        if (mFoodOrRecipeString.equals("Food")) {
            mRecyclerView = findViewById(R.id.searched_item_recyclerview);
            setUpRecyclerView(mRecyclerView, this);
            mSearchFoodPresenter.setSearchFoodView(this);
            mSearchFood.addTextChangedListener(new TextWatcherHandler());
        }

        // Opens the detail screen for a tapped item in the second list, passing only its numeric
        // food id, the tag and empty detail entries.
        searchedFoodNewAdapter.setClickListener(new ClickListener() {
            @Override
            public void itemClicked(View view, int position, ImageView imageView) {
                if (mFoodItemList.size() > 0) {

                    // A position at or beyond the list size is ignored. This can happen for a
                    // click that arrives after a new query has cleared the list.
                    if (mFoodItemList.size() > position) {
                        final Long id = mFoodItemList.get(position).getFoodId();
                        Bundle bundle = new Bundle();
                        Hints hintsForFoodDetail = new Hints();
                        hintsForFoodDetail.setFood(new Food());
                        bundle.putBoolean("food_from_saved", false);
                        bundle.putLong("food_id", id);
                        bundle.putString("tag", getIntent().getStringExtra("tag"));
                        bundle.putSerializable("food_detail", null);
                        bundle.putSerializable("custom_food", null);
                        // Reuses the launch intent, so its extras travel to the detail screen. The
                        // class, flags and extras set below also stay on this activity's intent
                        // for later launches from it.
                        Intent intent = getIntent();

                        // Both branches choose the same two screens by the
                        // is_fresh_user_for_fat_secret preference. Only the path without a
                        // selected_day also marks the launch with is_from_search.
                        if (getIntent().getStringExtra("selected_day") != null) {
                            if (com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user_for_fat_secret", false)) {
                                intent.setClass(getApplicationContext(), NewFatSecretDetailActivity.class);
                            } else {
                                intent.setClass(getApplicationContext(), AddFoodWithFatSeretAPIActivity.class);
                            }
                        } else {
                            if (com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user_for_fat_secret", false)) {
                                intent.setClass(getApplicationContext(), NewFatSecretDetailActivity.class);
                            } else {
                                intent.setClass(getApplicationContext(), AddFoodWithFatSeretAPIActivity.class);
                            }
                            intent.putExtra("is_from_search", true);
                        }

                        // FLAG_ACTIVITY_NEW_TASK is set because the intent's class is resolved
                        // against the application context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });

        mFatSecretRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManagerFatSecret.getChildCount();
                    totalItemCount = layoutManagerFatSecret.getItemCount();
                    pastVisiblesItems = layoutManagerFatSecret.findFirstVisibleItemPosition();

                    // Same end-of-list test as the primary list, but guarded by
                    // mIsPaginationEnabled and mIsFatSecretLoading. The index is incremented before
                    // the URL is built, so the first extra page requested is page 1.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        if (mIsPaginationEnabled && !mIsFatSecretLoading) {
                            loading = false;
                            mIsFatSecretLoading = true;
                            mPageIndex++;
                            RequestBuilderFatSecret requestBuilderFatSecret = new RequestBuilderFatSecret();
                            try {
                                String apiUrl = requestBuilderFatSecret.buildFoodsSearchUrl(mSearchFood.getText().toString(), mPageIndex);
                                mSearchFoodPresenter.searchFoods(apiUrl, mPageIndex, mSearchFood.getText().toString());
                            } catch (Exception ex) {
                                mIsFatSecretLoading = false;
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
        });


        // Opens the custom food editor through the reused launch intent, with type_of_recipe
        // "Food" and the current tag.
        findViewById(R.id.create_food).setOnClickListener(view -> {
            Intent intent = getIntent();
            intent.setClass(SearchFoodForNonUsaActivity.this, AddCustomFoodActivity.class);
            intent.putExtra("type_of_recipe", "Food");
            intent.putExtra("tag", getIntent().getStringExtra("tag"));
            startActivity(intent);
        });

        mCantFindFoodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raiseDialogForCantFind();
            }
        });

        findViewById(R.id.quick_add).setOnClickListener(view -> {
            Intent intent = getIntent();
            intent.setClass(SearchFoodForNonUsaActivity.this, QuickAddActivity.class);
            intent.putExtra("type_of_recipe", "Food");
            intent.putExtra("tag", getIntent().getStringExtra("tag"));
            startActivity(intent);
        });

        // The scanner opens only while NetworkHelper reports a connection. Otherwise a toast asks
        // the user to connect.
        findViewById(R.id.scan_barcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("bar_code_icon_clicked", "");
                if (NetworkHelper.isOnline(getApplicationContext())) {
                    Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), BarcodeScanActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(SearchFoodForNonUsaActivity.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The checkbox starts from the stored preference. Each click flips mIsBrandChecked, writes
        // it back and sets the box to match, so the field, the preference and the box stay in
        // step.
        boolean isBrandEnabled = Prefs.getIsBrandEnabled(getApplicationContext());
        mBrandCheckBox.setChecked(isBrandEnabled);
        mIsBrandChecked = isBrandEnabled;
        mBrandCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


        // Requests the next page through the link in the last primary response and shows the
        // centre progress bar. searchedData hides the bar when the page arrives, and nothing is
        // requested if there is no next link.
        mLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchedFood != null) {
                    if (mSearchedFood.getLinks() != null) {
                        if (mSearchedFood.getLinks().getNext() != null) {
                            mProgressBarCenter.setVisibility(View.VISIBLE);
                            mSearchFoodPresenter.searchMoreFood(mSearchedFood.getLinks().getNext().getHref());
                        }
                    }
                }
            }
        });

        // Both menu items open their screen through the reused launch intent. Returning false
        // leaves the click unconsumed for any other handlers.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.quick_track_menu) {
                    Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), QuickAddActivity.class);
                    intent.putExtra("type_of_recipe", "Food");
                    intent.putExtra("tag", getIntent().getStringExtra("tag"));
                    startActivity(intent);

                }
                if (item.getItemId() == R.id.create_food_menu) {
                    Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), AddCustomFoodActivity.class);
                    intent.putExtra("type_of_recipe", "Food");
                    intent.putExtra("tag", getIntent().getStringExtra("tag"));
                    startActivity(intent);
                }
                return false;
            }
        });

        // Opens the suggest-food dialog, whose submit button stores the typed name through
        // suggestActivity.
        findViewById(R.id.suggest_food_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                raiseDialogForDeleteDietPlan();
            }
        });

        //By default go to Recent tab
        navigateToRecentFragment();
    }

    /**
     * Returns the index of the first meal name that mealType contains, so the test is on
     * substrings. For example, "Lunch_2" gives 1, and a string with no match falls back to 0.
     */
    private int getIndexOfMeal(String mealType) {
        for (int i = 0; i < mMealTypeArray.length;
             i++) {
            if (mealType.contains(mMealTypeArray[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * These labels both create the tabs and choose the fragment in setUpTabs by comparing text, so
     * a renamed label needs the same change in that comparison.
     */
    List<String> tabItemList = Arrays.asList("Recent", "Favorite", "My Meals", "Created Foods", "My Recipes");

    /**
     * Builds the page-numbered search URL for the current mPageIndex and passes it, the page index
     * and the text to the presenter, which answers in foodResponse or the failure callbacks. If
     * building the URL throws, the error is printed and no request is sent.
     */
    private void searchWithFatSecretApi(String text) {
        RequestBuilderFatSecret builderFatSecret = new RequestBuilderFatSecret();
        try {
            String apiUrl = builderFatSecret.buildFoodsSearchUrl(text, mPageIndex);
            mSearchFoodPresenter.searchFoods(apiUrl, mPageIndex, text);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the cannot-find dialog. Each of its two buttons dismisses it and then opens the custom
     * food or quick add screen through the reused launch intent.
     */
    private void raiseDialogForCantFind() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertLayout = LayoutInflater.from(this).inflate(R.layout.cant_find_food, null);
        builder.setView(alertLayout);
        AlertDialog alertDialog = builder.create();
        View gotIt = alertLayout.findViewById(R.id.got_it);
        gotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), AddCustomFoodActivity.class);
                intent.putExtra("type_of_recipe", "Food");
                intent.putExtra("tag", getIntent().getStringExtra("tag"));
                startActivity(intent);
            }
        });
        alertLayout.findViewById(R.id.quick_track_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), QuickAddActivity.class);
                intent.putExtra("type_of_recipe", "Food");
                intent.putExtra("tag", getIntent().getStringExtra("tag"));
                startActivity(intent);
            }
        });
        alertDialog.show();
    }

    /**
     * Adds the filter fragment to filter_container once. Unlike the tab fragments, it is never
     * replaced, so it remains for the life of the activity.
     */
    private void setUpFilterWithMyFoodAndMeal() {
        mFilterMyFoodAndMealFragment = new FilterMyFoodAndMealFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.filter_container, mFilterMyFoodAndMealFragment);
        transaction.commit();
    }

    private void setUpTabs() {
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        for (int i = 0; i < tabItemList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab().setText(tabItemList.get(i));
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's text chooses the fragment, so these strings must match tabItemList
                // exactly. Reselecting the current tab does nothing.
                String tabItemString = tab.getText().toString();
                if (tabItemString.equals("Recent")) {
                    navigateToRecentFragment();
                } else if (tabItemString.equals("Favorite")) {
                    navigateToFavoriteFragment();
                } else if (tabItemString.equals("My Meals")) {
                    navigateToMyMealFragment();
                } else if (tabItemString.equals("Created Foods")) {
                    navigateToCustomFoodFragment();
                } else if (tabItemString.equals("My Recipes")) {
                    navigateToMyRecipeFragment();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Each tab change replaces the fragment in the container, so only the newest one stays in the
     * manager.
     */
    private void navigateToRecentFragment() {
        // A new fragment is created on every call. Replacing it in the container discards the
        // previous tab's fragment and its state.
        RecentFoodFragment recentFoodFragment = new RecentFoodFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.add_food_frame_layout, recentFoodFragment);
        transaction.commit();
    }

    private void navigateToFavoriteFragment() {
        MyFavoritesFoodFragment myFavoritesFoodFragment = new MyFavoritesFoodFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.add_food_frame_layout, myFavoritesFoodFragment);
        transaction.commit();
    }

    private void navigateToMyMealFragment() {
        MyMealsFragment myMealsFragment = new MyMealsFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.add_food_frame_layout, myMealsFragment);
        transaction.commit();
    }

    private void navigateToCustomFoodFragment() {
        MyCustomFoodsFragment customFoodsFragment = new MyCustomFoodsFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.add_food_frame_layout, customFoodsFragment);
        transaction.commit();
    }

    private void navigateToMyRecipeFragment() {
        MyCreatedRecipeFragment myCreatedRecipeFragment = new MyCreatedRecipeFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.add_food_frame_layout, myCreatedRecipeFragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the launch intent carries meal_saved as true, the My Meals tab fragment is shown
        // each time the activity resumes.
        if (getIntent().getBooleanExtra("meal_saved", false)) {
            navigateToMyMealFragment();
        }
    }

    /**
     * Shows the search-tips dialog, whose OK button only dismisses it.
     */
    private void raiseAlertForBetterSearch() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertLayout = LayoutInflater.from(this).inflate(R.layout.search_for_better_result, null);
        Button okButton = alertLayout.findViewById(R.id.ok_btn);
        builder.setView(alertLayout);
        AlertDialog alertDialog = builder.create();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Sets up the primary list with its own layout manager. It also adds the next-link scroll
     * listener and the nested scroll listener, so both can trigger searchMoreFood and both respect
     * mIsLoading.
     */
    public void setUpRecyclerView(RecyclerView mRecyclerView, Context context) {
        mRecyclerView.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        // The empty onDraw paints no divider line, while the decoration still reserves its spacing
        // between items.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.addOnScrollListener(recyclerViewOnScrollListener);

        handleNestedScrollView();
    }

    /**
     * Sets up the second list's layout manager and decoration only. onCreate attaches that list's
     * paging scroll listener separately.
     */
    public void setUpRecyclerViewFatSecret(RecyclerView mRecyclerView, Context context) {
        mRecyclerView.setHasFixedSize(false);
        layoutManagerFatSecret = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManagerFatSecret);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Infinite scroll for the primary list. Only downward scrolls (dy > 0) are checked.
     */
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            System.out.println("dy value " + dy + " dx value " + dx);
            if (dy > 0) //check for scroll down
            {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                // Fires when the last item is in view. For example, 8 visible items starting at
                // position 32 out of 40 gives 40 >= 40, so the next page is requested.
                if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                    if (!mIsLoading) {
                        if (mSearchedFood != null) {
                            if (mSearchedFood.getLinks() != null) {
                                // Requests a page only when the last response has a next link with
                                // an href. mIsLoading is set first so that further scroll events
                                // do not repeat the call.
                                if (mSearchedFood.getLinks().getNext() != null && mSearchedFood.getLinks().getNext().getHref() != null) {
                                    System.out.println("Load More Items");
                                    mIsLoading = true;
                                    mSearchFoodPresenter.searchMoreFood(mSearchedFood.getLinks().getNext().getHref());
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    private TextView mPlaceHolderTextView;

    @Override
    public void itemClicked(View view, int position, ImageView imageView) {

        // The calorie value is cast to int, which truncates it. For example, 52.9 becomes 52, and
        // that is passed as calorie_per_hundred_grams.
        int calories = (int) mHintsList.get(position).getFood().getNutrients().getENERCKCAL();

        Bundle bundle = new Bundle();
        HintsNew hintsNew = new HintsNew();
        com.jalrorex.healthydiet.model.search_new.Food searchedFoodItem = mHintsList.get(position).getFood();
        // Converts the search model into FoodNew by a Gson round trip, so fields carry over only
        // where their JSON names match.
        String foodJson = new Gson().toJson(searchedFoodItem);
        hintsNew.setFood(new Gson().fromJson(foodJson, FoodNew.class));
        // The item must have at least one measure, because the first measure's label is read for
        // MEASURE and an empty list throws IndexOutOfBoundsException.
        List<Measures> measure = setMeasures(mHintsList.get(position));
        hintsNew.setMeasures(measure);
        bundle.putSerializable("hints", hintsNew);
        bundle.putBoolean("food_from_saved", false);
        bundle.putString("MEASURE", measure.get(0).label);
        bundle.putString("food_name", mHintsList.get(position).getFood().getLabel());
        bundle.putString("tag", getIntent().getStringExtra("tag"));
        bundle.putInt("calorie_per_hundred_grams", calories);
        bundle.putSerializable("food_detail", null);
        bundle.putSerializable("custom_food", null);

        Intent intent = getIntent();

        // The screen is chosen in priority order: the is_meal extra opens the add-to-meal screen,
        // then a selected_day extra opens the diet detail screen, and otherwise the add-food
        // detail screen opens, marked is_from_search.
        if (getIntent().getBooleanExtra("is_meal", false)) {
            intent.setClass(getApplicationContext(), AddFoodToMealActivity.class);
        } else if (getIntent().getStringExtra("selected_day") != null) {
            intent.setClass(getApplicationContext(), FoodDetailForDietActivity.class);
        } else {
            intent.setClass(getApplicationContext(), FoodDetailForAddFoodActivity.class);
            intent.putExtra("is_from_search", true);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        startActivity(intent);

        FireBaseAnalyticsHandler.logEvent("food_searched_item_clicked", mHintsList.get(position).getFood().getLabel());
    }

    /**
     * Sets the view's top margin to dp_100 and fades it to full alpha over 100 ms, then animates
     * the margin to 300 pixels over 100 ms. The int animator's start value is read before the
     * margin is changed, so the animation starts from the margin the view had on entry.
     */
    private void animateLayoutTransform(final View view) {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        mAnimator = ValueAnimator.ofInt(params.topMargin, 300);
        mAnimator.setRepeatCount(0);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(100);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                params.topMargin = (Integer) valueAnimator.getAnimatedValue();
                view.requestLayout();
            }
        });

        view.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_100);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "alpha", 1);
        animator1.setDuration(100);
        mPulseAnimatorSet.play(animator1).before(mAnimator);
        mPulseAnimatorSet.start();

    }

    /**
     * Gives child fragments the Dagger injector supplied by field injection.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return mDispatchingAndroidInjector;
    }

    /**
     * Handles a page of primary results, whether from a new query or from a next-link request. It
     * hides the progress UI and the tab fragments, and stores the response so its next link drives
     * pagination.
     */
    @Override
    public void searchedData(SearchNewResponse searchedFood) {
        mProgressBarCenter.setVisibility(View.GONE);
        mProgressDialogHandler.dismissDialog();
        mSearchedFood = searchedFood;
        mFrameLayout.setVisibility(View.GONE);
        // Appends rather than replaces, so next-link pages accumulate until the debounced search
        // clears the list.
        mHintsList.addAll(searchedFood.getHints());
        // Clearing mIsLoading here re-enables the infinite-scroll handlers. A failed search or a
        // new query also clears it.
        mIsLoading = false;

        // When results exist, the cannot-find row and the results label are shown and the
        // placeholders and load-more button are hidden. Otherwise the not-found text is set and,
        // outside meal mode, quick add is offered.
        if (mHintsList.size() > 0) {
            mCantFindFoodLayout.setVisibility(View.VISIBLE);
            mSearchedFoodLabel.setVisibility(View.VISIBLE);
            if (!isEdamamFirstAttempt) {
                Bundle bundle = new Bundle();
                bundle.putString("food_name", mSearchFood.getText().toString());
                String country = getResources().getConfiguration().locale.getDisplayCountry();
                bundle.putString("country", country);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("food_name", mSearchFood.getText().toString());
                String country = getResources().getConfiguration().locale.getDisplayCountry();
                bundle.putString("country", country);
            }

            if (isRetyClicked) {
                Bundle bundle = new Bundle();
                bundle.putString("food_name", mSearchFood.getText().toString());
                String country = getResources().getConfiguration().locale.getDisplayCountry();
                bundle.putString("country", country);
            }

            if (mHintsList.size() < 10) {
                Bundle bundle = new Bundle();
                bundle.putString("food_name", mSearchFood.getText().toString());
                String country = getResources().getConfiguration().locale.getDisplayCountry();
                bundle.putString("country", country);
                bundle.putString("size", String.valueOf(mHintsList.size()));
            }

            mLoadMore.setVisibility(View.GONE);
            mPlaceHolderLayout.setVisibility(View.GONE);
            mPlaceHolderFirstTime.setVisibility(View.GONE);
        } else {
            mSearchedFoodLabel.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putString("food_name", mSearchFood.getText().toString());
            String country = getResources().getConfiguration().locale.getDisplayCountry();
            bundle.putString("country", country);
            mLoadMore.setVisibility(View.GONE);
            mPlaceHolderLayout.setVisibility(View.GONE);
            if (!isMeal) {
                findViewById(R.id.quick_add).setVisibility(View.VISIBLE);
                findViewById(R.id.or_label).setVisibility(View.VISIBLE);
            }
            mPlaceHolderTextView.setText("Food not found please create food.\n Please make sure all words spelled correctly.");
        }

        if (mSearchedFood != null) {
            if (mSearchedFood.getLinks() == null) {
                mLoadMore.setVisibility(View.GONE);
            }
        }

        // An empty list after appending means this query found nothing in the primary search. The
        // page-numbered search then runs for the same text and the second list takes the primary
        // list's place. Otherwise the primary adapter is refreshed.
        if (mHintsList.size() == 0) {
            searchWithFatSecretApi(mSearchFood.getText().toString());
            mFatSecretRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            updateAdapter();
        }
    }

    /**
     * Keeps hints with non-empty labels according to mFilterBrandedFoods, then removes duplicates.
     * When the flag is set, it keeps branded items and items in the generic meals, generic foods,
     * fast foods or packaged foods categories. When it is clear, it keeps unbranded items and
     * items in the generic meals, generic foods or fast foods categories. getCategory must be
     * non-null whenever the brand test does not already decide.
     */
    private List<HintsItem> getAllgenericMealsFoods(SearchNewResponse searchedFood) {
        List<HintsItem> mHintsList = new ArrayList<>();
        for (int i = 0; i < searchedFood.getHints().size(); i++) {
            HintsItem hintsNew = searchedFood.getHints().get(i);

            if (!hintsNew.getFood().getLabel().equals("")) {
                if (mFilterBrandedFoods) {
                    if (hintsNew.getFood().getBrand() != null || hintsNew.getFood().getCategory().equals("Generic meals")
                            || hintsNew.getFood().getCategory().equals("Generic foods") ||
                            hintsNew.getFood().getCategory().equals("Fast foods") || hintsNew.getFood().getCategory().equals("Packaged foods")) {
                        mHintsList.add(hintsNew);
                    }
                } else {
                    if (hintsNew.getFood().getBrand() == null || hintsNew.getFood().getCategory().equals("Generic meals")
                            || hintsNew.getFood().getCategory().equals("Generic foods") ||
                            hintsNew.getFood().getCategory().equals("Fast foods")) {
                        mHintsList.add(hintsNew);
                    }
                }
            }
        }

        return removeDuplicates(mHintsList);
    }

    /**
     * Deduplicates by lowercase label and brand, keeping the first occurrence. Worked example:
     * unbranded "Apple" is kept, and a later unbranded "apple" is dropped unless its category
     * label is "meal". "Apple" from brand X is then kept because X is new, and a second "Apple"
     * from X is dropped. Brands are compared case-sensitively.
     */
    private List<HintsItem> removeDuplicates(List<HintsItem> hintsNewList) {
        List<HintsItem> mainResultList = new ArrayList<>();
        List<String> labelStringList = new ArrayList<>();
        List<String> brandList = new ArrayList<>();
        for (int i = 0; i < hintsNewList.size(); i++) {
            if (hintsNewList.get(i).getFood().getBrand() == null) {
                if (!labelStringList.contains(hintsNewList.get(i).getFood().getLabel().toLowerCase()) || hintsNewList.get(i).getFood().getCategoryLabel().toLowerCase().equals("meal")) {
                    mainResultList.add(hintsNewList.get(i));
                    labelStringList.add(hintsNewList.get(i).getFood().getLabel().toLowerCase());
                }
            } else {
                if (labelStringList.contains(hintsNewList.get(i).getFood().getLabel().toLowerCase())) {
                    if (!brandList.contains(hintsNewList.get(i).getFood().getBrand())) {
                        mainResultList.add(hintsNewList.get(i));
                        labelStringList.add(hintsNewList.get(i).getFood().getLabel().toLowerCase());
                        brandList.add(hintsNewList.get(i).getFood().getBrand());
                    }
                } else {
                    mainResultList.add(hintsNewList.get(i));
                    labelStringList.add(hintsNewList.get(i).getFood().getLabel().toLowerCase());
                    brandList.add(hintsNewList.get(i).getFood().getBrand());
                }

            }
        }
        return mainResultList;
    }

    @Override
    public void searchFailed(String message, boolean isUpc) {
        // The guard is cleared first so the scroll handlers can retry after any failure.
        mIsLoading = false;
        // The "auto" message hides both lists and goes no further. Any other failure dismisses the
        // dialog, and only the network message is shown as a toast.
        if (message != null && message.equals("auto")) {
            mFatSecretRecyclerView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            if (message != null) {
                if (message.equals("Please check your network connection")) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
            }
            mProgressDialogHandler.dismissDialog();
            // A failed barcode search falls back to a product lookup URL built from ApiConstants,
            // the stored upc and ".json". A failed text search is retried once through the
            // presenter.
            if (isUpc) {
                String url = ApiConstants.OPEN_FOOD_FACTS_URL + upc + ".json";
                mProgressDialogHandler.showProgressDialog(SearchFoodForNonUsaActivity.this);
                mSearchFoodPresenter.searchFoodUsingUPC(url, upc);
            } else {
                if (!isEdamamFirstAttempt) {
                    mSearchFoodPresenter.searchFood(mSearchFood.getText().toString(), false);
                    isEdamamFirstAttempt = true;
                }
            }
        }
    }

    @Override
    public void searchedAutoData(List<String> searchedFood) {
        // New suggestions are inserted one by one at the front of the merged list, so they end up
        // in reverse order. For example, ["a", "b"] puts "b" before "a".
        mEdamamSuggesstionList.addAll(searchedFood);
        for (int i = 0; i < searchedFood.size(); i++) {
            mCommanSuggesstionList.add(0, searchedFood.get(i));
        }

        // Deduplicates through a HashSet, which drops the incoming order. Each remaining
        // suggestion is then labelled with its source in suggesstionHashMap.
        if (mEdamamSuggesstionList.size() > 0) {
            HashSet<String> hashSet = new HashSet<>();
            hashSet.addAll(mEdamamSuggesstionList);
            mEdamamSuggesstionList.clear();
            mEdamamSuggesstionList.addAll(hashSet);

            for (int i = 0; i < mEdamamSuggesstionList.size(); i++) {
                suggesstionHashMap.put(mEdamamSuggesstionList.get(i), "Edamam");
            }

        }

        mProgressDialogHandler.dismissDialog();
        mProgressBarCenter.setVisibility(View.GONE);
        // When suggestions exist, the placeholders and tab fragments are hidden and the merged
        // list is trimmed. With 14 entries it keeps the first 12, while 13 stays untouched. With
        // no suggestions at all, the full search runs instead.
        if (mEdamamSuggesstionList.size() > 0) {
            mPlaceHolderLayout.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.GONE);
            mPlaceHolderFirstTime.setVisibility(View.GONE);
            if (mCommanSuggesstionList.size() > 13) {
                mCommanSuggesstionList = mCommanSuggesstionList.subList(0, 12);
            }
        } else
            mSearchFoodPresenter.searchFood(mSearchFood.getText().toString(), false);
    }

    @Override
    public void barCodeScannedFood(ScanBarCodeResponse body) {
        // A barcode lookup result goes straight to addFood, which builds a custom food from it.
        mProgressDialogHandler.dismissDialog();
        createCustomFood(body);
    }

    private void createCustomFood(ScanBarCodeResponse scanBarCodeResponse) {
        addFood(scanBarCodeResponse);
    }

    @Override
    public void searchFailedUsingUpc(String message) {

        // The message must be non-null, because equals is called on it. "auto" repeats the search
        // for the current search-box text, and anything else shows the placeholder and a snackbar
        // offering to create the food.
        if (message.equals("auto")) {
            mSearchFoodPresenter.searchFood(mSearchFood.getText().toString(), false);
        } else {
            mProgressDialogHandler.dismissDialog();
            mPlaceHolderLayout.setVisibility(View.VISIBLE);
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
    }

    /**
     * Opens the new custom food's detail screen through the reused launch intent: the counter
     * screen when selected_day is present, otherwise the custom food screen. The food is marked
     * food_from_saved.
     */
    @Override
    public void customFoodAdded(CustomFood body) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("hints", null);
        bundle.putBoolean("food_from_saved", true);
        bundle.putString("food_name", body.getCustomfood());
        bundle.putSerializable("custom_food", body);

        Intent intent = getIntent();
        if ((intent.getStringExtra("selected_day") != null)) {
            intent.setClass(SearchFoodForNonUsaActivity.this, FoodDetailForCounterActivity.class);
        } else {
            intent.setClass(SearchFoodForNonUsaActivity.this, FoodDetailCustomFoodActivity.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void foodResponseV2(FatSecretV2Response body) {

    }

    @Override
    public void foodResponse(FoodsSearchResponse body) {
        // The progress bar and the paging guard are reset before parsing, so a later scroll can
        // request the next page even if this response fails to parse.
        mProgressBarCenter.setVisibility(View.GONE);
        mIsFatSecretLoading = false;
        try {
            if (body.getFoods().getFood() != null) {
                // The filtering runs on the io scheduler and the result is delivered on the main
                // thread, where the views are touched. The kept items are appended to the
                // adapter's backing list there, and the adapter is refreshed with
                // notifyDataSetChanged.
                Single.fromCallable(new Callable<List<FoodItem>>() {
                    @Override
                    public List<FoodItem> call() throws Exception {
                        return removeCorruptFoood(body);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<List<FoodItem>>() {
                    @Override
                    public void call(List<FoodItem> foodItems) {
                        mFrameLayout.setVisibility(View.GONE);
                        // getTotalResults is a string and must hold an integer. A non-numeric
                        // value throws NumberFormatException inside the subscriber.
                        totalResultFound = Integer.parseInt(body.getFoods().getTotalResults());
                        // Paging continues only when this page kept 20 to 149 items and that count
                        // is below the reported total. For example, 20 kept out of 45 enables
                        // paging, while 20 kept out of 20, or 15 kept, disables it.
                        if (foodItems.size() >= 20 && foodItems.size() < totalResultFound && foodItems.size() < 150) {
                            mIsPaginationEnabled = true;
                        } else {
                            mIsPaginationEnabled = false;
                        }
                        mCantFindFoodLayout.setVisibility(View.VISIBLE);
                        mSearchedFoodLabel.setVisibility(View.VISIBLE);
                        mFoodItemList.addAll(foodItems);
                        searchedFoodNewAdapter.notifyDataSetChanged();
                        // A page whose items were all filtered out shows the placeholder, although
                        // earlier pages may still be listed.
                        if (foodItems.size() == 0) {
                            mPlaceHolderLayout.setVisibility(View.VISIBLE);
                        } else {
                            mPlaceHolderLayout.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                // A response with no food array shows the not-found state only when no earlier
                // page filled the second list. It switches back to the primary list for that
                // message.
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
        } catch (JsonSyntaxException jss) {
            // A JSON syntax error from the check above runs the same filtering pipeline again.
            // removeCorruptFoood catches its own exceptions and returns whatever items it kept.
            Single.fromCallable(new Callable<List<FoodItem>>() {
                @Override
                public List<FoodItem> call() throws Exception {
                    return removeCorruptFoood(body);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<List<FoodItem>>() {
                @Override
                public void call(List<FoodItem> foodItems) {
                    mFrameLayout.setVisibility(View.GONE);
                    totalResultFound = Integer.parseInt(body.getFoods().getTotalResults());
                    if (foodItems.size() >= 20 && foodItems.size() < totalResultFound && foodItems.size() < 150) {
                        mIsPaginationEnabled = true;
                    } else {
                        mIsPaginationEnabled = false;
                    }
                    mCantFindFoodLayout.setVisibility(View.VISIBLE);
                    mSearchedFoodLabel.setVisibility(View.VISIBLE);
                    mFoodItemList.addAll(foodItems);
                    searchedFoodNewAdapter.notifyDataSetChanged();
                    if (foodItems.size() == 0) {
                        mPlaceHolderLayout.setVisibility(View.VISIBLE);
                    } else {
                        mPlaceHolderLayout.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    @Override
    public void fatSecretFoodResponse(FatSecretUPCResponse body) {

    }

    @Override
    public void fatSecretFailedAtAPILevel() {
        // Releases the paging guard so the second list's scroll listener can request again.
        mIsFatSecretLoading = false;
    }

    @Override
    public void searchedDataBarCode(SearchNewResponse searchedFood) {

    }

    @Override
    public void fatSecretApiFailed() {
        // Releases the paging guard and switches the display back from the second list to the
        // primary list.
        mIsFatSecretLoading = false;
        mRecyclerView.setVisibility(View.VISIBLE);
        mFatSecretRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void fatSecretSuggesstions(SuggestionResponse body, String searchedTerm) {
        // With no usable suggestions, the second list is shown. Otherwise each suggestion is
        // inserted at the front of the merged list, in reverse order, and labelled with its
        // source, and the list is cut to 12 once it passes 13 entries.
        if (body == null || body.getSuggestions() == null || body.getSuggestions().getSuggestion() == null || body.getSuggestions().getSuggestion().size() <= 0) {
            mFatSecretRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            List<String> fatSecretSuugestionList = body.getSuggestions().getSuggestion();
            for (int i = 0; i < fatSecretSuugestionList.size(); i++) {
                mCommanSuggesstionList.add(0, fatSecretSuugestionList.get(i));
                suggesstionHashMap.put(fatSecretSuugestionList.get(i), "FatSecret");
            }

            if (mCommanSuggesstionList.size() > 13) {
                mCommanSuggesstionList = mCommanSuggesstionList.subList(0, 12);
            }
        }
    }

    @Override
    public void fatSecretAutoCompleteFailed() {
        // A failed autocomplete call switches the display to the second list.
        mFatSecretRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void unableToResolveHost() {

        Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_LONG).show();
    }

    /**
     * Debounces the search box. Every text change cancels the pending search, and afterTextChanged
     * schedules a new one, so typing "rice" quickly sends a single search 1200 ms after the last
     * key.
     */
    class TextWatcherHandler implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs before afterTextChanged for each edit, so a search scheduled for shorter or
            // older text never fires.
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only three or more characters schedule a search. Shorter text clears the suggestion
            // lists, and an empty box shows the tab fragments again.
            if (editable.length() >= 3) {
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Resets all per-query state before searching: both result lists and
                        // adapters, the page index and both loading guards. Without this, pages
                        // from the previous query would stay in the lists.
                        mProgressBarCenter.setVisibility(View.VISIBLE);
                        isRetyClicked = false;
                        mHintsList.clear();
                        updateAdapter();
                        mPageIndex = 0;
                        mIsLoading = false;
                        mIsFatSecretLoading = false;
                        mFoodItemList.clear();
                        searchedFoodNewAdapter.notifyDataSetChanged();
                        mFatSecretRecyclerView.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // Checked when the debounced search runs, not at the keystroke. Offline, a
                        // toast is shown and no search is sent.
                        if (NetworkHelper.isOnline(SearchFoodForNonUsaActivity.this)) {

                            if (mSearchFood.getText().toString().length() > 4) {
                                Bundle bundle = new Bundle();
                                bundle.putString("query", mSearchFood.getText().toString());
                            }

                            mSearchedTerm = mSearchFood.getText().toString();

                            // The same term is searched in the filter fragment's local data and
                            // through the presenter. The presenter answers through searchedData or
                            // searchFailed.
                            mFilterMyFoodAndMealFragment.seearchInLocalDB(mSearchedTerm);

                            mCantFindFoodLayout.setVisibility(View.GONE);
                            FireBaseAnalyticsHandler.logEvent("food_searched", mSearchFood.getText().toString().toLowerCase());
                            mSearchFoodPresenter.searchFood(mSearchFood.getText().toString(), false);
                        } else {
                            Toast.makeText(SearchFoodForNonUsaActivity.this, getString(R.string.no_internet_connect), Toast.LENGTH_LONG).show();
                        }
                    }
                };

                // Debounce: search only after typing pauses
                mHandler.postDelayed(mRunnable, 1200);

            } else {
                mEdamamSuggesstionList.clear();
                mCommanSuggesstionList.clear();

                if (mSearchFood.getText().toString().equals("")) {
                    mFrameLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Filters one page of search results. It keeps only items whose description has a "|" and
     * whose first part has both a "-" and a ":" after its last "-". For example, "Per 100g - Calories:
     * 52kcal | Fat: 0.17g" gives "Per 100g - Calories: 52kcal " before the "|", then " Calories:
     * 52kcal " after the "-", which splits on ":" into two parts, so the item is kept. Runs on the
     * io scheduler from foodResponse.
     */
    private List<FoodItem> removeCorruptFoood(FoodsSearchResponse body) {
        List<FoodItem> finalFoodItemList = new ArrayList<>();
        try {
            // A Gson round trip copies the page's food list into new FoodItem objects. The
            // filtering below reads those copies.
            String json = new Gson().toJson(body.getFoods().getFood());
            Type listType = new TypeToken<List<FoodItem>>() {
            }.getType();
            List<FoodItem> dirtyFoodItemList = new Gson().fromJson(json, listType);

            // Keep only items whose description has a "Per <portion> - Calories: ..." header
            for (int i = 0; i < dirtyFoodItemList.size(); i++) {
                FoodItem foodItem = dirtyFoodItemList.get(i);
                if (foodItem != null) {
                    String foodDiscription = foodItem.getFoodDescription();
                    if (foodDiscription != null) {
                        if (foodDiscription.contains("|")) {
                            // The pipe is escaped because split takes a regular expression, in
                            // which an unescaped "|" means alternation.
                            String[] foodStringListBody = foodDiscription.split("\\|");
                            if (foodStringListBody != null && foodStringListBody.length > 0) {
                                if (foodStringListBody[0] != null) {
                                    if (foodStringListBody[0].contains("-")) {
                                        String[] splitValue = foodStringListBody[0].split("-");
                                        if (splitValue != null && splitValue.length > 1) {
                                            String headerString = splitValue[splitValue.length - 1];
                                            if (headerString.split(":").length > 1) {
                                                finalFoodItemList.add(foodItem);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The caller appends the kept items to mFoodItemList on the main thread, so pages pile
            // up until the text watcher clears the list. If an exception escapes the loop, the
            // items kept so far are still returned.
        } catch (Exception exc) {
            // The error is only printed, and the items kept before it are returned.
            exc.printStackTrace();
        }
        return finalFoodItemList;
    }

    /**
     * Creates the primary adapter on first use around mHintsList and registers this activity as
     * its click listener. On later calls it only makes the list visible and refreshes it.
     */
    private void updateAdapter() {
        if (searchedFoodRecyclerViewAdapter == null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            searchedFoodRecyclerViewAdapter = new SearchedFoodRecyclerViewAdapter(this, mHintsList);
            searchedFoodRecyclerViewAdapter.setClickListener(this);
            mRecyclerView.setAdapter(searchedFoodRecyclerViewAdapter);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            searchedFoodRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The last primary response. Its next link is what the load-more button and both scroll
     * handlers request.
     */
    private SearchNewResponse mSearchedFood;

    /**
     * Infinite scroll for the case where the primary list sits inside the nested scroll view and
     * its own scroll events do not fire.
     */
    private void handleNestedScrollView() {
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (v.getChildAt(v.getChildCount() - 1) != null) {
                // Triggers when scrolling down reaches the bottom. For example, with content 2000
                // px tall in a 1200 px view, any downward scrollY of 800 or more triggers a
                // request.
                if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) && scrollY > oldScrollY) {
                    //code to fetch more data for endless scrolling
                    if (!mIsLoading) {
                        if (mSearchedFood != null) {
                            if (mSearchedFood.getLinks() != null) {
                                if (mSearchedFood.getLinks().getNext() != null && mSearchedFood.getLinks().getNext().getHref() != null) {
                                    System.out.println("Load More Items");
                                    mIsLoading = true;
                                    // The toast is posted to the UI thread before the next-link
                                    // request is sent.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getApplicationContext(), "Loading more data, Please wait...", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    mSearchFoodPresenter.searchMoreFood(mSearchedFood.getLinks().getNext().getHref());
                                }
                            }
                        }
                    }
                }

            }

        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so views inflated in this activity pass through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Handles a scan result only for ACTIVITY_INTENT_CODE with RESULT_OK. The barcode is
        // searched with isUpc set to true, so a failure follows the lookup fallback in
        // searchFailed.
        if (resultCode == RESULT_OK) {
            if (requestCode == ACTIVITY_INTENT_CODE) {
                mProgressDialogHandler.showProgressDialog(this);
                upc = intent.getStringExtra("upc_code");
                mSearchFoodPresenter.searchFood(upc, true);
                mIsBrandChecked = true;
            }

        }

    }

    /**
     * Builds a CustomFood from a barcode lookup and passes it to the presenter, whose
     * customFoodAdded callback opens its detail screen.
     */
    private void addFood(ScanBarCodeResponse scanBarCodeResponse) {
        String name = scanBarCodeResponse.getProduct().getProductName();
        String kcal;
        String fat;
        String protien;
        String carb;
        String unit;
        String saturatedfat;
        String number;
        String sugars;
        String sodium;
        int N;
        // An empty product name falls back to the brands field, while a null name is kept and then
        // fails the required-fields check.
        if (name != null && name.isEmpty()) {
            name = scanBarCodeResponse.getProduct().getBrands();
        }

        // A per-serving energy of exactly 0.0 selects the per-100 g values with unit "Gram" and
        // divisor 100. Any other value selects the per-serving values with divisor 1.
        if (scanBarCodeResponse.getProduct().getNutriments().getEnergyKcalServing() == 0.0) {
            // The energy unit is compared in lower case, so "kJ" and "KJ" both match "kj". Any
            // other unit leaves kcal empty, which fails the required-fields check.
            if (scanBarCodeResponse.getProduct().getNutriments().getEnergyUnit().toLowerCase().equals("kcal")) {
                kcal = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getEnergyKclPer100G());
            } else if (scanBarCodeResponse.getProduct().getNutriments().getEnergyUnit().toLowerCase().equals("kj")) {
                // Converts kilojoules by dividing by 4.182. For example, 418.2 kJ gives 100.0.
                double kj2Kcal = scanBarCodeResponse.getProduct().getNutriments().getEnergyKJ100g() / 4.182;
                kcal = String.valueOf(kj2Kcal);
            } else {
                kcal = "";
            }

            fat = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getFat100g());
            protien = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getProtein100g());
            carb = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getCarbPer100Gram());
            saturatedfat = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getSaturatedFat100G());
            sugars = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getSugar100g());
            sodium = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getSodium100G());
            unit = "Gram";
            number = "100";
            N = 100;
        } else {
            // The unit text keeps the product's own serving size inside the parentheses.
            unit = "Serving (" + scanBarCodeResponse.getProduct().getServingSize() + ")";
            if (scanBarCodeResponse.getProduct().getNutriments().getEnergyUnit().toLowerCase().equals("kcal")) {
                kcal = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getEnergyKcalServing());
            } else if (scanBarCodeResponse.getProduct().getNutriments().getEnergyUnit().toLowerCase().equals("kj")) {
                double kj2Kcal = scanBarCodeResponse.getProduct().getNutriments().getEnergyKJServing() / 4.182;
                kcal = String.valueOf(kj2Kcal);
            } else {
                kcal = "";
            }
            fat = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getFatServing());
            protien = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getProteinsServing());
            carb = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getCarbohydratesServing());
            saturatedfat = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getSaturatedFatServing());
            sugars = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getSugarsServing());
            sodium = String.valueOf(scanBarCodeResponse.getProduct().getNutriments().getSodiumServing());
            number = "1";
            N = 1;
        }

        // Every required value must be non-empty. Otherwise only the "Please fill all fields"
        // snackbar is shown and nothing is saved.
        if (name != null &&
                !name.equals("") &&
                !kcal.equals("") &&
                !fat.equals("") &&
                !protien.equals("") &&
                !carb.equals("") &&
                unit != null && !unit.equals("") &&
                !number.equals("")) {

            // Only the per-100 g path, where number is "100", takes this branch. It scales the
            // values to one gram.
            if (Float.parseFloat(number) != 1) {
                float numbers = Float.parseFloat(number);
                float carbs = Float.parseFloat(StringCons.getValueInFormat(carb));
                float fats = Float.parseFloat(StringCons.getValueInFormat(fat));
                float proteins = Float.parseFloat(StringCons.getValueInFormat(protien));
                float kcals = Float.parseFloat(StringCons.getValueInFormat(kcal));

                // Worked example: 250 kcal and 12 g fat per 100 g become 2.5 kcal and 0.12 g. The
                // constructor receives (int) 2.5 = 2, while kclInString keeps "2.5".
                kcals /= numbers;
                fats /= numbers;
                proteins /= numbers;
                carbs /= numbers;

                CustomFood customFood = new CustomFood(name, (int) kcals, unit, String.valueOf(fats), String.valueOf(proteins), String.valueOf(carbs));

                customFood.setImage(scanBarCodeResponse.getProduct().getImageUrl());

                // Each optional nutrient is divided by the same 100 when present. An empty string
                // is stored otherwise.
                if (!saturatedfat.isEmpty()) {
                    customFood.setSaturatedfat(String.valueOf(Float.parseFloat(StringCons.getValueInFormat(saturatedfat)) / numbers));
                } else {
                    customFood.setSaturatedfat("");
                }


                String monosaturatedfat = "";
                if (!monosaturatedfat.isEmpty()) {
                    customFood.setMonosaturatedfat(String.valueOf(Float.parseFloat(StringCons.getValueInFormat(monosaturatedfat)) / numbers));
                } else {
                    customFood.setMonosaturatedfat("");
                }


                if (!sugars.isEmpty()) {
                    customFood.setSugars(String.valueOf(Float.parseFloat(StringCons.getValueInFormat(sugars)) / numbers));
                } else {
                    customFood.setSugars("");
                }

                String fiber = "";
                if (!fiber.isEmpty()) {
                    customFood.setFibers(String.valueOf(Float.parseFloat(StringCons.getValueInFormat(fiber)) / numbers));
                } else {
                    customFood.setFibers("");
                }

                if (!sodium.isEmpty()) {
                    customFood.setSodium(String.valueOf(Float.parseFloat(StringCons.getValueInFormat(sodium)) / numbers));
                } else {
                    customFood.setSodium("");
                }

                String calcium = "";
                if (!calcium.isEmpty()) {
                    customFood.setCalcium(String.valueOf(Float.parseFloat(StringCons.getValueInFormat(calcium)) / numbers));
                } else {
                    customFood.setCalcium("");
                }

                String iron = "";
                if (!iron.isEmpty()) {
                    customFood.setIron(String.valueOf(Float.parseFloat(StringCons.getValueInFormat(iron)) / numbers));
                } else {
                    customFood.setIron("");
                }

                // Keeps the unrounded per-gram calories as text next to the truncated int given to
                // the constructor.
                customFood.kclInString = String.valueOf(kcals);
                customFood.numbers = number;
                mSearchFoodPresenter.addCustomFood(customFood);

            } else {
                float carbs = Float.parseFloat(StringCons.getValueInFormat(carb));
                float fats = Float.parseFloat(StringCons.getValueInFormat(fat));
                float proteins = Float.parseFloat(StringCons.getValueInFormat(protien));
                // On the per-serving path, calories are parsed straight from kcal without
                // StringCons formatting and truncated. For example, 95.6 becomes 95.
                int kcals = (int) Float.parseFloat(kcal);

                CustomFood customFood = new CustomFood(name, kcals, unit, String.valueOf(fats), String.valueOf(proteins), String.valueOf(carbs));
                customFood.setImage(scanBarCodeResponse.getProduct().getImageUrl());

                if (!saturatedfat.isEmpty()) {
                    // N is 1 here, so each optional nutrient is stored at its per-serving value.
                    customFood.setSaturatedfat(String.valueOf(Float.parseFloat(StringCons.getValueInFormat(saturatedfat)) / N));
                } else {
                    customFood.setSaturatedfat("");
                }


                String monosaturatedfat = "";
                if (!monosaturatedfat.isEmpty()) {
                    customFood.setMonosaturatedfat(String.valueOf(Float.parseFloat(StringCons.getValueInFormat(monosaturatedfat)) / N));
                } else {
                    customFood.setMonosaturatedfat("");
                }


                if (!sugars.isEmpty()) {
                    customFood.setSugars(String.valueOf(Float.parseFloat(StringCons.getValueInFormat(sugars)) / N));
                } else {
                    customFood.setSugars("");
                }

                String fiber = "";
                if (!fiber.isEmpty()) {
                    customFood.setFibers(String.valueOf(Float.parseFloat(StringCons.getValueInFormat(fiber)) / N));
                } else {
                    customFood.setFibers("");
                }

                if (!sodium.isEmpty()) {
                    customFood.setSodium(String.valueOf(Float.parseFloat(StringCons.getValueInFormat(sodium)) / N));
                } else {
                    customFood.setSodium("");
                }

                String calcium = "";
                if (!calcium.isEmpty()) {
                    customFood.setCalcium(String.valueOf(Float.parseFloat(StringCons.getValueInFormat(calcium)) / N));
                } else {
                    customFood.setCalcium("");
                }

                String iron = "";
                if (!iron.isEmpty()) {
                    customFood.setIron(String.valueOf(Float.parseFloat(StringCons.getValueInFormat(iron)) / N));
                } else {
                    customFood.setIron("");
                }
                customFood.numbers = number;
                mSearchFoodPresenter.addCustomFood(customFood);
            }
        } else {
            mSnackBarHandler.raiseSnackBar("Please fill all fields", "OK");
        }
    }


    /**
     * Copies each search measure's label, uri and qualifier lists into the Measures model, keeping
     * their order. Measures without qualified entries keep no qualifier list.
     */
    private List<Measures> setMeasures(HintsItem hints) {
        List<Measures> listOfMeasures = new ArrayList<>();
        for (int j = 0; j < hints.getMeasures().size(); j++) {
            Measures measure = new Measures();
            MeasuresItem measuresItem = hints.getMeasures().get(j);
            measure.setLabel(measuresItem.getLabel());
            measure.setUri(measuresItem.getUri());
            if (measuresItem.getQualified() != null) {

                List<List<QualifierItem>> list = new ArrayList<>();

                for (int k = 0; k < measuresItem.getQualified().size(); k++) {
                    QualifiedItem qualifiedItem = measuresItem.getQualified().get(k);
                    list.add(qualifiedItem.getQualifiers());
                }
                measure.setQualified(list);
            }
            listOfMeasures.add(measure);
        }
        return listOfMeasures;
    }


    /**
     * Shows the suggest_custom_food dialog. Its R.id.no button submits a non-empty name through
     * suggestActivity and closes the dialog, while empty input leaves it open with a toast.
     */
    private void raiseDialogForDeleteDietPlan() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.suggest_custom_food, null);
        final EditText nutritionGoalId = alertLayout.findViewById(R.id.suggest_activity_edittext);
        Button cancelNutritionGoalBtn = alertLayout.findViewById(R.id.no);
        builder.setView(alertLayout);
        AlertDialog alertDialog = builder.create();
        cancelNutritionGoalBtn.setOnClickListener(v -> {
            if (!nutritionGoalId.getText().toString().equals("")) {
                suggestActivity(nutritionGoalId.getText().toString());
                alertDialog.dismiss();
            } else {
                Toast.makeText(getApplicationContext(), "Please enter food name", Toast.LENGTH_LONG).show();
            }
        });
        alertDialog.show();
    }

    /**
     * Adds a document with a single food_name field to the suggest_food_db Firestore collection.
     * The listeners show a toast on success or record a Crashlytics error on failure.
     */
    private void suggestActivity(String foodName) {

        FirebaseFirestore db = FirebaseFirestore.getInstance();

        Map<String, Object> suggestFood = new HashMap<>();
        suggestFood.put("food_name", foodName);

        db.collection("suggest_food_db")
                .add(suggestFood)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        Toast.makeText(getApplicationContext(), "Your request has been submitted", Toast.LENGTH_LONG).show();
                        Log.d("tag", "DocumentSnapshot added with ID: " + documentReference.getId());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On failure, the exception text is stored as the "error" custom key and a
                        // fixed RuntimeException is recorded, so the report groups under one
                        // message while the key holds the detail.
                        CustomKeysAndValues crashLogValues = new CustomKeysAndValues.Builder()
                                .putString("error", e.toString())
                                .build();
                        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
                        firebaseCrashlytics.setCustomKeys(crashLogValues);
                        firebaseCrashlytics.recordException(new RuntimeException("Suggest Food Failed"));

                        Log.w("tag", "Error adding document", e);
                    }
                });
    }
}
