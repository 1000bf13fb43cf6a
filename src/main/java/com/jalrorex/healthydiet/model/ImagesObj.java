/*
 * Maps the LARGE entry of a recipe's images JSON to an Image holding its url; largeObj is null
 * when that key is absent.
 */
package com.jalrorex.healthydiet.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ImagesObj implements Serializable {

    @SerializedName("LARGE")
    public Image largeObj;

    public static class Image implements Serializable {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
