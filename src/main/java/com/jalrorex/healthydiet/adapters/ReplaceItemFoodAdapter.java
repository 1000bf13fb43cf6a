/*
 * Shows the entries of a diet plan as rows that the user can pick as a replacement.
 * getItemViewType chooses one of two row layouts from whichever payload an entry carries, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder then tries a fixed order of
 * payloads (meal, FatSecret food, custom food, plain food detail, or recipe hits), scales the
 * stored macros by a ratio and fills the row. The replace marker is shown only after
 * showReplaceIcon, and a tap on a row's radio button passes that entry to the
 * ReplaceItemInterface, which must be set beforehand.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.DietAndExercisePlan;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.HintsNew;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.Ingred;
import com.jalrorex.healthydiet.model.Measures;
import com.jalrorex.healthydiet.model.ParsedResponseForFoodItem;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.ServingsUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class ReplaceItemFoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Formats recipe serving counts with at most two decimals and the device's decimal separator,
     * e.g. 2.0 shows as "2", 1.5 as "1.5" and 1.333 as "1.33".
     */
    private final DecimalFormat mDecimalFormat;
    /**
     * Held by reference, so any change the caller makes to this list must be followed by a notify
     * call before positions used in binding and clicks match it again.
     */
    private List<DietAndExercisePlan> itemList;
    private Context mContext;
    /**
     * View type codes returned by getItemViewType; CUSTOM_FOOD and NORMAL_FOOD share one layout
     * and holder, and every other code gets the recipe layout.
     */
    private static final int CUSTOM_FOOD = 1;
    private static final int RECIPE_DETAIL = 2;
    private static final int NORMAL_FOOD = 3;
    private ClickListener mClickListener;
    /**
     * Read on every bind to show or hide the replace area, so rows bound before showReplaceIcon
     * keep their hidden state until they are rebound.
     */
    private boolean isShowReplaceIcon=false;
    /**
     * Receives the chosen entry when a row's radio button is tapped; the click calls it without a
     * check, so it has to be set before any row can be tapped.
     */
    private ReplaceItemInterface mReplaceItemInterface;

    public interface ReplaceItemInterface{
        public void replaceItem(DietAndExercisePlan dietAndExercisePlan);
    }


    /**
     * The locale's symbols are captured once here, so the serving-count format keeps the separator
     * of the locale that was current at construction.
     */
    public ReplaceItemFoodAdapter(Context context,
                          List<DietAndExercisePlan> itemList) {
        this.mContext = context;
        this.itemList = itemList;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        mDecimalFormat = new DecimalFormat("#.##", symbols);

    }

    public void setClickListener(ClickListener callback) {
        this.mClickListener = callback;
    }
    /**
     * Only switches the flag on; nothing here turns it back off, and rows already on screen need a
     * rebind to show the change.
     */
    public void showReplaceIcon()
    {
        isShowReplaceIcon =true;
    }
    public void setReplaceIterface(ReplaceItemInterface replaceIterface)
    {
        this.mReplaceItemInterface=replaceIterface;
    }

    /**
     * Both food view types inflate the same list-item layout into a RecyclerViewHolder, which is
     * what lets onBindViewHolder branch on the holder class instead of on the view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == CUSTOM_FOOD) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.diet_food_list_item_for_replace, viewGroup, false);
            return new RecyclerViewHolder(view);
        } else if (viewType == NORMAL_FOOD) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.diet_food_list_item_for_replace, viewGroup, false);
            return new RecyclerViewHolder(view);
        }else {
            // Reached for RECIPE_DETAIL, i.e. entries whose getHints() is non-null, giving the
            // recipe layout and holder.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.diet_recipe_food_item_for_replace, viewGroup, false);
            return new RecipeRecyclerViewHolder(view);
        }

    }

    /**
     * Branches on the holder class: RecyclerViewHolder rows try meal, FatSecret food, custom food
     * and plain food detail in that order, and only the first payload found is shown. Recipe
     * holders read the hits data. Every branch scales protein, fat and carbs by a ratio and
     * formats them with two decimals plus the grams label.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecyclerViewHolder){

            // Applied on each bind because recycled holders keep the visibility set for their
            // previous entry.
            if(isShowReplaceIcon)
                ((RecyclerViewHolder) holder).mReplaceLayout.setVisibility(View.VISIBLE);
            else
                ((RecyclerViewHolder) holder).mReplaceLayout.setVisibility(View.GONE);

            if (itemList.get(position).getFoodDetail() != null&&itemList.get(position).getFoodDetail().getMeal() != null) {
                Meal mMeal = itemList.get(position).getFoodDetail().getMeal();
                String item = mMeal.getMealName();

                // The meal's ratio scales every value; the title shows it raw, e.g. ratio 1.5
                // gives "Name( 1.5 Meal)".
                float quantity = itemList.get(position).getFoodDetail().getMeal().getRatio();

                if (mMeal != null) {
                    // The calorie value is truncated before it is scaled and again after, e.g.
                    // 250.7 with ratio 1.5 becomes 250, then 375.0, then 375; protein 10 at the
                    // same ratio shows "15.00" grams.
                    int calories = (int) ((int) mMeal.getCalorie() * quantity);
                    float proteinQuantity = mMeal.getProtein() * quantity;
                    float carbsQuantity = mMeal.getCarb() * quantity;
                    float fatQuantity = mMeal.getFat() * quantity;
                    ((RecyclerViewHolder) holder).itemText.setText(item+"( "+quantity+" Meal)");
                    ((RecyclerViewHolder) holder).mProteinTextView.setText(String.format(Locale.getDefault(), "%.2f", proteinQuantity) + " " + mContext.getString(R.string.grams));
                    ((RecyclerViewHolder) holder).mFatTextView.setText(String.format(Locale.getDefault(), "%.2f", fatQuantity) + " " + mContext.getString(R.string.grams));
                    ((RecyclerViewHolder) holder).mCarbTextView.setText(String.format(Locale.getDefault(), "%.2f", carbsQuantity) + " " + mContext.getString(R.string.grams));

                    // Raw calories go through CalUtils together with its unit label, and the two
                    // are shown on separate lines of the calorie view.
                    int c = CalUtils.getConvertedCalorie(mContext, calories);
                    String calUnit = CalUtils.getCalUnit(mContext);
                    ((RecyclerViewHolder) holder).cal.setText(c + "\n" + calUnit);
                    ((RecyclerViewHolder) holder).mFoodImage.setVisibility(View.INVISIBLE);
                    ((RecyclerViewHolder) holder).mFoodImageTextView.setText("" + "M");
                    ((RecyclerViewHolder) holder).mFoodRatingLayout.setVisibility(View.GONE);
                    ((RecyclerViewHolder) holder).mFoodImageTextView.setVisibility(View.VISIBLE);
                }
            }else if (itemList.get(position).getFoodDetail()!=null&&itemList.get(position).getFoodDetail().getFatsecretfood()!=null){
                // FatSecret foods keep their serving data as strings, and the selected measure
                // picks which serving's numbers apply.
                Food mFatsecretfood = itemList.get(position).getFoodDetail().getFatsecretfood();
                String item = mFatsecretfood.getFoodName();
                String measure = mFatsecretfood.getSelectedMeasure();
                float quantity = itemList.get(position).getFoodDetail().getRatioFactor();
                // A null result means no serving matched the stored measure, which leads to the
                // name-only row below.
                ServingItem mServingItem=ServingsUtils.getSelectedServing(measure,mFatsecretfood);
                if (mServingItem!=null) {
                    String measureDescription= mServingItem.getMeasurementDescription();
                    String fName=item+" ("+mFatsecretfood.getInputUnit()+" "+measureDescription+")";
                    // Serving values are parsed from strings, so a non-numeric value throws
                    // NumberFormatException; e.g. calories "120" with ratio factor 2 gives 240.
                    int calories = (int)(Float.parseFloat(mServingItem.getCalories()) * quantity);
                    float proteinQuantity=Float.parseFloat(mServingItem.getProtein())* quantity;
                    float carbsQuantity=Float.parseFloat(mServingItem.getCarbohydrate())* quantity;
                    float fatQuantity=Float.parseFloat(mServingItem.getFat())* quantity;
                    ((RecyclerViewHolder)holder).itemText.setText(fName);
                    ((RecyclerViewHolder) holder).mProteinTextView.setText(String.format(Locale.getDefault(),"%.2f",proteinQuantity)+" "+mContext.getString(R.string.grams));
                    ((RecyclerViewHolder) holder).mFatTextView.setText(String.format(Locale.getDefault(),"%.2f",fatQuantity)+" "+mContext.getString(R.string.grams));
                    ((RecyclerViewHolder) holder).mCarbTextView.setText(String.format(Locale.getDefault(),"%.2f",carbsQuantity)+" "+mContext.getString(R.string.grams));

                    int c = CalUtils.getConvertedCalorie(mContext, calories);
                    String calUnit = CalUtils.getCalUnit(mContext);
                    ((RecyclerViewHolder) holder).cal.setText(c + "\n" + calUnit);
                    ((RecyclerViewHolder) holder).mFoodImage.setVisibility(View.INVISIBLE);
                    ((RecyclerViewHolder) holder).mFoodImageTextView.setText("" + "F");
                    ((RecyclerViewHolder) holder).mFoodRatingLayout.setVisibility(View.GONE);
                    ((RecyclerViewHolder) holder).mFoodImageTextView.setVisibility(View.VISIBLE);

                } else {
                    // With no matching serving the row shows only the food name and empty values.
                    ((RecyclerViewHolder) holder).itemText.setText(item);
                    ((RecyclerViewHolder) holder).mProteinTextView.setText("");
                    ((RecyclerViewHolder) holder).mFatTextView.setText("");
                    ((RecyclerViewHolder) holder).mCarbTextView.setText("");
                    ((RecyclerViewHolder) holder).cal.setText("");
                }
            } else if (itemList.get(position).getCustomFood() != null) {
                // Custom foods carry their own ratio factor, which scales the macros, while the
                // calorie value below is shown as stored without scaling.
                float quantity = itemList.get(position).getCustomFood().getRatioFactor();
                String item = itemList.get(position).getCustomFood().getCustomfood().toLowerCase();
                // Capitalises only the first letter, e.g. "APPLE pie" becomes "Apple pie"; the
                // name must be non-empty or substring(0, 1) throws.
                item = item.substring(0, 1).toUpperCase() + item.substring(1).toLowerCase();
                ((RecyclerViewHolder) holder).itemText.setText(item + "" + "(" + String.format(Locale.getDefault(), "%.2f", quantity) + " " + itemList.get(position).getCustomFood().getMeasure() + ")");

                float proteinQuantity = quantity * Float.parseFloat(itemList.get(position).getCustomFood().getProtien());
                float carbsQuantity = quantity * Float.parseFloat(itemList.get(position).getCustomFood().getCarb());
                float fatQuantity = quantity * Float.parseFloat(itemList.get(position).getCustomFood().getFat());
                ((RecyclerViewHolder) holder).mProteinTextView.setText(String.format(Locale.getDefault(), "%.2f", proteinQuantity) + " " + mContext.getString(R.string.grams));
                ((RecyclerViewHolder) holder).mFatTextView.setText(String.format(Locale.getDefault(), "%.2f", fatQuantity) + " " + mContext.getString(R.string.grams));
                ((RecyclerViewHolder) holder).mCarbTextView.setText(String.format(Locale.getDefault(), "%.2f", carbsQuantity) + " " + mContext.getString(R.string.grams));
                // Both outcomes set GONE, so the rating layout stays hidden whatever the calorie
                // value is.
                if (itemList.get(position).getCustomFood().getCalorie() > 320) {
                    ((RecyclerViewHolder) holder).mFoodRatingLayout.setVisibility(View.GONE);
                } else {
                    ((RecyclerViewHolder) holder).mFoodRatingLayout.setVisibility(View.GONE);
                }
                ((RecyclerViewHolder) holder).mFoodImageTextView.setText("" + "C");
                ((RecyclerViewHolder) holder).mFoodImageTextView.setVisibility(View.VISIBLE);
                // Unlike the macros above, these calories are not multiplied by the ratio factor.
                int c = CalUtils.getConvertedCalorie(mContext, itemList.get(position).getCustomFood().getCalorie());
                String calUnit = CalUtils.getCalUnit(mContext);
                ((RecyclerViewHolder) holder).cal.setText(c + "\n" + calUnit);
            } else if (itemList.get(position).getFoodDetail() != null) {

                // Plain food-detail entries: the title text is set first and may be overwritten
                // below depending on hints JSON or a gram measure.
                float quantity = itemList.get(position).getFoodDetail().getRatioFactor();
                String item = itemList.get(position).getFoodDetail().getFood();
                item = item.toLowerCase();
                // Same capitalisation as the custom-food branch; an empty food name would throw
                // here.
                String fName = item.substring(0, 1).toUpperCase() + item.substring(1).toLowerCase();
                ((RecyclerViewHolder) holder).itemText.setText(fName + "" + "(" + String.format(Locale.getDefault(), "%.2f", quantity) + " " + itemList.get(position).getFoodDetail().getMeasure() + ")");
                // Hints are stored as a JSON string and parsed again on every bind; when present
                // they decide the title instead of the gram rule.
                if (itemList.get(position).getFoodDetail().getHints() != null) {
                    String jsnString = itemList.get(position).getFoodDetail().getHints();
                    HintsNew mHints = null;

                    Gson gson = null;
                    if (jsnString != null) {
                        gson = new Gson();
                        Type stringStringMap = new TypeToken<HintsNew>() {
                        }.getType();
                        // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught
                        // in this branch.
                        mHints = gson.fromJson(jsnString, stringStringMap);
                    }

                    if (mHints != null) {
                        // Needs at least one measure in the parsed hints; when the first one has a
                        // qualified value, its label is appended after the measure, e.g. "Rice
                        // (2.00 Cup Large)".
                        if (mHints.getMeasures().get(0).getQualified() != null) {
                            ((RecyclerViewHolder) holder).itemText.setText(fName + "" + " (" + String.format(Locale.getDefault(), "%.2f", quantity) + " " + itemList.get(position).getFoodDetail().getMeasure() + " " + mHints.getMeasures().get(0).getLabel() + ")");
                        } else {
                            ((RecyclerViewHolder) holder).itemText.setText(fName + "" + " (" + String.format(Locale.getDefault(), "%.2f", quantity) + " " + itemList.get(position).getFoodDetail().getMeasure() + ")");
                        }
                    }
                } else if (itemList.get(position).getFoodDetail().getMeasure().equals("Gram")) {
                    // For gram measures the ingredient quantity decides the format; getQuantity
                    // returns 1 when there are no ingredients, which selects the plain two-decimal
                    // title.
                    float ingredientQuntity = getQuantity(itemList.get(position).getFoodDetail());

                    // A quantity other than 1 means the ratio factor is shown per 100 g: factor 1
                    // reads "(100 Gram)".
                    if (ingredientQuntity != 1) {
                        float responseQuantity = itemList.get(position).getFoodDetail().getRatioFactor();
                        if (responseQuantity == 1) {
                            ((RecyclerViewHolder) holder).itemText.setText(fName + "" + " (100 " + itemList.get(position).getFoodDetail().getMeasure() + ")");
                        } else {
                            // Float concatenation keeps one decimal, e.g. factor 2.5 gives "(250.0
                            // Gram)".
                            float responseQuantityAdjust = responseQuantity * 100;
                            ((RecyclerViewHolder) holder).itemText.setText(fName + "" + " (" + responseQuantityAdjust + " " + itemList.get(position).getFoodDetail().getMeasure() + ")");
                        }
                    } else {
                        ((RecyclerViewHolder) holder).itemText.setText(fName + "" + " (" + String.format(Locale.getDefault(), "%.2f", quantity) + " " + itemList.get(position).getFoodDetail().getMeasure() + ")");
                    }
                } else {
                    ((RecyclerViewHolder) holder).itemText.setText(fName + "" + " (" + String.format(Locale.getDefault(), "%.2f", quantity) + " " + itemList.get(position).getFoodDetail().getMeasure() + ")");


                }

                // Calories come from the food detail as stored and are not scaled by the ratio
                // factor, while the macros below are.
                int c = CalUtils.getConvertedCalorie(mContext, itemList.get(position).getFoodDetail().getCalories());
                String calUnit = CalUtils.getCalUnit(mContext);
                ((RecyclerViewHolder) holder).cal.setText(c + "\n" + calUnit);

                // Both outcomes hide the rating layout, so it is hidden for every calorie value.
                if (itemList.get(position).getFoodDetail().getCalories() > 320) {
                    ((RecyclerViewHolder) holder).mFoodRatingLayout.setVisibility(View.GONE);
                } else {
                    ((RecyclerViewHolder) holder).mFoodRatingLayout.setVisibility(View.GONE);
                }
                // Requires getTotalNutrients() to be non-null; each nutrient missing from it
                // leaves its text view unchanged from what the recycled holder showed before.
                if (itemList.get(position).getFoodDetail().getTotalNutrients().getProtien() != null) {
                    double proteinQuantity = quantity * itemList.get(position).getFoodDetail().getTotalNutrients().getProtien().getQuantity();
                    ((RecyclerViewHolder) holder).mProteinTextView.setText(String.format(Locale.getDefault(), "%.2f", proteinQuantity) + " " + mContext.getString(R.string.grams));
                }

                if (itemList.get(position).getFoodDetail().getTotalNutrients().getFat() != null) {
                    double fatQuantity = quantity * itemList.get(position).getFoodDetail().getTotalNutrients().getFat().getQuantity();
                    ((RecyclerViewHolder) holder).mFatTextView.setText(String.format(Locale.getDefault(), "%.2f", fatQuantity) + " " + mContext.getString(R.string.grams));
                }
                if (itemList.get(position).getFoodDetail().getTotalNutrients().getCarbs() != null) {
                    double carbsQuantity = quantity * itemList.get(position).getFoodDetail().getTotalNutrients().getCarbs().getQuantity();
                    ((RecyclerViewHolder) holder).mCarbTextView.setText(String.format(Locale.getDefault(), "%.2f", carbsQuantity) + " " + mContext.getString(R.string.grams));
                }

                // With an image the placeholder letter is hidden and Glide loads the image into
                // the circular view; without one the letter "F" is shown.
                if (itemList.get(position).getFoodDetail() != null && itemList.get(position).getFoodDetail().getImage() != null) {
                    ((RecyclerViewHolder) holder).mFoodImageTextView.setVisibility(View.GONE);
                    ((RecyclerViewHolder) holder).mFoodImage.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(itemList.get(position).getFoodDetail().getImage())
                            .into(((RecyclerViewHolder) holder).mFoodImage);
                } else {
                    ((RecyclerViewHolder) holder).mFoodImageTextView.setText("F");
                    ((RecyclerViewHolder) holder).mFoodImageTextView.setVisibility(View.VISIBLE);
                }
            }

            // Row taps do nothing; only the radio button triggers a replacement.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            ((RecyclerViewHolder) holder).mReplaceRadioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured when the row was bound, so the list must be
                    // rebound after any change or the wrong entry is passed.
                    mReplaceItemInterface.replaceItem(itemList.get(position));
                }
            });
        }else{
            // The recipe holder keeps the replace area in its own field, and like the food rows it
            // is set on each bind for recycled holders.
            if(isShowReplaceIcon)
                ((RecipeRecyclerViewHolder)holder).mReplaceItem.setVisibility(View.VISIBLE);
            else
                ((RecipeRecyclerViewHolder)holder).mReplaceItem.setVisibility(View.GONE);
            // The public hits field is read first; a non-null numberplate marks a recipe measured
            // in servings, and otherwise the entry's getHints() data is used instead.
            Hits hits=null;
            hits = itemList.get(position).hits;
            if (hits.numberplate!=null) {
                // numberplate is a serving count stored as text, so a non-numeric value throws
                // NumberFormatException.
                Float quantity = Float.parseFloat(hits.numberplate);
                String item = hits.getRecipe().getLabel().toLowerCase();
                String fName = item.substring(0, 1).toUpperCase() + item.substring(1).toLowerCase();
                ((RecipeRecyclerViewHolder) holder).recipeName.setText(fName + " (" + String.valueOf(mDecimalFormat.format(quantity) + " " + mContext.getString(R.string.serving_label) + ")"));
                hits.getFactor();
                hits.getRecipe().getTotalWeight();

                if (hits.getRecipe().getTotalNutrients() != null) {
                    if (hits.getRecipe().getTotalNutrients().getProtien() != null) {
                        // Totals are divided by the recipe yield to get one serving, then
                        // multiplied by the serving count, e.g. 60 g protein, yield 4 and "2"
                        // servings gives 15 times 2, which is 30.00 g.
                        double proteinQuantity = hits.getRecipe().getTotalNutrients().getProtien().getQuantity() / hits.getRecipe().getYield();

                        ((RecipeRecyclerViewHolder) holder).mProteinTextView.setText(String.format(Locale.getDefault(), "%.2f", (proteinQuantity*quantity)) + " " + mContext.getString(R.string.grams));
                    }
                    if (hits.getRecipe().getTotalNutrients().getFat() != null) {
                        double fatQuantity = hits.getRecipe().getTotalNutrients().getFat().getQuantity()/ hits.getRecipe().getYield();
                        ((RecipeRecyclerViewHolder) holder).mFatTextView.setText(String.format(Locale.getDefault(), "%.2f", (fatQuantity*quantity)) + " " + mContext.getString(R.string.grams));
                    }
                    if (hits.getRecipe().getTotalNutrients().getCarbs() != null) {
                        double carbsQuantity = hits.getRecipe().getTotalNutrients().getCarbs().getQuantity()/ hits.getRecipe().getYield();
                        ((RecipeRecyclerViewHolder) holder).mCarbTextView.setText(String.format(Locale.getDefault(), "%.2f", (carbsQuantity*quantity)) + " " + mContext.getString(R.string.grams));
                    }

                }
                // The image name is the part of the recipe URI after '#', so a URI without '#'
                // makes index 1 throw ArrayIndexOutOfBoundsException.
                String url = "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/" + hits.getRecipe().getUri().split("#")[1] + ".jpg?alt=media";
                System.out.println("image url is  " + url);

                Glide.with(mContext)
                        .load(url)
                        .into(((RecipeRecyclerViewHolder) holder).recipeImage);
                double recipeCalories = hits.getRecipe().getCalories();
                String calUnit = CalUtils.getCalUnit(mContext);
                // Calories follow the same per-serving rule and are truncated to int before
                // conversion, e.g. 800 kcal, yield 4 and 2 servings gives 400.
                int c = CalUtils.getConvertedCalorie(mContext, (int) ((recipeCalories * quantity) / hits.getRecipe().getYield()));
                ((RecipeRecyclerViewHolder) holder).calorie.setText(c + "\n" + calUnit);
            }else{
                // Recipes without a serving count take their data from getHints() and use total
                // weight divided by 100 as the amount shown beside the cup label.
                hits = itemList.get(position).getHints();

                String item = hits.getRecipe().getLabel().toLowerCase();
                String fName = item.substring(0, 1).toUpperCase() + item.substring(1).toLowerCase();
                ((RecipeRecyclerViewHolder) holder).recipeName.setText(fName + "(" + (hits.getRecipe().getTotalWeight() / 100.0) + " "+mContext.getString(R.string.cup)+")");
                // Despite the local names, calories holds the hits factor and calCal holds
                // weight/100; each macro is factor times nutrient quantity times weight/100.
                float calories = hits.getFactor();
                float calCal = (float) (hits.getRecipe().getTotalWeight() / 100.0);

                if (hits.getRecipe().getTotalNutrients().getProtien() != null) {
                    // E.g. factor 0.5, protein quantity 10 and total weight 200 give 0.5 times 10
                    // times 2, which is 10.00 g.
                    double proteinQuantity = calories * hits.getRecipe().getTotalNutrients().getProtien().getQuantity() * calCal;
                    ((RecipeRecyclerViewHolder) holder).mProteinTextView.setText(String.format(Locale.getDefault(), "%.2f", proteinQuantity) + " " + mContext.getString(R.string.grams));
                }
                if (hits.getRecipe().getTotalNutrients().getFat() != null) {
                    double fatQuantity = calories * hits.getRecipe().getTotalNutrients().getFat().getQuantity() * calCal;
                    ((RecipeRecyclerViewHolder) holder).mFatTextView.setText(String.format(Locale.getDefault(), "%.2f", fatQuantity) + " " + mContext.getString(R.string.grams));
                }
                if (hits.getRecipe().getTotalNutrients().getCarbs() != null) {
                    double carbsQuantity = calories * hits.getRecipe().getTotalNutrients().getCarbs().getQuantity() * calCal;
                    ((RecipeRecyclerViewHolder) holder).mCarbTextView.setText(String.format(Locale.getDefault(), "%.2f", carbsQuantity) + " " + mContext.getString(R.string.grams));
                }
                // Built the same way as in the serving branch, with the same requirement that the
                // URI contain '#'.
                String url = "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/" + hits.getRecipe().getUri().split("#")[1] + ".jpg?alt=media";
                System.out.println("image url is  " + url);

                Glide.with(mContext)
                        .load(url)
                        .into(((RecipeRecyclerViewHolder) holder).recipeImage);


                String calUnit = CalUtils.getCalUnit(mContext);
                // In this branch the recipe calories are shown as stored, cast to int, and are not
                // scaled by the factor or the weight.
                int c = CalUtils.getConvertedCalorie(mContext, (int) hits.getRecipe().getCalories());
                ((RecipeRecyclerViewHolder) holder).calorie.setText(c + "\n" + calUnit);

            }
            // As with food rows, the row itself is given a no-op listener and replacement happens
            // only through the radio button.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            if (holder instanceof RecipeRecyclerViewHolder){
                ((RecipeRecyclerViewHolder) holder).mReplaceRadioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same captured-position rule as the food rows: the entry at the bind-time
                        // position is handed to the replace callback.
                        mReplaceItemInterface.replaceItem(itemList.get(position));
                    }
                });
            }

        }

    }

    /**
     * Re-serialises the servings to JSON so that Gson can read them either as a list or, when that
     * fails, as one object.
     */
    private ServingItem getSelectedServing(String measure, Food mFatsecretfood) {
        String serving=new Gson().toJson(mFatsecretfood.getServings().getServing());
        try
        {
            Type listType = new TypeToken<List<ServingItem>>() {}.getType();
            // Entries are compared by serving description, and the first exact, case-sensitive
            // match wins; no match, or a null list, returns null.
            List<ServingItem> mServingItemList = new Gson().fromJson(serving, listType);
            if (mServingItemList != null) {
                for (int i = 0; i < mServingItemList.size(); i++) {
                    if (mServingItemList.get(i).getServingDescription().equals(measure)) {
                        return mServingItemList.get(i);
                    }
                }
            }
            return null;
        }catch (JsonSyntaxException e)
        {
            // A single serving object instead of a list
            e.printStackTrace();
            // The fallback returns the single serving without comparing its description to the
            // measure.
            ServingItem mServingItem=new Gson().fromJson(serving,ServingItem.class);
            return mServingItem;
        }

    }

    /**
     * Takes the quantity of the first parsed entry of the first ingredient, so a non-null
     * ingredient list must hold at least one ingredient with at least one parsed entry; a null
     * list yields 1.
     */
    private float getQuantity(FoodDetail mFoodDetail) {
        List<Ingred> mIngredList = mFoodDetail.getIngredients();
        if (mIngredList != null) {
            ParsedResponseForFoodItem mParsedList = mIngredList.get(0).getParsed().get(0);
            return mParsedList.getQuantity();
        }
        return 1;
    }

    /**
     * The order of checks matters: meal and FatSecret entries count as food even if hints are also
     * set, and hints outrank a custom food; anything else falls through to NORMAL_FOOD.
     */
    @Override
    public int getItemViewType(int position) {
        if (itemList.get(position).getFoodDetail() != null&&itemList.get(position).getFoodDetail().getMeal()!=null) {
            return NORMAL_FOOD;
        }else if (itemList.get(position).getFoodDetail()!=null&&itemList.get(position).getFoodDetail().getFatsecretfood()!=null) {
            return NORMAL_FOOD;
        }
        else if (itemList.get(position).getHints() != null) {
            // Only this code selects the recipe layout, so the recipe branch of onBindViewHolder
            // always runs for entries with non-null hints.
            return RECIPE_DETAIL;
        } else if (itemList.get(position).getCustomFood() != null) {
            return CUSTOM_FOOD;
        }else{
            return NORMAL_FOOD;
        }
    }

    @Override
    public int getItemCount() {
        // One row per plan entry, read live from the shared list.
        return itemList.size();
    }

    /**
     * Holds the views of the food row layout used for meal, FatSecret, custom and plain food
     * entries.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText;
        public TextView cal;
        public TextView mProteinTextView;
        public TextView mFatTextView;
        public TextView mCarbTextView;
        public RelativeLayout mFoodRatingLayout;
        public CircleImageView mFoodImage;
        public TextView mFoodImageTextView;
        public RelativeLayout mReplaceLayout;
        public RadioButton mReplaceRadioButton;


        /**
         * Views are looked up once per holder and reused on every bind; the radio button comes
         * from the replace_radio id.
         */
        public RecyclerViewHolder(View view) {
            super(view);
            itemText = (TextView) view.findViewById(R.id.item_name);
            cal = (TextView) view.findViewById(R.id.calorie);
            mProteinTextView = (TextView) view.findViewById(R.id.protein_textview);
            mFatTextView = (TextView) view.findViewById(R.id.fat_textview);
            mCarbTextView = (TextView) view.findViewById(R.id.carb_textview);
            mFoodRatingLayout = (RelativeLayout) view.findViewById(R.id.food_rate_layout);
            mFoodImage = (CircleImageView) view.findViewById(R.id.food);
            mFoodImageTextView = (TextView) view.findViewById(R.id.food_place_holder);
            mReplaceLayout=(RelativeLayout) view.findViewById(R.id.replace_layout);
            mReplaceRadioButton=(RadioButton) view.findViewById(R.id.replace_radio);

        }
    }
    /**
     * Holds the views of the recipe row layout; its radio button comes from a different id than
     * the food row's.
     */
    public class RecipeRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView recipeName;
        public TextView calorie;
        public TextView mProteinTextView;
        public TextView mFatTextView;
        public TextView mCarbTextView;
        public CircleImageView recipeImage;
        private RelativeLayout mFoodRatingLayout;
        private RelativeLayout mReplaceItem;
        public RadioButton mReplaceRadioButton;

        public RecipeRecyclerViewHolder(View view) {
            super(view);
            recipeImage = (CircleImageView) view.findViewById(R.id.recipe_image);

            recipeName = (TextView) view.findViewById(R.id.recipe_name);
            calorie = (TextView) view.findViewById(R.id.calorie);
            mProteinTextView = (TextView) view.findViewById(R.id.protein_textview);
            mFatTextView = (TextView) view.findViewById(R.id.fat_textview);
            mCarbTextView = (TextView) view.findViewById(R.id.carb_textview);
            mFoodRatingLayout = (RelativeLayout) view.findViewById(R.id.food_rate_layout);
            mReplaceItem = (RelativeLayout) view.findViewById(R.id.replace_layout);
            // The recipe layout's radio button uses the replace_radio_diet id, unlike the food
            // layout's replace_radio.
            mReplaceRadioButton=(RadioButton) view.findViewById(R.id.replace_radio_diet);
        }
    }

}
