/*
 * Empty search criteria type with no fields, passed to loadEvents.
 */
package com.normevo.greyocc.dao.events;

public class EventSearchCriteria {
}
