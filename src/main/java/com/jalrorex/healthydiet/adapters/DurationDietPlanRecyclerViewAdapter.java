/*
 * Displays a list of strings as checkbox rows where at most one row is ticked, tracking the ticked
 * position in mSelectedIndex. A tap on a row, or a call to setSelectedIndex, tells the
 * SimpleRecyclerViewClickListener the position, stores it and calls notifyDataSetChanged, so every
 * visible row rebinds and onBindViewHolder moves the tick. Both paths call the listener
 * unconditionally, so it has to be set before either runs.
 */
package com.jalrorex.healthydiet.adapters;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.SimpleRecyclerViewClickListener;

import java.util.List;

public class DurationDietPlanRecyclerViewAdapter extends RecyclerView.Adapter<DurationDietPlanRecyclerViewAdapter.RecyclerViewHolder> {

    private Context mContext;
    private SimpleRecyclerViewClickListener mSimpleRecyclerViewClickListener;
    private List<String> mDailyCalorieList;
    /**
     * -1 matches no position, so no row is ticked until a tap or setSelectedIndex.
     */
    private int mSelectedIndex = -1;

    public DurationDietPlanRecyclerViewAdapter(Context context, List<String> dailyCalorie) {
        mContext = context;
        mDailyCalorieList = dailyCalorie;
    }

    public void setSimpleRecyclerViewClickListener(SimpleRecyclerViewClickListener simpleRecyclerViewClickListener) {
        mSimpleRecyclerViewClickListener = simpleRecyclerViewClickListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycler_view_item_duration_diet_plan, viewGroup, false);

        return new RecyclerViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder recyclerViewHolder, final int i) {
        // Both branches are needed because recycled holders keep the previous row's checkbox
        // state; for example, after selecting 2 and then 0, the holder reused for row 2 would
        // otherwise stay ticked.
        if (i == mSelectedIndex) {
            recyclerViewHolder.mCheckbox.setChecked(true);
        } else {
            recyclerViewHolder.mCheckbox.setChecked(false);
        }

        recyclerViewHolder.itemText.setText(mDailyCalorieList.get(i));

        // The lambda captures the bind-time index i, and the full rebind after each tap refreshes
        // these captures.
        recyclerViewHolder.itemView.setOnClickListener(view -> {
            mSimpleRecyclerViewClickListener.viewClicked(i);
            mSelectedIndex = i;
            // One full refresh unticks the prior row and ticks the new one in the same pass.
            notifyDataSetChanged();
        });
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;
        public CheckBox mCheckbox;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.item);
            mCheckbox = itemView.findViewById(R.id.checkbox_tick);
        }
    }

    /**
     * Selects a row from code; the listener is told exactly as it is on a tap.
     */
    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        mSimpleRecyclerViewClickListener.viewClicked(index);
        notifyDataSetChanged();
    }

    /**
     * Starts a circular reveal centred on the view with an end radius equal to the half-diagonal,
     * so the circle reaches every corner; a 200×100 view gives centre (100,50) and a radius of
     * about 111.8. The view is made visible before the animation starts.
     */
    private void createCustomRevealWholeView(RecyclerViewHolder holder, View myCustomView) {
        int cx = (myCustomView.getWidth() / 2);
        int cy = (myCustomView.getHeight() / 2);

        float finalRadius = (float) Math.hypot(cx, cy);
        Animator a = ViewAnimationUtils.createCircularReveal(myCustomView, cx, cy, 0, finalRadius);
        myCustomView.setVisibility(View.VISIBLE);
        a.start();
    }

    @Override
    public int getItemCount() {
        return mDailyCalorieList.size();
    }
}
