/*
 * Lists food entries of several kinds in one RecyclerView: a meal, a FatSecret food, a custom
 * food, a recipe hit or a plain food name with stored calories. getItemViewType picks a type from
 * whichever part of each FoodDetail is set, onCreateViewHolder inflates a food row or a recipe row
 * for that type, and onBindViewHolder fills the row, converting calories through CalUtils into the
 * user's unit. The list is kept by reference and read by position on every bind and click. The
 * constructor takes only the list, so the caller assigns context and the listener fields before
 * rows are bound or clicked.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddFoodNewActivity;
import com.jalrorex.healthydiet.helpers.ThumbnailClickListener;
import com.jalrorex.healthydiet.helpers.FoodItemListener;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;
import com.jalrorex.healthydiet.utils.ServingsUtils;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class FoodDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be assigned before binding, because calorie conversion, image loading and the quick-add
     * click all read it; the quick-add click also casts it to Activity.
     */
    public Context context;
    public List<FoodDetail> foods;
    /**
     * Receives clicks on custom-food rows through onThumbnailClick, with a null third argument.
     */
    public ThumbnailClickListener dataHelper;
    /**
     * Receives recipe quick-add taps: onFoodClick when AddFoodNewActivity has a meal tag,
     * onImageClick in every other case.
     */
    public FoodItemListener clickCallback;
    /**
     * When true, binding makes the delete icon on food rows visible and wires it to
     * actionListener.
     */
    public boolean showFavorite;
    public FoodActionListener actionListener;

    public FoodDetailAdapter(List<FoodDetail> foods) {
        this.foods = foods;
    }

    @Override
    public int getItemCount() {
        return foods.size();
    }

    // 1 and 3 use the food row layout, 2 the recipe row layout
    @Override
    public int getItemViewType(int position) {
        // The checks run in priority order, so an entry with both a meal and a hit gets type 1 and
        // a food row. An entry with none of the four parts also gets 1.
        if (foods.get(position).getMeal() != null)
            return 1;
        else if (foods.get(position).getFatsecretfood() != null) {
            return 1;
        } else if (foods.get(position).getCustomFood() != null) {
            return 3;
        } else if (foods.get(position).getHits() != null) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rHolder, int position) {
        // The holder class, not the stored type, picks the branch, because types 1 and 3 both
        // create a FoodViewHolder.
        if (rHolder instanceof FoodViewHolder) {
            FoodViewHolder holder = (FoodViewHolder) rHolder;
            // Brand text is cleared first because holders are reused, and only FatSecret rows that
            // have a brand name set it again.
            holder.brand.setText("");
            if (showFavorite) {
                holder.favDelete.setVisibility(View.VISIBLE);
                holder.favDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time, which refers to a different
                        // entry if the list changes without this row being rebound.
                        actionListener.onClick(position);
                    }
                });
            }
            if (foods.get(position).getMeal() != null) {
                Meal meal = foods.get(position).getMeal();
                String name = meal.getMealName();
                // Calories are truncated to int before scaling and again after it: 350.7 kcal at
                // ratio 1.5 gives 350 * 1.5 = 525. The ratio is shown with two decimals in the
                // default locale, for example "1.50 Meal".
                float f = foods.get(position).getMeal().getRatio();
                int value = (int) ((int) meal.getCalorie() * f);
                String ratioValString = String.format(Locale.getDefault(), "%.2f", f);
                holder.itemName.setText(name);
                holder.calorie.setText(new StringBuilder().append(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, value)).append(" ").append(com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context)).toString());
                holder.measure.setText(ratioValString + " Meal");
            } else if (foods.get(position).getFatsecretfood() != null) {
                Food food = foods.get(position).getFatsecretfood();
                String name = food.getFoodName();
                String measureVal = food.getSelectedMeasure();
                float ratio = foods.get(position).getRatioFactor();
                String measureName = food.getInputUnit();
                // Calories come from the serving that matches the selected measure, scaled by the
                // entry's ratio factor.
                ServingItem item = ServingsUtils.getSelectedServing(measureVal, food);
                // When no serving matches the selected measure, the row shows only the food name.
                if (item != null) {
                    // Calories arrive as a string, so a non-numeric value throws
                    // NumberFormatException here. For example, "250" at ratio 2 gives 500 before
                    // unit conversion.
                    int value = (int) (Float.parseFloat(item.getCalories()) * ratio);
                    holder.itemName.setText(name);
                    holder.calorie.setText(new StringBuilder().append(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, value)).append(" ").append(com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context)).toString());
                    holder.measure.setText(item.getServingDescription());
                    holder.brand.setVisibility(View.VISIBLE);
                    if (food.getBrandname() != null)
                        holder.brand.setText(", Brand: " + food.getBrandname());
                } else {
                    holder.itemName.setText(name);
                    holder.calorie.setText("");
                    holder.measure.setText("");
                }

            } else if (foods.get(position).getCustomFood() != null) {
                String name = RowAndMealHelper.capitalizeFirstLetter(foods.get(position).getCustomFood().getCustomfood().toLowerCase(), 0, 1, new StringBuilder(), 1);
                holder.itemName.setText(name);
                holder.brand.setVisibility(View.INVISIBLE);
                // The check is contains, not startsWith: a measure with the digit 1 anywhere, such
                // as "1 cup" or "10 g", is shown as is, while "cup" becomes " 1 cup".
                if (foods.get(position).getCustomFood().getMeasure().contains("1")) {
                    holder.measure.setText(foods.get(position).getCustomFood().getMeasure());
                } else {
                    holder.measure.setText(new StringBuilder().append(" 1 ").append(foods.get(position).getCustomFood().getMeasure()).toString());
                }
                // The string calorie value takes precedence over the int field and is truncated,
                // so "120.9" becomes 120 before conversion.
                if (foods.get(position).getCustomFood().getKclInString() != null) {
                    String msrUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
                    float flt_calcvalue = Float.parseFloat(foods.get(position).getCustomFood().getKclInString());
                    int calcvalue = (int) (flt_calcvalue);
                    TextAndDateHelper.setTextWithValueAndUnit(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, calcvalue), new StringBuilder(), " ", msrUnit, holder.calorie);
                } else {
                    String msrUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
                    int calcvalue = foods.get(position).getCustomFood().getCalorie();
                    holder.calorie.setText(String.valueOf(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, calcvalue) + " " + msrUnit));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataHelper.onThumbnailClick(v, position, null);
                    }
                });
            } else if (foods.get(position).getFood() != null) {
                String name = RowAndMealHelper.capitalizeFirstLetter(foods.get(position).getFood().toLowerCase(), 0, 1, new StringBuilder(), 1);
                holder.itemName.setText(name);
                // Plain-food rows show the stored calories unscaled; the factor changes only the
                // measure text.
                float factor = foods.get(position).getRatioFactor();
                String msrUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
                int calcvalue = (int) (foods.get(position).getCalories());
                TextAndDateHelper.setTextWithValueAndUnit(com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, calcvalue), new StringBuilder(), " ", msrUnit, holder.calorie);
                String msr_name = foods.get(position).getMeasure();
                // For grams the factor counts 100 g units, so factor 1.5 shows "150.00 Gram"; any
                // other measure shows the factor itself, for example "1.50 Cup". A null measure
                // makes equals throw NullPointerException.
                if (msr_name.equals("Gram")) {
                    String measureValForm = String.format(Locale.getDefault(), "%.2f", factor * 100);
                    holder.measure.setText(measureValForm + " " + msr_name);
                } else {
                    String measureValForm = String.format(Locale.getDefault(), "%.2f", factor);
                    holder.measure.setText(measureValForm + " " + msr_name);
                }
            }
            rHolder.itemView.setOnClickListener(new MultiTypeClickListener(this, rHolder, position, 1));
        } else {
            RecipeViewHolder holder = (RecipeViewHolder) rHolder;
            FoodDetail obj = foods.get(position);

            // Both branches read the hit; getNewdata only chooses between per-serving calories and
            // the per-100 g label layout.
            if (obj.getNewdata() != null) {
                Hits hit = obj.getHits();
                // Yield is truncated and floored at 1, so the division below never divides by
                // zero. A yield of 0.5 counts as 1 serving, and 2400 converted calories over 4
                // servings shows 600 with integer division.
                int servings = Math.max(1, (int) hit.getRecipe().getYield());
                String name = RowAndMealHelper.capitalizeFirstLetter(hit.getRecipe().getLabel().toLowerCase(), 0, 1, new StringBuilder(), 1);
                holder.recipeName.setText(name);
                float factor = hit.getFactor();
                // The image name is the part of the recipe URI after the first '#'. A URI without
                // a '#' makes split return one element, and index 1 then throws
                // ArrayIndexOutOfBoundsException.
                String imgUrl = new StringBuilder().append("https://firebasestorage.googleapis.com/v0/b/recipe-images.example/o/").append(hit.getRecipe().getUri().split("#")[1]).append(".jpg?alt=media").toString();
                System.out.println("image url is  " + imgUrl);
                // Glide loads the image asynchronously into the circular view, so the row is shown
                // before the image arrives.
                com.bumptech.glide.Glide.with(context).load(imgUrl).into(holder.recipeImage);
                int val = (int) hit.getRecipe().getCalories();
                String unit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);

                val = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, val);
                holder.calorie.setText(String.valueOf(val / servings + " " + unit + " (Per Serving)"));

            } else {
                Hits hit = obj.getHits();
                String name = RowAndMealHelper.capitalizeFirstLetter(hit.getRecipe().getLabel().toLowerCase(), 0, 1, new StringBuilder(), 1);
                holder.recipeName.setText(name + " (Per 100g)");
                float factor = hit.getFactor();
                String imgUrl = new StringBuilder().append("https://firebasestorage.googleapis.com/v0/b/recipe-images.example/o/").append(hit.getRecipe().getUri().split("#")[1]).append(".jpg?alt=media").toString();
                System.out.println("image url is  " + imgUrl);
                com.bumptech.glide.Glide.with(context).load(imgUrl).into(holder.recipeImage);
                int val = (int) hit.getRecipe().getCalories();
                String unit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
                val = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, val);
                // Per-100 g rows put the unit on a second line below the whole calorie value.
                holder.calorie.setText(String.valueOf(val + "\n" + unit));
            }
            // Restores the background captured when the holder was created, undoing a checked
            // drawable that an earlier quick-add tap may have left on this reused holder.
            holder.quickAdd.setBackground(holder.quickAddBackground);
            holder.quickAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context temp = context;
                    // Requires context to be an Activity; any other Context type makes this cast
                    // throw ClassCastException.
                    Activity activity = (Activity) temp;
                    RecipeViewHolder tempHolder = (RecipeViewHolder) rHolder;

                    if (activity instanceof AddFoodNewActivity) {
                        AddFoodNewActivity t1 = (AddFoodNewActivity) activity;

                        // With a meal tag set, the tap marks the button checked and passes the
                        // entry to onFoodClick. With no tag, or on any other activity, the image
                        // gets a transition name and is handed to onImageClick for a
                        // shared-element transition.
                        if (!(t1.mealTag == null)) {

                            FoodDetail data = foods.get(position);

                            tempHolder.quickAdd.setBackgroundResource(R.drawable.quick_add_checked);
                            clickCallback.onFoodClick(data);


                        } else {
                            ViewCompat.setTransitionName(tempHolder.recipeImage, "name");
                            clickCallback.onImageClick(v, position, tempHolder.recipeImage);
                        }
                    } else {
                        ViewCompat.setTransitionName(tempHolder.recipeImage, "name");
                        clickCallback.onImageClick(v, position, tempHolder.recipeImage);
                    }
                }
            });
        }
        rHolder.itemView.setOnClickListener(new ItemClickListener(this, rHolder, position, 0));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 3 share the food row layout; type 2 and any other value get the recipe row.
        View itemView;
        switch (viewType) {
            case 1:
            case 3: {
                itemView = RowAndMealHelper.inflate(parent, R.layout.recent_food_list_item_new, parent, false);
                return new FoodViewHolder(itemView);

            }

            default: {
                itemView = RowAndMealHelper.inflate(parent, R.layout.recent_recipe_item, parent, false);
                return new RecipeViewHolder(itemView);

            }
        }
    }

    /**
     * Holds the food row views. The delete icon keeps the visibility set in the layout unless
     * binding with showFavorite set makes it visible.
     */
    public class FoodViewHolder extends RecyclerView.ViewHolder {

        public TextView itemName;
        public TextView brand, calorie, measure;
        public ImageView favDelete;


        public FoodViewHolder(View itemView) {
            super(itemView);

            itemName = itemView.findViewById(R.id.item_name);
            calorie = itemView.findViewById(R.id.calorie);
            measure = itemView.findViewById(R.id.measure);
            brand = itemView.findViewById(R.id.brand);
            ImageView quickAdd = itemView.findViewById(R.id.quick_add_btn);
            favDelete = itemView.findViewById(R.id.fav_delete);

        }
    }

    /**
     * Besides the views, it keeps the quick-add button's original background so that each bind can
     * restore it.
     */
    public class RecipeViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView recipeImage;
        public TextView recipeName;
        public TextView calorie;
        public ImageView quickAdd;
        public Drawable quickAddBackground;

        public RecipeViewHolder(View itemView) {
            super(itemView);

            recipeImage = itemView.findViewById(R.id.recipe_image);
            recipeName = itemView.findViewById(R.id.recipe_name);
            calorie = itemView.findViewById(R.id.calorie);
            quickAdd = itemView.findViewById(R.id.quick_add_btn);
            quickAddBackground = quickAdd.getBackground();
        }
    }

    /**
     * Callback for the delete icon on food rows, called with the position captured at bind time.
     */
    public interface FoodActionListener{
        public void onClick(int position);
    }
}
