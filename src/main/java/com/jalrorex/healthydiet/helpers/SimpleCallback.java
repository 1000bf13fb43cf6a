/*
 * One-method callback for a tap on a toolbar's navigation button.
 */
package com.jalrorex.healthydiet.helpers;

public interface SimpleCallback {
    void onToolbarNavigationClick();
}
