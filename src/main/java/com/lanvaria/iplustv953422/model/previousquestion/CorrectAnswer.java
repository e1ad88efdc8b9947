/*
 * Gson-mapped wrapper holding one answer_id String, read and written through getAnswer_id and
 * setAnswer_id.
 */
package com.lanvaria.iplustv953422.model.previousquestion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CorrectAnswer {

    @SerializedName("answer_id")
    @Expose
    private String answer_id;

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }
}
