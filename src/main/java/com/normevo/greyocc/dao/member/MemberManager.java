/*
 * Routes member requests (accounts, addresses, settings, rosters, reservation searches, location
 * beacons, chat and buddies) to operations objects obtained from the Operations factory. Most
 * methods pass their arguments and an OnFetchData callback unchanged to one protocol object,
 * chosen once in the constructor. That object comes from the configured client, or from the client
 * in stored preferences when no client is configured. The save, update and delete methods that
 * take no callback, and getDefaultMember, work differently: each call asks the factory for a new
 * protocol, keyed by Client.getCodeDataDataSourceSelector(). Later changes to the configured
 * client never reach the stored protocol, so a fresh manager is needed to pick them up.
 */
package com.normevo.greyocc.dao.member;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberCD;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Operations;
import com.normevo.greyocc.dao.activities.ReservationActivitiesMemberSearchRequest;
import com.normevo.greyocc.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.greyocc.dao.member.model.MemberRequest;
import com.normevo.greyocc.dao.member.model.MemberRosterQuery;
import com.normevo.greyocc.dao.member.model.MemberTrackerCriteria;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearch;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.greyocc.model.Employer;
import com.normevo.greyocc.model.Occupation;
import com.normevo.greyocc.model.chat.BuddiesRequestForReservation;
import com.normevo.greyocc.model.event.EventMemberSearch;
import com.normevo.greyocc.model.member.MemberAddress;
import com.normevo.greyocc.model.member.MemberSettingRequest;
import com.normevo.greyocc.model.member.memberinterests.InterestGroup;
import com.normevo.greyocc.model.registration.GuestRegistration;
import com.normevo.greyocc.utils.BasePreferenceHelper;

/**
 * Each instance keeps the protocol chosen at construction for its whole lifetime. Methods never
 * reassign the field; they only read it or shadow it with a local variable.
 */
public class MemberManager {
    /**
     * Kept so that the methods which resolve their own protocol on each call can hand it to the
     * factory.
     */
    private final Context context;
    /**
     * Package-private, and read only by the constructor, as the fallback source of the client.
     */
    BasePreferenceHelper basePreferenceHelper;
    /**
     * Package-private, and set exactly once in the constructor. Every method that takes a callback
     * forwards to this object.
     */
    MemberOperationsProtocol memberOperationsProtocol;


    /**
     * The preference helper must be created before the client check, because the fallback branch
     * reads the client from it. Configuration.getInstance().getClient() is read twice: once for
     * the null test and again for the factory call.
     */
    public MemberManager(Context context) {
        this.context = context;
        basePreferenceHelper=new BasePreferenceHelper(context);
        // A non-null configured client always wins; the client stored in preferences is consulted
        // only when the configured one is null.
        if (Configuration.getInstance().getClient() != null) {
            memberOperationsProtocol = Operations.getMemberOperations(Configuration.getInstance().getClient(), context);
        } else {
            memberOperationsProtocol = Operations.getMemberOperations(basePreferenceHelper.getClient(), context);
        }
    }

    /**
     * Like every method here that takes an OnFetchData, this returns nothing and leaves all
     * results and failures to the protocol and the callback.
     */
    public void validateMember(Member member, OnFetchData callback) {
        memberOperationsProtocol.validateMember(member, callback);
    }

    public void getMember(int memberID, OnFetchData callback) {
        memberOperationsProtocol.getMember(memberID, callback);
    }

    /**
     * This is the only method here that returns a value directly. It builds an extended protocol
     * from the data source selector instead of using the field, and passes eventId through
     * unchanged.
     */
    public MemberCD getDefaultMember(int eventId) {
        MemberOperationsProtocolExtended memberOperationsProtocolExtended = Operations.getMemberOperationsExtended(Client.getCodeDataDataSourceSelector(), context);
        return memberOperationsProtocolExtended.getDefaultMember(eventId);
    }

    public void saveMember(MemberRequest memberRequest, OnFetchData callBack) {
        memberOperationsProtocol.saveMember(memberRequest, callBack);
    }

    public void deleteMember(Member member) {
        // This local variable shadows the field, so the delete runs on a protocol resolved from
        // the data source selector, not on the one chosen in the constructor. No callback is
        // involved.
        MemberOperationsProtocol memberOperationsProtocol = Operations.getMemberOperations(Client.getCodeDataDataSourceSelector(), context);
        memberOperationsProtocol.delete(member);
    }

