/*
 * Holds the content of one info entry: a title, short and full descriptions, a list of strings
 * with its heading, and an int resource id. The constructor sets all six fields at once.
 */
package com.jalrorex.healthydiet.model;

import java.io.Serializable;

public class InfoModal implements Serializable {

    public String title;
    public String shortDesc;
    public String fullDesc;
    public String[] array;
    public String listHeading;
    public int resId;

    public InfoModal(String title, String shortDesc, String fullDesc, String[] array, String listHeading, int resId) {
        this.title = title;
        this.shortDesc = shortDesc;
        this.fullDesc = fullDesc;
        this.array = array;
        this.listHeading = listHeading;
        this.resId = resId;
    }
}
