/*
 * Holds one notification as read-only fields with no setters, so nothing here changes its status
 * or selection flags. Both checkbox flags are false on an instance made with the no-argument
 * constructor, and status reads 0 there, which is not the unread value.
 */
package com.normevo.greyocc.dao.notification;

/**
 * A notification (or announcement) of the member. status 1 marks it as unread; showCheckBox and
 * checkBoxSelected are the list's selection state when notifications are picked for reading or
 * deleting.
 */
public class Notification {

    private int id;
    private int type;
    private String title;
    private String content;
    private String detail;
    /**
     * date is kept as text and is not parsed or checked here.
     */
    private String date;
    private int status;
    private boolean openLinksInNewWindow;
    private boolean showCheckBox;
    private boolean checkBoxSelected;

    public Notification() {
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDetail() {
        return detail;
    }

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public boolean isOpenLinksInNewWindow() {
        return openLinksInNewWindow;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public boolean isCheckBoxSelected() {
        return checkBoxSelected;
    }
}
