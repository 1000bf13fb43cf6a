/*
 * Runnable that, when run, writes the task's serving item input unit into the detail activity's
 * quantity text field.
 */
package com.jalrorex.healthydiet.activities;

public class FatSecretUnitUpdater implements Runnable {
   public final NewFatSecretDetailActivity.UnitLabelTask task;


    public FatSecretUnitUpdater(NewFatSecretDetailActivity.UnitLabelTask task){
        this.task=task;
    }

    @Override
    public void run() {
        task.activity.quantityEditText.setText(task.servingItem.getInputUnit());

    }
}
