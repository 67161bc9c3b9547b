package com.normevo.greyocc.dao.teetime;

/**
 * Search criteria for a course view. No field of it is read or set in this code; it is carried
 * from BookTeeTimeDataHolder into TeeTimeDataCriteria and passed to loadCourseView.
 */
public class CourseViewSearchCriteria {
}
