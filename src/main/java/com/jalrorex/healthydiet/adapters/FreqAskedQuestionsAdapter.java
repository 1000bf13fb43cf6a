/*
 * Shows frequently asked questions as rows, in the order of stringList. Each question is rendered
 * from HTML. Its answer is looked up in map using the question text as the key, and is rendered
 * from HTML with clickable links.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.Activity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.LinkedHashMap;
import java.util.List;

public class FreqAskedQuestionsAdapter extends RecyclerView.Adapter<FreqAskedQuestionsAdapter.SimpleViewHolder> {

    public List<String> stringList;
    private final LinkedHashMap<String, String> map;

    /**
     * The Activity argument is not stored; views are inflated with the parent's context.
     */
    public FreqAskedQuestionsAdapter(Activity context, List<String> items, LinkedHashMap<String, String> map) {
        stringList = items;
        this.map = map;
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.freq_ques_adapter_item, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
        holder.mItem.setText(Html.fromHtml(stringList.get(position)));
        holder.mDesc.setClickable(true);
        // Without LinkMovementMethod, link spans in the answer would be drawn but would not
        // respond to taps.
        holder.mDesc.setMovementMethod(LinkMovementMethod.getInstance());
        // The answer key is the exact question string, so two identical questions show the same
        // answer.
        holder.mDesc.setText(Html.fromHtml(map.get(stringList.get(position))));
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;
        public TextView mDesc;

        public SimpleViewHolder(View view) {
            super(view);
            mItem = (TextView) view.findViewById(R.id.item);
            mDesc = (TextView) view.findViewById(R.id.desc);
        }

    }

}
