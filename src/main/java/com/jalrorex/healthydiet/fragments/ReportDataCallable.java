/*
 * Produces the report's date keys by calling MacrosGraphFragment.buildDateKeys with the fragment's
 * daysCount. The returned Object is the List<String> that NutritionReportObserver casts in onNext.
 */
package com.jalrorex.healthydiet.fragments;

import java.util.concurrent.Callable;

public class ReportDataCallable implements Callable {

    public final MacrosGraphFragment fragment;

    public ReportDataCallable(MacrosGraphFragment macrosGraphFragment) {
        this.fragment = macrosGraphFragment;
    }

    @Override
    public Object call() throws Exception {
        // daysCount is read when call() runs, not when the callable is constructed.
        return MacrosGraphFragment.buildDateKeys(fragment, fragment.daysCount);
    }
}
