/*
 * Gives callers one entry point for menu, tab, home-page, guest-menu and event-description
 * requests. It forwards each call unchanged to the side-menu operations object that Operations
 * supplies when the manager is built. No method returns a result; data arrives only through the
 * OnFetchData passed in.
 */
package com.normevo.greyocc.dao.sidemenuitem;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Operations;

public class SideMenuItemManager {

    private final Context context;
    /**
     * Assigned once in the constructor, so every call on one manager goes to the same
     * implementation.
     */
    SideMenuItemOperationsProtocol sideMenuItemOperationsProtocol;

    /**
     * The implementation is fetched from Operations.getSideMenuOperations() at construction, not
     * on each call.
     */
    public SideMenuItemManager(Context context) {
        this.context = context;
        sideMenuItemOperationsProtocol = Operations.getSideMenuOperations();
    }

    public void loadMenuItems(OnFetchData responseListener) {
        sideMenuItemOperationsProtocol.loadSideMenuItems(responseListener);
    }

    /**
     * The overloads that take an id pass it on as an int; the implementation decides how it is
     * sent.
     */
    public void loadMenuItems(int userId, OnFetchData responseListener) {
        sideMenuItemOperationsProtocol.loadSideMenuItems(userId, responseListener);
    }

    public void loadMenuItemsTab(OnFetchData responseListener) {
        sideMenuItemOperationsProtocol.loadMenuItemTabs(responseListener);
    }

    public void loadMenuItemsTab(int memberId, OnFetchData responseListener) {
        sideMenuItemOperationsProtocol.loadMenuItemTabs(memberId, responseListener);
    }

    public void getHomePageData(int memberId, OnFetchData callback) {
        sideMenuItemOperationsProtocol.getHomePageData(memberId, callback);
    }

    public void getHomeInfo(int referenceId, OnFetchData callback) {
        sideMenuItemOperationsProtocol.getHomeInfo(referenceId, callback);
    }

    public void getSideMenuItem(int referenceId, OnFetchData callback) {
        sideMenuItemOperationsProtocol.getSideMenuItem(referenceId, callback);
    }

    public void loadGuestMenuItems(OnFetchData callback) {
        sideMenuItemOperationsProtocol.loadGuestMenuItems(callback);
    }


    public void getNSConnectEventDescription(int eventId, OnFetchData callback) {
        sideMenuItemOperationsProtocol.getNSConnectEventDescription(eventId, callback);
    }

}
