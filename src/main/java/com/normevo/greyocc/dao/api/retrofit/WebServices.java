/*
 * Declares the club server's HTTP endpoints for Retrofit, which builds the implementation from
 * these annotations at runtime. @GET and @POST give each path relative to the base URL, @Query
 * values are appended to the URL, and @Body objects are written by the configured converter. Every
 * call yields a Call of the app's own Response envelope, not the HTTP response, and runs once
 * through execute or enqueue. Several methods share a path and differ only by argument type; Java
 * picks the overload from the static argument type, so the body class chosen decides what shape
 * reaches that endpoint.
 */
package com.normevo.greyocc.dao.api.retrofit;

import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.activities.ActivitiesReservationRequest;
import com.normevo.greyocc.dao.activities.Activity;
import com.normevo.greyocc.dao.activities.ActivityAreaCriteria;
import com.normevo.greyocc.dao.activities.ActivityResourceSearchCriteria;
import com.normevo.greyocc.dao.activities.ActivityViewSearchCriteria;
import com.normevo.greyocc.dao.activities.ReservationActivitiesMemberSearchRequest;
import com.normevo.greyocc.dao.activities.SportsReservationRequest;
import com.normevo.greyocc.dao.activities.SportsReservationRequestTrainer;
import com.normevo.greyocc.dao.activities.TrainerViewSearchCriteria;
import com.normevo.greyocc.dao.activities.extend.ActivityReservationViewSearchCriteria;
import com.normevo.greyocc.dao.autocomplete.AutocompleteRequest;
import com.normevo.greyocc.dao.buddy.BuddyGroup;
import com.normevo.greyocc.dao.buddy.Socializable;
import com.normevo.greyocc.dao.calendar.PublishableSearchCriteriaRequest;
import com.normevo.greyocc.dao.campaign.CampaignCategory;
import com.normevo.greyocc.dao.conciergerequests.ConciergeRequest;
import com.normevo.greyocc.dao.conciergerequests.RequestTypeCriteria;
import com.normevo.greyocc.dao.dining.model.DiningReservation;
import com.normevo.greyocc.dao.dining.model.DiningReservationMemberSearch;
import com.normevo.greyocc.dao.dining.model.DiningReservationRequest;
import com.normevo.greyocc.dao.dining.model.UnreservedDiningSlotSearchCriteria;
import com.normevo.greyocc.dao.events.EventReservation;
import com.normevo.greyocc.dao.events.EventSearchCriteria;
import com.normevo.greyocc.dao.events.UpcomingEventCriteria;
import com.normevo.greyocc.dao.member.model.MemberRequest;
import com.normevo.greyocc.dao.member.model.MemberRosterQuery;
import com.normevo.greyocc.dao.member.model.MemberTrackerCriteria;
import com.normevo.greyocc.dao.notification.NotificationWrapper;
import com.normevo.greyocc.dao.parking.ParkingRequest;
import com.normevo.greyocc.dao.shuttledriver.ShuttleLocationRequest;
import com.normevo.greyocc.dao.shuttledriver.ShuttleRequest;
import com.normevo.greyocc.dao.spa.ProviderServiceSearchCriteria;
import com.normevo.greyocc.dao.spa.SlotSearchCriteria;
import com.normevo.greyocc.dao.spa.SpaReservationModelRequest;
import com.normevo.greyocc.dao.statement.PrintService;
import com.normevo.greyocc.dao.teetime.CourseResourceSearchCriteria;
import com.normevo.greyocc.dao.teetime.CourseResourceSearchCriteriaSlotTime;
import com.normevo.greyocc.dao.teetime.CourseViewSearchCriteria;
import com.normevo.greyocc.dao.teetime.LotteryCriteria;
import com.normevo.greyocc.dao.teetime.LotteryReservationTeeTime;
import com.normevo.greyocc.dao.teetime.LotteryReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearch;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeMemberSearchMultiReservation;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.dao.teetime.TeeSlotPropertyCriteria;
import com.normevo.greyocc.dao.teetime.TeeTimeDataCriteria;
import com.normevo.greyocc.dao.teetime.TeeTimeMultiReservationRequest;
import com.normevo.greyocc.dao.teetime.TeeTimeReservationCriteria;
import com.normevo.greyocc.dao.teetime.TeeTimeReservationRequest;
import com.normevo.greyocc.model.Employer;
import com.normevo.greyocc.model.Occupation;
import com.normevo.greyocc.model.chat.BuddiesRequestForReservation;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.model.event.EventMemberSearch;
import com.normevo.greyocc.model.member.MemberAddress;
import com.normevo.greyocc.model.member.MemberSettingRequest;
import com.normevo.greyocc.model.member.memberinterests.InterestGroup;
import com.normevo.greyocc.model.payment.MemberACHAccount;
import com.normevo.greyocc.model.payment.MemberCreditCardAccount;
import com.normevo.greyocc.model.payment.PaymentGroup;
import com.normevo.greyocc.model.registration.GuestRegistration;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.Url;

/**
 * Retrofit service of the club server; every call returns the server's Response envelope. Paths
 * are relative to the client's services root.
 */
public interface WebServices {

    // client
    @GET("getClient")
    Call<Response> getClient(@Query("clientId") String clientId);

    /**
     * Only this call and dynamicCall take an Authorization value as an argument; the value passed
     * goes out as the header for that request, and uniqueId goes in the query string.
     */
    @GET("dynamicCallGet")
    Call<Response> dynamicCallGet(@Header("Authorization") String authorization, @Query("uniqueId") String uniqueId);

    @GET("getAppTheme")
    Call<Response> getAppTheme();

    @GET("getClientFontFamily")
    Call<Response> getClientFontFamily();

    @GET("ping")
    Call<Response> ping();

    // member
    @POST("validateMember")
    Call<Response> validateMember(@Body Member member);

    @GET("getMember")
    Call<Response> getMember(@Query("memberId") String memberId);

