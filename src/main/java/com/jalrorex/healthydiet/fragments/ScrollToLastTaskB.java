/*
 * Does the same as ScrollToLastTaskA: it clears the fragment RecyclerView's recycled view pool and
 * notifies the adapter of an insertion at the list's last position.
 */
package com.jalrorex.healthydiet.fragments;

public class ScrollToLastTaskB implements Runnable{
    public final LoadMoreScrollListener listener;

    public ScrollToLastTaskB(LoadMoreScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.recyclerView.getRecycledViewPool().clear();
        listener.adapter.notifyItemInserted(listener.foods.size() - 1);

    }
}
