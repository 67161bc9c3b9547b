/*
 * Holds a bug-report email: recipient and attachment sets, a subject and a body. The
 * three-argument constructor fills the TO and CC recipients and the subject from the stored
 * settings configuration, the signed-in member and the client. The no-argument form only creates
 * empty sets. EmailManager later turns the recipients into mail intent extras by type.
 */
package com.normevo.greyocc.email;

import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.utils.BasePreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class Email {

    /**
     * Fallback subject prefix, used when the settings give none.
     */
    private final String SUBJECT = "Bug Report";
    /**
     * EmailRecipient defines no equals or hashCode, so this set compares by identity and keeps two
     * recipients with the same address.
     */
    private Set<EmailRecipient> emailRecipients;
    private Set<Attachment> attachments;
    private String subject;
    private String bodyMessage;
    BasePreferenceHelper prefHelper;

    public Email() {
        emailRecipients = new HashSet<>();
        attachments = new HashSet<>();
    }

    public Email(BasePreferenceHelper prefHelper, Client clientDefinition, Member currentUser) {
        this();
        this.prefHelper = prefHelper;

        if(prefHelper.getSettingsConfiguration() != null) {
            if (prefHelper.getSettingsConfiguration().getEmailTOList() != null && !prefHelper.getSettingsConfiguration().getEmailTOList().isEmpty()) {
                for (String toemail : prefHelper.getSettingsConfiguration().getEmailTOList()) {
                    EmailRecipient clubAdminEmail = new EmailRecipient(EmailRecipient.TO_TYPE_TO, toemail, toemail);
                    emailRecipients.add(clubAdminEmail);
                }
            }
            else{
                // With no TO list configured, one TO recipient with an empty address is still
                // added.
                EmailRecipient clubAdminEmail = new EmailRecipient(EmailRecipient.TO_TYPE_TO, "", "");
                emailRecipients.add(clubAdminEmail);
            }
        }


        if(prefHelper.getSettingsConfiguration() != null) {
            // CC entries are read only when a settings configuration exists; each address doubles
            // as the display name.
            ArrayList<String> arrEmailCC = prefHelper.getSettingsConfiguration().getEmailCCList();
            for (String ccEmail : arrEmailCC) {
                EmailRecipient northstarSupport = new EmailRecipient(EmailRecipient.TO_TYPE_CC, ccEmail, ccEmail);
                emailRecipients.add(northstarSupport);
            }
        }

        StringBuilder subj = new StringBuilder();
        if(prefHelper.getSettingsConfiguration() != null && prefHelper.getSettingsConfiguration().getEmailSubject() != null ) {
            subj.append(prefHelper.getSettingsConfiguration().getEmailSubject());
        }
        else{
            subj.append(SUBJECT);
        }
        // For example, prefix "Bug Report", member 1234 and client "Club A" give "Bug Report :
        // 1234 at Club A".
        subj.append(" : ");
        subj.append(currentUser.getMemberNumber());
        subj.append(" at ");
        subj.append(clientDefinition.getClientName());
        subject = subj.toString();
    }

    public Set<EmailRecipient> getEmailRecipients() {
        return emailRecipients;
    }

    public void setEmailRecipients(Set<EmailRecipient> emailRecipients) {
        this.emailRecipients = emailRecipients;
    }

    public Set<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(Set<Attachment> attachments) {
        this.attachments = attachments;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBodyMessage() {
        return bodyMessage;
    }

    public void setBodyMessage(String bodyMessage) {
        this.bodyMessage = bodyMessage;
    }

    public void addAttachment(Attachment attachment) {
        this.attachments.add(attachment);
    }

    public void addAttachment(File file) {
        Attachment attachment = new Attachment(file);
        this.attachments.add(attachment);
    }
}
