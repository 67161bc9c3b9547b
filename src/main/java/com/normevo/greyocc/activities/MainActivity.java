/*
 * This is the signed-in shell. onCreate stores the member for background services, starts the
 * beacon service and fetches parkings and the chat connection. It then sets up the drawer, top bar
 * and shared picker and, on a fresh start, opens the side menu, the home screen, the update offer
 * and any tapped notification. All navigation goes through replaceFragment into the content frame;
 * handleSideMenuItem resolves a segue to a screen through getScreen, trims the back stack to home
 * and pushes that screen. The handle…Navigation methods chain server calls behind the loader,
 * build a screen's arguments as JSON strings and push it, while fields such as
 * bookTeeTimeDataHolder, titleText and the chat state are set here for screens to read.
 */
package com.normevo.greyocc.activities;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnClickListener;
import com.normevo.greyocc.callbacks.OnClickListenerWithData;
import com.normevo.greyocc.callbacks.OnDrawerOpen;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.callbacks.OnItemClickCallback;
import com.normevo.greyocc.callbacks.OnPermissionsCallBack;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.customviews.CustomTopBar;
import com.normevo.greyocc.customviews.nextgenpicker.CallbackNextGenPicker;
import com.normevo.greyocc.customviews.nextgenpicker.NextGenPicker;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.dining.DiningManager;
import com.normevo.greyocc.dao.parking.Parking;
import com.normevo.greyocc.dao.parking.ParkingManager;
import com.normevo.greyocc.dao.activities.ActivitiesManager;
import com.normevo.greyocc.dao.activities.ActivitiesReservationRequest;
import com.normevo.greyocc.dao.activities.Activity;
import com.normevo.greyocc.dao.activities.ActivityArea;
import com.normevo.greyocc.dao.activities.ActivityAreaView;
import com.normevo.greyocc.dao.activities.ActivityReservation;
import com.normevo.greyocc.dao.activities.ActivitySlot;
import com.normevo.greyocc.dao.teetime.SheetRequestHeader;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.member.model.MemberPreferences;
import com.normevo.greyocc.dao.notification.Notification;
import com.normevo.greyocc.dao.sidemenuitem.SideMenuItem;
import com.normevo.greyocc.dao.teetime.CourseViewTeeTime;
import com.normevo.greyocc.dao.teetime.ReservationTeeTimeExtended;
import com.normevo.greyocc.dao.teetime.TeeTimeManager;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.dao.teetime.TeeTimeReservationRequestExtended;
import com.normevo.greyocc.dialogs.GenericConfirmationDialogWithText;
import com.normevo.greyocc.dialogs.UpdateApplicationDialog;
import com.normevo.greyocc.fragments.user.MemberCheckInFragment;
import com.normevo.greyocc.fragments.user.MemberShipCardFragment;
import com.normevo.greyocc.fragments.user.MembersRoastersFragment;
import com.normevo.greyocc.fragments.user.memberinterestsmvp.MemberInterestsFragment;
import com.normevo.greyocc.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.greyocc.dao.events.EventManager;
import com.normevo.greyocc.dao.events.EventReservation;
import com.normevo.greyocc.fragments.events.EventDetailsFragment;
import com.normevo.greyocc.fragments.events.UpComingEventsFragment;
import com.normevo.greyocc.fragments.activities.ActivitiesInfoFragment;
import com.normevo.greyocc.fragments.activities.ActivityMemberSearchFragment;
import com.normevo.greyocc.fragments.activities.activitiesdecoupled.BaseActivitiesDetailsFragment;
import com.normevo.greyocc.fragments.events.EventWaiverFragment;
import com.normevo.greyocc.fragments.calendar.CalendarFragment;
import com.normevo.greyocc.fragments.teetime.multireservationteetime.RTeeTimeFragment;
import com.normevo.greyocc.fragments.HomeFragment;
import com.normevo.greyocc.fragments.buddy.buddygroup.BuddyGroupsFragment;
import com.normevo.greyocc.fragments.NotificationsFragment;
import com.normevo.greyocc.fragments.WPageNotificationDetailFragment;
import com.normevo.greyocc.fragments.ReportBugFragment;
import com.normevo.greyocc.fragments.SideMenuFragment;
import com.normevo.greyocc.fragments.ViewImageFragment;
import com.normevo.greyocc.fragments.WebPageFragment;
import com.normevo.greyocc.fragments.settings.SettingsFragment;
import com.normevo.greyocc.fragments.abstracts.BaseFragment;
import com.normevo.greyocc.fragments.dining.DiningFragment;
import com.normevo.greyocc.fragments.spa.SpaDetailsFragment;
import com.normevo.greyocc.fragments.reservations.MyReservationsFragment;
import com.normevo.greyocc.fragments.drivershuttle.DriverShuttleSettingsFragment;
import com.normevo.greyocc.fragments.myrequests.MyRequestsFragment;
import com.normevo.greyocc.fragments.parking.ParkingInfoMapFragment;
import com.normevo.greyocc.fragments.reservations.ReservationDetailsFragment;
import com.normevo.greyocc.fragments.user.MyAccountsFragment;
import com.normevo.greyocc.fragments.activities.activitiesdecoupled.ActivitiesDetailsFragment;
import com.normevo.greyocc.fragments.clubactivity.ClubActivityFragment;
import com.normevo.greyocc.model.AppReleaseConfiguration;
import com.normevo.greyocc.model.ImageInfo;
import com.normevo.greyocc.fragments.teetime.TeeSheetInfoFragment;
import com.normevo.greyocc.model.AppReleaseConfiguration;
import com.normevo.greyocc.model.BookTeeTimeDataHolder;
import com.normevo.greyocc.model.concierge.ConciergeReservation;
import com.normevo.greyocc.model.member.ChatConfigurations;
import com.normevo.greyocc.model.member.SettingsConfiguration;
import com.normevo.greyocc.service.EddyStoneBeaconMonitorService;
import com.normevo.greyocc.utils.BasePreferenceHelper;
import com.normevo.greyocc.utils.Utilities;
import com.normevo.websockets.WebSocketListener;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The shell after sign-in: the side menu in a drawer, the shared top bar, one content frame for
 * the screens, and the pickers and dialogs the screens share. It opens the home screen first and
 * opens a screen for each side-menu or home item (see handleSideMenuItem).
 */
