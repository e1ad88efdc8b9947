package com.lanvaria.iplustv953422.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvaria.iplustv953422.model.League;

import java.util.List;

/**
 * Gson model of the getAllLeagues response. The list is read from "leagues", or from "response"
 * when the server uses the usual envelope key.
 */
public class AllLeagueRes {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName(value = "leagues", alternate = {"response"})
    @Expose
    private List<League> leagues = null;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<League> getLeagues() {
        return leagues;
    }

    public void setLeagues(List<League> leagues) {
        this.leagues = leagues;
    }
}
