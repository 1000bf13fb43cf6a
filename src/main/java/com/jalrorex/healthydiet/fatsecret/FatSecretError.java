package com.jalrorex.healthydiet.fatsecret;

import com.google.gson.annotations.SerializedName;

/**
 * The "error" object of a FatSecret reply: a code and a message, both read as text.
 */
public class FatSecretError {

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
