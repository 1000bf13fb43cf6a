/*
 * Stores one recipe ingredient in Room: its text, a weight kept as text, an image, and the food
 * name that serves as the key.
 */
package com.jalrorex.healthydiet.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.io.Serializable;

@Entity
public class Ingrediant implements Serializable {

    public String text;
    public String weight;
    /**
     * Because food is the primary key, there can be only one row per food name, so two ingredients
     * with the same food collide.
     */
    @PrimaryKey
    @NonNull
    public String food;
    public String image;

    /** For mapping stored documents (Firestore recipes) onto this class. */
    public Ingrediant() {
    }

    public Ingrediant(String text, String weight) {
        this.text = text;
        this.weight = weight;
    }

    public String getWeight() {
        return weight;
    }
}
