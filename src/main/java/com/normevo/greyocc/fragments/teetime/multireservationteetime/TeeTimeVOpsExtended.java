package com.normevo.greyocc.fragments.teetime.multireservationteetime;

import android.view.View;

import com.normevo.greyocc.dao.teetime.MemberSearchHolder;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.model.concierge.ConciergeReservation;

import java.util.ArrayList;

/**
 * Operation defined by for user to update UI "RESERVATION" Screen
 */
public interface TeeTimeVOpsExtended extends TeeTimeVOps {
    /**
     * Add member/guest to resevation
     */
    void addPlayer(MemberSearchHolder memberSearchHolder);

    /**
     * Show fixed header on scroll view
     */
    void showTopView();

    /**
     * Scroll to the player at the given position
     */
    void scrollToPlayerPosition(int scrollToPosition);

    /**
     * Marks the player at this position as selected. removePlayerFromSelection undoes it.
     */
    void markPlayerSelected(int position);

    void removePlayerFromSelection(int position);

    /**
     * Scrolls to the given view. An overload adds a start and end index.
     */
    void scrollToPlayer(View viewById);


    /**
     * Counterpart of showTopView.
     */
    void hideTopView();


    /**
     * Hide loaders
     */
    void hideLoadersLocal();

    /**
     * Show loaders
     */
    void showLoadersLocal();


    /**
     * Counterpart of showNoOfGolfers.
     */
    void hideNoOfGolfers();

    /**
     * Hides course timing info set by showCourseTimingInfo.
     */
    void hideCourseTimingsInfo();


    /**
     * Sets the member type used by member search.
     */
    void setMemberSearchType(int selectedMemberType);

    /**
     * Hides only the member search part.
     */
    void hideMemberSearchOnly();

    void scrollToPlayer(View viewById, int startIndex, int endIndex);

    /**
     * Hide loaders of lottery
     */
    void hideLoadersForLotteryReservations();

    /**
     * Show loaders of lottery
     */
    void showLoadersForLotteryReservations();


    /**
     * Counterpart of showLinkGroupView.
     */
    void hideLinkGroupView();

    /**
     * The flag controls how the guest view is hidden.
     */
    void hideGuestView(boolean b);

    /**
     * Load Invitations by ids
     *
     * @param invitations Invitation Ids
     */
    void loadinvitations(ArrayList<Integer> invitations);

    /**
     * Updates the header already loaded through loadSheetRequestHeader.
     */
    void updateSheetRequestHeader(SheetRequestHeader multiView);

    /**
     * Handle the cancellation dialog and its text
     */
    void handleCancellationDialog(ConciergeReservation reservationTeeTimeExtended);

}
