/*
 * Pairs a group response with its list of participants. The constructor takes both, and the
 * setters let either be replaced later. The list is kept as passed, so changes made to it by the
 * caller show through getParticipants.
 */
package com.normevo.greyocc.model.chat;

import java.util.ArrayList;

public class GroupHolder {
    private GroupResponse groupResponse;
    private ArrayList<GroupRecipient> participants;

    public GroupHolder(GroupResponse groupResponse, ArrayList<GroupRecipient> participants) {
        this.groupResponse = groupResponse;
        this.participants = participants;
    }

    public GroupResponse getGroupResponse() {
        return groupResponse;
    }

    public void setGroupResponse(GroupResponse groupResponse) {
        this.groupResponse = groupResponse;
    }

    public ArrayList<GroupRecipient> getParticipants() {
        return participants;
    }

    public void setParticipants(ArrayList<GroupRecipient> participants) {
        this.participants = participants;
    }
}
