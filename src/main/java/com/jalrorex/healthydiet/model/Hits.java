/*
 * Stores a recipe hit in Room together with its bookmark state, the query that found it, a scaling
 * factor, a food type and a numberplate value. Every field is public, and setters are provided for
 * the app.
 */
package com.jalrorex.healthydiet.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.io.Serializable;

@Entity
public class Hits implements Serializable {

    /**
     * The recipe object itself is the primary key, so Room needs a type converter for
     * RecipeResponseNew, and storing the same recipe again targets the same row.
     */
    @PrimaryKey
    @NonNull
    public RecipeResponseNew recipe;
    public String bookmarked;
    public String queryItem;
    public float factor;
    public String foodType;
    public String numberplate;

    /** For mapping stored documents (Firestore plans) onto this class. */
    public Hits() {
    }

    /**
     * Leaves factor at 0 and foodType and numberplate null until their setters run.
     */
    public Hits(RecipeResponseNew recipe, String bookmarked, String queryItem) {
        this.recipe = recipe;
        this.bookmarked = bookmarked;
        this.queryItem = queryItem;
    }

    public float getFactor() {
        return factor;
    }

    public RecipeResponseNew getRecipe() {
        return recipe;
    }

    public void setBookmarked(String bookmarked) {
        this.bookmarked = bookmarked;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public void setNumberplate(String numberplate) {
        this.numberplate = numberplate;
    }

    public void setQueryItem(String queryItem) {
        this.queryItem = queryItem;
    }

    public void setRecipe(RecipeResponseNew recipe) {
        this.recipe = recipe;
    }
}
