// Stand-in for the club's server: activities (activities, areas, properties, reservations) and the club-activity tracker (venues, member locations).
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Duration;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Seed keys of the club: "activities" (dao/activities/Activity with areas, types and trainers,
 * plus the seed-only "properties" (ActivityProperties), "slotDurations" (minutes),
 * "resourceTypes" (ActivityResourceType with each resource's count) and "waivers" (Waiver)),
 * "activityReservations" (ActivityReservation), "venues" (dao/tracker/model/Venue) and
 * "memberLocations" ({memberId, venueId, since: "hh:mm a"}, where a member was last seen).
 */
public class ActivitiesHandler implements Handler {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

    /** Activity fields that only other calls answer. */
    private static final String[] SEED_ONLY = {"properties", "slotDurations", "resourceTypes", "waivers"};

    private final ClubData data;

    public ActivitiesHandler(ClubData data) {
        this.data = data;
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("getActivityByActivityId", this::getActivityByActivityId);
        dispatcher.on("getProperties", this::getProperties);
        dispatcher.on("getActivityReservationById", this::getActivityReservationById);
        dispatcher.on("getSlotDurations", this::getSlotDurations);
        dispatcher.on("loadTrainers", this::loadTrainers);
        dispatcher.on("getActivitiesResources", this::getActivitiesResources);
        dispatcher.on("getActivityWaivers", this::getActivityWaivers);
        dispatcher.on("getVenues", this::getVenues);
        dispatcher.on("getMemberLocation", this::getMemberLocation);
        dispatcher.on("getClubActivityReservations", this::getClubActivityReservations);
    }

    /** One activity with its areas, types and trainers. */
    private Reply getActivityByActivityId(Call call) {
        ObjectNode activity = activity(call.requireClub(), call.intParam("activityId"));
        return Reply.ok(activity.path("activityName").asText(), data.copyWithout(activity, SEED_ONLY));
    }

    /** The activity's booking rules (ActivityProperties) as the member sees them. */
    private Reply getProperties(Call call) {
        ObjectNode club = call.requireClub();
        member(club, call.intParam("memberId"));
        ObjectNode activity = activity(club, call.intParam("activityId"));
        return Reply.ok("Activity properties", activity.path("properties").deepCopy());
    }

    /** A reservation the member plays in or owns. */
    private Reply getActivityReservationById(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = call.intParam("memberId");
        int reservationId = call.intParam("reservationId");
        ObjectNode reservation = data.findById(data.list(club, "activityReservations"), "reservationId", reservationId);
        if (reservation == null || !"Active".equals(reservation.path("status").asText("Active"))) {
            return Reply.fail("The reservation " + reservationId + " was not found.");
        }
        if (!plays(reservation, memberId)) {
            return Reply.fail("You are not a player on this reservation.");
        }
        ObjectNode view = data.copyWithout(reservation, "status");
        view.put("editable", reservation.path("memberId").asInt() == memberId);
        return Reply.ok("Reservation", view);
    }

    /** The durations (minutes) that can be booked in the reservation's activity; the body is ActivitiesReservationRequest. */
    private Reply getSlotDurations(Call call) {
        ObjectNode club = call.requireClub();
        JsonNode reservation = call.body().path("reservationActivities");
        ObjectNode activity = activity(club, reservation.path("activityId").asInt());
        return Reply.ok("Slot durations", activity.path("slotDurations").deepCopy());
    }

    /**
     * The activity's trainers free for the reservation's date and times (body:
     * SportsReservationRequestTrainer): one booked on another reservation at an overlapping time
     * is left out.
     */
    private Reply loadTrainers(Call call) {
        ObjectNode club = call.requireClub();
        JsonNode reservation = call.body().path("reservationActivities");
        ObjectNode activity = activity(club, reservation.path("activityId").asInt());
        ArrayNode trainers = data.mapper().createArrayNode();
        for (JsonNode trainer : activity.path("trainers")) {
            boolean busy = false;
            for (JsonNode other : overlapping(club, reservation)) {
                busy |= other.path("trainer").path("trainerId").asInt() == trainer.path("trainerId").asInt();
            }
            if (!busy) {
                trainers.add(trainer.deepCopy());
            }
        }
        return Reply.ok(trainers.size() + " trainers", trainers);
    }

    /**
     * The activity's resource types (body: ActivityResourceSearchCriteria {activityId, date,
     * startTime, endTime, reservationId}); each resource's availableCount is its count less what
     * the players of other overlapping reservations hold.
     */
    private Reply getActivitiesResources(Call call) {
        ObjectNode club = call.requireClub();
        JsonNode criteria = call.body();
        ObjectNode activity = activity(club, criteria.path("activityId").asInt());
        ObjectNode slot = data.mapper().createObjectNode();
        slot.put("reservationId", criteria.path("reservationId").asInt(0));
        slot.put("reservationDate", criteria.path("date").asText());
        slot.put("reservationStartTime", criteria.path("startTime").asText());
        slot.put("reservationEndTime", criteria.path("endTime").asText());
        ArrayNode types = activity.path("resourceTypes").isArray() ? ((ArrayNode) activity.path("resourceTypes")).deepCopy() : data.mapper().createArrayNode();
        for (JsonNode type : types) {
            for (JsonNode resource : type.path("resources")) {
                int used = 0;
                for (JsonNode other : overlapping(club, slot)) {
                    for (JsonNode player : other.path("players")) {
                        if (player.path("resource").path("resourceId").asInt() == resource.path("resourceId").asInt()) {
                            used += Math.max(1, player.path("resource").path("count").asInt(1));
                        }
                    }
                }
                ((ObjectNode) resource).put("availableCount", Math.max(0, resource.path("count").asInt() - used));
            }
        }
        return Reply.ok(types.size() + " resource types", types);
    }

    private Reply getActivityWaivers(Call call) {
        ObjectNode activity = activity(call.requireClub(), call.intParam("activityId"));
        JsonNode waivers = activity.path("waivers");
        return Reply.ok(waivers.size() + " waivers", waivers.isArray() ? waivers.deepCopy() : data.mapper().createArrayNode());
    }

    /** The other active reservations on the same date whose times overlap the given one's. */
    private java.util.List<JsonNode> overlapping(ObjectNode club, JsonNode reservation) {
        java.util.List<JsonNode> answer = new java.util.ArrayList<>();
        LocalTime start = time(reservation.path("reservationStartTime").asText(reservation.path("startTime").asText("")));
        LocalTime end = time(reservation.path("reservationEndTime").asText(reservation.path("endTime").asText("")));
        String date = reservation.path("reservationDate").asText("");
        if (start == null || end == null) {
            return answer;
        }
        for (JsonNode other : data.list(club, "activityReservations")) {
            LocalTime otherStart = time(other.path("reservationStartTime").asText(""));
            LocalTime otherEnd = time(other.path("reservationEndTime").asText(""));
            if ("Active".equals(other.path("status").asText("Active")) && date.equals(other.path("reservationDate").asText())
                    && other.path("reservationId").asInt() != reservation.path("reservationId").asInt(0)
                    && otherStart != null && otherEnd != null && otherStart.isBefore(end) && start.isBefore(otherEnd)) {
                answer.add(other);
            }
        }
        return answer;
    }

    private Reply getVenues(Call call) {
        ArrayNode venues = data.list(call.requireClub(), "venues");
        return Reply.ok(venues.size() + " venues", venues.deepCopy());
    }

    /**
     * Who is where: the body is MemberTrackerCriteria {venueId (0: all), startingTime,
     * endingTime}; a time that is not a time of day ("From", "To") leaves that end open. Each
     * member comes with the venue, how long ago they arrived and their activity reservations.
     */
    private Reply getMemberLocation(Call call) {
        ObjectNode club = call.requireClub();
        JsonNode criteria = call.body();
        int venueId = criteria.path("venueId").asInt(0);
        LocalTime from = time(criteria.path("startingTime").asText(""));
        LocalTime to = time(criteria.path("endingTime").asText(""));
        ArrayNode answer = data.mapper().createArrayNode();
        for (JsonNode location : data.list(club, "memberLocations")) {
            ObjectNode venue = data.findById(data.list(club, "venues"), "venueId", location.path("venueId").asInt());
            LocalTime since = time(location.path("since").asText(""));
            if (venue == null || (venueId != 0 && venue.path("venueId").asInt() != venueId)
                    || (from != null && (since == null || since.isBefore(from)))
                    || (to != null && (since == null || since.isAfter(to)))) {
                continue;
            }
            ObjectNode memberLocation = answer.addObject();
            int memberId = location.path("memberId").asInt();
            memberLocation.set("member", memberView(member(club, memberId)));
            memberLocation.set("venue", venue.deepCopy());
            memberLocation.put("timeAtCurrentLocation", since == null ? "" : ago(since));
            memberLocation.set("reservations", clubActivityReservations(club, memberId));
        }
        return Reply.ok(answer.size() + " members", answer);
    }

    /** The member's activity reservations as club-activity lines (ConciergeReservation). */
    private Reply getClubActivityReservations(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = call.intParam("memberId");
        member(club, memberId);
        ArrayNode reservations = clubActivityReservations(club, memberId);
        return Reply.ok(reservations.size() + " reservations", reservations);
    }

    private ArrayNode clubActivityReservations(ObjectNode club, int memberId) {
        ArrayNode answer = data.mapper().createArrayNode();
        for (JsonNode reservation : data.list(club, "activityReservations")) {
            if (!"Active".equals(reservation.path("status").asText("Active")) || !plays(reservation, memberId)) {
                continue;
            }
            ObjectNode activity = activity(club, reservation.path("activityId").asInt());
            String areaName = "";
            for (JsonNode area : activity.path("activityAreas")) {
                if (area.path("areaId").asInt() == reservation.path("areaId").asInt()) {
                    areaName = area.path("areaName").asText();
                }
            }
            ObjectNode line = answer.addObject();
            line.put("reservationId", reservation.path("reservationId").asInt());
            line.put("memberId", memberId);
            line.put("activityType", 210);
            line.put("activityName", activity.path("activityName").asText());
            line.put("locationName", areaName);
            line.put("date", reservation.path("reservationDate").asText());
            line.put("time", reservation.path("reservationStartTime").asText());
            line.put("endTime", reservation.path("reservationEndTime").asText());
            line.put("clubActivityText", activity.path("activityName").asText() + ", " + areaName + " on "
                    + reservation.path("reservationDate").asText() + " at " + reservation.path("reservationStartTime").asText());
        }
        return answer;
    }

    private static boolean plays(JsonNode reservation, int memberId) {
        if (reservation.path("memberId").asInt() == memberId) {
            return true;
        }
        for (JsonNode player : reservation.path("players")) {
            if (player.path("referenceId").asInt() == memberId) {
                return true;
            }
        }
        return false;
    }

    private ObjectNode activity(ObjectNode club, int activityId) {
        ObjectNode activity = data.findById(data.list(club, "activities"), "activityId", activityId);
        if (activity == null) {
            throw new Reply.Failure("No activity has the id " + activityId + ".");
        }
        return activity;
    }

    private ObjectNode member(ObjectNode club, int memberId) {
        ObjectNode member = data.findById(data.list(club, "members"), "memberId", memberId);
        if (member == null) {
            throw new Reply.Failure("No member has the id " + memberId + ".");
        }
        return member;
    }

    /** The member as coredata/Member, with the full name the lists show. */
    private ObjectNode memberView(ObjectNode member) {
        ObjectNode view = data.copyWithout(member, MemberHandler.PRIVATE_FIELDS);
        view.put("fullName", member.path("firstName").asText() + " " + member.path("lastName").asText());
        if (!view.hasNonNull("phone") && member.hasNonNull("cellPhone")) {
            view.put("phone", member.path("cellPhone").asText());
        }
        return view;
    }

    private static LocalTime time(String text) {
        try {
            return LocalTime.parse(text.trim().toUpperCase(Locale.US), TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** "1 hr 5 min" since the given time today; empty when it is not yet past. */
    private static String ago(LocalTime since) {
        long minutes = Duration.between(since, LocalTime.now()).toMinutes();
        if (minutes <= 0) {
            return "";
        }
        return (minutes >= 60 ? (minutes / 60) + " hr " : "") + (minutes % 60) + " min";
    }
}
