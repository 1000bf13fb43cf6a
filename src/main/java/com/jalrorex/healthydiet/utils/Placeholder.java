/*
 * Declares an empty public class with no fields or methods.
 */
package com.jalrorex.healthydiet.utils;

public class Placeholder {
}
