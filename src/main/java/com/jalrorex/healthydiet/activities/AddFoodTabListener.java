/*
 * Swaps the content of the add-food screen's add_food_frame_layout container when the user picks a
 * tab, choosing the fragment by the tab's visible label. Before the swap it clears the search
 * input and hides the search-result and placeholder views. It reads and writes the activity's
 * public view fields directly, so those views must exist before the listener is attached.
 */
package com.jalrorex.healthydiet.activities;

import com.google.android.material.tabs.TabLayout;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fragments.FavoriteFoodFragment;
import com.jalrorex.healthydiet.fragments.MyCreatedRecipeFragment;
import com.jalrorex.healthydiet.fragments.MyCustomFoodsFragment;
import com.jalrorex.healthydiet.fragments.MyMealsFragment;

import java.util.Objects;

/**
 * Only onTabSelected does any work. The other two callbacks are empty, so re-tapping the current tab
 * changes nothing.
 */
public class AddFoodTabListener implements TabLayout.OnTabSelectedListener {
    /**
     * The owning activity, whose views and fragment manager every tab switch uses.
     */
    public final AddFoodNewActivity activity;

    public AddFoodTabListener(AddFoodNewActivity addFoodNewActivity) {
        this.activity = addFoodNewActivity;
    }

    // Resets the search views and shows the fragment that matches the tab's label.
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Branches are matched on the displayed label text, so a renamed or translated label
        // matches none of them. An unmatched label still clears the views but replaces no
        // fragment.
        String charSequence = tab.getText().toString();
        // The search field is emptied on every tab change, including for labels that match no
        // branch.
        this.activity.searchEditText.setText("");
        // Visibility 8 is View.GONE, so these four views are taken out of the layout, not just
        // made invisible.
        this.activity.cantFindFoodLayout.setVisibility(8);
        this.activity.fatSecretRecyclerView.setVisibility(8);
        this.activity.searchedFoodLabel.setVisibility(8);
        this.activity.placeHolderLayout.setVisibility(8);
        if (charSequence.equals("Recent")) {
            // The Recent tab goes through the activity's own static helper instead of building a
            // transaction here.
            AddFoodNewActivity.showFoodSearchFragment(this.activity);
        } else if (charSequence.equals("Favorites")) {
            AddFoodNewActivity addFoodNewActivity = this.activity;
            Objects.requireNonNull(addFoodNewActivity);
            FavoriteFoodFragment favoritesFragment = new FavoriteFoodFragment();
            androidx.fragment.app.FragmentManager fragmentManager = addFoodNewActivity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment is in the container, so one tab fragment is shown
            // at a time. commit schedules the change rather than running it immediately.
            transaction.replace(R.id.add_food_frame_layout, favoritesFragment);
            transaction.commit();
        } else if (charSequence.equals("Created Meals")) {
            AddFoodNewActivity addFoodNewActivity = this.activity;
            Objects.requireNonNull(addFoodNewActivity);
            MyMealsFragment createdMealsFragment = new MyMealsFragment();
            androidx.fragment.app.FragmentManager fragmentManager = addFoodNewActivity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.add_food_frame_layout, createdMealsFragment);
            transaction.commit();
        } else if (charSequence.equals("Created Foods")) {
            AddFoodNewActivity addFoodNewActivity = this.activity;
            Objects.requireNonNull(addFoodNewActivity);
            MyCustomFoodsFragment createdFoodsFragment = new MyCustomFoodsFragment();
            androidx.fragment.app.FragmentManager fragmentManager = addFoodNewActivity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.add_food_frame_layout, createdFoodsFragment);
            transaction.commit();
        } else if (charSequence.equals("Created Recipes")) {
            AddFoodNewActivity addFoodNewActivity = this.activity;
            Objects.requireNonNull(addFoodNewActivity);
            MyCreatedRecipeFragment createdRecipesFragment = new MyCreatedRecipeFragment();
            androidx.fragment.app.FragmentManager fragmentManager = addFoodNewActivity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.add_food_frame_layout, createdRecipesFragment);
            transaction.commit();
        }
        // Runs for every label, matched or not, re-laying out the container and asking it for
        // focus.
        this.activity.addFoodFrame.requestLayout();
        this.activity.addFoodFrame.requestFocus();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
