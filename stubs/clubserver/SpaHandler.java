// Stand-in for the club's server: dao/spa calls - spa sites, spa types and their services, providers, free time slots by day, reserving, viewing, changing and cancelling a spa appointment.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Calendar;
import java.util.Locale;

/**
 * The club's "spa" data: properties (SpaProperties), sites, spaTypes (each of a site, open from
 * startTime to endTime "HH:mm", appointments starting every timeIntervalMinutes, with its
 * serviceList; showHoldingArea lets the spa pick the provider by gender preference), providers
 * (each of a site, with the serviceIds they give), closedWeekdays (1 = Sunday ... 7 = Saturday),
 * blockedDates, and the reservations made (each with a status). A provider is free at a time
 * while no active reservation of theirs overlaps the service's duration. Dates are MM/dd/yyyy.
 */
public class SpaHandler implements Handler {

    private static final String[] SERVER_FIELDS = {"memberId", "status", "providerId"};

    private final ClubData data;

    public SpaHandler(ClubData data) {
        this.data = data;
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("getSpaProperty", call -> Reply.ok("Spa properties", spa(call).path("properties")));
        dispatcher.on("getSpaSites", call -> Reply.ok("Spa sites", spa(call).path("sites")));
        dispatcher.on("getAllSpaSites", call -> Reply.ok("Spa sites", spa(call).path("sites")));
        dispatcher.on("getSpaSitesByModuleId", call -> Reply.ok("Spa sites", spa(call).path("sites")));
        dispatcher.on("getSpaTyperByMemberId", call -> Reply.ok("Spa types", spaTypes(call, 0)));
        dispatcher.on("getSpaTypesBySiteId", call -> Reply.ok("Spa types", spaTypes(call, call.intParam("siteId"))));
        dispatcher.on("getProviders", this::getProviders);
        dispatcher.on("getServices", this::getServices);
        dispatcher.on("getTimeSlots", this::getTimeSlots);
        dispatcher.on("saveSpaReservation", this::saveSpaReservation);
        dispatcher.on("getSpaReservationById", this::getSpaReservationById);
        dispatcher.on("cancelSpaReservation", this::cancelSpaReservation);
    }

    private ObjectNode spa(Call call) {
        return data.object(call.requireClub(), "spa");
    }

    /** The spa types of the site (0 = every site). */
    private ArrayNode spaTypes(Call call, int siteId) {
        ArrayNode list = data.mapper().createArrayNode();
        for (JsonNode type : data.list(spa(call), "spaTypes")) {
            if (siteId == 0 || type.path("siteId").asInt() == siteId) {
                list.add(type.deepCopy());
            }
        }
        return list;
    }

    /**
     * GET (memberId): every provider. POST (ProviderServiceSearchCriteria): the providers of the
     * site who give the service (or any service of the spa type when no service is named).
     */
    private Reply getProviders(Call call) {
        ObjectNode spa = spa(call);
        JsonNode criteria = call.body();
        boolean search = "POST".equalsIgnoreCase(call.httpMethod());
        int siteId = criteria.path("siteId").asInt(0);
        int serviceId = criteria.path("serviceId").asInt(0);
        JsonNode type = data.findById(data.list(spa, "spaTypes"), "spaActivityId", criteria.path("spaActivityId").asInt(0));
        ArrayNode list = data.mapper().createArrayNode();
        for (JsonNode provider : data.list(spa, "providers")) {
            if (search && ((siteId > 0 && provider.path("siteId").asInt() != siteId)
                    || (serviceId > 0 && !gives(provider, serviceId))
                    || (serviceId == 0 && type != null && !givesAnyOf(provider, type)))) {
                continue;
            }
            list.add(publicProvider(provider));
        }
        return Reply.ok("Providers", list);
    }

