package com.jalrorex.healthydiet.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;
import com.jalrorex.healthydiet.adapters.RecipeAdapter;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.model.RecipeResponseNew;


import rx.functions.Action1;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 1. LOAD ALL RECIPES FOR MEAL SEGMENT IN RECYCLERVIEW (set recipes)
 * 2. BIND CLICKLISTENER TO RECIPE ITEMS
 * 3. SHOW RECIPE DETAILS ON ITEM CLICK
 */
public class RecyclerViewSegmentView extends FrameLayout implements RecipeClickListener {

    
    public List<RecipeHitsForFragment> recipes;
    public Activity activity;
    public RecyclerView recyclerView;
    public String selectedDate;
    public String selectedDay;
    public String sectionTitle;
    public String tag;
    public final static int DEFAULT_INDEX = 0;

    /**
     * Only the inflated layout and list setup happen here. Recipes arrive later through
     * setRecipes.
     */
    public RecyclerViewSegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // FETCH FROM ATTRS
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RecyclerViewSegmentView);
        attributes.recycle();
        // INFLATE SEGMENT VIEW
        View view = LayoutInflater.from(context).inflate(R.layout.segment_recycler_view, this, true);
        recyclerView = view.findViewById(R.id.recyclerview);

        Context recyclerCtx = getContext();
        recyclerView.setHasFixedSize(false);
        // Recipes scroll sideways in a single row.
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);

        int orientation = RecyclerView.VERTICAL;
        recyclerView.addItemDecoration(new ListDividerDecoration(recyclerCtx, orientation));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);
    }

    /**
     * For example, 14 recipes keep indices 0–9. subList is a view over the caller's list, so
     * structural changes to that list afterwards invalidate this one.
     */
    public void setRecipes(List<RecipeHitsForFragment> recipes, String sectionTitle) {
        // SHOW AT MOST 10 RECIPES IN A SEGMENT
        if (recipes.size() > 10)
            recipes = recipes.subList(0, 10);
        this.sectionTitle = sectionTitle;
        // The adapter gets this same list, so click positions index it directly.
        this.recipes = recipes;
        // An empty list still makes the segment visible, just with no items.
        recyclerView.setVisibility(VISIBLE);
        RecipeAdapter recipeAdapter = new RecipeAdapter(getContext(), recipes, this.sectionTitle);
        recipeAdapter.listener = this;
        recyclerView.setAdapter(recipeAdapter);
    }

    /**
     * The name the recipe homes and plan screens call setRecipes by.
     */
    public void setDataForRecyclerView(List<RecipeHitsForFragment> recipes, String sectionTitle) {
        setRecipes(recipes, sectionTitle);
    }

    /**
     * Called after the user picks a recipe language: the rows are bound again, and RecipeAdapter
     * shows each name in the language stored under "lng".
     */
    public void isHindiEnabled(boolean isEnabled) {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Hides the segment's own "see all" control, for rows that are complete as shown.
     */
    public void hideSeeAll() {
        View seeAll = findViewById(R.id.see_all);
        if (seeAll != null) {
            seeAll.setVisibility(GONE);
        }
    }

    /**
     * @param view      the item view
     * @param position  the position of clicked view on the recycler view
     * @param imageView the imageview item on the recycler view
     **/
    @Override
    public void onItemClick(View view, int position, ImageView imageView) {
        // position comes from the adapter built on recipes, so it stays in range while both share
        // the list.
        final RecipeHitsForFragment hit = recipes.get(position);
        // LaNCH RECIPE DETAIL PAGE
        rx.Observable.fromCallable(new Callable<Bundle>() {
            @Override
            public Bundle call() throws Exception {
                // The bundle is built inside the Callable, and the detail screen starts only once
                // that result reaches the Action1 below.
                return RecyclerViewSegmentView.this.createBundle(hit);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bundle>() {
                    @Override
                    public void call(Bundle bundle) {
                        // Uses the view's own Context. Starting an activity from a non-Activity
                        // context would need FLAG_ACTIVITY_NEW_TASK.
                        Intent intent = new Intent(getContext(), RecipeDetailNewActivity.class);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
    }

    public void setDietType(String type) {
        return;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the String field, not View's own tag. setTag(String) overloads View.setTag(Object),
     * so a non-String tag set through View's method is never returned here.
     */
    @Override
    public String getTag() {
        return tag;
    }

    public void setTag(String attr) {
        this.tag = attr;
    }

    public void setMealType(String mealType) {
        return;
    }

    public void setSelectedDay(String placeholder2) {
        this.selectedDay = placeholder2;
    }

    public void setSelectedDate(String placeholder3) {
        this.selectedDate = placeholder3;
    }

    /**
     * Helper function to create a params bundle for recipe detail page
     */
    private Bundle createBundle(RecipeHitsForFragment hit) {
        // STORE ALL PARAMETERS FOR RECIPE DETAIL ACTIVITY IN A BUNDLE

        // MAKE DEEP CLONES OF ALL PARAMETERS WITH GSON CONVERTER

        Bundle bundle = new Bundle();
        Gson gson = new Gson();

        // The JSON round trips give copies that share no objects with hit. The hit is read back as
        // Hits and its recipe as RecipeResponseNew, so only fields whose JSON names match those
        // classes survive.
        String hitsJson = gson.toJson(hit);

        String recipeJson = gson.toJson(hit.getRecipe());
        RecipeResponseNew recipe = gson.fromJson(recipeJson, RecipeResponseNew.class);

        Hits clonedHit = gson.fromJson(hitsJson, Hits.class);

        // These keys and value types must stay in step with whatever reads the extras on the
        // detail screen.
        bundle.putSerializable("recipe", recipe);
        bundle.putSerializable("hits", clonedHit);
        // Recipes opened from a segment are always marked as not pro.
        bundle.putBoolean("is_pro_recipe", false);
        bundle.putString("tag", tag);
        // tag, selected_day and selected_date are null unless their setters ran before the click.
        bundle.putString("selected_day", selectedDay);
        bundle.putString("selected_date", selectedDate);
        return bundle;
    }

    public void setVisibilityOfRecyclerView(boolean isVisible) {
        if (isVisible)
            recyclerView.setVisibility(VISIBLE);
        else
            recyclerView.setVisibility(GONE);
    }
}
