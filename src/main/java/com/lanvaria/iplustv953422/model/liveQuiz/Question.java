/*
 * Gson-mapped live quiz question holding its id, text, option-appear flag, publish, answer and
 * announcement times, a time interval and a list of Answer items. Every JSON-bound value is a
 * String, so callers parse times and intervals themselves. The long interval field is the one
 * value not bound through a SerializedName key, and it is meant to be filled by callers through
 * setInterval.
 */
package com.lanvaria.iplustv953422.model.liveQuiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Question {

    @SerializedName("option_appear")
    @Expose
    private String optionAppear;




    @SerializedName("question_id")
    @Expose
    private String questionId;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("publish_time")
    @Expose
    private String publishTime;
    /**
     * The time_interval String and the numeric interval field are independent; this class never
     * converts one into the other.
     */
    @SerializedName("time_interval")
    @Expose
    private String timeInterval;
    long interval;
    @SerializedName("answers")
    @Expose
    private List<Answer> answers = null;

    public String getOptionAppear() {
        return optionAppear;
    }

    public void setOptionAppear(String optionAppear) {
        this.optionAppear = optionAppear;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    @SerializedName("answer_time")
    @Expose
    private String answerTime;

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    /**
     * The accessors and the field spell the name differently; JSON binding follows the
     * answer_announced_time key, so renaming the field does not change parsing.
     */
    public String getAnswerAnnouncedTime() {
        return answerAnnouncecTime;
    }

    public void setAnswerAnnouncedTime(String answerAnnouncedTime) {
        this.answerAnnouncecTime = answerAnnouncedTime;
    }

    @SerializedName("answer_announced_time")
    @Expose
    private String answerAnnouncecTime;


}
