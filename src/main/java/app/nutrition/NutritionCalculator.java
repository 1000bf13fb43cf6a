/*
 * Turns logged food entries into display rows and health tags. For each FoodDetail, buildFoodItems
 * wraps the entry in a one-element list and has GetTotalNutritionDataUtils total its nutrients. It
 * then reads the daily calorie goal from Prefs to get a percentage and builds a title from the
 * first source the entry carries: a meal, a custom food, a FatSecret food, or an entry with null
 * hits. Each source has its own tag builder. These builders compare per-item numbers against fixed
 * thresholds, parse text values where the source stores them as strings, and stop at the first
 * NumberFormatException, keeping the tags already added. Static attribute-id arrays, an
 * easing-name list, two separate instances and a once-set flag sit beside them.
 */
package app.nutrition;

import android.content.Context;


import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FatSecret.Food;
import com.jalrorex.healthydiet.model.FatSecret.ServingItem;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.meal.Meal;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.ServingsUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils;

public class NutritionCalculator {

    /**
     * Public no-argument constructor. The two static fields below each call it, so it runs at
     * least twice when the class initialises.
     */
    public NutritionCalculator() {
    }

    /**
     * One of two distinct instances, the other being sharedInstance. Each static field gets its
     * own object, so anything stored on one is not visible through the other. The only instance
     * members are currentTimeMillis and newTreeMap.
     */
    public static final NutritionCalculator instance = new NutritionCalculator();

    /**
     * Process-wide flag that markInitializedOnce moves from false to true. It is public and
     * non-final, so other code can also write it directly without taking the class lock.
     */
    public static boolean initialized;

    /**
     * Synchronized on the class object, so two threads calling at the same moment cannot both see
     * initialized as false. The first caller sets the flag, and every later call finds it already
     * set and leaves it unchanged.
     */
    public static synchronized boolean markInitializedOnce() {
        if (initialized) {
            return false;
        }

        initialized = true;
        return false;
    }

    /**
     * Thirteen attribute ids. The first two are platform attributes from android.R.attr and the
     * rest are the app's own, so index 0 is minWidth and index 12 is contentPaddingTop. Inserting
     * or reordering an entry shifts the position of every entry after it.
     */
    public static final int[] cardViewAttrs = {
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius,
            R.attr.cardElevation,
            R.attr.cardMaxElevation,
            R.attr.cardPreventCornerOverlap,
            R.attr.cardUseCompatPadding,
            R.attr.contentPadding,
            R.attr.contentPaddingBottom,
            R.attr.contentPaddingLeft,
            R.attr.contentPaddingRight,
            R.attr.contentPaddingTop
    };

    /**
     * Not final, unlike the arrays around it, so both the array reference and its four strings can
     * be replaced at run time.
     */
    public static String[] easingNames = {
            "standard",
            "accelerate",
            "decelerate",
            "linear"

    };

    public static final NutritionCalculator sharedInstance = new NutritionCalculator();

    /**
     * Two app attribute ids in a fixed order, description at position 0 and title at position 1.
     */
    public static final int[] cardTextAttrs = {
            R.attr.cardDescription,
            R.attr.cardTitle

    };

    /**
     * Three app attribute ids in order: description, title, then the open flag at position 2.
     */
    public static final int[] cardBuyNowAttrs = {


            R.attr.cardDescriptionBuyNow,
            R.attr.cardTitleBuyNow,
            R.attr.isCardOpen
    };

    /**
     * Two app attribute ids, segment title first and title colour second.
     */
    public static final int[] segmentAttrs = {
            R.attr.segmentTitle,
            R.attr.titleColor
    };


