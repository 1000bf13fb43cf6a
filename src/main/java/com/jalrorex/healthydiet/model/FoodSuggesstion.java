package com.jalrorex.healthydiet.model;

import java.util.List;

/**
 * A food suggestion for a meal: its title, a description and the suggested food names.
 */
public class FoodSuggesstion {

    private String title;
    private String desc;
    private List<String> foodList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getFoodList() {
        return foodList;
    }

    public void setFoodList(List<String> foodList) {
        this.foodList = foodList;
    }
}
