/*
 * Mirrors the unAnswered reply as nested static classes that Gson fills by reflection. The top
 * level holds status, message and Response, and Response in turn holds the question, its options
 * and the correct answer. Callers reach the text through getResponse().getQuestionDetail(). The
 * nested Answer carries only an id and text, with no isCorrect flag like the live quiz's Answer,
 * so correctness is read from correctAnswer. CorrectAnswer is neither nested nor imported, so it
 * comes from this same package.
 */
package com.lanvaria.iplustv953422.model.previousquestion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the unAnswered response: one earlier question the user has not answered, its
 * options and the id of its correct answer.
 */
public class PreviousQuestionRes {

    /**
     * A primitive: when the key is absent it stays false rather than null.
     */
    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Null whenever the reply has no "response" key, so check it before calling its getters.
     */
    @SerializedName("response")
    @Expose
    private Response response;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * The object under "response". The question itself sits under the key "0", hence the field _0.
     */
    public static class Response {

        /**
         * Gson matches the JSON key "0" to this field, not to the getter names, so renaming the
         * accessors is harmless while changing the annotation breaks the mapping.
         */
        @SerializedName("0")
        @Expose
        private QuestionDetail _0;

        /**
         * Stays null, not empty, when the key is missing.
         */
        @SerializedName("answers")
        @Expose
        private List<Answer> answers = null;

        @SerializedName("correctAnswer")
        @Expose
        private CorrectAnswer correctAnswer;

        public QuestionDetail getQuestionDetail() {
            return _0;
        }

        public void setQuestionDetail(QuestionDetail questionDetail) {
            this._0 = questionDetail;
        }

        public List<Answer> getAnswers() {
            return answers;
        }

        public void setAnswers(List<Answer> answers) {
            this.answers = answers;
        }

        public CorrectAnswer getCorrectAnswer() {
            return correctAnswer;
        }

        public void setCorrectAnswer(CorrectAnswer correctAnswer) {
            this.correctAnswer = correctAnswer;
        }
    }

    /**
     * The question text and id under the key "0".
     */
    public static class QuestionDetail {

        @SerializedName("question_id")
        @Expose
        private String questionId;

        @SerializedName("question")
        @Expose
        private String question;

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
    }

    /**
     * One answer option of the question.
     */
    public static class Answer {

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
