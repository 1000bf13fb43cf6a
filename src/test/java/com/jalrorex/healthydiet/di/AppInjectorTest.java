/*
 * Builds a small dependency graph with ComponentGraph from DatabaseModule and the ScreenInjectors
 * list, injects the application, and then registers AppInjector. Activities and fragments created
 * after that get their fields injected. WaterScreen adds WaterPage in onCreate. The test writes
 * through the activity's WaterDao and reads through the fragment's, which only works if both DAOs
 * come from one database. The order matters: injectMembers, then AppInjector.init, then building
 * the activity.
 */
package com.jalrorex.healthydiet.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.application.CleanAppApplication;
import com.jalrorex.healthydiet.dao.WaterDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.WaterData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.android.DispatchingAndroidInjector;

@RunWith(RobolectricTestRunner.class)
public class AppInjectorTest {

    @Module
    public static class DatabaseModule {
        /**
         * Singleton scope makes the graph hand out one database. Without it, the screen and the
         * page would each get a separate, empty in-memory database.
         */
        @Provides
        @Singleton
        AppDatabase db(Application app) {
            return Room.inMemoryDatabaseBuilder(app, AppDatabase.class).allowMainThreadQueries().build();
        }

        /**
         * This provider is unscoped, so each injection may get a new DAO object, but every one is
         * built from the single database.
         */
        @Provides
        WaterDao waterDao(AppDatabase db) {
            return db.waterDao();
        }
    }

    public static class WaterScreen extends FragmentActivity {
        @Inject
        WaterDao waterDao;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // The container's id 1 is the id the fragment transaction adds into.
            root.setId(1);
            setContentView(root);
            // commitNow adds the fragment synchronously, so it exists and has been created by the
            // time setup() returns.
            getSupportFragmentManager().beginTransaction().add(1, new WaterPage()).commitNow();
        }
    }

    public static class WaterPage extends Fragment implements Injectable {
        @Inject
        WaterDao waterDao;
    }

    /**
     * The two abstract methods name the activity and fragment types handed to ComponentGraph
     * alongside the module.
     */
    public abstract static class ScreenInjectors {
        abstract WaterScreen waterScreen();

        abstract WaterPage waterPage();
    }

    @Test
    public void injectedScreenAndFragmentShareAWorkingDao() {
        CleanAppApplication app = ApplicationProvider.getApplicationContext();
        ComponentGraph graph = new ComponentGraph(app, new Object[]{new DatabaseModule()},
                new Class<?>[]{ScreenInjectors.class});
        // The app is injected before init, which takes the app's activityInjector().
        graph.injectMembers(app);
        AppInjector.init(app, (DispatchingAndroidInjector<Activity>) app.activityInjector());

        WaterScreen screen = Robolectric.buildActivity(WaterScreen.class).setup().get();
        // The insert runs on the main thread, which the module's allowMainThreadQueries permits.
        screen.waterDao.insert(new WaterData(6, "2024-03-01"));

        WaterPage page = (WaterPage) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals(6, page.waterDao.getWaterData("2024-03-01").numberOfGlass);
        // Two lookups return the same instance, which confirms the singleton scope on the
        // database.
        assertSame(graph.get(AppDatabase.class), graph.get(AppDatabase.class));
    }
}
