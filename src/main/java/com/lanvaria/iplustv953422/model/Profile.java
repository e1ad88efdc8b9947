/*
 * Gson model whose fields map to the keys name, email_id, contact_number, city, state, country,
 * password and image. Because the same annotations are used to write and to read, a Profile turned
 * into JSON on one screen reads back the same on another. @Expose keeps each field even when Gson
 * is set to handle only exposed fields.
 */
package com.lanvaria.iplustv953422.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the user's profile. It is also passed between screens as Gson JSON, so the
 * same keys are used both ways.
 */
public class Profile {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email_id")
    @Expose
    private String emailId;

    @SerializedName("contact_number")
    @Expose
    private String contactNumber;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("country")
    @Expose
    private String country;

    /**
     * Written into the Gson JSON along with every other field whenever the profile is serialized.
     */
    @SerializedName("password")
    @Expose
    private String password;

    /**
     * Held as a plain String; nothing here checks its form.
     */
    @SerializedName("image")
    @Expose
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
