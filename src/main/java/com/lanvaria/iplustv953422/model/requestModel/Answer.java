/*
 * Gson-mapped record of one submitted answer: question id, chosen answer id, a long time value and
 * a correctness flag, serialized under the keys question_id, answer_id, time and isCorrect.
 */
package com.lanvaria.iplustv953422.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Answer {

    @SerializedName("question_id")
    @Expose
    private String questionId;

    @SerializedName("answer_id")
    @Expose
    private String answerId;

    /**
     * A primitive long, so it reads 0 when never set or absent from the JSON.
     */
    @SerializedName("time")
    @Expose
    private long time;


    /**
     * A String flag rather than a boolean, bound to a camelCase key unlike the other fields.
     */
    @SerializedName("isCorrect")
    @Expose
    private String isCorrect;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(String isCorrect) {
        this.isCorrect = isCorrect;
    }

}
