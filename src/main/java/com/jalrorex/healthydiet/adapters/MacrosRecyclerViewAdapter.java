/*
 * Shows one card per macros plan from a map keyed by row position, filling each card's title,
 * description, three macro progress bars and percent-with-grams labels from its MacrosData.
 * RecyclerView calls onCreateViewHolder to inflate a card and cache its views in SimpleViewHolder,
 * then onBindViewHolder to fill that card for a position. Tapping a card's apply button passes the
 * position and its data to the listener registered with setMacrosClickListener, which must be set
 * before any tap.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.MacrosData;

import java.util.LinkedHashMap;

public class MacrosRecyclerViewAdapter extends RecyclerView
        .Adapter<MacrosRecyclerViewAdapter.SimpleViewHolder> {

    /**
     * Row data keyed by position. Binding looks up keys 0 through size minus one, so the keys must
     * run from 0 without gaps, or a lookup returns null and binding fails when it reads from it.
     */
    private LinkedHashMap<Integer, MacrosData> mMap;
    /**
     * Receives apply-button taps; it stays null until setMacrosClickListener is called.
     */
    private MacrosClickListener mMacrosClickListener;

    public MacrosRecyclerViewAdapter(LinkedHashMap<Integer, MacrosData> map) {
        this.mMap = map;
    }

    public void setMacrosClickListener(MacrosClickListener listener) {
        this.mMacrosClickListener = listener;

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.macros_recycler_adapter_item, parent, false);

        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {

        // The position is used as a map key, not as an index, so row order comes from the keys
        // rather than from insertion order.
        final MacrosData data = mMap.get(position);


        holder.mTitleTextView.setText(data.getTitle());
        holder.mProteinPctProgressbar.setProgress(data
                .getProteinPercentage());
        holder.mCarbPctProgressbar.setProgress(data
                .getCarbPercentage());
        holder.mFatPctProgressbar.setProgress(data
                .getFatPercentage());

        // The label is the percent followed by the grams in parentheses: a percentage of 30 with
        // 150 needed gives "30%(150 g)". The carb and fat labels below use the same format.
        holder.mTotalProtein.setText(String.valueOf(data
                .getProteinPercentage()) + "%" + "(" +
                "" + data
                .getTotalProteinNeeded() + " g)");


        holder
                .mTotalCarb.setText(String
                .valueOf
                        (data
                                .getCarbPercentage()) +
                "%"
                + "(" + "" +
                data.getTotalCarbNeeded() + " g)");

        holder
                .mTotalFat.setText(String
                .valueOf
                        (data
                                .getFatPercentage()) +
                "%"
                + "(" +
                "" +
                data.getTotalFatNeeded() + " g)");


        holder.mDesc.setText(data.getDesc());
        // Both branches set visibility because holders are reused. A card bound earlier as a
        // fasting card would otherwise keep its percentage layout hidden.
        if (data.isFastingCard()) {
            holder.mMacrosPctLayout.setVisibility(View.GONE);
        } else
            holder.mMacrosPctLayout.setVisibility(View.VISIBLE);


        // A new listener is attached on every bind, replacing the one from the holder's previous
        // row. It captures this bind's position and data, and reads the listener field at tap
        // time, so the listener must be registered by then.
        holder.mApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mMacrosClickListener.itemClicked(position, data);
            }
        });

        if (position == 0)
            holder.mLockIcon.setVisibility(View.GONE);
        else
            holder.mLockIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mMap.size();
    }

    /**
     * Finds each child view once per inflated card, so binding does not search the layout again.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleTextView;
        public ImageView mLockIcon;
        public TextView mTotalProtein;
        public ProgressBar mProteinPctProgressbar;
        public TextView mTotalCarb;
        public ProgressBar mCarbPctProgressbar;
        public TextView mTotalFat;
        public ProgressBar mFatPctProgressbar;
        public TextView mDesc;
        public RelativeLayout mMacrosPctLayout;
        public Button mApply;


        public SimpleViewHolder(View itemView) {
            super(itemView);
            mTitleTextView = (TextView) itemView.findViewById(
                    R.id.card_title);
            mLockIcon = (ImageView) itemView.findViewById(
                    R.id.expand_icon);
            mTotalProtein = (TextView) itemView.findViewById(
                    R.id.total_protien);
            mProteinPctProgressbar = (ProgressBar) itemView.findViewById(
                    R.id.progress_bar_protien);
            mTotalCarb = (TextView) itemView.findViewById(
                    R.id.total_carbs);
            mCarbPctProgressbar = (ProgressBar) itemView.findViewById(
                    R.id.progress_bar_carb);
            mTotalFat = (TextView) itemView.findViewById(
                    R.id.total_fat);
            mFatPctProgressbar = (ProgressBar) itemView.findViewById(
                    R.id.progress_bar_fat);
            mDesc = (TextView) itemView.findViewById(
                    R.id.desc);
            mMacrosPctLayout = (RelativeLayout) itemView.findViewById(
                    R.id.macros_pct_layout);
            mApply = (Button) itemView.findViewById(
                    R.id.apply);
        }
    }

    /**
     * Implemented by whatever reacts when a plan's apply button is tapped; it receives the row
     * position and that row's data.
     */
    public interface MacrosClickListener {
        public void itemClicked(int position, MacrosData mData);
    }
}