    /**
     * Returns one NutritionInfo per input entry, in input order. An entry that matches none of the
     * four title branches is still computed but is left out of the returned list. context is used
     * only to look up the daily calorie goal for the percentage. An empty foodDetailList yields an
     * empty list without reading Prefs.
     */
    public static List<NutritionInfo> buildFoodItems(Context context, List<FoodDetail> foodDetailList) {


        List<NutritionInfo> nutritionInfoList = new ArrayList<>();

        // One helper serves the whole loop. Each of its calculate methods takes a
        // List<FoodDetail>, not a single entry.
        GetTotalNutritionDataUtils util = new GetTotalNutritionDataUtils();

        List<LinkedHashMap<String, NutrientEntry>> linkedHashMapList = new ArrayList<>();
        for (int i = 0; i < foodDetailList.size(); i++) {

            LinkedHashMap<String, NutrientEntry> nutrientHashMap = new LinkedHashMap<>();
            NutritionInfo nutritionInfo = new NutritionInfo();
            FoodDetail foodDetail = foodDetailList.get(i);
            // Wrapping the single entry in a one-element list makes the list-based calculate
            // methods return that entry's own values instead of a total over several foods.
            List<FoodDetail> detailList = new ArrayList<>();
            detailList.add(foodDetail);


            // Calorie, protein, carb and fat are cast to int, which drops the fraction (152.9
            // becomes 152). The other fourteen nutrients keep their fraction as float.
            int calorie = (int) util.calculateTotalCalorie(detailList);
            int protien = (int) util.calculateTotalProtien(detailList);
            int carb = (int) util.calculateTotalCarbs(detailList);
            int fats = (int) util.calculateTotalFat(detailList);
            float fiber = (float) util.calculateTotalFibers(detailList);
            float sugar = (float) util.calculateTotalSugar(detailList);
            float sodium = (float) util.calculateTotalSodium(detailList);
            float calsium = (float) util.calculateTotalCalcium(detailList);
            float sFat = (float) util.calculateTotalSaturatedFat(detailList);

            float iron = (float) util.calculateTotalIron(detailList);
            float vA = (float) util.calculateVitaminA(detailList);
            float vC = (float) util.calculateVitaminC(detailList);
            float cholesterol = (float) util.calculateCholeserol(detailList);
            float transFat = (float) util.calculateTransFat(detailList);
            float polysaturatedFat = (float) util.calculatePolySauratedFat(detailList);
            float potassium = (float) util.calculatePotassium(detailList);
            float vitd = (float) util.calculateVitaminD(detailList);
            float monosaturatedFat = (float) util.calculateTotalMonoSaturatedFat(detailList);


            nutritionInfo.setCalorie(calorie);
            nutritionInfo.setProtein(protien);
            nutritionInfo.setCarb(carb);
            nutritionInfo.setFat(fats);
            nutritionInfo.setFiber(fiber);
            nutritionInfo.setSodium(sodium);
            nutritionInfo.setSugar(sugar);
            nutritionInfo.setCalcium(calsium);
            nutritionInfo.setSaturatedFat(sFat);
            nutritionInfo.setIron(iron);
            nutritionInfo.setVitaminA(vA);
            nutritionInfo.setVitaminC(vC);
            nutritionInfo.setCholesterol(cholesterol);
            nutritionInfo.setTransFat(transFat);
            nutritionInfo.setPolysaturatedFat(polysaturatedFat);
            nutritionInfo.setMonosaturatedFat(monosaturatedFat);
            nutritionInfo.setPotassium(potassium);
            nutritionInfo.setVitaminD(vitd);

            // Uses the truncated calorie value, so an entry with 152.9 kcal against a goal of 2000
            // gives 15200 / 2000 = 7 percent.
            nutritionInfo.setPercentage(percentageOfDailyCalories(calorie,context));

            // Branches are tried in this order and only the first match applies. A meal wins over
            // a custom food, a custom food wins over a FatSecret food, and the last branch takes
            // only entries whose hits are null.
            if(detailList!=null && detailList.get(0).getMeal()!=null){


                Meal meal = foodDetail.getMeal();
                float ratio = meal.getRatio();
                // With mealName "Lunch" and ratio 1.5 the title is "Lunch( 1.5 Meal)". A float
                // prints with at least one decimal, so a ratio of 1 shows as 1.0.
                nutritionInfo.setTitle(foodDetail.getMeal().mealName+"( "+ratio+" Meal)");
                nutritionInfo.setSmartRatingList(buildMealTags(foodDetail.getMeal()));
                nutritionInfoList.add(nutritionInfo);

            }else if(detailList!=null && detailList.get(0).getCustomFood() !=null){

                // The "#.##" pattern prints at most two decimals and drops trailing zeros: 0.333
                // becomes 0.33 and 2.0 becomes 2.
                DecimalFormat df = new DecimalFormat("#.##");
                CustomFood customFood = foodDetail.getCustomFood();
                float ratio = customFood.getRatioFactor();
                // Number and measure are joined with no space between them, so ratio 2 and measure
                // cup give "Rice (2cup )".
                nutritionInfo.setTitle(foodDetail.getCustomFood().getCustomfood() + " ("
                        + df.format(ratio)+foodDetail.getCustomFood().getMeasure()+" )");
                nutritionInfo.setSmartRatingList(buildCustomFoodTags(foodDetail.getCustomFood()));
                nutritionInfoList.add(nutritionInfo);



            }else if(detailList!=null && detailList.get(0).getFatsecretfood() !=null){
                Food food = foodDetail.getFatsecretfood();
                // When no serving matches the selected measure, the title omits the measure and
                // the item gets no tags.
                ServingItem firstObject = ServingsUtils.getSelectedServing(food.getSelectedMeasure(), food);
                String measurement = firstObject != null ? " \u00D7 " + firstObject.getMeasurementDescription() : "";

                // When a serving matches, an input unit of 2 and the description "1 medium" give
                // the title "Apple (2 × 1 medium)".
                nutritionInfo.setTitle(foodDetail.getFatsecretfood().getFoodName() + " ("
                        + foodDetail.getFatsecretfood().getInputUnit()+measurement+ ")");

                // The tag list is never null. When no serving matched, a new empty list is set
                // instead.
                nutritionInfo.setSmartRatingList(firstObject != null ? buildServingTags(firstObject) : new ArrayList<CautionItem>());
                nutritionInfoList.add(nutritionInfo);

            }else if(detailList!=null && detailList.get(0).getHits()==null){

                // ratio is a float here, so 1 prints as 1.0 and a title reads like "Egg (1.0
                // Whole)".
                float ratio = foodDetail.getRatioFactor();
                nutritionInfo.setTitle(detailList.get(0).getFood() + " ("
                        + ratio+" "+foodDetail.getMeasure()+")");

                // Only this fallback branch uses buildDetailTags, which reads the entry's health
                // labels and nutrient objects.
                nutritionInfo.setSmartRatingList(buildDetailTags(foodDetail));
                nutritionInfoList.add(nutritionInfo);
            }



            // The map is filled for every entry, including one left out of the result.
            // LinkedHashMap keeps insertion order, so readers of getMap see eighteen keys in this
            // order: Calorie, Protein, Carb, Fat, FatSaturated, Fiber, Sugar, Sodium, Calcium,
            // Iron, Vitamin A, Vitamin C, Cholesterol, Trans Fat, Polyunsaturated Fat,
            // Monounsaturated Fat, Potassium, Vitamin D.
            NutrientEntry calorieEntry = new NutrientEntry();
            calorieEntry.setNutrientName("Calorie");
            // The four macros go into the map after truncation to int, so the map and the setters
            // above hold the same numbers.
            calorieEntry.setNutrientValue(calorie);
            nutrientHashMap.put("Calorie", calorieEntry);


            NutrientEntry protienEntry = new NutrientEntry();
            protienEntry.setNutrientName("Protein");
            protienEntry.setNutrientValue(protien);
            nutrientHashMap.put("Protein", protienEntry);

            NutrientEntry carbEntry = new NutrientEntry();
            carbEntry.setNutrientName("Carb");
            carbEntry.setNutrientValue(carb);
            nutrientHashMap.put("Carb", carbEntry);

            NutrientEntry fatEntry = new NutrientEntry();
            fatEntry.setNutrientName("Fat");
            fatEntry.setNutrientValue(fats);
            nutrientHashMap.put("Fat", fatEntry);

            // This entry carries sFat under the key FatSaturated. The key decides what readers of
            // the map get, not the variable name.
            NutrientEntry fiberEntry = new NutrientEntry();
            fiberEntry.setNutrientName("FatSaturated");
            fiberEntry.setNutrientValue(sFat);
            nutrientHashMap.put("FatSaturated", fiberEntry);

            NutrientEntry sfatEntry = new NutrientEntry();
            sfatEntry.setNutrientName("Fiber");
            sfatEntry.setNutrientValue(fiber);
            nutrientHashMap.put("Fiber", sfatEntry);

            NutrientEntry sugarEntry = new NutrientEntry();
            sugarEntry.setNutrientName("Sugar");
            sugarEntry.setNutrientValue(sugar);
            nutrientHashMap.put("Sugar", sugarEntry);

            NutrientEntry sodiumEntry = new NutrientEntry();
            sodiumEntry.setNutrientName("Sodium");
            sodiumEntry.setNutrientValue(sodium);
            nutrientHashMap.put("Sodium", sodiumEntry);

            NutrientEntry calsiumEntry = new NutrientEntry();
            calsiumEntry.setNutrientName("Calcium");
            calsiumEntry.setNutrientValue(calsium);
            nutrientHashMap.put("Calcium", calsiumEntry);

            NutrientEntry ironEntry = new NutrientEntry();
            ironEntry.setNutrientName("Iron");
            ironEntry.setNutrientValue(iron);
            nutrientHashMap.put("Iron", ironEntry);

            NutrientEntry aEntry = new NutrientEntry();
            aEntry.setNutrientName("Vitamin A");
            aEntry.setNutrientValue(vA);
            nutrientHashMap.put("Vitamin A", aEntry);

            NutrientEntry cEntry = new NutrientEntry();
            cEntry.setNutrientName("Vitamin C");
            cEntry.setNutrientValue(vC);
            nutrientHashMap.put("Vitamin C", cEntry);

            NutrientEntry cholEntry = new NutrientEntry();
            cholEntry.setNutrientName("Cholesterol");
            cholEntry.setNutrientValue(cholesterol);
            nutrientHashMap.put("Cholesterol", cholEntry);


            NutrientEntry tranEntry = new NutrientEntry();
            tranEntry.setNutrientName("Trans Fat");
            tranEntry.setNutrientValue(transFat);
            nutrientHashMap.put("Trans Fat", tranEntry);

            NutrientEntry polyEntry = new NutrientEntry();
            polyEntry.setNutrientName("Polyunsaturated Fat");
            polyEntry.setNutrientValue(polysaturatedFat);
            nutrientHashMap.put("Polyunsaturated Fat", polyEntry);

            NutrientEntry monoEntry = new NutrientEntry();
            monoEntry.setNutrientName("Monounsaturated Fat");
            monoEntry.setNutrientValue(monosaturatedFat);
            nutrientHashMap.put("Monounsaturated Fat", monoEntry);

            NutrientEntry potassiumEntry = new NutrientEntry();
            potassiumEntry.setNutrientName("Potassium");
            potassiumEntry.setNutrientValue(potassium);
            nutrientHashMap.put("Potassium", potassiumEntry);

            NutrientEntry vitDEntry = new NutrientEntry();
            vitDEntry.setNutrientName("Vitamin D");
            vitDEntry.setNutrientValue(vitd);
            nutrientHashMap.put("Vitamin D", vitDEntry);

            linkedHashMapList.add(nutrientHashMap);

            // Every key is distinct, so each nutrient appears once. A later put with an existing
            // key would replace the value but keep its original position in the order.
            nutritionInfo.setMap(nutrientHashMap);
        }

        return nutritionInfoList;

    }

