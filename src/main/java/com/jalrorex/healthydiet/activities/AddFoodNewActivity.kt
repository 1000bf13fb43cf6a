/*
 * Runs a food search screen. Typing in the search field asks for suggestions after a one-second
 * pause, and pressing the keyboard's search action or tapping a suggestion asks the presenter for
 * full results. When the field is empty, the screen shows tabs of recent and saved items. Results
 * from the presenter come back through the view callbacks, and `showSearchResults` appends each
 * page to the shared `searchResults` list behind `foodAdapter`. Each new query first clears that
 * list, resets `pageNumber` and cancels any pending delayed request. `onCreate` must assign the
 * `lateinit` views and helpers before any listener or callback can touch them.
 */
package com.jalrorex.healthydiet.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.fragments.ConfirmDialogFragment
import com.jalrorex.healthydiet.fragments.RecentFoodFragment
import com.jalrorex.healthydiet.fragments.SavedFoodFragment
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.helpers.RecipeClickListener
import com.jalrorex.healthydiet.helpers.SnackbarHelper
import com.jalrorex.healthydiet.adapters.FatSecretV2SearchAdapter
import com.jalrorex.healthydiet.helpers.ClickListener
import com.jalrorex.healthydiet.adapters.FatSecretSuggesstionAdapter
import com.jalrorex.healthydiet.model.Food
import com.jalrorex.healthydiet.model.Hints
import com.jalrorex.healthydiet.model.search_new.HintsItem
import com.jalrorex.healthydiet.presentar.FoodSearchPresenter
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.DefaultValues
import com.jalrorex.healthydiet.utils.ProgressBarHandler
import com.jalrorex.healthydiet.utils.ServiceLocator
import app.nutrition.MealEntry
import app.nutrition.SuggestionResponse
import app.click.ClickRouter
import app.callbacks.MultiCallback
import ui.listeners.DispatchingClickListener
import ui.listeners.MultiClickListener
import com.jalrorex.healthydiet.model.fatsecret_v2.FatSecretV2Response
import com.jalrorex.healthydiet.model.fatsecret_v2.FoodItem
import com.jalrorex.healthydiet.model.upc.FatSecretUPCResponse
import api.SearchUrlBuilder
import com.jalrorex.healthydiet.network.NetworkHelper
import com.jalrorex.healthydiet.utils.TextAndDateHelper
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.Callable

/**
 * Serves as the presenter's view through the `FoodSearchView` callbacks and also takes recipe item
 * clicks. Most fields are `lateinit` views assigned in `onCreate`. Reading one before its
 * `findViewById` throws `UninitializedPropertyAccessException`.
 */
class AddFoodNewActivity : AppCompatActivity(), FoodSearchPresenter.FoodSearchView, RecipeClickListener {
    /**
     * Built in `onCreate` from the service locator's API and the food detail DAO. This activity
     * becomes its view only when the `type_of_recipe` extra is "Food".
     */
    lateinit var presenter: FoodSearchPresenter
    lateinit var searchEditText: EditText
    lateinit var placeHolderLayout: LinearLayout
    lateinit var barCodeHelper: ProgressBarHandler
    lateinit var progressBar: ProgressBar
    lateinit var alertHelper: SnackbarHelper
    lateinit var fatSecretRecyclerView: RecyclerView
    lateinit var foodAdapter: FatSecretV2SearchAdapter
    /**
     * Replaced by a new `SavedFoodFragment` whenever the watcher sees three or more characters.
     * The search-action handler checks `isInitialized` first, because no fragment exists until
     * such text has been typed.
     */
    lateinit var filterFragment: SavedFoodFragment
    lateinit var nestedScrollView: NestedScrollView
    lateinit var searchedFoodLabel: TextView
    lateinit var cantFindFoodLayout: RelativeLayout
    var recentSearches: MutableList<String> = mutableListOf()
    @JvmField
    var mealTag: String? = null
    lateinit var toolbar: Toolbar
    lateinit var addFoodFrame: FrameLayout
    lateinit var cantFindLayout: RelativeLayout
    lateinit var loadingMoreLabel: TextView
    lateinit var tabLayout: TabLayout
    lateinit var clearText: ImageView
    lateinit var filterContainer: FrameLayout
    lateinit var autoSuggestionLayout: LinearLayout
    lateinit var autoSuggestionRecyclerView: RecyclerView
    /**
     * Created on the main thread with the no-argument constructor, so it binds to that thread's
     * looper. Runnables it delays therefore run on the UI thread and may touch views.
     */
    val searchHandler = Handler()
    /**
     * Holds the most recently scheduled suggestion request. `onTextChanged` removes it, so only
     * the last edit in a burst of typing survives the one-second delay.
     */
    var pendingSearch: Runnable? = null
    /**
     * Filled on the io thread by the title lookup, either with the default meals or with the
     * stored JSON list.
     */
    var meals: List<MealEntry>? = null
    /**
     * The order fixes the tab indexes used in `onResume`: 2 is "Created Meals", 3 is "Created
     * Foods" and 4 is "Created Recipes".
     */
    val tabTitles = listOf("Recent", "Favorites", "Created Meals", "Created Foods", "Created Recipes")
    val hints: MutableList<HintsItem> = mutableListOf()
    @JvmField
    var hasMoreResults: Boolean = false
    val suggestions: MutableList<String> = mutableListOf()
    var lastQuery: String = ""
    @JvmField
    var searchResults: MutableList<FoodItem> = mutableListOf()
    @JvmField
    var pageNumber: Int = 0
    /**
     * Parallel lists filled together for enabled meals only, so a tag and its title share an
     * index. The title lookup's chosen index is read from `mealTitles`.
     */
    var mealTags: MutableList<String> = mutableListOf()
    var mealTitles: MutableList<String> = mutableListOf()

