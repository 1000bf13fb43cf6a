/*
 * Binds a list of diet plan entries to RecyclerView rows, using either a food row layout or a
 * recipe row layout. getItemViewType classifies each entry by which of its parts are set, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then checks the same entry
 * again to choose a source for the name, calories and protein, fat and carb values: a meal, a
 * FatSecret food, a custom food, another food detail, or recipe hits. Amounts are scaled by a
 * ratio, factor or serving count, and calories are passed through CalUtils to get the user's unit.
 * Row taps go to the ClickListener given to setClickListener, which should be set before rows can
 * be clicked.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.ServingsUtils;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;


public class DietPlanFoodRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for string resources, for CalUtils unit conversion and as the Glide request context.
     */
    private Context mContext;
    /**
     * View type codes returned by getItemViewType. CUSTOM_FOOD and NORMAL_FOOD both get the food
     * row layout and RecyclerViewHolder; RECIPE_DETAIL, or any other value, gets the recipe
     * layout.
     */
    private final static int CUSTOM_FOOD = 1;
    private final static int RECIPE_DETAIL = 2;
    private final static int NORMAL_FOOD = 3;
    private boolean isShowReplaceIcon = false;
    /**
     * Kept as the list passed in, not a copy. Positions index straight into it, so the adapter
     * must be notified after the caller changes the list.
     */
    private List<DietAndExercisePlan> itemList;
    private ClickListener mClickListener;
    private ReplaceItemInterface mReplaceItemInterface;
    /**
     * Used only for recipe serving counts. It shows up to two decimals and drops trailing zeros,
     * so 1.5f prints "1.5" and 2.0f prints "2". The decimal separator comes from the default
     * locale, for example "1,5" in German.
     */
    private final DecimalFormat mDecimalFormat;

    /**
     * Callback a host can register through setReplaceIterface to be told which plan entry to
     * replace.
     */
    public interface ReplaceItemInterface {
        void replaceItem(DietAndExercisePlan dietAndExercisePlan);
    }


    /**
     * Builds the formatter once here so binding does not create a new DecimalFormat for every
     * recipe row.
     */
    public DietPlanFoodRecyclerViewAdapter(Context context, List<DietAndExercisePlan> foodDetails) {
        mContext = context;
        itemList = foodDetails;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        mDecimalFormat = new DecimalFormat("#.##", symbols);
    }

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public void showReplaceIcon() {
        isShowReplaceIcon = true;
    }

    public void hideReplaceIcon() {

    }

    public void setReplaceIterface(ReplaceItemInterface replaceNutritionInterface) {
        mReplaceItemInterface = replaceNutritionInterface;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        if (i == CUSTOM_FOOD) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.diet_food_list_item, viewGroup, false);
            DietPlanFoodRecyclerViewAdapter.RecyclerViewHolder recyclerViewHolder = new DietPlanFoodRecyclerViewAdapter.RecyclerViewHolder(view);
            return recyclerViewHolder;
        } else if (i == NORMAL_FOOD) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.diet_food_list_item, viewGroup, false);
            DietPlanFoodRecyclerViewAdapter.RecyclerViewHolder recyclerViewHolder = new DietPlanFoodRecyclerViewAdapter.RecyclerViewHolder(view);
            return recyclerViewHolder;
        } else {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.diet_recipe_food_item, viewGroup, false);
            DietPlanFoodRecyclerViewAdapter.RecipeRecyclerViewHolder recyclerViewHolder = new DietPlanFoodRecyclerViewAdapter.RecipeRecyclerViewHolder(view);
            return recyclerViewHolder;
        }

    }

    /**
     * Fills a recycled holder for position i. The holder's class, which follows from the view
     * type, picks the branch. Food rows then test the entry's sources in this order: meal,
     * FatSecret food, custom food, plain food detail. Recipe rows split on whether
     * hits.numberplate is set. At the end, a click listener is set that passes the recipe image
     * along for recipe rows.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof RecyclerViewHolder) {
            // Meal entries show the meal name with its ratio. Calories and each macro are the
            // meal's stored values multiplied by that ratio.
            if (itemList.get(i).getFoodDetail() != null && itemList.get(i).getFoodDetail().getMeal() != null) {
                Meal meal = itemList.get(i).getFoodDetail().getMeal();
                String mealname = meal.getMealName();
                float ratio = itemList.get(i).getFoodDetail().getMeal().getRatio();
                if (null != meal) {
                    // The stored calorie is cut to an int before scaling, and the product is cut
                    // again. For example, 250.7 calories with a ratio of 1.5 gives 250 × 1.5 =
                    // 375.
                    int calorie = (int)((int) meal.getCalorie() * ratio);
                    float proteinTv = meal.getProtein() * ratio;
                    float carbTv = meal.getCarb() * ratio;
                    float fatTv = meal.getFat() * ratio;
                    RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) viewHolder;
                    // The raw float ratio is printed here, not the two-decimal form, so a ratio of
                    // 1.5 shows as "Name( 1.5 Meal)".
                    recyclerViewHolder.itemText.setText(mealname + "( " + ratio + " Meal)");
                    recyclerViewHolder.mProteinTextView.setText(String.format(Locale.getDefault(), "%.2f", proteinTv) + " " + mContext.getString(R.string.grams));
                    recyclerViewHolder.mFatTextView.setText(String.format(Locale.getDefault(), "%.2f", fatTv) + " " + mContext.getString(R.string.grams));
                    recyclerViewHolder.mCarbTextView.setText(String.format(Locale.getDefault(), "%.2f", carbTv) + " " + mContext.getString(R.string.grams));
                    // CalUtils turns the calorie count into the unit the user chose, and
                    // getCalUnit gives the matching label. The number and label go on two lines in
                    // the calorie view.
                    int milliCal = CalUtils.getConvertedCalorie(mContext, calorie);
                    String calunit = CalUtils.getCalUnit(mContext);
                    recyclerViewHolder.cal.setText(String.valueOf(milliCal + "\n" + calunit));
                    // A one-letter badge marks the source of the row: "M" for meal, "F" for food
                    // and "C" for custom food.
                    recyclerViewHolder.mFoodImageTextView.setText("M");
                    recyclerViewHolder.mFoodImageTextView.setVisibility(View.VISIBLE);
                }
            } else if (itemList.get(i).getFoodDetail() != null && itemList.get(i).getFoodDetail().getFatsecretfood() != null) {
                Food fatsecretfood = itemList.get(i).getFoodDetail().getFatsecretfood();
                String mfoodName = fatsecretfood.getFoodName();
                String selectedMeasure = fatsecretfood.getSelectedMeasure();
                float ratioFactor = itemList.get(i).getFoodDetail().getRatioFactor();
                // Returns null when no serving matches the selected measure. That case is handled
                // by the else branch below.
                ServingItem result = ServingsUtils.getSelectedServing(selectedMeasure, fatsecretfood);
                if (result != null) {
                    String foodDescription;
                    if (selectedMeasure != null) {
                        // Weight units read as an amount plus unit, for example "Rice (150 g)".
                        // Other measures read as a count times the serving, for example "Rice (2 ×
                        // cup)". When no measure is selected, the serving's own measurement
                        // description is used.
                        if ((selectedMeasure.equals("g")) || (selectedMeasure.equals("Oz")) || (selectedMeasure.equals("Ounce"))) {
                            foodDescription = mfoodName + " (" + fatsecretfood.getInputUnit() + " " + selectedMeasure + ")";
                        } else {

                            foodDescription = mfoodName + " (" + fatsecretfood.getInputUnit() + " × " + selectedMeasure + ")";
                        }

                    } else {
                        foodDescription = mfoodName + " (" + fatsecretfood.getInputUnit() + " × " + result.getMeasurementDescription() + ")";
                    }

                    // The serving holds its nutrients as strings, and Float.parseFloat throws on
                    // text that is not a number. For example, calories "120" with a ratio factor
                    // of 1.5 gives 180.
                    int calorie = (int) (Float.parseFloat(result.getCalories()) * ratioFactor);
                    float proteinTv = Float.parseFloat(result.getProtein()) * ratioFactor;
                    float carbTv = Float.parseFloat(result.getCarbohydrate()) * ratioFactor;
                    float fatTv = Float.parseFloat(result.getFat()) * ratioFactor;
                    RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) viewHolder;
                    recyclerViewHolder.itemText.setText(foodDescription);
                    recyclerViewHolder.mProteinTextView.setText(String.format(Locale.getDefault(), "%.2f", proteinTv) + " " + mContext.getString(R.string.grams));
                    recyclerViewHolder.mFatTextView.setText(String.format(Locale.getDefault(), "%.2f", fatTv) + " " + mContext.getString(R.string.grams));
                    recyclerViewHolder.mCarbTextView.setText(String.format(Locale.getDefault(), "%.2f", carbTv) + " " + mContext.getString(R.string.grams));
                    int milliCal = CalUtils.getConvertedCalorie(mContext, calorie);
                    String calunit = CalUtils.getCalUnit(mContext);
                    recyclerViewHolder.cal.setText(String.valueOf(milliCal + "\n" + calunit));
                    recyclerViewHolder.mFoodImageTextView.setText("F");
                    recyclerViewHolder.mFoodImageTextView.setVisibility(View.VISIBLE);
                } else {
                    // With no matching serving the row shows only the food name and empty values.
                    RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) viewHolder;
                    recyclerViewHolder.itemText.setText(mfoodName);
                    recyclerViewHolder.mProteinTextView.setText("");
                    recyclerViewHolder.mFatTextView.setText("");
                    recyclerViewHolder.mCarbTextView.setText("");
                    recyclerViewHolder.cal.setText("");
                }
            } else if (itemList.get(i).getCustomFood() != null) {
                RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) viewHolder;
                float ratioFactory = itemList.get(i).getCustomFood().getRatioFactor();
                String customFoodName = itemList.get(i).getCustomFood().getCustomfood().toLowerCase();
                // The ratio is printed with two decimals in front of the custom food's measure,
                // for example "Apple(1.50 piece)".
                recyclerViewHolder.itemText.setText(customFoodName.substring(0, 1).toUpperCase() + customFoodName.substring(1).toLowerCase() +
                        "(" + String.format(Locale.getDefault(), "%.2f", ratioFactory) + " " + itemList.get(i).getCustomFood().getMeasure() + ")");
                recyclerViewHolder.mProteinTextView.setText(String.format(Locale.getDefault(),"%.2f" ,Float.parseFloat(itemList.get(i).getCustomFood().getProtien()) * ratioFactory)
                        + " " + mContext.getString(R.string.grams));
                recyclerViewHolder.mFatTextView.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(itemList.get(i).getCustomFood().getFat()) * ratioFactory)
                        + " " + mContext.getString(R.string.grams));
                recyclerViewHolder.mCarbTextView.setText(String.format(Locale.getDefault(),"%.2f",Float.parseFloat(itemList.get(i).getCustomFood().getCarb()) * ratioFactory)
                        + " " + mContext.getString(R.string.grams));
                recyclerViewHolder.mFoodImageTextView.setText("C");
                recyclerViewHolder.mFoodImageTextView.setVisibility(View.VISIBLE);
                // The custom food's stored calorie value is converted as it is, without the ratio
                // factor used for the macros above.
                int milliCal = CalUtils.getConvertedCalorie(mContext, itemList.get(i).getCustomFood().getCalorie());
                String calunit = CalUtils.getCalUnit(mContext);
                recyclerViewHolder.cal.setText(String.valueOf(milliCal + "\n" + calunit));
            } else if (itemList.get(i).getFoodDetail() != null) {
                RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) viewHolder;
                float ratioFactor = itemList.get(i).getFoodDetail().getRatioFactor();
                String foodNamet = itemList.get(i).getFoodDetail().getFood().toLowerCase();
                String foodName = foodNamet.substring(0, 1).toUpperCase() + foodNamet.substring(1).toLowerCase();


                recyclerViewHolder.itemText.setText(foodName + "(" + String.format(Locale.getDefault(), "%.2f", ratioFactor) + " " + itemList.get(i).getFoodDetail().getMeasure() + ")");
                // Hints are stored as a JSON string and parsed with Gson on every bind. Gson
                // throws JsonSyntaxException if the string is malformed. When parsing gives null,
                // the title set just above stays in place.
                if (itemList.get(i).getFoodDetail().getHints() != null) {
                    HintsNew hn = null;
                    String hints = itemList.get(i).getFoodDetail().getHints();
                    if (hints != null) {
                        Gson gson = new Gson();
                        Type typeHigh = new TypeToken<HintsNew>() {
                        }.getType();
                        hn = gson.fromJson(hints, typeHigh);
                    }
                    if (hn != null) {
                        // Reads only the first measure, so the parsed hints must hold at least
                        // one. The measure's label is added to the title only when its qualified
                        // value is set.
                        if (hn.getMeasures().get(0).getQualified() != null) {
                            recyclerViewHolder.itemText.setText(foodName
                                    + " ("
                                    + String.format(Locale.getDefault(), "%.2f", ratioFactor)
                                    + " " + itemList.get(i).getFoodDetail().getMeasure()
                                    + " " + hn.getMeasures().get(0).getLabel()
                                    + ")");
                        } else {
                            recyclerViewHolder.itemText.setText(foodName + " (" + String.format(Locale.getDefault(), "%.2f", ratioFactor) + " " + itemList.get(i).getFoodDetail().getMeasure() + ")");
                        }
                    }

                } else if (itemList.get(i).getFoodDetail().getMeasure().equals("Gram")) {
                    if (getQuantity(itemList.get(i).getFoodDetail()) != 1) {
                        ratioFactor = itemList.get(i).getFoodDetail().getRatioFactor();
                        if (ratioFactor == 1.0f) {
                            recyclerViewHolder.itemText.setText(foodName + " (100 " + itemList.get(i).getFoodDetail().getMeasure() + ")");
                        } else {
                            recyclerViewHolder.itemText.setText(foodName + " (" + ratioFactor * 100 + " " + itemList.get(i).getFoodDetail().getMeasure() + ")");
                        }
                    } else {
                        recyclerViewHolder.itemText.setText(foodName + " (" + String.format(Locale.getDefault(), "%.2f", ratioFactor) + " " + itemList.get(i).getFoodDetail().getMeasure() + ")");
                    }
                } else {
                    recyclerViewHolder.itemText.setText(foodName + " (" + String.format(Locale.getDefault(), "%.2f", ratioFactor) + " " + itemList.get(i).getFoodDetail().getMeasure() + ")");
                }
                // Unlike the macros below, the food detail's calories are converted without
                // applying the ratio factor.
                int milliCal = CalUtils.getConvertedCalorie(mContext, itemList.get(i).getFoodDetail().getCalories());
                String calunit = CalUtils.getCalUnit(mContext);
                recyclerViewHolder.cal.setText(String.valueOf(milliCal + "\n" + calunit));


                // The nutrient views are cleared first, so a missing nutrient shows as blank.
                recyclerViewHolder.mProteinTextView.setText("");
                recyclerViewHolder.mFatTextView.setText("");
                recyclerViewHolder.mCarbTextView.setText("");
                // Needs totalNutrients to be non-null. Each macro's quantity is multiplied by the
                // ratio factor, so 12.0 g of protein at a ratio of 0.5 shows "6.00 g".
                if (itemList.get(i).getFoodDetail().getTotalNutrients().getProtien() != null) {
                    double proteinTv = itemList.get(i).getFoodDetail().getTotalNutrients().getProtien().getQuantity();
                    recyclerViewHolder.mProteinTextView.setText(String.format(Locale.getDefault(), "%.2f", (proteinTv * ratioFactor)) + " " + mContext.getString(R.string.grams));
                }
                if (itemList.get(i).getFoodDetail().getTotalNutrients().getFat() != null) {
                    double fattv = itemList.get(i).getFoodDetail().getTotalNutrients().getFat().getQuantity();
                    recyclerViewHolder.mFatTextView.setText(String.format(Locale.getDefault(), "%.2f", (fattv * ratioFactor)) + " " + mContext.getString(R.string.grams));
                }

                if (itemList.get(i).getFoodDetail().getTotalNutrients().getCarbs() != null) {
                    double carbtv = itemList.get(i).getFoodDetail().getTotalNutrients().getCarbs().getQuantity();
                    recyclerViewHolder.mCarbTextView.setText(String.format(Locale.getDefault(), "%.2f", (carbtv * ratioFactor)) + " " + mContext.getString(R.string.grams));
                }
                recyclerViewHolder.mFoodImageTextView.setText("F");
                recyclerViewHolder.mFoodImageTextView.setVisibility(View.VISIBLE);
            }

            viewHolder.itemView.setOnClickListener(v -> mClickListener.itemClicked(viewHolder.itemView, i, null));


        } else {
            // Recipe rows read the hits object. A non-null numberplate means the entry carries a
            // serving count, and nutrients are then worked out per serving from the recipe's
            // yield.
            RecipeRecyclerViewHolder recipeRecyclerViewHolder = (RecipeRecyclerViewHolder) viewHolder;
            Hits hits = itemList.get(i).hits;
            if (hits.numberplate != null) {
                // numberplate is a numeric string. Float.parseFloat throws NumberFormatException
                // for anything else.
                Float servings = Float.parseFloat(hits.numberplate);
                String recipeNamet = hits.getRecipe().getLabel().toLowerCase();
                String recipeName = recipeNamet.substring(0, 1).toUpperCase() + recipeNamet.substring(1).toLowerCase();
                // The title shows the serving count through mDecimalFormat, for example "Pasta
                // (1.5 serving)", using the serving label from resources.
                recipeRecyclerViewHolder.recipeName.setText(recipeName +" ("+ mDecimalFormat.format(servings) + " " + mContext.getString(R.string.serving_label) + ")");
                hits.getFactor();
                hits.getRecipe().getTotalWeight();
                // Each macro is the recipe total divided by yield and then multiplied by servings.
                // For example, 60 g of protein, a yield of 4 and 1.5 servings gives 60 / 4 × 1.5 =
                // 22.5, shown as "22.50 g". A macro that is missing leaves its view unchanged.
                if (hits.getRecipe().getTotalNutrients() != null) {
                    if (hits.getRecipe().getTotalNutrients().getProtien() != null) {
                        double proteinTv = hits.getRecipe().getTotalNutrients().getProtien().getQuantity() / hits.getRecipe().getYield();
                        recipeRecyclerViewHolder.mProteinTextView.setText(String.format(Locale.getDefault(), "%.2f", (proteinTv * servings)) + " " + mContext.getString(R.string.grams));
                    }
                    if (hits.getRecipe().getTotalNutrients().getFat() != null) {
                        double fattv = hits.getRecipe().getTotalNutrients().getFat().getQuantity() / hits.getRecipe().getYield();
                        recipeRecyclerViewHolder.mFatTextView.setText(String.format(Locale.getDefault(), "%.2f", (fattv * servings)) + " " + mContext.getString(R.string.grams));
                    }
                    if (hits.getRecipe().getTotalNutrients().getCarbs() != null) {
                        double carbtv = hits.getRecipe().getTotalNutrients().getCarbs().getQuantity() / hits.getRecipe().getYield();
                        recipeRecyclerViewHolder.mCarbTextView.setText(String.format(Locale.getDefault(), "%.2f", (carbtv * servings)) + " " + mContext.getString(R.string.grams));
                    }
                }
                // The image name is the part of the recipe URI after the first '#', with ".jpg"
                // added. A URI without '#' makes split return one element, so index 1 throws
                // ArrayIndexOutOfBoundsException.
                String imageURL = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/" + hits.getRecipe().getUri().split("#")[1] + ".jpg?alt=media";
                System.out.println("image url is  " + imageURL);
                // If loading the storage image fails, the listener posts a second Glide load of
                // the recipe's own image URL into the same ImageView. Posting starts the new
                // request after the failure callback returns instead of from inside it.
                Glide.with(mContext)
                        .load(imageURL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // fall back to the recipe's own image
                                        Glide.with(mContext)
                                                .load(hits.getRecipe().image)
                                                .into(recipeRecyclerViewHolder.recipeImage);
                                    }
                                });
                                // Returning false lets Glide go on with its normal failure
                                // handling for the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide set the loaded drawable on the
                                // ImageView as usual.
                                return false;
                            }
                        })
                        .into(recipeRecyclerViewHolder.recipeImage);
                hits.getRecipe().getCalories();
                String calunit = CalUtils.getCalUnit(mContext);

                // Calories per serving are multiplied by the serving count and cut to an int
                // before conversion. For example, 800 calories, a yield of 4 and 1.5 servings
                // gives 800 × 1.5 / 4 = 300.
                int convertedCal = CalUtils.getConvertedCalorie(mContext, (int) (hits.getRecipe().getCalories() * servings / hits.getRecipe().getYield()));
                recipeRecyclerViewHolder.calorie.setText(String.valueOf(convertedCal + "\n" + calunit));

            } else {
                // Without a serving count, the entry's hints supply the recipe. Nutrients are
                // scaled by the hit's factor and by the total weight in hundreds.
                Hits hits1 = itemList.get(i).getHints();
                String Fname = hits1.getRecipe().getLabel().toLowerCase();
                // The amount shown is the total weight divided by 100 with the cup label, so 250
                // prints "2.5". It is the same value as totalMeasurement below.
                recipeRecyclerViewHolder.recipeName.setText(Fname.substring(0, 1).toUpperCase() + Fname.substring(1).toLowerCase() + "(" + String.valueOf((hits1.getRecipe().getTotalWeight() / 100.0) + " " + mContext.getString(R.string.cup) + ")"));
                float factor = hits1.getFactor();
                float totalMeasurement = (float) (hits1.getRecipe().getTotalWeight() / 100.0);
                if (hits1.getRecipe().getTotalNutrients().getProtien() != null) {
                    // Each macro is quantity × factor × weight / 100. For example, 10 g of
                    // protein, a factor of 0.5 and a weight of 250 gives 10 × 0.5 × 2.5 = 12.5,
                    // shown as "12.50 g".
                    double proteinTv = (hits1.getRecipe().getTotalNutrients().getProtien().getQuantity() * factor) * totalMeasurement;
                    recipeRecyclerViewHolder.mProteinTextView.setText(String.format(Locale.getDefault(), "%.2f", proteinTv) + " " + mContext.getString(R.string.grams));

                }
                if (hits1.getRecipe().getTotalNutrients().getFat() != null) {
                    double fattv = (hits1.getRecipe().getTotalNutrients().getFat().getQuantity() * factor) * totalMeasurement;
                    recipeRecyclerViewHolder.mFatTextView.setText(String.format(Locale.getDefault(), "%.2f", fattv) + " " + mContext.getString(R.string.grams));
                }

                if (hits1.getRecipe().getTotalNutrients().getCarbs() != null) {
                    double carbtv = (hits1.getRecipe().getTotalNutrients().getCarbs().getQuantity() * factor) * totalMeasurement;
                    recipeRecyclerViewHolder.mCarbTextView.setText(String.format(Locale.getDefault(), "%.2f", carbtv) + " " + mContext.getString(R.string.grams));
                }

                String imageURL = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/" + hits1.getRecipe().getUri().split("#")[1] + ".jpg?alt=media";
                System.out.println("image url is  " + imageURL);
                // This path loads the storage image with no fallback listener, unlike the
                // serving-count path.
                Glide.with(mContext).load(imageURL).into(recipeRecyclerViewHolder.recipeImage);
                String calunit = CalUtils.getCalUnit(mContext);
                // The recipe's total calories are converted as stored, without the factor or
                // weight scaling used for the macros.
                int milliCal = CalUtils.getConvertedCalorie(mContext, (int) hits1.getRecipe().getCalories());
                recipeRecyclerViewHolder.calorie.setText(String.valueOf(milliCal + "\n" + calunit));
            }
        }
        // Set last, so it is the click listener the row keeps. Recipe rows give their image the
        // transition name "name" and pass it to the listener for a shared-element transition. Food
        // rows pass null instead.
        viewHolder.itemView.setOnClickListener(v -> {
            if (viewHolder instanceof RecipeRecyclerViewHolder) {
                RecipeRecyclerViewHolder recipeRecyclerViewHolder = (RecipeRecyclerViewHolder) viewHolder;
                ViewCompat.setTransitionName(recipeRecyclerViewHolder.recipeImage, "name");
                mClickListener.itemClicked(v, i, recipeRecyclerViewHolder.recipeImage);
            } else {
                mClickListener.itemClicked(v, i, null);
            }
        });
    }

    /**
     * Finds the serving whose description equals selectedMeasure. The servings are turned into
     * JSON and read back as a list, and the first match is returned, or null when none matches. If
     * the JSON is a single object rather than an array, reading a list throws JsonSyntaxException.
     * That object is then read as one ServingItem and returned without checking its description.
     * Every description in the list must be non-null for equals to be called.
     */
    private ServingItem getSelectedServing(String selectedMeasure, Food mfoodDetail) {
        ServingItem result;
        Gson gson = new Gson();
        String json = gson.toJson(mfoodDetail.getServings().getServing());
        try {
            Type token = new TypeToken<List<ServingItem>>() {
            }.getType();
            List<ServingItem> myList = gson.fromJson(json, token);
            if (myList != null) {
                for (int i = 0; i < myList.size(); i++) {
                    if (myList.get(i).getServingDescription().equals(selectedMeasure)) {
                        return myList.get(i);
                    }
                }
            }
            return null;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // the serving is a single object rather than a list
            result = gson.fromJson(json, ServingItem.class);
        }
        return result;

    }

    /**
     * Gives the quantity of the first parsed entry of the first ingredient, or 1 when the
     * ingredient list is null. onBindViewHolder uses this to decide how a gram measure is shown.
     */
    private float getQuantity(FoodDetail mFoodDetail) {
        List ingredients = mFoodDetail.getIngredients();
        if (ingredients != null) {
            // The raw list is cast to Ingred, so the first element must be an Ingred. Both the
            // ingredient list and its parsed list must be non-empty.
            return ((Ingred) ingredients.get(0)).getParsed().get(0).getQuantity();
        }
        return 1;
    }

    /**
     * Checks the entry's parts in order: meal, then FatSecret food, then hints, then custom food.
     * The first match decides the layout. An entry with a meal and hints still gets the food
     * layout, while an entry with only a plain food detail and hints gets the recipe layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (itemList.get(position).getFoodDetail() != null && itemList.get(position).getFoodDetail().getMeal() != null) {
            return NORMAL_FOOD;
        } else if (itemList.get(position).getFoodDetail() != null && itemList.get(position).getFoodDetail().getFatsecretfood() != null) {
            return NORMAL_FOOD;
        } else if (itemList.get(position).getHints() != null) {
            return RECIPE_DETAIL;
        } else if (itemList.get(position).getCustomFood() != null) {
            return CUSTOM_FOOD;
        } else {
            return NORMAL_FOOD;
        }

    }

    @Override
    public int getItemCount() {
        // One row per list entry. An empty list shows no rows.
        return itemList.size();
    }

    /**
     * Holds the views of the food row layout. They are looked up once when the holder is created
     * and reused whenever it is bound again.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView itemText;
        public TextView cal;
        public TextView mFoodImageTextView;
        public TextView mProteinTextView;
        public TextView mFatTextView;
        public TextView mCarbTextView;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.item_name);
            cal = (TextView) itemView.findViewById(R.id.calorie);
            // These views are assigned without a cast because generic findViewById infers TextView
            // from the field type.
            mProteinTextView = itemView.findViewById(R.id.protein_textview);
            mFatTextView = itemView.findViewById(R.id.fat_textview);
            mCarbTextView = itemView.findViewById(R.id.carb_textview);
            mFoodImageTextView = itemView.findViewById(R.id.food_place_holder);
        }
    }


    /**
     * Holds the views of the recipe row layout. It uses the same calorie and macro view ids as the
     * food layout, plus the recipe image and name.
     */
    public class RecipeRecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView recipeName;
        public TextView calorie;
        public ImageView recipeImage;
        public TextView mProteinTextView;
        public TextView mFatTextView;
        public TextView mCarbTextView;

        public RecipeRecyclerViewHolder(View itemView) {
            super(itemView);
            recipeImage = (ImageView) itemView.findViewById(R.id.recipe_image);

            recipeName = (TextView) itemView.findViewById(R.id.recipe_name);
            calorie = (TextView) itemView.findViewById(R.id.calorie);
            mProteinTextView = itemView.findViewById(R.id.protein_textview);
            mFatTextView = itemView.findViewById(R.id.fat_textview);
            mCarbTextView = itemView.findViewById(R.id.carb_textview);
        }
    }
}
