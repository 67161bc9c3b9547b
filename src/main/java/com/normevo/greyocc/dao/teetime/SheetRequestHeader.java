/*
 * Adds a client id and a first-landing flag to RequestHeader. The constructors only forward to the
 * parent, so clientId starts at 0 and firstLanding at false until set.
 */
package com.normevo.greyocc.dao.teetime;

import com.normevo.greyocc.dao.dining.model.RequestHeader;

/**
 * Request header for live sheets (tee sheet, activity sheet): the member and module of
 * RequestHeader, plus the socket client id the server pushes sheet updates to.
 */
public class SheetRequestHeader extends RequestHeader {
    /**
     * Stays 0 until setClientId is called, so a header sent before then carries client id 0.
     */
    private int clientId;
    private boolean firstLanding;

    public SheetRequestHeader() {
        super();
    }

    public SheetRequestHeader(int memberId) {
        super(memberId);
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public boolean isFirstLanding() {
        return firstLanding;
    }

    public void setFirstLanding(boolean firstLanding) {
        this.firstLanding = firstLanding;
    }
}
