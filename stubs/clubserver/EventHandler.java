// Stand-in for the club's server: dao/events and dao/locations calls - upcoming events, details, reservations, attendees, event locations.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Answers model/event/Event (with its EventDetail), model/EventsWrapper, dao/events/EventReservation,
 * model/event/EventAttendeeWrapper, dao/events/EventProperties, model/event/UpComingEventsProperties,
 * model/event/EventType and model/Location lists, coredata/Member lists and the NS-Connect page of
 * an event. Seed: "eventSettings" (upcomingProperties, properties, types, locations), "events" and
 * "eventReservations" of the club. Event days are seeded as dayOffset from today; an event's seating
 * holds its capacity; the counts are computed from the reservations held.
 */
public class EventHandler implements Handler {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    static final int STATUS_OPEN = 1;
    /** Seed-only event fields. */
    private static final String[] SEED_ONLY = {"dayOffsets", "seatings", "reservationOpensInDays", "memberTypeIds", "publishPage",
            "isMultiDayEvent", "enforceResForEntireSchedule", "waivers", "eventSaleItems", "questions", "reservationLimits", "eventPrice",
            "isAllowReservationCancellation", "chargePerDay", "nsConnectPage"};

    private final ClubData data;

    public EventHandler(ClubData data) {
        this.data = data;
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("getUpComingEventsProperties", call -> Reply.ok("", settings(call).path("upcomingProperties")));
        dispatcher.on("getEventProperties", call -> Reply.ok("", settings(call).path("properties")));
        dispatcher.on("getEventTypes", call -> Reply.ok("", settings(call).path("types")));
        dispatcher.on("getEventLocations", call -> Reply.ok("", settings(call).path("locations")));
        dispatcher.on("getUpComingEvents", call -> Reply.ok("", upcoming(call, null)));
        dispatcher.on("getEvents", call -> Reply.ok("", upcoming(call, null)));
        dispatcher.on("getUpComingEventsWithMemberReservations", call -> Reply.ok("", wrapper(call, null)));
        dispatcher.on("getFilteredEventsWithMemberReservations", call -> Reply.ok("", wrapper(call, null)));
        dispatcher.on("getFilteredEvents", this::getFilteredEvents);
        dispatcher.on("getEventDetail", call -> Reply.ok("", detail(call, event(call, call.intParam("eventId")))));
        dispatcher.on("getNSConnectEventDescription", this::getNSConnectEventDescription);
        dispatcher.on("validateAttendee", call -> validate(call, call.body()));
        dispatcher.on("getValidatedAttendee", this::getValidatedAttendee);
        dispatcher.on("getQuickSelectOfEvent", this::getQuickSelectOfEvent);
        dispatcher.on("getEventReservationMembers", this::getEventReservationMembers);
        dispatcher.on("createEventReservation", this::createEventReservation);
        dispatcher.on("cancelEventReservations", call -> cancel(call, false));
        dispatcher.on("deleteEventReservations", call -> cancel(call, true));
        dispatcher.on("getPublishedEventsReservations", this::getPublishedEventsReservations);
        dispatcher.on("getEventReservationsOfMember", call -> Reply.ok("", reservationsOf(call, call.intParam("eventId"), call.intParam("memberId"))));
        dispatcher.on("getReservationByReservationId", this::getReservationByReservationId);
    }

    private ObjectNode settings(Call call) {
        return data.object(call.requireClub(), "eventSettings");
    }

    private ArrayNode events(Call call) {
        return data.list(call.requireClub(), "events");
    }

    private ArrayNode reservations(Call call) {
        return data.list(call.requireClub(), "eventReservations");
    }

    private ObjectNode event(Call call, int eventId) {
        ObjectNode event = data.findById(events(call), "eventId", eventId);
        if (event == null) {
            throw new Reply.Failure("No event has the id " + eventId + ".");
        }
        return event;
    }

