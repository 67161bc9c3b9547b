/*
 * Presenter contract for fetching or refreshing one member's education entries by id.
 */
package com.normevo.greyocc.fragments.user.educationmvp;

public interface EducationPresenterOperations {
    void loadEducations(int memberId);

    void updateEducations(int memberId);
}
