/*
 * In-memory description of a fasting plan: a title, a description, fasting and eating hours, a pro
 * flag and a benefits array. PlanAdapter reads title, desc and isPro from the instances held in
 * its map.
 */
package com.jalrorex.healthydiet.fasting;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class FastingModel implements Serializable {

    public String title;
    public String desc;
    public int fastingHours;
    public int eatingHours;
    /**
     * Not set by the constructor, so it stays null until setIndexList is called.
     */
    public List<Integer> indexList;

    public boolean isPro = false;

    private String[] mBenefitArray;

    public FastingModel(String title, String desc, int fastingHours, int eatingHours, boolean isPro, String[] mBenefitArray) {
        this.title = title;
        this.desc = desc;
        this.fastingHours = fastingHours;
        this.eatingHours = eatingHours;
        this.isPro = isPro;
        this.mBenefitArray = mBenefitArray;
    }

    /**
     * Returns the array passed to the constructor, not a copy.
     */
    public String[] getBenefitArray() {
        return mBenefitArray;
    }

    public boolean isPro() {
        return isPro;
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    public List<Integer> getIndexList() {
        return indexList;
    }

    public void setIndexList(List<Integer> indexList) {
        this.indexList = indexList;
    }
}
