/*
 * Maps a diet position to a display name, rebuilding the map on every call.
 */
package com.jalrorex.healthydiet.utils;

import java.util.HashMap;

public class DietMap {

    public static String getDieting(int position) {
        HashMap<Integer, String> hMap = new HashMap<>();
        hMap.put(0, "Balanced Diet");
        hMap.put(1, "Balanced Diet");
        hMap.put(2, "High Protein Diet");
        hMap.put(3, "Keto Easy Diet");
        hMap.put(5, "Keto Strict Diet");
        hMap.put(4, "Keto Medium Diet");
        hMap.put(22, "Mediterranean Diet");
        hMap.put(23, "Scandinavian Diet");
        hMap.put(24, "Vegan Diet");
        hMap.put(25, "Low Carb Diet");
        hMap.put(26, "Balanced Diet");

        // Positions 6 to 21, negatives and values above 26 return null; 0, 1 and 26 all give
        // Balanced Diet.
        return hMap.get(position);
    }
}
