/*
 * Sets up Dagger Android injection for TryAnotherRecipeActivity. It declares that activity's
 * subcomponent and puts the subcomponent's factory into the class-keyed injector map.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.TryAnotherRecipeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_ContibuteAnotherRecipeActivity.TryAnotherRecipeActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_ContibuteAnotherRecipeActivity {

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface TryAnotherRecipeActivitySubcomponent extends AndroidInjector<TryAnotherRecipeActivity> {
        /**
         * Members of an interface are implicitly public, so this nested Factory is public just
         * like the ones that spell the modifier out.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TryAnotherRecipeActivity> {}
    }

    private ActivitiesInjectorModule_ContibuteAnotherRecipeActivity() {}

    @Binds
    @IntoMap
    @ClassKey(TryAnotherRecipeActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TryAnotherRecipeActivitySubcomponent.Factory factory);

}
