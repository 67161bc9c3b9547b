/*
 * Declares the side-menu data requests that SideMenuItemOperationsNorthsStarJson implements. Each
 * returns nothing and reports its result only through the OnFetchData argument. The int overloads
 * identify a member, user, position or event.
 */
package com.normevo.greyocc.dao.sidemenuitem;

import com.normevo.greyocc.callbacks.OnFetchData;

public interface SideMenuItemOperationsProtocol {

    public void loadSideMenuItems(OnFetchData callback);

    public void loadMenuItemTabs(OnFetchData callback);

    public void loadMenuItemTabs(int userId, OnFetchData callback);

    public void loadSideMenuItems(int userId, OnFetchData callback);

    public void getHomePageData(int memberId, OnFetchData callback);

    public void getHomeInfo(int memberId, OnFetchData callback);

    public void getSideMenuItem(int positionId, OnFetchData callback);

    public void loadGuestMenuItems(OnFetchData fetchDataListener);

    void getNSConnectEventDescription(int eventId,OnFetchData fetchDataListener);
}
