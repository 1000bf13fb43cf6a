/*
 * Wires BuyAppIndianScreen into Dagger Android. The parent component that installs this module
 * gains a subcomponent for the screen, and that subcomponent's factory is stored under the
 * screen's class in the injector map.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.BuyAppIndianScreen;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_BuyAppIndianScreen.BuyAppIndianScreenSubcomponent.class)
public abstract class ActivitiesInjectorModule_BuyAppIndianScreen {

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface BuyAppIndianScreenSubcomponent extends AndroidInjector<BuyAppIndianScreen> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<BuyAppIndianScreen> {}
    }

    /**
     * The private constructor keeps this abstract holder of binding declarations from being
     * instantiated.
     */
    private ActivitiesInjectorModule_BuyAppIndianScreen() {}

    @Binds
    @IntoMap
    @ClassKey(BuyAppIndianScreen.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BuyAppIndianScreenSubcomponent.Factory factory);

}
