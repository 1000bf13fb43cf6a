/*
 * Gson model of one structured image entry: its type, format, URL, and size with separate unit
 * strings for width and height. No setters exist, so values come only from deserialization.
 */
package com.jalrorex.healthydiet.model.cookbook;

import com.google.gson.annotations.SerializedName;

public class NewImagesItem {
    @SerializedName("mime")
    private String mime;

    /**
     * width, length and height are primitive ints, so a missing key leaves 0, not null. A zero
     * size can therefore mean either "absent" or a real zero.
     */
    @SerializedName("width")
    private int width;

    @SerializedName("length")
    private int length;

    /**
     * The unit strings are kept separate from the numbers and are not applied to them here.
     */
    @SerializedName("wUnits")
    private String wUnits;

    @SerializedName("type")
    private String type;

    @SerializedName("hUnits")
    private String hUnits;

    @SerializedName("url")
    private String url;

    @SerializedName("height")
    private int height;

    public String getMime() {
        return mime;
    }

    public int getWidth() {
        return width;
    }

    public int getLength() {
        return length;
    }

    public String getWUnits() {
        return wUnits;
    }

    public String getType() {
        return type;
    }

    public String getHUnits() {
        return hUnits;
    }

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }
}
