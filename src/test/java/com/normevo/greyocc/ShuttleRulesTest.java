/*
 * Checks the club server's shuttle rules over plain HTTP, without any screen, against a server
 * started on a free port for each test. The call helper sends a GET when there is no body and a
 * JSON POST when there is one. It returns the parsed reply, whose responseCode and responseMessage
 * the test reads.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import clubserver.ClubServer;

/**
 * The club's shuttle rules, asked as the app asks (plain JUnit, no screen): only drivers see and
 * take shuttles, and a driver leaves only the shuttle he drives.
 */
public class ShuttleRulesTest {

    private ClubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and getUrl then gives the address to call.
        server = ClubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void onlyDriversSeeShuttlesAndADriverLeavesOnlyHisOwn() throws Exception {
        JsonNode driver = call("getShuttles?memberId=501", null);
        // A driver's list comes back with code 20 and three shuttles, while refusals below come
        // back with code 00 and a message.
        assertEquals("20", driver.path("responseCode").asText());
        assertEquals(3, driver.path("response").size());

        JsonNode member = call("getShuttles?memberId=503", null);
        assertEquals("00", member.path("responseCode").asText());
        assertEquals("Only the club's shuttle drivers can take a shuttle.", member.path("responseMessage").asText());
        assertEquals("00", call("acquireShuttle", "{\"requestHeader\":{\"memberId\":503},\"shuttle\":{\"shuttleId\":1}}").path("responseCode").asText());

        JsonNode leave = call("leaveShuttle", "{\"requestHeader\":{\"memberId\":501},\"shuttle\":{\"shuttleId\":2}}");
        assertEquals("00", leave.path("responseCode").asText());
        assertEquals("You are not driving Shuttle 2.", leave.path("responseMessage").asText());
        // The second shuttle still belongs to member 502 with status Reserved, so the refused
        // leave changed nothing.
        JsonNode shuttle2 = server.getData().clubs().get(0).path("parking").path("shuttles").get(1);
        assertEquals(502, shuttle2.path("memberId").asInt());
        assertEquals("Reserved", shuttle2.path("status").asText());
    }

    private JsonNode call(String method, String body) throws Exception {
        // Every method is called under the cedar club's jsonws path.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + "/cedar/api/jsonws/" + method).openConnection();
        // A null body leaves the request as a GET; setDoOutput must be set before getOutputStream
        // is called.
        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws on an HTTP error status, so the test fails there instead of
        // parsing an error body.
        try (InputStream in = connection.getInputStream()) {
            return new ObjectMapper().readTree(in);
        }
    }
}
