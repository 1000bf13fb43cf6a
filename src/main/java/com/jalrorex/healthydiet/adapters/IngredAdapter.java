/*
 * Lists a recipe's ingredients, each with a round food image. Each row uses the matching entry of
 * the optional alternative text list if one exists at that position. Otherwise it builds a line
 * from the ingredient's text and its weight in grams and ounces. Images load through Glide, and
 * rows without an image cancel any request left on the recycled view.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.Ingrediant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class IngredAdapter extends RecyclerView.Adapter<IngredAdapter.RecyclerViewHolder> {

    private Context mContext;
    private List<Ingrediant> itemList;
    private List<String> ingrList;
    private boolean isHindiEnabled = false;

    public IngredAdapter(Context mContext, List<Ingrediant> itemList, List<String> hindi_ingr) {
        this.mContext = mContext;
        this.itemList = itemList;
        this.ingrList = hindi_ingr;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView itemText;
        public CircleImageView mFoodImage;

        public RecyclerViewHolder(View view) {
            super(view);
            itemText = (TextView) view.findViewById(R.id.item);
            mFoodImage = (CircleImageView)view.findViewById(R.id.food_image);
        }

    }

    public void isHindiEnabled(boolean isEnabled){
        this.isHindiEnabled = isEnabled;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The weight is stored as a string, so a null or non-numeric value makes parseFloat throw
        // and stops the bind.
        float grams = Float.parseFloat(itemList.get(position).weight);
        // Uses 28.35 grams per ounce, so 250 g shows as 8.82 oz after the "%.2f" formatting below.
        float oz = (float) (grams / 28.35);
        // The alternative text is used only for positions inside its list. With 3 entries, rows 0
        // to 2 use it and row 3 onward falls back to the built line.
        if (ingrList != null && position != ingrList.size() && position < ingrList.size()) {
            holder.itemText.setText(ingrList.get(position));
        } else {
            // Locale.getDefault decides the decimal separator, so in some locales 250 prints as
            // "250,00g".
            holder.itemText.setText(itemList.get(position).text + " (" + String.format(Locale.getDefault(), "%.2f", grams) + "g) or ( " + String.format(Locale.getDefault(), "%.2f", oz) + " Oz)");
        }
        if(itemList.get(position).image != null) {
            Glide.with(mContext).load(itemList.get(position).image).into(holder.mFoodImage);
        } else {
            // Clearing cancels any pending load for this recycled holder, so it cannot later drop
            // the previous row's image into this row. setImageDrawable(null) then blanks whatever
            // was shown.
            Glide.with(mContext).clear(holder.mFoodImage);
            holder.mFoodImage.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
