package com.lanvaria.iplustv953422.model;

/**
 * An earlier question with the text of its correct answer, filled by hand from question and
 * correctAnswer.answer.
 */
public class PreviousQuestion {

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
