/*
 * Builds, each time it is called, a fresh list of NutritionGoal rows, one per nutrient, for the
 * nutrition progress screen. Each row pairs a display name with an average taken from the
 * NutritionSummary and a daily goal read from preferences. The result is returned as a plain
 * Object but is a List<NutritionGoal>, the type AdapterSetupAction casts its argument to. The
 * first four goals need parent.fragment.getActivity() to return the attached activity while call()
 * runs.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.prefs.Prefs;

import app.nutrition.NutritionGoal;
import app.nutrition.NutritionSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class NutritionListCallable implements Callable {

    public final NutritionListSetup parent;
    public final NutritionSummary summary;

    public NutritionListCallable(NutritionListSetup parentReference, NutritionSummary summaryInstance) {
        this.parent = parentReference;
        this.summary = summaryInstance;
    }

    @Override
    public Object call() throws Exception {
        // Energy and the three macros take their goals from Prefs through getActivity(). All other
        // nutrients use easyprefs Prefs keys, each passed with the number shown beside it.
        int goalCal = Prefs.getDailyCalorieValue(parent.fragment.getActivity());
        int goalProtein = Prefs.getDailyProteinValue(parent.fragment.getActivity());
        int goalCarb = Prefs.getDailyCarbsValue(parent.fragment.getActivity());
        int goalFat = Prefs.getDailyFatValue(parent.fragment.getActivity());
        // easyprefs getInt returns the int stored under the key, or the second argument when the
        // key is absent. For example, with no "sodium" entry the sodium goal becomes 4000, and
        // with no "fiber" entry the fiber goal becomes 32.
        int goalSaturatedFat = com.pixplicity.easyprefs.library.Prefs.getInt("fat_saturated",
                20);
        int goalFiber = com.pixplicity.easyprefs.library.Prefs.getInt("fiber",
                32);
        int goalSugar = com.pixplicity.easyprefs.library.Prefs.getInt("sugar",
                33);
        int goalFatMonoSaturated = com.pixplicity.easyprefs.library.Prefs.getInt("fat_mono",
                40);
        int goalSodium = com.pixplicity.easyprefs.library.Prefs.getInt("sodium",
                4000);
        int goalCalcium = com.pixplicity.easyprefs.library.Prefs.getInt("calcium",
                1200);
        int goalIron = com.pixplicity.easyprefs.library.Prefs.getInt("iron",
                20);
        int goalVitaminC = com.pixplicity.easyprefs.library.Prefs.getInt("vitamin_c",
                90);
        int goalVitaminA = com.pixplicity.easyprefs.library.Prefs.getInt("vitamin_a",
                900);
        int goalCholesterol = com.pixplicity.easyprefs.library.Prefs.getInt("cholesterol",
                300);
        // Trans fat, polyunsaturated fat and vitamin D default to 0, so unless a value was stored,
        // their rows carry a goal of zero.
        int goalTransFat = com.pixplicity.easyprefs.library.Prefs.getInt("trans_fat",
                0);
        int goalPolyFat = com.pixplicity.easyprefs.library.Prefs.getInt("poly_unsaturated",
                0);
        int goalPotassium = com.pixplicity.easyprefs.library.Prefs.getInt("potassium",
                3500);
        int goalVitaminD = com.pixplicity.easyprefs.library.Prefs.getInt("vitamin_d",
                0);
        // A new ArrayList is created per call, so nothing is shared or cached between calls.
        List<NutritionGoal> nutritionGoalList = new ArrayList<>();

        // Every row takes its name from a literal, its value from a summary average and its goal
        // from the matching preference read above. For example, an average of 1800 against a
        // stored calorie goal of 2000 gives an Energy row with value 1800 and goal 2000.
        NutritionGoal nutritionGoalCal =
                new NutritionGoal();
        nutritionGoalCal.setNutritionName("Energy");
        // Energy sets the value before the goal, and the other rows set the goal first. Each row
        // is still built by the same three setter calls.
        nutritionGoalCal.setNutritionValue(summary.getAvgCalorie());
        nutritionGoalCal.setNutritionGoal(goalCal);

        NutritionGoal nutritionGoalProtien =
                new NutritionGoal();
        nutritionGoalProtien.setNutritionName("Protein");
        nutritionGoalProtien.setNutritionGoal(goalProtein);
        nutritionGoalProtien.setNutritionValue(summary.getAvgProtein());

        NutritionGoal nutritionGoalCarb =
                new NutritionGoal();
        nutritionGoalCarb.setNutritionName("Carb");
        nutritionGoalCarb.setNutritionGoal(goalCarb);
        nutritionGoalCarb.setNutritionValue(summary.getAvgCarb());

        NutritionGoal nutritionGoalFat =
                new NutritionGoal();
        nutritionGoalFat.setNutritionName("Fat");
        nutritionGoalFat.setNutritionGoal(goalFat);
        nutritionGoalFat.setNutritionValue(summary.getAvgFat());

        NutritionGoal nutritionGoalFiber =
                new NutritionGoal();
        nutritionGoalFiber.setNutritionName("Fiber");
        nutritionGoalFiber.setNutritionGoal(goalFiber);
        nutritionGoalFiber.setNutritionValue(summary.getAvgFiber());

        NutritionGoal nutritionGoalSaturatedFat =
                new NutritionGoal();
        // These names are the literal strings stored in each row, so changing one changes only the
        // label it carries.
        nutritionGoalSaturatedFat.setNutritionName("Fat Saturated");
        nutritionGoalSaturatedFat.setNutritionGoal(goalSaturatedFat);
        nutritionGoalSaturatedFat.setNutritionValue(summary.getAvgSaturatedFat());

        NutritionGoal nutritionGoalSugar =
                new NutritionGoal();
        nutritionGoalSugar.setNutritionName("Sugar");
        nutritionGoalSugar.setNutritionGoal(goalSugar);
        nutritionGoalSugar.setNutritionValue(summary.getAvgSugar());

        NutritionGoal nutritionGoalFatMonoSaturated =
                new NutritionGoal();
        nutritionGoalFatMonoSaturated.setNutritionName("Fat MonoSaturated");
        nutritionGoalFatMonoSaturated.setNutritionGoal(goalFatMonoSaturated);
        nutritionGoalFatMonoSaturated.setNutritionValue(summary.getAvgFatMonoSaturated());

        NutritionGoal nutritionGoalSodium =
                new NutritionGoal();
        nutritionGoalSodium.setNutritionName("Sodium");
        nutritionGoalSodium.setNutritionGoal(goalSodium);
        nutritionGoalSodium.setNutritionValue(summary.getAvgSodium());

        NutritionGoal nutritionCholesterol =
                new NutritionGoal();
        nutritionCholesterol.setNutritionName("Cholesterol");
        nutritionCholesterol.setNutritionGoal(goalCholesterol);
        nutritionCholesterol.setNutritionValue(summary.getAvgCholesterol());

        NutritionGoal nutritionGoalCalcium =
                new NutritionGoal();
        nutritionGoalCalcium.setNutritionName("Calcium");
        nutritionGoalCalcium.setNutritionGoal(goalCalcium);
        nutritionGoalCalcium.setNutritionValue(summary.getAvgCalcium());

        NutritionGoal nutritionGoalIron =
                new NutritionGoal();
        nutritionGoalIron.setNutritionName("Iron");
        nutritionGoalIron.setNutritionGoal(goalIron);
        nutritionGoalIron.setNutritionValue(summary.getAvgIron());

        NutritionGoal nutritionGoalVitaminA =
                new NutritionGoal();
        nutritionGoalVitaminA.setNutritionName("Vitamin A");
        nutritionGoalVitaminA.setNutritionGoal(goalVitaminA);
        // Vitamin A, Vitamin C, trans fat, polyunsaturated fat, potassium and vitamin D use the
        // summary's ...Avg getters instead of the getAvg... ones. Each is paired with the goal
        // read for its key above.
        nutritionGoalVitaminA.setNutritionValue(summary.getVitaminAAvg());

        NutritionGoal nutritionGoalVitaminC =
                new NutritionGoal();
        nutritionGoalVitaminC.setNutritionName("Vitamin C");
        nutritionGoalVitaminC.setNutritionGoal(goalVitaminC);
        nutritionGoalVitaminC.setNutritionValue(summary.getVitaminCAvg());

        NutritionGoal nutritionTransFat =
                new NutritionGoal();
        nutritionTransFat.setNutritionName("Trans Fat");
        nutritionTransFat.setNutritionGoal(goalTransFat);
        nutritionTransFat.setNutritionValue(summary.getTransFatAvg());

        NutritionGoal nutritionPolyUnSaturated =
                new NutritionGoal();
        nutritionPolyUnSaturated.setNutritionName("Polyunsaturated Fat");
        nutritionPolyUnSaturated.setNutritionGoal(goalPolyFat);
        nutritionPolyUnSaturated.setNutritionValue(summary.getPolyunsatuaratedFatAvg());

        NutritionGoal nutritionPotassium =
                new NutritionGoal();
        nutritionPotassium.setNutritionName("Potassium");
        nutritionPotassium.setNutritionGoal(goalPotassium);
        nutritionPotassium.setNutritionValue(summary.getPotassiumAvg());

        NutritionGoal nutritionVitaminD =
                new NutritionGoal();
        nutritionVitaminD.setNutritionName("Vitamin D");
        nutritionVitaminD.setNutritionGoal(goalVitaminD);
        nutritionVitaminD.setNutritionValue(summary.getVitaminDAvg());

        // The eighteen rows are added in groups of four, four, four, four and two, in the same
        // order they were built. Their list position is the order the adapter receives, so moving
        // an add() moves that row.
        nutritionGoalList.add(nutritionGoalCal);
        nutritionGoalList.add(nutritionGoalProtien);
        nutritionGoalList.add(nutritionGoalCarb);
        nutritionGoalList.add(nutritionGoalFat);

        nutritionGoalList.add(nutritionGoalFiber);
        nutritionGoalList.add(nutritionGoalSaturatedFat);
        nutritionGoalList.add(nutritionGoalSugar);
        nutritionGoalList.add(nutritionGoalFatMonoSaturated);


        nutritionGoalList.add(nutritionGoalSodium);
        nutritionGoalList.add(nutritionCholesterol);
        nutritionGoalList.add(nutritionGoalCalcium);
        nutritionGoalList.add(nutritionGoalIron);

        nutritionGoalList.add(nutritionGoalVitaminA);
        nutritionGoalList.add(nutritionGoalVitaminC);
        nutritionGoalList.add(nutritionTransFat);
        nutritionGoalList.add(nutritionPolyUnSaturated);

        nutritionGoalList.add(nutritionPotassium);
        nutritionGoalList.add(nutritionVitaminD);
        // The list always holds the same eighteen rows, whatever the summary contains.
        return nutritionGoalList;
    }
}
