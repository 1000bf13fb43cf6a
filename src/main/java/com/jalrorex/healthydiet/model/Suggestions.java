/*
 * Gson-mapped wrapper for a JSON "suggestion" array of strings, readable only through its getter.
 */
package com.jalrorex.healthydiet.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Suggestions{

	@SerializedName("suggestion")
	private List<String> suggestion;

	public List<String> getSuggestion(){
		return suggestion;
	}
}
