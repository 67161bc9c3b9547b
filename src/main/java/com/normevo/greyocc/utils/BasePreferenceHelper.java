/*
 * Persists the app's session and cached data in one Android SharedPreferences file, turning model
 * objects and lists into JSON with Gson on write and back into objects on read. Each entry has a
 * put and a get method, and most also have a remove method, all keyed by the string constants
 * below. Every call passes the stored Context and the fixed file name to the inherited
 * put/get/remove helpers. List getters fall back to an empty list instead of null, while
 * single-object getters return whatever Gson yields, which is null for a null or empty string.
 * This class keeps no copy of the values itself.
 */
package com.normevo.greyocc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.estimote.sdk.eddystone.Eddystone;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.member.model.Beacon;
import com.normevo.greyocc.dao.member.model.MemberBeacon;
import com.normevo.greyocc.dao.member.model.MemberLocationProperties;
import com.normevo.greyocc.dao.parking.Parking;
import com.normevo.greyocc.dao.shuttledriver.Shuttle;
import com.normevo.greyocc.model.Employer;
import com.normevo.greyocc.model.calendar.CalendarProperties;
import com.normevo.greyocc.model.chat.BuddyResponse;
import com.normevo.greyocc.model.chat.GroupResponse;
import com.normevo.greyocc.model.chat.RecentMessage;
import com.normevo.greyocc.model.event.UpComingEventsProperties;
import com.normevo.greyocc.model.member.SettingsConfiguration;
import com.normevo.greyocc.theme.Font;
import com.normevo.greyocc.theme.Theme;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Relies on PreferenceHelper's put/get/remove helpers, which each take a Context, a file name and
 * a key; an instance supplies its stored Context and the fixed file name to every one of them.
 */
@Instrumented
public class BasePreferenceHelper extends PreferenceHelper {


    // preferences
    protected static final String KEY_CLIENT = "client";
    /**
     * All keys name entries in the same file, so each string must stay unique, and renaming one
     * leaves values saved under the old string out of reach of the accessors.
     */
    protected static final String KEY_LAST_BEACON = "eddy_stone_beacon";
    protected static final String KEY_MEMBER = "member";
    protected static final String KEY_MEMBER_SETTINGS = "member_settings";
    protected static final String KEY_SHUTTLE = "shuttle";
    protected static final String KEY_MEMBER_BEACONS = "member_beacons";
    /**
     * Kept apart from KEY_MEMBER_BEACONS: this entry holds a list of Beacon models and the other
     * holds a list of MemberBeacon models, and neither getter reads the other's data.
     */
    protected static final String KEY_MEMBER_BEACONS_NEW = "member_beacons_NEW";
    protected static final String KEY_MEMBER_PARKINGS = "member_parkings";
    protected static final String KEY_EVENT_EDIT = "current_event_edit";
    protected static final String KEY_CHECKIN_NOTIFICATION = "check_in_notification";
    protected static final String KEY_BEACON_ID = "beacon_id";
    protected static final String KEY_LOGIN_STATUS = "islogin";
    protected static final String KEY_NEWTRIP_FLAG = "newtripflag";
    protected static final String KEY_STATUS = "status";
    protected static final String KEY_DEFAULT_TONE = "default_tone";
    protected static final String KEY_UPCOMING_EVENTS_PROPERTIES = "upcoming_events_properties";
    protected static final String KEY_CALENDAR_EVENTS_PROPERTIES = "calendar_events_properties";
    protected static final String KEY_LOCATION_PROPERTIES = "location_properties";
    protected static final String KEY_CALENDAR_SYNC_STATUS = "KEY_CALENDAR_SYNC_STATUS";
    protected static final String KEY_THEME = "app_theme";
    protected static final String KEY_CLIENT_FONT_FAMILY = "client_font_family";
    protected static final String KEY_USER = "user";
    protected static final String KEY_NOTIFICATION = "isNotify";
    protected static final String KEY_RECENT_CHATS  = "recent_chats";
    protected static final String KEY_BUDDIES = "buddies";
    protected static final String KEY_BUDDY_GROUPS = "buddy_groups";
    protected static final String KEY_PROFILE_EMPLOYERS = "profile_employers";


    // gcm preference
    public static final String KEY_DEV_TOKEN = "gcmKey";

