/*
 * Builds and saves a Meal from a list of FoodDetail entries, and checks whether a list already
 * belongs to a meal. createMeal gets calories, protein, carbs and fat from four private totals.
 * Each total walks the list and picks a formula by where the entry came from: a FatSecret food
 * with a selected serving, a custom food, an entry with a URI, or a recipe hit with or without a
 * newdata amount. The totals are stored on the meal with a ratio of 1. The presenter's MealView
 * callback is set before saveMeal, so a save reported through that view reaches the caller's
 * MealSavedInterface.
 */
package com.jalrorex.healthydiet.utils;

import com.jalrorex.healthydiet.helpers.MealSavedInterface;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.presentar.MealPresenter;

import java.util.List;

public class MealUtils {
    /**
     * Each total is computed as a double and narrowed to float before it is stored. The caller
     * learns of the save only through mealSavedInterface, because the method returns nothing and
     * the registered MealView does no more than forward mealSaved.
     */
    public void createMeal(final List<FoodDetail> foodDetailList, final String mealName,final MealPresenter mealPresenter,
                           final MealSavedInterface mealSavedInterface){
        final Meal meal = new Meal();
        meal.setMealName(mealName);
        meal.setFoodDetailList(foodDetailList);
        float totalcalorie = (float)calculateTotalCalorie(meal.getFoodDetailList());
        float totalprotien = (float)calculateTotalProtien(meal.getFoodDetailList());
        float totalcarb = (float)calculateTotalCarbs(meal.getFoodDetailList());
        float totalfat = (float)calculateTotalFat(meal.getFoodDetailList());
        meal.setCalorie(totalcalorie);
        meal.setCarb(totalcarb);
        meal.setProtein(totalprotien);
        meal.setFat(totalfat);
        // The ratio is fixed at 1 whatever ratio factors the individual entries carry.
        meal.setRatio(1);
        // The listener is registered before saveMeal is called, so it is already in place when the
        // presenter reports the save.
        mealPresenter.setShoppingListView(new MealPresenter.MealView() {
            @Override
            public void mealSaved() {
                mealSavedInterface.mealSaved();
            }
        });
        mealPresenter.saveMeal(meal);
    }

    /**
     * Returns true as soon as any entry already has a Meal attached. An empty list returns false.
     */
    public boolean isMealAlreadyContains(final List<FoodDetail> listFood){
        for(int i=0;i<listFood.size();i++){
            if(listFood.get(i).getMeal()!=null)
                return true;
        }
        return false;
    }

