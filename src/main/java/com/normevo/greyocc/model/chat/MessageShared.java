package com.normevo.greyocc.model.chat;

/**
 * Shared content attached to a chat message; stored by Converters as JSON. Declares no members.
 */
public class MessageShared {
}
