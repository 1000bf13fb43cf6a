/*
 * RecyclerView adapter that draws one progress bar per day. It fetches that day's FastingDbModel
 * list from the map by the day string and sums their totalTime in hours. The sum is shown on a
 * scale of at least 24 hours, labelled with whole hours, under the day's first two letters.
 */
package com.jalrorex.healthydiet.fasting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;
import com.skydoves.progressview.ProgressView;

import java.util.List;
import java.util.Map;

public class RecentFastAdapter extends RecyclerView.Adapter<RecentFastAdapter.RecentFastViewHolder> {

    public List<String> days;
    /**
     * Keyed by the same strings as days; a day with no entry shows an empty bar.
     */
    public Map<String, List<FastingDbModel>> fastingsByDay;
    public Context context;

    public RecentFastAdapter(Context context, List<String> days, Map<String, List<FastingDbModel>> fastingsByDay) {
        this.days = days;
        this.fastingsByDay = fastingsByDay;
        this.context = context;
    }

    @Override
    public RecentFastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = RowAndMealHelper.inflate(parent, R.layout.recent_fast_adapter, parent, false);
        return new RecentFastAdapter.RecentFastViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecentFastViewHolder holder, int position) {

        String day = days.get(position);
        List<FastingDbModel> models = fastingsByDay.get(day);

        // Resets the scale first because holders are recycled and the no-data branch never sets
        // max, so a bar stretched to 30 for another day falls back to 24.
        holder.progressView.setMax(24);

        // Example: fasts of 5,400,000 ms and 9,000,000 ms give 1.5 + 2.5 = 4 hours.
        float totalHours = 0;
        // Entries whose totalTime is null add nothing to the sum.
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                // Partial hours count: the division is done on floats
                if (models.get(i).getTotalTime() != null)
                    totalHours +=
                            (models.get(i).getTotalTime() / 1000f / 3600f);
            }

            // The scale stretches past 24 only when needed: 18 hours on a max of 24 fills 75
            // percent, while 30 hours sets max to 30 and fills the bar.
            if (totalHours > 24) {
                holder.progressView.setMax(totalHours);
            } else {
                holder.progressView.setMax(24);
            }
            holder.progressView.setProgress(totalHours);
            // The int cast truncates, so 4.9 hours shows as 4 followed by the first character of
            // R.string.hours.
            holder.progressView.setLabelText(
                    (int) totalHours + " " + context.getString(R.string.hours).substring(0, 1)
            );

        } else {
            holder.progressView.setProgress(0);
            holder.progressView.setLabelText("0 " + context.getString(R.string.hours).substring(0, 1));
        }

        // Shows the first two characters of the day string, so "Monday" gives "Mo"; every day
        // string needs at least two characters.
        holder.dayNameView.setText(
                String.valueOf(
                        days.get(position).substring(0, 2)
                ));
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public class RecentFastViewHolder extends RecyclerView.ViewHolder {

        public TextView dayNameView;
        public ProgressView progressView;

        public RecentFastViewHolder(View v) {
            super(v);
            dayNameView = v.findViewById(R.id.day_name);
            progressView = v.findViewById(R.id.progress_vertical);
        }
    }
}
