/*
 * Shows one grocery card per plan day. Each card has a "Day N Grocery List" title and a nested
 * ingredient list. Each day key is looked up in the map to get that day's ingredients, which are
 * handed to a new MealPlannerIngredListAdapter. Ingredient taps are passed on to the listener
 * given at construction.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.Ingrediant;

import java.util.HashMap;
import java.util.List;

public class DietPlanGroceryAdapter extends RecyclerView.Adapter<DietPlanGroceryAdapter.SimpleViewHolder> {
    /**
     * Each entry must be a zero-based day number written as a string, because onBindViewHolder
     * parses it with Integer.parseInt and a non-numeric key throws NumberFormatException.
     */
    public List< String> stringList;
    private final Context mContext;
    private final HashMap<String, List<Ingrediant>> mMap;
    /**
     * Receives ingredient clicks from every day's nested list. It is set once in the constructor.
     */
    private final MealPlannerIngredListAdapter.IngredClickListner mIngredClickLisneer;

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public RecyclerView mGroceryList;
        public SimpleViewHolder(View view) {
            super(view);
            mItem = view.findViewById(R.id.item);
            mGroceryList = view.findViewById(R.id.grocery_recyclerview);
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grocery_item, parent, false);
        return new SimpleViewHolder(itemView);
    }

    public DietPlanGroceryAdapter(Context context, List<String> name, HashMap<String, List<Ingrediant>> map, MealPlannerIngredListAdapter.IngredClickListner ingredClickListner) {
        this.mContext = context;
        this.stringList = (name);
        this.mMap = map;
        this.mIngredClickLisneer = ingredClickListner;
    }


    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        // The key is zero-based, so "0" shows as "Day 1 Grocery List".
        holder.mItem.setText("Day " + (Integer.parseInt(stringList.get(position)) + 1) + " Grocery List");
        // A new nested adapter is built on each bind over the list mapped to this day's key.
        // HashMap.get returns null when the key is missing.
        MealPlannerIngredListAdapter plannerFoodListAdapter = new MealPlannerIngredListAdapter(mContext, mMap.get(stringList.get(position)));
        plannerFoodListAdapter.setIngredClickListener(new MealPlannerIngredListAdapter.IngredClickListner() {
            @Override
            public void ingredClicked(int mealPosition) {
                mIngredClickLisneer.ingredClicked(mealPosition);

            }
        });
        holder.mGroceryList.setAdapter(plannerFoodListAdapter);
    }

    @Override
    public int getItemCount() {
        // The count comes from the key list, not from the map, so map entries without a matching
        // key are never shown.
        return stringList.size();
    }
}
