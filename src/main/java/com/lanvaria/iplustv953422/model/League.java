/*
 * Gson fills the four values from league_id, league, score_from and score_to. @Expose keeps each
 * field even when Gson is set to handle only exposed fields.
 */
package com.lanvaria.iplustv953422.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a league with its score range. All values are kept as Strings.
 */
public class League {

    @SerializedName("league_id")
    @Expose
    private String leagueId;

    @SerializedName("league")
    @Expose
    private String league;

    /**
     * The score bounds stay text, so callers must parse them before comparing them with a score.
     */
    @SerializedName("score_from")
    @Expose
    private String scoreFrom;

    @SerializedName("score_to")
    @Expose
    private String scoreTo;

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

    public String getScoreFrom() {
        return scoreFrom;
    }

    public void setScoreFrom(String scoreFrom) {
        this.scoreFrom = scoreFrom;
    }

    public String getScoreTo() {
        return scoreTo;
    }

    public void setScoreTo(String scoreTo) {
        this.scoreTo = scoreTo;
    }
}