    /** GET (memberId): every service. POST: the services of the spa type, or of the site's types. */
    private Reply getServices(Call call) {
        JsonNode criteria = call.body();
        boolean search = "POST".equalsIgnoreCase(call.httpMethod());
        int siteId = criteria.path("siteId").asInt(0);
        int spaActivityId = criteria.path("spaActivityId").asInt(0);
        ArrayNode list = data.mapper().createArrayNode();
        for (JsonNode type : data.list(spa(call), "spaTypes")) {
            if (search && ((siteId > 0 && type.path("siteId").asInt() != siteId)
                    || (spaActivityId > 0 && type.path("spaActivityId").asInt() != spaActivityId))) {
                continue;
            }
            for (JsonNode service : type.path("serviceList")) {
                list.add(service.deepCopy());
            }
        }
        return Reply.ok("Services", list);
    }

    /**
     * The free start times of the service on the day, per provider (one provider when providerId
     * is given); with a holding area and any provider, one slot per time that some provider has.
     * A closed or past day has none, and today only times still ahead.
     */
    private Reply getTimeSlots(Call call) {
        ObjectNode spa = spa(call);
        JsonNode criteria = call.body();
        JsonNode type = spaType(spa, criteria.path("spaActivityId").asInt(0));
        JsonNode service = service(type, criteria.path("serviceId").asInt(0));
        String date = ClubData.checkDate(criteria.path("date").asText(null));
        int providerId = criteria.path("providerId").asInt(0);
        ArrayNode slots = data.mapper().createArrayNode();
        String none = "No time is free for " + service.path("serviceName").asText() + " on " + date + ".";
        if (data.isClosed(spa, date) || ClubData.isPast(date)) {
            return Reply.ok("The spa is closed on " + date + ".", slots);
        }
        int duration = service.path("duration").asInt();
        boolean pooled = providerId == 0 && type.path("showHoldingArea").asBoolean(false);
        for (int start : startTimes(type, duration, date)) {
            for (JsonNode provider : data.list(spa, "providers")) {
                if ((providerId > 0 && provider.path("providerId").asInt() != providerId)
                        || provider.path("siteId").asInt() != type.path("siteId").asInt()
                        || !gives(provider, service.path("serviceId").asInt())
                        || !isFree(spa, provider.path("providerId").asInt(), date, start, duration, 0)) {
                    continue;
                }
                ObjectNode slot = slots.addObject();
                slot.put("startTime", time(start));
                slot.put("endTime", time(start + duration));
                slot.put("providerId", pooled ? 0 : provider.path("providerId").asInt());
                slot.put("providerName", pooled ? "Any" : provider.path("firstName").asText() + " " + provider.path("lastName").asText());
                if (pooled) {
                    break;
                }
            }
        }
        return Reply.ok(slots.size() == 0 ? none : "Free times", slots);
    }

