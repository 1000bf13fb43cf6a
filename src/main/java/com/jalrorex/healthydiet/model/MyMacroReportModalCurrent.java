/*
 * Aggregates one period's nutrition report: total calories and macros, per-period averages for
 * calories, macros, fats, cholesterol, minerals and vitamins, a date-range label and a blank-data
 * flag. Every value is an int held in a private field with a matching getter and setter. Nothing
 * here computes a value, so callers fill each field and other classes, such as MacroCombinedData,
 * pair two instances for comparison.
 */
package com.jalrorex.healthydiet.model;

public class MyMacroReportModalCurrent {
    /**
     * Averages are kept separately from the totals below; no method derives one from the other, so
     * a caller must set both.
     */
    private int avgCalorie;
    /**
     * Running sums for the period, stored alongside the averages but never divided here.
     */
    private int totalCalorieCurrent;
    private int totalProteinCurrent;
    private int totalCarbCurrent;
    private int totalFatCurrent;
    /**
     * Int fields hold only whole numbers, so any fractional average must be rounded or truncated
     * before being set. For example, 21 g of protein over 2 days, divided as ints, gives 10, not
     * 10.5.
     */
    private int avgProtein;
    private int avgCarb;
    private int avgFat;
    /**
     * Free-text label for the period; no format or ordering of the dates is enforced.
     */
    private String dateRange;
    /**
     * Separate marker for a report with no data. Zero-valued fields alone do not set it, and
     * bean-style mappers see it as the property "blankData".
     */
    private boolean isBlankData;
    /**
     * Micronutrient averages start here; like the others, each defaults to 0 when never set, which
     * is indistinguishable from a real average of 0.
     */
    private int avgSugar;
    private int avgFiber;
    private int avgSodium;
    private int avgCalcium;

    /**
     * Field names mix an "avg" prefix with an "Avg" suffix. Each getter and setter copies its
     * field's name exactly, so callers must use the same form.
     */
    private int avgIron;
    private int vitaminAAvg;
    private int vitaminCAvg;
    private int transFatAvg;
    /**
     * The name is kept as spelled, so bean property names and any reflection-based keys use this
     * exact spelling.
     */
    private int polyunsatuaratedFatAvg;
    private int potassiumAvg;
    private int vitaminDAvg;
    private int avgSaturatedFat;
    private int avgFatMonoSaturated;
    private int avgCholesterol;




    /**
     * The getter and setter names keep the "Current" suffix of the field.
     */
    public int getTotalCalorieCurrent() {
        return totalCalorieCurrent;
    }

    public void setTotalCalorieCurrent(int totalCalorieCurrent) {
        this.totalCalorieCurrent = totalCalorieCurrent;
    }

    public int getTotalProteinCurrent() {
        return totalProteinCurrent;
    }

    public void setTotalProteinCurrent(int totalProteinCurrent) {
        this.totalProteinCurrent = totalProteinCurrent;
    }

    public int getTotalCarbCurrent() {
        return totalCarbCurrent;
    }

    public void setTotalCarbCurrent(int totalCarbCurrent) {
        this.totalCarbCurrent = totalCarbCurrent;
    }

    public int getTotalFatCurrent() {
        return totalFatCurrent;
    }

    public void setTotalFatCurrent(int totalFatCurrent) {
        this.totalFatCurrent = totalFatCurrent;
    }

    public int getAvgSugar() {
        return avgSugar;
    }

    public void setAvgSugar(int avgSugar) {
        this.avgSugar = avgSugar;
    }

    public int getAvgFiber() {
        return avgFiber;
    }

    public void setAvgFiber(int avgFiber) {
        this.avgFiber = avgFiber;
    }

    public int getAvgSodium() {
        return avgSodium;
    }

    public void setAvgSodium(int avgSodium) {
        this.avgSodium = avgSodium;
    }

    public int getAvgCalcium() {
        return avgCalcium;
    }

    public void setAvgCalcium(int avgCalcium) {
        this.avgCalcium = avgCalcium;
    }

    public int getAvgProtein() {
        return avgProtein;
    }

    public void setAvgProtein(int avgProtein) {
        this.avgProtein = avgProtein;
    }

    public int getAvgCarb() {
        return avgCarb;
    }

    public void setAvgCarb(int avgCarb) {
        this.avgCarb = avgCarb;
    }

    public int getAvgFat() {
        return avgFat;
    }

    public void setAvgFat(int avgFat) {
        this.avgFat = avgFat;
    }

    /**
     * Returns the stored average only; it is not recomputed from totalCalorieCurrent.
     */
    public int getAvgCalorie() {
        return avgCalorie;
    }

    public void setAvgCalorie(int avgCalorie) {
        this.avgCalorie = avgCalorie;
    }

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public boolean isBlankData() {
        return isBlankData;
    }

    public void setBlankData(boolean blankData) {
        isBlankData = blankData;
    }

    public int getAvgSaturatedFat() {
        return avgSaturatedFat;
    }

    public void setAvgSaturatedFat(int avgSaturatedFat) {
        this.avgSaturatedFat = avgSaturatedFat;
    }

    public int getAvgFatMonoSaturated() {
        return avgFatMonoSaturated;
    }

    public void setAvgFatMonoSaturated(int avgFatMonoSaturated) {
        this.avgFatMonoSaturated = avgFatMonoSaturated;
    }

    public int getAvgIron() {
        return avgIron;
    }

    public void setAvgIron(int avgIron) {
        this.avgIron = avgIron;
    }

    public int getVitaminAAvg() {
        return vitaminAAvg;
    }

    public void setVitaminAAvg(int vitaminAAvg) {
        this.vitaminAAvg = vitaminAAvg;
    }

    public int getVitaminCAvg() {
        return vitaminCAvg;
    }

    public void setVitaminCAvg(int vitaminCAvg) {
        this.vitaminCAvg = vitaminCAvg;
    }

    public int getTransFatAvg() {
        return transFatAvg;
    }

    public void setTransFatAvg(int transFatAvg) {
        this.transFatAvg = transFatAvg;
    }

    public int getPolyunsatuaratedFatAvg() {
        return polyunsatuaratedFatAvg;
    }

    public void setPolyunsatuaratedFatAvg(int polyunsatuaratedFatAvg) {
        this.polyunsatuaratedFatAvg = polyunsatuaratedFatAvg;
    }

    public int getPotassiumAvg() {
        return potassiumAvg;
    }

    public void setPotassiumAvg(int potassiumAvg) {
        this.potassiumAvg = potassiumAvg;
    }

    public int getVitaminDAvg() {
        return vitaminDAvg;
    }

    public void setVitaminDAvg(int vitaminDAvg) {
        this.vitaminDAvg = vitaminDAvg;
    }

    public int getAvgCholesterol() {
        return avgCholesterol;
    }

    public void setAvgCholesterol(int avgCholesterol) {
        this.avgCholesterol = avgCholesterol;
    }
}