    /**
     * Runs the same per-entry steps as buildFoodItems, with the same branch order, titles, tag
     * builders and map keys, so both return equal content for equal input. The two bodies are
     * independent, so an edit to one does not reach the other.
     */
    public static List<NutritionInfo> buildFoodItemsCopy(Context context, List<FoodDetail> foodDetailList) {

        List<NutritionInfo> nutritionInfoList = new ArrayList<>();

        GetTotalNutritionDataUtils util = new GetTotalNutritionDataUtils();

        List<LinkedHashMap<String, NutrientEntry>> linkedHashMapList = new ArrayList<>();
        // Each iteration reads only its own entry, so the results follow input order and one entry
        // never changes another's numbers.
        for (int i = 0; i < foodDetailList.size(); i++) {

            LinkedHashMap<String, NutrientEntry> nutrientHashMap = new LinkedHashMap<>();
            NutritionInfo nutritionInfo = new NutritionInfo();
            FoodDetail foodDetail = foodDetailList.get(i);
            List<FoodDetail> detailList = new ArrayList<>();
            detailList.add(foodDetail);


            // All eighteen calculate calls receive the same one-element list, so every nutrient
            // figure describes only this entry.
            int calorie = (int) util.calculateTotalCalorie(detailList);
            int protien = (int) util.calculateTotalProtien(detailList);
            int carb = (int) util.calculateTotalCarbs(detailList);
            int fats = (int) util.calculateTotalFat(detailList);
            float fiber = (float) util.calculateTotalFibers(detailList);
            float sugar = (float) util.calculateTotalSugar(detailList);
            float sodium = (float) util.calculateTotalSodium(detailList);
            float calsium = (float) util.calculateTotalCalcium(detailList);
            float sFat = (float) util.calculateTotalSaturatedFat(detailList);

            float iron = (float) util.calculateTotalIron(detailList);
            float vA = (float) util.calculateVitaminA(detailList);
            float vC = (float) util.calculateVitaminC(detailList);
            float cholesterol = (float) util.calculateCholeserol(detailList);
            float transFat = (float) util.calculateTransFat(detailList);
            float polysaturatedFat = (float) util.calculatePolySauratedFat(detailList);
            float potassium = (float) util.calculatePotassium(detailList);
            float vitd = (float) util.calculateVitaminD(detailList);
            float monosaturatedFat = (float) util.calculateTotalMonoSaturatedFat(detailList);


            nutritionInfo.setCalorie(calorie);
            nutritionInfo.setProtein(protien);
            nutritionInfo.setCarb(carb);
            nutritionInfo.setFat(fats);
            nutritionInfo.setFiber(fiber);
            nutritionInfo.setSodium(sodium);
            nutritionInfo.setSugar(sugar);
            nutritionInfo.setCalcium(calsium);
            nutritionInfo.setSaturatedFat(sFat);
            nutritionInfo.setIron(iron);
            nutritionInfo.setVitaminA(vA);
            nutritionInfo.setVitaminC(vC);
            nutritionInfo.setCholesterol(cholesterol);
            nutritionInfo.setTransFat(transFat);
            nutritionInfo.setPolysaturatedFat(polysaturatedFat);
            nutritionInfo.setMonosaturatedFat(monosaturatedFat);
            nutritionInfo.setPotassium(potassium);
            nutritionInfo.setVitaminD(vitd);

            // An entry with 0 kcal gives 0 percent. A daily goal of 0 from Prefs makes the integer
            // division throw ArithmeticException, which ends the whole call.
            nutritionInfo.setPercentage(percentageOfDailyCalories(calorie,context));

            // The same first-match order applies: meal, then custom food, then FatSecret food,
            // then entries with null hits.
            if(detailList!=null && detailList.get(0).getMeal()!=null){


                Meal meal = foodDetail.getMeal();
                float ratio = meal.getRatio();
                nutritionInfo.setTitle(foodDetail.getMeal().mealName+"( "+ratio+" Meal)");
                nutritionInfo.setSmartRatingList(buildMealTags(foodDetail.getMeal()));
                nutritionInfoList.add(nutritionInfo);


            }else if(detailList!=null && detailList.get(0).getCustomFood() !=null){

                DecimalFormat df = new DecimalFormat("#.##");
                CustomFood customFood = foodDetail.getCustomFood();
                float ratio = customFood.getRatioFactor();
                nutritionInfo.setTitle(foodDetail.getCustomFood().getCustomfood() + " ("
                        + df.format(ratio)+foodDetail.getCustomFood().getMeasure()+" )");
                nutritionInfo.setSmartRatingList(buildCustomFoodTags(foodDetail.getCustomFood()));
                nutritionInfoList.add(nutritionInfo);



            }else if(detailList!=null && detailList.get(0).getFatsecretfood() !=null){
                Food food = foodDetail.getFatsecretfood();
                // getSelectedServing returns null when no serving fits the selected measure. Both
                // the title suffix and the tag list check for that before using it.
                ServingItem firstObject = ServingsUtils.getSelectedServing(food.getSelectedMeasure(), food);
                String measurement = firstObject != null ? " \u00D7 " + firstObject.getMeasurementDescription() : "";

                nutritionInfo.setTitle(foodDetail.getFatsecretfood().getFoodName() + " ("
                        + foodDetail.getFatsecretfood().getInputUnit()+measurement+ ")");

                nutritionInfo.setSmartRatingList(firstObject != null ? buildServingTags(firstObject) : new ArrayList<CautionItem>());
                nutritionInfoList.add(nutritionInfo);

            }else if(detailList!=null && detailList.get(0).getHits()==null){

                float ratio = foodDetail.getRatioFactor();
                nutritionInfo.setTitle(detailList.get(0).getFood() + " ("
                        + ratio+" "+foodDetail.getMeasure()+")");

                nutritionInfo.setSmartRatingList(buildDetailTags(foodDetail));
                nutritionInfoList.add(nutritionInfo);
            }



            // Same eighteen keys in the same order as buildFoodItems, so consumers can treat the
            // maps from both methods alike.
            NutrientEntry calorieEntry = new NutrientEntry();
            calorieEntry.setNutrientName("Calorie");
            calorieEntry.setNutrientValue(calorie);
            nutrientHashMap.put("Calorie", calorieEntry);


            NutrientEntry protienEntry = new NutrientEntry();
            protienEntry.setNutrientName("Protein");
            protienEntry.setNutrientValue(protien);
            nutrientHashMap.put("Protein", protienEntry);

            NutrientEntry carbEntry = new NutrientEntry();
            carbEntry.setNutrientName("Carb");
            carbEntry.setNutrientValue(carb);
            nutrientHashMap.put("Carb", carbEntry);

            NutrientEntry fatEntry = new NutrientEntry();
            fatEntry.setNutrientName("Fat");
            fatEntry.setNutrientValue(fats);
            nutrientHashMap.put("Fat", fatEntry);

            NutrientEntry fiberEntry = new NutrientEntry();
            fiberEntry.setNutrientName("FatSaturated");
            fiberEntry.setNutrientValue(sFat);
            nutrientHashMap.put("FatSaturated", fiberEntry);

            NutrientEntry sfatEntry = new NutrientEntry();
            sfatEntry.setNutrientName("Fiber");
            sfatEntry.setNutrientValue(fiber);
            nutrientHashMap.put("Fiber", sfatEntry);

            NutrientEntry sugarEntry = new NutrientEntry();
            sugarEntry.setNutrientName("Sugar");
            sugarEntry.setNutrientValue(sugar);
            nutrientHashMap.put("Sugar", sugarEntry);

            NutrientEntry sodiumEntry = new NutrientEntry();
            sodiumEntry.setNutrientName("Sodium");
            sodiumEntry.setNutrientValue(sodium);
            nutrientHashMap.put("Sodium", sodiumEntry);

            NutrientEntry calsiumEntry = new NutrientEntry();
            calsiumEntry.setNutrientName("Calcium");
            calsiumEntry.setNutrientValue(calsium);
            nutrientHashMap.put("Calcium", calsiumEntry);

            NutrientEntry ironEntry = new NutrientEntry();
            ironEntry.setNutrientName("Iron");
            ironEntry.setNutrientValue(iron);
            nutrientHashMap.put("Iron", ironEntry);

            NutrientEntry aEntry = new NutrientEntry();
            aEntry.setNutrientName("Vitamin A");
            aEntry.setNutrientValue(vA);
            nutrientHashMap.put("Vitamin A", aEntry);

            NutrientEntry cEntry = new NutrientEntry();
            cEntry.setNutrientName("Vitamin C");
            cEntry.setNutrientValue(vC);
            nutrientHashMap.put("Vitamin C", cEntry);

            NutrientEntry cholEntry = new NutrientEntry();
            cholEntry.setNutrientName("Cholesterol");
            cholEntry.setNutrientValue(cholesterol);
            nutrientHashMap.put("Cholesterol", cholEntry);


            NutrientEntry tranEntry = new NutrientEntry();
            tranEntry.setNutrientName("Trans Fat");
            tranEntry.setNutrientValue(transFat);
            nutrientHashMap.put("Trans Fat", tranEntry);

            NutrientEntry polyEntry = new NutrientEntry();
            polyEntry.setNutrientName("Polyunsaturated Fat");
            polyEntry.setNutrientValue(polysaturatedFat);
            nutrientHashMap.put("Polyunsaturated Fat", polyEntry);

            NutrientEntry monoEntry = new NutrientEntry();
            monoEntry.setNutrientName("Monounsaturated Fat");
            monoEntry.setNutrientValue(monosaturatedFat);
            nutrientHashMap.put("Monounsaturated Fat", monoEntry);

            NutrientEntry potassiumEntry = new NutrientEntry();
            potassiumEntry.setNutrientName("Potassium");
            potassiumEntry.setNutrientValue(potassium);
            nutrientHashMap.put("Potassium", potassiumEntry);

            NutrientEntry vitDEntry = new NutrientEntry();
            vitDEntry.setNutrientName("Vitamin D");
            vitDEntry.setNutrientValue(vitd);
            nutrientHashMap.put("Vitamin D", vitDEntry);

            linkedHashMapList.add(nutrientHashMap);

            nutritionInfo.setMap(nutrientHashMap);
        }

        return nutritionInfoList;

    }