    /**
     * Books (reservationId 0) or changes the header member's appointment: the service must be of
     * the spa type, the day open and ahead, the time one the spa type offers, and the provider
     * (named, or with a holding area the first free one of the preferred gender) free for the
     * whole service; the appointment's own time counts as free. Answers a ReservationResponse.
     */
    private Reply saveSpaReservation(Call call) {
        ObjectNode spa = spa(call);
        JsonNode body = call.body();
        int memberId = body.path("requestHeader").path("memberId").asInt(0);
        if (data.findById(data.list(call.requireClub(), "members"), "memberId", memberId) == null) {
            return Reply.fail("Unknown member.");
        }
        JsonNode given = body.path("spaReservation");
        ArrayNode reservations = data.list(spa, "reservations");
        int reservationId = given.path("reservationId").asInt(0);
        ObjectNode existing = null;
        if (reservationId > 0) {
            existing = activeReservation(spa, reservationId);
            if (existing.path("memberId").asInt() != memberId) {
                return Reply.fail("Only the member who made spa reservation #" + reservationId + " can change it.");
            }
        }
        JsonNode type = spaType(spa, given.path("spaActivityId").asInt(0));
        JsonNode service = service(type, given.path("serviceId").asInt(0));
        String serviceName = service.path("serviceName").asText();
        String date = ClubData.checkDate(given.path("reservationDate").asText(null));
        int duration = service.path("duration").asInt();
        if (data.isClosed(spa, date) || ClubData.isPast(date)) {
            return Reply.fail("The spa does not take appointments for " + date + ".");
        }
        String startText = given.path("reservationStartTime").asText("");
        int start = minutes(startText);
        if (start < 0 || !startTimes(type, duration, date).contains(start)) {
            return Reply.fail(serviceName + " cannot start at " + startText + " on " + date + ". Please choose a listed time.");
        }
        int providerId = given.path("provider").path("providerId").asInt(0);
        String gender = given.path("providerPreference").path("providerGender").asText("Any");
        JsonNode provider = null;
        if (providerId > 0) {
            provider = data.findById(data.list(spa, "providers"), "providerId", providerId);
            if (provider == null || !gives(provider, service.path("serviceId").asInt())) {
                return Reply.fail("The chosen provider does not give " + serviceName + ".");
            }
            if (!isFree(spa, providerId, date, start, duration, reservationId)) {
                return Reply.fail(provider.path("firstName").asText() + " is not free at " + startText + " on " + date
                        + ". Please choose another time.");
            }
        } else if (type.path("showHoldingArea").asBoolean(false)) {
            for (JsonNode candidate : data.list(spa, "providers")) {
                if (candidate.path("siteId").asInt() == type.path("siteId").asInt()
                        && gives(candidate, service.path("serviceId").asInt())
                        && ("Any".equalsIgnoreCase(gender) || gender.equalsIgnoreCase(candidate.path("gender").asText()))
                        && isFree(spa, candidate.path("providerId").asInt(), date, start, duration, reservationId)) {
                    provider = candidate;
                    break;
                }
            }
            if (provider == null) {
                return Reply.fail("No " + ("Any".equalsIgnoreCase(gender) ? "" : gender.toLowerCase(Locale.US) + " ")
                        + "provider is free for " + serviceName + " at " + startText + " on " + date + ". Please choose another time.");
            }
        } else {
            return Reply.fail("Please choose a provider for " + serviceName + ".");
        }
        ObjectNode reservation = existing != null ? existing : data.mapper().createObjectNode();
        if (existing == null) {
            reservation.put("reservationId", data.nextId(reservations, "reservationId"));
            reservation.put("memberId", memberId);
            reservation.put("status", "Reserved");
        }
        reservation.put("spaActivityId", type.path("spaActivityId").asInt());
        reservation.put("serviceId", service.path("serviceId").asInt());
        reservation.put("serviceName", serviceName);
        reservation.put("duration", duration);
        reservation.put("reservationDate", date);
        reservation.put("reservationStartTime", time(start));
        reservation.put("reservationEndTime", time(start + duration));
        reservation.put("providerId", provider.path("providerId").asInt());
        reservation.putObject("providerPreference").put("providerGender", gender);
        reservation.put("comment", given.path("comment").asText(""));
        ObjectNode reservee = reservation.putObject("spaReservee");
        reservee.put("referenceId", memberId);
        reservee.put("displayName", given.path("spaReservee").path("displayName").asText(""));
        if (existing == null) {
            reservations.add(reservation);
        }
        String message = "Your " + serviceName + " with " + provider.path("firstName").asText() + " on " + date + " at "
                + time(start) + (existing == null ? " is reserved." : " is updated.");
        ObjectNode answer = data.mapper().createObjectNode();
        answer.put("reservationId", reservation.path("reservationId").asInt());
        return Reply.ok(message, answer);
    }

    /** The appointment as the app's SpaReservation, with its provider and spa type. */
    private Reply getSpaReservationById(Call call) {
        ObjectNode spa = spa(call);
        ObjectNode reservation = activeReservation(spa, call.intParam("reservationId"));
        ObjectNode answer = data.copyWithout(reservation, SERVER_FIELDS);
        JsonNode provider = data.findById(data.list(spa, "providers"), "providerId", reservation.path("providerId").asInt());
        if (provider != null) {
            answer.set("provider", publicProvider(provider));
        }
        answer.set("spaType", spaType(spa, reservation.path("spaActivityId").asInt()));
        return Reply.ok("Spa reservation", answer);
    }

