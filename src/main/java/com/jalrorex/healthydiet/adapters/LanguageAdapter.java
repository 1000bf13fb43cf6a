/*
 * Renders a vertical list of language names in which at most one row, chosen by index, is drawn as
 * selected with a filled background and white text. The other rows get an outlined background and
 * black text. Tapping a row stores its position as the selection, tells the LanguageClickListener
 * and redraws all rows. setSelectedIndex lets the caller restore a saved choice without a
 * callback.
 */
package com.jalrorex.healthydiet.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.SimpleViewHolder> {
    /**
     * Index of the highlighted row; it starts at 0, so the first language shows as selected until
     * changed.
     */
    private int setSelectedIndex = 0;

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;

        public SimpleViewHolder(View view) {
            super(view);
            mItem = (TextView) view.findViewById(R.id.item);
        }
    }

    public List<String> stringList;
    public LanguageClickListener mLanguageClickListener;

    public interface LanguageClickListener {
        void languageItemClicked(int position);
    }

    public LanguageAdapter(List<String> arrayList) {
        this.stringList = arrayList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_adapter, parent, false);
        return new SimpleViewHolder(itemView);
    }

    public void setLanguageClickListener(LanguageClickListener languageClickListener) {
        mLanguageClickListener = languageClickListener;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        holder.mItem.setText(stringList.get(position));
        // Both branches reset the style, since a recycled row may have been the selected one.
        if (position == setSelectedIndex) {
            holder.mItem.setBackgroundResource(R.drawable.item_label_bg);
            holder.mItem.setTextColor(Color.WHITE);
        } else {
            holder.mItem.setBackgroundResource(R.drawable.item_label_hollow_blck_stroke);
            holder.mItem.setTextColor(Color.BLACK);
        }
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectedIndex = position;
                // The listener must be set before any tap, as it is called without a null check.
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
