// Stand-in for the club's server: the member profile calls - profile, picture, dependants, addresses, committees, education, roster, card, check-in, interests and the profile lookups.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;
import java.util.Locale;

/**
 * Data: the club's "members" and the seed's "profile" object (properties, lookups, dependants,
 * addresses, committees, affiliations, interests, beacons, card preferences). Every change is
 * kept in memory under "profile".
 */
public class ProfileHandler implements Handler {

    /** Context ids of getMemberProfileProperties (dao/Constants): own profile, another member's, the roster list. */
    static final int MEMBER_PROFILE = 1;
    static final int MEMBER_ROASTER = 2;
    static final int MEMBER_ROASTER_LIST = 3;
    static final int ROSTER_PAGE_SIZE = 20;

    private final ClubData data;
    private final MemberHandler members;

    public ProfileHandler(ClubData data) {
        this.data = data;
        this.members = new MemberHandler(data);
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("getMemberPropertiesSelf", call -> Reply.ok("", properties(call.requireClub(), MEMBER_PROFILE)));
        dispatcher.on("getMemberProperties", call -> Reply.ok("", properties(call.requireClub(), MEMBER_ROASTER)));
        dispatcher.on("getMember", this::getMember);
        dispatcher.on("saveMember", this::saveMember);
        dispatcher.on("updateMemberPictureImage", this::updatePicture);
        dispatcher.on("loadDependants", this::loadDependants);
        dispatcher.on("deleteDependant", this::deleteDependant);
        dispatcher.on("getMemberAddresses", call -> Reply.ok("", addresses(call.requireClub(), call.intParam("memberId"))));
        dispatcher.on("getAddressTypes", call -> Reply.ok("", data.list(call.requireClub(), "addressTypes").deepCopy()));
        dispatcher.on("getAddressDetailProperties", call -> Reply.ok("", profile(call.requireClub()).path("addressDetailProperties").deepCopy()));
        dispatcher.on("saveAddress", this::saveAddress);
        dispatcher.on("deleteAddress", this::deleteAddress);
        dispatcher.on("getMemberCommittees", call -> Reply.ok("", ofMember(call.requireClub(), "committees", call.intParam("memberId"))));
        dispatcher.on("getMemberAffiliations", call -> Reply.ok("", ofMember(call.requireClub(), "affiliations", call.intParam("memberId"))));
        dispatcher.on("getMemberRoster", this::getMemberRoster);
        dispatcher.on("getMemberCard", this::getMemberCard);
        dispatcher.on("getMemberPreferences", call -> Reply.ok("", profile(call.requireClub()).path("cardPreferences").deepCopy()));
        dispatcher.on("checkInByMemberLocation", this::checkIn);
        dispatcher.on("getMemberInterests", call -> Reply.ok("", interests(call.requireClub(), call.intParam("memberId"))));
        dispatcher.on("updateInterests", this::updateInterests);
        for (String[] lookup : new String[][]{{"getPrefixes", "prefixes"}, {"getSuffixes", "suffixes"}, {"getGenders", "genders"},
                {"getMeritalStatus", "maritalStatuses"}, {"getOccupations", "occupations"}, {"getEmployers", "employers"}}) {
            dispatcher.on(lookup[0], call -> Reply.ok("", data.list(profile(call.requireClub()), lookup[1]).deepCopy()));
        }
        dispatcher.on("addNewOccupation", call -> addLookup(call, "occupations", "id", "occupation"));
        dispatcher.on("addNewEmployer", call -> addLookup(call, "employers", "employerId", "employer"));
    }

    /** getMemberProfileProperties with memberId and contextId: the profile switches for that context (MemberHandler hands it on). */
    Reply memberProfileProperties(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = call.intParam("memberId");
        if (member(club, memberId) == null) {
            return Reply.fail("No member has the id " + memberId + ".");
        }
        return Reply.ok("", properties(club, call.intParam("contextId")));
    }

    private ObjectNode profile(ObjectNode club) {
        return data.object(club, "profile");
    }

    private JsonNode properties(ObjectNode club, int context) {
        String key = context == MEMBER_PROFILE ? "properties" : context == MEMBER_ROASTER ? "rosterProperties" : "rosterListProperties";
        if (!profile(club).has(key)) {
            throw new Reply.Failure("Unknown profile context " + context + ".");
        }
        return profile(club).get(key).deepCopy();
    }

    /** A member of the club or a dependant, by id. */
    private ObjectNode member(ObjectNode club, int memberId) {
        ObjectNode member = data.findById(data.list(club, "members"), "memberId", memberId);
        return member != null ? member : data.findById(data.list(profile(club), "dependants"), "memberId", memberId);
    }

