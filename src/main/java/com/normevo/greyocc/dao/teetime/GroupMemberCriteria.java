/*
 * Immutable criteria: the only constructor fixes all four values and only getters follow, so each
 * group, date or time asked about needs a new instance. The date and time are strings whose format
 * is not checked.
 */
package com.normevo.greyocc.dao.teetime;

/**
 * Asks for the member ids of a group block at a date and time.
 */
public class GroupMemberCriteria {
    private int groupId;
    private String date;
    private String time;
    private int companyId;

    public GroupMemberCriteria(int groupId, String date, String time, int companyId) {
        this.groupId = groupId;
        this.date = date;
        this.time = time;
        this.companyId = companyId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public int getCompanyId() {
        return companyId;
    }
}
