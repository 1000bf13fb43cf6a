/*
 * Binds a list of logged FoodDetail entries to RecyclerView rows, showing each entry as a food row
 * or a recipe row with its name, portion text, macros and calories scaled by the entry's own
 * ratio. getItemViewType checks which source the entry carries (meal, getFatsecretfood, custom
 * food, plain food name, or none of them for recipes), onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it. For getFatsecretfood entries the serving lookup runs on
 * an io thread, and the result is written only if isStillBound confirms the holder still shows
 * that same food. Food rows also get a long-click edit/delete dialog and an optional nutrient
 * label that enableNutrientLayout switches on for later binds.
 */
package com.jalrorex.healthydiet.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The adapter reads a list owned by the caller: foods is kept by reference and read by position on
 * every call, so a caller that changes the list must notify the adapter before the next layout
 * pass.
 */
public class NutritionFoodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<FoodDetail> foods;
    public Context context;
    public  Listener listener;
    /**
     * Shared "#.##" pattern using the default locale's symbols: it keeps at most two decimals and
     * drops trailing zeros, so 1.5 prints as 1.5, 2.0 as 2 and 0.333 as 0.33, with the locale's
     * own decimal separator.
     */
    public final DecimalFormat formatter;
    /**
     * Nutrient name matched by exact string in onBindViewHolder, such as "Protein" or "Vitamin A";
     * it picks which single-entry total is shown in each food row's label.
     */
    public  String nutrient;
    public List<Float> ratios;
    /**
     * Starts false, which keeps the nutrient label invisible; in this class only
     * enableNutrientLayout changes it.
     */
    public boolean showNutrients=false;
    /**
     * Stores context, list, nutrient and ratios as given; only the formatter is created here.
     */
    public NutritionFoodListAdapter(Context context, List<FoodDetail> foods, String nutrient, List<Float> ratios) {
        super();
        this.context = context;
        this.foods = foods;
        this.nutrient=nutrient;
        this.ratios=ratios;
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
        formatter = new DecimalFormat("#.##",otherSymbols);
    }

    @Override
    public int getItemCount() {
        return foods.size();
    }

    /**
     * Sources are checked in a fixed order, so an entry holding both a meal and a custom food is
     * typed by its meal. Types 1 and 3 both become food rows in onCreateViewHolder; type 2, an
     * entry with no meal, getFatsecretfood, custom food or food name, becomes a recipe row.
     */
    @Override
    public int getItemViewType(int position) {
        if(foods.get(position).getMeal()!=null)
        {
            return 1;
        }

        if(foods.get(position).getFatsecretfood()!=null)
        {
            return 1;
        }

        if(foods.get(position).getCustomFood()!=null)
        {
            // Custom foods share the food layout but get their own view type, which gives them a
            // separate recycling pool in RecyclerView.
            return 3;
        }

        if(foods.get(position).getFood()==null)
        {
            return 2;
        }

        else
            return 1;
    }

    /**
     * Fills one row from foods.get(position). Food holders get the nutrient label, macro
     * visibility, a long-click dialog, the eaten time and then the values of whichever source the
     * entry carries; recipe holders get name, macros, image and calories. Both kinds end with an
     * ItemClickHandler on the item view.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof FoodViewHolder) {
            // INVISIBLE rather than GONE keeps the label's space in the row layout.
            if (showNutrients==false)
            {
                ((FoodViewHolder) holder).labelLayout.setVisibility(View.INVISIBLE);
            }
            else
            {
                ((FoodViewHolder) holder).nutrientName.setText(nutrient);
                // The single entry is wrapped in a one-element list so the list-totalling methods
                // of GetTotalNutritionDataUtils return just this entry's amount.
                GetTotalNutritionDataUtils appUtils = new GetTotalNutritionDataUtils();
                List<FoodDetail> newList=new ArrayList<>();
                newList.add(foods.get(position));


                // A nutrient name that matches none of these branches leaves nutrientValue as it
                // was. Each value prints with one decimal in the default locale, for example
                // 12.345 as 12.3, followed by its unit.
                if (nutrient.equals("Protein"))
                {
                    float protein=(float) appUtils.calculateTotalProtien(newList);
                    ((FoodViewHolder) holder).nutrientValue.setText(String.format("%.1f",protein)+" g");

                }
                else if (nutrient.equals("Carb"))
                {
                    float carb=(float) appUtils.calculateTotalCarbs(newList);
                    ((FoodViewHolder) holder).nutrientValue.setText(String.format("%.1f",carb)+" g");

                }
                else if (nutrient.equals("Fat"))
                {
                    float fat=(float) appUtils.calculateTotalFat(newList);
                    ((FoodViewHolder) holder).nutrientValue.setText(String.format("%.1f",fat)+" g");

                }
                else if (nutrient.equals("Sugar"))
                {
                    float sugar=(float) appUtils.calculateTotalSugar(newList);
                    ((FoodViewHolder) holder).nutrientValue.setText(String.format("%.1f",sugar)+" g");

                }
                else if (nutrient.equals("Fiber"))
                {
                    float fiber=(float) appUtils.calculateTotalFibers(newList);
                    ((FoodViewHolder) holder).nutrientValue.setText(String.format("%.1f",fiber)+" g");

                }
                else if (nutrient.equals("Sodium"))
                {
                    float sodium=(float) appUtils.calculateTotalSodium(newList);
                    ((FoodViewHolder) holder).nutrientValue.setText(String.format("%.1f",sodium)+" mg");

                }
                else if (nutrient.equals("Iron"))
                {
                    float iron=(float) appUtils.calculateTotalIron(newList);
                    ((FoodViewHolder) holder).nutrientValue.setText(String.format("%.1f",iron)+" mg");

                }
                else if (nutrient.equals("Vitamin A"))
                {
                    float va=(float) appUtils.calculateVitaminA(newList);
                    ((FoodViewHolder) holder).nutrientValue.setText(String.format("%.1f",va)+" mcg");

                }
                else if (nutrient.equals("Vitamin C"))
                {
                    float vc=(float) appUtils.calculateVitaminC(newList);
                    ((FoodViewHolder) holder).nutrientValue.setText(String.format("%.1f",vc)+" mcg");

                }
                else if (nutrient.equals("Cholesterol"))
                {
                    float chol=(float) appUtils.calculateCholeserol(newList);
                    ((FoodViewHolder) holder).nutrientValue.setText(String.format("%.1f",chol)+" mg");

                }
                else if (nutrient.equals("Trans Fat"))
                {
                    float trans=(float) appUtils.calculateTransFat(newList);
                    ((FoodViewHolder) holder).nutrientValue.setText(String.format("%.1f",trans)+" g");

                }
                else if (nutrient.equals("Polyunsaturated Fat"))
                {
                    float poly=(float) appUtils.calculatePolySauratedFat(newList);
                    ((FoodViewHolder) holder).nutrientValue.setText(String.format("%.1f",poly)+" g");

                }
                else if (nutrient.equals("Potassium"))
                {
                    float potassium=(float) appUtils.calculatePotassium(newList);
                    ((FoodViewHolder) holder).nutrientValue.setText(String.format("%.1f",potassium)+" mg");

                }
                else if (nutrient.equals("Vitamin D"))
                {
                    float vitd=(float) appUtils.calculateVitaminD(newList);
                    ((FoodViewHolder) holder).nutrientValue.setText(String.format("%.1f",vitd)+" mcg");

                }
                else if (nutrient.equals("Monounsaturated Fat"))
                {
                    float mono=(float) appUtils.calculateTotalMonoSaturatedFat(newList);
                    ((FoodViewHolder) holder).nutrientValue.setText(String.format("%.1f",mono)+" g");

                }

            }


            // Unit label from CalUtils; each calorie number below goes through
            // CalUtils.getConvertedCalorie, so the number and its label come from the same helper.
            String energy_unit= com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context);


            // Read from preferences on every bind, so a changed setting reaches rows as they are
            // rebound; GONE removes the macro row from the layout entirely.
            boolean show_macros=com.pixplicity.easyprefs.library.Prefs.getBoolean("show_macros",false);
            if(show_macros==false)
            {
                ((FoodViewHolder) holder).macroLayout.setVisibility(View.GONE);
            }
            else
            {
                ((FoodViewHolder) holder).macroLayout.setVisibility(View.VISIBLE);

            }

            ((FoodViewHolder) holder).foodItemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                // Builds a new dialog from raise_dialog_for_edit_delete on each long press. The
                // entry, position and holder captured at bind time go to the three listeners:
                // got_it gets only the dialog, delete_food also gets the FoodDetail, and edit_food
                // gets the holder, the inflated view and the position.
                @Override
                public boolean onLongClick(View v) {
                    FoodDetail fd=foods.get(position);
                    int pos=position;
                    RecyclerView.ViewHolder vh=holder;


                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View view = inflater.inflate(R.layout.raise_dialog_for_edit_delete, null);



                    RelativeLayout deleteFood=(RelativeLayout)view.findViewById(R.id.delete_food);
                    RelativeLayout editFood=(RelativeLayout)view.findViewById(R.id.edit_food);


                    alertDialogBuilder.setView(view);
                    AlertDialog dialog = alertDialogBuilder.create();

                    view.findViewById(R.id.got_it).setOnClickListener(new DismissDialogListener(NutritionFoodListAdapter.this,dialog));

                    deleteFood.setOnClickListener(new FoodDialogDismissListener(NutritionFoodListAdapter.this,fd,dialog));

                    editFood.setOnClickListener(new NutritionItemClickListener(NutritionFoodListAdapter.this,vh,view,pos,dialog));
                    dialog.show();
                    // Returning true consumes the long press, so the click listener on the same
                    // layout does not also fire for it.
                    return true;
                }
            });

            ((FoodViewHolder) holder).calorieUnit.setText(energy_unit);


            // Null and empty times both clear the text, so a recycled holder does not keep the
            // previous row's time.
            if((foods.get(position).getLogged_time()==null) || (foods.get(position).getLogged_time().isEmpty()) )
            {
                ((FoodViewHolder) holder).time.setText("");
            }
            else
            {
                ((FoodViewHolder) holder).time.setText("Eaten at: "+foods.get(position).getLogged_time());

            }
            // Meal entries scale the stored meal totals by the meal's ratio. Example: calorie 400
            // and ratio 1.5 give (int)(400 × 1.5) = 600, and protein 20 gives 30.00 g. Calories
            // are cut to int before the multiply, so 250.7 becomes 250 and then 375.
            if(foods.get(position).getMeal()!=null)
            {
                Meal meal=foods.get(position).getMeal();
                String mealName=meal.getMealName();
                int calories=(int) meal.getCalorie();
                float protien=meal.getProtein();
                float carb=meal.getCarb();
                float fat=meal.getFat();
                float factor=meal.getRatio();
                float ratio=foods.get(position).getMeal().getRatio();


                calories=(int) (calories*ratio);

                protien=protien*ratio;
                carb=carb*ratio;
                fat=fat*ratio;


                // Recipes read as servings and other meals as whole meals; the ratio prints with
                // two decimals, for example 1.50 Serving.
                if(meal.isIsrecipe())
                {

                    ((FoodViewHolder) holder).itemName.setText(mealName);
                    ((FoodViewHolder) holder).measurement.setText(String.format(Locale.getDefault(),"%.2f",ratio) +" Serving");

                }
                else
                {
                    ((FoodViewHolder) holder).itemName.setText(mealName );

                    ((FoodViewHolder) holder).measurement.setText(String.format(Locale.getDefault(),"%.2f",ratio) +" Meal");

                }
                ((FoodViewHolder) holder).protein.setText(String.format(Locale.getDefault(),"%.2f",protien)+" " + context.getResources().getString(R.string.grams));
                ((FoodViewHolder) holder).fat.setText(String.format(Locale.getDefault(),"%.2f",fat)+ " " +context.getResources().getString(R.string.grams));
                ((FoodViewHolder) holder).carb.setText(String.format(Locale.getDefault(),"%.2f",carb)+" "+context.getResources().getString(R.string.grams));

                calories = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,calories);
                ((FoodViewHolder) holder).calorie.setText(String.valueOf(calories));


                ((FoodViewHolder) holder).placeHolder.setVisibility(View.GONE);
                ((FoodViewHolder) holder).placeHolder.setText("M");
            }





            else
            {
                // Entries from getFatsecretfood take their nutrition from the serving that
                // ServingsUtils picks for getSelectedMeasure, multiplied by the entry's
                // getRatioFactor.
                if(foods.get(position).getFatsecretfood()!=null)
                {
                    String selectedMeasure=foods.get(position).getFatsecretfood().getSelectedMeasure();
                    final Food food=foods.get(position).getFatsecretfood();
                    // Scale factor read at bind time and captured by the observer. Example:
                    // serving calories "120" with iqf 2 give 240 before unit conversion.
                    float iqf=foods.get(position).getRatioFactor();
                    // the serving lookup runs in the background, the row is filled on the main thread
                    Observable.fromCallable(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            return ServingsUtils.getSelectedServing(selectedMeasure, food);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                        @Override
                        public void onError(Throwable pE) {
                            // The holder may have been rebound to another entry by the time the
                            // lookup finishes; writing here would overwrite that entry's row.
                            if (!isStillBound(holder, food)) {
                                return;
                            }
                            ((FoodViewHolder) holder).itemName.setText(food.getFoodName());
                            ((FoodViewHolder) holder).measurement.setText("");
                            ((FoodViewHolder) holder).protein.setText("");
                            ((FoodViewHolder) holder).fat.setText("");
                            ((FoodViewHolder) holder).carb.setText("");
                            ((FoodViewHolder) holder).calorie.setText("");
                        }

                        // Runs on the main thread because of observeOn, so the views can be set
                        // directly.
                        @Override
                        public void onNext(Object pResult) {

                            if (!isStillBound(holder, food)) {
                                return;
                            }
                            ServingItem servingItem = (ServingItem) pResult;
                            // RxJava 1 passes a null result to onNext. A null serving shows as on
                            // a lookup error: the food name with the amounts cleared.
                            if (servingItem != null) {
                                // The serving's values are strings taken as they are; the name
                                // shown is the food's name, not the serving's.
                                String servingName = food.getFoodName();
                                String calorie = servingItem.getCalories();
                                String protein = servingItem.getProtein();
                                String fat = servingItem.getFat();
                                String carb = servingItem.getCarbohydrate();
                                String measurement = servingItem.getMeasurementDescription();


                                String measurementPlaceHolder = null;
                                // Portion text is the input amount times the chosen measure, such
                                // as 2 × cup; without a chosen measure the serving's own
                                // description is used instead.
                                if (selectedMeasure != null) {

                                    if(selectedMeasure.equals("g") || selectedMeasure.equals("Oz")|| selectedMeasure.equals("Ounce")|| selectedMeasure.equals("ml"))
                                    {
                                        measurementPlaceHolder=food.getInputUnit()+" \u00D7 "+ selectedMeasure;
                                    }
                                    else
                                    {
                                        measurementPlaceHolder=food.getInputUnit()+" \u00D7 "+ selectedMeasure;
                                    }
                                }
                                else
                                {
                                    measurementPlaceHolder=food.getInputUnit()+" \u00D7 "+ measurement;
                                }



                                ((FoodViewHolder) holder).measurement.setText(measurementPlaceHolder);


                                // Serving values arrive as strings and each must parse as a float.
                                // A parse failure ends the subscription through onError, which
                                // shows the food name and clears the amounts.
                                float calCount = Float.parseFloat(calorie);
                                float prot = Float.parseFloat(protein);
                                float carbValue = Float.parseFloat(carb);
                                float fatLabel = Float.parseFloat(fat);
                                // Scaled calories are cut to int, so 95 × 1.5 = 142.5 shows as 142
                                // before unit conversion.
                                int calFinal = (int) (calCount * iqf);
                                float pro = prot * iqf;
                                float carbs = carbValue * iqf;
                                float fatFinal = fatLabel * iqf;


                                ((FoodViewHolder) holder).itemName.setText(servingName);


                                ((FoodViewHolder) holder).protein.setText(String.format(Locale.getDefault(), "%.2f", pro) + " " + context.getResources().getString(R.string.grams));
                                ((FoodViewHolder) holder).fat.setText(String.format(Locale.getDefault(), "%.2f", fatFinal) + " " + context.getResources().getString(R.string.grams));
                                ((FoodViewHolder) holder).carb.setText(String.format(Locale.getDefault(), "%.2f", carbs) + " " + context.getResources().getString(R.string.grams));

                                calFinal = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context, calFinal);
                                ((FoodViewHolder) holder).calorie.setText(String.valueOf(calFinal));

                                ((FoodViewHolder) holder).placeHolder.setVisibility(View.GONE);
                                ((FoodViewHolder) holder).placeHolder.setText("F");
                            } else {
                                // A null serving gets the same cleared display as a failed lookup;
                                // onError checks isStillBound again before writing.
                                onError(null);
                            }
                        }

                        // Nothing to do here, since the single result has already been written by
                        // onNext.
                        @Override
                        public void onCompleted() {

                        }
                    });



                }

                else if(foods.get(position).getCustomFood()!=null)
                {

                    // Custom foods carry their own ratio factor and measure. Their macros are
                    // stored as strings that must parse as floats and are scaled by the ratio;
                    // their calories are an int shown without that scaling.
                    float ratioFactor=foods.get(position).getCustomFood().getRatioFactor();
                    // Lower-cases the whole name, then upper-cases only its first letter: "APPLE
                    // Pie" becomes "Apple pie".
                    String itemName=foods.get(position).getCustomFood().getCustomfood().toLowerCase();
                    itemName=itemName.substring(0,1).toUpperCase()+itemName.substring(1);
                    String measurement=foods.get(position).getCustomFood().getMeasure();
                    ((FoodViewHolder) holder).itemName.setText(itemName);
                    if (measurement!=null)
                    {
                                // Weight units print as amount then unit, such as 150 g; other
                                // measures print as a multiplier, such as 1.5 × cup. A null
                                // measure leaves the measurement text unchanged.
                                if(measurement.equals("Gram") || measurement.equals("g") || measurement.equals("Oz")|| measurement.equals("Ounce"))
                                {
                                    ((FoodViewHolder) holder).itemName.setText(itemName );
                                    ((FoodViewHolder) holder).measurement.setText(formatter.format(ratioFactor) +" "+foods.get(position).getCustomFood().getMeasure());

                                }
                                else
                                {
                                    ((FoodViewHolder) holder).itemName.setText(itemName );

                                    ((FoodViewHolder) holder).measurement.setText(formatter.format(ratioFactor) +" \u00D7 "+foods.get(position).getCustomFood().getMeasure());

                                }
                    }



                    // Each stored macro string times ratioFactor gives the shown amount, for
                    // example "4.2" × 1.5 = 6.30 g.
                    float protein = (Float.parseFloat(foods.get(position).getCustomFood().getProtien()) * ratioFactor);
                    float carb = (Float.parseFloat(foods.get(position).getCustomFood().getCarb()) * ratioFactor);
                    float fat = (Float.parseFloat(foods.get(position).getCustomFood().getFat()) * ratioFactor);


                    ((FoodViewHolder) holder).protein.setText(String.format(Locale.getDefault(),"%.2f",protein)+ " "+context.getResources().getString(R.string.grams));
                    ((FoodViewHolder) holder).fat.setText(String.format(Locale.getDefault(),"%.2f",fat)+ " "+context.getResources().getString(R.string.grams));
                    ((FoodViewHolder) holder).carb.setText(String.format(Locale.getDefault(),"%.2f",carb)+" "+context.getResources().getString(R.string.grams));

                    if (foods.get(position).getCustomFood().getImage() != null && !foods.get(position).getCustomFood().getImage().isEmpty()) {

                        ((FoodViewHolder) holder).placeHolder.setVisibility(View.GONE);

                    } else {
                        ((FoodViewHolder) holder).placeHolder.setVisibility(View.GONE);
                        ((FoodViewHolder) holder).placeHolder.setText("C");
                    }

                    // Calories go through unit conversion unchanged by ratioFactor.
                    int calorie= foods.get(position).getCustomFood().getCalorie();
                    calorie= com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,calorie);
                    ((FoodViewHolder) holder).calorie.setText(String.valueOf( calorie));



                }
                else if(foods.get(position).getFood()!=null)
                {



                    // Plain food entries take their name, portion and macros from the entry
                    // itself, each macro quantity multiplied by getRatioFactor.
                    float ratioFactor=foods.get(position).getRatioFactor();



                    String itemName=foods.get(position).getFood().toLowerCase();
                    itemName=itemName.substring(0,1).toUpperCase()+itemName.substring(1);
                    // getHints holds a JSON object that Gson maps to HintsNew; only its first
                    // measure decides how the portion text is written.
                    String Hints=foods.get(position).getHints();
                    if(Hints!=null)
                    {
                        HintsNew hintsNew=null;

                        String measuresJson=foods.get(position).getHints();
                        if(measuresJson!=null) {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<HintsNew>() {
                            }.getType();
                            hintsNew = gson.fromJson(measuresJson, listType);
                        }
                        if(hintsNew!=null)
                        {
                            if(hintsNew.getMeasures().size()>0)
                            {
                                // A first measure with a qualified value adds that measure's label
                                // after amount and measure inside the parentheses.
                                if(hintsNew.getMeasures().get(0).getQualified()!=null)
                                {
                                    ((FoodViewHolder) holder).itemName.setText(itemName+" (" + formatter.format(ratioFactor) + " "+foods.get(position).getMeasure()+" "+hintsNew.getMeasures().get(0).getLabel()+")");
                                }
                                else
                                {
                                    // Gram and Milliliter entries whose parsed ingredient quantity
                                    // is not 1 read the ratio as hundreds of units: ratio 1 shows
                                    // (100 Gram) and ratio 1.5 shows (150 Gram). The measure name
                                    // is compared exactly.
                                    if(foods.get(position).getMeasure().equals("Gram") || foods.get(position).getMeasure().equals("Milliliter") )
                                    {
                                        float quantity=getIngredientQuantity(foods.get(position));
                                        if (quantity!=1)
                                        {
                                            ratioFactor=foods.get(position).getRatioFactor();
                                            if(ratioFactor==1)
                                            {
                                                ((FoodViewHolder) holder).itemName.setText(itemName+" (100 "+foods.get(position).getMeasure()+")");
                                            }
                                            else {
                                                // A local formatter with the same pattern as the
                                                // field, which it shadows inside this block.
                                                DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
                                                DecimalFormat formatter = new DecimalFormat("#.##", otherSymbols);
                                                ((FoodViewHolder) holder).itemName.setText(itemName + " (" + formatter.format(ratioFactor * 100) + " " + foods.get(position).getMeasure() + ")");
                                            }

                                        }
                                        else
                                        {
                                            ((FoodViewHolder) holder).itemName.setText(itemName + " (" + formatter.format(ratioFactor) + " " + foods.get(position).getMeasure() + ")");

                                        }

                                    }
                                    else
                                    {
                                        ((FoodViewHolder) holder).itemName.setText(itemName + " (" + formatter.format(ratioFactor) + " " + foods.get(position).getMeasure() + ")");

                                    }

                                }
                            }
                            else
                            {
                                ((FoodViewHolder) holder).itemName.setText(itemName + " (" + formatter.format(ratioFactor) + " " +foods.get(position).getMeasure() + ")");

                            }

                        }

                    }
                    else
                    {
                        ((FoodViewHolder) holder).itemName.setText(itemName + " (" + formatter.format(ratioFactor) + " " + foods.get(position).getMeasure() + ")");

                    }

                    // Each macro is set only when getTotalNutrients has it; an absent one keeps
                    // the text the holder already showed.
                    if (foods.get(position).getTotalNutrients().getProtien()!=null)
                    {
                        double pro=foods.get(position).getTotalNutrients().getProtien().getQuantity();
                        pro=pro*ratioFactor;
                        ((FoodViewHolder) holder).protein.setText( String.format(Locale.getDefault(),"%.2f",pro)+ " "+context.getResources().getString(R.string.grams));
                    }
                    if (foods.get(position).getTotalNutrients().getFat()!=null)
                    {
                        double fatValue=foods.get(position).getTotalNutrients().getFat().getQuantity();
                        fatValue=fatValue*ratioFactor;
                        ((FoodViewHolder) holder).fat.setText(String.format(Locale.getDefault(),"%.2f",fatValue)+" "+context.getResources().getString(R.string.grams));
                    }
                    if (foods.get(position).getTotalNutrients().getCarbs()!=null) {
                        double carbValue = foods.get(position).getTotalNutrients().getCarbs().getQuantity();
                        carbValue = carbValue * ratioFactor;
                        ((FoodViewHolder) holder).carb.setText(String.format(Locale.getDefault(), "%.2f", carbValue) + " " + context.getResources().getString(R.string.grams));
                    }
                    if(foods.get(position).getImage()!=null)
                    {
                        ((FoodViewHolder) holder).placeHolder.setVisibility(View.GONE);

                    }
                    else
                    {
                        ((FoodViewHolder) holder).placeHolder.setVisibility(View.GONE);
                        ((FoodViewHolder) holder).placeHolder.setText("F");
                    }
                    // Calories use getCalories as stored, without the ratio factor, then go
                    // through unit conversion.
                    int calorie= foods.get(position).getCalories();
                    calorie= com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,calorie);
                    ((FoodViewHolder) holder).calorie.setText(String.valueOf( calorie));

                }

            }

            ((FoodViewHolder) holder).foodItemLayout.setOnClickListener(new DialogActionClickListener(this,holder,position,2));

        }
        else
        {
            ((RecipeViewHolder) holder).calorieUnit.setText(com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(context));
            // Recipe rows. A non-null getNewdata holds the number of servings as a string and
            // selects per-serving scaling; otherwise the recipe is shown by its total weight.
            FoodDetail fd=foods.get(position);

            if(fd.getNewdata()!=null)
            {
                Hits hits=fd.getHits();
                // Must parse as a float; "2" gives 2 servings.
                Float noOfServings=Float.parseFloat(fd.getNewdata());
                String recipeName=hits.getRecipe().getLabel().toLowerCase();
                recipeName=recipeName.substring(0,1).toUpperCase()+recipeName.substring(1);

                ((RecipeViewHolder) holder).recipeName.setText(recipeName+" (" + formatter.format(noOfServings) + " "+ context.getString(R.string.serving_label)+")");


                double factor=hits.getFactor();
                double recipeWeight=hits.getRecipe().getTotalWeight();

                if(hits.getRecipe().getTotalNutrients()!=null)
                {
                    if(hits.getRecipe().getTotalNutrients().getProtien()!=null)
                    {
                        double pro=hits.getRecipe().getTotalNutrients().getProtien().getQuantity();
                        // The per-serving amount is the recipe total divided by its yield, then
                        // multiplied by the servings: protein 60 with yield 4 and 2 servings gives
                        // 30.00 g.
                        double protein=pro/hits.getRecipe().getYield();
                        ((RecipeViewHolder) holder).protein.setText(String.format(Locale.getDefault(),"%.2f",protein*noOfServings)+" "+context.getResources().getString(R.string.grams));
                    }
                    if(hits.getRecipe().getTotalNutrients().getFat()!=null) {
                        double fatValue = hits.getRecipe().getTotalNutrients().getFat().getQuantity();
                        double fat = fatValue / hits.getRecipe().getYield();
                        ((RecipeViewHolder) holder).fat.setText(String.format(Locale.getDefault(),"%.2f",fat*noOfServings) + " " + context.getResources().getString(R.string.grams));
                    }
                    if(hits.getRecipe().getTotalNutrients().getCarbs()!=null) {
                        double carbValue = hits.getRecipe().getTotalNutrients().getCarbs().getQuantity();
                        double carb = carbValue / hits.getRecipe().getYield();
                        ((RecipeViewHolder) holder).carb.setText(String.format(Locale.getDefault(),"%.2f",carb*noOfServings) + " " + context.getResources().getString(R.string.grams));
                    }
                }

                // The image id is the text after the first '#' in the recipe URI, so the URI must
                // contain a '#' for index 1 to exist.
                String recipeUriId=hits.getRecipe().getUri().split("#")[1];
                String url="https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET.appspot.com/o/"+recipeUriId+".jpg?alt=media";
                System.out.println("image url is  "+url);

                // The listener is attached before into(), so a failed load of the stored image can
                // fall back to the recipe's own image.
                RequestBuilder<Drawable> glideRequest = Glide.with(context)
                        .load(url);


                // falls back to the recipe's own image when the stored one cannot be loaded
                glideRequest.listener(new RequestListener<Drawable>() {
                    // The fallback load is posted through a Handler so it starts after this
                    // callback returns, not inside Glide's failure handling; returning false still
                    // lets Glide pass the failure on to the target.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        final Handler mHandler = new Handler();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(context)
                                        .load(hits.getRecipe().getImage())
                                        .into(((RecipeViewHolder) holder).recipeImage);
                            }
                        });
                        return false ;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });

                glideRequest.into(((RecipeViewHolder) holder).recipeImage);
                float calories=(float) hits.getRecipe().getCalories();

                // Calories follow the same per-serving rule: 1000 calories with yield 4 and 2
                // servings give (int)(2 × 1000 / 4) = 500 before conversion.
                int finalCal=(int) ((noOfServings * calories)/hits.getRecipe().getYield());
                int finalCalForFCU= com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,finalCal);
                ((RecipeViewHolder) holder).calorie.setText(String.valueOf (finalCalForFCU));


            }

            else
            {


                // Weight-based recipe rows: totalWeight divided by 100 is shown with the cup
                // label, so a weight of 250 prints as 2.5.
                Hits hit=foods.get(position).getHits();
                String recipeName=hit.getRecipe().getLabel().toLowerCase();
                recipeName=recipeName.substring(0,1).toUpperCase()+recipeName.substring(1);


                ((RecipeViewHolder) holder).recipeName.setText(recipeName+" (" + formatter.format((hit.getRecipe().getTotalWeight()/100)) + " "+ context.getString(R.string.cup)+")");


                double factor=hit.getFactor();
                // A factor of 0 is treated as 1, so the macros are not all zeroed.
                if(factor==0)
                {
                    factor=1;
                }

                double recipeWeight=hit.getRecipe().getTotalWeight();
                // Nutrient totals are multiplied by factor and by weight/100: protein 10 with
                // factor 1 and weight 250 gives 10 × 1 × 2.5 = 25.00 g.
                recipeWeight=(float) (recipeWeight/100);

                if(hit.getRecipe().getTotalNutrients()!=null)
                {
                    if(hit.getRecipe().getTotalNutrients().getProtien()!=null)
                    {
                        double protein=hit.getRecipe().getTotalNutrients().getProtien().getQuantity();
                        protein=protein*factor;
                        protein=protein*recipeWeight;
                        ((RecipeViewHolder) holder).protein.setText(String.format(Locale.getDefault(),"%.2f",protein)+" "+context.getResources().getString(R.string.grams));
                    }
                    if(hit.getRecipe().getTotalNutrients().getFat()!=null) {
                        double fat = hit.getRecipe().getTotalNutrients().getFat().getQuantity();
                        fat = fat * factor;
                        fat = fat * recipeWeight;
                        ((RecipeViewHolder) holder).fat.setText(String.format(Locale.getDefault(),"%.2f",fat) + " " + context.getResources().getString(R.string.grams));
                    }
                    if(hit.getRecipe().getTotalNutrients().getCarbs()!=null) {
                        double carb = hit.getRecipe().getTotalNutrients().getCarbs().getQuantity();
                        carb = carb * factor;
                        carb = carb * recipeWeight;
                        ((RecipeViewHolder) holder).carb.setText(String.format(Locale.getDefault(),"%.2f",carb) + " " + context.getResources().getString(R.string.grams));
                    }
                }

                String recipeUriId=hit.getRecipe().getUri().split("#")[1];
                String url="https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET.appspot.com/o/"+recipeUriId+".jpg?alt=media";
                System.out.println("image url is  "+url);
                // No fallback listener here, so a failed load is left to Glide's default handling
                // on the image view.
                Glide.with(context)
                        .load(url)
                        .into(((RecipeViewHolder) holder).recipeImage);
                float calories=(float) hit.getRecipe().getCalories();

                // Calories are the recipe total cut to int, not scaled by factor or weight.
                int finalCal=(int) calories;


                int finalCalForFCU=com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(context,finalCal);
                ((RecipeViewHolder) holder).calorie.setText(String.valueOf (finalCalForFCU));

            }



        }

        // Set on both row kinds at the end of every bind with the position captured now; food rows
        // also have a DialogActionClickListener on foodItemLayout, which passes 2 where this one
        // passes 3.
        holder.itemView.setOnClickListener(new ItemClickHandler(this,holder,position,3));
        holder.itemView.setLongClickable(true);
        holder.itemView.setClickable(true);
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches item views itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // view types 1 and 3 are food rows, every other type is a recipe row
        if(viewType==1 || viewType==3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_list_item_nutrition, parent, false);
            return new FoodViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipe_food_item_dashboard, parent, false);
            return  new RecipeViewHolder(view);
        }
    }

    /**
     * Quantity of the first parsed entry of the first ingredient, or 1 when the entry has no
     * ingredients. onBindViewHolder reads any other value as a sign that Gram and Milliliter
     * ratios count hundreds.
     */
    public final float getIngredientQuantity(FoodDetail foodDetail)
    {
        List<Ingred> ingredList=foodDetail.getIngredients();
        if(ingredList!=null && ingredList.size()>0)
            return ingredList.get(0).getParsed().get(0).getQuantity();
        else
            return 1;
    }

    /**
     * True only when the holder still has an adapter position inside the list and the entry there
     * holds the very same Food object, compared by reference. Example: a holder rebound from
     * position 3 to position 9 fails unless position 9 carries that same instance.
     */
    private boolean isStillBound(RecyclerView.ViewHolder holder, Food food) {
        int current = holder.getAdapterPosition();
        return current != RecyclerView.NO_POSITION && current < foods.size()
                && foods.get(current).getFatsecretfood() == food;
    }


    /**
     * Holds the views of recipe_food_item_dashboard, looked up once when the row is inflated and
     * reused on every bind.
     */
    public class RecipeViewHolder extends RecyclerView.ViewHolder {
        public TextView recipeName;
        public TextView calorie;
        public TextView protein;
        public TextView fat;
        public TextView carb;
        public CircleImageView recipeImage;
        public TextView calorieUnit;
        public RecipeViewHolder(final View itemView) {
            super(itemView);
            recipeImage=(CircleImageView) itemView.findViewById(R.id.recipe_image);
            recipeName=(TextView) itemView.findViewById(R.id.recipe_name);
            calorie=(TextView) itemView.findViewById(R.id.calorie);
            protein=(TextView) itemView.findViewById(R.id.protein_textview);
            fat=(TextView)itemView.findViewById(R.id.fat_textview);
            carb=(TextView)itemView.findViewById(R.id.carb_textview);
            calorieUnit = (TextView)itemView.findViewById(R.id.calorie_unit);

            RelativeLayout parentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);

        }
    }


    /**
     * Holds the views of food_list_item_nutrition, including the nutrient label and macro row that
     * onBindViewHolder shows or hides on each bind.
     */
    public class FoodViewHolder extends RecyclerView.ViewHolder {
        public TextView itemName;
        public TextView calorie;
        public TextView protein;
        public TextView fat;
        public TextView carb;
        public RelativeLayout foodItemLayout;
        public TextView placeHolder;
        public TextView calorieUnit;
        public LinearLayout macroLayout;
        public TextView time;
        public TextView measurement;
        public TextView nutrientName;
        public TextView nutrientValue;
        public RelativeLayout labelLayout;

        public FoodViewHolder(View itemView) {
            super(itemView);
            itemName=(TextView) itemView.findViewById(R.id.item_name);
            calorie=(TextView) itemView.findViewById(R.id.calorie);
            protein=(TextView) itemView.findViewById(R.id.protein_textview);
            fat=(TextView)itemView.findViewById(R.id.fat_textview);
            carb=(TextView)itemView.findViewById(R.id.carb_textview);
            foodItemLayout=(RelativeLayout)itemView.findViewById(R.id.food_item_layout);
            placeHolder=(TextView)itemView.findViewById(R.id.food_place_holder);
            calorieUnit=(TextView)itemView.findViewById(R.id.calorie_unit);
            macroLayout=(LinearLayout) itemView.findViewById(R.id.ingred_view);
            time=(TextView)itemView.findViewById(R.id.time);
            measurement=(TextView) itemView.findViewById(R.id.measurement);

            LinearLayout parentLayout=(LinearLayout)itemView.findViewById(R.id.parent_layout);
            labelLayout=(RelativeLayout) itemView.findViewById(R.id.layout_label);
            nutrientName =(TextView)itemView.findViewById(R.id.nutrient_name);
            nutrientValue=(TextView)itemView.findViewById(R.id.nutrient_value);

        }
    }

    /**
     * Declares no callbacks; the listener field holds an instance of it.
     */
    public interface Listener{

    }

    public FoodListClickListener clickListener;

    // Food rows then also show the amount of the selected nutrient.
    public void enableNutrientLayout() {
        // Only affects binds from now on; rows already on screen change once the caller notifies
        // the adapter.
        showNutrients = true;
    }

    public void setClickListener(FoodListClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callback type for the clickListener field, set through setClickListener.
     */
    public interface FoodListClickListener {
        void deleteClicked(FoodDetail foodDetail);

        void itemClicked(View view, int position, android.widget.ImageView favouritesIcon);
    }
}
