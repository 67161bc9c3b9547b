/*
 * Forwards an event id string to every registered observer, marking the observable changed first.
 */
package com.normevo.greyocc.observables;

import java.util.Observable;

public class BadgeCounterObservable extends Observable {
    
    public void notifyOthers(String eventId) {
        setChanged();
        notifyObservers(eventId);
    }

}
