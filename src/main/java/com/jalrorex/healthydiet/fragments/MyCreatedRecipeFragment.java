/*
 * Lists the recipes the user has created and lets the user open, delete or add one. onCreateView
 * wires the snackbar handler to the coordinator layout and logs a screen view. It then registers
 * this fragment as the presenter's view and starts observing saved recipes tied to the view's
 * lifecycle. The presenter calls back mealSavedList with each list and mealDeleted after a delete.
 * The injected fields must be set before onCreateView, because it uses them straight away.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.CreateMealActivity;
import com.jalrorex.healthydiet.activities.MealsDetailActivity;
import com.jalrorex.healthydiet.adapters.MyMealsAdapter;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.presentar.MyMealsPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

public class MyCreatedRecipeFragment extends Fragment implements Injectable, MyMealsPresenter.MyMealView {

    /**
     * The fragment registers itself as this presenter's view through setShoppingListView.
     */
    @Inject
    public MyMealsPresenter myMealsPresenter;

    private RecyclerView mMyMealsRecyclerView;

    /**
     * The root view is kept so the presenter callbacks can find the placeholder and heading views
     * later.
     */
    private View view;

    @Inject
    public ProgressDialogHandler mProgressDialogHandler;
    @Inject
    public SnackBarHandler mSnackBarHandler;


    private Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(
                R.layout.my_recipe_fragment, null);

        CoordinatorLayout coordinatorLayout = view.findViewById(R.id.main_content);
        // This must run before the delete prompt or mealDeleted raise any snackbar.
        mSnackBarHandler.snackBarSetUp(coordinatorLayout);

        Bundle params0 = new Bundle();
        params0.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        params0.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());

        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params0);

        // The view is registered before the request so results always have somewhere to go.
        myMealsPresenter.setShoppingListView(this);
        // Saved recipes are observed for the lifetime of this view, so the list follows each change.
        myMealsPresenter.getSavedRecipe(getViewLifecycleOwner());

        mMyMealsRecyclerView = view.findViewById(R.id.my_meals_recycler_view);

        setUpRecyclerView(mMyMealsRecyclerView, requireActivity());
        // Reuses the activity's intent with "meal" set to null and is_recipe set to true, so
        // CreateMealActivity begins a new recipe. The host activity then finishes.
        view.findViewById(R.id.add_food_for_meal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    if (getActivity().getIntent() != null) {
                        Intent intent = getActivity().getIntent();
                        intent.putExtra("meal", (Serializable) null);
                        intent.putExtra("is_recipe", true);
                        intent.setClass(getActivity(), CreateMealActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
            }
        });
        return view;
    }

    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The empty onDraw means no divider lines are drawn, but the decoration still reserves its
        // spacing between items.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // do nothing
            }

        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void mealSavedList(final List<Meal> meals) {
        // Guards against presenter callbacks that arrive after the fragment has been detached.
        if (isAdded() && getActivity() != null) {
            // A null or empty list hides the list and shows the placeholder instead.
            if (meals != null && meals.size() > 0) {
                view.findViewById(R.id.place_holder_layout).setVisibility(View.GONE);
                mMyMealsRecyclerView.setVisibility(View.VISIBLE);
                view.findViewById(R.id.heading_label_recipes).setVisibility(View.VISIBLE);
                // A new adapter is built for each list. Its listeners capture this same meals
                // list, so their positions index into it.
                MyMealsAdapter adapter = new MyMealsAdapter(getActivity(), meals);
                adapter.setIsRecipe();
                adapter.setMealClickListener(new MyMealsAdapter.MealClickListener() {
                    @Override
                    public void mealClicked(int position) {
                        if (getActivity() != null) {
                            if (getActivity().getIntent() != null) {
                                Intent intent = getActivity().getIntent();
                                intent.setClass(getActivity(), MealsDetailActivity.class);
                                intent.putExtra("meal", meals.get(position));
                                startActivity(intent);
                            }
                        }
                    }
                });
                adapter.setMealDeleteListener(new MyMealsAdapter.MealDeleteListener() {
                    @Override
                    public void deleteMeal(final int position) {
                        mSnackBarHandler.raiseSnackBarForAction("Do you want to delete this recipe?",
                                "Yes", new SnackBarHandler.ButtonCallback() {
                                    @Override
                                    public void buttonClicked() {
                                        // The key is read only when the user confirms, taken from
                                        // the list captured when the adapter was built.
                                        int key = meals.get(position).key;
                                        myMealsPresenter.deleteMeal(key);
                                    }
                                });
                    }
                });
                mMyMealsRecyclerView.setAdapter(adapter);
            } else {
                mMyMealsRecyclerView.setVisibility(View.GONE);
                view.findViewById(R.id.place_holder_layout).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void mealDeleted() {
        mSnackBarHandler.raiseSnackBar("Meal Deleted", "Ok");
        myMealsPresenter.getSavedRecipe(this);
    }
}
