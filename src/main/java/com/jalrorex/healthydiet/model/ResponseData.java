/*
 * Reply model holding a query's Hits list; query can be set but has no getter.
 */
package com.jalrorex.healthydiet.model;

import java.util.List;

public class ResponseData {

    private String query;
    private List<Hits> hits;

    public List<Hits> getHits() {
        return hits;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
