// Stand-in for the club's server: the seed data (central directory and clubs), held in memory and changed by the calls.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The whole state of one server: the seed file's JSON tree. Handlers read and change it under the
 * dispatcher's lock, so each server started gets its own fresh copy of the seed.
 */
public class ClubData {

    /** System property naming another seed file. */
    public static final String SEED_PROPERTY = "clubserver.seed";
    public static final String DEFAULT_SEED = "stubs/clubserver/seed.json";
    /** The dates the club's calls send and take. */
    public static final String DATE_FORMAT = "MM/dd/yyyy";

    private final ObjectMapper mapper = new ObjectMapper();
    private final ObjectNode root;
    private final Path seedDir;

    private ClubData(ObjectNode root, Path seedDir) {
        this.root = root;
        this.seedDir = seedDir;
    }

    /**
     * Reads the seed named by -Dclubserver.seed, else stubs/clubserver/seed.json under the working
     * directory, else clubserver/seed.json on the class path.
     */
    public static ClubData load() throws IOException {
        String property = System.getProperty(SEED_PROPERTY);
        if (property != null && !property.isEmpty()) {
            return load(Paths.get(property));
        }
        Path file = Paths.get(DEFAULT_SEED);
        if (Files.isRegularFile(file)) {
            return load(file);
        }
        try (InputStream in = ClubData.class.getResourceAsStream("/clubserver/seed.json")) {
            if (in != null) {
                return new ClubData((ObjectNode) new ObjectMapper().readTree(in), Paths.get("").toAbsolutePath());
            }
        }
        throw new IOException("No seed file: set -D" + SEED_PROPERTY + " or run from the project root (" + DEFAULT_SEED + ")");
    }

    public static ClubData load(Path seedFile) throws IOException {
        ObjectNode root = (ObjectNode) new ObjectMapper().readTree(seedFile.toFile());
        return new ClubData(root, seedFile.toAbsolutePath().getParent());
    }

    public ObjectMapper mapper() {
        return mapper;
    }

    public ObjectNode root() {
        return root;
    }

    /** Directory of the seed file; relative file names in the seed are read from here. */
    public Path seedDir() {
        return seedDir;
    }

    public ObjectNode central() {
        return object(root, "central");
    }

    public List<ObjectNode> clubs() {
        List<ObjectNode> clubs = new ArrayList<>();
        for (JsonNode club : list(root, "clubs")) {
            clubs.add((ObjectNode) club);
        }
        return clubs;
    }

    /** The club whose directory entry has this unique id (the Club ID typed in the app), any case. */
    public ObjectNode clubByUniqueId(String uniqueId) {
        for (ObjectNode club : clubs()) {
            if (club.path("directory").path("uniqueId").asText().equalsIgnoreCase(uniqueId.trim())) {
                return club;
            }
        }
        return null;
    }

    /** The club served under /<applicationName>/. */
    public ObjectNode clubByApplicationName(String applicationName) {
        for (ObjectNode club : clubs()) {
            if (club.path("directory").path("applicationName").asText().equals(applicationName)) {
                return club;
            }
        }
        return null;
    }

    /** The array under this key, created empty when the seed has none. */
    public ArrayNode list(ObjectNode owner, String key) {
        JsonNode node = owner.get(key);
        if (node == null || !node.isArray()) {
            node = owner.putArray(key);
        }
        return (ArrayNode) node;
    }

    /** The object under this key, created empty when the seed has none. */
    public ObjectNode object(ObjectNode owner, String key) {
        JsonNode node = owner.get(key);
        if (node == null || !node.isObject()) {
            node = owner.putObject(key);
        }
        return (ObjectNode) node;
    }

    /** The first element of the list whose field holds this number, or null. */
    public ObjectNode findById(ArrayNode list, String idField, int id) {
        for (JsonNode item : list) {
            if (item.path(idField).asInt(Integer.MIN_VALUE) == id) {
                return (ObjectNode) item;
            }
        }
        return null;
    }

    /** One more than the largest id in the list (1 for an empty list). */
    public int nextId(ArrayNode list, String idField) {
        int max = 0;
        for (JsonNode item : list) {
            max = Math.max(max, item.path(idField).asInt(0));
        }
        return max + 1;
    }

    /** A deep copy without the given keys (server-side fields such as passwords). */
    public ObjectNode copyWithout(JsonNode source, String... keys) {
        ObjectNode copy = source.deepCopy();
        for (String key : keys) {
            copy.remove(key);
        }
        return copy;
    }

    /** A deep copy with "{root}" in every text replaced by the club's application root URL. */
    public JsonNode withRoot(JsonNode source, String clubRoot) {
        JsonNode copy = source.deepCopy();
        replaceRoot(copy, clubRoot);
        return copy;
    }

    private void replaceRoot(JsonNode node, String clubRoot) {
        if (node.isObject()) {
            Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                if (field.getValue().isTextual()) {
                    field.setValue(TextNode.valueOf(field.getValue().asText().replace("{root}", clubRoot)));
                } else {
                    replaceRoot(field.getValue(), clubRoot);
                }
            }
        } else if (node.isArray()) {
            ArrayNode array = (ArrayNode) node;
            for (int i = 0; i < array.size(); i++) {
                if (array.get(i).isTextual()) {
                    array.set(i, TextNode.valueOf(array.get(i).asText().replace("{root}", clubRoot)));
                } else {
                    replaceRoot(array.get(i), clubRoot);
                }
            }
        }
    }

    /** A day the site is closed: one of its blocked dates or closed weekdays. */
    public boolean isClosed(ObjectNode place, String date) {
        for (JsonNode blocked : list(place, "blockedDates")) {
            if (blocked.asText().equals(date)) {
                return true;
            }
        }
        Calendar day = Calendar.getInstance();
        day.setTime(parseDate(date));
        for (JsonNode weekday : list(place, "closedWeekdays")) {
            if (weekday.asInt() == day.get(Calendar.DAY_OF_WEEK)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPast(String date) {
        return parseDate(date).before(parseDate(dateFormat().format(new Date())));
    }

    public static String checkDate(String date) {
        if (date == null || date.isEmpty()) {
            throw new Reply.Failure("Please choose a day.");
        }
        parseDate(date);
        return date;
    }

    public static Date parseDate(String date) {
        SimpleDateFormat format = dateFormat();
        format.setLenient(false);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            throw new Reply.Failure(date + " is not a date (" + DATE_FORMAT + ").");
        }
    }

    public static SimpleDateFormat dateFormat() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US);
    }
}
