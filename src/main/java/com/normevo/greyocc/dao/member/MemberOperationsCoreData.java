/*
 * Implements the member protocol on the local SQLite store that DbOperations<Member> wraps. Only
 * getDefaultMember, saveMember and deleteMember touch the database. The first two scan every
 * member row returned by read, and deleteMember removes rows by memberId. getDefaultMember builds
 * full Member objects from rows with the private getMember(Cursor). validateMember, getMember and
 * updateMember answer at once with an invalid-data-source Response. Every other method returns
 * without calling its callback, so a caller of those gets no reply from this source.
 */
package com.normevo.greyocc.dao.member;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.activities.ReservationActivitiesMemberSearchRequest;
import com.normevo.greyocc.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.greyocc.dao.member.model.MemberRequest;
import com.normevo.greyocc.dao.member.model.MemberRosterQuery;
import com.normevo.greyocc.dao.member.model.MemberTrackerCriteria;
import com.normevo.greyocc.dao.sqlitedb.DBHelper;
import com.normevo.greyocc.dao.sqlitedb.DbOperations;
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

import java.util.ArrayList;

public class MemberOperationsCoreData extends DbOperations<Member> implements MemberOperationsProtocol {
    /**
     * Used to show the Toast in saveMember; the same context is also handed to the DbOperations
     * constructor.
     */
    Context context;

    public MemberOperationsCoreData(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void validateMember(Member member, final OnFetchData callback) {
        // The reply is sent on the caller's thread before this method returns, so the caller finds
        // out straight away that the local store cannot serve this request.
        Response response = Response.invalidDataSource();
        callback.receivedData(response);
    }


    /**
     * Gives the same immediate invalid-data-source reply as validateMember; memberId is ignored
     * and the database is not read.
     */
    @Override
    public void getMember(int memberId, OnFetchData callback) {
        Response response = Response.invalidDataSource();
        callback.receivedData(response);
    }

    /**
     * Gives the same immediate invalid-data-source reply; the member is not written to the local
     * store.
     */
    @Override
    public void updateMember(final Member member, final OnFetchData callback) {
        Response response = Response.invalidDataSource();
        callback.receivedData(response);
    }

    /**
     * Does a linear scan of all stored members and returns the first one whose clientId matches,
     * or null when the cursor is null, the table is empty or nothing matches. The answer is
     * returned directly rather than through a callback.
     */
    @Override
    public Member getDefaultMember(int clientId) {
        Member member = null;
        ArrayList<Member> memberArrayList = new ArrayList<>();
        // The result of read is treated as a Cursor over member rows and may be null, which the
        // next check handles.
        Cursor cursor = (Cursor) read(new Member());
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // A fresh cursor sits before the first row, so moveToNext both advances and
                // reports whether a row exists.
                while (cursor.moveToNext()) {
                    // Each row is turned into a full Member just to compare clientId. A row with a
                    // null or non-numeric value in one of the Integer.valueOf columns makes
                    // getMember throw, which ends the whole lookup.
                    if (getMember(cursor).getClientId() == clientId) {
                        memberArrayList.add(getMember(cursor));
                    }
                }
            }
            // The cursor is closed only on the non-null path, after the loop has consumed it.
            cursor.close();
        }

