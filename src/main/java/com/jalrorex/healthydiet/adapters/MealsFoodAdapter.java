/*
 * Displays a list of FoodDetail entries in a RecyclerView, each row showing a name with its
 * quantity, calories in the user's chosen unit, and protein, fat and carbohydrate grams.
 * getItemViewType checks which source field of an entry is set (meal, FatSecret food, custom food,
 * plain food, or none, which marks a recipe hit) and returns 1, 2 or 3. onCreateViewHolder
 * inflates the food row layout for types 1 and 3 and the recipe layout for anything else.
 * onBindViewHolder repeats the same null checks in the same order to choose how quantities are
 * scaled and labelled, so the two checks must be changed together.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickRouter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.HintsNew;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.Ingred;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.utils.ServingsUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.jalrorex.healthydiet.utils.RowAndMealHelper;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Keeps no per-row state of its own: every bind recomputes the displayed text from the FoodDetail
 * at that position, using only the context, the list and the shared number format.
 */
public class MealsFoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used for string resources, the CalUtils unit and conversion calls, and Glide image loading,
     * so it must stay valid for as long as rows are being bound.
     */
    public Context context;
    public OnItemActionListener listener;

    /**
     * Stored as passed in, without a copy; getItemCount and each bind read it live, so any change
     * to it by the caller must be followed by the matching RecyclerView notify call.
     */
    public List<FoodDetail> foods;

    /**
     * Prints at most two fraction digits with the default locale's decimal separator, for example
     * 1.5 as "1.5", 2.0 as "2" and 0.333 as "0.33".
     */
    public final DecimalFormat format =new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.getDefault()));


    public MealsFoodAdapter(Context context, List<FoodDetail> list) {
        this.context = context;
        this.foods = list;
    }


    /**
     * Caches the views of the food row layout so that binding does not repeat the findViewById
     * lookups; the IDs must exist in food_list_item_meals.
     */
    public class FoodItemViewHolder extends RecyclerView.ViewHolder {
        public TextView itemName;
        public TextView calorieText;

        public TextView calorieUnitText;
        public ImageView deleteButton;
        public ImageView editButton;
        public TextView carbText;
        public TextView fatText;
        public TextView proteinText;
        public TextView placeHolderText;
        public RelativeLayout foodItemLayout;

        public FoodItemViewHolder(View view) {
            super(view);
            itemName = (TextView) view.findViewById(com.jalrorex.healthydiet.R.id.item_name);
            calorieText = (TextView) view.findViewById(com.jalrorex.healthydiet.R.id.calorie);
            proteinText = (TextView) view.findViewById(com.jalrorex.healthydiet.R.id.protein_textview);
            fatText = (TextView) view.findViewById(com.jalrorex.healthydiet.R.id.fat_textview);
            carbText = (TextView) view.findViewById(com.jalrorex.healthydiet.R.id.carb_textview);
            foodItemLayout = (RelativeLayout) view.findViewById(com.jalrorex.healthydiet.R.id.food_item_layout);
            placeHolderText = (TextView) view.findViewById(com.jalrorex.healthydiet.R.id.food_place_holder);
            calorieUnitText = (TextView) view.findViewById(R.id.calorie_unit);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ingred_view);
            deleteButton = (ImageView) view.findViewById(R.id.delete);
            editButton = (ImageView) view.findViewById(R.id.edit);

        }
    }


    @Override
    public int getItemCount() {
        return foods.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Types 1 and 3 share one layout and holder, and their branches differ only in
        // onBindViewHolder; every other value, in practice 2, gets the recipe layout and
        // RecipeViewHolder.
        if (i == 1 || i == 3)
            return new FoodItemViewHolder(RowAndMealHelper.inflate(viewGroup, R.layout.food_list_item_meals, viewGroup, false));
        else
            return new RecipeViewHolder(RowAndMealHelper.inflate(viewGroup, R.layout.recipe_food_item_dashboard, viewGroup, false));


    }


    @Override
    public int getItemViewType(int i) {
        // The order of checks sets priority: an entry with both a meal and a custom food is typed
        // as a meal (1), and one with both a custom food and a plain food is typed 3.
        if (foods.get(i).getMeal()!= null) {
            return 1;
        } else if (foods.get(i).getFatsecretfood() != null) {
            return 1;
        }
        else if(foods.get(i).getCustomFood()!=null)
        {
            return 3;
        }
        else if (foods.get(i).getFood() == null) {
            // Reached only when meal, FatSecret food and custom food are all null; with no plain
            // food either, the entry is treated as a recipe hit and bound through getHits().
            return 2;
        } else
            return 1;
    }

    /**
     * Type of the public listener field; implementations receive an adapter position.
     */
    public interface OnItemActionListener {
        void onItemAction(int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // FoodItemViewHolder rows take one of four branches chosen in the same order as
        // getItemViewType; any other holder is a RecipeViewHolder and is read from getHits().
        if (holder instanceof FoodItemViewHolder) {


            // Fetched on each bind, so a change of the calorie unit setting appears as soon as
            // rows are rebound.
            String foodUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);

            FoodItemViewHolder viewHolder = (FoodItemViewHolder) holder;
            viewHolder.calorieUnitText.setText(foodUnit);
            if (foods.get(i).getMeal()!= null)
            {
                String foodName;
                int calorie;
                float fat,carb,protein;
                Meal meal=foods.get(i).getMeal();
                foodName=meal.getMealName();
                float ratio=meal.getRatio();
                ratio=foods.get(i).getMeal().getRatio();
                // The int cast binds before the multiplication, so stored calories are truncated,
                // scaled, and truncated again: 250.7 at ratio 1.5 becomes 250 × 1.5 = 375.
                calorie= ((int) ((int) meal.getCalorie()*ratio));
                protein=meal.getProtein()*ratio;
               carb = meal.getCarb()*ratio;
               fat=meal.getFat()*ratio;


                // The ratio is a float joined as text, so a whole ratio shows with a decimal, for
                // example "Salad (1.0 Meal)" or "Soup (0.5 Serving)" for a recipe meal.
                if(meal.isIsrecipe())
                viewHolder.itemName.setText(foodName+" ("+ratio + " Serving)");
                else
                viewHolder.itemName.setText(foodName+" ("+ratio + " Meal)");
                viewHolder.proteinText.setText(String.format(Locale.getDefault(),"%.2f",protein) + " "+context.getResources().getString(R.string.grams));
                viewHolder.fatText.setText(String.format(Locale.getDefault(), "%.2f", fat) + " "+context.getResources().getString(R.string.grams));
                viewHolder.carbText.setText(String.format(Locale.getDefault(), "%.2f", carb) + " " +context.getResources().getString(R.string.grams));

                    // Conversion to the display unit happens after scaling by the ratio, so the
                    // converted value starts from the already truncated int.
                    calorie= com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, calorie);

                viewHolder.calorieText.setText(String.valueOf(calorie));
                // The one-letter text is set but the view stays hidden; each food branch that sets
                // it also hides it.
                viewHolder.placeHolderText.setVisibility(View.GONE);
                viewHolder.placeHolderText.setText("M");

            }
            else if (foods.get(i).getFatsecretfood() != null) {





                Food foodItem = foods.get(i).getFatsecretfood();
                String label = foodItem.getFoodName();
                String selectedMeasure=foodItem.getSelectedMeasure();
                // The scaling factor comes from the FoodDetail wrapper, not from the FatSecret
                // Food object.
                float ratio=foods.get(i).getRatioFactor();
                // Picks the serving that matches selectedMeasure; a null result sends control to
                // the name-only fallback below.
                ServingItem servingItem= ServingsUtils.getSelectedServing(selectedMeasure,foodItem);
                // If no serving matches the selected measure, only the name is shown and the
                // other text views are cleared.
                if(servingItem!=null)
                {



                if(selectedMeasure!=null)
                {
                    // Weight and volume units print the amount directly, as in "Rice (150 g)",
                    // while other measures print a multiplier, as in "Rice (2 × cup)".
                    if(selectedMeasure.equals("g") || selectedMeasure.equals("Oz")||selectedMeasure.equals("Ounce") || selectedMeasure.equals("ml"))
                    {
                        label=label+" ("+foodItem.getInputUnit()+" " +selectedMeasure+")";
                    }
                    else
                        label=label+" ("+foodItem.getInputUnit()+" × " +selectedMeasure+")";
                }else {
                    // With no selected measure, the matched serving's own description labels the
                    // quantity, for example "(1 × 1 slice)".
                    label = label + " (" + foodItem.getInputUnit() + " × " + servingItem.getMeasurementDescription() + ")";
                }
                // Serving values are strings and are parsed here; a null or non-numeric string
                // makes Float.parseFloat throw. Example: calories "120" at ratio 2 gives 240
                // before unit conversion.
                int calorie= (int)(Float.parseFloat(servingItem.getCalories())*ratio);
                float protein=Float.parseFloat(servingItem.getProtein())*ratio;
                float carb=Float.parseFloat(servingItem.getCarbohydrate())*ratio;
                float fat=Float.parseFloat(servingItem.getFat())*ratio;
                viewHolder.itemName.setText(label);

                viewHolder.proteinText.setText(String.format(Locale.getDefault(), "%.2f", protein) + " " + context.getResources().getString(R.string.grams));
                viewHolder.fatText.setText(String.format(Locale.getDefault(), "%.2f", fat) + " " + context.getResources().getString(R.string.grams));
                viewHolder.carbText.setText(String.format(Locale.getDefault(), "%.2f", carb) + " " + context.getResources().getString(R.string.grams));
                calorie=com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,calorie);
                viewHolder.calorieText.setText(String.valueOf(calorie));
                viewHolder.placeHolderText.setVisibility(View.GONE);
                viewHolder.placeHolderText.setText("F");



            }
            else
            {
                // Shows the bare food name without a quantity suffix, because no serving was found
                // to describe the amount.
                viewHolder.itemName.setText(label);
                viewHolder.proteinText.setText("");
                viewHolder.fatText.setText("");
                viewHolder.carbText.setText("");
                viewHolder.calorieText.setText("");
            }
            }
            else if(foods.get(i).getCustomFood()!= null)
            {
                // Custom foods carry their own ratio factor, separate from the one on the
                // FoodDetail wrapper used by the other branches.
                float ratio=foods.get(i).getCustomFood().getRatioFactor();
                String label=RowAndMealHelper.capitalizeFirstLetter(foods.get(i).getCustomFood().getCustomfood().toLowerCase(),0,1,new StringBuilder(),1);
                int calorie;
                float carb,fat,protein;
                // The name is lowercased before capitalizeFirstLetter and followed by the
                // multiplier and measure, for example "Oat bar (1.5 × piece)".
                viewHolder.itemName.setText(label+" (" + format.format(ratio)+" × "+ foods.get(i).getCustomFood().getMeasure()+")");

                // Custom food macros are stored as strings and parsed, so a null or non-numeric
                // value makes Float.parseFloat throw.
                protein=Float.parseFloat(foods.get(i).getCustomFood().getProtien())*ratio;
                carb =Float.parseFloat(foods.get(i).getCustomFood().getCarb())*ratio;
                fat=Float.parseFloat(foods.get(i).getCustomFood().getFat())*ratio;
                viewHolder.proteinText.setText(String.format(Locale.getDefault(),"%.2f",protein) + " "+context.getResources().getString(R.string.grams));
                viewHolder.fatText.setText(String.format(Locale.getDefault(), "%.2f", fat) + " "+context.getResources().getString(R.string.grams));
                viewHolder.carbText.setText(String.format(Locale.getDefault(), "%.2f", carb) + " " +context.getResources().getString(R.string.grams));

                viewHolder.placeHolderText.setVisibility(View.GONE);
                viewHolder.placeHolderText.setText("C");
                // Read as an int from the custom food and passed straight to unit conversion.
                calorie=foods.get(i).getCustomFood().getCalorie();

                calorie=com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,calorie);
                viewHolder.calorieText.setText(String.valueOf(calorie));




            }
            else if (foods.get(i).getFood() != null) {
                // This ratio is used both for the label and to scale every macro below.
                float ratio=foods.get(i).getRatioFactor();
                String label=RowAndMealHelper.capitalizeFirstLetter(foods.get(i).getFood().toLowerCase(),0,1,new StringBuilder(),1);
                int calorie;
                double carb,fat,protein;
                if(foods.get(i).getHints()!=null)
                {
                    HintsNew hints=null;
                    // The hints arrive as a JSON string and are decoded with Gson into HintsNew;
                    // Gson returns null for an empty string, which skips the label block below.
                    String h=foods.get(i).getHints();
                    if(h!=null) {
                        Gson gson=new Gson();
                        Type type = new TypeToken<HintsNew>() {}.getType();
                        hints=gson.fromJson(h, type);
                    }
                    if(hints!=null) {
                        // Only the first measure in the decoded hints decides the label format.
                        if(hints.getMeasures().size()>0) {
                            if (hints.getMeasures().get(0).getQualified() != null) {
                                // A qualified first measure adds its label after the stored
                                // measure, for example "Milk (2 Cup large)".
                                viewHolder.itemName.setText(label + " " + "(" + format.format(ratio) + " " + foods.get(i).getMeasure() + " " + hints.getMeasures().get(0).getLabel() + ")");

                            } else if (foods.get(i).getMeasure().equals("Gram")) {
                                List<Ingred> ingred = foods.get(i).getIngredients();
                                float quantity=1;
                                // A non-null ingredient list must hold at least one entry whose
                                // parsed list is also non-empty, or get(0) throws.
                                if (ingred != null) {
                                    quantity = (ingred.get(0)).getParsed().get(0).getQuantity();
                                }
                                // A parsed quantity other than 1 makes the ratio count 100-gram
                                // units: ratio 1 shows "100 Gram" and ratio 1.5 shows "150 Gram";
                                // with quantity 1 the ratio is shown as is.
                                if (quantity != 1) {
                                    ratio = foods.get(i).getRatioFactor();
                                    if (ratio == 1)
                                        viewHolder.itemName.setText(label + " (" + "100 " + foods.get(i).getMeasure() + ")");
                                    else
                                        viewHolder.itemName.setText(label + " (" + format.format(100 * ratio) + " " + foods.get(i).getMeasure() + ")");
                                }
                                else
                                    viewHolder.itemName.setText(label + " (" + format.format(ratio) + " " + foods.get(i).getMeasure() + ")");
                            } else
                                viewHolder.itemName.setText(label + " (" + format.format(ratio) + " " + foods.get(i).getMeasure() + ")");

                        }
                        else
                        {
                            viewHolder.itemName.setText(label + " (" + format.format(ratio) + " " + foods.get(i).getMeasure() + ")");
                        }

                    }
                }
                else
                {
                    // Without hints the label is just the ratio and the stored measure, for
                    // example "Apple (2 Medium)".
                    viewHolder.itemName.setText(label+" (" + format.format(ratio)+" "+ foods.get(i).getMeasure()+")");
                }

                // Each macro is written only when that nutrient is present. A missing nutrient
                // clears its text view.
                if(foods.get(i).getTotalNutrients().getProtien()!=null)
                {
                    // getTotalNutrients must be non-null for a plain food row; protein of 3.2 g at
                    // ratio 2.5 prints as "8.00" followed by the grams string.
                    protein=foods.get(i).getTotalNutrients().getProtien().getQuantity();
                    protein=protein*ratio;
                    viewHolder.proteinText.setText(String.format(Locale.getDefault(),"%.2f",protein) + " "+context.getResources().getString(R.string.grams));
                }
                else
                    viewHolder.proteinText.setText("");
                if(foods.get(i).getTotalNutrients().getFat()!=null)
                {
                    fat=foods.get(i).getTotalNutrients().getFat().getQuantity();
                    fat=fat*ratio;
                    viewHolder.fatText.setText(String.format(Locale.getDefault(), "%.2f", fat) + " "+context.getResources().getString(R.string.grams));
                }
                else
                    viewHolder.fatText.setText("");
                if(foods.get(i).getTotalNutrients().getCarbs()!=null)
                {
                    carb=foods.get(i).getTotalNutrients().getCarbs().getQuantity();

                    carb=carb*ratio;
                viewHolder.carbText.setText(String.format(Locale.getDefault(), "%.2f", carb) + " " +context.getResources().getString(R.string.grams));
                }
                else
                    viewHolder.carbText.setText("");
                viewHolder.placeHolderText.setVisibility(View.GONE);
                viewHolder.placeHolderText.setText("F");
                // Calories come from the FoodDetail itself and are not multiplied by the ratio
                // here, unlike the macros above.
                calorie = foods.get(i).getCalories();

                calorie=com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,calorie);
                viewHolder.calorieText.setText(String.valueOf(calorie));

            }

            // Both listeners capture the position i at bind time, so they refer to the index this
            // row had when it was last bound.
            viewHolder.deleteButton.setOnClickListener(new MealFoodActionClickListener(this, i, 1));
            viewHolder.editButton.setOnClickListener(new MealsFoodClickListener(this, i));


            viewHolder.foodItemLayout.setOnClickListener(SharedNoOpClickListener.INSTANCE);
            viewHolder.itemView.setOnClickListener(new MealsFoodClickListener(this, i));

        }
        else {


            // Recipe rows have two forms: a logged serving count in getNewdata, or none, in which
            // case the weight-based form in the else branch is used.
            RecipeViewHolder viewHolder = (RecipeViewHolder) holder;


            String foodUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);


            viewHolder.calorieUnitText.setText(foodUnit);
            FoodDetail foodDetail = foods.get(i);

            // getHits() and its recipe must be non-null in both forms.
            if (foodDetail.getNewdata() != null) {
                Hits hits = foodDetail.getHits();
                String label = hits.getRecipe().getLabel();
                // The serving count is stored as text; a non-numeric value makes Float.parseFloat
                // throw.
                Float serve = Float.parseFloat(foodDetail.getNewdata());
                label = RowAndMealHelper.capitalizeFirstLetter(label.toLowerCase(),0,1,new StringBuilder(),1);
                viewHolder.recipeName.setText(label+" ("+ String.valueOf(format.format(serve)+" " + context.getString(R.string.serving_label)+")"));

                float w=hits.getFactor();
                double weight = hits.getRecipe().getTotalWeight();
                if(hits.getRecipe().getTotalNutrients()!=null) {
                    if(hits.getRecipe().getTotalNutrients().getProtien()!=null) {
                        double protein = hits.getRecipe().getTotalNutrients().getProtien().getQuantity();
                        // Totals are for the whole recipe, so each macro is divided by the yield
                        // and multiplied by the servings: 60 g protein, yield 4, 1.5 servings
                        // gives 22.50 g. A yield of zero gives an infinite or NaN result.
                        protein = protein / hits.getRecipe().getYield();
                        protein = protein * serve;
                        viewHolder.proteinText.setText(String.format(Locale.getDefault(), "%.2f", protein) + " " + context.getResources().getString(R.string.grams));
                    }
                    if(hits.getRecipe().getTotalNutrients().getFat()!=null) {
                        double fat = hits.getRecipe().getTotalNutrients().getFat().getQuantity();
                        fat = fat / hits.getRecipe().getYield();
                        fat = fat * serve;
                        viewHolder.fatText.setText(String.format(Locale.getDefault(), "%.2f", fat) + " " + context.getResources().getString(R.string.grams));
                    }
                    if(hits.getRecipe().getTotalNutrients().getCarbs()!=null) {
                        double carb = hits.getRecipe().getTotalNutrients().getCarbs().getQuantity();
                        carb = carb / hits.getRecipe().getYield();
                        carb = carb * serve;
                        viewHolder.carbText.setText(String.format(Locale.getDefault(), "%.2f", carb) + " " + context.getResources().getString(R.string.grams));
                    }
                }
                String imagePath="https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/";
                // The image name is the part of the recipe URI after '#'; a URI without '#' makes
                // index 1 throw ArrayIndexOutOfBoundsException.
                String remoteImageNameWithPath = hits.getRecipe().getUri().split("#")[1];
                String fileName = remoteImageNameWithPath;
                imagePath=imagePath+fileName+".jpg?alt=media";
                System.out.println("image url is  "+imagePath);
                // Glide loads the image in the background and places it in the circular image view
                // when ready.
                Glide.with(context).load(imagePath).into(viewHolder.recipeImage);
                int numerator = (int) hits.getRecipe().getCalories();

                if(numerator>320)
                    viewHolder.rateLayout.setVisibility(View.GONE);
                else
                    viewHolder.rateLayout.setVisibility(View.GONE);
                // Same per-serving scaling as the macros, truncated to int: 800 kcal, yield 4, 1.5
                // servings gives 300.
                numerator = (int) (hits.getRecipe().getCalories()*serve/hits.getRecipe().getYield());



                numerator=com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, numerator);

                viewHolder.calorieText.setText(String.valueOf(numerator));


            } else {
                Hits hits = foodDetail.getHits();
                String label = hits.getRecipe().getLabel();
                label=RowAndMealHelper.capitalizeFirstLetter(label.toLowerCase(),0,1,new StringBuilder(),1);

                // The quantity shown is the total weight divided by 100 with the cup string, so
                // 250 prints as "2.5".
                viewHolder.recipeName.setText(label+" ("+String.valueOf(format.format(hits.getRecipe().getTotalWeight()/100.0)+" "+ context.getString(R.string.cup) +")"));
                float factor= hits.getFactor();
                // A zero factor would zero every macro, so it is treated as 1.
                if(factor==0)
                    factor=1;


                // Macros are taken as per-100 values scaled by the factor and this weight: 4 g
                // protein, factor 1, weight 250 gives 4 × 1 × 2.5 = 10.00.
                float weight=(float) (hits.getRecipe().getTotalWeight()/100.0);

                if(hits.getRecipe().getTotalNutrients()!=null) {
                    double info;
                    if(hits.getRecipe().getTotalNutrients().getProtien()!=null) {
                        info = hits.getRecipe().getTotalNutrients().getProtien().getQuantity();
                        info = info * factor * weight;
                        viewHolder.proteinText.setText(String.format(Locale.getDefault(), "%.2f", info) + " " + context.getResources().getString(R.string.grams));
                    }
                    if(hits.getRecipe().getTotalNutrients().getFat()!=null) {
                        info = hits.getRecipe().getTotalNutrients().getFat().getQuantity();
                        info = info * factor * weight;
                        viewHolder.fatText.setText(String.format(Locale.getDefault(), "%.2f", info) + " " + context.getResources().getString(R.string.grams));
                    }
                    if(hits.getRecipe().getTotalNutrients().getCarbs()!=null) {
                        info = hits.getRecipe().getTotalNutrients().getCarbs().getQuantity();
                        info = info * factor * weight;
                        viewHolder.carbText.setText(String.format(Locale.getDefault(), "%.2f", info) + " " + context.getResources().getString(R.string.grams));
                    }
                }
                String imagePath="https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/";
                String remoteImageNameWithPath = hits.getRecipe().getUri().split("#")[1];
                String fileName = remoteImageNameWithPath;
                imagePath=imagePath+fileName+".jpg?alt=media";
                System.out.println("image url is  "+imagePath);
                Glide.with(context).load(imagePath).into(viewHolder.recipeImage);
                int numerator = (int) hits.getRecipe().getCalories();
               int calorie;
                if(numerator>320)
                viewHolder.rateLayout.setVisibility(View.GONE);
                else
                viewHolder.rateLayout.setVisibility(View.GONE);
                // In this form the recipe's total calories are shown truncated to int and are not
                // scaled by factor or weight.
                calorie= numerator;


                calorie=com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,calorie);
                viewHolder.calorieText.setText(String.valueOf(calorie));

            }
        }

        // Runs for both holder kinds; a View holds one click listener, so on food rows this
        // replaces the one set on itemView above.
        holder.itemView.setOnClickListener(new ClickRouter(holder, 20));

    }

    /**
     * Caches the views of the recipe layout; the IDs must exist in recipe_food_item_dashboard.
     */
    public class RecipeViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView recipeImage;
        public TextView recipeName;
        public TextView calorieUnitText;
        public TextView calorieText;
        /**
         * Looked up here and set to GONE on every recipe bind.
         */
        public RelativeLayout rateLayout;
        public TextView carbText;
        public TextView fatText;
        public TextView proteinText;


        public RecipeViewHolder(View view) {
            super(view);
            recipeImage=(CircleImageView)view.findViewById(R.id.recipe_image);
            recipeName=(TextView)view.findViewById(R.id.recipe_name);
            calorieText =(TextView)view.findViewById(R.id.calorie);
            proteinText = (TextView)view.findViewById(R.id.protein_textview);
            fatText = (TextView)view.findViewById(R.id.fat_textview);
            carbText =(TextView)view.findViewById(R.id.carb_textview);
            rateLayout =(RelativeLayout)view.findViewById(R.id.food_rate_layout);
            calorieUnitText = (TextView) view.findViewById(R.id.calorie_unit);
        }
    }
}
