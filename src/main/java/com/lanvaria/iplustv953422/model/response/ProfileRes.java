package com.lanvaria.iplustv953422.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvaria.iplustv953422.model.Profile;

/**
 * Gson model of the userDetail response. The profile object is read from "profile", or from
 * "response" when the server uses the usual envelope key.
 */
public class ProfileRes {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName(value = "profile", alternate = {"response"})
    @Expose
    private Profile profile;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