public class MainActivity extends DockActivity implements CallbackNextGenPicker {

    /**
     * Fine and coarse location together, for screens that pass them to requestPermission.
     */
    public static final String[] PERMISSIONS_LOCATIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Request code matched in onActivityResult to the contact pick started by
     * getContactFromAddressbook.
     */
    private static final int REQUEST_CONTACT = 301;

    //region Segues: the screen a menu item opens, by its segue
    public static final String SEGUE_HOME = "HomeFragment";
    public static final String SEGUE_REPORT_BUG = "ReportBugFragment";
    public static final String SEGUE_LOGOUT = "Logout";
    //endregion

    public Animation animSlideInBottom;
    /**
     * Loaded in onCreate; screens use them to slide pickerGeneral in and out.
     */
    public Animation animSlideOutBottom;
    /**
     * Bottom panel that holds nextGenPicker; screens show it with their own values.
     */
    public LinearLayout pickerGeneral;
    /**
     * Built in onCreate with this activity as its callback and pickerGeneral as its parent; the
     * back key hides it while the panel is visible.
     */
    public NextGenPicker nextGenPicker;
    /**
     * Told when the side menu opens; a screen sets itself here.
     */
    public OnDrawerOpen callBackOnDrawerOpen;
    /**
     * Cookies kept for the web pages' own requests.
     */
    public CookieManager coreCookieManager = new CookieManager();
    /**
     * A reservation a screen hands to the tee-time booking screen to edit.
     */
    public ConciergeReservation conciergeReservation;
    /**
     * Set by screens alongside conciergeReservation; this class never reads it.
     */
    public boolean editTeeTimeReservations = false;
    /**
     * The tee sheet's booking context (course view, slot, properties) for the booking screens.
     */
    public BookTeeTimeDataHolder bookTeeTimeDataHolder;

