/*
 * Lists the user's saved recipes in a two-column grid and opens a recipe's detail screen when one
 * is tapped. An injected presenter is given this fragment as its view and asked for the saved
 * recipes; it answers through savedRecipes, which stores the list and builds the adapter. Item
 * clicks come back through itemClicked, which looks up the tapped entry in that stored list. The
 * arguments bundle must carry a "tag" string, which is forwarded to both the search and detail
 * screens.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.RecipeDetailActivity;
import com.jalrorex.healthydiet.activities.SearchFoodItemActivity;
import com.jalrorex.healthydiet.adapters.FavoriteRecipeAdapter;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.presentar.SavedRecipePresenter;

import java.util.List;

import javax.inject.Inject;

public class SavedRecipeFragment extends Fragment implements Injectable, SavedRecipePresenter.SavedRecipeView, ClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Set by injection, which has to happen before onCreateView, since that method calls the
     * presenter straight away.
     */
    @Inject
    SavedRecipePresenter mSavedRecipePresenter;
    private List<Hits> mRecipeList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());

    }

    /**
     * The given bundle becomes the arguments; the search button and item clicks later read its
     * "tag" entry.
     */
    public static SavedRecipeFragment newInstance(Bundle bundle) {
        SavedRecipeFragment savedRecipeFragment = new SavedRecipeFragment();
        savedRecipeFragment.setArguments(bundle);
        return savedRecipeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the root's layout parameters from XML are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.saved_recipe_layout, null);

        Toolbar toolbar;
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.my_recipe));

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

        mRecyclerView = view.findViewById(R.id.saved_recipe_recyclerview);
        setUpRecyclerView(mRecyclerView, getActivity());
        // The view is registered before the request so that the presenter has a target to send its
        // results to.
        mSavedRecipePresenter.setRecipeView(this);
        mSavedRecipePresenter.getSavedRecipe("favorite", "veg");
        view.findViewById(R.id.search).setOnClickListener(view1 -> {
            Intent searchActivity = new Intent(getActivity(), SearchFoodItemActivity.class);
            searchActivity.putExtra("type_of_recipe", "Recipe");
            searchActivity.putExtra("tag", getArguments().getString("tag"));
            startActivity(searchActivity);
        });

        return view;
    }

    /**
     * Each call replaces the adapter and the stored list together. This keeps click positions
     * indexing the same list the grid shows.
     */
    @Override
    public void savedRecipes(List<Hits> hits) {
        mRecipeList = hits;
        FavoriteRecipeAdapter adapter = new FavoriteRecipeAdapter(getActivity(), mRecipeList);
        adapter.setClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void itemClicked(View v, int position, ImageView transitionImageView) {
        Bundle b = new Bundle();
        b.putSerializable("recipe", mRecipeList.get(position).getRecipe());
        b.putSerializable("hits", mRecipeList.get(position));
        // The image's transition name is sent as an extra and is also used as the shared-element
        // key below, so the detail screen can match the animated image.
        b.putString("Image_name", ViewCompat.getTransitionName(transitionImageView));
        b.putString("tag", getArguments().getString("tag"));
        Intent recipeDetailActivity = new Intent(getActivity(), RecipeDetailActivity.class);
        recipeDetailActivity.putExtras(b);
        startActivity(recipeDetailActivity,
                ActivityOptionsCompat
                        .makeSceneTransitionAnimation(getActivity(),
                                transitionImageView,
                                ViewCompat.getTransitionName(transitionImageView))
                        .toBundle());
    }
}
