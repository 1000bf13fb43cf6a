/*
 * Top of a Gson-mapped chain: "data" maps to Data, whose "translations" list holds
 * TranslationsItem values.
 */
package com.jalrorex.healthydiet.model;

import com.google.gson.annotations.SerializedName;

public class TranslationResponse {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
