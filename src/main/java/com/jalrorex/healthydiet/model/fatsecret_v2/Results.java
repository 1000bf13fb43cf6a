/*
 * Wraps the "food" array of a search page as a list of FoodItem. The list is null when the key is
 * absent.
 */
package com.jalrorex.healthydiet.model.fatsecret_v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Results{

	@SerializedName("food")
	private List<FoodItem> food;

	public List<FoodItem> getFood(){
		return food;
	}
}
