/*
 * Registers Dagger Android injection for each type returned below. Every abstract method marked
 * @ContributesAndroidInjector makes Dagger build one subcomponent for its return type and add that
 * subcomponent's factory to a map keyed by the return class. The method name only names the
 * companion module: FragmentBuildersModule_ followed by the name with its first letter raised, so
 * conMyCustomFoodsFragment pairs with FragmentBuildersModule_ConMyCustomFoodsFragment below.
 * Nothing here is called or instantiated, and the methods share no state and need no call order.
 * The class takes effect only once a component or another module includes it.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.fasting.ui.tips.MyBurnedCaloriesFragment;
import com.jalrorex.fasting.ui.tips.StepsTimeLineFragment;
import com.jalrorex.healthydiet.activities.MealPlannerOverViewActivity;
import com.jalrorex.healthydiet.activities.MealPlannerShoppingListActivity;
import com.jalrorex.healthydiet.activities.NewBodyMeasurementFragment;
import com.jalrorex.healthydiet.activities.NutritionReportActivity;
import com.jalrorex.healthydiet.fragments.AnalyzeMealGraphFragment;
import com.jalrorex.healthydiet.fragments.BpFragment;
import com.jalrorex.healthydiet.fragments.CalenderFragment;
import com.jalrorex.healthydiet.fragments.CalorieViewProgressFragment;
import com.jalrorex.healthydiet.fragments.ChFragment;
import com.jalrorex.healthydiet.fragments.DashboardFragment;
import com.jalrorex.healthydiet.fragments.DashboardShareFragment;
import com.jalrorex.healthydiet.fragments.DiabetesFragment;
import com.jalrorex.healthydiet.fragments.DietPlanFragmentForIndia;
import com.jalrorex.healthydiet.fragments.DietPlanInfoFragment;
import com.jalrorex.healthydiet.fragments.DietPlanScreenFragment;
import com.jalrorex.healthydiet.fragments.DietPlansFragment;
import com.jalrorex.healthydiet.fragments.DietPlansListFragment;
import com.jalrorex.healthydiet.fragments.DietsForMealPlannerFragment;
import com.jalrorex.healthydiet.fragments.DietsFragment;
import com.jalrorex.healthydiet.fragments.ExerciseFragment;
import com.jalrorex.healthydiet.fragments.FavoriteFoodsFragment;
import com.jalrorex.healthydiet.fragments.FilterMyFoodAndMealFragment;
import com.jalrorex.healthydiet.fragments.FrequentFoodsFragment;
import com.jalrorex.healthydiet.fragments.FrequentFragmentWithRecent;
import com.jalrorex.healthydiet.fragments.GoalsFragment;
import com.jalrorex.healthydiet.fragments.GroceryListFragmentDietPlan;
import com.jalrorex.healthydiet.fragments.HealthConnectFragment;
import com.jalrorex.healthydiet.fragments.HealthConnectStepsTimeline;
import com.jalrorex.healthydiet.fragments.HomeFragment;
import com.jalrorex.healthydiet.fragments.HomeFragmentNew;
import com.jalrorex.healthydiet.fragments.HomeFragmentNonIndian;
import com.jalrorex.healthydiet.fragments.IndianRecipesFragment;
import com.jalrorex.healthydiet.fragments.KetoDietPlanFragment;
import com.jalrorex.healthydiet.fragments.MacroRatioFragmentMealBreakup;
import com.jalrorex.healthydiet.fragments.MacrosGraphFragment;
import com.jalrorex.healthydiet.fragments.MealBreakWithMealDistributionFragment;
import com.jalrorex.healthydiet.fragments.MealBreakupGraph;
import com.jalrorex.healthydiet.fragments.MealPlanningFragment;
import com.jalrorex.healthydiet.fragments.MealPlansNonIndianFragment;
import com.jalrorex.healthydiet.fragments.MeasurementProgressFragment;
import com.jalrorex.healthydiet.fragments.MedicalConditionHomeFragment;
import com.jalrorex.healthydiet.fragments.MyBadVersusGoodFoodFragment;
import com.jalrorex.healthydiet.fragments.MyCreatedRecipeFragment;
import com.jalrorex.healthydiet.fragments.MyCustomFoodsFragment;
import com.jalrorex.healthydiet.fragments.MyFavoritesFoodFragment;
import com.jalrorex.healthydiet.fragments.MyGoodBadMealBreakUpFragment;
import com.jalrorex.healthydiet.fragments.MyMacroRatioProgressFragment;
import com.jalrorex.healthydiet.fragments.MyMealDistributionFragment;
import com.jalrorex.healthydiet.fragments.MyMealsFragment;
import com.jalrorex.healthydiet.fragments.MyProgressFragment;
import com.jalrorex.healthydiet.fragments.NewDietPlanFragment;
import com.jalrorex.healthydiet.fragments.NewPersonlisedDietPlanFragment;
import com.jalrorex.healthydiet.fragments.NonPersonalizedDietPlanFragment;
import com.jalrorex.healthydiet.fragments.NutritionFragmentMealBreakup;
import com.jalrorex.healthydiet.fragments.NutritionTimelineFragment;
import com.jalrorex.healthydiet.fragments.PantryShopFragment;
import com.jalrorex.healthydiet.fragments.PcodFragment;
import com.jalrorex.healthydiet.fragments.ProgressFragment;
import com.jalrorex.healthydiet.fragments.RecentFoodFragment;
import com.jalrorex.healthydiet.fragments.RecipeFragmentNew;
import com.jalrorex.healthydiet.fragments.SavedFoodFragment;
import com.jalrorex.healthydiet.fragments.SavedRecipeFragment;
import com.jalrorex.healthydiet.fragments.SelectMacrosFragment;
import com.jalrorex.healthydiet.fragments.SettingsFragment;
import com.jalrorex.healthydiet.fragments.StepsHistoryFragment;
import com.jalrorex.healthydiet.fragments.ThyroidFragment;
import com.jalrorex.healthydiet.fragments.WaterFragment;
import com.jalrorex.healthydiet.fragments.WaterGraphFragment;
import com.jalrorex.healthydiet.fragments.WeeklyMealPlannerFragment;
import com.jalrorex.healthydiet.fragments.SmartDietPlanFragment;
import com.jalrorex.healthydiet.fragments.WeightFragment;
import com.jalrorex.healthydiet.fragments.WeightGraphFragment;
import com.jalrorex.healthydiet.fragments.WeightLoggerFragment;
import com.jalrorex.healthydiet.fragments.WeightLossDietPlanFragment;
import com.jalrorex.healthydiet.fragments.WeightLossNonIndianFragment;
import com.jalrorex.healthydiet.fragments.WeightManagerFragment;
import com.jalrorex.healthydiet.fragments.WorkOutProgressFragment;
import com.jalrorex.healthydiet.fragments.WorkoutAndActivityFragment;
import com.jalrorex.healthydiet.fragments.WorkoutHistoryFragment;
import com.jalrorex.healthydiet.fragments.WorkoutPlanFragment;
import com.jalrorex.healthydiet.setup.CalorieGoalFragment;
import com.jalrorex.healthydiet.setup.GoalInfoFragment;

import dagger.android.ContributesAndroidInjector;

/**
 * Defines how to create a fragment.
 */