    /**
     * The same Member type is the body of validateMember, updateMember and updateDeviceToken, so
     * every field it holds goes out on each of them, whichever ones the endpoint reads.
     */
    @POST("updateMember")
    Call<Response> updateMember(@Body Member member);

    /**
     * saveMember and updateMemberPictureImage both post a whole MemberRequest.
     */
    @POST("saveMember")
    Call<Response> saveMember(@Body MemberRequest memberRequest);

    /**
     * contextId takes one of the Constants MEMBER ids in text form, for example "1" for
     * MEMBER_PROFILE, since the parameter is a String.
     */
    @GET("loadDependants")
    Call<Response> loadDependants(@Query("memberId") String memberId, @Query("contextId") String contextId);

    /**
     * Both values are plain query parameters, so they appear in the request URL.
     */
    @GET("forgotPassword")
    Call<Response> forgotPassword(@Query("type") String type, @Query("memberNumber") String memberNumber);

    @GET("getBillingAddress")
    Call<Response> getBillingAddress(@Query("contextId") String contextId);

    /**
     * Like getBillingAddress, this sends only a contextId; no member id is part of the request.
     */
    @GET("getPrivilages")
    Call<Response> getPrivilages(@Query("contextId") String contextId);

    /**
     * getMemberRoster and getChatMemberRoster post the same MemberRosterQuery to different paths.
     */
    @POST("getMemberRoster")
    Call<Response> getMemberRoster(@Body MemberRosterQuery memberRosterQuery);

    /**
     * The dining, tee time, event and activity member searches each post their own search type to
     * their own path.
     */
    @POST("getMembersForDiningReservation")
    Call<Response> getMembersForDiningReservation(@Body DiningReservationMemberSearch diningReservationMemberSearch);

    /**
     * Two overloads post to getMembersForTeeTimeReservation, and the body type picked at the call
     * site decides the shape the server gets. Passing a bare null is ambiguous and does not
     * compile; cast it to one of the two types.
     */
    @POST("getMembersForTeeTimeReservation")
    Call<Response> getMembersForTeeTimeReservation(@Body ReservationTeeTimeMemberSearch reservationTeeTimeMemberSearch);

    /**
     * The MultiReservation search is also the body of getMembersForTeeTimeReservationBuddies,
     * while the single search goes to getMembersForTeeTimeReservationBuddy.
     */
    @POST("getMembersForTeeTimeReservation")
    Call<Response> getMembersForTeeTimeReservation(@Body ReservationTeeTimeMemberSearchMultiReservation reservationTeeTimeMemberSearchMultiReservation);

    @POST("getMembersForTeeTimeReservationBuddies")
    Call<Response> getMembersForTeeTimeReservationBuddies(@Body ReservationTeeTimeMemberSearchMultiReservation reservationTeeTimeMemberSearchMultiReservation);

    @POST("getMembersForTeeTimeReservationBuddy")
    Call<Response> getMembersForTeeTimeReservationBuddy(@Body ReservationTeeTimeMemberSearch reservationTeeTimeMemberSearch);

    @POST("getEventReservationMembers")
    Call<Response> getEventReservationMembers(@Body EventMemberSearch eventMemberSearch);

    @POST("updateDeviceToken")
    Call<Response> updateDeviceToken(@Body Member member);

    @POST("updateMemberPictureImage")
    Call<Response> updateMemberPictureImage(@Body MemberRequest memberRequest);

    /**
     * Addresses are read here with a member id and a context id, and saveAddress and deleteAddress
     * each post the full MemberAddress. The delete call sends the whole record, not just an id.
     */
    @GET("getMemberAddresses")
    Call<Response> getMemberAddresses(@Query("memberId") String memberId, @Query("contextId") String contextId);

    @GET("getAddressTypes")
    Call<Response> getAddressTypes();

    @POST("saveAddress")
    Call<Response> saveAddress(@Body MemberAddress memberAddress);

    @POST("deleteAddress")
    Call<Response> deleteAddress(@Body MemberAddress memberAddress);

    /**
     * getMemberProperties names the member in the query, while getMemberPropertiesSelf sends no id
     * at all.
     */
    @GET("getMemberProperties")
    Call<Response> getMemberProperties(@Query("memberId") String memberId);

    @GET("getMemberPropertiesSelf")
    Call<Response> getMemberPropertiesSelf();

    @POST("getActivitiesMemberSearch")
    Call<Response> getActivitiesMemberSearch(@Body ReservationActivitiesMemberSearchRequest reservationActivitiesMemberSearchRequest);

    /**
     * Settings are read here by member id and written back through updateMemberSettings as a
     * MemberSettingRequest body.
     */
    @GET("getMemberSettings")
    Call<Response> getMemberSettings(@Query("memberId") String memberId);

    @GET("getMemberCustomPreferences")
    Call<Response> getMemberCustomPreferences(@Query("memberId") String memberId);

    @POST("updateMemberSettings")
    Call<Response> updateMemberSettings(@Body MemberSettingRequest memberSettingRequest);

    @GET("getMemberRoasterProperties")
    Call<Response> getMemberRoasterProperties();

    /**
     * getMemberProfileProperties has one form with memberId and contextId and one with no
     * arguments. Both hit the same path, and the bare form sends no query string.
     */
    @GET("getMemberProfileProperties")
    Call<Response> getMemberProfileProperties(@Query("memberId") String memberId, @Query("contextId") String contextId);

    /**
     * Passing nulls to the form above produces the same URL as this one, since Retrofit drops null
     * query values.
     */
    @GET("getMemberProfileProperties")
    Call<Response> getMemberProfileProperties();

    @GET("getAddressDetailProperties")
    Call<Response> getAddressDetailProperties(@Query("memberId") String memberId, @Query("contextId") String contextId);

    @POST("getMemberLocation")
    Call<Response> getMemberLocation(@Body MemberTrackerCriteria memberTrackerCriteria);

