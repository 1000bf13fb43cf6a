/*
 * Stand-in for SingleRowCalendar (com.michalsvec.singlerowcalendar.calendar.SingleRowCalendar),
 * written for this build: a horizontal strip of dates (inflatable from XML). init() builds the
 * dates (the given list, or past days, today and future days), shows them with the app's
 * CalendarViewManager and scrolls to the initial position. A tap selects a date when the
 * CalendarSelectionManager allows it (one date at a time); the CalendarChangesObserver hears of
 * selection changes and of scrolling to another week or month.
 */
package com.michalsvec.singlerowcalendar.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.michalsvec.singlerowcalendar.selection.CalendarSelectionManager;
import com.michalsvec.singlerowcalendar.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SingleRowCalendar extends RecyclerView {

    private CalendarViewManager calendarViewManager;
    private CalendarChangesObserver calendarChangesObserver = new CalendarChangesObserver() {
    };
    private CalendarSelectionManager calendarSelectionManager;
    private int futureDaysCount = 30;
    private int pastDaysCount = 0;
    private boolean includeCurrentDate = true;
    private int initialPositionIndex = 0;
    private List<Date> givenDates;
    private final List<Date> dates = new ArrayList<>();
    private int selectedPosition = -1;
    private String lastWeekKey;

    public SingleRowCalendar(Context context) {
        super(context);
    }

    public SingleRowCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleRowCalendar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCalendarViewManager(CalendarViewManager manager) {
        calendarViewManager = manager;
    }

    public void setCalendarChangesObserver(CalendarChangesObserver observer) {
        calendarChangesObserver = observer;
    }

    public void setCalendarSelectionManager(CalendarSelectionManager manager) {
        calendarSelectionManager = manager;
    }

    public void setFutureDaysCount(int count) {
        futureDaysCount = count;
    }

    public void setPastDaysCount(int count) {
        pastDaysCount = count;
    }

    public void setIncludeCurrentDate(boolean include) {
        includeCurrentDate = include;
    }

    public void setInitialPositionIndex(int index) {
        initialPositionIndex = index;
    }

    /** Shows exactly these dates instead of the past/future day counts. */
    public void setDates(List<Date> list) {
        givenDates = list == null ? null : new ArrayList<>(list);
    }

    CalendarViewManager viewManager() {
        return calendarViewManager;
    }

    boolean isSelectedPosition(int position) {
        return position == selectedPosition;
    }

    /** Builds the dates and shows them; call after the setters. */
    public void init() {
        dates.clear();
        selectedPosition = -1;
        if (givenDates != null && !givenDates.isEmpty()) {
            dates.addAll(givenDates);
        } else {
            Calendar cal = Calendar.getInstance();
            for (int i = pastDaysCount; i > 0; i--) {
                Calendar c = (Calendar) cal.clone();
                c.add(Calendar.DAY_OF_YEAR, -i);
                dates.add(c.getTime());
            }
            if (includeCurrentDate) {
                dates.add(cal.getTime());
            }
            for (int i = 1; i <= futureDaysCount; i++) {
                Calendar c = (Calendar) cal.clone();
                c.add(Calendar.DAY_OF_YEAR, i);
                dates.add(c.getTime());
            }
        }
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new SingleRowCalendarAdapter(this, dates));
        clearOnScrollListeners();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                calendarChangesObserver.whenCalendarScrolled(dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
                int first = lm == null ? NO_POSITION : lm.findFirstVisibleItemPosition();
                if (first != NO_POSITION) {
                    reportWeek(dates.get(first));
                }
            }
        });
        if (!dates.isEmpty()) {
            // as a RecyclerView does, a position outside the dates is ignored: the strip stays at its start
            int start = initialPositionIndex >= 0 && initialPositionIndex < dates.size() ? initialPositionIndex : 0;
            scrollToPosition(start);
            reportWeek(dates.get(start));
        }
    }

    private void reportWeek(Date date) {
        String[] d = DateUtils.INSTANCE.describe(date);
        String key = d[0] + "/" + d[1] + "/" + d[3];
        if (!key.equals(lastWeekKey)) {
            lastWeekKey = key;
            calendarChangesObserver.whenWeekMonthYearChanged(d[0], d[1], d[2], d[3], date);
        }
    }

    void onItemTapped(int position) {
        Date date = dates.get(position);
        if (calendarSelectionManager != null && !calendarSelectionManager.canBeItemSelected(position, date)) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            if (old >= 0) {
                adapter.notifyItemChanged(old);
            }
            adapter.notifyItemChanged(position);
        }
        calendarChangesObserver.whenSelectionChanged(true, position, date);
    }
}
