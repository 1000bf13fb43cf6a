package com.jalrorex.healthydiet.model;

/**
 * A user's document in "plan_data_info": is_edited is set when the dietician changed the plan and
 * cleared once the app has shown that.
 */
public class MyPlanData {
    private String email;
    private boolean is_edited;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isIs_edited() {
        return is_edited;
    }

    public void setIs_edited(boolean is_edited) {
        this.is_edited = is_edited;
    }
}
