/*
 * A user-made food, stored as a Room row keyed by its name and Serializable so it can be passed
 * between screens. The constructor fills only the name, calories, measure, fat, protein and carb.
 * Every other nutrient, the image, the favourite flag, the unit count and ratioFactor stay null or
 * zero until their setters or fields are assigned. Nutrient amounts are stored as strings, while
 * calorie is an int and ratioFactor is a float.
 */
package com.jalrorex.healthydiet.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.io.Serializable;

@Entity
public class CustomFood implements Serializable {

    /**
     * The name is the primary key, so two custom foods with the same name map to one row; whether
     * a second insert replaces the first or fails is decided by the inserting DAO.
     */
    @PrimaryKey
    @NonNull
    public String customfood;
    public int calorie;
    public String measure;
    public String fat;
    /**
     * Room takes the column names from these field names, so renaming any field changes the table
     * schema.
     */
    public String protien;
    public String carb;
    /**
     * Stays 0 until setRatioFactor runs, because the constructor does not set it.
     */
    public float ratioFactor;
    /**
     * This field is read and written through getNumberOfUnits and setNumberOfUnits, the only
     * accessors whose names differ from their field.
     */
    public String numbers;
    /**
     * customfood, measure and this field have getters but no setters, so they can change only
     * through the public fields.
     */
    public String kclInString;
    public String monosaturatedfat;
    public String saturatedfat;
    public String sugars;
    public String fibers;
    public String sodium;
    public String calcium;
    public String iron;
    public String image;
    /**
     * Kept as a String rather than a boolean, so whether a food counts as a favourite depends on
     * the exact text stored.
     */
    public String isfavorite;
    public String vitamina;
    public String vitaminc;
    public String choleserol;
    public String trans_fat;
    public String poly_unsatuarated_fat;
    public String potassium;
    public String vitamin_d;

    /**
     * Room can build rows through this constructor because its parameter names match the fields,
     * and it then assigns the remaining public fields; renaming a parameter breaks that match.
     */
    public CustomFood(String customfood, int calorie, String measure, String fat, String protien, String carb) {
        this.customfood = customfood;
        this.calorie = calorie;
        this.measure = measure;
        this.fat = fat;
        this.protien = protien;
        this.carb = carb;
    }

    public String getCalcium() {
        return calcium;
    }

    public int getCalorie() {
        return calorie;
    }

    public String getCarb() {
        return carb;
    }

    public String getCholeserol() {
        return choleserol;
    }

    public String getCustomfood() {
        return customfood;
    }

    public String getFat() {
        return fat;
    }

    public String getFibers() {
        return fibers;
    }

    public String getImage() {
        return image;
    }

    public String getIron() {
        return iron;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public String getKclInString() {
        return kclInString;
    }

    public String getMeasure() {
        return measure;
    }

    public String getMonosaturatedfat() {
        return monosaturatedfat;
    }

    public String getNumberOfUnits() {
        return numbers;
    }

    public String getPoly_unsatuarated_fat() {
        return poly_unsatuarated_fat;
    }

    public String getPotassium() {
        return potassium;
    }

    public String getProtien() {
        return protien;
    }

    public float getRatioFactor() {
        return ratioFactor;
    }

    public String getSaturatedfat() {
        return saturatedfat;
    }

    public String getSodium() {
        return sodium;
    }

    public String getSugars() {
        return sugars;
    }

    public String getTrans_fat() {
        return trans_fat;
    }

    public String getVitamin_d() {
        return vitamin_d;
    }

    public String getVitamina() {
        return vitamina;
    }

    public String getVitaminc() {
        return vitaminc;
    }

    public void setCalcium(String calcium) {
        this.calcium = calcium;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setCarb(String carb) {
        this.carb = carb;
    }

    public void setCholeserol(String choleserol) {
        this.choleserol = choleserol;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public void setFibers(String fibers) {
        this.fibers = fibers;
    }

    public void setIron(String iron) {
        this.iron = iron;
    }

    public void setIsfavorite(String isfavorite) {
        this.isfavorite = isfavorite;
    }

    public void setMonosaturatedfat(String monosaturatedfat) {
        this.monosaturatedfat = monosaturatedfat;
    }

    public void setNumberOfUnits(String numbers) {
        this.numbers = numbers;
    }

    public void setPoly_unsatuarated_fat(String poly_unsatuarated_fat) {
        this.poly_unsatuarated_fat = poly_unsatuarated_fat;
    }

    public void setPotassium(String potassium) {
        this.potassium = potassium;
    }

    public void setProtien(String protien) {
        this.protien = protien;
    }

    public void setRatioFactor(float ratioFactor) {
        this.ratioFactor = ratioFactor;
    }

    public void setSaturatedfat(String saturatedfat) {
        this.saturatedfat = saturatedfat;
    }

    public void setSodium(String sodium) {
        this.sodium = sodium;
    }

    public void setSugars(String sugars) {
        this.sugars = sugars;
    }

    public void setTrans_fat(String trans_fat) {
        this.trans_fat = trans_fat;
    }

    public void setVitamin_d(String vitamin_d) {
        this.vitamin_d = vitamin_d;
    }

    public void setVitamina(String vitamina) {
        this.vitamina = vitamina;
    }

    public void setVitaminc(String vitaminc) {
        this.vitaminc = vitaminc;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
