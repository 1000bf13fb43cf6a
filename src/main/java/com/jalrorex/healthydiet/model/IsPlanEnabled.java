/*
 * Holds one read-only boolean flag.
 */
package com.jalrorex.healthydiet.model;

public class IsPlanEnabled {

   /**
    * No setter or constructor writes this, so it stays false unless reflection, such as a
    * deserializer, fills it.
    */
   private boolean is_enabled;

    public boolean isIs_enabled() {
        return is_enabled;
    }
}
