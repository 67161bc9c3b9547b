/*
 * The set of calls a view layer makes on the TBD presenter: setting up the buttons, filling player
 * slots, loading buddies and filtering past reservations.
 */
package com.normevo.greyocc.fragments.teetime;

import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearch;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;

import java.util.ArrayList;
import java.util.Date;

public interface TbdPresenterOperations {
    void getTeeTimerProperties(TeeTimeProperties result);
    /**
     * Unlike the one-argument form, this overload also saves the date that markAllAsTbd later
     * relies on.
     */
    void getTeeTimerProperties(TeeTimeProperties result, Date date);
    void manageTbd(int maxNoOfTbds,ArrayList<PlayerTeeTime> playerTeeTimes);
    void getBuddies(int memberId,ReservationTeeTimeMemberSearch memberSearch);
    /**
     * Both getBuddies overloads share one buddy cache in the implementation.
     */
    void getBuddies(int moduleId, int memberId, int type);
    void manageLastButton(ArrayList<ReservationTeeTime> lastReservation);
    void markAllAsTbd(int maxNoOfTbds,ArrayList<PlayerTeeTime> playerTeeTimes);

}
