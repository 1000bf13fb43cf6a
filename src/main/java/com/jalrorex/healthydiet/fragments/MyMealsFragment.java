/*
 * Lists the user's saved meals from the meal database through a MealPresenter. onCreateView
 * creates the presenter, registers this fragment as its view and starts observing. Each list then
 * arrives in showMeals, which builds a new MealAdapter with click, delete and open listeners bound
 * to that list. Confirming a delete goes through DeleteMealClickListener to presenter.deleteMeal.
 * showSaved shows a snackbar and registers observation again. The create button reuses the host's
 * intent to open CreateMealActivity and finishes the host.
 */
package com.jalrorex.healthydiet.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.CreateMealActivity;
import com.jalrorex.healthydiet.activities.MealsDetailActivity;
import com.jalrorex.healthydiet.adapters.MealAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.SnackbarHelper;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.presentar.MealPresenter;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import java.io.Serializable;
import java.util.List;

public class MyMealsFragment extends Fragment implements MealPresenter.MealView {

    public static final int UNSET = 0;
    public MealPresenter presenter;
    public View rootView;
    public RecyclerView mealsRecyclerView;
    public SnackbarHelper snackbarHelper;
    // Set by MyMealsFragment_MembersInjector; this list loads through its own MealPresenter.
    public com.jalrorex.healthydiet.presentar.MyMealsPresenter myMealsPresenter;
    public com.jalrorex.healthydiet.utils.ProgressDialogHandler mProgressDialogHandler;
    public com.jalrorex.healthydiet.helpers.SnackBarHandler mSnackBarHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ErrorReporter.installUncaughtHandler(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.my_meals_fragment, null);
        snackbarHelper = new SnackbarHelper();
        // A new presenter per view creation means the field always belongs to the current view's
        // observation.
        presenter = new MealPresenter(ServiceLocator.getMealDatabase(requireContext()).dao());
        CoordinatorLayout coordinatorLayout = rootView.findViewById(R.id.main_content);
        // The snackbar helper is anchored to this layout, so showSaved relies on onCreateView
        // having run first.
        snackbarHelper.rootLayout = coordinatorLayout;
        presenter.view = this;
        // Meals are observed for the lifetime of this view; results arrive in showMeals.
        presenter.observeMeals(getViewLifecycleOwner());
        mealsRecyclerView = rootView.findViewById(R.id.my_meals_recycler_view);
        mealsRecyclerView.setHasFixedSize(false);
        mealsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(),
                LinearLayoutManager.VERTICAL, false));
        RecyclerView.ItemDecoration itemDecoration = new MealsItemDecoration(this, requireContext(), DividerItemDecoration.VERTICAL);
        mealsRecyclerView.addItemDecoration(itemDecoration);
        mealsRecyclerView.setItemAnimator(new DefaultItemAnimator());

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        rootView.findViewById(R.id.add_food_for_meal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FireBaseAnalyticsHandler.logEvent("my_meal_create_new_clicked", "");
                if (getActivity()!= null && getActivity().getIntent() != null) {
                    Intent intent = getActivity().getIntent();
                    // The cast selects the putExtra(String, Serializable) overload; a bare null
                    // would be ambiguous between overloads. It clears any meal left on the reused
                    // host intent.
                    intent.putExtra("meal", (Serializable) null);
                    intent.putExtra("is_recipe", false);
                    intent.setClass(getActivity(), CreateMealActivity.class);
                    // setFlags replaces any flags already on the reused intent rather than adding
                    // to them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent, null);
                    // The host finishes right after the launch, so going back from
                    // CreateMealActivity does not return to this list.
                    getActivity().finish();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        rootView.requestLayout();
        rootView.requestFocus();

    }

    @Override
    public void showMeals(final List<Meal> meals) {
        // Results can arrive after the fragment has left its host, so they are dropped when isAdded() is
        // false or getActivity() is null.
        if (!isAdded() || getActivity() == null) return;

        // A null list and an empty list are handled the same way: the list is hidden and the
        // placeholder is shown.
        if (meals != null && meals.size() > 0) {
            rootView.findViewById(R.id.heading_label).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.place_holder_layout).setVisibility(View.GONE);
            mealsRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built for every delivery. Its listeners capture this meals list, so
            // each position indexes the list that was current when the adapter was created.
            MealAdapter mealAdapter = new MealAdapter(getActivity(), meals);
            mealAdapter.mealClickListener = new MealAdapter.OnMealClickListener() {
                @Override
                public void onMealClick(int position) {
                    FireBaseAnalyticsHandler.logEvent("my_meals_food_clicked", "");
                    if (getActivity()!= null && getActivity().getIntent() != null) {
                        Intent intent = getActivity().getIntent();
                        intent.setClass(getActivity(), MealsDetailActivity.class);
                        // The selected Meal is passed to MealsDetailActivity as a Serializable
                        // extra on the host's reused intent.
                        intent.putExtra("meal", meals.get(position));
                        startActivity(intent, null);
                    }
                }
            };
            mealAdapter.deleteListener = new MealAdapter.OnMealDeleteListener() {
                @Override
                public void onDelete(int position) {
                    // The meal is taken out at tap time and kept by the dialog's listener, so a
                    // later list change does not alter which meal gets deleted.
                    final Meal meal = meals.get(position);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    View dialogLayout = inflater.inflate(R.layout.delete_meal_dialog, null);
                    builder.setView(dialogLayout);
                    final AlertDialog dialog = builder.create();
                    // Only the got_it button is wired; it confirms the delete and dismisses the
                    // dialog.
                    View got_it = dialogLayout.findViewById(R.id.got_it);
                    got_it.setOnClickListener(new DeleteMealClickListener(MyMealsFragment.this, meal, dialog));
                    dialog.show();
                }
            };
            // The open listener gets this fragment and the same list the adapter shows.
            mealAdapter.openMealListener = new MealsFragmentState(MyMealsFragment.this, meals);
            mealsRecyclerView.setAdapter(mealAdapter);
        } else {
            mealsRecyclerView.setVisibility(View.GONE);
            rootView.findViewById(R.id.place_holder_layout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSaved() {
        snackbarHelper.showSnackbar("Meal Deleted", "Ok");
        // Here the fragment itself is the lifecycle owner, not getViewLifecycleOwner() as in
        // onCreateView.
        presenter.observeMeals(this);
    }
}
