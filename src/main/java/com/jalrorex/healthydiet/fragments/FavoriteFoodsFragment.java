/*
 * Shows the user's saved foods and custom foods in two vertical lists, filters both by a text
 * query, and sends a tapped item to a detail or add-to-meal screen. On view creation it registers
 * itself with the injected SavedFoodPresenter, shows a progress dialog and requests recent food.
 * The result comes back through getAllRecentFood, which removes duplicates and binds the first
 * list, while dataFetched binds the custom food list. mFoodDetailList and mCustomFoodList hold the
 * full data and the two mSearched lists hold the current filter result; the click handlers use the
 * filtered list when it has entries and the full one otherwise. Every navigation retargets the
 * host activity's own intent, so its extras such as "is_meal" and "selected_day" decide which
 * screen opens.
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

import androidx.annotation.NonNull;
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
import com.jalrorex.healthydiet.activities.AddFoodToMealActivity;
import com.jalrorex.healthydiet.activities.FoodDetailCustomFoodActivity;
import com.jalrorex.healthydiet.activities.FoodDetailForCounterActivity;
import com.jalrorex.healthydiet.activities.FoodDetailForDietActivity;
import com.jalrorex.healthydiet.activities.FoodDetailNewActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;
import com.jalrorex.healthydiet.adapters.RecentFoodRecyclerViewAdapter;
import com.jalrorex.healthydiet.adapters.SuggestionsFoodRecyclerAdapter;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.CustomFoodRecyclerViewClickListener;
import com.jalrorex.healthydiet.helpers.FoodsClickListener;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.SearchedFood;
import com.jalrorex.healthydiet.model.recent.RecentFood;
import com.jalrorex.healthydiet.presentar.SavedFoodPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's view and as the click listener for both adapters, and each adapter
 * receives this same instance.
 */
public class FavoriteFoodsFragment extends Fragment implements Injectable, SavedFoodPresenter.SavedFoodPresenterView<CustomFood>, FoodsClickListener, CustomFoodRecyclerViewClickListener{


    private RecyclerView mSavedFoodRecyclerView;
    @Inject
    SavedFoodPresenter mSavedFoodPresenter;
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;
    @Inject
    public FoodDetailDao mFoodDetailDao;
    private RecyclerView mCustomFoodRecyclerView;
    private LinearLayout mPlaceHolderLayout;
    /**
     * Full saved-food list after de-duplication. It is null until the first recent-food result
     * arrives, and searchFood and itemClicked read it without a null check.
     */
    private List<FoodDetail> mFoodDetailList;
    /**
     * Custom foods delivered through dataFetched; null until that callback runs, and searchFood
     * iterates it directly.
     */
    private List<CustomFood> mCustomFoodList;
    /**
     * Current filter result for the saved list; while it is empty, itemClicked treats positions as
     * indexes into mFoodDetailList.
     */
    private List<FoodDetail> mSearchedFoodDetail = new ArrayList<>();
    /**
     * Current filter result for the custom list, used the same way by customFoodItemClicked.
     */
    private List<CustomFood> mSearchedCustomFood = new ArrayList<>();
    private TextView mRecentLabelTextView;




