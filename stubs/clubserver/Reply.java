// Stand-in for the club's server: the answer envelope {responseCode, responseMessage, response} that dao/Response reads.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * One answer: code "20" success, "10" warning (still valid for the app), "00" failure with the
 * message the app shows. The payload is any JSON the app decodes into its model class.
 */
public class Reply {

    public static final String SUCCESS = "20";
    public static final String WARNING = "10";
    public static final String FAILURE = "00";

    private final String code;
    private final String message;
    private final Object payload;

    private Reply(String code, String message, Object payload) {
        this.code = code;
        this.message = message == null ? "" : message;
        this.payload = payload;
    }

    public static Reply ok(String message, Object payload) {
        return new Reply(SUCCESS, message, payload);
    }

    public static Reply warning(String message, Object payload) {
        return new Reply(WARNING, message, payload);
    }

    public static Reply fail(String message) {
        return new Reply(FAILURE, message, null);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getPayload() {
        return payload;
    }

    public ObjectNode toJson(ObjectMapper mapper) {
        ObjectNode envelope = mapper.createObjectNode();
        envelope.put("responseCode", code);
        envelope.put("responseMessage", message);
        JsonNode response = payload instanceof JsonNode ? (JsonNode) payload : mapper.valueToTree(payload);
        envelope.set("response", response);
        return envelope;
    }

    /** Thrown by a handler to answer "00" with the given message. */
    public static class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Failure(String message) {
            super(message);
        }
    }
}
