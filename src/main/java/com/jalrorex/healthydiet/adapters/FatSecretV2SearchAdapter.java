/*
 * Renders food search results, turning each FoodItem into a row with a name, an optional brand
 * line, and a calories-and-portion line taken from the item's first serving. Null entries in the
 * list become blank rows with no click handling. Taps go to the ClickListener set through
 * setClickListener, when one is set, together with the row view and the position captured at bind
 * time.
 */
package com.jalrorex.healthydiet.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.fatsecret_v2.FoodItem;
import com.jalrorex.healthydiet.model.fatsecret_v2.ServingItem;
import com.jalrorex.healthydiet.prefs.Prefs;

import java.util.List;

public class FatSecretV2SearchAdapter extends RecyclerView.Adapter<FatSecretV2SearchAdapter.RecyclerViewHolder> {
    private Context mContext;
    private ClickListener mClickListener;
    private List<FoodItem> itemList;
    boolean isBrandEanbled;


    public FatSecretV2SearchAdapter(Context context, List<FoodItem> foodItemList) {
        mContext = context;
        itemList = foodItemList;
        isBrandEanbled = Prefs.getIsBrandEnabled(context);
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.searched_food_item, viewGroup, false);

        return new RecyclerViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder recyclerViewHolder, final int position) {

        // A null entry clears the row and gets no click listener.
        if (itemList.get(position) != null) {
            FoodItem foodItem = itemList.get(position);

            String foodName = itemList.get(position).getFoodName();
            // Names longer than three characters get their first letter upper-cased, so "apple
            // pie" becomes "Apple pie". Shorter names are shown as they are, and a null name
            // appears as the text "null" through String.valueOf.
            if (foodName != null && foodName.length() > 3) {
                recyclerViewHolder.itemText.setText(foodName.substring(0, 1).toUpperCase() + foodName.substring(1));
            } else {
                recyclerViewHolder.itemText.setText(String.valueOf(foodName));
            }


            String brandName = foodItem.getBrandName();
            // The brand line is shown only when a brand name exists and is hidden otherwise, so a
            // recycled row never keeps the previous item's brand.
            if (brandName != null) {
                recyclerViewHolder.mBrandTextView.setText("Brand" + " : "+brandName);
                recyclerViewHolder.mBrandTextView.setVisibility(View.VISIBLE);
            } else {
                recyclerViewHolder.mBrandTextView.setVisibility(View.GONE);
            }


            // Only the first serving is used. The servings object and its list must be present and
            // non-empty, the number of units must parse as a float and calories as an integer
            // string, or binding throws.
            ServingItem servingItem = itemList.get(position).getServings().getServing().get(0);
            float numberOfUnits = Float.parseFloat(servingItem.getNumberOfUnits());
            int calories = Integer.parseInt(servingItem.getCalories());
            String measurementDescription = servingItem.getMeasurementDescription();
            String servingDescription = servingItem.getServingDescription();

            // The cast truncates toward zero, so 1.5 units is shown as 1 and 0.5 as 0.
            int units = (int) numberOfUnits;
            // A measurement description of "serving" shows the full serving description. Any other
            // description shows the truncated count and the unit, so 95 calories with 2.0 units of
            // "slice" gives "95 Kcal, 2 slice". The measurement description must not be null here.
            if (measurementDescription.equals("serving")) {
                recyclerViewHolder.mPerItem.setText(String.valueOf(calories) + " Kcal, " + servingDescription);
            } else {
                recyclerViewHolder.mPerItem.setText(String.valueOf(calories) + " Kcal, " + units + " " + measurementDescription);
            }


            // The null check lets rows be bound before a listener is set; taps then do nothing.
            recyclerViewHolder.itemView.setOnClickListener(view -> {
                if (mClickListener != null)
                    mClickListener.itemClicked(recyclerViewHolder.itemView, position, null);
            });
        } else {
            // Each field the other branch sets is reset here, so a recycled holder carries nothing
            // over from its earlier food item.
            recyclerViewHolder.itemText.setText("");
            recyclerViewHolder.mBrandTextView.setVisibility(View.GONE);
            recyclerViewHolder.mPerItem.setText("");
            recyclerViewHolder.itemView.setOnClickListener(null);
        }

    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText, mCategoryTextView, mCalorieInFoodTextView, mBrandTextView, mPerItem;
        public ImageView mFoodImage;
        private TextView mFoodPlaceHolderTextView;
        private RelativeLayout mParentLayout;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.searched_food_item);
            mCategoryTextView = itemView.findViewById(R.id.category);
            mCalorieInFoodTextView = itemView.findViewById(R.id.calorie_in_food);
            mBrandTextView = itemView.findViewById(R.id.brand);
            mFoodImage = itemView.findViewById(R.id.food);
            mPerItem = itemView.findViewById(R.id.per_item);
            mFoodPlaceHolderTextView = itemView.findViewById(R.id.food_place_holder);
            mParentLayout = itemView.findViewById(R.id.parent_layout);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