    public static String PROPERTY_APP_VERSION = "gcmProperty";
    public static String KEY_GUEST = "isguest";


    /**
     * Stores the Context that every accessor passes on to the preference helpers; with a null
     * Context, getSharedPreferences throws a NullPointerException when it dereferences the field.
     */
    public BasePreferenceHelper(Context context) {
        super();
        this.context = context;
    }

    /**
     * Set only in the constructor and passed to every helper call for the life of the object.
     */
    private Context context;
    // These variables represent the file name
    private static final String FILENAME = "preferences";

    /**
     * Opens the same file the accessors use; mode 0 is Context.MODE_PRIVATE. Callers can use the
     * returned object for keys this class does not wrap.
     */
    public SharedPreferences getSharedPreferences() {
        return this.context.getSharedPreferences(BasePreferenceHelper.FILENAME, 0);
    }

    /**
     * Serializes the whole object to one JSON string and replaces any earlier value; a new Gson is
     * built on each call, so accessors share no serializer state.
     */
    public void putMemberLocationProperties(MemberLocationProperties memberLocationProperties) {
        Gson gson = new GsonBuilder().create();
        String memberLocationPropertiesString = gson.toJson(memberLocationProperties);
        putStringPreference(context, FILENAME, KEY_LOCATION_PROPERTIES, memberLocationPropertiesString);
    }

    public void putChatNotificationTone(String value) {
        putStringPreference(context, FILENAME, KEY_DEFAULT_TONE, value);
    }

    public String getChatNotificationTone() {
        return getStringPreference(context, FILENAME, KEY_DEFAULT_TONE);
    }

    /**
     * Builds a new MemberLocationProperties from the stored JSON on each call, so edits to the
     * returned object are not saved until it is passed back to putMemberLocationProperties; a null
     * or empty stored string makes Gson return null.
     */
    public MemberLocationProperties getMemberLocationProperties() {
        MemberLocationProperties memberLocationProperties;
        Gson gson = new GsonBuilder().create();
        String memberLocationPropertiesString = getStringPreference(context, FILENAME, KEY_LOCATION_PROPERTIES);
        memberLocationProperties = gson.fromJson(memberLocationPropertiesString, MemberLocationProperties.class);
        return memberLocationProperties;
    }


    /**
     * Overwrites the whole client entry; fields that Gson skips by default, such as transient and
     * static ones, are absent from the object getClient later returns.
     */
    public void putClient(Client client) {
        Gson gson = new GsonBuilder().create();
        String clientString = gson.toJson(client);
        putStringPreference(context, FILENAME, KEY_CLIENT, clientString);
    }

    /**
     * Returns an object rebuilt from JSON, so two calls give two distinct instances with equal
     * content rather than the same reference.
     */
    public Client getClient() {
        Client client;
        Gson gson = new GsonBuilder().create();
        String clientString = getStringPreference(context, FILENAME, KEY_CLIENT);
        client = gson.fromJson(clientString, Client.class);
        return client;
    }

    public void removeClient() {
        removePreference(context, FILENAME, KEY_CLIENT);
    }

    public void putUpComingEventsProperties(UpComingEventsProperties upComingEventsProperties) {
        Gson gson = new GsonBuilder().create();
        String eventProperties = gson.toJson(upComingEventsProperties);
        putStringPreference(context, FILENAME, KEY_UPCOMING_EVENTS_PROPERTIES, eventProperties);
    }

    public UpComingEventsProperties getUpComingEventsProperties() {
        UpComingEventsProperties eventsProperties;
        Gson gson = new GsonBuilder().create();
        String eventPropertiesString = getStringPreference(context, FILENAME, KEY_UPCOMING_EVENTS_PROPERTIES);
        eventsProperties = gson.fromJson(eventPropertiesString, UpComingEventsProperties.class);
        return eventsProperties;
    }

    public void removeUpComingEventsProperties() {
        removePreference(context, FILENAME, KEY_UPCOMING_EVENTS_PROPERTIES);
    }

    public void putCalendarProperties(CalendarProperties calendarProperties) {
        Gson gson = new GsonBuilder().create();
        String calendarPropertiesString = gson.toJson(calendarProperties);
        putStringPreference(context, FILENAME, KEY_CALENDAR_EVENTS_PROPERTIES, calendarPropertiesString);
    }