    /**
     * Integer arithmetic truncates: 450 kcal against a goal of 2000 gives 45000 / 2000 = 22, not
     * 22.5. Calories above the goal give more than 100. A goal of 0 throws ArithmeticException.
     */
    public static int percentageOfDailyCalories(int calorie, Context context) {
        int dailycalories = Prefs.getDailyCalorieValue(context);
        int percentage = (calorie * 100) / dailycalories;
        return percentage;
    }

    /**
     * Tags an entry that carries nutrient objects and health labels rather than numeric strings.
     * Nothing is parsed here and only NumberFormatException is caught, so measure must be non-null
     * or the NullPointerException reaches the caller. The checks run one after another with no
     * de-duplication, so the same tag text can appear more than once.
     */
    public static List<CautionItem> buildDetailTags(FoodDetail detail) {
        List<CautionItem> list = new ArrayList<>();
        try {
            String measure = detail.getMeasure();
            //Add health labels here

            if (detail.getHealthLabels() != null && detail.getHealthLabels().size() > 0) {
                for (int i = 0; i < detail.getHealthLabels().size(); i++) {
                    String s = detail.getHealthLabels().get(i);

                    // Only these three exact upper-case labels are copied through as tags, each
                    // with false. Any other label is ignored by this loop.
                    if(s.equals("GLUTEN_FREE") || s.equals("KETO_FRIENDLY") || s.equals("DAIRY_FREE")){
                        CautionItem cautionItem = new CautionItem(s, false);
                        list.add(cautionItem);
                    }
                }
            }

            // contains is case-sensitive, so a measure such as "serving" skips the calorie tags.
            // Between 250 and 400 kcal inclusive, neither calorie tag is added.
            if (measure.contains("Serving") || measure.contains("Whole")) {
                if (detail.getCalories() < 250) {
                    CautionItem cautionItem = new CautionItem("Low Calorie", false);
                    list.add(cautionItem);

                }
                if (detail.getCalories() > 400) {
                    CautionItem cautionItem = new CautionItem("High Calorie", true);
                    list.add(cautionItem);

                }
            }


            // A fiber quantity above 5 adds High Fiber. A missing totalNutrients object or fiber
            // value skips the check.
            if (detail.getTotalNutrients() != null && detail.getTotalNutrients().getFiber() != null) {
                if (detail.getTotalNutrients().getFiber().getQuantity() > 5) {
                    CautionItem cautionItem = new CautionItem("High Fiber", false);
                    list.add(cautionItem);

                }
            }


            // Three bands: above 500 adds High Sodium, below 350 adds Low Sodium, and 350 to 500
            // inclusive adds no sodium tag.
            if (detail.getTotalNutrients() != null && detail.getTotalNutrients().getSodium() != null) {
                double sodium = detail.getTotalNutrients().getSodium().getQuantity();
                if (sodium > 500) {
                    CautionItem cautionItem = new CautionItem("High Sodium", true);
                    list.add(cautionItem);


                } else {
                    if (sodium < 350) {
                        CautionItem cautionItem = new CautionItem("Low Sodium", false);
                        list.add(cautionItem);

                    }
                }
            }

            if (detail.getTotalNutrients() != null && detail.getTotalNutrients().getSugar() != null) {
                double sugar = detail.getTotalNutrients().getSugar().getQuantity();
                // Every entry with a sugar value gets exactly one of three tags: 5 or more gives
                // High Sugar, under 2 gives Very Low Sugar, and 2 up to 5 gives Low Sugar.
                if (sugar >= 5) {
                    CautionItem cautionItem = new CautionItem("High Sugar", true);
                    list.add(cautionItem);

                } else {
                    if (sugar < 2) {
                        CautionItem cautionItem = new CautionItem("Very Low Sugar", false);
                        list.add(cautionItem);

                    } else {
                        CautionItem cautionItem = new CautionItem("Low Sugar", false);
                        list.add(cautionItem);

                    }
                }
            }

            // Matches the lower-case label exactly. This check and the energy-ratio check further
            // down can both add High Protein for the same entry.
            if( detail.getHealthLabels() !=null && detail.getHealthLabels().contains("high-protein")){
                CautionItem cautionItem = new CautionItem("High Protein", false);
                list.add(cautionItem);
            }

            int calories = detail.getCalories();

            if (detail.getTotalNutrients() != null && detail.getTotalNutrients().getCarbs() != null) {
                // Carb grams times 4 is carb energy in kcal. calories / 4 is integer division: 403
                // kcal gives 100, so 25 g of carbs (100 kcal) is not Low Carb but 24 g (96 kcal)
                // is.
                float carbs = (float) detail.getTotalNutrients().getCarbs().getQuantity() * 4;
                if (carbs < calories / 4) {
                    CautionItem cautionItem = new CautionItem("Low Carb", false);
                    list.add(cautionItem);

                }

                // Dividing by 1.7 makes this comparison floating point. At 300 kcal the limit is
                // about 176.5, so 45 g of carbs (180 kcal) adds High Carb while 44 g (176 kcal)
                // does not. Entries at or below 100 kcal never get High Carb.
                if (calories > 100 && carbs > calories / 1.7) {
                    CautionItem cautionItem = new CautionItem("High Carb", true);
                    list.add(cautionItem);

                }

            }



            if (detail.getTotalNutrients() != null && detail.getTotalNutrients().getFatSaturated() != null) {

                float fatSaturated = (float) detail.getTotalNutrients().getFatSaturated().getQuantity();
                // A value above 5 adds this tag. The check at 10 or more further down adds it
                // again, so 12 g of saturated fat yields two High Saturated Fat items.
                if (fatSaturated > 5) {
                    CautionItem cautionItem = new CautionItem("High Saturated Fat", true);
                    list.add(cautionItem);

                }

            }


            if (detail.getTotalNutrients() != null && detail.getTotalNutrients().getFatMonoSaturtated() != null) {


                float monoSaturated = (float) detail.getTotalNutrients().getFatMonoSaturtated().getQuantity();

                // A monounsaturated quantity above 2 adds Good Fat Source, with no limit on
                // saturated fat here.
                if (monoSaturated > 2) {
                    CautionItem cautionItem = new CautionItem("Good Fat Source", false);
                    list.add(cautionItem);

                }
            }


            if (detail.getTotalNutrients() != null && detail.getTotalNutrients().getProtien() != null) {
                // Tests whether protein energy exceeds a third of calories, with calories / 3 in
                // integer division. 300 kcal with 26 g of protein gives 104 > 100, so High Protein
                // is added.
                float protien = (float) detail.getTotalNutrients().getProtien().getQuantity() * 4;
                if (protien > calories / 3) {
                    CautionItem cautionItem = new CautionItem("High Protein", false);
                    list.add(cautionItem);

                }
            }


            // Any of the four exact strings adds Low Sugar. This can sit next to a sugar tag
            // already added by the quantity check above.
            if (detail.getHealthLabels() != null &&
                    (
                            detail.getHealthLabels().contains("low-sugar") ||
                    detail.getHealthLabels().contains("LOW-SUGER")|| detail.getHealthLabels().contains("sugar-conscious") || detail.getHealthLabels().contains("SUGAR-CONSCIOUS"))) {
                CautionItem cautionItem = new CautionItem("Low Sugar", false);
                list.add(cautionItem);

            }


            // Either exact spelling adds Low Carb, even when the carb check above has already
            // added it.
            if (detail.getHealthLabels() != null && (detail.getHealthLabels().contains("keto-friendly") || detail.getHealthLabels().contains("KETO-FRIENDLY"))) {
                CautionItem cautionItem = new CautionItem("Low Carb", false);
                list.add(cautionItem);

            }


            if(detail.getTotalNutrients() !=null && detail.getTotalNutrients().getFatSaturated() !=null){
                if( detail.getTotalNutrients().getFatSaturated().getQuantity() >=10){
                    CautionItem cautionItem = new CautionItem("High Saturated Fat", true);
                    list.add(cautionItem);
                }
            }


            // Each caution string becomes its own tag with true, in list order, after all the
            // computed tags.
            if (detail.getCautions() != null && detail.getCautions().size() > 0) {

                for (int i = 0; i < detail.getCautions().size(); i++) {
                    String caution = detail.getCautions().get(i);
                    CautionItem cautionItem = new CautionItem(caution, true);
                    list.add(cautionItem);

                }

            }


        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();

        }

        return list;

    }


