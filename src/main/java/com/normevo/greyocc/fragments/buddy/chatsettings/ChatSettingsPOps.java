/*
 * Presenter calls the settings screen makes when its online or notification switch changes.
 */
package com.normevo.greyocc.fragments.buddy.chatsettings;

import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations;

public interface ChatSettingsPOps extends BasePresenterOperations
{
    void updateShowOthersOnlineStatus(boolean status);
    void updateShowNotifications(boolean status);
}
