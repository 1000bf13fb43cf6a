/*
 * Gives ConnectToFitBitActivity a Dagger Android subcomponent and stores that subcomponent's
 * factory in the class-keyed injector map, so injecting the activity resolves through the map by
 * its class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.ConnectToFitBitActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_ConnectToFitBitActivity.ConnectToFitBitActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_ConnectToFitBitActivity {

    /**
     * FragmentBuildersModule is part of this subcomponent, so its bindings are in scope while the
     * activity is injected.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface ConnectToFitBitActivitySubcomponent extends AndroidInjector<ConnectToFitBitActivity> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<ConnectToFitBitActivity> {}
    }

    private ActivitiesInjectorModule_ConnectToFitBitActivity() {}

    @Binds
    @IntoMap
    @ClassKey(ConnectToFitBitActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConnectToFitBitActivitySubcomponent.Factory factory);

}
