/*
 * Holds one mailing category; only status can be changed through this class, while id, name, email
 * type and address have getters only.
 */
package com.normevo.greyocc.dao.campaign;

/**
 * A campaign (mailing) category the member can opt in or out of; status 1 means subscribed.
 * emailType tells how the address is chosen and emailAddress is the address mails go to.
 */
public class CampaignCategory {

    private int categoryId;
    private String categoryName;
    private String emailType;
    private String emailAddress;
    private int status;

    public CampaignCategory() {
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getEmailType() {
        return emailType;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Nothing here limits the value; any int is stored, though only 1 has the subscribed meaning.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
