package com.jalrorex.healthydiet.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The feature list of the buy screens (FeatureAdapter) with a listener told the position of a
 * tapped feature row.
 */
public class BuyNowFeatureAdapter extends FeatureAdapter {

    public interface FeatureClickListener {
        void itemClicked(int position);
    }

    private FeatureClickListener featureClickListener;

    public BuyNowFeatureAdapter(List<String> items) {
        super(items);
    }

    public void setFeatureClickListener(FeatureClickListener featureClickListener) {
        this.featureClickListener = featureClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (featureClickListener != null) {
            holder.itemView.setOnClickListener(v -> featureClickListener.itemClicked(holder.getAdapterPosition()));
        }
    }
}
