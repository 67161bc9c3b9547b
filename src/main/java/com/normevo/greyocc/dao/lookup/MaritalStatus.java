/*
 * Holds one marital status choice; id and name have getters only, so they cannot be changed
 * through this class.
 */
package com.normevo.greyocc.dao.lookup;

/**
 * One marital status choice of the lookup service.
 */
public class MaritalStatus {

    private int id;
    private String name;

    public MaritalStatus() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