    @GET("getVenues")
    Call<Response> getVenues();

    /**
     * getMemberBeacons and getMemberBeaconsNew take the same single memberId and differ only by
     * path.
     */
    @GET("getMemberBeacons")
    Call<Response> getMemberBeacons(@Query("memberId") String memberId);

    @GET("getMemberBeaconsNew")
    Call<Response> getMemberBeaconsNew(@Query("memberId") String memberId);

    @GET("getMemberLocationProperties")
    Call<Response> getMemberLocationProperties();

    /**
     * Like checkInByMemberLocation, this is a GET that carries both ids in the query string and
     * has no body.
     */
    @GET("updateMemberLocation")
    Call<Response> updateMemberLocation(@Query("memberId") String memberId, @Query("beaconId") String beaconId);

    @GET("checkInByMemberLocation")
    Call<Response> checkInByMemberLocation(@Query("memberLocationId") String memberLocationId, @Query("beaconId") String beaconId);

    @GET("logout")
    Call<Response> logout(@Query("memberId") String memberId);

    @GET("getMemberCard")
    Call<Response> getMemberCard(@Query("memberId") String memberId);

    @GET("getMemberPreferences")
    Call<Response> getMemberPreferences(@Query("memberId") String memberId);

    @POST("registerMember")
    Call<Response> registerMember(@Body GuestRegistration guestRegistration);

    /**
     * memberId is an int here, as in getMemberAffiliations and getMemberInterests, so it is always
     * sent, 0 included.
     */
    @GET("getMemberCommittees")
    Call<Response> getMemberCommittees(@Query("memberId") int memberId);

    @GET("getMemberAffiliations")
    Call<Response> getMemberAffiliations(@Query("memberId") int memberId);

    /**
     * addNewOccupation and addNewEmployer each post one new entry, and getOccupations and
     * getEmployers return the lists; employers are returned per member.
     */
    @POST("addNewOccupation")
    Call<Response> addNewOccupation(@Body Occupation occupation);

    @POST("addNewEmployer")
    Call<Response> addNewEmployer(@Body Employer employer);

    @GET("getMemberInterests")
    Call<Response> getMemberInterests(@Query("memberId") int memberId);

    @POST("updateInterests")
    Call<Response> updateInterests(@Body InterestGroup interestGroup);

    @POST("getChatMemberRoster")
    Call<Response> getChatMemberRoster(@Body MemberRosterQuery memberRosterQuery);

    /**
     * An Integer rather than an int, so a null id is dropped from the query and the request goes
     * out with no memberId at all. deleteGuestFromTeetime behaves the same way.
     */
    @GET("deleteDependant")
    Call<Response> deleteDependant(@Query("memberId") Integer memberId);

    @GET("getRegistrationProperties")
    Call<Response> getRegistrationProperties();

    @GET("getMemberTypes")
    Call<Response> getMemberTypes();

    @GET("getWebSocketUrl")
    Call<Response> getWebSocketUrl();

    @GET("getBuddyProperties")
    Call<Response> getBuddyProperties();

    @GET("getBuddyTags")
    Call<Response> getBuddyTags();

    @GET("getFriendInfo")
    Call<Response> getFriendInfo(@Query("friendId") int friendId);

    @POST("getBuddiesForReservation")
    Call<Response> getBuddiesForReservation(@Body BuddiesRequestForReservation buddiesRequestForReservation);

    // sidemenuitem
    @GET("getMenuItems")
    Call<Response> getMenuItems();

    @GET("getBottomMenu")
    Call<Response> getBottomMenu(@Query("userId") String userId);

    /**
     * getMenuItems also has a no-argument form on the same path; this form adds userId to the
     * query, and a null userId makes the two requests identical.
     */
    @GET("getMenuItems")
    Call<Response> getMenuItems(@Query("userId") String userId);

    /**
     * getHomeData and getHomeInfo take the same memberId and differ only by path.
     */
    @GET("getHomeData")
    Call<Response> getHomeData(@Query("memberId") String memberId);

    @GET("getHomeInfo")
    Call<Response> getHomeInfo(@Query("memberId") String memberId);

    @GET("getSideMenuItem")
    Call<Response> getSideMenuItem(@Query("positionId") String positionId);

    @GET("getGuestMenuItems")
    Call<Response> getGuestMenuItems();

    @GET("getNSConnectEventDescription")
    Call<Response> getNSConnectEventDescription(@Query("eventId") String eventId);

    // bugreport
    @POST
    Call<Response> dynamicCall(@Url String url, @Header("Authorization") String authorization, @Body Object body);

    // appconfigurations
    @GET("getStatemenetProperties")
    Call<Response> getStatemenetProperties(@Query("contextId") String contextId);

    // lookup
    @GET("getOccupations")
    Call<Response> getOccupations();

    /**
     * The lookup lists take no arguments, so each request is just the path; getEmployers is the
     * one lookup scoped to a member.
     */
    @GET("getMeritalStatus")
    Call<Response> getMeritalStatus();

    @GET("getCountries")
    Call<Response> getCountries();

    @GET("getGenders")
    Call<Response> getGenders();

    @GET("getPrefixes")
    Call<Response> getPrefixes();

    @GET("getSuffixes")
    Call<Response> getSuffixes();

    @GET("getEmployers")
    Call<Response> getEmployers(@Query("memberId") String memberId);

    // activities
    @GET("getActivitiesbyMemberId")
    Call<Response> getActivitiesbyMemberId(@Query("memberId") String memberId);

    /**
     * The body is an ActivityAreaCriteria, so the request carries exactly a memberId and a date;
     * getActivitiesbyMemberId, by contrast, sends only the member id as a query value.
     */
    @POST("getActivities")
    Call<Response> getActivities(@Body ActivityAreaCriteria activityAreaCriteria);

