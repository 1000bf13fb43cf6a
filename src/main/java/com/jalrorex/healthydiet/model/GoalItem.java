/*
 * Holds one goal entry: a key, the title shown for it, whether it is enabled, and a meals flag.
 * Only title and enabled have getters; key and meals can be set but not read back here.
 */
package com.jalrorex.healthydiet.model;

public class GoalItem {

    private String key;
    private String title;
    private boolean enabled;
    private boolean meals;

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMeals(boolean meals) {
        this.meals = meals;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