    public void deleteMemberExtended(MemberCD member) {
        // This makes the same factory lookup and the same delete(MemberCD) call as deleteMemberCD
        // below, so the two methods behave identically.
        MemberOperationsProtocolExtended memberOperationsProtocol = Operations.getMemberOperationsExtended(Client.getCodeDataDataSourceSelector(), context);
        memberOperationsProtocol.delete(member);
    }

    /**
     * This overload takes a Member with no callback and saves through a freshly resolved protocol.
     * The saveMember(MemberRequest, callback) overload above uses the field instead.
     * saveMemberExtended repeats this lookup and save call.
     */
    public void saveMember(Member member) {
        MemberOperationsProtocol memberOperationsProtocol = Operations.getMemberOperations(Client.getCodeDataDataSourceSelector(), context);
        memberOperationsProtocol.save(member);
    }

    /**
     * This overload takes a MemberCD and runs synchronously through the extended protocol. The
     * updateMember(Member, callback) overload further down uses the field instead.
     */
    public void updateMember(MemberCD member) {
        MemberOperationsProtocolExtended memberOperationsProtocol = Operations.getMemberOperationsExtended(Client.getCodeDataDataSourceSelector(), context);
        memberOperationsProtocol.update(member);
    }

    public void deleteMemberCD(MemberCD member) {
        MemberOperationsProtocolExtended memberOperationsProtocolExtended =
                Operations.getMemberOperationsExtended(Client.getCodeDataDataSourceSelector(), context);
        memberOperationsProtocolExtended.delete(member);
    }

    /**
     * Unlike deleteMemberCD, this calls deleteExtended on the extended protocol rather than
     * delete.
     */
    public void deleteMemberCDExtended(MemberCD member) {
        MemberOperationsProtocolExtended memberOperationsProtocolExtended =
                Operations.getMemberOperationsExtended(Client.getCodeDataDataSourceSelector(), context);
        memberOperationsProtocolExtended.deleteExtended(member);
    }

    /**
     * This saves a MemberCD through the extended protocol; saveMemberExtended saves a plain Member
     * through the basic protocol.
     */
    public void saveMemberCD(MemberCD member) {
        MemberOperationsProtocolExtended memberOperationsProtocolExtended =
                Operations.getMemberOperationsExtended(Client.getCodeDataDataSourceSelector(), context);
        memberOperationsProtocolExtended.save(member);
    }

    public void saveMemberExtended(Member member) {
        MemberOperationsProtocol memberOperationsProtocol = Operations.getMemberOperations(Client.getCodeDataDataSourceSelector(), context);
        memberOperationsProtocol.save(member);
    }

    /**
     * The showDepedents value is passed through unchanged; only the protocol interprets it.
     */
    public void loadDependents(int memberID, int showDepedents, OnFetchData callback) {
        memberOperationsProtocol.loadDependents(memberID, showDepedents, callback);
    }

    public void forgotPassword(String userName, OnFetchData callback) {
        memberOperationsProtocol.forgotPassword(userName, callback);
    }

    public void loadBillingAddress(int memberId, OnFetchData callback) {
        memberOperationsProtocol.loadBillingAddress(memberId, callback);
    }

    /**
     * This callback overload of updateMember goes through the protocol chosen at construction.
     */
    public void updateMember(Member member, OnFetchData callback) {
        memberOperationsProtocol.updateMember(member, callback);
    }

    public void loadMemberPrivileges(int memberId, OnFetchData callback) {
        memberOperationsProtocol.loadMemberPrivileges(memberId, callback);
    }

    public void loadMemberRosterItems(MemberRosterQuery mrq, OnFetchData callback) {
        memberOperationsProtocol.loadMemberRosterItems(mrq, callback);
    }

    public void loadMembersForDiningReservation(DiningReservationMemberSearch query, OnFetchData callback) {
        memberOperationsProtocol.loadMembersForDiningReservation(query, callback);
    }

    public void loadMembersForTeeTimeReservation(ReservationTeeTimeMemberSearch query, OnFetchData callback) {
        memberOperationsProtocol.loadMembersForTeeTimeReservation(query, callback);
    }

    /**
     * Java picks this overload at compile time from the query type: a multi-reservation query
     * comes here, and a single ReservationTeeTimeMemberSearch goes to the method above. Both call
     * the same protocol method name.
     */
    public void loadMembersForTeeTimeReservation(ReservationTeeTimeMemberSearchMultiReservation query, OnFetchData callback) {
        memberOperationsProtocol.loadMembersForTeeTimeReservation(query, callback);
    }