    /**
     * The SheetRequestHeader sent here is the same type requestForUpdates posts and
     * AreaViewSearchCriteria nests, so one header object can serve both the first load and the
     * later update requests.
     */
    @POST("getInitialSheetView")
    Call<Response> getInitialSheetView(@Body SheetRequestHeader sheetRequestHeader);

    /**
     * getActivityView and getTrainerView each post their own criteria type; as
     * AreaViewSearchCriteria's comment states, both sheets extend that area request.
     */
    @POST("getActivityView")
    Call<Response> getActivityView(@Body ActivityViewSearchCriteria activityViewSearchCriteria);

    @POST("getTrainerView")
    Call<Response> getTrainerView(@Body TrainerViewSearchCriteria trainerViewSearchCriteria);

    /**
     * The whole Activity goes as the body, including its nested types, areas and trainers lists,
     * with the default flag under the JSON key "default" when Gson writes it.
     */
    @POST("getActivityProperties")
    Call<Response> getActivityProperties(@Body Activity activity);

    @GET("getProperties")
    Call<Response> getProperties(@Query("memberId") String memberId, @Query("activityId") String activityId);

    /**
     * ActivitiesReservationRequest is the one body type for reserving, cancelling, unlocking, and
     * the duration, slot and trainer-area lookups, so an object built for one of these calls can
     * be passed to the others.
     */
    @POST("reserveActivity")
    Call<Response> reserveActivity(@Body ActivitiesReservationRequest activitiesReservationRequest);

    @POST("getActivityDuration")
    Call<Response> getActivityDuration(@Body ActivitiesReservationRequest activitiesReservationRequest);

    /**
     * Fill the criteria with copyFromReservation before sending, since the class has no setters;
     * an unfilled object posts 0 for memberId and activityId and null for the rest.
     */
    @POST("getActivitiesResources")
    Call<Response> getActivitiesResources(@Body ActivityResourceSearchCriteria activityResourceSearchCriteria);

    @POST("loadTrainers")
    Call<Response> loadTrainers(@Body SportsReservationRequestTrainer sportsReservationRequestTrainer);

    @GET("getActivityWaivers")
    Call<Response> getActivityWaivers(@Query("activityId") String activityId);

    @POST("cancelActivityReservation")
    Call<Response> cancelActivityReservation(@Body ActivitiesReservationRequest activitiesReservationRequest);

    /**
     * Both ids are Strings in the query, so a caller converts numeric ids to text first.
     */
    @GET("getActivityReservationById")
    Call<Response> getActivityReservationById(@Query("memberId") String memberId, @Query("reservationId") String reservationId);

    /**
     * areaId is a String here even though ActivityArea holds it as an Integer, so a caller
     * converts it, and a null areaId drops out of the URL.
     */
    @GET("getActivityAreaByAreaId")
    Call<Response> getActivityAreaByAreaId(@Query("areaId") String areaId);

    @POST("getSlotDurations")
    Call<Response> getSlotDurations(@Body ActivitiesReservationRequest activitiesReservationRequest);

    @POST("getTrainerDurationList")
    Call<Response> getTrainerDurationList(@Body ActivitiesReservationRequest activitiesReservationRequest);

    @POST("getActivityAreasForTrainer")
    Call<Response> getActivityAreasForTrainer(@Body ActivitiesReservationRequest activitiesReservationRequest);

    /**
     * activityId is a String here even though Activity holds it as an Integer, so it is converted
     * to text before the call.
     */
    @GET("getActivityByActivityId")
    Call<Response> getActivityByActivityId(@Query("activityId") String activityId);

    @GET("removeClientId")
    Call<Response> removeClientId(@Query("clientId") int clientId, @Query("moduleId") int moduleId);

    /**
     * Takes the reservation id as an int, unlike getActivityReservationById, which takes it as a
     * String.
     */
    @GET("checkCancellationRule")
    Call<Response> checkCancellationRule(@Query("reservationId") int reservationId);

    // announcements
    @GET("getAnnouncements")
    Call<Response> getAnnouncements(@Query("accountId") String accountId);

    /**
     * Sends the same accountId query as getAnnouncements on a separate path; Notificaitons, the
     * announcement record, extends Notification.
     */
    @GET("getTodayAnnouncements")
    Call<Response> getTodayAnnouncements(@Query("accountId") String accountId);

    // autocomplete
    @POST("getAutoCompleteResponse")
    Call<Response> getAutoCompleteResponse(@Body AutocompleteRequest autocompleteRequest);

    // buddy
    @GET("getBuddiesGroups")
    Call<Response> getBuddiesGroups(@Query("memberId") int memberId);

    @POST("createBuddyGroup")
    Call<Response> createBuddyGroup(@Body BuddyGroup buddyGroup);

    /**
     * getSocialEvents and markUnshared post the same Socializable body to different paths.
     */
    @POST("getSocialEvents")
    Call<Response> getSocialEvents(@Body Socializable socializable);

    @POST("markUnshared")
    Call<Response> markUnshared(@Body Socializable socializable);

    // calendar
    @GET("getCalendarEventsType")
    Call<Response> getCalendarEventsType(@Query("memberId") int memberId);

    /**
     * loadCalendarEventsWith and loadCalendarEventsDates post the same
     * PublishableSearchCriteriaRequest to different paths.
     */
    @POST("loadCalendarEventsWith")
    Call<Response> loadCalendarEventsWith(@Body PublishableSearchCriteriaRequest publishableSearchCriteriaRequest);

    @POST("loadCalendarEventsDates")
    Call<Response> loadCalendarEventsDates(@Body PublishableSearchCriteriaRequest publishableSearchCriteriaRequest);

    @GET("getCalendarProperties")
    Call<Response> getCalendarProperties();

    // campaign
    @GET("getCampaignsCategories")
    Call<Response> getCampaignsCategories(@Query("memberId") int memberId);

    @POST("updateCampaignCategory")
    Call<Response> updateCampaignCategory(@Body CampaignCategory campaignCategory);