    /**
     * Tags one serving whose figures are held as strings, parsing each value when its check runs.
     * The first text that is not a number throws NumberFormatException; this ends the remaining
     * checks, and the tags added before it are returned. Calories are parsed with no null check,
     * so a null calorie string makes parseFloat throw NullPointerException, which passes the
     * catch.
     */
    public static List<CautionItem> buildServingTags(ServingItem servingItem) {

        List<CautionItem> list = new ArrayList<>();

        try {


            /*
              High calorie check
             */

            if (Float.parseFloat(servingItem.getCalories()) < 250) {

                CautionItem cautionItem = new CautionItem("Low Calorie", false);
                list.add(cautionItem);
            }

            // Calorie tags apply to every serving, with no measure check. A serving of 250 to 400
            // kcal inclusive adds neither tag.
            if (Float.parseFloat(servingItem.getCalories()) > 400) {
                CautionItem cautionItem = new CautionItem("High Calorie", true);
                list.add(cautionItem);
            }

            /*
            Fiber check
             */

            if (servingItem.getFiber() != null && Double.parseDouble(servingItem.getFiber()) > 5) {
                CautionItem cautionItem = new CautionItem("High Fiber", false);
                list.add(cautionItem);
            }

            /*
              Protein check
             */

            if (servingItem.getProtein() != null && Double.parseDouble(servingItem.getProtein()) > 5) {
                // A flat limit above 5 g protein. The energy-ratio check at the end runs only for
                // 5 g or less, so this method adds High Protein at most once.
                CautionItem cautionItem = new CautionItem("High Protein", false);
                list.add(cautionItem);
            }


            /*
              Sugar check
             */

            if (servingItem.getSugar() != null) {
                double sugar = Double.parseDouble(servingItem.getSugar());

                // Same three sugar bands as the other builders, so a serving with sugar text
                // always gets exactly one sugar tag.
                if (sugar >= 5) {
                    CautionItem cautionItem = new CautionItem("High Sugar", true);
                    list.add(cautionItem);

                } else {
                    if (sugar < 2) {
                        CautionItem cautionItem = new CautionItem("Very Low Sugar", false);
                        list.add(cautionItem);

                    } else {
                        CautionItem cautionItem = new CautionItem("Low Sugar", false);
                        list.add(cautionItem);

                    }
                }


            }

            /*
            Sodium check
            */
            if (servingItem.getSodium() != null) {
                double sodium = Double.parseDouble(servingItem.getSodium());
                // Here 500 itself counts as High Sodium and the low limit is 400, unlike
                // buildDetailTags with its above-500 and below-350 limits. So 450 adds nothing and
                // 399 adds Low Sodium.
                if (sodium >= 500) {
                    CautionItem cautionItem = new CautionItem("High Sodium", true);
                    list.add(cautionItem);

                } else {
                    if (sodium < 400) {
                        CautionItem cautionItem = new CautionItem("Low Sodium", false);
                        list.add(cautionItem);

                    }
                }


            }

            /*
            High saturated fat check
            */

            if (servingItem.getSaturatedFat() != null && Double.parseDouble(servingItem.getSaturatedFat()) >= 5) {
                CautionItem cautionItem = new CautionItem("High Saturated Fat", true);
                list.add(cautionItem);
            }


            /*
              Vitamin A check
             */

            if (servingItem.getVitaminA() != null && Double.parseDouble(servingItem.getVitaminA()) >= 50) {
                // Compared as plain numbers in whatever unit ServingItem holds. At least 50 adds
                // Vitamin-A Rich, while vitamin C, iron and calcium below need more than 10.
                CautionItem cautionItem = new CautionItem("Vitamin-A Rich", false);
                list.add(cautionItem);
            }


            /*
            Vitamin C check
            */

            if (servingItem.getVitaminC() != null && Double.parseDouble(servingItem.getVitaminC()) > 10) {
                CautionItem cautionItem = new CautionItem("Vitamin-C Rich", false);
                list.add(cautionItem);

            }

            /*
            Iron rich item check
            */

            if (servingItem.getIron() != null && Double.parseDouble(servingItem.getIron()) > 10) {
                CautionItem cautionItem = new CautionItem("Iron Rich", false);
                list.add(cautionItem);

            }

            /*
             Monosaturated fat
             */

            if (servingItem.getMonounsaturatedFat() != null) {
                double monofat = Double.parseDouble(servingItem.getMonounsaturatedFat());
                double saturated = 0;

                if (servingItem.getSaturatedFat() != null) {
                    saturated = Double.parseDouble(servingItem.getSaturatedFat());
                }

                // Both conditions must hold: more than 0.2 monounsaturated and under 5 saturated.
                // A missing saturated value counts as 0, so monofat 1 with no saturated figure
                // adds Good Fat Source.
                if (monofat > 0.2 && saturated < 5) {
                    CautionItem cautionItem = new CautionItem("Good Fat Source", false);
                    list.add(cautionItem);

                }


            }


            // Parsed again and cast to int, which drops the fraction (210.8 becomes 210). The carb
            // and protein limits below use this whole number.
            int calories = (int) Float.parseFloat(servingItem.getCalories());


            if (servingItem.getCarbohydrate() != null) {
                float carbs = Float.parseFloat(servingItem.getCarbohydrate()) * 4;
                // calories / 4 is integer division: at 210 kcal the limit is 52, so 13 g of carbs
                // (52 kcal) is not Low Carb but 12 g (48 kcal) is.
                if (carbs < calories / 4) {
                    CautionItem cautionItem = new CautionItem("Low Carb", false);
                    list.add(cautionItem);

                }

                // Same High Carb rule as buildDetailTags: carb energy above calories / 1.7, and
                // only for servings over 100 kcal.
                if (calories > 100 && carbs > calories / 1.7) {
                    CautionItem cautionItem = new CautionItem("High Carb", true);
                    list.add(cautionItem);

                }


            }


            /*
            Calcium  rich item check
            */

            if (servingItem.getCalcium() != null && Double.parseDouble(servingItem.getCalcium()) > 10) {
                CautionItem cautionItem = new CautionItem("High Calcium", false);
                list.add(cautionItem);

            }

            if (servingItem.getCholesterol() != null) {
                double cholesterol = Double.parseDouble(servingItem.getCholesterol());

                // Under 20 adds Low Cholesterol, above 30 adds High Cholesterol, and 20 to 30
                // inclusive adds no cholesterol tag.
                if (cholesterol < 20) {
                    CautionItem cautionItem = new CautionItem("Low Cholesterol", false);
                    list.add(cautionItem);
                } else {
                    if (cholesterol > 30) {
                        CautionItem cautionItem = new CautionItem("High Cholesterol", true);
                        list.add(cautionItem);

                    }
                }
            }



            // Only where the > 5 g check above added no "High Protein".
            if (servingItem.getProtein() != null) {
                float protein = Float.parseFloat(servingItem.getProtein()) * 4;
                // With 4 g of protein and 40 kcal, 16 > 40 / 3 = 13, so High Protein is added even
                // though the flat 5 g check did not fire.
                if (protein > calories / 3 && Double.parseDouble(servingItem.getProtein()) <= 5) {
                    CautionItem cautionItem = new CautionItem("High Protein", false);
                    list.add(cautionItem);

                }
            }


        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();

        }

        return list;
    }