    /**
     * Same query type as the overload above, but it calls the separate
     * loadMembersForTeeTimeReservationSearch protocol method.
     */
    public void loadMembersForTeeTimeReservationSearch(ReservationTeeTimeMemberSearchMultiReservation query, OnFetchData callback) {
        memberOperationsProtocol.loadMembersForTeeTimeReservationSearch(query, callback);
    }

    public void loadMembersForTeeTimeReservationBuddy(ReservationTeeTimeMemberSearch query, OnFetchData callback) {
        memberOperationsProtocol.loadMembersForTeeTimeReservationBuddy(query, callback);
    }

    public void loadMembersForEvent(EventMemberSearch eventMemberSearch, OnFetchData callback) {
        memberOperationsProtocol.loadMembersForEvent(eventMemberSearch, callback);
    }

    public void updateMemberDeviceToken(Member member, OnFetchData callback) {
        memberOperationsProtocol.updateMemberDeviceToken(member, callback);
    }

    public void updateMemberImage(MemberRequest member, OnFetchData callback) {
        memberOperationsProtocol.updateMemberImage(member, callback);
    }

    /**
     * contextId and memberID are forwarded in the order received, so callers must not swap them.
     */
    public void getAddressList(int contextId, int memberID, OnFetchData callback) {
        memberOperationsProtocol.getAddressList(contextId, memberID, callback);
    }

    public void getAddressTypes(OnFetchData callback) {
        memberOperationsProtocol.getAddressTypes(callback);
    }

    public void saveAddress(MemberAddress memberAddress, OnFetchData callback) {
        memberOperationsProtocol.saveAddress(memberAddress, callback);
    }

    public void deleteAddress(MemberAddress memberAddress, OnFetchData callback) {
        memberOperationsProtocol.deleteAddress(memberAddress, callback);
    }

    public void getMemberProfileProperties(int memberId, OnFetchData callBack) {
        memberOperationsProtocol.getMemberProfileProperties(memberId, callBack);
    }

    public void loadMemberLocations(MemberTrackerCriteria criteria, OnFetchData callback) {
        memberOperationsProtocol.loadMemberLocations(criteria, callback);
    }

    public void loadVenues(OnFetchData callBack) {
        memberOperationsProtocol.loadVenues(callBack);
    }

    public void loadMemberBeacons(int venueId, OnFetchData callBack) {
        memberOperationsProtocol.loadMemberBeacons(venueId, callBack);
    }

    /**
     * This reaches loadMemberBeaconsNew, a distinct protocol method from loadMemberBeacons above,
     * with the same venueId argument.
     */
    public void loadMemberBeaconsNew(int venueId, OnFetchData callBack) {
        memberOperationsProtocol.loadMemberBeaconsNew(venueId, callBack);
    }

    public void loadMemberLocationProperty(int memberId, OnFetchData callback) {
        memberOperationsProtocol.loadMemberLocationProperty(memberId, callback);
    }

    /**
     * The argument order (beacon, member, venue) matches the protocol's parameter order.
     */
    public void updateMemberLocation(int beaconId, int memberId, int venueId, OnFetchData callback) {
        memberOperationsProtocol.updateMemberLocation(beaconId, memberId, venueId, callback);
    }

    public void checkInByMemberLocation(int beaconId, int memberId, OnFetchData callback) {
        memberOperationsProtocol.checkInByMemberLocation(beaconId, memberId, callback);
    }

    /**
     * The protocol method is named logout; only the manager's own method carries the Member
     * prefix.
     */
    public void logoutMember(int memberId, OnFetchData callback) {
        memberOperationsProtocol.logout(memberId, callback);
    }

    public void getMemberCard(int memberId, OnFetchData callBack) {
        memberOperationsProtocol.getMemberCard(memberId, callBack);
    }

    public void getMemberPreferences(int contextId, OnFetchData callBack) {
        memberOperationsProtocol.getMemberPreferences(contextId, callBack);
    }

    public void getMemberProfilePropertiesSelf(OnFetchData callBack) {
        memberOperationsProtocol.getMemberProfilePropertiesSelf(callBack);
    }

    public void loadMembersForActivityReservation(ReservationActivitiesMemberSearchRequest query, OnFetchData callBack) {
        memberOperationsProtocol.loadMembersForActivityReservation(query,callBack);
    }

    /**
     * This one-int overload treats its argument as a context id. The two-int overload further down
     * takes memberId and userId.
     */
    public void getMemberSettings(int contextId, OnFetchData callBack) {
        memberOperationsProtocol.getMemberSettings(contextId,callBack);
    }

    public void updateMemberSettings(MemberSettingRequest memberSettingRequest, OnFetchData callBack) {
        memberOperationsProtocol.updateMemberSettings(memberSettingRequest,callBack);
    }

