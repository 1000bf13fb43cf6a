/*
 * Fills a RecyclerView with recently logged entries, each RecentFood carrying a saved meal, a
 * FatSecret food, a custom food, a recipe hit or a plain food name with stored hints.
 * getItemViewType picks a type from the first of those parts that is set, onCreateViewHolder turns
 * the type into a food row or a recipe row, and onBindViewHolder walks the same order again to
 * fill name, calorie and measure texts. Calories pass through CalUtils, weights show in grams or
 * ounces as Prefs says, and recipe images load with Glide. All three are given the public context
 * field, which has to be set before the first bind.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.DialogActionClickListener;
import com.jalrorex.healthydiet.activities.ItemClickHandler;
import com.jalrorex.healthydiet.helpers.RecipeClickListener;
import com.jalrorex.healthydiet.helpers.ThumbnailClickListener;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.HintsNew;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.Ingred;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.model.recent.RecentFood;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ServingsUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

/**
 * Rows are addressed only by position into recentFoods; nothing is cached per row, so every bind
 * reads the entry again.
 */
public class RecentFoodAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor keeps the caller's list itself, so later changes to it alter the row count
     * and need a notify call before the rows follow.
     */
    public List<RecentFood> recentFoods;
    /**
     * Left null by the constructor; callers assign it before binding because CalUtils, Prefs and
     * Glide are all given this context.
     */
    public Context context;
    public RecipeClickListener helper;
    public ThumbnailClickListener prefsHelper;
    /**
     * Grams per ounce; a weight in grams is divided by it, so 100 g shows as 3.53 Oz.
     */
    private static final double OZ_IN_GRAM = 28.34; // Conversion factor for ounces

    public RecentFoodAdapterNew(List<RecentFood> recentFoods) {
        this.recentFoods = recentFoods;
    }

    /**
     * Row for meals, FatSecret foods, custom foods and plain foods; brandText is shown only when a
     * brand is known.
     */
    public class FoodViewHolder extends RecyclerView.ViewHolder {
        public TextView itemName, calorieText, measureText, brandText;

        public FoodViewHolder(View v) {
            super(v);
            itemName = v.findViewById(R.id.item_name);
            calorieText = v.findViewById(R.id.calorie);
            measureText = v.findViewById(R.id.measure);
            brandText = v.findViewById(R.id.brand);

        }
    }


    /**
     * Row for recipe hits: name, calorie text and a round image that Glide fills.
     */
    public class RecipeViewHolder extends RecyclerView.ViewHolder {
        public TextView calorieText, recipeName;
        public CircleImageView recipeImage;

        public RecipeViewHolder(View v) {
            super(v);
            recipeImage = v.findViewById(R.id.recipe_image);
            recipeName = v.findViewById(R.id.recipe_name);
            calorieText = v.findViewById(R.id.calorie);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than 1 or 3 gets the recipe row, so a new type from getItemViewType needs
        // its own case here or it is built as a recipe.
        switch (viewType){
            case 1:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_food_list_item, parent, false);
                return new FoodViewHolder(v);
            case 3:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_food_list_item, parent, false);
                return new FoodViewHolder(v1);

            default:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_recipe_item, parent, false);
                return new RecipeViewHolder(v2);

        }


    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {



        // The holder's class picks the branch; it matches the entry because the holder was created
        // for the view type that getItemViewType gave this position.
        if (holder instanceof FoodViewHolder) {

            // Checks the parts in the same order as getItemViewType, so an entry with several
            // parts set is shown as the first one found.
            if (recentFoods.get(position).getMeal() != null){
                Meal meal = recentFoods.get(position).getMeal();
                String name = meal.getMealName();
                float ratio = recentFoods.get(position).getMeal().getRatio();
                // Calories are truncated to whole kcal before conversion, so 512.9 becomes 512.
                int kcl = (int) meal.getCalorie();
                float protein = meal.getProtein();
                float carb = meal.getCarb();
                float fat = meal.getFat();


                ((FoodViewHolder) holder).itemName.setText(name);
                int calories = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,kcl);
                ((FoodViewHolder) holder).calorieText.setText(calories + " " + com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context));
                ((FoodViewHolder) holder).measureText.setText( "1 Meal");
                ((FoodViewHolder) holder).brandText.setVisibility(View.GONE);

            }

            else if (recentFoods.get(position).getFatsecretfood() != null){

                Food item = recentFoods.get(position).getFatsecretfood();
                String name = item.getFoodName();

                String measure = item.getSelectedMeasure();
                float ratio = recentFoods.get(position).getRatioFactor();


                // Only the serving that matches the selected measure is shown. With no match, the
                // row shows only the food name.
                ServingItem returnedItem = ServingsUtils.getSelectedServing(measure,item);
                if (returnedItem != null){

                    // Serving figures are strings: Float.parseFloat throws NumberFormatException
                    // for text that is not a number, and calories are truncated, so "95.7" gives
                    // 95 before conversion.
                    int kcl = (int) Float.parseFloat(returnedItem.getCalories());
                    float pro = Float.parseFloat(returnedItem.getProtein());
                    float car = Float.parseFloat(returnedItem.getCarbohydrate());
                    float fa = Float.parseFloat(returnedItem.getFat());

                    ((FoodViewHolder) holder).itemName.setText(name);
                    int calories = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,kcl);
                    ((FoodViewHolder) holder).calorieText.setText(calories + " " + com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context));
                    // Only a serving described as exactly "g" shows its unit count, printed as a
                    // float, so "100" becomes "100.0 g"; if the count does not parse, the
                    // description stands alone.
                    if (returnedItem.getServingDescription().equals("g")){
                        try{
                            float value = Float.parseFloat(returnedItem.getNumberOfUnits());
                            ((FoodViewHolder) holder).measureText.setText( String.valueOf(value) + " " + returnedItem.getServingDescription());
                        }catch (NumberFormatException e){
                            ((FoodViewHolder) holder).measureText.setText( returnedItem.getServingDescription());
                        }
                    }else {
                        ((FoodViewHolder) holder).measureText.setText(returnedItem.getServingDescription());
                    }

                    // A null brand hides the brand line, which matters because holders are reused
                    // between rows.
                    if (item.getBrandname() != null){
                        ((FoodViewHolder) holder).brandText.setVisibility(View.VISIBLE);
                        ((FoodViewHolder) holder).brandText.setText( "Brand: " + item.getBrandname());
                    }else ((FoodViewHolder) holder).brandText.setVisibility(View.GONE);


                } else {
                    ((FoodViewHolder) holder).itemName.setText(name);
                    ((FoodViewHolder) holder).calorieText.setText("");
                    ((FoodViewHolder) holder).measureText.setText("");
                    ((FoodViewHolder) holder).brandText.setVisibility(View.GONE);
                }
            }

            else if (recentFoods.get(position).getCustomFood() != null){

                // Custom foods show their name with the first letter capitalised and the rest
                // lowercased.
                String customName = recentFoods.get(position).getCustomFood().getCustomfood();

                String customFood = customName.toLowerCase();
                // For example "GREEN SALAD" becomes "Green salad"; an empty name makes
                // substring(0, 1) throw StringIndexOutOfBoundsException.
                customFood = customFood.substring(0, 1).toUpperCase() + customFood.substring(1);

                ((FoodViewHolder) holder).itemName.setText(customFood);

                // A measure containing the digit 1 anywhere is shown as it is, so "1 cup" and "10
                // g" stay unchanged; others get " 1 " in front, so "cup" becomes " 1 cup".
                if (recentFoods.get(position).getCustomFood().getMeasure().contains("1")){

                    ((FoodViewHolder) holder).measureText.setText(recentFoods.get(position).getCustomFood().getMeasure());

                }else{
                    ((FoodViewHolder) holder).measureText.setText(" 1 " + recentFoods.get(position).getCustomFood().getMeasure());

                }

                ((FoodViewHolder) holder).brandText.setVisibility(View.GONE);

                // The calorie string, when present, wins over the integer calorie field; it is
                // parsed as a float and truncated, so "120.8" gives 120 before conversion.
                if (recentFoods.get(position).getCustomFood().getKclInString() != null){
                    String calorieUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
                    int cal = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,(int)Float.parseFloat(recentFoods.get(position).getCustomFood().getKclInString()));
                    ((FoodViewHolder) holder).calorieText.setText(cal + " " + calorieUnit);

                }else {
                    String calorieUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
                    int cal = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,recentFoods.get(position).getCustomFood().getCalorie());

                    ((FoodViewHolder) holder).calorieText.setText(String.valueOf(
                            cal + " "+calorieUnit));

                }

                ((FoodViewHolder) holder).itemView.setOnClickListener(new ItemClickListener(this,holder,position,1));


            }else {
                // Plain food entries; one whose food name is null gets no text set in this branch.
                if (recentFoods.get(position).getFood() != null){

                    String Food = recentFoods.get(position).getFood();

                    String food = Food.toLowerCase();
                    food = food.substring(0, 1).toUpperCase() + food.substring(1);


                    // With stored hints, brand and measure come from the hints; without them only
                    // the entry's own measure and weight are used.
                    if (recentFoods.get(position).getHints() != null){
                        HintsNew hintsNew = null;
                        String hint = recentFoods.get(position).getHints();
                        if (hint != null){
                            // Gson reads the hints JSON into a HintsNew; malformed JSON makes
                            // fromJson throw JsonSyntaxException, while a JSON null gives null and
                            // hides the brand.
                            Gson gson = new Gson();
                            Type foobarType = new TypeToken<HintsNew>() {}.getType();
                            hintsNew = gson.fromJson(hint,foobarType);

                        }

                        // The brand line shows only when both the parsed hints and their food
                        // carry a brand.
                        if (hintsNew != null && hintsNew.getFood() != null){
                            if (hintsNew.getFood().getBrand() != null){

                                ((FoodViewHolder) holder).brandText.setVisibility(View.VISIBLE);
                                ((FoodViewHolder) holder).brandText.setText(hintsNew.getFood().getBrand());

                            }else ((FoodViewHolder) holder).brandText.setVisibility(View.GONE);

                        }else ((FoodViewHolder) holder).brandText.setVisibility(View.GONE);

                        // Only the first measure is looked at: when its qualified value is set,
                        // its label is added after the entry's measure; otherwise the entry's
                        // measure is shown alone.
                        if (hintsNew != null && hintsNew.getMeasures().size()>0){
                            if (hintsNew.getMeasures().get(0).getQualified() != null){
                                String measure = hintsNew.getMeasures().get(0).getLabel();
                                ((FoodViewHolder) holder).itemName.setText(food);
                                // Weight is in grams and the line is set only when it is non-zero;
                                // with the "Oz" serving unit 100 shows as "3.53 Oz", otherwise the
                                // grams are truncated, so 99.6 shows as "99g".
                                double weight = recentFoods.get(position).getTotalWeight();
                                if(weight != 0){
                                    if(Prefs.getServingUnit(context).equals("Oz")){
                                        ((FoodViewHolder) holder).measureText.setText("1 " + recentFoods.get(position).getMeasure() + " " + measure + ", ( " + String.format(Locale.getDefault(), "%.2f", weight / OZ_IN_GRAM) + " Oz)");
                                    }
                                    else{
                                        ((FoodViewHolder) holder).measureText.setText("1 " + recentFoods.get(position).getMeasure() + " " + measure + ", ( " + (int) weight+ "g)");

                                    }
                                }
                            }else {

                                // For "Gram" entries the quantity of the first parsed ingredient
                                // decides: anything but 1 gives the fixed text "100 Gram", while
                                // 1, also the default when there is no ingredient list, falls
                                // through to the weight text.
                                if (recentFoods.get(position).getMeasure().equals("Gram")){
                                    float ratio = recentFoods.get(position).getRatioFactor();
                                    List<Ingred> ingredList = recentFoods.get(position).getIngredients();
                                    float quality = 1;
                                    if (ingredList != null){

                                        // Needs at least one ingredient with at least one parsed
                                        // entry; an empty list makes get(0) throw
                                        // IndexOutOfBoundsException.
                                        quality = ingredList.get(0).getParsed().get(0).getQuantity();

                                    }

                                    if (quality != 1){

                                        ((FoodViewHolder) holder).itemName.setText(food);
                                        ((FoodViewHolder) holder).measureText.setText("100 " + recentFoods.get(position).getMeasure() + "");


                                    }else {

                                        ((FoodViewHolder) holder).itemName.setText(food);
                                        double weight = recentFoods.get(position).getTotalWeight();
                                        if(weight != 0){
                                            if(Prefs.getServingUnit(context).equals("Oz")){
                                                ((FoodViewHolder) holder).measureText.setText("1 " + recentFoods.get(position).getMeasure() + " ( " + String.format(Locale.getDefault(), "%.2f", weight / OZ_IN_GRAM) + " Oz)");
                                            }
                                            else{
                                                ((FoodViewHolder) holder).measureText.setText("1 " + recentFoods.get(position).getMeasure() + " ( " + (int) weight+ "g)");
                                            }
                                        }
                                    }
                                }else {
                                    ((FoodViewHolder) holder).itemName.setText(food);
                                    // Same weight text as above, for measures other than "Gram".
                                    double weight = recentFoods.get(position).getTotalWeight();
                                    if(weight != 0){
                                        if(Prefs.getServingUnit(context).equals("Oz")){
                                            ((FoodViewHolder) holder).measureText.setText("1 " + recentFoods.get(position).getMeasure() + " ( " + String.format(Locale.getDefault(), "%.2f", weight / OZ_IN_GRAM) + " Oz)");
                                        }
                                        else{
                                            ((FoodViewHolder) holder).measureText.setText("1 " + recentFoods.get(position).getMeasure() + " ( " + (int) weight+ "g)");

                                        }
                                    }
                                }

                            }
                        }else {

                            ((FoodViewHolder) holder).itemName.setText(food);
                            // Hints with no measures fall back to the entry's own measure and
                            // weight.
                            double weight = recentFoods.get(position).getTotalWeight();
                            if(weight != 0){
                                if(Prefs.getServingUnit(context).equals("Oz")){

                                    ((FoodViewHolder) holder).measureText.setText("1 " + recentFoods.get(position).getMeasure() + " ( " + String.format(Locale.getDefault(), "%.2f", weight / OZ_IN_GRAM) + " Oz)");

                                }
                                else{

                                    ((FoodViewHolder) holder).measureText.setText("1 " + recentFoods.get(position).getMeasure() + " ( " + (int) weight+ "g)");
                                }
                            }


                        }


                    }else {

                        ((FoodViewHolder) holder).itemName.setText(food);
                        double weight = recentFoods.get(position).getTotalWeight();
                        if(weight != 0){
                            if(Prefs.getServingUnit(context).equals("Oz")){

                                ((FoodViewHolder) holder).measureText.setText("1 " + recentFoods.get(position).getMeasure() + " ( " + String.format(Locale.getDefault(), "%.2f", weight / OZ_IN_GRAM) + " Oz)");

                            }
                            else{

                                ((FoodViewHolder) holder).measureText.setText("1 " + recentFoods.get(position).getMeasure() + " ( " + (int) weight+ "g)");
                            }
                        }

                    }

                    // Energy from the total nutrients, when present, wins over the stored calorie
                    // count; the quantity is truncated to whole kcal before conversion.
                    if (recentFoods.get(position).getTotalNutrients() != null
                            && recentFoods.get(position).getTotalNutrients().getEnergy() != null){

                        String calorieUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
                        int cal = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,(int)recentFoods.get(position).getTotalNutrients().getEnergy().getQuantity());

                        ((FoodViewHolder) holder).calorieText.setText(String.valueOf(
                                cal + " "+calorieUnit));

                    }else {

                        String calorieUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
                        int cal = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,recentFoods.get(position).getCalories());
                        ((FoodViewHolder) holder).calorieText.setText(String.valueOf(
                                cal) + " "+calorieUnit);

                    }



                }
            }

            (holder).itemView.setOnClickListener(new DialogActionClickListener(this,holder,position,3));

        }
        else {
            // Reached only for view type 2, which getItemViewType gives just when getHits() is
            // non-null, so the hit is not null here.
            RecentFood food = recentFoods.get(position);
            RecipeViewHolder viewHolder = (RecipeViewHolder) holder;
            // Entries with new data show calories per serving; the others show the recipe's full
            // calorie figure and label the name "(Per 100g)".
            if(food.getNewdata() != null){
                Hits item = food.getHits();
                // Yield is truncated and raised to at least 1 so the division below never divides
                // by zero; a yield of 0.5 counts as one serving.
                int Servings = Math.max(1, (int) item.getRecipe().getYield());
                String Recipe_name = item.getRecipe().getLabel();
                String recipe_name = Recipe_name.toLowerCase() ;
                recipe_name = recipe_name.substring(0, 1).toUpperCase() + recipe_name.substring(1);

                viewHolder.recipeName.setText(recipe_name);

                float factor = item.getFactor();

                String uri = item.getRecipe().getUri();
                // The image name is the part of the recipe URI after the first '#' and before any
                // second one, with ".jpg" added; a URI without '#' makes [1] throw
                // ArrayIndexOutOfBoundsException.
                String url = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/" + uri.split("#")[1] + ".jpg?alt=media";

                System.out.println("image url is  " + url);

                // Glide loads the picture in the background and puts it into the round image view
                // when it arrives.
                Glide.with(context).load(url).into(viewHolder.recipeImage);

                double calories = item.getRecipe().getCalories();

                String CalorieUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);


                // The cast applies to calories alone, so the division is between ints: 1250.7 kcal
                // and 4 servings give 1250 / 4 = 312 before conversion.
                viewHolder.calorieText.setText(String.valueOf(
                        com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, (int) calories / Servings) + " " + CalorieUnit + " " + "(Per Serving)"));
            }else{

                // Same name, image and URI handling as above, without a per-serving split.
                Hits item = food.getHits();
                String Recipe_name = item.getRecipe().getLabel();
                String recipe_name = Recipe_name.toLowerCase() ;
                recipe_name = recipe_name.substring(0, 1).toUpperCase() + recipe_name.substring(1);
                viewHolder.recipeName.setText(recipe_name + " (Per 100g)");

                float factor = item.getFactor();

                String uri = item.getRecipe().getUri();
                String url = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/" + uri.split("#")[1] + ".jpg?alt=media";

                System.out.println("image url is  " + url);

                Glide.with(context).load(url).into(viewHolder.recipeImage);

                double calories = item.getRecipe().getCalories();

                String CalorieUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
                // The whole recipe's calories are truncated and shown with the unit on a second
                // line.
                int cal = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,(int)item.getRecipe().getCalories() );

                viewHolder.calorieText.setText(String.valueOf(
                        cal + "\n"+ CalorieUnit));

            }

        }

        (holder).itemView.setOnClickListener(new ItemClickHandler(this,holder,position,4));


    }

    // Types 1 and 3 use the food row layout, 2 the recipe row layout
    @Override
    public int getItemViewType(int position) {
        // The first part set wins in the order meal, FatSecret food, custom food, hits; an entry
        // with none of them gets type 1 and the food row.
        int checker;
        if (recentFoods.get(position).getMeal() !=null) {

            checker = 1;
        }else if (recentFoods.get(position).getFatsecretfood() != null){

            checker = 1;
        }else if (recentFoods.get(position).getCustomFood() != null){

            // Custom foods get type 3 but share the food row with type 1.
            checker = 3;

        }else if (recentFoods.get(position).getHits() != null){

            checker = 2;
        }else {
            checker = 1;
        }
        return checker;
    }

    @Override
    public int getItemCount() {
        // Counts the same list that the binder reads by position.
        return recentFoods.size();
    }
}
