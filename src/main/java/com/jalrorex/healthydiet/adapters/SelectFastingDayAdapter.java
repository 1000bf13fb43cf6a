/*
 * Lists day labels as check rows from which the user picks up to maxCount fasting days. Taps on
 * the row, the label, the check box or the goal text all go to updateAdapter, which adds or
 * removes the day in the selection list and redraws. Each row's goal shows the stored custom
 * calorie goal for chosen days and the app's daily calorie value for the others. The selection
 * list is the one passed to the constructor and is changed in place, so getSelectedWeeDayList
 * returns that same list.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

public class SelectFastingDayAdapter extends RecyclerView.Adapter<SelectFastingDayAdapter.SimpleViewHolder> {

    public List<String> stringList;
    /**
     * Holds day labels, not positions; the constructor replaces it with its argument, which must
     * be a mutable list because updateAdapter adds to it and removes from it.
     */
    public List<String> mSelectedWeeDayList = new ArrayList<>();
    private List<String> positionList = new ArrayList<>();
    private final Context mContext;
    int maxCount = 2;
    int customCalGoal = 0;

    public SelectFastingDayAdapter(Context mContext, List<String> stringList, int maxCount, List<String> weeDayComaSep) {
        this.stringList = stringList;
        this.mContext = mContext;
        this.maxCount = maxCount;
        // Prefs here is the easyprefs library; when no "custom_cal_goal" value is stored, the goal
        // falls back to 700.
        this.customCalGoal = Prefs.getInt("custom_cal_goal", 700);
        this.mSelectedWeeDayList = weeDayComaSep;

    }
    public List<String> getSelectedWeeDayList() {
        return mSelectedWeeDayList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_fasting_day_adapter_item, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        holder.mItem.setText(stringList.get(position));
        // Matching is by label text, so two rows with the same label are checked or unchecked
        // together.
        if(mSelectedWeeDayList.contains(stringList.get(position))) {
            holder.radioButton.setChecked(true);
            holder.goal.setText(String.valueOf(customCalGoal));
        }
        else {
            holder.radioButton.setChecked(false);
            holder.goal.setText(String.valueOf(com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(mContext)));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAdapter(position);
            }
        });

        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAdapter(position);
            }
        });
        // The check box toggles itself on a tap before this runs; the rebind from updateAdapter
        // then resets it from the list, which unchecks it again when the limit refused the day.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAdapter(position);
            }
        });

        holder.goal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAdapter(position);
            }
        });
    }

    private void updateAdapter(int position) {
        if(!mSelectedWeeDayList.contains(stringList.get(position))) {
            // With maxCount 2 and two days already chosen, a third tap shows "You can select only
            // 2 days" and leaves the list unchanged; tapping a chosen day still removes it.
            if(mSelectedWeeDayList.size() < maxCount) {
                mSelectedWeeDayList.add(stringList.get(position));
            }
            else {
                Toast.makeText(mContext, "You can select only "+maxCount + " days", Toast.LENGTH_LONG).show();
            }
        }
        else {
            mSelectedWeeDayList.remove(stringList.get(position));
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public CheckBox radioButton;
        public TextView goal;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.item);
            radioButton = (CheckBox) itemView.findViewById(R.id.radio_btn);
            goal = (TextView) itemView.findViewById(R.id.goal);
        }
    }
}
