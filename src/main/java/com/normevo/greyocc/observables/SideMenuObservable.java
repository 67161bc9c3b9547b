/*
 * Forwards a SideMenuItem to registered observers; setChanged must come first, or notifyObservers
 * skips them.
 */
package com.normevo.greyocc.observables;

import com.normevo.greyocc.dao.sidemenuitem.SideMenuItem;

import java.util.Observable;

public class SideMenuObservable extends Observable {
    
    public void notifyOthers(SideMenuItem sideMenuItem) {
        setChanged();
        notifyObservers(sideMenuItem);
    }

}
