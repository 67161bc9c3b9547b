/*
 * Holds a list of selected tile module ids as integers and a matching list of EventTypesProperty
 * objects, each with a plain getter and setter.
 */
package com.normevo.greyocc.model.event;

import java.util.ArrayList;

public class EventTabProperties {


    private ArrayList<Integer> selectedTileModules;

    private ArrayList<EventTypesProperty> selectedTileModuleIdsProperty;


    /**
     * The empty constructor leaves both lists null until their setters run.
     */
    public EventTabProperties() {
    }


    public ArrayList<Integer> getSelectedTileModules() {
        return selectedTileModules;
    }

    public void setSelectedTileModules(ArrayList<Integer> selectedTileModules) {
        this.selectedTileModules = selectedTileModules;
    }

    public ArrayList<EventTypesProperty> getSelectedTileModuleIdsProperty() {
        return selectedTileModuleIdsProperty;
    }

    public void setSelectedTileModuleIdsProperty(ArrayList<EventTypesProperty> selectedTileModuleIdsProperty) {
        this.selectedTileModuleIdsProperty = selectedTileModuleIdsProperty;
    }
}
