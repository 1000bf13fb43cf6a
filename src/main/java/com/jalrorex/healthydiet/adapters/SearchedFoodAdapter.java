/*
 * Shows food search results, one row per hint. Each row has a capitalized name, a category, an
 * optional brand, an image or placeholder, and a calorie figure with the serving it refers to.
 * Calories come from the food's kcal nutrient, converted to kJ unless the unit is "cal". They are
 * scaled to the first measure's weight unless that measure is missing or labeled "Gram", in which
 * case the per-100 g value is shown. Images load through Glide, with SearchedFoodImageListener
 * restoring the placeholder when a load fails.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.DialogActionClickListener;
import com.jalrorex.healthydiet.helpers.RecipeClickListener;
import com.jalrorex.healthydiet.model.search_new.HintsItem;
import com.jalrorex.healthydiet.prefs.Prefs;

import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.jalrorex.healthydiet.model.search_new.Food;
import com.jalrorex.healthydiet.model.search_new.MeasuresItem;
import com.jalrorex.healthydiet.utils.NutrientViewHelper;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

public class SearchedFoodAdapter extends RecyclerView.Adapter
{
    public Context context;
    public List<HintsItem> hints;

    public RecipeClickListener helper;

    public SearchedFoodAdapter(Context context, List<HintsItem> hints) {
        this.context = context;
        this.hints = hints;
    }

    @Override
    public int getItemCount() {
        return hints.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = RowAndMealHelper.inflate(parent, R.layout.searched_food_item, parent, false);
        return new SearchedFoodViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null hint skips all binding for this row.
        if(hints.get(position)!=null) {
            Food i = hints.get(position).getFood();

            System.out.println(RowAndMealHelper.newStringBuilder("brand").append(i.getBrand()).toString());
            System.out.println(RowAndMealHelper.newStringBuilder("category").append(i.getCategory()).toString());

                Prefs.getServingUnit(context);

                // Labels longer than three characters get their first letter raised after
                // lowercasing, so "APPLE PIE" shows as "Apple pie". "EGG" stays "egg".
                String label = hints.get(position).getFood().getLabel().toLowerCase();
                if (label != null && label.length() > 3) {
                    String substring = label.substring(0, 1);
                    label = String.valueOf(label.substring(1));
                    ((SearchedFoodViewHolder) holder).foodName.setText(substring.toUpperCase() + label);
                }else {
                    ((SearchedFoodViewHolder) holder).foodName.setText(String.valueOf(label));
                }
                ((SearchedFoodViewHolder) holder).category.setText(hints.get(position).getFood().getCategoryLabel().substring(0, 1).toUpperCase() + String.valueOf(hints.get(position).getFood().getCategoryLabel().substring(1)));
                // Without nutrients, the calorie and serving views are cleared on this bind.
                if (hints.get(position).getFood().getNutrients() != null) {
                    // Treated as the value per 100 g: the fallback labels it "(100 g)", and
                    // serving values scale it by weight / 100.
                    double enerckcal = hints.get(position).getFood().getNutrients().getENERCKCAL();

                    String unit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
                    // Any unit other than "cal" multiplies by 4.184, the kcal-to-kJ factor, so 250
                    // kcal becomes 1046.
                    float caloriesValue = (float) (Prefs.getSelectedCalorieUnit(context).equals("cal") ? enerckcal : enerckcal * 4.184);

                    List<MeasuresItem> measures = hints.get(position).getMeasures();

// Missing or empty measures fall back to the per-100 g value. Qualified measures take their label and weight
// from the first qualifier of the first qualified entry.
if (measures == null || measures.isEmpty()) {
    // With the Oz setting, the same per-100 g value is labeled 3.5 Oz, roughly the ounce
    // equivalent of 100 g.
    TextAndDateHelper.setTextWithValueAndUnit((int) caloriesValue, new StringBuilder(), " ", unit, ((SearchedFoodViewHolder) holder).calorieInFood);
    if (Prefs.getServingUnit(context).equals("Oz")) {
        ((SearchedFoodViewHolder) holder).perItem.setText(" (3.5 Oz)");
    } else
        ((SearchedFoodViewHolder) holder).perItem.setText(" (100 g)");
} else if(measures.get(0).getQualified()!=null) {
    // Both the label and the weight come from the first qualified entry; each get(0) assumes its
    // list is non-empty.
    String label1 = measures.get(0).getQualified().get(0).getQualifiers().get(0).getLabel();
    float weigh = (float) measures.get(0).getQualified().get(0).getWeight();


    // Labels of all measures in order. They only choose between the text branches below.
    List<String> stringList = getStringList(measures);

    // The cast applies to the product before the integer division: 52 kcal times 182 g is 9464,
    // and 9464 / 100 gives 94.
    int calorie1 = (int) (caloriesValue * weigh) / 100;

    // A "Gram" measure falls back to the per-100 g display instead of a one-gram serving.
    if (hints.get(position).getMeasures() == null || hints.get(position).getMeasures().get(0).getQualified().get(0) == null || label1.equals("Gram")) {
        TextAndDateHelper.setTextWithValueAndUnit((int) caloriesValue, new StringBuilder(), " ", unit, ((SearchedFoodViewHolder) holder).calorieInFood);
        if (Prefs.getServingUnit(context).equals("Oz")) {
            ((SearchedFoodViewHolder) holder).perItem.setText(" (3.5 Oz)");
        } else
            ((SearchedFoodViewHolder) holder).perItem.setText(" (100 g)");
    } else {
        // Per-serving calories, followed by text such as ", 1 Medium (182 g)".
        TextAndDateHelper.setTextWithValueAndUnit(calorie1, new StringBuilder(), " ", unit, ((SearchedFoodViewHolder) holder).calorieInFood);
        if (Prefs.getServingUnit(context).equals("Oz")) {
            // Ounces use 28.34 g each, formatted to two decimals in the default locale, so 182 g
            // shows as "6.42 Oz)".
            NutrientViewHelper.setFormattedText(Locale.getDefault(), "%.2f", new Object[]{weigh / 28.34d}, TextAndDateHelper.newStringBuilder(", 1 ", label1, " ("), " Oz)", ((SearchedFoodViewHolder) holder).perItem);
        } else if (stringList.contains("Fluid ounce")) {
            ((SearchedFoodViewHolder) holder).perItem.setText(TextAndDateHelper.newStringBuilder(", 1 ", label1, " (").append(String.valueOf((int) weigh)).append(" g)").toString());
        } else if (stringList.contains("Bottle")) {
            ((SearchedFoodViewHolder) holder).perItem.setText(TextAndDateHelper.newStringBuilder(", 1 ", label1, " (").append(String.valueOf((int) weigh)).append(" g)").toString());
        } else {
            ((SearchedFoodViewHolder) holder).perItem.setText(TextAndDateHelper.newStringBuilder(", 1 ", label1, " (").append(String.valueOf((int) weigh)).append(" g)").toString());
        }
    }

}else {
    List<String> stringList = getStringList(measures);

    // Unqualified measures take their label and weight straight from the first measure and are
    // scaled the same way as above.
    String label1 = measures.get(0).getLabel();
    float weigh = (float) measures.get(0).getWeight();
    int calorie1 = (int) (caloriesValue * weigh) / 100;

    if (hints.get(position).getMeasures() == null || hints.get(position).getMeasures().get(0) == null || label1.equals("Gram")) {
        TextAndDateHelper.setTextWithValueAndUnit((int) caloriesValue, new StringBuilder(), " ", unit, ((SearchedFoodViewHolder) holder).calorieInFood);
        if (Prefs.getServingUnit(context).equals("Oz")) {
            ((SearchedFoodViewHolder) holder).perItem.setText(" (3.5 Oz)");
        } else
            ((SearchedFoodViewHolder) holder).perItem.setText(" (100 g)");
    } else {
        TextAndDateHelper.setTextWithValueAndUnit(calorie1, new StringBuilder(), " ", unit, ((SearchedFoodViewHolder) holder).calorieInFood);
        if (Prefs.getServingUnit(context).equals("Oz")) {
            NutrientViewHelper.setFormattedText(Locale.getDefault(), "%.2f", new Object[]{weigh / 28.34d}, TextAndDateHelper.newStringBuilder(", 1 ", label1, " ("), " Oz)", ((SearchedFoodViewHolder) holder).perItem);
        } else if (stringList.contains("Fluid ounce")) {
            ((SearchedFoodViewHolder) holder).perItem.setText(TextAndDateHelper.newStringBuilder(", 1 ", label1, " (").append(String.valueOf((int) weigh)).append(" g)").toString());
        } else if (stringList.contains("Bottle")) {
            ((SearchedFoodViewHolder) holder).perItem.setText(TextAndDateHelper.newStringBuilder(", 1 ", label1, " (").append(String.valueOf((int) weigh)).append(" g)").toString());
        } else if (stringList.contains("Milliliter")) {
            ((SearchedFoodViewHolder) holder).perItem.setText(TextAndDateHelper.newStringBuilder(", 1 ", label1, " (").append(String.valueOf((int) weigh)).append(" g)").toString());
        } else {
            ((SearchedFoodViewHolder) holder).perItem.setText(TextAndDateHelper.newStringBuilder(", 1 ", label1, " (").append(String.valueOf((int) weigh)).append(" g)").toString());
        }
    }
}



                } else {
                    ((SearchedFoodViewHolder) holder).calorieInFood.setText("");
                    ((SearchedFoodViewHolder) holder).perItem.setText("");
                }

                // Hiding the brand view when there is no brand stops a recycled row from showing
                // another food's brand.
                if(hints.get(position).getFood().getBrand()!=null){
                    ((SearchedFoodViewHolder) holder).brand.setVisibility(View.VISIBLE);
                    ((SearchedFoodViewHolder) holder).brand.setText(context.getString(R.string.brand)+": "+hints.get(position).getFood().getBrand());
                }else{
                    ((SearchedFoodViewHolder) holder).brand.setVisibility(View.GONE);
                }
                // The image view is shown before loading starts. The listener switches back to the
                // placeholder if the load fails.
                if(hints.get(position).getFood().getImage()!=null) {
                    ((SearchedFoodViewHolder) holder).placeholder.setVisibility(View.GONE);
                    ((SearchedFoodViewHolder) holder).foodImage.setVisibility(View.VISIBLE);


                    RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(context)
                            .load(hints.get(position).getFood().getImage());
                    request.listener(new SearchedFoodImageListener(this, (SearchedFoodViewHolder) holder));
                    request.into(((SearchedFoodViewHolder) holder).foodImage);

                }else {
                    ((SearchedFoodViewHolder) holder).placeholder.setVisibility(View.VISIBLE);
                    ((SearchedFoodViewHolder) holder).foodImage.setVisibility(View.GONE);
                }


            ((SearchedFoodViewHolder) holder).itemView.setOnClickListener(new DialogActionClickListener(this, (SearchedFoodViewHolder) holder, position, 4));
        }
    }

    /**
     * Collects every measure's label in list order; a null label is kept as a null entry.
     */
    public final List<String> getStringList(List<MeasuresItem> measures) {
        List<String> ml = new ArrayList<>();
        for(int i=0;i<measures.size();i++){
            ml.add(measures.get(i).getLabel());
        }
        return ml;
    }

    public class SearchedFoodViewHolder extends RecyclerView.ViewHolder {

        public TextView foodName;
        public TextView calorieInFood;
        public ImageView foodImage;
        public TextView category;
        public TextView brand;
        public TextView perItem;
        /**
         * Shown in place of foodImage when the food has no image or its load fails.
         */
        public TextView placeholder;

        public SearchedFoodViewHolder(View itemView) {

            super(itemView);
            foodName = (TextView) itemView.findViewById(R.id.searched_food_item);
            category = (TextView) itemView.findViewById(R.id.category);
            calorieInFood = (TextView) itemView.findViewById(R.id.calorie_in_food);
            brand = (TextView) itemView.findViewById(R.id.brand);
            foodImage = (ImageView) itemView.findViewById(R.id.food);
            perItem = (TextView) itemView.findViewById(R.id.per_item);
            placeholder = itemView.findViewById(R.id.food_place_holder);
        }
    }
}
