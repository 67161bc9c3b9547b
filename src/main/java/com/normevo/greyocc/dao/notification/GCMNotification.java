/*
 * Reads a push message's data map once, in the constructor, into three read-only fields.
 */
package com.normevo.greyocc.dao.notification;

import java.util.Map;

/**
 * A push message, read from the message's data: "badge" (the unread count, as text),
 * "content" (the text shown) and "id" (the notification it is about; null when the message
 * carries none).
 */
public class GCMNotification {

    private String badge;
    private String content;
    private Integer id;

    public GCMNotification(Map<String, String> data) {
        this.badge = data.get("badge");
        this.content = data.get("content");
        // Only id is converted: "42" gives 42 and a missing key gives null, while text that is not
        // a whole number makes Integer.valueOf throw NumberFormatException, so the object is not
        // built.
        this.id = data.get("id") != null ? Integer.valueOf(data.get("id")) : null;
    }

    public String getBadge() {
        return badge;
    }

    public String getContent() {
        return content;
    }

    public Integer getId() {
        return id;
    }
}
