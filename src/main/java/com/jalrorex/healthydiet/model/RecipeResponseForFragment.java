/*
 * Gson-mapped recipe search response: a list of hits under "hits", the query text under "q" and
 * links under "_links".
 */
package com.jalrorex.healthydiet.model;

import com.google.gson.annotations.SerializedName;
import com.jalrorex.healthydiet.model.search_new.Links;

import java.util.List;

public class RecipeResponseForFragment {
    @SerializedName("hits")
    public List<RecipeHitsForFragment> hits;
    @SerializedName("q")
    public String query;
    /**
     * The constructor does not set this, so it is non-null only when filled by deserialization.
     */
    @SerializedName("_links")
    public Links links;




    /**
     * Builds a response by hand from a query and hits; links stay null.
     */
    public RecipeResponseForFragment(String query,List<RecipeHitsForFragment> hits){
        this.query = query;
        this.hits = hits;
    }

    public String getQuery() {
        return query;
    }

    public List<RecipeHitsForFragment> getHits() {
        return hits;
    }

    /**
     * Only the query has a setter; hits and links can be changed only through the public fields.
     */
    public void setQuery(String query){
        this.query = query;
    }

    public Links getLinks() {
        return links;
    }
}