    public void getRoasterMemberProperties(OnFetchData callBack) {
        memberOperationsProtocol.getRoasterMemberProperties(callBack);
    }

    /**
     * This takes memberId and userId and forwards both to the protocol's two-int getMemberSettings
     * overload.
     */
    public void getMemberSettings(int memberId,int userId, OnFetchData callBack) {
        memberOperationsProtocol.getMemberSettings(memberId,userId,callBack);
    }

    /**
     * This forwards to the protocol's getCustomMemberPrefernces, whose name is spelled exactly
     * that way.
     */
    public void getCustomMemberSettings(int memberId , OnFetchData callBack) {
        memberOperationsProtocol.getCustomMemberPrefernces(memberId,callBack);
    }

    public void getAppSettingsConfigurations(int memberId , OnFetchData callBack) {
        memberOperationsProtocol.getAppSettingsConfiguration(memberId,callBack);
    }

    /**
     * The type argument is passed unchanged after memberId; the protocol decides which address
     * detail properties it selects.
     */
    public void getAddressDetailProperties(int memberId,int type, OnFetchData callBack) {
        memberOperationsProtocol.getAddressDetailsProperties(memberId,type,callBack);
    }

    public void registerMember(GuestRegistration guestRegistration, OnFetchData callback) {
        memberOperationsProtocol.registerMember(guestRegistration,callback);
    }

    public void getMemberCommittees(int contextId, OnFetchData callback) {
        memberOperationsProtocol.getMemberCommittees(contextId,callback);
    }

    /**
     * The id is forwarded to the protocol's getMemberAffiliations.
     */
    public void getMemberEducations(int id, OnFetchData callback) {
        memberOperationsProtocol.getMemberAffiliations(id,callback);
    }

    public void addNewEmployer(Employer employer, OnFetchData callback) {
        memberOperationsProtocol.addNewEmployer(employer,callback);
    }

    public void addNewOccupation(Occupation occupation, OnFetchData callback) {
        memberOperationsProtocol.addNewOccupation(occupation,callback);
    }

    public void getMemberInterests(int memberId, OnFetchData callback) {
        memberOperationsProtocol.getMemberInterests(memberId,callback);
    }

    /**
     * The protocol method is updateGroup, and it receives the whole InterestGroup.
     */
    public void updateMemberInterests(InterestGroup interestGroup,OnFetchData callback) {
        memberOperationsProtocol.updateGroup(interestGroup,callback);
    }

    /**
     * This runs the same roster query shape as loadMemberRosterItems, but through the protocol's
     * buddy variant.
     */
    public void loadMemberRosterItemsBuddies(MemberRosterQuery mrq, OnFetchData callback) {
        memberOperationsProtocol.loadMemberRosterItemsBuddies(mrq,callback);
    }

    public void deleteDependant(Member member, OnFetchData callback) {
        memberOperationsProtocol.deleteDependant(member,callback);
    }

    public void getRegistrationProperties( OnFetchData callback) {
        memberOperationsProtocol.getRegistrationProperties(callback);
    }

    /**
     * This forwards to the protocol's getActiveMemberTypes.
     */
    public void getMemberTypes(OnFetchData callback) {
        memberOperationsProtocol.getActiveMemberTypes(callback);
    }

    public void registerGuest(OnFetchData callback) {
        memberOperationsProtocol.getActiveMemberTypes(callback);
    }

    public void getWebSocketUrl(OnFetchData callback) {
        memberOperationsProtocol.getWebSocketUrl(callback);
    }

    public void getChatConfigurations(OnFetchData callback) {
        memberOperationsProtocol.getChatConfigurations(callback);
    }

    public void getBuddyTags(OnFetchData callback) {
        memberOperationsProtocol.getBuddyTags(callback);
    }

    public void getFriendInfo(int friendId, OnFetchData callback) {
        memberOperationsProtocol.getFriendInfo(friendId,callback);
    }

    public void getBuddiesForReservation(BuddiesRequestForReservation buddiesRequestForReservation, OnFetchData callBack) {
        memberOperationsProtocol.getBuddiesForReservation(buddiesRequestForReservation,callBack);
    }

    /**
     * This takes the same request type as getBuddiesForReservation but calls the tee-time-specific
     * protocol method.
     */
    public void getBuddiesForReservationTeeTime(BuddiesRequestForReservation buddiesRequestForReservation,   OnFetchData callBack) {
        memberOperationsProtocol.getBuddiesForReservationTeeTime(buddiesRequestForReservation,callBack);
    }
}
