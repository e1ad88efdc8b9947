/*
 * Gson-mapped data holder pairing a league id with a level value, both kept as Strings bound to
 * the JSON keys league_id and level, with accessors that only read or write the fields.
 */
package com.lanvaria.iplustv953422.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Level {

    @SerializedName("league_id")
    @Expose
    private String leagueId;

    @SerializedName("level")
    @Expose
    private String level;

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

}
