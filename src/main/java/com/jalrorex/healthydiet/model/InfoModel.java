package com.jalrorex.healthydiet.model;

import java.io.Serializable;

/**
 * A premium feature shown in the feature sheet: its title, description and icon (0 for none).
 */
public class InfoModel implements Serializable {
    private final String title;
    private final String desc;
    private final int image;

    public InfoModel(String title, String desc, int image) {
        this.title = title;
        this.desc = desc;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getImage() {
        return image;
    }
}
