// Stand-in for the club's server: dao/conciergerequests calls - request areas, request types, creating a service request with its description and photos, and the member's requests.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The club's "conciergeRequests" data: areas (RequestArea), types (RequestType, each for a
 * module), the names of the statuses a request goes through, and the requests made (memberId,
 * requestTypeId, requestedText, status as an index into statuses, images as sent:
 * imageId and imageDataURI).
 */
public class RequestsHandler implements Handler {

    private final ClubData data;

    public RequestsHandler(ClubData data) {
        this.data = data;
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("getRequestAreas", call -> Reply.ok("Request areas", requests(call).path("areas")));
        dispatcher.on("getRequestTypes", this::getRequestTypes);
        dispatcher.on("createConciergeRequest", this::createConciergeRequest);
        dispatcher.on("getRequests", this::getRequests);
    }

    private ObjectNode requests(Call call) {
        return data.object(call.requireClub(), "conciergeRequests");
    }

    /** The types of the criteria's module (every type when no module is given). */
    private Reply getRequestTypes(Call call) {
        member(call, call.body().path("memberId").asInt());
        int moduleId = call.body().path("moduleId").asInt(0);
        ArrayNode types = data.mapper().createArrayNode();
        for (JsonNode type : data.list(requests(call), "types")) {
            if (moduleId == 0 || type.path("moduleId").asInt() == moduleId) {
                types.add(type);
            }
        }
        return Reply.ok("Request types", types);
    }

    /** Stores a request of a known type for the member; the description and photos may be empty. */
    private Reply createConciergeRequest(Call call) {
        ObjectNode owner = requests(call);
        JsonNode body = call.body();
        int memberId = member(call, body.path("memberId").asInt()).path("memberId").asInt();
        ObjectNode type = typeNamed(owner, body.path("requestType").path("name").asText(""));
        if (type == null) {
            return Reply.fail("Please choose a request type.");
        }
        ArrayNode list = data.list(owner, "requests");
        ObjectNode request = list.addObject();
        request.put("requestId", data.nextId(list, "requestId"));
        request.put("memberId", memberId);
        request.put("requestTypeId", type.path("requestTypeId").asInt());
        request.put("requestedText", body.path("requestedText").asText(""));
        request.put("status", 0);
        ArrayNode images = request.putArray("images");
        for (JsonNode image : body.path("images")) {
            images.addObject().put("imageId", image.path("imageId").asInt()).put("imageDataURI", image.path("imageDataURI").asText());
        }
        String message = "Your " + type.path("name").asText() + " request has been sent"
                + (images.size() == 0 ? "." : " with " + images.size() + (images.size() == 1 ? " photo." : " photos."));
        return Reply.ok("Request created", message);
    }

    /** The member's requests, newest first, as ConciergeRequest: type, text, message and status. */
    private Reply getRequests(Call call) {
        ObjectNode owner = requests(call);
        int memberId = member(call, call.body().path("memberId").asInt()).path("memberId").asInt();
        ArrayNode list = data.mapper().createArrayNode();
        for (JsonNode request : data.list(owner, "requests")) {
            if (request.path("memberId").asInt() != memberId) {
                continue;
            }
            JsonNode type = data.findById(data.list(owner, "types"), "requestTypeId", request.path("requestTypeId").asInt());
            String typeName = type == null ? "Request" : type.path("name").asText();
            String text = request.path("requestedText").asText("");
            ObjectNode item = data.mapper().createObjectNode();
            item.put("memberId", memberId);
            if (type != null) {
                item.putObject("requestType").put("name", typeName);
            }
            item.put("requestedText", text);
            item.put("conciergeMessage", text.isEmpty() ? typeName : typeName + ": " + text);
            item.put("lifeCycleStatusText", owner.path("statuses").path(request.path("status").asInt()).asText());
            list.insert(0, item);
        }
        return Reply.ok(list.size() + " requests", list);
    }

    /** The app's RequestType carries only its name. */
    private ObjectNode typeNamed(ObjectNode owner, String name) {
        for (JsonNode type : data.list(owner, "types")) {
            if (type.path("name").asText().equals(name)) {
                return (ObjectNode) type;
            }
        }
        return null;
    }

    private ObjectNode member(Call call, int memberId) {
        ObjectNode member = data.findById(data.list(call.requireClub(), "members"), "memberId", memberId);
        if (member == null) {
            throw new Reply.Failure("No member has the id " + memberId + ".");
        }
        return member;
    }
}
