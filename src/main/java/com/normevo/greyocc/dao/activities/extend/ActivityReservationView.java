/*
 * Holds what a reservation screen draws on for one activity: areas, available times, booking
 * durations, trainers, trainer durations and resource types, along with default durations for a
 * reservation and for a trainer, and a flag about override times. Every field is a plain holder
 * filled through setters. The lists start null rather than empty, so callers must check for null
 * before iterating. Getters hand back the stored ArrayList itself, so changes made through a
 * getter's result change this object's contents.
 */
package com.normevo.greyocc.dao.activities.extend;

import com.normevo.greyocc.dao.activities.ActivityArea;
import com.normevo.greyocc.dao.activities.ActivityResourceType;
import com.normevo.greyocc.dao.activities.Trainer;

import java.util.ArrayList;

public class ActivityReservationView {


    private ArrayList<ActivityArea>              activityAreas;
    private ArrayList<AvailableTime>             availableTimes;
    private ArrayList<Integer>                   durationList;
    private ArrayList<Trainer>                   trainers;
    private ArrayList<Integer>                   trainerDurationList;
    private ArrayList<ActivityResourceType>      resourceTypes;
    /**
     * Both default durations are boxed and null until set, so unboxing one into an int before its
     * setter has run throws NullPointerException.
     */
    private Integer                              defaultTrainerDuration;
    private Integer                              defaultReservationDuration;
    /**
     * Defaults to false when never set.
     */
    private boolean multipleOverrideTimes;

    public Integer getDefaultTrainerDuration() {
        return defaultTrainerDuration;
    }

    public void setDefaultTrainerDuration(Integer defaultTrainerDuration) {
        this.defaultTrainerDuration = defaultTrainerDuration;
    }

    public Integer getDefaultReservationDuration() {
        return defaultReservationDuration;
    }

    public void setDefaultReservationDuration(Integer defaultReservationDuration) {
        this.defaultReservationDuration = defaultReservationDuration;
    }

    public ArrayList<ActivityArea> getActivityAreas() {
        return activityAreas;
    }

    public void setActivityAreas(ArrayList<ActivityArea> activityAreas) {
        this.activityAreas = activityAreas;
    }

    public ArrayList<AvailableTime> getAvailableTimes() {
        return availableTimes;
    }

    public void setAvailableTimes(ArrayList<AvailableTime> availableTimes) {
        this.availableTimes = availableTimes;
    }

    public ArrayList<Integer> getDurationList() {
        return durationList;
    }

    public void setDurationList(ArrayList<Integer> durationList) {
        this.durationList = durationList;
    }

    public ArrayList<Trainer> getTrainers() {
        return trainers;
    }

    public void setTrainers(ArrayList<Trainer> trainers) {
        this.trainers = trainers;
    }

    public ArrayList<Integer> getTrainerDurationList() {
        return trainerDurationList;
    }

    public void setTrainerDurationList(ArrayList<Integer> trainerDurationList) {
        this.trainerDurationList = trainerDurationList;
    }

    public ArrayList<ActivityResourceType> getResourceTypes() {
        return resourceTypes;
    }

    public void setResourceTypes(ArrayList<ActivityResourceType> resourceTypes) {
        this.resourceTypes = resourceTypes;
    }

    public boolean isMultipleOverrideTimes() {
        return multipleOverrideTimes;
    }

    public void setMultipleOverrideTimes(boolean multipleOverrideTimes) {
        this.multipleOverrideTimes = multipleOverrideTimes;
    }
}
