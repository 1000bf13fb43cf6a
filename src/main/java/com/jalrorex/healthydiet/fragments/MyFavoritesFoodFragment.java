/*
 * Shows favorite foods and favorite custom foods in two lists, filtered by meal, A-Z order or
 * search text, and opens a detail or add screen for a tapped entry. SavedFoodPresenter delivers
 * data to getAllRecentFood and dataFetched; the first deduplicates and reverses favorites off the
 * main thread, caches them in mFoodDetailList and calls updateList, which builds the adapter
 * through updateData. The delete dialogs clear that cache before reloading, because a delivery is
 * ignored while it is set. Navigation retargets the host activity's Intent, so its extras choose
 * and reach the target screen. isStop blocks updateList between onStop and onResume.
 */
package com.jalrorex.healthydiet.fragments;

import android.app.AlertDialog;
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

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddCustomFoodActivity;
import com.jalrorex.healthydiet.activities.AddCustomFoodIntoMealActivity;
import com.jalrorex.healthydiet.activities.AddFoodIntoMealFatSeretAPIActivity;
import com.jalrorex.healthydiet.activities.AddFoodNewActivity;
import com.jalrorex.healthydiet.activities.AddFoodToMealActivity;
import com.jalrorex.healthydiet.activities.AddFoodWithFatSeretAPIActivity;
import com.jalrorex.healthydiet.activities.FoodDetailCustomFoodActivity;
import com.jalrorex.healthydiet.activities.FoodDetailForCounterActivity;
import com.jalrorex.healthydiet.activities.FoodDetailForDietActivity;
import com.jalrorex.healthydiet.activities.FoodDetailNewActivity;
import com.jalrorex.healthydiet.activities.NewFatSecretDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;
import com.jalrorex.healthydiet.activities.SearchFoodForNonUsaActivity;
import com.jalrorex.healthydiet.adapters.NewRecentFoodAdapter;
import com.jalrorex.healthydiet.adapters.RecentFoodRecyclerViewAdapter;
import com.jalrorex.healthydiet.adapters.SuggestionsFoodRecyclerAdapter;
import com.jalrorex.healthydiet.dao.CustomFoodDao;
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
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observer;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's view for both lists and as the click listener for the adapters built in
 * dataFetched and searchFood; the adapter built in updateData gets its own anonymous listeners
 * instead.
 */
public class MyFavoritesFoodFragment extends Fragment implements Injectable, SavedFoodPresenter.SavedFoodPresenterView<CustomFood>, FoodsClickListener, CustomFoodRecyclerViewClickListener {

    /**
     * Deduplicated favorites in reversed delivery order. Null means nothing is cached yet, which
     * is the condition getAllRecentFood checks before it processes a delivery; positions given to
     * itemClicked index into this list.
     */
    private List<FoodDetail> mFoodDetailList;
    private RecyclerView mSavedFoodRecyclerView;
    private RecyclerView mCustomFoodRecyclerView;
    /**
     * Custom favorites as last delivered to dataFetched; positions passed to customFoodItemClicked
     * and to the custom delete listener index into this list.
     */
    private List<CustomFood> mCustomFoodList;
    private LinearLayout mPlaceHolderLayout;
    /**
     * Result buffers reused by searchFood, which clears them on every call; the search click
     * listeners map positions in them back to the full lists.
     */
    private List<FoodDetail> mSearchedFoodDetail = new ArrayList<>();
    private List<CustomFood> mSearchedCustomFood = new ArrayList<>();
    /**
     * Current filter: "All", "A-Z", or one of "Breakfast", "Lunch", "Snacs" and "Dinner".
     * getAllRecentFood lets a non-null value here take precedence over the intent's tag.
     */
    private String mSelectedType = "All";

    @Inject
    SavedFoodPresenter mSavedFoodPresenter;
    @Inject
    public FoodDetailDao mFoodDetailDao;

    @Inject
    public CustomFoodDao mCustomFoodDao;
    /**
     * True from onStop or onDetach until the next onResume; updateList returns without work while
     * it is set, so filter changes requested while stopped are ignored.
     */
    private boolean isStop = false;
    private ScreenTrace screenTrace;
    /**
     * Its text is rewritten by updateList to name the current filter.
     */
    private TextView mRecentLabelTextView;
    @Inject
    RecipeDetailPresenter mRecipeDetailPresenter;
    @Inject
    public FoodDetailPresenter mFoodDetailPresenter;
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;

    public MyFavoritesFoodFragment() {

    }

