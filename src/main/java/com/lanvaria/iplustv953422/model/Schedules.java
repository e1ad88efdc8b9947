package com.lanvaria.iplustv953422.model;

import org.json.JSONObject;

/**
 * One entry of a day's programme schedule, built by hand from a JSON object of the
 * programSchedules response. The timeline adapters read the three public fields directly;
 * the listeners use the getters.
 */
public class Schedules {

    /**
     * Start of the show as "HH:mm:ss", optionally followed by "-" and an end part.
     */
    public String schedule_time;

    /**
     * Length of the show in whole minutes, as text.
     */
    public String schedule_duration;

    public String schedule_name;

    private String speakerName;

    /**
     * Reads schedule_time, schedule_duration, schedule_name and speaker_name. Missing keys give
     * empty strings; a null object leaves every value empty.
     */
    public Schedules(JSONObject object) {
        if (object == null) {
            schedule_time = "";
            schedule_duration = "";
            schedule_name = "";
            speakerName = "";
            return;
        }
        schedule_time = object.optString("schedule_time");
        schedule_duration = object.optString("schedule_duration");
        schedule_name = object.optString("schedule_name");
        speakerName = object.optString("speaker_name");
    }

    public String getSchedule_name() {
        return schedule_name;
    }

    public String getSpeakerName() {
        return speakerName;
    }
}
