/*
 * Lets PantryShopFragment be injected by mapping its class to a factory for the nested
 * subcomponent, which injects one fragment instance each time it is created.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.PantryShopFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GroceryFragmentModule_PantryShopFragment.PantryShopFragmentSubcomponent.class)
public abstract class GroceryFragmentModule_PantryShopFragment {
/**
 * The constructor is private because the module is only read for its annotations and is never
 * instantiated.
 */
private GroceryFragmentModule_PantryShopFragment() {}

@Binds
@IntoMap
@ClassKey(PantryShopFragment.class)
abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
    PantryShopFragmentSubcomponent.Factory builder);

@Subcomponent
public interface PantryShopFragmentSubcomponent extends AndroidInjector<PantryShopFragment> {
  /**
   * The factory's create method takes the fragment instance and returns its subcomponent.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<PantryShopFragment> {}
}
}
