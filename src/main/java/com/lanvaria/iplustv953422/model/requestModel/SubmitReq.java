/*
 * Carries one answer from the client to the server: the caller sets each field, and Gson turns the
 * object into JSON keyed by the @SerializedName values. It ties the live quiz's ids (quiz,
 * question, answer) to the user's id and contact number. The class only holds values and applies
 * no rules of its own.
 */
package com.lanvaria.iplustv953422.model.requestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of a live quiz answer, serialised with Gson. As in Answer, isCorrect is camelCase
 * while the other keys are snake_case, and time is a primitive so it is always sent.
 */
public class SubmitReq {

    @SerializedName("quiz_id")
    @Expose
    private String quizId;

    @SerializedName("question_id")
    @Expose
    private String questionId;

    @SerializedName("answer_id")
    @Expose
    private String answerId;

    /**
     * Text rather than a boolean, so the server gets exactly the string the caller sets.
     */
    @SerializedName("isCorrect")
    @Expose
    private String isCorrect;

    /**
     * Left unset, this sends "time":0. The String fields behave differently: a default Gson leaves
     * a null one out of the JSON altogether.
     */
    @SerializedName("time")
    @Expose
    private long time;

    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * Same wire key as the contact number in UserBadgeLevelRank, so a value read there can be set
     * here unchanged.
     */
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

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

    public String getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(String isCorrect) {
        this.isCorrect = isCorrect;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }
}