    /**
     * Ends a load by hiding the spinner and showing the placeholder in its place.
     */
    override fun hideLoading() {
        placeHolderLayout.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    /**
     * Wrapping the base context lets ViewPump intercept view inflation for everything this
     * activity inflates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Relies on `alertHelper.rootLayout`, which `onCreate` sets to the coordinator layout before
     * any search can start.
     */
    override fun showNoInternet() {
        progressBar.visibility = View.GONE
        alertHelper.showSnackbar("Please check your internet connection", "OK")
    }

    override fun showError() {
        progressBar.visibility = View.GONE
        placeHolderLayout.visibility = View.VISIBLE
    }

    /**
     * Also hides the results label and the suggestion panel, so only the placeholder remains
     * visible.
     */
    override fun showEmpty() {
        progressBar.visibility = View.GONE
        searchedFoodLabel.visibility = View.GONE
        autoSuggestionLayout.visibility = View.GONE
        placeHolderLayout.visibility = View.VISIBLE
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // barcode scan result
            (resultCode == Activity.RESULT_OK && requestCode == 888) -> {
                barCodeHelper.show(this)
                data!!.getStringExtra("upc_code")
            }
        }
    }

    /**
     * Switches the screen from the tab view to the results view and appends this page to the
     * existing results. Callers clear the list before a new query, so pages of the same query
     * accumulate.
     */
    override fun showSearchResults(response: FatSecretV2Response) {
        progressBar.visibility = View.GONE
        if (response.foodsSearch.results.food.size == 50) {
            hasMoreResults = false
        } else {
            hasMoreResults = true
            cantFindLayout.visibility = View.VISIBLE
        }
        searchResults.addAll(response.foodsSearch.results.food)
        // The placeholder is hidden only when the combined list holds items. For example, an empty
        // first page leaves it as it was, and the check further down then shows it.
        if (searchResults.size > 0) {
            placeHolderLayout.visibility = View.GONE
            searchedFoodLabel.visibility = View.VISIBLE
        }
        autoSuggestionLayout.visibility = View.GONE
        loadingMoreLabel.visibility = View.GONE
        addFoodFrame.visibility = View.GONE
        searchedFoodLabel.visibility = View.VISIBLE
        tabLayout.visibility = View.GONE
        cantFindFoodLayout.visibility = View.VISIBLE
        if (response.foodsSearch.results.food.size == 0) {
            placeHolderLayout.visibility = View.VISIBLE
        }
        // Once the accumulated results reach 150 items, for example three pages of 50, the "can't
        // find" layout is shown whatever the size of the latest page.
        if (searchResults.size >= 150) cantFindLayout.visibility =
            View.VISIBLE

        foodAdapter.notifyDataSetChanged()
    }

