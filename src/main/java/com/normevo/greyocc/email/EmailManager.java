/*
 * Opens the device's mail chooser for an Email. getMailTo groups the recipients by type into the
 * intent's address extras. The subject, the body and at most one attachment are added before the
 * chooser starts.
 */
package com.normevo.greyocc.email;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EmailManager {

    public void composeEmail(Context context, Email email,String subject) {
        // ACTION_SENDTO with an empty mailto URI limits the chooser to mail apps; the addresses
        // travel in extras.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "", null));
        Map<String, String[]> mapMailTo = getMailTo(email.getEmailRecipients());
        for (Map.Entry entry : mapMailTo.entrySet()) {
            emailIntent.putExtra(entry.getKey().toString(), (String[]) entry.getValue());
        }
        // A non-null subject argument overrides the one stored in the Email.
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject==null ? email.getSubject() : subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, email.getBodyMessage());

        if(email.getAttachments() != null && email.getAttachments().size() > 0) {
            HashSet<Attachment> setAttachments = (HashSet<Attachment>) email.getAttachments();

            // Only the first element the set's iterator yields is attached. A HashSet gives no
            // order, so with several attachments, which one is sent is not fixed.
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(email.getAttachments().iterator().next().getFile()));
        }

        context.startActivity(Intent.createChooser(emailIntent, "Composing email..."));
    }

    private Map<String, String[]> getMailTo(Set<EmailRecipient> emailRecipients) {
        Map<String, String[]> mapMailTo = new HashMap<>();
        ArrayList<String> tos = new ArrayList<>();
        ArrayList<String> ccs = new ArrayList<>();
        ArrayList<String> bccs = new ArrayList<>();

        for (EmailRecipient emailRecipient : emailRecipients) {
            switch (emailRecipient.getToType()) {
                case EmailRecipient.TO_TYPE_TO:
                    tos.add(emailRecipient.getEmailAddress());
                    break;
                case EmailRecipient.TO_TYPE_CC:
                    ccs.add(emailRecipient.getEmailAddress());
                    break;
                case EmailRecipient.TO_TYPE_BCC:
                    bccs.add(emailRecipient.getEmailAddress());
                    break;
            }
        }
        // Empty groups add no key. For two TO recipients and one CC recipient, the map holds
        // EXTRA_EMAIL with two addresses and EXTRA_CC with one. Reply-to and unknown types are
        // dropped.
        if (tos.size() > 0) {
            mapMailTo.put(Intent.EXTRA_EMAIL, tos.toArray(new String[0]));
        }
        if (ccs.size() > 0) {
            mapMailTo.put(Intent.EXTRA_CC, ccs.toArray(new String[0]));
        }
        if (bccs.size() > 0) {
            mapMailTo.put(Intent.EXTRA_BCC, bccs.toArray(new String[0]));
        }
        return mapMailTo;
    }
}
