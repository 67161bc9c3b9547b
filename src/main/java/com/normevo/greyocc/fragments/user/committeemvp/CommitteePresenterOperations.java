/*
 * Presenter contract for fetching or refreshing one member's committees by id.
 */
package com.normevo.greyocc.fragments.user.committeemvp;

public interface CommitteePresenterOperations {
    void loadCommittees(int memberId);
    void updateCommittees(int memberId);
}
