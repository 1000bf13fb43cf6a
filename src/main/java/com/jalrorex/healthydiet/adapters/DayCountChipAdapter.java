/*
 * Binds a list of day-count labels to chip rows in a RecyclerView. The row at selectedPosition
 * gets the filled chip background and a green tint, and every other row gets its original
 * background and a gray tint. Each bind attaches a NumberChipClickListener built from this adapter
 * and the row position, so clicks go through that class rather than being handled here. The
 * DayClickListener passed to the constructor is stored for callers but is not invoked in this
 * code.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.util.List;

public class DayCountChipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<String> days;
   // chip drawn as selected
   public int selectedPosition=1;
    public DayClickListener listener;
    public Context context;

    public interface DayClickListener {
        void onItemClick(int position, int days);
    }

    public DayCountChipAdapter(Context context,List<String> days, DayClickListener listener) {
        this.days = days;
        this.listener = listener;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayViewHolder viewHolder = (DayViewHolder) holder;
        viewHolder.label.setText(days.get(position));
        // Both branches set the background and the tint because holders are recycled. Without
        // that, a row last drawn as selected would keep the filled chip when it is rebound to
        // another position.
        if(position==selectedPosition){
            viewHolder.label.setBackgroundResource(R.drawable.filled_chip);
            viewHolder.label.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.greenA700)));
        }else{
            viewHolder.label.setBackground(viewHolder.defaultBackground);
            viewHolder.label.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.bg_gray_new)));
        }

        viewHolder.itemView.setOnClickListener(new NumberChipClickListener(this,position));
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public Drawable defaultBackground;


        public DayViewHolder(View view) {
            super(view);

            label = view.findViewById(R.id.item);
            // Captured once, before any bind replaces it, so the unselected branch can put back
            // the layout's own background.
            defaultBackground = label.getBackground();

        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View v1 = RowAndMealHelper.inflate(parent,
                R.layout.days_item, parent, false);

        // creates a ViewHolder
        RecyclerView.ViewHolder holder = new DayViewHolder(v1);
        return holder;
    }
}