    // concierge
    @GET("getConciergeReservations")
    Call<Response> getConciergeReservations(@Query("memberId") String memberId);

    @GET("getTodaysConciergeReservations")
    Call<Response> getTodaysConciergeReservations(@Query("memberId") String memberId);

    @POST("cancelConciergeReservation")
    Call<Response> cancelConciergeReservation(@Body ConciergeReservation conciergeReservation);

    @GET("getClubActivityReservations")
    Call<Response> getClubActivityReservations(@Query("memberId") String memberId);

    /**
     * This form takes memberId as an int where the older concierge calls take a String, so it is
     * always sent.
     */
    @GET("getConciergeReservationsNew")
    Call<Response> getConciergeReservationsNew(@Query("memberId") int memberId);

    // conciergerequests
    @POST("createConciergeRequest")
    Call<Response> createConciergeRequest(@Body ConciergeRequest conciergeRequest);

    @POST("getRequestTypes")
    Call<Response> getRequestTypes(@Body RequestTypeCriteria requestTypeCriteria);

    @GET("getRequestAreas")
    Call<Response> getRequestAreas();

    /**
     * getRequests posts a ConciergeRequest, the same body type createConciergeRequest uses.
     */
    @POST("getRequests")
    Call<Response> getRequests(@Body ConciergeRequest conciergeRequest);

    // dining
    @POST("loadUnReservedSlots")
    Call<Response> loadUnReservedSlots(@Body UnreservedDiningSlotSearchCriteria unreservedDiningSlotSearchCriteria);

    @GET("loadDiningLocations")
    Call<Response> loadDiningLocations();

    /**
     * reserveDining posts the DiningReservation itself, while cancelDiningReservations posts a
     * separate DiningReservationRequest type.
     */
    @POST("reserveDining")
    Call<Response> reserveDining(@Body DiningReservation diningReservation);

    @POST("cancelDiningReservations")
    Call<Response> cancelDiningReservations(@Body DiningReservationRequest diningReservationRequest);

    @GET("getSitesByModuleId")
    Call<Response> getSitesByModuleId();

    @GET("getDiningLocationsBySiteId")
    Call<Response> getDiningLocationsBySiteId(@Query("siteId") String siteId);

    @GET("getDiningReservation")
    Call<Response> getDiningReservation(@Query("memberId") String memberId, @Query("reservationId") String reservationId);

    @GET("getDiningProperties")
    Call<Response> getDiningProperties();

    /**
     * Both ids are ints here, while getDiningLocationsBySiteId takes siteId as a String.
     */
    @GET("getBlockedDates")
    Call<Response> getBlockedDates(@Query("locationId") int locationId, @Query("siteId") int siteId);

    // events
    @GET("getUpComingEvents")
    Call<Response> getUpComingEvents(@Query("memberId") String memberId);

    /**
     * Each event listing has a plain form and a WithMemberReservations form on separate paths,
     * both keyed by the same memberId.
     */
    @GET("getUpComingEventsWithMemberReservations")
    Call<Response> getUpComingEventsWithMemberReservations(@Query("memberId") String memberId);

    @POST("getEvents")
    Call<Response> getEvents(@Body EventSearchCriteria eventSearchCriteria);

    /**
     * getFilteredEvents is declared twice: this GET sends memberId in the query, and the POST form
     * further down sends an UpcomingEventCriteria body to the same path.
     */
    @GET("getFilteredEvents")
    Call<Response> getFilteredEvents(@Query("memberId") String memberId);

    @GET("getFilteredEventsWithMemberReservations")
    Call<Response> getFilteredEventsWithMemberReservations(@Query("memberId") String memberId);

    @GET("getEventDetail")
    Call<Response> getEventDetail(@Query("eventId") String eventId);

    /**
     * Creating, cancelling and deleting an event reservation all post the whole EventReservation,
     * and so does validateAttendee.
     */
    @POST("createEventReservation")
    Call<Response> createEventReservation(@Body EventReservation eventReservation);

    @POST("cancelEventReservations")
    Call<Response> cancelEventReservations(@Body EventReservation eventReservation);

    @POST("deleteEventReservations")
    Call<Response> deleteEventReservations(@Body EventReservation eventReservation);

    @GET("getEventProperties")
    Call<Response> getEventProperties(@Query("siteId") String siteId);

    /**
     * Mixes a query and a body: eventId goes in the URL, and the map's entries become the body,
     * each key written as a field name by the converter.
     */
    @POST("getValidatedAttendee")
    Call<Response> getValidatedAttendee(@Query("eventId") String eventId, @Body HashMap<String,Object> keyMap);

    @POST("validateAttendee")
    Call<Response> validateAttendee(@Body EventReservation eventReservation);

    /**
     * All three ids are query Strings; a null one is dropped from the URL rather than sent empty.
     */
    @GET("getPublishedEventsReservations")
    Call<Response> getPublishedEventsReservations(@Query("eventId") String eventId, @Query("seatingId") String seatingId, @Query("memberId") String memberId);

    @GET("getEventReservationsOfMember")
    Call<Response> getEventReservationsOfMember(@Query("eventId") String eventId, @Query("memberId") String memberId);

    @GET("getReservationByReservationId")
    Call<Response> getReservationByReservationId(@Query("reservationId") String reservationId);

    @GET("getQuickSelectOfEvent")
    Call<Response> getQuickSelectOfEvent(@Query("siteId") String siteId, @Query("memberId") String memberId);

    @GET("getEventTypes")
    Call<Response> getEventTypes(@Query("memberId") String memberId);

    @GET("getUpComingEventsProperties")
    Call<Response> getUpComingEventsProperties();

    /**
     * This uses the same path as the GET form above; Retrofit tells the two apart by the method
     * annotation, so the server sees a POST with a body instead of a query string.
     */
    @POST("getFilteredEvents")
    Call<Response> getFilteredEvents(@Body UpcomingEventCriteria upcomingEventCriteria);

