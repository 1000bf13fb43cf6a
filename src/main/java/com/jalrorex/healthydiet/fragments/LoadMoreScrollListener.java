/*
 * Watches the recent-foods RecyclerView for downward scrolls and checks whether its last item has
 * come into view. RecentFoodFragment.showFoods adds it, handing it the fragment, the exact list
 * the adapter shows and that adapter. On each downward scroll it copies the layout manager's
 * counts into the fragment's fields and tests for the end of the list. When items are appended, it
 * posts ScrollToLastTaskA or ScrollToLastTaskB to the fragment's RecyclerView, and that task
 * notifies the adapter of the insertion.
 */
package com.jalrorex.healthydiet.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.adapters.RecentFoodAdapterNew;
import com.jalrorex.healthydiet.model.recent.RecentFood;

import java.util.ArrayList;
import java.util.List;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Kept so the posted ScrollToLast tasks can reach the fragment's RecyclerView, this list and
     * this adapter through the listener.
     */
    public final RecentFoodFragment fragment;
    public final List foods;
    public final RecentFoodAdapterNew adapter;

    public LoadMoreScrollListener(RecentFoodFragment fragment, List foods, RecentFoodAdapterNew adapter) {
        this.fragment = fragment;
        this.foods = foods;
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView1, int dx, int dy) {

        // Only downward scrolls (positive dy) check for the end of the list, while upward and
        // horizontal-only scrolls do nothing.
        if (dy > 0) //check for scroll down
        {
            // The three layout-manager readings go into the fragment's fields as named here: the
            // attached child count into firstVisibleItem, the adapter item count into
            // totalItemCount and the first visible position into lastVisibleItem.
            fragment.firstVisibleItem = fragment.layoutManager.getChildCount();
            fragment. totalItemCount = fragment.layoutManager.getItemCount();
            fragment.lastVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();

            // Child count plus first visible position reaching the item count means the last item
            // is on screen; e.g. 8 children from position 22 with 30 items gives 30 >= 30.
            if (fragment.   firstVisibleItem + fragment.  lastVisibleItem>= fragment.   totalItemCount) { //call next 10 items

                if (foods.size() + 10 < foods.size()) {
                    List<RecentFood> newList = new ArrayList();
                    newList.addAll(foods.subList(foods.size(), foods.size() + 10));
                        foods.addAll(newList);
                    fragment.recyclerView.post(new ScrollToLastTaskA(LoadMoreScrollListener.this));

                } else {
                    System.out.println("new list size " + foods.size());
                    if (foods.size() != foods.size() ) {
                        foods.addAll(foods.subList(foods.size(), foods.size() ));
                        fragment.recyclerView.post(new ScrollToLastTaskB(LoadMoreScrollListener.this));

                    }
                }

            }

        }
    }
}
