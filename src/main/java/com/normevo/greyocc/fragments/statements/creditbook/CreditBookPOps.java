/*
 * Contract for a credit-book presenter that takes member credit books and passes display rows to
 * its view.
 */
package com.normevo.greyocc.fragments.statements.creditbook;

import com.normevo.greyocc.dao.statement.MemberCreditBook;
import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations;

import java.util.ArrayList;

public interface CreditBookPOps extends BasePresenterOperations {
    void handleCreditBooks(ArrayList<MemberCreditBook> memberCreditBooks);
}
