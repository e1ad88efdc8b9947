/*
 * Holds one live quiz result row, with every value kept as a String, including the time and answer
 * count.
 */
package com.lanvaria.iplustv953422.model;

/**
 * A live quiz result row, filled by hand from name, city, total_time and correct_answer.
 */
public class WeeklyWinnerDto {

    private String name;
    private String city;
    private String totalTime;
    /**
     * Holds the correct_answer value, not the answer text.
     */
    private String answers;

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

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }
}
