/*
 * Plain data holder for one member type. It keeps integer ids for the type and its home site,
 * integer reciprocal, status and type codes, a flag for allowing member charges, and a name and
 * description. It has no logic: each field is read and written only through its getter and setter.
 * RegistrationProperties keeps a list of these.
 */
package com.normevo.greyocc.model.registration;

public class MemberType {
    private int homeSiteId;
    private int memberTypeId;
    private int reciprocal;
    private int status;
    private int type;
    /**
     * Until a setter runs, this flag is false, the int fields are 0 and the two strings are null.
     */
    private boolean allowMemberCharge;
    private String memberTypeName;
    private String description;

    public int getHomeSiteId() {
        return homeSiteId;
    }

    public void setHomeSiteId(int homeSiteId) {
        this.homeSiteId = homeSiteId;
    }

    public int getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(int memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public int getReciprocal() {
        return reciprocal;
    }

    public void setReciprocal(int reciprocal) {
        this.reciprocal = reciprocal;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAllowMemberCharge() {
        return allowMemberCharge;
    }

    public void setAllowMemberCharge(boolean allowMemberCharge) {
        this.allowMemberCharge = allowMemberCharge;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public void setMemberTypeName(String memberTypeName) {
        this.memberTypeName = memberTypeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
