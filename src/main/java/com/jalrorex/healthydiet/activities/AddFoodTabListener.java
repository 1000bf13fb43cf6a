package com.jalrorex.healthydiet.activities;

import com.google.android.material.tabs.TabLayout;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fragments.CreatedFoodsFragment;
import com.jalrorex.healthydiet.fragments.CreatedMealsFragment;
import com.jalrorex.healthydiet.fragments.CreatedRecipesFragment;
import com.jalrorex.healthydiet.fragments.FavoritesFragment;

import java.util.Objects;

/**
 * Only selection (c) does any work. The callbacks a and b are empty, so re-tapping the current tab
 * changes nothing.
 */
public class AddFoodTabListener implements TabLayout.d_2 {
    public final AddFoodNewActivity activity;

    public AddFoodTabListener(AddFoodNewActivity addFoodNewActivity) {
        this.activity = addFoodNewActivity;
    }

    // Resets the search views and shows the fragment that matches the tab's label.
    @Override
    public void c(TabLayout.f_2 tab) {
        // Branches compare tab.b's text to fixed labels. Text matching none of them only resets
        // the views below and keeps the current fragment.
        String charSequence = tab.b.toString();
        // The search views are reset before any fragment change, so every tab starts with empty
        // search text. Visibility 8 is View.GONE.
        this.activity.searchEditText.setText("");
        this.activity.cantFindFoodLayout.setVisibility(8);
        this.activity.fatSecretRecyclerView.setVisibility(8);
        this.activity.searchedFoodLabel.setVisibility(8);
        this.activity.placeHolderLayout.setVisibility(8);
        if (charSequence.equals("Recent")) {
            // "Recent" goes through the activity's own helper rather than building a transaction
            // here.
            AddFoodNewActivity.showFoodSearchFragment(this.activity);
        } else if (charSequence.equals("Favorites")) {
            AddFoodNewActivity addFoodNewActivity = this.activity;
            Objects.requireNonNull(addFoodNewActivity);
            // Each branch makes a new fragment instance on every selection, targeting
            // add_food_frame_layout. Only the fragment class differs between the four branches.
            FavoritesFragment favoritesFragment = new FavoritesFragment();
            androidx.fragment.app.y fragmentManager = addFoodNewActivity.J();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.b(R.id.add_food_frame_layout, favoritesFragment);
            transaction.h();
        } else if (charSequence.equals("Created Meals")) {
            AddFoodNewActivity addFoodNewActivity = this.activity;
            Objects.requireNonNull(addFoodNewActivity);
            CreatedMealsFragment createdMealsFragment = new CreatedMealsFragment();
            androidx.fragment.app.y fragmentManager = addFoodNewActivity.J();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.b(R.id.add_food_frame_layout, createdMealsFragment);
            transaction.h();
        } else if (charSequence.equals("Created Foods")) {
            AddFoodNewActivity addFoodNewActivity = this.activity;
            Objects.requireNonNull(addFoodNewActivity);
            CreatedFoodsFragment createdFoodsFragment = new CreatedFoodsFragment();
            androidx.fragment.app.y fragmentManager = addFoodNewActivity.J();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.b(R.id.add_food_frame_layout, createdFoodsFragment);
            transaction.h();
        } else if (charSequence.equals("Created Recipes")) {
            AddFoodNewActivity addFoodNewActivity = this.activity;
            Objects.requireNonNull(addFoodNewActivity);
            CreatedRecipesFragment createdRecipesFragment = new CreatedRecipesFragment();
            androidx.fragment.app.y fragmentManager = addFoodNewActivity.J();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.b(R.id.add_food_frame_layout, createdRecipesFragment);
            transaction.h();
        }
        // Runs after every branch, including when the text matched no label.
        this.activity.addFoodFrame.requestLayout();
        this.activity.addFoodFrame.requestFocus();
    }

    @Override
    public void a(TabLayout.f_2 tab) {
    }

    @Override
    public void b(TabLayout.f_2 tab) {
    }
}