@dagger.Module
public abstract class FragmentBuildersModule {

    /**
     * The return type, HomeFragment, becomes the map key. Dispatching injection looks up the
     * instance's exact runtime class, so only a HomeFragment itself finds this factory, and a
     * subclass would need its own method.
     */
    @ContributesAndroidInjector
    abstract HomeFragment homeFragment();

    @ContributesAndroidInjector
    abstract NonPersonalizedDietPlanFragment nonPersonalizedDietPlanFragment();

    /**
     * The return type's name need not end in Fragment; MealBreakupGraph is keyed by its own class
     * like every other entry.
     */
    @ContributesAndroidInjector
    abstract MealBreakupGraph mealBreakupGraph();

    @ContributesAndroidInjector
    abstract MacrosGraphFragment macrosGraphFragment();



    /**
     * HomeFragmentNew, HomeFragment and HomeFragmentNonIndian each get a separate method. Lookup
     * matches the exact class, so one entry cannot cover the others even if they share a base
     * class.
     */
    @ContributesAndroidInjector
    abstract HomeFragmentNew homeFragmentNew();

    @ContributesAndroidInjector
    abstract DashboardShareFragment dashboardShareFragment();

    @ContributesAndroidInjector
    abstract RecentFoodFragment recentFoodFragment();

    @ContributesAndroidInjector
    abstract FrequentFragmentWithRecent frequentFragmentWithRecent();

    /**
     * The companion module is named after the method, giving
     * FragmentBuildersModule_ContributeRecipeFragment, while the map key comes from the return
     * type, SavedRecipeFragment. Renaming the method changes only the module name, never which
     * fragment is injected.
     */
    @ContributesAndroidInjector
    abstract SavedRecipeFragment contributeRecipeFragment();

    @ContributesAndroidInjector
    abstract RecipeFragmentNew recipeFragmentNew();

    @ContributesAndroidInjector
    abstract IndianRecipesFragment indianRecipesFragment();

    /**
     * The "con" prefix is carried into the companion module name unchanged, giving
     * FragmentBuildersModule_ConMyMealsFragment, and has no effect on the key.
     */
    @ContributesAndroidInjector
    abstract MyMealsFragment conMyMealsFragment();

