package app.nutrition;

import java.util.List;

/**
 * Holds one day's meal totals: the overall calories, calories and percentages for breakfast,
 * lunch, dinner and snacks, a blank flag, and two lists of ProgressCard. The number fields are
 * public and also have accessors, so direct field writes and setter calls change the same values.
 * Nothing here computes totals or shares from the other fields.
 */
public class DailyMealSummary {
    public String date;
    /**
     * Set separately from the four meal values, so it need not equal their sum.
     */
    public int totalCalorie;
    public int breakfastCalorie;
    public int lunchCalorie;
    public int dinnerCalorie;
    public int snackCalorie;
    /**
     * Whole-number shares held as given; nothing here computes them from the calorie fields or
     * makes the four add up to 100.
     */
    public int breakfastPercentage;
    public int lunchPercentage;
    public int dinnerPercentage;
    public int snackPercentage;

    /**
     * False by default; read through isBlank() and written through setBlank().
     */
    public boolean isBlank;

    public int getBreakfastCalorie() {
        return breakfastCalorie;
    }

    public int getBreakfastPercentage() {
        return breakfastPercentage;
    }

    public int getDinnerCalorie() {
        return dinnerCalorie;
    }

    public int getDinnerPercentage() {
        return dinnerPercentage;
    }

    public int getLunchCalorie() {
        return lunchCalorie;
    }

    public int getLunchPercentage() {
        return lunchPercentage;
    }

    public int getSnackCalorie() {
        return snackCalorie;
    }

    public int getSnackPercentage() {
        return snackPercentage;
    }

    public int getTotalCalorie() {
        return totalCalorie;
    }


    /**
     * Null until setCustomMealDistModalList is called; the getter returns the same list object, so
     * changes to it show up here.
     */
    private List<ProgressCard> customMealDistModalList;
    /**
     * Also null until set, and likewise shared by reference with whoever supplied it.
     */
    private List<ProgressCard> customAverageMealDistModalList;

    public boolean isBlank() {
        return isBlank;
    }

    public String getDate() {
        return date;
    }

    public List<ProgressCard> getCustomAverageMealDistModalList() {
        return customAverageMealDistModalList;
    }

    public List<ProgressCard> getCustomMealDistModalList() {
        return customMealDistModalList;
    }

    public void setBlank(boolean blank) {
        isBlank = blank;
    }

    public void setBreakfastCalorie(int breakfastCalorie) {
        this.breakfastCalorie = breakfastCalorie;
    }

    public void setBreakfastPercentage(int breakfastPercentage) {
        this.breakfastPercentage = breakfastPercentage;
    }

    public void setCustomAverageMealDistModalList(List<ProgressCard> customAverageMealDistModalList) {
        this.customAverageMealDistModalList = customAverageMealDistModalList;
    }

    public void setCustomMealDistModalList(List<ProgressCard> customMealDistModalList) {
        this.customMealDistModalList = customMealDistModalList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDinnerCalorie(int dinnerCalorie) {
        this.dinnerCalorie = dinnerCalorie;
    }

    public void setDinnerPercentage(int dinnerPercentage) {
        this.dinnerPercentage = dinnerPercentage;
    }

    public void setLunchCalorie(int lunchCalorie) {
        this.lunchCalorie = lunchCalorie;
    }

    public void setLunchPercentage(int lunchPercentage) {
        this.lunchPercentage = lunchPercentage;
    }

    public void setSnackCalorie(int snackCalorie) {
        this.snackCalorie = snackCalorie;
    }

    public void setSnackPercentage(int snackPercentage) {
        this.snackPercentage = snackPercentage;
    }

    public void setTotalCalorie(int totalCalorie) {
        this.totalCalorie = totalCalorie;
    }
}
