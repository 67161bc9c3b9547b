/*
 * Static conversions between the tee-time, event, chat and concierge data objects, with no shared
 * state. Each from overload copies chosen fields from one source into a new or given target.
 * copyMessage instead overwrites an existing MessageResponse with another one's fields. Callers
 * pick a conversion by the argument's static type, so a bare null literal does not compile against
 * the public single-argument overloads.
 */
package com.normevo.greyocc.utils;

import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.buddy.Buddy;
import com.normevo.greyocc.dao.teetime.Course;
import com.normevo.greyocc.dao.teetime.CourseTeeTimeProperties;
import com.normevo.greyocc.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.MessageResponse;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.model.event.ClubAnnouncement;
import com.normevo.greyocc.model.event.Event;

import java.net.URI;
import java.net.URISyntaxException;

public class Mapper {

    /**
     * Function which will copy the course tee time properties into the given tee time properties
     */
    public static TeeTimeProperties from(TeeTimeProperties teeTimeProperties, Course courseDetailWithTeeTime) {
        // Without a course or its properties, the target is returned untouched; once copying
        // starts, the target itself must be non-null.
        if (courseDetailWithTeeTime != null && courseDetailWithTeeTime.getCourseTeeTimeProperties() != null) {
            CourseTeeTimeProperties props = courseDetailWithTeeTime.getCourseTeeTimeProperties();
            teeTimeProperties.setActivityAllowed(props.isActivityAllowed());
            teeTimeProperties.setHoldTime(props.getHoldTime());
            teeTimeProperties.setResourceLabel(props.getResourceLabel());
            teeTimeProperties.setNotesLabel(props.getNotesLabel());
            teeTimeProperties.setAllowedMemberTypeIds(props.getAllowedMemberTypeIds());
            teeTimeProperties.setOtherMembersVisible(props.isOtherMembersVisible());
            teeTimeProperties.setLastBillToReservee(props.isLastBillToReservee());
            teeTimeProperties.setShowPlayersResource(props.isShowPlayersResource());
            teeTimeProperties.setAllowReservationWithoutOwner(props.isAllowReservationWithoutOwner());
            teeTimeProperties.setReservationDeadline(props.getReservationDeadline());
            teeTimeProperties.setHoldReservation(props.isHoldReservation());
            teeTimeProperties.setRemoveUnselectedPlayersFromRequest(props.isRemoveUnselectedPlayersFromRequest());
            teeTimeProperties.setRemoveUnselectedPlayersFromReservation(props.isRemoveUnselectedPlayersFromReservation());
            teeTimeProperties.setAllowEarliestAndLatestTimeInRequest(props.isAllowEarliestAndLatestTimeInRequest());
            teeTimeProperties.setAllowMultipleTimesInALotteryRequest(props.isAllowMultipleTimesInALotteryRequest());
            teeTimeProperties.setMaxPlayersMemberRuleExist(props.isMaxPlayersMemberRuleExist());
            // The stored day count is one more than the course value, so 2 on the course becomes 3
            // here, while the hours value below is copied unchanged.
            teeTimeProperties.setAllowToMakeTBDAfterDay(props.getAllowToMakeTBDAfterDay() + 1);
            teeTimeProperties.setAllowToMakeTBDAfterHours(props.getAllowToMakeTBDAfterHours());
            teeTimeProperties.setMakeEmptyRowsTBDorAdditionalGuestOnline(props.getMakeEmptyRowsTBDorAdditionalGuestOnline());
            teeTimeProperties.setAllowedInviteBuddies(props.getAllowedInviteBuddies());
            teeTimeProperties.setViewSheetBeyondAdvanceBookingDays(props.getViewSheetBeyondAdvanceBookingDays());
            teeTimeProperties.setHolesSelectionAllowedForIndividualPlayers(props.isHolesSelectionAllowedForIndividualPlayers());
            teeTimeProperties.setShowConsecutiveSlotsSelectionOption(props.isShowConsecutiveSlotsSelectionOption());
            teeTimeProperties.setMaximumNumberOfConsecutiveSlotsAllowed(props.getMaximumNumberOfConsecutiveSlotsAllowed());
            teeTimeProperties.setLinkLotteryRequestGroups(props.getLinkLotteryRequestGroups());
            teeTimeProperties.setShowNumberOfGolfers(props.getShowNumberOfGolfers());
            teeTimeProperties.setNoOfSelectableSlots(props.getNoOfSelectableSlots());
            teeTimeProperties.setMemberOrGuestMandatoryForReservation(props.isMemberOrGuestMandatoryForReservation());
            teeTimeProperties.setMakeEmptyRowsAs(props.getMakeEmptyRowsAs());
            teeTimeProperties.setGuestTypes(props.getGuestTypes());
            teeTimeProperties.setHidePreferredTimesForLotteryRequest(props.isHidePreferredTimesForLotteryRequest());
            teeTimeProperties.setMemberOrGuestMandatoryForLotteryRequest(props.isMemberOrGuestMandatoryForLotteryRequest());
            teeTimeProperties.setMakeEmptyRowsAdditionalGuestOrRemoveRows(props.getMakeEmptyRowsAdditionalGuestOrRemoveRows());
            teeTimeProperties.setShowResourcesLegends(props.isShowResourcesLegends());
            teeTimeProperties.setTeetimeFormattedMemberName(props.getTeetimeFormattedMemberName());
            teeTimeProperties.setShowPlayersEmail(props.isShowPlayersEmail());
            teeTimeProperties.setShowPlayersPhone(props.isShowPlayersPhone());
            teeTimeProperties.setDefaultGuestTypeId(props.getDefaultGuestTypeId());
        }
        // Returns the same instance that was passed in, now carrying the course values, so callers
        // may either chain on the result or ignore it.
        return teeTimeProperties;
    }

