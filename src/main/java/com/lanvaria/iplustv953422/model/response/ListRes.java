package com.lanvaria.iplustv953422.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the usual response envelope: status, message and a list under "response".
 */
public class ListRes<T> {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("response")
    @Expose
    private List<T> response = null;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getResponse() {
        return response;
    }
}
