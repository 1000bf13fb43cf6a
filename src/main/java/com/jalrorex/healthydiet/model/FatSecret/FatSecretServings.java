/*
 * Holds a list of ServingItem. The getter and setter say "servings", but the field, which gives
 * any default JSON key, is named "serving".
 */
package com.jalrorex.healthydiet.model.FatSecret;

import java.util.List;

public class FatSecretServings {

    public List<ServingItem> getServings() {
        return serving;
    }

    public void setServings(List<ServingItem> servings) {
        serving = servings;
    }

    private List<ServingItem> serving;
}
