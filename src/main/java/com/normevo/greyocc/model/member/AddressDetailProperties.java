/*
 * Six independent flags that choose which parts of an address detail are shown: company, title,
 * phone, fax, email and the address itself. Every flag starts true, so a fresh instance shows
 * every part until a setter turns one off. The accessors are plain getters and setters with no
 * checks and no link between the flags.
 */
package com.normevo.greyocc.model.member;

public class  AddressDetailProperties{
    private boolean showCompany=true;
    private boolean showTitle=true;
    private boolean showPhone=true;
    private boolean showFax=true;
    private boolean showEmail=true;
    private boolean showAddress=true;

    public boolean isShowCompany() {
        return showCompany;
    }

    public void setShowCompany(boolean showCompany) {
        this.showCompany = showCompany;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowPhone() {
        return showPhone;
    }

    public void setShowPhone(boolean showPhone) {
        this.showPhone = showPhone;
    }

    public boolean isShowFax() {
        return showFax;
    }

    public void setShowFax(boolean showFax) {
        this.showFax = showFax;
    }

    public boolean isShowEmail() {
        return showEmail;
    }

    public void setShowEmail(boolean showEmail) {
        this.showEmail = showEmail;
    }

    public boolean isShowAddress() {
        return showAddress;
    }

    public void setShowAddress(boolean showAddress) {
        this.showAddress = showAddress;
    }

}
