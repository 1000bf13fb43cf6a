/*
 * Shows the user's frequently logged foods in a paged list, filtered by meal type or sorted by
 * name, and opens a detail or add screen when a row is tapped. The injected SavedFoodPresenter
 * delivers the stored foods through getAllRecentFood. That method keeps, on an io thread, only the
 * foods logged at least twice, then picks a type and calls updateList. updateList filters or sorts
 * the shared mFoodDetailList and hands the result to updateData, which builds a fresh adapter that
 * shows ten rows and appends more as the user scrolls to the end. Each handler that opens a screen
 * reuses the host activity's own intent, so extras such as "is_meal" and "selected_day" travel on
 * and decide which screen opens.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddCustomFoodActivity;
import com.jalrorex.healthydiet.activities.AddCustomFoodIntoMealActivity;
import com.jalrorex.healthydiet.activities.AddFoodIntoMealFatSeretAPIActivity;
import com.jalrorex.healthydiet.activities.AddFoodToMealActivity;
import com.jalrorex.healthydiet.activities.AddFoodWithFatSeretAPIActivity;
import com.jalrorex.healthydiet.activities.FoodDetailCustomFoodActivity;
import com.jalrorex.healthydiet.activities.FoodDetailForCounterActivity;
import com.jalrorex.healthydiet.activities.FoodDetailForDietActivity;
import com.jalrorex.healthydiet.activities.FoodDetailNewActivity;
import com.jalrorex.healthydiet.activities.MealsDetailActivity;
import com.jalrorex.healthydiet.activities.NewFatSecretDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;
import com.jalrorex.healthydiet.adapters.NewRecentFoodAdapter;
import com.jalrorex.healthydiet.adapters.RecentFoodRecyclerViewAdapter;
import com.jalrorex.healthydiet.adapters.SuggestionsFoodRecyclerAdapter;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.CustomFoodRecyclerViewClickListener;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.FoodQuickInsertHelper;
import com.jalrorex.healthydiet.helpers.FoodsClickListener;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.ScreenTrace;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.SearchedFood;
import com.jalrorex.healthydiet.model.recent.RecentFood;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.presentar.RecipeDetailPresenter;
import com.jalrorex.healthydiet.presentar.SavedFoodPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observer;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FrequentFoodsFragment extends Fragment implements Injectable, SavedFoodPresenter.SavedFoodPresenterView<CustomFood>, FoodsClickListener, CustomFoodRecyclerViewClickListener {


    /**
     * Base list for the "All" view, the meal-type filters, A-Z sorting, search and the
     * fragment-level click handlers. getAllRecentFood sets it from the presenter only while it is
     * still null, then replaces it with the deduplicated list on the main thread.
     */
    private List<FoodDetail> mFoodDetailList;
    /**
     * Set by dataFetched. searchFood iterates it for any non-empty text, so it must be set before
     * a search runs.
     */
    private List<CustomFood> mCustomFoodList;

    /**
     * Created in setUpRecyclerView and read by the scroll listener that updateData installs.
     * setUpRecyclerView must therefore run before any data arrives.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * The single list view. updateData and searchFood each replace its adapter, so whichever ran
     * last decides what is shown and which click listener gets the taps.
     */
    private RecyclerView mSavedFoodRecyclerView;
    @Inject
    public FoodDetailDao mFoodDetailDao;

    /**
     * Passed, together with mRecipeDetailPresenter, to FoodQuickInsertHelper when a row's
     * quick-add action fires in the paged list.
     */
    @Inject
    public FoodDetailPresenter mFoodDetailPresenter;

    @Inject
    public ProgressDialogHandler mProgressDialogHandler;

    @Inject
    RecipeDetailPresenter mRecipeDetailPresenter;

    /**
     * Supplies the stored foods. onCreateView registers this fragment as its view first and only
     * then asks it for the recent foods, so the answer has somewhere to go.
     */
    @Inject
    SavedFoodPresenter mSavedFoodPresenter;

    /**
     * Search results. searchFood clears both lists before each search. itemClicked reads this one
     * to decide whether a tapped position refers to the search results or to the full list.
     */
    private List<FoodDetail> mSearchedFoodDetail = new ArrayList<>();
    private List<CustomFood> mSearchedCustomFood = new ArrayList<>();

    private TextView mPlaceHolderTextView;
    private LinearLayout mPlaceHolderLayout;
    private TextView mRecentLabelTextView;
    /**
     * Read from the host intent's "is_meal" extra in onCreateView, before the data request is
     * made, because stripAllRecipeFoods checks it while building the frequent list.
     */
    private boolean isMeal;

    /**
     * Created in onAttach. onDetach reads it without a null check, so it relies on onAttach having
     * run first.
     */
    private ScreenTrace screenTrace;
    /**
     * The paged adapter built by updateData. The scroll listener's posted runnables notify this
     * field, so they act on whichever adapter updateData created last.
     */
    private NewRecentFoodAdapter foodListRecyclerViewAdapter;

    public static SavedFoodFragment newInstance(Bundle bundle) {
        SavedFoodFragment fragment = new SavedFoodFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Scroll bookkeeping, written only by the scroll listener on each downward scroll and read
     * nowhere else.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;


    /**
     * Starts the screen trace as soon as the fragment attaches. The trace is recorded only when
     * supported, and onDetach repeats the same check so that a send is paired with a record.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        screenTrace = new ScreenTrace(getActivity(), "FrequentFoodsFragment");
        if (screenTrace.isScreenTraceSupported()) {
            screenTrace.recordScreenTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (screenTrace.isScreenTraceSupported()) {
            screenTrace.sendScreenTrace();
        }
    }


    /**
     * setHasOptionsMenu(true) makes the host call onPrepareOptionsMenu, which leaves the menu
     * unchanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The green theme is applied to the activity before the layout is inflated.
        requireActivity().setTheme(R.style.AppThemeGreen);
        // Inflating with a null root means the container's layout params are not applied to the
        // root view, and the root is not attached here; the fragment manager attaches the returned
        // view.
        View view = inflater.inflate(R.layout.frequent_food_fragment, null);
        Bundle params = new Bundle();
        // Logs a screen-view analytics event that uses the class's simple name as both the screen
        // name and the screen class.
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

        mSavedFoodRecyclerView = view.findViewById(R.id.saved_food_recyclerview);
        mPlaceHolderLayout = view.findViewById(R.id.place_holder_layout);
        mRecentLabelTextView = view.findViewById(R.id.recent_label);
        mPlaceHolderTextView = view.findViewById(R.id.add_food_place_holder);
        // Replaces whatever text the layout gives the placeholder. The placeholder is shown when
        // the selected type has no foods.
        mPlaceHolderTextView.setText("No data found related to selected type.");

        // Must come before the data request on the last line, because the scroll listener that
        // updateData adds reads the layout manager created here.
        setUpRecyclerView(mSavedFoodRecyclerView, requireActivity());
        mSavedFoodPresenter.setSavedFoodPresenterView(this);
        isMeal = getActivity().getIntent().getBooleanExtra("is_meal", false);
        // The add-custom-food button also reuses the host's intent, so its existing extras carry
        // over to AddCustomFoodActivity along with "type_of_recipe" set to "Food".
        view.findViewById(R.id.add_custom_food).setOnClickListener(view1 -> {
            Intent intent = getActivity().getIntent();
            intent.setClass(getActivity(), AddCustomFoodActivity.class);
            intent.putExtra("type_of_recipe", "Food");
            startActivity(intent);
        });
        // Starts the asynchronous fetch. The presenter answers through the SavedFoodPresenterView
        // callbacks implemented below.
        mSavedFoodPresenter.getAllRecentFood(this);
        return view;
    }

    public void setUpRecyclerView(RecyclerView recyclerView, Context activity) {

        // Not fixed size, because the item count grows each time the scroll listener appends
        // another page.
        recyclerView.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // onDraw is overridden to draw nothing, so no divider line is painted.
        // DividerItemDecoration still reserves its offset below each row, which keeps the spacing.
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayout.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }


    /**
     * Starts as "All" and is overwritten by updateList. getAllRecentFood uses it in place of the
     * intent's "tag" or "diet_tag" whenever it is non-null.
     */
    private String mSelectedType = "All";

    /**
     * Works only on the first delivery. The raw list is stored right away so that the null guard
     * turns away later calls while the stripping is still running. stripAllRecipeFoods runs on the
     * io scheduler and its result comes back on the main thread. An exception there reaches the
     * empty onError, which leaves the raw list in place with nothing drawn.
     */
    @Override
    public void getAllRecentFood(final List<FoodDetail> detailList) {
        if (mFoodDetailList == null) {
            mFoodDetailList = detailList;
            Single.fromCallable(new Callable<List<FoodDetail>>() {
                        @Override public List<FoodDetail> call() throws Exception {
                            return stripAllRecipeFoods(detailList);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<List<FoodDetail>>() {
                        @Override public void onCompleted() {

                        }

                        @Override public void onError(Throwable e) {

                        }

                        @Override public void onNext(List<FoodDetail> foodDetails) {

                            // The result can arrive after the fragment has been detached. The
                            // guard stops it from touching views or the activity in that state.
                            if (isAdded() && getActivity() != null) {
                                mFoodDetailList = foodDetails;
                                // Removes entries that are equal as FoodDetail defines equality.
                                // HashSet iteration order is unspecified, so the list can come
                                // back in a different order from its input.
                                Set<FoodDetail> hashSet = new HashSet<>(mFoodDetailList);
                                mFoodDetailList.clear();
                                mFoodDetailList.addAll(hashSet);
                                if (getActivity() != null && getActivity().getIntent() != null) {
                                    // The intent's "tag" is tried first, then "diet_tag". Both are
                                    // then replaced by mSelectedType when that is non-null.
                                    String type = getActivity().getIntent().getStringExtra("tag");
                                    if (type == null) {
                                        type = getActivity().getIntent().getStringExtra("diet_tag");
                                    }

                                    if (mSelectedType != null) {
                                        type = mSelectedType;
                                    }

                                    // Each check that matches sets the type and calls updateList.
                                    // For example, with mSelectedType still "All", type becomes
                                    // "All", only the last check matches, and updateList("All")
                                    // shows the whole list.
                                    if (type.contains("Breakfast")) {
                                        mSelectedType = "Breakfast";
                                        updateList(mSelectedType);
                                    }
                                    if (type.contains("Lunch")) {
                                        mSelectedType = "Lunch";
                                        updateList(mSelectedType);
                                    }
                                    if (type.contains("Snacs")) {
                                        mSelectedType = "Snacs";
                                        updateList(mSelectedType);
                                    }
                                    if (type.contains("Dinner")) {
                                        mSelectedType = "Dinner";
                                        updateList(mSelectedType);
                                    }
                                    // "A-Z" keeps whatever mSelectedType holds, so updateList
                                    // receives the stored type and not the literal "A-Z" from the
                                    // intent.
                                    if (type.contains("All") || type.contains("A-Z")) {
                                        updateList(mSelectedType);
                                    }
                                }
                            }

                        }
                    });

        }

    }

    /**
     * Reverses the given list in place and makes it mFoodDetailList. The caller's list and the
     * shared field therefore both change order before updateData draws it.
     */
    private void sortFood(List<FoodDetail> foodDetailList) {
        mFoodDetailList = foodDetailList;
        Collections.reverse(foodDetailList);
        updateData(foodDetailList);
    }

    /**
     * Returns one entry per distinct lower-cased name, ordered alphabetically by that name. The
     * TreeSet both sorts the names and merges names that differ only in case. Then, for each name,
     * the first entry bearing it is picked. For example, [Rice, apple, Apple] gives the names
     * {apple, rice} and returns [apple, Rice]. Entries without a name are dropped.
     */
    private List<FoodDetail> sortFoodsWithNames(List<FoodDetail> foodDetails) {
        Set<String> foodDetailsList = new TreeSet<>();
        List<FoodDetail> foodDetailList = new ArrayList<>();
        for (int index = 0; index < foodDetails.size(); index++) {
            FoodDetail foodDetail = foodDetails.get(index);
            // Names are taken from the FatSecret food first, then the plain food, then the recipe
            // label. The matching loop below uses the same order, so each collected name finds an
            // entry.
            if (foodDetail.getFatsecretfood() != null) {
                foodDetailsList.add(foodDetail.getFatsecretfood().getFoodName().toLowerCase());
            } else if (foodDetail.getFood() != null) {
                foodDetailsList.add(foodDetail.getFood().toLowerCase());
            } else if (foodDetail.getHits() != null) {
                Hits hits = foodDetail.getHits();
                if (hits.getRecipe() != null) {
                    foodDetailsList.add(hits.getRecipe().label.toLowerCase());
                }

            }
        }

        List<String> stringList = new ArrayList<>(foodDetailsList);
        for (int index = 0; index < stringList.size(); index++) {
            String sortedFoodDetail = stringList.get(index);
            // An inner loop over all entries for each name, so the cost grows as names times
            // entries. The break keeps only the first match.
            for (int counter = 0; counter < foodDetails.size(); counter++) {
                FoodDetail foodDetail = foodDetails.get(counter);
                if (foodDetail.getFatsecretfood() != null) {
                    if (foodDetail.getFatsecretfood().getFoodName().toLowerCase().equals(sortedFoodDetail)) {
                        foodDetailList.add(foodDetail);
                        break;
                    }
                } else if (foodDetail.getFood() != null) {
                    if (foodDetail.getFood().toLowerCase().equals(sortedFoodDetail)) {
                        foodDetailList.add(foodDetail);
                        break;
                    }
                } else if (foodDetail.getHits() != null) {
                    if (foodDetail.getHits().getRecipe().label.toLowerCase().equals(sortedFoodDetail)) {
                        foodDetailList.add(foodDetail);
                        break;
                    }
                }

            }
        }
        return foodDetailList;
    }

    /**
     * Size of the first page: ten when there are more than ten foods, otherwise the whole list.
     * For example, 25 foods give 10 and 7 foods give 7.
     */
    private int sizeOfLoadingItems = 0;

    /**
     * Rebuilds the paged view for the given list. The adapter is created over an empty newList and
     * attached at once, so the old rows disappear before the new ones are added. newList is always
     * a prefix of foodDetailList in the same order, so adapter position p is also index p in
     * foodDetailList, which the click listeners below rely on.
     */
    private void updateData(final List<FoodDetail> foodDetailList) {
        if (isAdded() && getActivity() != null) {
            final List<FoodDetail> newList = new ArrayList<>();
            foodListRecyclerViewAdapter = new NewRecentFoodAdapter(newList);
            foodListRecyclerViewAdapter.setContext(getActivity());
            mSavedFoodRecyclerView.setAdapter(foodListRecyclerViewAdapter);
            if (foodDetailList != null && foodDetailList.size() > 0) {
                if (foodDetailList.size() > 0) {
                    // Showing rows hides both the label and the placeholder.
                    mSavedFoodRecyclerView.setVisibility(View.VISIBLE);
                    mRecentLabelTextView.setVisibility(View.GONE);
                    mPlaceHolderLayout.setVisibility(View.GONE);
                } else {
                    mRecentLabelTextView.setVisibility(View.GONE);
                    mPlaceHolderLayout.setVisibility(View.VISIBLE);
                    mSavedFoodRecyclerView.setVisibility(View.GONE);
                }
                if (foodDetailList.size() > 10) {
                    sizeOfLoadingItems = 10;
                } else {
                    sizeOfLoadingItems = foodDetailList.size();
                }
                // Copies the first page out of the subList view into newList, which the adapter
                // renders.
                newList.addAll(foodDetailList.subList(0, sizeOfLoadingItems));
                foodListRecyclerViewAdapter.notifyDataSetChanged();
                // Quick add inserts the food through FoodQuickInsertHelper with both presenters,
                // then confirms with a toast, without leaving the screen.
                foodListRecyclerViewAdapter.setClickListener(new FoodsClickListener() {
                    @Override public void quickAdd(FoodDetail foodDetail) {
                        FoodQuickInsertHelper.insertFood(foodDetail, getActivity(), mFoodDetailPresenter, mRecipeDetailPresenter);
                        Toast.makeText(getActivity(), "Food Tracked", Toast.LENGTH_SHORT).show();
                    }

                    // Routing is chosen by the first field set on the entry, in this order: recipe
                    // hits, then meal, then FatSecret food, then a plain food. Each case sends the
                    // host intent on with "food_from_saved" set to true.
                    @Override public void itemClicked(View view, int position, ImageView imageView) {
                        if (foodDetailList.get(position).getHits() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("food_from_saved", true);
                            bundle.putSerializable("recipe", foodDetailList.get(position).getHits().getRecipe());
                            bundle.putSerializable("hits", foodDetailList.get(position).getHits());
                            if (getActivity() != null && getActivity().getIntent() != null) {
                                Intent intent = getActivity().getIntent();
                                // Recipes that carry new data open RecipeDetailNewActivity; all
                                // other recipes open RecipeDetailActivity.
                                if (foodDetailList.get(position).getNewdata() != null) {
                                    intent.setClass(getContext(), RecipeDetailNewActivity.class);
                                } else {
                                    intent.setClass(getContext(), RecipeDetailActivity.class);

                                }
                                intent.putExtras(bundle);
                                intent.putExtra("is_food_viewed", false);

                                startActivity(intent);
                            }
                        } else if (foodDetailList.get(position).getMeal() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("hints", null);
                            bundle.putBoolean("food_from_saved", true);
                            bundle.putString("food_name", foodDetailList.get(position).getFood());
                            bundle.putSerializable("food_detail", foodDetailList.get(position));
                            if (getActivity() != null && getActivity().getIntent() != null) {
                                Intent intent = getActivity().getIntent();
                                if (intent.getStringExtra("selected_day") != null) {
                                    intent.setClass(getActivity(), MealsDetailActivity.class);
                                } else {
                                    intent.setClass(getActivity(), MealsDetailActivity.class);
                                }
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else if (foodDetailList.get(position).getFatsecretfood() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("hints", null);
                            bundle.putBoolean("food_from_saved", true);
                            bundle.putString("food_name", foodDetailList.get(position).getFood());
                            bundle.putSerializable("food_detail", foodDetailList.get(position));
                            if (getActivity() != null && getActivity().getIntent() != null) {
                                Intent intent = getActivity().getIntent();
                                // "is_meal" is checked before "selected_day". For example, an
                                // intent with "is_meal" true and a selected day opens
                                // AddFoodIntoMealFatSeretAPIActivity. Unlike itemClicked below,
                                // when no day is selected this path opens
                                // AddFoodWithFatSeretAPIActivity without reading the pref, and it
                                // passes getFood as "food_name".
                                if (getActivity().getIntent().getBooleanExtra("is_meal", false)) {
                                    intent.setClass(getActivity(), AddFoodIntoMealFatSeretAPIActivity.class);
                                } else if (intent.getStringExtra("selected_day") != null) {
                                    // The "is_fresh_user_for_fat_secret" pref defaults to false,
                                    // so without it the older AddFoodWithFatSeretAPIActivity
                                    // opens.
                                    if (Prefs.getBoolean("is_fresh_user_for_fat_secret", false)) {
                                        intent.setClass(getActivity(), NewFatSecretDetailActivity.class);

                                    } else {
                                        intent.setClass(getActivity(), AddFoodWithFatSeretAPIActivity.class);

                                    }
                                } else {
                                    intent.setClass(getActivity(), AddFoodWithFatSeretAPIActivity.class);
                                }
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("hints", null);
                            bundle.putBoolean("food_from_saved", true);
                            bundle.putString("food_name", foodDetailList.get(position).getFood());
                            bundle.putSerializable("food_detail", foodDetailList.get(position));
                            if (getActivity() != null && getActivity().getIntent() != null) {
                                Intent intent = getActivity().getIntent();
                                // Plain foods go to AddFoodToMealActivity when adding to a meal,
                                // to FoodDetailForDietActivity when a day is selected, and to
                                // FoodDetailNewActivity otherwise.
                                if (getActivity().getIntent().getBooleanExtra("is_meal", false)) {
                                    intent.setClass(getActivity(), AddFoodToMealActivity.class);
                                } else if (intent.getStringExtra("selected_day") != null) {
                                    intent.setClass(getActivity(), FoodDetailForDietActivity.class);
                                } else {
                                    intent.setClass(getActivity(), FoodDetailNewActivity.class);
                                }
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }
                });


                // Routes custom-food rows the same way as customFoodItemClicked, but indexes this
                // call's list and logs no analytics event.
                foodListRecyclerViewAdapter.setCustomFoodRecyclerViewClickListener(new CustomFoodRecyclerViewClickListener() {
                    @Override
                    public void customFoodItemClicked(View view, int position, ImageView imageView) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("hints", null);
                        bundle.putBoolean("food_from_saved", true);
                        bundle.putString("food_name", foodDetailList.get(position).getCustomFood().getCustomfood());
                        bundle.putSerializable("custom_food", foodDetailList.get(position).getCustomFood());
                        if (getActivity() != null && getActivity().getIntent() != null) {
                            Intent intent = getActivity().getIntent();

                            if (getActivity().getIntent().getBooleanExtra("is_meal", false)) {
                                intent.setClass(getActivity(), AddCustomFoodIntoMealActivity.class);
                            } else if (intent.getStringExtra("selected_day") != null) {
                                intent.setClass(getActivity(), FoodDetailForCounterActivity.class);
                            } else {
                                intent.setClass(getActivity(), FoodDetailCustomFoodActivity.class);
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    }

                });

                mSavedFoodRecyclerView.setAdapter(foodListRecyclerViewAdapter);
                // updateData runs again on every filter change. Clearing first stops older
                // listeners from paging an outdated newList into the new adapter.
                mSavedFoodRecyclerView.clearOnScrollListeners();
                mSavedFoodRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                        // Only downward scrolls can load more, since dy is positive when scrolling
                        // toward the end of the list.
                        if (dy > 0) //check for scroll down
                        {
                            visibleItemCount = linearLayoutManager.getChildCount();
                            totalItemCount = linearLayoutManager.getItemCount();
                            pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                            // The end has been reached when the first visible index plus the
                            // number of visible rows covers the item count. For example, with 10
                            // rows loaded, first visible 4 and 6 visible, 4 + 6 >= 10 triggers
                            // loading.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                // A full page of ten is appended only while more than ten items
                                // remain. For example, with 25 foods, after 10 rows, 20 < 25 adds
                                // items 10 to 19; next time, 30 < 25 fails and the else branch
                                // adds the last 5.
                                if ((newList.size() + 10) < foodDetailList.size()) {
                                    List<FoodDetail> listOfItemsToBeAdded = new ArrayList<>();
                                    listOfItemsToBeAdded.addAll(foodDetailList.subList(newList.size(), newList.size() + 10));
                                    // Captured before addAll, so it is the adapter index of the
                                    // first new row.
                                    final int insertStart = newList.size();
                                    newList.addAll(listOfItemsToBeAdded);

                                    // The notification is posted, so the adapter learns of the
                                    // inserted range after this scroll callback has returned.
                                    // Clearing the recycled pool discards cached row views, so the
                                    // new rows are bound into fresh ones.
                                    mSavedFoodRecyclerView.post(new Runnable() {
                                        public void run() {
                                            mSavedFoodRecyclerView.getRecycledViewPool().clear();
                                            foodListRecyclerViewAdapter.notifyItemRangeInserted(insertStart, listOfItemsToBeAdded.size());
                                        }
                                    });
                                } else {
                                    System.out.println("new list size " + newList.size());

                                    // Once every item is shown the sizes are equal, so further
                                    // scrolling to the end inserts nothing.
                                    if (newList.size() != foodDetailList.size()) {
                                        final int insertStart = newList.size();
                                        final int insertCount = foodDetailList.size() - insertStart;
                                        newList.addAll(foodDetailList.subList(newList.size(), foodDetailList.size()));
                                        {
                                            mSavedFoodRecyclerView.post(new Runnable() {
                                                public void run() {
                                                    mSavedFoodRecyclerView.getRecycledViewPool().clear();
                                                    foodListRecyclerViewAdapter.notifyItemRangeInserted(insertStart, insertCount);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            } else {
                // A null or empty list shows the placeholder and hides the rows.
                mPlaceHolderLayout.setVisibility(View.VISIBLE);
                mSavedFoodRecyclerView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void dataFetched(final List list) {

        // The raw List is assigned to a List<CustomFood> field without any element check.
        mCustomFoodList = list;

        // Only hides the placeholder. An empty list leaves it as updateData last set it.
        if (list.size() > 0) {
            mPlaceHolderLayout.setVisibility(View.GONE);
        }
        final SuggestionsFoodRecyclerAdapter mSuggestionsFoodRecyclerAdapter = new SuggestionsFoodRecyclerAdapter(getActivity(), mCustomFoodList, false);
        mSuggestionsFoodRecyclerAdapter.setClickListener(this);

    }


    /**
     * Replaces the paged adapter with a RecentFoodRecyclerViewAdapter that reports taps to this
     * fragment's itemClicked and customFoodItemClicked. Clearing both result lists first means
     * itemClicked goes back to the full list when the text is empty.
     */
    public void searchFood(String text) {
        mSearchedCustomFood.clear();
        mSearchedFoodDetail.clear();
        if (text.length() == 0) {
            RecentFoodRecyclerViewAdapter recentFoodRecyclerViewAdapter = new RecentFoodRecyclerViewAdapter(mFoodDetailList);
            recentFoodRecyclerViewAdapter.setContext(getActivity());
            recentFoodRecyclerViewAdapter.setClickListener(this);
            mSavedFoodRecyclerView.setAdapter(recentFoodRecyclerViewAdapter);
            final SuggestionsFoodRecyclerAdapter mSuggestionsFoodRecyclerAdapter = new SuggestionsFoodRecyclerAdapter(getActivity(), mCustomFoodList, false);
            mSuggestionsFoodRecyclerAdapter.setClickListener(this);
        } else {

            for (int counter = 0; counter < mFoodDetailList.size(); counter++) {
                FoodDetail foodDetail = mFoodDetailList.get(counter);
                // Case-sensitive substring match on the plain food name only. For example, "ric"
                // matches "Rice" but "rice" does not, and entries whose getFood is null never
                // match.
                if (foodDetail.getFood() != null && foodDetail.getFood().contains(text)) {
                    mSearchedFoodDetail.add(foodDetail);
                }
            }

            RecentFoodRecyclerViewAdapter recentFoodRecyclerViewAdapter = new RecentFoodRecyclerViewAdapter(mSearchedFoodDetail);
            recentFoodRecyclerViewAdapter.setContext(getActivity());
            recentFoodRecyclerViewAdapter.setClickListener(this);
            mSavedFoodRecyclerView.setAdapter(recentFoodRecyclerViewAdapter);

            // Custom foods are matched the same case-sensitive way against their custom food name.
            for (int count = 0; count < mCustomFoodList.size(); count++) {
                CustomFood customFood = mCustomFoodList.get(count);
                if (customFood.getCustomfood().contains(text)) {
                    mSearchedCustomFood.add(customFood);
                }
            }

            final SuggestionsFoodRecyclerAdapter mSuggestionsFoodRecyclerAdapter = new SuggestionsFoodRecyclerAdapter(getActivity(), mSearchedCustomFood, false);
            mSuggestionsFoodRecyclerAdapter.setClickListener(this);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }


    // Keeps one entry per food that occurs at least twice in the given list.
    private List<FoodDetail> stripAllRecipeFoods(List<FoodDetail> detailList) {
        // This runs on the io thread and fills a local list, not the shared field. Entries are
        // matched by name only, and the measure takes no part. For example, [Apple, apple, Rice]
        // gives [Apple]. The second "apple" is already in the new list, ignoring case, and Rice
        // occurs only once.
        List<FoodDetail> mFoodDetailList = new ArrayList<>();

        // Null entries are skipped. So are meal and recipe entries, because of the check just
        // below.
        for (int index = 0; index < detailList.size(); index++) {
            FoodDetail foodDetail = detailList.get(index);
            if (foodDetail != null) {

                if (foodDetail.getMeal() == null && foodDetail.getHits() == null) {

                    String foodName;
                    boolean isFoodAlreadyPresent;
                    // The name is taken from the meal, the FatSecret food, the plain food (when a
                    // uri is set) or the custom food, in that order. Entries with none of these
                    // fall to the else branch.
                    if (foodDetail.getUri() != null || foodDetail.getCustomFood() != null || foodDetail.getFatsecretfood() != null || foodDetail.getMeal() != null) {
                        if (foodDetail.getMeal() != null) {
                            foodName = foodDetail.getMeal().getMealName();
                            // The count covers the whole input, including this entry itself, so
                            // true means the name occurs at least twice.
                            isFoodAlreadyPresent = isFoodAlreadyPresent(detailList, foodDetail.getMeasure(), foodName);

                        } else if (foodDetail.getFatsecretfood() != null) {
                            foodName = foodDetail.getFatsecretfood().getFoodName();
                            isFoodAlreadyPresent = isFoodAlreadyPresent(detailList, foodDetail.getMeasure(), foodName);
                        } else if (foodDetail.getUri() != null) {
                            foodName = foodDetail.getFood();
                            isFoodAlreadyPresent = isFoodAlreadyPresent(detailList, foodDetail.getMeasure(), foodDetail.getFood());
                        } else {
                            foodName = foodDetail.getCustomFood().getCustomfood();
                            isFoodAlreadyPresent = isFoodAlreadyPresent(detailList, foodDetail.getMeasure(), foodDetail.getCustomFood().getCustomfood());
                        }
                        {
                            if (isFoodAlreadyPresent) {

                                // Checked against the entries kept so far, so the first qualifying
                                // entry for a name is the one kept.
                                boolean isFoodAlreadyPresentInNewList = isFoodAlreadyPresentInList(mFoodDetailList, foodDetail.getMeasure(), foodName);
                                if (!isFoodAlreadyPresentInNewList) {
                                    if (!isMeal || foodDetail.getMeal() == null) {
                                        mFoodDetailList.add(foodDetail);

                                    }

                                }
                            }
                        }
                    } else {
                        if (foodDetail.getHits() != null) {

                            // Recipe labels are compared case-sensitively, and each qualifying
                            // recipe entry is added without a check for ones already kept.
                            boolean isFoodAlreadyPresent1 = isRecipeAlreadyPresent(detailList, foodDetail.getHits().getRecipe().getLabel());
                            if (isFoodAlreadyPresent1) {
                                mFoodDetailList.add(foodDetail);


                            }

                        }
                    }
                }


            }


        }
        return mFoodDetailList;
    }


    private List<FoodDetail> stripAllRecipesForSame(List<FoodDetail> detailList) {
        mFoodDetailList = new ArrayList<>();

        for (int index = 0; index < detailList.size(); index++) {
            FoodDetail foodDetail = detailList.get(index);
            String uri = foodDetail.getUri();


        }

        return mFoodDetailList;
    }


    /**
     * Counts entries whose name equals foodName and stops at two. An entry's name comes from its
     * meal, then FatSecret food, then custom food, then plain food. Meal, custom and plain names
     * are compared ignoring case; FatSecret names must match exactly. For example, plain foods
     * [Apple, apple] with "APPLE" reach two and return true, while FatSecret "Apple" and "apple"
     * against "apple" count only one.
     */
    private boolean isFoodAlreadyPresent(List<FoodDetail> foodDetailList, String measure, String foodName) {
        int count = 0;
        for (int index = 0; index < foodDetailList.size(); index++) {
            FoodDetail oldFoodDetail = foodDetailList.get(index);
            if (oldFoodDetail.getMeal() != null) {
                if (oldFoodDetail.getMeal().getMealName().toLowerCase().equals(foodName.toLowerCase())) {
                    count++;
                    if (count == 2) {
                        break;
                    }
                }

            } else if (oldFoodDetail.getFatsecretfood() != null) {
                if (oldFoodDetail.getFatsecretfood().getFoodName().equals(foodName)) {
                    count++;
                    if (count == 2) {
                        break;
                    }
                }
            } else if (oldFoodDetail.getCustomFood() != null) {
                if (oldFoodDetail.getCustomFood().getCustomfood().toLowerCase().equals(foodName.toLowerCase())) {
                    count++;
                    if (count == 2) {
                        break;
                    }
                }
            } else if (oldFoodDetail.getFood() != null) {
                if (oldFoodDetail.getFood().toLowerCase().equals(foodName.toLowerCase())) {
                    count++;
                    if (count == 2) {
                        break;
                    }
                }
            }

        }
        if (count < 2) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Counts only custom-food entries, ignoring case, and returns true once two are found.
     */
    private boolean isFoodAlreadyPresentCustom(List<FoodDetail> foodDetailList, String measure, String foodName) {
        int count = 0;
        for (int index = 0; index < foodDetailList.size(); index++) {
            FoodDetail oldFoodDetail = foodDetailList.get(index);

            if (oldFoodDetail.getCustomFood() != null) {
                if (oldFoodDetail.getCustomFood().getCustomfood().toLowerCase().equals(foodName.toLowerCase())) {
                    count = count + 1;
                    if (count == 2) {
                        break;
                    }
                }
            }

        }
        if (count < 2) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Returns on the first entry whose name equals foodName, ignoring case for every kind. Names
     * are taken from the meal, then FatSecret food, then plain food, then custom food, so an entry
     * with both a plain and a custom name is compared by its plain name.
     */
    private boolean isFoodAlreadyPresentInList(List<FoodDetail> foodDetailList, String measure, String foodName) {
        for (int index = 0; index < foodDetailList.size(); index++) {
            FoodDetail oldFoodDetail = foodDetailList.get(index);
            if (oldFoodDetail.getMeal() != null) {
                if (oldFoodDetail.getMeal().getMealName().toLowerCase().equals(foodName.toLowerCase())) {
                    return true;
                }

            } else if (oldFoodDetail.getFatsecretfood() != null) {
                if (oldFoodDetail.getFatsecretfood().getFoodName().toLowerCase().equals(foodName.toLowerCase())) {
                    return true;
                }
            } else if (oldFoodDetail.getFood() != null) {
                if (oldFoodDetail.getFood().toLowerCase().equals(foodName.toLowerCase())) {
                    return true;
                }
            } else if (oldFoodDetail.getCustomFood() != null) {
                if (oldFoodDetail.getCustomFood().getCustomfood().toLowerCase().equals(foodName.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Returns true on the first custom-food entry whose name matches, ignoring case. All other
     * entries are ignored.
     */
    private boolean isFoodAlreadyPresentInListForCustomFoods(List<FoodDetail> foodDetailList, String measure, String foodName) {
        for (int index = 0; index < foodDetailList.size(); index++) {
            FoodDetail oldFoodDetail = foodDetailList.get(index);

            {
                if (oldFoodDetail.getCustomFood() != null) {
                    if (oldFoodDetail.getCustomFood().getCustomfood().toLowerCase().equals(foodName.toLowerCase())) {
                        return true;
                    }
                }

            }
        }
        return false;
    }


    /**
     * Counts recipe entries whose label equals foodName exactly, including case, and returns true
     * at two.
     */
    private boolean isRecipeAlreadyPresent(List<FoodDetail> foodDetailList, String foodName) {
        int count = 0;
        for (int index = 0; index < foodDetailList.size(); index++) {
            FoodDetail oldFoodDetail = foodDetailList.get(index);


            if (oldFoodDetail.getHits() != null) {

                if (oldFoodDetail.getHits().getRecipe().getLabel().equals(foodName)) {
                    count = count + 1;
                    if (count == 2) {
                        break;
                    }
                }
            }

        }
        if (count < 2) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Hides the rows first; they reappear only when updateData receives a non-empty list. The
     * label maps "Snacs" to "Snacks Frequent"; other types give, for example, "Lunch Frequent".
     * Meal types are filtered and "A-Z" is sorted on the io scheduler, while "All" draws
     * mFoodDetailList at once. Any other type only sets the label and leaves the rows hidden.
     */
    public void updateList(String type) {
        mSavedFoodRecyclerView.setVisibility(View.GONE);
        mSelectedType = type;
        if (type.equals("Snacs")) {
            mRecentLabelTextView.setText("Snacks Frequent");
        } else {
            mRecentLabelTextView.setText(type + " Frequent");
        }
        if (mFoodDetailList != null && mFoodDetailList.size() > 0) {
            if (type.equals("Breakfast") || type.equals("Lunch") || type.equals("Snacs") || type.equals("Dinner")) {
                Single.fromCallable(new Callable<List<FoodDetail>>() {
                            @Override public List<FoodDetail> call() throws Exception {
                                return filterListWithMealTypes(type);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<List<FoodDetail>>() {
                            @Override public void call(List<FoodDetail> foodDetails) {

                                // The filter can finish after the fragment has been detached, so
                                // the result is drawn only while it is still attached.
                                if (isAdded() && getActivity() != null) {
                                    updateData(foodDetails);
                                }


                            }
                        });
            } else if (type.equals("All")) {
                updateData(mFoodDetailList);
            } else if (type.equals("A-Z")) {

                Single.fromCallable(new Callable<List<FoodDetail>>() {
                            @Override public List<FoodDetail> call() throws Exception {
                                return sortFoodsWithNames(mFoodDetailList);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<List<FoodDetail>>() {
                            @Override public void call(List<FoodDetail> foodDetails) {

                                if (isAdded() && getActivity() != null) {
                                    updateData(foodDetails);

                                }
                            }
                        });

            }
        } else {
            // With no stored foods, the placeholder is shown whatever the type is.
            mPlaceHolderLayout.setVisibility(View.VISIBLE);
            mSavedFoodRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the io thread and reads the shared mFoodDetailList. Keeps entries whose tag contains
     * the type anywhere, so a tag that contains "Lunch" within a longer string still matches
     * "Lunch". Entries with a null tag are left out.
     */
    private List<FoodDetail> filterListWithMealTypes(String type) {
        List<FoodDetail> listOfFoods = new ArrayList<>();
        if (mFoodDetailList != null) {
            for (int index = 0; index < mFoodDetailList.size(); index++) {
                FoodDetail detail = mFoodDetailList.get(index);
                if (detail.getTag() != null) {
                    if (detail.getTag().contains(type)) {
                        listOfFoods.add(detail);
                    }
                }
            }
        }
        return listOfFoods;
    }


    /**
     * Quick add from the search adapters does nothing here; only the paged adapter's own listener
     * inserts food.
     */
    @Override
    public void quickAdd(FoodDetail foodDetail) {
    }


    /**
     * Positions are looked up in the searched list while a search has results, else in
     * mFoodDetailList.
     */
    @Override
    public void itemClicked(View view, int position, ImageView imageView) {
        List<FoodDetail> mFoodDetailList = mSearchedFoodDetail.isEmpty() ? this.mFoodDetailList : mSearchedFoodDetail;
        if (mFoodDetailList.get(position).getHits() != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("food_from_saved", true);
            bundle.putSerializable("recipe", mFoodDetailList.get(position).getHits().getRecipe());
            bundle.putSerializable("hits", mFoodDetailList.get(position).getHits());

            if (getActivity() != null && getActivity().getIntent() != null) {
                Intent intent = getActivity().getIntent();
                if (mFoodDetailList.get(position).getNewdata() != null) {
                    intent.setClass(getContext(), RecipeDetailNewActivity.class);
                } else {
                    intent.setClass(getContext(), RecipeDetailActivity.class);

                }
                intent.putExtras(bundle);
                intent.putExtra("is_food_viewed", false);
                startActivity(intent);
            }


        } else if (mFoodDetailList.get(position).getMeal() != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("hints", null);

            bundle.putBoolean("food_from_saved", true);
            bundle.putString("food_name", mFoodDetailList.get(position).getFood());
            // Logs "frequent_food_clicked" with the lower-cased food name before the screen opens.
            FireBaseAnalyticsHandler.logEvent("frequent_food_clicked", mFoodDetailList.get(position).getFood().toLowerCase());
            bundle.putSerializable("food_detail", mFoodDetailList.get(position));

            if (getActivity() != null && getActivity().getIntent() != null) {
                Intent intent = getActivity().getIntent();
                if (intent.getStringExtra("selected_day") != null) {
                    intent.setClass(getActivity(), MealsDetailActivity.class);

                } else {
                    intent.setClass(getActivity(), MealsDetailActivity.class);
                }
                intent.putExtras(bundle);
                startActivity(intent);

            }
        } else if (mFoodDetailList.get(position).getFatsecretfood() != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("hints", null);

            bundle.putBoolean("food_from_saved", true);
            bundle.putString("food_name", mFoodDetailList.get(position).getFatsecretfood().getFoodName());
            // FatSecret rows use the FatSecret food name for both "food_name" and the analytics
            // event.
            FireBaseAnalyticsHandler.logEvent("frequent_food_clicked", mFoodDetailList.get(position).getFatsecretfood().getFoodName().toLowerCase());

            bundle.putSerializable("food_detail", mFoodDetailList.get(position));

            if (getActivity() != null && getActivity().getIntent() != null) {
                Intent intent = getActivity().getIntent();
                // When "is_meal" is false, both remaining branches choose by the
                // "is_fresh_user_for_fat_secret" pref alone, so "selected_day" does not change
                // which screen opens here.
                if (getActivity().getIntent().getBooleanExtra("is_meal", false)) {
                    intent.setClass(getActivity(), AddFoodIntoMealFatSeretAPIActivity.class);
                } else if (intent.getStringExtra("selected_day") != null) {
                    if (Prefs.getBoolean("is_fresh_user_for_fat_secret", false)) {
                        intent.setClass(getActivity(), NewFatSecretDetailActivity.class);

                    } else {
                        intent.setClass(getActivity(), AddFoodWithFatSeretAPIActivity.class);

                    }
                } else {
                    if (Prefs.getBoolean("is_fresh_user_for_fat_secret", false)) {
                        intent.setClass(getActivity(), NewFatSecretDetailActivity.class);

                    } else {
                        intent.setClass(getActivity(), AddFoodWithFatSeretAPIActivity.class);

                    }
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("hints", null);

            bundle.putBoolean("food_from_saved", true);
            bundle.putString("food_name", mFoodDetailList.get(position).getFood());
            FireBaseAnalyticsHandler.logEvent("frequent_food_clicked", mFoodDetailList.get(position).getFood().toLowerCase());

            bundle.putSerializable("food_detail", mFoodDetailList.get(position));

            if (getActivity() != null && getActivity().getIntent() != null) {
                Intent intent = getActivity().getIntent();
                // Same three-way choice as in updateData: add to meal, the diet detail screen when
                // a day is selected, or the general detail screen.
                if (getActivity().getIntent().getBooleanExtra("is_meal", false)) {
                    intent.setClass(getActivity(), AddFoodToMealActivity.class);
                } else if (intent.getStringExtra("selected_day") != null) {
                    intent.setClass(getActivity(), FoodDetailForDietActivity.class);
                } else {
                    intent.setClass(getActivity(), FoodDetailNewActivity.class);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * The position is looked up in mFoodDetailList even while search results are shown, unlike
     * itemClicked, and the entry there must carry a custom food. The name and the custom food are
     * sent on, and the same "frequent_food_clicked" event is logged.
     */
    @Override
    public void customFoodItemClicked(View view, int position, ImageView imageView) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("hints", null);

        bundle.putBoolean("food_from_saved", true);
        bundle.putString("food_name", mFoodDetailList.get(position).getCustomFood().getCustomfood());
        bundle.putSerializable("custom_food", mFoodDetailList.get(position).getCustomFood());
        FireBaseAnalyticsHandler.logEvent("frequent_food_clicked", mFoodDetailList.get(position).getCustomFood().getCustomfood().toLowerCase());

        if (getActivity() != null && getActivity().getIntent() != null) {
            Intent intent = getActivity().getIntent();

            if (getActivity().getIntent().getBooleanExtra("is_meal", false)) {
                intent.setClass(getActivity(), AddCustomFoodIntoMealActivity.class);
            } else if (intent.getStringExtra("selected_day") != null) {
                intent.setClass(getActivity(), FoodDetailForCounterActivity.class);
            } else {
                intent.setClass(getActivity(), FoodDetailCustomFoodActivity.class);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * The presenter's RecentFood list is accepted and ignored; this screen works from FoodDetail
     * lists.
     */
    @Override public void getAllRecentFoodNew(List<RecentFood> list) {

    }

    /**
     * Search results from the presenter are accepted and ignored; searchFood filters locally
     * instead.
     */
    @Override public void searchedData(String s, SearchedFood allRecentFood) {

    }

}
