/*
 * Holds one macro snapshot: protein, carb and fat as percentages and as grams, a date string and a
 * flag for entries with no real data.
 */
package com.jalrorex.healthydiet.model;

public class MacrosModal {
    private int proteinPercentage;
    private int carbPercentage;
    private int fatPercentage;
    private int proteinInGrams;
    private int carbInGrams;
    private int fatInGrams;
    private boolean isBlankData;
    /**
     * The date is kept as free text; no format is checked here.
     */
    private String date;

    /**
     * Leaves every int at 0, date null and isBlankData false. A no-arg constructor also lets
     * reflection-based mappers create instances before setting fields.
     */
    public MacrosModal(){}
    /**
     * Sets only the three percentages; grams stay 0, date null and isBlankData false until their
     * setters are called.
     */
    public MacrosModal(int proteinPercentage, int carbPercentage, int fatPercentage) {
        this.proteinPercentage = proteinPercentage;
        this.carbPercentage = carbPercentage;
        this.fatPercentage = fatPercentage;
    }

    public int getProteinPercentage() {
        return proteinPercentage;
    }

    public void setProteinPercentage(int proteinPercentage) {
        this.proteinPercentage = proteinPercentage;
    }

    public int getCarbPercentage() {
        return carbPercentage;
    }

    public void setCarbPercentage(int carbPercentage) {
        this.carbPercentage = carbPercentage;
    }

    public int getFatPercentage() {
        return fatPercentage;
    }

    public void setFatPercentage(int fatPercentage) {
        this.fatPercentage = fatPercentage;
    }

    public int getProteinInGrams() {
        return proteinInGrams;
    }

    public void setProteinInGrams(int proteinInGrams) {
        this.proteinInGrams = proteinInGrams;
    }

    public int getCarbInGrams() {
        return carbInGrams;
    }

    public void setCarbInGrams(int carbInGrams) {
        this.carbInGrams = carbInGrams;
    }

    public int getFatInGrams() {
        return fatInGrams;
    }

    public void setFatInGrams(int fatInGrams) {
        this.fatInGrams = fatInGrams;
    }

    /**
     * The flag is independent of the numbers: all-zero macros do not mark an entry blank unless
     * setBlankData(true) is also called.
     */
    public boolean isBlankData() {
        return isBlankData;
    }

    public void setBlankData(boolean blankData) {
        isBlankData = blankData;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
