/*
 * Holds four float totals for a meal: calories, protein, fat and carbohydrates. Each is read and
 * written only through its own getter and setter.
 */
package app.nutrition;

public class MealNutrientTotals {

    public float getTotalCalorie() {
        return totalCalorie;
    }

    public float getTotalCarbs() {
        return totalCarbs;
    }

    public float getTotalFat() {
        return totalFat;
    }

    public float getTotalProtein() {
        return totalProtein;
    }

    public void setTotalCalorie(float totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public void setTotalCarbs(float totalCarbs) {
        this.totalCarbs = totalCarbs;
    }

    public void setTotalFat(float totalFat) {
        this.totalFat = totalFat;
    }

    public void setTotalProtein(float totalProtein) {
        this.totalProtein = totalProtein;
    }

    /**
     * All four start at 0.0f until a setter runs, so an unset total reads as zero.
     */
    private float totalCalorie, totalProtein, totalFat, totalCarbs;
}