    private ObjectNode requireMember(ObjectNode club, int memberId) {
        ObjectNode member = member(club, memberId);
        if (member == null) {
            throw new Reply.Failure("No member has the id " + memberId + ".");
        }
        return member;
    }

    private Reply getMember(Call call) {
        return Reply.ok("", members.publicMember(requireMember(call.requireClub(), call.intParam("memberId"))));
    }

    /** The body is MemberRequest {member, requestHeader}: a member may change their own profile or a dependant's. */
    private Reply saveMember(Call call) {
        ObjectNode club = call.requireClub();
        JsonNode changed = call.body().path("member");
        ObjectNode member = requireMember(club, changed.path("memberId").asInt());
        checkEditor(club, call.body().path("requestHeader").path("memberId").asInt(), member);
        for (String field : new String[]{"firstName", "lastName"}) {
            if (changed.path(field).asText("").trim().isEmpty()) {
                return Reply.fail("Please enter the " + (field.equals("firstName") ? "first" : "last") + " name.");
            }
        }
        String email = changed.hasNonNull("primaryEmail") ? changed.get("primaryEmail").asText().trim() : changed.path("email").asText("").trim();
        if (email.isEmpty()) {
            return Reply.fail("Please enter the e-mail address.");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail(email + " is not a valid e-mail address.");
        }
        Iterator<String> names = changed.fieldNames();
        while (names.hasNext()) {
            String name = names.next();
            JsonNode value = changed.get(name);
            if (!name.equals("memberId") && !name.equals("memberNumber") && !name.equals("password") && !name.equals("pictureImageBase64DataURI")
                    && (value.isValueNode() && !value.isNull())) {
                member.set(name, value.deepCopy());
            }
        }
        member.put("onlineName", member.path("firstName").asText() + " " + member.path("lastName").asText());
        member.remove("fullName");
        member.remove("displayName");
        return Reply.ok("Profile updated.", members.publicMember(member));
    }

    /** Only the member themself or their primary member may change a profile. */
    private void checkEditor(ObjectNode club, int editorId, ObjectNode member) {
        int memberId = member.path("memberId").asInt();
        if (editorId != 0 && editorId != memberId && member.path("primaryMemberId").asInt() != editorId) {
            throw new Reply.Failure("You may not change the profile of member " + member.path("memberNumber").asText() + ".");
        }
    }

    /** The picture arrives as Base64 PNG data; it is kept and the member's picture points at it. */
    private Reply updatePicture(Call call) {
        ObjectNode club = call.requireClub();
        JsonNode changed = call.body().path("member");
        ObjectNode member = requireMember(club, changed.path("memberId").asInt());
        String image = changed.path("pictureImageBase64DataURI").asText("");
        if (image.isEmpty()) {
            return Reply.fail("No picture was sent.");
        }
        try {
            java.util.Base64.getMimeDecoder().decode(image);
        } catch (IllegalArgumentException e) {
            return Reply.fail("The picture could not be read.");
        }
        data.object(profile(club), "pictures").put(member.path("memberId").asText(), image);
        ObjectNode picture = member.putObject("pictureImage");
        picture.put("referenceType", 3);
        picture.put("referenceId", member.path("memberId").asInt());
        picture.put("imageType", 1);
        return Reply.ok("Profile picture updated.", members.publicMember(member));
    }

    private Reply loadDependants(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = call.intParam("memberId");
        requireMember(club, memberId);
        ArrayNode list = data.mapper().createArrayNode();
        for (JsonNode dependant : data.list(profile(club), "dependants")) {
            if (dependant.path("primaryMemberId").asInt() == memberId) {
                list.add(members.publicMember((ObjectNode) dependant));
            }
        }
        return Reply.ok("", list);
    }

    private Reply deleteDependant(Call call) {
        ArrayNode dependants = data.list(profile(call.requireClub()), "dependants");
        int memberId = call.intParam("memberId");
        for (int i = 0; i < dependants.size(); i++) {
            if (dependants.get(i).path("memberId").asInt() == memberId) {
                String name = dependants.get(i).path("firstName").asText();
                dependants.remove(i);
                return Reply.ok(name + " was removed from your dependants.", true);
            }
        }
        return Reply.fail("No dependant has the id " + memberId + ".");
    }

    private ArrayNode addresses(ObjectNode club, int memberId) {
        requireMember(club, memberId);
        return ofMember(club, "addresses", memberId);
    }

    /** The items of profile.key whose memberId is this member's, without that field. */
    private ArrayNode ofMember(ObjectNode club, String key, int memberId) {
        ArrayNode list = data.mapper().createArrayNode();
        for (JsonNode item : data.list(profile(club), key)) {
            if (item.path("memberId").asInt() == memberId) {
                list.add(data.copyWithout(item, "memberId"));
            }
        }
        return list;
    }

