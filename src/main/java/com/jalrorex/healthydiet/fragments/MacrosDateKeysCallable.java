package com.jalrorex.healthydiet.fragments;

import java.util.concurrent.Callable;

/**
 * Callable that builds the date keys for the last N days.
 */
public class MacrosDateKeysCallable implements Callable {

    public final MacrosGraphFragment fragment;

    public MacrosDateKeysCallable(MacrosGraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call() throws Exception {
        MacrosGraphFragment fragment = this.fragment;
        // daysCount is read when call() runs, not at construction, so changes made before
        // execution apply.
        return MacrosGraphFragment.buildDateKeys(fragment, fragment.daysCount);
    }
}
