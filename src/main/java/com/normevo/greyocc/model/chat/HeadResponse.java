/*
 * Heading row sharing SocketResponseObj with buddies and groups, so one list can mix them; the
 * constructor sets its title.
 */
package com.normevo.greyocc.model.chat;

/**
 * A heading row in a mixed chat list.
 */
public class HeadResponse extends SocketResponseObj {
    private String name;

    public HeadResponse(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
