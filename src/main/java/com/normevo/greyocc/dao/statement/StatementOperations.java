/*
 * Declares the statement data calls, all asynchronous: each method returns nothing and hands its
 * result, or a fallback value, to the OnFetchData callback, so callers can only read data inside
 * receivedData.
 */
package com.normevo.greyocc.dao.statement;

import com.normevo.greyocc.callbacks.OnFetchData;

public interface StatementOperations {

    /**
     * Loads the list of statements for a member; a statementDateId taken from that list is what
     * loadStatement expects.
     */
    void loadStatements(int memberId, OnFetchData callBack);

    void loadStatement(int memberId,String statementDateId, OnFetchData callBack);

    void loadRecentMinimums(int memberId, OnFetchData callBack);

    void loadRecentActivity(int memberId, OnFetchData callBack);

    /**
     * The detail loaders each take a StatementTransaction and look up the record its reference id
     * points to, one method per transaction kind, so the caller must pick the method that matches
     * the transaction's type.
     */
    void loadStatementTransactionDetailAsPayment(StatementTransaction statementTransaction, OnFetchData callBack);

    void loadStatementTransactionDetailAsCheck(StatementTransaction statementTransaction, OnFetchData callBack);

    void loadStatementTransactionDetailAsAdjustment(StatementTransaction statementTransaction, OnFetchData callBack);

    void loadStatementTransactionDetailAsMarinaFolio(StatementTransaction statementTransaction, OnFetchData callBack);

    void loadStatementTransactionDetailAsPOAFolio(StatementTransaction statementTransaction, OnFetchData callBack);

    void loadStatementTransactionDetailAsRoomsFolio(StatementTransaction statementTransaction, OnFetchData callBack);

    void loadStatementTransactionDetailAsBanquetFunctionFolio(StatementTransaction statementTransaction, OnFetchData callBack);

    void loadStatementTransactionDetailAsMarinaDeposit(StatementTransaction statementTransaction, OnFetchData callBack);

    void loadStatementTransactionDetailAsPOADeposit(StatementTransaction statementTransaction, OnFetchData callBack);

    void loadStatementTransactionDetailAsRoomsDeposit(StatementTransaction statementTransaction, OnFetchData callBack);

    void loadStatementTransactionDetailAsBanquetFunctionDeposit(StatementTransaction statementTransaction, OnFetchData callBack);

    void loadStatementTransactionDetailAsBanquetFunctionCheck(StatementTransaction statementTransaction, OnFetchData callBack);

    void loadStatementTransactionDetailAsFinanceCharge(StatementTransaction statementTransaction, OnFetchData callBack);

    void loadStatementTransactionDetailAsAutomatedCharge(StatementTransaction statementTransaction, OnFetchData callBack);

    void loadStatementTransactionDetailAsBillRunCharge(StatementTransaction statementTransaction, OnFetchData callBack);

    void loadStatementTransactionDetailAsSectionCharge(StatementTransaction statementTransaction, OnFetchData callBack);

    /**
     * editFormId is a boxed Integer, unlike the int member id, and the implementation passes it
     * through unchanged together with the member and date ids.
     */
    void loadStatementBytes(int memberId, String statementDateId, Integer editFormId, OnFetchData callBack);

    /**
     * The implementation sends the int member id as it is, not as a string, and hands the boolean
     * and both strings to the request in this same order.
     */
    void loadCreditBooks(int memberId, boolean includeDependent, String pageInfo, String sortInfo, OnFetchData callBack);

}
