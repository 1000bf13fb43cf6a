/*
 * Stand-in for Google Fit (com.google.android.gms.fitness.data.Value), written for this build: the
 * value of one field of a data point.
 */
package com.google.android.gms.fitness.data;

public final class Value {

    private final int intValue;

    Value(int intValue) {
        this.intValue = intValue;
    }

    public int asInt() {
        return intValue;
    }

    @Override
    public String toString() {
        return String.valueOf(intValue);
    }
}