    /**
     * Function to convert announcement to event
     */
    public static Event from(ClubAnnouncement announcement) {
        if (announcement != null) {
            Event event = new Event();
            event.setEventId(announcement.getAnnouncementId());
            // The announcement's own type goes to eventTypeId, while the type set below is fixed
            // at 2 for every converted announcement.
            event.setEventTypeId(announcement.getAnnouncementType());
            event.setEventDate(announcement.getEventDate());
            event.setDescription(announcement.getValue());
            event.setEventPicture(announcement.getImageInfo());
            event.setEventName(announcement.getTitle());
            event.setConnectPageInURL(announcement.isConnectPageInURL());
            event.setType(2);
            if (announcement.getImage() != null) {
                try {
                    URI uri = new URI(announcement.getImage());
                    // An absolute URI with a host is kept as is. A hostless path is joined to the
                    // client's services root, so "/img/a.png" becomes the services root followed
                    // by "img/a.png".
                    if (uri.getHost() != null) {
                        event.setImageUrl(announcement.getImage());
                    } else {
                        // relative image path: drop its first character and append it to the services root
                        event.setImageUrl(Configuration.getInstance().getClient().getServicesRoot() + announcement.getImage().substring(1, announcement.getImage().length()));
                    }
                } catch (URISyntaxException e) {
                    // A malformed image string leaves imageUrl unset on the returned event.
                    e.printStackTrace();
                }
            } else {
                // A null image stays null on the event.
                event.setImageUrl(announcement.getImage());
            }
            return event;
        } else
            return null;
    }

    /**
     * Function to convert Member to buddy
     */
    private static Buddy from(Member buddy) {
        if (buddy != null) {
            Buddy buddyNew = new Buddy();
            buddyNew.setId(buddy.getMemberId());
            buddyNew.setBuddy(false);
            buddyNew.setImage(buddy.getPictureImage());
            return buddyNew;
        }
        return null;
    }

    /**
     * Function to convert buddy to member buddy
     */
    public static MemberBuddy from(BuddyResponse buddy) {
        // The name fills both displayName and name, and the result starts out selected. Any
        // exception while copying yields null, as does a null input.
        if (buddy != null) {
            try {
                MemberBuddy buddyNew = new MemberBuddy();
                buddyNew.setDisplayName(buddy.getName());
                buddyNew.setName(buddy.getName());
                buddyNew.setMemberId(buddy.getMemberId());
                buddyNew.setPicture(buddy.getPicture());
                buddyNew.setSelected(true);
                return buddyNew;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    /**
     * Function to copy properties of one message to another message type object
     */
    public static void copyMessage(MessageResponse messageToReceive, MessageResponse messageTemp) {
        try {

            // The target's selection is always cleared rather than copied, and fields not listed
            // here keep the target's old values. If either argument is null, the exception is
            // caught and printed, and the target keeps whatever was already set.
            messageToReceive.setSelected(false);
            messageToReceive.setStatus(messageTemp.getStatus());
            messageToReceive.setTyping(messageTemp.getTyping());
            messageToReceive.setSenderId(messageTemp.getSenderId());
            messageToReceive.setSentDate(messageTemp.getSentDate());
            messageToReceive.setClientId(messageTemp.getClientId());
            messageToReceive.setLoginMemberId(messageTemp.getLoginMemberId());
            messageToReceive.setMessageId(messageTemp.getMessageId());
            messageToReceive.setMessageType(messageTemp.getMessageType());
            messageToReceive.setSharedMsg(messageTemp.getSharedMsg());
            messageToReceive.setRecipientId(messageTemp.getRecipientId());
            messageToReceive.setReadDate(messageTemp.getReadDate());
            messageToReceive.setGroupMsg(messageTemp.isGroupMsg());
            messageToReceive.setGroupMsgSenderName(messageTemp.getGroupMsgSenderName());
            messageToReceive.setId(messageTemp.getId());
            messageToReceive.setFriendId(messageTemp.getFriendId());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Function to convert a member's lottery request to ConciergeReservation
     */
    public static ConciergeReservation from(LotteryReservationTeeTimeExtended activeLotteryRequest) {
        // There is no null check, so the request must be non-null or this line throws
        // NullPointerException.
        ConciergeReservation concierge = new ConciergeReservation();
        concierge.setReservationId(activeLotteryRequest.getReservationId());
        concierge.setDisplayMessage(activeLotteryRequest.getDisplayMessage());
        // Fixed values: not a section row, partial cancellation off, activity type 21 and the
        // lottery flag on. Only full cancellation, the IDs, the messages and the date come from
        // the request.
        concierge.setSection(false);
        concierge.setAllowCancelReservation(activeLotteryRequest.isAllowCancelReservation());
        concierge.setAllowPartialCancelReservation(false);
        concierge.setActivityType(21);
        concierge.setDate(activeLotteryRequest.getReservationDate());
        concierge.setLotteryRequest(true);
        concierge.setPopupMessage(activeLotteryRequest.getPopupMessage());
        concierge.setLotteryId(activeLotteryRequest.getLotteryId());
        return concierge;
    }

}
