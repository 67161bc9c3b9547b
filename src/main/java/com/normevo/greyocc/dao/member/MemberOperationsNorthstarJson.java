/*
 * Sends member-related requests through the network service inherited from NetworkOperations and
 * turns each JSON reply into model objects before the caller sees it. Nearly every asynchronous
 * method follows the same path: it builds a wrapper OnFetchData, gets a service from
 * get(onFetchData), calls one endpoint and enqueues it with a callback built from the wrapper.
 * When the reply arrives, the wrapper reads the raw payload and decodes it with NorthstarJSON into
 * a single model or a list. It then writes the decoded value back into the same Response and
 * forwards it to the caller. A few methods answer at once without a request, either through
 * noResponse() or with an empty Response when get returns null.
 */
package com.normevo.greyocc.dao.member;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.coredata.MemberDetails;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.activities.ReservationActivitiesMemberSearchRequest;
import com.normevo.greyocc.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.greyocc.dao.member.model.Beacon;
import com.normevo.greyocc.dao.member.model.Committee;
import com.normevo.greyocc.dao.member.model.MemberBeacon;
import com.normevo.greyocc.dao.member.model.MemberCardInformation;
import com.normevo.greyocc.dao.member.model.MemberIntend;
import com.normevo.greyocc.dao.member.model.MemberLocation;
import com.normevo.greyocc.dao.member.model.MemberLocationProperties;
import com.normevo.greyocc.dao.member.model.MemberPreferences;
import com.normevo.greyocc.dao.member.model.MemberPrivileges;
import com.normevo.greyocc.dao.member.model.MemberRequest;
import com.normevo.greyocc.dao.member.model.MemberRoasterProperties;
import com.normevo.greyocc.dao.member.model.MemberRosterQuery;
import com.normevo.greyocc.dao.member.model.MemberTrackerCriteria;
import com.normevo.greyocc.dao.member.model.SchoolAffiliation;
import com.normevo.greyocc.dao.settings.Settings;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearch;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.greyocc.dao.tracker.model.Venue;
import com.normevo.greyocc.model.Employer;
import com.normevo.greyocc.model.GenericList;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.model.Occupation;
import com.normevo.greyocc.model.chat.BuddiesRequestForReservation;
import com.normevo.greyocc.model.chat.BuddyInfo;
import com.normevo.greyocc.model.chat.BuddyTags;
import com.normevo.greyocc.model.chat.ModuleBuddiesSearch;
import com.normevo.greyocc.model.chat.ModuleBuddiesSearchTeeTime;
import com.normevo.greyocc.model.event.EventMemberSearch;
import com.normevo.greyocc.model.member.Address;
import com.normevo.greyocc.model.member.AddressDetailProperties;
import com.normevo.greyocc.model.member.AddressType;
import com.normevo.greyocc.model.member.ChatConfigurations;
import com.normevo.greyocc.model.member.MemberAddress;
import com.normevo.greyocc.model.member.MemberCustomPreferences;
import com.normevo.greyocc.model.member.MemberSettingRequest;
import com.normevo.greyocc.model.member.SettingsConfiguration;
import com.normevo.greyocc.model.member.memberinterests.Interest;
import com.normevo.greyocc.model.member.memberinterests.InterestGroup;
import com.normevo.greyocc.model.registration.GuestRegistration;
import com.normevo.greyocc.model.registration.MemberType;
import com.normevo.greyocc.model.registration.RegistrationProperties;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

/**
 * Declares no fields. get, getCallBack, getCallbackAdapterWithoutDialogs and noResponse are
 * inherited, so NetworkOperations decides how requests are sent and how completion reaches the
 * wrappers defined here.
 */
public class MemberOperationsNorthstarJson extends NetworkOperations implements MemberOperationsProtocol {

    /**
     * The Client goes unchanged to NetworkOperations, and this class keeps no reference of its
     * own, so any per-client state lives in the base class.
     */
    public MemberOperationsNorthstarJson(Client client) {
        super(client);
    }

