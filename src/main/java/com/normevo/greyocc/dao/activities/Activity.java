/*
 * Data object for one activity as the server sends it, with nested lists of reservation types,
 * areas and trainers. Gson maps its fields by name, except the default flag. The whole object is
 * also the request body of getActivityProperties.
 */
package com.normevo.greyocc.dao.activities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An activity with its reservation types, areas and trainers. selected is set on the client for
 * the activity picker.
 */
public class Activity {
    /**
     * An Integer, so an id the JSON omits stays null rather than reading as 0.
     */
    private Integer activityId;
    private String activityName;
    /**
     * The JSON key is "default", as in ActivityReservationType.
     */
    @SerializedName("default")
    private boolean isDefault = false;
    /**
     * Starts false on each new object; as a plain field, it would also be filled if the JSON
     * carried a "selected" key.
     */
    private boolean selected = false;
    /**
     * These lists stay null when the JSON omits them, so check for null before iterating.
     */
    private ArrayList<ActivityReservationType> types;
    private ArrayList<ActivityArea> activityAreas;
    private ArrayList<Trainer> trainers;

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<ActivityReservationType> getTypes() {
        return types;
    }

    public void setTypes(ArrayList<ActivityReservationType> types) {
        this.types = types;
    }

    public ArrayList<ActivityArea> getActivityAreas() {
        return activityAreas;
    }

    public void setActivityAreas(ArrayList<ActivityArea> activityAreas) {
        this.activityAreas = activityAreas;
    }

    public ArrayList<Trainer> getTrainers() {
        return trainers;
    }

    public void setTrainers(ArrayList<Trainer> trainers) {
        this.trainers = trainers;
    }
}
