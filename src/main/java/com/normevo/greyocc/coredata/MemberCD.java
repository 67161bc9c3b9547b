/*
 * A plain holder for one stored sign-in record, with getters and setters and no checks, so
 * memberId may be null and clientId 0 when not set. Member.getMemberCd is what fills it from a
 * member, including the unique key.
 */
package com.normevo.greyocc.coredata;

/**
 * The part of a member kept in the local store (the MemberCD table): the credentials used to sign
 * the member in again for one club.
 */
public class MemberCD {

    private Integer memberId;
    private String memberNumber;
    private String primaryEmail;
    private int clientId;
    private String password;
    /**
     * Transient, so serializers that honour it skip this field; it is the table's unique key.
     */
    private transient int MemberCDUK;

    public MemberCD() {
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 0 until setMemberCDUK runs, as Member.getMemberCd does with the member's own MemberUK.
     */
    public int getMemberCDUK() {
        return MemberCDUK;
    }

    public void setMemberCDUK(int memberCDUK) {
        MemberCDUK = memberCDUK;
    }
}
