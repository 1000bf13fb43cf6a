/*
 * Shows a list of strings as rows of formatted text, parsing each string as HTML; it handles no
 * taps. The list field is public and used directly, so the caller must notify the adapter after
 * changing it.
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

public class SimpleAdapterWhatToDo extends RecyclerView.Adapter<SimpleAdapterWhatToDo.SimpleViewHolder> {
    public List<String> stringList;

    public SimpleAdapterWhatToDo(List<String> stringList) {
        this.stringList = stringList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_recyclerview_what_to_do,parent,false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        // Html.fromHtml turns tags into styled text, so "<b>Drink</b> water" shows "Drink" in
        // bold.
        holder.mItem.setText(Html.fromHtml(stringList.get(position)));

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView)itemView.findViewById(R.id.item);
        }
    }

}
