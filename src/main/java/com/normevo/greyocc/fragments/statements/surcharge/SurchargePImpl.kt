/*
 * Presents a payment summary with a surcharge breakdown for each charge, then submits the payment,
 * acting as the presenter behind SurchargeVOperations. handleSurcharge walks a SurchargesWrapper
 * and pushes summary rows to the view, then a heading and a three-column row per recent charge,
 * then a grand total, and finally the payment button. processPayments hands the PaymentGroup to
 * PaymentManager. On a valid response it broadcasts a local refresh and sends the view back.
 * handleSurcharge also writes paymentDate and may overwrite HeadingTwoLabel, and both keep their
 * values after it returns.
 */
package com.normevo.greyocc.fragments.statements.surcharge

import android.content.Context
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.util.Log

import com.normevo.greyocc.callbacks.OnFetchData
import com.normevo.greyocc.dao.Response
import com.normevo.greyocc.dao.payment.PaymentManager
import com.normevo.greyocc.dao.statement.SurchargeHolder
import com.normevo.greyocc.dao.statement.SurchargesWrapper
import com.normevo.greyocc.model.member.SettingsConfiguration
import com.normevo.greyocc.model.payment.PaymentGroup
import com.normevo.greyocc.model.payment.PaymentInstrument
import com.normevo.greyocc.utils.BasePreferenceHelper
import com.normevo.greyocc.utils.Utilities

class SurchargePImpl(private val context: Context, private var viewOps: SurchargeVOperations, preferenceHelper: BasePreferenceHelper, private val paymentInstrument: PaymentInstrument) : SurchargePOperations {
    private val TAG: String = "SurchargePImpl"
    private val prefHelper: BasePreferenceHelper = preferenceHelper
    /**
     * Key looked up in the settings customLabel map to replace the surcharge column heading.
     */
    private val SURCHARGE_LABEL: String = "SURCHARGE_LABEL"
    private val HeadingOneLabel: String = "PYMT Amount"
    /**
     * Mutable so that a configured custom label can replace it; once replaced, the new text stays
     * for later rows and later calls.
     */
    private var HeadingTwoLabel: String = "Surcharge"
    private val HeadingThreeLabel: String = "Total"
    /**
     * Formatted payment date from the most recent handleSurcharge call; empty until then.
     */
    var paymentDate = ""

    override  fun handleSurcharge(paymentGroup: PaymentGroup, surchargeWrapper: SurchargesWrapper) {
        try {
            if (surchargeWrapper.payTo != null)
                viewOps.showSummary(SurchargeHolder("Pay To : ", surchargeWrapper.payTo))
            viewOps.showSummary(SurchargeHolder("Pay From : ", paymentInstrument.instrumentName))
            // Type 2 instruments use the first payment's own date, converted from MM/dd/yyyy to
            // MMM dd yyyy. Other types show today's date in that format. An empty payments list
            // throws here, and the catch ends the summary after the Pay From row.
            if (paymentInstrument.typeId == 2) {
                paymentDate = Utilities.getFormattedDate(paymentGroup.payments[0].paymentDate, "MM/dd/yyyy", "MMM dd yyyy")
            } else
                paymentDate = Utilities.getCurrentDateInfRequireFormat("MMM dd yyyy")
            viewOps.showSummary(SurchargeHolder("Payment Date : ", paymentDate))
            // Only the first recent charge supplies the due date. An empty recentCharges list
            // throws here, so no charge rows, total or payment button are shown.
            if (surchargeWrapper.recentCharges[0].amountDueDate != null)
                viewOps.showSummary(SurchargeHolder("Due Date : ", Utilities.getFormattedDate(surchargeWrapper.recentCharges[0].amountDueDate, "MM/dd/yyyy", "MMM dd yyyy")))
            // Running sum of each charge's input amount plus add-on; for example, charges of
            // 100.0+3.5 and 50.0+0.0 give 103.5 and 50.0 per row and 153.5 in all.
            var total = 0.0
            for (surcharge in surchargeWrapper.recentCharges) {
                viewOps.showHeading(SurchargeHolder(surcharge.arAccountTypeName))
                total += (surcharge.inputPaymentAmount + surcharge.paymentAddOnTotal)
                val totalLocal = surcharge.inputPaymentAmount + surcharge.paymentAddOnTotal
                // Read on every iteration. A null configuration, map or entry keeps the current
                // heading.
                val settingsConfiguration: SettingsConfiguration? = prefHelper.settingsConfiguration
                if (settingsConfiguration != null && settingsConfiguration.customLabel != null) {
                    var label: String? = settingsConfiguration.customLabel.get(SURCHARGE_LABEL) as String?
                    if (label != null) HeadingTwoLabel = label!!
                }
                val headers = SurchargeHolder(HeadingOneLabel, HeadingTwoLabel, HeadingThreeLabel)
                viewOps.showThreeHeadings(headers)
                val headersContent = SurchargeHolder(Utilities.getCurrencyWithAmount(surcharge.inputPaymentAmount), Utilities.getCurrencyWithAmount(surcharge.paymentAddOnTotal), Utilities.getCurrencyWithAmount(totalLocal))
                viewOps.showThreeHeadingsContent(headersContent)
            }
            viewOps.showTwoHeadings(SurchargeHolder("Total Payment", Utilities.getCurrencyWithAmount(total)))
            viewOps.showPaymentButton()
        } catch (e: Exception) {
            Log.e(TAG, TAG)
            e.printStackTrace()
        }
    }

    override fun processPayments(paymentGroup: PaymentGroup) {
        try {
            // Loaders are hidden either in the callback or in the catch when makePayment throws.
            viewOps?.showLoaders()
            val paymentManager = PaymentManager(context)
            paymentManager.makePayment(paymentGroup, object : OnFetchData {
                override  fun receivedData(response: Response) {
                    viewOps?.hideLoaders()
                    // On success the button is re-enabled, refresh listeners are notified, the
                    // message is shown and the screen closes. On failure only the message is shown
                    // and the view stays.
                    if (response.isValid) {
                        viewOps?.enablePaymentButton()
                        sendRefreshBroadCast()
                        viewOps?.showMessage(response.responseMessage)
                        viewOps.goBack()
                    } else {
                        viewOps?.showMessage(response.responseMessage)
                    }
                }
            })
        } catch (e: Exception) {
            viewOps?.hideLoaders()
            e.printStackTrace()
        }

    }

    /**
     * Sends the com.greyocc.refresh action through LocalBroadcastManager, so only receivers
     * registered with that manager in this process for that action get it; errors are printed and
     * ignored.
     */
    fun sendRefreshBroadCast(){
        try {
            val intent = Intent("com.greyocc.refresh")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
