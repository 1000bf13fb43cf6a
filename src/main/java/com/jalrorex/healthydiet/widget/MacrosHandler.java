/*
 * Looks up the macro ratio split for a numeric diet index and wraps it as a chart preset.
 */
package com.jalrorex.healthydiet.widget;

import java.util.HashMap;

import app.chart.MacrosPreset;

public class MacrosHandler {

    /**
     * Defined for indexes 0 to 5 and 22 to 26, and any other index returns null. Each triple sums
     * to 100, e.g. index 5 gives 5 + 15 + 80.
     */
    public static MacrosData setMacrosAccordingToDiet(int dietType)
    {
        HashMap<Integer,MacrosData> map=new HashMap<>();
        map.put(0,new MacrosData(50,20,30));
        map.put(1,new MacrosData(40,25,35));
        map.put(2,new MacrosData(25,45,30));
        map.put(3,new MacrosData(30,40,30));
        map.put(4,new MacrosData(15,30,55));
       map.put(5,new MacrosData(5,15,80));
        map.put(22,new MacrosData(40,20,40));
        map.put(23,new MacrosData(40,30,30));
        map.put(24,new MacrosData(40,25,35));
        map.put(25,new MacrosData(30,40,30));
        map.put(26,new MacrosData(45,25,30));
        return map.get(dietType);
    }

    /**
     * The macro split of the diet at the macros index (MacrosHandler's table), or null for an
     * index without one.
     */
    public static MacrosPreset getMacrosPreset(int index) {
        MacrosData data = setMacrosAccordingToDiet(index);
        // Reads the ratios by field name and passes them in carb, protein, fat order, so the
        // preset's order does not depend on MacrosData's constructor order.
        return data == null ? null : new MacrosPreset(data.carbRatio, data.proteinRatio, data.fatRatio);
    }
}
