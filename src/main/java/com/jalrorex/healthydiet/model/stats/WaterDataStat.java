/*
 * Chart data for a water statistic: axis value and label lists, history labels and values, and
 * average, goal and maximum floats. It has the same fields and accessors as StatData but is a
 * separate type, so one cannot be passed where the other is expected.
 */
package com.jalrorex.healthydiet.model.stats;

import java.util.List;

public class WaterDataStat {

    public List<Float> yAxisValues;
    public List<String> xAxisValues;
    public List<String> historyLabelList;
    public List<Float> historyDataList;
    /**
     * The float figures start at 0 until set, so an unfilled object reads as zero.
     */
    public float avgValue;
    public float goal;
    public float max;

    /**
     * Named with a lowercase "y" after "get", so the JavaBeans property name matches the field
     * yAxisValues.
     */
    public List<Float> getyAxisValues() {
        return yAxisValues;
    }

    public void setyAxisValues(List<Float> yAxisValues) {
        this.yAxisValues = yAxisValues;
    }

    public List<String> getxAxisValues() {
        return xAxisValues;
    }

    public void setxAxisValues(List<String> xAxisValues) {
        this.xAxisValues = xAxisValues;
    }

    public List<String> getHistoryLabelList() {
        return historyLabelList;
    }

    public void setHistoryLabelList(List<String> historyLabelList) {
        this.historyLabelList = historyLabelList;
    }

    public List<Float> getHistoryDataList() {
        return historyDataList;
    }

    public void setHistoryDataList(List<Float> historyDataList) {
        this.historyDataList = historyDataList;
    }

    public float getAvgValue() {
        return avgValue;
    }

    public void setAvgValue(float avgValue) {
        this.avgValue = avgValue;
    }

    public float getGoal() {
        return goal;
    }

    public void setGoal(float goal) {
        this.goal = goal;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }
}
