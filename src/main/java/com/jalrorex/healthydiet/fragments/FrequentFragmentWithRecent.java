/*
 * Lists the user's recently tracked foods in a RecyclerView, filtered by meal type or sorted A-Z,
 * and opens the detail or add screen that suits each item's kind when it is tapped. onCreateView
 * registers this fragment as the SavedFoodPresenter's view and asks it for data. The
 * getAllRecentFood callback deduplicates that data once into mFoodDetailList. updateList then
 * filters or sorts it, and updateData builds a fresh adapter with click and scroll listeners.
 * mFoodDetailList and mSelectedType are the shared state every filter pass reads, and every
 * navigation reuses the host activity's own Intent object, so the caller's extras travel along to
 * the next screen.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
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
import com.jalrorex.healthydiet.adapters.RecentFoodAdapterNew;
import com.jalrorex.healthydiet.adapters.SuggestionsFoodRecyclerAdapter;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.CustomFoodRecyclerViewClickListener;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.FoodQuickInsertHelper;
import com.jalrorex.healthydiet.helpers.FoodsClickListener;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the SavedFoodPresenter's view, so the presenter delivers results through
 * getAllRecentFood, getAllRecentFoodNew, dataFetched and searchedData.
 */
public class FrequentFragmentWithRecent extends Fragment implements Injectable, SavedFoodPresenter.SavedFoodPresenterView<CustomFood> {

