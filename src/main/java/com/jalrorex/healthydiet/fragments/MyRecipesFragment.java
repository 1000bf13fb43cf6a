/*
 * Lists the user's saved recipes and lets them open, delete or add one. onCreateView wires a
 * MealPresenter to the meal database, points it at this fragment, and observes the recipe query
 * for the view's lifetime. Each emission reaches showMeals through MealObserver, which rebuilds
 * the adapter or shows the placeholder. Delete taps raise a confirmation snackbar whose action
 * goes to ActionClickListener, and showSaved reports the result through the same SnackbarHelper.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.CreateMealActivity;
import com.jalrorex.healthydiet.activities.MealsDetailActivity;
import com.jalrorex.healthydiet.adapters.MealAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.SnackbarHelper;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.presentar.MealObserver;
import com.jalrorex.healthydiet.presentar.MealPresenter;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import java.io.Serializable;
import java.util.List;

public class MyRecipesFragment extends Fragment implements MealPresenter.MealView {
    public MealPresenter presenter;
    public RecyclerView recipesRecyclerView;
    public SnackbarHelper snackbarHelper;
    public View rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed in onCreate so it is in place before any view work runs.
        ErrorReporter.installUncaughtHandler(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_recipe_fragment, null);
        snackbarHelper = new SnackbarHelper();
        // The presenter is created per view, so a recreated view gets a fresh presenter bound to
        // the same database.
        presenter = new MealPresenter(ServiceLocator.getMealDatabase(requireContext()).dao());
        // rootLayout must be set before any snackbar is shown, since both the delete prompt and
        // showSaved anchor to it.
        snackbarHelper.rootLayout = rootView.findViewById(R.id.main_content);

        Bundle bundle = new Bundle();
        // Logs a screen view under this class's simple name for both the screen name and the
        // screen class.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        // The view is attached here, before observe subscribes, so results have somewhere to go.
        presenter.view = this;
        // The recipe list is bound to a MealObserver for the lifetime of this view.
        presenter.repository.findByRecipe(true).observe(getViewLifecycleOwner(), new MealObserver(presenter));

        recipesRecyclerView = rootView.findViewById(R.id.my_meals_recycler_view);

        FragmentActivity activity = requireActivity();
        recipesRecyclerView.setHasFixedSize(false);
        recipesRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recipesRecyclerView.addItemDecoration(new RecipeDividerDecoration(this, activity, RecyclerView.VERTICAL));
        recipesRecyclerView.setItemAnimator(new DefaultItemAnimator());

        View addFoodForMeal = rootView.findViewById(R.id.add_food_for_meal);
        addFoodForMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity's own intent is reused, so its existing extras travel along. The
                // meal extra is cleared to null, which marks a new recipe rather than an edit.
                if ( getActivity() != null && getActivity().getIntent() != null) {
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("meal", (Serializable) null);
                    intent.putExtra("is_recipe",true);
                    intent.setClass(getActivity(), CreateMealActivity.class);
                    // CLEAR_TOP with NEW_TASK, followed by finish(), replaces the current screen
                    // with the create screen instead of stacking on top of it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent, null);
                    getActivity().finish();
                }
            }
        });
        return rootView;
    }

    @Override
    public void showMeals(final List<Meal> meals) {
        // Observer results can arrive after detach; the guard avoids touching the view then.
        if (isAdded() && getActivity() != null) {
            // A null or empty list shows the placeholder. The heading is changed only in the
            // non-empty branch.
            if (meals != null && meals.size() > 0) {
                recipesRecyclerView.setVisibility(View.VISIBLE);
                View placeHolderLayout = rootView.findViewById(R.id.place_holder_layout);
                placeHolderLayout.setVisibility(View.GONE);

                View headingLabel = rootView.findViewById(R.id.heading_label_recipes);
                headingLabel.setVisibility(View.VISIBLE);

                // A new adapter is built on every emission, bound to that emission's list.
                MealAdapter mealAdapter = new MealAdapter(getActivity(), meals);
                mealAdapter.servingMode = true;
                // mealClickListener opens the detail screen for the tapped meal.
                // position indexes the same list given to the adapter.
                mealAdapter.mealClickListener = new MealAdapter.OnMealClickListener() {
                    @Override
                    public void onMealClick(int position) {
                        if (getActivity() != null && getActivity().getIntent() != null) {
                            Intent intent = getActivity().getIntent();
                            intent.setClass(getActivity(), MealsDetailActivity.class);
                            // The meal at the tapped position is put on the reused activity
                            // intent, which already carries any earlier extras.
                            intent.putExtra("meal", meals.get(position));
                            startActivity(intent, null);
                        }
                    }
                };

                // deleteListener asks for delete confirmation. The "Yes" action
                // goes to ActionClickListener with the empty callback and 2.
                mealAdapter.deleteListener = new MealAdapter.OnMealDeleteListener() {
                    @Override
                    public void onDelete(int position) {
                        SnackbarHelper helper = snackbarHelper;
                        // The callback exposes the adapter, the tapped position and this fragment,
                        // so the confirm action can reach all three.
                        SnackbarHelper.SnackbarCallback callback = new SnackbarHelper.SnackbarCallback() {
                            public MealAdapter getOuter() { return mealAdapter; }

                            public int getIndex() { return position; }

                            public MyRecipesFragment getOwner() { return MyRecipesFragment.this; }
                        };
                        Snackbar snackbar = Snackbar.make(helper.rootLayout, "Do you want to delete this recipe?", Snackbar.LENGTH_LONG);
                        snackbar.setAction("Yes", new ActionClickListener(callback, 2));
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text))
                                .setTypeface(Typeface.createFromAsset(snackbar.getContext().getAssets(), "fonts/Rubik-Light.ttf"));
                        snackbar.show();
                        int actionColor = Color.parseColor("#ffffff");
                        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(actionColor);
                    }
                };
                recipesRecyclerView.setAdapter(mealAdapter);
            } else {
                recipesRecyclerView.setVisibility(View.GONE);
                View placeHolderLayout = rootView.findViewById(R.id.place_holder_layout);
                placeHolderLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showSaved() {
        // After a delete, the recipe list observed for this view reflects the removal; observing
        // meals here would replace the recipes with saved meals.
        snackbarHelper.showSnackbar("Meal Deleted", "Ok");
    }
}
