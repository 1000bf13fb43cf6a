/*
 * Wraps the "serving" array as a list of ServingItem. The list is null when the key is absent.
 */
package com.jalrorex.healthydiet.model.fatsecret_v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Servings{

	@SerializedName("serving")
	private List<ServingItem> serving;

	public List<ServingItem> getServing(){
		return serving;
	}
}
