/*
 * One mail address, its display name and the header field it goes in.
 */
package com.normevo.greyocc.email;

public class EmailRecipient {

    /**
     * Type codes read by EmailManager.getMailTo, which sorts TO, CC and BCC into their own extras
     * and ignores TO_TYPE_REPLY_TO.
     */
    public static final int TO_TYPE_TO = 1;
    public static final int TO_TYPE_CC = 2;
    public static final int TO_TYPE_BCC = 3;
    public static final int TO_TYPE_REPLY_TO = 4;

    private int toType;
    private String emailAddress;
    private String name;

    public EmailRecipient(int toType, String emailAddress, String name) {
        this.toType = toType;
        this.emailAddress = emailAddress;
        this.name = name;
    }

    public int getToType() {
        return toType;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
