/*
 * Connects CalorieCounterTrackingDetailActivity to Dagger Android injection. A parent component
 * that includes this module can build the activity's subcomponent through its factory, which this
 * module files in the injector-factory map under the activity's class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.CalorieCounterTrackingDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_CalorieCounterTrackingDetailActivity.CalorieCounterTrackingDetailActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_CalorieCounterTrackingDetailActivity {

    /**
     * Extending AndroidInjector gives the subcomponent the inject method that fills the activity's
     * annotated members.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface CalorieCounterTrackingDetailActivitySubcomponent extends AndroidInjector<CalorieCounterTrackingDetailActivity> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<CalorieCounterTrackingDetailActivity> {}
    }

    private ActivitiesInjectorModule_CalorieCounterTrackingDetailActivity() {}

    /**
     * Lookup is by exact class, so only this class reaches this entry.
     */
    @Binds
    @IntoMap
    @ClassKey(CalorieCounterTrackingDetailActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CalorieCounterTrackingDetailActivitySubcomponent.Factory factory);

}