    /**
     * Sets up, in order: the crash handler, the helper objects, the theme, the presenter, the
     * layout and its views, the background title lookup, the tabs, the list and adapter, the
     * listeners, and finally the initial recent-foods fragment. `setTheme` runs before
     * `setContentView`, so the inflated views pick up the dark theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorReporter.installUncaughtHandler(this)

        barCodeHelper = ProgressBarHandler()
        alertHelper = SnackbarHelper()
        setTheme(R.style.AppThemeNewDark)
        // Writes `true` on every creation. The item-click handler reads this flag to choose which
        // detail activity opens.
        EasyPrefs.putBoolean("is_fresh_user_for_fat_secret",true)
        presenter =
            FoodSearchPresenter(
                ServiceLocator.getApi(),
                ServiceLocator.getAppDatabase(applicationContext).foodDetailDao()
            )


        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.search_food_from_fat_secret_db)
        val coordinateLayout = findViewById<CoordinatorLayout>(R.id.coordinate_layout)
        // Must be assigned before any snackbar is shown, because `showNoInternet` relies on this
        // root view.
        alertHelper.rootLayout = coordinateLayout
        toolbar = findViewById(R.id.toolbar)
        addFoodFrame = findViewById(R.id.add_food_frame_layout)
        cantFindLayout = findViewById(R.id.cant_find_layout)
        loadingMoreLabel = findViewById(R.id.loading_more_label)
        clearText = findViewById(R.id.clear_text)
        filterContainer = findViewById(R.id.filter_container)
        autoSuggestionLayout = findViewById(R.id.auto_suggesstion_layout)
        autoSuggestionRecyclerView = findViewById(R.id.auto_suggesstion_recyclerview)

        mealTag = intent.getStringExtra("tag")


        // Runs on the io scheduler and emits the toolbar title on the main thread. It loads the
        // stored meal list, keeps only enabled meals, and picks the longest enabled tag contained
        // in mealTag, falling back to index 0. With tags ["snack", "snack_evening"] and mealTag
        // "snack_evening", index 1 is chosen. With no enabled meals, mealTitles[0] throws. If a
        // tag exists and mealTag is null, tag!! throws. Both failures reach the empty onError,
        // and the title stays unset.
        Observable.fromCallable(Callable<Any> {
            val tag = mealTag
            // When no meal list is stored, the default meals from `MealFactorUtils` are used.
            // Otherwise the stored JSON is parsed.
            val mealListTaxt = EasyPrefs.getString("meal_list", "")
            if (mealListTaxt.isEmpty()) {
                meals = com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals()
            } else {
                // The anonymous `TypeToken` subclass keeps the generic `List<MealEntry>` type at
                // runtime. Gson needs that type to build `MealEntry` elements rather than generic
                // maps.
                meals = Gson().fromJson<List<MealEntry>>(mealListTaxt, object : TypeToken<List<MealEntry>>() {}.type)
            }
            // Keeps only enabled meals, so a disabled meal's tag can never be chosen as the title
            // even if `mealTag` contains it.
            for (i in meals!!.indices) {
                if (meals!![i].isEnabled) {
                    mealTags.add(meals!![i].tag)
                    mealTitles.add(meals!![i].title)
                }
            }
            var mealIndex = 0
            var matchLength = -1
            for (i in mealTags.indices) {
                if (tag!!.contains(mealTags[i]) && mealTags[i].length > matchLength) {
                    mealIndex = i
                    matchLength = mealTags[i].length
                }
            }
            val mealTitle = mealTitles[mealIndex]
            // Any chosen title containing "Snacs" is shown as "Snack". Every other title passes
            // through unchanged.
            if (mealTitle.contains("Snacs")) {
                "Snack"
            } else {
                mealTitle
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                }

                // Both branches of the callable return a `String`, so this cast holds for every
                // value that is emitted.
                override fun onNext(result: Any) {
                    val mealTitle = result as String
                    toolbar.title = mealTitle
                }
            })
        // Adds one tab per entry of `tabTitles`, in list order, so tab indexes match that list.
        tabLayout = findViewById(R.id.tab_layout)
        for (title in tabTitles) {
            val newTab = tabLayout.newTab()
            newTab.setText(title)
            tabLayout.addTab(newTab)
        }

        val listener = AddFoodTabListener(this)
        tabLayout.addOnTabSelectedListener(listener)

        setSupportActionBar(toolbar)
        // `setSupportActionBar` has just installed the toolbar, which is why the non-null
        // assertion on `supportActionBar` holds here.
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)


        toolbar.setNavigationOnClickListener(MultiClickListener(this, 3))
        toolbar.inflateMenu(R.menu.menu_search)


        placeHolderLayout = findViewById(R.id.place_holder_layout)

        nestedScrollView = findViewById(R.id.nested_scroll_view)
        searchedFoodLabel = findViewById(R.id.searched_food_label)


        val text = "Tips for better search results"
        val ss = SpannableString(text)
        val underlineSpan = UnderlineSpan()
        ss.setSpan(underlineSpan, 0, ss.length, 0)
        intent.getBooleanExtra("is_meal", false)

        // `LinkMovementMethod` makes the anchor parsed by `HtmlCompat` tappable. Without it, the
        // attribution text would show as a link but ignore taps.
        val movementMethod = LinkMovementMethod.getInstance()
        val fat_secret_attribution = findViewById<TextView>(R.id.fat_secret_attribution)
        fat_secret_attribution.movementMethod = movementMethod


        fat_secret_attribution.setLinkTextColor(resources.getColor(R.color.black))
        fat_secret_attribution.text =
            HtmlCompat.fromHtml(
                "<a href=https://www.fatsecret.com>Powered by FatSecret</a>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )


        ss.setSpan(underlineSpan, 0, ss.length, 0)
        // Required extra. The comparison with "Food" below uses `!!`, so starting this activity
        // without `type_of_recipe` throws inside `onCreate`.
        val typeOfRecipe = intent.getStringExtra("type_of_recipe")
        searchEditText = findViewById(R.id.search_food)
        val add_food_place_holder_text =
            findViewById<TextView>(R.id.add_food_place_holder_text)


        val createFood = findViewById<Button>(R.id.create_food)
        cantFindFoodLayout = findViewById(R.id.cant_find_food_in_list)
        progressBar = findViewById(R.id.progressBarCenter)
        fatSecretRecyclerView = findViewById(R.id.fat_secret_recycler_view)

        // Uses a vertical linear list with size changes allowed, because the number of rows grows
        // as result pages are appended.
        fatSecretRecyclerView.setHasFixedSize(false)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        fatSecretRecyclerView.layoutManager = layoutManager
        fatSecretRecyclerView.addItemDecoration(
            AddFoodDividerDecoration(this, this, 1)
        )
        fatSecretRecyclerView.setItemAnimator(DefaultItemAnimator())
        nestedScrollView.setOnScrollChangeListener(MultiCallback(this, 11))

        foodAdapter = FatSecretV2SearchAdapter(applicationContext, searchResults)
        fatSecretRecyclerView.setAdapter(foodAdapter)
        // Only for "Food" does this activity become the presenter's view and get the typing
        // watcher. For any other value, typing in the field starts no request.
        if (typeOfRecipe!! == "Food") {
            presenter.view = (this)
            searchEditText.addTextChangedListener(FoodSearchWatcher())
        }

        // Opens the detail screen for a tapped result. It reuses this activity's own intent, so
        // every extra already on it (`tag`, `selected_day`, `type_of_recipe` and others) travels
        // along with the new bundle, and the changes stay on that intent afterwards.
        foodAdapter.setClickListener(object : ClickListener {
            override fun itemClicked(view: View, position: Int, viewT: ImageView?) {
                // Ignores positions outside the current list. For example, with 10 results, a tap
                // reported at position 10 after a refresh does nothing.
                if (searchResults.size > 0 && searchResults.size > position) {
                    val foodId = searchResults[position].foodId.toLong()
                    val intent = this@AddFoodNewActivity.intent
                    val bundle = Bundle()
                    Hints().setFood(Food())
                    bundle.putBoolean("food_from_saved", false)
                    bundle.putLong("food_id", foodId)
                    com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent(
                        "food_searched_item_clicked",
                        searchResults[position].foodName.lowercase(Locale.getDefault())
                    )
                    bundle.putString("tag", this@AddFoodNewActivity.intent.getStringExtra("tag"))
                    bundle.putSerializable("food_detail", null)
                    bundle.putSerializable("custom_food", null)

                    // Both branches choose the target class from the same preference flag. Only
                    // when the `selected_day` extra is absent is `is_from_search=true` also added.
                    if (this@AddFoodNewActivity.intent.getStringExtra("selected_day") != null) {
                        if(EasyPrefs.getBoolean("is_fresh_user_for_fat_secret",false)) {
                            intent.setClass(
                                applicationContext,
                                NewFatSecretDetailActivity::class.java
                            )
                        }else{
                            intent.setClass(
                                applicationContext,
                                AddFoodWithFatSeretAPIActivity::class.java
                            )
                        }
                    } else {
                        if(EasyPrefs.getBoolean("is_fresh_user_for_fat_secret",false)) {
                            intent.setClass(
                                applicationContext,
                                NewFatSecretDetailActivity::class.java
                            )
                        }else{
                            intent.setClass(
                                applicationContext,
                                AddFoodWithFatSeretAPIActivity::class.java
                            )
                        }
                        intent.putExtra("is_from_search", true)
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        })
        // Runs a full search for editor action id 3. It clears the earlier results and page number
        // before checking the network, so going offline leaves an empty list. Returning `false`
        // leaves the action unconsumed.
        searchEditText.setOnEditorActionListener(
            object : TextView.OnEditorActionListener {
                override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == 3) {
                        progressBar.visibility = View.VISIBLE
                        clearText.visibility = View.VISIBLE
                        addFoodFrame.visibility = View.GONE
                        hints.clear()
                        pageNumber = 0
                        searchResults.clear()
                        foodAdapter.notifyDataSetChanged()
                        fatSecretRecyclerView.visibility = View.VISIBLE

                        if (NetworkHelper.isOnline(this@AddFoodNewActivity)) {
                            if (searchEditText.text.toString().length > 4) {
                                val params = Bundle()
                                params.putString("query", searchEditText.text.toString())
                            }

                            // Stored before the length check, so `lastQuery` changes even when the
                            // text is too short to search.
                            lastQuery = searchEditText.text.toString()
                            filterContainer.visibility = View.VISIBLE
                            cantFindFoodLayout.visibility = View.GONE

                            com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent(
                                "food_searched",
                                searchEditText.text.toString().lowercase(Locale.getDefault())
                            )



                            fatSecretRecyclerView.visibility = View.VISIBLE
                            // Hides the keyboard using the focused view's window token. With no
                            // focused view, this step is skipped.
                            val view = currentFocus
                            view?.let {
                                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.hideSoftInputFromWindow(it.windowToken, 0) }
                            // Needs at least three characters. For example, "ab" sends no request
                            // and hides both the spinner and the clear button. "abc" filters saved
                            // foods, if that fragment exists, and asks the presenter for the first
                            // page.
                            if (!TextAndDateHelper.isTextEmpty(searchEditText) && searchEditText.text.toString().length >= 3) {
                                if (::filterFragment.isInitialized) filterFragment.filterFoods(lastQuery)
                                val builder = SearchUrlBuilder()
                                try {
                                    val query = builder.buildSearchUrl(searchEditText.text.toString(), pageNumber)
                                    presenter.searchFoods(query)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                progressBar.visibility = View.GONE
                                clearText.visibility = View.GONE
                            }
                        } else {
                            progressBar.visibility = View.GONE
                            Toast.makeText(
                                this@AddFoodNewActivity,
                                getString(R.string.no_internet_connect), Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                    return false
                }
            }
        )
        val suggestFoodName = findViewById<View>(R.id.create_food)
        suggestFoodName.setOnClickListener(DispatchingClickListener(this@AddFoodNewActivity, 4))

        // Logs the current query, then shows a dialog inflated without a parent. Each of its two
        // buttons gets a listener that is handed this dialog.
        cantFindFoodLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent(
                    "cant_find_create_food_clicked",
                    searchEditText.text.toString().lowercase(Locale.getDefault())
                )

                val mBuilder = AlertDialog.Builder(this@AddFoodNewActivity)
                val mView =
                    LayoutInflater.from(this@AddFoodNewActivity).inflate(R.layout.cant_find_food, null)
                mBuilder.setView(mView)
                val dialog = mBuilder.create()
                val gotItBtn = mView.findViewById<View>(R.id.got_it)
                gotItBtn.setOnClickListener(OpenCustomFoodListener(this@AddFoodNewActivity, dialog))
                val quickTrackBtn = mView.findViewById<View>(R.id.quick_track_btn)
                quickTrackBtn.setOnClickListener(OpenQuickAddListener(this@AddFoodNewActivity, dialog))
                dialog.show()
            }
        })
        val quickAddFloating = findViewById<View>(R.id.quick_add)
        quickAddFloating.setOnClickListener(ClickRouter(this, 3))


        val build = Prefs.getIsBrandEnabled(applicationContext)


        // Each branch retargets this activity's own intent and starts it, so the extras it adds
        // (`type_of_recipe`, `tag`, `meal`, `is_recipe`) remain on that intent afterwards. Create
        // meal and create recipe differ only in `is_recipe`. Returning `false` marks the click as
        // not consumed.
        toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                if (item.itemId == R.id.quick_track_menu) {
                    val intent = this@AddFoodNewActivity.intent
                    intent.setClass(applicationContext, QuickAddActivity::class.java)
                    intent.putExtra("type_of_recipe", "Food")
                    intent.putExtra("tag", this@AddFoodNewActivity.intent.getStringExtra("tag"))
                    startActivity(intent)
                }
                if (item.itemId == R.id.create_food_menu) {
                    val intent = this@AddFoodNewActivity.intent
                    intent.setClass(applicationContext, AddCustomFoodActivity::class.java)
                    intent.putExtra("type_of_recipe", "Food")
                    intent.putExtra("tag", this@AddFoodNewActivity.intent.getStringExtra("tag"))
                    startActivity(intent)
                }
                if (item.itemId == R.id.create_meal) {
                    val intent = this@AddFoodNewActivity.intent
                    intent.putExtra("meal", null as Serializable?)
                    intent.putExtra("is_recipe", false)
                    intent.setClass(this@AddFoodNewActivity, CreateMealActivity::class.java)
                    intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    startActivity(intent)
                }
                if (item.itemId == R.id.create_recipe) {
                    val intent = this@AddFoodNewActivity.intent
                    intent.putExtra("meal", null as Serializable?)
                    intent.putExtra("is_recipe", true)
                    intent.setClass(this@AddFoodNewActivity, CreateMealActivity::class.java)
                    intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    startActivity(intent)
                }
                return false
            }
        })
        val suggestionName = findViewById<View>(R.id.suggest_food_name)
        // Logs the current query and shows a suggestion dialog. Its "no" button gets a listener
        // that is handed the dialog's text field and the dialog itself.
        suggestionName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent(
                    "food_sugges_clicked",
                    searchEditText.text.toString().lowercase(Locale.getDefault())
                )

                val mBuilder = AlertDialog.Builder(this@AddFoodNewActivity)
                val inflater =
                    getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val mView = inflater.inflate(R.layout.suggest_custom_food, null)
                val editText = mView.findViewById<EditText>(R.id.suggest_activity_edittext)
                val suggest_activity_no = mView.findViewById<Button>(R.id.no)
                mBuilder.setView(mView)
                val dialog = mBuilder.create()
                suggest_activity_no.setOnClickListener(AddMeasurementClickListener(this@AddFoodNewActivity, editText, dialog, 0))
                dialog.show()
            }
        })
        val barCodeTextView = findViewById<View>(R.id.scan_barcode)
        // Starts the scanner only when a network connection is reported, passing this activity's
        // intent and all its extras. Otherwise it shows a short toast.
        barCodeTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("bar_code_icon_clicked", "")

                if (NetworkHelper.isOnline(applicationContext)) {
                    val intent = this@AddFoodNewActivity.intent
                    intent.setClass(applicationContext, BarCodeScannerActivity::class.java)
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        this@AddFoodNewActivity, "Please connect to internet", Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })

        // Restores the tab view and empties the field. Setting the text to "" also fires the
        // watcher, whose empty-text branch hides the same views again. A new recent-foods fragment
        // then replaces the tab content.
        clearText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                cantFindFoodLayout.visibility = View.GONE
                fatSecretRecyclerView.visibility = View.GONE
                searchedFoodLabel.visibility = View.GONE
                tabLayout.visibility = View.VISIBLE
                addFoodFrame.visibility = View.VISIBLE
                clearText.visibility = View.GONE
                filterContainer.visibility = View.GONE
                placeHolderLayout.visibility = View.GONE
                searchEditText.setText("")
                showFoodSearchFragment(this@AddFoodNewActivity)
            }
        })

        // Shows the recent-foods list in the tab content area on first creation, matching the
        // first tab.
        val f = RecentFoodFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.add_food_frame_layout, f)
        transaction.commit()
    }
    
    companion object {
        const val zeroIndex: Int = 0

        @JvmStatic
        fun showFoodSearchFragment(addFoodViewModel : AddFoodNewActivity) {
            val newFragment = RecentFoodFragment()
            val transaction = addFoodViewModel.supportFragmentManager.beginTransaction()
            transaction.replace(R.id.add_food_frame_layout, newFragment)

            transaction.commit()
        }
    }

    /**
     * Inflates the search menu into the options menu. Returning `true` lets the menu be shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_search, menu)
        return true
    }

   /**
    * Each of the three intent flags selects its tab and advances the shared "launcher_count". When
    * the count reaches DEFAULT_COUNT, it resets to 0 and the rate dialog is shown. If the
    * threshold were 3, stored values 0, 1 and 2 become 1, 2 and 3, and the next qualifying resume
    * resets to 0 and shows the dialog, which is once every four. The extras stay on the intent, so
    * every resume of the same intent counts again, and an intent carrying several flags advances
    * the counter once per flag.
    */
   override fun onResume() {
        super.onResume()
        val isMealSaved = intent.getBooleanExtra("meal_saved", false)
        if (isMealSaved) {
            // Index 2 is "Created Meals". If the tabs were fewer than three, `getTabAt` would
            // return null and the `!!` would throw.
            val tab = tabLayout.getTabAt(2)
            tab!!.select()
            val launcherCount = EasyPrefs.getInt("launcher_count", 0)
            var isShowReview = false
            val defaultCount = DefaultValues.DEFAULT_COUNT
            if (launcherCount < defaultCount.toInt()) {
                EasyPrefs.putInt("launcher_count", launcherCount + 1)
            } else {
                EasyPrefs.putInt("launcher_count", 0)
                isShowReview = true
            }
            if (isShowReview) {
                ConfirmDialogFragment.show(
                    supportFragmentManager,
                    this@AddFoodNewActivity,
                    "feedback@support.example"
                )
            }
        }

        val onEditedCustomFood = intent.getBooleanExtra("is_custom_created", false)
        if (onEditedCustomFood) {
            // Index 3 is "Created Foods", and the launch counter advances here just as in the
            // branch above.
            val tab = tabLayout.getTabAt(3)
            tab!!.select()
            val launcherCount = EasyPrefs.getInt("launcher_count", 0)
            var isShowReview = false
            val defaultCount = DefaultValues.DEFAULT_COUNT
            if (launcherCount < defaultCount.toInt()) {
                EasyPrefs.putInt("launcher_count", launcherCount + 1)
            } else {
                EasyPrefs.putInt("launcher_count", 0)
                isShowReview = true
            }
            if (isShowReview) {
                ConfirmDialogFragment.show(
                    supportFragmentManager,
                    this@AddFoodNewActivity,
                    "feedback@support.example"
                )
            }
        }

        val recipeSaved = intent.getBooleanExtra("recipe_saved", false)
        if (recipeSaved) {
            // Index 4 is "Created Recipes". With all three flags set, the last branch to run
            // selects this tab.
            val tab = tabLayout.getTabAt(4)
            tab!!.select()
            val launcherCount = EasyPrefs.getInt("launcher_count", 0)
            var isShowReview = false
            val defaultCount = DefaultValues.DEFAULT_COUNT
            if (launcherCount < defaultCount.toInt()) {
                EasyPrefs.putInt("launcher_count", launcherCount + 1)
            } else {
                EasyPrefs.putInt("launcher_count", 0)
                isShowReview = true
            }
            if (isShowReview) {
                ConfirmDialogFragment.show(
                    supportFragmentManager,
                    this@AddFoodNewActivity,
                    "feedback@support.example"
                )
            }
        }
    }

