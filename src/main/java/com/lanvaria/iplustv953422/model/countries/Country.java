/*
 * Gson model of one country, mapped from the id and name keys.
 */
package com.lanvaria.iplustv953422.model.countries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one country read from the countries asset.
 */
public class Country {

    /**
     * The id is kept as a String, not a number.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
