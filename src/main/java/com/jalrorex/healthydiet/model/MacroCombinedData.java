/*
 * Pairs two MyMacroReportModalCurrent reports, one stored as current and one as previous, so both
 * travel as a single object. Nothing here links or compares them.
 */
package com.jalrorex.healthydiet.model;

public class MacroCombinedData {
    private MyMacroReportModalCurrent myMacroReportModalCurrent;
    /**
     * The "previous" slot uses the same type as the current one, so both halves expose identical
     * fields and getters. Each stays null until its setter runs.
     */
    private MyMacroReportModalCurrent myMacroReportModalPrevious;

    public MyMacroReportModalCurrent getMyMacroReportModalCurrent() {
        return myMacroReportModalCurrent;
    }

    public void setMyMacroReportModalCurrent(MyMacroReportModalCurrent myMacroReportModalCurrent) {
        this.myMacroReportModalCurrent = myMacroReportModalCurrent;
    }

    public MyMacroReportModalCurrent getMyMacroReportModalPrevious() {
        return myMacroReportModalPrevious;
    }

    public void setMyMacroReportModalPrevious(MyMacroReportModalCurrent myMacroReportModalPrevious) {
        this.myMacroReportModalPrevious = myMacroReportModalPrevious;
    }
}