    /** The header's member cancels an appointment of theirs; the comment is the reason. Answers true. */
    private Reply cancelSpaReservation(Call call) {
        JsonNode body = call.body();
        int memberId = body.path("requestHeader").path("memberId").asInt(0);
        ObjectNode reservation = activeReservation(spa(call), body.path("spaReservation").path("reservationId").asInt(0));
        if (reservation.path("memberId").asInt() != memberId) {
            return Reply.fail("Only the member who made spa reservation #" + reservation.path("reservationId").asInt() + " can cancel it.");
        }
        reservation.put("status", "Cancelled");
        reservation.put("cancelReason", body.path("spaReservation").path("comment").asText(""));
        return Reply.ok("Your " + reservation.path("serviceName").asText() + " on " + reservation.path("reservationDate").asText()
                + " at " + reservation.path("reservationStartTime").asText() + " has been cancelled.", true);
    }

    private ObjectNode publicProvider(JsonNode provider) {
        return data.copyWithout(provider, "siteId", "serviceIds");
    }

    private JsonNode spaType(ObjectNode spa, int spaActivityId) {
        JsonNode type = data.findById(data.list(spa, "spaTypes"), "spaActivityId", spaActivityId);
        if (type == null) {
            throw new Reply.Failure("Please choose a spa type.");
        }
        return type;
    }

    private JsonNode service(JsonNode type, int serviceId) {
        for (JsonNode service : type.path("serviceList")) {
            if (service.path("serviceId").asInt() == serviceId) {
                return service;
            }
        }
        throw new Reply.Failure("Please choose a service of " + type.path("spaActivityName").asText() + ".");
    }

    private ObjectNode activeReservation(ObjectNode spa, int reservationId) {
        ObjectNode reservation = data.findById(data.list(spa, "reservations"), "reservationId", reservationId);
        if (reservation == null) {
            throw new Reply.Failure("There is no spa reservation #" + reservationId + ".");
        }
        if ("Cancelled".equals(reservation.path("status").asText())) {
            throw new Reply.Failure("Spa reservation #" + reservationId + " was cancelled.");
        }
        return reservation;
    }

    private static boolean gives(JsonNode provider, int serviceId) {
        for (JsonNode id : provider.path("serviceIds")) {
            if (id.asInt() == serviceId) {
                return true;
            }
        }
        return false;
    }

    private static boolean givesAnyOf(JsonNode provider, JsonNode type) {
        for (JsonNode service : type.path("serviceList")) {
            if (gives(provider, service.path("serviceId").asInt())) {
                return true;
            }
        }
        return false;
    }

    /** The starts (minutes of the day) the spa type offers for a service this long; today's only ahead. */
    private java.util.List<Integer> startTimes(JsonNode type, int duration, String date) {
        java.util.List<Integer> starts = new java.util.ArrayList<>();
        int open = minutes(type.path("startTime").asText());
        int close = minutes(type.path("endTime").asText());
        int step = Math.max(type.path("timeIntervalMinutes").asInt(30), 5);
        Calendar now = Calendar.getInstance();
        int nowMinutes = ClubData.dateFormat().format(now.getTime()).equals(date) ? now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) : -1;
        for (int start = open; start >= 0 && start + duration <= close; start += step) {
            if (start > nowMinutes) {
                starts.add(start);
            }
        }
        return starts;
    }

    /** No active appointment of the provider overlaps [start, start + duration), leaving one out. */
    private boolean isFree(ObjectNode spa, int providerId, String date, int start, int duration, int exceptReservationId) {
        for (JsonNode reservation : data.list(spa, "reservations")) {
            if (reservation.path("providerId").asInt() == providerId && date.equals(reservation.path("reservationDate").asText())
                    && !"Cancelled".equals(reservation.path("status").asText())
                    && reservation.path("reservationId").asInt() != exceptReservationId) {
                int otherStart = minutes(reservation.path("reservationStartTime").asText());
                int otherEnd = otherStart + reservation.path("duration").asInt();
                if (start < otherEnd && otherStart < start + duration) {
                    return false;
                }
            }
        }
        return true;
    }

    /** "HH:mm" as minutes of the day; -1 when it is not such a time. */
    private static int minutes(String time) {
        String[] parts = time.split(":");
        try {
            int hours = Integer.parseInt(parts[0].trim());
            int mins = Integer.parseInt(parts[1].trim());
            return parts.length == 2 && hours >= 0 && hours < 24 && mins >= 0 && mins < 60 ? hours * 60 + mins : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String time(int minutes) {
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
