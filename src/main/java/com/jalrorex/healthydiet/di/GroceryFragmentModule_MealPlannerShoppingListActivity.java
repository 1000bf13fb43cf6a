/*
 * Registers an injector for MealPlannerShoppingListActivity, which is an activity despite the
 * module name. Its class keys a map entry whose factory builds a subcomponent that injects one
 * activity instance.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.MealPlannerShoppingListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GroceryFragmentModule_MealPlannerShoppingListActivity.MealPlannerShoppingListActivitySubcomponent.class)
public abstract class GroceryFragmentModule_MealPlannerShoppingListActivity {
private GroceryFragmentModule_MealPlannerShoppingListActivity() {}

@Binds
@IntoMap
@ClassKey(MealPlannerShoppingListActivity.class)
abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
    MealPlannerShoppingListActivitySubcomponent.Factory builder);

/**
 * The subcomponent declares no modules of its own, so it sees only the bindings of its parent
 * component.
 */
@Subcomponent
public interface MealPlannerShoppingListActivitySubcomponent extends AndroidInjector<MealPlannerShoppingListActivity> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<MealPlannerShoppingListActivity> {}
}
}
