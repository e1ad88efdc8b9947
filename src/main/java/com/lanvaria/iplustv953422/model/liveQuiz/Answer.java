package com.lanvaria.iplustv953422.model.liveQuiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one answer option of a live quiz question. isCorrect is "100" for the correct
 * option; its key is camelCase like the isCorrect key sent back in the answer request.
 */
public class Answer {

    @SerializedName("answer_id")
    @Expose
    private String answerId;

    @SerializedName("answer")
    @Expose
    private String answer;

    @SerializedName("isCorrect")
    @Expose
    private String isCorrect;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(String isCorrect) {
        this.isCorrect = isCorrect;
    }
}
