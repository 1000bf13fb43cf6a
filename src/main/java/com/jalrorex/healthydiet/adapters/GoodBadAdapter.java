/*
 * Shows one row per NutritionInfo, with its title, a percentage as text and as a circular progress
 * bar, a nested three-column grid of smart ratings, and a nested nutrient list. Row position
 * indexes both items and nutrientLists, so the two lists must run in parallel. Each holder sets up
 * its rating grid once when it is created. Each bind builds new nested adapters for that row's
 * data.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.nutrition.NutritionInfo;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ListDividerDecoration;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodBadAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<NutritionInfo> items;
    /**
     * Indexed by the same position as items, so it needs at least as many entries as items or
     * binding a row throws IndexOutOfBoundsException.
     */
    public ArrayList<ArrayList<String>> nutrientLists;

    public GoodBadAdapter(Context context, List<NutritionInfo> items, ArrayList<ArrayList<String>> nutrientLists) {
        this.context = context;
        this.items = items;
        this.nutrientLists = nutrientLists;
        new DecimalFormat("#.##");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        GoodBadViewHolder planHolder = (GoodBadViewHolder) holder;
        NutritionInfo nutritionalInfo = items.get(position);
        String name = nutritionalInfo.getTitle();

        // A null rating list clears the nested adapter, so a recycled holder drops the previous
        // item's ratings instead of showing them.
        if (nutritionalInfo.getSmartRatingList() != null) {
            SmartRatingAdapter smartRatingAdapter = new SmartRatingAdapter(context, nutritionalInfo.getSmartRatingList());
            planHolder.ratingRecycler.setAdapter(smartRatingAdapter);
        } else {
            planHolder.ratingRecycler.setAdapter(null);
        }
        // Gets the nutrient names for this row together with the item's map; a new adapter is
        // built on every bind.
        NutrientAdapter nutrientAdapter = new NutrientAdapter(context, nutrientLists.get(position), nutritionalInfo.getMap());
        planHolder.nutrientsRecycler.setAdapter(nutrientAdapter);

        planHolder.name.setText(name);
        int percentage = nutritionalInfo.getPercentage();
        // Example: a percentage of 85 shows as "85%" and sets the bar's progress to 85.
        String percentageText = String.valueOf(percentage) + "%";
        planHolder.percentageText.setText(percentageText);
        planHolder.arcProgress.setProgress(percentage);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.good_bad_item, parent, false);
        return new GoodBadViewHolder(v1);
    }

    public class GoodBadViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public RecyclerView ratingRecycler;
        public TextView percentageText;
        public CircularProgressBar arcProgress;
        public RecyclerView nutrientsRecycler;

        /**
         * The rating grid is configured here rather than in onBindViewHolder because
         * addItemDecoration adds one more decoration on each call, so repeating it per bind would
         * stack dividers.
         */
        public GoodBadViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_name);
            RelativeLayout foodItemLayout = itemView.findViewById(R.id.food_item_layout);
            ratingRecycler = itemView.findViewById(R.id.food_desc);
            Context context = GoodBadAdapter.this.context;
            // Not fixed-size, since the number of ratings varies from one bound item to the next.
            ratingRecycler.setHasFixedSize(false);
            ratingRecycler.setLayoutManager(new GridLayoutManager(GoodBadAdapter.this.context, 3));
            ratingRecycler.addItemDecoration(new ListDividerDecoration(context, LinearLayoutManager.VERTICAL));
            ratingRecycler.setItemAnimator(new DefaultItemAnimator());
            arcProgress = itemView.findViewById(R.id.arc_progress);
            percentageText = itemView.findViewById(R.id.arc_percentage_good_bad);
            nutrientsRecycler = itemView.findViewById(R.id.nutrients_recyclerview);



        }
    }
}
