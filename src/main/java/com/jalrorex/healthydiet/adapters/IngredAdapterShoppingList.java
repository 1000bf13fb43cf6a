/*
 * Shows ingredients for a shopping list, one row each with text and a round image, using the
 * recycler_view_item_shopping_list layout. Row text comes from the optional alternative list when
 * it has an entry at that position. Otherwise it comes from the ingredient text plus its weight in
 * grams and ounces. Glide loads each image, and rows without one cancel the recycled view's
 * earlier request.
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

public class IngredAdapterShoppingList extends RecyclerView.Adapter<IngredAdapterShoppingList.RecyclerViewHolder> {

    private Context mContext;
    private List<Ingrediant> itemList;
    private boolean isHindiEnabled = false;
    private List<String> ingrList;

    public IngredAdapterShoppingList(Context mContext, List<Ingrediant> itemList,List<String> hindi_ingr) {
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
                .inflate(R.layout.recycler_view_item_shopping_list, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // parseFloat on the weight string throws on null or non-numeric input, which aborts
        // binding this row.
        float grams = Float.parseFloat(itemList.get(position).weight);
        // Divides by 28.35 grams per ounce, so 100 g becomes about 3.53 oz.
        float oz = (float) (grams / 28.35);
        // With an alternative list of 2 entries, positions 0 and 1 use it, and position 2 onward
        // uses the built line.
        if (ingrList != null && position != ingrList.size() && position < ingrList.size()) {
            holder.itemText.setText(ingrList.get(position));
        } else {
            // Both numbers use two decimals in the device locale, for example "(100.00g) or ( 3.53
            // Oz)".
            holder.itemText.setText(itemList.get(position).text + " (" + String.format(Locale.getDefault(), "%.2f", grams) + "g) or ( " + String.format(Locale.getDefault(), "%.2f", oz) + " Oz)");
        }
        if(itemList.get(position).image != null) {
            Glide.with(mContext).load(itemList.get(position).image).into(holder.mFoodImage);
        } else {
            // Cancels any request Glide still has for this recycled view, so the previous row's
            // load cannot finish into it.
            Glide.with(mContext).clear(holder.mFoodImage);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
