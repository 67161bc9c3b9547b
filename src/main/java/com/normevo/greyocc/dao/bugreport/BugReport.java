/*
 * Holds one bug report as plain mutable state. Subject, description, email and trace are written
 * through setters, while priority, status, group, version and module have getters only and cannot
 * be changed through this class.
 */
package com.normevo.greyocc.dao.bugreport;

/**
 * A bug report filed as a Freshdesk ticket (see NorthstarJSON.getJSON(BugReport)). A new report is
 * of low priority (1) and open (2); group, version and module go out empty unless set.
 */
public class BugReport {

    private String subject;
    private String description;
    private String email;
    private String trace;
    /**
     * Field initialisers give every new instance these two values, and with no setter for either,
     * they stay 1 and 2 for any report built through this class.
     */
    private int priority = 1;
    private int status = 2;
    /**
     * No method here assigns group, version or module, so a report built through this class leaves
     * all three null.
     */
    private Long group;
    private String version;
    private String module;

    public BugReport() {
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTrace() {
        return trace;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public int getPriority() {
        return priority;
    }

    public int getStatus() {
        return status;
    }

    public Long getGroup() {
        return group;
    }

    public String getVersion() {
        return version;
    }

    public String getModule() {
        return module;
    }
}
