package com.lanvaria.iplustv953422.model.newlevel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one level inside a badge (league). The level is kept as text.
 */
public class NewLevel {

    @SerializedName("level")
    @Expose
    private String level;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
