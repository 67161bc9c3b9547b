/*
 * Drives the club app through Robolectric against a ClubServer that is started before every test
 * and stopped after it, signing in as member 1001 and working the profile, roster, card, check-in
 * and interests screens through AppDriver taps and typing. Each test checks two things: the text
 * now on screen, through screenText, and the JSON the server holds, through server.getData() read
 * from the first club. Helpers find views inside the profile's content frame, press buttons in the
 * latest popup window and turn the open number picker, so taps never reach same-id views outside
 * the profile.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.normevo.greyocc.fragments.ViewImageFragment;
import com.normevo.greyocc.fragments.user.profile.ProfileAbstractFragment;
import com.normevo.greyocc.fragments.user.profile.memberprofile.MemberProfileFragment;
import com.normevo.greyocc.utils.BasePreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import clubserver.ClubServer;

/**
 * The member profile as John Carter (1001) of Cedar Ridge: his profile's tabs, personal data,
 * dependants, addresses, committees and education, the roster, the card, check-in and interests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ProfileTest {

    /**
     * Assigned from AppDriver.serve() before each test and stopped after it; tests read saved
     * values back from it through getData().
     */
    private ClubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AppDriver signedIn() {
        // Member number 1001 with its password; every test of the class signs in as this member.
        return AppDriver.signedIn("1001", "golf123");
    }

    private AppDriver open(String menuItem) {
        // iconLeft is tapped first, so the menu item is looked up only after that tap; the driver
        // returned is on the chosen screen.
        return signedIn().click("iconLeft").click(menuItem);
    }

    @Test
    public void myProfileShowsItsTabs() {
        AppDriver app = open("My Profile");
        assertTrue(app.topScreen() instanceof ProfileAbstractFragment);
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Carter"));
        // The committee and education rows are tabs within the same profile screen, so the screen
        // text is read again after each tap.
        app.click("relCommittees");
        screen = app.screenText();
        assertTrue(screen, screen.contains("Greens Committee") && screen.contains("Chair"));
        app.click("relEducation");
        screen = app.screenText();
        assertTrue(screen, screen.contains("University of Georgia") && screen.contains("J.D., 1993"));
    }

    @Test
    public void personalDataIsEditedAndAnEmptyEmailIsRefused() {
        AppDriver app = open("My Profile");
        // Edit and save share iconRightButton: the first tap opens the form and the second saves,
        // after which the server's member record carries the new number.
        app.click("iconRightButton").type("edtCellPhone", "(555) 999-0000").click("iconRightButton");
        assertEquals("(555) 999-0000", john().path("cellPhone").asText());
        assertTrue("the profile is shown again with the new number", app.screenText().contains("(555) 999-0000"));

        // An emptied e-mail must be refused with a message and must leave the stored address
        // unchanged.
        app.click("iconRightButton").type("edtEmailAddress", "").click("iconRightButton");
        assertTrue(app.screenText(), app.screenText().contains("Please enter the e-mail address."));
        assertEquals("john.carter@cedarridge.example", john().path("email").asText());
    }

    @Test
    public void anEditOfLetterCaseAloneIsSaved() {
        AppDriver app = open("My Profile");
        // Only the capital letters differ from the stored address, so this checks that such a
        // change still counts as an edit and reaches the server.
        app.click("iconRightButton").type("edtEmailAddress", "John.Carter@cedarridge.example").click("iconRightButton");
        assertEquals("John.Carter@cedarridge.example", john().path("email").asText());
    }

    @Test
    public void aMaritalStatusIsPickedAndANewEmployerAdded() {
        AppDriver app = open("My Profile").click("iconRightButton");
        // The listener is called directly; position 1 of the marital list yields Married, as the
        // next assertion checks.
        AutoCompleteTextView marital = (AutoCompleteTextView) inProfile(app, R.id.txtMeritalStatus);
        marital.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals("Married", marital.getText().toString());

        AutoCompleteTextView employer = (AutoCompleteTextView) inProfile(app, R.id.txtEmployerName);
        ((Filterable) employer.getAdapter()).getFilter().filter("Cedar Bank");
        // The filter posts its results asynchronously, so settle is needed before the first
        // suggestion, at position 0, is clicked.
        app.settle();
        employer.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The first suggestion leads to a form where the name is typed into txtComments and
        // confirmed with btnOkay; the server then holds Cedar Bank as the last entry of the club's
        // employer list, and the field shows it.
        app.settle().type("txtComments", "Cedar Bank").click("btnOkay");
        JsonNode employers = server.getData().clubs().get(0).path("profile").path("employers");
        assertEquals("Cedar Bank", employers.get(employers.size() - 1).path("name").asText());
        assertEquals("Cedar Bank", employer.getText().toString());

        // Only this save writes the chosen status and employer to the member record.
        app.click("iconRightButton");
        assertEquals("Married", john().path("maritalStatus").asText());
        assertEquals("Cedar Bank", john().path("employerName").asText());
    }

    private static View inProfile(AppDriver app, int id) {
        // Searching from frame_child_content keeps findViewById from matching a view with the same
        // id outside the profile's content, such as the side menu's picture.
        return app.topScreen().getView().findViewById(R.id.frame_child_content).findViewById(id);
    }

    @Test
    public void anAddressIsAddedAndEdited() {
        AppDriver app = open("My Profile").click("relAddresses");
        // The argument is evaluated first, so the header button is tapped and its popup shown
        // before popUpButton presses Add New inside it.
        popUpButton(app.click("iconRightButton"), R.id.btnAddNew);
        app.settle().click("edtAddressType");
        // Picker row 1 gives the address type Business, which the server stores as address 1,
        // after the Home address at index 0.
        pick(app, 1);
        app.type("edtAddress1", "200 Harbor Drive").type("edtCity", "Charleston").click("edtCountry").click("edtState")
                .type("edtZipCode", "29401").click("iconRightButton");
        assertEquals("Business", address(1).path("addressTypeName").asText());
        assertEquals("200 Harbor Drive", address(1).path("addressLine1").asText());
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Business") && screen.contains("14 Magnolia Lane"));

        // the first address (Home) is the one shown, so the one edited
        popUpButton(app.click("iconRightButton"), R.id.btnEdit);
        app.settle().type("edtAddress1", "16 Magnolia Lane").click("iconRightButton");
        assertEquals("16 Magnolia Lane", address(0).path("addressLine1").asText());
        assertTrue(app.screenText(), app.screenText().contains("16 Magnolia Lane"));
    }

    private JsonNode addresses() {
        // Index 0 is the seeded Home address and additions follow it, which address(0) and
        // address(1) in the tests rely on.
        return server.getData().clubs().get(0).path("profile").path("addresses");
    }

    private JsonNode address(int index) {
        return addresses().get(index);
    }

    private static void popUpButton(AppDriver app, int id) {
        // Robolectric's shadow of the application keeps the popup windows shown; the latest is the
        // one the preceding tap opened, and its button is clicked directly on the popup's content
        // view.
        PopupWindow popUp = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popUp.getContentView().findViewById(id).performClick();
    }

    /** Turns the profile's open picker to this row and taps Done. */
    private static void pick(AppDriver app, int row) {
        // pickerGeneral can hold several picker views; the last child is the one opened most
        // recently, and settle afterwards lets the Done tap's result reach the form.
        ViewGroup pickers = (ViewGroup) app.topScreen().getView().findViewById(R.id.pickerGeneral);
        View picker = pickers.getChildAt(pickers.getChildCount() - 1);
        ((NumberPicker) picker.findViewById(R.id.numberPickerNextGen)).setValue(row);
        picker.findViewById(R.id.txtNextGenPickerDone).performClick();
        app.settle();
    }

    @Test
    public void aNewProfilePictureIsChosenFromTheGallery() throws Exception {
        AppDriver app = open("My Profile").click("iconRightButton");
        // The camera permission is granted before imgEdit is tapped, so the picture source chooser
        // is reached with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        inProfile(app, R.id.imgEdit).performClick();
        app.settle().click("Gallery");

        // the gallery hands back a picture
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 64 by 64 bitmap is written as PNG at quality 100 into the cache directory, giving
            // the app a real image file to read.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Robolectric records the intent the Gallery choice started for a result; it must be a
        // GET_CONTENT request, and receiveResult answers it with RESULT_OK and the file's URI as a
        // gallery would.
        ShadowActivity.IntentForResult request = shadowOf(app.current()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(app.current()).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.settle();

        assertTrue(app.screenText(), app.screenText().contains("Profile picture updated."));
        // The upload lands in the club profile's pictures under key 501, and the member record's
        // pictureImage points at the same reference 501.
        assertTrue(server.getData().clubs().get(0).path("profile").path("pictures").has("501"));
        assertEquals(501, john().path("pictureImage").path("referenceId").asInt());
    }

    @Test
    public void theProfilePictureOpensFullScreen() {
        AppDriver app = open("My Profile");
        // the side menu has a picture of its own: tap the profile's
        app.topScreen().getView().findViewById(R.id.frame_child_content).findViewById(R.id.profilePicture).performClick();
        // settle runs the pending screen change so that topScreen is the full-screen image
        // fragment, titled with the member's name.
        app.settle();
        assertTrue("the picture is shown full screen", app.topScreen() instanceof ViewImageFragment);
        assertEquals("John Carter", ((TextView) app.view("txtTitle")).getText().toString());
    }

    @Test
    public void addressesAndDependantsAreListedAndADependantOpens() {
        AppDriver app = open("My Profile");
        app.click("relAddresses");
        String screen = app.screenText();
        assertTrue(screen, screen.contains("14 Magnolia Lane"));
        app.click("relDependantsTab");
        screen = app.screenText();
        assertTrue(screen, screen.contains("Helen Carter") && screen.contains("Sam Carter"));

        ListView list = (ListView) inProfile(app, R.id.listMembers);
        // getChildAt(1) is the second row laid out, Sam Carter, and position 1 with id 1 matches
        // that row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        app.settle();
        assertTrue(app.topScreen() instanceof MemberProfileFragment);
        assertEquals("Sam Carter", ((TextView) app.topScreen().getView().findViewById(R.id.txtUserName)).getText().toString());
        screen = app.screenText();
        // The dependant opens on the member profile screen with his own membership year and member
        // number.
        assertTrue(screen, screen.contains("Member Since 2015") && screen.contains("Member No. 1001-2"));
    }

    @Test
    public void theRosterFindsAMemberAndOpensTheirProfile() {
        AppDriver app = open("Member Roster");
        // The search runs on tapping imgSearch; with lee only Grace Lee remains and John Carter
        // drops out, and row 0 then opens her profile.
        app.type("edtSearch", "lee").click("imgSearch");
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Grace Lee") && !screen.contains("John Carter"));
        ListView list = (ListView) app.view("listMenu");
        list.performItemClick(list.getChildAt(0), 0, 0);
        app.settle();
        assertTrue(app.topScreen() instanceof ProfileAbstractFragment);
        assertTrue(app.screenText(), app.screenText().contains("Grace Lee"));
    }

    @Test
    public void theMembershipCardShowsABarcodeForEachFamilyMember() {
        // The card is reached from imgMemberCard in the side menu rather than a menu item; it
        // lists each family member, and its ImageView must hold a drawn barcode.
        AppDriver app = signedIn().click("iconLeft").click("imgMemberCard");
        String screen = app.screenText();
        assertTrue(screen, screen.contains("John Carter") && screen.contains("Helen Carter"));
        ImageView barcode = (ImageView) app.view("imgBarcode");
        assertTrue("a barcode is drawn", barcode.getDrawable() != null);
    }

    @Test
    public void aMemberChecksInAtTheClubhouseBeacon() {
        AppDriver app = open("Check In");
        assertEquals("Check In", app.text("txtCheckIn"));
        assertTrue("the screen can be closed", ((ImageView) app.view("imgCross")).getDrawable() != null);
        app.click("txtCheckIn");
        // The checkIns array is fetched once and checked again after the second tap, so the last
        // assertion relies on the server adding to this same node object.
        JsonNode checkIns = server.getData().clubs().get(0).path("profile").path("checkIns");
        // With no saved beacon id the tap makes no check-in and the button stays shown.
        assertEquals("away from the club's beacons no check-in is made", 0, checkIns.size());
        assertTrue(app.view("txtCheckIn").isShown());

        // the beacon monitor saves the beacon the phone is near
        new BasePreferenceHelper(app.current()).putBeaconId(7);
        // With beacon id 7 stored in preferences, the same tap records a check-in for member 501
        // and shows the Clubhouse message.
        app.click("txtCheckIn");
        assertTrue(app.screenText(), app.screenText().contains("You are checked in at the Clubhouse."));
        assertEquals(501, checkIns.get(0).path("memberId").asInt());
    }

    @Test
    public void interestsAreSaved() {
        AppDriver app = open("My Interests");
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Golf") && screen.contains("Wine"));
        // Typing 12 and saving stores it in the club profile's memberInterests under member 501,
        // key 1, Handicap.
        app.type("edtSingleValue", "12").click("iconRightButton");
        assertEquals("12", server.getData().clubs().get(0).path("profile").path("memberInterests").path("501").path("1").path("Handicap").asText());
    }

    private JsonNode john() {
        // The first member of the first club is taken as John Carter; the tests depend on that
        // order in the served data.
        return server.getData().clubs().get(0).path("members").get(0);
    }
}
