/*
 * Binds NutritionInfo items into rows that show a title, a circular progress bar with a
 * percentage, a nested list of smart ratings and a nested list of nutrient entries from the item's
 * map. A new nested adapter is built for both lists on every bind. The ratings list gets its grid,
 * divider and animator once, when its holder is created.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import app.nutrition.NutritionInfo;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodBadRecyclerViewAdapter extends RecyclerView.Adapter<GoodBadRecyclerViewAdapter.RecyclerViewHolder> {
    private final DecimalFormat mDecimalFormat;
    private Context mContext;
    private List<NutritionInfo> itemList;
    private boolean isVisible=false;

    public GoodBadRecyclerViewAdapter(Context context, List<NutritionInfo> list) {
        this.mContext = context;
        this.itemList = list;

        mDecimalFormat = new DecimalFormat("#.##");
    }

    public void setNutrientVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RecyclerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.good_bad_item, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        NutritionInfo goofBadObject = this.itemList.get(i);
        String title = goofBadObject.getTitle();
        // The rating adapter is only replaced when a list exists. Otherwise it is cleared, so a
        // recycled row shows no ratings.
        if (goofBadObject.getSmartRatingList() != null) {
            SmartRatingGoodAndBadAdapter smartRatingGoodAndBadAdapter = new SmartRatingGoodAndBadAdapter(mContext, goofBadObject.getSmartRatingList());
            recyclerViewHolder.mGoodOrBadFoodTextView.setAdapter(smartRatingGoodAndBadAdapter);
        } else {
            recyclerViewHolder.mGoodOrBadFoodTextView.setAdapter(null);
        }
        // The keys are copied in the map's own iteration order, and that order sets the order of
        // the nutrient entries.
        ArrayList<String> arrayList = new ArrayList<>(goofBadObject.getMap().keySet());
        NutrientItemAdapterHorizontal nutrientItemAdapterHorizontal = new NutrientItemAdapterHorizontal(mContext, arrayList, goofBadObject.getMap());
        recyclerViewHolder.mNutrientsRecyclerView.setAdapter(nutrientItemAdapterHorizontal);

        recyclerViewHolder.itemText.setText(title);
        // The same integer drives both views; for example, 75 shows "75%" and sets the bar's
        // progress to 75.
        int percentage = goofBadObject.getPercentage();
        recyclerViewHolder.mArcPercentage.setText(String.valueOf(percentage) + "%");
        recyclerViewHolder.mArcProgress.setProgress(percentage);
    }


    public int getItemCount() {
        return this.itemList.size();
    }

    /**
     * Lays out the nested view as a three-column grid. addItemDecoration adds a new divider on
     * each call, so it runs only once per view, from the holder constructor.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this.mContext, 3));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public CircularProgressBar mArcProgress;
        public TextView itemText;
        public TextView mArcPercentage;
        public RecyclerView mGoodOrBadFoodTextView;
        public RelativeLayout mFoodItemLayout;
        public RecyclerView mNutrientsRecyclerView;

        public RecyclerViewHolder(View view) {
            super(view);
            this.itemText = (TextView) view.findViewById(R.id.item_name);
            this.mFoodItemLayout = (RelativeLayout) view.findViewById(R.id.food_item_layout);
            this.mGoodOrBadFoodTextView = (RecyclerView) view.findViewById(R.id.food_desc);
            // Doing this in the constructor configures each nested ratings list once, rather than
            // on every bind.
            GoodBadRecyclerViewAdapter.this.setUpRecyclerView(this.mGoodOrBadFoodTextView, mContext);
            this.mArcProgress = (CircularProgressBar) view.findViewById(R.id.arc_progress);
            this.mArcPercentage = (TextView) view.findViewById(R.id.arc_percentage_good_bad);
            mNutrientsRecyclerView = (RecyclerView) view.findViewById(R.id.nutrients_recyclerview);
        }
    }
}
