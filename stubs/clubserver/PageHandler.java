// Stand-in for the club's server: the member portal web pages, their PDF documents and images (fragments/WebPageFragment, PdfPageFragment, ViewImageFragment).
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The club's "memberPortal" (seed): the page "portal" names the member its parameters say
 * (memberId / memberNumber, sent by the app as a posted form or a query), lists the parameters,
 * the x- headers and the cookies it got, and keeps a session in the cookie "portalSession";
 * "portal-hours" is a plain page; each of "documents" is a one-page PDF made for the member
 * named in its query; each of "images" a PNG of one colour. Visits, sessions and downloads are
 * kept in the club's portalVisits, portalSessions and portalDownloads.
 */
public class PageHandler implements Handler {

    private static final String SESSION_COOKIE = "portalSession";

    private final ClubData data;

    public PageHandler(ClubData data) {
        this.data = data;
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.onPageExchange("portal", this::portal);
        dispatcher.onPageExchange("portal-hours", this::hours);
        for (ObjectNode club : data.clubs()) {
            for (Iterator<String> names = club.path("memberPortal").path("documents").fieldNames(); names.hasNext(); ) {
                dispatcher.onPageExchange(names.next(), this::document);
            }
            for (Iterator<String> names = club.path("memberPortal").path("images").fieldNames(); names.hasNext(); ) {
                dispatcher.onPageExchange(names.next(), this::image);
            }
        }
    }

    private void portal(HttpExchange exchange, ObjectNode club, String name) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        Map<String, String> cookies = cookies(exchange);
        String html;
        String setCookie = null;
        synchronized (data) {
            ObjectNode portal = data.object(club, "memberPortal");
            ObjectNode member = member(club, params);
            if (member == null) {
                html = page(portal.path("title").asText(), "<p>Please sign in to the member portal.</p>");
            } else {
                int memberId = member.path("memberId").asInt();
                ArrayNode sessions = data.list(club, "portalSessions");
                ObjectNode session = null;
                for (JsonNode known : sessions) {
                    if (known.path("sessionId").asText().equals(cookies.get(SESSION_COOKIE)) && known.path("memberId").asInt() == memberId) {
                        session = (ObjectNode) known;
                    }
                }
                if (session == null) {
                    session = sessions.addObject();
                    session.put("sessionId", "s" + (sessions.size()) + "-" + memberId);
                    session.put("memberId", memberId);
                    setCookie = SESSION_COOKIE + "=" + session.path("sessionId").asText() + "; Path=/";
                }
                session.put("visits", session.path("visits").asInt(0) + 1);

                ObjectNode visit = data.list(club, "portalVisits").addObject();
                visit.put("memberId", memberId);
                visit.put("method", exchange.getRequestMethod());
                visit.put("sessionId", session.path("sessionId").asText());
                visit.set("parameters", data.mapper().valueToTree(params));
                visit.set("headers", data.mapper().valueToTree(appHeaders(exchange)));
                visit.set("cookies", data.mapper().valueToTree(cookies));

                StringBuilder body = new StringBuilder();
                body.append("<p>").append(escape(portal.path("greeting").asText()
                        .replace("{firstName}", member.path("firstName").asText())
                        .replace("{lastName}", member.path("lastName").asText()))).append("</p>");
                body.append("<p>Visit ").append(session.path("visits").asInt()).append(" of this session.</p>");
                body.append("<h2>Sent by the app</h2><ul>");
                for (Map.Entry<String, String> param : params.entrySet()) {
                    body.append("<li>parameter ").append(escape(param.getKey())).append(" = ").append(escape(param.getValue())).append("</li>");
                }
                for (Map.Entry<String, String> header : appHeaders(exchange).entrySet()) {
                    body.append("<li>header ").append(escape(header.getKey())).append(" = ").append(escape(header.getValue())).append("</li>");
                }
                for (Map.Entry<String, String> cookie : cookies.entrySet()) {
                    body.append("<li>cookie ").append(escape(cookie.getKey())).append(" = ").append(escape(cookie.getValue())).append("</li>");
                }
                body.append("</ul><h2>Links</h2><ul>");
                for (JsonNode link : data.withRoot(portal.path("links"), clubRoot(exchange, club))) {
                    body.append("<li><a href=\"").append(escape(link.path("href").asText())).append("\">")
                            .append(escape(link.path("text").asText())).append("</a></li>");
                }
                body.append("</ul>");
                html = page(portal.path("title").asText(), body.toString());
            }
        }
        if (setCookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", setCookie);
        }
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void hours(HttpExchange exchange, ObjectNode club, String name) throws IOException {
        StringBuilder body = new StringBuilder("<ul>");
        synchronized (data) {
            for (JsonNode line : club.path("memberPortal").path("hours")) {
                body.append("<li>").append(escape(line.asText())).append("</li>");
            }
        }
        body.append("</ul>");
        send(exchange, 200, "text/html; charset=utf-8", page("Club hours", body.toString()).getBytes(StandardCharsets.UTF_8));
    }

