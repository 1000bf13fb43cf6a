/*
 * Lists goals by title, showing the selector image only for items whose isEnabled is true. A tap
 * hands both the position and the GoalItem to the GoalClickListener. The adapter never changes an
 * item's state itself, so the caller must update the item and notify the adapter to show a new
 * selection.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.GoalItem;

import java.util.List;

public class SelectNewGoalAdapter extends RecyclerView.Adapter<SelectNewGoalAdapter.SimpleViewHolder> {
    public List<GoalItem> stringList;
    public GoalClickListener mGoalClickListener;

    public interface GoalClickListener{
        void itemClicked(int position,GoalItem goalItem);
    }

    public SelectNewGoalAdapter(List<GoalItem> stringList) {
        this.stringList = stringList;
    }

    public void setClickListener(GoalClickListener goalClickListener){
        mGoalClickListener = goalClickListener;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_goal_item,parent,false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        // Captured as final so the click handler passes the same item that was bound, without
        // another lookup in stringList.
        final GoalItem goalItem = stringList.get(position);
        if (goalItem.isEnabled()) {
            holder.selector.setVisibility(View.VISIBLE);
        }
        else {
            // GONE frees the image's space in the row, unlike INVISIBLE.
            holder.selector.setVisibility(View.GONE);
        }
        holder.mItem.setText(goalItem.getTitle());

        // Set again on each bind because holders are recycled. The listener must be set with
        // setClickListener before the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGoalClickListener.itemClicked(position,goalItem);
            }
        });

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public ImageView selector;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView)itemView.findViewById(R.id.item);
            selector = itemView.findViewById(R.id.selector);
        }
    }

}
