package com.jalrorex.healthydiet.model;

import java.io.Serializable;

/**
 * One Edamam search hint: the food it names.
 */
public class Hints implements Serializable {

    private Food food;

    public void setFood(Food food) {
        this.food = food;
    }
}
