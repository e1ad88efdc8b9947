/*
 * Holds the signed-in user's standing as Gson fills it from JSON, one String field per key, each
 * with a plain getter and setter. No value is converted: a numeric score or level stays text, and
 * a missing key stays null.
 */
package com.lanvaria.iplustv953422.model.userLevelRankRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the user's badge (league), level, score and contact details. Every value is a
 * String, so score and level go to TextView.setText as text.
 */
public class UserBadgeLevelRank {

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Same key as SubmitReq's contact_number, so the value can be passed straight into an answer
     * request.
     */
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("level")
    @Expose
    private String level;

    /**
     * To add to or compare this score, parse it first; Integer.parseInt throws
     * NumberFormatException on null or non-digit text.
     */
    @SerializedName("score")
    @Expose
    private String score;

    @SerializedName("league")
    @Expose
    private String league;

    /**
     * Stored apart from league, so code needing the league's id must read this field, not league.
     */
    @SerializedName("league_id")
    @Expose
    private String leagueId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }
}
