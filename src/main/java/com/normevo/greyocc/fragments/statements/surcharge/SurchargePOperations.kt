/*
 * Presenter contract for the surcharge screen, implemented by SurchargePImpl: one call builds the
 * summary from a PaymentGroup and SurchargesWrapper, the other submits a PaymentGroup.
 */
package com.normevo.greyocc.fragments.statements.surcharge

import com.normevo.greyocc.dao.statement.SurchargesWrapper
import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations
import com.normevo.greyocc.model.payment.PaymentGroup

interface SurchargePOperations : BasePresenterOperations {
    fun handleSurcharge(paymentGroup: PaymentGroup, surchargeWrapper: SurchargesWrapper)

    fun processPayments(paymentGroup: PaymentGroup)
}
