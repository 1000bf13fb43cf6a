/*
 * Shows a list of strings in a RecyclerView, one TextView per row, with each string parsed as
 * HTML. Rows are inflated from simple_recyclerview_what_to_do, and each holder finds its text view
 * once on creation, so binding only sets text.
 */
package com.jalrorex.healthydiet.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class HtmlTextAdapter extends RecyclerView.Adapter {

    /**
     * Read on every count and bind, so a caller that changes this list must notify the adapter.
     */
    public List<String> items;

    public HtmlTextAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HtmlTextViewHolder textViewHolder = (HtmlTextViewHolder)holder;
        // Html.fromHtml turns tags such as <b> into styled text instead of showing them literally.
        textViewHolder.itemText.setText(Html.fromHtml(items.get(position)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.simple_recyclerview_what_to_do, parent, false);
        return new HtmlTextViewHolder(view);
    }

    public class HtmlTextViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;

        public HtmlTextViewHolder(View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.item);
        }
    }
}
