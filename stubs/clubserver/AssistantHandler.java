// Stand-in for the API.AI assistant service (its query endpoint at /assistant/query) and the club's shared-events calls of the assistant chat.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import java.util.UUID;

/**
 * The assistant matches a query's words against the club's intents (seed key "assistant": each
 * intent's keywords, speech and parameters) and answers the SDK's AIResponse JSON; a bearer
 * token that is no club's clientAccessToken is refused (401). getSocialEvents answers the events
 * shared into a chat (seed key "assistantSharedEvents", dao/calendar/Publishable) not yet seen;
 * markUnshared marks them seen.
 */
public class AssistantHandler implements Handler, HttpHandler {

    private final ClubData data;

    public AssistantHandler(ClubData data) {
        this.data = data;
    }

    /** The assistant's query endpoint: the app's service URL is http://127.0.0.1:PORT/assistant/. */
    public static void serve(HttpServer http, ClubData data) {
        http.createContext("/assistant/", new AssistantHandler(data));
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("getSocialEvents", this::getSocialEvents);
        dispatcher.on("markUnshared", this::markUnshared);
    }

    private Reply getSocialEvents(Call call) {
        ArrayNode events = data.mapper().createArrayNode();
        for (JsonNode shared : sharedWith(call)) {
            if (!shared.path("seen").asBoolean()) {
                events.add(shared.path("event").deepCopy());
            }
        }
        return Reply.ok(events.size() + " shared events", events);
    }

    private Reply markUnshared(Call call) {
        int count = 0;
        for (JsonNode shared : sharedWith(call)) {
            if (!shared.path("seen").asBoolean()) {
                ((ObjectNode) shared).put("seen", true);
                count++;
            }
        }
        return Reply.ok(count + " marked", true);
    }

    /** The events shared into the chat the body names (Socializable: referenceId, referenceType). */
    private ArrayNode sharedWith(Call call) {
        ArrayNode found = data.mapper().createArrayNode();
        JsonNode body = call.body();
        for (JsonNode shared : data.list(call.requireClub(), "assistantSharedEvents")) {
            if (shared.path("referenceId").asInt() == body.path("referenceId").asInt()
                    && shared.path("referenceType").asInt() == body.path("referenceType").asInt()) {
                found.add(shared);
            }
        }
        return found;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        ObjectNode answer;
        int status = 200;
        synchronized (data) {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            ObjectNode club = authorization == null ? null : clubByToken(authorization.replaceFirst("^Bearer ", ""));
            if (club == null || !exchange.getRequestURI().getPath().endsWith("/query")) {
                status = club == null ? 401 : 404;
                answer = data.mapper().createObjectNode();
                ObjectNode state = answer.putObject("status");
                state.put("code", status);
                state.put("errorType", club == null ? "unauthorized" : "not_found");
                state.put("errorDetails", club == null ? "The access token is not valid." : "No such endpoint.");
            } else {
                answer = query(club, data.mapper().readTree(exchange.getRequestBody()));
            }
        }
        byte[] bytes = data.mapper().writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private ObjectNode clubByToken(String token) {
        for (ObjectNode club : data.clubs()) {
            String clubToken = club.path("settings").path("clientAccessToken").asText("");
            if (!clubToken.isEmpty() && clubToken.equals(token)) {
                return club;
            }
        }
        return null;
    }

    /** The intent whose keywords the query holds most of; none: the club's fallback. */
    private ObjectNode query(ObjectNode club, JsonNode request) {
        JsonNode queryNode = request.path("query");
        String query = queryNode.isArray() ? queryNode.path(0).asText("") : queryNode.asText("");
        String words = " " + query.toLowerCase(Locale.US).replaceAll("[^a-z0-9 ]", " ") + " ";
        JsonNode assistant = club.path("assistant");
        JsonNode best = null;
        int bestHits = 0;
        // Intents are picked here by counting each intent's keywords that appear as whole words in
        // the lowercased query, with ties going to the earlier intent and zero hits giving the
        // fallback. API.AI instead classifies the query against each intent's training phrases, so
        // free wording that the real agent would match can fall back in this stub.
        for (JsonNode intent : assistant.path("intents")) {
            int hits = 0;
            for (JsonNode keyword : intent.path("keywords")) {
                if (words.contains(" " + keyword.asText().toLowerCase(Locale.US) + " ")) {
                    hits++;
                }
            }
            if (hits > bestHits) {
                best = intent;
                bestHits = hits;
            }
        }
        ObjectNode answer = data.mapper().createObjectNode();
        answer.put("id", UUID.randomUUID().toString());
        answer.put("lang", request.path("lang").asText("en"));
        answer.put("sessionId", request.path("sessionId").asText(""));
        ObjectNode result = answer.putObject("result");
        result.put("source", "agent");
        result.put("resolvedQuery", query);
        result.put("action", best == null ? "input.unknown" : best.path("action").asText(""));
        result.set("parameters", best != null && best.has("parameters") ? best.path("parameters").deepCopy() : data.mapper().createObjectNode());
        result.putObject("fulfillment").put("speech", best == null ? assistant.path("fallback").asText("") : best.path("speech").asText(""));
        ObjectNode metadata = result.putObject("metadata");
        metadata.put("intentName", best == null ? "Default Fallback Intent" : best.path("intentName").asText(""));
        // The score is fixed at 1 for a match and 0 for the fallback here, unlike API.AI, which
        // reports the matched intent's confidence as a value between 0 and 1.
        result.put("score", best == null ? 0 : 1);
        ObjectNode state = answer.putObject("status");
        state.put("code", 200);
        state.put("errorType", "success");
        return answer;
    }
}
