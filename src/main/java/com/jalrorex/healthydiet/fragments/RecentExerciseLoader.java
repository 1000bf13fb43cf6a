package com.jalrorex.healthydiet.fragments;

import java.util.concurrent.Callable;

/**
 * Callable that loads the recent exercise items from the fragment's repository.
 */
public class RecentExerciseLoader implements Callable<Object> {

    public final RecentExerciseFragment fragment;

    public RecentExerciseLoader(RecentExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call() throws Exception {
        // Returns the repository result as is, null included. The caller decides its type.
        return fragment.stepsDao.getAll();
    }
}
