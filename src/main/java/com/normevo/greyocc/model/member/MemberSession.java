/*
 * Carries a member's session details: member, site and company ids, the current site and company
 * ids, the source application, version and device details, and a login type. Site, company and
 * both current ids default to 1, the source application to 3 and the login type to 2. The member
 * id is 0 and the three strings are null until set. The property-order annotation lists no names,
 * so it imposes no explicit order. No setter validates or links values, so the current ids can
 * drift from siteId and companyId.
 */
package com.normevo.greyocc.model.member;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonPropertyOrder
public class MemberSession {

    private int siteId=1;
    private int memberId;
    private int companyId=1;
    /**
     * Starts at 3, the same value ImageInfoNS uses as its default reference type.
     */
    private int sourceApplication=3;
    private String sourceVersion;
    private String deviceModelName;
    private String deviceOSVersion;
    private int loginType=2;
    /**
     * The current company and site ids are independent of companyId and siteId; nothing keeps the
     * two pairs in step.
     */
    private int currentCompanyId=1;
    private int currentSiteId=1;

    public int getSourceApplication() {
        return sourceApplication;
    }

    public void setSourceApplication(int sourceApplication) {
        this.sourceApplication = sourceApplication;
    }

    public String getSourceVersion() {

        return sourceVersion;
    }

    public void setSourceVersion(String sourceVersion) {
        this.sourceVersion = sourceVersion;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public String getDeviceOSVersion() {
        return deviceOSVersion;
    }

    public void setDeviceOSVersion(String deviceOSVersion) {
        this.deviceOSVersion = deviceOSVersion;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getCurrentCompanyId() {
        return currentCompanyId;
    }

    public void setCurrentCompanyId(int currentCompanyId) {
        this.currentCompanyId = currentCompanyId;
    }

    public int getCurrentSiteId() {
        return currentSiteId;
    }

    public void setCurrentSiteId(int currentSiteId) {
        this.currentSiteId = currentSiteId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

}