    private ObjectNode member(Call call, int memberId) {
        ObjectNode member = data.findById(data.list(call.requireClub(), "members"), "memberId", memberId);
        if (member == null) {
            throw new Reply.Failure("No member has the id " + memberId + ".");
        }
        return member;
    }

    private static LocalDate day(int offset) {
        return LocalDate.now().plusDays(offset);
    }

    private static LocalDate firstDay(JsonNode event) {
        return day(event.path("dayOffsets").path(0).asInt());
    }

    // ---- lists ----

    /** The events from today up to the window of upcomingProperties.noOfDays, by date, that pass the filter. */
    private ArrayNode upcoming(Call call, JsonNode criteria) {
        int days = settings(call).path("upcomingProperties").path("noOfDays").asInt(365);
        List<JsonNode> chosen = new ArrayList<>();
        for (JsonNode event : events(call)) {
            LocalDate first = firstDay(event);
            LocalDate last = day(event.path("dayOffsets").path(event.path("dayOffsets").size() - 1).asInt());
            if (last.isBefore(LocalDate.now()) || first.isAfter(LocalDate.now().plusDays(days))) {
                continue;
            }
            if (criteria != null && !matches(call, event, criteria)) {
                continue;
            }
            chosen.add(event);
        }
        chosen.sort(Comparator.comparing(EventHandler::firstDay));
        ArrayNode list = data.mapper().createArrayNode();
        for (JsonNode event : chosen) {
            list.add(summary(call, event));
        }
        return list;
    }

    /** Title (contains, any case), location id, type id, and from/to dates (MM/dd/yyyy) overlapping the event's days. */
    private boolean matches(Call call, JsonNode event, JsonNode criteria) {
        String title = criteria.path("eventTitle").asText("");
        if (!title.isEmpty() && !event.path("eventName").asText().toLowerCase(Locale.US).contains(title.toLowerCase(Locale.US))) {
            return false;
        }
        if (criteria.hasNonNull("eventLocationId") && criteria.path("eventLocationId").asInt() != event.path("locationId").asInt()) {
            return false;
        }
        if (criteria.hasNonNull("eventType") && criteria.path("eventType").asInt() != event.path("eventTypeId").asInt()) {
            return false;
        }
        LocalDate first = firstDay(event);
        LocalDate last = day(event.path("dayOffsets").path(event.path("dayOffsets").size() - 1).asInt());
        if (criteria.hasNonNull("fromDate") && last.isBefore(parse(criteria.path("fromDate").asText()))) {
            return false;
        }
        return !(criteria.hasNonNull("toDate") && first.isAfter(parse(criteria.path("toDate").asText())));
    }

    private static LocalDate parse(String date) {
        try {
            return LocalDate.parse(date, DATE);
        } catch (RuntimeException e) {
            throw new Reply.Failure("The date '" + date + "' is not in MM/dd/yyyy.");
        }
    }

    private Reply getFilteredEvents(Call call) {
        if ("POST".equalsIgnoreCase(call.httpMethod())) {
            JsonNode criteria = call.body();
            ObjectNode wrapper = wrapper(call, criteria);
            int found = wrapper.path("events").size();
            return Reply.ok(found + (found == 1 ? " event" : " events"), wrapper);
        }
        return Reply.ok("", upcoming(call, null));
    }

    /** model/EventsWrapper: the events and the member's held reservations (memberId in the query or the criteria). */
    private ObjectNode wrapper(Call call, JsonNode criteria) {
        int memberId = criteria != null ? criteria.path("memberId").asInt() : call.intParam("memberId");
        ObjectNode wrapper = data.mapper().createObjectNode();
        ArrayNode events = upcoming(call, criteria);
        wrapper.set("events", events);
        ArrayNode mine = wrapper.putArray("memberReservations");
        for (JsonNode reservation : reservations(call)) {
            if (reservation.path("memberId").asInt() == memberId && !cancelled(reservation)) {
                mine.add(reservationView(call, reservation));
            }
        }
        wrapper.putArray("announcements");
        return wrapper;
    }

