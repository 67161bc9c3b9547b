/*
 * Pairs a fixed setting name with an expanded flag that starts false and changes only through
 * setExpanded, while the name never changes after construction.
 */
package com.normevo.greyocc.model;

/**
 * One entry of the settings screen, by name; expanded when its details are open.
 */
public class AppSetting {

    private String name;
    private boolean expanded;

    public AppSetting(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
