/*
 * Mutable bean for one group block. It holds an id, a display name and an int status, all stored
 * as given.
 */
package com.normevo.greyocc.dao.teetime;

/**
 * A group block on a tee slot. viewerMemberGroupStatus is the signed-in member's standing in the
 * group.
 */
public class GroupBlock {
    private int groupId;
    private String groupName;
    /**
     * A plain int with no constants or range check here; unset, it reads 0.
     */
    private int viewerMemberGroupStatus;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getViewerMemberGroupStatus() {
        return viewerMemberGroupStatus;
    }

    public void setViewerMemberGroupStatus(int viewerMemberGroupStatus) {
        this.viewerMemberGroupStatus = viewerMemberGroupStatus;
    }
}
