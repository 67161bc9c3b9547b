/*
 * Contract for submitting one BugReport, with the outcome delivered through an OnFetchData
 * callback.
 */
package com.normevo.greyocc.dao.bugreport;

import com.normevo.greyocc.callbacks.OnFetchData;

public interface BugReportOperations {
    void fileBugReport(BugReport bugReport, final OnFetchData callBack);
}
