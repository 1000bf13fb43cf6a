package com.jalrorex.healthydiet.api;

import androidx.annotation.Keep;

/**
 * Token answer of the Fitbit OAuth endpoint: the access token and the user it belongs to.
 */
@Keep
public class AccessToken {

    private String access_token;
    private String user_id;

    public String getAccess_token() {
        return access_token;
    }

    public String getUser_id() {
        return user_id;
    }
}
