/*
 * The display actions the TBD presenter can request from the view: showing or hiding buttons,
 * listing members, showing messages and naming player slots.
 */
package com.normevo.greyocc.fragments.teetime;

import com.normevo.greyocc.coredata.Member;

import java.util.ArrayList;

public interface TbdVOperations {
    void showTbdButton();
    void showInviteBuddiesButton();
    void hideTbdButton();
    void hideInviteBuddiesButton();
    void loadTbdMembersForInvitation(ArrayList<Member> members);
    void showMessage(String message);
    void showHideLastReservations(boolean val);
    /**
     * playerIndex is the slot's position in the player list the presenter was given.
     */
    void showTbdName(int playerIndex,String name);
}
