/*
 * Renders food search results as list rows. Each HintsItem supplies a capitalised label, a
 * category, a calorie figure, an optional brand line and an optional remote image. The calorie
 * figure is shown either for one serving or per 100 g. onBindViewHolder reads the item's Food and
 * measures, converts calories through CalUtils and the serving unit stored in Prefs, and picks one
 * of three serving displays. getMeasureList supplies the measure labels those displays check. Row
 * clicks go to the ClickListener from setClickListener; it is read only at click time, so it may
 * be set after the adapter is attached.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.QualifierItem;
import com.jalrorex.healthydiet.model.search_new.Food;
import com.jalrorex.healthydiet.model.search_new.HintsItem;
import com.jalrorex.healthydiet.model.search_new.MeasuresItem;
import com.jalrorex.healthydiet.model.search_new.QualifiedItem;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.CalUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchedFoodRecyclerViewAdapter extends RecyclerView.Adapter<SearchedFoodRecyclerViewAdapter.RecyclerViewHolder> {

    /**
     * Kept by reference as passed in; getItemCount reads its size on every layout pass, so the
     * caller must notify the adapter after changing the list.
     */
    private List<HintsItem> itemList;
    private Context mContext;
    /**
     * Null until setClickListener is called, and clicks are ignored while it stays null.
     */
    private ClickListener mClickListener;

    public SearchedFoodRecyclerViewAdapter(Context context, List<HintsItem> itemList) {
        this.mContext = context;
        this.itemList = itemList;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searched_food_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // A null entry binds nothing, so the reused row keeps whatever text, image and click
        // handler it showed before.
        if (itemList.get(position) != null) {
            Food food = itemList.get(position).getFood();
            System.out.println("brand" + food.getBrand());
            System.out.println("category" + food.getCategory());

            Prefs.getServingUnit(mContext);
            // Lowercases the label, then raises only the first letter when it is longer than three
            // characters: "GREEK YOGURT" becomes "Greek yogurt", while "EGG" stays "egg".
            String foodItem = itemList.get(position).getFood().getLabel().toLowerCase();
            if (foodItem != null && foodItem.length() > 3) {
                holder.itemText.setText(foodItem.substring(0, 1).toUpperCase() + foodItem.substring(1));
            } else holder.itemText.setText(String.valueOf(foodItem));

            // Only the first letter of the category label is raised; the rest keeps its original
            // case.
            holder.mCategoryTextView.setText(itemList.get(position).getFood().getCategoryLabel().substring(0, 1).toUpperCase() + itemList.get(position).getFood().getCategoryLabel().substring(1));

            if (itemList.get(position).getFood().getNutrients() != null) {
                // Treated as the value per 100 g: the fallbacks label it that way and the scaling
                // below divides by 100.
                double calorie = itemList.get(position).getFood().getNutrients().getENERCKCAL();
                String units1 = CalUtils.getCalUnit(mContext);
                // Kept as a float so the serving scaling below keeps fractions until its final
                // cast.
                float cal = CalUtils.getConvertedCalorieWithFloat(mContext, calorie);
                List<MeasuresItem> measureItems = itemList.get(position).getMeasures();

                // With qualified data, the label and weight come from the first qualifier of the
                // first qualified entry. Otherwise they come from the first measure itself. Missing
                // or empty measures fall back to the per-100 g value.
                if (measureItems == null || measureItems.isEmpty()) {
                    holder.mCalorieInFoodTextView.setText(String.valueOf((int) cal) + " " + units1);
                    if (Prefs.getServingUnit(mContext).equals("Oz"))
                        holder.mPerItem.setText(" (3.5 Oz)");
                    else holder.mPerItem.setText(" (100 g)");
                } else if (measureItems.get(0).getQualified() != null) {

                    // Takes the first element at each of three levels, so each of these lists must
                    // hold at least one entry.
                    String mQualifier = measureItems.get(0).getQualified().get(0).getQualifiers().get(0).getLabel();
                    float grams = (float) measureItems.get(0).getQualified().get(0).getWeight();
                    List<String> qualifierList = getMeasureList(measureItems);

                    // Truncates the product before integer division: 52.5 per 100 g and 118 g give
                    // (int) 6195.0 = 6195, then 6195 / 100 = 61.
                    int finalCal = (int) (cal * grams) / 100;
                    // A "Gram" qualifier does not get a per-serving figure; it drops to the
                    // per-100 g display in the else branch.
                    if (itemList.get(position).getMeasures() != null && itemList.get(position).getMeasures().get(0).getQualified().get(0) != null && !mQualifier.equals("Gram")) {

                        holder.mCalorieInFoodTextView.setText(String.valueOf(finalCal) + " " + units1);
                        // Ounce mode divides grams by 28.34 and prints two decimals in the device
                        // locale, so 150 g shows "5.29 Oz", or "5,29 Oz" where the comma is the
                        // decimal separator.
                        if (Prefs.getServingUnit(mContext).equals("Oz"))
                            holder.mPerItem.setText(", 1 " + mQualifier + " (" + String.format(Locale.getDefault(), "%.2f", (double) grams / 28.34) + " Oz)");
                        else if (qualifierList.contains("Fluid ounce") || qualifierList.contains("Bottle")) {
                            holder.mPerItem.setText(", 1 " + mQualifier + " (" + String.valueOf((int) grams) + " g)");
                        } else
                            holder.mPerItem.setText(", 1 " + mQualifier + " (" + String.valueOf((int) grams) + " g)");

                    } else {
                        holder.mCalorieInFoodTextView.setText(String.valueOf((int) cal) + " " + units1);
                        if (Prefs.getServingUnit(mContext).equals("Oz"))
                            holder.mPerItem.setText(" (3.5 Oz)");
                        else holder.mPerItem.setText(" (100 g)");
                    }

                } else {

                    List<String> qualifierList = getMeasureList(measureItems);
                    String label = measureItems.get(0).getLabel();
                    float grams = (float) measureItems.get(0).getWeight();

                    // Same scaling as the qualified branch, using the first measure's weight: 250
                    // per 100 g and 40 g give 10000 / 100 = 100.
                    int finalCal = (int) (cal * grams) / 100;
                    // As in the qualified branch, a "Gram" label keeps the per-100 g display.
                    if (itemList.get(position).getMeasures() != null && itemList.get(position).getMeasures().get(0) != null && !label.equals("Gram")) {

                        holder.mCalorieInFoodTextView.setText(String.valueOf(finalCal) + " " + units1);
                        if (Prefs.getServingUnit(mContext).equals("Oz"))
                            holder.mPerItem.setText(", 1 " + label + " (" + String.format(Locale.getDefault(), "%.2f", (double) grams / 28.34) + " Oz)");
                        else if (qualifierList.contains("Fluid ounce") || qualifierList.contains("Bottle") || qualifierList.contains("Milliliter")) {
                            holder.mPerItem.setText(", 1 " + label + " (" + String.valueOf((int) grams) + " g)");
                        } else
                            holder.mPerItem.setText(", 1 " + label + " (" + String.valueOf((int) grams) + " g)");

                    } else {
                        holder.mCalorieInFoodTextView.setText(String.valueOf((int) cal) + " " + units1);
                        if (Prefs.getServingUnit(mContext).equals("Oz"))
                            holder.mPerItem.setText(" (3.5 Oz)");
                        else holder.mPerItem.setText(" (100 g)");
                    }
                }
            } else {
                // Without nutrients both fields are cleared, so a reused row shows no figure left
                // over from another food.
                holder.mCalorieInFoodTextView.setText("");
                holder.mPerItem.setText("");
            }

            // With no brand the view is hidden rather than emptied, so the row collapses that
            // line.
            if (itemList.get(position).getFood().getBrand() != null) {
                holder.mBrandTextView.setVisibility(View.VISIBLE);
                holder.mBrandTextView.setText(mContext.getString(R.string.brand) + ": " + itemList.get(position).getFood().getBrand());
            } else holder.mBrandTextView.setVisibility(View.GONE);

            if (itemList.get(position).getFood().getImage() != null) {
                holder.mFoodPlaceHolderTextView.setVisibility(View.GONE);
                holder.mFoodImage.setVisibility(View.VISIBLE);
                // The image view is shown at once and the text placeholder hidden, and the failure
                // callback swaps them back. Both callbacks return false so Glide continues its own
                // handling, including placing the loaded drawable into the view.
                Glide.with(mContext).load(itemList.get(position).getFood().getImage()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.mFoodPlaceHolderTextView.setVisibility(View.VISIBLE);
                        holder.mFoodImage.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(holder.mFoodImage);
            } else {
                // No image URL: the text placeholder takes the image's place.
                holder.mFoodPlaceHolderTextView.setVisibility(View.VISIBLE);
                holder.mFoodImage.setVisibility(View.GONE);
            }

            // Passes the position captured at this bind and no shared view as the third argument.
            holder.itemView.setOnClickListener(view -> {
                if (mClickListener != null) {
                    mClickListener.itemClicked(holder.itemView, position, null);
                }
            });
        }
    }

    /**
     * Collects every measure's label in list order; the bind code tests the result for particular
     * labels such as "Bottle".
     */
    private List<String> getMeasureList(List<MeasuresItem> measureItems) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < measureItems.size(); i++) {
            list.add(measureItems.get(i).getLabel());
        }

        return list;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Looks each row view up once per inflated layout, so binding only sets values.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView itemText, mCategoryTextView, mBrandTextView, mCalorieInFoodTextView, mPerItem;
        public ImageView mFoodImage;
        /**
         * Shown whenever the food has no image or its image fails to load.
         */
        private TextView mFoodPlaceHolderTextView;

        public RecyclerViewHolder(View view) {
            super(view);
            itemText = (TextView) view.findViewById(R.id.searched_food_item);
            mCategoryTextView = view.findViewById(R.id.category);
            mCalorieInFoodTextView = view.findViewById(R.id.calorie_in_food);
            mBrandTextView = view.findViewById(R.id.brand);
            mFoodImage = view.findViewById(R.id.food);
            mPerItem = view.findViewById(R.id.per_item);
            mFoodPlaceHolderTextView = view.findViewById(R.id.food_place_holder);
        }
    }
}
