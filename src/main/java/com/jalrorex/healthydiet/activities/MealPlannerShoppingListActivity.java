/*
 * Builds a deduplicated shopping list from planned recipes and lets the user move ticked items
 * into the pantry. onCreateView loads the ingredients into mIngredList before the adapter is built
 * over that list. Taps toggle rows in mSelectedList, which only ever holds items of mIngredList,
 * and the move button shows while that selection is not empty. Moving inserts the selection
 * through the pantry DAO, drops it from the list and clears it.
 */
package com.jalrorex.healthydiet.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.MealPlannerIngredListAdapter;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.PantryShopDao;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.Ingrediant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Shopping-list tab of GroceryListActivity (a fragment despite its name): collects the ingredients
 * of the planned recipes of the dates in the "dates" argument (Gson list of dates), leaves out what
 * the pantry holds, lets the user tick items and moves the ticked ones to the pantry.
 */
public class MealPlannerShoppingListActivity extends Fragment implements Injectable {
    /**
     * Both DAOs are read inside onCreateView, so injection has to fill them before the view is
     * created.
     */
    @Inject
    public DietPlanAndExerciseDao mDietPlanAndExerciseDao;
    @Inject
    public PantryShopDao mPantryShopDao;

    final List<Ingrediant> mIngredList = new ArrayList<>();
    final List<Ingrediant> mSelectedList = new ArrayList<>();
    private View mMoveButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.meal_planner_shopping_list_activity, container, false);
        // The tab bar and date strip of the shared layout are hidden, leaving a single list.
        root.findViewById(R.id.meal_breakup_tab_layout).setVisibility(View.GONE);
        root.findViewById(R.id.grocery_date_list).setVisibility(View.GONE);
        RecyclerView recyclerView = root.findViewById(R.id.grocery_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMoveButton = root.findViewById(R.id.move_to_pantry_shop);
        mMoveButton.setVisibility(View.GONE);
        loadIngredients(getArguments() == null ? null : getArguments().getString("dates"));
        MealPlannerIngredListAdapter adapter = new MealPlannerIngredListAdapter(getContext(), mIngredList);
        adapter.setIngredClickListener(position -> {
            Ingrediant ingrediant = mIngredList.get(position);
            // remove returns false when the item was not selected, so one tap selects a row and
            // the next tap on it deselects it.
            if (!mSelectedList.remove(ingrediant)) {
                mSelectedList.add(ingrediant);
            }
            mMoveButton.setVisibility(mSelectedList.isEmpty() ? View.GONE : View.VISIBLE);
        });
        recyclerView.setAdapter(adapter);
        mMoveButton.setOnClickListener(v -> {
            // The insert comes before the removals, since clearing first would leave nothing to
            // insert.
            mPantryShopDao.insertAll(mSelectedList);
            mIngredList.removeAll(mSelectedList);
            mSelectedList.clear();
            // Re-attaching the adapter makes the RecyclerView bind its rows again after the
            // removal.
            recyclerView.setAdapter(adapter);
            mMoveButton.setVisibility(View.GONE);
            Toast.makeText(getContext(), "Moved to Pantry Shop", Toast.LENGTH_LONG).show();
        });
        return root;
    }

    /** Fills mIngredList with each planned recipe ingredient once (by food), pantry items left out. */
    void loadIngredients(String datesJson) {
        mIngredList.clear();
        // Without a "dates" argument the list stays empty.
        if (datesJson == null) {
            return;
        }
        List<Date> dates = new Gson().fromJson(datesJson, new TypeToken<List<Date>>() {}.getType());
        List<String> pantryFoods = new ArrayList<>();
        // Pantry food names are collected once; any ingredient whose food is among them is left
        // out.
        for (Ingrediant item : mPantryShopDao.getAllPantryShopItems()) {
            pantryFoods.add(item.food);
        }
        List<String> seen = new ArrayList<>();
        // Plans are looked up by the date as "dd MMM yyyy" text, with month names in the device
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        for (Date date : dates) {
            for (DietAndExercisePlan plan : mDietPlanAndExerciseDao.getDietAndExercisePlansBasedOnDateOnly(sdf.format(date))) {
                // Plans with no recipe or no ingredient list add nothing.
                if (plan.getHints() == null || plan.getHints().getRecipe() == null
                        || plan.getHints().getRecipe().getIngredients() == null) {
                    continue;
                }
                for (Ingrediant ingrediant : plan.getHints().getRecipe().getIngredients()) {
                    // Matching is by the food string alone: when two recipes list the same food,
                    // only the first entry is kept and later ones are skipped.
                    if (!pantryFoods.contains(ingrediant.food) && !seen.contains(ingrediant.food)) {
                        seen.add(ingrediant.food);
                        mIngredList.add(ingrediant);
                    }
                }
            }
        }
    }
}
