package com.jalrorex.healthydiet.model;

/**
 * The request body of the food detail (nutrients) lookup.
 */
public class FoodJsonBody {
}
