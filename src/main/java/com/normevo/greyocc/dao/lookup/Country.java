/*
 * Holds one country with its states as mutable fields. getStates returns the list held here, not a
 * copy, so changes made through it change this country, and setStates stores the caller's list the
 * same way. A fresh country has id 0, name null and states null.
 */
package com.normevo.greyocc.dao.lookup;

import java.util.ArrayList;

/**
 * A country with its states, as the lookup service lists it. states may be null or empty for a
 * country without states.
 */
public class Country {

    private int countryId;
    private String countryName;
    private ArrayList<State> states;

    public Country() {
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public ArrayList<State> getStates() {
        return states;
    }

    public void setStates(ArrayList<State> states) {
        this.states = states;
    }
}
