/*
 * Root object of the countries asset; Gson fills the list from the countries key.
 */
package com.lanvaria.iplustv953422.model.countries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the countries asset: the list under "countries".
 */
public class Countries {

    /**
     * Stays null if the asset has no countries key, so getCountries can return null.
     */
    @SerializedName("countries")
    @Expose
    private List<Country> countries = null;

    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }
}
