package com.jalrorex.healthydiet.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.io.Serializable;

@Entity
public class RecipeHits implements Serializable {

    /**
     * Unlike Hits, which is keyed by its recipe, this generated key lets the same recipe be stored
     * in several rows.
     */
    @PrimaryKey(autoGenerate = true)
    public int key;
    @NonNull
    public RecipeHitsDetail recipe;
    public String bookmarked;
    @NonNull
    public String queryItem;
    public float factor;
    public String foodType;
    public String identifier;
    public String day;

    public RecipeHits() {
    }

    public RecipeHits(RecipeHitsDetail recipe, String bookmarked, String queryItem) {
        this.recipe = recipe;
        this.bookmarked = bookmarked;
        this.queryItem = queryItem;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getQueryItem() {
        return queryItem;
    }

    public RecipeHitsDetail getRecipe() {
        return recipe;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setQueryItem(String queryItem) {
        this.queryItem = queryItem;
    }

    public void setRecipe(RecipeHitsDetail recipe) {
        this.recipe = recipe;
    }
}
