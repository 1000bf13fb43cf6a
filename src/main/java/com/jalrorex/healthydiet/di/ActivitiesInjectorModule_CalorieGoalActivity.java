/*
 * Lets Dagger Android inject CalorieGoalActivity. The module names the activity's subcomponent and
 * binds that subcomponent's factory into the class-keyed map of injector factories.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.CalorieGoalActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_CalorieGoalActivity.CalorieGoalActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_CalorieGoalActivity {

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface CalorieGoalActivitySubcomponent extends AndroidInjector<CalorieGoalActivity> {
        /**
         * Dagger generates the implementation, and the activity instance passed to create becomes
         * available inside the subcomponent.
         */
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<CalorieGoalActivity> {}
    }

    private ActivitiesInjectorModule_CalorieGoalActivity() {}

    /**
     * The map key is the activity class itself.
     */
    @Binds
    @IntoMap
    @ClassKey(CalorieGoalActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CalorieGoalActivitySubcomponent.Factory factory);

}
