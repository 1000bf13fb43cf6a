/*
 * Innermost item of the translation response, holding the text read from the JSON "translatedText"
 * key.
 */
package com.jalrorex.healthydiet.model;

import com.google.gson.annotations.SerializedName;

public class TranslationsItem{

	@SerializedName("translatedText")
	private String translatedText;

	public String getTranslatedText(){
		return translatedText;
	}
}
