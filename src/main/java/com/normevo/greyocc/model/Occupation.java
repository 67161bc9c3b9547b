/*
 * Immutable id and name pair; new Occupation(0, text) builds the entry for a typed-in occupation,
 * while the no-argument form leaves id 0 and name null.
 */
package com.normevo.greyocc.model;

/**
 * One occupation choice; id 0 marks a new occupation the member typed in, to be saved by the
 * server.
 */
public class Occupation {

    private int id;
    private String name;

    public Occupation() {
    }

    public Occupation(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
