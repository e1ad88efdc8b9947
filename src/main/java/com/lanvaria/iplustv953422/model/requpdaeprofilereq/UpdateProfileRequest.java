/*
 * Collects the edited profile and the device's registration details into one body that Gson
 * serialises by the @SerializedName keys. The object only holds values: nothing is validated,
 * trimmed or defaulted. A field the caller never sets stays null, and a default Gson omits null
 * fields, so the JSON carries only the keys that were set.
 */
package com.lanvaria.iplustv953422.model.requpdaeprofilereq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the profile update, serialised by Gson. The keys follow the setter names.
 */
public class UpdateProfileRequest {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Sent as "contact", while other requests use "contact_number" for the user's number; the two
     * keys are not interchangeable on the wire.
     */
    @SerializedName("contact")
    @Expose
    private String contact;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * A plain String, so whatever form of image the caller puts here is sent as is.
     */
    @SerializedName("image")
    @Expose
    private String image;

    /**
     * The three device keys are lowercase with no underscore, and the annotation, not the field
     * name, decides the key, so a rename must keep these values.
     */
    @SerializedName("devicetoken")
    @Expose
    private String devicetoken;

    @SerializedName("devicetype")
    @Expose
    private String devicetype;

    @SerializedName("deviceid")
    @Expose
    private String deviceid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDevicetoken() {
        return devicetoken;
    }

    public void setDevicetoken(String devicetoken) {
        this.devicetoken = devicetoken;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
