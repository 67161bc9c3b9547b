// Stand-in for the club's server: activities (activities, areas, properties, reservations) and the club-activity tracker (venues, member locations).
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Seed keys of the club: "activities" (dao/activities/Activity with areas, types and trainers,
 * plus the seed-only "properties" (ActivityProperties), "slotDurations" (minutes),
 * "resourceTypes" (ActivityResourceType with each resource's count) and "waivers" (Waiver)),
 * "activityReservations" (ActivityReservation, its day seeded as "dayOffset" from today), "venues" (dao/tracker/model/Venue) and
 * "memberLocations" ({memberId, venueId, since: "hh:mm a"}, where a member was last seen); the
 * calls add "activityLocks" (a member's hold on a slot while booking).
 */
public class ActivitiesHandler implements Handler {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US);

    /** Activity fields that only other calls answer. */
    private static final String[] SEED_ONLY = {"properties", "slotDurations", "resourceTypes", "waivers"};

    private final ClubData data;
    /** The id given to each sheet a member opens (SheetRequestHeader.clientId). */
    private int nextClientId = 1;

    public ActivitiesHandler(ClubData data) {
        this.data = data;
        for (ObjectNode club : data.clubs()) {
            for (JsonNode reservation : data.list(club, "activityReservations")) {
                if (reservation.has("dayOffset")) {
                    String date = TeeTimeHandler.day(reservation.path("dayOffset").asInt());
                    ((ObjectNode) reservation).put("reservationDate", date).put("date", date);
                }
            }
        }
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("getActivities", this::getActivities);
        dispatcher.on("getActivityView", this::getActivityView);
        dispatcher.on("getTrainerView", this::getTrainerView);
        dispatcher.on("getActivityByActivityId", this::getActivityByActivityId);
        dispatcher.on("getActivityReservationView", this::getActivityReservationView);
        dispatcher.on("reserveActivity", this::reserveActivity);
        dispatcher.on("getActivitiesMemberSearch", this::getActivitiesMemberSearch);
        dispatcher.on("checkReservationLockAvailability", call -> lock(call, "check"));
        dispatcher.on("lockForReservation", call -> lock(call, "lock"));
        dispatcher.on("continueReservation", call -> lock(call, "continue"));
        dispatcher.share("unlockForReservation", call -> isActivityRequest(call) ? lock(call, "unlock") : null);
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

    /** The activities the member can book (body: ActivityAreaCriteria {memberId, date}). */
    private Reply getActivities(Call call) {
        ObjectNode club = call.requireClub();
        member(club, call.body().path("memberId").asInt());
        ArrayNode activities = data.mapper().createArrayNode();
        for (JsonNode activity : data.list(club, "activities")) {
            activities.add(data.copyWithout(activity, SEED_ONLY));
        }
        return Reply.ok(activities.size() + " activities", activities);
    }

    /**
     * An area's sheet for a date (body: ActivityViewSearchCriteria {activityAreaId, date,
     * timePeriod: 0 all, 1 morning, 4 midday, 5 evening, sheetRequestHeader}): one slot per
     * interval from the area's openTime to its closeTime, each holding the reservation that holds
     * the area during it (taken). A date whose bookings have not opened yet (see bookingOpens) is
     * under the member rule: its slots show, with the time bookings open, but cannot be booked.
     */
    private Reply getActivityView(Call call) {
        ObjectNode club = call.requireClub();
        JsonNode criteria = call.body();
        int areaId = criteria.path("activityAreaId").asInt();
        ObjectNode area = null;
        for (JsonNode candidate : data.list(club, "activities")) {
            for (JsonNode candidateArea : candidate.path("activityAreas")) {
                if (candidateArea.path("areaId").asInt() == areaId) {
                    area = (ObjectNode) candidateArea;
                }
            }
        }
        if (area == null) {
            return Reply.fail("No activity area has the id " + areaId + ".");
        }
        int memberId = criteria.path("sheetRequestHeader").path("memberId").asInt();
        member(club, memberId);
        LocalDate date;
        try {
            date = LocalDate.parse(criteria.path("date").asText(), DATE);
        } catch (RuntimeException e) {
            return Reply.fail("Please pick a date.");
        }
        LocalDate today = LocalDate.now();
        if (date.isBefore(today)) {
            return Reply.fail("Reservations cannot be made for a past date.");
        }
        LocalTime open = time(area.path("openTime").asText("07:00 AM"));
        LocalTime close = time(area.path("closeTime").asText("09:00 PM"));
        int interval = area.path("interval").asInt(60);
        int period = criteria.path("timePeriod").asInt(0);

        ObjectNode view = data.mapper().createObjectNode();
        view.set("activityArea", area.deepCopy());
        view.put("date", date.format(DATE));
        ObjectNode header = criteria.path("sheetRequestHeader").isObject()
                ? ((ObjectNode) criteria.path("sheetRequestHeader")).deepCopy() : data.mapper().createObjectNode();
        header.put("clientId", nextClientId++);
        view.set("sheetRequestHeader", header);
        LocalDateTime opens = bookingOpens(area, date);
        if (opens != null && LocalDateTime.now().isBefore(opens)) {
            view.put("advanceBookingRuleApplicable", true);
            view.put("advanceBookingStartTime", opens.format(DATE_TIME));
            view.put("advanceBookingBlockMessage", "Bookings for " + date.format(DATE) + " open on "
                    + opens.format(DATE) + " at " + opens.format(TIME) + ".");
        }
        ArrayNode slots = view.putArray("activitySlots");
        for (LocalTime start = open; start.plusMinutes(interval).compareTo(close) <= 0 && start.compareTo(open) >= 0;
             start = start.plusMinutes(interval)) {
            int hour = start.getHour();
            if ((period == 1 && hour >= 12) || (period == 4 && (hour < 12 || hour >= 17)) || (period == 5 && hour < 17)) {
                continue;
            }
            ObjectNode slot = slots.addObject();
            slot.put("startTime", start.format(TIME));
            slot.put("endTime", start.plusMinutes(interval).format(TIME));
            slot.put("slotType", 1);
            JsonNode reservation = taken(club, areaId, date.format(DATE), start, start.plusMinutes(interval), 0);
            if (reservation != null) {
                ObjectNode held = data.copyWithout(reservation, "status");
                held.put("editable", plays(reservation, memberId));
                slot.set("reservationActivities", held);
                slot.put("availability", "block");
            }
        }
        return Reply.ok(slots.size() + " slots", view);
    }

    /**
     * The booking form's choices for a start (body: ActivityReservationViewSearchCriteria
     * {activityId, areaId, forDate, startTime, reservationId, trainerId}): the activity's areas, the
     * area's free start times that day, the durations that end before the next reservation or
     * closing, the trainers free then, the resources with what is left of them, and the chosen
     * trainer's free times and durations.
     */
    private Reply getActivityReservationView(Call call) {
        ObjectNode club = call.requireClub();
        JsonNode criteria = call.body();
        ObjectNode activity = activity(club, criteria.path("activityId").asInt());
        int areaId = criteria.path("areaId").asInt();
        JsonNode area = null;
        for (JsonNode candidate : activity.path("activityAreas")) {
            if (candidate.path("areaId").asInt() == areaId) {
                area = candidate;
            }
        }
        String date = criteria.path("forDate").asText("");
        LocalTime start = time(criteria.path("startTime").asText(criteria.path("trainerStartTime").asText("")));
        if (start == null) {
            return Reply.fail("Please pick a start time.");
        }
        int reservationId = criteria.path("reservationId").asInt(0);
        if (area == null) {
            return trainerReservationView(club, activity, criteria, date, start, reservationId);
        }
        LocalTime open = time(area.path("openTime").asText("07:00 AM"));
        LocalTime close = time(area.path("closeTime").asText("09:00 PM"));
        int interval = area.path("interval").asInt(60);

        ObjectNode view = data.mapper().createObjectNode();
        ArrayNode areas = view.putArray("activityAreas");
        for (JsonNode candidate : activity.path("activityAreas")) {
            areas.add(candidate.deepCopy());
        }
        ArrayNode times = view.putArray("availableTimes");
        for (LocalTime slot = open; slot.plusMinutes(interval).compareTo(close) <= 0 && slot.compareTo(open) >= 0; slot = slot.plusMinutes(interval)) {
            if (taken(club, areaId, date, slot, slot.plusMinutes(interval), reservationId) == null) {
                times.addObject().put("startTime", slot.format(TIME));
            }
        }
        ArrayNode durations = view.putArray("durationList");
        for (JsonNode minutes : activity.path("slotDurations")) {
            LocalTime end = start.plusMinutes(minutes.asInt());
            if (end.compareTo(close) <= 0 && end.isAfter(start) && taken(club, areaId, date, start, end, reservationId) == null) {
                durations.add(minutes.asInt());
            }
        }
        if (durations.size() > 0) {
            view.put("defaultReservationDuration", durations.get(0).asInt());
        }
        ObjectNode slot = data.mapper().createObjectNode();
        slot.put("reservationId", reservationId);
        slot.put("reservationDate", date);
        slot.put("reservationStartTime", start.format(TIME));
        slot.put("reservationEndTime", start.plusMinutes(durations.size() > 0 ? durations.get(0).asInt() : interval).format(TIME));
        ArrayNode trainers = view.putArray("trainers");
        for (JsonNode trainer : activity.path("trainers")) {
            boolean busy = false;
            for (JsonNode other : overlapping(club, slot)) {
                busy |= other.path("trainer").path("trainerId").asInt() == trainer.path("trainerId").asInt();
            }
            if (!busy) {
                trainers.add(trainer.deepCopy());
            }
        }
        ObjectNode resourceCriteria = data.mapper().createObjectNode();
        resourceCriteria.put("activityId", activity.path("activityId").asInt());
        resourceCriteria.put("reservationId", reservationId);
        resourceCriteria.put("date", date);
        resourceCriteria.put("startTime", slot.path("reservationStartTime").asText());
        resourceCriteria.put("endTime", slot.path("reservationEndTime").asText());
        view.set("resourceTypes", resources(club, activity, resourceCriteria));
        Object trainerView = criteria.path("trainerId").asInt() > 0 ? trainerReservationView(club, activity, criteria, date, start, reservationId).getPayload() : null;
        if (trainerView instanceof ObjectNode) {
            times.addAll((ArrayNode) ((ObjectNode) trainerView).path("availableTimes"));
            view.setAll(((ObjectNode) trainerView).retain("trainerDurationList", "defaultTrainerDuration"));
        }
        return Reply.ok("Reservation view", view);
    }

    /**
     * Books or updates a reservation (body: ActivitiesReservationRequest {reservationActivities,
     * sheetRequestHeader}). The answer is a TeeSheetReservationResponse: messageType 4 booked (the
     * envelope's message is the reservation id), 1 a warning the member may book past
     * (ignoreWarning), 2 not booked, with the reason. Rules: the area must be free for the whole
     * duration, its bookings open (bookingOpens), the players at most the area's
     * defaultNoOfPlayers; booking the same activity twice on a day is warned about.
     */
    private Reply reserveActivity(Call call) {
        ObjectNode club = call.requireClub();
        JsonNode request = call.body().path("reservationActivities");
        int memberId = request.path("memberId").asInt(0) > 0 ? request.path("memberId").asInt()
                : call.body().path("sheetRequestHeader").path("memberId").asInt();
        member(club, memberId);
        ObjectNode activity = activity(club, request.path("activityId").asInt());
        int areaId = request.path("areaId").asInt();
        JsonNode area = null;
        for (JsonNode candidate : activity.path("activityAreas")) {
            if (candidate.path("areaId").asInt() == areaId) {
                area = candidate;
            }
        }
        if (area == null) {
            return notBooked("Please pick an area of " + activity.path("activityName").asText() + ".");
        }
        String date = request.path("reservationDate").asText("");
        LocalTime start = time(request.path("reservationStartTime").asText(""));
        LocalTime end = time(request.path("reservationEndTime").asText(""));
        if (start == null || end == null || !end.isAfter(start)) {
            return notBooked("Please pick a start time and a duration.");
        }
        int reservationId = request.path("reservationId").asInt(0);
        LocalDate day;
        try {
            day = LocalDate.parse(date, DATE);
        } catch (RuntimeException e) {
            return notBooked("Please pick a date.");
        }
        LocalDateTime opens = bookingOpens(area, day);
        if (opens != null && LocalDateTime.now().isBefore(opens)) {
            return notBooked("Bookings for " + date + " open on " + opens.format(DATE) + " at " + opens.format(TIME) + ".");
        }
        for (JsonNode held : data.list(club, "activityLocks")) {
            if (held.path("memberId").asInt() != memberId && held.path("areaId").asInt() == areaId
                    && date.equals(held.path("date").asText()) && start.format(TIME).equals(held.path("startTime").asText())) {
                return notBooked("This time is being booked by another member. Please pick another time.");
            }
        }
        JsonNode taken = taken(club, areaId, date, start, end, reservationId);
        if (taken != null) {
            return notBooked(area.path("areaName").asText() + " is already reserved from " + taken.path("reservationStartTime").asText()
                    + " to " + taken.path("reservationEndTime").asText() + " on " + date + ".");
        }
        int maxPlayers = area.path("defaultNoOfPlayers").asInt(4);
        if (request.path("players").size() > maxPlayers) {
            return notBooked("At most " + maxPlayers + " players can play on " + area.path("areaName").asText() + ".");
        }
        if (!request.path("ignoreWarning").asBoolean(false)) {
            for (JsonNode other : data.list(club, "activityReservations")) {
                if ("Active".equals(other.path("status").asText("Active")) && other.path("reservationId").asInt() != reservationId
                        && other.path("activityId").asInt() == activity.path("activityId").asInt()
                        && date.equals(other.path("reservationDate").asText()) && plays(other, memberId)) {
                    ObjectNode warning = data.mapper().createObjectNode();
                    warning.put("messageType", 1);
                    warning.put("message", "You already have " + activity.path("activityName").asText() + " at "
                            + other.path("reservationStartTime").asText() + " on " + date + ". Book this time as well?");
                    return Reply.warning("Warning", warning);
                }
            }
        }
        ArrayNode reservations = data.list(club, "activityReservations");
        ObjectNode stored = reservationId > 0 ? data.findById(reservations, "reservationId", reservationId) : null;
        if (reservationId > 0 && (stored == null || !plays(stored, memberId))) {
            return notBooked("The reservation " + reservationId + " cannot be changed by you.");
        }
        if (stored == null) {
            stored = reservations.addObject();
            stored.put("reservationId", data.nextId(reservations, "reservationId"));
            stored.put("memberId", memberId);
            ObjectNode owner = member(club, memberId);
            stored.put("reservationOwnerName", owner.path("firstName").asText() + " " + owner.path("lastName").asText());
        }
        stored.put("activityId", activity.path("activityId").asInt());
        stored.put("areaId", areaId);
        stored.put("reservationDate", date);
        stored.put("date", date);
        stored.put("reservationStartTime", start.format(TIME));
        stored.put("reservationEndTime", end.format(TIME));
        stored.put("startTime", start.format(TIME));
        stored.put("endTime", end.format(TIME));
        stored.put("lookingForPartner", request.path("lookingForPartner").asBoolean(false));
        stored.put("reservationNote", request.path("reservationNote").asText(""));
        stored.set("reservationType", request.path("reservationType").deepCopy());
        stored.set("trainer", request.path("trainer").deepCopy());
        stored.set("players", request.path("players").deepCopy());
        stored.put("status", "Active");
        ArrayNode locks = data.list(club, "activityLocks");
        for (int i = locks.size() - 1; i >= 0; i--) {
            if (locks.get(i).path("memberId").asInt() == memberId) {
                locks.remove(i);
            }
        }
        ObjectNode answer = data.mapper().createObjectNode();
        answer.put("messageType", 4);
        answer.put("message", "Your " + activity.path("activityName").asText() + " reservation on " + area.path("areaName").asText()
                + " for " + date + " at " + start.format(TIME) + " is confirmed.");
        return Reply.ok(String.valueOf(stored.path("reservationId").asInt()), answer);
    }

    /** An activities request (the tee times share unlockForReservation with other bodies). */
    static boolean isActivityRequest(Call call) {
        JsonNode body = call.body();
        return body.path("reservationActivities").isObject()
                || (body.path("reservation").isObject() && !body.path("reservationTeeTime").isObject());
    }

    /**
     * The hold on a slot while a member fills in the booking form (body: SportsReservationRequest
     * {reservation} or ActivitiesReservationRequest {reservationActivities}, with
     * sheetRequestHeader.memberId). check: free of another member's hold and of reservations;
     * lock: take the hold; continue: the hold is still this member's; unlock: let it go. Each
     * answers a Boolean; the reason for false is the envelope's message.
     */
    private Reply lock(Call call, String step) {
        ObjectNode club = call.requireClub();
        JsonNode body = call.body();
        JsonNode reservation = body.has("reservation") ? body.path("reservation") : body.path("reservationActivities");
        int memberId = body.path("sheetRequestHeader").path("memberId").asInt(reservation.path("memberId").asInt());
        int areaId = reservation.path("areaId").asInt();
        String date = reservation.path("reservationDate").asText("");
        String start = reservation.path("reservationStartTime").asText(reservation.path("startTime").asText(""));
        ArrayNode locks = data.list(club, "activityLocks");
        ObjectNode mine = null;
        ObjectNode others = null;
        for (JsonNode held : locks) {
            if (held.path("areaId").asInt() == areaId && date.equals(held.path("date").asText()) && start.equals(held.path("startTime").asText())) {
                if (held.path("memberId").asInt() == memberId) {
                    mine = (ObjectNode) held;
                } else {
                    others = (ObjectNode) held;
                }
            }
        }
        switch (step) {
            case "check":
            case "lock":
                if (others != null) {
                    return Reply.ok("This time is being booked by another member. Please pick another time.", false);
                }
                LocalTime from = time(start);
                LocalTime to = time(reservation.path("reservationEndTime").asText(reservation.path("endTime").asText("")));
                if (from != null && to != null && taken(club, areaId, date, from, to, reservation.path("reservationId").asInt(0)) != null) {
                    return Reply.ok("This time has just been reserved. Please pick another time.", false);
                }
                if ("lock".equals(step) && mine == null) {
                    ObjectNode held = locks.addObject();
                    held.put("memberId", memberId);
                    held.put("areaId", areaId);
                    held.put("date", date);
                    held.put("startTime", start);
                }
                return Reply.ok("Available", true);
            case "continue":
                return mine != null ? Reply.ok("Held", true) : Reply.ok("Your hold on this time has ended.", false);
            default:
                for (int i = locks.size() - 1; i >= 0; i--) {
                    if (locks.get(i).path("memberId").asInt() == memberId) {
                        locks.remove(i);
                    }
                }
                return Reply.ok("Released", true);
        }
    }

    /**
     * When bookings for the day open: advanceBookingDays before it, at the area's bookingOpenTime
     * (its openTime when it has none); null when the area sets no limit.
     */
    private static LocalDateTime bookingOpens(JsonNode area, LocalDate day) {
        int advanceDays = area.path("advanceBookingDays").asInt(0);
        LocalTime at = time(area.path("bookingOpenTime").asText(area.path("openTime").asText("07:00 AM")));
        return advanceDays <= 0 || at == null ? null : day.minusDays(advanceDays).atTime(at);
    }

    private Reply notBooked(String reason) {
        ObjectNode answer = data.mapper().createObjectNode();
        answer.put("messageType", 2);
        answer.put("message", reason);
        return Reply.warning(reason, answer);
    }

    /**
     * Members to add as players (body: ReservationActivitiesMemberSearchRequest {requestHeader
     * {memberId}, resActivitiesMemberSearch {query, pageNumber, numberOfRecords,
     * allowMemberIncludeInSearch, referenceId, memberId}}): active members whose name or number holds
     * the query, by last name, one page at a time; the searching member only when
     * allowMemberIncludeInSearch. Reference id 23 asks for the member memberId and his dependants.
     */
    private Reply getActivitiesMemberSearch(Call call) {
        ObjectNode club = call.requireClub();
        JsonNode search = call.body().path("resActivitiesMemberSearch");
        int memberId = call.body().path("requestHeader").path("memberId").asInt();
        String query = search.path("query").asText("").trim().toLowerCase(Locale.US);
        int page = Math.max(0, search.path("pageNumber").asInt(0));
        int size = Math.max(1, search.path("numberOfRecords").asInt(10));
        boolean dependants = search.path("referenceId").asInt() == 23;
        int owner = search.path("memberId").asInt();
        ArrayNode candidates = data.mapper().createArrayNode().addAll(data.list(club, "members"));
        if (dependants) {
            candidates.addAll(data.list(data.object(club, "profile"), "dependants"));
        }
        java.util.List<JsonNode> found = new java.util.ArrayList<>();
        for (JsonNode member : candidates) {
            String name = (member.path("firstName").asText() + " " + member.path("lastName").asText()).toLowerCase(Locale.US);
            if ("Active".equalsIgnoreCase(member.path("memberStatus").asText("Active"))
                    && (!dependants || member.path("memberId").asInt() == owner || member.path("primaryMemberId").asInt() == owner)
                    && (member.path("memberId").asInt() != memberId || search.path("allowMemberIncludeInSearch").asBoolean(true))
                    && (query.isEmpty() || name.contains(query) || member.path("memberNumber").asText().toLowerCase(Locale.US).contains(query))) {
                found.add(member);
            }
        }
        found.sort(java.util.Comparator.comparing((JsonNode member) -> member.path("lastName").asText())
                .thenComparing(member -> member.path("firstName").asText()));
        ArrayNode answer = data.mapper().createArrayNode();
        for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) {
            ObjectNode view = memberView((ObjectNode) found.get(i));
            view.put("displayName", view.path("fullName").asText());
            view.putObject("pictureImage").put("referenceType", 3).put("referenceId", view.path("memberId").asInt()).put("imageType", 1);
            answer.add(view);
        }
        return Reply.ok(answer.size() + " members", answer);
    }

    /**
     * The booking form's choices when booking from a trainer's sheet (no area yet): the areas free
     * for the trainer's slot, the trainer's free times that day and the durations that end before
     * the trainer's next booking or the end of the trainer's day.
     */
    private Reply trainerReservationView(ObjectNode club, ObjectNode activity, JsonNode criteria, String date, LocalTime start,
                                         int reservationId) {
        JsonNode trainer = null;
        for (JsonNode candidate : activity.path("trainers")) {
            if (candidate.path("trainerId").asInt() == criteria.path("trainerId").asInt()) {
                trainer = candidate;
            }
        }
        if (trainer == null) {
            return Reply.fail("Please pick an area of " + activity.path("activityName").asText() + ".");
        }
        LocalTime from = time(trainer.path("startTime").asText("08:00 AM"));
        LocalTime to = time(trainer.path("endTime").asText("05:00 PM"));
        int interval = Math.max(15, trainer.path("interval").asInt(60));
        ObjectNode view = data.mapper().createObjectNode();
        ArrayNode areas = view.putArray("activityAreas");
        for (JsonNode candidate : activity.path("activityAreas")) {
            if (taken(club, candidate.path("areaId").asInt(), date, start, start.plusMinutes(interval), reservationId) == null) {
                areas.add(candidate.deepCopy());
            }
        }
        ArrayNode times = view.putArray("availableTimes");
        ArrayNode durations = view.putArray("trainerDurationList");
        for (LocalTime slot = from; slot.plusMinutes(interval).compareTo(to) <= 0 && slot.compareTo(from) >= 0; slot = slot.plusMinutes(interval)) {
            if (!trainerBusy(club, trainer, date, slot, slot.plusMinutes(interval), reservationId)) {
                ObjectNode time = times.addObject();
                time.put("trainerStartTime", slot.format(TIME));
                time.put("trainerEndTime", slot.plusMinutes(interval).format(TIME));
            }
        }
        for (JsonNode minutes : activity.path("slotDurations")) {
            LocalTime end = start.plusMinutes(minutes.asInt());
            if (end.compareTo(to) <= 0 && end.isAfter(start) && !trainerBusy(club, trainer, date, start, end, reservationId)) {
                durations.add(minutes.asInt());
            }
        }
        if (durations.size() > 0) {
            view.put("defaultTrainerDuration", durations.get(0).asInt());
        }
        view.putArray("trainers").add(trainer.deepCopy());
        return Reply.ok("Reservation view", view);
    }

    private boolean trainerBusy(ObjectNode club, JsonNode trainer, String date, LocalTime start, LocalTime end, int exceptReservationId) {
        for (JsonNode other : data.list(club, "activityReservations")) {
            LocalTime otherStart = time(other.path("reservationStartTime").asText(""));
            LocalTime otherEnd = time(other.path("reservationEndTime").asText(""));
            if ("Active".equals(other.path("status").asText("Active")) && other.path("reservationId").asInt() != exceptReservationId
                    && other.path("trainer").path("trainerId").asInt() == trainer.path("trainerId").asInt()
                    && date.equals(other.path("reservationDate").asText())
                    && otherStart != null && otherEnd != null && otherStart.isBefore(end) && start.isBefore(otherEnd)) {
                return true;
            }
        }
        return false;
    }

    /** The active reservation (other than the one given) holding the area at any time between start and end, or null. */
    private JsonNode taken(ObjectNode club, int areaId, String date, LocalTime start, LocalTime end, int exceptReservationId) {
        for (JsonNode other : data.list(club, "activityReservations")) {
            LocalTime otherStart = time(other.path("reservationStartTime").asText(""));
            LocalTime otherEnd = time(other.path("reservationEndTime").asText(""));
            if ("Active".equals(other.path("status").asText("Active")) && other.path("areaId").asInt() == areaId
                    && date.equals(other.path("reservationDate").asText()) && other.path("reservationId").asInt() != exceptReservationId
                    && otherStart != null && otherEnd != null && otherStart.isBefore(end) && start.isBefore(otherEnd)) {
                return other;
            }
        }
        return null;
    }

    /**
     * A trainer's sheet for a date (body: TrainerViewSearchCriteria {activityId, trainerId, date,
     * timePeriod, sheetRequestHeader}): one slot per the trainer's interval from the trainer's
     * startTime to endTime, each holding the reservation booked with the trainer that overlaps it.
     */
    private Reply getTrainerView(Call call) {
        ObjectNode club = call.requireClub();
        JsonNode criteria = call.body();
        ObjectNode activity = activity(club, criteria.path("activityId").asInt());
        JsonNode trainer = null;
        for (JsonNode candidate : activity.path("trainers")) {
            if (candidate.path("trainerId").asInt() == criteria.path("trainerId").asInt()) {
                trainer = candidate;
            }
        }
        if (trainer == null) {
            return Reply.fail("No Trainer available for the selected activity");
        }
        int memberId = criteria.path("sheetRequestHeader").path("memberId").asInt();
        member(club, memberId);
        LocalDate date;
        try {
            date = LocalDate.parse(criteria.path("date").asText(), DATE);
        } catch (RuntimeException e) {
            return Reply.fail("Please pick a date.");
        }
        LocalTime from = time(trainer.path("startTime").asText("08:00 AM"));
        LocalTime to = time(trainer.path("endTime").asText("05:00 PM"));
        int interval = Math.max(15, trainer.path("interval").asInt(60));
        int period = criteria.path("timePeriod").asInt(0);
        ObjectNode view = data.mapper().createObjectNode();
        view.set("activityTrainer", trainer.deepCopy());
        view.put("date", date.format(DATE));
        ObjectNode header = criteria.path("sheetRequestHeader").isObject()
                ? ((ObjectNode) criteria.path("sheetRequestHeader")).deepCopy() : data.mapper().createObjectNode();
        header.put("clientId", nextClientId++);
        view.set("sheetRequestHeader", header);
        ArrayNode slots = view.putArray("activitySlots");
        for (LocalTime start = from; start.plusMinutes(interval).compareTo(to) <= 0 && start.compareTo(from) >= 0; start = start.plusMinutes(interval)) {
            int hour = start.getHour();
            if ((period == 1 && hour >= 12) || (period == 4 && (hour < 12 || hour >= 17)) || (period == 5 && hour < 17)) {
                continue;
            }
            ObjectNode slot = slots.addObject();
            slot.put("startTime", start.format(TIME));
            slot.put("endTime", start.plusMinutes(interval).format(TIME));
            slot.put("slotType", 1);
            for (JsonNode reservation : data.list(club, "activityReservations")) {
                LocalTime reservationStart = time(reservation.path("reservationStartTime").asText(""));
                LocalTime reservationEnd = time(reservation.path("reservationEndTime").asText(""));
                if ("Active".equals(reservation.path("status").asText("Active"))
                        && reservation.path("trainer").path("trainerId").asInt() == trainer.path("trainerId").asInt()
                        && date.format(DATE).equals(reservation.path("reservationDate").asText()) && reservationStart != null
                        && reservationEnd != null && reservationStart.isBefore(start.plusMinutes(interval)) && reservationEnd.isAfter(start)) {
                    ObjectNode held = data.copyWithout(reservation, "status");
                    held.put("editable", plays(reservation, memberId));
                    slot.set("reservationActivities", held);
                    slot.put("availability", "block");
                }
            }
        }
        return Reply.ok(slots.size() + " slots", view);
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
        ArrayNode types = resources(club, activity, criteria);
        return Reply.ok(types.size() + " resource types", types);
    }

    /** The activity's resource types, each resource's availableCount less what overlapping reservations' players hold. */
    private ArrayNode resources(ObjectNode club, JsonNode activity, JsonNode criteria) {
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
        return types;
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
            line.put("activityType", CalendarHandler.ACTIVITIES);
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