    public CalendarProperties getCalendarProperties() {
        CalendarProperties calendarProperties;
        Gson gson = new GsonBuilder().create();
        String calendarPropertiesString = getStringPreference(context, FILENAME, KEY_CALENDAR_EVENTS_PROPERTIES);
        calendarProperties = gson.fromJson(calendarPropertiesString, CalendarProperties.class);
        return calendarProperties;
    }

    public void removeCalendarProperties() {
        removePreference(context, FILENAME, KEY_CALENDAR_EVENTS_PROPERTIES);
    }

    public void putShuttle(Shuttle shuttle) {
        Gson gson = new GsonBuilder().create();
        String shuttleString = gson.toJson(shuttle);
        putStringPreference(context,FILENAME,KEY_SHUTTLE,shuttleString);
    }

    public Shuttle getShuttle() {
        Shuttle shuttle;
        Gson gson = new GsonBuilder().create();
        String shuttleString = getStringPreference(context,FILENAME,KEY_SHUTTLE);
        shuttle = gson.fromJson(shuttleString,Shuttle.class);
        return  shuttle;
    }

    public void removeShuttle() {
        removePreference(context,FILENAME,KEY_SHUTTLE);
    }

    public void putMember(Member member) {
        Gson gson = new GsonBuilder().create();
        String memberString = gson.toJson(member);
        putStringPreference(context, FILENAME, KEY_MEMBER, memberString);
    }

    /**
     * Each call rebuilds the Member from JSON, so changes to the returned object last only if it
     * is written back with putMember.
     */
    public Member getMember() {
        Member member;
        Gson gson = new GsonBuilder().create();
        String memberString = getStringPreference(context, FILENAME, KEY_MEMBER);
        member = gson.fromJson(memberString, Member.class);
        return member;
    }

    /**
     * Clears only the settings entry; the member JSON under KEY_MEMBER stays until removeMember is
     * called.
     */
    public  void removeSettingsConfiguration(){
        removePreference(context, FILENAME, KEY_MEMBER_SETTINGS);
    }

    public SettingsConfiguration getSettingsConfiguration() {
        SettingsConfiguration settingsConfiguration;
        Gson gson = new GsonBuilder().create();
        String settingsString = getStringPreference(context, FILENAME, KEY_MEMBER_SETTINGS);
        settingsConfiguration = gson.fromJson(settingsString, SettingsConfiguration.class);
        return settingsConfiguration;
    }

    public void putSettingsConfiguration(SettingsConfiguration settingsConfiguration) {
        Gson gson = new GsonBuilder().create();
        String settingsString = gson.toJson(settingsConfiguration);
        putStringPreference(context, FILENAME, KEY_MEMBER_SETTINGS, settingsString);
    }



    public void removeMember() {
        removePreference(context, FILENAME, KEY_MEMBER);
    }

    /**
     * Serializes the list as a JSON array. An empty list is stored as [] and read back as empty. A
     * null list is stored as the JSON literal null, which Gson reads as null, and getMemberBeacons
     * then turns that into a new empty list.
     */
    public void putMemberBeacons(ArrayList<MemberBeacon> beacons) {
        Gson gson = new GsonBuilder().create();
        String beaconString = gson.toJson(beacons);
        putStringPreference(context, FILENAME, KEY_MEMBER_BEACONS, beaconString);
    }

    public void putMemberProfileEmployers(ArrayList<Employer> beacons) {
        Gson gson = new GsonBuilder().create();
        String beaconString = gson.toJson(beacons);
        putStringPreference(context, FILENAME, KEY_PROFILE_EMPLOYERS, beaconString);
    }


    /**
     * The TypeToken keeps the generic element type, so Gson builds Employer objects; with a raw
     * ArrayList.class the elements would come back as generic maps. A null result becomes an empty
     * list, so callers can iterate without a null check.
     */
    public ArrayList<Employer> getMemberProfileEmployers() {
        Gson gson = new GsonBuilder().create();
        String beaconString = getStringPreference(context, FILENAME, KEY_PROFILE_EMPLOYERS);
        Type listType = new TypeToken<ArrayList<Employer>>() {}.getType();
        ArrayList<Employer> beacons = gson.fromJson(beaconString, listType);
        if (beacons == null) {
            beacons = new ArrayList<>();
        }
        return beacons;
    }


