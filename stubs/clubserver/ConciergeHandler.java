// Stand-in for the club's server: dao/concierge's cancelConciergeReservation, which cancels a reservation of any module.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashMap;
import java.util.Map;

/**
 * A reservation is cancelled by the module that holds it, picked by the reservation's
 * activityType (21 tee times). Each module adds its canceller in the constructor; the answer is
 * the app's GenericList.
 */
public class ConciergeHandler implements Handler {

    /** Cancels one reservation of a module; the reason it can't is thrown as Reply.Failure. */
    public interface Canceller {
        String cancel(ObjectNode club, int reservationId, int memberId);
    }

    private final ClubData data;
    private final Map<Integer, Canceller> modules = new HashMap<>();

    public ConciergeHandler(ClubData data) {
        this.data = data;
        modules.put(TeeTimeHandler.MODULE_TEE_TIMES, (club, reservationId, memberId) -> TeeTimeHandler.cancel(data, club, reservationId, memberId, false));
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("cancelConciergeReservation", this::cancelConciergeReservation);
    }

    private Reply cancelConciergeReservation(Call call) {
        JsonNode body = call.body();
        int type = body.path("activityType").asInt();
        Canceller canceller = modules.get(type);
        if (canceller == null) {
            return Reply.fail("Reservations of this kind can't be cancelled from the app. Please call the club.");
        }
        String message = canceller.cancel(call.requireClub(), body.path("reservationId").asInt(), body.path("memberId").asInt());
        return Reply.ok(message, data.mapper().createObjectNode().putArray("memberRosterItems"));
    }
}
