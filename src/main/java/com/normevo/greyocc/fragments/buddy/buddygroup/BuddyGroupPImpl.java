/*
 * Presenter for buddy groups that forwards requests to a BuddyManager and reports results to its
 * view. getGroups shows the loader and asks the manager for a member's buddies and groups. The
 * reply hides the loader, and a valid reply is passed to the view as a list.
 */
package com.normevo.greyocc.fragments.buddy.buddygroup;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.buddy.Buddy;
import com.normevo.greyocc.dao.buddy.BuddyGroup;
import com.normevo.greyocc.dao.buddy.BuddyManager;
import com.normevo.greyocc.dao.buddy.Participant;

import java.util.ArrayList;

public class BuddyGroupPImpl implements BuddyGroupPOperations {
    private final BuddyGroupVOperations viewOperations;
    private final Context context;
    BuddyManager buddyGroupManager;

    public BuddyGroupPImpl(Context context, BuddyGroupVOperations viewOperations) {
        this.context = context;
        this.viewOperations = viewOperations;
        // One manager is built per presenter, from the same context.
        buddyGroupManager = new BuddyManager(context);
    }

    @Override
    public void getBuddies(int type) {
    }

    @Override
    public void getGroups(final int memberId, int groupType) {
        viewOperations.showLoaders();
        // Only memberId is passed to the manager. The loader is hidden on every reply, valid or
        // not, and an invalid reply shows nothing.
        buddyGroupManager.getBuddyAndGroups(memberId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                viewOperations.hideLoaders();
                if (response.isValid()) {
                    // The payload must be a list; any other type throws ClassCastException here.
                    ArrayList<Object> groups = (ArrayList<Object>) response.getResponse();
                    viewOperations.showGroups(groups);
                }
            }
        });
    }

    /**
     * Builds a participant from its id alone. The name is "Participant " plus the id and the image
     * is null. The admin and buddy flags are both true only for even ids: for id 4 both are true,
     * and for id 3 both are false.
     */
    private Participant getParticipant(int id, int memberId, BuddyGroup buddyGroup) {
        Participant member = new Participant();
        member.setName("Participant " + id);
        member.setId(id);
        member.setAdmin(id % 2 == 0);
        member.setBuddy(id % 2 == 0);
        member.setImage(null);
        return member;
    }

    @Override
    public void addBuddiesInGroups(ArrayList<BuddyGroup> addBuddiesRequest, ArrayList<Buddy> selectedBuddies) {

    }

    @Override
    public void createGroup(int memberId, BuddyGroup buddyGroup) {

    }

    @Override
    public void updateGroup(BuddyGroup buddyGroup) {

    }

    @Override
    public void getGroupDetails(int memberId, int groupId) {

    }

    @Override
    public void addBuddies(int memberId, ArrayList<Buddy> buddies) {

    }
}
