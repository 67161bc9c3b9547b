// Stand-in for the club's server: one request as a handler sees it (method name, query, JSON body, club).
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;

import java.util.Map;

/**
 * The path is {@code <base>/<methodName>}; the base is either a club's
 * {@code /<applicationName>/<urlExt>} or, for anything else, the central club directory.
 */
public class Call {

    private final String path;
    private final String method;
    private final String httpMethod;
    private final ObjectNode club;
    private final Map<String, String> query;
    private final JsonNode body;
    private final Headers headers;
    private final String serverRoot;

    public Call(String path, String method, String httpMethod, ObjectNode club, Map<String, String> query, JsonNode body,
                Headers headers, String serverRoot) {
        this.path = path;
        this.method = method;
        this.httpMethod = httpMethod;
        this.club = club;
        this.query = query;
        this.body = body == null ? MissingNode.getInstance() : body;
        this.headers = headers;
        this.serverRoot = serverRoot;
    }

    /** The request path, e.g. /cedar/api/jsonws/ping. */
    public String path() {
        return path;
    }

    public String method() {
        return method;
    }

    public String httpMethod() {
        return httpMethod;
    }

    /** The club whose base the path is under, or null for the central directory. */
    public ObjectNode club() {
        return club;
    }

    /** The club, or a "00" answer naming the method when the call did not come to a club's base. */
    public ObjectNode requireClub() {
        if (club == null) {
            throw new Reply.Failure("No club is served at this address, so '" + method + "' cannot be answered here.");
        }
        return club;
    }

    public String param(String name) {
        return query.get(name);
    }

    public boolean hasParam(String name) {
        String value = query.get(name);
        return value != null && !value.isEmpty();
    }

    /** A required whole-number query parameter; a missing or malformed one answers "00". */
    public int intParam(String name) {
        String value = query.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Reply.Failure("The parameter '" + name + "' is missing.");
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Reply.Failure("The parameter '" + name + "' is not a number: " + value);
        }
    }

    /** The JSON body; MissingNode when the request had none. */
    public JsonNode body() {
        return body;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** protocol://host:port of this server as the caller reached it. */
    public String serverRoot() {
        return serverRoot;
    }

    /** The club's application root URL, e.g. http://127.0.0.1:8080/cedar. */
    public String clubRoot() {
        return serverRoot + "/" + requireClub().path("directory").path("applicationName").asText();
    }
}
