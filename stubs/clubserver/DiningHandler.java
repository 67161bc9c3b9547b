// Stand-in for the club's server: dao/dining calls - dining rooms, free tables per party, reservations, their guests, cancelling - and the member search for a dining party.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The club's "dining" data: properties (DiningProperties), sites, locations (each with its seating
 * times, the party sizes a table takes and how many tables a seating has), closedWeekdays (1 =
 * Sunday ... 7 = Saturday) and blockedDates, and the reservations made ("reservations", each a
 * DiningReservation with a status). A table is free at a seating while fewer active reservations
 * than the location's tables hold it. Dates are MM/dd/yyyy.
 */
public class DiningHandler implements Handler {

    private static final int DINING_MODULE = 32;
    /** How far ahead the closed days are listed. */
    private static final int DAYS_AHEAD = 60;

    private final ClubData data;

    public DiningHandler(ClubData data) {
        this.data = data;
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("getDiningProperties", call -> Reply.ok("Dining properties", dining(call).path("properties")));
        dispatcher.on("getSitesByModuleId", call -> Reply.ok("Sites", dining(call).path("sites")));
        dispatcher.on("loadDiningLocations", call -> Reply.ok("Dining locations", locations(call, 0)));
        dispatcher.on("getDiningLocationsBySiteId", call -> Reply.ok("Dining locations", locations(call, call.intParam("siteId"))));
        dispatcher.on("getBlockedDates", this::getBlockedDates);
        dispatcher.on("loadUnReservedSlots", this::loadUnReservedSlots);
        dispatcher.on("reserveDining", this::reserveDining);
        dispatcher.on("getDiningReservation", this::getDiningReservation);
        dispatcher.on("cancelDiningReservations", this::cancelDiningReservations);
        dispatcher.on("getMembersForDiningReservation", this::getMembersForDiningReservation);
    }

    private ObjectNode dining(Call call) {
        return data.object(call.requireClub(), "dining");
    }

    /** The locations as the app's DiningLocation: id, name, site (0 = every site). */
    private ArrayNode locations(Call call, int siteId) {
        ArrayNode list = data.mapper().createArrayNode();
        for (JsonNode location : data.list(dining(call), "locations")) {
            if (siteId == 0 || location.path("siteId").asInt() == siteId) {
                ObjectNode item = list.addObject();
                item.put("locationId", location.path("locationId").asInt());
                item.put("locationName", location.path("locationName").asText());
                item.put("siteId", location.path("siteId").asInt());
            }
        }
        return list;
    }

