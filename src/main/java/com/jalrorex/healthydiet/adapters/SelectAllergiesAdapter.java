/*
 * Shows allergy rows, each with a label and a picture, and lets the user toggle any number of them
 * on and off. A click on the row or on its label flips that position in selectedList, reports the
 * position to the registered CountryClickListener, and redraws every row. onBindViewHolder then
 * rebuilds each row's radio button from selectedList. The listener must be set before the first
 * click, because both click handlers call it directly.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.ArrayList;
import java.util.List;

public class SelectAllergiesAdapter extends RecyclerView.Adapter<SelectAllergiesAdapter.SimpleViewHolder> {

    /**
     * Receives the adapter position of each toggled row, after selectedList has already been
     * updated.
     */
    public interface CountryClickListener {
        void countryClicked(int position);
    }
    private int mSelectedIndex = -1;
    public CountryClickListener mCountryClickListener;
    public List<String> stringList;
    /**
     * Drawable resource ids matched to stringList by index, so this array needs at least as many
     * entries as stringList has rows.
     */
    private final Integer[] drawerrList;
    /**
     * Positions currently checked, in click order; a position appears at most once because a click
     * on a present position removes it.
     */
    private List<Integer> selectedList = new ArrayList<>();

    public SelectAllergiesAdapter(List<String> stringList, Integer[] mDetailList) {
        this.stringList = stringList;
        this.drawerrList = mDetailList;
    }

    public void setCountryClickListener(CountryClickListener mCountryClickListener) {
        this.mCountryClickListener = mCountryClickListener;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_allergies_adapter, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        holder.mItem.setText(stringList.get(position));
        holder.mAllergiesImage.setBackgroundResource(drawerrList[position]);


        // On every bind the radio button is either shown and checked, or hidden and unchecked, so
        // a recycled holder never keeps the state of the row it showed before.
        if(selectedList.contains(position)) {
            holder.radioButton.setVisibility(View.VISIBLE);
            holder.radioButton.setChecked(true);
        }
        else {
            holder.radioButton.setVisibility(View.GONE);
            holder.radioButton.setChecked(false);

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedIndex = position;
                if(!selectedList.contains(position)) {
                    selectedList.add(position);
                } else {
                    // The Integer cast makes remove drop the matching value rather than the
                    // element at that index; with selectedList [1, 4], clicking position 1 leaves
                    // [4], while remove(1) by index would leave [1].
                    selectedList.remove(((Integer) position));
                }


                mCountryClickListener.countryClicked(position);

                notifyDataSetChanged();
            }
        });

        // The label repeats the row's toggle, so a tap on the text toggles the row the same way as
        // a tap elsewhere in it.
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedIndex = position;
                if(!selectedList.contains(position)) {
                    selectedList.add(position);
                } else {
                    selectedList.remove(((Integer) position));
                }
                mCountryClickListener.countryClicked(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public RadioButton radioButton;
        public ImageView mAllergiesImage;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.item);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio_btn);
            mAllergiesImage = (ImageView) itemView.findViewById(R.id.image_allergies);
        }
    }
}
