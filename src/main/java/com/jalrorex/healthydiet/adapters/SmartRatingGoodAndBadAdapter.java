/*
 * Lists CautionItem entries in a RecyclerView, showing each entry's item text in upper case. An
 * entry flagged as a caution is shown in red, and every other entry in the black colour resource.
 * The context passed in is kept only to look up that colour during binding.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import app.nutrition.CautionItem;

import java.util.List;

public class SmartRatingGoodAndBadAdapter
        extends RecyclerView.Adapter<SmartRatingGoodAndBadAdapter.SimpleViewHolder> {

    public List<CautionItem> stringList;
    public Context mContext;
    public SmartRatingGoodAndBadAdapter(Context context,List<CautionItem> stringList) {
        this.stringList = stringList;
        this.mContext = context;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diet_grid_smart_rating, parent, false);
        SimpleViewHolder simpleViewHolder = new SimpleViewHolder(view);
        return simpleViewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        holder.mItem.setText(stringList.get(position).item.toUpperCase());

       CautionItem smartRating =  stringList.get(position);
       // Both branches set a colour because rows are recycled: without the else, a reused row that
       // once showed a caution would keep its red text when it binds a normal entry.
       if (smartRating != null && smartRating.isCautions) {
           holder.mItem.setTextColor(Color.RED);
       } else {
           holder.mItem.setTextColor(mContext.getColor(R.color.black));
       }
    }


    @Override
    public int getItemCount() {
        return stringList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.item);

        }
    }
}
