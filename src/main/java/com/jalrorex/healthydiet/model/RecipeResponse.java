package com.jalrorex.healthydiet.model;

/**
 * The reply of the top-rated recipe search, handed on as is to the caller.
 */
public class RecipeResponse {
}
