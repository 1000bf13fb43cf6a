/*
 * Gson model of a recipe's nutrient totals. Each SerializedName maps a nutrient code key in the
 * reply to a Nutrient that holds a label, quantity and unit. The class and its nested Nutrient are
 * both Serializable, so Java serialization of a containing object reaches every nutrient.
 */
package com.jalrorex.healthydiet.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TotalNutrients implements Serializable {

    /**
     * Any of these fields is null when its code is absent from the reply, so callers must check
     * the Nutrient before calling getQuantity or getUnit.
     */
    @SerializedName("ENERC_KCAL")
    private Nutrient energy;
    @SerializedName("FAT")
    private Nutrient fat;
    /**
     * fatSaturated and fatMonoSaturtated are public while the other nutrients are private; all of
     * them have getters.
     */
    @SerializedName("FASAT")
    public Nutrient fatSaturated;
    @SerializedName("FATRN")
    private Nutrient fatTrans;
    @SerializedName("FAMS")
    public Nutrient fatMonoSaturtated;
    @SerializedName("CHOCDF")
    private Nutrient carbs;
    @SerializedName("FIBTG")
    private Nutrient fiber;
    @SerializedName("SUGAR")
    private Nutrient sugar;
    @SerializedName("PROCNT")
    private Nutrient protien;
    @SerializedName("CHOLE")
    private Nutrient cholesterol;
    @SerializedName("NA")
    private Nutrient sodium;
    @SerializedName("CA")
    private Nutrient calcium;
    @SerializedName("FE")
    private Nutrient iron;
    @SerializedName("VITA_RAE")
    private Nutrient vitaminA;
    @SerializedName("VITC")
    private Nutrient vitC;

    public Nutrient getEnergy() {
        return energy;
    }

    public Nutrient getFat() {
        return fat;
    }

    public Nutrient getFatSaturated() {
        return fatSaturated;
    }

    public Nutrient getFatTrans() {
        return fatTrans;
    }

    public Nutrient getFatMonoSaturtated() {
        return fatMonoSaturtated;
    }

    public Nutrient getCarbs() {
        return carbs;
    }

    public Nutrient getFiber() {
        return fiber;
    }

    public Nutrient getSugar() {
        return sugar;
    }

    public Nutrient getProtien() {
        return protien;
    }

    public Nutrient getCholesterol() {
        return cholesterol;
    }

    public Nutrient getSodium() {
        return sodium;
    }

    public Nutrient getCalcium() {
        return calcium;
    }

    public Nutrient getIron() {
        return iron;
    }

    public Nutrient getVitaminA() {
        return vitaminA;
    }

    public Nutrient getVitC() {
        return vitC;
    }

    /**
     * One nutrient of the response: its label, amount and unit.
     */
    public static class Nutrient implements Serializable {
        /**
         * label has no getter, so only quantity and unit can be read from outside. quantity is a
         * primitive double and reads 0.0 when the key is missing.
         */
        @SerializedName("label")
        private String label;
        @SerializedName("quantity")
        private double quantity;
        @SerializedName("unit")
        private String unit;

        public double getQuantity() {
            return quantity;
        }

        public String getUnit() {
            return unit;
        }
    }
}
