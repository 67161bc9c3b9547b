/*
 * Holds a reference to one file that is attached to an email.
 */
package com.normevo.greyocc.email;

import java.io.File;

/**
 * A file sent with an email.
 */
public class Attachment {

    private File file;

    public Attachment(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
