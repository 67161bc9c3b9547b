/*
 * Checks that the member record built from a sign-in answer is stored per club and that a later
 * sign-in for the same club replaces the earlier one. signIn repeats the sign-in steps: it parses
 * the envelope with Jackson, maps the payload to Member with Gson, and fills in the device-side
 * fields. It then deletes any stored record before saving. setUp clears the Configuration and
 * DBHelper singletons so each test gets the client it sets and a fresh database helper.
 */
package com.normevo.greyocc.coredata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.sqlitedb.DBHelper;
import com.normevo.greyocc.utils.NorthstarJSON;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The member a sign-in keeps on the device (Member.getMemberCd, the MemberCD store) and gets back. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    @Before
    public void setUp() {
        Configuration.instance = null;
        DBHelper.instance = null;
    }

    /** The steps LoginActivity takes with the member the server answered. */
    private static MemberCD signIn(MemberManager manager, String answer, String typedPassword, int clientId) throws Exception {
        Object payload = new ObjectMapper().readValue(
                "{\"responseCode\":\"20\",\"response\":" + answer.replace('\'', '"') + "}", Response.class).getResponse();
        Member member = (Member) NorthstarJSON.getJsonEncodedObjectGson(payload, Member.class);
        member.setMemberUK(member.getMemberId());
        member.setPassword(typedPassword);
        member.setClientId(clientId);
        MemberCD memberCD = member.getMemberCd();
        // Deleting first keeps a single record per member; the test reads back the second
        // sign-in's password.
        manager.deleteMemberCD(memberCD);
        manager.saveMemberCD(memberCD);
        return memberCD;
    }

    @Test
    public void aNewSignInReplacesTheSavedOneForItsClubOnly() throws Exception {
        Client club = new Client();
        club.setClientId(101);
        club.setDataSourceType(1);
        Configuration.getInstance().setClient(club);
        MemberManager manager = new MemberManager(RuntimeEnvironment.getApplication());
        String john = "{'memberId':501,'memberNumber':'1001','primaryEmail':'john@club.example','firstName':'John'}";

        // Two sign-ins for client 101 and one for 202: the per-client lookup must give the latest
        // for 101, member 9001 for 202, and null for 303, which has none.
        signIn(manager, john, "golf123", 101);
        signIn(manager, john, "newPass1", 101);
        signIn(manager, "{'memberId':777,'memberNumber':'9001','firstName':'Ann'}", "other", 202);

        MemberCD saved = manager.getDefaultMember(101);
        assertEquals("the later password, not the first", "newPass1", saved.getPassword());
        assertEquals("the number the server answered, also after an e-mail sign-in", "1001", saved.getMemberNumber());
        assertEquals(Integer.valueOf(501), saved.getMemberId());
        assertEquals("9001", manager.getDefaultMember(202).getMemberNumber());
        assertNull(manager.getDefaultMember(303));
    }
}
