/*
 * Groups Message objects under a category name: setMessage turns a JSONArray into Message entries
 * in an internal list that getMessages hands out directly, while numberOfMessages is set
 * separately and never derived from that list.
 */
package com.lanvaria.iplustv953422.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsCategoryModel {

    private String categoryName;
    ArrayList<Message> arrayList = new ArrayList<>();
    private int numberOfMessages=0;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Appends rather than replaces, so calling it twice duplicates entries; an element that is not
     * a JSON object prints its stack trace and is skipped, and missing keys give empty strings or
     * 0 through optString and optInt.
     */
    public void setMessage(JSONArray message) {
        for (int i = 0; i < message.length(); i++) {
            Message messageData = new Message();
            try {
                JSONObject object = message.getJSONObject(i);
                  messageData.setMessage(object.optString("message"));
                  messageData.setTitle(object.optString("title"));
                  messageData.setMessageId(object.optInt("message_id"));
                  arrayList.add(messageData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public ArrayList<Message> getMessages() {
        return arrayList;
    }

    public int getNumberOfMessages() {
        return numberOfMessages;
    }

    public void setNumberOfMessages(int numberOfMessages) {
        this.numberOfMessages = numberOfMessages;
    }
}
