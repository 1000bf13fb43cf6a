/*
 * Presents six weight-loss goal choices as a single-choice list. Row 0 means no weight loss. Rows
 * 1–5 show a loss amount and the daily calories taken from mDailyCalorieList at the same index.
 * mSelectedIndex holds the choice. A tap, or a call to setSelectedIndex, reports the index to the
 * listener, stores it and rebinds every row, so only the chosen row is highlighted and has its
 * radio button checked.
 */
package com.jalrorex.healthydiet.adapters;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.SimpleRecyclerViewClickListener;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.util.List;

public class FitnessGoalsRecyclerViewAdapter extends RecyclerView.Adapter<FitnessGoalsRecyclerViewAdapter.RecyclerViewHolder> {
    private List<Integer> mDailyCalorieList;
    /**
     * -1 matches no position, so no row starts highlighted.
     */
    private int mSelectedIndex = -1;
    private SimpleRecyclerViewClickListener mSimpleRecyclerViewClickListener;
    private Context mContext;

    public void setSimpleRecyclerViewClickListener(SimpleRecyclerViewClickListener simpleRecyclerViewClickListener) {
        this.mSimpleRecyclerViewClickListener = simpleRecyclerViewClickListener;
    }

    /**
     * The list is read at indexes 1 to 5 only, so it needs at least six entries, because
     * getItemCount is fixed at 6.
     */
    public FitnessGoalsRecyclerViewAdapter(Context context, List<Integer> list) {
        this.mContext = context;
        this.mDailyCalorieList = list;
    }

    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RecyclerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_view_item_fitness_goal, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        // -1 is opaque white (0xFFFFFFFF) and -16777216 is opaque black (0xFF000000) as ARGB
        // colour ints.
        if (i == this.mSelectedIndex) {
            recyclerViewHolder.mCardView.setBackgroundColor(this.mContext.getResources().getColor(R.color.protien_color));
            recyclerViewHolder.itemText.setTextColor(-1);
            recyclerViewHolder.mLevel.setTextColor(-1);
            recyclerViewHolder.mInfoLabel.setTextColor(-1);
            // This replaces the colour set just above with the chip drawable. Unselected rows set
            // only a white colour, which also overwrites a chip left on a recycled holder.
            recyclerViewHolder.mCardView.setBackgroundResource(R.drawable.bigger_filled_chip);
        } else {
            recyclerViewHolder.mCardView.setBackgroundColor(-1);
            recyclerViewHolder.itemText.setTextColor(-16777216);
            recyclerViewHolder.mLevel.setTextColor(this.mContext.getResources().getColor(R.color.dark_icon));
            recyclerViewHolder.mInfoLabel.setTextColor(-16777216);
        }
        // Row 0 clears its level text, and rows 1–5 set it below, so every row overwrites what a
        // recycled holder last showed.
        if (i == 0) {
            recyclerViewHolder.mLevel.setText("");
        }
        if (i == 1) {
            TextView levelText = recyclerViewHolder.mLevel;
            levelText.setText("Need " + mDailyCalorieList.get(i) + " kcal\n Per day");
        } else if (i == 2) {
            TextView levelText = recyclerViewHolder.mLevel;
            levelText.setText("Need " + mDailyCalorieList.get(i) + " kcal\n Per day");
        } else if (i == 3) {
            TextView levelText = recyclerViewHolder.mLevel;
            levelText.setText("Need " + mDailyCalorieList.get(i) + " kcal\n Per day");
        } else if (i == 4) {
            TextView levelText = recyclerViewHolder.mLevel;
            levelText.setText("Need " + mDailyCalorieList.get(i) + " kcal\n Per day");
        } else if (i == 5) {
            TextView levelText = recyclerViewHolder.mLevel;
            levelText.setText("Need " + mDailyCalorieList.get(i) + " kcal\n Per day");
        }
        if (i == 0) {
            recyclerViewHolder.mInfoLabel.setVisibility(View.GONE);
            recyclerViewHolder.itemText.setText(this.mContext.getString(R.string.not_looking_for_weight_lose));
        } else {
            recyclerViewHolder.mInfoLabel.setVisibility(View.VISIBLE);
            // The unit is lower-cased only for the comparison and is displayed as stored. With
            // "lbs", row 3 reads "lose 6 lbs"; with any other unit it reads "lose 3 <unit>".
            if (Prefs.getMeasureUnit(mContext).toLowerCase().equals("lbs")) {
                recyclerViewHolder.itemText.setText(mContext.getString(R.string.lose) + " " + i * 2 + " " + Prefs.getMeasureUnit(mContext));
            } else {
                recyclerViewHolder.itemText.setText(mContext.getString(R.string.lose) + " " + i + " " + Prefs.getMeasureUnit(mContext));

            }

        }
        if (i == this.mSelectedIndex) {
            recyclerViewHolder.radioButton.setChecked(true);
        } else {
            recyclerViewHolder.radioButton.setChecked(false);
        }
        // The lambda uses the bound index i, which stays valid because the list never changes
        // size. It reports the index first, then starts the reveal, then stores the index, and
        // notifyDataSetChanged rebinds all six rows.
        recyclerViewHolder.itemView.setOnClickListener(view -> {
            FitnessGoalsRecyclerViewAdapter.this.mSimpleRecyclerViewClickListener.viewClicked(i);
            createCustomRevealWholeView(recyclerViewHolder, recyclerViewHolder.mCardView);
            FitnessGoalsRecyclerViewAdapter.this.mSelectedIndex = i;
            notifyDataSetChanged();
        });
    }

    /**
     * Selects a row from code and reports it through the same listener a tap uses, so the listener
     * has to be set before this call.
     */
    public void setSelectedIndex(int i) {
        this.mSelectedIndex = i;
        this.mSimpleRecyclerViewClickListener.viewClicked(i);
        notifyDataSetChanged();
    }

    /**
     * Reveals from the view's centre, growing from radius 0 to the distance to a corner. For a
     * 200×100 view the centre is (100, 50) and the end radius is hypot(100, 50) ≈ 111.8.
     */
    private void createCustomRevealWholeView(RecyclerViewHolder recyclerViewHolder, View view) {
        int width = view.getWidth() / 2;
        int height = view.getHeight() / 2;
        Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(view, width, height, 0.0f, (float) Math.hypot((double) width, (double) height));
        view.setVisibility(View.VISIBLE);
        createCircularReveal.start();
    }

    /**
     * Always six rows, whatever size mDailyCalorieList has.
     */
    public int getItemCount() {
        return 6;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public CardView mCardView;
        public TextView itemText;
        public TextView mLevel;
        public RadioButton radioButton;
        public TextView mInfoLabel;

        public RecyclerViewHolder(View view) {
            super(view);
            this.itemText = (TextView) view.findViewById(R.id.item);
            this.radioButton = (RadioButton) view.findViewById(R.id.radio_button);
            this.mCardView = (CardView) view.findViewById(R.id.cardview);
            this.mLevel = (TextView) view.findViewById(R.id.level);
            this.mInfoLabel = (TextView) view.findViewById(R.id.info_label);
        }
    }
}
