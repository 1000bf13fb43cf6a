/*
 * Shows stringList as a row of numeric chips with exactly one highlighted, starting with the
 * first. A click parses the chip's text as an int and reports it with the index to the
 * DaysClickListener from the constructor. It then moves the highlight and rebinds every row so
 * only the new chip stays filled.
 */
package com.jalrorex.healthydiet.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class SegmentButtonRecyclerViewAdapter extends RecyclerView.Adapter<SegmentButtonRecyclerViewAdapter.SimpleViewHolder> {

    public List<String> stringList;
    private DaysClickListener mDaysClickListener;
    /**
     * Index of the highlighted chip; a value past the list end would leave no chip highlighted.
     */
    private int selectedPosition = 0;
    private Context mContext;

    public SegmentButtonRecyclerViewAdapter(Context context, List<String> stringList, DaysClickListener daysClickListener) {
        this.stringList = stringList;
        mDaysClickListener = daysClickListener;
        mContext = context;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.days_item, parent, false);
        return new SimpleViewHolder(itemView);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        holder.mItem.setText(stringList.get(position));

        // Only the selected chip gets the filled background. Others get back the background the
        // layout gave them, retinted.
        if (position == selectedPosition) {
            holder.mItem.setBackgroundResource(R.drawable.filled_chip);
            holder.mItem.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.greenA700)));
        } else {
            holder.mItem.setBackground(holder.defaultBackground);
            holder.mItem.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.bg_gray_new)));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each string must be a plain decimal integer: "7" reports dayClicked(7,
                // position), while "7 days" makes parseInt throw NumberFormatException on the
                // click. The listener is called without a null check. The full refresh clears the
                // old highlight and renews every row's captured position.
                mDaysClickListener.dayClicked(Integer.parseInt(stringList.get(position)), position);
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public interface DaysClickListener {
        void dayClicked(int days, int position);
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        private Drawable defaultBackground;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.item);
            // Saved before any bind swaps in filled_chip, so unselected chips, including reused
            // ones, get the layout's own drawable back.
            defaultBackground = mItem.getBackground();
        }
    }
}
