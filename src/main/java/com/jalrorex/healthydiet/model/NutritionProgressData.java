/*
 * Holds one nutrient's name, its current value and its goal, as floats, for progress display.
 */
package com.jalrorex.healthydiet.model;

public class NutritionProgressData {
  private String mNutritionName;
  private float mNutritionValue;
  /**
   * The "n" prefix differs from the other fields' "m" prefix. The accessors are named without
   * either prefix.
   */
  private float nNutritionGoal;
  public String getNutritionName() {
    return mNutritionName;
  }

  public void setNutritionName(String mNutritionName) {
    this.mNutritionName = mNutritionName;
  }

  public float getNutritionValue() {
    return mNutritionValue;
  }

  public void setNutritionValue(float mNutritionValue) {
    this.mNutritionValue = mNutritionValue;
  }

  /**
   * Nothing here relates value to goal; a caller computing value divided by goal must handle a
   * goal of 0 itself.
   */
  public float getNutritionGoal() {
    return nNutritionGoal;
  }

  public void setNutritionGoal(float nNutritionGoal) {
    this.nNutritionGoal = nNutritionGoal;
  }
}
