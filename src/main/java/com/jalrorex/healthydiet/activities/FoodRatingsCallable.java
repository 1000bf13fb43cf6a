/*
 * Builds the rating tags for the serving currently selected in the food-adding screen. Each tag is
 * a CautionItem, and its flag is true for warnings such as high calorie, cholesterol, sugar,
 * sodium, saturated fat or carbs. Nutrient values arrive as strings and are parsed check by check,
 * and each check adds at most one tag, so the list keeps the order of the checks. If a value is
 * malformed, the remaining checks stop, but the tags gathered so far are still returned.
 */
package com.jalrorex.healthydiet.activities;

import app.nutrition.CautionItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class FoodRatingsCallable implements Callable {
    public final AddFoodIntoMealFatSeretAPIActivity activity;

    public FoodRatingsCallable(AddFoodIntoMealFatSeretAPIActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() throws Exception {
        AddFoodIntoMealFatSeretAPIActivity host = activity;
        ArrayList itemList = new ArrayList<CautionItem>();
        try {
            // Calories are parsed without a null check, so the serving must carry a calorie
            // string. Values from 250 to 400 add neither calorie tag.
            if (Float.parseFloat(host.selectedServingItem.getCalories()) < 250) {
                itemList.add(new CautionItem("Low Calorie", false));
            }
            if (Float.parseFloat(host.selectedServingItem.getCalories()) > 400) {
                itemList.add(new CautionItem("High Calorie", true));
            }
            if (host.selectedServingItem.getFiber() != null && Double.parseDouble(host.selectedServingItem.getFiber()) > 5) {
                itemList.add(new CautionItem("High Fiber", false));
            }
            if (host.selectedServingItem.getProtein() != null && Double.parseDouble(host.selectedServingItem.getProtein()) > 5) {
                itemList.add(new CautionItem("High Protein", false));
            }
            if (host.selectedServingItem.getCalcium() != null && Double.parseDouble(host.selectedServingItem.getCalcium()) > 10) {
                itemList.add(new CautionItem("High Calcium", false));
            }
            // The one variable named sugar holds, in turn, the cholesterol, sugar and sodium
            // readings. Cholesterol from 20 to 30 inclusive gets no tag.
            double sugar;
            if (host.selectedServingItem.getCholesterol() != null) {
                sugar = Double.parseDouble(host.selectedServingItem.getCholesterol());
                if (sugar < 20) {
                    itemList.add(new CautionItem("Low Cholesterol", false));
                } else if (sugar > 30) {
                    itemList.add(new CautionItem("High Cholesterol", true));
                }
            }

            if (host.selectedServingItem.getSugar() != null) {
                sugar = Double.parseDouble(host.selectedServingItem.getSugar());
                // A present sugar value always adds exactly one tag: 5 or more is high, under 2 is
                // very low, and 3.5, for example, gives "Low Sugar".
                if (sugar >= 5) {
                    itemList.add(new CautionItem("High Sugar", true));
                } else if (sugar < 2) {
                    itemList.add(new CautionItem("Very Low Sugar", false));
                } else {
                    itemList.add(new CautionItem("Low Sugar", false));
                }
            }
            if (host.selectedServingItem.getSodium() != null) {
                sugar = Double.parseDouble(host.selectedServingItem.getSodium());
                // Sodium of at least 400 but under 500 gets no tag.
                if (sugar >= 500) {
                    itemList.add(new CautionItem("High Sodium", true));
                } else if (sugar < 400) {
                    itemList.add(new CautionItem("Low Sodium", false));
                }
            }
            if (host.selectedServingItem.getSaturatedFat() != null && Double.parseDouble(host.selectedServingItem.getSaturatedFat()) >= 5) {
                itemList.add(new CautionItem("High Saturated Fat", true));
            }

            if (host.selectedServingItem.getVitaminA() != null && Double.parseDouble(host.selectedServingItem.getVitaminA()) >= 50) {
                itemList.add(new CautionItem("Vitamin-A Rich", false));
            }
            if (host.selectedServingItem.getVitaminC() != null && Double.parseDouble(host.selectedServingItem.getVitaminC()) > 10) {
                itemList.add(new CautionItem("Vitamin-C Rich", false));
            }
            if (host.selectedServingItem.getIron() != null && Double.parseDouble(host.selectedServingItem.getIron()) > 10) {
                itemList.add(new CautionItem("Iron Rich", false));
            }

            // A missing saturated-fat value counts as 0 here, so monounsaturated fat of 1.0 with
            // no saturated entry earns "Good Fat Source".
            if (host.selectedServingItem.getMonounsaturatedFat() != null) {
                double monounsaturatedFatDouble = Double.parseDouble(host.selectedServingItem.getMonounsaturatedFat());
                double saturatedFatDouble = 0;
                if (host.selectedServingItem.getSaturatedFat() != null) {
                    saturatedFatDouble = Double.parseDouble(host.selectedServingItem.getSaturatedFat());
                }
                if (monounsaturatedFatDouble > 0.2 && saturatedFatDouble < 5) {
                    itemList.add(new CautionItem("Good Fat Source", false));
                }
            }
            // Calories are truncated to int, so calories / 4 and calories / 3 below are integer
            // divisions; 250.9 kcal becomes 250, giving a threshold of 62.
            int calories = (int) Float.parseFloat(host.selectedServingItem.getCalories());
            // Carbs and protein counted at 4 kcal per gram
            int carbsInt = 4;
            if (host.selectedServingItem.getCarbohydrate() != null) {
                float carbsCal = carbsInt * Float.parseFloat(host.selectedServingItem.getCarbohydrate());
                // For example, 200 kcal with 10 g of carbs gives 40 carb kcal, which is under 200
                // / 4 = 50, so the serving is tagged "Low Carb".
                if (carbsCal < calories / 4) {
                    itemList.add(new CautionItem("Low Carb", false));
                }
                double carbsRatio = 1.7;
                // The check divides by a double, so 300 kcal with 50 g of carbs compares 200 with
                // about 176.5 and is tagged "High Carb". Servings of 100 kcal or less are never
                // tagged high carb.
                if (calories > 100 && carbsCal > calories / carbsRatio) {
                    itemList.add(new CautionItem("High Carb", true));
                }
            }
            int proteinInt = 4;
            if (host.selectedServingItem.getProtein() != null) {
                float protienCal = proteinInt * Float.parseFloat(host.selectedServingItem.getProtein());
                // This check needs protein of 5 g or less, while the earlier protein tag needs
                // more than 5 g, so "High Protein" is added at most once. For example, 50 kcal
                // with 5 g of protein gives 20 > 16 and qualifies.
                if (protienCal > calories / 3 && Double.parseDouble(host.selectedServingItem.getProtein()) <= 5) {
                    itemList.add(new CautionItem("High Protein", false));
                }
            }
        } catch (NumberFormatException nfe) {
            // Only NumberFormatException is caught, so a malformed string skips the later checks
            // but still returns the list built so far.
            nfe.printStackTrace();
        }
        return itemList;
    }
}
