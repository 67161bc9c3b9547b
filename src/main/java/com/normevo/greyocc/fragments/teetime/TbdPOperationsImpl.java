/*
 * Presenter for tee time reservations with to-be-decided (TBD) players, which drives the view only
 * through TbdVOperations. It chooses between the TBD button and the invite buddies button from the
 * booking rules and how many days lie between today and the chosen date. It fills empty player
 * slots with the name "TBD", and keeps only the past reservations that contain a TBD player. It
 * fetches the buddy list once through MemberManager and caches it in buddies, which both
 * getBuddies overloads read and write. markAllAsTbd uses the date saved by the two-argument
 * getTeeTimerProperties, so that overload has to run first.
 */
package com.normevo.greyocc.fragments.teetime;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearch;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.model.chat.BuddiesRequestForReservation;
import com.normevo.greyocc.model.chat.ModuleBuddiesSearch;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class TbdPOperationsImpl implements TbdPresenterOperations {
    private final Context context;
    private final TbdVOperations vOperations;
    private final TeeTimeProperties teeTimeProperties;
    /**
     * A cache shared by both getBuddies overloads. While it is null, the next call fetches; once
     * it is set, even to an empty list, the stored list is reused.
     */
    private ArrayList<Member> buddies;
    /**
     * Set only by the two-argument getTeeTimerProperties. It is read later by markAllAsTbd.
     */
    private Date selectedDate;

    private String TBD = "TBD";

    public TbdPOperationsImpl(Context context, TbdVOperations vOperations, TeeTimeProperties teeTimeProperties)
    {
        this.context = context;
        this.vOperations = vOperations;
        this.teeTimeProperties = teeTimeProperties;
    }
    @Override
    public void getTeeTimerProperties(TeeTimeProperties teeTimeProperties) {
        // This overload reads the passed properties, not the field, and does not consider the
        // date. A null argument leaves both buttons as they are.
        if(teeTimeProperties!=null)
        {
            // Any threshold of zero or more hides both buttons. For example, 0 hides both, while
            // -1 falls through to the flag check below.
            if(teeTimeProperties.getAllowToMakeTBDAfterDay()>=0){
                vOperations.hideTbdButton();
                vOperations.hideInviteBuddiesButton();
                return;
            }
            if(teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline()==1) {
                vOperations.showTbdButton();
                vOperations.hideInviteBuddiesButton();
            }
            else{
                vOperations.showInviteBuddiesButton();
                vOperations.hideTbdButton();
            }
        }
    }

    @Override
    public void getTeeTimerProperties(TeeTimeProperties teeTimeProperties, Date selectedDate) {
        if(teeTimeProperties!=null)
        {
            this.selectedDate = selectedDate;

            Date currentDate = Calendar.getInstance().getTime();
            Date renderedDate = Utilities.getDateFromCustomFormat(currentDate,"MM/dd/yyyy");
            // The count runs from today, passed through the MM/dd/yyyy format, to the selected
            // date.
            int totalDays = Utilities.computeDaysBetweenDates(renderedDate,selectedDate);

            // A booking that is too close is cut off here. With a threshold of 2, a date 2 days
            // out hides both buttons, while a date 3 days out goes on to the flag check.
            if(totalDays<=teeTimeProperties.getAllowToMakeTBDAfterDay()){
                vOperations.hideTbdButton();
                vOperations.hideInviteBuddiesButton();
                return;
            }
            // TBD is offered only when the flag equals 1 and a member or guest is not mandatory.
            // In every other case the invite buttons are shown instead.
            if(teeTimeProperties.getMakeEmptyRowsTBDorAdditionalGuestOnline()==1 && !teeTimeProperties.isMemberOrGuestMandatoryForReservation()) {
                vOperations.showTbdButton();
                vOperations.hideInviteBuddiesButton();
            }
            else{
                vOperations.showInviteBuddiesButton();
                vOperations.hideTbdButton();
            }
        }
    }

    @Override
    public void manageTbd(int maxNoOfTbds,ArrayList<PlayerTeeTime> playerTeeTimes) {
        try {
            if(playerTeeTimes == null || playerTeeTimes.isEmpty())
            {
                return;
            }
            boolean canHidenInviteButton = false;
            for (int i = 0; i < maxNoOfTbds; i++) {
                PlayerTeeTime teeTime = playerTeeTimes.get(i);
                if (teeTime != null) {
                    if (teeTime.getReferenceId() == 0 && !teeTime.isToBeDecided()) {
                        teeTime.setToBeDecided(true);
                        teeTime.setDisplayName(TBD);
                        vOperations.showTbdName(i,TBD);
                        // Despite its name, this flag only records that a slot was turned into
                        // TBD. The break then stops the loop after that first slot.
                        canHidenInviteButton = true;
                        break;
                    }
                }
            }
            if (!canHidenInviteButton){
                vOperations.showMessage("No empty player slot exist to make it TBD");
                // The invite button is hidden only when a single TBD slot is allowed.
                if(maxNoOfTbds==1){
                    vOperations.hideInviteBuddiesButton();
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public void markAllAsTbd(int maxNoOfTbds,ArrayList<PlayerTeeTime> playerTeeTimes)
    {
        try {
            Date currentDate = Calendar.getInstance().getTime();
            Date renderedDate = Utilities.getDateFromCustomFormat(currentDate,"MM/dd/yyyy");
            // Uses the selectedDate field and the properties from the constructor, not values
            // passed to this method. This is why the two-argument getTeeTimerProperties must run
            // before this method.
            int totalDays = Utilities.computeDaysBetweenDates(renderedDate,selectedDate);

            if(totalDays<=teeTimeProperties.getAllowToMakeTBDAfterDay()){
                return;
            }

            if(playerTeeTimes == null || playerTeeTimes.isEmpty())
            {
                return;
            }
            boolean canHidenInviteButton=false;
            for (int i = 0; i < maxNoOfTbds; i++) {
                PlayerTeeTime teeTime = playerTeeTimes.get(i);
                if (teeTime != null) {
                    // Unlike manageTbd, this method also requires an empty display name, and it
                    // does not break. Every qualifying slot in the range is marked TBD.
                    if (teeTime.getReferenceId() == 0 && teeTime.getDisplayName().equalsIgnoreCase("")&& !teeTime.isToBeDecided()) {
                        teeTime.setToBeDecided(true);
                        teeTime.setDisplayName(TBD);

                        canHidenInviteButton = true;

                        vOperations.showTbdName(i,TBD);

                    }
                }
            }
            // The invite button is shown when at least one slot was marked here, which is the
            // opposite of what manageTbd does with its flag.
            if (canHidenInviteButton){
                vOperations.showInviteBuddiesButton();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public void getBuddies(int memberId,ReservationTeeTimeMemberSearch memberSearch) {
        // Fetches only when nothing is cached. The search object passed in is changed by setting
        // its memberId before it is sent.
        if(getBuddies() == null) {
            memberSearch.setMemberId(memberId);
            MemberManager memberManager = new MemberManager(context);
            memberManager.loadMembersForTeeTimeReservationBuddy(memberSearch, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if (response.isValid() && response.getResponse() != null && response.getResponse() instanceof List) {
                        ArrayList<Member> buddiesTemp = (ArrayList<Member>) response.getResponse();
                        if (buddiesTemp != null) {
                            // The list is cached even when it is empty. In that case later calls
                            // return without loading anything into the view.
                            buddies = buddiesTemp;
                            if (buddies != null && !buddies.isEmpty()) {
                                for (Member member : buddies) {
                                    // Removes the first entry with TBD_ID. The break is needed
                                    // because removing from the list while a for-each keeps
                                    // iterating would throw ConcurrentModificationException.
                                    if (member.getMemberId() == Constants.TBD_ID) {
                                        buddies.remove(member);
                                        break;
                                    }
                                }
                                vOperations.loadTbdMembersForInvitation(buddies);
                            }
                        }
                    }
                }
            });
        }
        else
        {
            // Unlike the other overload, an empty cached list is not passed to the view here.
            if(!getBuddies().isEmpty()) {
                vOperations.loadTbdMembersForInvitation(getBuddies());
            }
        }
    }

    @Override
    public void getBuddies(int moduleId, int memberId, int type) {
        try {
            if(getBuddies() == null) {
                BuddiesRequestForReservation request = new BuddiesRequestForReservation(memberId, moduleId, type);
                MemberManager manager = new MemberManager(context);
                manager.getBuddiesForReservation(request, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        if (response.isValid()) {
                            ModuleBuddiesSearch buddiesSearch = (ModuleBuddiesSearch) response.getResponse();
                            if (buddiesSearch != null) {
                                // Fills the same cache as the other overload, so whichever call
                                // runs first supplies the data for both.
                                buddies = getBuddiesFromSearch(buddiesSearch);
                                if(buddies != null && !buddies.isEmpty()) {
                                    vOperations.loadTbdMembersForInvitation(buddies);
                                }

                            }
                        }
                    }
                });
            }else
            {
                // The cached list is passed to the view even when it is empty.
                vOperations.loadTbdMembersForInvitation(buddies);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void manageLastButton(ArrayList<ReservationTeeTime> lastReservation) {
        try {
            Iterator<ReservationTeeTime> iterator = lastReservation.iterator();
            while (iterator.hasNext()){
                boolean foundTbd = false;
                ReservationTeeTime teeTime = iterator.next();
                for (PlayerTeeTime player : teeTime.getPlayers()) {
                    if (player.isToBeDecided()) {
                        foundTbd = true;
                        break;
                    }
                }

                if (!foundTbd) {
                    iterator.remove();
                }
            }
            // The view is called only with true. An empty result never hides anything that was
            // already shown.
            if (!lastReservation.isEmpty()) {
                vOperations.showHideLastReservations(true);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public ArrayList<Member> getBuddies() {
        return buddies;
    }

    /**
     * Sets the shared cache directly. Setting it to null makes the next getBuddies call fetch
     * again.
     */
    public void setBuddies(ArrayList<Member> buddies) {
        this.buddies = buddies;
    }


    /**
     * Joins the three buddy groups in a fixed order: the module-and-type matches first, then the
     * module matches, then the others. Duplicates across groups are kept. The result is an empty
     * list when all groups are null or empty, and null only when an exception was caught.
     */
    private ArrayList<Member> getBuddiesFromSearch(ModuleBuddiesSearch buddiesSearch)
    {
        ArrayList<Member> members = null;
        try {

            members= new ArrayList<>();
            if(buddiesSearch.getModuleAndTypeMatchingBuddies()!=null && !buddiesSearch.getModuleAndTypeMatchingBuddies().isEmpty()){
                members.addAll(buddiesSearch.getModuleAndTypeMatchingBuddies());
            }

            if(buddiesSearch.getModuleMatchingBuddies()!=null && !buddiesSearch.getModuleMatchingBuddies().isEmpty()){
                members.addAll(buddiesSearch.getModuleMatchingBuddies());
            }

            if(buddiesSearch.getOtherBuddies()!=null && !buddiesSearch.getOtherBuddies().isEmpty()){
                members.addAll(buddiesSearch.getOtherBuddies());
            }

        }catch (Exception ex)
        {
            ex.printStackTrace();
            members=null;
        }
        return members;
    }
}
