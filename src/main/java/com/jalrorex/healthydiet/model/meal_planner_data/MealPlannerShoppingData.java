/*
 * Mutable holder that pairs a grocery date string with a list of ingredient strings. The setter
 * stores the given list reference as is.
 */
package com.jalrorex.healthydiet.model.meal_planner_data;

import java.util.List;

public class MealPlannerShoppingData {

    private String groceryDate;
    private List<String> ingrList;

    public String getGroceryDate() {
        return groceryDate;
    }

    public void setGroceryDate(String groceryDate) {
        this.groceryDate = groceryDate;
    }

    public List<String> getIngrList() {
        return ingrList;
    }

    public void setIngrList(List<String> ingrList) {
        this.ingrList = ingrList;
    }
}
