/*
 * Room type converters that turn model objects, lists and dates into column values and back.
 * Objects and lists become JSON text through Gson and are rebuilt from that text, while a Date
 * becomes epoch milliseconds. Room picks a converter by matching parameter and return types, so a
 * stored type needs one method for each direction with exactly these signatures. Every method
 * builds a fresh default Gson, so calls share no state.
 */
package com.jalrorex.healthydiet.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.Ingred;
import com.jalrorex.healthydiet.model.Measurement;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.model.TotalNutrients;
import com.jalrorex.healthydiet.model.WaterData;
import com.jalrorex.healthydiet.model.meal.Meal;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.google.gson.internal.Primitives;

public class ResponseTypeConverters {

    // Date to Long
    @TypeConverter
    public static long fromDate(Date date) {
        if (date != null) {
            // Epoch milliseconds are the unit toDate expects, so a Date of 1000 ms stores 1000 and
            // reads back equal.
            return date.getTime();
        }
        // Null becomes the current time, not NULL, so after toDate a missing date reads back as
        // the moment the row was written.
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Gson writes a null CustomFood as the text null, which convertStringIntoCustomFood turns back
     * into null, so nulls round-trip through the column.
     */
    @TypeConverter
    public static String convertCustomFoodIntoString(CustomFood meta) {
        return new Gson().toJson(meta);
    }

    @TypeConverter
    public static String convertFatSecretFoodIntoString(Food item) {
        return new Gson().toJson(item);
    }

    /**
     * GsonBuilder().create() with no options gives the same default settings as new Gson(), so
     * this JSON matches what the other converters write.
     */
    @TypeConverter
    public static String convertHitsIntoString(Hits item) {
        return new GsonBuilder()
                .create()
                .toJson(item);
    }

    @TypeConverter
    public static String convertListOfIngredIntoString(List<Ingred> item) {
        return new Gson().toJson(item);
    }

    @TypeConverter
    public static String convertListOfStringIntoString(List<String> item) {
        return new Gson().toJson(item);
    }

    @TypeConverter
    public static String convertMealIntoString(Meal item) {
        return new GsonBuilder()
                .create()
                .toJson(item);
    }

    /**
     * For a non-generic class the TypeToken yields the same Type as CustomFood.class. Malformed
     * JSON makes Gson throw JsonSyntaxException rather than return null.
     */
    @TypeConverter
    public static CustomFood convertStringIntoCustomFood(String metaString) {
        return new Gson().fromJson(metaString,
                new TypeToken<CustomFood>() {
                }.getType());
    }

    @TypeConverter
    public static Food convertStringIntoFatSecretFood(String json) {
        return new Gson().fromJson(json,
                new TypeToken<Food>() {
                }.getType());
    }

    @TypeConverter
    public static Hits convertStringIntoHits(String json) {
        Object hits = new Gson()
                .fromJson(json, Hits.class);
        // Primitives.wrap returns Hits.class unchanged because Hits is not primitive, so this is
        // only a checked cast of what Gson already built; a null from Gson stays null.
        return Primitives.wrap(Hits.class).cast(hits);
    }

    /**
     * The anonymous TypeToken carries the element type String, because List<String>.class cannot
     * be written and Gson needs the generic type from somewhere.
     */
    @TypeConverter
    public static List<String> convertStringIntoList(String json) {
        return new Gson().fromJson(json,
                new TypeToken<List<String>>() {
                }.getType());
    }

    @TypeConverter
    public static List<Ingred> convertStringIntoListINgred(String json) {
        return new Gson().fromJson(json,
                new TypeToken<List<Ingred>>() {
                }.getType());
    }

    /**
     * Reads a JSON array into FoodDetail elements. For null input, or the text null, Gson returns
     * null rather than an empty list.
     */
    @TypeConverter
    public static List<FoodDetail> foodDetailListFromJson(String json) {
        return new Gson().fromJson(json,
                new TypeToken<List<FoodDetail>>() {
                }.getType());
    }

    @TypeConverter
    public static Meal convertStringIntoMeal(String json) {
        Object meal = new Gson().fromJson(json, Meal.class);
        // Same pattern as convertStringIntoHits: wrap leaves Meal.class as it is, so this only
        // casts the parsed object.
        return Primitives.wrap(Meal.class).cast(meal);
    }

    @TypeConverter
    public static TotalNutrients convertStringIntoTotalNutrients(String json) {
        Object nutrients = new Gson().fromJson(json, TotalNutrients.class);
        return Primitives.wrap(TotalNutrients.class).cast(nutrients);
    }

    @TypeConverter
    public static String convertTotalNutrientsIntoString(TotalNutrients json) {
        return new GsonBuilder().create().toJson(json);
    }

    /**
     * Inverse of fromDate: turns epoch milliseconds back into a Date, so 0 becomes the epoch
     * instant.
     */
    @TypeConverter
    public static Date toDate(long millis) {
        return new Date(millis);
    }

    @TypeConverter
    public static String convertFoodDetailIntoString(FoodDetail item) {
        return new Gson().toJson(item);
    }

    @TypeConverter
    public static FoodDetail convertStringIntoFoodDetail(String json) {
        return new Gson().fromJson(json,
                new TypeToken<FoodDetail>() {
                }.getType());
    }

    @TypeConverter
    public static String convertStepsDataIntoString(StepsAndExerciseData item) {
        return new Gson().toJson(item);
    }

    @TypeConverter
    public static StepsAndExerciseData convertStringIntoStepsData(String json) {
        return new Gson().fromJson(json,
                new TypeToken<StepsAndExerciseData>() {
                }.getType());
    }

    @TypeConverter
    public static String convertWaterDataIntoString(WaterData item) {
        return new Gson().toJson(item);
    }

    @TypeConverter
    public static WaterData convertStringIntoWaterData(String json) {
        return new Gson().fromJson(json,
                new TypeToken<WaterData>() {
                }.getType());
    }

    @TypeConverter
    public static String convertRecipeIntoString(RecipeResponseNew item) {
        return new Gson().toJson(item);
    }

    /**
     * The Class overload is enough here because RecipeResponseNew is not generic; Gson types its
     * nested fields from their declared generic types.
     */
    @TypeConverter
    public static RecipeResponseNew convertStringIntoRecipe(String json) {
        return new Gson().fromJson(json, RecipeResponseNew.class);
    }

    @TypeConverter
    public static String convertRecipeHitsIntoString(RecipeHitsDetail item) {
        return new Gson().toJson(item);
    }

    @TypeConverter
    public static RecipeHitsDetail convertStringIntoRecipeHits(String json) {
        return new Gson().fromJson(json, RecipeHitsDetail.class);
    }

    @TypeConverter
    public static String intListToString(List<Integer> item) {
        return new Gson().toJson(item);
    }

    /**
     * The TypeToken matters for numbers: "[1,2]" reads as Integer 1 and 2, whereas a raw List
     * would hold Double 1.0 and 2.0.
     */
    @TypeConverter
    public static List<Integer> stringToIntList(String json) {
        return new Gson().fromJson(json,
                new TypeToken<List<Integer>>() {
                }.getType());
    }

    @TypeConverter
    public static String convertMeasurementListIntoString(List<Measurement> item) {
        return new Gson().toJson(item);
    }

    /**
     * Rebuilds each array element as a Measurement: "[]" yields an empty list, and the text null
     * yields null.
     */
    @TypeConverter
    public static List<Measurement> convertStringIntoMeasurementList(String json) {
        return new Gson().fromJson(json,
                new TypeToken<List<Measurement>>() {
                }.getType());
    }
}
