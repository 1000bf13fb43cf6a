/*
 * Lists caution items as upper-cased text. An item flagged isCautions is shown in red and any
 * other item in the black color resource.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import app.nutrition.CautionItem;

import java.util.List;

public class SmartRatingAdapter extends RecyclerView.Adapter {
    public List<CautionItem> ratings;
    public Context context;

    public SmartRatingAdapter(Context context, List<CautionItem> ratings) {
        this.ratings = ratings;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return ratings.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SmartRatingViewHolder itemViewHolder = (SmartRatingViewHolder)holder;
        // toUpperCase uses the device's default locale.
        itemViewHolder.itemText.setText(ratings.get(position).item.toUpperCase());
        CautionItem item = ratings.get(position);
        // The color is set in both branches so that a recycled row never keeps red from an earlier
        // caution.
        if( item != null && item.isCautions) {
            itemViewHolder.itemText.setTextColor(Color.RED);
        } else {
            // Context.getColor requires API level 23 or later.
            itemViewHolder.itemText.setTextColor(context.getColor(R.color.black));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.diet_grid_smart_rating, parent, false);
        return new SmartRatingViewHolder(view);
    }

    public class SmartRatingViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;

        /**
         * The text view is found once per holder so that binding only sets text and color.
         */
        public SmartRatingViewHolder(View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.item);
        }
    }
}
