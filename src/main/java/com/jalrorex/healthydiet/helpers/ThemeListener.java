package com.jalrorex.healthydiet.helpers;

/**
 * Implemented by the activity that colours its bars per page; a fragment reports which page's
 * colours to use.
 */
public interface ThemeListener {
    void themeChanged(int position);
}
