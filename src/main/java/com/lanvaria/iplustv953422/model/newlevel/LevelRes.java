package com.lanvaria.iplustv953422.model.newlevel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the response envelope: status, message and the levels of a badge under "response".
 */
public class LevelRes {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("response")
    @Expose
    private List<NewLevel> response = null;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<NewLevel> getResponse() {
        return response;
    }

    public void setResponse(List<NewLevel> response) {
        this.response = response;
    }
}
