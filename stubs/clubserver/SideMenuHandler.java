// Stand-in for the club's server: dao/sidemenuitem calls - guest links, side and bottom menu, home tiles, banners and welcome.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Menu lists answer dao/sidemenuitem/SideMenuItem lists (imageURL is the JSON key of imageUrl);
 * getHomeData a model/HomeWrapper {bannerEvents: EventsWrapper, homeViewTiles}; getHomeInfo a
 * model/HomeInfo {welcomeMessage, notificationBadgeCount, ssoParameters}.
 * Seed-only item fields: memberTypeIds (member types that may use the item), membersOnly (not for
 * guests), bottomSequenceNumber (place in the bottom menu).
 */
public class SideMenuHandler implements Handler {

    private static final String[] SEED_ONLY_FIELDS = {"memberTypeIds", "membersOnly", "bottomSequenceNumber"};

    private final ClubData data;

    public SideMenuHandler(ClubData data) {
        this.data = data;
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("getGuestMenuItems", this::getGuestMenuItems);
        dispatcher.on("getMenuItems", this::getMenuItems);
        dispatcher.on("getBottomMenu", this::getBottomMenu);
        dispatcher.on("getSideMenuItem", this::getSideMenuItem);
        dispatcher.on("getHomeData", this::getHomeData);
        dispatcher.on("getHomeInfo", this::getHomeInfo);
    }

    /** The public links shown on the sign-in screen. */
    private Reply getGuestMenuItems(Call call) {
        ObjectNode club = call.requireClub();
        ArrayNode items = sorted(data.list(club, "guestMenuItems"), "sequenceNumber", item -> item.path("status").asBoolean(false), null, call);
        return Reply.ok(items.size() + " links", items);
    }

    /** The side menu; without a userId, the menu of a visitor who has not signed in. */
    private Reply getMenuItems(Call call) {
        ObjectNode club = call.requireClub();
        ObjectNode member = call.hasParam("userId") ? member(club, call.intParam("userId")) : null;
        ArrayNode items = sorted(data.list(club, "sideMenuItems"), "sequenceNumber", item -> item.path("status").asBoolean(false), member, call);
        return Reply.ok(items.size() + " menu items", items);
    }

    private Reply getBottomMenu(Call call) {
        ObjectNode club = call.requireClub();
        ObjectNode member = call.hasParam("userId") ? member(club, call.intParam("userId")) : null;
        ArrayNode items = sorted(data.list(club, "sideMenuItems"), "bottomSequenceNumber",
                item -> item.path("status").asBoolean(false) && item.hasNonNull("bottomSequenceNumber"), member, call);
        return Reply.ok(items.size() + " menu items", items);
    }

    /** One menu item by its id. */
    private Reply getSideMenuItem(Call call) {
        ObjectNode club = call.requireClub();
        int id = call.intParam("positionId");
        ObjectNode item = data.findById(data.list(club, "sideMenuItems"), "appMenuItemId", id);
        if (item == null) {
            return Reply.fail("No menu item has the id " + id + ".");
        }
        return Reply.ok(item.path("appMenuItemName").asText(), view(item, null, call));
    }

    /** The home page: the member's tiles in tile order and the active banners; member id 0: a visitor's. */
    private Reply getHomeData(Call call) {
        ObjectNode club = call.requireClub();
        ObjectNode member = call.intParam("memberId") == 0 ? null : member(club, call.intParam("memberId"));
        ArrayNode tiles = sorted(data.list(club, "sideMenuItems"), "tileSequenceNumber",
                item -> item.path("status").asBoolean(false) && item.hasNonNull("tileSequenceNumber") && allowed(item, member), member, call);
        ArrayNode announcements = data.mapper().createArrayNode();
        for (JsonNode banner : data.list(data.object(club, "home"), "banners")) {
            if (banner.path("active").asBoolean(false) && allowed(banner, member)) {
                announcements.add(data.withRoot(data.copyWithout(banner, "active", "memberTypeIds"), call.clubRoot()));
            }
        }
        ObjectNode home = data.mapper().createObjectNode();
        ObjectNode bannerEvents = home.putObject("bannerEvents");
        bannerEvents.putArray("events");
        bannerEvents.putArray("memberReservations");
        bannerEvents.set("announcements", announcements);
        home.set("homeViewTiles", tiles);
        return Reply.ok(tiles.size() + " tiles, " + announcements.size() + " banners", home);
    }

    /** The welcome line, the count of the member's unread notifications and the single sign-on values for web pages. */
    private Reply getHomeInfo(Call call) {
        ObjectNode club = call.requireClub();
        ObjectNode member = member(club, call.intParam("memberId"));
        int memberId = member.path("memberId").asInt();
        int unread = 0;
        for (JsonNode notification : data.list(club, "notifications")) {
            if (notification.path("memberId").asInt() == memberId && !notification.path("read").asBoolean(false)) {
                unread++;
            }
        }
        String welcome = data.object(club, "home").path("welcomeMessage").asText("Welcome, {firstName}.")
                .replace("{firstName}", member.path("firstName").asText())
                .replace("{lastName}", member.path("lastName").asText())
                .replace("{clubName}", club.path("directory").path("clientName").asText());
        ObjectNode info = data.mapper().createObjectNode();
        info.put("welcomeMessage", welcome);
        info.put("notificationBadgeCount", unread);
        ObjectNode sso = info.putObject("ssoParameters");
        sso.put("memberId", String.valueOf(memberId));
        sso.put("memberNumber", member.path("memberNumber").asText());
        sso.put("clubId", club.path("directory").path("uniqueId").asText());
        return Reply.ok("Home info", info);
    }

    private ObjectNode member(ObjectNode club, int memberId) {
        ObjectNode member = data.findById(data.list(club, "members"), "memberId", memberId);
        if (member == null) {
            throw new Reply.Failure("No member has the id " + memberId + ".");
        }
        return member;
    }

    /** Whether the member (null: a visitor) may use the item or see the banner. */
    private boolean allowed(JsonNode item, ObjectNode member) {
        if (member == null) {
            return !item.path("membersOnly").asBoolean(false);
        }
        JsonNode types = item.get("memberTypeIds");
        if (types == null || !types.isArray()) {
            return true;
        }
        for (JsonNode type : types) {
            if (type.asInt() == member.path("memberTypeId").asInt()) {
                return true;
            }
        }
        return false;
    }

    private ArrayNode sorted(ArrayNode source, String orderField, Predicate<JsonNode> filter, ObjectNode member, Call call) {
        List<JsonNode> chosen = new ArrayList<>();
        for (JsonNode item : source) {
            if (filter.test(item)) {
                chosen.add(item);
            }
        }
        chosen.sort(Comparator.comparingInt(item -> item.path(orderField).asInt(Integer.MAX_VALUE)));
        ArrayNode items = data.mapper().createArrayNode();
        for (JsonNode item : chosen) {
            items.add(view(item, member, call));
        }
        return items;
    }

    /** The item as the app sees it: enabled or not for this member, links pointing at this club. */
    private JsonNode view(JsonNode item, ObjectNode member, Call call) {
        ObjectNode copy = data.copyWithout(item, SEED_ONLY_FIELDS);
        copy.put("itemPrivilelegeEnabled", item.path("itemPrivilelegeEnabled").asBoolean(true) && allowed(item, member));
        return data.withRoot(copy, call.clubRoot());
    }
}