    /** The closed days from today on: the closed weekdays and the blocked dates of the site or location. */
    private Reply getBlockedDates(Call call) {
        ObjectNode dining = dining(call);
        ArrayNode dates = data.mapper().createArrayNode();
        SimpleDateFormat format = ClubData.dateFormat();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < DAYS_AHEAD; i++) {
            String date = format.format(day.getTime());
            if (data.isClosed(dining, date)) {
                dates.add(date);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return Reply.ok("Blocked dates", dates);
    }

    /**
     * The free seatings for the party on the day, location by location (one location when
     * locationId is given), as the app's DiningSlot. A closed or past day, or a party no table
     * takes, has none.
     */
    private Reply loadUnReservedSlots(Call call) {
        ObjectNode dining = dining(call);
        JsonNode criteria = call.body();
        String date = ClubData.checkDate(criteria.path("date").asText(null));
        int partySize = criteria.path("partySize").asInt(0);
        if (partySize < 1) {
            return Reply.fail("Please choose the size of your party.");
        }
        int siteId = criteria.path("siteId").asInt(0);
        int locationId = criteria.path("locationId").asInt(0);
        ArrayNode slots = data.mapper().createArrayNode();
        if (data.isClosed(dining, date) || ClubData.isPast(date)) {
            return Reply.ok("The dining rooms are closed on " + date + ".", slots);
        }
        for (JsonNode location : data.list(dining, "locations")) {
            if ((siteId > 0 && location.path("siteId").asInt() != siteId)
                    || (locationId > 0 && location.path("locationId").asInt() != locationId)
                    || !takesParty(location, partySize)) {
                continue;
            }
            for (JsonNode time : location.path("times")) {
                if (tablesTaken(dining, location.path("locationId").asInt(), date, time.asText(), 0) < location.path("tables").asInt()) {
                    ObjectNode slot = slots.addObject();
                    slot.put("locationId", location.path("locationId").asInt());
                    slot.put("locationName", location.path("locationName").asText());
                    slot.put("startTime", time.asText());
                    slot.put("minCapacity", location.path("minCapacity").asInt());
                    slot.put("maxCapacity", location.path("maxCapacity").asInt());
                }
            }
        }
        return Reply.ok(slots.size() == 0 ? "No tables are free for a party of " + partySize + " on " + date + "." : "Free tables", slots);
    }

    /**
     * Books a table (reservationId 0) or changes the member's reservation: the seating must exist,
     * the day be open and ahead, the party fit a table and a table be free at that seating
     * (the reservation's own table counts as free). Answers the app's ConciergeReservation.
     */
    private Reply reserveDining(Call call) {
        ObjectNode dining = dining(call);
        ObjectNode club = call.requireClub();
        JsonNode body = call.body();
        int memberId = body.path("memberId").asInt(0);
        ObjectNode member = data.findById(data.list(club, "members"), "memberId", memberId);
        if (member == null) {
            return Reply.fail("Unknown member.");
        }
        ArrayNode reservations = data.list(dining, "reservations");
        int reservationId = body.path("reservationId").asInt(0);
        ObjectNode existing = null;
        if (reservationId > 0) {
            existing = activeReservation(dining, reservationId);
            if (existing.path("memberId").asInt() != memberId) {
                return Reply.fail("Only the member who made reservation #" + reservationId + " can change it.");
            }
        }
        ObjectNode location = data.findById(data.list(dining, "locations"), "locationId", body.path("locationId").asInt(0));
        if (location == null) {
            return Reply.fail("Please choose a dining room.");
        }
        String date = ClubData.checkDate(body.path("date").asText(null));
        String time = body.path("time").asText("");
        int partySize = body.path("partySize").asInt(0);
        String room = location.path("locationName").asText();
        if (data.isClosed(dining, date) || ClubData.isPast(date)) {
            return Reply.fail(room + " does not take reservations for " + date + ".");
        }
        if (!hasTime(location, time)) {
            return Reply.fail(room + " has no seating at " + time + ".");
        }
        if (!takesParty(location, partySize)) {
            return Reply.fail(room + " seats parties of " + location.path("minCapacity").asInt() + " to "
                    + location.path("maxCapacity").asInt() + ".");
        }
        if (tablesTaken(dining, location.path("locationId").asInt(), date, time, reservationId) >= location.path("tables").asInt()) {
            return Reply.fail("There is no table left in " + room + " at " + time + " on " + date + ". Please choose another time.");
        }
        ArrayNode details = data.mapper().createArrayNode();
        int nextDetailId = nextDetailId(dining);
        int named = 0;
        for (JsonNode given : body.path("diningReservationDetails")) {
            ObjectNode detail = details.addObject();
            detail.put("reservationDetailId", given.path("reservationDetailId").asInt(0) > 0
                    ? given.path("reservationDetailId").asInt() : nextDetailId++);
            detail.put("memberId", given.path("memberId").asInt(0));
            detail.put("name", given.path("name").asText(""));
            detail.put("email", given.path("email").asText(null));
            detail.put("phoneNumber", given.path("phoneNumber").asText(null));
            detail.put("reservationOwner", given.path("memberId").asInt(0) == memberId && given.path("reservationOwner").asBoolean(false));
            detail.put("individualPartySize", 1);
            named++;
        }
        if (named > partySize) {
            return Reply.fail("A party of " + partySize + " cannot have " + named + " people named.");
        }
        ObjectNode reservation = existing != null ? existing : data.mapper().createObjectNode();
        if (existing == null) {
            reservation.put("reservationId", data.nextId(reservations, "reservationId"));
            reservation.put("memberId", memberId);
            reservation.put("status", "Reserved");
            reservation.put("created", System.currentTimeMillis());
        }
        reservation.put("locationId", location.path("locationId").asInt());
        reservation.put("locationName", room);
        reservation.put("siteId", location.path("siteId").asInt());
        reservation.put("date", date);
        reservation.put("time", time);
        reservation.put("partySize", partySize);
        reservation.put("comments", body.path("comments").asText(""));
        reservation.put("allowCancelReservation", true);
        reservation.set("diningReservationDetails", details);
        if (existing == null) {
            reservations.add(reservation);
        }
        String message = "Your table for " + partySize + " in " + room + " on " + date + " at " + time
                + (existing == null ? " is reserved." : " is confirmed.");
        ObjectNode answer = data.mapper().createObjectNode();
        answer.put("reservationId", reservation.path("reservationId").asInt());
        answer.put("memberId", memberId);
        answer.put("locationId", location.path("locationId").asInt());
        answer.put("activityType", DINING_MODULE);
        answer.put("activityName", "Dining");
        answer.put("locationName", room);
        answer.put("date", date);
        answer.put("time", time);
        answer.put("displayMessage", message);
        answer.put("allowCancelReservation", true);
        answer.put("editableReservation", true);
        return Reply.ok(message, answer);
    }

    /** A reservation the member holds or dines in. */
    private Reply getDiningReservation(Call call) {
        int memberId = call.intParam("memberId");
        ObjectNode reservation = activeReservation(dining(call), call.intParam("reservationId"));
        if (reservation.path("memberId").asInt() != memberId && !inParty(reservation, memberId)) {
            return Reply.fail("Reservation #" + reservation.path("reservationId").asInt() + " is not one of yours.");
        }
        return Reply.ok("Dining reservation", data.copyWithout(reservation, "status", "created"));
    }

    /** The header's member cancels a reservation of theirs; answers it (a DiningReservation). */
    private Reply cancelDiningReservations(Call call) {
        JsonNode body = call.body();
        int memberId = body.path("requestHeader").path("memberId").asInt(0);
        ObjectNode reservation = activeReservation(dining(call), body.path("diningReservation").path("reservationId").asInt(0));
        if (reservation.path("memberId").asInt() != memberId) {
            return Reply.fail("Only the member who made reservation #" + reservation.path("reservationId").asInt() + " can cancel it.");
        }
        reservation.put("status", "Cancelled");
        reservation.put("allowCancelReservation", false);
        return Reply.ok("Your reservation in " + reservation.path("locationName").asText() + " on " + reservation.path("date").asText()
                + " at " + reservation.path("time").asText() + " has been cancelled.", data.copyWithout(reservation, "status", "created"));
    }

    /**
     * Active members whose name or number holds the query (all when it is empty), of the site when
     * one is given, a page of numberOfRecords at pageNumber (from 0).
     */
    private Reply getMembersForDiningReservation(Call call) {
        JsonNode body = call.body();
        String query = body.path("query").asText("").trim().toLowerCase(Locale.US);
        int size = Math.max(body.path("numberOfRecords").asInt(20), 1);
        int page = Math.max(body.path("pageNumber").asInt(0), 0);
        int siteId = body.path("siteId").asInt(0);
        ArrayNode found = data.mapper().createArrayNode();
        int skipped = 0;
        for (JsonNode member : data.list(call.requireClub(), "members")) {
            String name = (member.path("firstName").asText() + " " + member.path("lastName").asText() + " "
                    + member.path("memberNumber").asText()).toLowerCase(Locale.US);
            if (!"Active".equalsIgnoreCase(member.path("memberStatus").asText("Active"))
                    || (siteId > 0 && member.path("siteId").asInt(siteId) != siteId)
                    || (!query.isEmpty() && !name.contains(query))) {
                continue;
            }
            if (skipped++ < page * size) {
                continue;
            }
            if (found.size() < size) {
                ObjectNode copy = data.copyWithout(member, MemberHandler.PRIVATE_FIELDS);
                copy.put("displayName", member.path("firstName").asText() + " " + member.path("lastName").asText());
                found.add(copy);
            }
        }
        return Reply.ok("Members", found);
    }

    private ObjectNode activeReservation(ObjectNode dining, int reservationId) {
        ObjectNode reservation = data.findById(data.list(dining, "reservations"), "reservationId", reservationId);
        if (reservation == null) {
            throw new Reply.Failure("There is no dining reservation #" + reservationId + ".");
        }
        if ("Cancelled".equals(reservation.path("status").asText())) {
            throw new Reply.Failure("Dining reservation #" + reservationId + " was cancelled.");
        }
        return reservation;
    }

    private boolean inParty(JsonNode reservation, int memberId) {
        for (JsonNode detail : reservation.path("diningReservationDetails")) {
            if (detail.path("memberId").asInt() == memberId) {
                return true;
            }
        }
        return false;
    }

    /** Active reservations at the seating, leaving out the one being changed. */
    private int tablesTaken(ObjectNode dining, int locationId, String date, String time, int exceptReservationId) {
        int taken = 0;
        for (JsonNode reservation : data.list(dining, "reservations")) {
            if (reservation.path("locationId").asInt() == locationId && date.equals(reservation.path("date").asText())
                    && time.equalsIgnoreCase(reservation.path("time").asText())
                    && !"Cancelled".equals(reservation.path("status").asText())
                    && reservation.path("reservationId").asInt() != exceptReservationId) {
                taken++;
            }
        }
        return taken;
    }

    private int nextDetailId(ObjectNode dining) {
        int max = 0;
        for (JsonNode reservation : data.list(dining, "reservations")) {
            for (JsonNode detail : reservation.path("diningReservationDetails")) {
                max = Math.max(max, detail.path("reservationDetailId").asInt());
            }
        }
        return max + 1;
    }

    private static boolean takesParty(JsonNode location, int partySize) {
        return partySize >= location.path("minCapacity").asInt(1) && partySize <= location.path("maxCapacity").asInt();
    }

    private static boolean hasTime(JsonNode location, String time) {
        for (JsonNode seating : location.path("times")) {
            if (seating.asText().equalsIgnoreCase(time)) {
                return true;
            }
        }
        return false;
    }
}