    /** A document is made for the member its query names; without one, the portal's sign-in answer. */
    private void document(HttpExchange exchange, ObjectNode club, String name) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        byte[] pdf;
        synchronized (data) {
            ObjectNode member = member(club, params);
            if (member == null) {
                send(exchange, 403, "text/html; charset=utf-8",
                        page("Member Portal", "<p>Please sign in to the member portal.</p>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonNode document = club.path("memberPortal").path("documents").path(name);
            List<String> lines = new ArrayList<>();
            for (JsonNode line : document.path("lines")) {
                lines.add(line.asText());
            }
            lines.add("");
            lines.add("Prepared for " + member.path("firstName").asText() + " " + member.path("lastName").asText()
                    + " (member " + member.path("memberNumber").asText() + ")");
            pdf = pdf(document.path("title").asText(), lines, document.path("links"));
            ObjectNode download = data.list(club, "portalDownloads").addObject();
            download.put("document", name);
            download.put("memberId", member.path("memberId").asInt());
        }
        send(exchange, 200, "application/pdf", pdf);
    }

    private void image(HttpExchange exchange, ObjectNode club, String name) throws IOException {
        JsonNode spec;
        synchronized (data) {
            spec = club.path("memberPortal").path("images").path(name).deepCopy();
        }
        BufferedImage image = new BufferedImage(spec.path("width").asInt(64), spec.path("height").asInt(64), BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(spec.path("color").asText("#808080")).getRGB();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** The member the parameters name (memberId, else memberNumber; both must agree when both are sent). */
    private ObjectNode member(ObjectNode club, Map<String, String> params) {
        for (JsonNode member : data.list(club, "members")) {
            boolean byId = params.containsKey("memberId") && member.path("memberId").asText().equals(params.get("memberId"));
            boolean byNumber = params.containsKey("memberNumber") && member.path("memberNumber").asText().equals(params.get("memberNumber"));
            if ((byId || byNumber) && (byId || !params.containsKey("memberId")) && (byNumber || !params.containsKey("memberNumber"))) {
                return (ObjectNode) member;
            }
        }
        return null;
    }

    /** The headers the app adds of its own (x-...), by lower-case name. */
    private static Map<String, String> appHeaders(HttpExchange exchange) {
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            String key = header.getKey().toLowerCase(Locale.US);
            if (key.startsWith("x-")) {
                headers.put(key, String.join(",", header.getValue()));
            }
        }
        return headers;
    }

    private static Map<String, String> cookies(HttpExchange exchange) {
        Map<String, String> cookies = new LinkedHashMap<>();
        List<String> lines = exchange.getRequestHeaders().get("Cookie");
        if (lines != null) {
            for (String line : lines) {
                for (String pair : line.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
        }
        return cookies;
    }

    private static String clubRoot(HttpExchange exchange, ObjectNode club) {
        InetSocketAddress local = exchange.getLocalAddress();
        return "http://" + local.getAddress().getHostAddress() + ":" + local.getPort() + "/"
                + club.path("directory").path("applicationName").asText();
    }

    /** A one-page PDF (Helvetica): the title, one line of text each, then each link's text over a URI link. */
    static byte[] pdf(String title, List<String> lines, JsonNode links) {
        StringBuilder content = new StringBuilder("BT /F1 18 Tf 72 720 Td (").append(pdfText(title)).append(") Tj /F1 12 Tf");
        for (String line : lines) {
            content.append(" 0 -20 Td (").append(pdfText(line)).append(") Tj");
        }
        content.append(" ET");
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        StringBuilder annots = new StringBuilder();
        int annot = 6;
        int y = 700 - 20 * lines.size() - 40;
        for (JsonNode link : links) {
            content.append(" BT /F1 12 Tf 72 ").append(y).append(" Td (").append(pdfText(link.path("text").asText())).append(") Tj ET");
            annots.append(annot++).append(" 0 R ");
            y -= 20;
        }
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >>"
                + (links.size() > 0 ? " /Annots [" + annots.toString().trim() + "]" : "") + " >>");
        byte[] stream = content.toString().getBytes(StandardCharsets.ISO_8859_1);
        objects.add("<< /Length " + stream.length + " >>\nstream\n" + content + "\nendstream");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        y = 700 - 20 * lines.size() - 40;
        for (JsonNode link : links) {
            objects.add("<< /Type /Annot /Subtype /Link /Rect [72 " + (y - 4) + " 540 " + (y + 14) + "] /Border [0 0 0] /A << /S /URI /URI ("
                    + pdfText(link.path("href").asText()) + ") >> >>");
            y -= 20;
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String text) {
        return text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static String page(String title, String body) {
        return "<html><head><title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null) {
            return values;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
