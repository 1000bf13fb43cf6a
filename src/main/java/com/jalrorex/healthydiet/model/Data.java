/*
 * Gson-mapped wrapper for the JSON "translations" array, read from TranslationResponse.getData().
 */
package com.jalrorex.healthydiet.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * There is no setter, so the list is filled only by deserialization and stays null otherwise.
 */
public class Data{

	@SerializedName("translations")
	private List<TranslationsItem> translations;

	public List<TranslationsItem> getTranslations(){
		return translations;
	}
}
