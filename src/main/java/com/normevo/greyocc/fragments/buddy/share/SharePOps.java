/*
 * Presenter contract for the share screen: load recipients, toggle one selection, and send the
 * reservation.
 */
package com.normevo.greyocc.fragments.buddy.share;

import com.normevo.greyocc.model.chat.SocketResponseObj;
import com.normevo.greyocc.model.event.EventChat;

public interface SharePOps {
    void share(EventChat reservation, int messageType);

    void getGroupsFriends();

    void manageItem(SocketResponseObj object);
}
