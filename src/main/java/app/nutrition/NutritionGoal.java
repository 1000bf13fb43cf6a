/*
 * Holds a nutrient's name together with a current value and a goal value, each a float read and
 * written by plain accessors.
 */
package app.nutrition;

public class NutritionGoal {

    public float getNutritionGoal() {
        return nNutritionGoal;
    }

    public String getNutritionName() {
        return mNutritionName;
    }

    public float getNutritionValue() {
        return mNutritionValue;
    }

    public void setNutritionGoal(float nutritionGoal) {
        nNutritionGoal = nutritionGoal;
    }

    public void setNutritionName(String nutritionName) {
        mNutritionName = nutritionName;
    }

    public void setNutritionValue(float nutritionValue) {
        mNutritionValue = nutritionValue;
    }

    private String mNutritionName;
    private float mNutritionValue;
    /**
     * The goal is stored in nNutritionGoal, which getNutritionGoal reads and setNutritionGoal
     * writes.
     */
    private float nNutritionGoal;
}
