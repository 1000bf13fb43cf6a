/*
 * Looks up a TransData by position in a map created fresh on each call.
 */
package com.jalrorex.healthydiet.utils;

import java.util.HashMap;

public class TransDataHandler {
    public static TransData getTransData(int pos) {
        HashMap<Integer, TransData> map = new HashMap<>();
        return map.get(pos);
    }

}
