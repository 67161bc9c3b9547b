// Stand-in for the club's server: dao/teetime calls (tee sheet, locks, reservations, lotteries) and the tee-time member searches of dao/member.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The club's tee times live under the club's "teeTimes" key: properties, member rules, courses
 * (with their first and last tee time, interval and tees), resources, reservations, lotteries,
 * lottery requests and slot locks. A seeded reservation or lottery names its day by "dayOffset"
 * from today. Dates are MM/dd/yyyy and times hh:mm a, as the app sends and reads them. The tee
 * sheet is computed from the course's hours and the reservations and locks on that day.
 */
public class TeeTimeHandler implements Handler {

    static final String DATE = "MM/dd/yyyy";
    static final String TIME = "hh:mm a";
    /** The tee-time module id the app sends with removeClientId. */
    static final int MODULE_TEE_TIMES = 21;

    private final ClubData data;

    public TeeTimeHandler(ClubData data) {
        this.data = data;
        for (ObjectNode club : data.clubs()) {
            ObjectNode teeTimes = (ObjectNode) club.get("teeTimes");
            if (teeTimes != null) {
                for (String key : new String[]{"reservations", "lotteries"}) {
                    for (JsonNode item : data.list(teeTimes, key)) {
                        if (item.has("dayOffset")) {
                            ((ObjectNode) item).put("date", day(item.path("dayOffset").asInt()));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("getTeeTimeProperties", this::getTeeTimeProperties);
        dispatcher.on("getTeeTimeCourses", this::getTeeTimeCourses);
        dispatcher.on("getCourseByCourseId", this::getCourseByCourseId);
        dispatcher.on("getCourseView", this::getCourseView);
        dispatcher.on("getCourseResources", this::getCourseResources);
        dispatcher.on("loadTeeTimeData", this::loadTeeTimeData);
        dispatcher.on("unlockForReservationForTeeTime", this::unlock);
        dispatcher.share("unlockForReservation", call -> ActivitiesHandler.isActivityRequest(call) ? null : unlock(call));
        dispatcher.on("removeClientId", this::removeClientId);
        dispatcher.on("reserveNewTeeTime", this::reserveNewTeeTime);
        dispatcher.on("cancelTeeTimeReservation", this::cancelTeeTimeReservation);
        dispatcher.on("getLastThreeReservations", this::getLastThreeReservations);
        dispatcher.on("loadReservationByIdWithRequest", this::loadReservationByIdWithRequest);
        dispatcher.on("getMaxPlayersMemberRule", this::getMaxPlayersMemberRule);
        dispatcher.on("getMemberInterestCart", this::getMemberInterestCart);
        dispatcher.on("getMemberCustomPreferences", this::getMemberCustomPreferences);
        dispatcher.on("getTeeSlotCriteria", this::getTeeSlotCriteria);
        dispatcher.on("getEarliestAndLatestTimings", this::getEarliestAndLatestTimings);
        dispatcher.on("getLotteryAlternateTimings", this::getLotteryAlternateTimings);
        dispatcher.on("requestLotteries", this::requestLotteries);
        dispatcher.on("getLotteryRequests", this::getLotteryRequests);
        dispatcher.on("cancelLotteryRequests", this::cancelLotteryRequests);
        dispatcher.on("getMembersForTeeTimeReservation", this::searchMembers);
        dispatcher.on("getMembersForTeeTimeReservationBuddy", this::searchMembers);
        dispatcher.on("getMembersForTeeTimeReservationBuddies", this::searchMembers);
    }

    // ---------------------------------------------------------------- data

    private ObjectNode teeTimes(Call call) {
        return data.object(call.requireClub(), "teeTimes");
    }

    static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(DATE, Locale.US).format(calendar.getTime());
    }

    private static Date time(String text) {
        try {
            return new SimpleDateFormat(TIME, Locale.US).parse(text.trim());
        } catch (ParseException | RuntimeException e) {
            throw new Reply.Failure("Not a time: " + text);
        }
    }

    private static String time(Date time) {
        return new SimpleDateFormat(TIME, Locale.US).format(time);
    }

    private static boolean sameTime(String a, String b) {
        return a != null && b != null && time(a).equals(time(b));
    }

    private ObjectNode course(ObjectNode teeTimes, int courseId) {
        ObjectNode course = data.findById(data.list(teeTimes, "courses"), "courseId", courseId);
        if (course == null) {
            throw new Reply.Failure("The club has no course " + courseId + ".");
        }
        return course;
    }

    /** The course as the app's dao.teetime.Course reads it. */
    private ObjectNode publicCourse(ObjectNode course) {
        return data.copyWithout(course, "firstTeeTime", "lastTeeTime", "intervalMinutes", "tees", "courseCondition", "courseRestriction");
    }

    private ObjectNode member(Call call, int memberId) {
        return data.findById(data.list(call.requireClub(), "members"), "memberId", memberId);
    }

    private static String dateOf(JsonNode reservation) {
        String date = reservation.path("date").asText("");
        return date.isEmpty() ? reservation.path("reservationDate").asText("") : date;
    }

    private static String timeOf(JsonNode reservation) {
        String time = reservation.path("time").asText("");
        return time.isEmpty() ? reservation.path("reservationStartTime").asText("") : time;
    }

    private List<ObjectNode> reservationsAt(ObjectNode teeTimes, int courseId, String date, String time, int teeOff) {
        List<ObjectNode> found = new ArrayList<>();
        for (JsonNode item : data.list(teeTimes, "reservations")) {
            if (item.path("courseId").asInt() == courseId && date.equals(item.path("date").asText())
                    && sameTime(time, item.path("time").asText()) && item.path("teeOff").asInt(1) == teeOff) {
                found.add((ObjectNode) item);
            }
        }
        return found;
    }

    private int playersAt(ObjectNode teeTimes, int courseId, String date, String time, int teeOff) {
        int count = 0;
        for (ObjectNode reservation : reservationsAt(teeTimes, courseId, date, time, teeOff)) {
            count += reservation.path("players").size();
        }
        return count;
    }

    /** The hold on a slot; a hold taken more than the club's holdTime minutes ago is released. */
    private ObjectNode lockAt(ObjectNode teeTimes, int courseId, String date, String time, int teeOff) {
        ArrayNode locks = data.list(teeTimes, "locks");
        long expired = System.currentTimeMillis() - teeTimes.path("properties").path("holdTime").asLong(5) * 60000;
        for (int i = locks.size() - 1; i >= 0; i--) {
            if (locks.get(i).path("heldAt").asLong() < expired) {
                locks.remove(i);
            }
        }
        for (JsonNode lock : locks) {
            if (lock.path("courseId").asInt() == courseId && date.equals(lock.path("date").asText())
                    && sameTime(time, lock.path("time").asText()) && lock.path("teeOff").asInt(1) == teeOff) {
                return (ObjectNode) lock;
            }
        }
        return null;
    }

    private ObjectNode lotteryAt(ObjectNode teeTimes, int courseId, String date, String time) {
        for (JsonNode lottery : data.list(teeTimes, "lotteries")) {
            if (lottery.path("courseId").asInt() == courseId && date.equals(lottery.path("date").asText())) {
                Date at = time(time);
                if (!at.before(time(lottery.path("startTime").asText())) && !at.after(time(lottery.path("endTime").asText()))) {
                    return (ObjectNode) lottery;
                }
            }
        }
        return null;
    }

    private static int memberIdOf(JsonNode body) {
        int memberId = body.path("memberId").asInt(0);
        if (memberId == 0) {
            memberId = body.path("requestHeader").path("memberId").asInt(0);
        }
        if (memberId == 0) {
            memberId = body.path("sheetRequestHeader").path("memberId").asInt(0);
        }
        return memberId;
    }

    private static int clientIdOf(JsonNode header) {
        return header.path("clientId").asInt(0);
    }

    // ---------------------------------------------------------------- the sheet

    private Reply getTeeTimeProperties(Call call) {
        return Reply.ok("", teeTimes(call).path("properties"));
    }

    private Reply getTeeTimeCourses(Call call) {
        ArrayNode courses = data.mapper().createArrayNode();
        for (JsonNode course : data.list(teeTimes(call), "courses")) {
            courses.add(publicCourse((ObjectNode) course));
        }
        return Reply.ok("", courses);
    }

    private Reply getCourseByCourseId(Call call) {
        return Reply.ok("", publicCourse(course(teeTimes(call), call.intParam("courseId"))));
    }

    /**
     * One course on one day: a row per tee time from the course's first to last tee, each tee with
     * its player slots (taken by reservations, free, or held by another member's booking), lottery
     * windows as lottery slots. The sheet gets a client id on its first call.
     */
    private Reply getCourseView(Call call) {
        ObjectNode teeTimes = teeTimes(call);
        JsonNode body = call.body();
        ObjectNode course = course(teeTimes, body.path("courseId").asInt());
        String date = body.path("date").asText(day(0));
        int viewer = memberIdOf(body);
        ObjectNode header = body.path("requestHeader").isObject() ? ((ObjectNode) body.path("requestHeader")).deepCopy() : data.mapper().createObjectNode();
        if (clientIdOf(header) == 0) {
            header.put("clientId", teeTimes.path("nextClientId").asInt(1));
            teeTimes.put("nextClientId", header.path("clientId").asInt() + 1);
        }
        header.put("firstLanding", false);

        ObjectNode view = data.mapper().createObjectNode();
        view.set("course", publicCourse(course));
        view.put("date", date);
        view.set("requestHeader", header);
        view.put("courseCondition", course.path("courseCondition").asText(""));
        view.put("courseRestriction", course.path("courseRestriction").asText(""));
        view.put("message", teeTimes.path("rules").path("memberRuleMessage").asText(""));
        ArrayNode rows = view.putArray("timeSlotsTeeTime");
        int seats = course.path("maxParticipantsPerSlot").asInt(4);
        Calendar at = Calendar.getInstance();
        at.setTime(time(course.path("firstTeeTime").asText()));
        Date last = time(course.path("lastTeeTime").asText());
        int free = 0;
        while (!at.getTime().after(last)) {
            String slotTime = time(at.getTime());
            ObjectNode row = rows.addObject();
            row.put("time", slotTime);
            row.put("teeOffType", 1);
            ArrayNode tees = row.putArray("tees");
            for (JsonNode tee : course.path("tees")) {
                ObjectNode slot = teeSlot(call, teeTimes, course, date, slotTime, tee.asInt(), seats, viewer, clientIdOf(header));
                free += slot.path("noOfFreePlayerSlots").asInt();
                tees.add(slot);
            }
            at.add(Calendar.MINUTE, course.path("intervalMinutes").asInt(10));
        }
        view.put("availability", free + " open spots");
        return Reply.ok("", view);
    }

    private ObjectNode teeSlot(Call call, ObjectNode teeTimes, ObjectNode course, String date, String time, int teeOff, int seats, int viewer, int clientId) {
        int courseId = course.path("courseId").asInt();
        ObjectNode slot = data.mapper().createObjectNode();
        slot.put("teeOff", teeOff);
        slot.put("teeOffLabel", "Tee " + teeOff);
        slot.put("availableHole", course.path("holes").asInt(18));
        ArrayNode playerSlots = slot.putArray("playerSlots");
        for (ObjectNode reservation : reservationsAt(teeTimes, courseId, date, time, teeOff)) {
            ObjectNode summary = reservationView(reservation, viewer);
            boolean invited = false;
            for (JsonNode player : reservation.path("players")) {
                invited |= player.path("referenceId").asInt() == viewer;
            }
            summary.put("viewerIsInvitedBuddy", invited && reservation.path("memberId").asInt() != viewer);
            int index = 0;
            for (JsonNode player : reservation.path("players")) {
                ObjectNode playerSlot = playerSlots.addObject();
                playerSlot.put("status", 2);
                ObjectNode copy = ((ObjectNode) player).deepCopy();
                copy.put("playerId", reservation.path("reservationId").asInt() * 10 + (++index));
                playerSlot.set("player", copy);
                playerSlot.set("reservationTeeTime", summary);
            }
        }
        int taken = playerSlots.size();
        for (int i = taken; i < seats; i++) {
            playerSlots.addObject().put("status", 1);
        }
        slot.put("noOfFreePlayerSlots", Math.max(seats - taken, 0));
        ObjectNode lock = lockAt(teeTimes, courseId, date, time, teeOff);
        boolean heldByOther = lock != null && lock.path("memberId").asInt() != viewer && lock.path("clientId").asInt() != clientId;
        slot.put("availability", heldByOther ? "Block" : "");
        ObjectNode lottery = lotteryAt(teeTimes, courseId, date, time);
        if (lottery != null) {
            slot.put("teeSlotType", 7);
            slot.put("teeSlotTypeText", "Lottery");
            slot.put("lotterySlot", true);
            ObjectNode info = slot.putObject("lottery");
            info.put("lotteryId", lottery.path("lotteryId").asInt());
            info.put("lotteryName", lottery.path("name").asText());
            info.put("status", lottery.path("status").asText());
        } else {
            slot.put("teeSlotType", 1);
            slot.put("teeSlotTypeText", taken >= seats ? "Full" : "Available");
        }
        return slot;
    }

    private Reply getCourseResources(Call call) {
        return Reply.ok("", data.list(teeTimes(call), "resources"));
    }

    // ---------------------------------------------------------------- locks and booking

    /**
     * The booking screen's data for the chosen slot(s): each slot is locked for this member unless
     * another member holds it; the course's resources and the member's last reservations.
     */
    private Reply loadTeeTimeData(Call call) {
        ObjectNode teeTimes = teeTimes(call);
        JsonNode body = call.body();
        int memberId = memberIdOf(body);
        JsonNode request = body.path("teeTimeReservationRequest");
        int clientId = clientIdOf(request.path("sheetRequestHeader"));
        ObjectNode answer = data.mapper().createObjectNode();
        boolean locked = true;
        if (body.path("lockSlot").asBoolean(true)) {
            for (JsonNode reservation : request.path("teeTimeReservations")) {
                int courseId = reservation.path("courseId").asInt();
                String date = dateOf(reservation);
                String time = timeOf(reservation);
                int teeOff = reservation.path("teeOff").asInt(1);
                ObjectNode lock = lockAt(teeTimes, courseId, date, time, teeOff);
                if (lock != null && lock.path("memberId").asInt() != memberId) {
                    locked = false;
                } else if (lock == null) {
                    ObjectNode added = data.list(teeTimes, "locks").addObject();
                    added.put("courseId", courseId);
                    added.put("date", date);
                    added.put("time", time);
                    added.put("teeOff", teeOff);
                    added.put("memberId", memberId);
                    added.put("clientId", clientId);
                    added.put("heldAt", System.currentTimeMillis());
                }
            }
        }
        answer.put("slotLocked", locked);
        answer.put("memberActivityAllowed", true);
        answer.set("courseResources", data.list(teeTimes, "resources"));
        answer.set("threeLatestReservations", lastReservations(call, memberId));
        if (body.path("populateReservation").asBoolean(false)) {
            ObjectNode reservation = data.findById(data.list(teeTimes, "reservations"), "reservationId", body.path("reservationId").asInt());
            if (reservation != null) {
                answer.set("reservation", reservationView(reservation, memberId));
            }
        }
        if (body.path("populateLotteryData").asBoolean(false)) {
            ArrayNode lotteryTimes = answer.putArray("lotteryTimes");
            for (JsonNode criteria : body.path("lotteryCriterias")) {
                lotteryTimes.add(lotteryTimes(call, criteria));
            }
        }
        return Reply.ok("", answer);
    }

    /** Releases the locks this member (or this sheet) holds on the given slots, or all of them. */
    private Reply unlock(Call call) {
        ObjectNode teeTimes = teeTimes(call);
        JsonNode body = call.body();
        int memberId = memberIdOf(body);
        ArrayNode locks = data.list(teeTimes, "locks");
        for (int i = locks.size() - 1; i >= 0; i--) {
            if (locks.get(i).path("memberId").asInt() == memberId) {
                locks.remove(i);
            }
        }
        return Reply.ok("", true);
    }

    /** The sheet is closed: its client's locks go. */
    private Reply removeClientId(Call call) {
        int clientId = call.intParam("clientId");
        ArrayNode locks = data.list(teeTimes(call), "locks");
        for (int i = locks.size() - 1; i >= 0; i--) {
            if (locks.get(i).path("clientId").asInt() == clientId) {
                locks.remove(i);
            }
        }
        return Reply.ok("", data.mapper().createObjectNode().put("messageType", 0));
    }

    /**
     * Books each reservation of the request. A slot another member holds, more players than the
     * slot's free seats, or a member rule broken (one tee time per member a day) answers "00" with
     * the reason and books nothing. A reservation with the id of a booking replaces that booking.
     */
    private Reply reserveNewTeeTime(Call call) {
        ObjectNode teeTimes = teeTimes(call);
        JsonNode body = call.body();
        JsonNode requested = body.path("teeTimeReservations");
        if (requested.size() == 0) {
            return Reply.fail("No tee time was selected.");
        }
        int memberId = memberIdOf(body);
        if (memberId == 0) {
            memberId = requested.get(0).path("memberId").asInt(0);
        }
        JsonNode rules = teeTimes.path("rules");
        List<String> booked = new ArrayList<>();
        for (JsonNode reservation : requested) {
            int courseId = reservation.path("courseId").asInt();
            String date = dateOf(reservation);
            String time = timeOf(reservation);
            int teeOff = reservation.path("teeOff").asInt(1);
            ObjectNode course = course(teeTimes, courseId);
            ObjectNode existing = data.findById(data.list(teeTimes, "reservations"), "reservationId", reservation.path("reservationId").asInt(0));
            ObjectNode lock = lockAt(teeTimes, courseId, date, time, teeOff);
            if (lock != null && lock.path("memberId").asInt() != memberId) {
                return Reply.fail("The " + time + " tee time is being booked by another member. Please choose another time.");
            }
            int players = 0;
            for (JsonNode player : reservation.path("players")) {
                if (player.path("referenceId").asInt(0) != 0 || player.path("toBeDecided").asBoolean(false) || !player.path("displayName").asText("").isEmpty()) {
                    players++;
                }
            }
            if (players == 0) {
                return Reply.fail("Please add at least one player.");
            }
            int free = course.path("maxParticipantsPerSlot").asInt(4) - playersAt(teeTimes, courseId, date, time, teeOff)
                    + (existing == null ? 0 : existing.path("players").size());
            if (players > free) {
                return Reply.fail("Only " + free + " spots are open at " + time + ".");
            }
            if (players > rules.path("maxPlayersPerReservation").asInt(4)) {
                return Reply.fail("Member rule: at most " + rules.path("maxPlayersPerReservation").asInt(4) + " players a reservation.");
            }
            int already = 0;
            for (JsonNode other : data.list(teeTimes, "reservations")) {
                if (other != existing && other.path("memberId").asInt() == memberId && date.equals(other.path("date").asText())) {
                    already++;
                }
            }
            if (already + booked.size() >= rules.path("maxReservationsPerDay").asInt(1)) {
                return Reply.fail("Member rule: you may hold " + rules.path("maxReservationsPerDay").asInt(1)
                        + " tee time a day, and you already have one on " + date + ".");
            }
            booked.add(time);
        }
        ArrayNode answers = data.mapper().createArrayNode();
        int firstId = 0;
        for (JsonNode reservation : requested) {
            ArrayNode reservations = data.list(teeTimes, "reservations");
            // A reservation that names its id is an edit of that booking.
            ObjectNode saved = data.findById(reservations, "reservationId", reservation.path("reservationId").asInt(0));
            int id = saved != null ? saved.path("reservationId").asInt() : data.nextId(reservations, "reservationId");
            saved = saved != null ? saved : reservations.addObject();
            firstId = firstId == 0 ? id : firstId;
            saved.put("reservationId", id);
            saved.put("courseId", reservation.path("courseId").asInt());
            saved.put("date", dateOf(reservation));
            saved.put("time", time(time(timeOf(reservation))));
            saved.put("teeOff", reservation.path("teeOff").asInt(1));
            saved.put("holes", reservation.path("holes").asInt(18));
            saved.put("memberId", memberId);
            saved.put("reservationNote", reservation.path("reservationNote").asText(""));
            ArrayNode players = saved.putArray("players");
            for (JsonNode player : reservation.path("players")) {
                // An empty row is skipped; a named player without a reference id is an external guest.
                if (player.path("referenceId").asInt(0) == 0 && !player.path("toBeDecided").asBoolean(false) && player.path("displayName").asText("").isEmpty()) {
                    continue;
                }
                ObjectNode copy = players.addObject();
                copy.put("referenceId", player.path("referenceId").asInt(0));
                copy.put("referenceType", player.path("referenceType").asInt(1));
                copy.put("displayName", player.path("toBeDecided").asBoolean(false) ? "TBD" : player.path("displayName").asText(""));
                copy.put("toBeDecided", player.path("toBeDecided").asBoolean(false));
                copy.put("holes", player.path("holes").asInt(saved.path("holes").asInt()));
                if (player.path("resource").isObject()) {
                    copy.set("resource", player.path("resource"));
                }
            }
            ObjectNode lock = lockAt(teeTimes, saved.path("courseId").asInt(), saved.path("date").asText(), saved.path("time").asText(), saved.path("teeOff").asInt());
            if (lock != null) {
                ArrayNode locks = data.list(teeTimes, "locks");
                for (int i = locks.size() - 1; i >= 0; i--) {
                    if (locks.get(i) == lock) {
                        locks.remove(i);
                    }
                }
            }
            ObjectNode answer = answers.addObject();
            answer.put("messageType", 0);
            answer.put("message", "Your tee time at " + saved.path("time").asText() + " on " + saved.path("date").asText()
                    + " is confirmed for " + players.size() + (players.size() == 1 ? " player." : " players."));
        }
        return Reply.ok(Integer.toString(firstId), answers);
    }

    /**
     * Cancels the reservation the request names (reservationTeeTime or reservation); only its owner
     * may. With cancelForMeOnly an invited player leaves it instead.
     */
    private Reply cancelTeeTimeReservation(Call call) {
        JsonNode body = call.body();
        JsonNode named = body.path("reservationTeeTime").isObject() ? body.path("reservationTeeTime") : body.path("reservation");
        int memberId = memberIdOf(body) != 0 ? memberIdOf(body) : named.path("memberId").asInt(0);
        String message = cancel(data, call.requireClub(), named.path("reservationId").asInt(), memberId, body.path("cancelForMeOnly").asBoolean(false));
        return Reply.ok(message, data.mapper().createObjectNode().put("messageType", 0).put("message", message));
    }

    /** Cancels a tee-time reservation of this club; the reason is thrown as a "00" answer. */
    static String cancel(ClubData data, ObjectNode club, int reservationId, int memberId, boolean forMeOnly) {
        ObjectNode teeTimes = data.object(club, "teeTimes");
        ArrayNode reservations = data.list(teeTimes, "reservations");
        for (int i = 0; i < reservations.size(); i++) {
            ObjectNode reservation = (ObjectNode) reservations.get(i);
            if (reservation.path("reservationId").asInt() != reservationId) {
                continue;
            }
            if (forMeOnly) {
                ArrayNode players = (ArrayNode) reservation.path("players");
                for (int p = players.size() - 1; p >= 0; p--) {
                    if (players.get(p).path("referenceId").asInt() == memberId) {
                        players.remove(p);
                        return "You have been removed from the " + reservation.path("time").asText() + " tee time.";
                    }
                }
                throw new Reply.Failure("You are not a player of this reservation.");
            }
            if (reservation.path("memberId").asInt() != memberId) {
                throw new Reply.Failure("Only the member who made this reservation can cancel it.");
            }
            reservations.remove(i);
            return "Your tee time at " + reservation.path("time").asText() + " on " + reservation.path("date").asText() + " has been cancelled.";
        }
        throw new Reply.Failure("Reservation " + reservationId + " was not found.");
    }

    private ObjectNode reservationView(ObjectNode reservation, int viewer) {
        ObjectNode view = reservation.deepCopy();
        view.put("reservationDate", reservation.path("date").asText());
        view.put("reservationStartTime", reservation.path("time").asText());
        view.put("teeOffLabel", "Tee " + reservation.path("teeOff").asInt(1));
        view.put("reservationOwner", reservation.path("memberId").asInt() == viewer);
        view.put("allowCancelReservation", reservation.path("memberId").asInt() == viewer);
        view.put("editable", reservation.path("memberId").asInt() == viewer);
        return view;
    }

    private ArrayNode lastReservations(Call call, int memberId) {
        List<ObjectNode> mine = new ArrayList<>();
        for (JsonNode reservation : data.list(teeTimes(call), "reservations")) {
            boolean plays = reservation.path("memberId").asInt() == memberId;
            for (JsonNode player : reservation.path("players")) {
                plays |= player.path("referenceId").asInt() == memberId;
            }
            if (plays) {
                mine.add((ObjectNode) reservation);
            }
        }
        ArrayNode last = data.mapper().createArrayNode();
        for (int i = mine.size() - 1; i >= 0 && last.size() < 3; i--) {
            last.add(reservationView(mine.get(i), memberId));
        }
        return last;
    }

    private Reply getLastThreeReservations(Call call) {
        return Reply.ok("", lastReservations(call, call.intParam("memberId")));
    }

    /** A reservation with its course, the slot it stands on and a sheet header for the booking screen. */
    private Reply loadReservationByIdWithRequest(Call call) {
        int memberId = call.intParam("memberId");
        ObjectNode reservation = data.findById(data.list(teeTimes(call), "reservations"), "reservationId", call.intParam("reservationId"));
        if (reservation == null) {
            return Reply.fail("Reservation " + call.param("reservationId") + " was not found.");
        }
        ObjectNode teeTimes = teeTimes(call);
        ObjectNode course = course(teeTimes, reservation.path("courseId").asInt());
        ObjectNode answer = data.mapper().createObjectNode();
        answer.set("reservationTeeTime", reservationView(reservation, memberId).set("course", publicCourse(course)));
        ObjectNode header = answer.putObject("sheetRequestHeader").put("memberId", memberId).put("clientId", teeTimes.path("nextClientId").asInt(1));
        teeTimes.put("nextClientId", header.path("clientId").asInt() + 1);
        ObjectNode row = answer.putArray("timeSlotsTeeTime").addObject().put("time", reservation.path("time").asText());
        row.putArray("tees").add(teeSlot(call, teeTimes, course, reservation.path("date").asText(), reservation.path("time").asText(),
                reservation.path("teeOff").asInt(1), course.path("maxParticipantsPerSlot").asInt(4), memberId, header.path("clientId").asInt()));
        return Reply.ok("", answer);
    }

    /** The member rules of each asked time: least and most players, free seats, caddie. */
    private Reply getTeeSlotCriteria(Call call) {
        ObjectNode teeTimes = teeTimes(call);
        JsonNode body = call.body();
        ObjectNode course = course(teeTimes, body.path("courseId").asInt());
        JsonNode rules = teeTimes.path("rules");
        ArrayNode answer = data.mapper().createArrayNode();
        for (JsonNode slotTime : body.path("slotTimes")) {
            ObjectNode property = answer.addObject();
            property.put("slotTime", slotTime.asText());
            property.put("minPlayers", rules.path("minPlayersPerReservation").asInt(0));
            property.put("maxPlayers", rules.path("maxPlayersPerReservation").asInt(4));
            property.put("freePlayers", course.path("maxParticipantsPerSlot").asInt(4)
                    - playersAt(teeTimes, course.path("courseId").asInt(), body.path("date").asText(), slotTime.asText(), 1));
            property.put("caddieAllow", false);
        }
        return Reply.ok("", answer);
    }

    private Reply getMaxPlayersMemberRule(Call call) {
        return Reply.ok("", teeTimes(call).path("rules").path("maxPlayersPerReservation").asInt(4));
    }

    /** The member's preferred resource (his module 21 preference), else the course's default. */
    private Reply getMemberInterestCart(Call call) {
        for (JsonNode preference : preferences(call)) {
            if (preference.path("preferenceModule").asInt() == MODULE_TEE_TIMES) {
                return Reply.ok("", preference.path("preferenceValue").asText());
            }
        }
        return Reply.ok("", course(teeTimes(call), call.intParam("courseId")).path("defaultResource").asText("Walk"));
    }

    /** The member's own preferences (module 21: the resource he plays with). */
    private Reply getMemberCustomPreferences(Call call) {
        return Reply.ok("", preferences(call));
    }

    private ArrayNode preferences(Call call) {
        int memberId = call.intParam("memberId");
        ArrayNode preferences = data.mapper().createArrayNode();
        for (JsonNode preference : data.list(teeTimes(call), "customPreferences")) {
            if (preference.path("memberId").asInt() == memberId) {
                preferences.add(preference);
            }
        }
        return preferences;
    }

    // ---------------------------------------------------------------- lotteries

    /**
     * The app's LotteryTime for a lottery: the tee times of its window to pick alternates from
     * (three at most, one of them required) and the earliest and latest times to ask for.
     */
    private ObjectNode lotteryTimes(Call call, JsonNode criteria) {
        ObjectNode lottery = data.findById(data.list(teeTimes(call), "lotteries"), "lotteryId", criteria.path("lotteryId").asInt());
        if (lottery == null) {
            throw new Reply.Failure("Lottery " + criteria.path("lotteryId").asInt() + " was not found.");
        }
        ObjectNode course = course(teeTimes(call), lottery.path("courseId").asInt());
        ObjectNode times = data.mapper().createObjectNode();
        times.put("totalNumberOfAlternateTimes", 3);
        times.put("mandatoryNumberOfAlternateTimes", 1);
        times.put("earliestRequestedTime", lottery.path("startTime").asText());
        times.put("latestRequestedTime", lottery.path("endTime").asText());
        ArrayNode timings = times.putArray("timings");
        ArrayNode datas = times.putArray("lotteryTimeDatas");
        Calendar at = Calendar.getInstance();
        at.setTime(time(lottery.path("startTime").asText()));
        Date last = time(lottery.path("endTime").asText());
        while (!at.getTime().after(last)) {
            timings.add(time(at.getTime()));
            datas.addObject().put("time", time(at.getTime()));
            at.add(Calendar.MINUTE, course.path("intervalMinutes").asInt(10));
        }
        times.set("earliestTimings", timings.deepCopy());
        times.set("latestTimings", timings.deepCopy());
        return times;
    }

    private Reply getEarliestAndLatestTimings(Call call) {
        return Reply.ok("", lotteryTimes(call, call.body()));
    }

    private Reply getLotteryAlternateTimings(Call call) {
        ObjectNode criteria = data.mapper().createObjectNode().put("lotteryId", call.intParam("lotteryId"));
        return Reply.ok("", lotteryTimes(call, criteria));
    }

    /** Each lottery request is stored with its preferred and alternate times. */
    private Reply requestLotteries(Call call) {
        ObjectNode teeTimes = teeTimes(call);
        ArrayNode stored = data.list(teeTimes, "lotteryRequests");
        ArrayNode answers = data.mapper().createArrayNode();
        JsonNode body = call.body();
        if (!body.isArray() || body.size() == 0) {
            return Reply.fail("No lottery request was sent.");
        }
        for (JsonNode request : body) {
            int lotteryId = request.path("lotteryId").asInt();
            if (lotteryId == 0) {
                lotteryId = request.path("lottery").path("lotteryId").asInt();
            }
            ObjectNode lottery = data.findById(data.list(teeTimes, "lotteries"), "lotteryId", lotteryId);
            if (lottery == null) {
                return Reply.fail("Lottery " + lotteryId + " was not found.");
            }
            ObjectNode saved = ((ObjectNode) request).deepCopy();
            saved.put("lotteryRequestId", data.nextId(stored, "lotteryRequestId"));
            saved.put("lotteryId", lotteryId);
            stored.add(saved);
            ObjectNode answer = answers.addObject();
            answer.put("messageType", 0);
            answer.put("message", "Your request for the " + lottery.path("name").asText() + " has been received.");
        }
        return Reply.ok("Lottery request received", answers);
    }

    private Reply getLotteryRequests(Call call) {
        int memberId = call.intParam("memberId");
        ArrayNode mine = data.mapper().createArrayNode();
        for (JsonNode request : data.list(teeTimes(call), "lotteryRequests")) {
            if (memberIdOf(request) == memberId) {
                mine.add(request);
            }
        }
        return Reply.ok("", mine);
    }

    private Reply cancelLotteryRequests(Call call) {
        ArrayNode stored = data.list(teeTimes(call), "lotteryRequests");
        for (String id : call.param("requestIds").split(",")) {
            for (int i = stored.size() - 1; i >= 0; i--) {
                if (stored.get(i).path("lotteryRequestId").asText().equals(id.trim())) {
                    stored.remove(i);
                }
            }
        }
        return Reply.ok("", true);
    }

    // ---------------------------------------------------------------- players

    /** A member or guest as the app's MemberBuddy (a tee-time player candidate). */
    private ObjectNode candidate(JsonNode person) {
        ObjectNode copy = data.copyWithout(person, MemberHandler.PRIVATE_FIELDS);
        String name = person.path("firstName").asText() + " " + person.path("lastName").asText();
        copy.put("displayName", name);
        copy.put("name", name);
        copy.put("referenceId", person.path("memberId").asInt());
        copy.put("referenceType", person.path("isGuest").asInt(0) == 1 ? 2 : 1);
        // Row kind of the app's player list: 2 a person (1 would be a section header).
        copy.put("memberType", 2);
        if (person.has("hostMemberId")) {
            copy.put("hostId", person.path("hostMemberId").asInt());
        }
        return copy;
    }

    /**
     * The search of the booking screen (the app's ReservationTeeTimeMemberSearch*): with
     * showMembers the club's active members, with showGuests the searcher's guests, whose name
     * holds the query; not the players already on the reservation; a page of numberOfRecords.
     */
    private Reply searchMembers(Call call) {
        JsonNode body = call.body();
        String query = body.path("query").asText(body.path("searchText").asText("")).toLowerCase(Locale.US).trim();
        int searcher = memberIdOf(body);
        List<Integer> playing = new ArrayList<>();
        for (JsonNode player : body.path("players")) {
            playing.add(player.path("referenceId").asInt());
        }
        List<JsonNode> people = new ArrayList<>();
        if (body.path("showMembers").asBoolean(true)) {
            for (JsonNode member : data.list(call.requireClub(), "members")) {
                if (member.path("memberId").asInt() != searcher && "Active".equalsIgnoreCase(member.path("memberStatus").asText("Active"))) {
                    people.add(member);
                }
            }
        }
        if (body.path("showGuests").asBoolean(false)) {
            for (JsonNode guest : data.list(teeTimes(call), "guests")) {
                if (guest.path("hostMemberId").asInt() == searcher) {
                    people.add(guest);
                }
            }
        }
        int size = body.path("numberOfRecords").asInt(20);
        int skip = body.path("pageNumber").asInt(0) * size;
        ArrayNode found = data.mapper().createArrayNode();
        for (JsonNode person : people) {
            String name = (person.path("firstName").asText() + " " + person.path("lastName").asText()).toLowerCase(Locale.US);
            if (playing.contains(person.path("memberId").asInt()) || !(query.isEmpty() || name.contains(query))) {
                continue;
            }
            if (skip-- > 0) {
                continue;
            }
            if (found.size() < size) {
                found.add(candidate(person));
            }
        }
        return Reply.ok("", found);
    }
}
