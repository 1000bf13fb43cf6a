/*
 * Shows a searchable list of the user's recently logged foods, meals and recipes, and opens the
 * right detail or add screen for a tapped entry. On view creation the fragment registers with
 * SavedFoodPresenter and asks it for all recent food. The first list delivered is kept as-is in
 * mFoodDetailList and, once de-duplicated on an IO thread, in mAllFoodDetailList. Nothing is
 * listed until seearchInLocalDB gets a term: it filters mAllFoodDetailList on an IO thread, then
 * on the main thread either installs a new adapter over the result or hides the whole fragment
 * view. Each launch reuses the host activity's Intent, so host extras such as is_meal and
 * selected_day travel on to the next screen.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.CustomFoodRecyclerViewClickListener;
import com.jalrorex.healthydiet.helpers.FoodsClickListener;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.ScreenTrace;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.SearchedFood;
import com.jalrorex.healthydiet.model.recent.RecentFood;
import com.jalrorex.healthydiet.presentar.SavedFoodPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observer;
import rx.Single;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FilterMyFoodAndMealFragment extends Fragment implements Injectable, SavedFoodPresenter.SavedFoodPresenterView<CustomFood> {
    @Inject
    SavedFoodPresenter mSavedFoodPresenter;
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;
    @Inject
    public FoodDetailDao mFoodDetailDao;
    /**
     * Created in onAttach and used again in onDetach, so onDetach relies on onAttach having run
     * first.
     */
    private ScreenTrace screenTrace;
    private RecyclerView mSavedFoodRecyclerView;
    private NewRecentFoodAdapter foodListRecyclerViewAdapter;
    /**
     * The list the adapter and both tap listeners index into. It holds the raw delivered list
     * after the first delivery and is then replaced by each non-empty search result. Being
     * non-null also marks that a delivery has already been accepted.
     */
    private List<FoodDetail> mFoodDetailList;
    private LinearLayoutManager linearLayoutManager;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    private TextView mRecentLabelTextView;
    private LinearLayout mPlaceHolderLayout;
    /**
     * Set by dataFetched; its size decides whether the placeholder is hidden.
     */
    private List<CustomFood> mCustomFoodList;
    private List<FoodDetail> mSearchedFoodDetail = new ArrayList<>();
    private List<CustomFood> mSearchedCustomFood = new ArrayList<>();
    /**
     * The list every search runs over. It starts as the raw delivered list and is swapped for the
     * de-duplicated one when the IO job finishes, so a search started before then can still return
     * duplicates.
     */
    private List<FoodDetail> mAllFoodDetailList;
    /**
     * Read from the host Intent's is_meal extra in onCreateView. When true, stripAllRecipeFoods
     * leaves out every entry keyed by a meal name.
     */
    public boolean isMeal = false;
    private String mSelectedType = "All";
    int sizeOfLoadingItems = 10;
    public static SavedFoodFragment newInstance(Bundle args) {
        SavedFoodFragment fragment = new SavedFoodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A trace named after this screen is recorded when the fragment attaches and sent when it
        // detaches, each only where screen traces are supported.
        screenTrace=new ScreenTrace(getActivity(),"FilterMyFoodAndMealFragment");
        if(screenTrace.isScreenTraceSupported()){
            screenTrace.recordScreenTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(screenTrace.isScreenTraceSupported()){
            screenTrace.sendScreenTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The green theme is set on the host before inflating, so the views created below pick it
        // up.
        requireActivity().setTheme(R.style.AppThemeGreen);
        View rootView = inflater.inflate(R.layout.filter_my_food_and_meal, null);
        // Logs a screen_view analytics event with both the screen name and the screen class set to
        // this fragment's simple class name.
        Bundle mFirebaseAnalyticsBundle = new Bundle();
        mFirebaseAnalyticsBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        mFirebaseAnalyticsBundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mFirebaseAnalyticsBundle);
        mSavedFoodRecyclerView = (RecyclerView) rootView.findViewById(R.id.saved_food_recyclerview);
        mPlaceHolderLayout = (LinearLayout) rootView.findViewById(R.id.place_holder_layout);
        mRecentLabelTextView = (TextView) rootView.findViewById(R.id.recent_label);
        setUpRecyclerView(mSavedFoodRecyclerView, requireActivity());
        // The fragment receives the presenter's results through the SavedFoodPresenterView
        // callbacks it implements, and registration happens before the fetch at the end of this
        // method.
        mSavedFoodPresenter.setSavedFoodPresenterView(this);
        // Opens AddCustomFoodActivity on the host's own Intent with type_of_recipe set to Food.
        // Any extras already on that Intent are carried along.
        rootView.findViewById(R.id.add_custom_food).setOnClickListener(v -> {
            if (getActivity() != null && getActivity().getIntent() != null) {
                Intent mainIntent = getActivity().getIntent();
                mainIntent.setClass(getActivity(), AddCustomFoodActivity.class);
                mainIntent.putExtra("type_of_recipe", "Food");
                startActivity(mainIntent);
            }
        });
        // isMeal is read before the fetch because the de-duplication step consults it. With no
        // host activity or Intent, nothing is fetched, mFoodDetailList stays null, and every
        // search then hides the view.
        if (getActivity() != null && getActivity().getIntent() != null) {
            isMeal = getActivity().getIntent().getBooleanExtra("is_meal", false);
            mSavedFoodPresenter.getAllRecentFood(getActivity());
        }
        return rootView;
    }

    /**
     * Gives the list a vertical, non-reversed LinearLayoutManager, a divider decoration and the
     * default item animator. The layout manager is also kept in a field.
     */
    public void setUpRecyclerView(RecyclerView mFoodListRecyclerView, Context applicationContext) {
        mFoodListRecyclerView.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL,
                false);
        mFoodListRecyclerView.setLayoutManager(linearLayoutManager);
        // onDraw is overridden to draw nothing, so no divider line is painted. getItemOffsets is
        // left as in DividerItemDecoration, so rows can still be spaced by the divider's height.
        mFoodListRecyclerView.addItemDecoration(new DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            }
        });
        mFoodListRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Only the first delivery is accepted: once mFoodDetailList is set, later calls are ignored.
     * Each later delivery is dropped, even one with newer data.
     */
    @Override
    public void getAllRecentFood(final List<FoodDetail> detailList) {
        if (mFoodDetailList == null) {
            // Both fields point at the delivered list right away, so a search works before
            // de-duplication finishes.
            mFoodDetailList = detailList;
            mAllFoodDetailList = detailList;
            // De-duplication runs on an IO thread, and its result is delivered on the main thread.
            // stripAllRecipeFoods builds a new list and does not change detailList.
            rx.Single.fromCallable((Callable<List<FoodDetail>>) () -> {
                return stripAllRecipeFoods(detailList);
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<List<FoodDetail>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(List<FoodDetail> detailList) {
                            // A result that arrives after the fragment has left its activity is
                            // dropped, and the raw list stays in mAllFoodDetailList.
                            if (isAdded()) {
                                if (getActivity() != null) {
                                    // Only the search source is replaced. mFoodDetailList keeps
                                    // the raw list until the first non-empty search result takes
                                    // its place.
                                    mAllFoodDetailList = detailList;
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void dataFetched(List mCustomFoodList) {
        this.mCustomFoodList = mCustomFoodList;
        if (mCustomFoodList.size() > 0) {
            mPlaceHolderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on an IO thread from getAllRecentFood. Builds and returns a de-duplicated list without
     * touching the mFoodDetailList field. For named entries the last copy wins and moves to the end: [A,
     * B, A'] becomes [B, A']. For recipes the first copy wins and later ones are dropped.
     */
    private List<FoodDetail> stripAllRecipeFoods(List<FoodDetail> foodlist) {
        List<FoodDetail> mFoodDetailList = new ArrayList<>();
        for (int i = 0; i < foodlist.size(); i++) {
            FoodDetail detail = foodlist.get(i);
            // Entries with a meal name take this branch first. An entry with a meal but no meal
            // name falls through to the FatSecret, custom and plain-food checks.
            if (detail.getMeal() != null && detail.getMeal().getMealName() != null) {
                // A match is looked up by name across entries of every kind (see
                // isFoodAlreadyPresent), so a meal named Oats can match an earlier FatSecret entry
                // named Oats.
                int position = isFoodAlreadyPresent(mFoodDetailList, detail.getMeasure(), detail.getMeal().getMealName());
                if (position == -1) {
                    // With isMeal true, meal entries are never added, and an earlier entry of
                    // another kind with the same name stays where it is.
                    if (!isMeal) {
                        mFoodDetailList.add(detail);
                    }
                } else {
                    // The matched entry is removed whatever its kind. For example, FatSecret Oats
                    // followed by meal Oats leaves only the meal entry, now at the end.
                    if (!isMeal) {
                        mFoodDetailList.remove(position);
                        mFoodDetailList.add(detail);
                    }
                }
            } else if (detail.getFatsecretfood() != null) {
                int position = isFoodAlreadyPresent(mFoodDetailList, detail.getMeasure(), detail.getFatsecretfood().getFoodName());
                if (position == -1) {
                    mFoodDetailList.add(detail);
                } else {
                    mFoodDetailList.remove(position);
                    mFoodDetailList.add(detail);
                }
            } else if (detail.getCustomFood() != null) {
                // The key is the custom food's own name. Matching against existing custom entries
                // ignores case.
                int position = isFoodAlreadyPresent(mFoodDetailList, detail.getMeasure(), detail.getCustomFood().getCustomfood());
                if (position == -1) {
                    mFoodDetailList.add(detail);
                } else {
                    mFoodDetailList.remove(position);
                    mFoodDetailList.add(detail);
                }
            } else if (detail.getUri() != null && detail.getFood() != null) {
                int position = isFoodAlreadyPresent(mFoodDetailList, detail.getMeasure(), detail.getFood());
                if (position == -1) {
                    mFoodDetailList.add(detail);
                } else {
                    mFoodDetailList.remove(position);
                    mFoodDetailList.add(detail);
                }
            } else if (detail.getHits() != null) {
                // Recipes are de-duplicated by exact label only against entries that carry hits,
                // using isRecipeAlreadyPresent.
                boolean isAlreadyPresent = isRecipeAlreadyPresent(mFoodDetailList, detail.getHits().getRecipe().getLabel());
                if (!isAlreadyPresent) {
                    mFoodDetailList.add(detail);
                }
            }
        }
        return mFoodDetailList;
    }

    /**
     * Returns the index of the first entry whose own name equals name, or -1 if there is none. The
     * name taken from each listed entry depends on that entry's own fields, not on the kind of
     * entry being added. The order is: meal name, else FatSecret name, else plain food name, else
     * custom food name.
     */
    private int isFoodAlreadyPresent(List<FoodDetail> foodDetailList, String mFoodSize, String name) {
        for (int i = 0; i < foodDetailList.size(); i++) {
            FoodDetail foodDetail = foodDetailList.get(i);
            // A meal with a name is compared by meal name only. A meal without a name goes through
            // the same FatSecret, food and custom chain as an entry with no meal.
            if (foodDetail.getMeal() != null) {
                if (foodDetail.getMeal().getMealName() != null) {
                    if (foodDetail.getMeal().getMealName().equals(name)) {
                        return i;
                    }
                } else {
                    if (foodDetail.getFatsecretfood() != null) {
                        if (foodDetail.getFatsecretfood().getFoodName().equals(name)) {
                            return i;
                        }
                    } else {
                        if (foodDetail.getFood() != null) {
                            if (foodDetail.getFood().equals(name)) {
                                return i;
                            }
                        } else {
                            if (foodDetail.getCustomFood() != null) {
                                // Only custom entries compare without case. A new plain food Apple
                                // matches a listed custom apple. A new custom Apple does not match
                                // a listed plain food apple, because that comparison uses equals.
                                if (foodDetail.getCustomFood().getCustomfood().toLowerCase().equals(name.toLowerCase())) {
                                    return i;
                                }
                            }
                        }
                    }
                }
            } else {
                // This chain mirrors the one above for entries that have no meal at all.
                if (foodDetail.getFatsecretfood() != null) {
                    if (foodDetail.getFatsecretfood().getFoodName().equals(name)) {
                        return i;
                    }
                } else {
                    if (foodDetail.getFood() != null) {
                        if (foodDetail.getFood().equals(name)) {
                            return i;
                        }
                    } else {
                        if (foodDetail.getCustomFood() != null) {
                            if (foodDetail.getCustomFood().getCustomfood().toLowerCase().equals(name.toLowerCase())) {
                                return i;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Exact, case-sensitive label comparison. Entries without hits are skipped, so they never
     * count as a recipe match.
     */
    private boolean isRecipeAlreadyPresent(List<FoodDetail> foodDetailList, String name) {
        for (int i = 0; i < foodDetailList.size(); i++) {
            FoodDetail foodDetail = foodDetailList.get(i);
            if (foodDetail.getHits() != null) {
                if (foodDetail.getHits().getRecipe().getLabel().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Case-insensitive substring match over the full recent list. The plain food name is tried first,
     * then the meal name, FatSecret name and custom food name. An empty term matches every entry
     * that has any of these names. A recipe entry matches only if it also has a plain food name.
     */
    private List<FoodDetail> searchAsync(String mSearchedTerm) {
        // The field is read when the job runs on the IO thread, so it holds the raw list if
        // de-duplication has not finished yet.
        List<FoodDetail> mFoodDetailList = mAllFoodDetailList;
        List<FoodDetail> mFoodDetailListFiltered = new ArrayList<>();
        for (int i = 0; i < mFoodDetailList.size(); i++) {
            // If a food name is present but does not contain the term, the entry still falls to
            // the else branch and is tried by its other names.
            if (mFoodDetailList.get(i).getFood() != null && mFoodDetailList.get(i).getFood() != null
                    && mFoodDetailList.get(i).getFood().toLowerCase().contains(mSearchedTerm.toLowerCase())) {
                mFoodDetailListFiltered.add(mFoodDetailList.get(i));
            } else {
                // Only one other name is tried: the meal name if there is one, else the FatSecret
                // name, else the custom name. For example, an entry with meal name Lunch and
                // custom food Rice, searched for rice, takes the meal branch and is left out.
                if (mFoodDetailList.get(i).getMeal() != null && mFoodDetailList.get(i).getMeal().getMealName() != null) {
                    if (mFoodDetailList.get(i).getMeal().getMealName().toLowerCase().contains(mSearchedTerm.toLowerCase())) {
                        mFoodDetailListFiltered.add(mFoodDetailList.get(i));
                    }
                } else if (mFoodDetailList.get(i).getFatsecretfood() != null) {
                    if (mFoodDetailList.get(i).getFatsecretfood().getFoodName().toLowerCase().contains(mSearchedTerm.toLowerCase())) {
                        mFoodDetailListFiltered.add(mFoodDetailList.get(i));
                    }
                } else {
                    if (mFoodDetailList.get(i).getCustomFood() != null) {
                        if (mFoodDetailList.get(i).getCustomFood().getCustomfood().toLowerCase().contains(mSearchedTerm.toLowerCase())) {
                            mFoodDetailListFiltered.add(mFoodDetailList.get(i));
                        }
                    }
                }
            }
        }
        return mFoodDetailListFiltered;
    }


    @Override
    public void getAllRecentFoodNew(List<RecentFood> foodDetailList) {

    }

    /**
     * The guard checks mFoodDetailList, which holds the last non-empty result after a successful
     * search. Empty results never replace it, so once it has entries it keeps them. Null or empty
     * means nothing has been delivered, and the whole fragment view is hidden.
     */
    public void seearchInLocalDB(String mSearchedTerm) {
        if (mFoodDetailList != null && mFoodDetailList.size() > 0) {
            // Filtering runs on an IO thread, and the result is handled on the main thread where
            // views are touched.
            rx.Single.fromCallable((Callable<List<FoodDetail>>) () -> {
                return searchAsync(mSearchedTerm);
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<List<FoodDetail>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // A failed search hides the stale results, as an empty one does.
                            if (getView() != null) {
                                mRecentLabelTextView.setVisibility(View.GONE);
                                getView().setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNext(List<FoodDetail> mFoodDetailListFiltered) {
                            // A result that arrives after the fragment has left its activity is
                            // ignored.
                            if (isAdded()) {
                                if (getActivity() != null) {
                                    if (mFoodDetailListFiltered.size() > 0) {
                                        if (isAdded()) {
                                            if (getView() != null) {
                                                // The view and label are shown again, since an
                                                // earlier empty or failed search may have hidden
                                                // them.
                                                getView().setVisibility(View.VISIBLE);
                                                mRecentLabelTextView.setVisibility(View.VISIBLE);
                                                // The filtered list replaces mFoodDetailList for
                                                // display; the next search still runs over the full
                                                // recent list. An empty result leaves
                                                // mFoodDetailList as it was.
                                                FilterMyFoodAndMealFragment.this.mFoodDetailList = mFoodDetailListFiltered;
                                                // A fresh adapter is built for each result, so both
                                                // tap listeners below are attached again every time.
                                                foodListRecyclerViewAdapter = new NewRecentFoodAdapter(FilterMyFoodAndMealFragment.this.mFoodDetailList);
                                                foodListRecyclerViewAdapter.setContext(requireActivity());
                                                mSavedFoodRecyclerView.setAdapter(foodListRecyclerViewAdapter);
                                                // The checks run in order: recipe hits, then meal,
                                                // then FatSecret, then everything else. The position
                                                // indexes mFoodDetailList as read at tap time, which
                                                // is the list this adapter was built from until the
                                                // next non-empty search replaces both.
                                                foodListRecyclerViewAdapter.setClickListener(new FoodsClickListener() {
                                                    @Override
                                                    public void itemClicked(View view, int position, ImageView sharedImageView) {
                                                        // Recipes open RecipeDetailNewActivity when the
                                                        // entry has newdata, otherwise RecipeDetailActivity,
                                                        // with the recipe and hits passed as serializable
                                                        // extras.
                                                        if (mFoodDetailList.get(position).getHits() != null) {
                                                            Bundle extras = new Bundle();
                                                            extras.putBoolean("food_from_saved", true);
                                                            extras.putSerializable("recipe", mFoodDetailList.get(position).getHits().getRecipe());
                                                            extras.putSerializable("hits", mFoodDetailList.get(position).getHits());
                                                            if (getActivity() != null && getActivity().getIntent() != null) {
                                                                // getIntent returns the host's own Intent, so
                                                                // setClass and putExtras change it in place. Extras
                                                                // from earlier launches, such as recipe or hits,
                                                                // stay on it unless overwritten, and host extras
                                                                // such as is_meal and selected_day are forwarded.
                                                                Intent mainIntent = getActivity().getIntent();
                                                                if (mFoodDetailList.get(position).getNewdata() != null) {
                                                                    mainIntent.setClass(getContext(), RecipeDetailNewActivity.class);
                                                                } else {
                                                                    mainIntent.setClass(getContext(), RecipeDetailActivity.class);
                                                                }
                                                                mainIntent.putExtras(extras);
                                                                mainIntent.putExtra("is_food_viewed", false);
                                                                startActivity(mainIntent);
                                                            }
                                                        } else {
                                                            if (mFoodDetailList.get(position).getMeal() != null) {
                                                                Bundle extras = new Bundle();
                                                                // hints is put explicitly as null, together with the
                                                                // food name and the whole FoodDetail.
                                                                extras.putSerializable("hints", null);
                                                                extras.putBoolean("food_from_saved", true);
                                                                extras.putString("food_name", mFoodDetailList.get(position).getFood());
                                                                extras.putSerializable("food_detail", mFoodDetailList.get(position));
                                                                if (getActivity() != null && getActivity().getIntent() != null) {
                                                                    Intent mainIntent = getActivity().getIntent();
                                                                    // Meal entries open MealsDetailActivity whether or
                                                                    // not selected_day is set.
                                                                    if (mainIntent.getStringExtra("selected_day") != null) {
                                                                        mainIntent.setClass(getActivity(), MealsDetailActivity.class);
                                                                    } else {
                                                                        mainIntent.setClass(getActivity(), MealsDetailActivity.class);
                                                                    }
                                                                    mainIntent.putExtras(extras);
                                                                    startActivity(mainIntent);
                                                                }
                                                            } else {
                                                                if (mFoodDetailList.get(position).getFatsecretfood() != null) {
                                                                    Bundle extras = new Bundle();
                                                                    extras.putSerializable("hints", null);
                                                                    extras.putBoolean("food_from_saved", true);
                                                                    extras.putString("food_name", mFoodDetailList.get(position).getFood());
                                                                    extras.putSerializable("food_detail", mFoodDetailList.get(position));
                                                                    if (getActivity() != null && getActivity().getIntent() != null) {
                                                                        Intent mainIntent = getActivity().getIntent();
                                                                        // For a FatSecret entry, is_meal on the host Intent
                                                                        // selects the add-into-meal screen. Otherwise the
                                                                        // is_fresh_user_for_fat_secret preference decides,
                                                                        // and selected_day does not change the outcome.
                                                                        if (getActivity().getIntent().getBooleanExtra("is_meal", false)) {
                                                                            mainIntent.setClass(getActivity(), AddFoodIntoMealFatSeretAPIActivity.class);
                                                                        } else {
                                                                            if (mainIntent.getStringExtra("selected_day") != null) {
                                                                                // The preference defaults to false, so
                                                                                // AddFoodWithFatSeretAPIActivity opens when it has
                                                                                // never been set.
                                                                                if (Prefs.getBoolean("is_fresh_user_for_fat_secret", false)) {
                                                                                    mainIntent.setClass(getActivity(), NewFatSecretDetailActivity.class);
                                                                                } else {
                                                                                    mainIntent.setClass(getActivity(), AddFoodWithFatSeretAPIActivity.class);
                                                                                }
                                                                            } else {
                                                                                if (Prefs.getBoolean("is_fresh_user_for_fat_secret", false)) {
                                                                                    mainIntent.setClass(getActivity(), NewFatSecretDetailActivity.class);
                                                                                } else {
                                                                                    mainIntent.setClass(getActivity(), AddFoodWithFatSeretAPIActivity.class);
                                                                                }
                                                                            }
                                                                        }
                                                                        mainIntent.putExtras(extras);
                                                                        startActivity(mainIntent);
                                                                    }
                                                                } else {
                                                                    // Remaining entries open AddFoodToMealActivity when
                                                                    // is_meal is set, otherwise
                                                                    // FoodDetailForDietActivity when selected_day is
                                                                    // present, else FoodDetailNewActivity.
                                                                    Bundle extras = new Bundle();
                                                                    extras.putSerializable("hints", null);
                                                                    extras.putBoolean("food_from_saved", true);
                                                                    extras.putString("food_name", mFoodDetailList.get(position).getFood());
                                                                    extras.putSerializable("food_detail", mFoodDetailList.get(position));
                                                                    if (getActivity() != null && getActivity().getIntent() != null) {
                                                                        Intent mainIntent = getActivity().getIntent();
                                                                        if (getActivity().getIntent().getBooleanExtra("is_meal", false)) {
                                                                            mainIntent.setClass(getActivity(), AddFoodToMealActivity.class);
                                                                        } else {
                                                                            if (mainIntent.getStringExtra("selected_day") != null) {
                                                                                mainIntent.setClass(getActivity(), FoodDetailForDietActivity.class);
                                                                            } else {
                                                                                mainIntent.setClass(getActivity(), FoodDetailNewActivity.class);
                                                                            }
                                                                        }
                                                                        mainIntent.putExtras(extras);
                                                                        startActivity(mainIntent);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void quickAdd(FoodDetail foodDetail) {

                                                    }

                                                });
                                                // The custom food tap passes the CustomFood object
                                                // and its name instead of the whole FoodDetail.
                                                foodListRecyclerViewAdapter.setCustomFoodRecyclerViewClickListener(new CustomFoodRecyclerViewClickListener() {
                                                    @Override
                                                    public void customFoodItemClicked(View view, int position, ImageView sharedImageView) {
                                                        Bundle extras = new Bundle();
                                                        extras.putSerializable("hints", null);
                                                        extras.putBoolean("food_from_saved", true);
                                                        extras.putString("food_name", mFoodDetailList.get(position).getCustomFood().getCustomfood());
                                                        extras.putSerializable("custom_food", mFoodDetailList.get(position).getCustomFood());
                                                        if (getActivity() != null && getActivity().getIntent() != null) {
                                                            Intent mainIntent = getActivity().getIntent();
                                                            // The order is the same as for other foods: is_meal
                                                            // first, then selected_day, then the plain custom
                                                            // food detail screen.
                                                            if (getActivity().getIntent().getBooleanExtra("is_meal", false)) {
                                                                mainIntent.setClass(getActivity(), AddCustomFoodIntoMealActivity.class);
                                                            } else {
                                                                if (mainIntent.getStringExtra("selected_day") != null) {
                                                                    mainIntent.setClass(getActivity(), FoodDetailForCounterActivity.class);
                                                                } else {
                                                                    mainIntent.setClass(getActivity(), FoodDetailCustomFoodActivity.class);
                                                                }
                                                            }
                                                            mainIntent.putExtras(extras);
                                                            startActivity(mainIntent);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        // An empty result hides the whole fragment view and label.
                                        // mFoodDetailList and the adapter stay as they were, so
                                        // only a later non-empty search shows the list again.
                                        if (getView() != null) {
                                            mRecentLabelTextView.setVisibility(View.GONE);
                                            getView().setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    });
        } else {
            // Nothing has been delivered yet, so the view is hidden and no search is started.
            if (getView() != null) {
                mRecentLabelTextView.setVisibility(View.GONE);
                getView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void searchedData(String mSearchText, SearchedFood searchedFood) {

    }
}
