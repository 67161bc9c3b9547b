/*
 * Name and uri are fixed by the constructor and have no setters. Only selected can change
 * afterwards, so the chosen tone can be switched without rebuilding the entry.
 */
package com.normevo.greyocc.dao.buddy;

/**
 * A notification tone offered in the chat settings: its title and content uri.
 */
public class ChatRingTone {
    private String name;
    private String uri;
    private boolean selected;

    public ChatRingTone(String name, String uri, boolean selected) {
        this.name = name;
        this.uri = uri;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
