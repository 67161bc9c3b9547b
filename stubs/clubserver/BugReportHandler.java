// Stand-in for the club's server: dao/bugreport - the help-desk ticket service that bug reports are posted to.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * BugReportOperationsJson posts {subject, description, email, priority, status, group_id,
 * custom_fields} with Basic key:password to client.getFreshdeskURL() + "/api/v2/tickets": through
 * dynamicCall (the ticket URL as the "url" parameter) or straight to .../api/v2/tickets ("tickets").
 * The key and password are a club's freshdeskAPIKey/freshdeskAPIPassword from the directory. The
 * ticket is stored under "tickets" and answered; the app drops the payload.
 */
public class BugReportHandler implements Handler {

    private static final String TICKETS_PATH = "/api/v2/tickets";

    private final ClubData data;

    public BugReportHandler(ClubData data) {
        this.data = data;
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("dynamicCall", this::dynamicCall);
        dispatcher.on("tickets", this::tickets);
    }

    private Reply dynamicCall(Call call) {
        String url = call.param("url");
        if (url == null || !url.endsWith(TICKETS_PATH)) {
            return Reply.fail("'dynamicCall' posts help-desk tickets only; there is no service at " + url + ".");
        }
        return createTicket(call, url);
    }

    private Reply tickets(Call call) {
        return createTicket(call, call.serverRoot() + call.path());
    }

    private Reply createTicket(Call call, String url) {
        ObjectNode club = clubOfCredentials(call.header("Authorization"));
        JsonNode body = call.body();
        if (!body.isObject()) {
            return Reply.fail("A ticket needs a JSON body.");
        }
        if (body.path("subject").asText().trim().isEmpty()) {
            return Reply.fail("A ticket needs a subject.");
        }
        if (body.path("description").asText().trim().isEmpty()) {
            return Reply.fail("A ticket needs a description.");
        }
        if (body.path("email").asText().trim().isEmpty()) {
            return Reply.fail("A ticket needs the reporter's e-mail.");
        }
        ArrayNode tickets = data.list(data.root(), "tickets");
        ObjectNode ticket = ((ObjectNode) body).deepCopy();
        ticket.put("id", data.nextId(tickets, "id"));
        ticket.put("club", club.path("directory").path("clientName").asText());
        ticket.put("url", url);
        ticket.put("created", System.currentTimeMillis());
        if (!ticket.hasNonNull("priority")) {
            ticket.put("priority", 1);
        }
        if (!ticket.hasNonNull("status")) {
            ticket.put("status", 2);
        }
        tickets.add(ticket);
        return Reply.ok("Ticket #" + ticket.path("id").asInt() + " created", ticket);
    }

    /** The club whose help-desk key and password the Basic credentials carry. */
    private ObjectNode clubOfCredentials(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            throw new Reply.Failure("The ticket service needs credentials.");
        }
        String given;
        try {
            given = new String(Base64.getDecoder().decode(authorization.substring("Basic ".length()).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Reply.Failure("The ticket service could not read the credentials.");
        }
        for (ObjectNode club : data.clubs()) {
            JsonNode directory = club.path("directory");
            String expected = directory.path("freshdeskAPIKey").asText() + ":" + directory.path("freshdeskAPIPassword").asText();
            if (directory.hasNonNull("freshdeskAPIKey") && expected.equals(given)) {
                return club;
            }
        }
        throw new Reply.Failure("The ticket service refused the credentials.");
    }
}
