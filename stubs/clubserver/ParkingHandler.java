// Stand-in for the club's server: dao/parking and dao/shuttledriver calls - parking sites with their lots' occupancy, the shuttles and where they are, and a driver taking or leaving a shuttle.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The club's "parking" data: sites (parkingId, parkingName, lots with their position, capacity
 * and occupied spaces), drivers (the member ids that may drive a shuttle) and shuttles
 * (shuttleId, shuttleName, status "Available" or "Reserved", memberId of the driver who holds it,
 * position). A lot answers as the app's ParkingLot with its share of free spaces, a colour for
 * it and a status text.
 */
public class ParkingHandler implements Handler {

    private static final String AVAILABLE = "Available";
    private static final String RESERVED = "Reserved";

    private final ClubData data;

    public ParkingHandler(ClubData data) {
        this.data = data;
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("getParkingsForFencing", this::getParkingsForFencing);
        dispatcher.on("getParkingsForParkingSite", this::getParkingsForParkingSite);
        dispatcher.on("getShuttles", this::getShuttles);
        dispatcher.on("acquireShuttle", this::acquireShuttle);
        dispatcher.on("leaveShuttle", this::leaveShuttle);
        dispatcher.on("updateShuttleLocation", this::updateShuttleLocation);
        dispatcher.on("getShuttleLocations", this::getShuttleLocations);
    }

    private ObjectNode parking(Call call) {
        return data.object(call.requireClub(), "parking");
    }

    /** Every site with its lots, as the app's Parking. */
    private Reply getParkingsForFencing(Call call) {
        member(call, call.intParam("memberId"));
        ArrayNode sites = data.mapper().createArrayNode();
        for (JsonNode site : data.list(parking(call), "sites")) {
            ObjectNode item = sites.addObject();
            item.put("parkingId", site.path("parkingId").asInt());
            item.put("parkingName", site.path("parkingName").asText());
            item.set("parkingLots", lots(site));
        }
        return Reply.ok(sites.size() + " parkings", sites);
    }

    private Reply getParkingsForParkingSite(Call call) {
        int siteId = call.intParam("parkingSiteId");
        ObjectNode site = data.findById(data.list(parking(call), "sites"), "parkingId", siteId);
        if (site == null) {
            return Reply.fail("No parking has the id " + siteId + ".");
        }
        return Reply.ok("Parking lots", lots(site));
    }

    private ArrayNode lots(JsonNode site) {
        ArrayNode lots = data.mapper().createArrayNode();
        for (JsonNode lot : site.path("lots")) {
            int capacity = lot.path("capacity").asInt();
            int free = Math.max(0, capacity - lot.path("occupied").asInt());
            int percentage = capacity == 0 ? 0 : free * 100 / capacity;
            ObjectNode item = lots.addObject();
            item.put("parkingLotName", lot.path("parkingLotName").asText());
            item.put("latitude", lot.path("latitude").asDouble());
            item.put("longitude", lot.path("longitude").asDouble());
            item.put("availablePercentage", percentage);
            item.put("color", percentage >= 50 ? "#4CAF50" : percentage >= 20 ? "#FFA000" : "#E53935");
            item.put("parkingStatus", free == 0 ? "Full" : free + " of " + capacity + " spaces free");
        }
        return lots;
    }

    /** The shuttles a driver may take or holds; only drivers see them. */
    private Reply getShuttles(Call call) {
        driver(call, call.intParam("memberId"));
        ArrayNode list = data.mapper().createArrayNode();
        for (JsonNode shuttle : data.list(parking(call), "shuttles")) {
            list.add(shuttle(shuttle));
        }
        return Reply.ok(list.size() + " shuttles", list);
    }

