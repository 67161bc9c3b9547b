/*
 * Mutable announcement record filled through setters. The picture is kept twice, as image text and
 * as an imageInfo object, and nothing here keeps the two in step. eventDate is plain text with no
 * format fixed by this class, and the type code and page flag are stored as given.
 */
package com.normevo.greyocc.model.event;

import com.normevo.greyocc.model.image.ImageInfoNS;

/**
 * A club announcement, shown among the events (see Mapper.from). image is an absolute URL or a
 * path under the services root.
 */
public class ClubAnnouncement {
    private int announcementId;
    /**
     * A plain code, not checked against any range here.
     */
    private int announcementType;
    private String title;
    private String value;
    /**
     * Plain text; parsing it into a date is left to the reader.
     */
    private String eventDate;
    /**
     * A relative value must be joined to the services root before loading, while an absolute URL
     * is used as it is.
     */
    private String image;
    private ImageInfoNS imageInfo;
    /**
     * A flag read by callers; it defaults to false when unset.
     */
    private boolean connectPageInURL;

    public int getAnnouncementId() {
        return announcementId;
    }

    public void setAnnouncementId(int announcementId) {
        this.announcementId = announcementId;
    }

    public int getAnnouncementType() {
        return announcementType;
    }

    public void setAnnouncementType(int announcementType) {
        this.announcementType = announcementType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ImageInfoNS getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfoNS imageInfo) {
        this.imageInfo = imageInfo;
    }

    public boolean isConnectPageInURL() {
        return connectPageInURL;
    }

    public void setConnectPageInURL(boolean connectPageInURL) {
        this.connectPageInURL = connectPageInURL;
    }
}
