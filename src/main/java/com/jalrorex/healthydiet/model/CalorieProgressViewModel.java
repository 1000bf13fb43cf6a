/*
 * Holds twelve parallel lists, one per nutrient plus the dates. Each list starts out empty, so a
 * getter returns null only after a setter was given null. Setters replace the list reference
 * without copying, and getters return the live list, so a caller can fill a list in place through
 * its getter or swap it whole.
 */
package com.jalrorex.healthydiet.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Per-day values of the calorie timeline: one list per nutrient, index i belonging to day i of
 * dateList.
 */
public class CalorieProgressViewModel {

    /**
     * Calories are whole numbers, while every other nutrient is a Double, so chart code has to
     * handle the two element types separately.
     */
    private List<Integer> calorieList = new ArrayList<>();
    private List<Double> proteinList = new ArrayList<>();
    private List<Double> carbList = new ArrayList<>();
    private List<Double> fatList = new ArrayList<>();
    private List<Double> saturatedFatList = new ArrayList<>();
    /**
     * Declared as ArrayList, unlike the other lists, so its setter accepts only an ArrayList.
     */
    private ArrayList<Double> monoSaturatedFatList = new ArrayList<>();
    private List<Double> sugarList = new ArrayList<>();
    private List<Double> fiberList = new ArrayList<>();
    private List<Double> sodiumList = new ArrayList<>();
    private List<Double> calciumList = new ArrayList<>();
    private List<Double> ironList = new ArrayList<>();
    /**
     * The index anchor: entry i of every nutrient list belongs to the date at index i here, so all
     * lists must keep the same length as this one.
     */
    private List<Date> dateList = new ArrayList<>();

    public List<Integer> getCalorieList() {
        return calorieList;
    }

    /**
     * Replacing one list alone can break its alignment with dateList, so replace all the lists
     * together when switching to a new range of days.
     */
    public void setCalorieList(List<Integer> calorieList) {
        this.calorieList = calorieList;
    }

    public List<Double> getProteinList() {
        return proteinList;
    }

    public void setProteinList(List<Double> proteinList) {
        this.proteinList = proteinList;
    }

    public List<Double> getCarbList() {
        return carbList;
    }

    public void setCarbList(List<Double> carbList) {
        this.carbList = carbList;
    }

    public List<Double> getFatList() {
        return fatList;
    }

    public void setFatList(List<Double> fatList) {
        this.fatList = fatList;
    }

    public List<Double> getSaturatedFatList() {
        return saturatedFatList;
    }

    public void setSaturatedFatList(List<Double> saturatedFatList) {
        this.saturatedFatList = saturatedFatList;
    }

    public ArrayList<Double> getMonoSaturatedFatList() {
        return monoSaturatedFatList;
    }

    public void setMonoSaturatedFatList(ArrayList<Double> monoSaturatedFatList) {
        this.monoSaturatedFatList = monoSaturatedFatList;
    }

    public List<Double> getSugarList() {
        return sugarList;
    }

    public void setSugarList(List<Double> sugarList) {
        this.sugarList = sugarList;
    }

    public List<Double> getFiberList() {
        return fiberList;
    }

    public void setFiberList(List<Double> fiberList) {
        this.fiberList = fiberList;
    }

    public List<Double> getSodiumList() {
        return sodiumList;
    }

    public void setSodiumList(List<Double> sodiumList) {
        this.sodiumList = sodiumList;
    }

    public List<Double> getCalciumList() {
        return calciumList;
    }

    public void setCalciumList(List<Double> calciumList) {
        this.calciumList = calciumList;
    }

    public List<Double> getIronList() {
        return ironList;
    }

    public void setIronList(List<Double> ironList) {
        this.ironList = ironList;
    }

    public List<Date> getDateList() {
        return dateList;
    }

    public void setDateList(List<Date> dateList) {
        this.dateList = dateList;
    }
}