    /** MemberAddress {address, requestHeader}: a new address (no addressId) or a change; answers the member's addresses. */
    private Reply saveAddress(Call call) {
        ObjectNode club = call.requireClub();
        JsonNode address = call.body().path("address");
        int memberId = call.body().path("requestHeader").path("memberId").asInt();
        requireMember(club, memberId);
        if (address.path("addressLine1").asText("").trim().isEmpty()) {
            return Reply.fail("Please enter the address.");
        }
        if (address.path("city").asText("").trim().isEmpty()) {
            return Reply.fail("Please enter the city.");
        }
        ObjectNode type = data.findById(data.list(club, "addressTypes"), "addressTypeId", address.path("addressTypeId").asInt());
        if (type == null) {
            return Reply.fail("Please choose the address type.");
        }
        ArrayNode all = data.list(profile(club), "addresses");
        ObjectNode stored = null;
        String id = address.path("addressId").asText("");
        if (!id.isEmpty() && !id.equals("0")) {
            stored = data.findById(all, "addressId", Integer.parseInt(id));
            if (stored == null || stored.path("memberId").asInt() != memberId) {
                return Reply.fail("That address is not on your profile.");
            }
        } else {
            for (JsonNode other : all) {
                if (other.path("memberId").asInt() == memberId && other.path("addressTypeId").asInt() == type.path("addressTypeId").asInt()) {
                    return Reply.fail("You already have a " + type.path("addressTypeName").asText() + " address.");
                }
            }
            stored = all.addObject();
            stored.put("addressId", String.valueOf(data.nextId(all, "addressId")));
            stored.put("memberId", memberId);
        }
        Iterator<String> names = address.fieldNames();
        while (names.hasNext()) {
            String name = names.next();
            if (!name.equals("addressId") && address.get(name).isValueNode()) {
                stored.set(name, address.get(name).deepCopy());
            }
        }
        stored.put("addressTypeName", type.path("addressTypeName").asText());
        return Reply.ok("Address saved.", ofMember(club, "addresses", memberId));
    }

