package com.jalrorex.healthydiet.di;

import android.app.Application;

import com.jalrorex.healthydiet.application.CleanAppApplication;
import com.jalrorex.healthydiet.reciever.DietPlanReceiver;
import com.jalrorex.healthydiet.widget.CollapsibleExerciseView;
import com.jalrorex.healthydiet.widget.DietPlanCustomViewItem;
import com.jalrorex.healthydiet.widget.DividerItemCustomView;
import com.jalrorex.healthydiet.widget.ExercisePlanCustomViewItem;
import com.jalrorex.healthydiet.widget.PlansFoodDividerItemCustomView;
import com.jalrorex.healthydiet.widget.WorkoutPlanItemCustomView;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

/**
 * The application's component: AppModule's databases, DAOs, API clients and helpers, and an
 * injector for each screen that the injector modules name. The receiver and the custom views that
 * build their own component inject themselves through it.
 */
@Singleton
@Component(modules = {AndroidSupportInjectionModule.class, AppModule.class, ActivitiesInjectorModule.class})
public interface AppComponent {

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }

    void inject(CleanAppApplication application);

    void inject(DietPlanReceiver receiver);

    void inject(DividerItemCustomView view);

    void inject(PlansFoodDividerItemCustomView view);

    void inject(CollapsibleExerciseView view);

    void inject(WorkoutPlanItemCustomView view);

    void inject(DietPlanCustomViewItem view);

    void inject(ExercisePlanCustomViewItem view);
}
