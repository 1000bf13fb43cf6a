package com.jalrorex.healthydiet.model;

import java.io.Serializable;

/** A diet of the meal planner's list: its title, description, picture and recipe-search query. */
public class MealItem implements Serializable {
    public String title;
    public String description;
    public int image;
    public String query;

    public MealItem(String title, String description, int image, String query) {
        this.title = title;
        this.description = description;
        this.image = image;
        this.query = query;
    }
}
