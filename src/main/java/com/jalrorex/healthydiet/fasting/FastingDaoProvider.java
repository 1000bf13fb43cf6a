/*
 * Supplies the app's FastingDao from one Room database, which is built on first use and then
 * shared.
 */
package com.jalrorex.healthydiet.fasting;

import android.content.Context;

import androidx.room.RoomDatabase;
import com.jalrorex.healthydiet.utils.RoomAndCoroutineHelper;


public class FastingDaoProvider {
    private static FastingDb sFastingDb;

    /**
     * Opens hd_fasting.db once, reuses that instance on later calls and returns its DAO.
     */
    public static synchronized FastingDao getFastingDao(Context context) {
        // The method is synchronized on the class, so two threads calling it first at once still
        // build only one database.
        if (sFastingDb == null) {
            // The application context is passed, so the long-lived static database keeps no
            // reference to the caller's own context.
            RoomDatabase.Builder<FastingDb> builder = RoomAndCoroutineHelper.databaseBuilder(context.getApplicationContext(), FastingDb.class, "hd_fasting.db");
            // Lets the DAO run on the main thread; without this, the DAO's assertNotMainThread
            // calls would throw there.
            builder.allowMainThreadQueries();
            sFastingDb = builder.build();
        }
        return sFastingDb.fastingDao();
    }
}
