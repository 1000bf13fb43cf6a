/*
 * Shows macro nutrient ratios as a list of circular progress bars, each with a title and a percent
 * label, read from a map keyed by row position. The map is used as given, so its keys must run
 * from 0 to size minus one for every row to find its entry.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import app.nutrition.MacroEntry;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.LinkedHashMap;

public class MacroRatioAdapter extends RecyclerView.Adapter<MacroRatioAdapter.SimpleViewHolder> {
    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitle;
        public CircularProgressBar mCircularProgressBar;
        public TextView mPct;

        public SimpleViewHolder(View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.title);
            mCircularProgressBar = (CircularProgressBar) view.findViewById(R.id.circularProgressBar_protein);
            mPct =  view.findViewById(R.id.circular_progress_protein_textview);
        }
    }

    /**
     * Keyed by row index; only the keys matter for lookup, not the map's insertion order.
     */
    private LinkedHashMap<Integer, MacroEntry> mMap;

    public MacroRatioAdapter(LinkedHashMap<Integer, MacroEntry> map) {
        mMap = map;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.macro_item, parent, false);
        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        // A missing key returns null here, and the next line then throws NullPointerException.
        final MacroEntry object = mMap.get(position);
        holder.mTitle.setText(object.getTitle());
        holder.mCircularProgressBar.setProgress(object.getProgress());
        // The text repeats the bar's progress value with a percent sign appended.
        holder.mPct.setText(String.valueOf(object.getProgress())+"%");
    }

    @Override
    public int getItemCount() {
        return mMap.size();
    }
}
