/*
 * Holds one quiz winner's name, city and status, and writes them to a Parcel and reads them back.
 * writeToParcel and the Parcel constructor must use the same field order, or values land in the
 * wrong fields.
 */
package com.lanvaria.iplustv953422.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A daily quiz winner, filled by hand from winner_name, city and winner_status. Parcelable so a
 * list of them can travel as an Intent extra.
 */
public class DailyQuiz implements Parcelable {

    private String name;
    private String city;
    private String winnerStatus;

    public DailyQuiz() {
    }

    /**
     * Reads the strings in the order writeToParcel wrote them: name, city, winnerStatus.
     */
    protected DailyQuiz(Parcel in) {
        name = in.readString();
        city = in.readString();
        winnerStatus = in.readString();
    }

    /**
     * The Parcelable contract requires this static CREATOR for the platform to rebuild instances
     * and arrays.
     */
    public static final Creator<DailyQuiz> CREATOR = new Creator<DailyQuiz>() {
        @Override
        public DailyQuiz createFromParcel(Parcel in) {
            return new DailyQuiz(in);
        }

        @Override
        public DailyQuiz[] newArray(int size) {
            return new DailyQuiz[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(city);
        dest.writeString(winnerStatus);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries only strings and no file descriptors.
        return 0;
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

    public String getWinnerStatus() {
        return winnerStatus;
    }

    public void setWinnerStatus(String winnerStatus) {
        this.winnerStatus = winnerStatus;
    }
}
