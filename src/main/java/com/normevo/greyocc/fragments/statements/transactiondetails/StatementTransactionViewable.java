/*
 * Builds a StatementTransactionDetailView from one statement transaction, using the given
 * preference helper.
 */
package com.normevo.greyocc.fragments.statements.transactiondetails;

import com.normevo.greyocc.dao.statement.StatementTransaction;
import com.normevo.greyocc.utils.BasePreferenceHelper;

public interface StatementTransactionViewable {
	 StatementTransactionDetailView getStatementTransactionDetailView
			(StatementTransaction transaction, BasePreferenceHelper preferenceHelper);
}
