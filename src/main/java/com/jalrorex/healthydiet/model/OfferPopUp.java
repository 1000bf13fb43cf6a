package com.jalrorex.healthydiet.model;

/**
 * The offer shown by MainActivity's popup, read from the "offerindia" collection. points holds the
 * offer's lines separated by '#'.
 */
public class OfferPopUp {

    private boolean enabled;
    private String title;
    private String subheading;
    private String description;
    private String btn_label;
    private String points;

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getSubheading() {
        return subheading;
    }

    public String getDescription() {
        return description;
    }

    public String getBtn_label() {
        return btn_label;
    }

    public String getPoints() {
        return points;
    }
}
