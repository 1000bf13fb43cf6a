/*
 * Makes BookSlotForFreeTrial injectable through Dagger Android by tying it to its own subcomponent
 * and publishing that subcomponent's factory in the class-keyed multibinding map.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.BookSlotForFreeTrial;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_BookSlotForFreeTrial.BookSlotForFreeTrialSubcomponent.class)
public abstract class ActivitiesInjectorModule_BookSlotForFreeTrial {

    /**
     * Installing FragmentBuildersModule here makes its bindings resolvable within this screen's
     * subcomponent.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface BookSlotForFreeTrialSubcomponent extends AndroidInjector<BookSlotForFreeTrial> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<BookSlotForFreeTrial> {}
    }

    private ActivitiesInjectorModule_BookSlotForFreeTrial() {}

    /**
     * Dagger rejects duplicate map keys at compile time, so this class key may appear in only one
     * such binding.
     */
    @Binds
    @IntoMap
    @ClassKey(BookSlotForFreeTrial.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BookSlotForFreeTrialSubcomponent.Factory factory);

}
