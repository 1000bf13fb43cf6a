package com.jalrorex.healthydiet.di;

import android.app.Activity;

import com.jalrorex.healthydiet.activities.TrackActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Registers the TrackActivity subcomponent so the map binding below can resolve its Builder.
 */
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
     * Puts the Builder into the activity injector map keyed by TrackActivity, so injecting that
     * activity goes through TrackActivitySubcomponent.
     */
    @Binds
    @IntoMap
    @ActivityKey(TrackActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(TrackActivitySubcomponent.Builder builder);

}
