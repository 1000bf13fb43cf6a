/*
 * Tells Dagger's Android extension how to build a member injector for each screen class it names,
 * so those classes can have their @Inject fields filled after the platform creates them. Each
 * abstract method is read only at compile time. Its return type becomes the key of a generated
 * subcomponent and factory, and nothing calls the method at runtime. Every generated subcomponent
 * also installs FragmentBuildersModule, so that module's bindings resolve in the context of the
 * one instance being injected. The entries take effect only once a component includes this module.
 * A runtime injection request then looks up the instance's exact class in the resulting map, and a
 * class with no entry fails at that call rather than at build time.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.AboutUsActivity;
import com.jalrorex.healthydiet.activities.AddCustomExerciseActivity;
import com.jalrorex.healthydiet.activities.AddCustomFoodActivity;
import com.jalrorex.healthydiet.activities.AddCustomFoodIntoMealActivity;
import com.jalrorex.healthydiet.activities.AddFoodActivity;
import com.jalrorex.healthydiet.activities.AddFoodIntoMealFatSeretAPIActivity;
import com.jalrorex.healthydiet.activities.AddFoodNewActivity;
import com.jalrorex.healthydiet.activities.AddFoodToMealActivity;
import com.jalrorex.healthydiet.activities.AddFoodWithFatSeretAPIActivity;
import com.jalrorex.healthydiet.activities.AddFromSavedActivity;
import com.jalrorex.healthydiet.activities.AddGoalActivity;
import com.jalrorex.healthydiet.activities.AddGoalForDietPlanActivity;
import com.jalrorex.healthydiet.activities.AddInstructionIntoRecipeActivity;
import com.jalrorex.healthydiet.activities.AddStepsActivity;
import com.jalrorex.healthydiet.activities.AddVegetablesAndProductActivity;
import com.jalrorex.healthydiet.activities.AddWorkoutActivity;
import com.jalrorex.healthydiet.activities.AgeActivity;
import com.jalrorex.healthydiet.activities.AllFirebaseRecipeActivity;
import com.jalrorex.healthydiet.activities.AllRecipeActivity;
import com.jalrorex.healthydiet.activities.BarCodeResultsNonUsaActivity;
import com.jalrorex.healthydiet.activities.BarCodeScanFoodResultActivity;
import com.jalrorex.healthydiet.activities.BarCodeScannerActivity;
import com.jalrorex.healthydiet.activities.BarcodeScanActivity;
import com.jalrorex.healthydiet.activities.BookSlotForFreeTrial;
import com.jalrorex.healthydiet.activities.BuyAppIndianScreen;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.activities.CalculateDailyCalorieActivity;
import com.jalrorex.healthydiet.activities.CalorieCounterTrackingDetailActivity;
import com.jalrorex.healthydiet.activities.ChallengeScreenActivity;
import com.jalrorex.healthydiet.activities.ConnectToStepsTrackerActivity;
import com.jalrorex.healthydiet.activities.CreateMealActivity;
import com.jalrorex.healthydiet.activities.CurrentWeightActivity;
import com.jalrorex.healthydiet.activities.CustomMacrosActivity;
import com.jalrorex.healthydiet.activities.DietFocusActivity;
import com.jalrorex.healthydiet.activities.DietPlanCreaterActivity;
import com.jalrorex.healthydiet.activities.DietPlanDetailActivity;
import com.jalrorex.healthydiet.activities.DietPlanDurationActivity;
import com.jalrorex.healthydiet.activities.DietPlanInfoActivity;
import com.jalrorex.healthydiet.activities.DietPlanJoinNowActivity;
import com.jalrorex.healthydiet.activities.DietPlanNutritionInfoActivity;
import com.jalrorex.healthydiet.activities.DietPlanTipsActivity;
import com.jalrorex.healthydiet.activities.DietPrefsActivity;
import com.jalrorex.healthydiet.activities.DietTrackerDetailActivity;
import com.jalrorex.healthydiet.activities.DieticianPlanDetailActivity;
import com.jalrorex.healthydiet.activities.DoAndDontActivity;
import com.jalrorex.healthydiet.activities.EditCustomFoodFromDetailActivity;
import com.jalrorex.healthydiet.activities.EditFatSecretFoodActivity;
import com.jalrorex.healthydiet.activities.EditFatSecretFoodNewActivity;
import com.jalrorex.healthydiet.activities.EditFoodActivity;
import com.jalrorex.healthydiet.activities.EditTargetWeightActivity;
import com.jalrorex.healthydiet.activities.ExerciseAddActivity;
import com.jalrorex.healthydiet.activities.ExerciseSuggestionActivity;
import com.jalrorex.healthydiet.activities.ExludeAndIncludeActivity;
import com.jalrorex.healthydiet.activities.FavoriteRecipeActivity;
import com.jalrorex.healthydiet.activities.FeatureToFocusActivity;
import com.jalrorex.healthydiet.activities.FilterActivity;
import com.jalrorex.healthydiet.activities.FilterResultsRecipeActivity;
import com.jalrorex.healthydiet.activities.FilterScreenActivity;
import com.jalrorex.healthydiet.activities.FirstNameActivity;
import com.jalrorex.healthydiet.activities.FoodDetailActivity;
import com.jalrorex.healthydiet.activities.FoodDetailCustomFoodActivity;
import com.jalrorex.healthydiet.activities.FoodDetailForAddFoodActivity;
import com.jalrorex.healthydiet.activities.FoodDetailForCounterActivity;
import com.jalrorex.healthydiet.activities.FoodDetailForDietActivity;
import com.jalrorex.healthydiet.activities.FoodDetailNewActivity;
import com.jalrorex.healthydiet.activities.FoodDiarySettingsActivity;
import com.jalrorex.healthydiet.activities.FoodieTypeActivity;
import com.jalrorex.healthydiet.activities.FreeTrialUnlockActivity;
import com.jalrorex.healthydiet.activities.GetPhysicalIntensityLevelActivity;
import com.jalrorex.healthydiet.activities.GoalsInfoActivity;
import com.jalrorex.healthydiet.activities.GroceryListDietPlanActivity;
import com.jalrorex.healthydiet.activities.HealthConnectActivity;
import com.jalrorex.healthydiet.activities.HealthyDietPlanActivity;
import com.jalrorex.healthydiet.activities.HeightActivity;
import com.jalrorex.healthydiet.activities.HowThisAppWorksBetterActivity;
import com.jalrorex.healthydiet.activities.HowToCreateDietPlanActivity;
import com.jalrorex.healthydiet.activities.IndianRecipeDetailScreen;
import com.jalrorex.healthydiet.activities.IndianRecipeGeneratorActivity;
import com.jalrorex.healthydiet.activities.InterestScreenActivity;
import com.jalrorex.healthydiet.activities.IntermittentFastingDaysActivity;
import com.jalrorex.healthydiet.activities.IntermittentFastingGoalInfoActivity;
import com.jalrorex.healthydiet.activities.LearnMoreAboutDietActivity;
import com.jalrorex.healthydiet.activities.MacrosActivity;
import com.jalrorex.healthydiet.activities.MainActivity;
import com.jalrorex.healthydiet.activities.MaleFemaleActivity;
import com.jalrorex.healthydiet.activities.MealBreakUpActivity;
import com.jalrorex.healthydiet.activities.MealDistributionActivity;
import com.jalrorex.healthydiet.activities.MealPlanDietDetailActivity;
import com.jalrorex.healthydiet.activities.MealPlannerAnalysisActivity;
import com.jalrorex.healthydiet.activities.MealPlannerDetailActivity;
import com.jalrorex.healthydiet.activities.MealPlannerPrefsActivity;
import com.jalrorex.healthydiet.activities.MealsDetailActivity;
import com.jalrorex.healthydiet.activities.MeasurementTimeLineActivity;
import com.jalrorex.healthydiet.activities.MeasurementTrackerActivity;
import com.jalrorex.healthydiet.activities.MedicalConditionActivity;
import com.jalrorex.healthydiet.activities.MedicalConditionExplainationActivity;
import com.jalrorex.healthydiet.activities.MicroNutrientRecipeActivity;
import com.jalrorex.healthydiet.activities.MyCustomMealsActivity;
import com.jalrorex.healthydiet.activities.MyDieteryPreferenceActivity;
import com.jalrorex.healthydiet.activities.MyGoalsSnapShotActivity;
import com.jalrorex.healthydiet.activities.MyMealsActivity;
import com.jalrorex.healthydiet.activities.MyRecipeListActivity;
import com.jalrorex.healthydiet.activities.MyRecipesActivity;
import com.jalrorex.healthydiet.activities.NewFatSecretDetailActivity;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.activities.NewMeasurementsActivity;
import com.jalrorex.healthydiet.activities.NewRecipeActivity;
import com.jalrorex.healthydiet.activities.NewScreenForRequestActivity;
import com.jalrorex.healthydiet.activities.NewSwapRecipeActivity;
import com.jalrorex.healthydiet.activities.NonVegFromRecipeFragmentActivity;
import com.jalrorex.healthydiet.activities.NonVegRecipeListActivity;
import com.jalrorex.healthydiet.activities.NumberOfMealsActivity;
import com.jalrorex.healthydiet.activities.OnBoardingScreenActivity;
import com.jalrorex.healthydiet.activities.PersonalSettingsActivity;
import com.jalrorex.healthydiet.activities.PersonlisedDietPlanActivity;
import com.jalrorex.healthydiet.activities.PhyicalIntesityLevelActivity;
import com.jalrorex.healthydiet.activities.PreviousDayReportActivity;
import com.jalrorex.healthydiet.activities.PrivacyPolicyActivity;
import com.jalrorex.healthydiet.activities.ProfileActivity;
import com.jalrorex.healthydiet.activities.QuickAddActivity;
import com.jalrorex.healthydiet.activities.RecipeActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailForIdentifierActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;
import com.jalrorex.healthydiet.activities.RemindersActivity;
import com.jalrorex.healthydiet.activities.ReplaceDieticianItemActivity;
import com.jalrorex.healthydiet.activities.ReplaceItemsActivity;
import com.jalrorex.healthydiet.activities.RequestCallOnInstallActivity;
import com.jalrorex.healthydiet.activities.RequestCallToDieticianActivity;
import com.jalrorex.healthydiet.activities.ReviewCustomFoodActivity;
import com.jalrorex.healthydiet.activities.ReviewMealActivity;
import com.jalrorex.healthydiet.activities.SearchCountryActivity;
import com.jalrorex.healthydiet.activities.SearchFoodForNonUsaActivity;
import com.jalrorex.healthydiet.activities.SearchFoodItemActivity;
import com.jalrorex.healthydiet.activities.SearchFoodsForMealsNonUsaActivity;
import com.jalrorex.healthydiet.activities.SearchRecipeActivity;
import com.jalrorex.healthydiet.activities.SeeMoreActivity;
import com.jalrorex.healthydiet.activities.SelectCountryActivity;
import com.jalrorex.healthydiet.activities.SelectCuisineTypeActivity;
import com.jalrorex.healthydiet.activities.SelectFastingDayActivity;
import com.jalrorex.healthydiet.activities.SelectFoodTypeActivity;
import com.jalrorex.healthydiet.activities.SelectIndianCuisineActivity;
import com.jalrorex.healthydiet.activities.SelectIngredActivity;
import com.jalrorex.healthydiet.activities.SelectMeatForKetoActivity;
import com.jalrorex.healthydiet.activities.SelectNationalityActivity;
import com.jalrorex.healthydiet.activities.SelectNonVegItemActivity;
import com.jalrorex.healthydiet.activities.SelectProductActivity;
import com.jalrorex.healthydiet.activities.SelectTimeActivity;
import com.jalrorex.healthydiet.activities.SelectVegetableActivity;
import com.jalrorex.healthydiet.activities.SelectedMacrosInfoActivity;
import com.jalrorex.healthydiet.activities.SelectedMealPlanInfoActivity;
import com.jalrorex.healthydiet.activities.SetNutritionGoalActivity;
import com.jalrorex.healthydiet.activities.SetUpDietPlanActivity;
import com.jalrorex.healthydiet.activities.SettingGoalActivity;
import com.jalrorex.healthydiet.activities.ShareDashboardActivity;
import com.jalrorex.healthydiet.activities.ShoppingListActivity;
import com.jalrorex.healthydiet.activities.ShowGraphViewForNutritionActivity;
import com.jalrorex.healthydiet.activities.ShowWhatsAppChatActivity;
import com.jalrorex.healthydiet.activities.SignUpActivity;
import com.jalrorex.healthydiet.activities.SplashActivity;
import com.jalrorex.healthydiet.activities.StatsActivity;
import com.jalrorex.healthydiet.activities.SwapRecipeActivity;
import com.jalrorex.healthydiet.activities.TargetWeightActivity;
import com.jalrorex.healthydiet.activities.TargetWeightNewActivity;
import com.jalrorex.healthydiet.activities.TrackActivity;
import com.jalrorex.healthydiet.activities.TryAnotherRecipeActivity;
import com.jalrorex.healthydiet.activities.UnitsSettings;
import com.jalrorex.healthydiet.activities.ViewResultsActivity;
import com.jalrorex.healthydiet.activities.WallActivity;
import com.jalrorex.healthydiet.activities.WaterGoalTimeLineActivity;
import com.jalrorex.healthydiet.activities.WaterTrackerActivity;
import com.jalrorex.healthydiet.activities.WeightGoalActivity;
import com.jalrorex.healthydiet.activities.WeightLossForDietPlanActivity;
import com.jalrorex.healthydiet.activities.WeightTrackerActivity;
import com.jalrorex.healthydiet.activities.WhatAreYouLookingForActivity;
import com.jalrorex.healthydiet.activities.WhyDietChartScreenActivity;
import com.jalrorex.healthydiet.activities.WhyMacrosActivity;
import com.jalrorex.healthydiet.activities.WhyToBMIActivity;
import com.jalrorex.healthydiet.activities.WorkoutDashboardActivity;
import com.jalrorex.healthydiet.activities.WorkoutDetailActivity;
import com.jalrorex.healthydiet.activities.WorkoutPlanActivity;
import com.jalrorex.healthydiet.activities.WorkoutPlanDetailActivity;
import com.jalrorex.healthydiet.activities.WorkoutSuggestionActivity;
import com.jalrorex.healthydiet.activities.WorkoutTypeActivity;
import com.jalrorex.healthydiet.activities.WorkoutTypeDeciderActivity;
import com.jalrorex.healthydiet.fragments.GroceryListActivity;
import com.jalrorex.healthydiet.setup.SetUpActivity;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
public abstract class ActivitiesInjectorModule {
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SplashActivity contributeSplashActivity();

    /**
     * MainActivity and NewMainActivity, which is registered further down, are separate keys. An
     * instance of one is never served by the other's factory, so each needs its entry for as long
     * as the class is injected.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MainActivity contributeMainActivity();

    /**
     * The method must stay abstract, take no parameters and return a concrete, non-parameterized
     * type. Dagger rejects anything else at compile time, so adding an argument or type parameter
     * breaks the build rather than the running app. The generated code is named after the method,
     * for example ActivitiesInjectorModule_ContributeMacrosActivity, which helps when reading
     * stack traces.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MacrosActivity contributeMacrosActivity();

    /**
     * Each call to the generated factory builds a new subcomponent. Unscoped bindings resolved
     * here are therefore created once per injected instance. Two ViewResultsActivity instances
     * alive at the same time get separate objects, unless the binding is scoped in the parent
     * component.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract ViewResultsActivity contributeViewResultsActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SearchFoodItemActivity contributeSearchFoodItemActivity();

    /**
     * Only the return type matters for the lookup. The method name, here without the contribute
     * prefix used by many other entries, only shapes the names of the generated module and
     * subcomponent. Renaming a method changes generated class names but not injection behavior.
     * Names must still differ, because two no-argument methods with one name cannot coexist in a
     * Java class.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AddFoodActivity addFoodActivity();

    /**
     * Matching ignores inheritance as well as name similarity. If a subclass of
     * AddCustomFoodActivity were injected, this entry would not serve it. The subclass would need
     * its own method returning the subclass type.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AddCustomFoodActivity contributeAddCustomFoodActivity();


    /**
     * Declaring the same return type twice, for example a second method returning AddGoalActivity,
     * puts two bindings under one map key. That fails at compile time, so check for an existing
     * entry before adding one. AddGoalForDietPlanActivity, further down, is a different key and
     * does not conflict.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AddGoalActivity contributeAddGoalActivity();

    /**
     * The generated factory binds the instance it receives before it builds the graph. A binding
     * in FragmentBuildersModule can therefore depend on CalculateDailyCalorieActivity directly and
     * receive the exact object being injected.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract CalculateDailyCalorieActivity contributeCalculateDailyCalorieActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract ProfileActivity contributeProfileActivity();

    /**
     * FoodDetailActivity is one of several FoodDetail-prefixed classes registered here:
     * ForAddFood, ForDiet, CustomFood, ForCounter and New. Each is matched only by its own exact
     * class object.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract FoodDetailActivity contributeFoodDetailActivity();

    /**
     * Declaration order carries no meaning. The processor collects every entry into one map, so a
     * new entry can go anywhere in the class body.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract ExerciseSuggestionActivity contributeExerciseSuggestionActivity();

    /**
     * FilterActivity, FilterScreenActivity and FilterResultsRecipeActivity are three separate
     * keys. Adding a fourth similar class means adding a fourth method; the existing ones will not
     * cover it.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract FilterActivity contributeFilterActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract WorkoutPlanActivity contributeWorkoutPlanActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract WorkoutPlanDetailActivity contributeWorkoutPlanDetailActivity();

    /**
     * A support fragment is injected from the nearest HasAndroidInjector it finds: first its
     * parent fragments, then its host activity, then the application. Bindings from
     * FragmentBuildersModule reach a fragment through this activity's subcomponent only when the
     * host activity supplies that injector.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract WorkoutDashboardActivity contributeWorkoutDashboardActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract WorkoutDetailActivity contributeWorkoutDetailActivity();

    /**
     * WorkoutTypeDeciderActivity and WorkoutTypeActivity, further down, are separate keys even
     * though one name contains the other. Overlapping names have no effect on the map.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract WorkoutTypeDeciderActivity contributeWorkoutTypeDeciderActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract WorkoutSuggestionActivity contributeWorkoutSuggestionActivity();

    /**
     * This entry supplies a factory but does not start injection. Injection runs only when the
     * instance requests it, through AndroidInjection.inject or a base class that calls it. That
     * call is normally placed before super.onCreate, so the fields are set before any restored
     * fragments try to use them.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AddStepsActivity addStepsActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AddWorkoutActivity contributeAddWorkoutActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract ExerciseAddActivity contributeExerciseAddActivity();

    /**
     * The factory binds only the concrete QuickAddActivity type. A binding that asks for Activity,
     * Context or another supertype is not satisfied by that instance on its own. Such a mapping
     * has to be declared in FragmentBuildersModule or in the parent graph.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract QuickAddActivity quickAddActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract FoodDetailForAddFoodActivity foodDetailForAddFoodActivity();


    /**
     * BarCodeScanFoodResultActivity and BarCodeResultsNonUsaActivity, near the end, are separate
     * result classes with separate entries. Neither is covered by the scanner entries further
     * down.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract BarCodeScanFoodResultActivity barCodeScanFoodResultActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract RemindersActivity remindersActivity();

    /**
     * Dagger puts no naming rule on the key type. BookSlotForFreeTrial, BuyAppIndianScreen,
     * IndianRecipeDetailScreen and UnitsSettings are registered exactly like the classes whose
     * names end in Activity.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract BookSlotForFreeTrial bookSlotForFreeTrial();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AddFoodToMealActivity addFoodToMealActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract ReplaceItemsActivity replaceItemsActivity();

    /**
     * ShoppingListActivity, GroceryListActivity and GroceryListDietPlanActivity each need their
     * own entry. A change to one of them leaves the other two unaffected.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract ShoppingListActivity shoppingListActivity();

    /**
     * Exceptions thrown by a provider inside the subcomponent appear only when the injection call
     * runs. They therefore show up while the class is starting, not while this module is compiled.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SignUpActivity signUpActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MealsDetailActivity mealsDetailActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract FilterScreenActivity filterScreenActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract PersonalSettingsActivity personalSettingsActivity();

    /**
     * BarCodeScannerActivity and BarcodeScanActivity are distinct classes, each with its own
     * entry. Lookup is by exact class, so the entry for one does not cover the other. Removing
     * either breaks injection only for that class.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract BarCodeScannerActivity barCodeScannerActivity();

    /**
     * MeasurementTimeLineActivity, MeasurementTrackerActivity and NewMeasurementsActivity are
     * distinct keys, each with its own factory and its own generated subcomponent.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MeasurementTimeLineActivity measurementTimeLineActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract CalorieCounterTrackingDetailActivity calorieCounterTrackingDetailActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract CreateMealActivity createMealActivity();

    /**
     * The return type must resolve to the imported class exactly as it is spelled. The import of
     * AddFoodIntoMealFatSeretAPIActivity at the top is what makes this compile, and an entry
     * without a matching import fails to build.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AddFoodIntoMealFatSeretAPIActivity addFoodIntoMealFatSeretAPIActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract DietTrackerDetailActivity dietTrackerDetailActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MealBreakUpActivity addMealBreakUpActivity();
    /**
     * One of the barcode-scanning classes registered separately; see the BarCodeScannerActivity
     * entry above.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract BarcodeScanActivity barcodeScanActivity();
    /**
     * AddFoodActivity, AddFoodNewActivity, AddFoodToMealActivity and
     * AddFoodWithFatSeretAPIActivity are each registered on their own. The dispatching map never
     * falls back from one to another.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AddFoodNewActivity addFoodNewActivity();


    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MyCustomMealsActivity myCustomMealsActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MyMealsActivity myMealsActivity();

    /**
     * This entry and the AddCustomFoodActivity entry above build independent subcomponents.
     * Objects injected into one are not shared with the other unless the parent component scopes
     * them.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AddCustomFoodIntoMealActivity addCustomFoodIntoMealActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract InterestScreenActivity interestScreenActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AddFromSavedActivity contributeAddFromSavedActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract DietPrefsActivity dietPrefsActivity();



    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract WallActivity wallActivity();

    /**
     * The key here is ShareDashboardActivity. The method name freeFeaturesActivity has no effect
     * on which class this entry serves, and it only appears in generated class names.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract ShareDashboardActivity freeFeaturesActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MaleFemaleActivity maleFemaleActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AgeActivity ageActivity();


    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract HeightActivity heightActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract CurrentWeightActivity currentWeightActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract TargetWeightActivity targetWeightActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract PhyicalIntesityLevelActivity phyicalIntesityLevelActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract WhyToBMIActivity contibuteWhyToBMIActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract FreeTrialUnlockActivity freeTrialUnlockActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AddVegetablesAndProductActivity addVegetablesAndProductActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SelectVegetableActivity selectVegetableActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SelectProductActivity selectProductActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract IntermittentFastingGoalInfoActivity intermittentFastingGoalInfoActivity();


    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract IntermittentFastingDaysActivity intermittentFastingDaysActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract ChallengeScreenActivity contributeChallengeScreenActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SelectTimeActivity selectTimeActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract DietFocusActivity dietFocusActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract FeatureToFocusActivity featureToFocusActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract WhyDietChartScreenActivity whyDietChartScreenActivity();


    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract CustomMacrosActivity customMacrosActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract WhyMacrosActivity contributeWhyMacrosActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract PreviousDayReportActivity previousDayReportActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract DieticianPlanDetailActivity dieticianPlanDetailActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SelectIngredActivity selectIngredActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract ExludeAndIncludeActivity exludeAndIncludeActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract NewMeasurementsActivity newMeasurementsActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract UnitsSettings unitsSettings();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract NumberOfMealsActivity numberOfMealsActivity();

    /**
     * The entry serves TryAnotherRecipeActivity regardless of the method's name. Searching this
     * file by class name is the reliable way to find an entry, because method names do not
     * consistently follow their return types.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract TryAnotherRecipeActivity contibuteAnotherRecipeActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract DoAndDontActivity doAndDontActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract FoodieTypeActivity contributeFoodieTypeActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract GetPhysicalIntensityLevelActivity getPhysicalIntensityLevelActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MeasurementTrackerActivity measurementTrackerActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract WeightTrackerActivity weightTrackerActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract HealthyDietPlanActivity contibuteHealthyDietPlanActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract WaterTrackerActivity waterTrackerActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract TrackActivity contributeTrackActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract WeightGoalActivity weightGoalActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract WaterGoalTimeLineActivity waterGoalTimeLineActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AddGoalForDietPlanActivity contributeAddGoalForDietPlanActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract FoodDetailForDietActivity contrDetailForDietActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract DietPlanDetailActivity dietPlanDetailActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract DietPlanTipsActivity contributeDietPlanTipsActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract FoodDetailCustomFoodActivity contrFoodDetailCustomFoodActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract DietPlanInfoActivity contibuteDietPlanInfoActivity();


    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract DietPlanDurationActivity contibuteDietPlanDurationActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SetUpDietPlanActivity setUpDietPlanActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract DietPlanJoinNowActivity dietPlanJoinNowActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract ConnectToStepsTrackerActivity connectToStepsTrackerActivity();


    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract DietPlanNutritionInfoActivity contibuteDietPlanNutritionInfoActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract WeightLossForDietPlanActivity contibuteWeightLossForDietPlanActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MedicalConditionActivity medicalConditionActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract ReviewMealActivity reviewMealActivity();

    /**
     * GroceryListActivity is imported from the fragments package and SetUpActivity from the setup
     * package. The map key is the class object itself, so package placement does not affect the
     * lookup.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract GroceryListActivity groceryListActivity();

    /**
     * AllRecipeActivity and AllFirebaseRecipeActivity, further down, are separate keys, each with
     * its own generated factory.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AllRecipeActivity contributeAllRecipeActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract IndianRecipeDetailScreen indianRecipeDetailScreen();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AboutUsActivity aboutUsActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract PrivacyPolicyActivity privacyPolicyActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract WorkoutTypeActivity contributeWorkoutTypeActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract HowToCreateDietPlanActivity contributeHowToCreateDietPlanActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract DietPlanCreaterActivity dietPlanCreaterActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MedicalConditionExplainationActivity medicalConditionExplainationActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SetNutritionGoalActivity setNutritionGoalActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract NewScreenForRequestActivity newScreenForRequestActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract BuyAppIndianScreen buyAppIndianScreen();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SelectCountryActivity selectCountryActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract FirstNameActivity firstNameActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract RequestCallOnInstallActivity requestCallOnInstallActivity();


    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SearchFoodForNonUsaActivity searchFoodForNonUsaActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SearchFoodsForMealsNonUsaActivity searchFoodsForMealsNonUsaActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract NewFatSecretDetailActivity newFatSecretDetailActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract EditFatSecretFoodNewActivity editFatSecretFoodNewActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract ReviewCustomFoodActivity reviewCustomFoodActivity();

    /**
     * This entry serves FoodDetailForCounterActivity. FoodDetailNewActivity has its own entry
     * further down, under a method name spelled differently. The two compile side by side because
     * the method names differ and the return types are distinct map keys.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract FoodDetailForCounterActivity contibuteFoodDetailNewActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SearchCountryActivity searchCountryActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SelectedMacrosInfoActivity selectedMacrosInfoActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract EditCustomFoodFromDetailActivity editCustomFoodFromDetailActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract FavoriteRecipeActivity favoriteRecipeActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract BuyNowPageNonIndianActivity buyNowPageNonIndianActivity();


    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SelectMeatForKetoActivity selectMeatForKetoActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MicroNutrientRecipeActivity microNutrientRecipeActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SelectCuisineTypeActivity selectCuisineTypeActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract ShowGraphViewForNutritionActivity showGraphViewForNutritionActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SelectNationalityActivity selectNationalityActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract NewRecipeActivity newRecipeActivity();


    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract NonVegRecipeListActivity nonVegRecipeListActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract FilterResultsRecipeActivity filterResultsRecipeActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract HowThisAppWorksBetterActivity howThisAppWorksBetterActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SwapRecipeActivity swapRecipeActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract PersonlisedDietPlanActivity personlisedDietPlanActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SelectIndianCuisineActivity selectIndianCuisineActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract GoalsInfoActivity contributeGoalsInfoActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract RecipeActivity contributeRecipeActivity();


    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract LearnMoreAboutDietActivity contributeLearnMoreAboutDietActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MealPlannerDetailActivity mealPlannerDetailActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MealDistributionActivity mealDistributionActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MealPlanDietDetailActivity mealPlanDietDetailActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MyGoalsSnapShotActivity myGoalsSnapShotActivity();


    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract WhatAreYouLookingForActivity whatAreYouLookingForActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MealPlannerPrefsActivity mealPlannerPrefsActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MealPlannerAnalysisActivity mealPlannerAnalysisActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract TargetWeightNewActivity targetWeightNewActivity();


    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract EditFatSecretFoodActivity editFatSecretFoodActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract EditFoodActivity editFoodActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract HealthConnectActivity healthConnectActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract EditTargetWeightActivity editTargetWeightActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract StatsActivity statsActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract NewMainActivity newMainActivity();


    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract GroceryListDietPlanActivity groceryListDietPlanActivity();

    /**
     * RecipeDetailNewActivity, RecipeDetailForIdentifierActivity and RecipeDetailActivity are
     * three separate keys. Each detail class is injected only through its own entry.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract RecipeDetailNewActivity recipeDetailNewActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract RecipeDetailForIdentifierActivity recipeDetailForIdentifierActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SettingGoalActivity settingGoalActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SetUpActivity setUpActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract ShowWhatsAppChatActivity showWhatsAppChatActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MyRecipesActivity myRecipesActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract RequestCallToDieticianActivity requestCallToDieticianActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract FoodDiarySettingsActivity foodDiarySettingsActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract BarCodeResultsNonUsaActivity seaBarCodeResultsNonUsaActivity();


    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AddInstructionIntoRecipeActivity addInstructionIntoRecipeActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SelectFastingDayActivity selectFastingDayActivity();

    /**
     * This key is FoodDetailNewActivity, which differs from FoodDetailForCounterActivity served by
     * the similarly named method above. Merging or renaming either method leaves the other class's
     * injection as it is.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract FoodDetailNewActivity contributeFoodDetailNewActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract RecipeDetailActivity contributeRecipeDetailActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract NonVegFromRecipeFragmentActivity nonVegFromRecipeFragmentActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SeeMoreActivity seeMoreActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SelectNonVegItemActivity selectNonVegItemActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MyDieteryPreferenceActivity myDieteryPreferenceActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AddFoodWithFatSeretAPIActivity addFoodWithFatSeretAPIActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AddCustomExerciseActivity contributeAddCustomExerciseActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract IndianRecipeGeneratorActivity indianRecipeGeneratorActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract NewSwapRecipeActivity newSwapRecipeActivity();

    /**
     * Every subcomponent receives its own copy of FragmentBuildersModule's bindings. An unscoped
     * object provided there for OnBoardingScreenActivity is never the same instance that another
     * class's subcomponent receives.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract OnBoardingScreenActivity onBoardingScreenActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract ReplaceDieticianItemActivity replaceDieticianItemActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SearchRecipeActivity searchRecipeActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract AllFirebaseRecipeActivity allFirebaseRecipeActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract MyRecipeListActivity myRecipeListActivity();

    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SelectFoodTypeActivity selectFoodTypeActivity();

    /**
     * Adding an injected class takes an import plus one more abstract method returning that class.
     * The map picks up the new entry when the component is rebuilt, and no other entry in this
     * module has to change.
     */
    @ContributesAndroidInjector(modules = FragmentBuildersModule.class)
    abstract SelectedMealPlanInfoActivity selectedMealPlanInfoActivity();
}