    /**
     * Sends the member to the validation endpoint and passes on the Member the server returns. It
     * is one of the two methods that call the two-argument get; this one passes 10L, and
     * updateMemberImage passes 120L.
     */
    @Override
    public void validateMember(final Member clientVerifier, final OnFetchData onFetchData) {

        // The wrapper is what the enqueued call completes into. It is the point where the caller's
        // onFetchData is invoked, after the payload has been replaced by a decoded Member.
        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                // getJsonEncodedObjectGson returns Object, so this cast fixes the runtime type. A
                // non-Member result throws ClassCastException here, while a null result passes the
                // cast and reaches the caller as null.
                Member member = (Member) NorthstarJSON.getJsonEncodedObjectGson(object, Member.class);
                // Replaces the payload on the same Response instance instead of creating a new
                // one, so everything else the base callback stored on it is still there when the
                // caller reads it.
                response.setResponse(member);
                // Forwarding has to come after setResponse. With the two lines swapped, the caller
                // would receive the undecoded payload.
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData, 10L).validateMember(clientVerifier).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Fetches one member by id. The int is sent as its decimal string, for example 42 becomes
     * "42", and the reply is decoded as MemberDetails rather than as Member.
     */
    @Override
    public void getMember(int memberId, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                MemberDetails detail = (MemberDetails) NorthstarJSON.getJsonEncodedObjectGson(object, MemberDetails.class);
                response.setResponse(detail);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMember(Integer.toString(memberId)).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Posts the edited Member and hands back the Member decoded from the reply. Callers that want
     * the server's view of the update should read the payload rather than reuse their own
     * argument.
     */
    @Override
    public void updateMember(Member member, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                // This local shadows the method's member parameter only inside the wrapper. The
                // enqueue call below still sends the outer parameter.
                Member member = (Member) NorthstarJSON.getJsonEncodedObjectGson(object, Member.class);
                response.setResponse(member);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).updateMember(member).enqueue(getCallBack(onFetchDataWrapper));
    }

    @Override
    public Member getDefaultMember(int contextId) {
        return null;
    }

