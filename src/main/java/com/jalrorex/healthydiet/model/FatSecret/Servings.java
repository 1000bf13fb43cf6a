package com.jalrorex.healthydiet.model.FatSecret;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * FatSecret sends "serving" as one object or as a list, so it is kept as parsed and read back
 * through Gson by its users.
 */
public class Servings implements Serializable {

    @SerializedName("serving")
    private Object serving;

    public Object getServing() {
        return serving;
    }

    public void setServing(Object serving) {
        this.serving = serving;
    }

}
