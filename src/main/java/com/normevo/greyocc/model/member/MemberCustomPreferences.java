/*
 * Holds one preference with getters only, so once created its fields can't be changed by client
 * code; the no-argument constructor leaves them 0 and null.
 */
package com.normevo.greyocc.model.member;

/**
 * A custom preference of the member for a module (module 21, tee times, holds the preferred
 * resource name in preferenceValue).
 */
public class MemberCustomPreferences {

    private int memberId;
    private int preferenceModule;
    private String preferenceValue;

    public MemberCustomPreferences() {
    }

    public int getMemberId() {
        return memberId;
    }

    public int getPreferenceModule() {
        return preferenceModule;
    }

    public String getPreferenceValue() {
        return preferenceValue;
    }
}
