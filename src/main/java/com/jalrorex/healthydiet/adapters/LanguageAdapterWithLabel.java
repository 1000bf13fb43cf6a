/*
 * Renders language names, each beside a radio button, with at most one row, chosen by index,
 * checked. A tap on the name text stores that row as selected, notifies the LanguageClickListener
 * and redraws the list so the previous choice unchecks. setSelectedIndex sets the choice without
 * notifying.
 */
package com.jalrorex.healthydiet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class LanguageAdapterWithLabel extends RecyclerView.Adapter<LanguageAdapterWithLabel.SimpleViewHolder> {
    /**
     * Defaults to 0, so the first row starts checked.
     */
    private int setSelectedIndex = 0;

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public RadioButton mLngRadio;

        public SimpleViewHolder(View view) {
            super(view);
            mItem = (TextView) view.findViewById(R.id.item);
            mLngRadio = (RadioButton) view.findViewById(R.id.lng_radio);
        }
    }

    /**
     * Display names; the selected index refers to positions in this list.
     */
    public List<String> stringList;
    public LanguageClickListener mLanguageClickListener;

    public interface LanguageClickListener {
        void languageItemClicked(int position);
    }

    public LanguageAdapterWithLabel(List<String> arrayList) {
        this.stringList = arrayList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_adapter_label, parent, false);
        return new SimpleViewHolder(itemView);
    }

    public void setLanguageClickListener(LanguageClickListener languageClickListener) {
        mLanguageClickListener = languageClickListener;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        holder.mItem.setText(stringList.get(position));
        // Setting both states keeps a recycled row from carrying over another row's check.
        if (position == setSelectedIndex) {
            holder.mLngRadio.setChecked(true);
        } else {
            holder.mLngRadio.setChecked(false);
        }
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectedIndex = position;
                // Called without a null check, so setLanguageClickListener must come first.
                mLanguageClickListener.languageItemClicked(position);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public void setSelectedIndex(int index) {
        this.setSelectedIndex = index;
        notifyDataSetChanged();
    }
}
