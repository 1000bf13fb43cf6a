/*
 * Shows the entries of a tracking menu, each as a text label with an icon, and reports taps by
 * position. Two parallel lists drive each row: stringList gives the label and tagList gives the
 * meal tag used to pick the icon. They are read at the same index, and only stringList sets the
 * row count.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class TrackItemAdapter extends RecyclerView.Adapter<TrackItemAdapter.SimpleViewHolder> {
    /**
     * Public and parallel. tagList must be at least as long as stringList for any row whose label
     * is neither "Activities" nor "Weight".
     */
    public List<String> stringList, tagList;
    private TrackItemClickListener mTrackItemClickListener;

    public TrackItemAdapter(List<String> listItems, List<String> tagItems) {
        stringList = listItems;
        tagList = tagItems;
    }

    public void setTrackItemClickListener(TrackItemClickListener trackItemClickListener) {
        this.mTrackItemClickListener = trackItemClickListener;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.track_item_adapter, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        holder.mItem.setText(stringList.get(position));
        // The label is checked first, so "Activities" and "Weight" rows get their icons without
        // reading tagList. Other rows are matched by tag, and any unknown tag falls back to the
        // breakfast icon.
        if (stringList.get(position).equals("Activities")) {
            holder.mImage.setBackgroundResource(R.drawable.workouts_vector);
        } else if (stringList.get(position).equals("Weight")) {
            holder.mImage.setBackgroundResource(R.drawable.bathroom_scale);
        } else if (tagList.get(position).equals("Breakfast")) {
            holder.mImage.setBackgroundResource(R.drawable.baked);
        } else if (tagList.get(position).equals("Lunch")) {
            holder.mImage.setBackgroundResource(R.drawable.lunch_box);
        } else if (tagList.get(position).equals("Snacs")) {
            holder.mImage.setBackgroundResource(R.drawable.nachos);
        } else if (tagList.get(position).equals("Dinner")) {
            holder.mImage.setBackgroundResource(R.drawable.dinner_icon);
        } else {
            holder.mImage.setBackgroundResource(R.drawable.baked);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time. mTrackItemClickListener must be set
                // before a row is tapped.
                mTrackItemClickListener.itemClicked(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    /**
     * Receives the position of the tapped tracking entry.
     */
    public interface TrackItemClickListener {
        void itemClicked(int position);
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public ImageView mImage;
        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.item);
            mImage = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
