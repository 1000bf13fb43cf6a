/*
 * A RecyclerView adapter for a row of string chips with one index highlighted: the selected chip
 * gets white text on an orange tint, the rest black text on gray. Taps go out through
 * AllNutrientClickListener with the tapped position. The adapter never changes the selection
 * itself, so the owner must call setSelectedDiet to move the highlight.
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

import java.util.List;

public class AllNutrientsAdapter extends RecyclerView.Adapter<AllNutrientsAdapter.SimpleViewHolder> {

    private Context mContext;
    public List<String> stringList;

    /**
     * Starts at 0, so the first chip is highlighted before any selection is made. A value outside
     * 0 to size-1 highlights no chip.
     */
    public int selectedDietIndex = 0;

    public AllNutrientClickListener mAllNutrientClickListener;

    public AllNutrientsAdapter(Context context, List<String> stringList){
        this.stringList = stringList;
        this.mContext=context;
    }

    public void setAllNutrientClickListener(AllNutrientClickListener allNutrientClickListener){
        this.mAllNutrientClickListener=allNutrientClickListener;
    }
    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View wholeView= LayoutInflater.from(parent.getContext()).inflate(R.layout.all_nutrients_adapter,parent,false);
        SimpleViewHolder wholeViewHolder=new SimpleViewHolder(wholeView);
        return wholeViewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        holder.mItem.setText(stringList.get(position));
        // Both branches set text color and tint, because a recycled holder may still carry the
        // other state.
        if(selectedDietIndex==position){
            holder.mItem.setTextColor(Color.WHITE);
            holder.mItem.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.cfast_orange));
        }
        else{
            holder.mItem.setTextColor(Color.BLACK);
            holder.mItem.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.gray_300));

        }
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time instead of captured at bind, so it stays
                // correct after items move. It can be RecyclerView.NO_POSITION (-1) while a row is
                // being removed. A listener must be set before any tap, since it is called without
                // a null check.
                mAllNutrientClickListener.itemClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    class SimpleViewHolder extends RecyclerView.ViewHolder {
        public TextView mItem;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mItem = itemView.findViewById(R.id.item);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old chip loses its highlight and the new one
     * gains it. For example, moving from 0 to 2 recolors both chips.
     */
    public void setSelectedDiet(int position){
        this.selectedDietIndex=position;
        notifyDataSetChanged();

    }

    public interface  AllNutrientClickListener{
        void itemClicked(int position);
    }
}
