package com.jalrorex.healthydiet.fasting;

import android.content.Context;

import androidx.room.RoomDatabase;

import kc.c_2;

public class FastingDaoProvider {
    /**
     * Opens hd_fasting.db through a fresh builder on every call and returns its DAO.
     */
    public static FastingDao getFastingDao(Context context) {
        RoomDatabase.Builder<FastingDb> builder = c_2.g(context, FastingDb.class, "hd_fasting.db");
        builder.allowMainThreadQueries();
        return builder.build().fastingDao();
    }
}
