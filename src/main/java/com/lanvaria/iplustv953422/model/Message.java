/*
 * Plain holder for one message's numeric id, its title and its body text.
 */
package com.lanvaria.iplustv953422.model;

/**
 * One SMS message of a category, filled by hand in SmsCategoryModel.setMessage.
 */
public class Message {

    /**
     * An int, unlike the String ids in the Gson models.
     */
    private int messageId;
    private String title;
    private String message;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
