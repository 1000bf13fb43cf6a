/*
 * Reply model carrying the recipe hits of a query; query has a setter but no getter.
 */
package com.jalrorex.healthydiet.model;

import java.util.List;

public class RecipeResponseData {

    private String query;
    public List<RecipeHits> hits;

    public List<RecipeHits> getHits() {
        return hits;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
