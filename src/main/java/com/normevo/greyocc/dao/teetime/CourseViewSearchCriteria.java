/*
 * Mutable bean whose setters store values unchanged. getRequestHeader returns the same
 * SheetRequestHeader object it was given, so a change made to that header through either reference
 * is seen by both.
 */
package com.normevo.greyocc.dao.teetime;

/**
 * Search criteria for a course view: the course, the date (MM/dd/yyyy) and the member asking,
 * with the sheet's request header. Set by the tee sheet, carried from BookTeeTimeDataHolder into
 * TeeTimeDataCriteria and passed to loadCourseView.
 */
public class CourseViewSearchCriteria {
    private int courseId;
    /**
     * Kept as text, not a parsed date, so a string in another format is stored without error.
     */
    private String date;
    private int memberId;
    /**
     * Null until set. The header carries its own member id, separate from memberId here, and
     * nothing keeps the two equal.
     */
    private SheetRequestHeader requestHeader;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public SheetRequestHeader getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(SheetRequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }
}
