/*
 * Holds one state or province as an id and a name, both mutable; the id reads 0 and the name null
 * until set.
 */
package com.normevo.greyocc.dao.lookup;

/**
 * A state or province of a country, as the lookup service lists it.
 */
public class State {

    private int stateId;
    private String stateName;

    public State() {
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
