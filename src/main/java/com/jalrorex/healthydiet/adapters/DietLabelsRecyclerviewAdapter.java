/*
 * Shows a list of text labels as lowercase white-on-color chips. Each chip's fill is picked at
 * random from a small palette on every bind.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;

import java.util.List;
import java.util.Random;

public class DietLabelsRecyclerviewAdapter extends RecyclerView.Adapter<DietLabelsRecyclerviewAdapter.RecyclerViewHolder>{
    private List<String> itemList;
    private Context mContext;
    private ClickListener mClickListener;
    /**
     * "#ff7e5f" appears twice, so that color is picked about half the time.
     */
    private String[] colorsArray = {"#5bbdff", "#ff7e5f", "#00C853","#ff7e5f"};

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public DietLabelsRecyclerviewAdapter(Context context, List<String> objects) {
        this.mContext = context;
        this.itemList = objects;
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diet_grid_item_detail, parent, false);
        return new RecyclerViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // A null entry skips setting the text and the styling.
        if (itemList.get(position) != null) {
            holder.itemText.setText(itemList.get(position).toLowerCase());
            holder.itemText.setTextColor(Color.WHITE);
            holder.itemText.setBackgroundResource(R.drawable.item_label_bg);

            // The cast requires item_label_bg to be a shape drawable. Because the color is picked
            // again on each bind, a chip can change color when it scrolls back into view.
            GradientDrawable shapeDrawable=(GradientDrawable) holder.itemText.getBackground();
            Random random = new Random();
            // nextInt(4) returns 0 to 3, which matches the four palette entries.
            int i = random.nextInt(4);
            shapeDrawable.setColor(Color.parseColor(colorsArray[i]));

        }

        // The row click handler has an empty body, so tapping a label does nothing here.
        holder.itemView.setOnClickListener(v -> {

        });

    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView itemText;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.item);
        }
    }
}