    @ContributesAndroidInjector
    abstract PantryShopFragment pantryShopFragment();

    @ContributesAndroidInjector
    abstract WaterFragment waterFragment();

    @ContributesAndroidInjector
    abstract WeightFragment weightFragment();



    /**
     * The key is the declared class, CalenderFragment, spelled exactly as the type is, so the
     * instance being injected must be of that class.
     */
    @ContributesAndroidInjector
    abstract CalenderFragment contributeCalenderFragment();

    @ContributesAndroidInjector
    abstract SelectMacrosFragment selectMacrosFragment();

    @ContributesAndroidInjector
    abstract WaterGraphFragment waterGraphFragment();

    @ContributesAndroidInjector
    abstract WeightGraphFragment weightGraphFragment();



    @ContributesAndroidInjector
    abstract NutritionFragmentMealBreakup nutritionFragmentMealBreakup();

    @ContributesAndroidInjector
    abstract MacroRatioFragmentMealBreakup macroRatioFragmentMealBreakup();

    @ContributesAndroidInjector
    abstract MealBreakWithMealDistributionFragment mealBreakWithMealDistributionFragment();

    /**
     * Declaring the same return type in a second method would put two factories under one
     * ClassKey, which Dagger rejects as a duplicate map key at build time. Each type therefore
     * appears here once.
     */
    @ContributesAndroidInjector
    abstract DashboardFragment dashboardFragment();



    /**
     * Dagger requires every method carrying this annotation to be abstract and to take no
     * parameters. A body or a parameter makes Dagger reject the module.
     */
    @ContributesAndroidInjector
    abstract DietsFragment contributeDietsFragment();

    @ContributesAndroidInjector
    abstract DietPlansFragment contributePlansFragment();

    @ContributesAndroidInjector
    abstract DietPlansListFragment dietPlansListFragment();


    @ContributesAndroidInjector
    abstract DietPlanScreenFragment dietPlanScreenFragment();

    @ContributesAndroidInjector
    abstract NewPersonlisedDietPlanFragment newPersonlisedDietPlanFragment();

    @ContributesAndroidInjector
    abstract WeightLossDietPlanFragment weightLossDietPlanFragment();

    @ContributesAndroidInjector
    abstract NutritionTimelineFragment nutritionTimelineFragment();

    @ContributesAndroidInjector
    abstract GroceryListFragmentDietPlan groceryListFragmentDietPlan();

    @ContributesAndroidInjector
    abstract DietPlanInfoFragment dietPlanInfoFragment();

    @ContributesAndroidInjector
    abstract AnalyzeMealGraphFragment analyzeMealGraphFragment();
    /**
     * The key is whatever type is returned, from any package. NutritionReportActivity lands in the
     * same class-keyed factory map as the fragment entries, because every method here binds into
     * one map type.
     */
    @ContributesAndroidInjector
    abstract NutritionReportActivity nutritionReportActivity();

    @ContributesAndroidInjector
    abstract DietPlanFragmentForIndia dietPlanFragmentForIndia();
    @ContributesAndroidInjector
    abstract MealPlannerShoppingListActivity mealPlannerShoppingListActivity();

    /**
     * contributeSavedFoodFragment yields the companion module
     * FragmentBuildersModule_ContributeSavedFoodFragment; the contribute prefix affects only that
     * name.
     */
    @ContributesAndroidInjector
    abstract SavedFoodFragment contributeSavedFoodFragment();

    @ContributesAndroidInjector
    abstract FavoriteFoodsFragment contributeFavoriteFoodsFragment();

    @ContributesAndroidInjector
    abstract FrequentFoodsFragment contributeFrequentFoodsFragment();

    @ContributesAndroidInjector
    abstract MyFavoritesFoodFragment contributeMyFavoriteFoodsFragment();

    @ContributesAndroidInjector
    abstract MyCustomFoodsFragment conMyCustomFoodsFragment();

    @ContributesAndroidInjector
    abstract FilterMyFoodAndMealFragment conFilterMyFoodAndMealFragment();
    /**
     * The companion module for this method is FragmentBuildersModule_ConMyCreatedRecipeFragment,
     * shown further down, whose ClassKey is MyCreatedRecipeFragment.class.
     */
    @ContributesAndroidInjector
    abstract MyCreatedRecipeFragment conMyCreatedRecipeFragment();

    @ContributesAndroidInjector
    abstract MyGoodBadMealBreakUpFragment myGoodBadMealBreakUpFragment();

    @ContributesAndroidInjector
    abstract MyBadVersusGoodFoodFragment myBadVersusGoodFoodFragment();

    @ContributesAndroidInjector
    abstract MyMealDistributionFragment myMealDistributionFragment();

    @ContributesAndroidInjector
    abstract MyMacroRatioProgressFragment myMacroRatioProgressFragment();


