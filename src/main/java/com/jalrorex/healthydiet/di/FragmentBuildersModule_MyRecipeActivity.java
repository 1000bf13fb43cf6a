/*
 * Provides an injector subcomponent for MyRecipeActivity and adds its factory to the class-keyed
 * injector map, so the activity can be injected by dagger.android. The key is an activity class,
 * even though this is a builders module.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.MyRecipeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_MyRecipeActivity.MyRecipeActivitySubcomponent.class)
public abstract class FragmentBuildersModule_MyRecipeActivity {
    /**
     * The private constructor keeps this abstract module from being constructed; only its
     * annotations matter to Dagger.
     */
    private FragmentBuildersModule_MyRecipeActivity(){}
    /**
     * Registers the nested subcomponent factory under MyRecipeActivity.class in the injector map.
     */
    @Binds
    @IntoMap
    @ClassKey(MyRecipeActivity.class)
    abstract AndroidInjector.Factory<?>bindAndroidInjectorFactory(FragmentBuildersModule_MyRecipeActivity.MyRecipeActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface MyRecipeActivitySubcomponent extends AndroidInjector<MyRecipeActivity> {
       @Subcomponent.Factory
       interface Factory extends AndroidInjector.Factory<MyRecipeActivity>{}
    }
}
