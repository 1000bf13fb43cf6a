/*
 * Registers ConnectToStepsTrackerActivity with Dagger Android. The module adds a subcomponent for
 * the activity to its parent component and binds the subcomponent's factory into the injector map
 * under the activity's class. That map entry is how injection of this activity finds its graph.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.ConnectToStepsTrackerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_ConnectToStepsTrackerActivity.ConnectToStepsTrackerActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_ConnectToStepsTrackerActivity {

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface ConnectToStepsTrackerActivitySubcomponent extends AndroidInjector<ConnectToStepsTrackerActivity> {
        /**
         * create takes the activity and returns a new subcomponent for it.
         */
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<ConnectToStepsTrackerActivity> {}
    }

    private ActivitiesInjectorModule_ConnectToStepsTrackerActivity() {}

    @Binds
    @IntoMap
    @ClassKey(ConnectToStepsTrackerActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConnectToStepsTrackerActivitySubcomponent.Factory factory);

}