    /**
     * The subcomponent has no scope annotation, so anything it creates for WeightLoggerFragment
     * lives only as long as that one injection call.
     */
    @ContributesAndroidInjector
    abstract WeightLoggerFragment contributeWeightLoggerFragment();
    @ContributesAndroidInjector
    abstract WorkoutHistoryFragment contributeWorkoutHistoryFragment();

    @ContributesAndroidInjector
    abstract WorkoutPlanFragment contributeWorkoutPlanFragment();

    @ContributesAndroidInjector
    abstract ExerciseFragment contributeExerciseFragment();



    @ContributesAndroidInjector
    abstract CalorieViewProgressFragment contributeCalorieViewProgressFragment();

    /**
     * Empty parentheses mean the same as the bare annotation: no extra modules and no scope on the
     * subcomponent.
     */
    @ContributesAndroidInjector()
    abstract GoalsFragment contributeGoalsFragment();

    @ContributesAndroidInjector
    abstract StepsHistoryFragment contributeStepsHistoryFragment();

    @ContributesAndroidInjector
    abstract WorkOutProgressFragment contributeWorkOutProgressFragment();

    @ContributesAndroidInjector
    abstract ProgressFragment contributeProgressFragment();

    @ContributesAndroidInjector
    abstract MyProgressFragment myProgressFragment();

    @ContributesAndroidInjector
    abstract SettingsFragment contributeSettingsFragment();

    @ContributesAndroidInjector
    abstract WeightManagerFragment contributeWeightManagerFragment();

    /**
     * Adding a new injectable type takes one more method like this and nothing else in this class.
     * The fragment must still request injection itself for its fields to be filled.
     */
    @ContributesAndroidInjector
    abstract DiabetesFragment diabetesFragment();

    @ContributesAndroidInjector
    abstract ChFragment chFragment();

    @ContributesAndroidInjector
    abstract PcodFragment pcodFragment();

    @ContributesAndroidInjector
    abstract BpFragment bpFragment();

    @ContributesAndroidInjector
    abstract ThyroidFragment thyroidFragment();

    @ContributesAndroidInjector
    abstract MedicalConditionHomeFragment medicalConditionHomeFragment();

    @ContributesAndroidInjector
    abstract KetoDietPlanFragment ketoDietPlanFragment();

    /**
     * NewBodyMeasurementFragment comes from the activities package; the key is its Class object,
     * so the package plays no part in lookup.
     */
    @ContributesAndroidInjector
    abstract NewBodyMeasurementFragment newBodyMeasurementFragment();

    @ContributesAndroidInjector
    abstract MeasurementProgressFragment measurementProgressFragment();

    @ContributesAndroidInjector
    abstract HealthConnectFragment healthConnectFragment();

    @ContributesAndroidInjector
    abstract HealthConnectStepsTimeline healthConnectStepsTimeline();

    /**
     * StepsTimeLineFragment is imported from a separate package root. It is bound into the same
     * map exactly as the local fragments are.
     */
    @ContributesAndroidInjector
    abstract StepsTimeLineFragment stepsTimeLineFragment();

    @ContributesAndroidInjector
    abstract MealPlannerOverViewActivity mealPlannerOverViewActivity();
    @ContributesAndroidInjector
    abstract MyBurnedCaloriesFragment myBurnedCaloriesFragment();

    @ContributesAndroidInjector
    abstract DietsForMealPlannerFragment dietsForMealPlannerFragment();

    @ContributesAndroidInjector
    abstract HomeFragmentNonIndian homeFragmentNonIndian();

    @ContributesAndroidInjector
    abstract MealPlansNonIndianFragment mealPlansNonIndianFragment();

    @ContributesAndroidInjector
    abstract WeightLossNonIndianFragment weightLossNonIndianFragment();

    @ContributesAndroidInjector
    abstract WeeklyMealPlannerFragment weeklyMealPlannerFragment();

    @ContributesAndroidInjector
    abstract SmartDietPlanFragment smartDietPlanFragment();

    @ContributesAndroidInjector
    abstract MealPlanningFragment mealPlanningFragment();

    /**
     * CalorieGoalFragment comes from the setup package; its companion module,
     * FragmentBuildersModule_CalorieGoalFragment, appears below.
     */
    @ContributesAndroidInjector
    abstract CalorieGoalFragment calorieGoalFragment();
    @ContributesAndroidInjector
    abstract GoalInfoFragment goalInfoFragment();

    @ContributesAndroidInjector
    abstract NewDietPlanFragment newDietPlanFragment();

    /**
     * As the final method, WorkoutAndActivityFragment is keyed the same way; the order of methods
     * has no effect on lookup.
     */
    @ContributesAndroidInjector
    abstract WorkoutAndActivityFragment workoutAndActivityFragment();
}