    /** The list row of an event: its fields and its first day, without the detail. */
    private ObjectNode summary(Call call, JsonNode event) {
        ObjectNode copy = data.copyWithout(event, SEED_ONLY);
        copy.put("eventDate", firstDay(event).format(DATE));
        LocalDate opens = LocalDate.now().plusDays(event.path("reservationOpensInDays").asInt(0));
        boolean open = !opens.isAfter(LocalDate.now());
        copy.put("isReservationAllowedToday", open);
        if (!open) {
            copy.put("reservationStartDate", opens.format(DATE));
            copy.put("reservationStartTime", "08:00 AM");
            copy.put("reservationEndDate", firstDay(event).minusDays(1).format(DATE));
            copy.put("reservationEndTime", "05:00 PM");
        }
        copy.put("memberResCount", 0);
        return copy;
    }

    // ---- one event ----

    /** model/event/Event with its EventDetail: days, seatings, the seating counts computed from the reservations held. */
    private ObjectNode detail(Call call, ObjectNode event) {
        ObjectNode copy = summary(call, event);
        ObjectNode detail = copy.putObject("eventDetail");
        detail.put("eventId", event.path("eventId").asInt());
        detail.put("isMultiDayEvent", event.path("dayOffsets").size() > 1);
        detail.put("enforceResForEntireSchedule", event.path("enforceResForEntireSchedule").asBoolean(false));
        detail.put("eventPrice", event.path("eventPrice").asDouble(0));
        detail.put("isPublishReservationsOnline", event.path("isPublishReservationsOnline").asBoolean(false));
        detail.put("isAllowReservationCancellation", event.path("isAllowReservationCancellation").asBoolean(true));
        detail.put("chargePerDay", event.path("chargePerDay").asBoolean(false));
        if (event.hasNonNull("publishPage")) {
            detail.put("publishPage", event.path("publishPage").asText());
        }
        ArrayNode schedules = detail.putArray("eventSchedules");
        for (int i = 0; i < event.path("dayOffsets").size(); i++) {
            LocalDate date = day(event.path("dayOffsets").path(i).asInt());
            ObjectNode schedule = schedules.addObject();
            schedule.put("scheduleId", scheduleId(event, i));
            schedule.put("scheduleDate", date.format(DATE));
            schedule.put("datePassed", date.isBefore(LocalDate.now()));
            schedule.put("selected", !date.isBefore(LocalDate.now()));
        }
        ArrayNode seatings = detail.putArray("eventSeatings");
        ArrayNode counts = detail.putArray("eventSeatingCounts");
        boolean first = true;
        for (JsonNode seating : event.path("seatings")) {
            ObjectNode view = seatings.addObject();
            view.put("seatingId", seating.path("seatingId").asInt());
            view.put("startTime", seating.path("startTime").asText());
            view.put("endTime", seating.path("endTime").asText());
            view.put("totalAvailableGuests", seating.path("capacity").asInt());
            view.put("selected", first);
            LocalDateTime end = LocalDateTime.of(firstDay(event), LocalTime.parse(seating.path("endTime").asText(), TIME));
            view.put("sessionPast", end.isBefore(LocalDateTime.now()));
            first = false;
            for (int i = 0; i < event.path("dayOffsets").size(); i++) {
                int held = held(call, event.path("eventId").asInt(), seating.path("seatingId").asInt(), scheduleId(event, i), 0);
                ObjectNode count = counts.addObject();
                count.put("seatingId", seating.path("seatingId").asInt());
                count.put("eventScheduleId", scheduleId(event, i));
                count.put("eventDate", day(event.path("dayOffsets").path(i).asInt()).format(DATE));
                count.put("capacity", seating.path("capacity").asInt());
                count.put("reserved", held);
                count.put("waiting", 0);
                count.put("adjusted", 0);
                count.put("available", seating.path("capacity").asInt() - held);
            }
        }
        for (String list : new String[]{"waivers", "eventSaleItems", "questions"}) {
            detail.set(list, event.path(list).isArray() ? event.path(list).deepCopy() : data.mapper().createArrayNode());
        }
        ArrayNode limits = detail.putArray("reservationLimits");
        for (JsonNode limit : event.path("reservationLimits")) {
            ObjectNode view = limit.deepCopy();
            view.put("reservedCount", 0);
            limits.add(view);
        }
        detail.put("totalReservationLimits", limits.size());
        return copy;
    }

