package com.jalrorex.healthydiet.utils;

/**
 * Declares no fields or methods, so it only supplies a type name.
 */
public class HomeRecipeFetcher {
}
