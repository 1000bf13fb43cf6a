package com.jalrorex.healthydiet.utils;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.jalrorex.healthydiet.utils.StringCons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Own helpers: number text with a dot as decimal separator, a Room database builder, and
 * launching a coroutine with the default context and start.
 */
public final class RoomAndCoroutineHelper {

    private RoomAndCoroutineHelper() {
    }

    /** A database builder for the class and file name. */
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> database, String name) {
        return Room.databaseBuilder(context, database, name);
    }

    /** The number text with a comma read as the decimal point, so "1,5" gives "1.5". */
    public static String withDotDecimal(String number) {
        return StringCons.getValueInFormat(number);
    }

    /** Launches the block in the scope; a null context or start means the default one. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                        Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block,
                        int defaults, Object unused) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                start == null ? CoroutineStart.DEFAULT : start, block);
    }
}
