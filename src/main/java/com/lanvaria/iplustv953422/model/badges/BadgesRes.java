package com.lanvaria.iplustv953422.model.badges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the response envelope: status, message and the badges (leagues) under "response".
 */
public class BadgesRes {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("response")
    @Expose
    private List<Badges> response = null;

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

    public List<Badges> getResponse() {
        return response;
    }

    public void setResponse(List<Badges> response) {
        this.response = response;
    }
}
