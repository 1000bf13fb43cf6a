/*
 * Shows the stored pantry items in the shopping list layout with its tab, date and move-to-pantry
 * controls hidden; mPantryList mirrors the DAO rows, and each tap removes one row from both and
 * rebuilds the adapter.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.MealPlannerIngredListAdapter;
import com.jalrorex.healthydiet.dao.PantryShopDao;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.model.Ingrediant;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Pantry tab of the grocery screens: lists the items moved to the pantry; ticking an item takes it
 * out of the pantry, so it shows on the shopping list again.
 */
public class PantryShopFragment extends Fragment implements Injectable {
    @Inject
    public PantryShopDao mPantryShopDao;

    final List<Ingrediant> mPantryList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.meal_planner_shopping_list_activity, container, false);
        root.findViewById(R.id.meal_breakup_tab_layout).setVisibility(View.GONE);
        root.findViewById(R.id.grocery_date_list).setVisibility(View.GONE);
        root.findViewById(R.id.move_to_pantry_shop).setVisibility(View.GONE);
        RecyclerView recyclerView = root.findViewById(R.id.grocery_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // onCreateView runs again when the view is recreated while this instance and its list
        // survive, so clearing first avoids doubled rows.
        mPantryList.clear();
        mPantryList.addAll(mPantryShopDao.getAllPantryShopItems());
        showList(recyclerView);
        return root;
    }

    private void showList(RecyclerView recyclerView) {
        MealPlannerIngredListAdapter adapter = new MealPlannerIngredListAdapter(getContext(), mPantryList);
        // The lambda captures recyclerView, so a rebuilt adapter goes back to the same view; with
        // five items, tapping position 2 deletes that item and shows the other four.
        adapter.setIngredClickListener(position -> {
            // remove returns the ingredient taken from the list, and that same object is passed to
            // deleteData.
            mPantryShopDao.deleteData(mPantryList.remove(position));
            showList(recyclerView);
        });
        recyclerView.setAdapter(adapter);
    }
}
