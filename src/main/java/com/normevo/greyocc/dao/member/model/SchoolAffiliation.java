/*
 * Holds one school record as three read-only strings; the graduation year is text rather than a
 * number, so it is not checked or compared here.
 */
package com.normevo.greyocc.dao.member.model;

/**
 * A school the member attended, with the education level and the graduation year.
 */
public class SchoolAffiliation {

    private String schoolName;
    private String educationLevel;
    private String underGradYear;

    public SchoolAffiliation() {
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getEducationLevel() {
        return educationLevel;
    }

    public String getUnderGradYear() {
        return underGradYear;
    }
}
