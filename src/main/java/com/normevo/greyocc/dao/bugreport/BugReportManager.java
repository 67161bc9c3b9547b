/*
 * Forwards bug report filing to the BugReportOperations implementation that Operations supplies
 * when the manager is built, and the outcome comes back through the given OnFetchData callback.
 */
package com.normevo.greyocc.dao.bugreport;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Operations;

public class BugReportManager {
    private BugReportOperations bugReportOperations;
    private final Context context;

    public BugReportManager(Context context) {
        this.context = context;
        bugReportOperations = Operations.getBugOperations();

    }

    public void fileBugReport(BugReport bugReport, final OnFetchData callBack) {
        bugReportOperations.fileBugReport(bugReport, callBack);
    }
}
