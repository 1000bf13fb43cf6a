/*
 * RecyclerView adapter that shows each string of a fixed array as one benefit_item row, prefixed
 * with "#". The array's length fixes the row count.
 */
package com.jalrorex.healthydiet.fasting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

public class BenefitAdapter extends RecyclerView.Adapter<BenefitAdapter.BenefitViewHolder> {

    public String[] benefits;

    /**
     * Keeps the caller's array itself; it must be non-null because getItemCount reads its length.
     */
    public BenefitAdapter(String[] benefits) {
        this.benefits = benefits;
    }

    @Override
    public BenefitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = RowAndMealHelper.inflate(parent, R.layout.benefit_item, parent, false);
        return new BenefitAdapter.BenefitViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BenefitViewHolder holder, int position) {
        // Builds the row text by appending the entry after "#", so a benefit "Energy" shows as
        // "#Energy".
        holder.textView.setText(RowAndMealHelper.newStringBuilder("#")
                .append(benefits[position])
                .toString()
        );
    }

    @Override
    public int getItemCount() {
        return benefits.length;
    }

    public class BenefitViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public BenefitViewHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.item);
        }
    }
}
