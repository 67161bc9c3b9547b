package com.normevo.greyocc.model.ai;

/**
 * One line of the assistant chat; me tells whether the member wrote it.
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
