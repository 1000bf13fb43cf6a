package app.nutrition;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds the nutrition values of one item: calories, macros, fats split into several kinds,
 * minerals, vitamins, a title and a whole-number percentage. It also carries a list of CautionItem
 * entries and an ordered map of named NutrientEntry values. Every value has a plain getter and
 * setter and is never derived from another here, so, for example, fat is not computed from its
 * sub-kinds. The list and the map are kept by reference, so the caller that supplied them can
 * still change their contents.
 */
public class NutritionInfo {

    /**
     * Float, so fractional calories survive; percentage below is an int and holds whole numbers
     * only.
     */
    private float calorie;
    /**
     * Set on its own; nothing here computes it from calorie or any other field.
     */
    private int percentage;
    private float carb;
    /**
     * Stored apart from saturatedFat, polysaturatedFat, monosaturatedFat and transFat; no sum is
     * checked between them.
     */
    private float fat;
    private float protein;
    private float fiber;
    private float iron;
    private float sugar;
    private float cholesterol;
    private float saturatedFat;
    private float sodium;
    private float polysaturatedFat;
    private float monosaturatedFat;
    private float transFat;
    private float calcium;
    private float vitaminA;
    private float vitaminC;
    private float vitaminD;
    private float potassium;
    /**
     * Null until setSmartRatingList is called; the getter returns that same list.
     */
    private List<CautionItem> smartRatingList;
    /**
     * A LinkedHashMap, so iterating it follows the order in which entries were first put in;
     * getMap returns the live map, and callers' changes apply here.
     */
    private LinkedHashMap<String,NutrientEntry> map;

    /**
     * Null until setTitle is called.
     */
    private String title;

    public float getTransFat() {
        return transFat;
    }

    public float getVitaminA() {
        return vitaminA;
    }

    public float getVitaminC() {
        return vitaminC;
    }

    public float getVitaminD() {
        return vitaminD;
    }

    public void setVitaminA(float vitaminA) {
        this.vitaminA = vitaminA;
    }

    public void setSmartRatingList(List<CautionItem> smartRatingList) {
        this.smartRatingList = smartRatingList;
    }

    public List<CautionItem> getSmartRatingList() {
        return smartRatingList;
    }

    public void setVitaminC(float vitaminC) {
        this.vitaminC = vitaminC;
    }

    public void setVitaminD(float vitaminD) {
        this.vitaminD = vitaminD;
    }

    public void setTransFat(float transFat) {
        this.transFat = transFat;
    }

    public float getCalcium() {
        return calcium;
    }

    public float getCalorie() {
        return calorie;
    }

    public float getCarb() {
        return carb;
    }

    public float getCholesterol() {
        return cholesterol;
    }

    public float getFat() {
        return fat;
    }

    public LinkedHashMap<String,NutrientEntry> getMap() {
        return map;
    }

    public float getSaturatedFat() {
        return saturatedFat;
    }

    public float getFiber() {
        return fiber;
    }

    public float getIron() {
        return iron;
    }
    public float getSugar() {
        return sugar;
    }

    public float getMonosaturatedFat() {
        return monosaturatedFat;
    }

    public void setMonosaturatedFat(float monosaturatedFat) {
        this.monosaturatedFat = monosaturatedFat;
    }

    public int getPercentage() {
        return percentage;
    }

    public float getPolysaturatedFat() {
        return polysaturatedFat;
    }

    public float getPotassium() {
        return potassium;
    }

    public float getProtein() {
        return protein;
    }

    public float getSodium() {
        return sodium;
    }

    public String getTitle() {
        return title;
    }

    public void setCalcium(float calcium) {
        this.calcium = calcium;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public void setCarb(float carb) {
        this.carb = carb;
    }

    public void setCholesterol(float cholesterol) {
        this.cholesterol = cholesterol;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }

    public void setFiber(float fiber) {
        this.fiber = fiber;
    }

    public void setIron(float iron) {
        this.iron = iron;
    }

    /**
     * Keeps the given map itself rather than a copy, and accepts null.
     */
    public void setMap(LinkedHashMap<String,NutrientEntry> map) {
        this.map = map;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public void setPolysaturatedFat(float polysaturatedFat) {
        this.polysaturatedFat = polysaturatedFat;
    }

    public void setPotassium(float potassium) {
        this.potassium = potassium;
    }

    public void setProtein(float protein) {
        this.protein = protein;
    }

    public void setSaturatedFat(float saturatedFat) {
        this.saturatedFat = saturatedFat;
    }

    public void setSodium(float sodium) {
        this.sodium = sodium;
    }

    public void setSugar(float sugar) {
        this.sugar = sugar;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