    /**
     * A null or empty list skips the loop and gives 0.
     */
    private double calculateTotalCalorie(final List<FoodDetail> foodDetailList) {
        double totalcalorie = 0;
        // A non-numeric calorie or newdata string ends the loop at that entry, and the total
        // reached so far is returned.
        try{
            if(foodDetailList != null && foodDetailList.size() > 0) {
                for(int i=0;i<foodDetailList.size();i++){
                    final FoodDetail foodDetail = foodDetailList.get(i);
                    if(foodDetail.getFatsecretfood() != null) {
                        int quantity;
                        Food fatsecretfood = foodDetailList.get(i).getFatsecretfood();
                        final String selectedMeasure = fatsecretfood.getSelectedMeasure();
                        float ratio = foodDetail.getRatioFactor();
                        ServingItem servingItem = ServingsUtils.getSelectedServing(selectedMeasure,fatsecretfood);
                        // When no serving matches the selected measure, the entry is skipped and
                        // adds nothing.
                        if(servingItem==null)
                            continue;
                        String calorie = servingItem.getCalories();
                        // Each FatSecret amount is truncated to an int before it is added. For
                        // example, calories "95" with ratio 1.5 give 142.5, which adds 142.
                        quantity = (int)(Float.parseFloat(calorie)*ratio);
                        totalcalorie+=quantity;
                    }else if(foodDetail.getCustomFood() != null){
                        float ratio = foodDetail.getCustomFood().getRatioFactor();
                        // Custom foods add their stored integer calorie value as it is.
                        int quant = foodDetailList.get(i).getCustomFood().getCalorie();
                        totalcalorie+=quant;

                    }else {
                        // With newdata, the recipe's calories per yield are multiplied by newdata:
                        // 800 kcal with a yield of 4 and newdata "1.5" adds 300. Without newdata,
                        // the whole recipe's calories are added.
                        if (foodDetailList.get(i).getUri() == null) {//NUTRITIONAL DATA
                            if(foodDetailList.get(i).getNewdata()!=null) {
                                double calorie = foodDetailList.get(i).getHits().getRecipe().getCalories();
                                double yield = foodDetailList.get(i).getHits().getRecipe().getYield();
                                totalcalorie+=calorie/yield*Float.parseFloat(foodDetailList.get(i).getNewdata());
                            } else{
                                double calorie = foodDetailList.get(i).getHits().getRecipe().getCalories();
                                totalcalorie += calorie;
                            }
                        } else {//ADB DATA
                            // Entries with a URI add their own calorie value, with no ratio or
                            // yield applied.
                            double calorie = foodDetailList.get(i).getCalories();
                            totalcalorie+=calorie;
                        }
                    }

                }
            }

        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return totalcalorie;
    }

    /**
     * Walks the same four cases as the calorie total. Each entry has its own try, so one bad entry
     * is skipped while the rest are still summed.
     */
    private double calculateTotalProtien(final List<FoodDetail> foodDetailList) {
        double totalprotien = 0;
        // An unparsable protein string or newdata is logged and that entry is skipped; the other
        // entries are still summed.
        try {
            for(int i=0;i<foodDetailList.size();i++){
                final FoodDetail foodDetail = foodDetailList.get(i);
                try {

                if(foodDetail.getFatsecretfood() != null){
                    int quantity;
                    Food fatsecretfood = foodDetailList.get(i).getFatsecretfood();
                    final String selectedMeasure = fatsecretfood.getSelectedMeasure();
                    float ratio = foodDetail.getRatioFactor();
                    ServingItem servingItem = ServingsUtils.getSelectedServing(selectedMeasure,fatsecretfood);
                    if(servingItem==null)
                        continue;
                    String protien = servingItem.getProtein();
                    // As with calories, the FatSecret protein is scaled by the entry's ratio
                    // factor and truncated per entry: "7.8" at ratio 2 adds 15.
                    quantity = (int)(Float.parseFloat(protien)*ratio);
                    totalprotien+=quantity;
                }else if(foodDetail.getCustomFood() != null){
                    float ratio = foodDetail.getCustomFood().getRatioFactor();
                    // Custom foods parse their protein string and scale it by the custom food's
                    // own ratio factor, keeping the fraction: "12.5" at ratio 2 adds 25.0.
                    double quant = Float.parseFloat(foodDetail.getCustomFood().getProtien())*ratio;
                    totalprotien+=quant;
                }else {
                    if (foodDetail.getUri() != null) { //ADB DATA
                        float ratio = foodDetail.getRatioFactor();
                        double carb = 0;
                        // A missing protein nutrient counts as 0, so the entry adds nothing rather
                        // than failing.
                        if (foodDetail.getTotalNutrients().getProtien() != null)
                            carb = foodDetail.getTotalNutrients().getProtien().getQuantity();
                        totalprotien += carb * ratio;
                    } else { //NUTRITIONAL DATA
                        float ratio;
                        if (foodDetail.getNewdata() != null) {//RATIO FACTOR BASED ON 100GRAM OR ML
                            int yeild = (int) foodDetail.getHits().getFactor();
                            // Math.max keeps the divisor at least 1, so a yield of 0, or a yield
                            // below 1 that casts to 0, never divides by zero. For example, protein
                            // 40, yield 4 and newdata "2" add 40 / 4 * 2 = 20.
                            yeild = Math.max(1, (int)foodDetail.getHits().getRecipe().getYield());
                            ratio = Float.parseFloat(foodDetail.getNewdata());
                            if (foodDetail.getHits().getRecipe().getTotalNutrients().getProtien() != null) {
                                double quantity = foodDetail.getHits().getRecipe().getTotalNutrients().getProtien().getQuantity() / yeild;
                                totalprotien += quantity * ratio;
                            }
                        } else {
                            // Without newdata, the hit's protein is scaled by the hit's factor and
                            // then by total weight over 100. For example, protein 20, factor 0.5
                            // and total weight 300 give 20 * 0.5 * 3 = 30.
                            ratio = (float) (foodDetail.getHits().getRecipe().getTotalWeight() / 100.0);
                            double quantity = 0;
                            if (foodDetail.getHits().getRecipe().getTotalNutrients().getProtien() != null) {
                                float factor = foodDetail.getHits().getFactor();
                                quantity = foodDetail.getHits().getRecipe().getTotalNutrients().getProtien().getQuantity() * factor;
                            }
                            totalprotien += quantity * ratio;
                        }

                    }

                }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        return totalprotien;
    }

    /**
     * Uses the same case split and formulas as the protein total, applied to carbohydrate fields.
     * A NumberFormatException on one entry is logged and that entry is skipped.
     */
    private double calculateTotalCarbs(final List<FoodDetail> foodDetailList) {
        double totalcarbs = 0;
        try{
            for(int i=0;i<foodDetailList.size();i++){
                FoodDetail foodDetail = foodDetailList.get(i);
                try {
                if(foodDetail.getFatsecretfood() != null){
                    int quantity;
                    Food fatsecretfood = foodDetailList.get(i).getFatsecretfood();
                    final String selectedMeasure = fatsecretfood.getSelectedMeasure();
                    float ratio = foodDetail.getRatioFactor();
                    ServingItem servingItem = ServingsUtils.getSelectedServing(selectedMeasure,fatsecretfood);
                    if(servingItem==null)
                        continue;
                    String carb = servingItem.getCarbohydrate();
                    quantity = (int)(Float.parseFloat(carb)*ratio);
                    totalcarbs+=quantity;
                }else if(foodDetail.getCustomFood() != null){
                    float ratio = foodDetail.getCustomFood().getRatioFactor();
                    double quant = Float.parseFloat(foodDetail.getCustomFood().getCarb())*ratio;
                    totalcarbs+=quant;
                }else {
                    if (foodDetail.getUri() != null) {//ADB DATA
                        float ratio = foodDetail.getRatioFactor();
                        double carb = 0;
                        if (foodDetail.getTotalNutrients().getCarbs() != null)
                            carb = foodDetail.getTotalNutrients().getCarbs().getQuantity();
                        // A missing carbs nutrient leaves carb at 0, so the entry adds 0 whatever
                        // its ratio.
                        totalcarbs += carb * ratio;
                    } else {//NUTRITIONAL DATA
                        float ratio;
                        if (foodDetail.getNewdata() != null) {
                            int factor = (int) foodDetail.getHits().getFactor();
                            // The yield, not the hit's factor, is the divisor, and it is floored
                            // at 1. Carbs 60, yield 3 and newdata "0.5" add 60 / 3 * 0.5 = 10.
                            factor = Math.max(1, (int)foodDetail.getHits().getRecipe().getYield());
                            ratio = Float.parseFloat(foodDetail.getNewdata());
                            if (foodDetail.getHits().getRecipe().getTotalNutrients().getCarbs() != null) {
                                double quant = foodDetail.getHits().getRecipe().getTotalNutrients().getCarbs().getQuantity() / factor;
                                totalcarbs += quant * ratio;
                            }
                        } else {
                            // Carbs 10, hit factor 2 and total weight 150 give 10 * 2 * 1.5 = 30.
                            ratio = (float) (foodDetail.getHits().getRecipe().getTotalWeight() / 100.0);
                            double quant = 0;
                            if (foodDetail.getHits().getRecipe().getTotalNutrients().getCarbs() != null) {
                                float factor = foodDetail.getHits().getFactor();
                                quant = foodDetail.getHits().getRecipe().getTotalNutrients().getCarbs().getQuantity() * factor;
                            }
                            totalcarbs += quant * ratio;
                        }


                    }
                }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        return totalcarbs;
    }

    /**
     * Same case split and formulas as the protein and carb totals, but with no try around the
     * loop. An unparsable fat or newdata string therefore propagates out of createMeal before the
     * meal is saved.
     */
    private double calculateTotalFat(final List<FoodDetail> foodDetailList) {
        double totalfat = 0;
        for(int i=0;i < foodDetailList.size();i++){
            final FoodDetail foodDetail = foodDetailList.get(i);
            if(foodDetail.getFatsecretfood() != null){
                int quantity;
                Food fatsecretfood = foodDetailList.get(i).getFatsecretfood();
                final String selectedMeasure = fatsecretfood.getSelectedMeasure();
                float ratio = foodDetail.getRatioFactor();
                ServingItem servingItem = ServingsUtils.getSelectedServing(selectedMeasure,fatsecretfood);
                if(servingItem==null)
                    continue;
                String fat = servingItem.getFat();
                quantity = (int)(Float.parseFloat(fat)*ratio);
                totalfat+=quantity;
            }else if(foodDetail.getCustomFood() != null){
                float ratio = foodDetail.getCustomFood().getRatioFactor();
                // The custom fat string is parsed and scaled by the custom food's ratio factor,
                // keeping the fraction.
                double quant = Float.parseFloat(foodDetail.getCustomFood().getFat())*ratio;
                totalfat+=quant;
            }else {
                if (foodDetail.getUri() != null) {//ADB DATA
                    float ratio = foodDetail.getRatioFactor();
                    double carb = 0;
                    if (foodDetail.getTotalNutrients().getFat() != null)
                        carb = foodDetail.getTotalNutrients().getFat().getQuantity();
                    totalfat += carb * ratio;
                } else {//NUTRITIONAL DATA
                    float ratio;
                    if (foodDetail.getNewdata() != null) {
                        int factor = (int)foodDetail.getHits().getFactor();
                        // The divisor is floored at 1: fat 30, yield 2 and newdata "1" add 15.
                        factor = Math.max(1, (int)foodDetail.getHits().getRecipe().getYield());
                        ratio = Float.parseFloat(foodDetail.getNewdata());
                        if(foodDetail.getHits().getRecipe().getTotalNutrients().getFat()!=null) {
                            double quant = foodDetail.getHits().getRecipe().getTotalNutrients().getFat().getQuantity() / factor;
                            totalfat += quant * ratio;
                        }
                    }else{
                        // Fat 5, hit factor 1 and total weight 200 give 5 * 1 * 2 = 10.
                        ratio = (float)(foodDetail.getHits().getRecipe().getTotalWeight()/100.0);
                        double quant = 0;
                        if(foodDetail.getHits().getRecipe().getTotalNutrients().getFat()!=null) {
                            float factor = foodDetail.getHits().getFactor();
                            quant = foodDetail.getHits().getRecipe().getTotalNutrients().getFat().getQuantity() * factor;
                        }
                        totalfat += quant * ratio;
                    }


                }
            }
        }
        return totalfat;
    }
}
