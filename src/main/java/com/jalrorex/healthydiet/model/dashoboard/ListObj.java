/*
 * Mutable summary of one dashboard section: a title and header, consumed and recommended calorie
 * counts, a separate extra/less figure, and the foods that make it up. No value is derived from
 * another here, so each must be set consistently by the caller.
 */
package com.jalrorex.healthydiet.model.dashoboard;

import com.jalrorex.healthydiet.model.FoodDetail;

import java.util.List;

public class ListObj {
    private String title;
    private int totalCalorieConsumed;
    private int recommendedCalorie;
    /**
     * Stored exactly as given. Nothing here computes it from totalCalorieConsumed and
     * recommendedCalorie, so it must be kept in step when either of those changes.
     */
    private int extraLessCalorie;
    /**
     * The setter keeps the list it is given, not a copy, so later changes the caller makes to that
     * list show through getFoodDetailList.
     */
    private List<FoodDetail> foodDetailList;
    private String header;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalCalorieConsumed() {
        return totalCalorieConsumed;
    }

    public void setTotalCalorieConsumed(int totalCalorieConsumed) {
        this.totalCalorieConsumed = totalCalorieConsumed;
    }

    public int getRecommendedCalorie() {
        return recommendedCalorie;
    }

    public void setRecommendedCalorie(int recommendedCalorie) {
        this.recommendedCalorie = recommendedCalorie;
    }

    public int getExtraLessCalorie() {
        return extraLessCalorie;
    }

    public void setExtraLessCalorie(int extraLessCalorie) {
        this.extraLessCalorie = extraLessCalorie;
    }

    public List<FoodDetail> getFoodDetailList() {
        return foodDetailList;
    }

    public void setFoodDetailList(List<FoodDetail> foodDetailList) {
        this.foodDetailList = foodDetailList;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
