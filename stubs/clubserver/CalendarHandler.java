// Stand-in for the club's server: dao/concierge's lists of a member's reservations (gathered from every module's data) and dao/calendar's club calendar.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The club calendar ("calendar" of the club: properties, the entry types offered as filters, and
 * the club's published items, each on a day given as days from today) shows the published items
 * and the member's own reservations (type "My Reservations"), as the app's Publishable grouped by
 * day (CalendarPublishable), a page of days at a time. The calendar file (iCalendar) holds the
 * same entries from today on.
 * <p>
 * A member's reservations are not kept here: each module's handler keeps its own (dining's and
 * spa's "reservations", each with a status; tee times' and lottery requests under "teeTimes";
 * "eventReservations" with "events"; "activityReservations" with "activities"). They are read from
 * there as the app's ConciergeReservation (activityType 32 dining, 29 spa, 21 tee times, 23 events,
 * 210 activities), the active ones from today on, by day and time. Cancelling goes to each module's own cancel call (ConciergeManager.cancelReservation).
 */
public class CalendarHandler implements Handler {

    static final String DATE_FORMAT = "MM/dd/yyyy";
    static final int DINING = 32;
    static final int SPA = 29;
    static final int TEE_TIMES = 21;
    static final int EVENTS = 23;
    static final int ACTIVITIES = 210;

    private final ClubData data;

    public CalendarHandler(ClubData data) {
        this.data = data;
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("getConciergeReservationsNew", this::getConciergeReservationsNew);
        dispatcher.on("getConciergeReservations", call -> Reply.ok("Reservations", list(reservationsOf(call.requireClub(), call.intParam("memberId"), false))));
        dispatcher.on("getTodaysConciergeReservations", call -> Reply.ok("Today's reservations", list(reservationsOf(call.requireClub(), call.intParam("memberId"), true))));
        dispatcher.on("cancelActivityReservation", this::cancelActivityReservation);
        dispatcher.on("getCalendarEventsType", this::getCalendarEventsType);
        dispatcher.on("loadCalendarEventsWith", this::loadCalendarEventsWith);
        dispatcher.on("loadCalendarEventsDates", this::loadCalendarEventsDates);
        dispatcher.on("getCalendarProperties", call -> Reply.ok("Calendar properties", calendar(call.requireClub()).path("properties")));
        dispatcher.onPageExchange(CALENDAR_FILE, this::serveCalendarFile);
    }

    static final String CALENDAR_FILE = "calendar.ics";
    static final String TYPE_MY_RESERVATIONS = "My Reservations";
    /** Days a page holds when the app asks for no page size. */
    static final int DAYS_PER_PAGE = 7;

    private ObjectNode calendar(ObjectNode club) {
        return data.object(club, "calendar");
    }

    /** The entry types, each offered selected. */
    private Reply getCalendarEventsType(Call call) {
        ObjectNode club = call.requireClub();
        member(club, call.intParam("memberId"));
        ArrayNode types = data.mapper().createArrayNode();
        for (JsonNode type : data.list(calendar(club), "types")) {
            types.addObject().put("typeName", type.asText()).put("selected", true);
        }
        return Reply.ok("Calendar types", types);
    }

    /** The entries the criteria find, by day: one page of days (pageNumber from 1). */
    private Reply loadCalendarEventsWith(Call call) {
        JsonNode criteria = call.body().path("publishableSearchCriteria");
        List<ObjectNode> entries = entries(call);
        List<String> days = days(entries);
        int pageSize = criteria.path("pageSize").asInt(0) > 0 ? criteria.path("pageSize").asInt() : DAYS_PER_PAGE;
        int page = Math.max(criteria.path("pageNumber").asInt(1), 1);
        int totalPages = Math.max((days.size() + pageSize - 1) / pageSize, 1);
        ObjectNode wrapper = data.mapper().createObjectNode();
        ArrayNode groups = wrapper.putArray("calendarEvents");
        for (String day : days.subList(Math.min((page - 1) * pageSize, days.size()), Math.min(page * pageSize, days.size()))) {
            ObjectNode group = groups.addObject();
            group.put("date", day);
            ArrayNode publishables = group.putArray("publishables");
            for (ObjectNode entry : entries) {
                if (day.equals(entry.path("date").asText())) {
                    publishables.add(data.copyWithout(entry, "date", "typeName", "locationName", "endTime"));
                }
            }
        }
        wrapper.putObject("pagingDetail").put("currentPage", page).put("totalPages", totalPages);
        return Reply.ok(entries.isEmpty() ? "Nothing on the calendar matches." : "Calendar", wrapper);
    }

