/*
 * Empty class with no fields or methods.
 */
package com.jalrorex.healthydiet.model;

public class LinksRecipe {
}
