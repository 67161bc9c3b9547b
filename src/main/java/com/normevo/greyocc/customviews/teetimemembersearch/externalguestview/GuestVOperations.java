/*
 * View contract for the external guest form: it receives guest type names as a string array and
 * applies tee time properties, either passed in or through a no-argument overload.
 */
package com.normevo.greyocc.customviews.teetimemembersearch.externalguestview;

import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;

public interface GuestVOperations extends BaseViewOperations {
    void showMemberTypes(String[] guestTypesArray);
    void applyProperties(TeeTimeProperties properties);
    void applyProperties();
}
