package com.normevo.greyocc.fragments.buddy.buddies;

import com.normevo.greyocc.dao.ChatConstants;
import com.normevo.greyocc.fragments.abstracts.BasePresenterChatOperations;
import com.normevo.greyocc.model.chat.InvitationResponse;

/**
 * Interface of the presenter of {@link BuddiesFragment}
 */
public interface BuddiesPOps extends BasePresenterChatOperations {

    /**
     * Method to search for a friend by name
     *
     * @param search Name to search for
     */
    void search(String search);

    /**
     * Method to register to eventBus object
     */
    void registerEventBus();

    /**
     * The argument is untyped, so implementations must check what kind of object they were given.
     */
    void managePicker(Object object);

    void getBuddies();

    void configureInvitations();

    void getInvitations();

    /**
     * This loads invitations like getInvitations, but judging by its name it leaves the current
     * selection unchanged.
     */
    void getInvitationsWithoutSelection();

    void getBlocked();

    /**
     * The buddy option tells the implementation which list or action the response belongs to.
     */
    void accept(InvitationResponse response, ChatConstants.BUDDY_OPTION buddyOption);

    void reject(InvitationResponse response, ChatConstants.BUDDY_OPTION buddyOption);

}
