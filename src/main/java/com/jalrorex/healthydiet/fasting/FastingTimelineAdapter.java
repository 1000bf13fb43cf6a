/*
 * Binds finished fasting records to timeline rows in a RecyclerView. onCreateViewHolder inflates a
 * single row layout, and TimelineViewHolder looks up its views. onBindViewHolder reads the model
 * at a position and shows its type, times and notes. It also turns totalTime, in milliseconds,
 * into hours and minutes plus a progress arc and a percentage, with separate arithmetic for the
 * scheduled method and the others. Delete and edit taps go through DeleteClickListener and
 * EditClickListener to the OnFastingActionListener that the caller stores in the public listener
 * field.
 */
package com.jalrorex.healthydiet.fasting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.List;

/**
 * Lists finished fasts on the timeline.
 */
public class FastingTimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept, not copied. Binding and getItemCount read it by position, so
     * later changes to that list are what the rows show.
     */
    public List<FastingDbModel> items;
    public Context context;
    /**
     * Not set by the constructor; the click listeners read it only when a row's button is tapped.
     */
    public OnFastingActionListener listener;
    /**
     * Each callback receives the row position captured when that row was bound.
     */
    public interface OnFastingActionListener {
        void onDelete(int position);
        void onEdit(int position);
    }

    public FastingTimelineAdapter(Context context, List<FastingDbModel> values) {
        items = values;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = RowAndMealHelper.inflate(viewGroup, R.layout.timeline_item,
                viewGroup, false);
        return new TimelineViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        // totalTime stays 0 when the model's value is null, so the arithmetic below then shows 0
        // hours and 0 minutes.
        Long totalTime = 0L;
        if (items.get(i).getFastingType().equals("daily")) {
            // The stored type "daily" is shown with the localized word; any other type is shown as
            // stored.
            String fastingType = context.getResources().getString(R.string.daily);
            ((TimelineViewHolder) viewHolder).planTypeView.setText(fastingType + " " + context.getString(R.string.plan));
        } else {
            ((TimelineViewHolder) viewHolder).planTypeView.setText(items.get(i).getFastingType());
        }

        ((TimelineViewHolder) viewHolder).startTimeView.setText(items.get(i).getStartDateTime());
        ((TimelineViewHolder) viewHolder).endTimeView.setText(items.get(i).getEndDateTime());
        ((TimelineViewHolder) viewHolder).fastingTypeView.setText(items.get(i).getFastingType());
        if (items.get(i).totalTime != null) {
            totalTime = items.get(i).totalTime;
        }

        // Setting Notes
        if (items.get(i).getNotes() != null && !items.get(i).getNotes().equals("")) {
            ((TimelineViewHolder) viewHolder).notesView.setVisibility(View.VISIBLE);
            ((TimelineViewHolder) viewHolder).notesView.setText(context.getString(R.string.notes) + ": " + items.get(i).notes);
        } else {
            ((TimelineViewHolder) viewHolder).notesView.setVisibility(View.GONE);
        }

        // Based on Scheduled or daily fasting
        if (items.get(i).getFastingMethod().equals("scheduled")) {
            ((TimelineViewHolder) viewHolder).planTypeView.setText(context.getString(R.string.weekly) + " " + context.getString(R.string.plan));
            int eatingHours = items.get(i).getEatingHours();
            // Integer division truncates: leftover milliseconds are dropped, hours are whole
            // hours, and minutes are the remainder within the last hour.
            int seconds = (int) (totalTime / 1000);
            int hours = seconds / 3600;
            int minutes = (seconds % 3600) / 60;
            int days = hours / 24;
            // Subtracts eatingHours once for each full 24 hours. Example: 180,000,000 ms is
            // 180,000 s, which is 50 h 0 min and 2 days; with eatingHours 8, the row shows 50 − 16
            // = 34 hours.
            hours -= eatingHours * days;
            ((TimelineViewHolder) viewHolder).totalTimeView.setText(hours +" "+context.getString(R.string.hours)+" "+ String.valueOf(minutes) + " " + context.getString(R.string.mins));
            String fastingType = items.get(i).getFastingType();
            // For these three types, the target is the part after the colon times 24. For example,
            // "05:02" gives 2 × 24 = 48, so 34 hours shows 3400 / 48 = 70%.
            if(fastingType.equals("06:01") || fastingType.equals("05:02") || fastingType.equals("04:03")) {

                String[] times = fastingType.split(":");
                ((TimelineViewHolder) viewHolder).progressView.setMax(Integer.parseInt(times[1]) * 24);
                ((TimelineViewHolder) viewHolder).progressView.setProgress(hours);
                int progress = (hours * 100) / (Integer.parseInt(times[1]) * 24);
                // Integer division rounds down, and the cap keeps the label at 100% once hours
                // pass the target.
                if (progress > 100) {
                    progress = 100;
                }
                ((TimelineViewHolder) viewHolder).percentageView.setText(progress + "%");
            } else {
                // Other scheduled types use the part before the colon times 7. For example,
                // "16:08" gives 112, so 34 hours shows 3400 / 112 = 30%.
                String[] times = fastingType.split(":");
                ((TimelineViewHolder) viewHolder).progressView.setMax(Integer.parseInt(times[0]) * 7);
                ((TimelineViewHolder) viewHolder).progressView.setProgress(hours);
                int progress = (hours * 100) / (Integer.parseInt(times[0]) * 7);
                if (progress > 100) {
                    progress = 100;
                }
                ((TimelineViewHolder) viewHolder).percentageView.setText(progress + "%");
            }
        } else {
            String fastingDayMethod = items.get(i).fastingMethod;
            String firstLetter = fastingDayMethod.substring(0, 1);
            String remainingLetters = fastingDayMethod.substring(1);
            firstLetter = firstLetter.toUpperCase();
            ((TimelineViewHolder) viewHolder).planTypeView.setText(context.getResources().getString(R.string.daily) + " " + context.getString(R.string.plan));
            // Non-scheduled rows use the full hours, with no eating-hours subtraction. For
            // example, 59,400,000 ms is 59,400 s, which is 16 h 30 min.
            int seconds = (int) (totalTime / 1000);
            int hours = seconds / 3600;
            ((TimelineViewHolder) viewHolder).progressView.setProgress(hours);
            int minutes = (seconds % 3600) / 60;
            // Hours are shown from one hour on. Shorter fasts show minutes alone.
            if(seconds >= 3600) {
                ((TimelineViewHolder) viewHolder).totalTimeView.setText(hours +" "+context.getString(R.string.hours)+" "+ minutes + " " + context.getString(R.string.mins));
            } else {
                ((TimelineViewHolder) viewHolder).totalTimeView.setText(minutes + " " + context.getString(R.string.mins));
            }
            String fastingType = items.get(i).getFastingType();
            // For any type except the localized custom one, the target hours are the part before
            // the colon. For example, "16:08" sets the max to 16, and 16 hours gives 1600 / 16 =
            // 100%.
            if (!fastingType.equals(context.getString(R.string.custom_fasting))) {
                String[] times = fastingType.split(":");
                ((TimelineViewHolder) viewHolder).progressView.setMax(Integer.parseInt(times[0]));
                int progress = (hours * 100) / Integer.parseInt(times[0]);
                // Caps fasts longer than the target: 20 hours on "16:08" would otherwise give
                // 125%.
                if (progress > 100) {
                    progress = 100;
                }
                ((TimelineViewHolder) viewHolder).percentageView.setText(progress + "%");
            }
        }
        ((TimelineViewHolder) viewHolder).deleteButton.setOnClickListener(new DeleteClickListener(this, i));
        ((TimelineViewHolder) viewHolder).editButton.setOnClickListener(new EditClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        // The count is the current size of the shared list.
        return items.size();
    }


    /**
     * Finds the row's views once, when the holder is created, so that each bind only sets values.
     * As an inner class, each holder also references its adapter.
     */
    public class TimelineViewHolder extends RecyclerView.ViewHolder {
        public TextView fastingTypeView;
        public TextView totalTimeView;
        public TextView startTimeView;
        public TextView endTimeView;
        /**
         * The arc's max and progress are set per row, both in hours.
         */
        public ArcProgress progressView;
        public TextView planTypeView;
        public TextView notesView;
        public TextView percentageView;
        public RelativeLayout deleteButton;
        public ImageView editButton;
        public TimelineViewHolder(View itemView) {
            super(itemView);
            fastingTypeView = itemView.findViewById(R.id.fasting_type_of_model);
            totalTimeView = itemView.findViewById(R.id.total_time);
            startTimeView = itemView.findViewById(R.id.start_time);
            endTimeView = itemView.findViewById(R.id.end_time);
            ImageView smiley = itemView.findViewById(R.id.smiley);
            ImageView deleteIcon = itemView.findViewById(R.id.delete);
            progressView = itemView.findViewById(R.id.arc_progress_timeline);
            planTypeView = itemView.findViewById(R.id.plan_type);
            notesView = itemView.findViewById(R.id.notes);
            percentageView = itemView.findViewById(R.id.percentage);
            deleteButton = itemView.findViewById(R.id.delete_fast);
            editButton = itemView.findViewById(R.id.edit_fasting_icon);
        }
    }
}
