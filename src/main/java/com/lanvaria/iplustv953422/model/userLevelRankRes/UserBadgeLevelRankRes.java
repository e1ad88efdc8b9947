/*
 * Wraps one UserBadgeLevelRank: Gson sets status and the nested object, which callers read through
 * getResponse().
 */
package com.lanvaria.iplustv953422.model.userLevelRankRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the userBadgeLevelRank response: status and a single UserBadgeLevelRank object
 * under "response".
 */
public class UserBadgeLevelRankRes {

    @SerializedName("status")
    @Expose
    private boolean status;

    /**
     * A single object, unlike ListRes's list; a JSON array here makes Gson throw
     * JsonSyntaxException.
     */
    @SerializedName("response")
    @Expose
    private UserBadgeLevelRank response;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public UserBadgeLevelRank getResponse() {
        return response;
    }

    public void setResponse(UserBadgeLevelRank response) {
        this.response = response;
    }
}