    private static int scheduleId(JsonNode event, int index) {
        return event.path("eventId").asInt() * 100 + index + 1;
    }

    private static boolean cancelled(JsonNode reservation) {
        return "Cancelled".equalsIgnoreCase(reservation.path("status").asText());
    }

    /** Seats held on a day of a seating by the reservations not cancelled (the one being edited left out). */
    private int held(Call call, int eventId, int seatingId, int scheduleId, int exceptReservationId) {
        int held = 0;
        for (JsonNode reservation : reservations(call)) {
            if (reservation.path("eventId").asInt() != eventId || cancelled(reservation)
                    || reservation.path("reservationId").asInt() == exceptReservationId
                    || reservation.path("eventSeating").path("seatingId").asInt() != seatingId) {
                continue;
            }
            for (JsonNode schedule : reservation.path("eventSchedule")) {
                if (schedule.path("scheduleId").asInt() == scheduleId) {
                    held += reservation.path("eventAttendees").size();
                }
            }
        }
        return held;
    }

    private Reply getNSConnectEventDescription(Call call) {
        ObjectNode event = event(call, call.intParam("eventId"));
        if (!event.hasNonNull("nsConnectPage")) {
            return Reply.fail("The event " + event.path("eventName").asText() + " has no page.");
        }
        return Reply.ok("", data.mapper().getNodeFactory().textNode(event.path("nsConnectPage").asText()));
    }

    // ---- attendees ----

    /** A coredata/Member as an attendee of an event (model/event/EventAttendee). */
    private ObjectNode attendeeOf(JsonNode member) {
        ObjectNode attendee = data.mapper().createObjectNode();
        attendee.put("memberId", member.path("memberId").asInt());
        attendee.put("firstName", member.path("firstName").asText());
        attendee.put("lastName", member.path("lastName").asText());
        attendee.put("displayName", member.path("firstName").asText() + " " + member.path("lastName").asText());
        attendee.put("memberTypeId", member.path("memberTypeId").asInt());
        attendee.put("isGuest", false);
        attendee.put("isChild", false);
        attendee.put("isSystemMember", true);
        attendee.put("guestStatus", "U");
        return attendee;
    }

    /** The member and the family on the same membership (member number before the "-"). */
    private Reply getQuickSelectOfEvent(Call call) {
        ObjectNode member = member(call, call.intParam("memberId"));
        String base = member.path("memberNumber").asText().split("-")[0];
        ArrayNode family = data.mapper().createArrayNode();
        for (JsonNode other : data.list(call.requireClub(), "members")) {
            if (other.path("memberNumber").asText().split("-")[0].equals(base)) {
                family.add(attendeeOf(other));
            }
        }
        return Reply.ok(family.size() + " attendees", family);
    }

