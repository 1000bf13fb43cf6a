/*
 * Runnable that, when run, copies the input unit of the task's serving item into the activity's
 * number-of-units text field.
 */
package com.jalrorex.healthydiet.activities;

public class AddFoodUnitUpdater implements Runnable {
    public final AddFoodIntoMealFatSeretAPIActivity.UnitLabelTask task;


    public AddFoodUnitUpdater(AddFoodIntoMealFatSeretAPIActivity.UnitLabelTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.numberOfUnitsInput.setText(task.servingItem.getInputUnit());
    }
}
