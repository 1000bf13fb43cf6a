/*
 * Shows a list of strings as RecyclerView rows, each inflated from benefit_item with its text
 * parsed as HTML into a single TextView. The list is stored by reference, so the row count and
 * text follow whatever the caller's list holds each time RecyclerView asks for them.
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

public class BenefitAdapter extends RecyclerView.Adapter<BenefitAdapter.SimpleViewHolder> {
    public List<String> stringList;

    public BenefitAdapter(List<String> stringList) {
        this.stringList = stringList;
    }


    class SimpleViewHolder extends RecyclerView.ViewHolder {

        public TextView mItem;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.item);
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.benefit_item, parent, false);
        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, int position) {
        // Html.fromHtml turns markup such as bold tags into styled text rather than literal
        // characters, and the position indexes stringList directly.
        holder.mItem.setText(Html.fromHtml(stringList.get(position)));
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }


}
