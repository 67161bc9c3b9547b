/*
 * Holds only int constants, compared against a message type to choose between stopping the action
 * and warning.
 */
package com.normevo.greyocc.model;

/**
 * The kinds of message a validation answer (model.event.Message.messageType) can carry: a
 * restriction stops the action, a warning is shown and lets it go on. 0 means no message.
 */
public class PopupMessage {

    public static final int POPUP_MESSAGE_RESTRICTION = 1;
    public static final int POPUP_MESSAGE_WARNING = 2;
}
