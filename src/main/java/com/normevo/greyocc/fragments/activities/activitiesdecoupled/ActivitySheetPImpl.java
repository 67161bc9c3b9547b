/*
 * Decides which parts of an activity area's member-rule section to show, from its advance-booking
 * and restricted-booking settings. It makes calls on the view interface held in vOperations. Each
 * call resets first, then takes exactly one branch: the advance-booking rule, else the restricted
 * booking time, else hide the rule.
 */
package com.normevo.greyocc.fragments.activities.activitiesdecoupled;

import android.content.Context;

import com.normevo.greyocc.dao.activities.ActivityAreaView;
import com.normevo.greyocc.model.TTime;
import com.normevo.greyocc.utils.Utilities;

import org.jetbrains.annotations.NotNull;

public class ActivitySheetPImpl implements ActivitySheetPOperations {

    Context context;
    /**
     * View that receives every show, hide and reset call this presenter makes.
     */
    ActivitySheetVOperations vOperations;

    public ActivitySheetPImpl(Context context, ActivitySheetVOperations vOperations) {
        this.context = context;
        this.vOperations = vOperations;
    }

    @Override
    public void checkActivityMemberRule(@NotNull ActivityAreaView activityAreaView) {
        try {
            // Runs before any branch, so every show or hide call below comes after a reset.
            vOperations.resetMemberRule();
            // The advance-booking flag is checked first, so when both flags are true only this
            // branch runs.
            if (activityAreaView.isAdvanceBookingRuleApplicable()) {
                vOperations.showActivitiesMemberRule();

                // Start time and block message both present: the time is shown when it can be
                // computed, and the message is shown in either case.
                if (activityAreaView.getAdvanceBookingStartTime() != null && !activityAreaView.getAdvanceBookingStartTime().isEmpty() && activityAreaView.getAdvanceBookingBlockMessage() != null && !activityAreaView.getAdvanceBookingBlockMessage().isEmpty()) {

                    // A null result skips both the message-section and time calls, but the block
                    // message below still goes to the view.
                    TTime tTime = Utilities.getDifferenceInTime(activityAreaView.getAdvanceBookingStartTime());

                    if (tTime != null) {
                        vOperations.showMessageSection();
                        // False here because a block message goes with the time; the time-only
                        // branch below passes true.
                        vOperations.showMemberRuleTime(tTime, false);

                    }
                    vOperations.showMemberRuleMessage(activityAreaView.getAdvanceBookingBlockMessage());

                } else if (activityAreaView.getAdvanceBookingStartTime() != null && !activityAreaView.getAdvanceBookingStartTime().isEmpty() && (activityAreaView.getAdvanceBookingBlockMessage() == null || activityAreaView.getAdvanceBookingBlockMessage().isEmpty())) {

                    // Start time with no block message: nothing reaches the view unless the time
                    // difference is non-null.
                    TTime tTime = Utilities.getDifferenceInTime(activityAreaView.getAdvanceBookingStartTime());

                    if (tTime != null) {
                        vOperations.showMessageSection();
                        vOperations.showMemberRuleTime(tTime, true);
                    }

                } else if (activityAreaView.getAdvanceBookingBlockMessage() != null && !activityAreaView.getAdvanceBookingBlockMessage().isEmpty()) {
                    // Block message with no usable start time: the section and the message are
                    // shown, with no time.
                    vOperations.showMessageSection();
                    vOperations.showMemberRuleMessage(activityAreaView.getAdvanceBookingBlockMessage());
                } else {
                    // Neither value present: the message section is hidden while the member rule
                    // itself stays shown.
                    vOperations.hideMessageSection();
                }
            } else if (activityAreaView.isRestrictBookingTimeApplicable()) {
                vOperations.showActivitiesMemberRule();

                // The section is shown only for a non-empty sheet-rules message; otherwise this
                // branch makes no further call.
                if (activityAreaView.getSheetRulesMessage() != null && !activityAreaView.getSheetRulesMessage().isEmpty()) {
                    vOperations.showMessageSection();
                    vOperations.showMemberRuleMessage(activityAreaView.getSheetRulesMessage());
                }

            } else {
                vOperations.hideMemberRule();
            }
        } catch (Exception e) {
            // Any exception from the getters or the view is printed and swallowed, so the caller
            // never sees it.
            e.printStackTrace();
        }
    }
}
