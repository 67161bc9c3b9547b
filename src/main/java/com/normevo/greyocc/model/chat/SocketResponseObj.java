package com.normevo.greyocc.model.chat;

/**
 * Common type of the items a chat list can hold side by side (buddies, groups, headings, recent
 * conversations); it declares no members.
 */
public class SocketResponseObj {
}
