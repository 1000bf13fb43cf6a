/*
 * Carries a nutrition report: four current totals for calories, protein, fat and carbohydrates, a
 * set of per-nutrient averages, a date range label and a flag marking blank data. Every value is
 * written through a setter and read back through a getter, with no computation or checks between
 * them. The numbers are all ints, so any fractional amount must be rounded or truncated by the
 * caller before it is stored. An unset number reads as 0, and an unset date range reads as null.
 */
package app.nutrition;

public class NutritionSummary {
    public int getAvgCalcium() {
        return avgCalcium;
    }

    public int getAvgCalorie() {
        return avgCalorie;
    }

    public int getAvgCarb() {
        return avgCarb;
    }

    public int getAvgCholesterol() {
        return avgCholesterol;
    }

    public int getAvgFat() {
        return avgFat;
    }

    public int getAvgFatMonoSaturated() {
        return avgFatMonoSaturated;
    }

    public int getAvgFiber() {
        return avgFiber;
    }

    public int getAvgIron() {

        return avgIron;
    }

    public int getAvgProtein() {
        return avgProtein;
    }

    public int getAvgSaturatedFat() {
        return avgSaturatedFat;
    }

    public int getAvgSodium() {
        return avgSodium;
    }

    public int getAvgSugar() {
        return avgSugar;
    }

    public int getPolyunsatuaratedFatAvg() {
        return polyunsatuaratedFatAvg;
    }

    public int getPotassiumAvg() {
        return potassiumAvg;
    }

    public int getTotalCalorieCurrent() {
        return totalCalorieCurrent;
    }

    public int getTotalCarbCurrent() {
        return totalCarbCurrent;
    }

    public int getTotalFatCurrent() {
        return totalFatCurrent;
    }

    public int getTotalProteinCurrent() {
        return totalProteinCurrent;
    }

    public int getTransFatAvg() {
        return transFatAvg;
    }

    public int getVitaminAAvg() {
        return vitaminAAvg;
    }

    public int getVitaminCAvg() {
        return vitaminCAvg;
    }

    public int getVitaminDAvg() {
        return vitaminDAvg;
    }

    /**
     * The flag defaults to false, and a false value says nothing about whether the numbers were
     * actually filled in.
     */
    public boolean isBlankData() {
        return isBlankData;
    }

    public void setAvgCalcium(int avgCalcium) {
        this.avgCalcium = avgCalcium;
    }

    public void setAvgCalorie(int avgCalorie) {
        this.avgCalorie = avgCalorie;
    }

    public void setAvgCarb(int avgCarb) {
        this.avgCarb = avgCarb;
    }

    public void setAvgCholesterol(int avgCholesterol) {
        this.avgCholesterol = avgCholesterol;
    }

    public void setAvgFat(int avgFat) {
        this.avgFat = avgFat;
    }

    public void setAvgFatMonoSaturated(int avgFatMonoSaturated) {
        this.avgFatMonoSaturated = avgFatMonoSaturated;
    }

    public void setAvgFiber(int avgFiber) {
        this.avgFiber = avgFiber;
    }

    public void setAvgProtein(int avgProtein) {
        this.avgProtein = avgProtein;
    }

    public void setAvgIron(int avgIron) {
        this.avgIron = avgIron;
    }

    public void setAvgSaturatedFat(int avgSaturatedFat) {
        this.avgSaturatedFat = avgSaturatedFat;
    }

    public void setAvgSodium(int avgSodium) {
        this.avgSodium = avgSodium;
    }

    public void setAvgSugar(int avgSugar) {
        this.avgSugar = avgSugar;
    }

    public void setPolyunsatuaratedFatAvg(int polyunsatuaratedFatAvg) {
        this.polyunsatuaratedFatAvg = polyunsatuaratedFatAvg;
    }

    public void setTransFatAvg(int transFatAvg) {
        this.transFatAvg = transFatAvg;
    }

    public void setPotassiumAvg(int potassiumAvg) {
        this.potassiumAvg = potassiumAvg;
    }

    public void setTotalCalorieCurrent(int totalCalorieCurrent) {
        this.totalCalorieCurrent = totalCalorieCurrent;
    }

    public void setTotalCarbCurrent(int totalCarbCurrent) {
        this.totalCarbCurrent = totalCarbCurrent;
    }

    public void setTotalFatCurrent(int totalFatCurrent) {
        this.totalFatCurrent = totalFatCurrent;
    }

    public void setTotalProteinCurrent(int totalProteinCurrent) {
        this.totalProteinCurrent = totalProteinCurrent;
    }

    public void setVitaminAAvg(int vitaminAAvg) {
        this.vitaminAAvg = vitaminAAvg;
    }

    public void setVitaminCAvg(int vitaminCAvg) {
        this.vitaminCAvg = vitaminCAvg;
    }

    public void setVitaminDAvg(int vitaminDAvg) {
        this.vitaminDAvg = vitaminDAvg;
    }

    /**
     * The Current totals are ints, so a float total stored here loses its fraction; for example, a
     * cast such as (int) 512.8f stores 512.
     */
    private int totalCalorieCurrent;
    private int totalProteinCurrent;
    private int totalFatCurrent;
    private int totalCarbCurrent;
    /**
     * Private, so setBlankData is the only way to change it.
     */
    private boolean isBlankData;
    private int avgCalorie;
    private int avgProtein;
    private int avgFat;
    private int avgCarb;

    private int transFatAvg;
    private int avgSugar;
    private int avgFiber;
    private int polyunsatuaratedFatAvg;

    /**
     * The range is kept as one preformatted string, so no start or end date can be read back on
     * its own.
     */
    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    /**
     * Averages are ints too, so an average such as 7.6 must be rounded by whoever sets it, and no
     * unit is recorded for any of them.
     */
    private String dateRange;
    private int avgSodium;
    private int avgCalcium;
    private int avgCholesterol;
    private int avgSaturatedFat;
    private int vitaminCAvg;
    private int vitaminDAvg;

    private int avgFatMonoSaturated;
    private int vitaminAAvg;
    private int avgIron;
    private int potassiumAvg;

    /**
     * Sets only the flag read by isBlankData; it neither clears nor resets any of the numeric
     * fields.
     */
    public void setBlankData(boolean blankData) {
        isBlankData = blankData;
    }
}