    private Reply acquireShuttle(Call call) {
        int memberId = driver(call, call.body().path("requestHeader").path("memberId").asInt());
        ObjectNode shuttle = shuttle(call);
        if (RESERVED.equals(shuttle.path("status").asText()) && shuttle.path("memberId").asInt() != memberId) {
            return Reply.fail(shuttle.path("shuttleName").asText() + " is taken by another driver.");
        }
        shuttle.put("status", RESERVED);
        shuttle.put("memberId", memberId);
        return Reply.ok("Shuttle acquired", "You are driving " + shuttle.path("shuttleName").asText() + ".");
    }

    private Reply leaveShuttle(Call call) {
        int memberId = driver(call, call.body().path("requestHeader").path("memberId").asInt());
        ObjectNode shuttle = shuttle(call);
        if (!RESERVED.equals(shuttle.path("status").asText()) || shuttle.path("memberId").asInt() != memberId) {
            return Reply.fail("You are not driving " + shuttle.path("shuttleName").asText() + ".");
        }
        shuttle.put("status", AVAILABLE);
        shuttle.remove("memberId");
        return Reply.ok("Shuttle released", shuttle.path("shuttleName").asText() + " is free for other drivers.");
    }

    /** The driver of a shuttle reports where it is. */
    private Reply updateShuttleLocation(Call call) {
        int memberId = driver(call, call.body().path("requestHeader").path("memberId").asInt());
        JsonNode location = call.body().path("shuttleLocation");
        ObjectNode shuttle = data.findById(data.list(parking(call), "shuttles"), "shuttleId", location.path("shuttle").path("shuttleId").asInt());
        if (shuttle == null || shuttle.path("memberId").asInt() != memberId) {
            return Reply.fail("You are not driving this shuttle.");
        }
        shuttle.put("latitude", location.path("latitude").asDouble());
        shuttle.put("longitude", location.path("longitude").asDouble());
        return Reply.ok("Location updated", "Location updated");
    }

    /** Where the shuttles in service (held by a driver) are, as the app's ShuttleLocation. */
    private Reply getShuttleLocations(Call call) {
        member(call, call.intParam("memberId"));
        ArrayNode list = data.mapper().createArrayNode();
        for (JsonNode shuttle : data.list(parking(call), "shuttles")) {
            if (RESERVED.equals(shuttle.path("status").asText())) {
                ObjectNode item = list.addObject();
                item.set("shuttle", shuttle(shuttle));
                item.put("latitude", shuttle.path("latitude").asDouble());
                item.put("longitude", shuttle.path("longitude").asDouble());
            }
        }
        return Reply.ok(list.size() + " shuttles in service", list);
    }

    /** A shuttle as the app's Shuttle. */
    private ObjectNode shuttle(JsonNode shuttle) {
        ObjectNode item = data.mapper().createObjectNode();
        item.put("shuttleId", shuttle.path("shuttleId").asInt());
        item.put("shuttleName", shuttle.path("shuttleName").asText());
        item.put("status", shuttle.path("status").asText());
        if (shuttle.has("memberId")) {
            item.put("memberId", shuttle.path("memberId").asInt());
        }
        return item;
    }

    /** The shuttle the request names. */
    private ObjectNode shuttle(Call call) {
        int shuttleId = call.body().path("shuttle").path("shuttleId").asInt();
        ObjectNode shuttle = data.findById(data.list(parking(call), "shuttles"), "shuttleId", shuttleId);
        if (shuttle == null) {
            throw new Reply.Failure("No shuttle has the id " + shuttleId + ".");
        }
        return shuttle;
    }

    private int driver(Call call, int memberId) {
        member(call, memberId);
        for (JsonNode driver : data.list(parking(call), "drivers")) {
            if (driver.asInt() == memberId) {
                return memberId;
            }
        }
        throw new Reply.Failure("Only the club's shuttle drivers can take a shuttle.");
    }

    private ObjectNode member(Call call, int memberId) {
        ObjectNode member = data.findById(data.list(call.requireClub(), "members"), "memberId", memberId);
        if (member == null) {
            throw new Reply.Failure("No member has the id " + memberId + ".");
        }
        return member;
    }
}
