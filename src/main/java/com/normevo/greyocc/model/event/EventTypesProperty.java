package com.normevo.greyocc.model.event;

/**
 * An entry of the event configuration lists. Declares no members.
 */
public class EventTypesProperty {
}