    // locations
    @GET("getEventLocations")
    Call<Response> getEventLocations();

    // notification
    @GET("getNotifications")
    Call<Response> getNotifications(@Query("memberId") String memberId);

    @GET("getUnReadNotifications")
    Call<Response> getUnReadNotifications(@Query("memberId") String memberId);

    /**
     * Sends one notification id and its type as query values on a GET, whereas deleteNotifications
     * posts a NotificationWrapper body.
     */
    @GET("deleteNotification")
    Call<Response> deleteNotification(@Query("notificationId") String notificationId, @Query("notificationType") String notificationType);

    @GET("getNotificationSettingCategories")
    Call<Response> getNotificationSettingCategories(@Query("memberId") String memberId);

    /**
     * The map is the whole body, so each entry becomes a top-level field; its keys must be the
     * names the server expects, since nothing here types them.
     */
    @POST("saveNotificationSettings")
    Call<Response> saveNotificationSettings(@Body HashMap<String, Object> jsonHashMap);

    @GET("deleteAllNotifications")
    Call<Response> deleteAllNotifications(@Query("memberId") String memberId);

    @GET("getNotificationDetail")
    Call<Response> getNotificationDetail(@Query("notificationId") String notificationId);

    /**
     * readSingleNotification takes a notification id, readAllNotifications a member id, and
     * readSpecificNotifications a NotificationWrapper body.
     */
    @GET("readSingleNotification")
    Call<Response> readSingleNotification(@Query("notificationId") String notificationId);

    @GET("readAllNotifications")
    Call<Response> readAllNotifications(@Query("memberId") String memberId);

    @POST("deleteNotifications")
    Call<Response> deleteNotifications(@Body NotificationWrapper notificationWrapper);

    @POST("readSpecificNotifications")
    Call<Response> readSpecificNotifications(@Body NotificationWrapper notificationWrapper);

    // parking
    @GET("getParkingsForFencing")
    Call<Response> getParkingsForFencing(@Query("memberId") String memberId);

    @POST("memberEnteredInParkingRegion")
    Call<Response> memberEnteredInParkingRegion(@Body ParkingRequest parkingRequest);

    @GET("getParkingsForParkingSite")
    Call<Response> getParkingsForParkingSite(@Query("parkingSiteId") String parkingSiteId);

    // payment
    @GET("getPaymentProperties")
    Call<Response> getPaymentProperties();

    @GET("getPaymentInstruments")
    Call<Response> getPaymentInstruments(@Query("memberId") String memberId);

    @GET("getDuePayments")
    Call<Response> getDuePayments(@Query("memberId") String memberId);

    /**
     * The ACH call and both credit card calls each post an account object; the two credit card
     * calls share MemberCreditCardAccount and differ only by path.
     */
    @POST("createAchEftAccount")
    Call<Response> createAchEftAccount(@Body MemberACHAccount memberACHAccount);

    @POST("createCreditCardEftAccount")
    Call<Response> createCreditCardEftAccount(@Body MemberCreditCardAccount memberCreditCardAccount);

    @POST("createCreditCardAccount")
    Call<Response> createCreditCardAccount(@Body MemberCreditCardAccount memberCreditCardAccount);

    /**
     * processPayments and getSurcharges post the same PaymentGroup type, so one group object can
     * be sent to either.
     */
    @POST("processPayments")
    Call<Response> processPayments(@Body PaymentGroup paymentGroup);

    @GET("getCreditCardTypes")
    Call<Response> getCreditCardTypes(@Query("memberId") String memberId);

    @GET("getBankAccountTypes")
    Call<Response> getBankAccountTypes();

    @POST("getSurcharges")
    Call<Response> getSurcharges(@Body PaymentGroup paymentGroup);

    // shuttledriver
    @GET("getShuttles")
    Call<Response> getShuttles(@Query("memberId") int memberId);

    /**
     * acquireShuttle and leaveShuttle post the same ShuttleRequest, while updateShuttleLocation
     * uses its own ShuttleLocationRequest.
     */
    @POST("acquireShuttle")
    Call<Response> acquireShuttle(@Body ShuttleRequest shuttleRequest);

    @POST("updateShuttleLocation")
    Call<Response> updateShuttleLocation(@Body ShuttleLocationRequest shuttleLocationRequest);

    @POST("leaveShuttle")
    Call<Response> leaveShuttle(@Body ShuttleRequest shuttleRequest);

    @GET("getShuttleLocations")
    Call<Response> getShuttleLocations(@Query("memberId") int memberId);

    // spa
    @GET("getServices")
    Call<Response> getServices(@Query("memberId") String memberId);

    /**
     * getProviders and getServices each have a GET form keyed by memberId and a POST form with a
     * ProviderServiceSearchCriteria body; the two forms of each name share one path.
     */
    @GET("getProviders")
    Call<Response> getProviders(@Query("memberId") String memberId);

    @POST("getProviders")
    Call<Response> getProviders(@Body ProviderServiceSearchCriteria providerServiceSearchCriteria);

    @POST("getServices")
    Call<Response> getServices(@Body ProviderServiceSearchCriteria providerServiceSearchCriteria);

    /**
     * saveSpaReservation and cancelSpaReservation post the same SpaReservationModelRequest.
     */
    @POST("saveSpaReservation")
    Call<Response> saveSpaReservation(@Body SpaReservationModelRequest spaReservationModelRequest);

    @GET("getSpaProperty")
    Call<Response> getSpaProperty();

    @POST("getTimeSlots")
    Call<Response> getTimeSlots(@Body SlotSearchCriteria slotSearchCriteria);

    @GET("getSpaTyperByMemberId")
    Call<Response> getSpaTyperByMemberId(@Query("memberId") String memberId);

    /**
     * Spa sites come from three paths: getSpaSites and getAllSpaSites take no arguments, and
     * getSpaSitesByModuleId takes the module id as a String.
     */
    @GET("getSpaSites")
    Call<Response> getSpaSites();

