/*
 * Carries the member id and module id that filter a request-type lookup. Both are plain ints set
 * by the constructor and replaceable through setters.
 */
package com.normevo.greyocc.dao.conciergerequests;

public class RequestTypeCriteria {

    private int memberId;
    private int moduleId;

    public RequestTypeCriteria(int memberId, int moduleId)
    {
        this.memberId=memberId;
        this.moduleId=moduleId;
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
}
