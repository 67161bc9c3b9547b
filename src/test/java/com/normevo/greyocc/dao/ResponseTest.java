/*
 * Checks Response.isValid across codes, including the code left unset and the invalidDataSource
 * answer, and what setErrorMessage clears.
 */
package com.normevo.greyocc.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** How a server answer's code is judged: "00" and "04" fail, in any case; others pass. */
public class ResponseTest {

    @Test
    public void codesJudgedAsTheServerSendsThem() {
        Response response = new Response();
        // A fresh response has no code, and that alone makes it invalid.
        assertFalse("an answer whose code is never set fails", response.isValid());
        response.setResponseCode(Response.SERVICE_INFORMATION);
        assertTrue(response.isValid());
        response.setResponseCode(Response.SERVICE_WARNING);
        assertTrue(response.isValid());
        response.setResponseCode("04");
        assertFalse(response.isValid());
        assertFalse(Response.invalidDataSource().isValid());
    }

    @Test
    public void errorMessageDropsThePayload() {
        // After setErrorMessage the response is invalid even with code "20", and both payload and
        // raw text are cleared, so only the message can be read.
        Response response = new Response("payload");
        response.setRawResponse("raw");
        response.setResponseCode("20");
        response.setErrorMessage("Wrong password");
        assertFalse(response.isValid());
        assertEquals("Wrong password", response.getResponseMessage());
        assertNull(response.getResponse());
        assertNull(response.getRawResponse());
    }
}
