/*
 * Shows a numbered list of strings, one row per entry, with the 1-based position in a counter
 * view. Row taps are passed to a FeatureClickListener by position. That listener is set through
 * setFeatureClickListener after construction and must be set before any row is tapped, since
 * onClick calls it without a null check.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class HowWeWorkAdapter extends RecyclerView.Adapter<HowWeWorkAdapter.SimpleViewHolder> {

    /**
     * This list is public and read on every bind, so replacing or changing it needs a notify call
     * on the adapter to refresh the rows.
     */
    public List<String> stringList;
    private FeatureClickListener mFeatureClickListener;

    public HowWeWorkAdapter(List<String> stringList){
        this.stringList = stringList;
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public TextView mCounter;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.item);
            mCounter = (TextView) itemView.findViewById(R.id.counter);
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.how_we_work_item, parent, false);

        return new SimpleViewHolder(itemView);
    }

    public void setFeatureClickListener(FeatureClickListener featureClickListener){
        mFeatureClickListener = featureClickListener;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        holder.mItem.setText(stringList.get(position));
        // The counter is 1-based, so position 0 shows "1".
        holder.mCounter.setText(String.valueOf(position + 1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. If rows are inserted or removed without
                // a rebind, a tap reports the old index.
                mFeatureClickListener.itemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public interface FeatureClickListener {
        void itemClicked(int position);
    }
}
