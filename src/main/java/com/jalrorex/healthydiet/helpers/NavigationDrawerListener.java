package com.jalrorex.healthydiet.helpers;

/**
 * Implemented by the activity that owns the side drawer; its fragments ask it to open the drawer.
 */
public interface NavigationDrawerListener {
    void drawerOpen();
}
