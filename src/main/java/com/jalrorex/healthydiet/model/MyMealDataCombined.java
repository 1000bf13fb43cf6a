/*
 * Pairs two DailyMealSummary objects, one stored as current and one as previous, so both travel as
 * a single object. Each is null until its setter runs.
 */
package com.jalrorex.healthydiet.model;

import app.nutrition.DailyMealSummary;

public class MyMealDataCombined {

    /**
     * The field names say "Modal", but the type stored is DailyMealSummary from the app.nutrition
     * package.
     */
    private DailyMealSummary currentMealModal;
    private DailyMealSummary previousMealModal;

    public DailyMealSummary getCurrentMealModal() {
        return currentMealModal;
    }

    public void setCurrentMealModal(DailyMealSummary currentMealModal) {
        this.currentMealModal = currentMealModal;
    }

    public DailyMealSummary getPreviousMealModal() {
        return previousMealModal;
    }

    /**
     * Stores the given reference as is, so later changes to that object show through this holder.
     */
    public void setPreviousMealModal(DailyMealSummary previousMealModal) {
        this.previousMealModal = previousMealModal;
    }
}
