/*
 * Binds a list of FoodDetail entries into a RecyclerView, picking one of two row layouts per entry
 * and filling it with a display name and protein, fat, carb and calorie values scaled by the
 * entry's portion. getItemViewType checks meal, fatsecretfood, customFood and food in that order.
 * onCreateViewHolder maps types 1 and 3 to FoodViewHolder and any other type to RecipeViewHolder.
 * onBindViewHolder repeats the same null checks to choose the branch that fills the row. Food rows
 * get delete, edit and row click listeners that capture the bound position, while recipe rows load
 * an image with Glide. The numberFormat and hideButtons fields apply to every row.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import ui.listeners.MultiClickListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class MealDetailFoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for string resources, the calorie unit and conversion calls, and as the Glide context
     * for recipe images.
     */
    public Context context;
    /**
     * The constructor stores the caller's list by reference, so changes to it only appear after
     * the usual RecyclerView notify calls.
     */
    public List<FoodDetail> foodDetails;
    /**
     * Public and set by callers. FoodActionListener declares delete and edit callbacks that take a
     * row position.
     */
    public FoodActionListener listener;
    /**
     * When true, binding hides the edit and delete buttons on food rows. Nothing here sets them
     * back to VISIBLE.
     */
    public boolean hideButtons=false;
    /**
     * Used to format portion counts in row names. The pattern "#.##" keeps at most two decimals
     * and drops trailing zeros, so 1.5 shows as "1.5", 2.0 as "2" and 0.333 as "0.33". The decimal
     * separator comes from the locale that is the default when the adapter is built.
     */
    public final DecimalFormat numberFormat;
    public MealDetailFoodAdapter(Context context, List<FoodDetail> foodDetails) {
        this.context = context;
        this.foodDetails = foodDetails;
        // The symbols are read once here, so a default locale that changes later does not change
        // this formatter.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        numberFormat = new DecimalFormat("#.##", symbols);
    }

    @Override
    public int getItemCount() {
        // Each FoodDetail in the list maps to exactly one row, and an empty list gives no rows.
        return foodDetails.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The order of these checks must match the order in onBindViewHolder. An entry that has
        // both a meal and a custom food is typed 1 here and bound through the meal branch there.
        if (foodDetails.get(position).getMeal() != null) {
            return 1;
        } else if (foodDetails.get(position).getFatsecretfood() != null) {
            return 1;
        } else if (foodDetails.get(position).getCustomFood() != null) {
            // Type 3 still inflates the food layout in onCreateViewHolder. It is kept apart from 1
            // so RecyclerView pools custom-food views separately.
            return 3;
        } else {
            if (foodDetails.get(position).getFood() == null) {
                // An entry with no meal, fatsecret food, custom food or food gets type 2, which is
                // bound as a recipe and so must carry hits.
                return 2;
            } else {
                return 1;
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder incomingholder, final int position) {


        if (incomingholder instanceof FoodViewHolder) {
            // The unit label is fetched again for each bind, so a change in the unit setting shows
            // up the next time a row is bound.
            String serving = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(this.context);
            final FoodViewHolder holder = (FoodViewHolder) incomingholder;
            holder.calorieUnit.setText(serving);
            if (foodDetails.get(position).getMeal() != null) {
                Meal meal = foodDetails.get(position).getMeal();
                if (meal != null) {
                    String meal_name = meal.getMealName();
                    float ratio = meal.getRatio();
                    // The ratio scales every nutrient below, and it is also shown in the name
                    // through plain float concatenation, so 2 shows as "2.0" rather than going
                    // through numberFormat.
                    ratio = foodDetails.get(position).getMeal().getRatio();
                    // The calorie is cut to an int before scaling and again after. For example,
                    // 250.9 with a ratio of 1.5 becomes 250, then (int)375.0 = 375.
                    int tempcalorie = (int) (meal.getCalorie());
                    tempcalorie = (int) ((float) tempcalorie * ratio);
                    float protein = meal.getProtein();
                    protein = protein * ratio;
                    float carb = meal.getCarb();
                    carb = carb * ratio;
                    float fat = meal.getFat();
                    fat = fat * ratio;
                    // The portion word depends on isIsrecipe: recipes read "(1.5 Serving)" and
                    // other meals read "(1.5 Meal)".
                    if(meal.isIsrecipe()) {
                        holder.itemName.setText(meal_name + " (" + ratio + " Serving)");
                    }
                    else {
                        holder.itemName.setText(meal_name + " (" + ratio + " Meal)");
                    }
                    // "%.2f" uses the default locale, so 22.5 shows as "22.50", or "22,50" in a
                    // comma-decimal locale, followed by the grams string.
                    holder.proteinText.setText(String.format(Locale.getDefault(), "%.2f", protein)+" "+context.getString(R.string.grams));
                    holder.fatText.setText(String.format(Locale.getDefault(), "%.2f", fat)+" " + context.getString(R.string.grams));
                    holder.carbText.setText(String.format(Locale.getDefault(), "%.2f", carb)+" "+ context.getString(R.string.grams));
                    // Every branch sends its int calorie through getConvertedCalorie before
                    // display, and the row shows only the value it returns.
                    int result = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(this.context, tempcalorie);
                    holder.calorie.setText (String.valueOf(result));

                    holder.foodPlaceHolder.setVisibility(View.GONE);
                    holder.foodPlaceHolder.setText("M");
                }
            } else if (foodDetails.get(position).getFatsecretfood() != null) {
                Food fatsecretfood=foodDetails.get(position).getFatsecretfood();

                String fooddisplayname=fatsecretfood.getFoodName();
                String selectedMeasure=fatsecretfood.getSelectedMeasure();
                // The fatsecret branch scales by the FoodDetail's own ratio factor, not by a ratio
                // stored on the Food.
                float ratio_factor=foodDetails.get(position).getRatioFactor();
                ServingItem serving_item= ServingsUtils.getSelectedServing(selectedMeasure, fatsecretfood);
                // With no matching serving, the row shows only the food name and empty values.
                if(serving_item!=null)
                {
                    if(selectedMeasure!=null) {
                        // Weight and volume units are written as "(amount unit)", for example
                        // "(150 g)". Any other named measure is written as "(amount × measure)".
                        // When selectedMeasure is null, the serving's measurement description is
                        // used instead.
                        if(selectedMeasure.equals("g")||selectedMeasure.equals("Oz")||selectedMeasure.equals("Ounce")||selectedMeasure.equals("ml")) {
                            fooddisplayname = fooddisplayname + " " + "(" + fatsecretfood.getInputUnit() + " " + selectedMeasure + ")";
                        }
                        else {
                            fooddisplayname = fooddisplayname + " " + "(" + fatsecretfood.getInputUnit() + " × " + selectedMeasure + ")";
                        }
                    }
                    else {
                        fooddisplayname = fooddisplayname + " " + "(" + fatsecretfood.getInputUnit() + " × " + serving_item.getMeasurementDescription() + ")";
                    }
                    // parseFloat throws on a null or non-numeric string, so all four serving
                    // fields must hold numbers whenever a serving is found.
                    float calorie=Float.parseFloat(serving_item.getCalories());
                    float protein=Float.parseFloat(serving_item.getProtein());
                    float carb=Float.parseFloat(serving_item.getCarbohydrate());
                    float fat=Float.parseFloat(serving_item.getFat());
                    // The scaled calorie is cut toward zero. For example, 95.5 calories with a
                    // ratio factor of 2 gives 191.
                    int tempcalorie= (int) (calorie*ratio_factor);
                    float temppprotein=protein*ratio_factor;
                    float tempcarb=carb*ratio_factor;
                    float tempfat=fat*ratio_factor;
                    holder.itemName.setText(fooddisplayname);
                    holder.proteinText.setText(String.format(Locale.getDefault(), "%.2f", temppprotein)+" " +context.getString(R.string.grams));
                    holder.fatText.setText(String.format(Locale.getDefault(), "%.2f", tempfat)+" " +context.getString(R.string.grams));
                    holder.carbText.setText(String.format(Locale.getDefault(), "%.2f", tempcarb)+" " +context.getString(R.string.grams));
                    int result = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(this.context, tempcalorie);
                    holder.calorie.setText(String.valueOf(result));
                    holder.foodPlaceHolder.setVisibility(View.GONE);
                    holder.foodPlaceHolder.setText("F");
                }
                else
                {
                    holder.itemName.setText(fooddisplayname);
                    holder.proteinText.setText("");
                    holder.fatText.setText("");
                    holder.carbText.setText("");
                    holder.calorie.setText("");
                    holder.foodPlaceHolder.setVisibility(View.GONE);
                    holder.foodPlaceHolder.setText("F");
                }
            }
            else if (foodDetails.get(position).getCustomFood() != null) {
                float ratio = foodDetails.get(position).getCustomFood().getRatioFactor();
                // The name is lower-cased and only its first letter capitalised, so "GREEK YOGURT"
                // shows as "Greek yogurt". An empty name makes substring(0, 1) throw.
                String custommealname = foodDetails.get(position).getCustomFood().getCustomfood().toLowerCase();
                custommealname= custommealname.substring(0, 1).toUpperCase() + custommealname.substring(1);
                holder.itemName.setText(custommealname + " (" + numberFormat.format(ratio) + " × " +foodDetails.get(position).getCustomFood().getMeasure() + ")");
                // The custom food's macros are numeric strings that are parsed and then multiplied
                // by the custom food's ratio factor.
                float protein=Float.parseFloat(foodDetails.get(position).getCustomFood().getProtien());
                protein=protein*ratio;
                float carb=Float.parseFloat(foodDetails.get(position).getCustomFood().getCarb());
                carb=carb*ratio;
                float fat=Float.parseFloat(foodDetails.get(position).getCustomFood().getFat());
                fat=fat*ratio;
                holder.proteinText.setText(String.format(Locale.getDefault(), "%.2f", protein)+" "+ context.getString(R.string.grams));
                holder.fatText.setText(String.format(Locale.getDefault(), "%.2f", fat)+" " + context.getString(R.string.grams));
                holder.carbText.setText(String.format(Locale.getDefault(), "%.2f", carb)+" " + context.getString(R.string.grams));
                // Both branches hide the placeholder. The letter "C" is only set when the custom
                // food has no image string.
                if(foodDetails.get(position).getCustomFood().getImage()==null||foodDetails.get(position).getCustomFood().getImage().isEmpty()) {
                    holder.foodPlaceHolder.setVisibility(View.GONE);
                    holder.foodPlaceHolder.setText("C");
                }
                else {
                    holder.foodPlaceHolder.setVisibility(View.GONE);
                }
                // The calorie goes to conversion as stored on the custom food.
                int result = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(this.context, foodDetails.get(position).getCustomFood().getCalorie());
                holder.calorie.setText(String.valueOf(result));
            }
            else if (foodDetails.get(position).getFood() != null) {
                // For plain foods, ratio is the portion count shown in the name and the multiplier
                // for the three nutrients below.
                float ratio = foodDetails.get(position).getRatioFactor();
                String food = foodDetails.get(position).getFood().toLowerCase();
                String foodnameupcase = food.substring(0, 1).toUpperCase() + food.substring(1);
                HintsNew measure = null;
                String hintstemp;
                if (foodDetails.get(position).getHints() != null) {
                    hintstemp = foodDetails.get(position).getHints();
                    if (hintstemp != null) {
                        Gson gson_temp = new Gson();
                        // hints holds JSON that Gson turns into a HintsNew. Malformed JSON makes
                        // fromJson throw during bind.
                        measure = gson_temp.fromJson(hintstemp, new TypeToken<HintsNew>() {
                        }.getType());
                    }
                    if (measure != null) {
                        if (measure.getMeasures().size() > 0) {
                            // When the first measure has a qualified entry, the name combines the
                            // ratio, the stored measure and that first measure's label, for
                            // example "(2 large Egg)".
                            if (measure.getMeasures().get(0).getQualified() != null) {
                                String measurem = foodDetails.get(position).getMeasure();
                                holder.itemName.setText(foodnameupcase + " (" + numberFormat.format(ratio) + " " + measurem + " " + measure.getMeasures().get(0).getLabel() + ")");
                            }

                            else if ((foodDetails.get(position).getMeasure()).equals("Gram")) {
                                float quantity;
                                List<Ingred> ingredients=foodDetails.get(position).getIngredients();
                                if(ingredients!=null){
                                    // The quantity comes from the first parsed entry of the first
                                    // ingredient, so a non-null ingredients list must hold at
                                    // least one ingredient with at least one parsed entry.
                                    quantity = ingredients.get(0).getParsed().get(0).getQuantity();
                                }
                                else{
                                    quantity = 1;
                                }

                                // When the parsed quantity is not 1, the gram label shows the
                                // ratio as a multiple of 100 grams. A ratio of 1 shows "(100
                                // Gram)" and a ratio of 1.5 shows "(150 Gram)". When the quantity
                                // is 1, the ratio is printed as it is.
                                if(quantity!=1)
                                {
                                    ratio = foodDetails.get(position).getRatioFactor();
                                    if(ratio==1)
                                    {
                                        holder.itemName.setText(foodnameupcase + " (" + "100 " + foodDetails.get(position).getMeasure() + ")");
                                    }
                                    else
                                    {
                                        // This builds a formatter with the same pattern as
                                        // numberFormat but reads the current default locale, so
                                        // 150.0 prints as "150".
                                        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
                                        DecimalFormat numberFormatlocal = new DecimalFormat("#.##", symbols);
                                        float desired_length=ratio*100;
                                        holder.itemName.setText(foodnameupcase + " (" + numberFormatlocal.format(desired_length) + " " + foodDetails.get(position).getMeasure() + ")");
                                    }
                                }
                                else
                                {
                                    holder.itemName.setText(foodnameupcase + " (" + numberFormat.format(ratio) + " " + foodDetails.get(position).getMeasure() + ")");
                                }

                            }

                            else {
                                holder.itemName.setText(foodnameupcase + " (" + numberFormat.format(ratio) + " " + foodDetails.get(position).getMeasure() + ")");
                            }

                        }
                        else {
                            holder.itemName.setText(foodnameupcase + " (" + numberFormat.format(ratio) + " " + foodDetails.get(position).getMeasure() + ")");
                        }
                    }
                }
                else {
                    holder.itemName.setText(foodnameupcase + " (" + numberFormat.format(ratio) + " " + foodDetails.get(position).getMeasure() + ")");
                }
                double nutrient;
                // getTotalNutrients() must be non-null. The nutrient texts are cleared first, so a
                // missing nutrient shows as blank.
                holder.proteinText.setText("");
                holder.fatText.setText("");
                holder.carbText.setText("");
                // Each nutrient's quantity is multiplied by the same ratio used in the name. For
                // example, 3.2 g of protein with a ratio of 2.5 shows "8.00 g".
                if (foodDetails.get(position).getTotalNutrients().getProtien() != null) {
                    nutrient = foodDetails.get(position).getTotalNutrients().getProtien().getQuantity();
                    holder.proteinText.setText(String.format(Locale.getDefault(), "%.2f", nutrient*ratio)+" "+ context.getString(R.string.grams));
                }

                if (foodDetails.get(position).getTotalNutrients().getFat() != null) {
                    nutrient = foodDetails.get(position).getTotalNutrients().getFat().getQuantity();
                    holder.fatText.setText(String.format(Locale.getDefault(), "%.2f", nutrient*ratio)+" " + context.getString(R.string.grams));
                }

                if (foodDetails.get(position).getTotalNutrients().getCarbs() != null) {
                    nutrient = foodDetails.get(position).getTotalNutrients().getCarbs().getQuantity();
                    holder.carbText.setText(String.format(Locale.getDefault(), "%.2f", nutrient*ratio)+" " + context.getString(R.string.grams));
                }
                holder.foodPlaceHolder.setVisibility(View.GONE);
                holder.foodPlaceHolder.setText("F");
                // getCalories() is converted as stored on the FoodDetail.
                int result = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(this.context, foodDetails.get(position).getCalories());
                holder.calorie.setText( String.valueOf(result));
            }


            // Every food row shares one static listener instance instead of getting a new object
            // on each bind.
            holder.foodItemLayout.setOnClickListener(SharedNoOpClickListener.INSTANCE);
            // The delete and edit listeners capture the position at bind time, using action codes
            // 0 and 1. They stay correct only if the adapter is notified whenever items are
            // inserted or removed, so that rows rebind.
            holder.deleteButton.setOnClickListener(new MealFoodActionClickListener(this,position,0));

            holder.editButton.setOnClickListener(new AdapterClickListener(this,position,1));
            holder.itemView.setOnClickListener(new MealFoodActionClickListener(this,position,0));

            // Visibility is only ever set to GONE here, so when hideButtons is false the buttons
            // keep whatever visibility the view already has.
            if(hideButtons)
            {
                holder.editButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
            }

        } else {
            // This cast depends on onCreateViewHolder creating RecipeViewHolder for every type
            // other than 1 and 3.
            final RecipeViewHolder holder = (RecipeViewHolder) incomingholder;
            final String serving = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(this.context);
            holder.calorieUnit.setText(serving);
            FoodDetail item = foodDetails.get(position);

            // A non-null newdata means the entry stores a serving count as text, and nutrients are
            // computed per serving. With no newdata, they are computed from the recipe's total
            // weight.
            if (item.getNewdata() != null) {

                Hits hitsobj = item.getHits();
                // newdata must parse as a float, and it is the number of servings. For example,
                // "1.5" shows "(1.5 serving)" using the serving_label string.
                Float ingreamount = Float.parseFloat(item.getNewdata());
                String recipename = hitsobj.getRecipe().getLabel().toLowerCase();
                recipename = recipename.substring(0, 1).toUpperCase() + recipename.substring(1);
                holder.recipeName.setText(recipename + " (" + numberFormat.format(ingreamount) + " " + this.context.getString(R.string.serving_label) + ")");
                float cup = hitsobj.getFactor();

                float totalweight = hitsobj.getRecipe().getTotalWeight();
                double protien;
                double fat;
                double carb;
                if (hitsobj.getRecipe().getTotalNutrients() != null) {

                    if (hitsobj.getRecipe().getTotalNutrients().getProtien() != null) {
                        protien = hitsobj.getRecipe().getTotalNutrients().getProtien().getQuantity();
                        // Each total is divided by the recipe yield to get one serving, then
                        // multiplied by the serving count. For example, 60 g of protein with a
                        // yield of 4 and 1.5 servings gives 60 / 4 × 1.5 = "22.50".
                        protien = protien / hitsobj.getRecipe().getYield();
                        holder.proteinText.setText(String.format(Locale.getDefault(), "%.2f", protien*ingreamount)+" "+ context.getString(R.string.grams));
                    }
                    if (hitsobj.getRecipe().getTotalNutrients().getFat() != null) {
                        fat = hitsobj.getRecipe().getTotalNutrients().getFat().getQuantity();
                        fat = fat / hitsobj.getRecipe().getYield();
                        holder.fatText.setText(String.format(Locale.getDefault(), "%.2f", fat*ingreamount)+" " + context.getString(R.string.grams));
                    }
                    if (hitsobj.getRecipe().getTotalNutrients().getCarbs() != null) {
                        carb = hitsobj.getRecipe().getTotalNutrients().getCarbs().getQuantity();
                        carb = carb / hitsobj.getRecipe().getYield();
                        holder.carbText.setText(String.format(Locale.getDefault(), "%.2f", carb*ingreamount)+" " + context.getString(R.string.grams));
                    }
                }
                // The image name is the part of the recipe URI after the first '#'. A URI with no
                // '#' makes index 1 throw during bind.
                String imagetempurl = "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/" + hitsobj.getRecipe().getUri().split("#")[1] + ".jpg?alt=media";
                System.out.println("image url is  "+imagetempurl);
                // Glide loads the image into recipeImage for this row, and it is called again on
                // every rebind.
                Glide.with(this.context).load(imagetempurl).into(holder.recipeImage);

                // Both outcomes set foodRateLayout to GONE, so the rating layout stays hidden
                // whatever the calorie count.
                if ((int) hitsobj.getRecipe().getCalories() > 320) {
                    holder.foodRateLayout.setVisibility(View.GONE);
                }
                else
                {
                    holder.foodRateLayout.setVisibility(View.GONE);
                }
                // The calorie is scaled the same way as the nutrients and then cut to an int. For
                // example, 800 calories × 1.5 servings / 4 = 300.
                int calorie=(int) (((hitsobj.getRecipe().getCalories())*ingreamount)/hitsobj.getRecipe().getYield());
                int result = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(this.context, calorie);
                holder.calorie.setText(String.valueOf(result));
            } else {
                Hits hitsobj = item.getHits();
                String recipename = hitsobj.getRecipe().getLabel().toLowerCase();
                recipename = recipename.substring(0, 1).toUpperCase() + recipename.substring(1);
                // Here the portion shown is the total weight divided by 100. For example, 250
                // shows as "(2.5 cup)" using the cup string.
                holder.recipeName.setText(recipename + " (" + numberFormat.format(hitsobj.getRecipe().getTotalWeight()/100.00) + " " + this.context.getString(R.string.cup) + ")");
                float cup = hitsobj.getFactor();
                // A factor of 0 is treated as 1, so nutrients are not zeroed out.
                if(cup==0)
                {
                    cup=1;
                }
                float totalweight = hitsobj.getRecipe().getTotalWeight();
                // Nutrients are multiplied by factor × (weight / 100). For example, 10 g of
                // protein with factor 1 and weight 250 gives 10 × 1 × 2.5 = "25.00".
                totalweight= (float) (totalweight/100.00);
                double protien;
                double fat;
                double carb;
                if (hitsobj.getRecipe().getTotalNutrients() != null) {

                    if (hitsobj.getRecipe().getTotalNutrients().getProtien() != null) {
                        protien = hitsobj.getRecipe().getTotalNutrients().getProtien().getQuantity();
                        holder.proteinText.setText(String.format(Locale.getDefault(), "%.2f", protien*cup*totalweight)+" "+ context.getString(R.string.grams));
                    }
                    if (hitsobj.getRecipe().getTotalNutrients().getFat() != null) {
                        fat = hitsobj.getRecipe().getTotalNutrients().getFat().getQuantity();
                        holder.fatText.setText(String.format(Locale.getDefault(), "%.2f", fat*cup*totalweight)+" " + context.getString(R.string.grams));
                    }
                    if (hitsobj.getRecipe().getTotalNutrients().getCarbs() != null) {
                        carb = hitsobj.getRecipe().getTotalNutrients().getCarbs().getQuantity();
                        holder.carbText.setText(String.format(Locale.getDefault(), "%.2f", carb*cup*totalweight)+" " + context.getString(R.string.grams));
                    }
                }
                String imagetempurl = "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/" + hitsobj.getRecipe().getUri().split("#")[1] + ".jpg?alt=media";
                System.out.println("image url is  "+imagetempurl);
                Glide.with(this.context).load(imagetempurl).into(holder.recipeImage);
                // This branch shows the recipe's calorie value cut to an int, without the factor
                // or weight scaling used for the nutrients.
                int calorie=(int) ((hitsobj.getRecipe().getCalories()));
                if ((int) hitsobj.getRecipe().getCalories() > 320) {
                    holder.foodRateLayout.setVisibility(View.GONE);
                }
                else
                {
                    holder.foodRateLayout.setVisibility(View.GONE);
                }

                int result = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(this.context, calorie);
                holder.calorie.setText( String.valueOf(result));
            }
        }

       // This runs for both holder types after binding, so it is the listener itemView ends up
       // with. It is passed the holder and the value 20.
       incomingholder.itemView.setOnClickListener(new MultiClickListener(incomingholder,20));


    }

    /**
     * Types 1 and 3 inflate meal_adapter_detail_item. Every other type inflates
     * recipe_food_item_dashboard, and onBindViewHolder expects exactly this split in its
     * instanceof check.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder pvh;
        if (viewType == 1||viewType==3) {
            // The inflate call passes the parent with attachToRoot set to false, so the layout
            // params are resolved against the RecyclerView while RecyclerView itself attaches the
            // view.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.meal_adapter_detail_item, parent, false);
            pvh = new FoodViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipe_food_item_dashboard, parent, false);
            pvh = new RecipeViewHolder(v);
        }
        return pvh;
    }

    /**
     * Holds views looked up once by id from meal_adapter_detail_item, so that binding does no
     * lookups. It serves meal, fatsecret, custom and plain food rows alike.
     */
    public class FoodViewHolder extends RecyclerView.ViewHolder {
        public TextView itemName;
        public TextView calorie;
        public TextView proteinText;
        public TextView fatText;
        public TextView carbText;
        public RelativeLayout foodItemLayout;
        public TextView foodPlaceHolder;
        public TextView calorieUnit;

        public ImageView deleteButton;
        public ImageView editButton;

        public FoodViewHolder(View view) {
            super(view);
            itemName = (TextView) view.findViewById(R.id.item_name);
            calorie = (TextView) view.findViewById(R.id.calorie);
            proteinText = (TextView) view.findViewById(R.id.protein_textview);
            fatText = (TextView) view.findViewById(R.id.fat_textview);
            carbText = (TextView) view.findViewById(R.id.carb_textview);
            foodItemLayout = (RelativeLayout) view.findViewById(R.id.food_item_layout);
            foodPlaceHolder = (TextView) view.findViewById(R.id.food_place_holder);
            calorieUnit = (TextView) view.findViewById(R.id.calorie_unit);
            LinearLayout ingredView=(LinearLayout)view.findViewById(R.id.ingred_view);

            deleteButton = (ImageView) view.findViewById(R.id.delete);
            editButton = (ImageView) view.findViewById(R.id.edit);

        }
    }

    /**
     * Holds views looked up once by id from recipe_food_item_dashboard for recipe rows.
     * recipeImage receives the image that Glide loads during bind.
     */
    public class RecipeViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView recipeImage;
        public TextView recipeName;
        public TextView calorie;
        public TextView proteinText;
        public TextView fatText;
        public TextView carbText;
        public RelativeLayout foodRateLayout;
        public TextView calorieUnit;

        public RecipeViewHolder(View view) {
            super(view);
            recipeImage = (CircleImageView) view.findViewById(R.id.recipe_image);
            recipeName = (TextView) view.findViewById(R.id.recipe_name);
            calorie = (TextView) view.findViewById(R.id.calorie);
            proteinText = (TextView) view.findViewById(R.id.protein_textview);
            fatText = (TextView) view.findViewById(R.id.fat_textview);
            carbText = (TextView) view.findViewById(R.id.carb_textview);
            foodRateLayout = (RelativeLayout) view.findViewById(R.id.food_rate_layout);
            calorieUnit = (TextView) view.findViewById(R.id.calorie_unit);

        }
    }

    /**
     * Callbacks that receive the adapter position of a row for delete and edit actions.
     */
    public interface FoodActionListener {
        void onDeleteClick(int position);

        void onEditClick(int position);
    }
}
