/*
 * Forwards an Intend to registered observers; setChanged must come first, or notifyObservers skips
 * them.
 */
package com.normevo.greyocc.observables;

import com.normevo.greyocc.dao.member.model.Intend;

import java.util.Observable;

public class IndentObservable extends Observable {
    
    public void notifyOthers(Intend sideMenuItem) {
        setChanged();
        notifyObservers(sideMenuItem);
    }

}
