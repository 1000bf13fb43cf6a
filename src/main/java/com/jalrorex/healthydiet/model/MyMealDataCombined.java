package com.jalrorex.healthydiet.model;

/**
 * Both fields are null until their setters run. Nothing here checks that the two cover comparable
 * periods.
 */
public class MyMealDataCombined {

    private MealDistributionModal currentMealModal;
    private MealDistributionModal previousMealModal;

    public MealDistributionModal getCurrentMealModal() {
        return currentMealModal;
    }

    public void setCurrentMealModal(MealDistributionModal currentMealModal) {
        this.currentMealModal = currentMealModal;
    }

    public MealDistributionModal getPreviousMealModal() {
        return previousMealModal;
    }

    public void setPreviousMealModal(MealDistributionModal previousMealModal) {
        this.previousMealModal = previousMealModal;
    }
}
