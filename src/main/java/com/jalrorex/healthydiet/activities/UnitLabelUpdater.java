/*
 * Sets the activity's unit label to the input unit of the food detail held by the owning
 * subscriber. Both values are read when the runnable runs, not when it is constructed.
 */
package com.jalrorex.healthydiet.activities;

public class UnitLabelUpdater implements Runnable {
    public final AddFoodWithFatSeretAPIActivity.FoodDetailSubscriber owner;

    public UnitLabelUpdater(AddFoodWithFatSeretAPIActivity.FoodDetailSubscriber foodDetailSubscriber) {
        this.owner = foodDetailSubscriber;
    }

    @Override
    public void run() {
        AddFoodWithFatSeretAPIActivity.FoodDetailSubscriber foodDetailSubscriber = this.owner;
        foodDetailSubscriber.activity.unitText.setText(foodDetailSubscriber.foodDetail.getInputUnit());
    }
}
