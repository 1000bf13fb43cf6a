/*
 * Holds the app's own permission string as a constant, read as Manifest.permission.C2D_MESSAGE.
 */
package com.jalrorex.healthydiet;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.jalrorex.healthydiet.permission.C2D_MESSAGE";
    }
}
