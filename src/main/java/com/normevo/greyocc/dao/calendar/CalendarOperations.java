/*
 * Contract for the four calendar loads. Each load takes an OnFetchData callback that receives the
 * result, and the two search-based loads share one PublishableSearchCriteriaRequest type.
 */
package com.normevo.greyocc.dao.calendar;

import com.normevo.greyocc.callbacks.OnFetchData;

public interface CalendarOperations {
    void loadCalendarEventTypes(int memberdId, OnFetchData callback);

    void loadCalendarEventsWith(PublishableSearchCriteriaRequest criteriaRequest, final OnFetchData callBack);

    void loadCalendarEventDatesWith(PublishableSearchCriteriaRequest criteriaRequest, final OnFetchData callBack);

    void loadCalendarProperties(OnFetchData callBack);
}
