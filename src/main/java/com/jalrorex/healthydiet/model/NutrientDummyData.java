package com.jalrorex.healthydiet.model;

import java.util.List;

/**
 * Sample chart data: day labels and one value per label, paired by index.
 */
public class NutrientDummyData {
    private List<String> datesList;
    private List<Float> valueList;

    public void setDatesList(List<String> datesList) {
        this.datesList = datesList;
    }

    public void setValueList(List<Float> valueList) {
        this.valueList = valueList;
    }
}
