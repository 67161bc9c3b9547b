/*
 * Drives the signed-in app under Robolectric through the chat hub, its tabs, chats, profiles and
 * settings, against a ClubServer that setUp starts anew for each test. Each test acts through
 * AppDriver clicks and typing, then checks both the screen text and the live JSON rows of the
 * server's first club, so every assertion sees what the app's requests changed. The connect helper
 * opens a WebSocket as another member to push chat actions in from outside. The longPress helper
 * climbs to a list row's root view, and runTransfers runs the AWS transfer service for the
 * transfers the app started.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.dao.sqlitedb.MessageDatabase;
import com.normevo.greyocc.fragments.buddy.chat.ChatFragment;
import com.normevo.greyocc.utils.EncryptionDecription;
import com.fasterxml.jackson.databind.JsonNode;
import com.normevo.greyocc.fragments.buddy.abstractchat.ChatAbstractFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import clubserver.BuddyHandler;
import clubserver.ClubServer;

/**
 * Buddies and chat as John Carter (1001): the chat hub from the side menu, its tabs, chatting
 * with a buddy over the chat socket of the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ChatTest {

    /**
     * Created in setUp and stopped in tearDown; tests read its data nodes directly, so changes
     * made by the app's requests show up in them at once.
     */
    private ClubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.serve();
        // Must run before any sign-in so the app's AWS calls reach this test's server; the upload
        // tests below read their results from its s3 node.
        com.normevo.greyocc.utils.AWSUtil.setEndpoint(server.getUrl());
        // Clears the private static INSTANCE of MessageDatabase by reflection, so no database
        // instance carries over from an earlier test in the same JVM.
        java.lang.reflect.Field database = MessageDatabase.class.getDeclaredField("INSTANCE");
        database.setAccessible(true);
        database.set(null, null);
    }

    @After
    public void tearDown() {
        // Stopping here lets the next setUp start a server with the seeded data again.
        server.stop();
    }

    /**
     * Signs in as 1001, opens the side menu with iconLeft and taps Chat; the screen text is the
     * assertion message, so a failure shows what was shown instead.
     */
    private AppDriver chatHub() {
        AppDriver app = AppDriver.signedIn("1001", "golf123");
        app.click("iconLeft").click("Chat");
        assertTrue(app.screenText(), app.topScreen() instanceof ChatAbstractFragment);
        return app;
    }

    @Test
    public void theHubShowsRecentChatsAndInvitationCounts() {
        AppDriver app = chatHub();
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Alan Brooks"));
        assertTrue(screen, screen.contains("Saturday Foursome"));
        // Badges are read as text; the expected values rest on the seeded club data: one pending
        // buddy invitation, one group invitation and two unread recent chats.
        assertEquals("one buddy invitation (Grace)", "1", app.text("txtInvitationsCount"));
        assertEquals("one group invitation (Wine Club)", "1", app.text("txtGroupInvitationsCount"));
        assertEquals("Alan's message and the group's", "2", app.text("txtUnReadCountRecent"));
    }

    @Test
    public void chatWithABuddyShowsTheHistoryAndSendsOverTheSocket() {
        AppDriver app = chatHub().click("Alan Brooks");
        assertTrue(app.screenText(), app.topScreen() instanceof ChatFragment);
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Good round today, Alan."));
        assertTrue(screen, screen.contains("Are we still on for Saturday?"));
        // history is the live chatMessages array; element 1 is the buddy's incoming message, and
        // status 2 shows that opening the chat reported it read.
        JsonNode history = server.getData().clubs().get(0).path("chatMessages");
        assertEquals("Alan's message is read once shown", 2, history.get(1).path("status").asInt());

        app.type("edtChatBox", "Yes, see you at 8:30.").click("btnSendChat");
        // The newly sent row is the last element; messageId 5 follows the seeded rows, 501 is the
        // signed-in member and 503 the buddy.
        JsonNode sent = history.get(history.size() - 1);
        assertEquals(5, sent.path("messageId").asInt());
        assertEquals(501, sent.path("senderId").asInt());
        assertEquals(503, sent.path("recipientId").asInt());
        // The stored text is encrypted, so decrypting it with the chat key shows the app encrypted
        // it before sending.
        assertEquals("Yes, see you at 8:30.", EncryptionDecription._decrypt(sent.path("message").asText(), "Y2VkYXItcmlkZ2UtY2hhdC1rZXktMjRi"));
        assertTrue(app.screenText(), app.screenText().contains("Yes, see you at 8:30."));
        // The box is emptied once the message goes out.
        assertEquals("", app.text("edtChatBox"));
    }

    /**
     * Alan, on his own connection, writes and then blocks John while John's chat with him is
     * open; later John's connection drops and what he sends waits for the reconnection.
     */
    @Test
    public void messagesComeInAndABlockOrADroppedConnectionShows() throws Exception {
        AppDriver app = chatHub().click("Alan Brooks");
        // Opens a second connection as member 503 so the chat server pushes his actions to the
        // open chat.
        okhttp3.WebSocket alan = connect(503);
        // Action 3001 carries a chat message from 503 to 501.
        alan.send("{\"action\":3001,\"authorization\":\"cedar-ws-7f3a\",\"moduleId\":123,\"recipientId\":501,"
                + "\"isGroupMsg\":false,\"messageType\":1,\"message\":\"Running ten minutes late.\"}");
        // The sleep lets the socket threads deliver the frame; settle then runs the main looper so
        // the screen shows it.
        Thread.sleep(300);
        app.settle();
        assertTrue(app.screenText(), app.screenText().contains("Running ten minutes late."));

        // The test expects action 2003 to block the chat: the disabled overlay shows and the chat
        // box turns off; 2004 below undoes it.
        alan.send("{\"action\":2003,\"authorization\":\"cedar-ws-7f3a\",\"moduleId\":123,\"buddyId\":2}");
        Thread.sleep(300);
        app.settle();
        assertEquals("blocked: the chat box is off", android.view.View.VISIBLE, app.view("disabledView").getVisibility());
        assertTrue(!app.view("edtChatBox").isEnabled());
        alan.send("{\"action\":2004,\"authorization\":\"cedar-ws-7f3a\",\"moduleId\":123,\"buddyId\":2}");
        Thread.sleep(300);
        app.settle();
        assertTrue("unblocked: the chat box is on again", app.view("edtChatBox").isEnabled());

        // Closes the server side of member 501's connections, so the next send finds no open
        // socket.
        BuddyHandler.chatServer(server.getData()).dropConnections(501);
        Thread.sleep(300);
        app.type("edtChatBox", "Are you there?").click("btnSendChat");
        JsonNode messages = server.getData().clubs().get(0).path("chatMessages");
        int count = messages.size();
        // The message is held back while the connection is down.
        assertTrue(!app.screenText().contains("Are you there?"));
        // Advancing the main looper clock by 6 s lets the app's reconnection timer fire; the real
        // sleep gives the new socket time to connect and flush the held message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Thread.sleep(500);
        app.settle();
        // Exactly one new row shows the held message went out once, not twice.
        assertEquals("sent once the watchdog reconnected", count + 1, messages.size());
        assertTrue(app.screenText(), app.screenText().contains("Are you there?"));
        // Code 1000 closes the socket normally.
        alan.close(1000, "done");
    }

    @Test
    public void theBuddiesTabListsBuddiesAndAcceptsAnInvitation() {
        AppDriver app = chatHub().click("linBuddies");
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Alan Brooks") && screen.contains("Mary Carter"));
        // The inviting member is not listed as a buddy until the invitation is accepted.
        assertTrue(screen, !screen.contains("Grace Lee"));
        assertEquals("1", app.text("txtTopInviationsCount"));

        app.click("txtInvitations");
        assertTrue(app.screenText(), app.screenText().contains("Grace Lee"));
        app.click("btnAccept");
        JsonNode club = server.getData().clubs().get(0);
        // Invitation status turns to 2 once accepted.
        assertEquals(2, club.path("chatInvitations").get(0).path("status").asInt());
        int rows = 0;
        for (JsonNode row : club.path("buddies")) {
            // The product of the two ids matches a row pairing 501 with 505 in either direction:
            // 501 × 505 = 253005.
            if (row.path("memberId").asInt() * row.path("friendId").asInt() == 501 * 505) {
                rows++;
            }
        }
        // Two matching rows mean the buddy link was written both ways.
        assertEquals("John and Grace are buddies both ways", 2, rows);

        // Back on the buddy list, the newly accepted buddy is shown.
        app.click("txtBuddy");
        assertTrue(app.screenText(), app.screenText().contains("Grace Lee"));
    }

    @Test
    public void theGroupsTabListsGroupsAndJoinsByInvitation() {
        AppDriver app = chatHub().click("linGroups");
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Saturday Foursome"));
        // The group the member is only invited to stays off the list until accepted.
        assertTrue(screen, !screen.contains("Wine Club"));
        assertEquals("1", app.text("txtTopInviationsCount"));

        app.click("txtInvitations");
        assertTrue(app.screenText(), app.screenText().contains("Wine Club"));
        app.click("btnAccept");
        // Group 1 of chatGroups is the one he was invited to; accepting adds him as its third
        // recipient with status 1.
        JsonNode wineClub = server.getData().clubs().get(0).path("chatGroups").get(1);
        assertEquals(501, wineClub.path("recipients").get(2).path("recipientId").asInt());
        assertEquals(1, wineClub.path("recipients").get(2).path("status").asInt());

        app.click("txtBuddy");
        assertTrue(app.screenText(), app.screenText().contains("Wine Club"));
    }

    @Test
    public void recentChatsMuteRenameDeleteBlockAndUnfriend() {
        AppDriver app = chatHub();
        JsonNode club = server.getData().clubs().get(0);
        // Buddy row 0 is the link with 503, read again after each action since it is the live
        // node.
        JsonNode alanRow = club.path("buddies").get(0);
        // Muting clears the row's notify flag.
        longPress(app, "Alan Brooks").click("txtMute");
        assertTrue("muted", !alanRow.path("notify").asBoolean());

        // The contact info sheet of a group renames it; the new name is saved to groupName.
        longPress(app, "Saturday Foursome").click("txtContactInfo");
        app.type("txtComments", "Sunday Foursome").click("btnOkay");
        assertEquals("Sunday Foursome", club.path("chatGroups").get(0).path("groupName").asText());

        longPress(app, "Mary Carter").click("txtDeleteChat").click("YES");
        // Deleting a chat records a chatDeleted row whose referenceId is the other member, 502.
        assertEquals(502, club.path("chatDeleted").get(0).path("referenceId").asInt());
        // Settles up to 10 times until the row goes, since its removal may take several looper
        // passes; whole lines are compared so the name inside another line does not count.
        for (int i = 0; i < 10 && java.util.Arrays.asList(app.screenText().split("\n")).contains("Mary Carter"); i++) {
            app.settle();
        }
        assertTrue(app.screenText(), !java.util.Arrays.asList(app.screenText().split("\n")).contains("Mary Carter"));

        longPress(app, "Alan Brooks").click("txtBlock").click("YES");
        assertTrue("blocked", alanRow.path("blocked").asBoolean());
        longPress(app, "Alan Brooks").click("txtUnfriend").click("YES");
        for (JsonNode row : club.path("buddies")) {
            // Unfriending removes every buddy row pairing 501 with 503 (product 501 × 503).
            assertTrue("no buddy rows of John and Alan", row.path("memberId").asInt() * row.path("friendId").asInt() != 501 * 503);
        }
        assertTrue(app.screenText(), !java.util.Arrays.asList(app.screenText().split("\n")).contains("Alan Brooks"));
        // The sheet of the blocked buddy is closed by the next long press; the group's sheet
        // that follows offers muting again.
        longPress(longPress(app, "Sunday Foursome"), "Sunday Foursome");
        // The heading confirms the sheet now open is the group's.
        assertEquals("Sunday Foursome", app.text("txtSectionHeading"));
        assertEquals("mute offered", android.view.View.VISIBLE, app.view("txtMute").getVisibility());
        // The creator deletes the group from the same sheet.
        app.click("txtDeleteGroup").click("YES");
        // Group status 2 marks it deleted.
        assertEquals("deleted", 2, club.path("chatGroups").get(0).path("status").asInt());
    }

    @Test
    public void aMemberLeavesAGroupHeDidNotCreate() {
        // Signs in as 2001, who the assertions below show is member 503, a member but not the
        // creator of group 1.
        AppDriver app = AppDriver.signedIn("2001", "social789");
        longPress(app.click("iconLeft").click("Chat"), "Saturday Foursome").click("Leave").click("YES");
        JsonNode left = server.getData().clubs().get(0).path("chatDeleted").get(0);
        // Leaving a group is stored as a chatDeleted row for this member with the group's id as
        // referenceId.
        assertEquals(503, left.path("memberId").asInt());
        assertEquals(1, left.path("referenceId").asInt());
    }

    @Test
    public void aBuddysProfileShowsAndChangesTagsAndBlocks() throws Exception {
        // The group's picture is stored as a bare name and kept on the device under the group folder.
        ((com.fasterxml.jackson.databind.node.ObjectNode) server.getData().clubs().get(0).path("chatGroups").get(0)).put("groupPicture", "foursome.png");
        // The file is written where the profile loads group pictures from: nschat/group under
        // external storage.
        java.io.File picture = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "nschat/group/foursome.png");
        picture.getParentFile().mkdirs();
        // An 8 × 8 bitmap, so a width of 8 tells it apart from the placeholder drawable.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        AppDriver app = chatHub().click("Alan Brooks").click("iconRightButton");
        // Sixty 16 ms steps, about a second, advance both the main looper clock and real time so
        // the background image loading and its delivery to the view can finish.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(16);
        }
        String screen = app.settle().screenText();
        assertTrue(screen, screen.contains("Golf partner") && screen.contains("Tennis partner"));
        assertTrue(screen, screen.contains("Saturday Foursome"));
        android.graphics.drawable.Drawable shown = ((android.widget.ImageView) app.view("imgGroup")).getDrawable();
        assertTrue("the group's picture, not the placeholder: " + shown, shown instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) shown).getBitmap().getWidth() == 8);
        JsonNode alanRow = server.getData().clubs().get(0).path("buddies").get(0);
        // Tapping a tag not yet set adds it, turning the stored tagIds into [1,2].
        app.click("Tennis partner");
        assertEquals("[1,2]", alanRow.path("tagIds").toString());

        // btnTwo on the profile blocks the buddy after the YES confirmation.
        app.click("btnTwo").click("YES");
        assertTrue("blocked", alanRow.path("blocked").asBoolean());
    }

    @Test
    public void chatSettingsTurnTheOnlineStatusAndNotificationsOff() {
        AppDriver app = chatHub().click("linSettings");
        android.widget.CompoundButton online = (android.widget.CompoundButton) app.view("switchDisableOffline");
        assertTrue("the club shows members online", online.isChecked());
        // Each click flips its switch, and each change is saved in the member's chatSettings row.
        app.click("switchDisableOffline").click("switchNotifications");
        JsonNode settings = server.getData().clubs().get(0).path("chatSettings").get(0);
        assertEquals(501, settings.path("memberId").asInt());
        assertTrue(!settings.path("showOnlineStatus").asBoolean());
        assertTrue(!settings.path("notificationsAllowed").asBoolean());

        // Clears static state and launches the app anew, so the switches can only come from the
        // stored settings, not from memory.
        AppDriver.resetStatics();
        app = new AppDriver().start().click("iconLeft").click("Chat").click("linSettings");
        assertTrue("kept at the next sign-in", !((android.widget.CompoundButton) app.view("switchDisableOffline")).isChecked()
                && !((android.widget.CompoundButton) app.view("switchNotifications")).isChecked());
    }

    /**
     * The events screen opens the share screen with the ids of the member's reservation (its part
     * joins it), the chat hub not opened since sign-in; the club's chat server names the event.
     */
    @Test
    public void aReservationIsSharedIntoABuddysAndAGroupsChat() {
        // Opens the share screen directly on the main activity with EventChat(302, 2) and the
        // event message type, without going through the chat hub first.
        AppDriver app = AppDriver.signedIn("1001", "golf123");
        ((MainActivity) app.current()).replaceFragment(com.normevo.greyocc.fragments.buddy.share.ChatShareFragment.newInstance(
                new com.normevo.greyocc.model.event.EventChat(302, 2), com.normevo.greyocc.model.chat.Constants.MessageType.event));
        app.settle();
        assertTrue(app.screenText(), app.screenText().contains("Buddies/Groups"));
        // Selects one buddy and one group, then iconRightButton shares to both.
        app.click("Alan Brooks").click("Saturday Foursome").click("iconRightButton");
        assertTrue(app.screenText(), app.screenText().contains("Reservation shared with selected buddies/groups"));
        JsonNode messages = server.getData().clubs().get(0).path("chatMessages");
        int shared = 0;
        for (JsonNode message : messages) {
            // Shared reservations are type 23 messages whose text names the event.
            if (message.path("messageType").asInt() == 23 && message.path("message").asText().contains("Friday Seafood Buffet")) {
                // A group message goes to the group's id, 1; a direct one to the buddy, 503.
                assertTrue(message.path("isGroupMsg").asBoolean() ? message.path("recipientId").asInt() == 1 : message.path("recipientId").asInt() == 503);
                shared++;
            }
        }
        // One message per selected chat, two in all.
        assertEquals(2, shared);
    }

    /**
     * The dining reservation screen (its part) opens the member search for a site; its Buddies tab
     * lists the member's buddies, those who dined with him first.
     */
    @Test
    public void theReservationSearchListsBuddiesThatDinedFirst() {
        AppDriver app = chatHub();
        // Opened directly on the main activity with a dining site in its arguments, so the Buddies
        // tab can order buddies by that site.
        com.normevo.greyocc.fragments.search.GeneralBuddiesSearchFragment search = new com.normevo.greyocc.fragments.search.GeneralBuddiesSearchFragment();
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putString("dining_ste", "{\"siteId\":1}");
        search.setArguments(arguments);
        ((MainActivity) app.current()).replaceFragment(search);
        app.settle().click("relBuddies");
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Mary Carter") && screen.contains("Alan Brooks"));
        // The buddy who dined with the member comes first, so his name appears earlier in the
        // screen text.
        assertTrue(screen, screen.indexOf("Mary Carter") < screen.indexOf("Alan Brooks"));
    }

    @Test
    public void aGroupChatAndItsProfileRemoveAMemberAndDeleteTheGroup() throws Exception {
        AppDriver app = chatHub().click("Saturday Foursome");
        assertTrue(app.screenText(), app.screenText().contains("I booked the 8:30 tee time."));
        // Alan, then Mary, start typing in the group: the top bar's subtitle names the latest.
        for (int memberId : new int[]{503, 502}) {
            okhttp3.WebSocket socket = connect(memberId);
            // Action 5004 reports typing in referenceId 1, the group, with referenceType 8; one
            // socket per member, closed after each report.
            socket.send("{\"action\":5004,\"authorization\":\"cedar-ws-7f3a\",\"moduleId\":123,\"referenceId\":1,"
                    + "\"referenceType\":8,\"isTyping\":true}");
            Thread.sleep(300);
            app.settle();
            socket.close(1000, "done");
        }
        // The later report, from 502, replaces the earlier one in the subtitle.
        assertEquals("Mary is typing...", ((android.widget.TextView) app.view("txtSubTitle")).getText().toString());
        JsonNode club = server.getData().clubs().get(0);
        JsonNode group = club.path("chatGroups").get(0);
        // Opening the group chat reports message 4 as read for recipient 0, the signed-in member.
        assertEquals("John has read Mary's message", 4, group.path("recipients").get(0).path("lastReadMsgId").asInt());
        app.type("edtChatBox", "Count me in.").click("btnSendChat");
        JsonNode sent = club.path("chatMessages").get(club.path("chatMessages").size() - 1);
        assertTrue(sent.path("isGroupMsg").asBoolean());
        // Group messages carry the group id as recipientId.
        assertEquals(1, sent.path("recipientId").asInt());

        app.click("iconRightButton");
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Alan Brooks") && screen.contains("Mary Carter"));
        android.view.View row = app.view("Mary Carter");
        // Climbs from the name's view to the list row that holds that member's admin button.
        while (row.findViewById(R.id.btnAdmin) == null) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(R.id.btnAdmin).performClick();
        app.settle().click("YES");
        // Recipient status 3 marks a member removed by the owner.
        assertEquals("removed by the owner", 3, group.path("recipients").get(2).path("status").asInt());

        // From the group profile, iconRightButton deletes the group once confirmed.
        app.click("iconRightButton").click("YES");
        assertEquals("deleted", 2, group.path("status").asInt());
    }

    /**
     * A picture from the gallery (the device hands back the picked file and runs the SDK's
     * transfer service) goes with its caption to the chat's bucket on the stand-in.
     */
    @Test
    public void aPictureIsUploadedToTheBucketAndSentAsAMessage() throws Exception {
        AppDriver app = chatHub().click("Alan Brooks");
        app.click("picImage").click("Photo gallery");
        // The picked picture is written to the cache directory so it can be handed over as a file
        // URI.
        java.io.File picked = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "green.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.GREEN);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ChatFragment chat = (ChatFragment) app.topScreen();
        // Delivers the gallery's answer directly to the chat with the chooser's request code and
        // the file's URI.
        chat.onActivityResult(com.kbeanie.imagechooser.api.ImageChooserManager.CHOOSE_IMAGE, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picked)));
        app.settle().type("edtCaption", "The new green").click("btnUpload");

        // the device runs the SDK's transfer service for each transfer the app started
        runTransfers(app, () -> server.getData().root().path("s3").fieldNames().hasNext());
        String key = server.getData().root().path("s3").fieldNames().next();
        // The bucket key holds the chat folder, the sender's member id 501 and the picked file's
        // name.
        assertTrue(key, key.startsWith("cedar-chat/data/501_") && key.endsWith("green.png"));
        assertTrue("shown while it goes out", app.screenText().contains("The new green"));
    }

    /** A new group picture the bucket refuses: the profile stops waiting and keeps its picture. */
    @Test
    public void aGroupPictureTheBucketRefusesFreesTheProfile() throws Exception {
        ((com.fasterxml.jackson.databind.node.ObjectNode) server.getData().clubs().get(0).path("buddyProperties")).put("bucketName", "closed-chat");
        AppDriver app = chatHub().click("Saturday Foursome").click("iconRightButton").click("btnChange").click("Gallery");
        java.io.File picked = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "blue.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.normevo.greyocc.fragments.buddy.profile.ChatProfileFragment profile = (com.normevo.greyocc.fragments.buddy.profile.ChatProfileFragment) app.topScreen();
        String before = profile.getGroupResponse().getGroupPicture();
        // Hands the picked file to the profile under request code 291 and the OK result.
        profile.onActivityResult(291, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picked)));
        MainActivity main = (MainActivity) app.settle().current();
        assertTrue("the upload is waited for", main.isLoading());
        // Runs the transfers until the loader goes; the picture must then still be the one before
        // the upload.
        runTransfers(app, () -> !main.isLoading());
        assertFalse("the loader goes", main.isLoading());
        assertEquals(before, profile.getGroupResponse().getGroupPicture());
    }

    @Test
    public void aNewGroupInvitesTheChosenBuddies() {
        AppDriver app = chatHub().click("linGroups").click("iconRightButton");
        assertTrue(app.screenText(), app.screenText().contains("New Group"));
        app.click("Alan Brooks").type("edtGroupName", "Tennis Club").click("iconRightButton");
        assertTrue(app.screenText(), app.screenText().contains("Group Tennis Club created."));
        JsonNode club = server.getData().clubs().get(0);
        // The new group follows the two seeded ones, at index 2, with 501 as creator.
        JsonNode group = club.path("chatGroups").get(2);
        assertEquals("Tennis Club", group.path("groupName").asText());
        assertEquals(501, group.path("createdBy").asInt());
        // Its invitation to the chosen buddy follows the two seeded invitations and points at the
        // new group's id.
        JsonNode invitation = club.path("chatInvitations").get(2);
        assertEquals(503, invitation.path("recipientId").asInt());
        assertEquals(group.path("groupId").asInt(), invitation.path("groupId").asInt());
    }

    /** Grace invited John already: adding her from the roster makes them buddies at once. */
    @Test
    public void theRosterFindsAMemberToAdd() {
        AppDriver app = chatHub().click("linBuddies").click("iconRightButton");
        android.view.View row = app.view("Grace Lee");
        // Climbs from the name's view to the roster row that holds its add button.
        while (row.findViewById(R.id.btnAdd) == null) {
            row = (android.view.View) row.getParent();
        }
        row.findViewById(R.id.btnAdd).performClick();
        app.settle();
        JsonNode club = server.getData().clubs().get(0);
        // Adding a member whose invitation is pending takes the invitation up, status 2, rather
        // than sending a new one.
        assertEquals("her invitation is taken up", 2, club.path("chatInvitations").get(0).path("status").asInt());
        int rows = 0;
        for (JsonNode buddy : club.path("buddies")) {
            // Counts rows pairing 501 with 505 in either direction; two means the link exists both
            // ways.
            if (buddy.path("memberId").asInt() * buddy.path("friendId").asInt() == 501 * 505) {
                rows++;
            }
        }
        assertEquals(2, rows);
    }

    /** Runs the SDK's transfer service for each transfer the app started, as the device does, until done (6 s at most). */
    private static void runTransfers(AppDriver app, java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 30 rounds of 200 ms, about 6 s, ending early once done holds; it does not fail
        // on its own, so callers assert afterwards.
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            android.content.Intent transfer;
            // Drains every service intent started since the last round and runs a TransferService
            // for each, as the system would.
            while ((transfer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                org.robolectric.Robolectric.buildService(com.amazonaws.mobileconnectors.s3.transferutility.TransferService.class, transfer)
                        .create().startCommand(0, 1);
            }
            Thread.sleep(200);
            app.settle();
        }
    }

    /** Long-presses the list row that shows this text. */
    private static AppDriver longPress(AppDriver app, String text) {
        // Finds the view showing the text and climbs its parents to the row root, whose long press
        // opens the row's action sheet.
        android.view.View view = app.view(text);
        while (view.getId() != R.id.linRoot) {
            view = (android.view.View) view.getParent();
        }
        view.performLongClick();
        // Returns the settled driver so a click on the sheet can follow.
        return app.settle();
    }

    private okhttp3.WebSocket connect(int memberId) throws Exception {
        // The chat server's port comes from the server's data; the path names the member the
        // socket speaks for.
        String url = "ws://127.0.0.1:" + BuddyHandler.chatServer(server.getData()).getPort() + "/cedar/chat/" + memberId;
        java.util.concurrent.CountDownLatch open = new java.util.concurrent.CountDownLatch(1);
        okhttp3.WebSocket socket = new okhttp3.OkHttpClient().newWebSocket(new okhttp3.Request.Builder().url(url).build(),
                new okhttp3.WebSocketListener() {
                    @Override
                    public void onOpen(okhttp3.WebSocket webSocket, okhttp3.Response response) {
                        open.countDown();
                    }
                });
        // Waits up to 5 s for the socket to open and fails the test otherwise; incoming frames are
        // ignored since only onOpen is overridden.
        assertTrue(open.await(5, java.util.concurrent.TimeUnit.SECONDS));
        return socket;
    }
}
