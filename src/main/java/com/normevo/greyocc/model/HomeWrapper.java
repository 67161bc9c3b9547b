/*
 * Pairs an EventsWrapper of banner events with a list of home view tiles; both start null.
 */
package com.normevo.greyocc.model;

import com.normevo.greyocc.dao.sidemenuitem.SideMenuItem;

import java.util.ArrayList;

public class HomeWrapper {
    private EventsWrapper bannerEvents;
    /**
     * Uses the SideMenuItem from the dao.sidemenuitem package, not the deprecated SideMenuItem in
     * this model package.
     */
    private ArrayList<SideMenuItem> homeViewTiles;

    public EventsWrapper getBannerEvents() {
        return bannerEvents;
    }

    public void setBannerEvents(EventsWrapper bannerEvents) {
        this.bannerEvents = bannerEvents;
    }

    public ArrayList<SideMenuItem> getHomeViewTiles() {
        return homeViewTiles;
    }

    public void setHomeViewTiles(ArrayList<SideMenuItem> homeViewTiles) {
        this.homeViewTiles = homeViewTiles;
    }
}
