// Stand-in for the club's server: dao/client calls - central directory lookup by Club ID, theme, font families, ping.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * dynamicCallGet answers a coredata/Client (Gson field names); getAppTheme a theme/Theme;
 * getClientFontFamily a list of theme/Font {fontName, fontFileName, fontEncodedFile (Base64 of the
 * font file)}; ping the envelope alone.
 */
public class ClientHandler implements Handler {

    private final ClubData data;
    private final Map<Path, String> encodedFonts = new HashMap<>();

    public ClientHandler(ClubData data) {
        this.data = data;
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("dynamicCallGet", this::dynamicCallGet);
        dispatcher.on("getAppTheme", this::getAppTheme);
        dispatcher.on("getClientFontFamily", this::getClientFontFamily);
        dispatcher.on("ping", this::ping);
    }

    /** Central directory: the club with this Club ID, as the Client the app connects to. */
    private Reply dynamicCallGet(Call call) {
        checkDirectoryCredentials(call.header("Authorization"));
        String uniqueId = call.param("uniqueId");
        if (uniqueId == null || uniqueId.trim().isEmpty()) {
            return Reply.fail("Please enter your Club ID.");
        }
        ObjectNode club = data.clubByUniqueId(uniqueId);
        if (club == null) {
            // A valid answer without a client: the app tells the member the Club ID is invalid.
            return Reply.ok("No club has the ID " + uniqueId.trim() + ".", null);
        }
        ObjectNode client = (ObjectNode) club.path("directory").deepCopy();
        if (!"Active".equalsIgnoreCase(client.path("status").asText())) {
            return Reply.fail(client.path("clientName").asText() + " is not available on the mobile app at present. Please contact the club.");
        }
        // The stand-in serves the club itself: where the seed leaves the address out, it is this server's.
        URI root = URI.create(call.serverRoot());
        if (!client.hasNonNull("protocol")) {
            client.put("protocol", root.getScheme());
        }
        if (!client.hasNonNull("clientServer")) {
            client.put("clientServer", root.getHost());
        }
        if (!client.hasNonNull("clientServerPort")) {
            client.put("clientServerPort", root.getPort());
        }
        if (!client.hasNonNull("freshdeskURL")) {
            client.put("freshdeskURL", call.serverRoot() + "/helpdesk");
        }
        return Reply.ok("Club found", client);
    }

    private void checkDirectoryCredentials(String authorization) {
        String expected = data.central().path("authorization").asText(null);
        if (expected == null) {
            return;
        }
        if (authorization == null || !authorization.startsWith("Basic ")) {
            throw new Reply.Failure("The club directory needs credentials.");
        }
        String given;
        try {
            given = new String(Base64.getDecoder().decode(authorization.substring("Basic ".length()).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Reply.Failure("The club directory could not read the credentials.");
        }
        if (!expected.equals(given)) {
            throw new Reply.Failure("The club directory refused the credentials.");
        }
    }

    private Reply getAppTheme(Call call) {
        JsonNode theme = call.requireClub().get("theme");
        if (theme == null || !theme.isObject()) {
            return Reply.ok("The club has no theme of its own.", null);
        }
        return Reply.ok("Theme " + theme.path("themeName").asText(), theme.deepCopy());
    }

    /** The club's fonts, each with its file Base64-encoded; a font whose file is missing is left out. */
    private Reply getClientFontFamily(Call call) throws IOException {
        ArrayNode fonts = data.mapper().createArrayNode();
        StringBuilder missing = new StringBuilder();
        for (JsonNode font : data.list(call.requireClub(), "fonts")) {
            Path file = data.seedDir().resolve(font.path("file").asText());
            if (!Files.isRegularFile(file)) {
                missing.append(missing.length() == 0 ? "" : ", ").append(font.path("fontName").asText());
                continue;
            }
            String encoded = encodedFonts.get(file);
            if (encoded == null) {
                encoded = Base64.getEncoder().encodeToString(Files.readAllBytes(file));
                encodedFonts.put(file, encoded);
            }
            ObjectNode entry = data.copyWithout(font, "file");
            entry.put("fontEncodedFile", encoded);
            fonts.add(entry);
        }
        if (missing.length() > 0) {
            return Reply.warning(fonts.size() + " fonts; no file on this server for " + missing, fonts);
        }
        return Reply.ok(fonts.size() + " fonts", fonts);
    }

    private Reply ping(Call call) {
        return Reply.ok(call.club() == null ? "The club directory is up." : call.club().path("directory").path("clientName").asText() + " is up.", true);
    }
}
