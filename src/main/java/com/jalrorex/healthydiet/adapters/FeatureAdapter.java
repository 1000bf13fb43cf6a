/*
 * Shows a list of HTML-formatted feature strings, one TextView row per string, inflated from
 * simple_recyclerview_buy_now_feature, with taps on a row doing nothing.
 */
package com.jalrorex.healthydiet.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class FeatureAdapter extends RecyclerView.Adapter {

    /**
     * The constructor keeps the caller's list itself, not a copy, and its size is the row count.
     */
    public List<String> items;

    public FeatureAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeatureViewHolder viewHolder = (FeatureViewHolder) holder;
        // Html.fromHtml turns tags in the string into styled text, so items may hold markup such
        // as bold.
        viewHolder.featureText.setText(Html.fromHtml(items.get(position)));
        // Every row gets a NoOpClickListener, so rows are clickable but react to nothing.
        viewHolder.itemView.setOnClickListener(new NoOpClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_recyclerview_buy_now_feature, parent, false);
        return new FeatureViewHolder(v);
    }

    public class FeatureViewHolder extends RecyclerView.ViewHolder {
        public TextView featureText;


        public FeatureViewHolder(View v) {
            super(v);
            featureText = (TextView) v.findViewById(R.id.item);
        }
    }
}
