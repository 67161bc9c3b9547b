/*
 * Search request body for calendar events and event dates. It carries the base request header
 * fields plus one PublishableSearchCriteria, with Lombok-generated accessors.
 */
package com.normevo.greyocc.dao.calendar;

import com.normevo.greyocc.dao.dining.model.BaseRequestHeader;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PublishableSearchCriteriaRequest extends BaseRequestHeader {
    private PublishableSearchCriteria publishableSearchCriteria;
}
