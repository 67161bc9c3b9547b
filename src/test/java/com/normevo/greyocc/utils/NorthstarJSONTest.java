/*
 * Checks both NorthstarJSON paths from a decoded payload to app types. payload() wraps JSON in a
 * response envelope and decodes it with Jackson, so the helper gets maps, lists, strings or null.
 * The Gson path maps objects and lists, returns null for null and throws on wrong types; it reads
 * server milliseconds as local-zone times cut to the minute. The Jackson path instead drops list
 * elements that fail and gives null for a single failure; its one-argument form copies objects.
 * The default time zone is restored after each test because one test changes it.
 */
package com.normevo.greyocc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonSyntaxException;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.lookup.State;
import com.normevo.greyocc.model.chat.MessageResponse;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * How a server answer's payload becomes the app's types. The payload is decoded first as
 * Retrofit's Jackson converter does it (into maps and lists), then handed to NorthstarJSON as the
 * *NorthstarJSON operations do.
 */
public class NorthstarJSONTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** The payload of an envelope as the Jackson converter leaves it in Response.getResponse(). */
    private static Object payload(String responseJson) throws Exception {
        String envelope = "{\"responseCode\":\"20\",\"responseMessage\":\"\",\"response\":" + responseJson + "}";
        return new ObjectMapper().readValue(envelope.replace('\'', '"'), Response.class).getResponse();
    }

    @Test
    public void gsonDecodesObjectsAndListsIntoTheAskedType() throws Exception {
        Member member = (Member) NorthstarJSON.getJsonEncodedObjectGson(payload(
                "{'memberId':501,'memberNumber':'1001','firstName':'John','primaryEmail':'john@club.example',"
                        + "'memberTypeId':1,'isGuest':0,'lastLogin':1614939045123,'memberStatus':'Active'}"), Member.class);
        // Fields Member lacks, such as memberStatus, are skipped rather than failing the mapping.
        assertEquals("fields the app does not know are skipped", Integer.valueOf(501), member.getMemberId());
        assertEquals("1001", member.getMemberNumber());
        assertEquals("John", member.getFirstName());
        assertEquals("john@club.example", member.getPrimaryEmail());

        // A list payload yields a List of the class passed, not a single object.
        List<?> states = (List<?>) NorthstarJSON.getJsonEncodedObjectGson(
                payload("[{'stateId':1,'stateName':'Florida'},{'stateId':2,'stateName':'Georgia'}]"), State.class);
        assertEquals(2, states.size());
        assertEquals("Georgia", ((State) states.get(1)).getStateName());
        assertTrue("an empty list stays a list", ((List<?>) NorthstarJSON.getJsonEncodedObjectGson(payload("[]"), State.class)).isEmpty());
        assertNull("no payload gives null", NorthstarJSON.getJsonEncodedObjectGson(payload("null"), Member.class));
        assertEquals("A reset link was sent.", NorthstarJSON.getJsonEncodedObjectGson(payload("'A reset link was sent.'"), String.class));
    }

    @Test
    public void gsonLetsAWrongTypeFailTheCall() throws Exception {
        Object text = payload("'Welcome'");
        // Gson failures are not caught: a string for an object, or a non-numeric stateId, throws
        // JsonSyntaxException to the caller.
        assertThrows(JsonSyntaxException.class, () -> NorthstarJSON.getJsonEncodedObjectGson(text, Member.class));
        Object badNumber = payload("[{'stateId':'one','stateName':'Florida'}]");
        assertThrows(JsonSyntaxException.class, () -> NorthstarJSON.getJsonEncodedObjectGson(badNumber, State.class));
    }

    @Test
    public void gsonReadsServerMillisAsLocalMinutes() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
        long sent = 1614939045123L; // 2021-03-05 10:10:45.123 UTC
        MessageResponse message = (MessageResponse) NorthstarJSON.getJsonEncodedObjectGson(
                payload("{'messageId':7,'sentDate':" + sent + ",'readDate':null}"), MessageResponse.class);
        // In GMT+05:00 the expected date is sent plus 18,000,000 ms, less the 45,123 ms past the
        // minute in sent, giving the same wall-clock minute read as local time.
        long fiveHours = 5 * 3600 * 1000L;
        assertEquals("shifted by the zone's offset, seconds dropped",
                new Date(sent + fiveHours - 45123), message.getSentDate());
        // A JSON null date stays null rather than failing.
        assertNull(message.getReadDate());
    }

    @Test
    public void jacksonDropsListElementsThatFailToMap() throws Exception {
        // Four in, two out: Georgia's non-numeric id and Ohio's unknown capital field each fail
        // Jackson's mapping and are skipped, leaving Florida and Maine in order.
        List<?> states = (List<?>) NorthstarJSON.getJsonEncodedObject(payload(
                "[{'stateId':1,'stateName':'Florida'},{'stateId':'one','stateName':'Georgia'},"
                        + "{'stateId':3,'stateName':'Ohio','capital':'Columbus'},{'stateId':4,'stateName':'Maine'}]"), State.class);
        assertEquals("a wrong type and an unknown field each drop one element", 2, states.size());
        assertEquals("Florida", ((State) states.get(0)).getStateName());
        assertEquals(4, ((State) states.get(1)).getStateId());
        assertNull("a single value that fails gives null",
                NorthstarJSON.getJsonEncodedObject(payload("{'stateId':'one'}"), State.class));
        // A null payload gives null without an exception.
        assertNull(NorthstarJSON.getJsonEncodedObject(null, State.class));
    }

    @Test
    public void jacksonCopyKeepsEachElementsOwnClass() {
        State florida = new State();
        florida.setStateId(1);
        florida.setStateName("Florida");
        // Each element is copied as its own class: the State comes back as a new State with equal
        // fields, and the string stays a string. The plain Object, with no properties for Jackson
        // to write, is left out.
        List<?> copy = (List<?>) NorthstarJSON.getJsonEncodedObject(new ArrayList<>(Arrays.asList(florida, "text", new Object())));
        assertEquals("an element that can't be written is left out", 2, copy.size());
        State copied = (State) copy.get(0);
        assertNotSame(florida, copied);
        assertEquals("Florida", copied.getStateName());
        assertEquals("text", copy.get(1));
        // A single object is copied the same way and keeps its class.
        assertEquals("Florida", ((State) NorthstarJSON.getJsonEncodedObject(florida)).getStateName());
    }
}
