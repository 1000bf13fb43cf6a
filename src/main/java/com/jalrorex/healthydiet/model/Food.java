package com.jalrorex.healthydiet.model;

import java.io.Serializable;

/**
 * A food of an Edamam search hint. The search screens only create an empty one for a new Hints.
 */
public class Food implements Serializable {
}
