package com.jalrorex.healthydiet.model;

/**
 * The food parser reply of a food or barcode search (delivered as is to the saved-food screens).
 */
public class SearchedFood {
}
