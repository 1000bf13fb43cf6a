/*
 * RecyclerView adapter for fasting plans. Each row looks up a FastingModel by its position written
 * as a string and shows its title, heading and description. It tints the title chip by the
 * adapter's mode and toggles a pro badge from the model and the app_purchased preference. A
 * PlanClickListener then reports the row position to listener.
 */
package com.jalrorex.healthydiet.fasting;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.HashMap;

import com.pixplicity.easyprefs.library.Prefs;

public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {

    /**
     * Keys must run from "0" to size-1, because getItemCount is the map size. With keys "0", "1"
     * and "3", position 2 finds nothing and "3" is never shown.
     */
    public HashMap<String, FastingModel> models;
    /**
     * Assigned by the caller; PlanClickListener reads it only when a row is clicked.
     */
    public OnPlanClickListener listener;

    /**
     * Chooses the title tint in onBindViewHolder; any value other than 2 or 3 uses the default
     * branch.
     */
    public int mode;

    public interface OnPlanClickListener {
        void onPlanClick(int position);
    }

    public PlanAdapter(HashMap<String, FastingModel> models, int mode) {
        this.models = models;
        this.mode = mode;
    }

    @Override
    public PlanAdapter.PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = RowAndMealHelper.inflate(parent, R.layout.plans_item, parent, false);
        return new PlanAdapter.PlanViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PlanAdapter.PlanViewHolder holder, int position) {

        FastingModel fastingModel = models.get(String.valueOf(position));

        // A missing model, or one without a title or desc, returns before any text, badge or click
        // listener is set.
        if (fastingModel == null)
            return;
        if (fastingModel.title == null || fastingModel.desc == null)
            return;

        holder.titleView.setText(fastingModel.title);
        holder.headingView.setText(fastingModel.title);
        holder.descView.setText(fastingModel.desc);

        // Mode 2 tints the chip #00C853, while mode 3 and every other mode tint it #FFC107, all on
        // the same chip background.
        if (mode == 3) {
            holder.titleView.setBackgroundResource(R.drawable.filled_chip_gray_new_small_radius);
            holder.titleView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFC107")));
        } else if (mode == 2) {
            holder.titleView.setBackgroundResource(R.drawable.filled_chip_gray_new_small_radius);
            holder.titleView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00C853")));
        } else {
            holder.titleView.setBackgroundResource(R.drawable.filled_chip_gray_new_small_radius);
            holder.titleView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFC107")));
        }

        // Both branches set visibility because a recycled holder keeps the badge state from its
        // previous row.
        if (!fastingModel.isPro) {
            holder.proImage.setVisibility(View.GONE);
        } else {
            holder.proImage.setVisibility(View.VISIBLE);
        }

        // Purchased users never see the pro badge
        if (Prefs.getBoolean("app_purchased", false)) {
            // Runs after the isPro branch so it can override it: a pro plan with app_purchased
            // true ends with the badge GONE.
            holder.proImage.setVisibility(View.GONE);
        }

        // The listener captures the position at bind time.
        holder.itemView.setOnClickListener(new PlanClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, descView, headingView;

        public ImageView proImage;

        public PlanViewHolder(View v) {
            super(v);
            RelativeLayout mBg = v.findViewById(R.id.bg);

            titleView = v.findViewById(R.id.title_text_view);
            descView = v.findViewById(R.id.desc);

            proImage = v.findViewById(R.id.pro_image);
            headingView = v.findViewById(R.id.title_text_view_heading);

            TextView weeklyHoursView = v.findViewById(R.id.weekly_total_hours);

        }
    }
}