    @GET("getSpaSitesByModuleId")
    Call<Response> getSpaSitesByModuleId(@Query("moduleId") String moduleId);

    @POST("cancelSpaReservation")
    Call<Response> cancelSpaReservation(@Body SpaReservationModelRequest spaReservationModelRequest);

    @GET("getAllSpaSites")
    Call<Response> getAllSpaSites();

    @GET("getSpaTypesBySiteId")
    Call<Response> getSpaTypesBySiteId(@Query("siteId") String siteId, @Query("memberId") String memberId);

    @GET("getSpaReservationById")
    Call<Response> getSpaReservationById(@Query("reservationId") String reservationId);

    // sports
    @POST("checkReservationLockAvailability")
    Call<Response> checkReservationLockAvailability(@Body SportsReservationRequest sportsReservationRequest);

    /**
     * lockForReservation is declared for SportsReservationRequest and TeeTimeReservationRequest
     * bodies. unlockForReservation is declared for those two plus ActivitiesReservationRequest and
     * TeeTimeMultiReservationRequest. Each group shares one path, so the argument's static type
     * alone picks the body.
     */
    @POST("lockForReservation")
    Call<Response> lockForReservation(@Body SportsReservationRequest sportsReservationRequest);

    /**
     * The tee-time counterpart of this call posts to a different path, getContinueReservation.
     */
    @POST("continueReservation")
    Call<Response> continueReservation(@Body SportsReservationRequest sportsReservationRequest);

    @POST("unlockForReservation")
    Call<Response> unlockForReservation(@Body SportsReservationRequest sportsReservationRequest);

    @POST("unlockForReservation")
    Call<Response> unlockForReservation(@Body ActivitiesReservationRequest activitiesReservationRequest);

    @POST("getActivityReservationView")
    Call<Response> getActivityReservationView(@Body ActivityReservationViewSearchCriteria activityReservationViewSearchCriteria);

    // statement
    @GET("getStatementDates")
    Call<Response> getStatementDates(@Query("memberId") String memberId);

    @GET("getStatement")
    Call<Response> getStatement(@Query("memberId") String memberId, @Query("statementDateId") String statementDateId);

    @GET("getRecentMinimums")
    Call<Response> getRecentMinimums(@Query("memberId") String memberId);

    @GET("getRecentActivity")
    Call<Response> getRecentActivity(@Query("memberId") String memberId);

    /**
     * Each statement detail call takes one id of its own kind as a String query value. Some share
     * a parameter name: folioId serves getBenquetByFolioPaymentId,
     * getRoomsReservationByFolioPaymentId and getFolioByPaymentId, while
     * getAssignmentByFolioPaymentId takes paymentId.
     */
    @GET("getPayments")
    Call<Response> getPayments(@Query("paymentId") String paymentId);

    @GET("getCharge")
    Call<Response> getCharge(@Query("memberChargeId") String memberChargeId);

    @GET("getAdjustment")
    Call<Response> getAdjustment(@Query("adjustmentId") String adjustmentId);

    @GET("getFinanceCharge")
    Call<Response> getFinanceCharge(@Query("memberFinanceId") String memberFinanceId);

    @GET("getAutomatedCharge")
    Call<Response> getAutomatedCharge(@Query("piId") String piId);

    @GET("getSectionCharge")
    Call<Response> getSectionCharge(@Query("sectionChargeId") String sectionChargeId);

    @GET("getCheckDetail")
    Call<Response> getCheckDetail(@Query("checkId") String checkId);

    @GET("getBenquetByDeposit")
    Call<Response> getBenquetByDeposit(@Query("depositId") String depositId);

    @GET("getBenquetByFolioPaymentId")
    Call<Response> getBenquetByFolioPaymentId(@Query("folioId") String folioId);

    @GET("getRoomsReservationByFolioPaymentId")
    Call<Response> getRoomsReservationByFolioPaymentId(@Query("folioId") String folioId);

    @GET("getRoomsReservationByDeposit")
    Call<Response> getRoomsReservationByDeposit(@Query("depositId") String depositId);

    @GET("getFolioByPaymentId")
    Call<Response> getFolioByPaymentId(@Query("folioId") String folioId);

    @GET("getMarinaReservationByDeposit")
    Call<Response> getMarinaReservationByDeposit(@Query("depositId") String depositId);

    @GET("getAssignmentByFolioPaymentId")
    Call<Response> getAssignmentByFolioPaymentId(@Query("paymentId") String paymentId);

    @GET("getPoAAssignmentByDeposit")
    Call<Response> getPoAAssignmentByDeposit(@Query("depositId") String depositId);

    @POST("getStatementsInBytes")
    Call<Response> getStatementsInBytes(@Body PrintService printService);

    /**
     * The boolean is sent as the text true or false, and issueDate and details as given; memberId
     * is an int, so it is always present.
     */
    @GET("getCreditBooks")
    Call<Response> getCreditBooks(@Query("memberId") int memberId, @Query("includeDependentsBooks") boolean includeDependentsBooks, @Query("issueDate") String issueDate, @Query("details") String details);

    // teetime
    @GET("getTeeTimeProperties")
    Call<Response> getTeeTimeProperties();

    @GET("getTeeTimeCourses")
    Call<Response> getTeeTimeCourses();

    @POST("getCourseView")
    Call<Response> getCourseView(@Body CourseViewSearchCriteria courseViewSearchCriteria);

    @GET("getLastThreeReservations")
    Call<Response> getLastThreeReservations(@Query("memberId") String memberId);

    @POST("getCourseResources")
    Call<Response> getCourseResources(@Body CourseResourceSearchCriteria courseResourceSearchCriteria);

