package com.jalrorex.healthydiet.model.wall;

import java.io.Serializable;

/**
 * One post of the content wall ("my_blogs"): its title, image address and HTML description.
 * Serializable so WallActivity receives it as the "wall_obj" extra.
 */
public class WallModal implements Serializable {

    private String title;
    private String image;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }
}
