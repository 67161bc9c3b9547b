/*
 * Contract for a credit-book view that receives a flat list of rows to display.
 */
package com.normevo.greyocc.fragments.statements.creditbook;

import com.normevo.greyocc.dao.statement.CreditBook;
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations;

import java.util.ArrayList;

public interface CreditBookVOps extends BaseViewOperations {
    void showCreditBooks(ArrayList<CreditBook> creditBooks);
}
