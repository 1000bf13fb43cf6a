/*
 * Shows preparation steps as a numbered list, one row per string, with its 1-based step number
 * beside it. A null list is treated as empty.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import java.util.List;

public class InstuctionAdapter extends RecyclerView.Adapter<InstuctionAdapter.SimpleViewHolder> {


    /**
     * This list is public and read on every bind and count, so replacing it needs a notify call on
     * the adapter to redraw the rows.
     */
    public List<String> stringList;
    final private Context mContext;
    private boolean isRecipeMeal = false;

    public InstuctionAdapter(Context mContext, List<String> stringList){
        this.stringList = stringList;
        this.mContext = mContext;
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem,mStep;

        public SimpleViewHolder(View iteView) {
            super(iteView);
            mItem = (TextView) iteView.findViewById(R.id.item);
            mStep = (TextView) iteView.findViewById(R.id.step);
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ins_simple_recyclerview, parent, false);

        return new SimpleViewHolder(itemView);
    }

    public void setIsRecipeMeal(){
        this.isRecipeMeal = true;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        holder.mItem.setText(stringList.get(position));
        // Step numbers start at 1, so position 0 shows "1".
        holder.mStep.setText(String.valueOf(position+1));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read from it.
        return stringList == null ? 0 : stringList.size();
    }


}
