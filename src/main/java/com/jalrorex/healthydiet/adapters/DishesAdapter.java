/*
 * Shows a list of strings as rows whose text is parsed as HTML markup, and reports row taps by
 * adapter position to the listener set through setDishClickListener. Each row's TextView is looked
 * up once per inflated view in SimpleViewHolder, and the row is rebound with new text as
 * RecyclerView recycles it.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class DishesAdapter extends RecyclerView.Adapter<DishesAdapter.SimpleViewHolder> {

    public Context mContext;
    public DishClickListener mDishClickListener;
    public List<String> stringList;

    public DishesAdapter(Context context, List<String> strings) {
        this.stringList = strings;
    }


    /**
     * Callback that receives the adapter position of a tapped row.
     */
    public interface DishClickListener {
        void dishClicked(int position);
    }


    public void setDishClickListener(DishClickListener dishClickListener) {
        mDishClickListener = dishClickListener;
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dishes_item, parent, false);
        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final SimpleViewHolder holder, int position) {
        // Reads the item at the holder's current adapter position and renders it through
        // Html.fromHtml, so tags in the string become styled text rather than literal characters.
        holder.mItem.setText(Html.fromHtml(stringList.get(holder.getAdapterPosition())));
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // reflects moves made since the row was bound.
                mDishClickListener.dishClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The constructor keeps the caller's list reference, so the count follows that list's
        // current size.
        return stringList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.item);
        }
    }


}