    public static SavedFoodFragment newInstance(Bundle args) {
        SavedFoodFragment fragment = new SavedFoodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public FavoriteFoodsFragment() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        MyExceptionHandler.applyException(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The theme is applied to the activity before inflation so the inflated views resolve
        // their attributes against it.
        requireActivity().setTheme(R.style.AppThemeGreen);
        View view = inflater.inflate(R.layout.favorite_food_fragment, null);




        // Logs a screen-view event that uses the class's simple name as both the screen name and
        // the screen class.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);



        mSavedFoodRecyclerView = (RecyclerView) view.findViewById(R.id.saved_food_recyclerview);
        mCustomFoodRecyclerView = (RecyclerView) view.findViewById(R.id.custom_food_recyclerview);
        mPlaceHolderLayout = (LinearLayout) view.findViewById(R.id.place_holder_layout);
        mRecentLabelTextView = (TextView) view.findViewById(R.id.recent_label);


        // Both lists get the same vertical layout, spacing and animator.
        setUpRecyclerView(mSavedFoodRecyclerView, requireActivity());
        setUpRecyclerView(mCustomFoodRecyclerView, requireActivity());


        mSavedFoodPresenter.setSavedFoodPresenterView(this);

        // Retargets the host activity's intent to the add-custom-food screen, so the existing
        // extras travel along with "type_of_recipe" set to "Food". Nothing happens when there is
        // no host activity or intent.
        view.findViewById(R.id.add_custom_food).setOnClickListener((View v) -> {
            if (getActivity() != null && getActivity().getIntent() != null) {
                Intent intent = getActivity().getIntent();
                intent.setClass(getActivity(), AddCustomFoodActivity.class);
                intent.putExtra("type_of_recipe", "Food");
                startActivity(intent);
            }
        });

        // The dialog stays up until getAllRecentFood delivers a result or an error, because both
        // of those paths dismiss it.
        mProgressDialogHandler.showProgressDialog(getActivity());

        mSavedFoodPresenter.getAllRecentFood(this);

        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Configures a list with a LinearLayoutManager, a spacing-only divider and the default item
     * animator.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context){
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // DividerItemDecoration still reserves its item offsets, but the emptied onDraw means rows
        // get spacing without a drawn line.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Divider drawing is suppressed
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void getAllRecentFood(List<FoodDetail> foodDetails) {

        // stripAllRecipeFoods runs here on the calling thread, because its result is the argument
        // to Observable.just. subscribeOn and observeOn only affect how that finished list is
        // delivered to onNext on the main thread.
        Observable.just(
                stripAllRecipeFoods(foodDetails))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<List<FoodDetail>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On an error the dialog is closed, and neither list nor the placeholder changes.
                mProgressDialogHandler.dismissDialog();
            }

            @Override
            public void onNext(List<FoodDetail> foodDetails) {
                mProgressDialogHandler.dismissDialog();
                mFoodDetailList = foodDetails;

                updateData(mFoodDetailList);
            }
        });


    }

    @Override
    public void getAllRecentFoodNew(List<RecentFood> data) {

    }


    /**
     * Binds the given list immediately, then binds it again once sorted by name. As in
     * getAllRecentFood, the sort runs when the argument to Observable.just is evaluated.
     */
    private void sortFood(List<FoodDetail> foodDetails){

        mFoodDetailList = foodDetails;
        updateData(foodDetails);

        Observable.just(
                sortFoodsWithNames(foodDetails))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<List<FoodDetail>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<FoodDetail> foodDetails) {
                mFoodDetailList = foodDetails;
                updateData(mFoodDetailList);
            }
        });
    }

    /**
     * Sorts entries by lower-cased food name, or by recipe label when there is no food name, and
     * keeps one entry per name. A TreeSet collects the unique names in order, then each name takes
     * the first source entry that matches it. Example: Banana, apple, banana gives the set {apple,
     * banana} and the result [apple, Banana], so the second banana is dropped.
     */
    private List<FoodDetail>  sortFoodsWithNames(List<FoodDetail> sourceList){

        TreeSet<String> tree = new TreeSet<String>();
        List<FoodDetail> finalList = new ArrayList<>();

        for (int i  = 0; i < sourceList.size(); i++){
            FoodDetail foodDetail = sourceList.get(i);
            if (foodDetail.getFood() != null){
                tree.add(foodDetail.getFood().toLowerCase());
            }else {
                Hits hits = foodDetail.getHits();
                // An entry without a food name adds a key only when its recipe is present.
                if (hits.getRecipe() != null) {
                    tree.add(hits.getRecipe().label.toLowerCase());
                }
            }

        }
        List<String> names = new ArrayList<String>(tree);
        for(int i = 0; i < names.size(); i++){
            String key = names.get(i);
            for (int j  = 0; j < sourceList.size(); j++){
                FoodDetail foodDetail = sourceList.get(j);
                if (foodDetail.getFood() != null) {
                    if (foodDetail.getFood().toLowerCase().equals(key)){
                        finalList.add(foodDetail);
                        break;
                    }
                }else {
                    // Entries without a food name are matched on their lower-cased recipe label
                    // instead.
                    if (foodDetail.getHits().getRecipe().label.toLowerCase().equals(key)){
                        finalList.add(foodDetail);
                        break;
                    }
                }

            }
        }

        return finalList;
    }


    /**
     * Binds a fresh adapter for the saved list and updates the empty-state views.
     */
    private void updateData(List<FoodDetail> foodDetails) {
        // Clearing the filter result makes itemClicked index into the full list again.
        mSearchedFoodDetail.clear();
        // A non-empty list hides both the "recent" label and the placeholder. An empty list only
        // shows the placeholder and leaves the label as it was.
        if (foodDetails.size() > 0){
            mRecentLabelTextView.setVisibility(View.GONE);
            mPlaceHolderLayout.setVisibility(View.GONE);
        }else {
            mPlaceHolderLayout.setVisibility(View.VISIBLE);
        }
        mProgressDialogHandler.dismissDialog();
        RecentFoodRecyclerViewAdapter adapter  = new RecentFoodRecyclerViewAdapter(foodDetails);
        adapter.setContext(getActivity());
        adapter.setClickListener(this);
        mSavedFoodRecyclerView.setAdapter(adapter);
    }

    @Override
    public void dataFetched(List data) {
        mCustomFoodList = data;
        mSearchedCustomFood.clear();
        // The placeholder is only ever hidden here. An empty custom list keeps whatever visibility
        // updateData set.
        if (data.size() > 0){
            mPlaceHolderLayout.setVisibility(View.GONE);
        }
        SuggestionsFoodRecyclerAdapter adapter  = new SuggestionsFoodRecyclerAdapter(getActivity(),
                mCustomFoodList, false);
        adapter.setClickListener(this);
        mCustomFoodRecyclerView.setAdapter(adapter);

    }

    @Override
    public void searchedData(String s, SearchedFood sFood) {

    }


    /**
     * Filters both lists by substring and rebinds them; it requires both full lists to be loaded.
     */
    public void searchFood(String value){
        mSearchedCustomFood.clear();
        mSearchedFoodDetail.clear();

        // An empty query rebinds both full lists and leaves the filter results cleared.
        if (value.length() == 0){
            RecentFoodRecyclerViewAdapter adapter  = new RecentFoodRecyclerViewAdapter(mFoodDetailList);
            adapter.setContext(getActivity());
            adapter.setClickListener(this);
            mSavedFoodRecyclerView.setAdapter(adapter);

            SuggestionsFoodRecyclerAdapter adapter1  = new SuggestionsFoodRecyclerAdapter(getActivity(),
                    mCustomFoodList, false);
            adapter1.setClickListener(this);
            mCustomFoodRecyclerView.setAdapter(adapter1);
            return;
        }

        // Matching is case-sensitive and checks only entries with a food name, so recipes never
        // appear in a filtered saved list. Example: "app" matches "apple" but not "Apple".
        for (int j = 0; j < mFoodDetailList.size(); j++) {
            FoodDetail detail = mFoodDetailList.get(j);
            if (detail.getFood() != null) {
                if (detail.getFood().contains(value)) {
                    mSearchedFoodDetail.add(detail);
                }
            }
        }
        RecentFoodRecyclerViewAdapter adapter  = new RecentFoodRecyclerViewAdapter(mSearchedFoodDetail);
        adapter.setContext(getActivity());
        adapter.setClickListener(this);
        mSavedFoodRecyclerView.setAdapter(adapter);


        // Custom foods are matched, case-sensitively, on their getCustomfood name.
        for (int j = 0; j < mCustomFoodList.size(); j++) {
            CustomFood detail = mCustomFoodList.get(j);
            if (detail.getCustomfood().contains(value)) {
                mSearchedCustomFood.add(detail);
            }
        }
        SuggestionsFoodRecyclerAdapter adapter1  = new SuggestionsFoodRecyclerAdapter(getActivity(),
                mSearchedCustomFood, false);
        adapter1.setClickListener(this);
        mCustomFoodRecyclerView.setAdapter(adapter1);
    }



    /**
     * Removes duplicates while keeping first-seen order, and stores the result in mFoodDetailList
     * as well as returning it. Entries with a URI count as foods and are unique by name plus
     * measure; other entries count as recipes and are unique by label. Example: apple/cup,
     * apple/cup, apple/gram keeps the first and third entries.
     */
    private List<FoodDetail> stripAllRecipeFoods(List<FoodDetail> data){
         mFoodDetailList = new ArrayList<>();

         for (int i = 0; i < data.size(); i ++){
             FoodDetail detail = data.get(i);
             if (detail.getUri() != null){
                 if (!isFoodAlreadyPresent(mFoodDetailList, detail.getMeasure(), detail.getFood())){
                     mFoodDetailList.add(detail);
                 }
             }else {
                 // An entry with neither a URI nor hits is dropped.
                 if (detail.getHits() != null && !isRecipeAlreadyPresent(mFoodDetailList, detail.getHits().getRecipe().getLabel())){
                     mFoodDetailList.add(detail);
                 }
             }
         }
        return mFoodDetailList;
    }

    private List<FoodDetail> stripAllRecipesForSame(List<FoodDetail> data){
        mFoodDetailList = new ArrayList<>();

        for (int i = 0; i < data.size(); i ++){
            FoodDetail detail = data.get(i);
            if (detail.getUri() != null){

            }
        }
        return mFoodDetailList;
    }

    /**
     * Linear scan for an entry whose food name and measure both equal the given values exactly;
     * entries without a food name never match.
     */
    private boolean isFoodAlreadyPresent(List<FoodDetail> list, String measue, String foodName){
        for (int i = 0; i < list.size(); i++) {
            FoodDetail detail = list.get(i);
            if (detail.getFood() != null) {
                if (detail.getFood().equals(foodName)) {
                    if (detail.getMeasure().equals(measue)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Linear scan for an entry whose recipe label equals the given name exactly; entries without
     * hits are skipped.
     */
    private boolean isRecipeAlreadyPresent(List<FoodDetail> list, String recipeName){
        for (int i = 0; i < list.size(); i++) {
            FoodDetail detail = list.get(i);
            if (detail.getHits() != null) {
                if (detail.getHits().getRecipe().getLabel().equals(recipeName)) {
                        return true;
                }
            }
        }
        return false;
    }

    @Override
    public void itemClicked(View view, int position, ImageView imageView) {
        List<FoodDetail> foodList = mSearchedFoodDetail.isEmpty() ? mFoodDetailList : mSearchedFoodDetail;

        // Entries with hits are recipes and go to a recipe detail screen; all other entries are
        // treated as plain foods.
        if (foodList.get(position).getHits() != null) {

            Bundle bundle = new Bundle();
            bundle.putBoolean("food_from_saved", true);
            bundle.putSerializable("recipe", foodList.get(position).getHits().getRecipe());
            bundle.putSerializable("hits", foodList.get(position).getHits());
            // The image's transition name is passed along so the recipe screen can match the
            // shared-element animation.
            bundle.putString("Image_name", ViewCompat.getTransitionName(imageView));

            if (getActivity() != null && getActivity().getIntent() != null) {
                Intent intent = getActivity().getIntent();
                // Entries that carry getNewdata open the newer recipe screen, and the rest open
                // the older one.
                if (foodList.get(position).getNewdata() != null) {
                    intent.setClass(getContext(), RecipeDetailNewActivity.class);
                } else {
                    intent.setClass(getContext(), RecipeDetailActivity.class);
                }
                intent.putExtras(bundle);
                intent.putExtra("is_food_viewed", false);



                // Animates the tapped image into the recipe screen as a shared element under its
                // transition name.
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation(requireActivity(), imageView, ViewCompat.getTransitionName(imageView));
                startActivity(intent, options.toBundle());
            }
        }else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("hints", null);
            bundle.putBoolean("food_from_saved", true);
            bundle.putString("food_name", foodList.get(position).getFood());
            bundle.putSerializable("food_detail", foodList.get(position));

            if (getActivity() != null && getActivity().getIntent() != null) {
                Intent intent = getActivity().getIntent();
                // "is_meal" takes priority. Without it, a "selected_day" extra chooses the diet
                // detail screen, and otherwise the general food detail screen opens.
                boolean isMeal = getActivity().getIntent().getBooleanExtra("is_meal", false);
                if (isMeal){
                    intent.setClass(getActivity(),AddFoodToMealActivity.class);
                }else {
                    if (intent.getStringExtra("selected_day") != null){
                        intent.setClass(getActivity(), FoodDetailForDietActivity.class);
                    }else {
                        intent.setClass(getActivity(), FoodDetailNewActivity.class);
                    }
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

    }

    @Override
    public void customFoodItemClicked(View view, int position, ImageView imageView) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("hints", null);
        bundle.putBoolean("food_from_saved", true);
        List<CustomFood> customList = mSearchedCustomFood.isEmpty() ? mCustomFoodList : mSearchedCustomFood;
        bundle.putString("food_name", customList.get(position).getCustomfood());
        bundle.putSerializable("custom_food", customList.get(position));

        if (getActivity() != null && getActivity().getIntent() != null) {
            Intent intent = getActivity().getIntent();

            boolean isMeal = getActivity().getIntent().getBooleanExtra("is_meal", false);
            // Routing follows the same priority as itemClicked: "is_meal" first, then
            // "selected_day", then the default custom-food detail screen.
            if (isMeal){
                intent.setClass(getActivity(),AddCustomFoodIntoMealActivity.class);
            }else {
                if (intent.getStringExtra("selected_day") != null){
                    intent.setClass(getActivity(), FoodDetailForCounterActivity.class);
                }else {
                    intent.setClass(getActivity(), FoodDetailCustomFoodActivity.class);
                }
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    @Override
    public void quickAdd(FoodDetail foodDetail) {

    }
}
