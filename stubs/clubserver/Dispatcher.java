// Stand-in for the club's server: routes <base>/<methodName> to the handler that registered the method.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths: a club's calls come to /<applicationName>/<urlExt>/<methodName> (urlExt "api/jsonws"),
 * its web pages to /<applicationName>/pages/<name>; any other base (e.g. /central/) is the
 * central club directory. The method name is the last path segment; query parameters by name; a
 * JSON body for POST. Every answer is the envelope, HTTP 200.
 */
public class Dispatcher implements HttpHandler {

    /** One WebServices method. */
    public interface Action {
        Reply answer(Call call) throws Exception;
    }

    private final ClubData data;
    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, PageAction> pageActions = new HashMap<>();
    private final boolean log;

    public Dispatcher(ClubData data, boolean log) {
        this.data = data;
        this.log = log;
    }

    public void add(Handler handler) {
        handler.register(this);
    }

    public void on(String methodName, Action action) {
        if (actions.containsKey(methodName)) {
            throw new IllegalStateException("Method registered twice: " + methodName);
        }
        actions.put(methodName, action);
    }

    /** A club web page that takes a form posted to its own address and answers the next page's HTML. */
    public interface PageAction {
        String answer(ObjectNode club, String page, Map<String, String> form) throws Exception;
    }

    public void onPage(String pageName, PageAction action) {
        pageActions.put(pageName, action);
    }

    /** A club web page or file that reads the whole request (query, form, headers, cookies) and writes its own answer. */
    public interface PageExchange {
        void serve(HttpExchange exchange, ObjectNode club, String pageName) throws IOException;
    }

    private final Map<String, PageExchange> pageExchanges = new HashMap<>();

    public void onPageExchange(String pageName, PageExchange page) {
        pageExchanges.put(pageName, page);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            List<String> segments = new ArrayList<>();
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    segments.add(segment);
                }
            }
            ObjectNode club = segments.isEmpty() ? null : data.clubByApplicationName(segments.get(0));
            if (club != null && segments.size() == 3 && segments.get(1).equals("pages")) {
                if (pageExchanges.containsKey(segments.get(2))) {
                    pageExchanges.get(segments.get(2)).serve(exchange, club, segments.get(2));
                    return;
                }
                servePage(exchange, club, segments.get(2));
                return;
            }
            String method = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
            Reply reply;
            if (club != null && !isClubBase(club, segments)) {
                reply = Reply.fail("No service at " + path + ": calls to this club go to /"
                        + segments.get(0) + "/" + club.path("directory").path("urlExt").asText("api/jsonws") + "/<method>");
            } else {
                reply = answer(exchange, method, club);
            }
            byte[] bytes = data.mapper().writeValueAsBytes(reply.toJson(data.mapper()));
            if (log) {
                System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> "
                        + reply.getCode() + " " + reply.getMessage());
            }
            send(exchange, 200, "application/json; charset=utf-8", bytes);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private boolean isClubBase(ObjectNode club, List<String> segments) {
        String urlExt = club.path("directory").path("urlExt").asText("");
        List<String> base = new ArrayList<>();
        base.add(segments.get(0));
        for (String part : urlExt.split("/")) {
            if (!part.isEmpty()) {
                base.add(part);
            }
        }
        return segments.size() == base.size() + 1 && segments.subList(0, base.size()).equals(base);
    }

    private Reply answer(HttpExchange exchange, String method, ObjectNode club) throws IOException {
        Action action = actions.get(method);
        if (action == null) {
            return Reply.fail("The club server has no method '" + method + "'.");
        }
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonNode body = null;
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if (raw.length > 0 && !new String(raw, StandardCharsets.UTF_8).trim().isEmpty()) {
            try {
                body = data.mapper().readTree(raw);
            } catch (IOException e) {
                return Reply.fail("'" + method + "' got a body that is not JSON: " + e.getMessage());
            }
        }
        InetSocketAddress local = exchange.getLocalAddress();
        String serverRoot = "http://" + local.getAddress().getHostAddress() + ":" + local.getPort();
        Call call = new Call(exchange.getRequestURI().getPath(), method, exchange.getRequestMethod(), club, query, body, exchange.getRequestHeaders(), serverRoot);
        try {
            synchronized (data) {
                return action.answer(call);
            }
        } catch (Reply.Failure failure) {
            return Reply.fail(failure.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return Reply.fail("'" + method + "' failed on the server: " + e);
        }
    }

    private void servePage(HttpExchange exchange, ObjectNode club, String name) throws IOException {
        JsonNode page;
        synchronized (data) {
            page = club.path("pages").get(name);
        }
        if (log) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> page " + (page != null));
        }
        PageAction action = pageActions.get(name);
        if (page != null && action != null && "POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = parseQuery(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            try {
                synchronized (data) {
                    page = data.mapper().getNodeFactory().textNode(action.answer(club, page.asText(), form));
                }
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        if (page == null) {
            send(exchange, 404, "text/html; charset=utf-8", ("<html><body>No page " + name + "</body></html>").getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "text/html; charset=utf-8", page.asText().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Registered method names, for the start-up message. */
    public List<String> methods() {
        List<String> names = new ArrayList<>(actions.keySet());
        names.sort(null);
        return names;
    }
}
