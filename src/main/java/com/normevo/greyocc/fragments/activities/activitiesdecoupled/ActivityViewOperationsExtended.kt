/*
 * Extends ActivityViewOperations with the calls a reservation screen takes: dependants, players,
 * areas, durations, available times, trainers, resource types and reloading an earlier
 * reservation. Data arrives through load methods as typed lists, while the picker methods take
 * plain String arrays, so callers turn a list into strings before opening a picker.
 */
package com.normevo.greyocc.fragments.activities.activitiesdecoupled

import android.view.View

import com.normevo.greyocc.coredata.Member
import com.normevo.greyocc.dao.activities.ActivityArea
import com.normevo.greyocc.dao.activities.ActivityReservation
import com.normevo.greyocc.dao.activities.ActivityResourceType
import com.normevo.greyocc.dao.activities.PlayerActivity
import com.normevo.greyocc.dao.activities.extend.ActivityReservationViewSearchCriteria
import com.normevo.greyocc.dao.activities.extend.AvailableTime

import java.util.ArrayList

interface ActivityViewOperationsExtended : ActivityViewOperations {
    fun showMessageDialogWithNavigation(validActivity: String)
    /**
     * Overload that takes a second string besides validActivity.
     */
    fun showMessageDialogWithNavigation(s: String, validActivity: String)
    fun showDependantsDialog(playerActivity: PlayerActivity, dependants: ArrayList<Member>)
    fun loadDependants()
    fun clearAllMembers()
    fun clearPlayersArray()
    fun resetAreaDurationList()
    /**
     * Durations here are strings, whereas loadAreaDurationList and loadTrainersDurations take Int
     * lists.
     */
    fun showAreaDurations(durations: Array<String>)
    fun resetActivityAreas()
    fun loadAreas(activeActivityAreas: java.util.ArrayList<ActivityArea>)
    fun showAreasPicker(arrayListToStringArray: Array<String>)
    fun loadAreaAvailableTimes(areaAvailableTimes: ArrayList<AvailableTime>)
    fun showAreaAvailableTimesPicker(arrayListToStringArray: Array<String>)
    fun loadOldReservation(activityReservationViewSearchCriteriaNew: ActivityReservationViewSearchCriteria)
    fun showGuestUpdate(playerActivity: PlayerActivity, view: View)
    fun loadActivityResourceType(activityResourceType: ArrayList<ActivityResourceType>)
    /**
     * Takes one ActivityReservation; loadOldReservation instead takes a finished
     * ActivityReservationViewSearchCriteria.
     */
    fun createActivityReservationViewCriteria(activityReservationView: ActivityReservation)
    fun setPreviousTime(previousTime: String)
    fun loadTrainersDurations(durations: ArrayList<Int>)
    fun resetAreaAvailableTimes()
    fun resetActivityScreen()
    fun persistDependants(dependants: ArrayList<Member>)
    fun loadAreaDurationList(durations: ArrayList<Int>)
    fun loadTrainerAvailableTimes(arrayList: ArrayList<AvailableTime>)
}
