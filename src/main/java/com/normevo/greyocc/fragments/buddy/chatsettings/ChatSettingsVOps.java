/*
 * View callbacks the presenter uses to store a confirmed online or notification value.
 */
package com.normevo.greyocc.fragments.buddy.chatsettings;

import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;

public interface ChatSettingsVOps extends BaseViewOperations
{
    void updateOthersOnlineProperty(boolean status);
    void updateNotificationsProperty(boolean status);
}
