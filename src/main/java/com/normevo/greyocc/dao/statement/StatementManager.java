/*
 * Front for loading statement data. Most methods forward their arguments and callback unchanged to
 * the StatementOperations obtained from Operations when the manager is built.
 * loadStatementTransactionDetailView picks a loader by transaction type, and for types 6, 8, 9 and
 * 40 also by subtype; each loader's result goes through loadStatementTransactionDetails, which
 * turns the loaded object into a detail view with the preference helper before calling the caller
 * back. Types with no case are handled locally by loadStatementTransactionDetail, which answers at
 * once with code "20".
 */
package com.normevo.greyocc.dao.statement;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Operations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.fragments.statements.transactiondetails.StatementTransactionViewable;
import com.normevo.greyocc.utils.BasePreferenceHelper;

public class StatementManager {
    /**
     * Used here only to build prefHelper.
     */
    private final Context context;

    /**
     * Passed to every getStatementTransactionDetailView call made here.
     */
    BasePreferenceHelper prefHelper;

    StatementOperations statementOperations;

    public StatementManager(Context context) {
        this.context = context;
        // Fetched once per manager; all loads made through this instance share it.
        statementOperations = Operations.getStatementOperations();
        prefHelper=new BasePreferenceHelper(context);
    }

    /**
     * Pure forwarding; when and on which thread callBack fires is decided by StatementOperations.
     */
    public void loadStatements(int memberId, OnFetchData callBack) {
        statementOperations.loadStatements(memberId,callBack);
    }

    /**
     * statementDate is passed through unchanged; no format conversion happens here.
     */
    public void loadStatement(int memberId, String statementDate, OnFetchData callBack) {
        statementOperations.loadStatement(memberId,statementDate,callBack);
    }

    public void loadRecentMinimums(int memberId, OnFetchData callBack) {
        statementOperations.loadRecentMinimums(memberId,callBack);
    }

    public void loadRecentActivity(int memberId, OnFetchData callBack) {
        statementOperations.loadRecentActivity(memberId,callBack);
    }

    public void loadStatementTransactionDetailView(final StatementTransaction statementTransaction, final OnFetchData onFetchData) {

        int transactionType = statementTransaction.getTransactionType();
        statementTransaction.getStatementProperties();

        // Types 1, 4 and 5 check isValid before converting and pass an invalid response through
        // untouched; the other loaders always call loadStatementTransactionDetails, which answers
        // "00" if the payload cannot be converted.
        switch (transactionType){
            case 1 :

                // On an invalid response the caller gets the response exactly as the loader
                // returned it, payload unconverted.
                statementOperations.loadStatementTransactionDetailAsBillRunCharge(statementTransaction, new OnFetchData() {
                    @Override
                    public void receivedData(Response responseObject) {
                        if (responseObject.isValid())
                        {
                            loadStatementTransactionDetails(responseObject, statementTransaction, onFetchData);
                        }else{
                            onFetchData.receivedData(responseObject);
                        }

                    }
                });
                break;

            case 2:

                // No validity check: an invalid response still goes to
                // loadStatementTransactionDetails, where a null payload or one that is not a
                // StatementTransactionViewable ends in the "00" path.
                statementOperations.loadStatementTransactionDetailAsAdjustment(statementTransaction, new OnFetchData() {
                    @Override
                    public void receivedData(Response responseObject) {

                        loadStatementTransactionDetails(responseObject, statementTransaction, onFetchData);
                    }
                });

                break;

            case 3: {
                // Type 3 uses the same check loader as type 6 subtype 3.
                statementOperations.loadStatementTransactionDetailAsCheck(statementTransaction, new OnFetchData() {
                    @Override
                    public void receivedData(Response responseObject) {
                        loadStatementTransactionDetails(responseObject, statementTransaction, onFetchData);
                    }
                });
                break;

            }

            case 4: {
                statementOperations.loadStatementTransactionDetailAsPayment(statementTransaction, new OnFetchData() {
                    @Override
                    public void receivedData(Response responseObject) {
                        if (responseObject.isValid())
                        {
                            loadStatementTransactionDetails(responseObject, statementTransaction, onFetchData);
                        }
                        else
                        {
                            onFetchData.receivedData(responseObject);
                        }

                    }
                });

                break;
            }

            case 5: {

                statementOperations.loadStatementTransactionDetailAsFinanceCharge(statementTransaction, new OnFetchData() {
                    @Override
                    public void receivedData(Response responseObject) {
                        if (responseObject.isValid())
                        {
                            loadStatementTransactionDetails(responseObject, statementTransaction, onFetchData);
                        }
                        else
                        {
                            onFetchData.receivedData(responseObject);
                        }

                    }
                });
                break;
            }

            case 6: {
                // Only subtypes 1, 3 and 6 start a load; any other subtype leaves the switch
                // without calling onFetchData.
                switch (statementTransaction.getTransactionSubType()) {

                    case 1: {
                        statementOperations.loadStatementTransactionDetailAsBanquetFunctionFolio(statementTransaction, new OnFetchData() {
                            @Override
                            public void receivedData(Response responseObject) {
                                loadStatementTransactionDetails(responseObject, statementTransaction, onFetchData);
                            }
                        });

                        break;
                    }

                    case 3: {

                        statementOperations.loadStatementTransactionDetailAsCheck(statementTransaction, new OnFetchData() {
                            @Override
                            public void receivedData(Response responseObject) {
                                loadStatementTransactionDetails(responseObject, statementTransaction, onFetchData);
                            }
                        });
                        break;
                    }

                    case 6: {

                        statementOperations.loadStatementTransactionDetailAsBanquetFunctionDeposit(statementTransaction, new OnFetchData() {
                            @Override
                            public void receivedData(Response responseObject) {
                                loadStatementTransactionDetails(responseObject, statementTransaction, onFetchData);
                            }
                        });
                        break;
                    }
                }
                break;
            }

            case 8: {

                // Only subtypes 1 and 2 start a load; any other subtype calls nothing back.
                switch (statementTransaction.getTransactionSubType()) {

                    case 1: {

                        statementOperations.loadStatementTransactionDetailAsRoomsFolio(statementTransaction, new OnFetchData() {
                            @Override
                            public void receivedData(Response responseObject) {
                                loadStatementTransactionDetails(responseObject, statementTransaction, onFetchData);

                            }
                        });

                        break;
                    }

                    case 2: {

                        statementOperations.loadStatementTransactionDetailAsRoomsDeposit(statementTransaction, new OnFetchData() {
                            @Override
                            public void receivedData(Response responseObject) {
                                loadStatementTransactionDetails(responseObject, statementTransaction, onFetchData);

                            }
                        });
                        break;
                    }
                }

                break;
            }

            case 9: {

                // Same subtype split as type 8, using the marina loaders.
                switch (statementTransaction.getTransactionSubType()) {

                    case 1: {

                        statementOperations.loadStatementTransactionDetailAsMarinaFolio(statementTransaction, new OnFetchData() {
                            @Override
                            public void receivedData(Response responseObject) {

                                loadStatementTransactionDetails(responseObject, statementTransaction,onFetchData);

                            }
                        });

                        break;
                    }

                    case 2: {

                        statementOperations.loadStatementTransactionDetailAsMarinaDeposit(statementTransaction, new OnFetchData() {
                            @Override
                            public void receivedData(Response responseObject) {
                                loadStatementTransactionDetails(responseObject, statementTransaction, onFetchData);

                            }
                        });
                        break;
                    }
                }
                break;
            }

            case 12: {

                // Converted without a validity check, like types 2 and 3.
                statementOperations.loadStatementTransactionDetailAsAutomatedCharge(statementTransaction, new OnFetchData() {
                    @Override
                    public void receivedData(Response responseObject) {

                        loadStatementTransactionDetails(responseObject, statementTransaction, onFetchData);
                    }
                });

                break;

            }

            // Type 14 starts no load and does not call onFetchData.
            case 14:
                break;

            case 40: {
                // Subtypes 1 and 2 use the POA loaders; other subtypes call nothing back.
                switch (statementTransaction.getTransactionSubType()) {

                    case 1: {
                        statementOperations.loadStatementTransactionDetailAsPOAFolio(statementTransaction, new OnFetchData() {
                            @Override
                            public void receivedData(Response responseObject) {
                                loadStatementTransactionDetails(responseObject, statementTransaction, onFetchData);
                            }
                        });
                        break;

                    }

                    case 2: {
                        statementOperations.loadStatementTransactionDetailAsPOADeposit(statementTransaction, new OnFetchData() {
                            @Override
                            public void receivedData(Response responseObject) {
                                loadStatementTransactionDetails(responseObject, statementTransaction, onFetchData);
                            }
                        });
                        break;

                    }
                }
                break;
            }
            default: {
                // Every type not listed above, such as 7 or 10, is built locally without going
                // through StatementOperations.
                loadStatementTransactionDetail(statementTransaction,onFetchData);
            }

        }


    }