    public void putMemberBeaconsNew(ArrayList<Beacon> beacons) {
        Gson gson = new GsonBuilder().create();
        String beaconString = gson.toJson(beacons);
        putStringPreference(context, FILENAME, KEY_MEMBER_BEACONS_NEW, beaconString);
    }

    public ArrayList<Beacon> getMemberBeaconsNew() {
        Gson gson = new GsonBuilder().create();
        String beaconString = getStringPreference(context, FILENAME, KEY_MEMBER_BEACONS_NEW);
        Type listType = new TypeToken<ArrayList<Beacon>>() {}.getType();
        ArrayList<Beacon> beacons = gson.fromJson(beaconString, listType);
        if (beacons == null) {
            beacons = new ArrayList<>();
        }
        return beacons;
    }

    /**
     * Parking storage
     *
     */
    public void putParkings(ArrayList<Parking> parkings) {
        Gson gson = new GsonBuilder().create();
        String parkingString = gson.toJson(parkings);
        putStringPreference(context, FILENAME, KEY_MEMBER_PARKINGS, parkingString);
    }

    public ArrayList<Parking> getParkings() {
        Gson gson = new GsonBuilder().create();
        String parkingString = getStringPreference(context, FILENAME, KEY_MEMBER_PARKINGS);
        Type listType = new TypeToken<ArrayList<Parking>>() {}.getType();
        ArrayList<Parking> parkings = gson.fromJson(parkingString, listType);
        if (parkings == null) {
            parkings = new ArrayList<>();
        }
        return parkings;
    }

    /**
     * Reads only KEY_MEMBER_BEACONS; Beacon lists saved with putMemberBeaconsNew live under their
     * own key and are not included.
     */
    public ArrayList<MemberBeacon> getMemberBeacons() {
        Gson gson = new GsonBuilder().create();
        String beaconString = getStringPreference(context, FILENAME, KEY_MEMBER_BEACONS);
        Type listType = new TypeToken<ArrayList<MemberBeacon>>() {}.getType();
        ArrayList<MemberBeacon> beacons = gson.fromJson(beaconString, listType);
        if (beacons == null) {
            beacons = new ArrayList<>();
        }
        return beacons;
    }


    public void putClientFontFamily(ArrayList<Font> memberBeacons) {
        Gson gson = new GsonBuilder().create();
        String beaconString = gson.toJson(memberBeacons);
        putStringPreference(context, FILENAME, KEY_CLIENT_FONT_FAMILY, beaconString);
    }

    public ArrayList<Font> getClientFontFamily() {
        Gson gson = new GsonBuilder().create();
        String beaconString = getStringPreference(context, FILENAME, KEY_CLIENT_FONT_FAMILY);
        Type listType = new TypeToken<ArrayList<Font>>() {}.getType();
        ArrayList<Font> beacons = gson.fromJson(beaconString, listType);
        if (beacons == null) {
            beacons = new ArrayList<>();
        }
        return beacons;
    }


    public void putAppTheme(Theme theme) {
        Gson gson = new GsonBuilder().create();
        String themeString = gson.toJson(theme);
        putStringPreference(context, FILENAME, KEY_THEME, themeString);
    }

    /**
     * Counterpart of putAppTheme and reads the same KEY_THEME entry; a null or empty stored string
     * makes it return null.
     */
    public Theme getTheme() {
        Gson gson = new GsonBuilder().create();
        String themeString = getStringPreference(context, FILENAME, KEY_THEME);
        Theme theme = gson.fromJson(themeString, Theme.class);
        return theme;
    }

    public void removeMemberBeacons() {
        removePreference(context, FILENAME, KEY_MEMBER_BEACONS);
    }

    public void removeParkings() {
        removePreference(context, FILENAME, KEY_MEMBER_PARKINGS);
    }

    /**
     * This method only ever writes true, so clearing the flag means calling
     * removeCheckInNotification.
     */
    public void putCheckInNotification() {
        putBooleanPreference(context, FILENAME, KEY_CHECKIN_NOTIFICATION, true);
    }

