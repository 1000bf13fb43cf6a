package app.nutrition;

/**
 * Holds one day's macro data: grams and percentages of protein, carbs and fat, a date string, and
 * a flag marking the entry as blank. Each value is set on its own; nothing here converts grams to
 * percentages or checks that the percentages add up to 100.
 */
public class DailyMacros {
    private String date;
    private int proteinInGrams;
    private int carbInGrams;
    private int fatInGrams;
    private int proteinPercentage;
    private int carbPercentage;
    private int fatPercentage;

    /**
     * False unless setBlankData is called; the getter is named isBlankData and the setter
     * setBlankData.
     */
    private boolean isBlankData;

    /**
     * Leaves every number at 0, date null and the blank flag false.
     */
    public DailyMacros()
    {}

    /**
     * Fills only the three percentages; the gram values stay 0 and the date null until their
     * setters run.
     */
    public DailyMacros(int proteinPercentage, int carbPercentage, int fatPercentage) {
        this.proteinPercentage = proteinPercentage;
        this.carbPercentage = carbPercentage;
        this.fatPercentage = fatPercentage;
    }

    public int getCarbInGrams() {
        return carbInGrams;
    }

    public int getCarbPercentage() {
        return carbPercentage;
    }

    public String getDate() {
        return date;
    }

    public int getFatInGrams() {
        return fatInGrams;
    }

    public int getFatPercentage() {
        return fatPercentage;
    }

    public int getProteinInGrams() {
        return proteinInGrams;
    }

    public int getProteinPercentage() {
        return proteinPercentage;
    }

    public boolean isBlankData() {
        return isBlankData;
    }

    public void setBlankData(boolean blankData) {
        isBlankData = blankData;
    }

    public void setCarbInGrams(int carbInGrams) {
        this.carbInGrams = carbInGrams;
    }

    public void setCarbPercentage(int carbPercentage) {
        this.carbPercentage = carbPercentage;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFatInGrams(int fatInGrams) {
        this.fatInGrams = fatInGrams;
    }

    public void setFatPercentage(int fatPercentage) {
        this.fatPercentage = fatPercentage;
    }

    public void setProteinInGrams(int proteinInGrams) {
        this.proteinInGrams = proteinInGrams;
    }

    public void setProteinPercentage(int proteinPercentage) {
        this.proteinPercentage = proteinPercentage;
    }
}