    /**
     * Builds a new Response with code "20" whose payload is the view the transaction builds from
     * itself and prefHelper, then calls onFetchData directly on the calling thread before
     * returning.
     */
    public void loadStatementTransactionDetail(StatementTransaction statementTransactionObject, OnFetchData onFetchData) {

        Response responseObject = new Response();
        responseObject.setResponseCode("20");
        responseObject.setResponse(statementTransactionObject.getStatementTransactionDetailView(statementTransactionObject,prefHelper));
        onFetchData.receivedData(responseObject);

    }

    /**
     * Converts a loaded response in place: the payload is cast to StatementTransactionViewable and
     * replaced with the detail view it builds for the given transaction, keeping the response code
     * the loader set. A null transaction sends the response on with code "00" and its payload
     * unconverted.
     */
    public void loadStatementTransactionDetails(Response responseObject, StatementTransaction statemetnTransaction, OnFetchData onFetchData) {

        try {
            if (statemetnTransaction != null){
                StatementTransactionViewable basePaymentTransaction = (StatementTransactionViewable) responseObject.getResponse();
                responseObject.setResponse(basePaymentTransaction.getStatementTransactionDetailView(statemetnTransaction,prefHelper));
                onFetchData.receivedData(responseObject);
            }else{
                responseObject.setResponseCode("00");
                onFetchData.receivedData(responseObject);
            }

        }catch (Exception e){
            // Any exception while casting or building the view, for example from a null or foreign
            // payload, is printed and the same response object is sent with code "00"; its payload
            // is still the loaded object when the failure came before setResponse.
            e.printStackTrace();
            responseObject.setResponseCode("00");
            onFetchData.receivedData(responseObject);
        }
    }

    /**
     * accountTypeId is boxed and forwarded as given, null included.
     */
    public void loadStatementBytes(int memberId, String statementDate,Integer accountTypeId,OnFetchData onFetchData)
    {

        statementOperations.loadStatementBytes(memberId, statementDate,accountTypeId,onFetchData);

    }

    /**
     * All five arguments are forwarded unchanged; how includeDependentsBooks, issueDate and
     * details are applied is decided by StatementOperations.
     */
    public void loadCreditBooks(int memberId,boolean includeDependentsBooks, String issueDate, String details, OnFetchData onFetchData) {

        statementOperations.loadCreditBooks(memberId,includeDependentsBooks,issueDate,details,onFetchData);

    }
}