    public Boolean getCheckInNotification() {
        return getBooleanPreference(context, FILENAME, KEY_CHECKIN_NOTIFICATION);
    }

    public void removeCheckInNotification() {
        removePreference(context, FILENAME, KEY_CHECKIN_NOTIFICATION);
    }

    /**
     * Like putCheckInNotification, it only sets true; removeSyncCalendarStatus clears the flag.
     */
    public void putSyncCalendarStatus() {
        putBooleanPreference(context, FILENAME, KEY_CALENDAR_SYNC_STATUS, true);
    }

    public boolean getSyncCalendarStatus() {
        return getBooleanPreference(context, FILENAME, KEY_CALENDAR_SYNC_STATUS);
    }

    public void removeSyncCalendarStatus() {
        removePreference(context, FILENAME, KEY_CALENDAR_SYNC_STATUS);
    }

    public void putBeaconId(int beaconId) {
        putIntegerPreference(context, FILENAME, KEY_BEACON_ID, beaconId);
    }

    public int getBeaconId() {
        return getIntegerPreference(context, FILENAME, KEY_BEACON_ID);
    }

    /**
     * Removes whatever value is stored under KEY_EVENT_EDIT, whatever its type.
     */
    public void removeEventEdit() {
        removePreference(context, FILENAME, KEY_EVENT_EDIT);
    }

    public void setLoginStatus(boolean isLogin) {
        putBooleanPreference(context, FILENAME, KEY_LOGIN_STATUS, isLogin);
    }

    public boolean getLoginStatus() {
        return getBooleanPreference(context, FILENAME, KEY_LOGIN_STATUS);
    }

    /**
     * Keeps a rolling history under KEY_STATUS: it loads the whole list through getStatusList,
     * trims it, appends, and saves the whole list back as one JSON array.
     */
    public void addStatusToList(String status) {
        ArrayList<String> list = getStatusList();
        // Trims only when more than ten entries are stored, so the list tops out at eleven. With
        // 11 stored, index 0 is dropped to leave 10 and the new status makes 11 again. With 10
        // stored, nothing is dropped and the count rises to 11.
        if (list.size() > 10) {
            list.remove(0);
        }

        // The append comes after the trim, so the newest status is always last and index 0 always
        // holds the oldest.
        list.add(status);

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        String json = gson.toJson(list,type);
        putStringPreference(context, FILENAME, KEY_STATUS, json);
    }

    /**
     * Returns an empty list when Gson yields null, which lets addStatusToList call size and add
     * without a null check.
     */
    public ArrayList<String> getStatusList() {
        Gson gson = new GsonBuilder().create();
        String json = getStringPreference(context, FILENAME, KEY_STATUS);
        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        ArrayList<String> list = gson.fromJson(json, type);
        if (list == null) {
            list = new ArrayList<String>();
        }
        return list;
    }


    public void setNewTripFlag(boolean isNew) {
        putBooleanPreference(context, FILENAME, KEY_NEWTRIP_FLAG, isNew);
    }

    public boolean hasNewTrip(){
        return getBooleanPreference(context, FILENAME, KEY_NEWTRIP_FLAG);
    }

    public boolean isGuest() {
        return getBooleanPreference(context, FILENAME, KEY_GUEST);
    }

    public void setGuest(boolean isGuest) {
        putBooleanPreference(context,FILENAME,KEY_GUEST,isGuest);
    }

    /**
     * Reads the value under the public KEY_DEV_TOKEN; no method in this class writes it, but
     * putString(KEY_DEV_TOKEN, value) stores to the same entry.
     */
    public String getDeviceToken() {
        return getStringPreference(context, FILENAME, KEY_DEV_TOKEN);
    }


    public void setNotificationStatus(boolean isNotify) {
        putBooleanPreference(context, FILENAME, KEY_NOTIFICATION, isNotify);
    }

    public boolean getNotificationStatus() {
        return getBooleanPreference(context, FILENAME, KEY_NOTIFICATION);
    }

    /**
     * Writes a caller-chosen key into the same file as the typed entries, so a key equal to one of
     * the constants overwrites that entry; for example, putString("member", x) replaces the stored
     * Member JSON.
     */
    public void putString(String key,String value){
        putStringPreference(context,FILENAME,key,value);
    }

