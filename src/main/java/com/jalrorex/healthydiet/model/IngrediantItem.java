/*
 * Describes one ingredient entry as a quantity, a measure URI, a food id and optional qualifier
 * strings, with JSON names fixed through Gson annotations.
 */
package com.jalrorex.healthydiet.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IngrediantItem {
   /**
    * No annotation here, so under Gson's default naming this is read and written under its own
    * field name "qualifiers"; the constructor leaves it null until setQualifiers is called.
    */
   public List<String > qualifiers;
    @SerializedName("quantity")
   public int quantity;
    @SerializedName("measureURI")
   public String measureURI;
    @SerializedName("foodId")
   public String foodId;
    /**
     * The third argument is called foodURI but is stored in foodId, which is serialized as
     * "foodId" and returned by getFoodURI.
     */
    public IngrediantItem(int quantity
            , String measureURI
                                              , String foodURI) {
        this.quantity = quantity;
        this.measureURI = measureURI;
        this.foodId = foodURI;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getMeasureURI() {
        return measureURI;
    }

    public String getFoodURI() {
        return foodId;
    }

   public void  setQualifiers(List<String > qualifiers){
        this.qualifiers = qualifiers;
    }
}
