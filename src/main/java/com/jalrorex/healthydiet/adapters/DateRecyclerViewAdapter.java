/*
 * Shows a strip of date cells, each with a two-digit day of the month and a short weekday, with
 * one selected index drawn highlighted. Clicking a cell stores its position as the selection,
 * reports its Date to DateSelectionInterface, and refreshes every row so the highlight moves. The
 * interface must be set before the first click, because it is called without a null check.
 */
package com.jalrorex.healthydiet.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DateRecyclerViewAdapter extends RecyclerView.Adapter<DateRecyclerViewAdapter.SimpleViewHolder> {
    public List<Date> stringList;
    /**
     * Starts at 0, so the first date is highlighted until another one is chosen.
     */
    public int mSelectedIndex = 0;
    public DateSelectionInterface mDateSelectionInterface;

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public LinearLayout mParentLayout;
        public TextView mDay;

        public SimpleViewHolder(View view) {
            super(view);
            mItem = view.findViewById(R.id.tv_date_calendar_item);
            mDay = view.findViewById(R.id.tv_day_calendar_item);
            mParentLayout = view.findViewById(R.id.parent_layout);
        }
    }

    @Override
    public DateRecyclerViewAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.date_recycler_view_adapter_item, parent, false);
        return new DateRecyclerViewAdapter.SimpleViewHolder(itemView);
    }

    public DateRecyclerViewAdapter(List<Date> name) {
        this.stringList = name;
    }

    public void setDateSelectionInterface(DateSelectionInterface dateSelectionInterface) {
        this.mDateSelectionInterface = dateSelectionInterface;
    }

    /**
     * Only stores the index. The caller must notify the adapter for the highlight to be redrawn.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.mSelectedIndex = selectedIndex;
    }

    @Override
    public void onBindViewHolder(DateRecyclerViewAdapter.SimpleViewHolder holder, final int position) {
        // Both branches set the background and the text colors, so a recycled holder never keeps a
        // stale highlight.
        if (position == mSelectedIndex) {
            holder.mParentLayout.setBackgroundResource(R.drawable.selected_calendar_item_background_white_new);
            holder.mItem.setTextColor(Color.WHITE);
            holder.mDay.setTextColor(Color.WHITE);
        } else {
            holder.mParentLayout.setBackgroundResource(R.drawable.calendar_item_background_grey);
            holder.mItem.setTextColor(Color.BLACK);
            holder.mDay.setTextColor(Color.BLACK);
        }
        // "dd" pads to two digits, so the 5th shows "05". "EEE" gives the short weekday name in
        // the default locale, such as "Mon".
        SimpleDateFormat date = new SimpleDateFormat("dd");
        holder.mItem.setText(date.format(stringList.get(position)));
        SimpleDateFormat day = new SimpleDateFormat("EEE");
        holder.mDay.setText(day.format(stringList.get(position)));
        holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time. Refreshing every row clears the
                // old highlight and draws the new one.
                mSelectedIndex = position;
                mDateSelectionInterface.dateClicked(stringList.get(position));
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public interface DateSelectionInterface {
        void dateClicked(Date date);
    }
}
