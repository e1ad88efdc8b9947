package com.lanvaria.iplustv953422.model.badges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a badge, i.e. a league such as Bronze or Gold, with its id.
 */
public class Badges {

    @SerializedName("league_id")
    @Expose
    private String leagueId;

    @SerializedName("league")
    @Expose
    private String league;

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }
}
