/*
 * Wraps a private list of FatSecret ServingItem entries with no accessors, so only reflection,
 * such as a deserializer, can set or read it.
 */
package com.jalrorex.healthydiet.model;

import com.jalrorex.healthydiet.model.FatSecret.ServingItem;

import java.util.List;

public class ServingV2 {
    private List<ServingItem> serving;
}
