// Stand-in for the club's server: dao/notification, dao/campaign and the member settings calls - notifications, their categories, preferences, e-mail campaigns.
package clubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Notifications answer dao/notification/Notification {id, type, title, content, detail, date,
 * status} (status 1: unread; the seed keeps notificationId and read, as home's count reads them);
 * getNotificationSettingCategories model/notifications/NotificationSettingCategory items with the
 * member's choices; getMemberSettings the dao/settings/Settings tree with the member's values;
 * getCampaignsCategories dao/campaign/CampaignCategory items for the member's e-mail.
 * Choices are kept per member: notificationChoices, settingChoices, campaignSubscriptions.
 */
public class SettingsHandler implements Handler {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US);

    private final ClubData data;

    public SettingsHandler(ClubData data) {
        this.data = data;
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.on("getNotifications", call -> notifications(call, false));
        dispatcher.on("getUnReadNotifications", call -> notifications(call, true));
        dispatcher.on("getNotificationDetail", this::getNotificationDetail);
        dispatcher.on("readSingleNotification", this::readSingleNotification);
        dispatcher.on("readAllNotifications", this::readAllNotifications);
        dispatcher.on("deleteNotification", this::deleteNotification);
        dispatcher.on("deleteAllNotifications", this::deleteAllNotifications);
        dispatcher.on("getNotificationSettingCategories", this::getNotificationSettingCategories);
        dispatcher.on("saveNotificationSettings", this::saveNotificationSettings);
        dispatcher.on("getMemberSettings", this::getMemberSettings);
        dispatcher.on("updateMemberSettings", this::updateMemberSettings);
        dispatcher.on("getCampaignsCategories", this::getCampaignsCategories);
        dispatcher.on("updateCampaignCategory", this::updateCampaignCategory);
    }

    /** The member's notifications, newest first; only the unread ones when asked. */
    private Reply notifications(Call call, boolean unreadOnly) {
        ObjectNode club = call.requireClub();
        int memberId = member(club, call.intParam("memberId")).path("memberId").asInt();
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode notification : data.list(club, "notifications")) {
            if (notification.path("memberId").asInt() == memberId && !(unreadOnly && notification.path("read").asBoolean())) {
                found.add(view(notification));
            }
        }
        found.sort(Comparator.comparing((JsonNode n) -> LocalDateTime.parse(n.path("date").asText(), DATE_TIME)).reversed());
        return Reply.ok(found.size() + " notifications", data.mapper().createArrayNode().addAll(found));
    }

    private Reply getNotificationDetail(Call call) {
        return Reply.ok("Notification", view(notification(call)));
    }

    private Reply readSingleNotification(Call call) {
        ObjectNode notification = notification(call);
        notification.put("read", true);
        return Reply.ok("Marked as read", view(notification));
    }

    private Reply readAllNotifications(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = member(club, call.intParam("memberId")).path("memberId").asInt();
        int count = 0;
        for (JsonNode notification : data.list(club, "notifications")) {
            if (notification.path("memberId").asInt() == memberId && !notification.path("read").asBoolean()) {
                ((ObjectNode) notification).put("read", true);
                count++;
            }
        }
        return Reply.ok("Marked as read", count + " notifications marked as read.");
    }

    /** One notification; its type must match the one the app shows. */
    private Reply deleteNotification(Call call) {
        ObjectNode notification = notification(call);
        if (call.intParam("notificationType") != notification.path("type").asInt()) {
            return Reply.fail("Notification " + notification.path("notificationId").asInt() + " is not of type " + call.param("notificationType") + ".");
        }
        ArrayNode list = data.list(call.requireClub(), "notifications");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == notification) {
                list.remove(i);
                break;
            }
        }
        return Reply.ok("Deleted", "The notification was deleted.");
    }

    private Reply deleteAllNotifications(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = member(club, call.intParam("memberId")).path("memberId").asInt();
        int count = 0;
        for (Iterator<JsonNode> it = data.list(club, "notifications").elements(); it.hasNext(); ) {
            if (it.next().path("memberId").asInt() == memberId) {
                it.remove();
                count++;
            }
        }
        return Reply.ok("Deleted", count + " notifications deleted.");
    }

    /** The club's categories, each setting on or off as the member chose (else as the club sets it). */
    private Reply getNotificationSettingCategories(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = member(club, call.intParam("memberId")).path("memberId").asInt();
        ArrayNode categories = data.list(club, "notificationSettingCategories").deepCopy();
        for (JsonNode category : categories) {
            for (JsonNode setting : category.path("notificationsetting")) {
                JsonNode choice = choice(club, memberId, setting.path("moduleId").asInt(), setting.path("notificationType").asInt());
                if (choice != null) {
                    ((ObjectNode) setting).put("status", choice.path("status").asBoolean());
                }
            }
        }
        return Reply.ok(categories.size() + " categories", categories);
    }

    /** Body: {notificationSettings: [the changed setting], requestHeader {memberId}}. */
    private Reply saveNotificationSettings(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = member(club, call.body().path("requestHeader").path("memberId").asInt()).path("memberId").asInt();
        JsonNode setting = call.body().path("notificationSettings").path(0);
        int moduleId = setting.path("moduleId").asInt();
        int type = setting.path("notificationType").asInt();
        boolean known = false;
        for (JsonNode category : data.list(club, "notificationSettingCategories")) {
            for (JsonNode candidate : category.path("notificationsetting")) {
                known |= candidate.path("moduleId").asInt() == moduleId && candidate.path("notificationType").asInt() == type;
            }
        }
        if (!known) {
            return Reply.fail("The club has no such notification setting.");
        }
        ObjectNode choice = choice(club, memberId, moduleId, type);
        if (choice == null) {
            choice = data.list(club, "notificationChoices").addObject();
            choice.put("memberId", memberId);
            choice.put("moduleId", moduleId);
            choice.put("notificationType", type);
        }
        choice.put("status", setting.path("status").asBoolean());
        return Reply.ok("Saved", setting.path("label").asText() + (setting.path("status").asBoolean() ? " on." : " off."));
    }

    /** The club's preference tree with the member's values. */
    private Reply getMemberSettings(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = member(club, call.intParam("memberId")).path("memberId").asInt();
        ObjectNode tree = data.object(club, "memberSettings").deepCopy();
        applyChoices(club, memberId, tree, "");
        return Reply.ok(tree.path("settingName").asText(), tree);
    }

    private void applyChoices(ObjectNode club, int memberId, ObjectNode setting, String chain) {
        String key = chain + "/" + setting.path("settingId").asInt();
        for (JsonNode choice : data.list(club, "settingChoices")) {
            if (choice.path("memberId").asInt() == memberId && choice.path("keyChain").asText().equals(key)) {
                setting.put("settingValue", choice.path("settingValue").asInt());
            }
        }
        for (JsonNode child : setting.path("settings")) {
            applyChoices(club, memberId, (ObjectNode) child, key);
        }
    }

    /** Body: MemberSettingRequest {memberSettingValue {settingKeyChain, settingValue}, requestHeader {memberId}}. */
    private Reply updateMemberSettings(Call call) {
        ObjectNode club = call.requireClub();
        int memberId = member(club, call.body().path("requestHeader").path("memberId").asInt()).path("memberId").asInt();
        JsonNode value = call.body().path("memberSettingValue");
        JsonNode node = data.object(club, "memberSettings");
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < value.path("settingKeyChain").size(); i++) {
            int id = value.path("settingKeyChain").get(i).asInt();
            if (i > 0) {
                node = node.path("settings").isArray() ? data.findById((ArrayNode) node.path("settings"), "settingId", id) : null;
            }
            if (node == null || node.path("settingId").asInt() != id) {
                return Reply.fail("No preference has the key " + value.path("settingKeyChain") + ".");
            }
            key.append('/').append(id);
        }
        if (key.length() == 0) {
            return Reply.fail("No preference was named.");
        }
        ObjectNode choice = null;
        for (JsonNode candidate : data.list(club, "settingChoices")) {
            if (candidate.path("memberId").asInt() == memberId && candidate.path("keyChain").asText().equals(key.toString())) {
                choice = (ObjectNode) candidate;
            }
        }
        if (choice == null) {
            choice = data.list(club, "settingChoices").addObject();
            choice.put("memberId", memberId);
            choice.put("keyChain", key.toString());
        }
        choice.put("settingValue", value.path("settingValue").asInt());
        return Reply.ok("Saved", true);
    }

    /** The club's campaigns, each with the member's e-mail and whether it is subscribed (status 1). */
    private Reply getCampaignsCategories(Call call) {
        ObjectNode club = call.requireClub();
        String email = member(club, call.intParam("memberId")).path("email").asText();
        ArrayNode categories = data.list(club, "campaignCategories").deepCopy();
        for (JsonNode category : categories) {
            ((ObjectNode) category).put("emailAddress", email);
            JsonNode subscription = subscription(club, email, category.path("categoryId").asInt());
            ((ObjectNode) category).put("status", subscription == null ? 0 : subscription.path("status").asInt());
        }
        return Reply.ok(email.isEmpty() ? "No e-mail address is on file to subscribe with. Tap here to add one." : categories.size() + " campaigns", categories);
    }

    /** Body: the CampaignCategory with the member's e-mail and the new status. */
    private Reply updateCampaignCategory(Call call) {
        ObjectNode club = call.requireClub();
        JsonNode body = call.body();
        int categoryId = body.path("categoryId").asInt();
        ObjectNode category = data.findById(data.list(club, "campaignCategories"), "categoryId", categoryId);
        if (category == null) {
            return Reply.fail("No campaign has the id " + categoryId + ".");
        }
        String email = body.path("emailAddress").asText("");
        if (email.isEmpty()) {
            return Reply.fail("An e-mail address is needed to subscribe.");
        }
        ObjectNode subscription = subscription(club, email, categoryId);
        if (subscription == null) {
            subscription = data.list(club, "campaignSubscriptions").addObject();
            subscription.put("emailAddress", email);
            subscription.put("categoryId", categoryId);
        }
        subscription.put("status", body.path("status").asInt());
        return Reply.ok("Saved", (body.path("status").asInt() == 1 ? "Subscribed to " : "Unsubscribed from ") + category.path("categoryName").asText() + ".");
    }

    private ObjectNode subscription(ObjectNode club, String email, int categoryId) {
        for (JsonNode subscription : data.list(club, "campaignSubscriptions")) {
            if (subscription.path("emailAddress").asText().equalsIgnoreCase(email) && subscription.path("categoryId").asInt() == categoryId) {
                return (ObjectNode) subscription;
            }
        }
        return null;
    }

    private ObjectNode choice(ObjectNode club, int memberId, int moduleId, int type) {
        for (JsonNode choice : data.list(club, "notificationChoices")) {
            if (choice.path("memberId").asInt() == memberId && choice.path("moduleId").asInt() == moduleId
                    && choice.path("notificationType").asInt() == type) {
                return (ObjectNode) choice;
            }
        }
        return null;
    }

    private ObjectNode notification(Call call) {
        int id = call.intParam("notificationId");
        ObjectNode notification = data.findById(data.list(call.requireClub(), "notifications"), "notificationId", id);
        if (notification == null) {
            throw new Reply.Failure("No notification has the id " + id + ".");
        }
        return notification;
    }

    /** The app's Notification: id and status (1 unread) from the seed's notificationId and read. */
    private ObjectNode view(JsonNode notification) {
        ObjectNode view = data.copyWithout(notification, "notificationId", "memberId", "read");
        view.put("id", notification.path("notificationId").asInt());
        view.put("status", notification.path("read").asBoolean() ? 0 : 1);
        return view;
    }

    private ObjectNode member(ObjectNode club, int memberId) {
        ObjectNode member = data.findById(data.list(club, "members"), "memberId", memberId);
        if (member == null) {
            throw new Reply.Failure("No member has the id " + memberId + ".");
        }
        return member;
    }
}
