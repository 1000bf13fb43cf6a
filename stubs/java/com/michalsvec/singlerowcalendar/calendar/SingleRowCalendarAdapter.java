/*
 * Stand-in for SingleRowCalendar
 * (com.michalsvec.singlerowcalendar.calendar.SingleRowCalendarAdapter), written for this build:
 * shows the dates of a SingleRowCalendar with the layouts its CalendarViewManager picks and binds.
 */
package com.michalsvec.singlerowcalendar.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

public class SingleRowCalendarAdapter extends RecyclerView.Adapter<SingleRowCalendarAdapter.CalendarViewHolder> {

    public static class CalendarViewHolder extends RecyclerView.ViewHolder {
        public CalendarViewHolder(View itemView) {
            super(itemView);
        }
    }

    private final SingleRowCalendar calendar;
    private final List<Date> dates;

    SingleRowCalendarAdapter(SingleRowCalendar calendar, List<Date> dates) {
        this.calendar = calendar;
        this.dates = dates;
    }

    @Override
    public int getItemViewType(int position) {
        return calendar.viewManager().setCalendarViewResourceId(position, dates.get(position),
                calendar.isSelectedPosition(position));
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new CalendarViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CalendarViewHolder holder, int position) {
        Date date = dates.get(position);
        calendar.viewManager().bindDataToCalendarView(holder, date, position, calendar.isSelectedPosition(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    calendar.onItemTapped(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }
}
