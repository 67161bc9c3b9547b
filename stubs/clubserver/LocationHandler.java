// Stand-in for the club's server: dao/member beacon calls - the club's beacons, location properties, a member's location reports.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * getMemberBeaconsNew answers dao/member/model/Beacon items; getMemberLocationProperties a
 * MemberLocationProperties; updateMemberLocation records where the member was seen and answers a
 * MemberIntend with the intends of that beacon. Seed-only beacon field: intends.
 */
public class LocationHandler implements Handler {

    private final ClubData data;

    public LocationHandler(ClubData data) {
        this.data = data;
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("getMemberBeaconsNew", this::getMemberBeaconsNew);
        dispatcher.on("getMemberLocationProperties", this::getMemberLocationProperties);
        dispatcher.on("updateMemberLocation", this::updateMemberLocation);
    }

    /** The club's beacons, for a member of the club. */
    private Reply getMemberBeaconsNew(Call call) {
        ObjectNode club = call.requireClub();
        member(club, call.intParam("memberId"));
        ArrayNode beacons = data.mapper().createArrayNode();
        for (JsonNode beacon : data.list(club, "beacons")) {
            beacons.add(data.copyWithout(beacon, "intends"));
        }
        return Reply.ok(beacons.size() + " beacons", beacons);
    }

    private Reply getMemberLocationProperties(Call call) {
        return Reply.ok("Location properties", data.object(call.requireClub(), "locationProperties"));
    }

    /** The member was seen at the beacon: the report is kept and the beacon's intends answered. */
    private Reply updateMemberLocation(Call call) {
        ObjectNode club = call.requireClub();
        ObjectNode member = member(club, call.intParam("memberId"));
        int beaconId = call.intParam("beaconId");
        ObjectNode beacon = data.findById(data.list(club, "beacons"), "deviceId", beaconId);
        if (beacon == null) {
            return Reply.fail("No beacon has the id " + beaconId + ".");
        }
        ArrayNode locations = data.list(club, "beaconSightings");
        ObjectNode location = locations.addObject();
        location.put("memberLocationId", data.nextId(locations, "memberLocationId"));
        location.put("memberId", member.path("memberId").asInt());
        location.put("beaconId", beaconId);
        location.put("deviceName", beacon.path("deviceName").asText());
        location.put("time", System.currentTimeMillis());
        ObjectNode intend = data.mapper().createObjectNode();
        intend.set("intends", beacon.path("intends").deepCopy());
        return Reply.ok(member.path("firstName").asText() + " is at " + beacon.path("deviceName").asText() + ".", intend);
    }

    private ObjectNode member(ObjectNode club, int memberId) {
        ObjectNode member = data.findById(data.list(club, "members"), "memberId", memberId);
        if (member == null) {
            throw new Reply.Failure("No member has the id " + memberId + ".");
        }
        return member;
    }
}
