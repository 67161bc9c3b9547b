/*
 * Fixes a title and its description at construction; with no setters, both stay as passed, null
 * included.
 */
package com.normevo.greyocc.model.notifications;

/**
 * A title and an HTML description shown offline in a web page screen.
 */
public class GeneralDetails {

    private String title;
    private String description;

    public GeneralDetails(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
