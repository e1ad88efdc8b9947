/*
 * Holds one ranked user as Gson fills it from JSON: each key maps through @SerializedName onto a
 * private String field with a plain getter and setter, and nothing is checked or converted. A key
 * missing from the JSON leaves its field null.
 */
package com.lanvaria.iplustv953422.model.getuserslevelbadge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one user ranked inside a badge and level. All values, including score and user_id,
 * are Strings.
 */
public class GetUsersLevelBadge {

    /**
     * Gson reads either "user_id" or "userid" into this field but always writes "user_id"; if a
     * reply carried both keys, the one later in the JSON would win.
     */
    @SerializedName(value = "user_id", alternate = {"userid"})
    @Expose
    private String userId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * Kept as text, so ranking by it needs a numeric parse first: as Strings, "9" sorts after
     * "10".
     */
    @SerializedName("score")
    @Expose
    private String score;

    @SerializedName("level")
    @Expose
    private String level;

    @SerializedName("image")
    @Expose
    private String image;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
