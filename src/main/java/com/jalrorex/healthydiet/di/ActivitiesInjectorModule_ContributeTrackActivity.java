/*
 * Registers a Dagger subcomponent for TrackActivity and binds its builder into a map keyed by
 * TrackActivity's class, so dagger.android can find the injector factory for that activity at
 * injection time.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.TrackActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesInjectorModule_ContributeTrackActivity.TrackActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_ContributeTrackActivity {

    @Subcomponent
    public interface TrackActivitySubcomponent extends AndroidInjector<TrackActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TrackActivity> {

        }
    }

    private ActivitiesInjectorModule_ContributeTrackActivity() {

    }

    /**
     * The subcomponent builder doubles as the map value, because AndroidInjector.Builder is an
     * AndroidInjector.Factory.
     */
    @Binds
    @IntoMap
    @ClassKey(TrackActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TrackActivitySubcomponent.Builder builder);

}
