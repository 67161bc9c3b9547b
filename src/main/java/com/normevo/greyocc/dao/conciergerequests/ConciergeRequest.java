/*
 * Mutable holder for a concierge request: its type, area, text, images, member id, lifecycle
 * status text and concierge message. The same class serves as the payload for creating a request,
 * as the criteria for listing requests, and as the element type of the decoded list that comes
 * back.
 */
package com.normevo.greyocc.dao.conciergerequests;

import java.util.ArrayList;

public class ConciergeRequest {
    private RequestType requestType;
    /**
     * Not initialized here, so it stays null until setImages is called or decoded data fills it.
     */
    private ArrayList<Image> images;
    private String requestedText;
    private int memberId;
    private RequestArea requestArea;
    private String lifeCycleStatusText;
    /**
     * Starts as the literal "Message" on every instance built through the implicit no-argument
     * constructor, until setConciergeMessage replaces it.
     */
    private String conciergeMessage="Message";

    public RequestType getRequestType() {
        return requestType;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public String getRequestedText() {
        return requestedText;
    }

    public void setRequestedText(String requestedText) {
        this.requestedText = requestedText;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public RequestArea getRequestArea() {
        return requestArea;
    }

    public void setRequestArea(RequestArea requestArea) {
        this.requestArea = requestArea;
    }

    public String getLifeCycleStatusText() {
        return lifeCycleStatusText;
    }

    public void setLifeCycleStatusText(String lifeCycleStatusText) {
        this.lifeCycleStatusText = lifeCycleStatusText;
    }

    public String getConciergeMessage() {
        return conciergeMessage;
    }

    public void setConciergeMessage(String conciergeMessage) {
        this.conciergeMessage = conciergeMessage;
    }
}
