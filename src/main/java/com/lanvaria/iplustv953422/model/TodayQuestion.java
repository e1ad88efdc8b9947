/*
 * Holds one question, its id, and its answer options as Answer objects, all mapped by
 * @SerializedName. Writing and reading back from SharedPref use the same annotations, so the
 * cached question keeps the same shape.
 */
package com.lanvaria.iplustv953422.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the todayQuestion object. It is cached in SharedPref as Gson JSON and read back
 * with the same keys.
 */
public class TodayQuestion {

    @SerializedName("question_id")
    @Expose
    private String questionId;

    @SerializedName("question")
    @Expose
    private String question;

    /**
     * Stays null when the JSON has no answers key, so getAnswers can return null.
     */
    @SerializedName("answers")
    @Expose
    private List<Answer> answers = null;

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

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    /**
     * One answer option of the question.
     */
    public static class Answer {

        /**
         * The id of this option, kept as text like questionId.
         */
        @SerializedName("answer_id")
        @Expose
        private String answerId;

        @SerializedName("answer")
        @Expose
        private String answer;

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
    }
}