    private Reply deleteAddress(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = call.body().path("requestHeader").path("memberId").asInt();
        int addressId = call.body().path("address").path("addressId").asInt();
        ArrayNode all = data.list(profile(club), "addresses");
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).path("addressId").asInt() == addressId && all.get(i).path("memberId").asInt() == memberId) {
                all.remove(i);
                return Reply.ok("Address deleted.", ofMember(club, "addresses", memberId));
            }
        }
        return Reply.fail("That address is not on your profile.");
    }

    /** MemberRosterQuery {query, pageNumber}: active members whose name or number has the query, by last name, 20 a page. */
    private Reply getMemberRoster(Call call) {
        ObjectNode club = call.requireClub();
        String query = call.body().path("query").asText("").trim().toLowerCase(Locale.US);
        int page = Math.max(call.body().path("pageNumber").asInt(1), 1);
        java.util.List<ObjectNode> found = new java.util.ArrayList<>();
        for (JsonNode member : data.list(club, "members")) {
            String name = (member.path("firstName").asText() + " " + member.path("lastName").asText()).toLowerCase(Locale.US);
            if ("Active".equalsIgnoreCase(member.path("memberStatus").asText("Active"))
                    && (query.isEmpty() || name.contains(query) || member.path("memberNumber").asText().toLowerCase(Locale.US).startsWith(query))) {
                found.add((ObjectNode) member);
            }
        }
        found.sort((a, b) -> (a.path("lastName").asText() + a.path("firstName").asText()).compareToIgnoreCase(b.path("lastName").asText() + b.path("firstName").asText()));
        ObjectNode list = data.mapper().createObjectNode();
        ArrayNode items = list.putArray("memberRosterItems");
        for (int i = (page - 1) * ROSTER_PAGE_SIZE; i < Math.min(found.size(), page * ROSTER_PAGE_SIZE); i++) {
            items.add(members.publicMember(found.get(i)));
        }
        return Reply.ok("", list);
    }

    /** The member's card and their dependants' cards: the card code is the member number. */
    private Reply getMemberCard(Call call) {
        ObjectNode club = call.requireClub();
        ObjectNode member = requireMember(club, call.intParam("memberId"));
        ArrayNode cards = data.mapper().createArrayNode();
        cards.add(card(member));
        for (JsonNode dependant : data.list(profile(club), "dependants")) {
            if (dependant.path("primaryMemberId").asInt() == member.path("memberId").asInt()) {
                cards.add(card(dependant));
            }
        }
        return Reply.ok("", cards);
    }

    private ObjectNode card(JsonNode member) {
        ObjectNode card = data.mapper().createObjectNode();
        card.put("memberId", member.path("memberId").asInt());
        card.put("memberName", member.path("firstName").asText() + " " + member.path("lastName").asText());
        ObjectNode scan = card.putArray("scanCards").addObject();
        scan.put("cardName", "Membership Card");
        scan.put("cardCode", member.path("memberNumber").asText());
        return card;
    }

    /** checkInByMemberLocation(memberLocationId = the member's id, beaconId): at a club beacon, once a day. */
    private Reply checkIn(Call call) {
        ObjectNode club = call.requireClub();
        ObjectNode member = requireMember(club, call.intParam("memberLocationId"));
        int beaconId = call.hasParam("beaconId") ? call.intParam("beaconId") : 0;
        ObjectNode beacon = data.findById(data.list(profile(club), "beacons"), "beaconId", beaconId);
        if (beacon == null) {
            return Reply.fail("You are not at a check-in point of the club.");
        }
        String today = new java.text.SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new java.util.Date());
        ArrayNode checkIns = data.list(profile(club), "checkIns");
        for (JsonNode checkIn : checkIns) {
            if (checkIn.path("memberId").asInt() == member.path("memberId").asInt() && checkIn.path("date").asText().equals(today)) {
                return Reply.fail("You have already checked in today at " + checkIn.path("venueName").asText() + ".");
            }
        }
        ObjectNode checkIn = checkIns.addObject();
        checkIn.put("memberId", member.path("memberId").asInt());
        checkIn.put("beaconId", beaconId);
        checkIn.put("venueName", beacon.path("venueName").asText());
        checkIn.put("date", today);
        return Reply.ok("Welcome, " + member.path("firstName").asText() + ". You are checked in at " + beacon.path("venueName").asText() + ".", true);
    }

    /** The club's interests, each attribute carrying this member's value or selections. */
    private ArrayNode interests(ObjectNode club, int memberId) {
        requireMember(club, memberId);
        ArrayNode list = data.list(profile(club), "interests").deepCopy();
        JsonNode mine = profile(club).path("memberInterests").path(String.valueOf(memberId));
        for (JsonNode interest : list) {
            JsonNode saved = mine.path(interest.path("interestId").asText());
            for (JsonNode attribute : interest.path("attributes")) {
                JsonNode value = saved.path(attribute.path("name").asText());
                if (value.isTextual()) {
                    ((ObjectNode) attribute).put("value", value.asText());
                }
                for (JsonNode option : attribute.path("values")) {
                    boolean selected = false;
                    for (JsonNode id : saved.path(attribute.path("name").asText() + "#selected")) {
                        selected |= id.asInt() == option.path("validValueId").asInt();
                    }
                    ((ObjectNode) option).put("selection", selected);
                }
            }
        }
        return list;
    }

    /** InterestGroup {memberId, interests}: each attribute's value and selected options are kept for the member. */
    private Reply updateInterests(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = call.body().path("memberId").asInt();
        requireMember(club, memberId);
        ObjectNode mine = data.object(data.object(profile(club), "memberInterests"), String.valueOf(memberId));
        for (JsonNode interest : call.body().path("interests")) {
            ObjectNode known = data.findById(data.list(profile(club), "interests"), "interestId", interest.path("interestId").asInt());
            if (known == null) {
                return Reply.fail("Unknown interest " + interest.path("interestName").asText() + ".");
            }
            ObjectNode saved = mine.putObject(known.path("interestId").asText());
            for (JsonNode attribute : interest.path("attributes")) {
                String name = attribute.path("name").asText();
                if (attribute.hasNonNull("value") && !attribute.path("value").asText().isEmpty()) {
                    saved.put(name, attribute.path("value").asText());
                }
                ArrayNode selected = saved.putArray(name + "#selected");
                for (JsonNode option : attribute.path("values")) {
                    if (option.path("selection").asBoolean(false)) {
                        selected.add(option.path("validValueId").asInt());
                    }
                }
            }
        }
        return Reply.ok("Your interests have been saved.", interests(club, memberId));
    }

    /** A new occupation or employer by name: an existing one of that name, else a new entry with the next id. */
    private Reply addLookup(Call call, String key, String idField, String label) {
        ArrayNode list = data.list(profile(call.requireClub()), key);
        String name = call.body().path("name").asText("").trim();
        if (name.isEmpty()) {
            return Reply.fail("Please enter the " + label + "'s name.");
        }
        for (JsonNode item : list) {
            if (item.path("name").asText().equalsIgnoreCase(name)) {
                return Reply.ok("", item.deepCopy());
            }
        }
        ObjectNode item = list.addObject();
        item.put(idField, data.nextId(list, idField));
        item.put("name", name);
        return Reply.ok("", item.deepCopy());
    }
}
