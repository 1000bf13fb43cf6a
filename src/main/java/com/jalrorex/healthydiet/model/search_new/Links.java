package com.jalrorex.healthydiet.model.search_new;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Paging links of a search reply; next is null on the last page.
 */
public class Links implements Serializable {

    @SerializedName("next")
    private Next next;

    public Next getNext() {
        return next;
    }

    /**
     * The address of the next page of results.
     */
    public static class Next implements Serializable {

        @SerializedName("href")
        private String href;

        public String getHref() {
            return href;
        }
    }
}
