/*
 * Gson-mapped record for one monthly winners entry: winner id, contact number, city, name and
 * total answer count. Each value is bound from its snake_case JSON key into a String, with plain
 * accessors and no validation or conversion.
 */
package com.lanvaria.iplustv953422.model.monthlywinners;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MonthlyWinners {

    /**
     * The id is a String, so compare ids with equals rather than ==.
     */
    @SerializedName("winner_id")
    @Expose
    private String winnerId;
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("winner_name")
    @Expose
    private String winnerName;
    /**
     * The answer total arrives as a String; numeric sorting or comparison must parse it first,
     * e.g. "9" sorts after "10" as text.
     */
    @SerializedName("total_answer")
    @Expose
    private String totalAnswer;

    public String getWinnerId() {
        return winnerId;
    }

    public void setWinnerId(String winnerId) {
        this.winnerId = winnerId;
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

    public String getWinnerName() {
        return winnerName;
    }

    public void setWinnerName(String winnerName) {
        this.winnerName = winnerName;
    }

    public String getTotalAnswer() {
        return totalAnswer;
    }

    public void setTotalAnswer(String totalAnswer) {
        this.totalAnswer = totalAnswer;
    }

}
