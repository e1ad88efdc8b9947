package com.lanvaria.iplustv953422.model.getuserslevelbadge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the response envelope: status and the list of users under "response".
 */
public class GetUsersLevelBadgeRes {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("response")
    @Expose
    private List<GetUsersLevelBadge> response = null;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<GetUsersLevelBadge> getResponse() {
        return response;
    }

    public void setResponse(List<GetUsersLevelBadge> response) {
        this.response = response;
    }
}
