package com.lanvaria.iplustv953422.model.dailywinners;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the response envelope: status, message and the daily winners under "response".
 */
public class DailyWinnersRes {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("response")
    @Expose
    private List<DailyWinners> response = null;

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

    public List<DailyWinners> getResponse() {
        return response;
    }

    public void setResponse(List<DailyWinners> response) {
        this.response = response;
    }
}
