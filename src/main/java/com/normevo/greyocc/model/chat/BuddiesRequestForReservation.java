/*
 * Mutable request body whose three ids are all given at construction; the setters allow changing
 * any of them before the request is sent.
 */
package com.normevo.greyocc.model.chat;

/**
 * Request body for the buddies offered when making a reservation of the given module and type.
 */
public class BuddiesRequestForReservation {
    private int memberId;
    private int moduleId;
    /**
     * Passed through as given; no range or value is checked here.
     */
    private int type;

    public BuddiesRequestForReservation(int memberId, int moduleId, int type) {
        this.memberId = memberId;
        this.moduleId = moduleId;
        this.type = type;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
