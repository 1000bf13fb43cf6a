/*
 * Holds a recipe's full data. It has source fields such as uri, label, images, yield, calories,
 * time, labels, ingredients and nutrients, plus app fields for steps, meal flags, query words and
 * names in several languages. No field has @SerializedName, so Gson and document mapping use the
 * Java field names as keys, and renaming a field changes the key it reads.
 */
package com.jalrorex.healthydiet.model;

import java.io.Serializable;
import java.util.List;

public class RecipeHitsDetail implements Serializable {

    public String uri;
    public String label;
    public String image;
    /**
     * images keeps the sized image set beside the single image string. images.largeObj is null
     * when the LARGE entry is missing, so check it before reading its url.
     */
    public ImagesObj images;
    public String url;
    /**
     * yield and totalWeight are floats and calories is a double, so fractional values keep their
     * fraction.
     */
    public float yield;
    public double calories;
    public float totalWeight;
    public float totalTime;
    public List<String> dietLabels;
    public List<String> healthLabels;
    public List<String> cuisineType;
    public List<String> mealType;
    public List<String> dishType;
    public List<String> ingredientLines;
    public List<Ingrediant> ingredients;
    public TotalNutrients totalNutrients;
    public List<String> steps;
    public String document_id;
    public String diet;
    public String tag;
    public String meal;
    /**
     * These flags are Strings, not booleans, so readers compare text, and a missing flag is null.
     */
    public String is_snack;
    public String is_breakfast;
    public String is_high_protein;
    public List<String> query_array;
    public String hindi_label;
    public String tamil_name;
    public String telgu_name;
    public String gujrati_name;
    public String kannada_name;
    public String malayalam_name;
    public String bengali_name;
    public List<String> bengali_ingr;
    public List<String> bengali_steps;

    public double getCalories() {
        return calories;
    }

    public List<String> getCuisineType() {
        return cuisineType;
    }

    public List<String> getDietLabels() {
        return dietLabels;
    }

    public List<String> getDishType() {
        return dishType;
    }

    public List<String> getHealthLabels() {
        return healthLabels;
    }

    public String getImage() {
        return image;
    }

    public ImagesObj getImages() {
        return images;
    }

    public List<String> getIngredientLines() {
        return ingredientLines;
    }

    public List<Ingrediant> getIngredients() {
        return ingredients;
    }

    public String getLabel() {
        return label;
    }

    public List<String> getMealType() {
        return mealType;
    }

    public TotalNutrients getTotalNutrients() {
        return totalNutrients;
    }

    public float getTotalWeight() {
        return totalWeight;
    }

    public String getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public float getYield() {
        return yield;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getTotalTime() {
        return totalTime;
    }
}
