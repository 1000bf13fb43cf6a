/*
 * One AppModule instance and seven injector modules go into a single ComponentGraph that lives as
 * long as the component. Each inject method only forwards its argument to graph.injectMembers,
 * which works from the runtime class. As a result, the parameter types only matter for matching
 * AppComponent's signatures.
 */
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

/**
 * AppComponent written by hand: the tree's generated injector modules belong to other Dagger
 * versions, so no processor builds it. ComponentGraph resolves AppModule's bindings and the @Inject
 * constructors, and gives an injector to every activity and fragment the injector modules name.
 */
public final class DaggerAppComponent implements AppComponent {

    private final ComponentGraph graph;

    /**
     * Private, so instances come only from the builder, which has already rejected a null
     * application.
     */
    private DaggerAppComponent(Application application) {
        graph = new ComponentGraph(application, new Object[]{new AppModule()}, new Class<?>[]{
                ActivitiesInjectorModule.class, FragmentBuildersModule.class, DietPlanFragmentModule.class,
                MealFragmentModule.class, PersonlisedDietPlanFragmentModule.class, RecipeFragmentModule.class,
                SavedFoodFragmentModule.class});
    }

    /**
     * Typical use is builder().application(app).build(); if application is called twice, the last
     * value wins.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements AppComponent.Builder {
        private Application application;

        @Override
        public AppComponent.Builder application(Application application) {
            this.application = application;
            return this;
        }

        @Override
        public AppComponent build() {
            // Without an application the graph would have nothing to return for Application or
            // Context requests, so build throws instead.
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(application);
        }
    }

    @Override
    public void inject(CleanAppApplication application) {
        // Sets the application's @Inject fields, including those declared in its superclasses.
        graph.injectMembers(application);
    }

    @Override
    public void inject(DietPlanReceiver receiver) {
        graph.injectMembers(receiver);
    }

    @Override
    public void inject(DividerItemCustomView view) {
        graph.injectMembers(view);
    }

    @Override
    public void inject(PlansFoodDividerItemCustomView view) {
        graph.injectMembers(view);
    }

    @Override
    public void inject(CollapsibleExerciseView view) {
        graph.injectMembers(view);
    }

    @Override
    public void inject(WorkoutPlanItemCustomView view) {
        graph.injectMembers(view);
    }

    @Override
    public void inject(DietPlanCustomViewItem view) {
        graph.injectMembers(view);
    }

    @Override
    public void inject(ExercisePlanCustomViewItem view) {
        graph.injectMembers(view);
    }
}
