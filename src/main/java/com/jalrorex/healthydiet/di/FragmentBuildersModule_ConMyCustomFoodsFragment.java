/*
 * Registers the injector for MyCustomFoodsFragment by pairing a subcomponent with a map entry
 * keyed by MyCustomFoodsFragment.class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.MyCustomFoodsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ConMyCustomFoodsFragment.MyCustomFoodsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ConMyCustomFoodsFragment {
  private FragmentBuildersModule_ConMyCustomFoodsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MyCustomFoodsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyCustomFoodsFragmentSubcomponent.Factory factory);

  @Subcomponent
  public interface MyCustomFoodsFragmentSubcomponent extends AndroidInjector<MyCustomFoodsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyCustomFoodsFragment> {}
  }
}
