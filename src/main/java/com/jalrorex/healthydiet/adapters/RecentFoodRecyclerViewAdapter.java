/*
 * Shows a mixed list of recently used foods and recipes in a RecyclerView, one FoodDetail per row.
 * getItemViewType picks a row kind from which FoodDetail field is set, and onCreateViewHolder
 * inflates one of two layouts for it. onBindViewHolder then fills the name, macros, calories,
 * measure and image, scaling stored values by a ratio and converting calories through CalUtils.
 * setContext must run before any row binds, since binding reads strings, preferences and images
 * through that context. Taps are forwarded with the row position to one of two listener
 * interfaces, chosen by the row's content.
 */
package com.jalrorex.healthydiet.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.CustomFoodRecyclerViewClickListener;
import com.jalrorex.healthydiet.helpers.FoodsClickListener;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.HintsNew;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.Ingred;
import com.jalrorex.healthydiet.model.ParsedResponseForFoodItem;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.CalUtils;
import com.jalrorex.healthydiet.utils.ServingsUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Positions given to binds and clicks index straight into itemList, so the list and the adapter's
 * change notifications must stay in step.
 */
public class RecentFoodRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only through setContext and null until then; every bind path uses it for strings,
     * preferences, calorie conversion or image loading.
     */
    private Context mContext;
    private FoodsClickListener mClickListener;
    private CustomFoodRecyclerViewClickListener mCustomFoodRecyclerViewClickListener;
    /**
     * Held by reference, so changes the caller makes to the same list appear on the next bind of
     * the affected rows.
     */
    private List<FoodDetail> itemList;

    /**
     * View type codes returned by getItemViewType. FOOD_DETAIL and CUSTOM_FOOD share one layout
     * and holder, and RECIPE_DETAIL gets the recipe layout.
     */
    private static final int FOOD_DETAIL = 1;
    private static final int RECIPE_DETAIL = 2;
    private static final int CUSTOM_FOOD = 3;
    private DecimalFormat mDecimalFormat;


    // data is passed into the constructor
    public RecentFoodRecyclerViewAdapter(List<FoodDetail> itemList) {
        // The list must be non-null, because getItemCount calls size on it.
        this.itemList = itemList;
    }

    /**
     * Must be called before the first bind. It stores the context used for strings, preferences,
     * CalUtils and Glide, and it builds mDecimalFormat.
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
        // Symbols follow the device default locale, so the decimal separator matches the user's
        // region. The pattern keeps at most two fraction digits, so 2.5 prints as 2.5 and 2.456
        // prints as 2.46.
        DecimalFormatSymbols pureDecimalSymbol = new DecimalFormatSymbols(Locale.getDefault());
        mDecimalFormat = new DecimalFormat("#.##", pureDecimalSymbol);
    }

    /**
     * Receives taps on recipe rows and on every non-custom food row. Recipe taps call it without a
     * null check, so it must be set before a recipe row can be tapped.
     */
    public void setClickListener(FoodsClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Receives taps on custom food rows. While it is null, the listener attached at the end of
     * onBindViewHolder ignores those taps.
     */
    public void setCustomFoodRecyclerViewClickListener(CustomFoodRecyclerViewClickListener clickListener) {
        mCustomFoodRecyclerViewClickListener = clickListener;
    }


    @Override
    public int getItemViewType(int position) {

        // The checks run in a fixed order, so a FoodDetail that holds both a meal and hits is
        // drawn as a food row. Only a row with hits and none of the three earlier fields becomes
        // RECIPE_DETAIL, and a row with none of these fields falls back to FOOD_DETAIL.
        if (itemList.get(position).getMeal() != null) {
            return FOOD_DETAIL;
        } else if (itemList.get(position).getFatsecretfood() != null) {
            return FOOD_DETAIL;
        } else if (itemList.get(position).getCustomFood() != null) {
            return CUSTOM_FOOD;
        } else if (itemList.get(position).getHits() != null) {
            return RECIPE_DETAIL;
        } else {
            return FOOD_DETAIL;
        }
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Custom foods share the food row layout and holder; every other type code inflates the
        // recipe layout.
        if (viewType == FOOD_DETAIL || viewType == CUSTOM_FOOD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_food_list_item, parent, false);
            return new RecyclerViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_recipe_item, parent, false);
            return new RecipeRecyclerViewHolder(view);
        }
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Which fields get filled is decided again here from the FoodDetail fields, in the same
        // order as getItemViewType, and not from the holder's view type.
        if (holder instanceof RecyclerViewHolder) {
            if (itemList.get(position).getMeal() != null) {
                Meal meal = itemList.get(position).getMeal();
                String name = meal.getMealName();
                // The ratio scales the saved meal totals. Calories are truncated to an int before
                // scaling, so 250.7 kcal at ratio 1.5 gives 250 * 1.5 = 375.
                float ratio = itemList.get(position).getMeal().getRatio();

                if (meal != null) {
                    int cal = (int) meal.getCalorie();

                    cal = (int) (cal * ratio);

                    float protien = meal.getProtein() * ratio;
                    float carb = meal.getCarb() * ratio;
                    float fat = meal.getFat() * ratio;

                    RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
                    viewHolder.itemText.setText(name);
                    // Macros print with two decimals in the default locale, followed by the grams
                    // string. So 12.345 shows as 12.35, or as 12,35 where a comma is the decimal
                    // separator.
                    viewHolder.mProteinTextView.setText(String.format(Locale.getDefault(), "%.2f", protien) + " " + mContext.getString(R.string.grams));
                    viewHolder.mFatTextView.setText(String.format(Locale.getDefault(), "%.2f", fat) + " " + mContext.getString(R.string.grams));
                    viewHolder.mCarbTextView.setText(String.format(Locale.getDefault(), "%.2f", carb) + " " + mContext.getString(R.string.grams));
                    // set the text to it.


                    int value = CalUtils.getConvertedCalorie(mContext, cal);
                    String unit_type = CalUtils.getCalUnit(mContext);
                    viewHolder.cal.setText(String.valueOf(value) + " " + unit_type);
                    // Saved meals have no image. The round image is made invisible but keeps its
                    // space, the placeholder shows the letter M, and the measure reads 1 Meal
                    // whatever the ratio.
                    viewHolder.mFoodPlaceHolderTextView.setVisibility(View.VISIBLE);
                    viewHolder.mFoodImage.setVisibility(View.INVISIBLE);
                    viewHolder.mFoodPlaceHolderTextView.setText("M");
                    viewHolder.mMeasureTextView.setText("1 Meal");

                }
            } else if (itemList.get(position).getFatsecretfood() != null) {
                Food food = itemList.get(position).getFatsecretfood();
                String name = food.getFoodName();
                String measure = food.getSelectedMeasure();
                // The ratio comes from the FoodDetail rather than the food, and it multiplies the
                // chosen serving's values: 120 kcal at ratio 2 shows 240 before unit conversion.
                float ratio = itemList.get(position).getRatioFactor();
                // The serving is chosen by the stored measure name. When none matches, the row
                // shows only the food name and empty values.
                ServingItem servingItem = ServingsUtils.getSelectedServing(measure, food);
                if (servingItem != null) {
                    // Each serving value is held as a string, and one that does not parse as a
                    // float throws NumberFormatException.
                    int cal = (int) (Float.parseFloat(servingItem.getCalories()) * ratio);
                    float protien = Float.parseFloat(servingItem.getProtein()) * ratio;
                    float carb = Float.parseFloat(servingItem.getCarbohydrate()) * ratio;
                    float fat = Float.parseFloat(servingItem.getFat()) * ratio;

                    RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
                    viewHolder.itemText.setText(name);
                    viewHolder.mProteinTextView.setText(String.format(Locale.getDefault(), "%.2f", protien) + " " + mContext.getString(R.string.grams));
                    viewHolder.mFatTextView.setText(String.format(Locale.getDefault(), "%.2f", fat) + " " + mContext.getString(R.string.grams));
                    viewHolder.mCarbTextView.setText(String.format(Locale.getDefault(), "%.2f", carb) + " " + mContext.getString(R.string.grams));
                    // set the text to it.


                    int value = CalUtils.getConvertedCalorie(mContext, cal);
                    String unit_type = CalUtils.getCalUnit(mContext);
                    viewHolder.cal.setText(String.valueOf(value) + " " + unit_type);
                    viewHolder.mFoodPlaceHolderTextView.setVisibility(View.VISIBLE);
                    viewHolder.mFoodImage.setVisibility(View.INVISIBLE);
                    viewHolder.mFoodPlaceHolderTextView.setText("F");
                    // The measure line shows the raw float ratio before the serving description,
                    // so ratio 2 appears as 2.0 followed by the description in parentheses.
                    viewHolder.mMeasureTextView.setText(String.valueOf(ratio) + " (" + servingItem.getServingDescription() + ")");
                    // The brand view is shown with its text only when a brand exists, and hidden
                    // otherwise.
                    if (food.getBrandname() != null) {
                        viewHolder.mBrandTextView.setVisibility(View.VISIBLE);
                        viewHolder.mBrandTextView.setText("Brand: " + food.getBrandname());
                    } else {
                        viewHolder.mBrandTextView.setVisibility(View.GONE);
                    }


                } else {
                    RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
                    viewHolder.itemText.setText(name);
                    viewHolder.mProteinTextView.setText("");
                    viewHolder.mFatTextView.setText("");
                    viewHolder.mCarbTextView.setText("");
                    viewHolder.cal.setText("");
                    viewHolder.mMeasureTextView.setText("");
                    viewHolder.mBrandTextView.setVisibility(View.GONE);
                }

            } else if (itemList.get(position).getCustomFood() != null) {
                RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
                String name = itemList.get(position).getCustomFood().getCustomfood();
                name = name.toLowerCase();
                // The whole name is lowercased and then only its first letter is capitalised, so
                // APPLE PIE becomes Apple pie. The name must be non-empty, or substring throws
                // StringIndexOutOfBoundsException.
                String name_first_letter_capital = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
                viewHolder.itemText.setText(name_first_letter_capital);
                // The measure line starts with a space and always shows a count of 1, whatever the
                // ratio factor.
                viewHolder.mMeasureTextView.setText(" 1 " + itemList.get(position).getCustomFood().getMeasure());
                viewHolder.mBrandTextView.setVisibility(View.GONE);
                // Macros scale by the custom food's own ratio factor, and each stored macro string
                // must parse as a float.
                float ratio = itemList.get(position).getCustomFood().getRatioFactor();
                float pro = (Float.parseFloat(itemList.get(position).getCustomFood().getProtien()) * ratio);
                float carb = Float.parseFloat(itemList.get(position).getCustomFood().getCarb()) * ratio;
                float fat = Float.parseFloat(itemList.get(position).getCustomFood().getFat()) * ratio;
                viewHolder.mProteinTextView.setText(String.format(Locale.getDefault(), "%.2f", pro) + " " + mContext.getString(R.string.grams));
                viewHolder.mFatTextView.setText(String.format(Locale.getDefault(), "%.2f", fat) + " " + mContext.getString(R.string.grams));
                viewHolder.mCarbTextView.setText(String.format(Locale.getDefault(), "%.2f", carb) + " " + mContext.getString(R.string.grams));


                // Both branches hide the rate layout, so it stays hidden for custom foods at any
                // calorie value.
                if (itemList.get(position).getCustomFood().getCalorie() > 320) {
                    viewHolder.mFoodRateLayout.setVisibility(View.GONE);

                } else {
                    viewHolder.mFoodRateLayout.setVisibility(View.GONE);

                }


                // When a calorie string is present, it takes precedence over the numeric calorie
                // field and is truncated after parsing, so 95.8 becomes 95. Neither value is
                // multiplied by the ratio factor here.
                if ((itemList.get(position).getCustomFood().getKclInString() != null)) {
                    String value = CalUtils.getCalUnit(mContext);
                    int calValue = CalUtils.getConvertedCalorie(mContext,
                            (int) Float.parseFloat(itemList.get(position).getCustomFood().getKclInString())
                            );
                    viewHolder.cal.setText(String.valueOf(calValue )+ " " + value);
                } else {
                    String value = CalUtils.getCalUnit(mContext);
                    int calValue = CalUtils.getConvertedCalorie(mContext, itemList.get(position).getCustomFood().getCalorie());
                    viewHolder.cal.setText(String.valueOf(calValue)+ " " + value);
                }
                // An image is loaded only for a non-null, non-empty path. Otherwise the image is
                // made invisible and the placeholder shows C, which also resets a reused holder
                // that last showed an image.
                if (itemList.get(position).getCustomFood().getImage()!= null  && !itemList.get(position).getCustomFood().getImage().isEmpty()) {
                    viewHolder.mFoodImage.setVisibility(View.VISIBLE);
                    viewHolder.mFoodPlaceHolderTextView.setVisibility(View.GONE);
                    Glide.with(mContext)
                            .load(itemList.get(position).getCustomFood().getImage())
                            .into(viewHolder.mFoodImage);
                } else {
                    viewHolder.mFoodImage.setVisibility(View.INVISIBLE);
                    viewHolder.mFoodPlaceHolderTextView.setVisibility(View.VISIBLE);
                    viewHolder.mFoodPlaceHolderTextView.setText("C");
                }
                // A view keeps only its last click listener, so this one is replaced by the
                // listener set at the end of onBindViewHolder.
                holder.itemView.setOnClickListener(v -> {
                    mCustomFoodRecyclerViewClickListener.customFoodItemClicked(holder.itemView, position, null);
                });

            } else if (itemList.get(position).getFood() != null) {
                RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
                // Here getFood is the food name string, and it must be non-empty for the
                // capitalisation below.
                String name = itemList.get(position).getFood();
                name = name.toLowerCase();
                String name_first_letter_capital = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
                // The hints are held as JSON text, which Gson turns into a HintsNew on every bind;
                // the brand and the measure label are read from it.
                if (itemList.get(position).getHints() != null) {
                    HintsNew hintsNew = null;
                    String hints = itemList.get(position).getHints();
                    if(hints !=null){
                        Type userType = new TypeToken<HintsNew>() {
                        }.getType();
                        // Malformed JSON makes fromJson throw JsonSyntaxException.
                        hintsNew = new Gson().fromJson(hints, userType);

                    }
                    if (hintsNew != null && hintsNew.getFood() != null && hintsNew.getFood().getBrand() != null) {
                        viewHolder.mBrandTextView.setVisibility(View.VISIBLE);
                        viewHolder.mBrandTextView.setText(hintsNew.getFood().getBrand());
                    } else {
                        viewHolder.mBrandTextView.setVisibility(View.GONE);

                    }
                    // The measure label is added only when the first measure in the parsed hints
                    // has a qualified list. Otherwise the text is built from the stored measure
                    // alone.
                    if (hintsNew != null && hintsNew.getMeasures().size() > 0) {
                        if (hintsNew.getMeasures().get(0).getQualified() != null) {
                            viewHolder.itemText.setText(name_first_letter_capital);
                            double measureQuantity = itemList.get(position).getTotalWeight();
                            // A total weight of 0 skips setting the measure text for this row.
                            if (measureQuantity != 0) {
                                if (Prefs.getServingUnit(mContext).equals("Oz")) {
                                    // Total weight is in grams. The Oz form divides by 28.34, so
                                    // 100 g shows as 3.53 Oz, while the gram form truncates, so
                                    // 99.9 g shows as 99g.
                                    viewHolder.mMeasureTextView.setText("1 " + itemList.get(position).getMeasure() + " " + hintsNew.getMeasures().get(0).getLabel() + ", ( " + String.format(Locale.getDefault(), "%.2f", measureQuantity / 28.34) + " Oz)");
                                } else {
                                    viewHolder.mMeasureTextView.setText("1 " + itemList.get(position).getMeasure() + " " + hintsNew.getMeasures().get(0).getLabel() + ", ( " + (int) measureQuantity + "g)");
                                }

                            }
                        } else {
                            // For a Gram measure, getQuantity tells whether the parsed ingredient
                            // asked for a quantity other than 1. If it did, the line reads 100
                            // Gram; otherwise the weight form is used. The stored measure must be
                            // non-null for equals to be called on it.
                            if (itemList.get(position).getMeasure().equals("Gram")) {
                                float ratio = itemList.get(position).getRatioFactor();
                                float quantity = getQuantity(itemList.get(position));
                                if (quantity != 1.0f) {
                                    viewHolder.itemText.setText(name_first_letter_capital);
                                    viewHolder.mMeasureTextView.setText("100 " + itemList.get(position).getMeasure());
                                } else {
                                    viewHolder.itemText.setText(name_first_letter_capital);
                                    double measureQuantity = itemList.get(position).getTotalWeight();
                                    if (measureQuantity != 0) {
                                        if (Prefs.getServingUnit(mContext).equals("Oz")) {
                                            viewHolder.mMeasureTextView.setText("1 " + itemList.get(position).getMeasure() + " ( " + String.format(Locale.getDefault(), "%.2f", measureQuantity / 28.34) + " Oz)");
                                        } else {
                                            viewHolder.mMeasureTextView.setText("1 " + itemList.get(position).getMeasure() + " ( " + (int) measureQuantity + "g)");
                                        }

                                    }
                                }

                            } else {
                                viewHolder.itemText.setText(name_first_letter_capital);
                                double measureQuantity = itemList.get(position).getTotalWeight();
                                if (measureQuantity != 0.0) {
                                    if (Prefs.getServingUnit(mContext).equals("Oz")) {
                                        viewHolder.mMeasureTextView.setText("1 " + itemList.get(position).getMeasure() + " ( " + String.format(Locale.getDefault(), "%.2f", measureQuantity / 28.34) + " Oz)");
                                    } else {
                                        viewHolder.mMeasureTextView.setText("1 " + itemList.get(position).getMeasure() + " ( " + (int) measureQuantity + "g)");
                                    }
                                }
                            }
                        }
                    } else {
                        // When the parsed hints have no measures, the line uses only the stored
                        // measure and the total weight.
                        viewHolder.itemText.setText(name_first_letter_capital);
                        double measureQuantity = itemList.get(position).getTotalWeight();

                        if (measureQuantity != 0) {
                            if (Prefs.getServingUnit(mContext).equals("Oz")) {
                                viewHolder.mMeasureTextView.setText("1 " + itemList.get(position).getMeasure() + " ( " + String.format(Locale.getDefault(), "%.2f", measureQuantity / 28.34) + " Oz)");
                            } else {
                                viewHolder.mMeasureTextView.setText("1 " + itemList.get(position).getMeasure() + " ( " + (int) measureQuantity + "g)");
                            }
                        }

                    }
                } else {
                    // A row without hints text uses the same weight form as the fallbacks above.
                    viewHolder.itemText.setText(name_first_letter_capital);
                    double measureQuantity = itemList.get(position).getTotalWeight();
                    if (measureQuantity != 0.0) {
                        if (Prefs.getServingUnit(mContext).equals("Oz")) {
                            viewHolder.mMeasureTextView.setText("1 " + itemList.get(position).getMeasure() + " ( " + String.format(Locale.getDefault(), "%.2f", measureQuantity / 28.34) + " Oz)");
                        } else {
                            viewHolder.mMeasureTextView.setText("1 " + itemList.get(position).getMeasure() + " ( " + (int) measureQuantity + "g)");
                        }
                    }
                }
                // This ratio scales the three macros below. getTotalNutrients must return non-null
                // here, since getProtien is called on its result directly.
                float ratio = itemList.get(position).getRatioFactor();


                // Each macro is set only when present, so 8 g protein at ratio 1.5 shows 12.00. A
                // missing macro leaves its text view unchanged.
                if (itemList.get(position).getTotalNutrients().getProtien() != null) {
                    double p = itemList.get(position).getTotalNutrients().getProtien().getQuantity();
                    p = p * ratio;
                    viewHolder.mProteinTextView.setText(String.format(Locale.getDefault(), "%.2f", p) + " " + mContext.getString(R.string.grams));
                }
                if (itemList.get(position).getTotalNutrients().getFat() != null) {
                    double fat = itemList.get(position).getTotalNutrients().getFat().getQuantity();
                    fat = fat * ratio;
                    viewHolder.mFatTextView.setText(String.format(Locale.getDefault(), "%.2f", fat) + " " + mContext.getString(R.string.grams));
                }
                if (itemList.get(position).getTotalNutrients().getCarbs() != null) {
                    double carb = itemList.get(position).getTotalNutrients().getCarbs().getQuantity();
                    carb = carb * ratio;
                    viewHolder.mCarbTextView.setText(String.format(Locale.getDefault(), "%.2f", carb) + " " + mContext.getString(R.string.grams));
                }
                // Both branches hide the rate layout.
                if (itemList.get(position).getCalories() > 320) {
                    viewHolder.mFoodRateLayout.setVisibility(View.GONE);

                } else {
                    viewHolder.mFoodRateLayout.setVisibility(View.GONE);

                }


                // set the text to it.
                if (itemList.get(position).getTotalNutrients() != null && itemList.get(position).getTotalNutrients().getEnergy() != null) {
                    String value = CalUtils.getCalUnit(mContext);
                    int calValue = CalUtils.getConvertedCalorie(mContext, (int) itemList.get(position).getTotalNutrients().getEnergy().getQuantity());
                    viewHolder.cal.setText(String.valueOf(calValue * ratio + " " + value));
                } else {
                    String value = CalUtils.getCalUnit(mContext);
                    int calValue = CalUtils.getConvertedCalorie(mContext, itemList.get(position).getCalories());
                    viewHolder.cal.setText(String.valueOf(calValue) + " " + value);
                }
                // A non-null image path is loaded through Glide and the placeholder is hidden; the
                // listener below shows the placeholder again if loading fails.
                if (itemList.get(position).getImage() != null) {
                    viewHolder.mFoodImage.setVisibility(View.VISIBLE);
                    viewHolder.mFoodPlaceHolderTextView.setVisibility(View.GONE);

                    Glide.with(mContext)
                            .load(itemList.get(position).getImage())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                                    viewHolder.mFoodPlaceHolderTextView.setVisibility(View.VISIBLE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                    return false;
                                }
                            })
                            .into(viewHolder.mFoodImage);

                } else {
                    // Without an image path, only the placeholder visibility is set; its text and
                    // the image view are left as they were.
                    viewHolder.mFoodPlaceHolderTextView.setVisibility(View.VISIBLE);
                }

            }

            // This listener is also replaced by the one set at the end of this method.
            holder.itemView.setOnClickListener(v -> {
                mClickListener.itemClicked(holder.itemView, position, null);
            });
        } else {
            // Recipe rows split on getNewdata. When it is set, values are per serving and divided
            // by the yield. Otherwise the label gets a per-100g suffix and values are shown
            // without division.
            RecipeRecyclerViewHolder viewHolder = (RecipeRecyclerViewHolder) holder;
            FoodDetail foodDetail = itemList.get(position);
            if (foodDetail.getNewdata() != null) {
                Hits meal = foodDetail.getHits();
                // Yield is truncated to an int and used as a divisor of at least 1. A yield of 0.5
                // counts as 1, so the divisions below neither print "Infinity" nor throw.
                int perServing = Math.max(1, (int) (meal).getRecipe().getYield());
                // The recipe label must be non-empty, for the same substring reason as the food
                // names above.
                String name = meal.getRecipe().getLabel().toLowerCase();
                String name_first_leter_capital = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();


                // set the text to it.
                viewHolder.recipeName.setText(name_first_leter_capital);

                // A factor of 0 is read as 1, so an unset factor shows the recipe totals unscaled.
                float ratioFactor = foodDetail.getHits().getFactor();
                if (ratioFactor == 0.0f) {
                    ratioFactor = 1.0f;
                }

                if (meal.getRecipe().getTotalNutrients() != null) {
                    if (meal.getRecipe().getTotalNutrients().getProtien() != null) {
                        // Example: 60 g protein, factor 1 and yield 4 give 60 * 1 / 4 = 15.00.
                        double proteinContent = meal.getRecipe().getTotalNutrients().getProtien().getQuantity();
                        proteinContent = proteinContent * ratioFactor;
                        viewHolder.mProteinTextView.setText(String.format(Locale.getDefault(), "%.2f", proteinContent / perServing) + " " + mContext.getString(R.string.grams));
                    }
                    if (meal.getRecipe().getTotalNutrients().getFat() != null) {
                        double fatContent = meal.getRecipe().getTotalNutrients().getFat().getQuantity();
                        fatContent = fatContent * ratioFactor;
                        viewHolder.mFatTextView.setText(String.format(Locale.getDefault(), "%.2f", fatContent / perServing) + " " + mContext.getString(R.string.grams));
                    }
                    if (meal.getRecipe().getTotalNutrients().getCarbs() != null) {
                        double carbContent = meal.getRecipe().getTotalNutrients().getCarbs().getQuantity();
                        carbContent = carbContent * ratioFactor;
                        viewHolder.mCarbTextView.setText(String.format(Locale.getDefault(), "%.2f", carbContent / perServing) + " " + mContext.getString(R.string.grams));
                    }
                }
                // The image name is the part of the recipe URI between the first and second '#'. A
                // URI with no '#' makes splitted[1] throw ArrayIndexOutOfBoundsException.
                String id = (meal.getRecipe()).getUri();
                String[] splitted = id.split("#");
                id = splitted[1];
                // The image is fetched from a storage URL built from that id with a .jpg suffix
                // and loaded into the round recipe image.
                String url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/" + id + ".jpg?alt=media";
                System.out.println("image url is  " + url);
                Glide.with(mContext).
                        load(url).
                        into(viewHolder.recipeImage);
                // Calories are truncated, scaled by the factor and truncated again, then split
                // with integer division: 1000 kcal, factor 1 and yield 3 give 333 before unit
                // conversion.
                int cal = (int) (meal.getRecipe().getCalories());

                cal = (int) (cal * ratioFactor);
                if (cal > 320) {
                    viewHolder.mFoodRateLayout.setVisibility(View.GONE);

                } else {
                    viewHolder.mFoodRateLayout.setVisibility(View.GONE);

                }

                String value = CalUtils.getCalUnit(mContext);
                // The per-serving value is what gets converted, not the total, and the text ends
                // with (Per Serving).
                viewHolder.calorie.setText(String.valueOf(CalUtils.getConvertedCalorie(mContext, cal / perServing)) + " " + value + " (Per Serving)");
            } else {
                // get the element from your dataset at this position and replace the
                // contents of the view with that element
                Hits meal = foodDetail.getHits();
                String name = meal.getRecipe().getLabel().toLowerCase();
                String name_first_leter_capital = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();

                // set the text to it.
                viewHolder.recipeName.setText(name_first_leter_capital + " (Per 100g)");
                // As in the per-serving branch, a zero factor below is treated as 1.
                float ratioFactor = foodDetail.getHits().getFactor();

                if (ratioFactor == 0.0f) {
                    ratioFactor = 1.0f;
                }
                if (meal.getRecipe().getTotalNutrients() != null) {
                    if (meal.getRecipe().getTotalNutrients().getProtien() != null) {
                        double proteinContent = meal.getRecipe().getTotalNutrients().getProtien().getQuantity();
                        // These nutrients scale by the factor, so a factor of 0.5 shows half of
                        // the stored quantity.
                        proteinContent = proteinContent * ratioFactor;
                        viewHolder.mProteinTextView.setText(String.format(Locale.getDefault(), "%.2f", proteinContent) + " " + mContext.getString(R.string.grams));
                    }
                    if (meal.getRecipe().getTotalNutrients().getFat() != null) {
                        double fatContent = meal.getRecipe().getTotalNutrients().getFat().getQuantity();
                        fatContent = fatContent * ratioFactor;
                        viewHolder.mFatTextView.setText(String.format(Locale.getDefault(), "%.2f", fatContent) + " " + mContext.getString(R.string.grams));
                    }
                    if (meal.getRecipe().getTotalNutrients().getCarbs() != null) {
                        double carbContent = meal.getRecipe().getTotalNutrients().getCarbs().getQuantity();
                        carbContent = carbContent * ratioFactor;
                        viewHolder.mCarbTextView.setText(String.format(Locale.getDefault(), "%.2f", carbContent) + " " + mContext.getString(R.string.grams));
                    }
                }
                String id = (meal.getRecipe()).getUri();
                String[] splitted = id.split("#");
                id = splitted[1];
                String url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/" + id + ".jpg?alt=media";
                System.out.println("image url is  " + url);
                Glide.with(mContext).
                        load(url).
                        into(viewHolder.recipeImage);
                // Calories here are the full recipe value scaled by the factor, with no yield
                // division; the unit is put on its own line below the number.
                int cal = (int) (meal.getRecipe().getCalories());

                cal = (int) (cal * ratioFactor);
                if (cal > 320) {
                    viewHolder.mFoodRateLayout.setVisibility(View.GONE);

                } else {
                    viewHolder.mFoodRateLayout.setVisibility(View.GONE);

                }
                String value = CalUtils.getCalUnit(mContext);
                int calValue = CalUtils.getConvertedCalorie(mContext, cal);
                viewHolder.calorie.setText(String.valueOf(calValue + "\n" + value));
            }

        }

        // This is the click listener that stays on the row, replacing any set earlier in this
        // method. The position is captured at bind time, so a row that moves without being rebound
        // reports its old position.
        holder.itemView.setOnClickListener(v -> {
            if (holder instanceof RecipeRecyclerViewHolder) {
                RecipeRecyclerViewHolder viewHolder = (RecipeRecyclerViewHolder) holder;

                // The recipe image gets the transition name "name" and is passed along, so the
                // listener can use it as a shared element in a transition.
                ViewCompat.setTransitionName(viewHolder.recipeImage, "name");
                mClickListener.itemClicked(v, position, viewHolder.recipeImage);

            } else {
                // Custom food rows go to the custom listener and all other food rows go to the
                // main one. Either call is skipped when its listener is null.
                if (itemList.get(position).getCustomFood() != null) {
                    if (mCustomFoodRecyclerViewClickListener != null) {
                        mCustomFoodRecyclerViewClickListener.customFoodItemClicked(v, position, null);
                    }
                } else {
                    if (mClickListener != null) {
                        mClickListener.itemClicked(v, position, null);
                    }
                }

            }
        });
    }

    /**
     * Returns the quantity of the first parsed entry of the first ingredient, or 1.0 when the
     * ingredient list is null. An empty ingredient list or parsed list throws
     * IndexOutOfBoundsException.
     */
    private float getQuantity(FoodDetail mFoodDetail) {
        float quantity = 1.0f;
        List<Ingred> ingredients = mFoodDetail.getIngredients();
        if (ingredients != null) {
            ParsedResponseForFoodItem parsedResponse = ingredients.get(0).getParsed().get(0);
            quantity = parsedResponse.getQuantity();
        }
        return quantity;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Every FoodDetail is counted, including one that matches none of the bind branches; such
        // a row still gets a food row with only a click listener set.
        return itemList.size();
    }


    /**
     * Holds the views of the recipe row layout, looked up once when the holder is created so that
     * later binds can reuse them.
     */
    public class RecipeRecyclerViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView recipeImage;
        public TextView recipeName, calorie;
        public TextView mProteinTextView, mFatTextView, mCarbTextView;
        public RelativeLayout mFoodRateLayout;

        public RecipeRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            recipeImage = itemView.findViewById(R.id.recipe_image);
            recipeName = itemView.findViewById(R.id.recipe_name);
            calorie = itemView.findViewById(R.id.calorie);
            mProteinTextView = itemView.findViewById(R.id.protein_textview);
            mFatTextView = itemView.findViewById(R.id.fat_textview);
            mCarbTextView = itemView.findViewById(R.id.carb_textview);
            mFoodRateLayout = itemView.findViewById(R.id.food_rate_layout);

        }
    }

    /**
     * Swaps in the new list by reference and rebinds every row, which also attaches click
     * listeners with fresh positions.
     */
    public void updateData(List<FoodDetail> viewModels) {
        itemList = viewModels;
        notifyDataSetChanged();
    }

    // stores and recycles views as they are scrolled off screen
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView itemText, cal;
        public TextView mProteinTextView, mFatTextView, mCarbTextView, mFoodPlaceHolderTextView, mMeasureTextView, mBrandTextView;
        public RelativeLayout mFoodRateLayout;
        public CircleImageView mFoodImage;
        public ImageView mQuickAddBtn;

        /**
         * Looks up every view of the food row layout once. Saved meal, serving-based, custom and
         * nutrient-map rows all bind into these same views, so a branch that skips a view leaves
         * what a previous row put there.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.item_name);
            cal = itemView.findViewById(R.id.calorie);
            mProteinTextView = itemView.findViewById(R.id.protein_textview);
            mFatTextView = itemView.findViewById(R.id.fat_textview);
            mCarbTextView = itemView.findViewById(R.id.carb_textview);
            mFoodRateLayout = itemView.findViewById(R.id.food_rate_layout);
            mFoodImage = itemView.findViewById(R.id.food);
            mFoodPlaceHolderTextView = itemView.findViewById(R.id.food_place_holder);
            mMeasureTextView = itemView.findViewById(R.id.measure);
            mBrandTextView = itemView.findViewById(R.id.brand);
            mQuickAddBtn = itemView.findViewById(R.id.quick_add_btn);
        }
    }
}