    /**
     * The request type is MemberRequest while the reply is decoded as Member, so callers get a
     * different type back from the one they sent.
     */
    @Override
    public void saveMember(MemberRequest member, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                Member member = (Member) NorthstarJSON.getJsonEncodedObjectGson(object, Member.class);
                response.setResponse(member);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).saveMember(member).enqueue(getCallBack(onFetchDataWrapper));

    }

    /**
     * Makes no network call. The Response from noResponse() goes straight to the caller's
     * callback, which therefore runs synchronously before this method returns, unlike the enqueued
     * methods.
     */
    @Override
    public void deleteMember(Member member, OnFetchData onFetchData) {

        Response response = noResponse();
        onFetchData.receivedData(response);
    }

    /**
     * Loads the members attached to memberId within context. Both ints are sent as decimal strings
     * in that order, for example 15 and 3 become "15" and "3", and the reply is treated as a list
     * of Member.
     */
    @Override
    public void loadDependents(int memberId, int context, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                // Member.class is passed, yet the result is cast to ArrayList, so this relies on
                // the helper producing a list when the payload is an array. The raw cast checks
                // only the container; an element of the wrong type would fail later, where it is
                // read as Member.
                ArrayList<Member> member = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, Member.class);
                response.setResponse(member);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).loadDependants(Integer.toString(memberId), Integer.toString(context)).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Asks the service to reset the password for memberNumber. The fixed string "1" is sent as the
     * first argument on every call whatever the input, and the reply is decoded as a String.
     */
    @Override
    public void forgotPassword(String memberNumber, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                String member = (String) NorthstarJSON.getJsonEncodedObjectGson(object, String.class);
                response.setResponse(member);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).forgotPassword("1", memberNumber).enqueue(getCallBack(onFetchDataWrapper));


    }

    /**
     * Requests the billing address for contextId, sent as a decimal string. The reply is decoded
     * as one Address, not a list as in getAddressList.
     */
    @Override
    public void loadBillingAddress(int contextId, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                Address address = (Address) NorthstarJSON.getJsonEncodedObjectGson(object, Address.class);
                response.setResponse(address);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getBillingAddress(Integer.toString(contextId)).enqueue(getCallBack(onFetchDataWrapper));

    }

    /**
     * Decoding goes through NorthstarJSON.getMemberPrivileges instead of the generic Gson helper.
     * Any privilege-specific parsing therefore lives in that helper, and a change to the reply
     * format must be handled there.
     */
    @Override
    public void loadMemberPrivileges(int contextId, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                MemberPrivileges privileges = NorthstarJSON.getMemberPrivileges(object);
                response.setResponse(privileges);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getPrivilages(Integer.toString(contextId)).enqueue(getCallBack(onFetchDataWrapper));

    }

    /**
     * The roster endpoint replies with a GenericList envelope, and only its member roster items
     * are passed on. Callers never see the envelope or any other list it holds.
     */
    @Override
    public void loadMemberRosterItems(MemberRosterQuery mrq, final OnFetchData onFetchData) {


        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                GenericList list = (GenericList) NorthstarJSON.getJsonEncodedObjectGson(object, GenericList.class);
                // A null decode gives the caller a null payload here, instead of a
                // NullPointerException from calling getMemberRosterItems on null.
                response.setResponse(list != null ? list.getMemberRosterItems() : null);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMemberRoster(mrq).enqueue(getCallBack(onFetchDataWrapper));



    }

    /**
     * Sends the dining search object as the request and returns a list of Member. The outer
     * parameter is named object, and the wrapper declares a local of the same name.
     */
    @Override
    public void loadMembersForDiningReservation(DiningReservationMemberSearch object, final OnFetchData onFetchData) {


        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // This local shadows the search parameter, so inside the wrapper object always
                // means the reply payload and never the request.
                Object object = response.getResponse();
                ArrayList<Member> members = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, Member.class);
                response.setResponse(members);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMembersForDiningReservation(object).enqueue(getCallBack(onFetchDataWrapper));

    }

    /**
     * One of two overloads. Java chooses between them by the static type of the search argument,
     * and each calls the getMembersForTeeTimeReservation service overload for that same type.
     */
    @Override
    public void loadMembersForTeeTimeReservation(ReservationTeeTimeMemberSearch object, final OnFetchData onFetchData) {


        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<Member> members = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, Member.class);
                response.setResponse(members);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMembersForTeeTimeReservation(object).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * The multi-reservation overload decodes exactly like the single-reservation one, so both give
     * callers a list of Member whichever search type was used.
     */
    @Override
    public void loadMembersForTeeTimeReservation(ReservationTeeTimeMemberSearchMultiReservation object, final OnFetchData onFetchData) {


        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<Member> members = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, Member.class);
                response.setResponse(members);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMembersForTeeTimeReservation(object).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Takes the same multi-reservation search as the overload above but calls the buddies
     * endpoint. Entries are decoded as MemberBuddy, so callers must not read them as Member.
     */
    @Override
    public void loadMembersForTeeTimeReservationSearch(ReservationTeeTimeMemberSearchMultiReservation object, final OnFetchData onFetchData) {


        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<MemberBuddy> members = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, MemberBuddy.class);
                response.setResponse(members);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMembersForTeeTimeReservationBuddies(object).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Sends a single-reservation search to getMembersForTeeTimeReservationBuddy and decodes
     * entries as Member. This differs from loadMembersForTeeTimeReservationSearch, which yields
     * MemberBuddy.
     */
    @Override
    public void loadMembersForTeeTimeReservationBuddy(ReservationTeeTimeMemberSearch object, final OnFetchData onFetchData) {


        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<Member> members = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, Member.class);
                response.setResponse(members);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMembersForTeeTimeReservationBuddy(object).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Sends the event member search to getEventReservationMembers and returns a list of Member,
     * decoded through the same unchecked list cast as the reservation searches.
     */
    @Override
    public void loadMembersForEvent(EventMemberSearch object, final OnFetchData onFetchData) {


        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<Member> members = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, Member.class);
                response.setResponse(members);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getEventReservationMembers(object).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Sends the whole Member, not a bare token value, to updateDeviceToken. The Member decoded
     * from the reply is what reaches the caller.
     */
    @Override
    public void updateMemberDeviceToken(Member member, final OnFetchData onFetchData) {


        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                Member member = (Member) NorthstarJSON.getJsonEncodedObjectGson(object, Member.class);
                response.setResponse(member);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).updateDeviceToken(member).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Sends the MemberRequest to updateMemberPictureImage and returns the decoded Member. Like
     * validateMember it uses the two-argument get, passing 120L here.
     */
    @Override
    public void updateMemberImage(MemberRequest request, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                Member member = (Member) NorthstarJSON.getJsonEncodedObjectGson(object, Member.class);
                response.setResponse(member);
                onFetchData.receivedData(response);
            }
        };


        get(onFetchData, 120L).updateMemberPictureImage(request).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Lists addresses for memberId within context. Both values are sent as strings in that order,
     * for example 7 and 2 become "7" and "2", and the reply is a list of Address.
     */
    @Override
    public void getAddressList(int memberId, int context, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<Address> address = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, Address.class);
                response.setResponse(address);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMemberAddresses(Integer.toString(memberId), Integer.toString(context))
                .enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * The service call takes no arguments, so the same list of AddressType comes back whichever
     * member is signed in on the client.
     */
    @Override
    public void getAddressTypes(final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<AddressType> addressTypes = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, AddressType.class);
                response.setResponse(addressTypes);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getAddressTypes().enqueue(getCallBack(onFetchDataWrapper));

    }

    /**
     * Saving replies with a list of Address rather than the single saved entry, so callers can
     * replace their whole address list with the payload.
     */
    @Override
    public void saveAddress(MemberAddress memberAddress, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<Address> addressResponse = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, Address.class);
                response.setResponse(addressResponse);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).saveAddress(memberAddress).enqueue(getCallBack(onFetchDataWrapper));

    }

    /**
     * Decodes like saveAddress, so both changes hand callers a full list of Address to show after
     * the save or delete.
     */
    @Override
    public void deleteAddress(MemberAddress memberAddress, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<Address> addressResponse = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, Address.class);
                response.setResponse(addressResponse);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).deleteAddress(memberAddress).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Fetches profile properties for a given member id, sent as a string.
     * getMemberProfilePropertiesSelf takes no id but decodes to the same MemberProfileProperties
     * type.
     */
    @Override
    public void getMemberProfileProperties(int memberId, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                MemberProfileProperties memberProfileProperties = (MemberProfileProperties) NorthstarJSON.getJsonEncodedObjectGson(object, MemberProfileProperties.class);
                response.setResponse(memberProfileProperties);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMemberProperties(Integer.toString(memberId)).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Has no id parameter; the service method getMemberPropertiesSelf is called with no arguments,
     * and the decoding matches getMemberProfileProperties.
     */
    @Override
    public void getMemberProfilePropertiesSelf(final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                MemberProfileProperties memberProfileProperties = (MemberProfileProperties) NorthstarJSON.getJsonEncodedObjectGson(object, MemberProfileProperties.class);
                response.setResponse(memberProfileProperties);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMemberPropertiesSelf().enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Sends the activity search request to getActivitiesMemberSearch and returns a list of Member
     * through the same unchecked ArrayList cast used by the other searches.
     */
    @Override
    public void loadMembersForActivityReservation(ReservationActivitiesMemberSearchRequest query, final OnFetchData onFetchData) {


        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<Member> members = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, Member.class);
                response.setResponse(members);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getActivitiesMemberSearch(query).enqueue(getCallBack(onFetchDataWrapper));

    }

    /**
     * The one-argument overload decodes a Settings object. The two-argument overload further down
     * calls another endpoint and decodes MemberProfileProperties, so the choice of overload
     * changes the payload type.
     */
    @Override
    public void getMemberSettings(int memberId, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                Settings settings = (Settings) NorthstarJSON.getJsonEncodedObjectGson(object, Settings.class);
                response.setResponse(settings);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMemberSettings(Integer.toString(memberId)).enqueue(getCallBack(onFetchDataWrapper));

    }

    /**
     * Returns a list of MemberCustomPreferences for memberId, sent as a decimal string to
     * getMemberCustomPreferences.
     */
    @Override
    public void getCustomMemberPrefernces(int memberId, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<MemberCustomPreferences> memberCustomPreferences = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, MemberCustomPreferences.class);
                response.setResponse(memberCustomPreferences);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMemberCustomPreferences(Integer.toString(memberId)).enqueue(getCallBack(onFetchDataWrapper));

    }

    /**
     * Sends the settings request and replies with whether the server accepted it, decoded as a
     * boolean.
     */
    @Override
    public void updateMemberSettings(MemberSettingRequest memberSettingRequest, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                // Decodes with boolean.class and unboxes into a primitive. A null result therefore
                // throws NullPointerException on this line and the caller's callback is not
                // reached; checkInByMemberLocation keeps a boxed Boolean instead.
                boolean memberSettingsParsed = (Boolean) NorthstarJSON.getJsonEncodedObjectGson(object, boolean.class);
                response.setResponse(memberSettingsParsed);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).updateMemberSettings(memberSettingRequest).enqueue(getCallBack(onFetchDataWrapper));

    }

    /**
     * Takes no input. The service call has no arguments, and the single reply is decoded as
     * MemberRoasterProperties.
     */
    @Override
    public void getRoasterMemberProperties(final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                MemberRoasterProperties member = (MemberRoasterProperties) NorthstarJSON.getJsonEncodedObjectGson(object, MemberRoasterProperties.class);
                response.setResponse(member);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMemberRoasterProperties().enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * The two-argument overload calls getMemberProfileProperties with both ids as strings, member
     * first then context, and decodes MemberProfileProperties rather than Settings.
     */
    @Override
    public void getMemberSettings(int memeberId, int contextId, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                MemberProfileProperties memberProfileProperties = (MemberProfileProperties) NorthstarJSON.getJsonEncodedObjectGson(object, MemberProfileProperties.class);
                response.setResponse(memberProfileProperties);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMemberProfileProperties(Integer.toString(memeberId), Integer.toString(contextId))
                .enqueue(getCallBack(onFetchDataWrapper));

    }

    /**
     * Calls the no-argument getMemberProfileProperties service method and decodes its reply as a
     * SettingsConfiguration, unlike the two-argument form above, which yields
     * MemberProfileProperties.
     */
    @Override
    public void getAppSettingsConfiguration(int member, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                SettingsConfiguration settingsConfiguration = (SettingsConfiguration) NorthstarJSON.getJsonEncodedObjectGson(object, SettingsConfiguration.class);
                response.setResponse(settingsConfiguration);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMemberProfileProperties().enqueue(getCallBack(onFetchDataWrapper));

    }

    /**
     * Sends memberId then contextId as strings and decodes one AddressDetailProperties object from
     * the reply.
     */
    @Override
    public void getAddressDetailsProperties(int memberId, int contextId, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                AddressDetailProperties properties = (AddressDetailProperties) NorthstarJSON.getJsonEncodedObjectGson(object, AddressDetailProperties.class);
                response.setResponse(properties);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getAddressDetailProperties(Integer.toString(memberId), Integer.toString(contextId))
                .enqueue(getCallBack(onFetchDataWrapper));

    }

    /**
     * Sends the tracker criteria to getMemberLocation and returns a list of MemberLocation, using
     * the same Member-style unchecked list cast.
     */
    @Override
    public void loadMemberLocations(MemberTrackerCriteria memberTrackerCriteria, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<MemberLocation> locations = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, MemberLocation.class);
                response.setResponse(locations);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMemberLocation(memberTrackerCriteria).enqueue(getCallBack(onFetchDataWrapper));

    }

    /**
     * Takes no input and returns a list of Venue from getVenues.
     */
    @Override
    public void loadVenues(final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<Venue> venues = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, Venue.class);
                response.setResponse(venues);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getVenues().enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Sends memberId as a string to getMemberBeacons and returns a list of MemberBeacon.
     */
    @Override
    public void loadMemberBeacons(int memberId, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<MemberBeacon> memberBeacons = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, MemberBeacon.class);
                response.setResponse(memberBeacons);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMemberBeacons(Integer.toString(memberId)).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Takes the same input as loadMemberBeacons but calls getMemberBeaconsNew, and entries are
     * decoded as Beacon rather than MemberBeacon, so the two results are not interchangeable.
     */
    @Override
    public void loadMemberBeaconsNew(int memberId, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<Beacon> beacons = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, Beacon.class);
                response.setResponse(beacons);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMemberBeaconsNew(Integer.toString(memberId)).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Calls getMemberLocationProperties with no arguments and decodes a single
     * MemberLocationProperties.
     */
    @Override
    public void loadMemberLocationProperty(int memberId, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                MemberLocationProperties locationProperties = (MemberLocationProperties) NorthstarJSON.getJsonEncodedObjectGson(object, MemberLocationProperties.class);
                response.setResponse(locationProperties);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMemberLocationProperties().enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * The request carries memberId as a string and, as the device type,
     * Constants.MEMBER_TRACKER_DEVICE_TYPE_BEACON converted to a string. The reply is decoded as
     * MemberIntend.
     */
    @Override
    public void updateMemberLocation(int memberId, int deviceType, int beaconId, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                MemberIntend memberIntend = (MemberIntend) NorthstarJSON.getJsonEncodedObjectGson(object, MemberIntend.class);
                response.setResponse(memberIntend);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).updateMemberLocation(Integer.toString(memberId),
                Integer.toString(Constants.MEMBER_TRACKER_DEVICE_TYPE_BEACON)).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Sends the location id and then the beacon id, both as strings. The result stays a boxed
     * Boolean, so a null payload reaches the caller as null rather than throwing.
     */
    @Override
    public void checkInByMemberLocation(int memberLocation, int beaconId, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                Boolean checkedIn = (Boolean) NorthstarJSON.getJsonEncodedObjectGson(object, Boolean.class);
                response.setResponse(checkedIn);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).checkInByMemberLocation(Integer.toString(memberLocation), Integer.toString(beaconId)).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Sends memberId as a string to the logout endpoint. The reply is kept as a boxed Boolean, so
     * the caller must handle null as well as true and false.
     */
    @Override
    public void logout(int memberId, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                Boolean loggedOut = (Boolean) NorthstarJSON.getJsonEncodedObjectGson(object, Boolean.class);
                response.setResponse(loggedOut);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).logout(Integer.toString(memberId)).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Returns a list of MemberCardInformation for memberId, even when the server holds only one
     * card.
     */
    @Override
    public void getMemberCard(int memberId, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<MemberCardInformation> memberCards = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, MemberCardInformation.class);
                response.setResponse(memberCards);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMemberCard(Integer.toString(memberId)).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Requests preferences for memberId, sent as a string, and decodes one MemberPreferences
     * object.
     */
    @Override
    public void getMemberPreferences(int memberId, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                MemberPreferences memberPreferences = (MemberPreferences) NorthstarJSON.getJsonEncodedObjectGson(object, MemberPreferences.class);
                response.setResponse(memberPreferences);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMemberPreferences(Integer.toString(memberId)).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Sends the guest registration and passes on a boxed Boolean from the reply, which may be null
     * if decoding yields nothing.
     */
    @Override
    public void registerMember(GuestRegistration guestRegistration, final OnFetchData onFetchData) {

        OnFetchData wrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                Boolean registered = (Boolean) NorthstarJSON.getJsonEncodedObjectGson(object, Boolean.class);
                response.setResponse(registered);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).registerMember(guestRegistration).enqueue(getCallBack(wrapper));
    }

    /**
     * The id goes to the service as an int, not a string as in the older lookups above.
     * onFetchData is not declared final, but it is never reassigned, which Java 8 and later accept
     * as effectively final for use inside the anonymous class.
     */
    @Override
    public void getMemberCommittees(int memberId, OnFetchData onFetchData) {

        OnFetchData wrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<Committee> committees = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, Committee.class);
                response.setResponse(committees);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMemberCommittees(memberId).enqueue(getCallBack(wrapper));
    }

    /**
     * Passes memberId as an int and returns a list of SchoolAffiliation through the same unchecked
     * cast.
     */
    @Override
    public void getMemberAffiliations(int memberId, OnFetchData onFetchData) {

        OnFetchData wrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<SchoolAffiliation> affiliations = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, SchoolAffiliation.class);
                response.setResponse(affiliations);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMemberAffiliations(memberId).enqueue(getCallBack(wrapper));

    }

    /**
     * The payload is the Occupation decoded from the server's reply, a new object rather than the
     * argument, so callers should keep the returned instance.
     */
    @Override
    public void addNewOccupation(Occupation occupation, OnFetchData onFetchData) {
        OnFetchData wrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                Occupation savedOccupation = (Occupation) NorthstarJSON.getJsonEncodedObjectGson(object, Occupation.class);
                response.setResponse(savedOccupation);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).addNewOccupation(occupation).enqueue(getCallBack(wrapper));

    }

    /**
     * Like addNewOccupation, hands back a freshly decoded Employer rather than the argument that
     * was sent.
     */
    @Override
    public void addNewEmployer(Employer employer, OnFetchData onFetchData) {
        OnFetchData wrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                Employer savedEmployer = (Employer) NorthstarJSON.getJsonEncodedObjectGson(object, Employer.class);
                response.setResponse(savedEmployer);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).addNewEmployer(employer).enqueue(getCallBack(wrapper));
    }

    /**
     * Passes memberId as an int and returns a list of Interest.
     */
    @Override
    public void getMemberInterests(int memberId, OnFetchData onFetchData) {
        OnFetchData wrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<Interest> interests = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, Interest.class);
                response.setResponse(interests);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getMemberInterests(memberId).enqueue(getCallBack(wrapper));
    }

    /**
     * Sends an InterestGroup but decodes a list of Interest, the same shape getMemberInterests
     * returns, so callers can refresh their interest list straight from the reply.
     */
    @Override
    public void updateGroup(InterestGroup interestGroup, OnFetchData onFetchData) {
        OnFetchData wrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<Interest> interests = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, Interest.class);
                response.setResponse(interests);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).updateInterests(interestGroup).enqueue(getCallBack(wrapper));
    }

    @Override
    public void save(Member member) {

    }

    @Override
    public Member create(Member member) {
        return null;
    }

    @Override
    public Member read(Member member) {
        return null;
    }

    @Override
    public Member update(Member member) {
        return null;
    }

    @Override
    public void delete(Member member) {

    }

    @Override
    public void deleteExtended(Member member) {

    }

    /**
     * Handles the GenericList envelope like loadMemberRosterItems, including the null guard, but
     * sends the query to getChatMemberRoster.
     */
    @Override
    public void loadMemberRosterItemsBuddies(MemberRosterQuery mrq, final OnFetchData onFetchData) {


        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                GenericList list = (GenericList) NorthstarJSON.getJsonEncodedObjectGson(object, GenericList.class);
                response.setResponse(list != null ? list.getMemberRosterItems() : null);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).getChatMemberRoster(mrq).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * member must be non-null, because getMemberId() is called while the request is built. Only
     * that id is sent.
     */
    @Override
    public void deleteDependant(Member member, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                // Unboxes into a primitive boolean, so the decoded value must be non-null or this
                // line throws before the caller is called.
                boolean deleted = (Boolean) NorthstarJSON.getJsonEncodedObjectGson(object, Boolean.class);
                response.setResponse(deleted);
                onFetchData.receivedData(response);
            }
        };

        get(onFetchData).deleteDependant(member.getMemberId()).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Fetches registration properties and decodes them. The local name inside the wrapper does not
     * change the decoded type, which is RegistrationProperties.
     */
    @Override
    public void getRegistrationProperties(final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                RegistrationProperties addressProperties = (RegistrationProperties) NorthstarJSON.getJsonEncodedObjectGson(object, RegistrationProperties.class);
                response.setResponse(addressProperties);
                onFetchData.receivedData(response);
            }
        };

        // get(onFetchData) is called twice, once to test and once to use. When it yields null, no
        // request is made and the wrapper never runs.
        if (get(onFetchData) != null) {
            get(onFetchData).getRegistrationProperties().enqueue(getCallBack(onFetchDataWrapper));
        } else {
            // The fresh Response is passed on synchronously and undecoded, so callers must expect
            // whatever payload a new Response holds rather than RegistrationProperties.
            onFetchData.receivedData(new Response());
        }
    }

    /**
     * Same guard pattern as getRegistrationProperties. With a service available, the reply is a
     * list of MemberType.
     */
    @Override
    public void getActiveMemberTypes(final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<MemberType> memberTypes = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, MemberType.class);
                response.setResponse(memberTypes);
                onFetchData.receivedData(response);
            }
        };
        // Falls back to an empty Response handed to the caller at once when no service is
        // returned.
        if (get(onFetchData) != null) {
            get(onFetchData).getMemberTypes().enqueue(getCallBack(onFetchDataWrapper));
        } else {
            onFetchData.receivedData(new Response());
        }
    }

    /**
     * Fetches a socket URL string, using the same null-service guard as the methods above.
     */
    @Override
    public void getWebSocketUrl(final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                String socketUrl = (String) NorthstarJSON.getJsonEncodedObjectGson(object, String.class);
                response.setResponse(socketUrl);
                onFetchData.receivedData(response);
            }
        };

        // This is the only method here that builds its callback with
        // getCallbackAdapterWithoutDialogs instead of getCallBack.
        if (get(onFetchData) != null) {
            get(onFetchData).getWebSocketUrl().enqueue(getCallbackAdapterWithoutDialogs(onFetchDataWrapper));
        } else {
            // Without a service, the caller receives a new Response immediately instead of a URL
            // string.
            onFetchData.receivedData(new Response());
        }
    }

    /**
     * Calls the getBuddyProperties endpoint but decodes the reply as ChatConfigurations, so the
     * names of the endpoint and the result type differ.
     */
    @Override
    public void getChatConfigurations(final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ChatConfigurations chatConfigurations = (ChatConfigurations) NorthstarJSON.getJsonEncodedObjectGson(object, ChatConfigurations.class);
                response.setResponse(chatConfigurations);
                onFetchData.receivedData(response);
            }
        };

        // Guards against a null service in the same way as the other configuration lookups.
        if (get(onFetchData) != null) {
            get(onFetchData).getBuddyProperties().enqueue(getCallBack(onFetchDataWrapper));
        } else {
            onFetchData.receivedData(new Response());
        }
    }

    /**
     * Returns a list of BuddyTags, or an empty Response at once when no service is available.
     */
    @Override
    public void getBuddyTags(final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<BuddyTags> buddyTags = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, BuddyTags.class);
                response.setResponse(buddyTags);
                onFetchData.receivedData(response);
            }
        };

        // The same double call to get used in the guards above; both calls must give the same
        // answer for the branch to hold.
        if (get(onFetchData) != null) {
            get(onFetchData).getBuddyTags().enqueue(getCallBack(onFetchDataWrapper));
        } else {
            onFetchData.receivedData(new Response());
        }
    }

    /**
     * friendId is sent as an int and one BuddyInfo is decoded. There is no null-service guard
     * here, unlike the chat configuration lookups just above.
     */
    @Override
    public void getFriendInfo(final int friendId, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                BuddyInfo buddyInfo = (BuddyInfo) NorthstarJSON.getJsonEncodedObjectGson(object, BuddyInfo.class);
                response.setResponse(buddyInfo);
                onFetchData.receivedData(response);
            }
        };
        get(onFetchData).getFriendInfo(friendId).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Sends the reservation buddy request and decodes the reply as ModuleBuddiesSearch.
     */
    @Override
    public void getBuddiesForReservation(BuddiesRequestForReservation buddiesRequestForReservation, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ModuleBuddiesSearch buddiesSearch = (ModuleBuddiesSearch) NorthstarJSON.getJsonEncodedObjectGson(object, ModuleBuddiesSearch.class);
                response.setResponse(buddiesSearch);
                onFetchData.receivedData(response);
            }
        };
        get(onFetchData).getBuddiesForReservation(buddiesRequestForReservation).enqueue(getCallBack(onFetchDataWrapper));
    }

    /**
     * Calls the same getBuddiesForReservation service method as the method above. Only the decoded
     * type differs, ModuleBuddiesSearchTeeTime here, so the reply must fit that model.
     */
    @Override
    public void getBuddiesForReservationTeeTime(BuddiesRequestForReservation buddiesRequestForReservation, final OnFetchData onFetchData) {

        OnFetchData onFetchDataWrapper = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ModuleBuddiesSearchTeeTime buddiesSearch = (ModuleBuddiesSearchTeeTime) NorthstarJSON.getJsonEncodedObjectGson(object, ModuleBuddiesSearchTeeTime.class);
                response.setResponse(buddiesSearch);
                onFetchData.receivedData(response);
            }
        };
        get(onFetchData).getBuddiesForReservation(buddiesRequestForReservation).enqueue(getCallBack(onFetchDataWrapper));
    }
}