    /**
     * Falls back to defaultValue only when the helper returns null; an empty stored string is
     * returned as it is.
     */
    public String getStringValue(String key, String defaultValue) {
        String value = getStringPreference(context,FILENAME,key);
        return value != null ? value : defaultValue;
    }

    /**
     * Shares the file with every other entry, so an int written under a key that already holds a
     * string or JSON value replaces that value.
     */
    public void putInt(String key,int value){
        putIntegerPreference(context,FILENAME,key,value);
    }

    public int getIntValue(String key) {
        return getIntegerPreference(context,FILENAME,key);
    }

    /**
     * Buddies, groups and recent chats use three separate keys; each put replaces its whole stored
     * list and keeps none of the earlier items.
     */
    public void putBuddies(ArrayList<BuddyResponse> chats) {
        Gson gson = new GsonBuilder().create();
        String chatsString = gson.toJson(chats);
        putStringPreference(context, FILENAME, KEY_BUDDIES, chatsString);
    }

    public ArrayList<BuddyResponse> getBuddies() {
        Gson gson = new GsonBuilder().create();
        String chatsString = getStringPreference(context, FILENAME, KEY_BUDDIES);
        Type listType = new TypeToken<ArrayList<BuddyResponse>>() {}.getType();
        ArrayList<BuddyResponse> chats = gson.fromJson(chatsString, listType);
        if (chats == null) {
            chats = new ArrayList<>();
        }
        return chats;
    }

    public void putGroups(ArrayList<GroupResponse> chats) {
        Gson gson = new GsonBuilder().create();
        String chatsString = gson.toJson(chats);
        putStringPreference(context, FILENAME, KEY_BUDDY_GROUPS, chatsString);
    }

    public ArrayList<GroupResponse> getGroups() {
        Gson gson = new GsonBuilder().create();
        String chatsString = getStringPreference(context, FILENAME, KEY_BUDDY_GROUPS);
        Type listType = new TypeToken<ArrayList<GroupResponse>>() {}.getType();
        ArrayList<GroupResponse> chats = gson.fromJson(chatsString, listType);
        if (chats == null) {
            chats = new ArrayList<GroupResponse>();
        }
        return chats;
    }


    public void putRecentChats(ArrayList<RecentMessage> chats) {
        Gson gson = new GsonBuilder().create();
        String chatsString = gson.toJson(chats);
        putStringPreference(context, FILENAME, KEY_RECENT_CHATS, chatsString);
    }

    public ArrayList<RecentMessage> getRecentChats() {
        Gson gson = new GsonBuilder().create();
        String chatsString = getStringPreference(context, FILENAME, KEY_RECENT_CHATS);
        Type listType = new TypeToken<ArrayList<RecentMessage>>() {}.getType();
        ArrayList<RecentMessage> chats = gson.fromJson(chatsString, listType);
        if (chats == null) {
            chats = new ArrayList<>();
        }
        return chats;
    }


    public void removeLastBeacon() {
        removePreference(context, FILENAME, KEY_LAST_BEACON);
    }

    /**
     * Gson builds the Eddystone by reflection from the JSON written by putLastBeacon, so only the
     * fields it serialized come back; a null or empty stored string gives null.
     */
    public Eddystone getLastBeacon() {
        Eddystone  beacon;
        Gson gson = new GsonBuilder().create();
        String beaconString = getStringPreference(context, FILENAME, KEY_LAST_BEACON);
        beacon = gson.fromJson(beaconString, Eddystone.class);
        return beacon;
    }

    public void putLastBeacon(Eddystone beacon) {
        Gson gson = new GsonBuilder().create();
        String beaconString = gson.toJson(beacon);
        putStringPreference(context, FILENAME, KEY_LAST_BEACON, beaconString);
    }

    /**
     * Clears only the buddy list; groups and recent chats have their own remove methods.
     */
    public void removBuddies() {
        removePreference(context, FILENAME, KEY_BUDDIES);
    }

    public void removeRecentChats() {
        removePreference(context, FILENAME, KEY_RECENT_CHATS);
    }

    public void removeGroups() {
        removePreference(context, FILENAME, KEY_BUDDY_GROUPS);
    }
}
