/*
 * Pairs a text item with a boolean marking it as a caution. The fields are public and also
 * reachable through getters and setters.
 */
package com.jalrorex.healthydiet.model;

public class SmartRating {
   public String item;
   public boolean isCautions;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    /**
     * Bean-style mappers see this flag as the property "cautions".
     */
    public boolean isCautions() {
        return isCautions;
    }

    public void setCautions(boolean cautions) {
        isCautions = cautions;
    }

    /**
     * The only constructor, so both values must be supplied when creating an instance.
     */
    public SmartRating(String item, boolean isCautions){
        this.item = item;
        this.isCautions = isCautions;

    }

}
