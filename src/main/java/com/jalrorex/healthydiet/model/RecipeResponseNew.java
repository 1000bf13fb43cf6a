/*
 * Serializable holder of one recipe: its address, label, images, yield, labels, ingredients,
 * energy, weight, time, nutrient totals, cooking steps and translated names. Most fields are
 * public and many also have getters. Only calories, label and totalWeight have setters, so
 * everything else is filled by deserialization or by direct field writes.
 */
package com.jalrorex.healthydiet.model;

import java.io.Serializable;
import java.util.List;

public class RecipeResponseNew implements Serializable {

    public String uri;
    public String label;
    public String image;
    public ImagesObj images;
    public String url;
    public float yield;
    public List<String> dietLabels;
    public List<String> healthLabels;
    public List<String> ingredientLines;
    public List<Ingrediant> ingredients;
    public double calories;
    public float totalWeight;
    public float totalTime;
    /**
     * Java serialization of this object also walks images, ingredients and totalNutrients, so
     * their types must be Serializable; TotalNutrients is.
     */
    public TotalNutrients totalNutrients;
    public List<String> steps;
    /**
     * Each translated name is paired with an ingredient list of the same language, for example
     * hindi_label with ingr_hindi and tamil_name with tamil_ingr. None of these fields has an
     * accessor, so callers read the public fields.
     */
    public String hindi_label;
    public List<String> ingr_hindi;
    public String tamil_name;
    public List<String> tamil_ingr;
    public String bengali_name;
    public List<String> bengali_ingr;
    public String telgu_name;
    public List<String> telgu_ingr;
    public String gujrati_name;
    public List<String> gujrati_ingr;
    public String kannada_name;
    public List<String> kannada_ingr;
    public String malayalam_name;
    public List<String> malayalam_ingr;

    public double getCalories() {
        return calories;
    }

    public List<String> getDietLabels() {
        return dietLabels;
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

    public TotalNutrients getTotalNutrients() {
        return totalNutrients;
    }

    public float getTotalTime() {
        return totalTime;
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

    /**
     * calories is a double while totalWeight is a float, so values read from other numeric sources
     * may need a cast.
     */
    public void setCalories(double calories) {
        this.calories = calories;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTotalWeight(float totalWeight) {
        this.totalWeight = totalWeight;
    }
}
