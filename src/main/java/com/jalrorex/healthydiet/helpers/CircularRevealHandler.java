package com.jalrorex.healthydiet.helpers;

/**
 * Held by the screens that reveal their search bar with a circular animation; they call no member
 * of it.
 */
public class CircularRevealHandler {
}
