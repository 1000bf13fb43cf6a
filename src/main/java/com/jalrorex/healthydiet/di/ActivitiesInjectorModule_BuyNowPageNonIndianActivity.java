/*
 * Supplies the Dagger Android binding that lets BuyNowPageNonIndianActivity be injected. It
 * declares a child subcomponent for the activity and contributes that subcomponent's factory to
 * the map of injector factories keyed by class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_BuyNowPageNonIndianActivity.BuyNowPageNonIndianActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_BuyNowPageNonIndianActivity {

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface BuyNowPageNonIndianActivitySubcomponent extends AndroidInjector<BuyNowPageNonIndianActivity> {
        /**
         * The factory's create binds the passed activity instance into the new subcomponent, so
         * bindings there can depend on the activity.
         */
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<BuyNowPageNonIndianActivity> {}
    }

    private ActivitiesInjectorModule_BuyNowPageNonIndianActivity() {}

    @Binds
    @IntoMap
    @ClassKey(BuyNowPageNonIndianActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BuyNowPageNonIndianActivitySubcomponent.Factory factory);

}
