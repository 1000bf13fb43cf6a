/*
 * Stand-in for SingleDateAndTimePicker
 * (com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker), written for this build:
 * a row of wheels (inflatable from XML) for day, hour, minute, AM/PM and year, each shown or hidden
 * as the app asks. It starts at the current minute; getDate() gives the chosen date and time, kept
 * within the minimum and maximum dates.
 */
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SingleDateAndTimePicker extends LinearLayout {

    private static final int DAYS_AROUND = 30;

    private final NumberPicker yearPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker amPmPicker;
    private boolean isAmPm = false;
    private Locale locale = Locale.getDefault();
    private Typeface typeface;
    private Date minDate;
    private Date maxDate;
    private final List<Calendar> days = new ArrayList<>();
    private final Calendar selected = Calendar.getInstance();

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        yearPicker = wheel();
        dayPicker = wheel();
        hourPicker = wheel();
        minutePicker = wheel();
        amPmPicker = wheel();
        yearPicker.setVisibility(GONE);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
            }
        };
        for (NumberPicker p : new NumberPicker[]{yearPicker, dayPicker, hourPicker, minutePicker, amPmPicker}) {
            p.setOnValueChangedListener(onChange);
        }
        refresh();
    }

    private NumberPicker wheel() {
        NumberPicker p = new NumberPicker(getContext());
        p.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return p;
    }

    public void setDisplayYears(boolean display) {
        yearPicker.setVisibility(display ? VISIBLE : GONE);
    }

    public void setDisplayDays(boolean display) {
        dayPicker.setVisibility(display ? VISIBLE : GONE);
    }

    public void setDisplayHours(boolean display) {
        hourPicker.setVisibility(display ? VISIBLE : GONE);
        amPmPicker.setVisibility(display && isAmPm ? VISIBLE : GONE);
    }

    public void setDisplayMinutes(boolean display) {
        minutePicker.setVisibility(display ? VISIBLE : GONE);
    }

    /** 12-hour wheels with AM/PM when true, 24-hour wheels when false. */
    public void setIsAmPm(boolean isAmPm) {
        this.isAmPm = isAmPm;
        amPmPicker.setVisibility(isAmPm && hourPicker.getVisibility() == VISIBLE ? VISIBLE : GONE);
        refresh();
    }

    public void setCustomLocale(Locale locale) {
        this.locale = locale == null ? Locale.getDefault() : locale;
        refresh();
    }

    public void setTypeface(Typeface typeface) {
        // The typeface is only stored and handed back by getTypeface; no wheel is drawn with it.
        // The library, by contrast, applies the typeface to its wheel pickers.
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
        clamp();
        refresh();
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
        clamp();
        refresh();
    }

    /** Selects this date and time, kept within the minimum and maximum dates. */
    public void setDefaultDate(Date date) {
        selected.setTime(date);
        clamp();
        refresh();
    }

    /** The chosen date and time. */
    public Date getDate() {
        readWheels();
        return selected.getTime();
    }

    private void clamp() {
        if (minDate != null && selected.getTime().before(minDate)) {
            selected.setTime(minDate);
        }
        if (maxDate != null && selected.getTime().after(maxDate)) {
            selected.setTime(maxDate);
        }
    }

    private static Calendar dayStart(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** Rebuilds the wheels' values around the selected date. */
    private void refresh() {
        Calendar today = dayStart(new Date());
        Calendar first = minDate != null ? dayStart(minDate) : (Calendar) today.clone();
        if (minDate == null) {
            first.add(Calendar.DAY_OF_YEAR, -DAYS_AROUND);
        }
        Calendar last = maxDate != null ? dayStart(maxDate) : (Calendar) today.clone();
        if (maxDate == null) {
            last.add(Calendar.DAY_OF_YEAR, DAYS_AROUND);
        }
        days.clear();
        List<String> labels = new ArrayList<>();
        SimpleDateFormat fmt = new SimpleDateFormat("EEE d MMM", locale);
        for (Calendar c = (Calendar) first.clone(); !c.after(last); c.add(Calendar.DAY_OF_YEAR, 1)) {
            days.add((Calendar) c.clone());
            labels.add(c.equals(today) ? "Today" : fmt.format(c.getTime()));
        }
        if (days.isEmpty()) {
            days.add(today);
            labels.add("Today");
        }
        int dayIndex = 0;
        Calendar selDay = dayStart(selected.getTime());
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).equals(selDay)) {
                dayIndex = i;
            }
        }
        setValues(dayPicker, labels.toArray(new String[0]), dayIndex);

        int hour = selected.get(Calendar.HOUR_OF_DAY);
        if (isAmPm) {
            String[] h = new String[12];
            for (int i = 0; i < 12; i++) {
                h[i] = String.valueOf(i == 0 ? 12 : i);
            }
            setValues(hourPicker, h, hour % 12);
            setValues(amPmPicker, new String[]{"AM", "PM"}, hour < 12 ? 0 : 1);
        } else {
            String[] h = new String[24];
            for (int i = 0; i < 24; i++) {
                h[i] = String.format(locale, "%02d", i);
            }
            setValues(hourPicker, h, hour);
        }
        String[] m = new String[60];
        for (int i = 0; i < 60; i++) {
            m[i] = String.format(locale, "%02d", i);
        }
        setValues(minutePicker, m, selected.get(Calendar.MINUTE));
        int year = selected.get(Calendar.YEAR);
        String[] y = new String[201];
        for (int i = 0; i < y.length; i++) {
            y[i] = String.valueOf(year - 100 + i);
        }
        setValues(yearPicker, y, 100);
    }

    private static void setValues(NumberPicker p, String[] values, int index) {
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(values.length - 1);
        p.setDisplayedValues(values);
        p.setValue(Math.max(0, Math.min(values.length - 1, index)));
        p.setWrapSelectorWheel(false);
    }

    private void readWheels() {
        Calendar day = days.get(Math.max(0, Math.min(days.size() - 1, dayPicker.getValue())));
        int hour = hourPicker.getValue();
        if (isAmPm) {
            hour = hour % 12 + (amPmPicker.getValue() == 1 ? 12 : 0);
        }
        Calendar c = (Calendar) day.clone();
        if (yearPicker.getVisibility() == VISIBLE) {
            c.set(Calendar.YEAR, Integer.parseInt(yearPicker.getDisplayedValues()[yearPicker.getValue()]));
        }
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minutePicker.getValue());
        selected.setTime(c.getTime());
        clamp();
    }
}
