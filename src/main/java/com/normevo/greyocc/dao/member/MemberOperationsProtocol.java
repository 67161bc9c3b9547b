/*
 * Declares the member operations a data source offers, on top of GenericDao<Member>. All but one
 * return void and hand their result to an OnFetchData callback; the SQLite implementation delivers
 * results through receivedData with a Response. getDefaultMember is the exception and returns a
 * Member directly. An implementation may leave a callback uncalled, as MemberOperationsCoreData
 * does for most methods, so a caller cannot count on a reply from every source.
 */
package com.normevo.greyocc.dao.member;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.activities.ReservationActivitiesMemberSearchRequest;
import com.normevo.greyocc.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.greyocc.dao.member.model.MemberRequest;
import com.normevo.greyocc.dao.member.model.MemberRosterQuery;
import com.normevo.greyocc.dao.member.model.MemberTrackerCriteria;
import com.normevo.greyocc.dao.sqlitedb.GenericDao;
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

public interface MemberOperationsProtocol extends GenericDao<Member> {

    /**
     * In the SQLite implementation this and the next two operations reply at once with an
     * invalid-data-source Response.
     */
    void validateMember(Member member, OnFetchData callback);

    void getMember(int memberId,OnFetchData callback);


    void logout(int membershipId, OnFetchData callBack);

    void updateMember(Member member, OnFetchData callback);

    void updateMemberDeviceToken(Member member, OnFetchData callback);

    /**
     * This is the only synchronous method. In the SQLite implementation it returns null when no
     * stored member has this clientId.
     */
    Member getDefaultMember(int clientId);

    /**
     * In the SQLite implementation the callback fires only when a stored member already has the
     * same clientId. A successful save sends no reply.
     */
    void saveMember(MemberRequest memberRequest, final OnFetchData callback);

    /**
     * The SQLite implementation deletes by memberId and never calls the callback.
     */
    void deleteMember(Member member,final OnFetchData callback);

    void loadVenues(OnFetchData callBack);

    /**
     * This overload takes one id. The overload below with two ids is a separate method that
     * implementations must also provide.
     */
    void getMemberSettings(int membershipId, OnFetchData callBack);

    void getCustomMemberPrefernces(int membershipId, OnFetchData callBack);

    void getMemberProfileProperties(int membershipId, OnFetchData callBack);

    void getRegistrationProperties(OnFetchData callBack);

    void getActiveMemberTypes(OnFetchData callBack);

    void getMemberProfilePropertiesSelf(OnFetchData callback);


    void getAppSettingsConfiguration(int primaryMemberId, OnFetchData callBack);

    /**
     * Marked deprecated, so every call site gets a compiler warning.
     */
    @Deprecated
    void getRoasterMemberProperties(OnFetchData callBack);

    /**
     * In MemberOperationsCoreData the second int is named memberId, not clientId. Java binds
     * arguments by position, so only the order matters.
     */
    void getMemberSettings(int membershipId, int clientId, OnFetchData callBack);

    void getAddressDetailsProperties(int membershipId, int clientId, OnFetchData callBack);


    //--------------------------------Member Tracker--------------------------------------

    void loadMemberLocations(MemberTrackerCriteria memberTrackerCriteria, OnFetchData callback);

    void loadMemberLocationProperty(int membershipId, OnFetchData callback);

    void loadMemberBeacons(int membershipId, OnFetchData callBack);

    void loadMemberBeaconsNew(int membershipId, OnFetchData callback);


    void updateMemberLocation(int deviceID, int mobilityMode, int membershipId, OnFetchData callBack);

    void checkInByMemberLocation(int locationId, int membershipId, OnFetchData callBack);

    void loadMemberPrivileges(int privType, OnFetchData callback);

    void loadMemberRosterItems(MemberRosterQuery mrq, OnFetchData callback);

    void loadMemberRosterItemsBuddies(MemberRosterQuery mrq, OnFetchData callback);

    void loadMembersForActivityReservation(ReservationActivitiesMemberSearchRequest query, OnFetchData callBack);

    void getMemberCard(int membershipId, OnFetchData callBack);

    void forgotPassword(String recoveryDescription, OnFetchData callback);

    void loadMembersForDiningReservation(DiningReservationMemberSearch query, OnFetchData callback);

    void loadMembersForTeeTimeReservation(ReservationTeeTimeMemberSearch object, OnFetchData callback);

    /**
     * This overload is chosen at compile time from the argument's static type, multi-reservation
     * search versus single search.
     */
    void loadMembersForTeeTimeReservation(ReservationTeeTimeMemberSearchMultiReservation object, OnFetchData callback);

    void loadMembersForTeeTimeReservationSearch(ReservationTeeTimeMemberSearchMultiReservation object, OnFetchData callback);

    void loadMembersForTeeTimeReservationBuddy(ReservationTeeTimeMemberSearch query, OnFetchData callback);

    void getMemberPreferences(int membershipId, OnFetchData callBack);

    void loadMembersForEvent(EventMemberSearch eventMemberSearch, OnFetchData callback);

    void updateMemberSettings(MemberSettingRequest memberSettingRequest, OnFetchData callBack);

    void updateMemberImage(MemberRequest memberImageRequest, OnFetchData callback);

    void loadBillingAddress(int primaryMemberId, OnFetchData callback);

    /**
     * The implementation names the second int add. Arguments still bind by position.
     */
    void loadDependents(int primaryMemberId, int clientId, OnFetchData callback);

    void deleteDependant(Member member, OnFetchData callback);

    void getAddressList(int primaryMemberId, int clientId, OnFetchData callback);

    void saveAddress(MemberAddress memberAddress, OnFetchData callback);

    void getAddressTypes(OnFetchData callback);

    void deleteAddress(MemberAddress memberAddress, OnFetchData callback);

    void registerMember(GuestRegistration guestRegistration, OnFetchData callback);

    void getWebSocketUrl(OnFetchData callBack);

    void getChatConfigurations(OnFetchData callBack);

    void getBuddyTags(OnFetchData callBack);

    void getFriendInfo(int memberId, OnFetchData callBack);

    void getBuddiesForReservation(BuddiesRequestForReservation buddiesRequestForReservation, OnFetchData callBack);
    /**
     * This has the same argument types as getBuddiesForReservation but is a separate operation.
     * The SQLite implementation leaves it empty.
     */
    void getBuddiesForReservationTeeTime(BuddiesRequestForReservation buddiesRequestForReservation, OnFetchData callBack);

    void getMemberCommittees(int membershipId, OnFetchData callback);

    void getMemberAffiliations(int membershipId, OnFetchData callback);

    void addNewOccupation(Occupation occupation,OnFetchData callBack);

    void addNewEmployer(Employer employer,OnFetchData callBack);

    //-----------------------MemberInterests-----------------------------------

    void getMemberInterests(int id, OnFetchData callBack);

    /**
     * The SQLite implementation returns without calling the callback here, as it does for
     * getMemberInterests.
     */
    void updateGroup(InterestGroup interestGroup, OnFetchData callback);


}
