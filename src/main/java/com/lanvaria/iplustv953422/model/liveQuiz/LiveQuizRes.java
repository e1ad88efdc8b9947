package com.lanvaria.iplustv953422.model.liveQuiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the liveQuizQuestions response. It is also cached in SharedPref as Gson JSON.
 */
public class LiveQuizRes {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("response")
    @Expose
    private Response response;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * The quiz under "response": its id and its questions in publish order.
     */
    public static class Response {

        @SerializedName("quiz_id")
        @Expose
        private String quizId;

        @SerializedName("questions")
        @Expose
        private List<Question> questions = null;

        public String getQuizId() {
            return quizId;
        }

        public void setQuizId(String quizId) {
            this.quizId = quizId;
        }

        public List<Question> getQuestions() {
            return questions;
        }

        public void setQuestions(List<Question> questions) {
            this.questions = questions;
        }
    }
}
