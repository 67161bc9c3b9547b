/*
 * Adds an admin flag to Buddy that stays false until setAdmin is called; Participant has only the
 * implicit no-argument constructor.
 */
package com.normevo.greyocc.dao.buddy;

/**
 * A member of a buddy group; admin marks a group administrator.
 */
public class Participant extends Buddy {
    private boolean admin;

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }
}
