/*
 * Turns a list of FoodDetail entries into RecyclerView rows and computes each row's name, portion,
 * macronutrients and calories, scaling them by the entry's stored ratio or servings.
 * getItemViewType and onCreateViewHolder together choose between a food-row holder and a
 * recipe-row holder. onBindViewHolder then picks a display path from whichever FoodDetail field is
 * set: meal, FatSecret food, custom food, plain food name, or recipe hit. FatSecret rows look up
 * their serving on a background thread and write the result back only if the recycled row still
 * carries the same entry in its view tag. Taps and long presses pass the position captured at bind
 * time to external click handlers or to an edit/delete dialog.
 */
package com.jalrorex.healthydiet.adapters;

import com.pixplicity.easyprefs.library.Prefs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.DialogActionClickListener;
import com.jalrorex.healthydiet.activities.ItemClickHandler;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.HintsNew;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.Ingred;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.utils.ServingsUtils;

import de.hdodenhof.circleimageview.CircleImageView;


import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * The adapter reads foodDetails directly at every callback and keeps no copy. After the caller
 * changes that list it must notify the adapter, so that rows rebind and the positions captured by
 * the click listeners match the list again.
 */
public class FoodListRecyclerViewAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * ITEM_TYPE_API covers meals, FatSecret foods and entries with a food name.
     * ITEM_TYPE_CUSTOM_FOOD shares the food layout. ITEM_TYPE_LOCAL is the only type that
     * onCreateViewHolder gives the recipe layout.
     */
    public static final int ITEM_TYPE_API = 1;
    public static final int ITEM_TYPE_CUSTOM_FOOD = 3;
    public static final int ITEM_TYPE_LOCAL = 2;
    /**
     * Formats at most two fraction digits, drops trailing zeros and uses the default locale's
     * separator; for example 1.5 gives "1.5", 2.0 gives "2" and 0.333 gives "0.33".
     */
    public final DecimalFormat decimalFormat;
    public Context context;
    /**
     * Backing list, indexed by adapter position in every callback; getItemCount returns its size,
     * so it must be non-null.
     */
    public List<FoodDetail> foodDetails;
    public OnItemActionListener listener;
    /**
     * When true, the macro row shows even if the show_macros preference is off. It is read only
     * while binding, so changing it takes effect only for rows bound afterwards.
     */
    public boolean showMacros = false;

    public FoodListRecyclerViewAdapter(
            Context context, List<FoodDetail> foodDetails
    )
    {
        this.context = context;
        this.foodDetails = foodDetails;
        // The symbols are captured from the default locale once, so every row formatted with
        // decimalFormat uses the separators that were current when the adapter was built.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(
                Locale.getDefault()
        );

        decimalFormat = new DecimalFormat("#.##", symbols);

    }
    @Override
    public int getItemCount() {
        return this.foodDetails.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in a fixed order, so the first non-null source wins; an entry holding
        // both a meal and a custom food is typed as ITEM_TYPE_API. Only an entry with no meal, no
        // FatSecret food, no custom food and no food name becomes ITEM_TYPE_LOCAL, which later
        // gets the recipe holder.
        if (foodDetails.get(position).getMeal() != null) {
            return ITEM_TYPE_API;
        }
        if (foodDetails.get(position).getFatsecretfood() != null) {
            return ITEM_TYPE_API;
        }
        if (foodDetails.get(position).getCustomFood() != null) {
            return ITEM_TYPE_CUSTOM_FOOD;
        }
        if (foodDetails.get(position).getFood() == null) {
            return ITEM_TYPE_LOCAL;
        }
        return ITEM_TYPE_API;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder, int position
    )
    {
        // Food-layout holders are created only for ITEM_TYPE_API and ITEM_TYPE_CUSTOM_FOOD, so
        // meals, FatSecret foods, custom foods and named foods all bind here.
        if (holder instanceof FoodViewHolder) {

            // The bound entry is stored as a view tag under the key R.id.item_name. The
            // asynchronous FatSecret callbacks compare against this tag by identity to detect that
            // the recycled row now shows a different entry.
            holder.itemView.setTag(R.id.item_name, foodDetails.get(position));
            String measurement = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);

            // Macros are visible when either the show_macros preference (default false) or the
            // adapter's own showMacros flag is set. Both cases are written, so a recycled row
            // never keeps the previous row's visibility.
            if(Prefs.getBoolean("show_macros",false) || showMacros)
                ((FoodViewHolder)holder).ingredView.setVisibility(View.VISIBLE);
            else
                ((FoodViewHolder)holder).ingredView.setVisibility(View.GONE);

            ((FoodViewHolder) holder).itemLayout.setOnLongClickListener(
                    new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            // The entry is read again from the list at press time, using the
                            // position captured at bind time rather than the tag.
                            FoodDetail foodDetail = foodDetails.get(position);

                            // Build the edit/delete dialog
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            View customLayout = LayoutInflater.from(context)
                                    .inflate(R.layout.raise_dialog_for_edit_delete, null);
                            RelativeLayout deleteButton = (RelativeLayout) customLayout.findViewById(R.id.delete_food);
                            RelativeLayout editButton = (RelativeLayout) customLayout.findViewById(R.id.edit_food);
                            builder.setView(customLayout);
                            AlertDialog dialog = builder.create();

                            // Each dialog button gets its own listener, and every listener
                            // receives the same dialog so it can close it. Delete receives the
                            // entry; edit receives the holder, the inflated layout and the
                            // captured position.
                            customLayout.findViewById(R.id.got_it).setOnClickListener(
                                    new DismissDialogClickListener(FoodListRecyclerViewAdapter.this, dialog));

                            deleteButton.setOnClickListener(
                                    new DeleteFoodClickListener(FoodListRecyclerViewAdapter.this, foodDetail, dialog));

                            editButton.setOnClickListener(
                                    new FoodListItemClickListener(FoodListRecyclerViewAdapter.this, holder, customLayout, position, dialog));

                            dialog.show();
                            // Returning true consumes the long press, so the row's ordinary click
                            // is not also performed when the finger lifts.
                            return true;
                        }
                    }
            );

            ((FoodViewHolder) holder).calorieUnit.setText(measurement);

            // Both a null and an empty logged time clear the text, so a recycled row never shows
            // another entry's time.
            if (foodDetails.get(position).getLogged_time() != null && !foodDetails.get(position).getLogged_time().isEmpty()) {
                ((FoodViewHolder) holder).time.setText("Eaten at: " + foodDetails.get(position).getLogged_time());
            }
            else {
                ((FoodViewHolder) holder).time.setText("");
            }

            if (foodDetails.get(position).getMeal() != null) {
                Meal meal = foodDetails.get(position).getMeal();
                String meal_name = meal.getMealName();
                float mealResponse = meal.getRatio();
                float ratio = foodDetails.get(position).getMeal().getRatio();
                // The stored calorie is cast to int before it is scaled, and the product is
                // truncated again. For example, calorie 250 with ratio 1.35 gives 337.5 and is
                // shown as 337.
                int calories = (int)((int) meal.getCalorie() * ratio);
                float protein = meal.getProtein() * ratio;
                float carb = meal.getCarb() * ratio;
                float fat = meal.getFat() * ratio;
                // Recipes label the ratio as servings and other meals as meals, both with two
                // decimals in the default locale; a ratio of 0.5 shows as 0.50 followed by the
                // label.
                if(meal.isIsrecipe()){
                    (((FoodViewHolder) holder).itemName).setText(meal_name);
                    ((FoodViewHolder) holder).measurement.setText(new StringBuilder().append(String.format(Locale.getDefault(),"%.2f",ratio)).append(" Serving").toString());
                }else{
                    (((FoodViewHolder) holder).itemName).setText(meal_name);
                    ((FoodViewHolder) holder).measurement.setText(new StringBuilder().append(String.format(Locale.getDefault(),"%.2f",ratio)).append(" Meal").toString());
                }
                (((FoodViewHolder) holder).protein).setText(
                        new StringBuilder().append(
                                String.format(Locale.getDefault(), "%.2f", protein)).append(" ").append(
                                context.getString(R.string.grams)).toString());

                (((FoodViewHolder) holder).fat).setText(
                        new StringBuilder().append(
                                String.format(Locale.getDefault(), "%.2f", fat)).append(" ").append(
                                context.getString(R.string.grams)).toString());

                (((FoodViewHolder) holder).carb).setText(
                        new StringBuilder().append(
                                String.format(Locale.getDefault(), "%.2f", carb)).append(" ").append(
                                context.getString(R.string.grams)).toString());

                int mealCalorie = calories;
                // CalUtils performs the conversion, and its unit string was already placed in
                // calorieUnit above, so number and label come from the same helper.
                mealCalorie = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,mealCalorie);
                ((FoodViewHolder) holder).calorie.setText(String.valueOf(mealCalorie));

                ((FoodViewHolder) holder).placeholder.setVisibility(View.GONE);
                (((FoodViewHolder) holder).placeholder).setText("M");
            }
            else if(foodDetails.get(position).getFatsecretfood() != null){
                // These values are captured before the asynchronous call. boundDetail is the
                // identity the callbacks check against the row tag, so a result arriving after the
                // row has been recycled is dropped.
                Food food = foodDetails.get(position).getFatsecretfood();
                String selectedMeasure = food.getSelectedMeasure();
                float ratioFactor = foodDetails.get(position).getRatioFactor();
                FoodDetail boundDetail = foodDetails.get(position);

                // The serving lookup runs on an io thread and is delivered on the main thread,
                // where views may be touched. The subscription is not kept or cancelled, so the
                // tag check is the only guard against stale results.
                rx.Observable.fromCallable(new Callable<ServingItem>() {
                    @Override
                    public ServingItem call() throws Exception {
                        return ServingsUtils.getSelectedServing(selectedMeasure, food);
                    }
                })
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .subscribe(new rx.Observer<ServingItem>() {
                            @Override
                            public void onNext(ServingItem servingItem) {
                                // With no matching serving the row still bound to this item is
                                // shown as on a lookup error.
                                if(holder.itemView.getTag(R.id.item_name) != boundDetail)
                                    return;
                                // A missing serving is routed to onError, so the row shows the
                                // food name with blank values instead of keeping old text.
                                if(servingItem == null) {
                                    onError(null);
                                    return;
                                }

                                String fatSecretFood = food.getFoodName();
                                String foodConverted = fatSecretFood;

                                String measurementText;
                                // With a selected measure, the text is the input unit, a
                                // multiplication sign and that measure, for example 2 × cup.
                                // Without one, it falls back to the serving's measurement
                                // description.
                                if(selectedMeasure != null) {
                                    if (!selectedMeasure.equals("g") && !selectedMeasure.equals("Oz") && !selectedMeasure.equals("Ounce") && !selectedMeasure.equals("ml")) {
                                        measurementText = food.getInputUnit() + " × " + selectedMeasure;

                                    } else
                                        measurementText = food.getInputUnit() + " × " + selectedMeasure;
                                } else
                                    measurementText = food.getInputUnit() + " × " + servingItem.getMeasurementDescription();
                                ((FoodViewHolder) holder).measurement.setText(measurementText);
                                // The serving's numbers arrive as strings. They are parsed and
                                // multiplied by ratioFactor, and the calorie is then truncated;
                                // for example "120" with ratioFactor 2.5 gives 300.0 and is shown
                                // as 300. A non-numeric string makes parseFloat throw
                                // NumberFormatException.
                                float calorie = Float.parseFloat(servingItem.getCalories());
                                calorie = calorie * ratioFactor;
                                int fatSecretCal = (int) calorie;

                                // Protein, carbohydrate and fat are scaled the same way but kept
                                // as floats and later shown with two decimals; for example "3.2"
                                // times 2.5 shows as 8.00.
                                float proteinInt = Float.parseFloat(servingItem.getProtein());

                                proteinInt = proteinInt * ratioFactor;

                                float carbInt = Float.parseFloat(servingItem.getCarbohydrate());

                                carbInt = carbInt * ratioFactor;

                                float fatInt = Float.parseFloat(servingItem.getFat());

                                fatInt = fatInt * ratioFactor;


                                ((FoodViewHolder) holder).itemName.setText(foodConverted);

                                ((FoodViewHolder) holder).protein.setText(
                                        new StringBuilder().append(
                                                String.format(Locale.getDefault(), "%.2f", proteinInt)).append(" ").append(
                                                context.getString(R.string.grams)).toString());

                                ((FoodViewHolder) holder).fat.setText(
                                        new StringBuilder().append(
                                                String.format(Locale.getDefault(), "%.2f", fatInt)).append(" ").append(
                                                context.getString(R.string.grams)).toString());

                                ((FoodViewHolder) holder).carb.setText(
                                        new StringBuilder().append(
                                                String.format(Locale.getDefault(), "%.2f", carbInt)).append(" ").append(
                                                context.getString(R.string.grams)).toString());

                                // Only the calorie value goes through CalUtils; the gram values
                                // are shown unconverted.
                                fatSecretCal = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,fatSecretCal);
                                ((FoodViewHolder) holder).calorie.setText(String.valueOf(fatSecretCal));

                                ((FoodViewHolder) holder).placeholder.setVisibility(View.GONE);
                                (((FoodViewHolder) holder).placeholder).setText("F");
                            }

                            // On a lookup error the row still bound to this item shows the food
                            // name with its other values cleared.
                            @Override
                            public void onError(Throwable e) {
                                if(holder.itemView.getTag(R.id.item_name) != boundDetail)
                                    return;
                                ((FoodViewHolder) holder).itemName.setText(food.getFoodName());
                                ((FoodViewHolder) holder).measurement.setText("");
                                ((FoodViewHolder) holder).protein.setText("");
                                ((FoodViewHolder) holder).fat.setText("");
                                ((FoodViewHolder) holder).carb.setText("");
                                ((FoodViewHolder) holder).calorie.setText("");
                            }

                            // The callable emits a single item, so completion needs no handling;
                            // all view updates happen in onNext or onError.
                            @Override
                            public void onCompleted() {

                            }
                        });

            } else if (foodDetails.get(position).getCustomFood() != null) {
                // Custom foods use their own ratioFactor, stored on the custom food object, not
                // the one on the FoodDetail.
                float ratioFactor = foodDetails.get(position).getCustomFood().getRatioFactor();
                // The name must be non-empty, because the capitalisation below reads and writes
                // index 0 and throws on an empty string. For example, "GREEN tea" becomes "green
                // tea" and then "Green tea".
                String item_name = foodDetails.get(position).getCustomFood().getCustomfood().toLowerCase();
                int calorie = foodDetails.get(position).getCustomFood().getCalorie();
                // Macros are stored as strings on the custom food and parsed here; null or
                // non-numeric text throws before any view is updated.
                float proteinInt = Float.parseFloat(foodDetails.get(position).getCustomFood().getProtien());
                float carbInt = Float.parseFloat(foodDetails.get(position).getCustomFood().getCarb());
                float fatInt = Float.parseFloat(foodDetails.get(position).getCustomFood().getFat());

                StringBuilder sb = new StringBuilder(item_name);
                sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
                String itemName = sb.toString();
                String measure = foodDetails.get(position).getCustomFood().getMeasure();

                // With a null measure the measurement text is cleared for this row.
                ((FoodViewHolder) holder).itemName.setText(itemName);
                if(measure != null){
                    // Weight units show as a plain amount, such as "1.5 g"; any other measure
                    // shows as a count, such as "1.5 × cup". The amount is formatted with
                    // decimalFormat, so 2.0 shows as 2.
                    if(measure.equals("Gram") || measure.equals("g") || measure.equals("Oz") || measure.equals("Ounce")){
                        ((FoodViewHolder) holder).itemName.setText(itemName);
                        String quantity = decimalFormat.format(ratioFactor) + " "+ foodDetails.get(position).getCustomFood().getMeasure();
                        ((FoodViewHolder) holder).measurement.setText(quantity);
                    }else{
                        ((FoodViewHolder) holder).itemName.setText(itemName);
                        String quantity = decimalFormat.format(ratioFactor) + " × "+ foodDetails.get(position).getCustomFood().getMeasure();
                        ((FoodViewHolder) holder).measurement.setText(quantity);

                    }
                } else {
                    ((FoodViewHolder) holder).measurement.setText("");
                }
                // Each macro is multiplied by ratioFactor; for example protein "4" with
                // ratioFactor 2.5 shows as 10.00 g.
                proteinInt = proteinInt*ratioFactor;

                carbInt = carbInt*(ratioFactor);

                fatInt = fatInt*(ratioFactor);

                ((FoodViewHolder) holder).protein.setText(
                        new StringBuilder().append(
                                String.format(Locale.getDefault(), "%.2f", proteinInt)).append(" ").append(
                                context.getString(R.string.grams)).toString());

                ((FoodViewHolder) holder).fat.setText(
                        new StringBuilder().append(
                                String.format(Locale.getDefault(), "%.2f", fatInt)).append(" ").append(
                                context.getString(R.string.grams)).toString());

                ((FoodViewHolder) holder).carb.setText(
                        new StringBuilder().append(
                                String.format(Locale.getDefault(), "%.2f", carbInt)).append(" ").append(
                                context.getString(R.string.grams)).toString());

                // Both paths hide the placeholder; only the path without an image also sets its
                // letter to C.
                if (foodDetails.get(position).getCustomFood().getImage() != null &&
                        !foodDetails.get(position).getCustomFood().getImage().isEmpty()) {
                    (((FoodViewHolder) holder).placeholder).setVisibility(View.GONE);
                }
                else {
                    (((FoodViewHolder) holder).placeholder).setVisibility(View.GONE);
                    (((FoodViewHolder) holder).placeholder).setText("C");
                }

                // The stored calorie is converted as it is, without being multiplied by
                // ratioFactor, unlike the macros above.
                calorie = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,calorie);
                ((FoodViewHolder) holder).calorie.setText(String.valueOf(calorie));
            }
            else if (foodDetails.get(position).getFood() != null) {
                // This path uses the FoodDetail's own ratioFactor, measure, hints and total
                // nutrients.
                float ratioFactor = foodDetails.get(position).getRatioFactor();
                // Same capitalisation as for custom foods; the food name must be non-empty.
                String item_name = foodDetails.get(position).getFood().
                        toLowerCase();
                int calorie = foodDetails.get(position).getCalories();
                StringBuilder sb = new StringBuilder(item_name);
                sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
                String itemName = sb.toString();
                // Hints are kept as a JSON string and parsed with Gson into HintsNew. The label
                // format depends on the first measure in that object.
                if (foodDetails.get(position).getHints() != null) {
                    HintsNew hn = null;
                    String hint_json = foodDetails.get(position).getHints();
                    if (hint_json != null) {
                        hn = new Gson().
                                fromJson(hint_json, new TypeToken<HintsNew>() {
                                }.getType());
                    }
                    if (hn != null) {
                        if (hn.getMeasures().size() > 0) {
                            // A qualified first measure appends ratio, measure and the measure's
                            // label, for example "Apple (2 Whole large)".
                            if (hn.getMeasures().get(0).getQualified() != null) {//check if qualified
                                itemName = new StringBuilder(). append(itemName).
                                        append(" (").append(decimalFormat.format(ratioFactor))
                                        .append(" ").
                                        append(foodDetails.get(position).getMeasure())
                                        .append(" ").
                                        append(hn.getMeasures().get(0).
                                                getLabel()).append(")").toString();
                                ((FoodViewHolder) holder).itemName.setText(itemName);
                            } else {
                                // Reached when the first measure is unqualified. getMeasure() must
                                // be non-null here, because equals is called on it.
                                String measure = foodDetails.get(position).getMeasure();//if unqualified check if unit is gram or milliliter
                                if (measure.equals("Gram") || measure.equals("Milliliter")) {
                                    // The quantity defaults to 1 and is replaced by the first
                                    // parsed quantity of the first ingredient. When ingredients
                                    // exist, that ingredient's parsed list must be non-empty.
                                    float ing_quantity = 1;
                                    List<Ingred> foodList = foodDetails.get(position).getIngredients();
                                    if (foodList != null && foodList.size() > 0) {//get quantity of the first ingredient
                                        Ingred ingred = foodList.get(0);
                                        ing_quantity = ingred.getParsed().get(0).getQuantity();
                                    }
                                    // A parsed quantity of exactly 1 shows the ratio as it is, for
                                    // example "Rice (1.5 Gram)". Any other quantity makes the
                                    // ratio count in hundreds of the unit, as below.
                                    if (ing_quantity == 1) {
                                        ratioFactor = foodDetails.get(position).getRatioFactor();
                                        itemName = new StringBuilder().append(itemName)
                                                .append(" (").append(decimalFormat.format(ratioFactor))
                                                .append(" ")
                                                .append(foodDetails.get(position).getMeasure()).
                                                append(")").toString();
                                        ((FoodViewHolder) holder).itemName.setText(itemName);
                                    } else {
                                        ratioFactor = foodDetails.get(position).getRatioFactor();
                                        // A ratio of exactly 1 shows a fixed 100 units. Any other
                                        // ratio is multiplied by 100, so 2.5 gives "Rice (250
                                        // Gram)" and 0.333 gives "33.3".
                                        if (ratioFactor == 1) {
                                            itemName = new StringBuilder().append(itemName).append(" (100 ")
                                                    .append(foodDetails.get(position).getMeasure())
                                                    .append(")").
                                                    toString();
                                            ((FoodViewHolder) holder).itemName.setText(itemName);
                                        } else {
                                            DecimalFormatSymbols symbols = new DecimalFormatSymbols(
                                                    Locale.getDefault()
                                            );
                                            DecimalFormat decimalFormat = new DecimalFormat("#.##", symbols);
                                            itemName = new StringBuilder().append(itemName).append(" (").
                                                    append(decimalFormat.format(ratioFactor * 100))
                                                    .append(" ").append(foodDetails.get(position).getMeasure()).
                                                    append(")").toString();
                                            ((FoodViewHolder) holder).itemName.setText(itemName);
                                        }
                                    }
                                } else {
                                    // Units other than Gram or Milliliter use the simple format,
                                    // for example "Egg (2 Large)".
                                    itemName = new StringBuilder().append(itemName).
                                            append(" (").append(decimalFormat.format(ratioFactor))
                                            .append(" ").
                                            append(foodDetails.get(position).getMeasure())
                                            .append(")").toString();
                                    ((FoodViewHolder) holder).itemName.setText(itemName);
                                }

                            }
                        } else {
                            // With an empty measures list, the name falls back to the same
                            // ratio-and-measure format.
                            itemName = new StringBuilder().
                                    append(itemName).append(" (").
                                    append(decimalFormat.format(ratioFactor))
                                    .append(" ").append(foodDetails.get(position)
                                            .getMeasure()).append(")").toString();
                            ((FoodViewHolder) holder).itemName.setText(itemName);

                        }
                    }
                } else {
                    // Entries without hints use the same ratio-and-measure format directly.
                    itemName = new StringBuilder().append(itemName)
                            .append(" (").append(decimalFormat.format(ratioFactor))
                            .append(" ").append(foodDetails.get(position)
                                    .getMeasure()).append(")").toString();
                    ((FoodViewHolder) holder).itemName.setText(itemName);
                }

                // Nutrient totals are multiplied by ratioFactor in double precision.
                // getTotalNutrients() must be non-null. The nutrient views are cleared first, so a
                // missing nutrient shows as blank.
                ((FoodViewHolder) holder).protein.setText("");
                ((FoodViewHolder) holder).fat.setText("");
                ((FoodViewHolder) holder).carb.setText("");
                if (foodDetails.get(position).getTotalNutrients().getProtien() != null) {
                    double proteinInt = foodDetails.get(position).
                            getTotalNutrients().getProtien().getQuantity();
                    // For example, protein 12.5 with ratioFactor 0.8 gives 10.0 and shows as 10.00
                    // g.
                    proteinInt = proteinInt * (double) (ratioFactor);
                    ((FoodViewHolder) holder).protein.setText(
                            new StringBuilder().append(
                                    String.format(Locale.getDefault(), "%.2f",
                                            proteinInt)).append(" ")
                                    .append(context.getString(R.string.grams)).toString());
                }

                if (foodDetails.get(position).getTotalNutrients().getFat() != null) {
                    double fatInt = foodDetails.get(position).
                            getTotalNutrients().getFat().getQuantity();
                    fatInt = fatInt * (double) (ratioFactor);
                    ((FoodViewHolder) holder).fat.setText(
                            new StringBuilder().append(
                                    String.format(Locale.getDefault(), "%.2f", fatInt)).append(" ")
                                    .append(context.getString(R.string.grams)).toString());
                }

                if (foodDetails.get(position).getTotalNutrients().getCarbs() != null) {
                    double carbInt = foodDetails.get(position).
                            getTotalNutrients().getCarbs().getQuantity();
                    carbInt = carbInt * (double) (ratioFactor);
                    ((FoodViewHolder) holder).carb.setText(
                            new StringBuilder().append(
                                    String.format(Locale.getDefault(), "%.2f", carbInt)).append(" ")
                                    .append(context.getString(R.string.grams)).toString());
                }
                // As with custom foods, the placeholder is hidden either way; its letter is set
                // only when there is no image.
                if (foodDetails.get(position).getImage() != null) {
                    (((FoodViewHolder) holder).placeholder).setVisibility(View.GONE);
                }
                else {
                    (((FoodViewHolder) holder).placeholder).setVisibility(View.GONE);
                    (((FoodViewHolder) holder).placeholder).setText("F");
                }
                // The calorie from getCalories() is converted without being scaled by ratioFactor.
                calorie = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,calorie);
                ((FoodViewHolder) holder).calorie.setText(String.valueOf(calorie));

            }
            ((FoodViewHolder) holder).itemLayout.setOnClickListener(
                    new DialogActionClickListener(this, holder, position, 1)
            );
        } else {

            // Holders here are RecipeViewHolder instances, created only for ITEM_TYPE_LOCAL
            // entries. This path needs getHits() and its recipe to be non-null.
            String measurement = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);
            ((RecipeViewHolder) holder).calorieUnit.setText(measurement);

            FoodDetail foodDetail = foodDetails.get(position);
            // newdata holds the chosen number of servings as a string, parsed to a float. When it
            // is present the row uses serving-based values; otherwise the weight-based path below
            // is used.
            if (foodDetail.getNewdata() != null) {
                Hits hit = foodDetail.getHits();
                Float recipe_yield = Float.parseFloat(foodDetail.getNewdata());
                String item_name = hit.getRecipe().getLabel().toLowerCase();
                StringBuilder sb = new StringBuilder(item_name);
                sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
                // The label must be non-empty for the first-letter capitalisation; the name then
                // shows the servings with the serving label, for example "Soup (1.5 …)".
                item_name = sb.toString();
                ((RecipeViewHolder) holder).recipeName.setText(new StringBuilder().append(item_name).append(" (")
                        .append(decimalFormat.format(recipe_yield)).append(" ").append(context.getString(R.string.serving_label)).
                                append(")").toString());

                float factor = hit.getFactor();
                double totalWeight = hit.getRecipe().getTotalWeight();

                if (hit.getRecipe().getTotalNutrients() != null) {
                    if (hit.getRecipe().getTotalNutrients().getProtien() != null) {
                        double proteinQant = hit.getRecipe().getTotalNutrients().getProtien().getQuantity();

                        // Each nutrient is the recipe total divided by the recipe's yield, times
                        // the chosen servings. For example, protein 40 with yield 4 and 1.5
                        // servings gives 10 × 1.5 = 15.00 g. A yield of 0 produces an infinite or
                        // NaN value.
                        double cal_per_serving = proteinQant / hit.getRecipe().getYield();

                        double proteinInt = cal_per_serving * recipe_yield.floatValue();
                        ((RecipeViewHolder) holder).protein.setText(
                                new StringBuilder().append(
                                        String.format(Locale.getDefault(), "%.2f", proteinInt)).append(" ")
                                        .append(context.getString(R.string.grams)).toString());
                    }
                    if (hit.getRecipe().getTotalNutrients().getFat() != null) {
                        double fatQant = hit.getRecipe().getTotalNutrients().getFat().getQuantity();
                        double fat_per_ser = fatQant / hit.getRecipe().getYield();
                        double fatInt = fat_per_ser * recipe_yield.floatValue();
                        ((RecipeViewHolder) holder).fat.setText(
                                new StringBuilder().append(
                                        String.format(Locale.getDefault(), "%.2f", fatInt)).append(" ").
                                        append(context.getString(R.string.grams)).toString());

                    }
                    if (hit.getRecipe().getTotalNutrients().getCarbs() != null) {
                        double carbQant = hit.getRecipe().getTotalNutrients().getCarbs().getQuantity();
                        double carb_per_ser = carbQant / hit.getRecipe().getYield();
                        double carbInt = carb_per_ser * recipe_yield.floatValue();
                        ((RecipeViewHolder) holder).carb.setText(
                                new StringBuilder().append(
                                        String.format(Locale.getDefault(), "%.2f", carbInt)).append(" ").
                                        append(context.getString(R.string.grams)).toString());

                    }
                }

                String base = "https://firebasestorage.googleapis.com/v0/b/sample-app.example/o/";
                // The image id is the URI segment after the first '#' and before any second one; a
                // URI without '#' makes index 1 out of bounds. The id is then placed into a
                // Firebase Storage object path with a .jpg suffix.
                String id = hit.getRecipe().getUri().split("#")[1];
                String url = base + id + ".jpg?alt=media";
                System.out.println("image url is  " + url);
                RequestBuilder<Drawable> builder = Glide.with(context).load(url);
                builder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide place the loaded drawable into the target
                        // itself.
                        return false;
                    }

                    // On failure, a second load from the recipe's own image field is posted to a
                    // Handler so it starts after this callback returns. Returning false still lets
                    // Glide finish its own failure handling for the first request.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Fall back to the recipe's own image URL
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                    Glide.with(context).load(hit.getRecipe().image)
                                            .into(((RecipeViewHolder) holder).recipeImage);
                            }
                        });
                        return false;
                    }
                });

                // The request starts only here, after the listener is attached, so the fallback
                // covers this load.
                builder.into(((RecipeViewHolder) holder).recipeImage);

                // Calories scale the same way as the macros: 800 total, 1.5 servings and yield 4
                // give 800 × 1.5 / 4 = 300. The result is truncated to int before conversion.
                int cal = (int) (hit.getRecipe().getCalories() * recipe_yield.floatValue() / hit.getRecipe().getYield());
                cal = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,cal);
                ((RecipeViewHolder) holder).calorie.setText(String.valueOf(cal));

            } else {
                Hits hit = foodDetail.getHits();
                String item_name = hit.getRecipe().getLabel().toLowerCase();
                StringBuilder sb = new StringBuilder(item_name);
                sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
                item_name = sb.toString();
                ((RecipeViewHolder) holder).recipeName.setText(new StringBuilder().append(item_name).append(" (")
                        .append(decimalFormat.format(hit.getRecipe().getTotalWeight() / 100.0)).append(" ").append(context.getString(R.string.cup)).append(")").toString());
                // The name shows totalWeight / 100 followed by the cup string resource; for
                // example, a total weight of 250 shows 2.5.
                float factor = hit.getFactor();
                // A factor of 0 is replaced by 1, so the nutrients below are not all zeroed.
                factor = factor == 0 ? factor = 1 : factor;
                // Every nutrient here is quantity × factor × totalWeight / 100. For example,
                // protein 10 with factor 1 and total weight 250 gives 10 × 1 × 2.5 = 25.00 g.
                float totalWeight = (float) (hit.getRecipe().getTotalWeight() / 100.0);

                if (hit.getRecipe().getTotalNutrients() != null) {
                    if (hit.getRecipe().getTotalNutrients().getProtien() != null) {
                        double proteinInt = hit.getRecipe().getTotalNutrients().getProtien().getQuantity();

                        proteinInt = proteinInt * factor * totalWeight;
                        ((RecipeViewHolder) holder).protein.setText(
                                new StringBuilder().append(
                                        String.format(Locale.getDefault(), "%.2f", proteinInt)).append(" ")
                                        .append(context.getString(R.string.grams)).toString());
                    }
                    if (hit.getRecipe().getTotalNutrients().getFat() != null) {
                        double fatInt = hit.getRecipe().getTotalNutrients().getFat().getQuantity();
                        fatInt = fatInt * factor * totalWeight;
                        ((RecipeViewHolder) holder).fat.setText(
                                new StringBuilder().append(
                                        String.format(Locale.getDefault(), "%.2f", fatInt)).append(" ").
                                        append(context.getString(R.string.grams)).toString());

                    }
                    if (hit.getRecipe().getTotalNutrients().getCarbs() != null) {
                        double carbInt = hit.getRecipe().getTotalNutrients().getCarbs().getQuantity();
                        carbInt = carbInt * factor * totalWeight;
                        ((RecipeViewHolder) holder).carb.setText(
                                new StringBuilder().append(
                                        String.format(Locale.getDefault(), "%.2f", carbInt)).append(" ").
                                        append(context.getString(R.string.grams)).toString());

                    }
                }

                String base = "https://firebasestorage.googleapis.com/v0/b/sample-app.example/o/";
                // Same image id rule as above, so the URI must contain '#'. This load has no
                // fallback listener.
                String id = hit.getRecipe().getUri().split("#")[1];
                String url = base + id + ".jpg?alt=media";
                System.out.println("image url is  " + url);
                Glide.with(context).load(url).into(((RecipeViewHolder) holder).recipeImage);

                // Unlike the macros in this path, calories are taken from the recipe total without
                // factor or weight scaling, then truncated and converted.
                int calories = (int) hit.getRecipe().getCalories();
                calories = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,calories);
                ((RecipeViewHolder) holder).calorie.setText(String.valueOf(calories));
            }
        }
        // Both holder types get an ItemClickHandler on the whole row with the captured position.
        // Food rows also have the listener set on itemLayout above, which handles taps that land
        // inside that layout.
        holder.itemView.setOnClickListener(new ItemClickHandler(this,holder,position,1));

        // Long presses on the row view are enabled here; in the code shown, only itemLayout in
        // food rows has a long-click listener.
        holder.itemView.setLongClickable(true);
        holder.itemView.setClickable(true);
        return;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    )
    {
        // Every type except API and custom food gets the recipe layout; in getItemViewType that
        // means ITEM_TYPE_LOCAL only.
        if (viewType != ITEM_TYPE_API &&
                viewType != ITEM_TYPE_CUSTOM_FOOD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.recipe_food_item_dashboard, parent,
                    false
            );
            return new FoodListRecyclerViewAdapter.RecipeViewHolder(view);
        }
        // API and custom-food rows share food_list_item, which is why binding tells them apart by
        // the FoodDetail fields rather than by the holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.food_list_item, parent,
                false
        );
        return new FoodViewHolder(view);
    }


    /**
     * Callback contract for a row tap, which passes the view, the position and the row's
     * ImageView, and for the selection of a FoodDetail. The listener field holds an
     * implementation.
     */
    public interface OnItemActionListener {
        void onItemClick(View view, int position, ImageView imageView);
        void onFoodDetailSelected(FoodDetail foodDetail);
    }
    /**
     * Looks up every view once when the holder is created, so binding only assigns values. Each id
     * must exist in food_list_item; a missing id leaves its field null, and binding then throws.
     */
    public class FoodViewHolder
            extends RecyclerView.ViewHolder {
        public TextView itemName, calorie, protein, fat, carb, placeholder,calorieUnit;
        public RelativeLayout itemLayout;
        public LinearLayout ingredView;
        public TextView measurement;
        public TextView time;

        public FoodViewHolder(View itemView) {
            super(itemView);

            itemName = itemView.findViewById(R.id.item_name);
            calorie = itemView.findViewById(R.id.calorie);
            protein = itemView.findViewById(R.id.protein_textview);
            fat = itemView.findViewById(R.id.fat_textview);
            carb = itemView.findViewById(R.id.carb_textview);
            itemLayout = itemView.findViewById(R.id.food_item_layout);
            placeholder = itemView.findViewById(R.id.food_place_holder);
            calorieUnit = itemView.findViewById(R.id.calorie_unit);
            ingredView = itemView.findViewById(R.id.ingred_view);
            time = itemView.findViewById(R.id.time);
            measurement = itemView.findViewById(R.id.measurement);
            LinearLayout parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
        }

    }
    /**
     * Holds the views of recipe_food_item_dashboard and casts them at creation. A layout whose
     * recipe_image is not a CircleImageView fails here rather than later during binding.
     */
    public class RecipeViewHolder
            extends RecyclerView.ViewHolder{
        public CircleImageView recipeImage;
        public TextView recipeName,calorie,protein,fat,carb;
        public TextView calorieUnit;
        public RecipeViewHolder(View itemView) {
            super(itemView);
            recipeImage = (CircleImageView) itemView.findViewById(R.id.recipe_image);
            recipeName = (TextView) itemView.findViewById(R.id.recipe_name);
            calorie = (TextView) itemView.findViewById(R.id.calorie);
            protein = (TextView) itemView.findViewById(R.id.protein_textview);
            fat = (TextView) itemView.findViewById(R.id.fat_textview);
            carb = (TextView) itemView.findViewById(R.id.carb_textview);
            calorieUnit = (TextView) itemView.findViewById(R.id.calorie_unit);
            RelativeLayout parentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);
        }
    }

}