    private DrawerLayout drawerLayout;
    private CustomTopBar customTopBar;
    private BasePreferenceHelper prefHelper;
    private MemberManager memberManager;
    /**
     * Null on the home path: openHome clears it and handleSideMenuItem sets it to the chosen
     * item's name.
     */
    private String titleText;
    private ChatConfigurations chatConfigurations;
    private Object activeChat;
    private boolean chatActive = false;
    private boolean flagFromEvent = false;
    /**
     * Starts as an empty map; setRunTimeParameters replaces the whole map rather than merging into
     * it.
     */
    private Map<String, String> runTimeParameters = new HashMap<>();
    private MemberPreferences memberPreferences;
    private Notification notification;
    /**
     * Holds one pending permission request. A second request before the answer replaces it, and
     * onRequestPermissionsResult clears it before calling it.
     */
    private OnPermissionsCallBack permissionsCallBack;
    /**
     * Follows the same one-shot rule for the contact pick: onActivityResult clears it whether or
     * not a contact was picked.
     */
    private OnItemClickCallback contactCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Static references other code reaches the activity through. onResume sets them again, and
        // onDestroy clears them only when they still point here.
        BaseApplication.mainActivity = this;
        BaseApplication.dockActivity = this;
        prefHelper = new BasePreferenceHelper(this);
        memberManager = new MemberManager(this);
        // Without a signed-in member none of the background work starts: no preferences copy, no
        // service, no parkings and no chat.
        if (Configuration.getInstance().getMember() != null) {
            // The background services read the signed-in club and member from the preferences.
            prefHelper.putClient(Configuration.getInstance().getClient());
            prefHelper.putMember(Configuration.getInstance().getMember());
            startService(new Intent(this, EddyStoneBeaconMonitorService.class));
            loadParkings();
            // Chat connects only when the club's settings show the buddy list.
            if (isBuddyEnabled()) {
                connectChat();
            }
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        customTopBar = findViewById(R.id.customTopBar);
        pickerGeneral = findViewById(R.id.pickerGeneral);

        animSlideInBottom = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        animSlideOutBottom = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
        // The picker is added to pickerGeneral here, once; screens only change its values and
        // visibility.
        nextGenPicker = new NextGenPicker(this, this, pickerGeneral);
        pickerGeneral.addView(nextGenPicker);

        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                Utilities.hideKeyboard(MainActivity.this);
                if (callBackOnDrawerOpen != null) {
                    callBackOnDrawerOpen.onDrawerOpen();
                }
            }
        });

        // On recreation the fragment manager restores the menu and screens itself, so these steps
        // run only on a fresh start; otherwise a second home screen and update dialog would be
        // added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.drawerFrame, SideMenuFragment.newInstance(), SideMenuFragment.class.getSimpleName())
                    .commit();
            openHome();
            checkForUpdate();
            if (getIntent().getBooleanExtra(SplashActivityCC.KEY_FROM_NOTIFICATION, false)) {
                // A tapped push message opens the notifications, at its own when it names one.
                openSegue("NotificationsFragment", "Notifications");
                // The notification is kept in the field, where the detail screen reads it through
                // getNotification; its detail is pushed over the list only for a non-zero id.
                notification = new Gson().fromJson(getIntent().getStringExtra(SplashActivityCC.KEY_NOTIFICATION_DATA), Notification.class);
                if (notification.getId() != 0) {
                    replaceFragment(WPageNotificationDetailFragment.newInstance());
                }
            }
        }
    }

    /**
     * Offers the update the club's app settings announce (saved by the sign-in screen) when their
     * Android tag is above this app's version; for a mandatory one the dialog stays up.
     */
    private void checkForUpdate() {
        // With no saved settings the result is null and no update is offered.
        SettingsConfiguration settings = prefHelper.getSettingsConfiguration();
        AppReleaseConfiguration release = settings != null ? settings.getAppReleaseConfiguration() : null;
        if (release == null || !release.isAppUpdateCheck() || !isNewerThanApp(release.getAndroidTag())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(UpdateApplicationDialog.KEY_TITLE, release.getTitle());
        // The whole release is passed as JSON, and the dialog reads its content from that.
        bundle.putString(UpdateApplicationDialog.KEY_INFO, new Gson().toJson(release));
        UpdateApplicationDialog dialog = new UpdateApplicationDialog();
        dialog.setArguments(bundle);
        dialog.setCallBack(new OnClickListener() {
            @Override
            public void onOkayPressed() {
                // Only the okay button acts, opening the store page for this package; cross and
                // cancel do nothing here.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }

            @Override
            public void onCrossClicked() {
            }

            @Override
            public void onCancelledPressed() {
            }
        });
        getSupportFragmentManager().beginTransaction()
                .add(dialog, UpdateApplicationDialog.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * True when the tag's dotted numbers (e.g. "1.0.45") are above this app's version name.
     */
    private boolean isNewerThanApp(String tag) {
        try {
            // Each part is compared as an integer, with the shorter version padded with zeros. For
            // example, "1.0.45" against the app's "1.0.9" gives differences 0, 0, 36, so true;
            // "1.1" against "1.1.0" is equal, so false.
            String[] release = tag.trim().split("\\.");
            String[] app = getPackageManager().getPackageInfo(getPackageName(), 0).versionName.split("\\.");
            for (int i = 0; i < Math.max(release.length, app.length); i++) {
                int difference = (i < release.length ? Integer.parseInt(release[i]) : 0) - (i < app.length ? Integer.parseInt(app[i]) : 0);
                if (difference != 0) {
                    return difference > 0;
                }
            }
        } catch (Exception e) {
            // A null tag, a non-numeric part such as "1.0b" or a missing package info ends here,
            // and the result is false, so no update is offered.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume so the references point at the activity in front after another
        // instance has taken them.
        BaseApplication.mainActivity = this;
        BaseApplication.dockActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Cleared only when still this instance, so a newer MainActivity's references survive the
        // old one's destroy.
        if (BaseApplication.mainActivity == this) {
            BaseApplication.mainActivity = null;
        }
        if (BaseApplication.dockActivity == this) {
            BaseApplication.dockActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public int getContentFrameId() {
        return R.id.content_frame;
    }

    @Override
    public void onBackStackChanged() {
        // Pops do not pass through replaceFragment, so the side menu's record of the top screen is
        // refreshed here from the content frame.
        Fragment top = getSupportFragmentManager().findFragmentById(getContentFrameId());
        if (top != null) {
            SideMenuFragment.currentTopFragment = top.getClass().getSimpleName();
        }
    }

    @Override
    public void onBackPressed() {
        // The order is: an open drawer closes first, then a visible picker hides, then a screen
        // pops. With only the home entry left the activity finishes instead of showing an empty
        // frame.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeSideMenu();
        } else if (pickerGeneral.getVisibility() == View.VISIBLE) {
            nextGenPicker.hidePicker();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    //region Navigation

    /**
     * Empties the back stack and opens the home screen as the first screen.
     */
    public void openHome() {
        titleText = null;
        // Every back-stack entry is popped at once before home is added, so home becomes entry 0,
        // the entry that popBackStackTillEntry(0) keeps.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        replaceFragment(HomeFragment.newInstance());
    }

    public void replaceFragment(BaseFragment fragment) {
        replaceFragment(fragment, getContentFrameId(), true);
    }

    public void replaceFragment(BaseFragment fragment, int containerId, boolean addToBackStack) {
        // The class's simple name serves as both the fragment tag and the back-stack name, so
        // getFragmentByTag finds screens by class name; two screens of the same class share a tag.
        String tag = fragment.getClass().getSimpleName();
        // Set when the change is requested, before the transaction runs; onBackStackChanged
        // corrects it after pops.
        SideMenuFragment.currentTopFragment = tag;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment current = getSupportFragmentManager().findFragmentById(containerId);
        // Because && binds before ||, a member search screen goes over whatever screen is current,
        // while a waiver goes over only an activity form; every other case replaces the current
        // screen.
        if ((fragment instanceof ActivityMemberSearchFragment || fragment instanceof EventWaiverFragment
                && current instanceof BaseActivitiesDetailsFragment) && current != null) {
            // An activity form keeps its slot's hold under its member search and its waiver and
            // looks for them beside it (BaseActivitiesDetailsFragment.onPause/onResume): they go
            // over the form, which stays as it is.
            transaction.hide(current).add(containerId, fragment, tag);
        } else {
            transaction.replace(containerId, fragment, tag);
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Commits even after the state is saved, since server callbacks can arrive while the
        // activity is in the background.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Keeps the back-stack entries up to the given index and drops the ones after it.
     */
    public void popBackStackTillEntry(int entry) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Example: with 4 entries and entry 0, the entry at index 1 and everything above it are
        // popped, leaving 1; with 1 entry nothing happens. The pop is queued, not immediate.
        if (fragmentManager.getBackStackEntryCount() > entry + 1) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(entry + 1).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public Fragment getFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public void openSideMenu() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void closeSideMenu() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Opens what a side-menu or home item stands for. Its segue names the screen; an item without
     * a screen of its own but with a web page opens the page in the app. Disabled items only say
     * so.
     */
    public void handleSideMenuItem(SideMenuItem item) {
        closeSideMenu();
        if (item == null) {
            return;
        }
        // Both the item's status and its privilege must be on; otherwise only a message shows, and
        // the drawer is already closed.
        if (!item.isStatus() || !item.isItemPrivilelegeEnabled()) {
            showDialog("This feature is not available to you.");
            return;
        }
        // A null segue becomes "", which matches no screen and so falls through to the web page or
        // "Content not found"; it also keeps a null string out of the switch in getScreen.
        String segue = item.getSegue() == null ? "" : item.getSegue();
        if (SEGUE_HOME.equalsIgnoreCase(segue)) {
            openHome();
            return;
        }
        if (SEGUE_LOGOUT.equalsIgnoreCase(segue)) {
            confirmLogout();
            return;
        }
        // The segue table wins; the web page is used only when no screen has that segue.
        BaseFragment screen = getScreen(segue, item);
        if (screen == null && item.getWebPage() != null) {
            WebPageFragment page = (WebPageFragment) WebPageFragment.newInstance();
            Bundle arguments = new Bundle();
            arguments.putString(HomeFragment.KEY_WEB_VIEW, new Gson().toJson(item));
            page.setArguments(arguments);
            // The page's top bar is set up before the page reads its arguments.
            page.setSideMenuItem(item);
            screen = page;
        }
        if (screen == null) {
            showDialog("Content not found");
            return;
        }
        // The title, the observer notice and the back-stack trim happen only for a screen that
        // will open; the failure paths above leave the current path as it is.
        titleText = item.getAppMenuItemName();
        ((BaseApplication) getApplication()).getSideMenuObserver().notifyOthers(item);
        // A menu item starts a new path from the home screen.
        popBackStackTillEntry(0);
        // The trim is queued before this transaction, so the new screen lands directly above home.
        replaceFragment(screen);
    }

    /**
     * Opens the screen a segue names, titled as given.
     */
    public void openSegue(String segue, String title) {
        // The made-up item goes through the same checks and title handling as a menu tap.
        SideMenuItem item = new SideMenuItem(0, title, true, "");
        item.setSegue(segue);
        handleSideMenuItem(item);
    }

    /**
     * The screen a segue names; null when no screen has that segue. Each part adds its screens
     * here.
     */
    private BaseFragment getScreen(String segue, SideMenuItem item) {
        // The if chain compares ignoring case, while the switch below matches only the exact
        // spelling.
        if (SEGUE_REPORT_BUG.equalsIgnoreCase(segue)) {
            return ReportBugFragment.newInstance();
        }
        if ("TeeSheetInfoFragment".equalsIgnoreCase(segue)) {
            return TeeSheetInfoFragment.newInstance();
        }
        if ("ClubActivityFragment".equalsIgnoreCase(segue)) {
            return ClubActivityFragment.newInstance();
        }
        if ("ActivitiesInfoFragment".equalsIgnoreCase(segue)) {
            return ActivitiesInfoFragment.newInstance();
        }
        if ("CalendarFragment".equalsIgnoreCase(segue)) {
            return CalendarFragment.newInstance();
        }
        if ("UpComingEventsFragment".equalsIgnoreCase(segue)) {
            return UpComingEventsFragment.newInstance();
        }
        if ("BuddyGroupsFragment".equalsIgnoreCase(segue)) {
            return BuddyGroupsFragment.newInstance();
        }
        if ("ChatAbstractFragment".equalsIgnoreCase(segue)) {
            return com.normevo.greyocc.fragments.buddy.abstractchat.ChatAbstractFragment.newInstance();
        }
        if (MyAccountsFragment.class.getSimpleName().equalsIgnoreCase(segue)) {
            return MyAccountsFragment.newInstance();
        }
        if ("DiningFragment".equalsIgnoreCase(segue)) {
            return DiningFragment.newInstance();
        }
        if ("SpaDetailsFragment".equalsIgnoreCase(segue)) {
            return SpaDetailsFragment.newInstance();
        }
        if ("NotificationsFragment".equalsIgnoreCase(segue)) {
            return NotificationsFragment.newInstance();
        }
        if ("SettingsFragment".equalsIgnoreCase(segue)) {
            return SettingsFragment.newInstance();
        }
        if ("MyReservationsFragment".equalsIgnoreCase(segue)) {
            return MyReservationsFragment.newInstance();
        }
        if ("MyRequestsFragment".equalsIgnoreCase(segue)) {
            return MyRequestsFragment.newInstance();
        }
        if ("ParkingInfoMapFragment".equalsIgnoreCase(segue)) {
            return ParkingInfoMapFragment.newInstance();
        }
        if ("DriverShuttleSettingsFragment".equalsIgnoreCase(segue)) {
            return DriverShuttleSettingsFragment.newInstance();
        }
        // Profile part: my profile, the roster, the membership card, check-in and interests.
        switch (segue) {
            case "ProfileAbstractFragment": return ProfileAbstractFragment.newInstance();
            case "MembersRoastersFragment": return MembersRoastersFragment.newInstance();
            case "MemberShipCardFragment": return MemberShipCardFragment.newInstance();
            case "MemberCheckInFragment": return MemberCheckInFragment.newInstance();
            case "MemberInterestsFragment": return MemberInterestsFragment.newInstance();
        }
        // Unknown segues give null, which handleSideMenuItem turns into the web page or a message.
        return null;
    }

    /**
     * Stores the member's parkings, which the parking map starts from.
     */
    private void loadParkings() {
        // Runs from every onCreate with a member, recreation included. Nothing is stored when the
        // answer is invalid or empty, so the last saved parkings stay.
        new ParkingManager(this).getParkingsForFencing(Configuration.getInstance().getMember().getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                if (response.isValid() && response.getResponse() != null) {
                    prefHelper.putParkings((ArrayList<Parking>) response.getResponse());
                }
            }
        });
    }

    /**
     * The chat configurations and the chat socket, which sharing a booking reads before the chat
     * hub is opened (the hub keeps using them).
     */
    private void connectChat() {
        memberManager.getChatConfigurations(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // The configurations are kept only when chat is available; otherwise the field
                // stays as it was and no socket URL is requested.
                if (response.getResponse() instanceof ChatConfigurations && ((ChatConfigurations) response.getResponse()).isChatAvailable()) {
                    chatConfigurations = (ChatConfigurations) response.getResponse();
                    memberManager.getWebSocketUrl(new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            if (response.getResponse() instanceof String) {
                                // The member id is appended straight to the returned URL string,
                                // and that full address is handed to
                                // WebSocketListener.getInstance.
                                WebSocketListener.getInstance(response.getResponse() + String.valueOf(Configuration.getInstance().getMember().getMemberId()));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens a dining reservation's details (from a chat message or a booking).
     */
    public void handleDiningNavigation(ConciergeReservation conciergeReservation) {
        // The callback hides the loader first, so it also disappears on failure; an invalid answer
        // shows the server's message and opens nothing.
        showLoader();
        new DiningManager(this).getDiningReservation(Configuration.getInstance().getMember().getMemberId(),
                conciergeReservation.getReservationId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                if (!response.isValid()) {
                    showDialog(response.getResponseMessage());
                    return;
                }
                Bundle bundle = new Bundle();
                // The screen gets the server's reservation as JSON; the reservation passed in only
                // supplies the id.
                bundle.putString(ReservationDetailsFragment.KEY_DINING_RESERVATION, new Gson().toJson(response.getResponse()));
                ReservationDetailsFragment details = new ReservationDetailsFragment();
                details.setArguments(bundle);
                replaceFragment(details);
            }
        });
    }

    private void confirmLogout() {
        showDialog("Are you sure you want to log out?", "Yes", "No", new OnItemClickCallback() {
            @Override
            public void onItemClicked(Object object) {
                // The two-button showDialog hands over a Boolean, which is true for "Yes".
                if ((Boolean) object) {
                    logout();
                }
            }
        });
    }

    /**
     * Tells the server, forgets the stored member and goes back to the sign-in screen.
     */
    private void logout() {
        // The member is read before the call because the callback clears Configuration's member.
        final Member member = Configuration.getInstance().getMember();
        showLoader();
        memberManager.logoutMember(member.getMemberId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // The local sign-out runs whatever the server answers, so a failed request still
                // signs the member out on this device.
                hideLoader();
                memberManager.deleteMemberCD(member.getMemberCd());
                Configuration.getInstance().setMember(null);
                prefHelper.removeMember();
                // The finish-service broadcast goes out before LoginActivity starts. CLEAR_TOP
                // drops activities above an existing LoginActivity, and finish closes this one.
                LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent("com.greyocc.finishService"));
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Opens an activity reservation shared in a chat (module 210) in ActivitiesDetailsFragment,
     * read-only, as the calendar opens one: the reservation, its activity, the activity's
     * properties and the slot durations are loaded first.
     */
    public void handleActivitiesNavigationExtended(ConciergeReservation conciergeReservation) {
        final ActivitiesManager manager = new ActivitiesManager(this);
        final int memberId = Configuration.getInstance().getMember().getMemberId();
        final Gson gson = new Gson();
        showLoader();
        // Four calls run in sequence, each inside the previous one's callback: the reservation,
        // its activity, the activity's properties, then the slot durations. Any invalid step
        // before the last hides the loader and opens nothing, with no message.
        manager.getReservationById(memberId, conciergeReservation.getReservationId(), reservationResponse -> {
            if (!reservationResponse.isValid()) {
                hideLoader();
                return;
            }
            final ActivityReservation reservation = (ActivityReservation) reservationResponse.getResponse();
            manager.getActivityByActivityId(memberId, reservation.getActivityId(), activityResponse -> {
                final Activity activity = activityResponse.isValid() ? (Activity) activityResponse.getResponse() : null;
                if (activity == null) {
                    hideLoader();
                    return;
                }
                ActivityArea area = null;
                // A missing area list counts as empty. The loop keeps the last area whose id
                // equals the reservation's, and activityArea stays null when none does.
                for (ActivityArea candidate : activity.getActivityAreas() != null ? activity.getActivityAreas() : new java.util.ArrayList<ActivityArea>()) {
                    if (candidate.getAreaId() != null && candidate.getAreaId().equals(reservation.getAreaId())) {
                        area = candidate;
                    }
                }
                final ActivityArea activityArea = area;
                manager.loadProperties(activity.getActivityId(), memberId, propertiesResponse -> {
                    if (!propertiesResponse.isValid()) {
                        hideLoader();
                        return;
                    }
                    ActivitiesReservationRequest request = new ActivitiesReservationRequest();
                    request.setReservationActivities(reservation);
                    // One header with the member id serves both the durations request and the area
                    // view.
                    SheetRequestHeader header = new SheetRequestHeader(memberId);
                    request.setSheetRequestHeader(header);
                    final ActivityAreaView areaView = new ActivityAreaView();
                    areaView.setActivityArea(activityArea);
                    areaView.setSheetRequestHeader(header);
                    manager.getSlotDurations(request, durationsResponse -> {
                        // The screen opens whatever the durations answer is, and that response
                        // goes into the arguments as it comes.
                        hideLoader();
                        // The slot is rebuilt from the reservation's own start and end times, and
                        // exactly one time slot is declared.
                        ActivitySlot slot = new ActivitySlot();
                        slot.setReservationActivities(reservation);
                        slot.setStartTime(reservation.getReservationStartTime());
                        slot.setEndTime(reservation.getReservationEndTime());
                        Bundle args = new Bundle();
                        args.putString("key_activity_slot", gson.toJson(slot));
                        args.putString("key_activity_propertie", gson.toJson(propertiesResponse.getResponse()));
                        args.putString("key_activity_area_view", gson.toJson(areaView));
                        args.putString("key_activity", gson.toJson(activity));
                        args.putString("key_no_of_time_slots", "1");
                        args.putString("key_activity_date", reservation.getReservationDate());
                        args.putString("key_activity_slot_durations", gson.toJson(durationsResponse.getResponse()));
                        args.putString("key_activity_selected_area", gson.toJson(activityArea));
                        args.putBoolean("KEY_EDITABLE", false);
                        args.putInt("KEY_FROM", 1);
                        ActivitiesDetailsFragment details = new ActivitiesDetailsFragment();
                        details.setArguments(args);
                        replaceFragment(details);
                    });
                });
            });
        });
    }

    /**
     * Tells the server the member has left a live sheet (module 21 tee times, 210 activities), so
     * it stops pushing that sheet's changes to this client.
     */
    public void removeClient(int clientId, int moduleId) {
        // The answer is ignored; nothing on screen waits for it.
        new TeeTimeManager(this).removeClient(clientId, moduleId, new OnFetchData() {
            @Override
            public void receivedData(Response response) {
            }
        });
    }

    /**
     * Downloads the member's club calendar file (iCalendar, the club's page calendar.ics) from the
     * club server; with syncCalendar the finished download is offered to the device calendar from
     * its notification.
     */
    public void downloadFile(int memberId, int siteId, boolean syncCalendar) {
        // The URL is the club's root URL plus the calendar page, with the member and site ids as
        // query values.
        String url = Configuration.getInstance().getClient().getApplicationRootURL()
                + "/pages/calendar.ics?memberId=" + memberId + "&siteId=" + siteId;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(getString(R.string.app_name) + " calendar");
        request.setMimeType("text/calendar");
        // Without syncCalendar the download still shows its progress, but the notification does
        // not stay after completion.
        request.setNotificationVisibility(syncCalendar
                ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                : DownloadManager.Request.VISIBILITY_VISIBLE);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // With no download service the request is dropped without a message.
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }

    /**
     * Shows one image full screen (pinch and pan), titled and described as the ImageInfo says.
     */
    public void showImageView(ImageInfo imageInfo) {
        BaseFragment viewer = ViewImageFragment.newInstance();
        Bundle arguments = new Bundle();
        // The viewer gets the image info as JSON under the shared key; unlike openImage, this
        // method does not set receiver_file_path.
        arguments.putString(Constants.KEY_IMAGE_INFO, new Gson().toJson(imageInfo));
        viewer.setArguments(arguments);
        replaceFragment(viewer);
    }

    //endregion

    //region Shared state

    public CustomTopBar getCustomTopBar() {
        return customTopBar;
    }

    /**
     * The name of the menu item the current path started from; null on the home path.
     */
    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public BasePreferenceHelper getPrefHelper() {
        return prefHelper;
    }

    /**
     * Returns the activity itself for code that asks for a Context.
     */
    public Context getContext() {
        return this;
    }

    public ChatConfigurations getChatConfigurations() {
        return chatConfigurations;
    }

    /**
     * connectChat also sets this once chat turns out to be available.
     */
    public void setChatConfigurations(ChatConfigurations chatConfigurations) {
        this.chatConfigurations = chatConfigurations;
    }

    /**
     * The chat (a buddy or a group) open on screen; null when none is.
     */
    public void setActiveChat(Object activeChat) {
        this.activeChat = activeChat;
    }

    public Object getActiveChat() {
        return activeChat;
    }

    public void setChatActive(boolean chatActive) {
        this.chatActive = chatActive;
    }

    public boolean isChatActive() {
        return chatActive;
    }

    public void setFlagFromEvent(boolean flagFromEvent) {
        this.flagFromEvent = flagFromEvent;
    }

    public boolean isFlagFromEvent() {
        return flagFromEvent;
    }

    /**
     * Buddies are on when the club's settings show the buddy list.
     */
    public boolean isBuddyEnabled() {
        // Reads the preferences on each call, so settings saved later take effect on the next
        // call; no settings means false.
        return prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().isShowBuddyList();
    }

    public MemberPreferences getMemberPreferences() {
        return memberPreferences;
    }

    public void setMemberPreferences(MemberPreferences memberPreferences) {
        this.memberPreferences = memberPreferences;
    }

    /**
     * Asks the server for the signed-in member's preferences; the caller keeps them with
     * setMemberPreferences.
     */
    public void getMemberPreferenceFromServer(MemberManager memberManager, OnFetchData callback) {
        // Needs a signed-in member, since the member id is read from Configuration.
        memberManager.getMemberPreferences(Configuration.getInstance().getMember().getMemberId(), callback);
    }

    /**
     * The notification being shown in detail.
     */
    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public Map<String, String> getRunTimeParameters() {
        return runTimeParameters;
    }

    public void setRunTimeParameters(Map<String, String> runTimeParameters) {
        this.runTimeParameters = runTimeParameters;
    }

    //endregion

    //region Dialogs and permissions

    /**
     * A dialog with a text field; the okay button stays off until something is typed and hands the
     * text to the callback.
     */
    public void showWarningWithEditText(String title, String message, String hint, String cancelText,
                                        String okayText, OnClickListenerWithData callback) {
        GenericConfirmationDialogWithText dialog = new GenericConfirmationDialogWithText();
        Bundle bundle = new Bundle();
        bundle.putString(GenericConfirmationDialogWithText.KEY_TITLE, title);
        bundle.putString(GenericConfirmationDialogWithText.KEY_INFO, message);
        bundle.putString(GenericConfirmationDialogWithText.KEY_HINT, hint);
        bundle.putString(GenericConfirmationDialogWithText.KEY_BTN_CANCEL_TEXT, cancelText);
        bundle.putString(GenericConfirmationDialogWithText.KEY_BTN_OKAY_TEXT, okayText);
        // The reason is mandatory and the field is shown; the delete-for-everyone option stays
        // hidden.
        bundle.putBoolean(GenericConfirmationDialogWithText.KEY_BTN_REASON_MENDATORY, true);
        bundle.putBoolean(GenericConfirmationDialogWithText.KEY_BTN_SHOW_FIELD, true);
        bundle.putBoolean(GenericConfirmationDialogWithText.KEY_BTN_SHOW_DELETE_FOR_EVERYONE, false);
        dialog.setArguments(bundle);
        dialog.setCallBack(callback);
        // This dialog is shown with show(), which uses a normal commit, unlike the
        // state-loss-tolerant add transactions used for the other dialogs.
        dialog.show(getSupportFragmentManager(), GenericConfirmationDialogWithText.class.getSimpleName());
    }

    /**
     * Asks for the permissions not yet granted; the callback hears the answer, at once when all
     * are already granted.
     */
    public void requestPermission(int requestCode, String[] permissions, OnPermissionsCallBack callBack) {
        // Every permission is checked; a single missing one sends the whole list to the system.
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            // With an empty array the loop finds nothing missing, so the callback hears true with
            // a null permission.
            callBack.onPermissionsGranted(true, permissions.length > 0 ? permissions[0] : null);
            return;
        }
        permissionsCallBack = callBack;
        // The request code returns in onRequestPermissionsResult, which does not compare it; the
        // stored callback gets the answer.
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is interrupted, counts as denied, and any single
        // denial makes the whole answer false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (permissionsCallBack != null) {
            OnPermissionsCallBack callBack = permissionsCallBack;
            permissionsCallBack = null;
            callBack.onPermissionsGranted(granted, permissions.length > 0 ? permissions[0] : null);
        }
    }

    /**
     * Lets the member pick a phone contact; the callback gets a MemberBuddy with the contact's
     * name, number and, when it can be read, e-mail.
     */
    public void getContactFromAddressbook(OnItemClickCallback callback) {
        contactCallback = callback;
        // Picking from phone rows returns a row URI, which readContact reads with the phone
        // columns.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or a pick with no stored callback, pass through
        // untouched.
        if (requestCode == REQUEST_CONTACT && contactCallback != null) {
            OnItemClickCallback callback = contactCallback;
            contactCallback = null;
            // A cancelled or empty pick drops the callback without calling it.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                callback.onItemClicked(readContact(data.getData()));
            }
        }
    }

    private MemberBuddy readContact(Uri contactUri) {
        MemberBuddy memberBuddy = new MemberBuddy();
        String contactId = null;
        // The projection order fixes the indexes read below: 0 is the contact id, 1 the name, 2
        // the number.
        Cursor cursor = getContentResolver().query(contactUri, new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                contactId = cursor.getString(0);
                memberBuddy.setName(cursor.getString(1));
                memberBuddy.setPhone(cursor.getString(2));
            }
            cursor.close();
        }
        // Without a contact id the e-mail stays unset; with several addresses only the first is
        // used.
        if (contactId != null) {
            try {
                Cursor emails = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Email.ADDRESS},
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
                if (emails != null) {
                    if (emails.moveToFirst()) {
                        memberBuddy.setEmail(emails.getString(0));
                    }
                    emails.close();
                }
            } catch (SecurityException e) {
                // Without the contacts permission only the picked row can be read.
                e.printStackTrace();
            }
        }
        return memberBuddy;
    }

    /**
     * When location is off, offers to open the location settings.
     */
    public void handleGpsMechanism() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; with no location service nothing is shown.
        if (locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showDialog("Location is turned off. Turn it on to see where you are.", "Settings", "Cancel", new OnItemClickCallback() {
                @Override
                public void onItemClicked(Object object) {
                    // True means the "Settings" button was pressed.
                    if ((Boolean) object) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }
            });
        }
    }

    //endregion

    //region Shared picker (its owner screen sets itself as the callback)

    @Override
    public void onValueChangedListener(int index, String value, int type) {
    }

    /**
     * This activity is the picker's callback from onCreate. These handlers are empty, so the
     * activity itself reacts to nothing the picker reports.
     */
    @Override
    public void onClickListener(int index, String value, int type) {
    }

    @Override
    public void onShowPicker(int type) {
    }

    @Override
    public void onHidePicker(int type) {
    }

    //endregion

    //region Pictures and chat files

    /**
     * Shows a file kept on this device (a chat file) full screen; its path is the image info's URL.
     */
    public void showImageViewVideo(com.normevo.greyocc.model.ImageInfo imageInfo) {
        // True marks the image info's URL as a path on this device.
        openImage(imageInfo, true);
    }

    private void openImage(com.normevo.greyocc.model.ImageInfo imageInfo, boolean incomingFile) {
        com.normevo.greyocc.fragments.ViewImageFragment fragment = new com.normevo.greyocc.fragments.ViewImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(com.normevo.greyocc.dao.Constants.KEY_IMAGE_INFO, new Gson().toJson(imageInfo));
        // The viewer reads this flag to treat the URL as a path on the device.
        bundle.putBoolean("receiver_file_path", incomingFile);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    //endregion

    /**
     * Opens a booked tee-time reservation full screen (from the calendar or a chat) after loading
     * the tee-time properties and the reservation with its slot and course. The flag (false from
     * both callers) is not read: the reservation's own editable flag decides what may change.
     */
    public void handleTeeTimeNavigation(final ConciergeReservation reservation, boolean edit) {
        final TeeTimeManager manager = new TeeTimeManager(this);
        final int memberId = Configuration.getInstance().getMember().getMemberId();
        showLoader();
        // The properties load first and the reservation loads inside their callback. The loader
        // hides when the reservation answers, and if either answer is invalid nothing opens and no
        // message shows.
        manager.loadProperties(properties -> manager.loadReservationByIdWithRequest(memberId, reservation.getReservationId(), response -> {
            hideLoader();
            if (!properties.isValid() || !response.isValid()) {
                return;
            }
            TeeTimeReservationRequestExtended request = (TeeTimeReservationRequestExtended) response.getResponse();
            ReservationTeeTimeExtended booked = request.getReservationTeeTime();
            CourseViewTeeTime courseView = new CourseViewTeeTime();
            courseView.setCourse(booked.getCourse());
            courseView.setDate(booked.getReservationDate());
            BookTeeTimeDataHolder holder = new BookTeeTimeDataHolder();
            holder.setTeeTimeProperties((TeeTimeProperties) properties.getResponse());
            holder.setCourseViewTeeTime(courseView);
            holder.setSheetRequestHeader(request.getSheetRequestHeader());
            // Only the reservation's first time slot is used, and its time also becomes the parent
            // row time.
            holder.setTimeSlotTeeTime(request.getTimeSlotsTeeTime().get(0));
            holder.setParentRowTime(holder.getTimeSlotTeeTime().getTime());
            holder.setReservationTeeTimeExtended(booked);
            holder.setBuddyEnabled(isBuddyEnabled());
            // Set before the screen is pushed so the screen finds the data holder when it starts.
            bookTeeTimeDataHolder = holder;
            Bundle arguments = new Bundle();
            arguments.putString("key_concierge_reservation", new Gson().toJson(reservation));
            // 1: a booked reservation, which the screen opens for editing (view only when the
            // reservation is not editable).
            arguments.putInt("KEY_FROM", 1);
            BaseFragment screen = RTeeTimeFragment.newInstance();
            screen.setArguments(arguments);
            replaceFragment(screen);
        }));
    }

    /**
     * Opens the event of a reservation shared in a chat, with that reservation as the member's.
     */
    public void handleEventNavigation(ConciergeReservation reservation) {
        showLoader();
        new EventManager(this).loadReservationById(reservation.getReservationId(), new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                hideLoader();
                // An invalid or empty answer only hides the loader.
                if (response.isValid() && response.getResponse() != null) {
                    EventReservation eventReservation = (EventReservation) response.getResponse();
                    ArrayList<EventReservation> reservations = new ArrayList<>();
                    reservations.add(eventReservation);
                    Bundle arguments = new Bundle();
                    // No event object is passed: Gson writes null as the text "null", and the
                    // screen gets the event's id as a string below.
                    arguments.putString(Constants.KEY_EVENT, new Gson().toJson(null));
                    arguments.putString(Constants.KEY_EVENT_ID, Integer.toString(eventReservation.getEventId()));
                    arguments.putString("key_event_reservations", new Gson().toJson(reservations));
                    // The reservation list holds just the one shared reservation, and KEY_FROM is
                    // 1 as in the other reservation openings here.
                    arguments.putInt("KEY_FROM", 1);
                    BaseFragment details = EventDetailsFragment.newInstance();
                    details.setArguments(arguments);
                    replaceFragment(details);
                }
            }
        });
    }

}
