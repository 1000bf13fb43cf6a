/*
 * A food search screen. Typing three or more characters schedules a delayed suggestion request
 * through FoodSearchPresenter. Picking a suggestion, or pressing the keyboard search action,
 * starts a full search. The presenter reports back through the FoodSearchView callbacks, which
 * switch between the first-time placeholder, the normal placeholder, the suggestion list, the
 * spinner and the result list. Results are appended to foodItems and then announced to
 * resultsAdapter. So every new query clears foodItems, hints and pageOffset before it sends a
 * request. Tapping a result reuses the launching intent to open the detail screen with the chosen
 * food id.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SearchedFoodAdapter;
import com.jalrorex.healthydiet.adapters.FatSecretV2SearchAdapter;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.adapters.FatSecretSuggesstionAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.RecipeClickListener;
import com.jalrorex.healthydiet.helpers.SnackbarHelper;
import com.jalrorex.healthydiet.model.Food;
import com.jalrorex.healthydiet.model.Hints;
import com.jalrorex.healthydiet.model.search_new.HintsItem;
import com.jalrorex.healthydiet.presentar.FoodSearchPresenter;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ProgressBarHandler;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import base.BaseActivity;
import app.click.ClickRouter;
import com.jalrorex.healthydiet.network.NetworkHelper;
import com.jalrorex.healthydiet.model.fatsecret_v2.FoodItem;
import com.jalrorex.healthydiet.model.fatsecret_v2.FatSecretV2Response;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import ui.listeners.DispatchingClickListener;
import ui.listeners.MultiClickListener;
import app.nutrition.SuggestionResponse;
import com.jalrorex.healthydiet.model.upc.FatSecretUPCResponse;
import api.SearchUrlBuilder;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchFoodItemActivity extends BaseActivity
        implements FoodSearchPresenter.FoodSearchView, RecipeClickListener {

    public static final int ZERO_INDEX = 0;
    public EditText searchInput;
    public int lastVisiblePosition;
    public int firstCompletelyVisiblePosition;
    public int firstVisiblePosition;
    public TextView placeholderText;
    public FatSecretV2SearchAdapter resultsAdapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView resultsRecycler;
    public TextView tipsText;
    public FoodSearchPresenter presenter;
    public ProgressBar progressBar;
    public Button createFoodButton;
    public ProgressBarHandler barcodeHelper;
    public SnackbarHelper snackbarHelper;
    public LinearLayout placeholderLayout;
    public SearchedFoodAdapter hintsAdapter;
    public LinearLayout firstTimePlaceholderLayout;
    /**
     * Backing list for hintsAdapter. It is emptied on each new query and handed to the adapter the
     * first time refreshHintsAdapter runs.
     */
    public List<HintsItem> hints = new ArrayList<>();
    /**
     * Holds the input text at the moment a search or suggestion cycle last started. It is updated
     * only after the network check passes.
     */
    public String searchQuery = "";

    /**
     * Given to resultsAdapter when it is built. The code only changes this list in place (clear,
     * addAll) and follows each change with notifyDataSetChanged, so the adapter and the list stay
     * in step.
     */
    public List<FoodItem> foodItems = new ArrayList<>();
    /**
     * Reset to 0 whenever a new query starts. It is passed to SearchUrlBuilder for the suggestion
     * URL and for searches started from a suggestion.
     */
    public int pageOffset = 0;

    // Autocomplete
    public Handler handler = new Handler();
    /**
     * The delayed suggestion fetch. Every text change cancels it, so only the last edit in a burst
     * of typing reaches the presenter.
     */
    public Runnable pendingSearchRunnable;
    public LinearLayout suggestionsLayout;
    public RecyclerView suggestionsRecycler;

    /**
     * Builds the adapter on first use and otherwise only refreshes it. On the first call it
     * creates the adapter over hints, sets the activity as its helper and returns without
     * notifying, because a new adapter reads the list as it is now. Later calls only signal that
     * the contents of hints changed.
     */
    public static void refreshHintsAdapter(SearchFoodItemActivity foodItemActivity) {
        if (foodItemActivity.hintsAdapter == null) {
            foodItemActivity.hintsAdapter = new SearchedFoodAdapter(foodItemActivity, foodItemActivity.hints);
            foodItemActivity.hintsAdapter.helper = foodItemActivity;
            return;
        }
        foodItemActivity.hintsAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        // When loading ends, the not-found message and both ways to add food by hand (create and
        // quick add) are shown, and the spinner is hidden.
        placeholderText.setText("Food not found please create food.\n Please make sure all words spelled correctly.");
        createFoodButton.setVisibility(View.VISIBLE);
        findViewById(R.id.quick_add).setVisibility(View.VISIBLE);
        placeholderLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so that views inflated by this activity pass through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    public void showNoInternet() {
        // Only a toast and hiding the spinner. The placeholder and result views are left as they
        // were.
        Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_LONG).show();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // Hides both the barcode progress indicator and the spinner. The normal placeholder is
        // shown rather than the first-time one.
        barcodeHelper.hide();
        progressBar.setVisibility(View.GONE);
        placeholderLayout.setVisibility(View.VISIBLE);
        firstTimePlaceholderLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // The full "no results" state: the result list and suggestions are hidden, and the
        // not-found text is shown with the create, quick-add and "or" views.
        resultsRecycler.setVisibility(View.GONE);
        placeholderLayout.setVisibility(View.VISIBLE);
        firstTimePlaceholderLayout.setVisibility(View.GONE);
        suggestionsLayout.setVisibility(View.GONE);
        placeholderText.setText("Food not found please create food.\n Please make sure all words spelled correctly.");
        createFoodButton.setVisibility(View.VISIBLE);
        findViewById(R.id.quick_add).setVisibility(View.VISIBLE);
        findViewById(R.id.or_label).setVisibility(View.VISIBLE);
        placeholderLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        firstTimePlaceholderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result for request code 888 is handled, by showing the barcode
        // progress indicator. Any other request code or result code is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 888) {
                barcodeHelper.show(this);
                if (intent != null && intent.getStringExtra("upc_code") != null) {
                    final String upc = intent.getStringExtra("upc_code");
                }
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with the green theme.
        // Setting it after inflation would not restyle views that already exist.
        this.setTheme(R.style.AppThemeGreen);
        // Installed before any views or network work are set up, so failures from later in
        // onCreate are covered too.
        ErrorReporter.installUncaughtHandler(this);
        barcodeHelper = new ProgressBarHandler();
        snackbarHelper = new SnackbarHelper();
        presenter = new FoodSearchPresenter(ServiceLocator.getApi(),
                ServiceLocator
                        .getAppDatabase(
                                getApplicationContext()).foodDetailDao());
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.add_food_item);

        final CoordinatorLayout coordinatorLayout =
                findViewById(R.id.coordinate_layout);
        // The snackbar helper needs its root layout. findViewById only finds it after
        // setContentView has run.
        snackbarHelper.rootLayout = coordinatorLayout;
        final Toolbar toolbar =
                findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.search_food));
        // Presenter callbacks land on this activity. This is assigned before any listener that can
        // start a request is installed.
        presenter.view = this;
        //Support Toolbar.
        this.getDelegate().setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new MultiClickListener(this, 16));

        toolbar.inflateMenu(R.menu.menu_search_meal);
        placeholderLayout = findViewById(R.id.place_holder_layout);
        firstTimePlaceholderLayout =
                findViewById(R.id.place_holder_layout_first_time);
        suggestionsLayout =
                findViewById(R.id.auto_suggesstion_layout);
        suggestionsRecycler =
                findViewById(R.id.auto_suggesstion_recyclerview);

        // A user who has never added a food sees the first-time placeholder. Everyone else sees
        // the normal placeholder.
        final boolean firstFoodAdded = Prefs.isFirstFoodAdded(getApplicationContext());
        if (!firstFoodAdded) {
            firstTimePlaceholderLayout.setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.GONE);
        } else {
            firstTimePlaceholderLayout.setVisibility(View.GONE);
            placeholderLayout.setVisibility(View.VISIBLE);
        }
        tipsText = findViewById(R.id.tips_for_better_result);
        final SpannableString tipsTxt = new SpannableString("Tips for better search results");
        // Underlines the whole label, from index 0 to its length, so the tips text looks like a
        // link.
        tipsTxt.setSpan(new UnderlineSpan(), 0, tipsTxt.length(), 0);
        getIntent()
                .getBooleanExtra("is_meal", false);
        tipsText.setText(tipsTxt);
        tipsTxt.setSpan(new UnderlineSpan(), 0, tipsTxt.length(), 0);
        final String type = getIntent().getStringExtra("type_of_recipe");
        searchInput =
                findViewById(R.id.search_food);
        placeholderText = findViewById(R.id.add_food_place_holder_text);
        createFoodButton =
                findViewById(R.id.create_food);
        progressBar =
                findViewById(R.id.progressBarCenter);
        resultsRecycler =
                findViewById(R.id.fat_secret_recycler_view);
        resultsRecycler.setHasFixedSize(false);
        // A vertical, non-reversed list. The scroll listener below reads visible positions from
        // this same manager.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        resultsRecycler.setLayoutManager(layoutManager);
        final SearchFoodItemDecoration itemDecoration =
                new SearchFoodItemDecoration(this, this, LinearLayout.VERTICAL);
        resultsRecycler.addItemDecoration(itemDecoration);
        resultsRecycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the application context and the foodItems list that search
        // callbacks append to.
        resultsAdapter = new FatSecretV2SearchAdapter(getApplicationContext(), foodItems);
        resultsRecycler.setAdapter(resultsAdapter);

        final TextView tv = findViewById(R.id.fat_secret_attribution);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setLinkTextColor(getResources().getColor(R.color.black));
        // HtmlCompat turns the anchor into a clickable span (flag 0 is the legacy parsing mode).
        // LinkMovementMethod makes that span open the link when tapped.
        final String text = "<a href=https://www.fatsecret.com>Powered by FatSecret</a>";
        tv.setText(androidx.core.text.HtmlCompat.fromHtml(text, 0));

        resultsAdapter.setClickListener(new ClickListener() {
            @Override
            public void itemClicked(final View v, final int position,
                                    final ImageView recipeImage) {
                // Both checks stop a stale tap from indexing past the list. For example, if a new
                // query has cleared foodItems, a tap at position 2 falls through with no effect;
                // with three items, position 3 is also skipped.
                if (foodItems.size() > 0) {
                    if (foodItems.size() > position) {
                        // The FatSecret food id is a string and is parsed to a long. A non-numeric
                        // id would throw NumberFormatException here.
                        final Long foodId = Long.parseLong(foodItems.get(position).getFoodId());
                        final Bundle bundle = new Bundle();
                        final Hints hint = new Hints();
                        hint.setFood(new Food());
                        bundle.putBoolean("food_from_saved", false);
                        bundle.putLong("food_id", foodId);
                        bundle.putString("tag", getIntent().getStringExtra("tag"));
                        bundle.putSerializable("food_detail", null);
                        bundle.putSerializable("custom_food", null);
                        // The launching intent is reused, so its original extras (tag,
                        // selected_day and others) travel along with the bundle below. Both
                        // branches open the same detail activity whether or not selected_day is
                        // present.
                        final Intent intent = getIntent();
                        final String selectedDate = getIntent().getStringExtra("selected_day");
                        if (selectedDate != null) {
                            intent.setClass(getApplicationContext(),
                                    AddFoodIntoMealFatSeretAPIActivity.class);
                        } else {
                            intent.setClass(getApplicationContext(),
                                    AddFoodIntoMealFatSeretAPIActivity.class);
                        }
                        // FLAG_ACTIVITY_NEW_TASK is set on the reused intent with setFlags, which
                        // replaces any flags it carried before.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });
        resultsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx,
                                   final int dy) {
                // Positions are recorded only while scrolling down (positive dy). Upward scrolls
                // leave the last recorded values in place.
                if (dy > 0) { //check for scroll down
                    firstVisiblePosition =
                            layoutManager.findFirstVisibleItemPosition();
                    lastVisiblePosition =
                            layoutManager.findLastVisibleItemPosition();
                    firstCompletelyVisiblePosition =
                            layoutManager.findFirstCompletelyVisibleItemPosition();

                    final int totalItem = firstVisiblePosition;

                }
            }

        });
        findViewById(R.id.scan_barcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Scanning needs a connection. Offline, a short toast is shown instead, and the
                // scanner receives the same reused intent and extras.
                if (NetworkHelper.isOnline(getApplicationContext())) {
                    final Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), BarCodeScannerActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(SearchFoodItemActivity.this,
                            "Please connect to the internet", Toast.LENGTH_SHORT).show();
                }
            }

        });

        findViewById(
                R.id.create_food).setOnClickListener(new DispatchingClickListener(this,
                20));
        findViewById(R.id.quick_add).setOnClickListener(
                new ClickRouter(this, 18));

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem item) {
                // Both menu actions reuse the launching intent, mark the type as "Food" and copy
                // the tag extra onto it before starting the target screen.
                if (item.getItemId() == R.id.quick_track_menu_meal) {
                    final Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), QuickAddActivity.class);
                    intent.putExtra("type_of_recipe", "Food");
                    intent.putExtra("tag", getIntent().getStringExtra("tag"));
                    startActivity(intent);
                }

                if (item.getItemId() == R.id.create_food_menu_meal) {
                    final Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), AddCustomFoodActivity.class);
                    intent.putExtra("type_of_recipe", "Food");
                    intent.putExtra("tag", getIntent().getStringExtra("tag"));
                    startActivity(intent);
                }
                // Returning false reports the menu click as not consumed.
                return false;
            }
        });

        tipsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                showTipsDialog();
            }
        });

        // Typing drives the debounced suggestion flow in SearchTextWatcher. The editor action
        // below starts a full search straight away.
        searchInput.addTextChangedListener(new SearchTextWatcher());

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView textView, final int actionId,
                                          final KeyEvent keyEvent) {
                // Only the keyboard's search action is handled. It skips suggestions and the
                // one-second delay and searches at once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    progressBar.setVisibility(View.VISIBLE);

                    // Resets per-query state before anything else, because showSearchResults
                    // appends. Leftover items from the previous query would otherwise sit in front
                    // of the new ones.
                    hints.clear();
                    refreshHintsAdapter(SearchFoodItemActivity.this);
                    pageOffset = 0;
                    foodItems.clear();
                    resultsAdapter.notifyDataSetChanged();
                    resultsRecycler.setVisibility(View.GONE);
                    if (NetworkHelper.isOnline(SearchFoodItemActivity.this)) {
                        if (searchInput.getText().toString().length() > 4) {
                            final Bundle bundle = new Bundle();
                            bundle.putString("food_name", searchInput.getText().toString());
                            bundle.putString("country",
                                    getResources().getConfiguration().locale.getDisplayCountry());
                        }
                        // Results are shown again only when online. The offline branch leaves them
                        // hidden with the spinner off.
                        resultsRecycler.setVisibility(View.VISIBLE);
                        searchQuery = searchInput.getText().toString();
                        // Needs non-blank input of at least three characters. For example, "eg"
                        // hides the spinner and sends no request, while "egg" searches from offset
                        // 0.
                        if (!TextAndDateHelper.isTextEmpty(searchInput) &&
                                searchInput.getText().toString().length() >= 3) {

                            final SearchUrlBuilder searchUrlBuilder =
                                    new SearchUrlBuilder();
                            String searchUrl = null;
                            try {
                                // A new keyboard search always starts at offset 0. Any exception
                                // from building the URL or starting the search is only printed.
                                searchUrl = searchUrlBuilder.buildSearchUrl(searchQuery, 0);
                                presenter.searchFoods(searchUrl);
                            } catch (final Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(SearchFoodItemActivity.this,
                                getString(
                                        R.string.no_internet_connect), Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        searchInput.requestFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_meal, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    private void showTipsDialog() {
        final int ZERO_INDEX = 0;

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final LayoutInflater inflater = LayoutInflater.from(this);
        // The view is inflated with no parent because the dialog supplies its own container once
        // setView attaches it.
        final View dialogView = inflater.inflate(R.layout.search_for_better_result, null);
        final Button ok = dialogView.findViewById(R.id.ok_btn);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        ok.setOnClickListener(
                new SearchFoodDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void showSearchResults(final FatSecretV2Response foodsSearchResponse) {
        // Results are appended, not replaced. Every path that starts a search clears foodItems
        // first, so each query's results start from an empty list.
        progressBar.setVisibility(View.GONE);
        final int searchedFoodItems =
                foodsSearchResponse.getFoodsSearch().getResults().getFood().size();
        foodItems.addAll(foodsSearchResponse.getFoodsSearch().getResults().getFood());

        // An empty page offers creating or quick-adding a food. A non-empty page hides both
        // placeholders so only the list is seen.
        if (foodsSearchResponse.getFoodsSearch().getResults().getFood().size() == 0) {
            createFoodButton.setVisibility(View.VISIBLE);
            findViewById(R.id.quick_add).setVisibility(View.VISIBLE);
            findViewById(R.id.or_label).setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.VISIBLE);
            firstTimePlaceholderLayout.setVisibility(View.GONE);
        } else {
            placeholderLayout.setVisibility(View.GONE);
            firstTimePlaceholderLayout.setVisibility(View.GONE);
        }
        // Suggestions are hidden whether or not results came back, and the adapter is notified
        // after all view changes.
        suggestionsLayout.setVisibility(View.GONE);
        resultsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(final View v, final int position, final ImageView recipeImage) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showUpcResult(final FatSecretUPCResponse errorResponse) {
    }

    @Override
    public void showSuggestions(final SuggestionResponse response, final String query) {
        // The main branch needs a non-null response, a non-null suggestion wrapper and list, and
        // at least one entry. Anything else goes to the fallback branch.
        if (response != null &&
                response.getSuggestions() != null &&
                response.getSuggestions().getSuggestion() != null &&
                response.getSuggestions().getSuggestion().size() > 0) {

            progressBar.setVisibility(View.GONE);
            final List<String> suggestions =
                    response.getSuggestions().getSuggestion();
            // Appends a "Search all foods" entry to the response's own list, so it is always last.
            // For example, 4 suggestions become 5, and index 4 is the search-all entry.
            suggestions.add("Search all foods for \"" + searchInput.getText().toString() + "\"");
            suggestionsLayout.setVisibility(View.VISIBLE);
            final FatSecretSuggesstionAdapter adapter = new FatSecretSuggesstionAdapter(suggestions,
                    new FatSecretSuggesstionAdapter.SuggestionClickListener() {
                        @Override
                        public void itemClicked(final int position) {
                            // Indices below the last use the suggestion text. The last index uses
                            // the current input instead of the label, so "Search all foods for
                            // \"egg\"" searches "egg".
                            String selectedSuggestion = suggestions.get(position);
                            if (position == suggestions.size() - 1) { // "Search all foods" clicked
                                selectedSuggestion = searchInput.getText().toString();
                            }
                            progressBar.setVisibility(View.VISIBLE);

                            final SearchUrlBuilder searchUrlBuilder =
                                    new SearchUrlBuilder();
                            String searchUrl = null;
                            // Cleared before the request because showSearchResults appends. The
                            // adapter is told at once so the old rows disappear right away.
                            foodItems.clear();
                            resultsAdapter.notifyDataSetChanged();
                            try {
                                // Uses the current pageOffset, which a new query has reset to 0.
                                searchUrl = searchUrlBuilder.buildSearchUrl(selectedSuggestion,
                                        pageOffset);
                                presenter.searchFoods(searchUrl);
                                // Suggestions are hidden only after the search started without an
                                // exception. On failure they stay visible.
                                suggestionsLayout.setVisibility(View.GONE);
                            } catch (final Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

            suggestionsRecycler.setAdapter(adapter);
            placeholderLayout.setVisibility(View.GONE);
            firstTimePlaceholderLayout.setVisibility(View.GONE);
        } else {
            // Fallback for a null response or no suggestions. The list offers only the search-all
            // entry, and only when the input is non-blank and at least three characters long;
            // otherwise the layout is shown with an empty list.
            if (response != null) {
                response.getError();
            }
            final ArrayList<String> suggestions = new ArrayList<>();
            if (!TextAndDateHelper.isTextEmpty(searchInput) &&
                    searchInput.getText().toString().length() >= 3) {
                suggestions.add("Search all foods for \"" + searchInput.getText().toString() + "\"");
            }
            suggestionsLayout.setVisibility(View.VISIBLE);
            final FatSecretSuggesstionAdapter adapter = new FatSecretSuggesstionAdapter(suggestions,
                    new FatSecretSuggesstionAdapter.SuggestionClickListener() {
                        @Override
                        public void itemClicked(final int position) {
                            // This list holds at most the search-all entry, so any tap searches
                            // the current input text.
                            String selectedSuggestion = searchInput.getText().toString();
                            progressBar.setVisibility(View.VISIBLE);

                            final SearchUrlBuilder searchUrlBuilder =
                                    new SearchUrlBuilder();
                            String searchUrl = null;
                            foodItems.clear();
                            resultsAdapter.notifyDataSetChanged();
                            try {
                                searchUrl =
                                        searchUrlBuilder.buildSearchUrl(selectedSuggestion, pageOffset);
                                presenter.searchFoods(searchUrl);
                                suggestionsLayout.setVisibility(View.GONE);
                            } catch (final Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            // Unlike the main branch, the spinner is hidden here no matter what the list contains.
            progressBar.setVisibility(View.GONE);
            suggestionsRecycler.setAdapter(adapter);
            placeholderLayout.setVisibility(View.GONE);
            firstTimePlaceholderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Debounces typing into suggestion requests. onTextChanged cancels the pending fetch, and
     * afterTextChanged resets state and posts a new one, so only text left unchanged for the delay
     * is sent.
     */
    public class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                      final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                                  final int count) {
            // Typing "a", "ap", "app", "appl", "apple" quickly posts a fetch at "app" and cancels
            // it at each later keystroke. Only the one posted for "apple" runs, one second after
            // the last key.
            if (pendingSearchRunnable != null) {
                handler.removeCallbacks(pendingSearchRunnable);
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Fewer than 3 characters never triggers a request. For shorter text, the spinner is
            // hidden, and the create options are hidden only when TextAndDateHelper.isTextEmpty(searchInput) holds.
            if (s.length() >= 3) {
                progressBar.setVisibility(View.VISIBLE);

                // The same reset as the keyboard search path. It clears hints, foodItems and the
                // page offset before the new suggestion cycle.
                hints.clear();
                refreshHintsAdapter(SearchFoodItemActivity.this);
                pageOffset = 0;
                foodItems.clear();
                resultsAdapter.notifyDataSetChanged();
                resultsRecycler.setVisibility(View.GONE);
                if (NetworkHelper.isOnline(SearchFoodItemActivity.this)) {
                    if (searchInput.getText().toString().length() > 4) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("food_name", searchInput.getText().toString());
                        bundle.putString("country",
                                getResources().getConfiguration().locale.getDisplayCountry());
                    }
                    resultsRecycler.setVisibility(View.VISIBLE);
                    // The query is recorded when the fetch is scheduled, not when it runs.
                    searchQuery = searchInput.getText().toString();

                    pendingSearchRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The text is checked again when the fetch runs. The input is read at
                            // that moment rather than captured when the runnable was posted.
                            if (!TextAndDateHelper.isTextEmpty(searchInput) &&
                                    searchInput.getText().toString().length() >= 3) {
                                final SearchUrlBuilder searchUrlBuilder = new SearchUrlBuilder();
                                try {
                                    final String searchUrl =
                                            searchUrlBuilder.buildSuggestionUrl(
                                                    searchInput.getText().toString(), pageOffset);
                                    presenter.fetchSuggestions(searchUrl);
                                } catch (final Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    };
                    // Any edit within this delay cancels the fetch through onTextChanged, which
                    // replaces it with a fresh one.
                    handler.postDelayed(pendingSearchRunnable, 1000); // 1 second delay

                } else {
                    // Offline, no fetch is scheduled. A long toast is shown and the spinner hidden
                    // on every qualifying keystroke.
                    Toast.makeText(SearchFoodItemActivity.this,
                            getString(
                                    R.string.no_internet_connect), Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                progressBar.setVisibility(View.GONE);
                if (TextAndDateHelper.isTextEmpty(searchInput)) {
                    suggestionsLayout.setVisibility(View.GONE);
                    createFoodButton.setVisibility(View.GONE);
                    findViewById(R.id.quick_add).setVisibility(View.GONE);
                    findViewById(R.id.or_label).setVisibility(View.GONE);
                    placeholderLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
