/*
 * Immutable chat line: the constructor fixes both the speaker flag, true for the member, and the
 * text, and no setter changes them later.
 */
package com.normevo.greyocc.model.ai;

/**
 * One line of an assistant chat: what the member typed or said (me) or the assistant's answer.
 */
public class AIChat {

    private boolean me;
    private String message;

    public AIChat(boolean me, String message) {
        this.me = me;
        this.message = message;
    }

    public boolean isMe() {
        return me;
    }

    public String getMessage() {
        return message;
    }
}
