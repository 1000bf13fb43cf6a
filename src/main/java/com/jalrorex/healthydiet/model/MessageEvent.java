package com.jalrorex.healthydiet.model;

/**
 * Both fields start null. A receiver must handle an event where either setter was never called.
 */
public class MessageEvent {
    private String mealType;
    private String actionType;

    public String getActionType() {
        return actionType;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }
}
