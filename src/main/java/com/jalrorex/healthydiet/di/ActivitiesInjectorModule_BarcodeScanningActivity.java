/*
 * Registers how BarcodeScanningActivity gets injected by Dagger Android. The module declares a
 * child subcomponent for that activity and binds the subcomponent's factory into a map keyed by
 * the activity class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.BarcodeScanningActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_BarcodeScanningActivity.BarcodeScanningActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_BarcodeScanningActivity {

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface BarcodeScanningActivitySubcomponent extends AndroidInjector<BarcodeScanningActivity> {
        /**
         * The factory's create receives the activity and builds a fresh subcomponent, whose inject
         * call then fills the activity's members.
         */
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<BarcodeScanningActivity> {}
    }

    private ActivitiesInjectorModule_BarcodeScanningActivity() {}

    /**
     * The key is matched against the exact runtime class, so a subclass would need its own entry.
     */
    @Binds
    @IntoMap
    @ClassKey(BarcodeScanningActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BarcodeScanningActivitySubcomponent.Factory factory);

}