    /**
     * The bundle is stored as fragment arguments, but the logic here reads its options from the
     * host activity's intent, not from these arguments.
     */
    public static FrequentFragmentWithRecent newInstance(Bundle bundle) {
        FrequentFragmentWithRecent fragment = new FrequentFragmentWithRecent();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Inject
    public FoodDetailDao mFoodDetailDao;
    @Inject
    SavedFoodPresenter mSavedFoodPresenter;

    @Inject
    public ProgressDialogHandler mProgressDialogHandler;
    @Inject
    public FoodDetailPresenter mFoodDetailPresenter;
    @Inject
    RecipeDetailPresenter mRecipeDetailPresenter;
    private List<FoodDetail> mSearchedFoodDetail = new ArrayList<>();
    private List<CustomFood> mSearchedCustomFood = new ArrayList<>();
    private RecyclerView mSavedFoodRecyclerView;
    /**
     * Deduplicated recent foods and the source for every filter and sort. It stays null until the
     * first getAllRecentFood call, and that null both blocks spinner-driven refreshes and lets
     * getAllRecentFood run its setup only once.
     */
    private List<FoodDetail> mFoodDetailList;
    private List<CustomFood> mCustomFoodList;
    /**
     * True when the host intent carries is_meal. It hides the spinner, drops meal entries during
     * deduplication and picks the meal-specific add screens on tap.
     */
    public boolean isMeal = false;
    /**
     * Replaced on every updateData call, so the scroll listener and click handlers always work
     * against the adapter built in that pass.
     */
    private NewRecentFoodAdapter foodListRecyclerViewAdapter;
    /**
     * Scratch values the scroll listener overwrites on each downward scroll, used only to detect
     * that the last row is on screen.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * Created in setUpRecyclerView and read by the scroll listener, so setUpRecyclerView must run
     * before updateData attaches that listener.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Current filter. It starts as "All" and is only ever given non-null values, either in
     * updateList or in the getAllRecentFood callback.
     */
    private String mSelectedType = "All";
    int sizeOfLoadingItems = 10;
    private TextView mRecentLabelTextView, mPlaceHolderLabel;

    /**
     * Spinner entries, indexed by spinner position. "Snacs" is spelled the same way in the tag
     * checks and in updateList, so all of them must change together.
     */
    private String[] mMealTypeArray = {"All", "Breakfast", "Lunch", "Snacs", "Dinner", "A-Z"};
    private LinearLayout mPlaceHolderLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts the fragment into options-menu callbacks before any view exists.
        setHasOptionsMenu(true);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //set theme
        requireActivity().setTheme(R.style.AppThemeGreen);
        // Inflated with a null parent, so the root layout's own layout params are not applied
        // against a container.
        View view = inflater.inflate(R.layout.saved_food_fragment, null);
        Bundle bundle = new Bundle();
        // Logs a screen_view analytics event, using the class's simple name as both the screen
        // name and the screen class.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        mSavedFoodRecyclerView = (RecyclerView) view.findViewById(R.id.saved_food_recyclerview);
        mPlaceHolderLayout = (LinearLayout) view.findViewById(R.id.place_holder_layout);
        mRecentLabelTextView = (TextView) view.findViewById(R.id.recent_label);
        mPlaceHolderLabel = (TextView) view.findViewById(R.id.add_food_place_holder);
        // The layout manager must exist before any adapter or scroll listener is attached later in
        // updateData.
        setUpRecyclerView(mSavedFoodRecyclerView, requireActivity());
        // Registering the view before the fetch at the end of this method ensures the presenter
        // has a target when results arrive.
        mSavedFoodPresenter.setSavedFoodPresenterView(this);
        // Read before the fetch is started, so stripAllRecipeFoods sees the final value when it
        // filters out meal entries.
        isMeal = getActivity().getIntent().getBooleanExtra("is_meal", false);
        Spinner mSpinner = (Spinner) view.findViewById(R.id.meal_spinner);
        ArrayAdapter mSpinnerAdapter = new ArrayAdapter<String>(getActivity(), R.layout.dropdown_item_medium_font, mMealTypeArray);
        mSpinner.setAdapter(mSpinnerAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner reports its initial selection once laid out. If the data has not
                // arrived yet, that event is ignored, and getAllRecentFood applies the filter
                // itself when the data comes.
                if (mFoodDetailList != null) {
                    // This local shadows the field. The field is updated inside updateList
                    // instead.
                    String mSelectedType = mMealTypeArray[position];
                    updateList(mSelectedType);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // In meal mode the list shows only the "All" view chosen by default, so the type picker is
        // hidden.
        if (isMeal) {
            mSpinner.setVisibility(View.GONE);
        }
        view.findViewById(R.id.add_custom_food).setOnClickListener(clickView -> {
            // getIntent returns the activity's own Intent. Changing its class here also changes it
            // for every later navigation from this fragment, and its existing extras are passed on
            // to the custom-food screen.
            Intent intent = getActivity().getIntent();
            intent.setClass(getActivity(), AddCustomFoodActivity.class);
            intent.putExtra("type_of_recipe", "Food");
            startActivity(intent);
        });
        // Starts loading. Results come back through the presenter-view callbacks below.
        mSavedFoodPresenter.getAllFrquentFoodNewDb(getActivity());
        return view;
    }

    /**
     * Configures a vertical list. The layout manager is kept in a field because the scroll
     * listener measures positions with it.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // onDraw is overridden to paint nothing, so the decoration still adds its item offsets
        // (the divider's height below each row) but draws no line.
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // do nothing
            }

        };
        recyclerView.addItemDecoration(mDividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }


    @Override
    public void getAllRecentFood(final List<FoodDetail> pFoodDetailList) {
        // Only the first delivery is processed, because mFoodDetailList is non-null afterwards.
        // Later calls are ignored, so the list does not refresh when the presenter reports again.
        if (mFoodDetailList == null) {
            mFoodDetailList = pFoodDetailList;
            // Observable.just receives a list that is already built, so stripAllRecipeFoods runs
            // right here on the calling thread. Only the delivery to onNext is scheduled, and it
            // arrives on the main thread.
            Observable.just(stripAllRecipeFoods(pFoodDetailList))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<List<FoodDetail>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<FoodDetail> foodDetails) {
                            // Stores the deduplicated list, which is the same list
                            // stripAllRecipeFoods already assigned to the field.
                            mFoodDetailList = foodDetails;
                            System.out.println("Update_List_Callback");
                            if (getActivity() != null && getActivity().getIntent() != null) {
                                // The intent's tag extra is tried first, with diet_tag as the
                                // fallback.
                                String tag = getActivity().getIntent().getStringExtra("tag");
                                if (tag == null) {
                                    tag = getActivity().getIntent().getStringExtra("diet_tag");
                                }
                                // Because mSelectedType starts as "All" and is never reset to
                                // null, it replaces the intent tag here. The keyword checks below
                                // therefore test the current filter.
                                if (mSelectedType != null) {
                                    tag = mSelectedType;
                                }
                                // These are substring checks and are not exclusive. A value
                                // containing two keywords refreshes twice and ends on the later
                                // one, and "All" matches none.
                                if (tag.contains("Breakfast")) {
                                    mSelectedType = "Breakfast";
                                    updateList(mSelectedType);
                                }
                                if (tag.contains("Lunch")) {
                                    mSelectedType = "Lunch";
                                    updateList(mSelectedType);
                                }
                                if (tag.contains("Snacs")) {
                                    mSelectedType = "Snacs";
                                    updateList(mSelectedType);
                                }
                                if (tag.contains("Dinner")) {
                                    mSelectedType = "Dinner";
                                    updateList(mSelectedType);
                                }
                                // Always refreshes with the final type. When a keyword matched
                                // above, the same list is rebuilt a second time.
                                updateList(mSelectedType);
                            }

                        }
                    });


        }
    }

    @Override
    public void getAllRecentFoodNew(List<RecentFood> pFoodDetailList) {
        // Alternative presenter callback. It shows RecentFood items in a RecentFoodAdapterNew,
        // replacing whatever adapter updateData installed, and leaves the filters and listeners
        // alone.
        updateAdapter(pFoodDetailList);
    }

    private void updateAdapter(List<RecentFood> foodDetailList) {
        // The adapter takes its context through a field assignment, not through its constructor.
        RecentFoodAdapterNew adapter = new RecentFoodAdapterNew(foodDetailList);
        adapter.context = getActivity();
        mSavedFoodRecyclerView.setAdapter(adapter);

    }

    /**
     * Builds the A-Z view. A TreeSet gathers lowercase names (FatSecret food name first, then food
     * name, then recipe label), which sorts them and removes duplicates. Items with none of these
     * names are left out. Example: "Apple", "banana", "apple" gives the set {apple, banana}, and
     * the output is the first "Apple" item followed by "banana".
     */
    private List<FoodDetail> sortFoodsWithNames(List<FoodDetail> pFoodDetailsList) {
        TreeSet<String> treeSetList = new TreeSet<>();
        List<FoodDetail> sortedFoodList = new ArrayList<>();
        for (int i = 0; i < pFoodDetailsList.size(); i++) {
            FoodDetail currentFoodDetail = pFoodDetailsList.get(i);
            if (currentFoodDetail.getFatsecretfood() != null) {
                treeSetList.add(currentFoodDetail.getFatsecretfood().getFoodName().toLowerCase());
            } else if (currentFoodDetail.getFood() != null) {
                treeSetList.add(currentFoodDetail.getFood().toLowerCase());
            } else if (currentFoodDetail.getHits() != null) {
                Hits hits = currentFoodDetail.getHits();
                if (hits.getRecipe() != null) {
                    treeSetList.add(hits.getRecipe().label.toLowerCase());
                }
            }
        }

        // For each sorted name, the first input item whose name matches is taken, and the inner
        // loop breaks. Each name yields at most one item, and later duplicates are dropped.
        List<String> sortedNames = new ArrayList<>(treeSetList);
        for (int i = 0; i < sortedNames.size(); i++) {
            String currentName = sortedNames.get(i);
            for (int j = 0; j < pFoodDetailsList.size(); j++) {
                FoodDetail currentFoodDetail = pFoodDetailsList.get(j);
                if (currentFoodDetail.getFatsecretfood() != null) {
                    if (currentFoodDetail.getFatsecretfood().getFoodName().toLowerCase().equals(currentName)) {
                        sortedFoodList.add(currentFoodDetail);
                        break;
                    }
                } else if (currentFoodDetail.getFood() != null) {
                    if (currentFoodDetail.getFood().toLowerCase().equals(currentName)) {
                        sortedFoodList.add(currentFoodDetail);
                        break;
                    }
                } else {
                    Hits hits = currentFoodDetail.getHits();
                    if (hits != null) {
                        if (hits.getRecipe().label.toLowerCase().equals(currentName)) {
                            sortedFoodList.add(currentFoodDetail);
                            break;
                        }
                    }
                }
            }
        }
        return sortedFoodList;
    }

    /**
     * Builds a new empty backing list and adapter on every call, so switching filters never mixes
     * in rows from the previous filter. The click handlers below index into this same list.
     */
    private void updateData(List<FoodDetail> foodDetailList) {
        final List<FoodDetail> newFoodList = new ArrayList<>();
        foodListRecyclerViewAdapter = new NewRecentFoodAdapter(newFoodList);
        mSavedFoodRecyclerView.setAdapter(foodListRecyclerViewAdapter);
        // Null or empty input shows the placeholder. For any filter other than "All", the
        // placeholder text is changed to report that no recent data was found.
        if (foodDetailList == null || foodDetailList.size() <= 0) {
            if (!mSelectedType.equals("All")) {
                mPlaceHolderLabel.setText("No Recent Data Found");
            }
            mPlaceHolderLayout.setVisibility(View.VISIBLE);
            mSavedFoodRecyclerView.setVisibility(View.GONE);
            return;
        }
        // Past the early return, the list is known to be non-empty, so the visible branch is the
        // one that runs.
        if (foodDetailList != null && foodDetailList.size() > 0) {
            if (foodDetailList.size() > 0) {
                mRecentLabelTextView.setVisibility(View.VISIBLE);
                mPlaceHolderLayout.setVisibility(View.GONE);
                mSavedFoodRecyclerView.setVisibility(View.VISIBLE);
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
            // Copies every item at once. Except in A-Z mode, the copy is reversed, so rows show in
            // the opposite order to the input, while A-Z keeps the alphabetical order.
            newFoodList.addAll(foodDetailList);
            if (!mSelectedType.equals("A-Z")) {
                Collections.reverse(newFoodList);
                foodListRecyclerViewAdapter.notifyDataSetChanged();

            } else {
                foodListRecyclerViewAdapter.notifyDataSetChanged();
            }
            foodListRecyclerViewAdapter.setContext(getActivity());

            // quickAdd tracks the food through FoodQuickInsertHelper without leaving the screen,
            // then shows a toast.
            foodListRecyclerViewAdapter.setClickListener(new FoodsClickListener() {
                @Override
                public void quickAdd(FoodDetail pFoodDetail) {
                    FoodQuickInsertHelper.insertFood(pFoodDetail, getActivity(), mFoodDetailPresenter, mRecipeDetailPresenter);
                    Toast.makeText(getActivity(), "Food Tracked", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void itemClicked(View view, int position, ImageView sharedElement) {
                    if (newFoodList.get(position).getHits() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("food_from_saved", true);
                        bundle.putSerializable("recipe", newFoodList.get(position).getHits().getRecipe());
                        bundle.putSerializable("hits", newFoodList.get(position).getHits());
                        bundle.putString("Image_name", ViewCompat.getTransitionName(sharedElement));
                        if (getActivity() != null && getActivity().getIntent() != null) {
                            Intent intent = getActivity().getIntent();
                            // Items that carry getNewdata open the newer recipe screen, and all
                            // others open the older one.
                            if (newFoodList.get(position).getNewdata() != null) {
                                intent.setClass(getContext(), RecipeDetailNewActivity.class);
                            } else {
                                intent.setClass(getContext(), RecipeDetailActivity.class);
                            }
                            intent.putExtras(bundle);
                            intent.putExtra("is_food_viewed", false);

                            // Runs a shared-element transition on the tapped image, using its
                            // transition name, which is also passed in the bundle as Image_name.
                            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), sharedElement, ViewCompat.getTransitionName(sharedElement));
                            startActivity(intent, optionsCompat.toBundle());
                        }

                    } else if (newFoodList.get(position).getMeal() != null) {
                        // Both branches below pick MealsDetailActivity, so meals go there whether
                        // or not a selected_day extra is present.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("hints", null);
                        bundle.putBoolean("food_from_saved", true);
                        bundle.putString("food_name", newFoodList.get(position).getFood());
                        bundle.putSerializable("food_detail", (Serializable) newFoodList.get(position));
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
                    }

                    //new fat secret api
                    else if (newFoodList.get(position).getFatsecretfood() != null) {
                        // Logs the lowercase FatSecret food name under recent_food_clicked before
                        // navigating.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("hints", null);
                        bundle.putBoolean("food_from_saved", true);
                        bundle.putString("food_name", newFoodList.get(position).getFood());
                        FireBaseAnalyticsHandler.logEvent("recent_food_clicked", newFoodList.get(position).getFatsecretfood().getFoodName().toLowerCase());
                        bundle.putSerializable("food_detail", (Serializable) newFoodList.get(position));
                        if (getActivity() != null && getActivity().getIntent() != null) {
                            Intent intent = getActivity().getIntent();
                            // Meal mode goes to the add-into-meal screen. Otherwise the stored
                            // is_fresh_user_for_fat_secret preference picks between the two
                            // FatSecret screens, and it does so in the same way with or without
                            // selected_day.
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
                    }
                    //for normal food =>
                    else {
                        // Plain food. getFood() is lowercased for analytics, so this branch
                        // expects a food name to be present.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("hints", null);
                        bundle.putBoolean("food_from_saved", true);
                        bundle.putString("food_name", newFoodList.get(position).getFood());
                        FireBaseAnalyticsHandler.logEvent("recent_food_clicked", newFoodList.get(position).getFood().toLowerCase());
                        bundle.putSerializable("food_detail", (Serializable) newFoodList.get(position));
                        if (getActivity() != null && getActivity().getIntent() != null) {
                            Intent intent = getActivity().getIntent();
                            // Meal mode adds the food into a meal. A selected_day extra means a
                            // diet-day screen, and otherwise the general food detail screen opens.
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

            // Custom-food taps follow the same three-way routing (meal mode, selected_day,
            // default) but pass the CustomFood object instead of the whole FoodDetail.
            foodListRecyclerViewAdapter.setCustomFoodRecyclerViewClickListener(new CustomFoodRecyclerViewClickListener() {
                @Override
                public void customFoodItemClicked(View view, int position, ImageView sharedElement) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("hints", null);
                    bundle.putBoolean("food_from_saved", true);
                    bundle.putSerializable("custom_food", newFoodList.get(position).getCustomFood());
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
            // Removes the listener from the previous updateData pass. Otherwise listeners would
            // pile up, each holding an older list and adapter.
            mSavedFoodRecyclerView.clearOnScrollListeners();
            mSavedFoodRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                // Works only on downward scrolls. When the last row is visible, the next slice of
                // foodDetailList, starting at newFoodList.size(), is appended. While both lists
                // are the same size, nothing is added.
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    if (dy > 0) //check for scroll down
                    {
                        visibleItemCount = linearLayoutManager.getChildCount();
                        totalItemCount = linearLayoutManager.getItemCount();
                        pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();

                        // The end counts as reached when first visible position plus visible child
                        // count covers the total. Example: position 4 plus 6 children gives 10,
                        // which reaches a total of 10 items.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Takes a full slice of 10 only if more than 10 items remain. Example:
                            // with 25 source items and 10 shown, indices 10 to 19 are added, and
                            // the next pass falls to the else branch and adds 20 to 24.
                            if ((newFoodList.size() + 10) < foodDetailList.size()) {
                                List<FoodDetail> totalList = new ArrayList<>();
                                totalList.addAll(0, foodDetailList.subList(newFoodList.size(), newFoodList.size() + 10));
                                final int insertStart = newFoodList.size();
                                newFoodList.addAll(totalList);
                                // The insert notification is posted so it runs after the current
                                // scroll callback, not while RecyclerView is still inside its
                                // scroll pass. The recycled view pool is emptied before the
                                // notification.
                                mSavedFoodRecyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mSavedFoodRecyclerView.getRecycledViewPool().clear();
                                        foodListRecyclerViewAdapter.notifyItemRangeInserted(insertStart, totalList.size());
                                    }
                                });
                            } else {
                                System.out.println("new list size " + newFoodList.size());
                                // Adds whatever remains, which is fewer than or equal to 10 items.
                                // When the sizes already match, it does nothing.
                                if (newFoodList.size() != foodDetailList.size()) {
                                    List<FoodDetail> totalList = new ArrayList<>();
                                    totalList.addAll(0, foodDetailList.subList(newFoodList.size(), foodDetailList.size()));
                                    final int insertStart = newFoodList.size();
                                    newFoodList.addAll(totalList);
                                    mSavedFoodRecyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mSavedFoodRecyclerView.getRecycledViewPool().clear();
                                            foodListRecyclerViewAdapter.notifyItemRangeInserted(insertStart, totalList.size());
                                        }
                                    });
                                }
                            }
                        }
                    }

                }
            });
        }
    }



    @Override
    public void dataFetched(List<CustomFood> pCustomFoodList) {
        mCustomFoodList = pCustomFoodList;
        if (mCustomFoodList.size() > 0) {
            mPlaceHolderLayout.setVisibility(View.GONE);
        }
        SuggestionsFoodRecyclerAdapter suggestionsFoodRecyclerAdapter =
                new SuggestionsFoodRecyclerAdapter(getActivity(), mCustomFoodList, false);
    }



    @Override
    public void searchedData(String tag, SearchedFood searchedFood) {

    }

    /**
     * Deduplicates in input order and assigns the result straight to mFoodDetailList as well as
     * returning it. For meals, FatSecret, custom and URI-bearing foods, a later duplicate removes
     * the earlier entry and is appended, so the last occurrence wins and moves to the end.
     * Example: A, B, A' becomes A, then A B, then B A'. Null items, and items matching no branch,
     * are dropped.
     */
    private List<FoodDetail> stripAllRecipeFoods(List<FoodDetail> pFoodDetailList) {
        mFoodDetailList = new ArrayList<>();
        for (int i = 0; i < pFoodDetailList.size(); i++) {
            FoodDetail currentFoodDetail = pFoodDetailList.get(i);
            if (currentFoodDetail != null) {
                if (currentFoodDetail.getMeal() != null) {
                    // Meals are keyed by meal name. In meal mode they are skipped entirely,
                    // whether new or duplicate.
                    int index = isFoodAlreadyPresent(mFoodDetailList, currentFoodDetail.getMeasure(), currentFoodDetail.getMeal().getMealName());
                    if (index == -1) {
                        if (!isMeal)
                            mFoodDetailList.add(currentFoodDetail);
                    } else {
                        if (!isMeal) {
                            mFoodDetailList.remove(index);
                            mFoodDetailList.add(currentFoodDetail);
                        }
                    }
                    // Each branch ends with continue, so an item is handled by the first kind it
                    // matches only.
                    continue;
                }
                //for fat secret searched items
                else if (currentFoodDetail.getFatsecretfood() != null) {
                    // FatSecret items are keyed by their FatSecret food name.
                    int index = isFoodAlreadyPresent(mFoodDetailList, currentFoodDetail.getMeasure(), currentFoodDetail.getFatsecretfood().getFoodName());
                    if (index == -1) {
                        mFoodDetailList.add(currentFoodDetail);

                    } else {
                        mFoodDetailList.remove(index);
                        mFoodDetailList.add(currentFoodDetail);
                    }
                    continue;
                }


                //for custom foods
                else if (currentFoodDetail.getCustomFood() != null) {
                    int index = isFoodAlreadyPresent(mFoodDetailList, currentFoodDetail.getMeasure(), currentFoodDetail.getCustomFood().getCustomfood());
                    if (index == -1) {
                        mFoodDetailList.add(currentFoodDetail);

                    } else {
                        mFoodDetailList.remove(index);
                        mFoodDetailList.add(currentFoodDetail);
                    }
                    continue;
                }
                //for normal foods/ingredients
                else if (currentFoodDetail.getUri() != null) {
                    int index = isFoodAlreadyPresent(mFoodDetailList, currentFoodDetail.getMeasure(), currentFoodDetail.getFood());
                    if (index == -1) {
                        mFoodDetailList.add(currentFoodDetail);

                    } else {
                        mFoodDetailList.remove(index);
                        mFoodDetailList.add(currentFoodDetail);
                    }
                    continue;
                } else {
                    //for saved recipes
                    if (currentFoodDetail.getHits() != null) {
                        // Recipes keep their first occurrence. Later items with the same label are
                        // dropped, not moved to the end.
                        boolean isRecipeAvailable = isRecipeAlreadyPresent(mFoodDetailList, currentFoodDetail.getHits().getRecipe().getLabel());
                        if (!isRecipeAvailable) {
                            mFoodDetailList.add(currentFoodDetail);

                        }
                        continue;
                    }
                }
            }
        }
        return mFoodDetailList;
    }

    /**
     * Returns the index of the first entry whose name equals pName, or -1. The name compared is
     * taken from the first field present, in the order meal, FatSecret, food, custom. Matching is
     * by name across kinds, so a meal and a food with the same name count as duplicates.
     */
    private int isFoodAlreadyPresent(List<FoodDetail> pFoodDetailList, String pMeasure, String pName) {
        for (int i = 0; i < pFoodDetailList.size(); i++) {
            FoodDetail currentFoodDetail = pFoodDetailList.get(i);
            if (currentFoodDetail.getMeal() != null) {
                if (currentFoodDetail.getMeal().getMealName().equals(pName)) {
                    return i;
                }
            } else if (currentFoodDetail.getFatsecretfood() != null) {
                if (currentFoodDetail.getFatsecretfood().getFoodName().equals(pName)) {
                    return i;
                }
            } else if (currentFoodDetail.getFood() != null) {
                if (currentFoodDetail.getFood().equals(pName)) {
                    return i;
                }
            } else if (currentFoodDetail.getCustomFood() != null) {
                // Only custom-food names are compared without regard to case. All other
                // comparisons are exact.
                if (currentFoodDetail.getCustomFood().getCustomfood().toLowerCase().equals(pName.toLowerCase())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * True if any entry with hits has exactly this recipe label, case-sensitive. Entries without
     * hits are skipped.
     */
    private boolean isRecipeAlreadyPresent(List<FoodDetail> pFoodDetailList, String pName) {
        for (int i = 0; i < pFoodDetailList.size(); i++) {
            FoodDetail currentFoodDetail = pFoodDetailList.get(i);

            if (currentFoodDetail.getHits() != null) {
                if (currentFoodDetail.getHits().getRecipe().getLabel().equals(pName)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Central refresh for a chosen type. It stores the type, updates the label, and then either
     * filters by meal tag, shows everything, or sorts by name, with updateData building the
     * adapter. A null type does nothing at all.
     */
    public void updateList(String pSelectedType) {
        if (pSelectedType != null) {
            // The list is hidden first. updateData shows it again only when there are items, so an
            // empty or unknown type leaves it hidden.
            mSavedFoodRecyclerView.setVisibility(View.GONE);
            mSelectedType = pSelectedType;
            System.out.println("Update_List_Method");
            // The label shows "Snacks" even though the type value is "Snacs".
            if (pSelectedType.equals("Snacs")) {
                mRecentLabelTextView.setText("Snacks Recent");
            } else {
                mRecentLabelTextView.setText(pSelectedType + " Recent");
            }
            if (mFoodDetailList != null && mFoodDetailList.size() > 0) {
                // As in getAllRecentFood, the filtered list is built on the calling thread before
                // just() runs, and only the result is delivered on the main thread.
                if (pSelectedType.equals("Breakfast") || pSelectedType.equals("Lunch") || pSelectedType.equals("Snacs") || pSelectedType.equals("Dinner")) {
                    Observable.just(filterListWithMealTypes(pSelectedType))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Action1<List<FoodDetail>>() {
                                @Override
                                public void call(List<FoodDetail> foodDetailList) {
                                    updateData(foodDetailList);
                                }
                            });
                } else if (pSelectedType.equals("All")) {
                    // "All" passes the deduplicated list straight through, and updateData copies
                    // it, so reversing that copy does not reorder mFoodDetailList.
                    updateData(mFoodDetailList);
                } else if (pSelectedType.equals("A-Z")) {
                    // A-Z sorting also runs on the calling thread, and the result then reaches
                    // updateData on the main thread.
                    Observable.just(sortFoodsWithNames(mFoodDetailList))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Action1<List<FoodDetail>>() {
                                @Override
                                public void call(List<FoodDetail> foodDetailList) {
                                    updateData(foodDetailList);
                                }
                            });
                }
            } else {
                // With no data loaded, or with an empty list, only the placeholder is shown.
                mPlaceHolderLayout.setVisibility(View.VISIBLE);
                mSavedFoodRecyclerView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Returns a new list of the entries whose tag contains the given type, keeping their order. A
     * null list gives an empty result.
     */
    private List<FoodDetail> filterListWithMealTypes(String pSelectedType) {
        List<FoodDetail> filteredList = new ArrayList<>();
        if (mFoodDetailList != null) {
            for (int i = 0; i < mFoodDetailList.size(); i++) {
                FoodDetail currentFoodDetail = mFoodDetailList.get(i);
                // Entries without a tag never match. Because this is a substring test, a tag that
                // names several meals matches each of them.
                if (currentFoodDetail.getTag() != null && currentFoodDetail.getTag().contains(pSelectedType)) {
                    filteredList.add(currentFoodDetail);
                }
            }
        }
        return filteredList;
    }
}
