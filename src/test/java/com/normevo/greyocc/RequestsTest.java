/*
 * Signs in as member 1001, opens My Requests and creates service requests through the request
 * form, checking both the screen and the first club's conciergeRequests list on the server. The
 * area and type rows each show a NumberPicker that pick turns the way a swipe does, and the photo
 * arrives through a gallery intent answered with a generated PNG file. Each new request is
 * appended to the server list, so tests read it at the end or at the count taken before sending.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.NumberPicker;

import com.fasterxml.jackson.databind.JsonNode;
import com.normevo.greyocc.fragments.myrequests.CreateNewRequestFragment;
import com.normevo.greyocc.fragments.myrequests.MyRequestsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import clubserver.ClubServer;

/**
 * Service requests as John Carter (1001, member 501) of Cedar Ridge: his requests from the side
 * menu, and a new request with area, type, description and a photo from the gallery; then one
 * with no description.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RequestsTest {

    /**
     * Assigned from AppDriver.serve() before each test and stopped after it.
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

    /** Signed in as 1001 with My Requests opened from the side menu. */
    private AppDriver requestsOpened() {
        AppDriver app = AppDriver.signedIn("1001", "golf123");
        app.click("iconLeft").click("My Requests");
        // The side menu entry must open MyRequestsFragment with its title set before a test goes
        // on.
        assertTrue(app.topScreen() instanceof MyRequestsFragment);
        assertEquals("My Requests", app.text("txtTitle"));
        return app;
    }

    @Test
    public void aRequestWithAreaTypeDescriptionAndPhotoIsSentAndListed() throws Exception {
        AppDriver app = requestsOpened();
        String screen = app.screenText();
        // The list holds only this member's requests: the seeded maintenance request shows,
        // another member's towel request does not.
        assertTrue(screen, screen.contains("Maintenance: The locker 114 lock is stuck") && screen.contains("Status: Completed"));
        assertFalse("another member's request: " + screen, screen.contains("Extra towels"));

        app.click("iconRightButton");
        assertTrue(app.topScreen() instanceof CreateNewRequestFragment);
        // pick asserts that the picker's parent is visible, so each row is tapped to show its
        // picker first; the area row is tapped again before the type row.
        app.click("linRequestArea");
        pick(app, "picker_request_area", "Locker Rooms");
        app.click("linRequestArea").click("linRequestType");
        // Only the three types of the requests module are offered.
        String[] types = ((NumberPicker) app.view("picker_request_type_picker")).getDisplayedValues();
        assertEquals("the types of the requests module only", 3, types.length);
        pick(app, "picker_request_type_picker", "Housekeeping");
        app.click("linRequestType");
        assertEquals("Locker Rooms", app.text("txtRequestAreaName"));
        assertEquals("Housekeeping", app.text("txtRequestTypeName"));
        app.type("txtComments", "Fresh towels in the men's locker room");

        // The photo comes from the gallery: the chooser starts it, the test hands back a picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Gallery is chosen in the chooser that imgCaptureImage opens; app.outside holds the
        // intents the app sent out, the last being the GET_CONTENT request.
        app.click("imgCaptureImage").click("Gallery");
        Intent gallery = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The result goes to the current activity with RESULT_OK and the file URI; after settle
        // the photo is attached, which the now visible imgDelete shows.
        shadowOf(app.current()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        app.settle();
        assertEquals(View.VISIBLE, app.view("imgDelete").getVisibility());

        app.click("btnConfirm");
        // The confirmation names the chosen type and counts the attached photos.
        assertTrue(app.screenText(), app.screenText().contains("Your Housekeeping request has been sent with 1 photo."));
        // The new request is the last one in the server list.
        JsonNode request = requests().get(requests().size() - 1);
        assertEquals(501, request.path("memberId").asInt());
        assertEquals(1, request.path("requestTypeId").asInt());
        assertEquals("Fresh towels in the men's locker room", request.path("requestedText").asText());
        assertEquals(1, request.path("images").size());
        // The new photo carries image id 0, and the data URI check strips all whitespace first, so
        // line breaks inside the encoded text cannot break the prefix match.
        assertEquals(0, request.path("images").get(0).path("imageId").asInt());
        assertTrue(request.path("images").get(0).path("imageDataURI").asText().replaceAll("\\s", "").startsWith("iVBORw0KGgo"));

        app.click("Ok");
        assertTrue(app.topScreen() instanceof MyRequestsFragment);
        screen = app.screenText();
        // After Ok the list shows the new request as Submitted, placed above the older Maintenance
        // one.
        assertTrue(screen, screen.contains("Housekeeping: Fresh towels in the men's locker room\nStatus: Submitted"));
        assertTrue("newest first: " + screen, screen.indexOf("Housekeeping") < screen.indexOf("Maintenance"));
    }

    @Test
    public void aTypeIsNeededButTheDescriptionAndPhotosMayBeLeftOut() throws Exception {
        AppDriver app = requestsOpened();
        // The count taken before sending shows that a form without a type adds nothing, and later
        // locates the new request at index before.
        int before = requests().size();
        // A new form is confirmed with no type chosen: a message asks for one and nothing is sent.
        app.click("iconRightButton").click("btnConfirm");
        assertTrue(app.screenText(), app.screenText().contains("Please add request type"));
        assertEquals(before, requests().size());
        app.click("Ok");

        app.click("linRequestType");
        pick(app, "picker_request_type_picker", "Lost and Found");
        app.click("linRequestType").click("btnConfirm");
        assertTrue(app.screenText(), app.screenText().contains("Your Lost and Found request has been sent."));
        JsonNode request = requests().get(before);
        // Description and photos are optional: the stored text is empty and the images list has no
        // entries.
        assertEquals("", request.path("requestedText").asText());
        assertEquals(0, request.path("images").size());
        app.click("Ok");
        assertTrue(app.screenText(), app.screenText().contains("Lost and Found\nStatus: Submitted"));
    }

    /**
     * Turns the picker to the value, as a member's swipe does (the picker hears the change), or
     * taps it when the value is already shown.
     */
    private static void pick(AppDriver app, String pickerId, String value) throws Exception {
        NumberPicker picker = (NumberPicker) app.view(pickerId);
        assertEquals(View.VISIBLE, ((View) picker.getParent()).getVisibility());
        String[] values = picker.getDisplayedValues();
        // Each entry equal to the value is handled: if it is already selected the picker is
        // clicked, otherwise the private setValueInternal is called with notify set to true,
        // because the public setValue does not call the value-change listener; if no entry
        // matches, the picker is left as it was.
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value) && picker.getValue() == i) {
                // A tap on the picker takes the entry shown.
                picker.performClick();
            } else if (values[i].equals(value)) {
                Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                set.setAccessible(true);
                set.invoke(picker, i, true);
            }
        }
        // settle lets the form process the change before the next step.
        app.settle();
    }

    /** A small PNG picture in the gallery. */
    private static File picture() throws Exception {
        // A 40 by 30 bitmap filled with blue and written as PNG in the files directory gives the
        // app a real image to read.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "towels.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private JsonNode requests() {
        // The requests sit under conciergeRequests of the first club.
        return server.getData().clubs().get(0).path("conciergeRequests").path("requests");
    }
}
