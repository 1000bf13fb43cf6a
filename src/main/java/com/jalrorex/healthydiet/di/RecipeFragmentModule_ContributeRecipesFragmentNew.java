/*
 * Makes RecipeFragmentNew injectable by binding the factory for the nested subcomponent under its
 * class key.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.RecipeFragmentNew;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = RecipeFragmentModule_ContributeRecipesFragmentNew.RecipeFragmentNewSubcomponent.class)
public abstract class RecipeFragmentModule_ContributeRecipesFragmentNew {
private RecipeFragmentModule_ContributeRecipesFragmentNew() {}

/**
 * SavedFoodFragmentModule also contributes RecipeFragmentNew, so it must not be installed beside
 * this module in one component.
 */
@Binds
@IntoMap
@ClassKey(RecipeFragmentNew.class)
abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
    RecipeFragmentNewSubcomponent.Factory builder);

/**
 * The subcomponent's inject method fills RecipeFragmentNew's injected members from bindings
 * inherited from the parent.
 */
@Subcomponent
public interface RecipeFragmentNewSubcomponent extends AndroidInjector<RecipeFragmentNew> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<RecipeFragmentNew> {}
}
}
