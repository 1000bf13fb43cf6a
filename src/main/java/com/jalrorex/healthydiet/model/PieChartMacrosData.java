/*
 * Holds two lists of MacrosModal entries, stored as current and previous, for chart data covering
 * two periods.
 */
package com.jalrorex.healthydiet.model;

import java.util.List;

public class PieChartMacrosData {
    /**
     * Nothing here checks that the two lists have the same length or matching dates.
     */
    private List<MacrosModal> macrosModalListCurrent;
    private List<MacrosModal> macrosModalListPrevious;

    public List<MacrosModal> getMacrosModalListCurrent() {
        return macrosModalListCurrent;
    }

    /**
     * Assigns the caller's list reference without copying, so later edits to that list show
     * through this getter.
     */
    public void setMacrosModalListCurrent(List<MacrosModal> macrosModalListCurrent) {
        this.macrosModalListCurrent = macrosModalListCurrent;
    }

    public List<MacrosModal> getMacrosModalListPrevious() {
        return macrosModalListPrevious;
    }

    public void setMacrosModalListPrevious(List<MacrosModal> macrosModalListPrevious) {
        this.macrosModalListPrevious = macrosModalListPrevious;
    }
}