    /**
     * Tags a user-entered food whose nutrient values are strings. For most fields an empty string
     * is skipped like null, but the carb field is checked only for null, so an empty carb string
     * throws NumberFormatException. Carbs are checked last, so the tags added before them are
     * kept. getMeasure must return non-null.
     */
    public static List<CautionItem> buildCustomFoodTags(CustomFood customfoodItem) {

        List<CautionItem> list = new ArrayList<>();
        try {

            list = new ArrayList<>();

            String measure = customfoodItem.getMeasure();
            // Calorie tags are added only for measures containing Serving or Whole,
            // case-sensitive, as in buildDetailTags.
            if (measure.contains("Serving") || measure.contains("Whole")) {

                /*
                  High calorie check
                 */

                if (customfoodItem.getCalorie() < 250) {
                    CautionItem cautionItem = new CautionItem("Low Calorie", false);
                    list.add(cautionItem);

                }
                if (customfoodItem.getCalorie() > 400) {
                    CautionItem cautionItem = new CautionItem("High Calorie", true);
                    list.add(cautionItem);

                }
            }


            /*
            Fiber check
             */

            if (customfoodItem.getFibers() != null && !customfoodItem.getFibers().isEmpty()) {
                if (Double.parseDouble(customfoodItem.getFibers()) > 5) {
                    CautionItem cautionItem = new CautionItem("High Fiber", false);
                    list.add(cautionItem);
                }


            }


            /*
              Sugar check
             */


            if (customfoodItem.getSugars() != null && !customfoodItem.getSugars().isEmpty()) {
                // The sugar text is parsed once here and again in the else branch. Both parses
                // give the same value, so the bands match the other builders: 5 or more, under 2,
                // else Low Sugar.
                if (Double.parseDouble(customfoodItem.getSugars()) >= 5) {
                    CautionItem cautionItem = new CautionItem("High Sugar", true);
                    list.add(cautionItem);
                } else {
                    if (Double.parseDouble(customfoodItem.getSugars()) < 2) {
                        CautionItem cautionItem = new CautionItem("Very Low Sugar", false);
                        list.add(cautionItem);

                    } else {
                        CautionItem cautionItem = new CautionItem("Low Sugar", false);
                        list.add(cautionItem);
                    }
                }


            }

            /*
              Protein check
             */

            if (customfoodItem.getProtien() != null && !customfoodItem.getProtien().isEmpty()) {
                // getCalorie() / 3 divides whole numbers here: 250 kcal gives 83, so 21 g of
                // protein (84 kcal) adds High Protein and 20 g (80 kcal) does not.
                if (Double.parseDouble(customfoodItem.getProtien()) * 4 > customfoodItem.getCalorie() / 3) {
                    CautionItem cautionItem = new CautionItem("High Protein", false);
                    list.add(cautionItem);

                }
            }


            /*
            Sodium check
            */
            if (customfoodItem.getSodium() != null && !customfoodItem.getSodium().isEmpty()) {
                // Same sodium bands as buildServingTags: 500 or more is High, under 400 is Low,
                // and 400 to 499 adds nothing.
                if (Double.parseDouble(customfoodItem.getSodium()) >= 500) {
                    CautionItem cautionItem = new CautionItem("High Sodium", true);
                    list.add(cautionItem);

                } else {
                    if (Double.parseDouble(customfoodItem.getSodium()) < 400) {
                        CautionItem cautionItem = new CautionItem("Low Sodium", false);
                        list.add(cautionItem);

                    }
                }


            }

            /*
            High saturated fat check
            */

            if (customfoodItem.getSaturatedfat() != null && !customfoodItem.getSaturatedfat().isEmpty()) {
                // Saturated fat of 5 or more adds the tag once. This method has no second
                // saturated-fat check.
                if (Double.parseDouble(customfoodItem.getSaturatedfat()) >= 5) {
                    CautionItem cautionItem = new CautionItem("High Saturated Fat", true);
                    list.add(cautionItem);

                }
            }


            /*
              Vitamin A check
             */

            if (customfoodItem.getVitamina() != null && !customfoodItem.getVitamina().isEmpty()) {
                if (Double.parseDouble(customfoodItem.getVitamina()) >= 50) {
                    CautionItem cautionItem = new CautionItem("Vitamin-A Rich", false);
                    list.add(cautionItem);

                }
            }


            /*
               Vitamin C check
            */

            if (customfoodItem.getVitaminc() != null && !customfoodItem.getVitaminc().isEmpty()) {

                if (Double.parseDouble(customfoodItem.getVitaminc()) > 10) {
                    CautionItem cautionItem = new CautionItem("Vitamin-C Rich", false);
                    list.add(cautionItem);
                }
            }


            /*
              Iron rich item check
            */

            if (customfoodItem.getIron() != null && !customfoodItem.getIron().isEmpty()) {

                if (Double.parseDouble(customfoodItem.getIron()) > 10) {
                    CautionItem cautionItem = new CautionItem("Iron Rich", false);
                    list.add(cautionItem);
                }
            }


            /*
            Calcium  rich item check
            */

            if (customfoodItem.getCalcium() != null && !customfoodItem.getCalcium().isEmpty()) {

                if (Double.parseDouble(customfoodItem.getCalcium()) > 10) {
                    CautionItem cautionItem = new CautionItem("High Calcium", false);
                    list.add(cautionItem);
                }
            }

            if (customfoodItem.getCholeserol() != null && !customfoodItem.getCholeserol().isEmpty()) {
                double cholesterol = Double.parseDouble(customfoodItem.getCholeserol());

                // Same cholesterol bands as buildServingTags, with no tag for 20 to 30 inclusive.
                if (cholesterol < 20) {
                    CautionItem cautionItem = new CautionItem("Low Cholesterol", false);
                    list.add(cautionItem);

                } else {
                    if (cholesterol > 30) {
                        CautionItem cautionItem = new CautionItem("High Cholesterol", true);
                        list.add(cautionItem);

                    }
                }
            }


            // A calorie value of 0 makes the Low Carb limit 0, and High Carb cannot fire because
            // it needs more than 100 kcal.
            int calories = customfoodItem.getCalorie();
            if (customfoodItem.getCarb() != null) {
                double carbs = Double.parseDouble(customfoodItem.getCarb()) * 4;
                // carbs is a double and calories / 4 an int. At 400 kcal a carb string of "24" (96
                // kcal) is under 100 and adds Low Carb.
                if (carbs < calories / 4) {
                    CautionItem cautionItem = new CautionItem("Low Carb", false);
                    list.add(cautionItem);

                }

                if (calories > 100 && carbs > calories / 1.7) {
                    CautionItem cautionItem = new CautionItem("High Carb", true);
                    list.add(cautionItem);

                }

            }


        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();

        }

        return list;
    }

