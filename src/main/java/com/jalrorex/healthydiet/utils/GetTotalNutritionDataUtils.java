/*
 * Sums nutrient amounts over a list of FoodDetail entries, with one public method per nutrient and
 * ForMeal helpers that total the items inside a meal. Each top-level method walks the list once
 * and sorts every entry by a fixed precedence: a meal first, then a FatSecret food, then a custom
 * food, then an entry with a uri, and last a recipe hit, so an entry carrying several of these
 * counts only under the first match. calculatePolySauratedFat, calculatePotassium,
 * calculateVitaminD and calculateCholeserol stop after custom foods and skip the rest. The
 * multipliers come from the meal ratio, the entry's ratio factor, the custom food's ratio factor,
 * the hit factor, or the newdata value over the recipe yield. Calories, protein, carbs and fat
 * take a meal's own totals, while the other nutrients rebuild the meal amount through the matching
 * ForMeal helper and scale it by the meal ratio.
 */
package com.jalrorex.healthydiet.utils;

import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FoodDetail;

import java.util.List;

/**
 * The methods read no fields, so each result depends only on the list passed in and the calls can
 * come in any order. An empty list gives 0, and a null list throws NullPointerException at the
 * first size() call.
 */
public class GetTotalNutritionDataUtils {

    /**
     * Adds calories for every entry with no try block, so a NumberFormatException from a newdata
     * or FatSecret calorie string reaches the caller instead of producing a partial total.
     * Example: a meal at ratio 0.5 with 600 calories adds 300, and a FatSecret food at ratio 2
     * whose serving lists "150" adds another 300, so 600 is returned.
     */
    public double calculateTotalCalorie(List<FoodDetail> foodDetailList) {

        // The running total is a double, and the float and int terms below are widened as they are
        // added to it.
        double total = 0;

        for (int i = 0; i < foodDetailList.size(); i++) {

            FoodDetail foodDetail = foodDetailList.get(i);

            // A meal entry takes the meal's own calorie value times its ratio and does not visit
            // the meal's food list.
            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                float calories = foodDetail.getMeal().getCalorie();

                // ratio and calories are both float, so the product is formed in float precision
                // and widened to double only when it is added to total.
                total = total + ratio * calories;
            } else {

                // A FatSecret food takes precedence over the custom, uri and recipe checks that
                // follow; its branch is the else near the end of the loop.
                if (foodDetail.getFatsecretfood() == null) {


                    if (foodDetail.getCustomFood() != null) {
                        int calories = 0;
                        float ratio = foodDetailList.get(i).getCustomFood().getRatioFactor();
                        // The ratio factor only picks a branch here. Both branches read the same
                        // int calorie value, so a custom food adds its calorie count unscaled, for
                        // example 250 whether the ratio is 0 or 2.
                        if (ratio != 0) {
                            calories = foodDetailList.get(i).getCustomFood().getCalorie();
                        } else {
                            calories = foodDetailList.get(i).getCustomFood().getCalorie();
                        }

                        total = total + calories;
                    } else {
                        // An entry with no custom food and no uri is read as a recipe hit, and its
                        // calories come from getHits().getRecipe(), which must therefore be
                        // present.
                        if (foodDetailList.get(i).getUri() == null) {

                            if (foodDetail.getNewdata() != null) {
                                // The newdata string is parsed with no catch around it, so
                                // non-numeric text throws NumberFormatException out of this
                                // method.
                                Float editedDataPercentage = Float.parseFloat(foodDetail.getNewdata());
                                // The cast drops any fraction of the yield, so a yield of 4.5
                                // divides by 4. A yield below 1 divides by 1, so the divisor
                                // below is never 0.
                                int calorie = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());

                                // Example: recipe calories 800, yield 4 and newdata "1.5" give 800
                                // / 4 = 200, then 200 * 1.5 = 300 added to the total.
                                total = total + (foodDetail.getHits().getRecipe().getCalories() / calorie) * editedDataPercentage;
                            } else {
                                // Without newdata the full recipe calorie total is added, neither
                                // divided by the yield nor multiplied by the hit factor that the
                                // nutrient sums apply in the same case.
                                total = total + foodDetail.getHits().getRecipe().getCalories();
                            }
                        } else {
                            // A uri entry carries its own int calorie count, which is added as is;
                            // the entry's ratio factor, which the nutrient sums use for this kind
                            // of entry, is not applied to calories.
                            int calories = foodDetailList.get(i).getCalories();
                            total = total + calories;

                        }


                    }
                } else {

                    // The multiplier is the FoodDetail's ratio factor, not a field of the
                    // FatSecret food; for example ratio 1.5 with a serving listing "200" calories
                    // adds 300.
                    float ratio = foodDetail.getRatioFactor();
                    ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                    // A serving that cannot be resolved, or one that lists no calories, adds
                    // nothing and the loop moves to the next entry.
                    if(servingItem == null || servingItem.getCalories() == null){
                        continue;
                    }

                    // Text such as "120" or "120.5" parses; any non-numeric calorie text throws,
                    // and since nothing here catches it the whole call fails.
                    float calories = Float.parseFloat(servingItem.getCalories());

                    total = total + ratio * calories;
                }
            }

        }

        // An empty list, or one whose entries are all skipped, returns 0.
        return total;
    }


    /**
     * Sums protein with the same precedence as the calorie sum but scales more entry kinds: uri
     * entries by their ratio factor, recipe hits without newdata by the hit factor, and custom
     * foods by their ratio factor unless it is zero. Custom protein is a string that must be
     * parsed, while meals, uri entries and recipe hits supply numeric amounts.
     */
    public double calculateTotalProtien(List<FoodDetail> foodDetailList) {

        double total = 0;
        // The try wraps the whole loop rather than each entry, so the first NumberFormatException
        // stops the summing and the entries after it are not visited.
        try {
            for (int i = 0; i < foodDetailList.size(); i++) {

                FoodDetail foodDetail = foodDetailList.get(i);
                // Meal protein is the meal's own value times its ratio, e.g. 20 at ratio 0.25 adds
                // 5.
                if (foodDetail.getMeal() != null) {
                    float ratio = foodDetail.getMeal().getRatio();
                    float protein = foodDetail.getMeal().getProtein();

                    total = total + ratio * protein;
                } else {

                    if (foodDetail.getFatsecretfood() == null) {



                        if (foodDetail.getCustomFood() == null) {


                            // An entry with a uri reads its nutrients from its own
                            // getTotalNutrients(); without a uri it is read as a recipe hit in the
                            // else branch.
                            if (foodDetail.getUri() != null) {


                                // Only the protein element is null-checked, so getTotalNutrients()
                                // must be non-null for every uri entry that reaches this line.
                                if (foodDetail.getTotalNutrients().getProtien() == null) {

                                    continue;
                                } else {

                                    // The float ratio times the double quantity is computed in
                                    // double; 12.5 at ratio 2 adds 25.
                                    float ratio = foodDetail.getRatioFactor();
                                    double protien = foodDetail.getTotalNutrients().getProtien().getQuantity();

                                    total = total + protien * ratio;

                                }
                            } else {

                                // Recipe hits need getHits(), its recipe and that recipe's
                                // totalNutrients all present; only the protein element inside them
                                // may be null, and then the entry is skipped.
                                if (foodDetail.getHits().getRecipe().getTotalNutrients().getProtien() == null) {

                                    continue;
                                } else {

                                    if (foodDetail.getNewdata() != null) {
                                        Float editedDataPercentage = Float.parseFloat(foodDetail.getNewdata());
                                        // The divisor follows the same rule as in the calorie sum:
                                        // the yield is truncated to an int and floored at 1.
                                        int calorie = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());

                                        // Example: recipe protein 40, yield 5 and newdata "0.5"
                                        // add 40 / 5 * 0.5 = 4.
                                        total = total + (foodDetail.getHits().getRecipe().getTotalNutrients().getProtien().getQuantity() / calorie) * editedDataPercentage;
                                    } else {
                                        // Without newdata the hit factor scales the whole recipe
                                        // amount, so factor 0.5 on 40 adds 20.
                                        float ratio = foodDetail.getHits().getFactor();

                                        double protein = foodDetail.getHits().getRecipe().getTotalNutrients().getProtien().getQuantity();

                                        total = total + protein * ratio;
                                    }
                                }

                            }
                        } else {

                            // The ratio is read before the empty check, so getCustomFood() must be
                            // non-null here, which the enclosing else guarantees.
                            float ratio = foodDetail.getCustomFood().getRatioFactor();
                            if (foodDetail.getCustomFood().getProtien().isEmpty())
                                continue;

                            // A zero ratio factor adds the parsed value once instead of
                            // multiplying it to zero; any other ratio scales it, so ratio 2 on
                            // "7.5" adds 15.
                            if (ratio != 0) {
                                // The custom protein string is parsed without a null check. An
                                // empty string is skipped above, and a non-numeric one throws
                                // NumberFormatException, which ends the loop through the catch
                                // below. A null string throws NullPointerException, which is not
                                // caught.
                                double protein = Double.parseDouble(foodDetail.getCustomFood().getProtien());
                                total = total + ratio * protein;
                            } else {
                                double protein = Double.parseDouble(foodDetail.getCustomFood().getProtien());
                                total = total + protein;
                            }
                        }




                    } else {

                        // The entry's ratio factor scales the FatSecret serving protein; the float
                        // product, e.g. 1.5 times "8" giving 12, is widened when added.
                        float ratio = foodDetail.getRatioFactor();
                        ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                        if(servingItem == null || servingItem.getProtein() == null){
                            continue;
                        }
                        // A non-numeric serving protein string throws here and is caught below,
                        // which also ends the loop.
                        float protein = Float.parseFloat(servingItem.getProtein());

                        total = total + ratio * protein;
                    }
                }
            }
        }catch (NumberFormatException e){
            // The stack trace is printed and the method falls through to return the total reached
            // so far; custom proteins "10", "abc", "5" with zero ratios return 10, since the third
            // entry is never read.
            e.printStackTrace();
        }


        return total;
    }

    /**
     * Sums carbohydrates along the same branches and with the same single catch as the protein
     * sum. The carb value is named getCarb() on meals and custom foods, getCarbs() in nutrient
     * blocks and getCarbohydrate() on FatSecret servings.
     */
    public double calculateTotalCarbs(List<FoodDetail> foodDetailList) {

        double total = 0;
        try {

            for (int i = 0; i < foodDetailList.size(); i++) {
                FoodDetail foodDetail = foodDetailList.get(i);
                // Meal carbs are the meal's own value times its ratio, e.g. 30 at ratio 2 adds 60.
                if (foodDetail.getMeal() != null) {
                    float ratio = foodDetail.getMeal().getRatio();
                    float carbs = foodDetail.getMeal().getCarb();

                    total = total + ratio * carbs;
                } else {


                    if (foodDetail.getFatsecretfood() == null) {



                        if (foodDetail.getCustomFood() == null) {


                            if (foodDetail.getUri() != null) {


                                // A uri entry whose nutrient block has no carbs contributes
                                // nothing instead of failing; the block itself has to be present.
                                if (foodDetail.getTotalNutrients().getCarbs() == null) {

                                    continue;
                                } else {

                                    // Example: 18 at ratio factor 0.5 adds 9.
                                    float ratio = foodDetail.getRatioFactor();
                                    double carbs = foodDetail.getTotalNutrients().getCarbs().getQuantity();

                                    total = total + carbs * ratio;

                                }
                            } else {


                                // The carbs check reaches through hits, recipe and totalNutrients,
                                // so all three must exist for a recipe-hit entry.
                                if (foodDetail.getHits().getRecipe().getTotalNutrients().getCarbs() == null) {

                                    continue;
                                } else {
                                    if (foodDetail.getNewdata() != null) {
                                        Float editedDataPercentage = Float.parseFloat(foodDetail.getNewdata());
                                        int calorie = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                        // Example: recipe carbs 120, yield 3.9 truncated to 3, and
                                        // newdata "1" add 120 / 3 * 1 = 40.
                                        total = total + (foodDetail.getHits().getRecipe().getTotalNutrients().getCarbs().getQuantity() / calorie) * editedDataPercentage;
                                    } else {
                                        // Example: hit factor 0.25 on recipe carbs 120 adds 30.
                                        float ratio = foodDetail.getHits().getFactor();
                                        double carbs = foodDetail.getHits().getRecipe().getTotalNutrients().getCarbs().getQuantity();

                                        total = total + carbs * ratio;
                                    }
                                }
                            }
                        } else {
                            // The custom food's own ratio factor is used, not the FoodDetail's,
                            // unlike the uri and FatSecret branches.
                            float ratio = foodDetail.getCustomFood().getRatioFactor();
                            if (foodDetail.getCustomFood().getCarb().isEmpty())
                                continue;
                            // Ratio 0 adds the parsed carbs once; ratio 0.5 on "30" adds 15.
                            if (ratio != 0) {

                                // An empty carb string is skipped above. A non-numeric one lands
                                // in the catch and stops the remaining entries from being summed.
                                double carbs = Double.parseDouble(foodDetail.getCustomFood().getCarb());
                                total = total + ratio * carbs;
                            } else {
                                double carbs = Double.parseDouble(foodDetail.getCustomFood().getCarb());
                                total = total + carbs;
                            }
                        }


                    } else {

                        // The serving comes from getSelectedServing with the food's selected
                        // measure; a null serving or null carbohydrate text skips the entry.
                        float ratio = foodDetail.getRatioFactor();
                        ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                        if(servingItem == null || servingItem.getCarbohydrate() == null){
                            continue;
                        }
                        // Example: ratio factor 2 on carbohydrate "12.5" adds 25.
                        float carbs = Float.parseFloat(servingItem.getCarbohydrate());

                        total = total + ratio * carbs;
                    }
                }
            }

        }catch (NumberFormatException e){
            // After the stack trace the method returns the carbs summed before the failing entry;
            // every later entry, whatever its kind, is left out.
            e.printStackTrace();
        }


        return total;
    }


    /**
     * Sums fat with the same branches and single catch as the carb sum; meals, nutrient blocks,
     * custom foods and FatSecret servings all expose the value as getFat().
     */
    public double calculateTotalFat(List<FoodDetail> foodDetailList) {

        double total = 0;
        try {

            for (int i = 0; i < foodDetailList.size(); i++) {
                FoodDetail foodDetail = foodDetailList.get(i);
                // Example: meal fat 14 at ratio 1.5 adds 21.
                if (foodDetail.getMeal() != null) {
                    float ratio = foodDetail.getMeal().getRatio();
                    float fat = foodDetail.getMeal().getFat();

                    total = total + ratio * fat;
                } else {
                    if (foodDetail.getFatsecretfood() == null) {



                        if (foodDetail.getCustomFood() == null) {


                            if (foodDetail.getUri() != null) {


                                // A missing fat element in a uri entry's nutrient block skips the
                                // entry; the block itself must be present.
                                if (foodDetail.getTotalNutrients().getFat() == null) {

                                    continue;
                                } else {

                                    // Example: 9.5 at ratio factor 2 adds 19.
                                    float ratio = foodDetail.getRatioFactor();
                                    double fat = foodDetail.getTotalNutrients().getFat().getQuantity();

                                    total = total + fat * ratio;

                                }
                            } else {


                                // Hits, recipe and its nutrient block must all exist for a
                                // recipe-hit entry; only the fat element may be null.
                                if (foodDetail.getHits().getRecipe().getTotalNutrients().getFat() == null) {

                                    continue;
                                } else {

                                    if (foodDetail.getNewdata() != null) {
                                        Float editedDataPercentage = Float.parseFloat(foodDetail.getNewdata());
                                        int calorie = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());

                                        // Example: recipe fat 60, yield 6 and newdata "1.2" add 60
                                        // / 6 * 1.2 = 12.
                                        total = total + (foodDetail.getHits().getRecipe().getTotalNutrients().getFat().getQuantity() / calorie) * editedDataPercentage;
                                    } else {
                                        // Example: hit factor 0.5 on 60 adds 30.
                                        float ratio = foodDetail.getHits().getFactor();
                                        double fat = foodDetail.getHits().getRecipe().getTotalNutrients().getFat().getQuantity();
                                        total = total + fat * ratio;
                                    }
                                }
                            }
                        } else {


                            // The ratio is read first and the empty check follows, so an empty fat
                            // string skips the entry whatever the ratio.
                            float ratio = foodDetail.getCustomFood().getRatioFactor();

                            if (foodDetail.getCustomFood().getFat().isEmpty())
                                continue;
                            // Ratio 0 adds the parsed value once; ratio 3 on "4" adds 12.
                            if (ratio != 0) {
                                // There is no null check. An empty fat string is skipped above,
                                // and a non-numeric one ends the loop through the catch.
                                double fat = Double.parseDouble(foodDetail.getCustomFood().getFat());
                                total = total + ratio * fat;
                            } else {
                                double fat = Double.parseDouble(foodDetail.getCustomFood().getFat());
                                total = total + fat;
                            }


                        }

                    } else {

                        float ratio = foodDetail.getRatioFactor();
                        ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                        if(servingItem == null || servingItem.getFat() == null){
                            continue;
                        }

                        // Example: serving fat "3.5" at ratio factor 2 adds 7.
                        float fat = Float.parseFloat(servingItem.getFat());

                        total = total + ratio * fat;
                    }
                }


            }

        }catch (NumberFormatException nfe){
            // Returns the fat summed before the non-numeric string, as in the carb sum.
            nfe.printStackTrace();
        }


        return total;
    }

    /**
     * Unlike the first four sums, a meal is not read from a value on the meal itself: its food
     * list goes to calculateTotalMonoSaturatedFatForMeal and that sum is scaled by the meal ratio.
     * Custom foods are checked for both null and empty strings before parsing, and one catch
     * around the loop ends the sum at the first non-numeric string outside a meal.
     */
    public double calculateTotalMonoSaturatedFat(List<FoodDetail> foodDetailList) {

        double total = 0;

        try {

            for (int i = 0; i < foodDetailList.size(); i++) {

                FoodDetail foodDetail = foodDetailList.get(i);


                if (foodDetail.getMeal() != null) {


                    float ratio = foodDetail.getMeal().getRatio();

                    // The helper has its own catch, so a bad string inside a meal shortens only
                    // that meal's amount and this loop continues; items of 4 and 2 at meal ratio
                    // 0.5 add 3.
                    double monoFat = calculateTotalMonoSaturatedFatForMeal(foodDetail.getMeal().getFoodDetailList());

                    total = total + monoFat * ratio;

                } else {

                    if (foodDetail.getFatsecretfood() == null) {


                        // It is of hits array
                        if (foodDetailList.get(i).getCustomFood() == null) {

                            if (foodDetail.getUri() != null) {


                                // Missing mono fat in a uri entry's nutrient block skips the
                                // entry; the block must be present.
                                if (foodDetail.getTotalNutrients().getFatMonoSaturtated() == null) {

                                    continue;
                                } else {

                                    // Example: 2.4 at ratio factor 2.5 adds 6.
                                    float ratio = foodDetail.getRatioFactor();
                                    double fat = foodDetail.getTotalNutrients().getFatMonoSaturtated().getQuantity();

                                    total = total + fat * ratio;

                                }
                            } else {


                                // The element check reaches through hits, recipe and
                                // totalNutrients, so all three must exist for a recipe-hit entry.
                                if (foodDetail.getHits().getRecipe().getTotalNutrients().getFatMonoSaturtated() == null) {

                                    continue;
                                } else {

                                    if (foodDetail.getNewdata() != null) {
                                        Float editedDataPercentage = Float.parseFloat(foodDetail.getNewdata());
                                        int calorie = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                        // Example: recipe mono fat 24, yield 8 and newdata "2" add
                                        // 24 / 8 * 2 = 6.
                                        total = total + (foodDetail.getHits().getRecipe().getTotalNutrients().getFatMonoSaturtated().getQuantity() / calorie) * editedDataPercentage;


                                    } else {
                                        // Example: hit factor 0.5 on 24 adds 12.
                                        float ratio = foodDetail.getHits().getFactor();
                                        double fat = foodDetail.getHits().getRecipe().getTotalNutrients().getFatMonoSaturtated().getQuantity();

                                        total = total + fat * ratio;
                                    }

                                }
                            }
                        } else {

                            // Its is custom food
                            float ratio = foodDetail.getCustomFood().getRatioFactor();

                            // Both branches run the same null-or-empty check, so only the multiply
                            // differs: ratio 0 adds "6" as 6, ratio 0.5 adds 3.
                            if (ratio != 0) {
                                if (foodDetail.getCustomFood().getMonosaturatedfat() == null || foodDetail.getCustomFood().getMonosaturatedfat().isEmpty())
                                    continue;
                                double monoUnsaturated = Double.parseDouble(foodDetail.getCustomFood().getMonosaturatedfat());
                                total = total + monoUnsaturated * ratio;
                            } else {
                                if (foodDetail.getCustomFood().getMonosaturatedfat() == null || foodDetail.getCustomFood().getMonosaturatedfat().isEmpty())
                                    continue;
                                double monoUnsaturated = Double.parseDouble(foodDetail.getCustomFood().getMonosaturatedfat());
                                total = total + monoUnsaturated;
                            }

                        }

                    } else {

                        // Its is fatsecret food
                        ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                        float ratio = foodDetail.getRatioFactor();
                        // A null serving or null monounsaturated text skips the entry.
                        if(servingItem == null || servingItem.getMonounsaturatedFat() == null){
                            continue;
                        }

                        // The float parse times the float ratio is computed in float and widened
                        // to double on assignment; "1.2" at ratio 3 adds about 3.6, with float
                        // rounding.
                        double monoUnsaturated = Float.parseFloat(servingItem.getMonounsaturatedFat()) * ratio;

                        total = total + monoUnsaturated;
                    }
                }

            }
        }catch (NumberFormatException nfe){
            // Returns the mono fat summed before the failing entry; a failure inside a meal is
            // caught by the helper and does not reach this catch.
            nfe.printStackTrace();
        }


        return total;
    }

    /**
     * Totals mono fat over a meal's items at their listed amounts and leaves all scaling to the
     * caller: FatSecret servings and uri items ignore the item's ratio factor, and custom foods
     * add their parsed value whatever their ratio. Items that are neither FatSecret, custom nor
     * uri entries add nothing, and getMeal() is not checked, so a nested meal counts only through
     * those fields.
     */
    public double calculateTotalMonoSaturatedFatForMeal(List<FoodDetail> foodDetailList) {

        double total = 0;

        // The catch sits outside the loop, so a non-numeric string returns the meal's partial sum
        // to calculateTotalMonoSaturatedFat.
        try {

            for (int i = 0; i < foodDetailList.size(); i++) {


                FoodDetail foodDetail = foodDetailList.get(i);


               // FatSecret is tested first here, then custom food, then uri, which matches the
               // precedence of the top-level sums.
               if (foodDetail.getFatsecretfood() != null) {


                    // Its is fatsecret food
                    ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());

                    if(servingItem == null || servingItem.getMonounsaturatedFat() == null){
                        continue;
                    }

                    // The serving value is added without the item's ratio factor, so "3.2" adds
                    // 3.2.
                    double monoUnsaturated = Float.parseFloat(servingItem.getMonounsaturatedFat());

                    total = total + monoUnsaturated;
                } else {


                   if (foodDetail.getCustomFood() != null) {

                       // The null-or-empty check runs before the ratio is read, so blank custom
                       // values never reach the parser.
                       if (foodDetail.getCustomFood().getMonosaturatedfat() == null || foodDetail.getCustomFood().getMonosaturatedfat().isEmpty())
                           continue;

                       // Its is custom food
                        float ratio = foodDetail.getCustomFood().getRatioFactor();
                        double monoUnsaturated =0.0;
                       // Both branches parse the same string, so the ratio factor does not change
                       // what this helper adds.
                       if (ratio != 0) {
                           monoUnsaturated = Double.parseDouble(foodDetail.getCustomFood().getMonosaturatedfat());
                       } else {
                           monoUnsaturated = Double.parseDouble(foodDetail.getCustomFood().getMonosaturatedfat());
                       }

                       total = total + monoUnsaturated;


                   } else {


                       // Only foods with their own nutrients count here
                       if (foodDetail.getUri() != null) {

                           // The uri item's nutrient block must be present; only its mono fat
                           // element may be null.
                           if (foodDetail.getTotalNutrients().getFatMonoSaturtated() == null) {

                               continue;
                           } else {

                               // The quantity is added unscaled; the meal ratio is applied by the
                               // caller.
                               double monoUnsaturated = foodDetail.getTotalNutrients().getFatMonoSaturtated().getQuantity();

                               total = total + monoUnsaturated;

                           }
                       }
                   }

               }



            }

        }catch (NumberFormatException nfe){
            // Prints the trace and returns the items summed before the bad one.
            nfe.printStackTrace();
        }


        return total;
    }

    /**
     * Sums saturated fat with a meal handled through calculateTotalSaturatedFatForMeal. Neither
     * method has a try, so a non-numeric saturated fat or newdata string anywhere, including
     * inside a meal, throws NumberFormatException out to the caller.
     */
    public double calculateTotalSaturatedFat(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getMeal() != null) {


                float ratio = foodDetail.getMeal().getRatio();

                // Example: meal items of 5 and 3 at meal ratio 0.5 add 4.
                double saturatedFat = calculateTotalSaturatedFatForMeal(foodDetail.getMeal().getFoodDetailList());

                total = total + saturatedFat * ratio;

            } else {

                if (foodDetail.getFatsecretfood() == null) {


                    // It is of hits array
                    if (foodDetail.getCustomFood() == null) {

                        if (foodDetail.getUri() != null) {


                            // A uri entry whose nutrient block lacks saturated fat is skipped; the
                            // block must be present.
                            if (foodDetail.getTotalNutrients().getFatSaturated() == null) {

                                continue;
                            } else {

                                // Example: 3 at ratio factor 1.5 adds 4.5.
                                float ratio = foodDetail.getRatioFactor();
                                double fat = foodDetail.getTotalNutrients().getFatSaturated().getQuantity();

                                total = total + fat * ratio;

                            }
                        } else {


                            // Recipe hits need their hit, recipe and nutrient block present; a
                            // missing saturated fat element alone skips the entry.
                            if (foodDetail.getHits().getRecipe().getTotalNutrients().getFatSaturated() == null) {

                                continue;
                            } else {


                                if (foodDetail.getNewdata() != null) {
                                    Float editedDataPercentage = Float.parseFloat(foodDetail.getNewdata());
                                    int calorie = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                    // Example: recipe saturated fat 18, yield 3 and newdata "0.5"
                                    // add 18 / 3 * 0.5 = 3.
                                    total = total + (foodDetail.getHits().getRecipe().getTotalNutrients().getFatSaturated().getQuantity() / calorie) * editedDataPercentage;
                                } else {
                                    // Example: hit factor 2 on 18 adds 36.
                                    float ratio = foodDetail.getHits().getFactor();
                                    double fat = foodDetail.getHits().getRecipe().getTotalNutrients().getFatSaturated().getQuantity();

                                    total = total + fat * ratio;

                                }

                            }
                        }
                    } else {

                        // Its is custom food
                        float ratio = foodDetail.getCustomFood().getRatioFactor();

                        // Null and empty strings are skipped inside each branch; ratio 0 adds "4"
                        // as 4, ratio 0.25 adds 1.
                        if (ratio != 0) {

                            if (foodDetail.getCustomFood().getSaturatedfat() == null || foodDetail.getCustomFood().getSaturatedfat().isEmpty())
                                continue;

                            double saturatedFat = Double.parseDouble(foodDetail.getCustomFood().getSaturatedfat());
                            total = total + saturatedFat * ratio;
                        } else {

                            if (foodDetail.getCustomFood().getSaturatedfat() == null || foodDetail.getCustomFood().getSaturatedfat().isEmpty())
                                continue;
                            double saturatedFat = Double.parseDouble(foodDetail.getCustomFood().getSaturatedfat());
                            total = total + saturatedFat;
                        }

                    }
                } else {


                    // Its is fatsecret food
                    float ratio = foodDetail.getRatioFactor();
                    ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                    // A null serving or null saturated fat text skips the entry.
                    if(servingItem == null || servingItem.getSaturatedFat() == null){
                        continue;
                    }
                    // The float product is widened on assignment; serving "2" at ratio 1.5 adds 3.
                    double saturatedFat = Float.parseFloat(servingItem.getSaturatedFat()) * ratio;
                    total = total + saturatedFat;
                }
            }

        }

        return total;
    }


    /**
     * Totals saturated fat over a meal's items at their listed amounts for
     * calculateTotalSaturatedFat to scale by the meal ratio. FatSecret, custom and uri items count
     * and anything else adds nothing; with no catch, a non-numeric string throws to the caller.
     */
    public double calculateTotalSaturatedFatForMeal(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {

            FoodDetail foodDetail = foodDetailList.get(i);

           if(foodDetail.getFatsecretfood() != null) {


                // Its is fatsecret food

                ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                // A null serving or null saturated fat text skips the item.
                if(servingItem == null || servingItem.getSaturatedFat() == null){
                    continue;
                }
                // The serving amount is not multiplied by the item's ratio factor.
                double saturatedFat = Float.parseFloat(servingItem.getSaturatedFat());

                total = total + saturatedFat;
            } else {
                if (foodDetail.getCustomFood() != null) {

                    if (foodDetail.getCustomFood().getSaturatedfat() == null || foodDetail.getCustomFood().getSaturatedfat().isEmpty())
                        continue;

                    // The ratio factor below only chooses between two identical parses, so the
                    // custom value is added as written.
                    double saturatedFat =0.0;
                    // Its is custom food
                    if (foodDetail.getCustomFood().getRatioFactor() != 0) {
                       saturatedFat = Double.parseDouble(foodDetail.getCustomFood().getSaturatedfat());
                    } else {
                       saturatedFat = Double.parseDouble(foodDetail.getCustomFood().getSaturatedfat());

                    }

                    total = total + saturatedFat;

                } else {


                    // Only foods with their own nutrients count here
                    if (foodDetail.getUri() != null) {


                        // Only the saturated fat element is null-checked; the uri item's nutrient
                        // block must exist.
                        if (foodDetail.getTotalNutrients().getFatSaturated() == null) {

                            continue;
                        } else {


                            double fat = foodDetail.getTotalNutrients().getFatSaturated().getQuantity();

                            // Example: items of 1.5 and 2 sum to 3.5 before the caller applies the
                            // meal ratio.
                            total = total + fat;

                        }
                    }
                }
            }

        }

        return total;
    }


    /**
     * Sums sugar with a meal handled through calculateTotalSugarForMeal and no try block, so a
     * non-numeric sugar or newdata string throws out of the method. Custom foods read getSugars(),
     * while nutrient blocks and FatSecret servings read getSugar().
     */
    public double calculateTotalSugar(List<FoodDetail> foodDetailList) {

        double total = 0;

        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                double sugar = calculateTotalSugarForMeal(foodDetail.getMeal().getFoodDetailList());

                // Example: meal items of 10 and 6 at ratio 0.25 add 4.
                total = total + sugar * ratio;
            } else {

                if (foodDetail.getFatsecretfood() == null) {



                    if (foodDetail.getCustomFood() == null) {

                        if (foodDetail.getUri() != null) {


                            // Missing sugar in a uri entry's nutrient block skips the entry; the
                            // block must be present.
                            if (foodDetail.getTotalNutrients().getSugar() == null) {

                                continue;
                            } else {

                                // Example: 7 at ratio factor 2 adds 14.
                                float ratio = foodDetail.getRatioFactor();
                                double sugar = foodDetail.getTotalNutrients().getSugar().getQuantity();

                                total = total + sugar * ratio;

                            }
                        } else {


                            // Hits, recipe and nutrient block must exist for a recipe-hit entry;
                            // only the sugar element may be null.
                            if (foodDetail.getHits().getRecipe().getTotalNutrients().getSugar() == null) {

                                continue;
                            } else {


                                if (foodDetail.getNewdata() != null) {
                                    Float editedDataPercentage = Float.parseFloat(foodDetail.getNewdata());
                                    int calorie = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                    // Example: recipe sugar 50, yield 5 and newdata "3" add 50 / 5
                                    // * 3 = 30.
                                    total = total + (foodDetail.getHits().getRecipe().getTotalNutrients().getSugar().getQuantity() / calorie) * editedDataPercentage;
                                } else {
                                    // Example: hit factor 0.2 on 50 adds 10.
                                    float ratio = foodDetail.getHits().getFactor();
                                    double sugar = foodDetail.getHits().getRecipe().getTotalNutrients().getSugar().getQuantity();

                                    total = total + sugar * ratio;

                                }
                            }
                        }
                    } else {

                        // Its is custom food
                        float ratio = foodDetail.getCustomFood().getRatioFactor();

                        // Each branch skips a null or empty sugar string; ratio 0 adds "8" as 8
                        // and ratio 1.5 adds 12.
                        if (ratio != 0) {
                            if (foodDetail.getCustomFood().getSugars() == null || foodDetail.getCustomFood().getSugars().isEmpty())
                                continue;
                            double sugar = Double.parseDouble(foodDetail.getCustomFood().getSugars());
                            total = total + sugar * ratio;
                        } else {
                            if (foodDetail.getCustomFood().getSugars() == null || foodDetail.getCustomFood().getSugars().isEmpty())
                                continue;
                            double sugar = Double.parseDouble(foodDetail.getCustomFood().getSugars());
                            total = total + sugar;
                        }

                    }

                } else {

                    // Its is fatsecret food
                    float ratio = foodDetail.getRatioFactor();
                    ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                    if(servingItem == null || servingItem.getSugar() == null){
                        continue;
                    }
                    // Example: serving sugar "4" at ratio 2 adds 8.
                    double sugar = Float.parseFloat(servingItem.getSugar()) * ratio;
                    total = total + sugar;
                }
            }

        }

        return total;
    }


    /**
     * Totals sugar over a meal's items at their listed amounts for calculateTotalSugar to scale by
     * the meal ratio. FatSecret, custom and uri items count, anything else adds nothing, and there
     * is no catch.
     */
    public double calculateTotalSugarForMeal(List<FoodDetail> foodDetailList) {

        double total = 0;

        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getFatsecretfood() != null) {

                // Its is fatsecret food
                ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                // A null serving or null sugar text skips the item.
                if(servingItem == null || servingItem.getSugar() == null){
                    continue;
                }


                // No ratio factor is applied here, so "6.5" adds 6.5.
                double sugar = Float.parseFloat(servingItem.getSugar());

                total = total + sugar;
            } else {

                if (foodDetail.getCustomFood() != null) {
                    // Blank custom strings are skipped before either parse below.
                    if (foodDetail.getCustomFood().getSugars() == null || foodDetail.getCustomFood().getSugars().isEmpty())
                        continue;

                    // The two branches below parse the same string, so the ratio factor has no
                    // effect on the amount.
                    double sugar = 0.0;
                    // Its is custom food
                    if (foodDetail.getCustomFood().getRatioFactor() != 0) {
                        sugar = Double.parseDouble(foodDetail.getCustomFood().getSugars());
                    } else {
                        sugar = Double.parseDouble(foodDetail.getCustomFood().getSugars());

                    }

                    total = total + sugar ;

                } else {


                    // Only foods with their own nutrients count here
                    if (foodDetail.getUri() != null) {


                        // The uri item's nutrient block must be present; only the sugar element
                        // may be null.
                        if (foodDetail.getTotalNutrients().getSugar() == null) {

                            continue;
                        } else {

                            double sugar = foodDetail.getTotalNutrients().getSugar().getQuantity();

                            total = total + sugar;

                        }
                    }
                }
            }

        }

        // Returns 0 for an empty meal list.
        return total;
    }

    /**
     * Sums fiber with a meal handled through calculateTotalFibersForMeal. Custom foods read
     * getFibers(), nutrient blocks and servings read getFiber(), and with no catch a non-numeric
     * string ends the call with an exception.
     */
    public double calculateTotalFibers(List<FoodDetail> foodDetailList) {

        double total = 0;

        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                double fiber = calculateTotalFibersForMeal(foodDetail.getMeal().getFoodDetailList());

                // Example: meal items of 4 and 2 at ratio 1.5 add 9.
                total = total + fiber * ratio;
            } else {

                if (foodDetail.getFatsecretfood() == null) {


                    if (foodDetail.getCustomFood() == null) {

                        if (foodDetail.getUri() != null) {


                            // Missing fiber in a uri entry's nutrient block skips the entry; the
                            // block must be present.
                            if (foodDetail.getTotalNutrients().getFiber() == null) {

                                continue;
                            } else {

                                // Example: 2.5 at ratio factor 4 adds 10.
                                float ratio = foodDetail.getRatioFactor();
                                double fiber = foodDetail.getTotalNutrients().getFiber().getQuantity();

                                total = total + fiber * ratio;

                            }
                        } else {


                            // Hits, recipe and nutrient block must exist for a recipe-hit entry;
                            // only the fiber element may be null.
                            if (foodDetail.getHits().getRecipe().getTotalNutrients().getFiber() == null) {

                                continue;
                            } else {


                                if (foodDetail.getNewdata() != null) {
                                    Float editedDataPercentage = Float.parseFloat(foodDetail.getNewdata());
                                    int calorie = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                    // Example: recipe fiber 16, yield 4 and newdata "0.75" add 16
                                    // / 4 * 0.75 = 3.
                                    total = total + (foodDetail.getHits().getRecipe().getTotalNutrients().getFiber().getQuantity() / calorie) * editedDataPercentage;
                                } else {
                                    // Example: hit factor 0.5 on 16 adds 8.
                                    float ratio = foodDetail.getHits().getFactor();
                                    double fiber = foodDetail.getHits().getRecipe().getTotalNutrients().getFiber().getQuantity();

                                    total = total + fiber * ratio;

                                }
                            }
                        }
                    } else {

                        // Its is custom food
                        float ratio = foodDetail.getCustomFood().getRatioFactor();

                        // Each branch skips a null or empty fiber string; ratio 0 adds "3" as 3,
                        // ratio 2 adds 6.
                        if (ratio != 0) {
                            if (foodDetail.getCustomFood().getFibers() == null || foodDetail.getCustomFood().getFibers().isEmpty())
                                continue;
                            double fiber = Double.parseDouble(foodDetail.getCustomFood().getFibers());
                            total = total + fiber * ratio;
                        } else {
                            if (foodDetail.getCustomFood().getFibers() == null || foodDetail.getCustomFood().getFibers().isEmpty())
                                continue;
                            double fiber = Double.parseDouble(foodDetail.getCustomFood().getFibers());
                            total = total + fiber;
                        }

                    }

                } else {

                    // Its is fatsecret food
                    float ratio = foodDetail.getRatioFactor();
                    ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                    if(servingItem == null || servingItem.getFiber() == null){
                        continue;
                    }
                    // Example: serving fiber "1.5" at ratio 2 adds 3.
                    double fiber = Float.parseFloat(servingItem.getFiber()) * ratio;
                    total = total + fiber;
                }
            }

        }

        return total;
    }

    /**
     * Totals fiber over a meal's items at their listed amounts for calculateTotalFibers to scale
     * by the meal ratio; FatSecret, custom and uri items count and the rest add nothing.
     */
    public double calculateTotalFibersForMeal(List<FoodDetail> foodDetailList) {

        double total = 0;

        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getFatsecretfood() != null) {

                // Its is fatsecret food
                ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                // A null serving or null fiber text skips the item.
                if(servingItem == null || servingItem.getFiber() == null){
                    continue;
                }
                // Added without the item's ratio factor, so "2.5" adds 2.5.
                double fiber = Float.parseFloat(servingItem.getFiber());
                total = total + fiber;
            } else {

                if (foodDetail.getCustomFood() != null) {

                    // Blank custom strings are skipped before either parse below.
                    if (foodDetail.getCustomFood().getFibers() == null || foodDetail.getCustomFood().getFibers().isEmpty())
                        continue;
                    // Both branches below parse the same string, so the ratio factor does not
                    // change the amount.
                    double fiber=0.0;
                    // Its is custom food
                    if (foodDetail.getCustomFood().getRatioFactor() != 0) {

                         fiber = Double.parseDouble(foodDetail.getCustomFood().getFibers());
                    } else {

                         fiber = Double.parseDouble(foodDetail.getCustomFood().getFibers());

                    }
                    total = total + fiber;

                } else {


                    // Only foods with their own nutrients count here
                    if (foodDetail.getUri() != null) {


                        // The uri item's nutrient block must be present; only the fiber element
                        // may be null.
                        if (foodDetail.getTotalNutrients().getFiber() == null) {

                            continue;
                        } else {

                            double fiber = foodDetail.getTotalNutrients().getFiber().getQuantity();
                            total = total + fiber;

                        }
                    }
                }
            }

        }

        // Returns 0 for an empty meal list.
        return total;
    }


    /**
     * Sums sodium with a meal handled through calculateTotalSodiumForMeal; every source reads
     * getSodium(), and with no catch a non-numeric string throws to the caller.
     */
    public double calculateTotalSodium(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                double sodium = calculateTotalSodiumForMeal(foodDetail.getMeal().getFoodDetailList());

                // Example: meal items of 300 and 200 at ratio 0.5 add 250.
                total = total + sodium * ratio;
            } else {

                if (foodDetail.getFatsecretfood() == null) {


                    if (foodDetail.getCustomFood() == null) {

                        if (foodDetail.getUri() != null) {


                            // Missing sodium in a uri entry's nutrient block skips the entry; the
                            // block must be present.
                            if (foodDetail.getTotalNutrients().getSodium() == null) {

                                continue;
                            } else {

                                // Example: 400 at ratio factor 1.5 adds 600.
                                float ratio = foodDetail.getRatioFactor();
                                double sodium = foodDetail.getTotalNutrients().getSodium().getQuantity();

                                total = total + sodium * ratio;

                            }
                        } else {


                            // Hits, recipe and nutrient block must exist for a recipe-hit entry;
                            // only the sodium element may be null.
                            if (foodDetail.getHits().getRecipe().getTotalNutrients().getSodium() == null) {

                                continue;
                            } else {


                                if (foodDetail.getNewdata() != null) {
                                    Float editedDataPercentage = Float.parseFloat(foodDetail.getNewdata());
                                    int calorie = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                    // Example: recipe sodium 1200, yield 4 and newdata "1" add
                                    // 1200 / 4 * 1 = 300.
                                    total = total + (foodDetail.getHits().getRecipe().getTotalNutrients().getSodium().getQuantity() / calorie) * editedDataPercentage;
                                } else {
                                    // Example: hit factor 0.25 on 1200 also adds 300, by a
                                    // different route.
                                    float ratio = foodDetail.getHits().getFactor();
                                    double sodium = foodDetail.getHits().getRecipe().getTotalNutrients().getSodium().getQuantity();

                                    total = total + sodium * ratio;

                                }
                            }
                        }
                    } else {

                        // Its is custom food
                        float ratio = foodDetail.getCustomFood().getRatioFactor();

                        // Each branch skips a null or empty sodium string; ratio 0 adds "150" as
                        // 150, ratio 2 adds 300.
                        if (ratio != 0) {
                            if (foodDetail.getCustomFood().getSodium() == null || foodDetail.getCustomFood().getSodium().isEmpty())
                                continue;
                            double sodium = Double.parseDouble(foodDetail.getCustomFood().getSodium());
                            total = total + sodium * ratio;
                        } else {
                            if (foodDetail.getCustomFood().getSodium() == null || foodDetail.getCustomFood().getSodium().isEmpty())
                                continue;
                            double sodium = Double.parseDouble(foodDetail.getCustomFood().getSodium());
                            total = total + sodium;
                        }

                    }
                } else {

                    // Its is fatsecret food
                    float ratio = foodDetail.getRatioFactor();
                    ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                    if(servingItem == null || servingItem.getSodium() == null){
                        continue;
                    }
                    // Example: serving sodium "90" at ratio 3 adds 270.
                    double sodium = Float.parseFloat(servingItem.getSodium()) * ratio;
                    total = total + sodium;
                }
            }

        }

        return total;
    }

    /**
     * Totals sodium over a meal's items at their listed amounts for calculateTotalSodium to scale
     * by the meal ratio; FatSecret, custom and uri items count and the rest add nothing.
     */
    public double calculateTotalSodiumForMeal(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getFatsecretfood() != null) {

                // Its is fatsecret food
                ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                // A null serving or null sodium text skips the item.
                if(servingItem == null || servingItem.getSodium() == null){
                    continue;
                }
                // Added without the item's ratio factor, so "90" adds 90.
                double sodium = Float.parseFloat(servingItem.getSodium());
                total = total + sodium;
            } else {

                if (foodDetail.getCustomFood() != null) {

                    // Blank custom strings are skipped before either parse below.
                    if (foodDetail.getCustomFood().getSodium() == null || foodDetail.getCustomFood().getSodium().isEmpty())
                        continue;
                    // Both branches below parse the same string, so the ratio factor does not
                    // change the amount.
                    double sodium = 0.0;
                    // Its is custom food
                    if (foodDetail.getCustomFood().getRatioFactor() != 0) {

                        sodium = Double.parseDouble(foodDetail.getCustomFood().getSodium());
                    } else {

                        sodium = Double.parseDouble(foodDetail.getCustomFood().getSodium());

                    }

                    total = total + sodium ;

                } else {


                    // Only foods with their own nutrients count here
                    if (foodDetail.getUri() != null) {


                        // The uri item's nutrient block must be present; only the sodium element
                        // may be null.
                        if (foodDetail.getTotalNutrients().getSodium() == null) {

                            continue;
                        } else {

                            double sodium = foodDetail.getTotalNutrients().getSodium().getQuantity();

                            total = total + sodium;

                        }
                    }
                }
            }

        }

        // Returns 0 for an empty meal list.
        return total;
    }


    /**
     * Sums calcium with a meal handled through calculateTotalCalciumForMeal and no catch. Here the
     * custom null-or-empty check runs once before the ratio is read, rather than inside each
     * branch.
     */
    public double calculateTotalCalcium(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                double calcium = calculateTotalCalciumForMeal(foodDetail.getMeal().getFoodDetailList());

                // Example: meal items of 120 and 80 at ratio 0.5 add 100.
                total = total + calcium * ratio;
            } else {

                if (foodDetail.getFatsecretfood() == null) {




                    if (foodDetail.getCustomFood() == null) {

                        if (foodDetail.getUri() != null) {


                            // Missing calcium in a uri entry's nutrient block skips the entry; the
                            // block must be present.
                            if (foodDetail.getTotalNutrients().getCalcium() == null) {

                                continue;
                            } else {

                                // Example: 50 at ratio factor 3 adds 150.
                                float ratio = foodDetail.getRatioFactor();
                                double calcium = foodDetail.getTotalNutrients().getCalcium().getQuantity();

                                total = total + calcium * ratio;

                            }
                        } else {


                            // Hits, recipe and nutrient block must exist for a recipe-hit entry;
                            // only the calcium element may be null.
                            if (foodDetail.getHits().getRecipe().getTotalNutrients().getCalcium() == null) {

                                continue;
                            } else {


                                if (foodDetail.getNewdata() != null) {
                                    Float editedDataPercentage = Float.parseFloat(foodDetail.getNewdata());
                                    int calorie = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                    // Example: recipe calcium 400, yield 2 and newdata "0.5" add
                                    // 400 / 2 * 0.5 = 100.
                                    total = total + (foodDetail.getHits().getRecipe().getTotalNutrients().getCalcium().getQuantity() / calorie) * editedDataPercentage;
                                } else {
                                    // Example: hit factor 0.5 on 400 adds 200.
                                    float ratio = foodDetail.getHits().getFactor();
                                    double calcium = foodDetail.getHits().getRecipe().getTotalNutrients().getCalcium().getQuantity();

                                    total = total + calcium * ratio;


                                }
                            }
                        }
                    } else {

                        // A null or empty calcium string skips the custom food before any parse.
                        if (foodDetail.getCustomFood().getCalcium() == null || foodDetail.getCustomFood().getCalcium().isEmpty())
                            continue;

                        // Its is custom food
                        float ratio = foodDetail.getCustomFood().getRatioFactor();

                        // Ratio 0 adds "60" as 60; ratio 2.5 adds 150.
                        if (ratio != 0) {
                            double calcium = Double.parseDouble(foodDetail.getCustomFood().getCalcium());
                            total = total + calcium * ratio;
                        } else {
                            double calcium = Double.parseDouble(foodDetail.getCustomFood().getCalcium());
                            total = total + calcium;
                        }

                    }
                } else {


                    // Its is fatsecret food
                    float ratio = foodDetail.getRatioFactor();
                    ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                    if(servingItem == null || servingItem.getCalcium() == null){
                        continue;
                    }
                    // Example: serving calcium "40" at ratio 2 adds 80.
                    double calcium = Float.parseFloat(servingItem.getCalcium()) * ratio;
                    total = total + calcium;

                }
            }

        }

        return total;
    }


    /**
     * Totals calcium over a meal's items at their listed amounts for calculateTotalCalcium to
     * scale by the meal ratio; FatSecret, custom and uri items count and the rest add nothing.
     */
    public double calculateTotalCalciumForMeal(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getFatsecretfood() != null) {



                // Its is fatsecret food
                ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                // A null serving or null calcium text skips the item.
                if(servingItem == null || servingItem.getCalcium() == null){
                    continue;
                }
                // Added without the item's ratio factor, so "40" adds 40.
                double calcium = Float.parseFloat(servingItem.getCalcium());
                total = total + calcium;

            } else {

                if (foodDetail.getCustomFood() != null) {

                    // Blank custom strings are skipped before either parse below.
                    if (foodDetail.getCustomFood().getCalcium() == null || foodDetail.getCustomFood().getCalcium().isEmpty())
                        continue;

                    // Its is custom food
                    double calcium =0.0;
                    // Both branches parse the same string, so the ratio factor does not change the
                    // amount.
                    if (foodDetail.getCustomFood().getRatioFactor() != 0) {
                        calcium = Double.parseDouble(foodDetail.getCustomFood().getCalcium());
                    } else {
                        calcium = Double.parseDouble(foodDetail.getCustomFood().getCalcium());

                    }

                    total = total + calcium;

                } else {


                    // Only foods with their own nutrients count here
                    if (foodDetail.getUri() != null) {


                        // The uri item's nutrient block must be present; only the calcium element
                        // may be null.
                        if (foodDetail.getTotalNutrients().getCalcium() == null) {

                            continue;
                        } else {

                            double calcium = foodDetail.getTotalNutrients().getCalcium().getQuantity();

                            total = total + calcium;

                        }
                    }
                }
            }

        }

        // Returns 0 for an empty meal list.
        return total;
    }

    /**
     * Sums iron with a meal handled through calculateTotalIronForMeal and no catch; the custom
     * null-or-empty check runs once before the ratio is read.
     */
    public double calculateTotalIron(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                double iron = calculateTotalIronForMeal(foodDetail.getMeal().getFoodDetailList());

                // Example: meal items of 2 and 1 at ratio 2 add 6.
                total = total + iron * ratio;
            } else {

                if (foodDetail.getFatsecretfood() == null) {




                    if (foodDetail.getCustomFood() == null) {

                        if (foodDetail.getUri() != null) {


                            // Missing iron in a uri entry's nutrient block skips the entry; the
                            // block must be present.
                            if (foodDetail.getTotalNutrients().getIron() == null) {

                                continue;
                            } else {

                                // Example: 1.2 at ratio factor 5 adds 6.
                                float ratio = foodDetail.getRatioFactor();
                                double iron = foodDetail.getTotalNutrients().getIron().getQuantity();

                                total = total + iron * ratio;

                            }
                        } else {


                            // Hits, recipe and nutrient block must exist for a recipe-hit entry;
                            // only the iron element may be null.
                            if (foodDetail.getHits().getRecipe().getTotalNutrients().getIron() == null) {

                                continue;
                            } else {


                                if (foodDetail.getNewdata() != null) {
                                    Float editedDataPercentage = Float.parseFloat(foodDetail.getNewdata());
                                    int calorie = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                    // Example: recipe iron 12, yield 6 and newdata "2" add 12 / 6
                                    // * 2 = 4.
                                    total = total + (foodDetail.getHits().getRecipe().getTotalNutrients().getIron().getQuantity() / calorie) * editedDataPercentage;
                                } else {
                                    // Example: hit factor 0.5 on 12 adds 6.
                                    float ratio = foodDetail.getHits().getFactor();
                                    double iron = foodDetail.getHits().getRecipe().getTotalNutrients().getIron().getQuantity();

                                    total = total + iron * ratio;

                                }
                            }
                        }
                    } else {

                        // A null or empty iron string skips the custom food before any parse.
                        if (foodDetail.getCustomFood().getIron() == null || foodDetail.getCustomFood().getIron().isEmpty())
                            continue;

                        // Its is custom food
                        float ratio = foodDetail.getCustomFood().getRatioFactor();

                        // Ratio 0 adds "3" as 3; ratio 0.5 adds 1.5.
                        if (ratio != 0) {
                            double iron = Double.parseDouble(foodDetail.getCustomFood().getIron());
                            total = total + iron * ratio;
                        } else {
                            double iron = Double.parseDouble(foodDetail.getCustomFood().getIron());
                            total = total + iron;
                        }

                    }
                } else {


                    // Its is fatsecret food
                    float ratio = foodDetail.getRatioFactor();
                    ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                    if(servingItem == null || servingItem.getIron() == null){
                        continue;
                    }
                    // Example: serving iron "0.8" at ratio 2.5 adds about 2, with float rounding.
                    double iron = Float.parseFloat(servingItem.getIron()) * ratio;
                    total = total + iron;
                }
            }

        }

        return total;
    }

    /**
     * Sums vitamin C with a meal handled through calculateTotalVitaminCForMeal and no catch.
     * Custom foods read getVitaminc(), nutrient blocks getVitC() and servings getVitaminC(); the
     * custom null-or-empty check comes before the ratio is read.
     */
    public double calculateVitaminC(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                double vitaminC = calculateTotalVitaminCForMeal(foodDetail.getMeal().getFoodDetailList());

                // Example: meal items of 30 and 20 at ratio 0.2 add 10.
                total = total + vitaminC * ratio;
            } else {

                if (foodDetail.getFatsecretfood() == null) {


                    if (foodDetail.getCustomFood() == null) {

                        if (foodDetail.getUri() != null) {


                            // Missing vitamin C in a uri entry's nutrient block skips the entry;
                            // the block must be present.
                            if (foodDetail.getTotalNutrients().getVitC() == null) {

                                continue;
                            } else {

                                // Example: 15 at ratio factor 2 adds 30.
                                float ratio = foodDetail.getRatioFactor();
                                double vitaminC = foodDetail.getTotalNutrients().getVitC().getQuantity();

                                total = total + vitaminC * ratio;

                            }
                        } else {


                            // Hits, recipe and nutrient block must exist for a recipe-hit entry;
                            // only the vitamin C element may be null.
                            if (foodDetail.getHits().getRecipe().getTotalNutrients().getVitC() == null) {

                                continue;
                            } else {

                                if (foodDetail.getNewdata() != null) {
                                    Float editedDataPercentage = Float.parseFloat(foodDetail.getNewdata());
                                    int calorie = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                    // Example: recipe vitamin C 90, yield 3 and newdata "1" add 90
                                    // / 3 * 1 = 30.
                                    total = total + (foodDetail.getHits().getRecipe().getTotalNutrients().getVitC().getQuantity() / calorie) * editedDataPercentage;
                                } else {
                                    // Example: hit factor 0.1 on 90 adds 9.
                                    float ratio = foodDetail.getHits().getFactor();
                                    double vitaminC = foodDetail.getHits().getRecipe().getTotalNutrients().getVitC().getQuantity();

                                    total = total + vitaminC * ratio;

                                }
                            }
                        }
                    } else {

                        // A null or empty vitamin C string skips the custom food before any parse.
                        if (foodDetail.getCustomFood().getVitaminc() == null || foodDetail.getCustomFood().getVitaminc().isEmpty())
                            continue;

                        // Its is custom food
                        float ratio = foodDetail.getCustomFood().getRatioFactor();

                        // Ratio 0 adds "25" as 25; ratio 2 adds 50.
                        if (ratio != 0) {
                            double vitaminC = Double.parseDouble(foodDetail.getCustomFood().getVitaminc());
                            total = total + vitaminC * ratio;
                        } else {
                            double vitaminC = Double.parseDouble(foodDetail.getCustomFood().getVitaminc());
                            total = total + vitaminC;
                        }

                    }
                } else {


                    // Its is fatsecret food
                    float ratio = foodDetail.getRatioFactor();
                    ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                    if(servingItem == null || servingItem.getVitaminC() == null){
                        continue;
                    }
                    // Example: serving vitamin C "12" at ratio 0.5 adds 6.
                    double vitaminC = Float.parseFloat(servingItem.getVitaminC()) * ratio;
                    total = total + vitaminC;
                }
            }

        }

        return total;
    }

    /**
     * Sums trans fat with a meal handled through calculateTransfatForMeal and no catch. Custom
     * foods and servings read getTrans_fat(), nutrient blocks getFatTrans(), and the custom
     * null-or-empty check comes before the ratio is read.
     */
    public double calculateTransFat(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                double transFat = calculateTransfatForMeal(foodDetail.getMeal().getFoodDetailList());

                // Example: meal items of 0.5 and 0.3 at ratio 5 add 4.
                total = total + transFat * ratio;
            } else {

                if (foodDetail.getFatsecretfood() == null) {




                    if (foodDetail.getCustomFood() == null) {

                        if (foodDetail.getUri() != null) {


                            // Missing trans fat in a uri entry's nutrient block skips the entry;
                            // the block must be present.
                            if (foodDetail.getTotalNutrients().getFatTrans() == null) {

                                continue;
                            } else {

                                // Example: 0.4 at ratio factor 2.5 adds 1.
                                float ratio = foodDetail.getRatioFactor();
                                double transFat = foodDetail.getTotalNutrients().getFatTrans().getQuantity();

                                total = total + transFat * ratio;

                            }
                        } else {


                            // Hits, recipe and nutrient block must exist for a recipe-hit entry;
                            // only the trans fat element may be null.
                            if (foodDetail.getHits().getRecipe().getTotalNutrients().getFatTrans() == null) {

                                continue;
                            } else {

                                if (foodDetail.getNewdata() != null) {
                                    Float editedDataPercentage = Float.parseFloat(foodDetail.getNewdata());
                                    int calorie = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                    // Example: recipe trans fat 2, yield 4 and newdata "2" add 2 /
                                    // 4 * 2 = 1.
                                    total = total + (foodDetail.getHits().getRecipe().getTotalNutrients().getFatTrans().getQuantity() / calorie) * editedDataPercentage;
                                } else {
                                    // Example: hit factor 0.5 on 2 adds 1.
                                    float ratio = foodDetail.getHits().getFactor();
                                    double transFat = foodDetail.getHits().getRecipe().getTotalNutrients().getFatTrans().getQuantity();

                                    total = total + transFat * ratio;

                                }
                            }
                        }
                    } else {

                        // A null or empty trans fat string skips the custom food before any parse.
                        if (foodDetail.getCustomFood().getTrans_fat() == null || foodDetail.getCustomFood().getTrans_fat().isEmpty())
                            continue;

                        // Its is custom food
                        float ratio = foodDetail.getCustomFood().getRatioFactor();

                        // Ratio 0 adds "0.5" as 0.5; ratio 4 adds 2.
                        if (ratio != 0) {
                            double transFat = Double.parseDouble(foodDetail.getCustomFood().getTrans_fat());
                            total = total + transFat * ratio;
                        } else {
                            double transFat = Double.parseDouble(foodDetail.getCustomFood().getTrans_fat());
                            total = total + transFat;
                        }

                    }
                } else {


                    // Its is fatsecret food
                    float ratio = foodDetail.getRatioFactor();
                    ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                    if(servingItem == null || servingItem.getTrans_fat() == null){
                        continue;
                    }
                    // Example: serving trans fat "0.2" at ratio 5 adds about 1, with float
                    // rounding.
                    double transFat = Float.parseFloat(servingItem.getTrans_fat()) * ratio;
                    total = total + transFat;
                }
            }

        }

        return total;
    }

    /**
     * Sums polyunsaturated fat from meals, FatSecret foods and custom foods only; an entry with
     * neither a FatSecret nor a custom food adds nothing, so uri entries and recipe hits never
     * count. The meal amount comes from calculatePolysauratedFatForMeal, and with no catch a
     * non-numeric string throws to the caller.
     */
    public double calculatePolySauratedFat(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                double polysaturatedFat = calculatePolysauratedFatForMeal(foodDetail.getMeal().getFoodDetailList());

                // Example: meal items of 6 and 4 at ratio 0.5 add 5.
                total = total + polysaturatedFat * ratio;
            } else {

                // FatSecret is tested before custom food, so an entry holding both counts only
                // through its serving.
                if (foodDetail.getFatsecretfood() != null) {


                    // Its is fatsecret food
                    float ratio = foodDetail.getRatioFactor();
                    ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                    if(servingItem == null || servingItem.getPolyunsaturatedFat() == null){
                        continue;
                    }
                    // Example: serving polyunsaturated fat "2.5" at ratio 2 adds 5.
                    double polysaturatedFat = Float.parseFloat(servingItem.getPolyunsaturatedFat()) * ratio;
                    total = total + polysaturatedFat;
                } else {

                    // One check skips a missing custom food as well as a null or empty string,
                    // which is how uri and recipe entries fall out of this sum.
                    if (foodDetail.getCustomFood() == null || foodDetail.getCustomFood().getPoly_unsatuarated_fat() == null || foodDetail.getCustomFood().getPoly_unsatuarated_fat().isEmpty())
                        continue;

                    float ratio = foodDetail.getCustomFood().getRatioFactor();

                    // Ratio 0 adds "3" as 3; ratio 1.5 adds 4.5.
                    if (ratio != 0) {
                        double polysaturatedFat = Double.parseDouble(foodDetail.getCustomFood().getPoly_unsatuarated_fat());
                        total = total + polysaturatedFat * ratio;
                    } else {
                        double polysaturatedFat = Double.parseDouble(foodDetail.getCustomFood().getPoly_unsatuarated_fat());
                        total = total + polysaturatedFat;
                    }
                }

            }

        }

        return total;
    }

    /**
     * Sums potassium from meals, FatSecret foods and custom foods only; other entries add nothing.
     * The meal amount comes from calculatePotassiumForMeal, and with no catch a non-numeric string
     * throws to the caller.
     */
    public double calculatePotassium(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                double potassium = calculatePotassiumForMeal(foodDetail.getMeal().getFoodDetailList());

                // Example: meal items of 400 and 200 at ratio 0.5 add 300.
                total = total + potassium * ratio;
            } else {

                // FatSecret is tested before custom food, so an entry holding both counts only
                // through its serving.
                if (foodDetail.getFatsecretfood() != null) {


                    // Its is fatsecret food
                    float ratio = foodDetail.getRatioFactor();
                    ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                    if(servingItem == null || servingItem.getPotassium() == null){
                        continue;
                    }
                    // Example: serving potassium "150" at ratio 2 adds 300.
                    double potassium = Float.parseFloat(servingItem.getPotassium()) * ratio;
                    total = total + potassium;
                } else {

                    // A missing custom food, or a null or empty potassium string, skips the entry;
                    // uri and recipe entries land here and add nothing.
                    if (foodDetail.getCustomFood() == null || foodDetail.getCustomFood().getPotassium() == null || foodDetail.getCustomFood().getPotassium().isEmpty())
                        continue;

                    float ratio = foodDetail.getCustomFood().getRatioFactor();

                    // Ratio 0 adds "250" as 250; ratio 0.4 adds 100.
                    if (ratio != 0) {
                        double potassium = Double.parseDouble(foodDetail.getCustomFood().getPotassium());
                        total = total + potassium * ratio;
                    } else {
                        double potassium = Double.parseDouble(foodDetail.getCustomFood().getPotassium());
                        total = total + potassium;
                    }
                }

            }

        }

        return total;
    }

    /**
     * Sums vitamin D from meals, FatSecret foods and custom foods only, reading getVitamin_d() on
     * custom foods and getVitaminD() on servings. The meal amount comes from
     * calculateVitaminDForMeal, and with no catch a non-numeric string throws to the caller.
     */
    public double calculateVitaminD(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                double vitaminD = calculateVitaminDForMeal(foodDetail.getMeal().getFoodDetailList());

                // Example: meal items of 2 and 3 at ratio 2 add 10.
                total = total + vitaminD * ratio;
            } else {

                // FatSecret is tested before custom food, so an entry holding both counts only
                // through its serving.
                if (foodDetail.getFatsecretfood() != null) {


                    // Its is fatsecret food
                    float ratio = foodDetail.getRatioFactor();
                    ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                    if(servingItem == null || servingItem.getVitaminD() == null){
                        continue;
                    }
                    // Example: serving vitamin D "1.5" at ratio 2 adds 3.
                    double vitaminD = Float.parseFloat(servingItem.getVitaminD()) * ratio;
                    total = total + vitaminD;
                } else {

                    // A missing custom food, or a null or empty vitamin D string, skips the entry;
                    // uri and recipe entries end here with nothing added.
                    if (foodDetail.getCustomFood() == null || foodDetail.getCustomFood().getVitamin_d() == null || foodDetail.getCustomFood().getVitamin_d().isEmpty())
                        continue;

                    float ratio = foodDetail.getCustomFood().getRatioFactor();

                    // Ratio 0 adds "5" as 5; ratio 0.2 adds 1.
                    if (ratio != 0) {
                        double vitaminD = Double.parseDouble(foodDetail.getCustomFood().getVitamin_d());
                        total = total + vitaminD * ratio;
                    } else {
                        double vitaminD = Double.parseDouble(foodDetail.getCustomFood().getVitamin_d());
                        total = total + vitaminD;
                    }
                }

            }

        }

        return total;
    }

    /**
     * Sums cholesterol from meals, FatSecret foods and custom foods only, reading getCholeserol()
     * on custom foods and getCholesterol() on servings. The meal amount comes from
     * calculateChlesterolForMeal, and with no catch a non-numeric string throws to the caller.
     */
    public double calculateCholeserol(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getMeal() != null) {


                float ratio = foodDetail.getMeal().getRatio();
                double cholesterol = calculateChlesterolForMeal(foodDetail.getMeal().getFoodDetailList());

                // Example: meal items of 60 and 40 at ratio 1.5 add 150.
                total = total + cholesterol * ratio;
            } else {

                // FatSecret is tested before custom food, so an entry holding both counts only
                // through its serving.
                if (foodDetail.getFatsecretfood() != null) {


                    // Its is fatsecret food
                    float ratio = foodDetail.getRatioFactor();
                    ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                    if(servingItem == null || servingItem.getCholesterol() == null){
                        continue;
                    }
                    // Example: serving cholesterol "30" at ratio 2 adds 60.
                    double cholesterol = Float.parseFloat(servingItem.getCholesterol()) * ratio;
                    total = total + cholesterol;
                } else {

                    // A missing custom food, or a null or empty cholesterol string, skips the
                    // entry; uri and recipe entries add nothing.
                    if (foodDetail.getCustomFood() == null || foodDetail.getCustomFood().getCholeserol() == null || foodDetail.getCustomFood().getCholeserol().isEmpty())
                        continue;

                    float ratio = foodDetail.getCustomFood().getRatioFactor();

                    // Ratio 0 adds "45" as 45; ratio 2 adds 90.
                    if (ratio != 0) {
                        double cholesterol = Double.parseDouble(foodDetail.getCustomFood().getCholeserol());
                        total = total + cholesterol * ratio;
                    } else {
                        double cholesterol = Double.parseDouble(foodDetail.getCustomFood().getCholeserol());

                        total = total + cholesterol;
                    }
                }

            }

        }

        return total;
    }


    /**
     * Sums vitamin A with a meal handled through calculateTotalVitaminAForMeal and no catch.
     * Custom foods read getVitamina(), nutrient blocks and servings getVitaminA(), and the custom
     * null-or-empty check comes before the ratio is read.
     */
    public double calculateVitaminA(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getMeal() != null) {
                float ratio = foodDetail.getMeal().getRatio();
                double vitaminA = calculateTotalVitaminAForMeal(foodDetail.getMeal().getFoodDetailList());

                // Example: meal items of 100 and 50 at ratio 2 add 300.
                total = total + vitaminA * ratio;
            } else {

                if (foodDetail.getFatsecretfood() == null) {




                    if (foodDetail.getCustomFood() == null) {

                        if (foodDetail.getUri() != null) {


                            // Missing vitamin A in a uri entry's nutrient block skips the entry;
                            // the block must be present.
                            if (foodDetail.getTotalNutrients().getVitaminA() == null) {

                                continue;
                            } else {

                                // Example: 80 at ratio factor 0.5 adds 40.
                                float ratio = foodDetail.getRatioFactor();
                                double vitaminA = foodDetail.getTotalNutrients().getVitaminA().getQuantity();

                                total = total + vitaminA * ratio;

                            }
                        } else {


                            // Hits, recipe and nutrient block must exist for a recipe-hit entry;
                            // only the vitamin A element may be null.
                            if (foodDetail.getHits().getRecipe().getTotalNutrients().getVitaminA() == null) {

                                continue;
                            } else {

                                if (foodDetail.getNewdata() != null) {
                                    Float editedDataPercentage = Float.parseFloat(foodDetail.getNewdata());
                                    int calorie = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());
                                    // Example: recipe vitamin A 600, yield 4 and newdata "1" add
                                    // 600 / 4 * 1 = 150.
                                    total = total + (foodDetail.getHits().getRecipe().getTotalNutrients().getVitaminA().getQuantity() / calorie) * editedDataPercentage;
                                } else {
                                    // Example: hit factor 0.5 on 600 adds 300.
                                    float ratio = foodDetail.getHits().getFactor();
                                    double vitaminA = foodDetail.getHits().getRecipe().getTotalNutrients().getVitaminA().getQuantity();
                                    total = total + vitaminA * ratio;

                                }
                            }
                        }
                    } else {


                        // A null or empty vitamin A string skips the custom food before any parse.
                        if (foodDetail.getCustomFood().getVitamina() == null || foodDetail.getCustomFood().getVitamina().isEmpty())
                            continue;

                        // Its is custom food
                        float ratio = foodDetail.getCustomFood().getRatioFactor();
                        // Ratio 0 adds "70" as 70; ratio 3 adds 210.
                        if (ratio != 0) {
                            double vitaminA = Double.parseDouble(foodDetail.getCustomFood().getVitamina());
                            total = total + vitaminA * ratio;
                        } else {
                            double vitaminA = Double.parseDouble(foodDetail.getCustomFood().getVitamina());
                            total = total + vitaminA;
                        }
                    }


                } else {

                    // Its is fatsecret food
                    float ratio = foodDetail.getRatioFactor();
                    ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                    if(servingItem == null || servingItem.getVitaminA() == null){
                        continue;
                    }
                    // Example: serving vitamin A "25" at ratio 4 adds 100.
                    double vitaminA = Float.parseFloat(servingItem.getVitaminA()) * ratio;

                    total = total + vitaminA;
                }
            }

        }

        return total;
    }


    /**
     * Totals iron over a meal's items at their listed amounts for calculateTotalIron to scale by
     * the meal ratio; FatSecret, custom and uri items count, the rest add nothing, and there is no
     * catch.
     */
    public double calculateTotalIronForMeal(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getFatsecretfood() != null) {


                // Its is fatsecret food
                ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                // A null serving or null iron text skips the item.
                if(servingItem == null || servingItem.getIron() == null){
                    continue;
                }
                // Added without the item's ratio factor, so "0.8" adds about 0.8.
                double iron = Float.parseFloat(servingItem.getIron());
                total = total + iron;
            } else {

                if (foodDetail.getCustomFood() != null) {

                    // Blank custom strings are skipped before either parse below.
                    if (foodDetail.getCustomFood().getIron() == null || foodDetail.getCustomFood().getIron().isEmpty())
                        continue;

                    // Both branches below parse the same string, so the ratio factor does not
                    // change the amount.
                    double iron = 0.0;
                    // Its is custom food
                    if (foodDetail.getCustomFood().getRatioFactor() != 0) {
                        iron = Double.parseDouble(foodDetail.getCustomFood().getIron());
                    } else {
                        iron = Double.parseDouble(foodDetail.getCustomFood().getIron());

                    }

                    total = total + iron ;

                } else {


                    // Only foods with their own nutrients count here
                    if (foodDetail.getUri() != null) {


                        // The uri item's nutrient block must be present; only the iron element may
                        // be null.
                        if (foodDetail.getTotalNutrients().getIron() == null) {

                            continue;
                        } else {

                            double iron = foodDetail.getTotalNutrients().getIron().getQuantity();
                            total = total + iron ;

                        }
                    }
                }
            }

        }

        // Returns 0 for an empty meal list.
        return total;
    }

    /**
     * Totals vitamin A over a meal's items at their listed amounts for calculateVitaminA to scale
     * by the meal ratio; FatSecret, custom and uri items count and the rest add nothing.
     */
    public double calculateTotalVitaminAForMeal(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getFatsecretfood() != null) {




                // Its is fatsecret food
                ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                // A null serving or null vitamin A text skips the item.
                if(servingItem == null || servingItem.getVitaminA() == null){
                    continue;
                }
                // Added without the item's ratio factor, so "25" adds 25.
                double vitaminA = Float.parseFloat(servingItem.getVitaminA());
                total = total + vitaminA ;

            } else {


                if (foodDetail.getCustomFood() != null) {


                    // Blank custom strings are skipped before either parse below.
                    if (foodDetail.getCustomFood().getVitamina() == null || foodDetail.getCustomFood().getVitamina().isEmpty())
                        continue;

                    // Its is custom food
                    double vitaminA =0.0;
                    // Both branches parse the same string, so the ratio factor does not change the
                    // amount.
                    if (foodDetail.getCustomFood().getRatioFactor() != 0) {
                        vitaminA = Double.parseDouble(foodDetail.getCustomFood().getVitamina());
                    } else {
                        vitaminA = Double.parseDouble(foodDetail.getCustomFood().getVitamina());

                    }

                    total = total + vitaminA ;



                } else {


                    // Only foods with their own nutrients count here
                    if (foodDetail.getUri() != null) {


                        // The uri item's nutrient block must be present; only the vitamin A
                        // element may be null.
                        if (foodDetail.getTotalNutrients().getVitaminA() == null) {

                            continue;
                        } else {

                            double vitaminA = foodDetail.getTotalNutrients().getVitaminA().getQuantity();
                            total = total + vitaminA ;

                        }
                    }
                }
            }

        }

        // Returns 0 for an empty meal list.
        return total;
    }

    /**
     * Totals vitamin C over a meal's items at their listed amounts for calculateVitaminC to scale
     * by the meal ratio; FatSecret, custom and uri items count and the rest add nothing.
     */
    public double calculateTotalVitaminCForMeal(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getFatsecretfood() != null) {




                // Its is fatsecret food
                ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                // A null serving or null vitamin C text skips the item.
                if(servingItem == null || servingItem.getVitaminC() == null){
                    continue;
                }
                // Added without the item's ratio factor, so "12" adds 12.
                double vitaminC = Float.parseFloat(servingItem.getVitaminC());
                total = total + vitaminC ;

            } else {


                if (foodDetail.getCustomFood() != null) {


                    // Blank custom strings are skipped before either parse below.
                    if (foodDetail.getCustomFood().getVitaminc() == null || foodDetail.getCustomFood().getVitaminc().isEmpty())
                        continue;

                    // Its is custom food
                    double vitaminC =0.0;
                    // Both branches parse the same string, so the ratio factor does not change the
                    // amount.
                    if (foodDetail.getCustomFood().getRatioFactor() != 0) {
                        vitaminC = Double.parseDouble(foodDetail.getCustomFood().getVitaminc());
                    } else {
                        vitaminC = Double.parseDouble(foodDetail.getCustomFood().getVitaminc());

                    }

                    total = total + vitaminC ;



                } else {


                    // Only foods with their own nutrients count here
                    if (foodDetail.getUri() != null) {


                        // The uri item's nutrient block must be present; only the vitamin C
                        // element may be null.
                        if (foodDetail.getTotalNutrients().getVitC() == null) {

                            continue;
                        } else {

                            double vitaminC = foodDetail.getTotalNutrients().getVitC().getQuantity();

                            total = total + vitaminC ;

                        }
                    }
                }
            }

        }

        // Returns 0 for an empty meal list.
        return total;
    }


    /**
     * Totals trans fat over a meal's items at their listed amounts for calculateTransFat to scale
     * by the meal ratio; FatSecret, custom and uri items count and the rest add nothing.
     */
    public double calculateTransfatForMeal(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getFatsecretfood() != null) {




                // Its is fatsecret food
                ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                // A null serving or null trans fat text skips the item.
                if(servingItem == null || servingItem.getTrans_fat() == null){
                    continue;
                }
                // Added without the item's ratio factor, so "0.2" adds about 0.2.
                double transFat = Float.parseFloat(servingItem.getTrans_fat());
                total = total + transFat ;

            } else {


                if (foodDetail.getCustomFood() != null) {


                    // Blank custom strings are skipped before either parse below.
                    if (foodDetail.getCustomFood().getTrans_fat() == null || foodDetail.getCustomFood().getTrans_fat().isEmpty())
                        continue;

                    // Its is custom food
                    double transFat =0.0;
                    // Both branches parse the same string, so the ratio factor does not change the
                    // amount.
                    if (foodDetail.getCustomFood().getRatioFactor() != 0) {

                        transFat = Double.parseDouble(foodDetail.getCustomFood().getTrans_fat());
                    } else {
                        transFat = Double.parseDouble(foodDetail.getCustomFood().getTrans_fat());

                    }

                    total = total + transFat ;



                } else {


                    // Only foods with their own nutrients count here
                    if (foodDetail.getUri() != null) {


                        // The uri item's nutrient block must be present; only the trans fat
                        // element may be null.
                        if (foodDetail.getTotalNutrients().getFatTrans() == null) {

                            continue;
                        } else {

                            double transFat = foodDetail.getTotalNutrients().getFatTrans().getQuantity();
                            total = total + transFat ;

                        }
                    }
                }
            }

        }

        // Returns 0 for an empty meal list.
        return total;
    }

    /**
     * Adds polyunsaturated fat from a meal's FatSecret and custom items at their listed amounts;
     * items of any other kind, uri items included, are skipped, unlike the mono fat or sugar
     * helpers.
     */
    public double calculatePolysauratedFatForMeal(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getFatsecretfood() != null) {
                // Its is fatsecret food
                ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                // A null serving or null polyunsaturated text skips the item.
                if(servingItem == null || servingItem.getPolyunsaturatedFat() == null){
                    continue;
                }
                double polysaturatedFat = Float.parseFloat(servingItem.getPolyunsaturatedFat());
                total = total + polysaturatedFat;
            } else {

                // One check skips a missing custom food as well as a null or empty string, so uri
                // items never reach the parse.
                if (foodDetail.getCustomFood() == null || foodDetail.getCustomFood().getPoly_unsatuarated_fat() == null || foodDetail.getCustomFood().getPoly_unsatuarated_fat().isEmpty())
                    continue;

                // Both branches below parse the same string, so the ratio factor does not change
                // the amount.
                double polysaturatedFat = 0.0;

                if (foodDetail.getCustomFood().getRatioFactor() != 0) {

                    polysaturatedFat = Double.parseDouble(foodDetail.getCustomFood().getPoly_unsatuarated_fat());
                } else {
                    polysaturatedFat = Double.parseDouble(foodDetail.getCustomFood().getPoly_unsatuarated_fat());

                }

                total = total + polysaturatedFat;
            }

        }

        // Returns 0 for an empty meal list.
        return total;
    }

    /**
     * Adds potassium from a meal's FatSecret and custom items at their listed amounts; items of
     * any other kind add nothing, and the caller applies the meal ratio.
     */
    public double calculatePotassiumForMeal(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getFatsecretfood() != null) {
                // Its is fatsecret food
                ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                // A null serving or null potassium text skips the item.
                if(servingItem == null || servingItem.getPotassium() == null){
                    continue;
                }
                double potassium = Float.parseFloat(servingItem.getPotassium());
                total = total + potassium;
            } else {

                // One check skips a missing custom food as well as a null or empty string.
                if (foodDetail.getCustomFood() == null || foodDetail.getCustomFood().getPotassium() == null || foodDetail.getCustomFood().getPotassium().isEmpty())
                    continue;

                // Both branches below parse the same string, so the ratio factor does not change
                // the amount.
                double potassium = 0.0;

                if (foodDetail.getCustomFood().getRatioFactor() != 0) {

                    potassium = Double.parseDouble(foodDetail.getCustomFood().getPotassium());
                } else {
                    potassium = Double.parseDouble(foodDetail.getCustomFood().getPotassium());

                }

                total = total + potassium;
            }

        }

        return total;
    }

    /**
     * Adds vitamin D from a meal's FatSecret and custom items at their listed amounts; items of
     * any other kind add nothing, and the caller applies the meal ratio.
     */
    public double calculateVitaminDForMeal(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getFatsecretfood() != null) {

                // Its is fatsecret food
                ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                // A null serving or null vitamin D text skips the item.
                if( servingItem == null ||servingItem.getVitaminD() == null){
                    continue;
                }
                double vitaminD = Float.parseFloat(servingItem.getVitaminD());
                total = total + vitaminD;
            } else {

                // One check skips a missing custom food as well as a null or empty string.
                if (foodDetail.getCustomFood() == null || foodDetail.getCustomFood().getVitamin_d() == null || foodDetail.getCustomFood().getVitamin_d().isEmpty())
                    continue;

                // Both branches below parse the same string, so the ratio factor does not change
                // the amount.
                double vitaminD = 0.0;

                if (foodDetail.getCustomFood().getRatioFactor() != 0) {

                    vitaminD = Double.parseDouble(foodDetail.getCustomFood().getVitamin_d());
                } else {
                    vitaminD = Double.parseDouble(foodDetail.getCustomFood().getVitamin_d());

                }

                total = total + vitaminD;
            }

        }

        return total;
    }


    /**
     * Adds cholesterol from a meal's FatSecret and custom items at their listed amounts; items of
     * any other kind add nothing, and the caller applies the meal ratio.
     */
    public double calculateChlesterolForMeal(List<FoodDetail> foodDetailList) {

        double total = 0;
        for (int i = 0; i < foodDetailList.size(); i++) {


            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getFatsecretfood() != null) {

                // Its is fatsecret food
                ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                // A null serving or null cholesterol text skips the item.
                if(servingItem == null || servingItem.getCholesterol() == null){
                    continue;
                }
                double cholesterol = Float.parseFloat(servingItem.getCholesterol());
                total = total + cholesterol;
            } else {

                // One check skips a missing custom food as well as a null or empty string.
                if (foodDetail.getCustomFood() == null || foodDetail.getCustomFood().getCholeserol() == null || foodDetail.getCustomFood().getCholeserol().isEmpty())
                    continue;

                // Both branches below parse the same string, so the ratio factor does not change
                // the amount.
                double cholesterol = 0.0;

                if (foodDetail.getCustomFood().getRatioFactor() != 0) {

                    cholesterol = Double.parseDouble(foodDetail.getCustomFood().getCholeserol());
                } else {
                    cholesterol = Double.parseDouble(foodDetail.getCustomFood().getCholeserol());

                }

                total = total + cholesterol;
            }

        }

        return total;
    }

    /**
     * Applies the same calorie rules as calculateTotalCalorie, but only to entries whose tag is
     * non-null and contains the meal argument; every other entry is passed over. Like that method
     * it has no catch, so a non-numeric newdata or serving calorie string on a matching entry
     * throws to the caller.
     */
    public double calculateTotalCalorieBasedOnMeal(List<FoodDetail> foodDetailList, String meal){

        double total = 0;

        for(int i=0;i<foodDetailList.size();i++){

            FoodDetail foodDetail = foodDetailList.get(i);

            // The null check comes first, so an untagged entry is skipped instead of throwing; an
            // entry whose tag does not contain meal adds nothing.
            if(foodDetail.getTag()!= null && foodDetail.getTag().contains(meal)){

                // A matching meal entry adds its own calorie value times its ratio, e.g. 500 at
                // ratio 0.5 adds 250.
                if (foodDetail.getMeal() != null) {
                    float ratio = foodDetail.getMeal().getRatio();
                    float calories = foodDetail.getMeal().getCalorie();

                    total = total + ratio * calories;
                } else {

                    if (foodDetail.getFatsecretfood() == null) {



                        if (foodDetail.getCustomFood() != null) {
                            int calories = 0;
                            float ratio = foodDetailList.get(i).getCustomFood().getRatioFactor();
                            // Both branches read the same int calorie value, so a matching custom
                            // food adds its calorie count unscaled.
                            if (ratio != 0) {
                                calories = foodDetailList.get(i).getCustomFood().getCalorie();
                            } else {
                                calories = foodDetailList.get(i).getCustomFood().getCalorie();
                            }

                            total = total + calories;
                        } else {
                            if (foodDetailList.get(i).getUri() == null) {

                                if (foodDetail.getNewdata() != null) {
                                    Float editedDataPercentage = Float.parseFloat(foodDetail.getNewdata());
                                    // Example of the divisor: yield 2.9 is truncated to 2 before
                                    // the division.
                                    int calorie = Math.max(1, (int) foodDetail.getHits().getRecipe().getYield());

                                    // Example: recipe calories 600, yield 2.9 taken as 2, and
                                    // newdata "0.5" add 600 / 2 * 0.5 = 150.
                                    total = total + (foodDetail.getHits().getRecipe().getCalories() / calorie) * editedDataPercentage;
                                } else {
                                    // Without newdata the whole recipe calorie total is added,
                                    // with no yield or hit factor applied.
                                    total = total + foodDetail.getHits().getRecipe().getCalories();
                                }
                            } else {
                                // A matching uri entry adds its int calorie count with no ratio
                                // applied.
                                int calories = foodDetailList.get(i).getCalories();
                                total = total + calories;

                            }


                        }
                    } else {

                        float ratio = foodDetail.getRatioFactor();
                        ServingItem servingItem = ServingsUtils.getSelectedServing(foodDetail.getFatsecretfood().getSelectedMeasure(),foodDetail.getFatsecretfood());
                        if(servingItem == null || servingItem.getCalories() == null){
                            continue;
                        }

                        float calories = Float.parseFloat(servingItem.getCalories());

                        // Example: ratio factor 2 on serving calories "110" adds 220, computed in
                        // float before widening.
                        total = total + ratio * calories;
                    }
                }
            }

        }

        // Returns 0 when no entry's tag contains meal.
        return total;

    }

}
