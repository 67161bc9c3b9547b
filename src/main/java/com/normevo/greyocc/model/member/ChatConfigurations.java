/*
 * Holds chat settings as plain fields with defaults. Invitations, showing others online and
 * notifications all start false. Chat availability and S3 use start true. The message length
 * starts at 40, and the bucket name is preset. No setter checks its input, so a caller may set any
 * length, including zero or a negative one, or a null bucket name.
 */
package com.normevo.greyocc.model.member;

public class ChatConfigurations{

    private boolean invitationsEnabled;
    private boolean othersShowOnline;
    private int messageLength=40;
    private boolean chatAvailable=true;
    private boolean s3Enabled=true;
    /**
     * This name is used unless setBucketName replaces it; nothing here ties it to the s3Enabled
     * flag.
     */
    private String bucketName="examplechatbucket";
    private boolean allowNotifications;

    public boolean isInvitationsEnabled() {
        return invitationsEnabled;
    }

    public void setInvitationsEnabled(boolean invitationsEnabled) {
        this.invitationsEnabled = invitationsEnabled;
    }

    public boolean isOthersShowOnline() {
        return othersShowOnline;
    }

    public void setOthersShowOnline(boolean othersShowOnline) {
        this.othersShowOnline = othersShowOnline;
    }

    public int getMessageLength() {
        return messageLength;
    }

    public void setMessageLength(int messageLength) {
        this.messageLength = messageLength;
    }

    public boolean isChatAvailable() {
        return chatAvailable;
    }

    public void setChatAvailable(boolean chatAvailable) {
        this.chatAvailable = chatAvailable;
    }

    public boolean isS3Enabled() {
        return s3Enabled;
    }

    public void setS3Enabled(boolean s3Enabled) {
        this.s3Enabled = s3Enabled;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public boolean isAllowNotifications() {
        return allowNotifications;
    }

    public void setAllowNotifications(boolean allowNotifications) {
        this.allowNotifications = allowNotifications;
    }
}