    /**
     * Builds a SavedFoodFragment, not an instance of this class, and attaches the given bundle as
     * its arguments.
     */
    public static SavedFoodFragment newInstance(Bundle bundle) {
        SavedFoodFragment savedFoodFragment = new SavedFoodFragment();
        savedFoodFragment.setArguments(bundle);
        return savedFoodFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here so onDetach can send the same trace; onDetach dereferences it, which relies
        // on onAttach having run first.
        screenTrace = new ScreenTrace(getActivity(), "MyFavoritesFoodFragment");
        // Records a trace event if screen tracing is supported
        if (screenTrace.isScreenTraceSupported()) {
            screenTrace.recordScreenTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Also marks the fragment stopped, so updateList skips any call that reaches it after
        // detach.
        isStop = true;
        // Sends the trace if screen tracing is supported
        if (screenTrace.isScreenTraceSupported()) {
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
        // Set on the activity before inflation so that theme attributes resolved while inflating
        // this layout come from the green theme.
        requireActivity().setTheme(R.style.AppThemeGreen);
        // Inflated with a null parent, so layout parameters declared on the root element are not
        // applied from the container.
        View view = inflater.inflate(R.layout.favorite_food_fragment, null);
        //Fire base analytics

        Bundle bundle = new Bundle();
        // Logs a screen_view event that uses this class's simple name as both the screen name and
        // the screen class.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        mSavedFoodRecyclerView = view.findViewById(R.id.saved_food_recyclerview);
        mCustomFoodRecyclerView = view.findViewById(R.id.custom_food_recyclerview);
        mPlaceHolderLayout = view.findViewById(R.id.place_holder_layout);
        mRecentLabelTextView = view.findViewById(R.id.recent_label);
        // Both lists get the same vertical setup from setUpRecyclerView.
        setUpRecyclerView(mSavedFoodRecyclerView, requireActivity());
        setUpRecyclerView(mCustomFoodRecyclerView, requireActivity());
        // Registered before onResume requests data, so the presenter's deliveries reach this
        // fragment.
        mSavedFoodPresenter.setSavedFoodPresenterView(this);
        // Reuses and mutates the host activity's own Intent, so every extra it already holds goes
        // to AddCustomFoodActivity along with type_of_recipe "Food".
        view.findViewById(R.id.add_custom_food).setOnClickListener(v -> {
            if (getActivity() != null && getActivity().getIntent() != null) {
                Intent intent = getActivity().getIntent();
                intent.setClass(getActivity(), AddCustomFoodActivity.class);
                intent.putExtra("type_of_recipe", "Food");
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before data is requested so the updateList calls that follow the deliveries are
        // allowed to run.
        isStop = false;
        // Requests both lists on every resume; a favorites list arriving through getAllRecentFood
        // is still dropped while mFoodDetailList is non-null.
        mSavedFoodPresenter.getAllFavFood();
        mSavedFoodPresenter.getAllCustomFavData();

    }

    /**
     * Applies a vertical LinearLayoutManager, a divider decoration and the default item animator.
     * The parameter shadows the field of the same name, so whichever view is passed is configured.
     */
    public void setUpRecyclerView(RecyclerView mSavedFoodRecyclerView, Context context) {

        mSavedFoodRecyclerView.setHasFixedSize(false);
        mSavedFoodRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Orientation 1 is LinearLayout.VERTICAL. onDraw is overridden empty, so no divider line
        // is drawn, while the decoration still reserves its item offsets.
        mSavedFoodRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }

        });
        mSavedFoodRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Accepts favorites only when none are cached: deduplicates them with stripAllRecipeFoods on
     * the io scheduler, reverses them on the main thread, then reapplies a filter. Later
     * deliveries are dropped until a delete dialog sets mFoodDetailList back to null.
     */
    @Override
    public void getAllRecentFood(List<FoodDetail> foodDetailFromProfile) {
        if (mFoodDetailList == null && isAdded() && getActivity() != null) {
            // Caching the raw list at once means a second delivery that arrives before the
            // background work finishes is also skipped; onNext then swaps in the processed list.
            mFoodDetailList = foodDetailFromProfile;
            Single.fromCallable(new Callable<List<FoodDetail>>() {
                @Override
                public List<FoodDetail> call() throws Exception {
                    // Runs on the io scheduler; the result arrives on the main thread. On error the
                    // cached list is cleared so that a later delivery can load again.
                    return stripAllRecipeFoods(foodDetailFromProfile);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<List<FoodDetail>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mFoodDetailList = null;
                }

                @Override
                public void onNext(List<FoodDetail> foodDetails) {
                    // Checked again because the fragment may have been removed while deduplication
                    // ran.
                    if (isAdded() && getActivity() != null) {
                        mFoodDetailList = foodDetails;
                        // Reverses in place; a deduplicated [B, A2] is shown as [A2, B].
                        Collections.reverse(mFoodDetailList);
                        if (getActivity() != null && getActivity().getIntent() != null) {


                            // The meal comes from the launching intent's "tag" extra, falling back
                            // to "diet_tag".
                            String type = getActivity().getIntent().getStringExtra("tag");
                            if (type == null) {
                                type = getActivity().getIntent().getStringExtra("diet_tag");
                            }
                            // mSelectedType overrides the intent's value. It starts as "All", so
                            // on first load the "All" branch runs unless an earlier updateList
                            // call changed it.
                            if (mSelectedType != null) {
                                type = mSelectedType;
                            }
                            // Each check is a non-exclusive substring test against the local type,
                            // so a value naming two meals calls updateList once for each match.
                            // For example "Dinner" matches only the Dinner branch and calls
                            // updateList("Dinner") once.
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
                            // For "All" or "A-Z" the stored selection is kept and reapplied
                            // unchanged.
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
     * Returns one entry per distinct lower-cased name in alphabetical order: the TreeSet sorts and
     * collapses names, then for each name the first matching entry in result is kept. For example
     * entries named "apple", "Banana" and "Apple" give the first apple entry and then Banana.
     * Entries that yield no name through these three checks are left out.
     */
    private List<FoodDetail> sortFoodsWithNames(List<FoodDetail> result) {
        // Raw TreeSet ordered by String's natural order; lower-casing first makes both the sort
        // and the duplicate check ignore case.
        TreeSet names = new TreeSet<>();
        List<FoodDetail> foodDetails = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            FoodDetail foodDetail = result.get(i);
            if (foodDetail.getFatsecretfood() != null) {
                names.add(foodDetail.getFatsecretfood().getFoodName().toLowerCase());
            } else if (foodDetail.getFood() != null) {
                names.add(foodDetail.getFood().toLowerCase());
            } else if (foodDetail.getHits() != null) {
                Hits hits = foodDetail.getHits();
                if (hits.getRecipe() != null) {
                    names.add(hits.getRecipe().label.toLowerCase());

                }
            }
        }
        List<String> names1 = new ArrayList<>(names);

        // The inner loop tests the same three kinds in the same order as the collecting loop, so
        // each name finds the entry that produced it or an earlier one with the same lower-cased
        // name.
        for (int i = 0; i < names1.size(); i++) {
            String name = names1.get(i);
            for (int j = 0; j < result.size(); j++) {
                FoodDetail foodDetail = result.get(j);
                if (foodDetail.getFatsecretfood() != null) {
                    if (foodDetail.getFatsecretfood().getFoodName().toLowerCase().equals(name)) {
                        foodDetails.add(foodDetail);
                        break;
                    }
                } else if (foodDetail.getFood() != null) {
                    if (foodDetail.getFood().toLowerCase().equals(name)) {
                        foodDetails.add(foodDetail);
                        break;
                    }
                } else if (foodDetail.getHits() != null) {
                    if (foodDetail.getHits().getRecipe().label.toLowerCase().equals(name)) {
                        foodDetails.add(foodDetail);
                        break;
                    }
                }
            }

        }
        return foodDetails;
    }

    /**
     * Shows the given list in the favorites RecyclerView with a new NewRecentFoodAdapter, or hides
     * the view when the list is null or empty. Every listener attached here indexes
     * foodDetailFromProfile, the list handed to the adapter, not mFoodDetailList.
     */
    private void updateData(List<FoodDetail> foodDetailFromProfile) {
        if (isAdded() && getActivity() != null) {

        if (foodDetailFromProfile != null && foodDetailFromProfile.size() > 0) {

            if (foodDetailFromProfile.size() > 0) {
                // updateList hid the RecyclerView before calling here, so it is shown again
                // together with the label while the placeholder is hidden.
                mRecentLabelTextView.setVisibility(View.VISIBLE);
                mPlaceHolderLayout.setVisibility(View.GONE);
                mSavedFoodRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mRecentLabelTextView.setVisibility(View.GONE);
                mSavedFoodRecyclerView.setVisibility(View.GONE);
            }

            NewRecentFoodAdapter newRecentFoodAdapter = new NewRecentFoodAdapter(foodDetailFromProfile);
            // The remove-from-favorites action is offered only outside the add-to-meal flow, that
            // is when is_meal is false or absent.
            if (!getActivity().getIntent().getBooleanExtra("is_meal", false)) {
                newRecentFoodAdapter.setIsFavorite(true, new NewRecentFoodAdapter.RefreshDataListener() {
                    @Override
                    public void refreshData(int position) {
                        raiseDialogForDeleteFavorite(foodDetailFromProfile.get(position));
                    }
                });
            }
            newRecentFoodAdapter.setContext(requireActivity());
            newRecentFoodAdapter.setClickListener(new FoodsClickListener() {
                @Override
                public void quickAdd(FoodDetail foodDetail) {
                    // Quick add here goes through FoodQuickInsertHelper with both presenters,
                    // unlike the fragment's own quickAdd, which writes through the DAO only inside
                    // two host activities.
                    FoodQuickInsertHelper.insertFood(foodDetail, requireActivity(), mFoodDetailPresenter, mRecipeDetailPresenter);
                }

                @Override
                public void itemClicked(View view, int position, ImageView imageView) {
                    // Routing order: an entry with hits opens a recipe screen, then one with a
                    // FatSecret food opens a FatSecret screen, and anything else opens a plain
                    // food screen.
                    if (foodDetailFromProfile.get(position).getHits() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("food_from_saved", true);
                        bundle.putSerializable("recipe", foodDetailFromProfile.get(position).getHits().getRecipe());
                        bundle.putSerializable("hits", foodDetailFromProfile.get(position).getHits());

                        if (getActivity() != null && getActivity().getIntent() != null) {
                            // The host's Intent object is retargeted rather than copied, so its
                            // extras, including is_meal and selected_day, travel into the next
                            // activity.
                            Intent intent = getActivity().getIntent();
                            // Entries carrying newdata open RecipeDetailNewActivity; the rest open
                            // RecipeDetailActivity.
                            if (foodDetailFromProfile.get(position).getNewdata() != null) {
                                intent.setClass(getContext(), RecipeDetailNewActivity.class);
                            } else {
                                intent.setClass(getContext(), RecipeDetailActivity.class);
                            }
                            intent.putExtras(bundle);
                            intent.putExtra("is_food_viewed", false);
                            startActivity(intent);
                        }

                    } else if (foodDetailFromProfile.get(position).getFatsecretfood() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("hints", null);
                        bundle.putBoolean("food_from_saved", true);
                        bundle.putString("food_name", foodDetailFromProfile.get(position).getFood());
                        bundle.putSerializable("food_detail", foodDetailFromProfile.get(position));
                        if (getActivity() != null && getActivity().getIntent() != null) {
                            Intent intent = getActivity().getIntent();
                            // In the meal flow FatSecret foods open
                            // AddFoodIntoMealFatSeretAPIActivity; otherwise the
                            // is_fresh_user_for_fat_secret preference picks
                            // NewFatSecretDetailActivity when true and
                            // AddFoodWithFatSeretAPIActivity when false or unset, whether or not
                            // selected_day is present.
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
                        bundle.putString("food_name", foodDetailFromProfile.get(position).getFood());
                        bundle.putSerializable("food_detail", foodDetailFromProfile.get(position));
                        if (getActivity() != null && getActivity().getIntent() != null) {
                            Intent intent = getActivity().getIntent();
                            // Plain foods: is_meal leads to AddFoodToMealActivity, a selected_day
                            // extra to FoodDetailForDietActivity, otherwise FoodDetailNewActivity.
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
            // Custom foods stored inside favorites open the custom-food screens, chosen by is_meal
            // and then selected_day, as in customFoodItemClicked.
            newRecentFoodAdapter.setCustomFoodRecyclerViewClickListener(new CustomFoodRecyclerViewClickListener() {
                @Override
                public void customFoodItemClicked(View view, int position, ImageView imageView) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("hints", null);
                    bundle.putBoolean("food_from_saved", true);
                    // This listener indexes foodDetailFromProfile, the list the adapter shows.
                    bundle.putString("food_name", foodDetailFromProfile.get(position).getCustomFood().getCustomfood());
                    bundle.putSerializable("custom_food", foodDetailFromProfile.get(position).getCustomFood());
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
            // Replaces any previous adapter, so each filter change rebuilds the list from scratch.
            mSavedFoodRecyclerView.setAdapter(newRecentFoodAdapter);
        } else {
            mSavedFoodRecyclerView.setVisibility(View.GONE);
        }
        }
    }

    /**
     * Confirmation dialog for removing a favorite. On confirm the entry is saved as no longer
     * favorite, the cache is cleared so getAllRecentFood accepts the next delivery, and both lists
     * are requested again; closing the dialog any other way changes nothing.
     */
    private void raiseDialogForDeleteFavorite(FoodDetail foodDetailFromProfile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View viewGroup = LayoutInflater.from(getContext()).inflate(R.layout.raise_add_favorite_dialog, null);
        builder.setView(viewGroup);
        AlertDialog alertDialog = builder.create();
        viewGroup.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favorite flag is stored as the string "false", not as a boolean.
                foodDetailFromProfile.setIsfavorite("false");
                mFoodDetailDao.updateData(foodDetailFromProfile);
                // Must be cleared before the reload request, or getAllRecentFood would discard the
                // new list.
                mFoodDetailList = null;
                mSavedFoodPresenter.getAllFavFood();
                mSavedFoodPresenter.getAllCustomFavData();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Same flow for a custom favorite, saved through CustomFoodDao; mCustomFoodList is cleared as
     * well before both lists are requested.
     */
    private void raiseDialogForDeleteCustom(CustomFood customFoodDetail) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View viewGroup = LayoutInflater.from(getContext()).inflate(R.layout.raise_add_favorite_dialog, null);
        builder.setView(viewGroup);
        AlertDialog alertDialog = builder.create();
        viewGroup.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customFoodDetail.setIsfavorite("false");
                mCustomFoodDao.updateCustomFood(customFoodDetail);
                mFoodDetailList = null;
                mCustomFoodList = null;
                mSavedFoodPresenter.getAllFavFood();
                mSavedFoodPresenter.getAllCustomFavData();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void dataFetched(List data) {
        mCustomFoodList = data;

        // An empty list only removes the adapter; the placeholder and label keep whatever state
        // they had.
        if (data.size() > 0) {


            SuggestionsFoodRecyclerAdapter recentFoodRecyclerViewAdapter = new SuggestionsFoodRecyclerAdapter(requireActivity(), mCustomFoodList, false);
            recentFoodRecyclerViewAdapter.hideEditDelete();
            recentFoodRecyclerViewAdapter.setClickListener(this);
            // As with favorites, removal is offered only when is_meal is false; the listener reads
            // mCustomFoodList, the same list this adapter shows.
            if (!getActivity().getIntent().getBooleanExtra("is_meal", false)) {
                recentFoodRecyclerViewAdapter.isFavoriteScreen(true, new SuggestionsFoodRecyclerAdapter.CustomRefreshListener() {
                    @Override
                    public void refreshClicked(int position) {
                        raiseDialogForDeleteCustom(mCustomFoodList.get(position));
                    }
                });
            }

            mCustomFoodRecyclerView.setAdapter(recentFoodRecyclerViewAdapter);
            // Any custom favorite is enough to hide the placeholder and show the label.
            mPlaceHolderLayout.setVisibility(View.GONE);
            mRecentLabelTextView.setVisibility(View.VISIBLE);


        } else {
            mCustomFoodRecyclerView.setAdapter(null);
        }
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {

    }


    /**
     * Filters both lists by a case-sensitive substring of each name; an empty string restores the
     * full lists. Non-empty searches iterate mFoodDetailList and mCustomFoodList, so both must
     * have been delivered first.
     */
    public void searchFood(String name) {
        mSearchedCustomFood.clear();
        mSearchedFoodDetail.clear();
        if (name.length() == 0) {
            // Restored favorites use RecentFoodRecyclerViewAdapter with this fragment as listener,
            // so clicks index mFoodDetailList directly.
            RecentFoodRecyclerViewAdapter recentFoodRecyclerViewAdapter = new RecentFoodRecyclerViewAdapter(mFoodDetailList);
            recentFoodRecyclerViewAdapter.setContext(requireActivity());
            recentFoodRecyclerViewAdapter.setClickListener(MyFavoritesFoodFragment.this);
            mSavedFoodRecyclerView.setAdapter(recentFoodRecyclerViewAdapter);

            //Set the custom food adapter again
            SuggestionsFoodRecyclerAdapter recentFoodRecyclerViewAdapter1 = new SuggestionsFoodRecyclerAdapter(requireActivity(), mCustomFoodList, false);
            recentFoodRecyclerViewAdapter1.setClickListener(this);
            mCustomFoodRecyclerView.setAdapter(recentFoodRecyclerViewAdapter1);
        } else {
            for (int i = 0; i < mFoodDetailList.size(); i++) {
                FoodDetail foodDetail = mFoodDetailList.get(i);
                String foodName = foodDetail.getFood();
                // String.contains is case-sensitive: "app" matches "apple pie" but not "Apple".
                if (foodName.contains(name)) {
                    mSearchedFoodDetail.add(foodDetail);
                }

            }

            RecentFoodRecyclerViewAdapter recentFoodRecyclerViewAdapter = new RecentFoodRecyclerViewAdapter(mSearchedFoodDetail);
            recentFoodRecyclerViewAdapter.setContext(requireActivity());
            recentFoodRecyclerViewAdapter.setClickListener(new FoodsClickListener() {
                @Override
                public void quickAdd(FoodDetail foodDetail) {
                    MyFavoritesFoodFragment.this.quickAdd(foodDetail);
                }

                @Override
                public void itemClicked(View view, int position, ImageView imageView) {
                    // Positions are translated back to the full list because itemClicked indexes
                    // mFoodDetailList. With [Apple, Banana, Apricot] and the search "Ap", tapping
                    // position 1 (Apricot) passes indexOf, which is 2.
                    MyFavoritesFoodFragment.this.itemClicked(view, mFoodDetailList.indexOf(mSearchedFoodDetail.get(position)), imageView);
                }
            });
            mSavedFoodRecyclerView.setAdapter(recentFoodRecyclerViewAdapter);

            //Set the custom food adapter again
            for (int i = 0; i < mCustomFoodList.size(); i++) {
                CustomFood customFood = mCustomFoodList.get(i);
                String customFoodName = customFood.getCustomfood();
                if (customFoodName.contains(name)) {
                    mSearchedCustomFood.add(customFood);
                }

            }
            SuggestionsFoodRecyclerAdapter recentFoodRecyclerViewAdapter1 = new SuggestionsFoodRecyclerAdapter(requireActivity(), mSearchedCustomFood, false);
            recentFoodRecyclerViewAdapter1.setClickListener(new CustomFoodRecyclerViewClickListener() {
                @Override
                public void customFoodItemClicked(View view, int position, ImageView imageView) {
                    // Same translation for custom foods, into mCustomFoodList for
                    // customFoodItemClicked.
                    MyFavoritesFoodFragment.this.customFoodItemClicked(view, mCustomFoodList.indexOf(mSearchedCustomFood.get(position)), imageView);
                }
            });
            mCustomFoodRecyclerView.setAdapter(recentFoodRecyclerViewAdapter1);

        }
    }

    @Override
    public void searchedData(String mSearchedText, SearchedFood searchedFood) {

    }

    /**
     * Removes duplicates by name into a new list, leaving the mFoodDetailList field as it is. For a
     * repeated FatSecret, custom or plain food name, the later entry replaces the earlier one and
     * moves to the end. For example, [A1, B, A2] becomes [B, A2]. Recipes are kept by first label
     * seen. Entries matching none of the four kinds are dropped.
     */
    private List<FoodDetail> stripAllRecipeFoods(List<FoodDetail> result) {
        List<FoodDetail> mFoodDetailList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            FoodDetail foodDetail = result.get(i);
            if (foodDetail.getFatsecretfood() != null) {
                int position = isFoodAlreadyPresent(mFoodDetailList, foodDetail.getMeasure(), foodDetail.getFatsecretfood().getFoodName());
                if (position == -1) {
                    mFoodDetailList.add(foodDetail);
                } else {
                    mFoodDetailList.remove(position);
                    mFoodDetailList.add(foodDetail);
                }
            } else if (foodDetail.getCustomFood() != null) {
                int position = isFoodAlreadyPresent(mFoodDetailList, foodDetail.getMeasure(), foodDetail.getCustomFood().getCustomfood());
                if (position == -1) {
                    mFoodDetailList.add(foodDetail);
                } else {
                    mFoodDetailList.remove(position);
                    mFoodDetailList.add(foodDetail);
                }
            } else if (foodDetail.getFood() != null && foodDetail.getUri() != null) {
                int position = isFoodAlreadyPresent(mFoodDetailList, foodDetail.getMeasure(), foodDetail.getFood());
                if (position == -1) {
                    mFoodDetailList.add(foodDetail);
                } else {
                    mFoodDetailList.remove(position);
                    mFoodDetailList.add(foodDetail);
                }
            } else {
                if (foodDetail.getHits() != null) {
                    // Recipes are compared by exact label; a repeat is skipped, so the first one
                    // stays where it was.
                    if (!isRecipeAlreadyPresent(mFoodDetailList, foodDetail.getHits().getRecipe().getLabel())) {
                        mFoodDetailList.add(foodDetail);
                    }
                }

            }

        }
        return mFoodDetailList;
    }

    private List<FoodDetail> stripAllRecipesForSame(List<FoodDetail> result) {
        mFoodDetailList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            FoodDetail foodDetail = result.get(i);
            String uri = foodDetail.getUri();

        }
        return mFoodDetailList;
    }

    /**
     * Returns the index of the first entry whose name equals foodName, or -1. FatSecret and plain
     * names are compared exactly, so with a FatSecret "Rice" entry at index 0, "Rice" returns 0
     * and "rice" returns -1; a custom name is compared ignoring case, and only when the entry has
     * neither of the other names.
     */
    private int isFoodAlreadyPresent(List<FoodDetail> mFoodDetailList, String measure, String foodName) {
        for (int i = 0; i < mFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mFoodDetailList.get(i);
            if (foodDetail.getFatsecretfood() != null) {
                if (foodDetail.getFatsecretfood().getFoodName().equals(foodName)) {
                    return i;
                }
            } else if (foodDetail.getFood() != null) {
                if (foodDetail.getFood().equals(foodName)) {
                    return i;
                }
            } else {
                if (foodDetail.getCustomFood() != null) {
                    if (foodDetail.getCustomFood().getCustomfood().toLowerCase().equals(foodName.toLowerCase())) {
                        return i;
                    }

                }
            }

            }
        return -1;
    }

    /**
     * The measure parameter receives a recipe label from stripAllRecipeFoods; returns true on an
     * exact, case-sensitive match with any entry's recipe label.
     */
    private boolean isRecipeAlreadyPresent(List<FoodDetail> mFoodDetailList, String measure) {
        for (int i = 0; i < mFoodDetailList.size(); i++) {
            FoodDetail foodDetail = mFoodDetailList.get(i);
            if (foodDetail.getHits() != null) {
                if (foodDetail.getHits().getRecipe().getLabel().equals(measure)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Applies a filter to the cached favorites and updates the label. Meal names filter on the io
     * scheduler, "All" shows the cache as is, "A-Z" sorts it off the main thread, and any other
     * value leaves the list hidden.
     */
    public void updateList(String type) {
        if (!isStop && isAdded()) {
            // Hidden first; updateData shows it again only when the chosen list is non-empty.
            mSavedFoodRecyclerView.setVisibility(View.GONE);

            mSelectedType = type;
            // "Snacs" is shown as "Snacks Favorites"; every other type is used as written, for
            // example "A-Z Favorites".
            if (type.equals("Snacs")) {
                mRecentLabelTextView.setText("Snacks Favorites");
            } else {
                mRecentLabelTextView.setText(type + " Favorites");
            }

            // With no cached favorites the list stays hidden whatever the type.
            if (mFoodDetailList != null && mFoodDetailList.size() > 0) {
                if (type.equals("Breakfast") || type.equals("Lunch") || type.equals("Snacs") || type.equals("Dinner")) {
                    Single.fromCallable(new Callable<List<FoodDetail>>() {
                        @Override
                        public List<FoodDetail> call() throws Exception {
                            return filterListWithMealTypes(type);
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Action1<List<FoodDetail>>() {
                                @Override
                                public void call(List<FoodDetail> foodDetails) {
                                    // Results can arrive after the fragment is gone, so attachment
                                    // is checked before views are touched.
                                    if (isAdded() && getActivity() != null) {
                                        updateData(foodDetails);
                                    }
                                }
                            });
                } else if (type.equals("All")) {
                    updateData(mFoodDetailList);
                } else {
                    if (type.equals("A-Z")) {
                        Single.fromCallable(new Callable<List<FoodDetail>>() {
                            @Override
                            public List<FoodDetail> call() throws Exception {
                                return sortFoodsWithNames(mFoodDetailList);
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Action1<List<FoodDetail>>() {
                                    @Override
                                    public void call(List<FoodDetail> foodDetails) {
                                        if (isAdded() && getActivity() != null) {
                                            updateData(foodDetails);
                                        }
                                    }
                                });
                    }
                }
            } else {
                mSavedFoodRecyclerView.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Keeps entries whose tag contains type as a substring, so a tag holding both "Breakfast" and
     * "Lunch" appears under both meals; untagged entries are dropped. It reads mFoodDetailList
     * from the io thread and returns an empty list when that is null.
     */
    private List<FoodDetail> filterListWithMealTypes(String type) {
        List<FoodDetail> filteredList = new ArrayList<>();
        if (mFoodDetailList != null) {
            for (int i = 0; i < mFoodDetailList.size(); i++) {
                FoodDetail foodDetail = mFoodDetailList.get(i);
                if (foodDetail.getTag() != null) {
                    if (foodDetail.getTag().contains(type)) {
                        filteredList.add(foodDetail);
                    }
                }
            }
        }
        return filteredList;
    }

    /**
     * Opens the screen for the favorite at position in mFoodDetailList. Recipes open with a
     * shared-element transition on the tapped image; FatSecret and plain foods first log
     * favorite_food_clicked with the food name.
     */
    @Override
    public void itemClicked(View view, int position, ImageView imageViewToFly) {
        if (mFoodDetailList.get(position).getHits() != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("food_from_saved", true);
            bundle.putSerializable("recipe", mFoodDetailList.get(position).getHits().getRecipe());
            bundle.putSerializable("hits", mFoodDetailList.get(position).getHits());
            // The transition name is passed as an extra and also used as the shared-element name
            // for the scene transition.
            bundle.putString("Image_name", ViewCompat.getTransitionName(imageViewToFly));
            if (getActivity() != null && getActivity().getIntent() != null) {
                Intent intent = getActivity().getIntent();
                if (mFoodDetailList.get(position).getNewdata() != null) {
                    intent.setClass(getContext(), RecipeDetailNewActivity.class);
                } else {
                    intent.setClass(getContext(), RecipeDetailActivity.class);
                }
                intent.putExtras(bundle);
                intent.putExtra("is_food_viewed", false);


                ActivityOptionsCompat options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(requireActivity(),
                                imageViewToFly,
                                ViewCompat.getTransitionName(imageViewToFly));
                startActivity(intent, options.toBundle());
            }

        } else if (mFoodDetailList.get(position).getFatsecretfood() != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("hints", null);
            bundle.putBoolean("food_from_saved", true);
            bundle.putString("food_name", mFoodDetailList.get(position).getFood());
            FireBaseAnalyticsHandler.logEvent("favorite_food_clicked", mFoodDetailList.get(position).getFatsecretfood().getFoodName().toLowerCase());
            bundle.putSerializable("food_detail", mFoodDetailList.get(position));
            if (getActivity() != null && getActivity().getIntent() != null) {
                Intent intent = getActivity().getIntent();
                // Unlike the listener in updateData, this FatSecret path does not check is_meal;
                // the preference alone chooses between NewFatSecretDetailActivity and
                // AddFoodWithFatSeretAPIActivity in both branches.
                if (intent.getStringExtra("selected_day") != null) {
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
            // The plain name is logged as stored, while FatSecret and custom names are lower-cased
            // first.
            FireBaseAnalyticsHandler.logEvent("favorite_food_clicked", mFoodDetailList.get(position).getFood());
            bundle.putSerializable("food_detail", mFoodDetailList.get(position));
            if (getActivity() != null && getActivity().getIntent() != null) {
                Intent intent = getActivity().getIntent();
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
     * Tags the food with the host's meal and inserts it through the DAO only when the host is
     * AddFoodNewActivity or SearchFoodForNonUsaActivity with a non-null tag; the "Food Tracked"
     * toast is shown in every case.
     */
    @Override
    public void quickAdd(FoodDetail foodDetail) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof AddFoodNewActivity) {
            AddFoodNewActivity addFoodNewActivity = (AddFoodNewActivity) fragmentActivity;
            if (addFoodNewActivity.mealTag != null) {
                foodDetail.setTag(addFoodNewActivity.mealTag);
                mFoodDetailDao.insert(foodDetail);
            }
        }
        if (fragmentActivity instanceof SearchFoodForNonUsaActivity) {
            SearchFoodForNonUsaActivity searchFoodForNonUsaActivity = (SearchFoodForNonUsaActivity) fragmentActivity;
            if (searchFoodForNonUsaActivity.mTag != null) {
                foodDetail.setTag(searchFoodForNonUsaActivity.mTag);
                mFoodDetailDao.insert(foodDetail);
            }
        }
        Toast.makeText(requireActivity(), "Food Tracked", Toast.LENGTH_SHORT).show();

    }

    /**
     * Opens the custom food at position in mCustomFoodList: is_meal leads to
     * AddCustomFoodIntoMealActivity, a selected_day extra to FoodDetailForCounterActivity,
     * otherwise FoodDetailCustomFoodActivity. The host's Intent is retargeted, so its extras go
     * along.
     */
    @Override
    public void customFoodItemClicked(View view, int position, ImageView imageView) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("hints", null);
        bundle.putBoolean("food_from_saved", true);
        bundle.putString("food_name", mCustomFoodList.get(position).getCustomfood());
        FireBaseAnalyticsHandler.logEvent("favorite_food_clicked", mCustomFoodList.get(position).getCustomfood().toLowerCase());
        bundle.putSerializable("custom_food", mCustomFoodList.get(position));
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
    @Override
    public void getAllRecentFoodNew(List<RecentFood> mRecentFoodList) {

    }


    @Override
    public void onStop() {
        super.onStop();
        // Blocks updateList until onResume clears the flag.
        isStop = true;
    }
}