    /** model/event/EventMemberSearch: active members by name or number, a page at a time (pageNumber from 1). */
    private Reply getEventReservationMembers(Call call) {
        JsonNode search = call.body();
        String query = search.path("query").asText("").trim().toLowerCase(Locale.US);
        int page = Math.max(1, search.path("pageNumber").asInt(1));
        int size = search.path("numberOfRecords").asInt(20) <= 0 ? 20 : search.path("numberOfRecords").asInt(20);
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode member : data.list(call.requireClub(), "members")) {
            String name = (member.path("firstName").asText() + " " + member.path("lastName").asText()).toLowerCase(Locale.US);
            if ("Active".equalsIgnoreCase(member.path("memberStatus").asText("Active"))
                    && (query.isEmpty() || name.contains(query) || member.path("memberNumber").asText().toLowerCase(Locale.US).startsWith(query))) {
                found.add(member);
            }
        }
        ArrayNode members = data.mapper().createArrayNode();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            ObjectNode member = data.copyWithout(found.get(i), MemberHandler.PRIVATE_FIELDS);
            member.put("displayName", member.path("firstName").asText() + " " + member.path("lastName").asText());
            member.put("fullName", member.path("displayName").asText());
            members.add(member);
        }
        return Reply.ok(found.size() + " members", members);
    }

    private Reply getValidatedAttendee(Call call) {
        ObjectNode reservation = data.mapper().createObjectNode();
        reservation.put("eventId", call.intParam("eventId"));
        ArrayNode attendees = reservation.putArray("eventAttendees");
        if (call.body().path("attendee").isObject()) {
            attendees.add(call.body().path("attendee"));
        }
        return validate(call, reservation);
    }

    /**
     * model/event/EventAttendeeWrapper for the reservation's attendees: the last one back as
     * validated (with the event's sale items to choose from), a restriction message when a member is already on another reservation of the
     * event or a guest is not allowed, and the event's add-on charge (the app adds the attendees' sale items to it).
     */
    private Reply validate(Call call, JsonNode reservation) {
        ObjectNode event = event(call, reservation.path("eventId").asInt());
        ObjectNode wrapper = data.mapper().createObjectNode();
        ObjectNode message = wrapper.putObject("message");
        ArrayNode messages = message.putArray("messages");
        JsonNode attendees = reservation.path("eventAttendees");
        wrapper.putObject("addonCharge").put("amount", event.path("addonCharge").asDouble(0));
        if (attendees.size() == 0) {
            message.put("messageType", 0);
            return Reply.ok("", wrapper);
        }
        ObjectNode last = ((ObjectNode) attendees.get(attendees.size() - 1)).deepCopy();
        last.put("validatedAttendee", true);
        if (!last.path("eventSaleItems").isArray() || last.path("eventSaleItems").size() == 0) {
            last.set("eventSaleItems", event.path("eventSaleItems").isArray() ? event.path("eventSaleItems").deepCopy() : data.mapper().createArrayNode());
        }
        if (!last.hasNonNull("guestStatus")) {
            last.put("guestStatus", "U");
        }
        wrapper.set("attendee", last);
        if (last.path("isGuest").asBoolean(false) && !event.path("allowGuest").asBoolean(false)) {
            messages.add("Guests are not allowed at " + event.path("eventName").asText() + ".");
        } else if (last.hasNonNull("memberId") && !last.path("isGuest").asBoolean(false)) {
            for (int i = 0; i < attendees.size() - 1; i++) {
                if (!attendees.get(i).path("isGuest").asBoolean(false) && attendees.get(i).path("memberId").asInt() == last.path("memberId").asInt()) {
                    messages.add(name(last) + " is already on this reservation.");
                    break;
                }
            }
            for (JsonNode other : reservations(call)) {
                if (other.path("eventId").asInt() == event.path("eventId").asInt() && !cancelled(other)
                        && other.path("reservationId").asInt() != reservation.path("reservationId").asInt(0)) {
                    for (JsonNode held : other.path("eventAttendees")) {
                        if (!held.path("isGuest").asBoolean(false) && held.path("memberId").asInt() == last.path("memberId").asInt()) {
                            messages.add(name(last) + " is already on another reservation of this event.");
                        }
                    }
                }
            }
        }
        message.put("messageType", messages.size() > 0 ? 1 : 0);
        return Reply.ok("", wrapper);
    }

    private static String name(JsonNode attendee) {
        return attendee.path("firstName").asText() + " " + attendee.path("lastName").asText();
    }

    // ---- reservations ----

    /**
     * Creates (reservationId 0) or updates a reservation of an open event: the member's seats on
     * each chosen day of the seating must fit what is left, or the reservation goes on the waiting
     * list when the event keeps one.
     */
    private Reply createEventReservation(Call call) {
        JsonNode body = call.body();
        ObjectNode event = event(call, body.path("eventId").asInt());
        ObjectNode shown = summary(call, event);
        if (event.path("status").asInt() != STATUS_OPEN) {
            return Reply.fail("Reservations are not open for " + event.path("eventName").asText() + ".");
        }
        if (!shown.path("isReservationAllowedToday").asBoolean()) {
            return Reply.fail("Reservations for " + event.path("eventName").asText() + " open on " + shown.path("reservationStartDate").asText() + ".");
        }
        JsonNode attendees = body.path("eventAttendees");
        if (!attendees.isArray() || attendees.size() == 0) {
            return Reply.fail("Please add attendees to reservation.");
        }
        if (body.path("eventSchedule").size() == 0) {
            return Reply.fail("Please select the days of the reservation.");
        }
        int seatingId = body.path("eventSeating").path("seatingId").asInt();
        JsonNode seating = null;
        for (JsonNode candidate : event.path("seatings")) {
            if (candidate.path("seatingId").asInt() == seatingId) {
                seating = candidate;
            }
        }
        if (seating == null) {
            return Reply.fail("The event has no seating " + seatingId + ".");
        }
        int reservationId = body.path("reservationId").asInt(0);
        ObjectNode existing = reservationId > 0 ? data.findById(reservations(call), "reservationId", reservationId) : null;
        if (reservationId > 0 && (existing == null || cancelled(existing))) {
            return Reply.fail("No reservation has the id " + reservationId + ".");
        }
        boolean fits = true;
        for (JsonNode schedule : body.path("eventSchedule")) {
            int held = held(call, event.path("eventId").asInt(), seatingId, schedule.path("scheduleId").asInt(), reservationId);
            if (held + attendees.size() > seating.path("capacity").asInt()) {
                fits = false;
            }
        }
        if (!fits && !event.path("allowAddToWaitListOnlineReservations").asBoolean(false)) {
            return Reply.fail("Event Capacity is Full. You can not make reservation.");
        }
        ObjectNode reservation = existing != null ? existing : reservations(call).addObject();
        if (existing == null) {
            reservation.put("reservationId", data.nextId(reservations(call), "reservationId"));
            reservation.put("reservationCreationDate", LocalDate.now().format(DATE));
        }
        ObjectNode member = member(call, body.path("memberId").asInt());
        reservation.put("eventId", event.path("eventId").asInt());
        reservation.put("memberId", member.path("memberId").asInt());
        reservation.put("firstName", member.path("firstName").asText());
        reservation.put("lastName", member.path("lastName").asText());
        reservation.set("eventSeating", body.path("eventSeating").deepCopy());
        reservation.set("eventSchedule", body.path("eventSchedule").deepCopy());
        reservation.put("reservationStartDate", body.path("eventSchedule").path(0).path("scheduleDate").asText());
        reservation.put("comments", body.path("comments").asText(""));
        reservation.put("isReservationPublic", body.path("isReservationPublic").asBoolean(false));
        reservation.set("questionAnswersList", body.path("questionAnswersList").isArray() ? body.path("questionAnswersList").deepCopy() : data.mapper().createArrayNode());
        ArrayNode stored = reservation.putArray("eventAttendees");
        int next = 1;
        for (JsonNode reservationAttendee : reservations(call)) {
            for (JsonNode held : reservationAttendee.path("eventAttendees")) {
                next = Math.max(next, held.path("attendeeId").asInt(0) + 1);
            }
        }
        for (JsonNode attendee : attendees) {
            ObjectNode copy = attendee.deepCopy();
            if (!copy.hasNonNull("attendeeId")) {
                copy.put("attendeeId", next++);
            }
            copy.put("guestStatus", fits ? "U" : "W");
            stored.add(copy);
        }
        reservation.put("status", fits ? "Confirmed" : "Waiting");
        String label = settings(call).path("properties").path("reservationSuccessLabel").asText("Reservation saved.");
        return Reply.ok(fits ? label : "Event Capacity is Full. Reservation added to the Waiting List.", reservationView(call, reservation));
    }

    /** Cancel keeps the reservation as "Cancelled" (when the event allows it); delete removes it. */
    private Reply cancel(Call call, boolean delete) {
        int reservationId = call.body().path("reservationId").asInt();
        ArrayNode all = reservations(call);
        for (int i = 0; i < all.size(); i++) {
            JsonNode reservation = all.get(i);
            if (reservation.path("reservationId").asInt() == reservationId && !cancelled(reservation)) {
                ObjectNode event = event(call, reservation.path("eventId").asInt());
                if (!event.path("isAllowReservationCancellation").asBoolean(true)) {
                    return Reply.fail("Reservations of " + event.path("eventName").asText() + " cannot be cancelled.");
                }
                if (delete) {
                    all.remove(i);
                } else {
                    ((ObjectNode) reservation).put("status", "Cancelled");
                }
                return Reply.ok("Your reservation has been cancelled.", Boolean.TRUE);
            }
        }
        return Reply.fail("No reservation has the id " + reservationId + ".");
    }

    /** The reservations published on the event's seating, and the member's own. */
    private Reply getPublishedEventsReservations(Call call) {
        int eventId = call.intParam("eventId");
        int seatingId = call.intParam("seatingId");
        int memberId = call.intParam("memberId");
        ArrayNode list = data.mapper().createArrayNode();
        for (JsonNode reservation : reservations(call)) {
            if (reservation.path("eventId").asInt() == eventId && !cancelled(reservation)
                    && reservation.path("eventSeating").path("seatingId").asInt() == seatingId
                    && (reservation.path("isReservationPublic").asBoolean(false) || reservation.path("memberId").asInt() == memberId)) {
                list.add(reservationView(call, reservation));
            }
        }
        return Reply.ok(list.size() + " reservations", list);
    }

    private ArrayNode reservationsOf(Call call, int eventId, int memberId) {
        ArrayNode list = data.mapper().createArrayNode();
        for (JsonNode reservation : reservations(call)) {
            if (reservation.path("eventId").asInt() == eventId && reservation.path("memberId").asInt() == memberId && !cancelled(reservation)) {
                list.add(reservationView(call, reservation));
            }
        }
        return list;
    }

    private Reply getReservationByReservationId(Call call) {
        ObjectNode reservation = data.findById(reservations(call), "reservationId", call.intParam("reservationId"));
        if (reservation == null) {
            return Reply.fail("No reservation has the id " + call.intParam("reservationId") + ".");
        }
        return Reply.ok("", reservationView(call, reservation));
    }

    /** dao/events/EventReservation as the app reads it: may the member still cancel or edit it. */
    private ObjectNode reservationView(Call call, JsonNode reservation) {
        ObjectNode copy = reservation.deepCopy();
        ObjectNode event = data.findById(events(call), "eventId", reservation.path("eventId").asInt());
        boolean upcoming = event != null && !firstDay(event).isBefore(LocalDate.now());
        for (JsonNode schedule : copy.path("eventSchedule")) {
            int index = schedule.path("scheduleId").asInt() - reservation.path("eventId").asInt() * 100 - 1;
            if (event != null && index >= 0 && index < event.path("dayOffsets").size()) {
                LocalDate date = day(event.path("dayOffsets").path(index).asInt());
                ((ObjectNode) schedule).put("scheduleDate", date.format(DATE));
                ((ObjectNode) schedule).put("datePassed", date.isBefore(LocalDate.now()));
            }
        }
        copy.put("allowCancelReservation", upcoming && event.path("isAllowReservationCancellation").asBoolean(true));
        copy.put("editableReservation", upcoming && event.path("status").asInt() == STATUS_OPEN);
        return copy;
    }
}
