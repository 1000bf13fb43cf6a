package com.jalrorex.healthydiet.api;

import com.google.gson.annotations.SerializedName;

/**
 * The OAuth token reply of the steps tracker sign-in.
 */
public class AccessToken {

    @SerializedName("access_token")
    private String access_token;
    @SerializedName("user_id")
    private String user_id;

    public String getAccess_token() {
        return access_token;
    }

    public String getUser_id() {
        return user_id;
    }

}
