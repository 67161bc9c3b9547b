/*
 * View callbacks the share presenter drives: fill the combined buddy and group list, and refresh
 * one toggled entry.
 */
package com.normevo.greyocc.fragments.buddy.share;

import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;
import com.normevo.greyocc.model.chat.SocketResponseObj;

import java.util.ArrayList;

public interface ShareVOps extends BaseViewOperations {
    void showGroupsList(ArrayList<SocketResponseObj> list);

    void update(SocketResponseObj object);
}
