/*
 * Gson-mapped record for one daily winner entry: question date, winner name, contact number and
 * city, each read from its snake_case JSON key into a String with plain getters and setters.
 */
package com.lanvaria.iplustv953422.model.dailywinners;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyWinners {

    /**
     * The date stays a raw String; nothing here parses or validates it.
     */
    @SerializedName("question_date")
    @Expose
    private String questionDate;
    @SerializedName("winner_name")
    @Expose
    private String winnerName;
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;
    @SerializedName("city")
    @Expose
    private String city;

    public String getQuestionDate() {
        return questionDate;
    }

    public void setQuestionDate(String questionDate) {
        this.questionDate = questionDate;
    }

    public String getWinnerName() {
        return winnerName;
    }

    public void setWinnerName(String winnerName) {
        this.winnerName = winnerName;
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

}
