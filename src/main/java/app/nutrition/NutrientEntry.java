/*
 * Pairs a nutrient name with a float value. The three constructors let callers supply neither,
 * only the name, or both.
 */
package app.nutrition;

public class NutrientEntry {
    private String nutrientName;
    private float nutrientValue;

    public NutrientEntry() {
    }

    /**
     * The value stays at 0.0f here, so a name-only entry cannot be told apart from one holding a
     * real zero.
     */
    public NutrientEntry(String nutrientName) {
        this.nutrientName = nutrientName;
    }

    public NutrientEntry(String nutrientName, float nutrientValue) {
        this.nutrientName = nutrientName;
        this.nutrientValue = nutrientValue;
    }

    public String getNutrientName() {
        return nutrientName;
    }

    public float getNutrientValue() {
        return nutrientValue;
    }

    public void setNutrientName(String nutrientName) {
        this.nutrientName = nutrientName;
    }

    public void setNutrientValue(float nutrientValue) {
        this.nutrientValue = nutrientValue;
    }
}
