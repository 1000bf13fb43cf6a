/*
 * Shows a recipe's ingredients as rows of text, each with a round image. Each row prints either
 * the caller's label for that position or the ingredient text with its weight in grams and ounces.
 * The ingredient image is loaded with Glide.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.Ingrediant;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class IngredientAdapter extends RecyclerView.Adapter<IngredientAdapter.IngredientViewHolder> {

    public Context context;
    public List<Ingrediant> ingredients;
    public List<String> labels;


    public IngredientAdapter(Context context, List<Ingrediant> ingredients, List<String> labels) {
        this.context = context;
        this.ingredients = ingredients;
        this.labels = labels;
    }

    @Override
    public IngredientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = RowAndMealHelper.inflate(parent, R.layout.recycler_view_item, parent, false);
        IngredientViewHolder selectMealViewHolder = new IngredientViewHolder(view);
        return selectMealViewHolder;
    }

    @Override
    public int getItemCount() {
        return ingredients.size();
    }

    @Override
    public void onBindViewHolder(IngredientViewHolder holder, int position) {
        // weight must be a numeric string; a value that won't parse throws NumberFormatException
        // and fails the bind.
        float weight = Float.parseFloat(ingredients.get(position).weight);
        // Converts grams to ounces at 28.35 g per ounce, so 100 g gives 3.527, which is shown as
        // 3.53.
        float ounce = (float) (weight / 28.350);
        // A label exists only for positions below labels.size(), so when the label list is
        // shorter, the remaining rows fall back to the built text.
        if (labels != null &&
                position!= labels.size() && position < labels.size()) {
            holder.textView.setText(labels.get(position));
        } else {
            // For text "rice" and weight "100" this prints "rice (100.00g) or ( 3.53 Oz)", using
            // the decimal separator of the device locale.
            holder.textView.setText(ingredients.get(position).text + " " +
                    "(" + String.format(Locale.getDefault(), "%.2f", weight) + "g) or "+ "( " + String.format(Locale.getDefault(), "%.2f", ounce) + " Oz)");
        }
        // Rows whose ingredient has no image skip the load and drop any image left from reuse.
        if (ingredients.get(position).image != null) {
            com.bumptech.glide.Glide.with(context).load(ingredients.get(position).image).into(holder.imageView);
        } else {
            com.bumptech.glide.Glide.with(context).clear(holder.imageView);
        }
    }

    public class IngredientViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;


        public CircleImageView imageView;

        public IngredientViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item);

            imageView = itemView.findViewById(R.id.food_image);
        }
    }
}