    /**
     * Sums fiber, sugar, monounsaturated fat, sodium, iron and saturated fat over the meal's food
     * details. It then tags the meal from those sums plus the meal's own calorie, carb, fat and
     * protein totals. Every tag is added after the loop, so a NumberFormatException while summing
     * returns an empty list.
     */
    public static List<CautionItem> buildMealTags(Meal meal) {
        List<CautionItem> list = new ArrayList<>();

        try {
            // The accumulators are floats, so += with a double on the right narrows each running
            // sum back to float implicitly.
            float fiber = 0;
            float sugar = 0;
            float monofat = 0;
            float sodium = 0;
            float iron = 0;
            float saturatedFat = 0;


            for (int i = 0; i < meal.getFoodDetailList().size(); i++) {
                FoodDetail detail = meal.getFoodDetailList().get(i);
                // Only the first source each detail carries is counted: FatSecret serving first,
                // then custom food, then a detail with a uri. A detail with none of these adds
                // nothing.
                if (detail.getFatsecretfood() != null) {

                    ServingItem servingItem = ServingsUtils.getSelectedServing(detail.getFatsecretfood().getSelectedMeasure(), detail.getFatsecretfood());
                    // A FatSecret food whose selected measure matches no serving adds nothing to
                    // any sum.
                    if (servingItem != null) {
                        float ratioFactor = detail.getRatioFactor();
                        if (servingItem.getMonounsaturatedFat() != null && !servingItem.getMonounsaturatedFat().isEmpty()) {
                            // Serving values are scaled by the detail's ratio factor: 3 g of
                            // monounsaturated fat at ratio 1.5 adds 4.5.
                            monofat += Float.parseFloat(servingItem.getMonounsaturatedFat()) * ratioFactor;
                        }



                        if (servingItem.getFiber() != null && !servingItem.getFiber().isEmpty()) {
                            fiber += Double.parseDouble(servingItem.getFiber()) * ratioFactor;
                        }

                        if (servingItem.getCalcium() != null && !servingItem.getCalcium().isEmpty()) {
                            Double.parseDouble(servingItem.getCalcium());
                        }

                        if (servingItem.getSodium() != null && !servingItem.getSodium().isEmpty()) {
                            sodium += Double.parseDouble(servingItem.getSodium()) * ratioFactor;
                        }


                        if (servingItem.getSugar() != null && !servingItem.getSugar().isEmpty()) {
                            sugar += Double.parseDouble(servingItem.getSugar()) * ratioFactor;
                        }

                        if (servingItem.getIron() != null && !servingItem.getIron().isEmpty()) {
                            iron += Double.parseDouble(servingItem.getIron()) * ratioFactor;
                        }

                        if (servingItem.getSaturatedFat() != null && !servingItem.getSaturatedFat().isEmpty()) {
                            saturatedFat += Double.parseDouble(servingItem.getSaturatedFat()) * ratioFactor;
                        }
                    }


                } else if (detail.getCustomFood() != null) {
                    CustomFood customfoodItem = detail.getCustomFood();
                    float ratioFactor = customfoodItem.getRatioFactor();
                    // A custom food's own ratio factor scales its values. A ratio of exactly 0 is
                    // treated as one unscaled portion rather than wiping out its contribution.
                    if (ratioFactor != 0) {
                        if (customfoodItem.getMonosaturatedfat() != null && !customfoodItem.getMonosaturatedfat().isEmpty()) {
                            monofat += Double.parseDouble(customfoodItem.getMonosaturatedfat()) * ratioFactor;
                        }

                        if (customfoodItem.getFibers() != null && !customfoodItem.getFibers().isEmpty()) {
                            fiber += Double.parseDouble(customfoodItem.getFibers()) * ratioFactor;
                        }

                        if (customfoodItem.getCalcium() != null && !customfoodItem.getCalcium().isEmpty()) {
                            Double.parseDouble(customfoodItem.getCalcium());
                        }


                        if (customfoodItem.getSodium() != null && !customfoodItem.getSodium().isEmpty()) {
                            sodium += Double.parseDouble(customfoodItem.getSodium()) * ratioFactor;
                        }


                        if (customfoodItem.getSugars() != null && !customfoodItem.getSugars().isEmpty()) {
                            sugar += Double.parseDouble(customfoodItem.getSugars()) * ratioFactor;
                        }

                        if (customfoodItem.getIron() != null && !customfoodItem.getIron().isEmpty()) {
                            iron += Double.parseDouble(customfoodItem.getIron()) * ratioFactor;
                        }

                        if (customfoodItem.getSaturatedfat() != null && !customfoodItem.getSaturatedfat().isEmpty()) {
                            saturatedFat += Double.parseDouble(customfoodItem.getSaturatedfat()) * ratioFactor;
                        }


                    } else {
                        if (customfoodItem.getMonosaturatedfat() != null && !customfoodItem.getMonosaturatedfat().isEmpty()) {
                            monofat += Double.parseDouble(customfoodItem.getMonosaturatedfat());
                        }

                        if (customfoodItem.getFibers() != null && !customfoodItem.getFibers().isEmpty()) {
                            fiber += Double.parseDouble(customfoodItem.getFibers());
                        }

                        if (customfoodItem.getCalcium() != null && !customfoodItem.getCalcium().isEmpty()) {
                            Double.parseDouble(customfoodItem.getCalcium());
                        }


                        if (customfoodItem.getSodium() != null && !customfoodItem.getSodium().isEmpty()) {
                            sodium += Double.parseDouble(customfoodItem.getSodium());
                        }


                        if (customfoodItem.getSugars() != null && !customfoodItem.getSugars().isEmpty()) {
                            sugar += Double.parseDouble(customfoodItem.getSugars());
                        }

                        if (customfoodItem.getIron() != null && !customfoodItem.getIron().isEmpty()) {
                            iron += Double.parseDouble(customfoodItem.getIron());
                        }

                        if (customfoodItem.getSaturatedfat() != null && !customfoodItem.getSaturatedfat().isEmpty()) {
                            saturatedFat += Double.parseDouble(customfoodItem.getSaturatedfat());
                        }

                    }
                } else if (detail.getUri() != null) {

                    // Quantities from totalNutrients are added as stored, without a ratio
                    // multiplier. getTotalNutrients must be non-null here, or the read throws
                    // NullPointerException, which is not caught.
                    if (detail.getTotalNutrients().getFatMonoSaturtated() != null) {
                        float ratioFactor = detail.getRatioFactor();
                        monofat += detail.getTotalNutrients().getFatMonoSaturtated().getQuantity();
                    }
                    if (detail.getTotalNutrients().getFiber() != null) {
                        float ratioFactor = detail.getRatioFactor();
                        fiber += detail.getTotalNutrients().getFiber().getQuantity();
                    }
                    if (detail.getTotalNutrients().getCholesterol() != null) {
                        float ratioFactor = detail.getRatioFactor();
                        detail.getTotalNutrients().getCholesterol().getQuantity();
                    }
                    if (detail.getTotalNutrients().getCalcium() != null) {
                        float ratioFactor = detail.getRatioFactor();
                        detail.getTotalNutrients().getCalcium().getQuantity();
                    }
                    if (detail.getTotalNutrients().getSodium() != null) {
                        float ratioFactor = detail.getRatioFactor();
                        sodium += detail.getTotalNutrients().getSodium().getQuantity();
                    }
                    if (detail.getTotalNutrients().getSugar() != null) {
                        float ratioFactor = detail.getRatioFactor();
                        sugar += detail.getTotalNutrients().getSugar().getQuantity();
                    }
                    if (detail.getTotalNutrients().getIron() != null) {
                        float ratioFactor = detail.getRatioFactor();
                        iron += detail.getTotalNutrients().getIron().getQuantity();
                    }
                    if (detail.getTotalNutrients().getFatSaturated() != null) {
                        float ratioFactor = detail.getRatioFactor();
                        saturatedFat += detail.getTotalNutrients().getFatSaturated().getQuantity();

                    }
                }
            }

        /*  High calorie check
         */
            if (meal.getCalorie() < 350) {
                CautionItem cautionItem = new CautionItem("Low Calorie", false);
                list.add(cautionItem);

            }
            // Meal calorie bands are wider than those for single foods: under 350 is Low, over 600
            // is High, and 350 to 600 inclusive adds no calorie tag.
            if (meal.getCalorie() > 600) {
                CautionItem cautionItem = new CautionItem("High Calorie", true);
                list.add(cautionItem);

            }

            /*
            Fiber check
             */

            if (fiber > 8) {
                // The limit applies to the summed fiber, so two foods at 5 g each (10 g) tag the
                // meal even though neither alone would pass 8.
                CautionItem cautionItem = new CautionItem("High Fiber", false);
                list.add(cautionItem);
            }


        /*
          Sugar check
         */


            if (sugar > 6) {
                CautionItem cautionItem = new CautionItem("High Sugar", true);
                list.add(cautionItem);
            } else {
                // Any meal whose summed sugar is 6 or less gets Low Sugar, including a meal with
                // no sugar figures at all, so each meal gets exactly one sugar tag.
                CautionItem cautionItem = new CautionItem("Low Sugar", false);
                list.add(cautionItem);
            }


            // Carb energy (grams times 4) under a quarter of calories adds Low Carb. A 400 kcal
            // meal with 20 g of carbs gives 80 < 100.
            if (meal.getCarb() * 4 < meal.getCalorie() / 4) {
                CautionItem cautionItem = new CautionItem("Low Carb", false);
                list.add(cautionItem);

            }

            // Needs more than 100 kcal and carb energy above calories / 1.7. A 500 kcal meal with
            // 80 g of carbs gives 320 > about 294, so High Carb is added.
            if (meal.getCalorie() > 100 && meal.getCarb() * 4 > meal.getCalorie() / 1.7) {
                CautionItem cautionItem = new CautionItem("High Carb", true);
                list.add(cautionItem);

            }


            // Fat grams times 9 is fat energy. A 400 kcal meal with 5 g of fat gives 45, under 400
            // / 6 (about 66), so Low Fat is added, with true as its second argument.
            if (meal.getFat() * 9 < meal.getCalorie() / 6) {
                CautionItem cautionItem = new CautionItem("Low Fat", true);
                list.add(cautionItem);
            }

            // With fat 20 and calorie 450, 180 > 150 and "High Fat" is added.
            if (meal.getFat() * 9 > meal.getCalorie() / 3) {
                CautionItem cautionItem = new CautionItem("High Fat", true);
                list.add(cautionItem);
            }


            // A 400 kcal meal with 35 g of protein gives 140 > 133, so High Protein is added.
            if (meal.getProtein() * 4 > meal.getCalorie() / 3) {
                CautionItem cautionItem = new CautionItem("High Protein", false);
                list.add(cautionItem);
            }


            /*
            High saturated fat check
            */

            if (saturatedFat > 5) {
                // Compares the summed saturated fat, so several small portions can together pass
                // 5.
                CautionItem cautionItem = new CautionItem("High Saturated Fat", true);
                list.add(cautionItem);

            }


            // Good Fat Source needs only summed monounsaturated fat above 2, with no saturated-fat
            // limit, unlike buildServingTags.
            if (monofat > 2) {
                CautionItem cautionItem = new CautionItem("Good Fat Source", false);
                list.add(cautionItem);

            }


            // Meal sodium bands: above 600 is High, below 400 is Low, and 400 to 600 inclusive
            // adds no sodium tag.
            if (sodium > 600) {
                CautionItem cautionItem = new CautionItem("High Sodium", true);
                list.add(cautionItem);

            } else {
                if (sodium < 400) {
                    CautionItem cautionItem = new CautionItem("Low Sodium", false);
                    list.add(cautionItem);

                }
            }


            // Summed iron above 10 adds Iron Rich, using the same plain-number comparison as the
            // per-serving check.
            if (iron > 10) {
                CautionItem cautionItem = new CautionItem("Iron Rich", false);
                list.add(cautionItem);

            }

        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();

        }

        return list;

    }

    /**
     * Instance wrapper around System.currentTimeMillis, returning milliseconds since the Unix
     * epoch.
     */
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Returns a new empty TreeMap typed as Object, so callers must cast it. With no comparator,
     * keys sort in natural order and must be mutually Comparable.
     */
    public Object newTreeMap(){
        return new TreeMap<>();
    }
}