    /** The days that have entries the criteria find. */
    private Reply loadCalendarEventsDates(Call call) {
        ArrayNode dates = data.mapper().createArrayNode();
        for (String day : days(entries(call))) {
            dates.add(day);
        }
        return Reply.ok("Calendar dates", dates);
    }

    private static List<String> days(List<ObjectNode> entries) {
        List<String> days = new ArrayList<>();
        for (ObjectNode entry : entries) {
            if (!days.contains(entry.path("date").asText())) {
                days.add(entry.path("date").asText());
            }
        }
        return days;
    }

    /**
     * The entries of the request's member that the criteria find: of the selected types (all when
     * no types are sent), at a location and with a title holding the texts given, from the start
     * date to the end date (an empty one leaves that side open).
     */
    private List<ObjectNode> entries(Call call) {
        ObjectNode club = call.requireClub();
        JsonNode criteria = call.body().path("publishableSearchCriteria");
        int memberId = call.body().path("requestHeader").path("memberId").asInt(0);
        List<String> types = null;
        if (criteria.path("publishableTypes").isArray()) {
            types = new ArrayList<>();
            for (JsonNode type : criteria.path("publishableTypes")) {
                types.add(type.path("typeName").asText());
            }
        }
        String location = criteria.path("locationName").asText("").trim().toLowerCase(Locale.US);
        String title = criteria.path("title").asText("").trim().toLowerCase(Locale.US);
        String start = criteria.path("startDate").asText("");
        String end = criteria.path("endDate").asText("");
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode entry : allEntries(club, memberId)) {
            long day = day(entry.path("date").asText());
            if ((types == null || types.contains(entry.path("typeName").asText()))
                    && (location.isEmpty() || entry.path("locationName").asText().toLowerCase(Locale.US).contains(location))
                    && (title.isEmpty() || entry.path("title").asText().toLowerCase(Locale.US).contains(title))
                    && (start.isEmpty() || day >= day(start))
                    && (end.isEmpty() || day <= day(end))) {
                found.add(entry);
            }
        }
        return found;
    }

    /** The club's published items and the member's reservations, by day and time. */
    List<ObjectNode> allEntries(ObjectNode club, int memberId) {
        List<ObjectNode> entries = new ArrayList<>();
        for (JsonNode item : data.list(calendar(club), "items")) {
            ObjectNode entry = data.mapper().createObjectNode();
            entry.put("referenceId", item.path("referenceId").asInt());
            entry.put("referenceType", item.path("referenceType").asText("Event"));
            entry.put("moduleId", item.path("moduleId").asInt());
            entry.put("title", item.path("title").asText());
            entry.put("startTime", item.path("startTime").asText());
            entry.put("date", daysFromToday(item.path("dayOffset").asInt()));
            entry.put("typeName", item.path("typeName").asText());
            entry.put("locationName", item.path("locationName").asText(""));
            entries.add(entry);
        }
        if (memberId > 0) {
            for (ObjectNode reservation : reservationsOf(club, memberId, false)) {
                ObjectNode entry = data.mapper().createObjectNode();
                entry.put("referenceId", reservation.path("reservationId").asInt());
                entry.put("referenceType", "Reservation");
                entry.put("moduleId", reservation.path("activityType").asInt());
                entry.put("title", reservation.path("activityName").asText() + ": " + reservation.path("displayMessage").asText());
                entry.put("startTime", reservation.path("time").asText());
                entry.put("endTime", reservation.path("endTime").asText(""));
                entry.put("date", reservation.path("date").asText());
                entry.put("typeName", TYPE_MY_RESERVATIONS);
                entry.put("locationName", reservation.path("locationName").asText(""));
                entries.add(entry);
            }
        }
        entries.sort(Comparator.comparingLong((ObjectNode entry) -> day(entry.path("date").asText()))
                .thenComparingInt(entry -> minutes(entry.path("startTime").asText())));
        return entries;
    }

    /** The member's calendar file (the query's memberId): every entry from today on, as iCalendar events. */
    private void serveCalendarFile(HttpExchange exchange, ObjectNode club, String name) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        int memberId = 0;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("memberId=")) {
                memberId = Integer.parseInt(pair.substring("memberId=".length()));
            }
        }
        StringBuilder ics = new StringBuilder("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//"
                + club.path("directory").path("uniqueId").asText() + "//Club Calendar//EN\r\n");
        List<ObjectNode> entries;
        synchronized (data) {
            if (memberId <= 0 || data.findById(data.list(club, "members"), "memberId", memberId) == null) {
                byte[] refused = "Unknown member.".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(404, refused.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(refused);
                }
                return;
            }
            entries = allEntries(club, memberId);
        }
        long today = day(format().format(new Date()));
        for (ObjectNode entry : entries) {
            if (day(entry.path("date").asText()) < today) {
                continue;
            }
            String date = entry.path("date").asText();
            String stamp = date.substring(6, 10) + date.substring(0, 2) + date.substring(3, 5);
            int start = minutes(entry.path("startTime").asText());
            ics.append("BEGIN:VEVENT\r\n")
                    .append("UID:").append(entry.path("moduleId").asInt()).append('-').append(entry.path("referenceType").asText())
                    .append('-').append(entry.path("referenceId").asInt()).append("\r\n")
                    .append("DTSTART:").append(stamp).append('T').append(String.format(Locale.US, "%02d%02d00", start / 60, start % 60)).append("\r\n")
                    .append("SUMMARY:").append(entry.path("title").asText()).append("\r\n");
            if (!entry.path("locationName").asText().isEmpty()) {
                ics.append("LOCATION:").append(entry.path("locationName").asText()).append("\r\n");
            }
            ics.append("END:VEVENT\r\n");
        }
        ics.append("END:VCALENDAR\r\n");
        byte[] bytes = ics.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/calendar; charset=utf-8");
        exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + CALENDAR_FILE + "\"");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String daysFromToday(int days) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, days);
        return format().format(day.getTime());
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
        group.set("lotteryRequests", lotteryRequestsOf(club, memberId));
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
                ObjectNode item = item(reservation.path("reservationId").asInt(), memberId, SPA, "Spa",
                        reservation.path("reservationDate").asText(), reservation.path("reservationStartTime").asText(),
                        reservation.path("reservationEndTime").asText());
                item.put("displayMessage", reservation.path("serviceName").asText() + " at the spa");
                item.put("allowCancelReservation", true);
                item.put("editableReservation", true);
                found.add(item);
            }
        }
        addTeeTimes(club, memberId, found);
        addEvents(club, memberId, found);
        addActivities(club, memberId, found);
        String today = format().format(new Date());
        found.removeIf(item -> todayOnly ? !today.equals(item.path("date").asText()) : day(item.path("date").asText()) < day(today));
        found.sort(Comparator.comparingLong((ObjectNode item) -> day(item.path("date").asText()))
                .thenComparingInt(item -> minutes(item.path("time").asText())));
        return found;
    }

    /** Tee times ("teeTimes" of the club: a reservation is there until cancelled) the member made or plays in. */
    private void addTeeTimes(ObjectNode club, int memberId, List<ObjectNode> found) {
        JsonNode teeTimes = club.path("teeTimes");
        for (JsonNode reservation : teeTimes.path("reservations")) {
            if (reservation.path("memberId").asInt() != memberId && !hasPlayer(reservation, memberId)) {
                continue;
            }
            String course = "";
            for (JsonNode candidate : teeTimes.path("courses")) {
                if (candidate.path("courseId").asInt() == reservation.path("courseId").asInt()) {
                    course = candidate.path("courseName").asText();
                }
            }
            boolean owner = reservation.path("memberId").asInt() == memberId;
            ObjectNode item = item(reservation.path("reservationId").asInt(), reservation.path("memberId").asInt(), TEE_TIMES, "Tee Time",
                    reservation.path("date").asText(), reservation.path("time").asText(), null);
            item.put("locationName", course);
            item.put("displayMessage", reservation.path("players").size() + " players, " + reservation.path("holes").asInt(18)
                    + " holes on " + course);
            item.put("allowCancelReservation", owner);
            item.put("editableReservation", owner);
            found.add(item);
        }
    }

    /** The member's lottery requests ("teeTimes" of the club), as the app's lottery reservations, each titled with its lottery's name. */
    private ArrayNode lotteryRequestsOf(ObjectNode club, int memberId) {
        ArrayNode mine = data.mapper().createArrayNode();
        for (JsonNode request : club.path("teeTimes").path("lotteryRequests")) {
            int owner = request.path("memberId").asInt(0);
            owner = owner != 0 ? owner : request.path("requestHeader").path("memberId").asInt(0);
            owner = owner != 0 ? owner : request.path("sheetRequestHeader").path("memberId").asInt(0);
            if (owner == memberId) {
                JsonNode lottery = data.findById(data.list(data.object(club, "teeTimes"), "lotteries"), "lotteryId", request.path("lotteryId").asInt());
                mine.add(((ObjectNode) request.deepCopy()).put("displayMessage", lottery == null ? "Lottery request" : lottery.path("name").asText()));
            }
        }
        return mine;
    }

    /** Event reservations ("eventReservations" of the club, with a status) the member made or attends, on the event's first day. */
    private void addEvents(ObjectNode club, int memberId, List<ObjectNode> found) {
        for (JsonNode reservation : club.path("eventReservations")) {
            boolean attends = false;
            for (JsonNode attendee : reservation.path("eventAttendees")) {
                attends |= attendee.path("memberId").asInt() == memberId;
            }
            if (!active(reservation) || (reservation.path("memberId").asInt() != memberId && !attends)) {
                continue;
            }
            JsonNode event = data.findById(data.list(club, "events"), "eventId", reservation.path("eventId").asInt());
            if (event == null) {
                continue;
            }
            boolean owner = reservation.path("memberId").asInt() == memberId;
            ObjectNode item = item(reservation.path("reservationId").asInt(), reservation.path("memberId").asInt(), EVENTS,
                    event.path("eventName").asText(), daysFromToday(event.path("dayOffsets").path(0).asInt()),
                    reservation.path("eventSeating").path("startTime").asText(""), reservation.path("eventSeating").path("endTime").asText(""));
            item.put("locationName", event.path("locationName").asText(""));
            item.put("displayMessage", reservation.path("eventAttendees").size() + " attending in " + event.path("locationName").asText(""));
            item.put("allowCancelReservation", owner && event.path("isAllowReservationCancellation").asBoolean(true));
            item.put("editableReservation", owner);
            found.add(item);
        }
    }

    /** Activity reservations ("activityReservations" of the club, status Active) the member made or plays in. */
    private void addActivities(ObjectNode club, int memberId, List<ObjectNode> found) {
        for (JsonNode reservation : club.path("activityReservations")) {
            if (!"Active".equals(reservation.path("status").asText("Active"))
                    || (reservation.path("memberId").asInt() != memberId && !hasPlayer(reservation, memberId))) {
                continue;
            }
            JsonNode activity = data.findById(data.list(club, "activities"), "activityId", reservation.path("activityId").asInt());
            String areaName = "";
            for (JsonNode area : activity == null ? data.mapper().createArrayNode() : activity.path("activityAreas")) {
                if (area.path("areaId").asInt() == reservation.path("areaId").asInt()) {
                    areaName = area.path("areaName").asText();
                }
            }
            boolean owner = reservation.path("memberId").asInt() == memberId;
            ObjectNode item = item(reservation.path("reservationId").asInt(), reservation.path("memberId").asInt(), ACTIVITIES,
                    activity == null ? "Activity" : activity.path("activityName").asText(), reservation.path("reservationDate").asText(),
                    reservation.path("reservationStartTime").asText(), reservation.path("reservationEndTime").asText());
            item.put("locationName", areaName);
            item.put("displayMessage", areaName);
            item.put("allowCancelReservation", owner);
            item.put("editableReservation", owner);
            found.add(item);
        }
    }

    /**
     * The header's member cancels an activity reservation of theirs (ConciergeManager's activities
     * branch; the activities part keeps the reservations); the cancel text is kept as the reason.
     */
    private Reply cancelActivityReservation(Call call) {
        JsonNode body = call.body();
        int memberId = body.path("sheetRequestHeader").path("memberId").asInt(0);
        int reservationId = body.path("reservationActivities").path("reservationId").asInt(0);
        ObjectNode reservation = data.findById(data.list(call.requireClub(), "activityReservations"), "reservationId", reservationId);
        if (reservation == null || !"Active".equals(reservation.path("status").asText("Active"))) {
            return Reply.fail("There is no active activity reservation #" + reservationId + ".");
        }
        if (reservation.path("memberId").asInt() != memberId) {
            return Reply.fail("Only the member who made activity reservation #" + reservationId + " can cancel it.");
        }
        reservation.put("status", "Cancelled");
        reservation.put("cancelReason", body.path("reservationActivities").path("cancelReservationText").asText(""));
        return Reply.ok("Your reservation on " + reservation.path("reservationDate").asText() + " at "
                + reservation.path("reservationStartTime").asText() + " has been cancelled.", data.mapper().createObjectNode());
    }

    private static boolean hasPlayer(JsonNode reservation, int memberId) {
        for (JsonNode player : reservation.path("players")) {
            if (player.path("referenceId").asInt() == memberId) {
                return true;
            }
        }
        return false;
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
