/*
 * Gson model of one group from "original-instructions", holding an ordered "steps" list of
 * strings. The list is null when absent.
 */
package com.jalrorex.healthydiet.model.cookbook;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OriginalInstructionsItem{
	@SerializedName("steps")
	private List<String> steps;

	public List<String> getSteps(){
		return steps;
	}
}
