/*
 * Thin facade over the CalendarOperations implementation obtained from Operations. Each public
 * method forwards its arguments and callback unchanged, so event types, events, event dates and
 * calendar properties all arrive through OnFetchData.
 */
package com.normevo.greyocc.dao.calendar;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Operations;

public class CalendarManager {
    private CalendarOperations calendarOperations;
    private final Context context;

    public CalendarManager(Context context) {
        this.context = context;
        // The implementation is fetched once here and reused for every call made through this
        // manager.
        calendarOperations = Operations.getCalendarOperations();

    }

    public void loadCalendarEventTypes(final int memberId, OnFetchData callback) {
        calendarOperations.loadCalendarEventTypes(memberId, callback);
    }

    public void loadCalendarEventsWith(PublishableSearchCriteriaRequest criteriaRequest, final OnFetchData callBack) {
        calendarOperations.loadCalendarEventsWith(criteriaRequest, callBack);
    }

    public void loadCalendarEventDatesWith(PublishableSearchCriteriaRequest criteriaRequest, final OnFetchData callBack) {
        calendarOperations.loadCalendarEventDatesWith(criteriaRequest, callBack);
    }

    public void loadCalendarProperties(final OnFetchData callBack) {
        calendarOperations.loadCalendarProperties(callBack);
    }
}
