package com.jalrorex.healthydiet.di;

/**
 * Marks a fragment whose fields the app component injects when the fragment is created.
 */
public interface Injectable {
}
