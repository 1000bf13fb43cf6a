/*
 * Gson model of one instruction group, whose "steps" key holds an ordered list of step strings.
 * The list is null if the key is absent.
 */
package com.jalrorex.healthydiet.model.cookbook;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InstructionsItem {
    @SerializedName("steps")
    private List<String> steps;

    public List<String> getSteps() {
        return steps;
    }
}
