/*
 * Base of outgoing chat events: subclasses must pass the module id and the authorization to this
 * constructor, which stores them through the setters.
 */
package com.normevo.greyocc.model.chat;

/**
 * Root of the events sent to the chat socket: the module sending it and the client's
 * authorization code.
 */
public abstract class AbstractChatEvent {
    private int moduleId;
    private String authorization;

    public AbstractChatEvent(int moduleId, String authorization) {
        // Because these calls go through overridable setters, a subclass that overrides them runs
        // its own version before its fields are initialised.
        setModuleId(moduleId);
        setAuthorization(authorization);
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
}
