/*
 * Carries the context of a member search for one player row: the row being edited, the full list
 * it belongs to, its position in that list and in a recycler view, and the member being added or
 * removed. The constructor fills five of the seven fields; deletingMember and addNewMember keep
 * their defaults until their setters are called. No method checks that playerIndex falls inside
 * playerTeeTimes, or that selectedPlayerTeeTime is the element at that index.
 */
package com.normevo.greyocc.dao.teetime;

import com.normevo.greyocc.coredata.MemberBuddy;

import java.util.ArrayList;

public class MemberSearchHolder {
    private PlayerTeeTime selectedPlayerTeeTime;
    private ArrayList<PlayerTeeTime> playerTeeTimes;
    /**
     * The two indices are stored independently and are never kept equal, so a view position can
     * differ from a list position.
     */
    private int playerIndex;
    private int recyclerViewindex;
    private MemberBuddy searchedMember;
    /**
     * The constructor does not set this, so it is null until setDeletingMember is called.
     */
    private MemberBuddy deletingMember;
    /**
     * Starts true. Flip it to false through the setter to mark the deleting path instead of an
     * add.
     */
    private boolean addNewMember = true;

    /**
     * The constructor stores each argument by reference. It does not copy or validate the list or
     * the members.
     */
    public MemberSearchHolder(PlayerTeeTime selectedPlayerTeeTime, ArrayList<PlayerTeeTime> playerTeeTimes, int playerIndex, int recyclerViewindex, MemberBuddy searchedMember) {
        this.selectedPlayerTeeTime = selectedPlayerTeeTime;
        this.playerTeeTimes = playerTeeTimes;
        this.playerIndex = playerIndex;
        this.recyclerViewindex = recyclerViewindex;
        this.searchedMember = searchedMember;
    }

    public PlayerTeeTime getSelectedPlayerTeeTime() {
        return selectedPlayerTeeTime;
    }

    public void setSelectedPlayerTeeTime(PlayerTeeTime selectedPlayerTeeTime) {
        this.selectedPlayerTeeTime = selectedPlayerTeeTime;
    }

    public ArrayList<PlayerTeeTime> getPlayerTeeTimes() {
        return playerTeeTimes;
    }

    public void setPlayerTeeTimes(ArrayList<PlayerTeeTime> playerTeeTimes) {
        this.playerTeeTimes = playerTeeTimes;
    }

    public int getPlayerIndex() {
        return playerIndex;
    }

    public void setPlayerIndex(int playerIndex) {
        this.playerIndex = playerIndex;
    }

    public int getRecyclerViewindex() {
        return recyclerViewindex;
    }

    public void setRecyclerViewindex(int recyclerViewindex) {
        this.recyclerViewindex = recyclerViewindex;
    }

    public MemberBuddy getSearchedMember() {
        return searchedMember;
    }

    public void setSearchedMember(MemberBuddy searchedMember) {
        this.searchedMember = searchedMember;
    }

    public MemberBuddy getDeletingMember() {
        return deletingMember;
    }

    public void setDeletingMember(MemberBuddy deletingMember) {
        this.deletingMember = deletingMember;
    }

    public boolean isAddNewMember() {
        return addNewMember;
    }

    public void setAddNewMember(boolean addNewMember) {
        this.addNewMember = addNewMember;
    }
}
