/*
 * Callbacks a surcharge statement screen must provide: going back, rendering one-, two- or
 * three-column headings and their content, a summary, and showing, enabling or disabling the
 * payment button.
 */
package com.normevo.greyocc.fragments.statements.surcharge;

import android.view.View;

import com.normevo.greyocc.dao.statement.SurchargeHolder;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;

public interface SurchargeVOperations extends BaseViewOperations {
    void goBack();
    void showHeading( SurchargeHolder surchargeHolder);
    void showHeadingContent( SurchargeHolder placedOrder);
    void showTwoHeadings( SurchargeHolder surchargeHolder);
    void showThreeHeadings( SurchargeHolder surchargeHolder);
    void showTwoHeadingsContent( SurchargeHolder placedOrder);
    void showThreeHeadingsContent( SurchargeHolder placedOrder);
    void showSummary( SurchargeHolder placedOrder);
    void enablePaymentButton();
    void showPaymentButton();
    void disablePaymentButton(View view);
}
