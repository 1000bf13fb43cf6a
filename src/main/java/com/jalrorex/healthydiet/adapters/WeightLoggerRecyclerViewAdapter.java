/*
 * Lists logged weights as a timeline in a RecyclerView, in the reverse of the order supplied. Each
 * row compares its entry with the entry after it in the reversed list, showing the signed change,
 * the number of days between the two dates and a sentence describing the loss or gain, with the
 * unit read from Prefs. The final row has no following entry, so it shows the current-weight
 * sentence with its logged date instead, hides the dotted connector and clears the change text.
 * getDifferenceDays supplies the day count and returns 0 when either date is missing.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.WeightLogger;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WeightLoggerRecyclerViewAdapter extends RecyclerView.Adapter<WeightLoggerRecyclerViewAdapter.WeightViewHolder> {
    private Context mContext;
    private List<WeightLogger> mWeightLoggers;
    private final NumberFormat mNumberFormat;
    private ClickListener clicklistener = null;

    public WeightLoggerRecyclerViewAdapter(Context context, List<WeightLogger> weightLoggerList) {
        mContext = context;
        mWeightLoggers = weightLoggerList;
        // Reverses the caller's list in place, so the caller's own list changes order too.
        Collections.reverse(mWeightLoggers);
        mNumberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
    }


    @Override
    public WeightViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.weight_logger_recycler_view_item, viewgroup, false);
        return new WeightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WeightViewHolder recipeViewHolder, int i) {

        // The connector is hidden only on the last row, since no entry follows it; the else branch
        // resets recycled holders.
        if(i == mWeightLoggers.size() - 1){
            recipeViewHolder.mDottedView.setVisibility(View.GONE);
        }
        else {
            recipeViewHolder.mDottedView.setVisibility(View.VISIBLE);
        }
        WeightLogger weightLogger = mWeightLoggers.get(i);
        // Stays 0 when no entry follows; the last row then replaces the change text further down.
        float previousWeight = 0;
        if(mWeightLoggers.size() > i+1){
            previousWeight = mWeightLoggers.get(i+1).getWeight();
        }

        Date date = null;
        Date date2 = null;
        try {
            // Stored dates are parsed with the yyyy-MM-dd pattern; date2 is parsed only when a
            // following entry exists, so it stays null for the last row.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(weightLogger.getDate());
            if(mWeightLoggers.size() > i+1) {
                date2 = new SimpleDateFormat("yyyy-MM-dd").parse(mWeightLoggers.get(i + 1).getDate());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat day = new SimpleDateFormat("dd");
        SimpleDateFormat month = new SimpleDateFormat("MMM");
        SimpleDateFormat year = new SimpleDateFormat("yyyy");
        // Formats the parsed date as day, short month name and year, using the default locale for
        // the month name.
        String loggedDate = (day.format(date) + " " + month.format(date) + " " + year.format(date));
        float currentWeight = weightLogger.getWeight();
        // A positive value means the weight fell relative to the following entry: 72.5 followed by
        // 71.0 gives 1.50, shown as "-1.50". Otherwise the rise is shown with "+", so an unchanged
        // weight prints "+0.00".
        float weightDiffernce = (previousWeight - currentWeight );
        if(weightDiffernce > 0){
            recipeViewHolder.mWeightDate.setText("-" + String.format(Locale.getDefault(), "%.2f", weightDiffernce) + "\n " + Prefs.getMeasureUnit(mContext));
        }
        else {
            recipeViewHolder.mWeightDate.setText("+" + String.format(Locale.getDefault(), "%.2f", currentWeight - previousWeight) + "\n " + Prefs.getMeasureUnit(mContext));

        }
        // The sign depends on which date is later, so the text below uses Math.abs; the result is
        // 0 when date2 is null.
        long differenceDays = getDifferenceDays(date, date2);
        int goalPercentage = ((int) (((70 - currentWeight) * 100) / 70)) * 350 / 100;


        // The last row has no entry after it, so its change text is cleared and the info line
        // states the current weight and when it was logged.
        if (i == mWeightLoggers.size() -1){
            recipeViewHolder.mWeight.setText(String.format(Locale.getDefault(), "%.2f", weightLogger.getWeight()) + "\n" +Prefs.getMeasureUnit(mContext));
            recipeViewHolder.mWeightLossInfo.setText(mContext.getString(R.string.your_current_weight_is)+ " " + String.format(Locale.getDefault(), "%.2f", currentWeight)
                    + " " + Prefs.getMeasureUnit(mContext) + " " + mContext.getString(R.string.logged_on) + " " + loggedDate);
            recipeViewHolder.mWeightDate.setText("");
        }
        else {
            if (weightDiffernce > 0) {
                recipeViewHolder.mWeightLossInfo.setText(mContext.getString(R.string.you_have_lost)+ " " + String.format(Locale.getDefault(), "%.2f", weightDiffernce)
                        + " " + Prefs.getMeasureUnit(mContext) + " " + mContext.getString(R.string.in) + " " + Math.abs(differenceDays) + " " + mContext.getString(R.string.days));
            } else {
                recipeViewHolder.mWeightLossInfo.setText(mContext.getString(R.string.you_have_gain)+ " " + String.format(Locale.getDefault(), "%.2f", currentWeight - previousWeight) + " "
                        + Prefs.getMeasureUnit(mContext) + " " + mContext.getString(R.string.in)  + " " + Math.abs(differenceDays) + " "  + mContext.getString(R.string.days));
            }
            recipeViewHolder.mWeight.setText(String.format(Locale.getDefault(), "%.2f", weightLogger.getWeight()) + "\n" +Prefs.getMeasureUnit(mContext));
        }



    }

    @Override
    public int getItemCount() {
        return mWeightLoggers.size();
    }

    public void setClickListener(ClickListener cl) {
        clicklistener = cl;
    }

    public class WeightViewHolder extends RecyclerView.ViewHolder {

        public TextView mWeight, mWeightDate, mWeightLossInfo;
        public LinearLayout mDottedView;
        public View mView;

        public WeightViewHolder(View itemView) {
            super(itemView);
            mView = itemView.findViewById(R.id.view);
            mWeightDate = itemView.findViewById(R.id.weight_date);
            mWeight = itemView.findViewById(R.id.weight);
            mWeightLossInfo = itemView.findViewById(R.id.weight_lost_info);
            mDottedView = itemView.findViewById(R.id.dotted_view);

        }
    }

    /**
     * Subtracts d1 from d2 and converts the milliseconds to whole days, truncating toward zero, so
     * dates 36 hours apart give 1 and d2 earlier than d1 gives a negative count.
     */
    public static long getDifferenceDays(Date d1, Date d2) {
        if(d1 == null || d2 == null){
            return 0;
        }
        long diff = d2.getTime() - d1.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }
}