        // Matches are kept in cursor order, so the first match wins. Example: stored clientIds 5,
        // 7, 5 and clientId 5 gives the row at position 0; clientId 9 gives null.
        if (memberArrayList.size() > 0) {
            member = memberArrayList.get(0);
        }
        return member;
    }

    /**
     * Duplicates are detected by clientId, not memberId. Example: a stored row with clientId 3 and
     * a request member with clientId 3 shows a Toast, calls the callback with the request's member
     * and saves nothing. With clientId 4 the member is saved and the callback is not called. The
     * loop does not stop at a match, so two stored rows with clientId 3 produce two Toasts and two
     * callbacks.
     */
    @Override
    public void saveMember(MemberRequest memberRequest, final OnFetchData callback) {
        Member member = memberRequest.getMember();
        boolean isFound = false;
        Cursor cursor = (Cursor) read(new Member());
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Only the clientId column is read here, through getInt, so the parsing in
                    // getMember(Cursor) plays no part in the duplicate check.
                    int clientId = cursor.getInt(cursor.getColumnIndex("clientId"));
                    if (clientId == member.getClientId()) {
                        // Toast.makeText needs a thread with a Looper, so this branch must run on
                        // one, normally the main thread.
                        Toast.makeText(context, "Already exist", Toast.LENGTH_LONG).show();
                        isFound = true;
                        // The response carries the member from the request, not the stored row
                        // that matched.
                        Response response = new Response();
                        response.setResponse(member);
                        callback.receivedData(response);
                    }

                }
                // The save happens only after every row has been checked, so any match anywhere in
                // the table blocks it.
                if (!isFound) {
                    save(member);
                }
            } else {
                // An empty table cannot hold a duplicate, so the member is saved without a check.
                save(member);
            }
            cursor.close();
        } else {
            // A null cursor is treated like an empty table, and the member is saved.
            save(member);
        }
    }

    @Override
    public void deleteMember(Member member, OnFetchData callback) {
        // Rows of DBHelper.TABLE_MEMBER_NAME are removed by memberId, passed as a string. The
        // callback is never called, so a caller gets no confirmation from this source.
        delete(DBHelper.TABLE_MEMBER_NAME, "memberId", Integer.toString(member.getMemberId()));
    }


    /**
     * Like most of the methods below, this returns at once without calling the callback.
     */
    @Override
    public void loadDependents(int primaryMemberId, int add, OnFetchData callback) {
        //No Operation
    }

    @Override
    public void forgotPassword(String recoveryDescription, OnFetchData callback) {
        //No Operation
    }


    @Override
    public void loadBillingAddress(int memberId, OnFetchData callback) {
        //No Operation
    }


    @Override
    public void loadMemberPrivileges(int privType, OnFetchData callback) {
        //No Operation
    }


    @Override
    public void loadMemberRosterItems(MemberRosterQuery mrq, OnFetchData callback) {

    }

    @Override
    public void loadMembersForDiningReservation(DiningReservationMemberSearch query, OnFetchData callback) {
        //No Operation
    }


    @Override
    public void loadMembersForTeeTimeReservation(ReservationTeeTimeMemberSearch object, OnFetchData callback) {
        //No Operation
    }


    @Override
    public void loadMembersForTeeTimeReservation(ReservationTeeTimeMemberSearchMultiReservation object, OnFetchData callback) {

        //No Operation
    }


    @Override
    public void loadMembersForTeeTimeReservationSearch(ReservationTeeTimeMemberSearchMultiReservation object, OnFetchData callback) {
        //No Operation

    }

    @Override
    public void loadMembersForTeeTimeReservationBuddy(ReservationTeeTimeMemberSearch query, OnFetchData callback) {

        //No Operation
    }


    @Override
    public void loadMembersForEvent(EventMemberSearch eventMemberSearch, OnFetchData callback) {
        //No Operation
    }

    @Override
    public void updateMemberDeviceToken(Member member, OnFetchData callback) {
        //No Operation
    }


    @Override
    public void updateMemberImage(MemberRequest memberImageRequest, OnFetchData callback) {
        //No Operation
    }

    @Override
    public void getAddressList(int primaryMemberId, int add, OnFetchData callback) {
        //No Operation
    }

    @Override
    public void getMemberProfileProperties(int membershipId, OnFetchData callBack) {
        //No Operation
    }

    @Override
    public void loadMemberLocations(MemberTrackerCriteria memberTrackerCriteria, OnFetchData callback) {
        //No Operation
    }

    @Override
    public void loadVenues(OnFetchData callBack) {
        //No Operation
    }

    @Override
    public void loadMemberBeacons(int memberId, OnFetchData callBack) {
        //No Operation
    }

    @Override
    public void loadMemberBeaconsNew(int memberId, OnFetchData callback) {
        //No Operation
    }

    @Override
    public void loadMemberLocationProperty(int memberId, OnFetchData callback) {
        //No Operation
    }

    @Override
    public void updateMemberLocation(int deviceID, int mobilityMode, int membershipId, OnFetchData callBack) {
        //No Operation
    }

    @Override
    public void checkInByMemberLocation(int locationId, int membershipId, OnFetchData callBack) {
        //No Operation
    }

    @Override
    public void logout(int membershipId, OnFetchData callBack) {
        //No Operation
    }

    @Override
    public void getMemberCard(int membershipId, OnFetchData callBack) {
        //No Operation
    }

    @Override
    public void getMemberPreferences(int memberId, OnFetchData callBack) {
        //No Operation
    }

    @Override
    public void getMemberProfilePropertiesSelf(OnFetchData callBack) {
        //No Operation

    }

    @Override
    public void loadMembersForActivityReservation(ReservationActivitiesMemberSearchRequest query, OnFetchData callBack) {
        //No Operation
    }

    @Override
    public void getMemberSettings(int clientId, OnFetchData callBack) {
        //No Operation

    }

    @Override
    public void getCustomMemberPrefernces(int memberId, OnFetchData callBack) {
        //No Operation
    }

    @Override
    public void updateMemberSettings(MemberSettingRequest memberSettingRequest, OnFetchData callBack) {
        //No Operation
    }

    @Override
    public void getRoasterMemberProperties(OnFetchData callBack) {
        //No Operation
    }

    @Override
    public void getMemberSettings(int membershipId, int memberId, OnFetchData callBack) {
        //No Operation


    }

    @Override
    public void getAppSettingsConfiguration(int primaryMemberId, OnFetchData callBack) {
        //No Operation
    }

    @Override
    public void getAddressDetailsProperties(int membershipId, int add, OnFetchData callBack) {
        //No Operation
    }

    @Override
    public void getAddressTypes(OnFetchData callback) {
        //No Operation
    }


    @Override
    public void saveAddress(MemberAddress memberAddress, OnFetchData callback) {
        //No Operation
    }

    @Override
    public void deleteAddress(MemberAddress memberAddress, OnFetchData callback) {

        //No Operation
    }

    @Override
    public void registerMember(GuestRegistration guestRegistration, OnFetchData callback) {

        new RuntimeException("Can't execute Code");

    }


    @Override
    public void getMemberCommittees(int memberId, OnFetchData callback) {
        //No Operation
    }

    @Override
    public void getMemberAffiliations(int memberId, OnFetchData callback) {
        //No Operation
    }

    @Override
    public void addNewOccupation(Occupation occupation, OnFetchData callBack) {
        new RuntimeException("Can't execute Code");
    }

    @Override
    public void addNewEmployer(Employer employer, OnFetchData callBack) {

        new RuntimeException("Can't execute Code");
    }


    @Override
    public void getMemberInterests(int id, OnFetchData callBack) {
        new RuntimeException("Can't execute Code");
    }

    @Override
    public void updateGroup(InterestGroup interestGroup, OnFetchData callback) {

        new RuntimeException("Can't execute Code");
    }

    @Override
    public void loadMemberRosterItemsBuddies(MemberRosterQuery mrq, OnFetchData callback) {

        //No Operation
    }


    @Override
    public void deleteDependant(Member member, OnFetchData callback) {

        new RuntimeException("Can't execute Code");
    }


    @Override
    public void getRegistrationProperties(OnFetchData callBack) {
        new RuntimeException("Can't execute Code");
    }

    @Override
    public void getActiveMemberTypes(OnFetchData callBack) {
        new RuntimeException("Can't execute Code");

    }


    @Override
    public void getWebSocketUrl(OnFetchData callBack) {
        new RuntimeException("Can't execute Code");


    }

    @Override
    public void getChatConfigurations(OnFetchData callBack) {

        new RuntimeException("Can't execute Code");
    }

    @Override
    public void getBuddyTags(OnFetchData callBack) {
        new RuntimeException("Can't execute Code");
    }

    @Override
    public void getFriendInfo(int memberId, OnFetchData callBack) {

        new RuntimeException("Can't execute Code");
    }

    @Override
    public void getBuddiesForReservation(BuddiesRequestForReservation buddiesRequestForReservation, OnFetchData callBack) {
        new RuntimeException("Jim I am Dead");
    }

    @Override
    public void getBuddiesForReservationTeeTime(BuddiesRequestForReservation buddiesRequestForReservation, OnFetchData callBack) {

    }


    /**
     * Maps Member getters onto column names that match those read back in getMember(Cursor).
     * clientId, onlineName and the other extra columns read there are not among them.
     */
    private ContentValues getMemberContentValues(Member member) {
        ContentValues values = new ContentValues();
        values.put("memberId", member.getMemberId());
        values.put("firstName", member.getFirstName());
        values.put("businessPhone", member.getBusinessPhone());
        values.put("cellPhone", member.getCellPhone());
        values.put("dateOfBirth", member.getDateOfBirth());
        values.put("displayName", member.getDisplayName());
        values.put("email", member.getEmail());
        values.put("gender", member.getGender());
        values.put("homePhone", member.getHomePhone());
        values.put("isGuest", member.getIsGuest());
        values.put("memberTypeId", member.getMemberTypeId());
        values.put("memberSinceDate", member.getMemberSinceDate());
        values.put("lastName", member.getLastName());
        values.put("pictureImageURL", member.getPictureImageURL());
        values.put("occupationName", member.getOccupationName());
        values.put("occupation", member.getOccupation());
        values.put("maritalStatus", member.getMaritalStatus());
        values.put("dateOfBirth", member.getDateOfBirth());
        values.put("memberNumber", member.getMemberNumber());
        values.put("password", member.getPassword());
        values.put("businessPhoneExt", member.getBusinessPhoneExt());
        values.put("primaryEmail", member.getPrimaryEmail());
        values.put("companyId", member.getCompanyId());
        values.put("siteId", member.getSiteId());

        return values;
    }

    /**
     * Builds a Member from the cursor's current row by looking up each column by name. The
     * memberId, clientId, isGuest, memberTypeId, businessPhoneExt and key columns are read as text
     * and parsed with Integer.valueOf. That throws NumberFormatException when the value is null or
     * not numeric.
     */
    private Member getMember(Cursor cursor) {
        Member member = new Member();
        member.setMemberId(Integer.valueOf(cursor.getString(cursor.getColumnIndex("memberId"))));
        member.setClientId(Integer.valueOf(cursor.getString(cursor.getColumnIndex("clientId"))));
        member.setFirstName(cursor.getString(cursor.getColumnIndex("firstName")));
        member.setBusinessPhone(cursor.getString(cursor.getColumnIndex("businessPhone")));
        member.setCellPhone(cursor.getString(cursor.getColumnIndex("cellPhone")));
        member.setDateOfBirth(cursor.getString(cursor.getColumnIndex("dateOfBirth")));
        member.setDisplayName(cursor.getString(cursor.getColumnIndex("displayName")));
        member.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        member.setGender(cursor.getString(cursor.getColumnIndex("gender")));
        member.setIsGuest(Integer.valueOf(cursor.getString(cursor.getColumnIndex("isGuest"))));
        member.setMemberTypeId(Integer.valueOf(cursor.getString(cursor.getColumnIndex("memberTypeId"))));
        member.setMemberSinceDate(cursor.getString(cursor.getColumnIndex("memberSinceDate")));
        member.setLastName(cursor.getString(cursor.getColumnIndex("lastName")));
        member.setPictureImageURL(cursor.getString(cursor.getColumnIndex("pictureImageURL")));
        member.setOccupationName(cursor.getString(cursor.getColumnIndex("occupationName")));
        member.setOccupation(cursor.getString(cursor.getColumnIndex("occupation")));
        member.setMaritalStatus(cursor.getString(cursor.getColumnIndex("maritalStatus")));
        member.setDateOfBirth(cursor.getString(cursor.getColumnIndex("dateOfBirth")));
        member.setMemberNumber(cursor.getString(cursor.getColumnIndex("memberNumber")));
        member.setPassword(cursor.getString(cursor.getColumnIndex("password")));
        member.setBusinessPhoneExt(Integer.valueOf(cursor.getString(cursor.getColumnIndex("businessPhoneExt"))));
        member.setPrimaryEmail(cursor.getString(cursor.getColumnIndex("primaryEmail")));
        member.setOnlineName(cursor.getString(cursor.getColumnIndex("onlineName")));
        member.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
        member.setOnlinePictureImageURL(cursor.getString(cursor.getColumnIndex("onlinePictureImageURL")));
        member.setEmployerId(cursor.getColumnIndex("employerId"));
        member.setEmployerName(cursor.getString(cursor.getColumnIndex("employerName")));
        // companyId and siteId are read with getInt directly, unlike the Integer.valueOf columns
        // above.
        member.setCompanyId(cursor.getInt(cursor.getColumnIndex("companyId")));
        member.setSiteId(cursor.getInt(cursor.getColumnIndex("siteId")));
        member.setMemberStatus(cursor.getString(cursor.getColumnIndex("memberStatus")));
        member.setFaxPhone(cursor.getString(cursor.getColumnIndex("faxPhone")));
        member.setMemberDescription(cursor.getString(cursor.getColumnIndex("memberDescription")));
        member.setSuffix(cursor.getString(cursor.getColumnIndex("suffix")));
        member.setSuffixName(cursor.getString(cursor.getColumnIndex("suffixName")));
        member.setPrefix(cursor.getString(cursor.getColumnIndex("prefix")));
        member.setPrefixName(cursor.getString(cursor.getColumnIndex("prefixName")));
        // This getInt value is the one the returned member keeps, because it runs after the
        // earlier setEmployerId call; employerName is likewise set a second time.
        member.setEmployerId(cursor.getInt(cursor.getColumnIndex("employerId")));
        member.setEmployerName(cursor.getString(cursor.getColumnIndex("employerName")));
        // The key column's name comes from the class's simple name plus "UK", so it reads
        // "MemberUK". Renaming Member changes which column is looked up.
        member.setMemberUK(Integer.valueOf(cursor.getString(cursor.getColumnIndex(Member.class.getSimpleName()+"UK"))));

        return member;
    }


}
