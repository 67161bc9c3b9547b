// Stand-in for the club's server: dao/concierge's lists of a member's reservations (gathered from every module's data) and dao/calendar's club calendar.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A member's reservations are not kept here: each module's handler keeps its own (dining's and
 * spa's "reservations", each with a status). They are read from there as the app's
 * ConciergeReservation (activityType 32 dining, 29 spa), the active ones from today on, by day and
 * time. Cancelling goes to each module's own cancel call (ConciergeManager.cancelReservation).
 */
public class CalendarHandler implements Handler {

    static final String DATE_FORMAT = "MM/dd/yyyy";
    static final int DINING = 32;
    static final int SPA = 29;

    private final ClubData data;

    public CalendarHandler(ClubData data) {
        this.data = data;
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("getConciergeReservationsNew", this::getConciergeReservationsNew);
        dispatcher.on("getConciergeReservations", call -> Reply.ok("Reservations", list(reservationsOf(call.requireClub(), call.intParam("memberId"), false))));
        dispatcher.on("getTodaysConciergeReservations", call -> Reply.ok("Today's reservations", list(reservationsOf(call.requireClub(), call.intParam("memberId"), true))));
    }

    /** The member's reservations and lottery requests, as the app's ConciergeReservationsNew (one group: the member). */
    private Reply getConciergeReservationsNew(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = call.intParam("memberId");
        JsonNode member = member(club, memberId);
        ArrayNode groups = data.mapper().createArrayNode();
        ObjectNode group = groups.addObject();
        String name = member.path("firstName").asText() + " " + member.path("lastName").asText();
        group.put("dependentType", 0);
        group.put("memberInfo", name);
        group.put("memberInfoLottery", name);
        group.put("viewOnly", false);
        group.set("reservations", list(reservationsOf(club, memberId, false)));
        group.putArray("lotteryRequests");
        return Reply.ok("Reservations", groups);
    }

    private JsonNode member(ObjectNode club, int memberId) {
        JsonNode member = data.findById(data.list(club, "members"), "memberId", memberId);
        if (member == null) {
            throw new Reply.Failure("Unknown member.");
        }
        return member;
    }

    private ArrayNode list(List<ObjectNode> reservations) {
        ArrayNode list = data.mapper().createArrayNode();
        list.addAll(reservations);
        return list;
    }

    /** The member's active reservations of every module from today on (only today's when asked), by day and time. */
    List<ObjectNode> reservationsOf(ObjectNode club, int memberId, boolean todayOnly) {
        member(club, memberId);
        List<ObjectNode> found = new ArrayList<>();
        for (JsonNode reservation : data.object(club, "dining").path("reservations")) {
            if (active(reservation) && (reservation.path("memberId").asInt() == memberId || inDiningParty(reservation, memberId))) {
                boolean owner = reservation.path("memberId").asInt() == memberId;
                ObjectNode item = item(reservation.path("reservationId").asInt(), reservation.path("memberId").asInt(), DINING, "Dining",
                        reservation.path("date").asText(), reservation.path("time").asText(), null);
                item.put("locationId", reservation.path("locationId").asInt());
                item.put("locationName", reservation.path("locationName").asText());
                item.put("displayMessage", "Table for " + reservation.path("partySize").asInt() + " in " + reservation.path("locationName").asText());
                item.put("allowCancelReservation", owner && reservation.path("allowCancelReservation").asBoolean(true));
                item.put("editableReservation", owner);
                found.add(item);
            }
        }
        for (JsonNode reservation : data.object(club, "spa").path("reservations")) {
            if (active(reservation) && reservation.path("memberId").asInt() == memberId) {
                ObjectNode item = item(reservation.path("reservationId").asInt(), memberId, SPA, reservation.path("serviceName").asText(),
                        reservation.path("reservationDate").asText(), reservation.path("reservationStartTime").asText(),
                        reservation.path("reservationEndTime").asText());
                item.put("displayMessage", reservation.path("serviceName").asText() + " at the spa");
                item.put("allowCancelReservation", true);
                item.put("editableReservation", true);
                found.add(item);
            }
        }
        String today = format().format(new Date());
        found.removeIf(item -> todayOnly ? !today.equals(item.path("date").asText()) : day(item.path("date").asText()) < day(today));
        found.sort(Comparator.comparingLong((ObjectNode item) -> day(item.path("date").asText()))
                .thenComparingInt(item -> minutes(item.path("time").asText())));
        return found;
    }

    private ObjectNode item(int reservationId, int memberId, int activityType, String activityName, String date, String time, String endTime) {
        ObjectNode item = data.mapper().createObjectNode();
        item.put("reservationId", reservationId);
        item.put("memberId", memberId);
        item.put("activityType", activityType);
        item.put("activityName", activityName);
        item.put("date", date);
        item.put("time", time);
        if (endTime != null) {
            item.put("endTime", endTime);
        }
        return item;
    }

    private static boolean active(JsonNode reservation) {
        return !"Cancelled".equals(reservation.path("status").asText());
    }

    private static boolean inDiningParty(JsonNode reservation, int memberId) {
        for (JsonNode detail : reservation.path("diningReservationDetails")) {
            if (detail.path("memberId").asInt() == memberId) {
                return true;
            }
        }
        return false;
    }

    /** Days since the epoch of an MM/dd/yyyy date; an unreadable one counts as long ago. */
    static long day(String date) {
        try {
            return format().parse(date).getTime() / 86_400_000L;
        } catch (ParseException e) {
            return Long.MIN_VALUE / 2;
        }
    }

    /** Minutes of the day of "hh:mm a" or "HH:mm"; 0 when unreadable. */
    static int minutes(String time) {
        for (String pattern : new String[]{"hh:mm a", "HH:mm"}) {
            try {
                Date parsed = new SimpleDateFormat(pattern, Locale.US).parse(time.trim());
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.setTime(parsed);
                return calendar.get(java.util.Calendar.HOUR_OF_DAY) * 60 + calendar.get(java.util.Calendar.MINUTE);
            } catch (ParseException e) {
                // the other pattern
            }
        }
        return 0;
    }

    static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setLenient(false);
        return format;
    }
}
