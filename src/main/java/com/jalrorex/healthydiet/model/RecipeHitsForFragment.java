/*
 * Room entity holding one recipe hit for a list screen, with its bookmark text, query term and
 * optional meal attributes. The three-argument constructor sets only recipe, bookmarked and
 * queryItem. The other fields stay null or zero until a setter or direct field write fills them.
 */
package com.jalrorex.healthydiet.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.io.Serializable;

@Entity
public class RecipeHitsForFragment implements Serializable {

    /**
     * The key starts at 0, which Room's autoGenerate treats as unset, so Room assigns a key on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int key;
    /**
     * Room can store this object column only through a type converter for RecipeHitsDetail.
     */
    @NonNull
    public RecipeHitsDetail recipe;
    public String bookmarked;
    @NonNull
    public String queryItem;
    public float factor;
    public String foodType;
    public String identifier;
    public String day;

    public RecipeHitsForFragment() {
    }

    public RecipeHitsForFragment(RecipeHitsDetail recipe, String bookmarked, String queryItem) {
        this.recipe = recipe;
        this.bookmarked = bookmarked;
        this.queryItem = queryItem;
    }

    public RecipeHitsDetail getRecipe() {
        return recipe;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public void setQueryItem(String queryItem) {
        this.queryItem = queryItem;
    }

    public void setRecipe(RecipeHitsDetail recipe) {
        this.recipe = recipe;
    }
}
