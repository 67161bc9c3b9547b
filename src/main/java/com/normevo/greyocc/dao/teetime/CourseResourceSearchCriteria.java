/*
 * Mutable pair of a course id and a date string. The two-argument constructor sets both at once,
 * while the empty one leaves courseId 0 and date null for the setters; the date's format is not
 * checked.
 */
package com.normevo.greyocc.dao.teetime;

/**
 * Asks for the resources (carts, caddies...) of a course on a date.
 */
public class CourseResourceSearchCriteria {
    private int courseId;
    private String date;

    public CourseResourceSearchCriteria() {
    }

    public CourseResourceSearchCriteria(int courseId, String date) {
        this.courseId = courseId;
        this.date = date;
    }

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
}
