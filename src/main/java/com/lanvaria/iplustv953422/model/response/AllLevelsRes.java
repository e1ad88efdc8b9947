package com.lanvaria.iplustv953422.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvaria.iplustv953422.model.Level;

import java.util.List;

/**
 * Gson model of the leagueLevels response. The list is read from "levels", or from "response"
 * when the server uses the usual envelope key.
 */
public class AllLevelsRes {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName(value = "levels", alternate = {"response"})
    @Expose
    private List<Level> levels = null;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<Level> getLevels() {
        return levels;
    }

    public void setLevels(List<Level> levels) {
        this.levels = levels;
    }
}
