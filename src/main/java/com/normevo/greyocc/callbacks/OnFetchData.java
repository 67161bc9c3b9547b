/*
 * Callback that passes fetched data to the implementer as a Response.
 */
package com.normevo.greyocc.callbacks;

import com.normevo.greyocc.dao.Response;

public interface OnFetchData {
    void receivedData(Response response);
}
