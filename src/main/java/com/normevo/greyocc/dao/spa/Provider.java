/*
 * Mutable bean for one provider. Setters store and getters return the id, the two names and the
 * gender unchanged, and gender is kept as free text.
 */
package com.normevo.greyocc.dao.spa;

/**
 * A spa provider (therapist). Provider id 0 is the "Any" placeholder.
 */
public class Provider {
    /**
     * Defaults to 0 when never set, which is the placeholder id, so an unfilled Provider reads as
     * the placeholder.
     */
    private int providerId;
    private String firstName;
    private String lastName;
    private String gender;

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
