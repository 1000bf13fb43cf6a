/*
 * Holds one shared default count, fixed at four.
 */
package com.jalrorex.healthydiet.utils;

public class DefaultValues {
    public static final Integer DEFAULT_COUNT = 4;
}
