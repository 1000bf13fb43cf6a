/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.data.DataType), written for this build:
 * the step-count data types the app names, with their fields.
 */
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class DataType {

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");
    public static final DataType TYPE_STEP_COUNT_CUMULATIVE = new DataType("com.google.step_count.cumulative");
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA;

    private final String name;

    private DataType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return Collections.singletonList(Field.FIELD_STEPS);
    }
}
