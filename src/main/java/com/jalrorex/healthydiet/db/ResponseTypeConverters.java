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
import com.jalrorex.healthydiet.model.TotalNutrients;
import com.jalrorex.healthydiet.model.meal.Meal;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import util.ClassUtil;

/**
 * Room converters that store model objects as JSON text columns through Gson. Each call builds a
 * fresh Gson, so no instance is shared between threads.
 */
public class ResponseTypeConverters {

    // Date to Long
    @TypeConverter
    public static long dateToMillis(Date date) {
        // A null date is stored as the current time, so the column gets a timestamp and never
        // NULL.
        if (date != null) {
            return date.getTime();
        }
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Gson writes a null object as the text "null", and reading that text back gives null.
     */
    @TypeConverter
    public static String metaToJson(CustomFood meta) {
        return new Gson().toJson(meta);
    }

    @TypeConverter
    public static String foodToJson(Food item) {
        return new Gson().toJson(item);
    }

    @TypeConverter
    public static String hitsToJson(Hits item) {
        // A GsonBuilder with no options set behaves the same as new Gson().
        return new GsonBuilder()
                .create()
                .toJson(item);
    }

    @TypeConverter
    public static String ingredListToJson(List<Ingred> item) {
        return new Gson().toJson(item);
    }

    @TypeConverter
    public static String stringListToJson(List<String> item) {
        return new Gson().toJson(item);
    }

    @TypeConverter
    public static String mealToJson(Meal item) {
        return new GsonBuilder()
                .create()
                .toJson(item);
    }

    @TypeConverter
    public static CustomFood metaFromJson(String metaString) {
        // Reading null input returns null instead of throwing.
        return new Gson().fromJson(metaString,
                new TypeToken<CustomFood>() {
                }.getType());
    }

    @TypeConverter
    public static Food foodFromJson(String str) {
        return new Gson().fromJson(str,
                new TypeToken<Food>() {
                }.getType());
    }

    @TypeConverter
    public static Hits hitsFromJson(String str) {
        Object hits = new Gson()
                .fromJson(str, Hits.class);
        return (Hits) ClassUtil.wrap(Hits.class).cast(hits);
    }

    @TypeConverter
    public static List<String> stringListFromJson(String str) {
        // Generic lists need a TypeToken, because List.class alone loses the element type to
        // erasure.
        return new Gson().fromJson(str,
                new TypeToken<List<String>>() {
                }.getType());
    }

    @TypeConverter
    public static List<Ingred> ingredListFromJson(String str) {
        return new Gson().fromJson(str,
                new TypeToken<List<Ingred>>() {
                }.getType());
    }

    @TypeConverter
    public static List<FoodDetail> foodDetailListFromJson(String str) {
        return new Gson().fromJson(str,
                new TypeToken<List<FoodDetail>>() {
                }.getType());
    }

    @TypeConverter
    public static Meal mealFromJson(String str) {
        // Meal is not generic, so the plain class overload is enough here.
        Object meal = new Gson().fromJson(str, Meal.class);
        return (Meal) ClassUtil.wrap(Meal.class).cast(meal);
    }

    @TypeConverter
    public static TotalNutrients totalNutrientsFromJson(String json) {
        Object nutrients = new Gson().fromJson(json, TotalNutrients.class);
        return (TotalNutrients) ClassUtil.wrap(TotalNutrients.class).cast(nutrients);
    }

    @TypeConverter
    public static String totalNutrientsToJson(TotalNutrients json) {
        return new GsonBuilder().create().toJson(json);
    }

}
