/*
 * Wraps the list of intends in one read-only field; it is null on an instance made with the
 * no-argument constructor, and the getter returns that list itself.
 */
package com.normevo.greyocc.dao.member.model;

import java.util.ArrayList;

/**
 * The intends (actions) the server asks of the member after a beacon was seen.
 */
public class MemberIntend {

    private ArrayList<Intend> intends;

    public MemberIntend() {
    }

    public ArrayList<Intend> getIntends() {
        return intends;
    }
}
