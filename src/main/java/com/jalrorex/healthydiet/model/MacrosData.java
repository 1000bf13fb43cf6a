/*
 * Describes one macro-split card: a title and description, protein/carb/fat percentages, total
 * grams needed of each, and a flag marking a fasting card.
 */
package com.jalrorex.healthydiet.model;

public class MacrosData {
    private String title;
    /**
     * Percentages are stored as plain ints with no check that they add up to 100 or stay within 0
     * to 100.
     */
    private int proteinPercentage;
    private int carbPercentage;
    private int fatPercentage;
    private String desc;
    /**
     * Gram totals are set separately from the percentages; nothing here derives one from the
     * other, so callers must keep the two consistent.
     */
    private int totalProteinNeeded;
    private int totalCarbNeeded;
    private int totalFatNeeded;
    /**
     * Because the accessors are isFastingCard/setFastingCard, bean-style mappers see this as the
     * property "fastingCard", not "isFastingCard".
     */
    private boolean isFastingCard;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isFastingCard() {
        return isFastingCard;
    }

    public void setFastingCard(boolean fastingCard) {
        isFastingCard = fastingCard;
    }

    public int getTotalProteinNeeded() {
        return totalProteinNeeded;
    }

    public void setTotalProteinNeeded(int totalProteinNeeded) {
        this.totalProteinNeeded = totalProteinNeeded;
    }

    public int getTotalCarbNeeded() {
        return totalCarbNeeded;
    }

    public void setTotalCarbNeeded(int totalCarbNeeded) {
        this.totalCarbNeeded = totalCarbNeeded;
    }

    public int getTotalFatNeeded() {
        return totalFatNeeded;
    }

    public void setTotalFatNeeded(int totalFatNeeded) {
        this.totalFatNeeded = totalFatNeeded;
    }
}
