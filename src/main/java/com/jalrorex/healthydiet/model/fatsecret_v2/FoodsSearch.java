/*
 * Gson model of one page of search results. The counts and page number are kept as strings and
 * must be parsed before arithmetic, and the food list is nested inside a Results object.
 */
package com.jalrorex.healthydiet.model.fatsecret_v2;

import com.google.gson.annotations.SerializedName;

public class FoodsSearch {

    /**
     * total_results, max_results and page_number are strings. Integer.parseInt("20") gives 20, but
     * parsing a missing (null) value throws.
     */
    @SerializedName("total_results")
    private String totalResults;

    @SerializedName("max_results")
    private String maxResults;

    @SerializedName("page_number")
    private String pageNumber;

    @SerializedName("results")
    private Results results;

    public String getPageNumber() {
        return pageNumber;
    }

    public String getMaxResults() {
        return maxResults;
    }

    public Results getResults() {
        return results;
    }

    public String getTotalResults() {
        return totalResults;
    }
}