    /**
     * reserve posts a single TeeTimeReservationRequest and reserveNewTeeTime a
     * TeeTimeMultiReservationRequest; the multi body also goes to both unlock paths below.
     */
    @POST("reserve")
    Call<Response> reserve(@Body TeeTimeReservationRequest teeTimeReservationRequest);

    @POST("reserveNewTeeTime")
    Call<Response> reserveNewTeeTime(@Body TeeTimeMultiReservationRequest teeTimeMultiReservationRequest);

    @POST("cancelTeeTimeReservation")
    Call<Response> cancelTeeTimeReservation(@Body TeeTimeReservationRequest teeTimeReservationRequest);

    /**
     * Posts the same SheetRequestHeader type as getInitialSheetView.
     */
    @POST("requestForUpdates")
    Call<Response> requestForUpdates(@Body SheetRequestHeader sheetRequestHeader);

    /**
     * The tee-time lock check uses this New path, while the sports check posts to
     * checkReservationLockAvailability.
     */
    @POST("checkReservationLockAvailabilityNew")
    Call<Response> checkReservationLockAvailabilityNew(@Body TeeTimeReservationRequest teeTimeReservationRequest);

    @POST("lockForReservation")
    Call<Response> lockForReservation(@Body TeeTimeReservationRequest teeTimeReservationRequest);

    @POST("getContinueReservation")
    Call<Response> getContinueReservation(@Body TeeTimeReservationRequest teeTimeReservationRequest);

    @POST("unlockForReservation")
    Call<Response> unlockForReservation(@Body TeeTimeReservationRequest teeTimeReservationRequest);

    @POST("unlockForReservation")
    Call<Response> unlockForReservation(@Body TeeTimeMultiReservationRequest teeTimeMultiReservationRequest);

    /**
     * A multi-reservation body can go either to unlockForReservation or to
     * unlockForReservationForTeeTime; the two differ only by path.
     */
    @POST("unlockForReservationForTeeTime")
    Call<Response> unlockForReservationForTeeTime(@Body TeeTimeMultiReservationRequest teeTimeMultiReservationRequest);

    @GET("getLotteryAlternateTimings")
    Call<Response> getLotteryAlternateTimings(@Query("memberId") String memberId, @Query("lotteryId") String lotteryId, @Query("time") String time);

    /**
     * requestLottery posts one LotteryReservationTeeTime, and requestLotteries posts a list of the
     * Extended type, which goes out as an array body.
     */
    @POST("requestLottery")
    Call<Response> requestLottery(@Body LotteryReservationTeeTime lotteryReservationTeeTime);

    @GET("deleteGuestFromTeetime")
    Call<Response> deleteGuestFromTeetime(@Query("memberId") Integer memberId);

    @POST("getTeeSlotCriteria")
    Call<Response> getTeeSlotCriteria(@Body TeeSlotPropertyCriteria teeSlotPropertyCriteria);

    @POST("requestLotteries")
    Call<Response> requestLotteries(@Body ArrayList<LotteryReservationTeeTimeExtended> lotteryReservationTeeTimes);

    @GET("getReservationById")
    Call<Response> getReservationById(@Query("memberId") String memberId, @Query("reservationId") String reservationId);

    @GET("getAvailablePlayersCountOnSlot")
    Call<Response> getAvailablePlayersCountOnSlot(@Query("reservationId") String reservationId);

    /**
     * Takes the same memberId and reservationId query values as getReservationById, on a different
     * path.
     */
    @GET("loadReservationByIdWithRequest")
    Call<Response> loadReservationByIdWithRequest(@Query("memberId") String memberId, @Query("reservationId") String reservationId);

    @POST("getReservationTeeTime")
    Call<Response> getReservationTeeTime(@Body TeeTimeReservationCriteria teeTimeReservationCriteria);

    @POST("getEarliestAndLatestTimings")
    Call<Response> getEarliestAndLatestTimings(@Body LotteryCriteria lotteryCriteria);

    @POST("getCaddieAllowed")
    Call<Response> getCaddieAllowed(@Body CourseResourceSearchCriteriaSlotTime courseResourceSearchCriteriaSlotTime);

    @POST("loadTeeTimeData")
    Call<Response> loadTeeTimeData(@Body TeeTimeDataCriteria teeTimeDataCriteria);

    /**
     * memberId and courseId are ints, and reservationDate is a String in whatever form the caller
     * builds.
     */
    @GET("getMemberInterestCart")
    Call<Response> getMemberInterestCart(@Query("memberId") int memberId, @Query("courseId") int courseId, @Query("reservationDate") String reservationDate);

    @POST("updateExternalGuest")
    Call<Response> updateExternalGuest(@Body MemberBuddy memberBuddy);

    @GET("getLotteryRequests")
    Call<Response> getLotteryRequests(@Query("memberId") int memberId);

    /**
     * All request ids go in one String parameter, so the caller joins them into a single value
     * before the call.
     */
    @GET("cancelLotteryRequests")
    Call<Response> cancelLotteryRequests(@Query("requestIds") String requestIds);

    /**
     * Posts the whole TeeTimeReservationRequest, the same type used for reserving, locking and
     * cancelling.
     */
    @POST("getMaxPlayersMemberRule")
    Call<Response> getMaxPlayersMemberRule(@Body TeeTimeReservationRequest teeTimeReservationRequest);

    /**
     * Uses the same two String query names as getReservationById.
     */
    @GET("getTeeSlot")
    Call<Response> getTeeSlot(@Query("memberId") String memberId, @Query("reservationId") String reservationId);

    @GET("getCourseByCourseId")
    Call<Response> getCourseByCourseId(@Query("courseId") int courseId);

    /**
     * Both ids are ints here, unlike getReservationById, where they are Strings.
     */
    @GET("getLotteryRequestById")
    Call<Response> getLotteryRequestById(@Query("memberId") int memberId, @Query("requestId") int requestId);

    @GET("getAdvanceBookingTimer")
    Call<Response> getAdvanceBookingTimer(@Query("time") String time);
}
