/*
 * Registers an injector for NutritionReportActivity. The map entry keyed by the activity's class
 * yields a factory that creates a subcomponent, which injects that activity.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.NutritionReportActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MealFragmentModule_NutritionReportActivity.NutritionReportActivitySubcomponent.class)
public abstract class MealFragmentModule_NutritionReportActivity {
private MealFragmentModule_NutritionReportActivity() {}

/**
 * The key is a Class object, so the lookup matches the exact runtime class; a subclass of the
 * activity would need its own entry.
 */
@Binds
@IntoMap
@ClassKey(NutritionReportActivity.class)
abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
    NutritionReportActivitySubcomponent.Factory builder);

@Subcomponent
public interface NutritionReportActivitySubcomponent extends AndroidInjector<NutritionReportActivity> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<NutritionReportActivity> {}
}
}