    override fun showUpcResult(response: FatSecretUPCResponse) {

    }

    /**
     * Fills the suggestion panel. A catch-all entry to search for the typed text is added to the
     * end of the list. With no usable suggestions, that entry is the only row. The `null` checks
     * run left to right, so a missing response or list goes to the fallback branch.
     */
    override fun showSuggestions(response: SuggestionResponse?, query: String?) {
        if (response != null && response.suggestions != null && response.suggestions.suggestion != null && response.suggestions.suggestion.size > 0) {
            progressBar.visibility = View.GONE
            val s = response.suggestions.suggestion
            // Adds to the response's own list. This last index is what the click handler uses to
            // recognise the catch-all entry.
            s.add("Search all foods for " + "\"" + searchEditText.text.toString() + "\"")
            val adapter = FatSecretSuggesstionAdapter(s, object : FatSecretSuggesstionAdapter.SuggestionClickListener {
                    override fun itemClicked(position: Int) {
                        // Tapping the last row searches the field's current text, and any other
                        // row searches its suggestion text. For example, with ["apple", "apple
                        // pie"] plus the catch-all at index 2, tapping index 2 searches whatever
                        // is typed.
                        var query = s[position]
                        if(position  == s.size - 1){
                            query = searchEditText.text.toString()
                        }
                        progressBar.visibility = View.VISIBLE
                        val builder = SearchUrlBuilder()
                        try {
                            val query1 = builder.buildSearchUrl(query, pageNumber)
                            presenter.searchFoods(query1)
                            autoSuggestionLayout.visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            autoSuggestionRecyclerView.setAdapter(adapter)
            placeHolderLayout.visibility = View.GONE
            autoSuggestionLayout.visibility = View.VISIBLE
        } else {
            response?.error
            progressBar.visibility = View.GONE
            val s = java.util.ArrayList<String>()
            s.add("Search all foods for " + "\"" + searchEditText.text.toString() + "\"")
            autoSuggestionLayout.visibility = View.VISIBLE
            // The fallback has only the catch-all row, so every tap searches the field's current
            // text, whatever the position.
            val adapter = FatSecretSuggesstionAdapter(s, object : FatSecretSuggesstionAdapter.SuggestionClickListener {
                override fun itemClicked(position: Int) {
                    val query = searchEditText.text.toString()
                    progressBar.visibility = View.VISIBLE
                    val builder = SearchUrlBuilder()
                    try {
                        val query1 = builder.buildSearchUrl(query, pageNumber)
                        presenter.searchFoods(query1)
                        autoSuggestionLayout.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            autoSuggestionRecyclerView.setAdapter(adapter)
            placeHolderLayout.visibility = View.GONE
            searchedFoodLabel.visibility = View.GONE
        }
    }

    override fun onItemClick(view: View, position: Int, todo: ImageView) {

    }

    /**
     * Debounces typing. Each edit first runs `onTextChanged`, which cancels the pending request.
     * `afterTextChanged` then, with three or more characters, resets the results and schedules a
     * new suggestion request one second later. For example, typing "eggs" quickly after "egg"
     * leaves only one request, for "eggs".
     */
    inner class FoodSearchWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            if (editable.length >= 3) {
                // Creates and swaps in a new saved-foods filter fragment on every qualifying edit,
                // so `filterFragment` always names the newest one.
                filterFragment = SavedFoodFragment()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.filter_container, filterFragment)
                transaction.commit()
                progressBar.visibility = View.VISIBLE
                clearText.visibility = View.VISIBLE
                addFoodFrame.visibility = View.GONE
                hints.clear()
                pageNumber = 0
                searchResults.clear()
                foodAdapter.notifyDataSetChanged()
                fatSecretRecyclerView.visibility = View.VISIBLE
                if (NetworkHelper.isOnline(this@AddFoodNewActivity)) {

                    if (searchEditText.text.toString().length > 4) {
                        val params = Bundle()
                        params.putString("query", searchEditText.text.toString())
                    }

                    lastQuery = searchEditText.text.toString()
                    filterContainer.visibility = View.VISIBLE
                    filterFragment.filterFoods(lastQuery)
                    cantFindFoodLayout.visibility = View.GONE
                    com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent(
                        "food_searched",
                        searchEditText.text.toString().lowercase(Locale.getDefault())
                    )

                    fatSecretRecyclerView.visibility = View.VISIBLE
                    pendingSearch = Runnable {
                        // Checks the field's text again when the delay ends, and only asks for
                        // suggestions if at least three characters are still present.
                        if (!TextAndDateHelper.isTextEmpty(searchEditText) && searchEditText.text.toString().length >= 3) {
                            val builder = SearchUrlBuilder()
                            try {
                                val query =
                                    builder.buildSuggestionUrl(searchEditText.text.toString(), pageNumber)
                                presenter.fetchSuggestions(query)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            progressBar.visibility = View.GONE
                        }
                    }

                        // Schedule the runnable with delay
                        searchHandler.postDelayed(pendingSearch!!, 1000) // Delay in milliseconds
                } else {
                    progressBar.visibility = View.GONE
                    Toast.makeText(
                        this@AddFoodNewActivity,
                        getString(R.string.no_internet_connect),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                // Below three characters, this only clears the lists. The screen returns to the
                // tab view only when the field is completely empty. With one or two characters,
                // such as "e", the visible views are left as they were.
                suggestions.clear()
                recentSearches.clear()
                if (searchEditText.text.toString() == "") {
                    filterContainer.visibility = View.GONE
                    cantFindFoodLayout.visibility = View.GONE
                    fatSecretRecyclerView.visibility = View.GONE
                    searchedFoodLabel.visibility = View.GONE
                    tabLayout.visibility = View.VISIBLE
                    addFoodFrame.visibility =
                        View.VISIBLE
                    clearText.visibility = View.GONE
                    placeHolderLayout.visibility = View.GONE
                }
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
        /**
         * Removing the pending runnable here, before `afterTextChanged` schedules a new one, means
         * at most one delayed suggestion request is queued at a time.
         */
        override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            // Remove any pending search
            pendingSearch?.let { searchHandler.removeCallbacks(it) }
        }
    }


}
