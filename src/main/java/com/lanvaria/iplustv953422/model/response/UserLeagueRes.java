package com.lanvaria.iplustv953422.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the getUserLeague response. Nothing calls that endpoint yet, so only the
 * envelope's status is mapped.
 */
public class UserLeagueRes {

    @SerializedName("status")
    @Expose
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
