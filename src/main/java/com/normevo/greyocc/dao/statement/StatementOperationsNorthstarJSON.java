/*
 * Fetches statement data from a remote service and turns the raw replies into model objects. Each
 * request-making method builds a listener that decodes the payload with NorthstarJSON, swaps the
 * decoded value into the same Response and forwards it to the caller's callback. It then asks the
 * inherited get(...) for a request, and enqueues that request with the listener wrapped by
 * getCallBack. Member and reference ids are turned into strings before they go to the request
 * builders, except in loadCreditBooks. Most transaction-detail loaders treat a reference id of -1
 * as nothing to fetch and answer at once, without a request, with either the transaction itself or
 * a null payload.
 */
package com.normevo.greyocc.dao.statement;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.model.MinimumService;
import com.normevo.greyocc.model.accounting.Adjustment;
import com.normevo.greyocc.model.accounting.AutomatedCharge;
import com.normevo.greyocc.model.accounting.Check;
import com.normevo.greyocc.model.accounting.Function;
import com.normevo.greyocc.model.accounting.MemberCharge;
import com.normevo.greyocc.model.accounting.MemberFinance;
import com.normevo.greyocc.model.accounting.SectionDiscountedCharge;
import com.normevo.greyocc.model.marina.MarinaReservation;
import com.normevo.greyocc.model.payment.Payment;
import com.normevo.greyocc.model.poa.Assignment;
import com.normevo.greyocc.model.rooms.RoomReservation;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

/**
 * Keeps no state of its own; the Client goes to NetworkOperations, which supplies get and
 * getCallBack to every method that makes a request.
 */
public class StatementOperationsNorthstarJSON extends NetworkOperations implements StatementOperations {

    public StatementOperationsNorthstarJSON(Client client) {
        super(client);
    }

    @Override
    public void loadStatements(int memberId, final OnFetchData callBack) {
        // The anonymous listener captures callBack, which is why the parameter is declared final
        // here; the later methods depend on it being effectively final instead.
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object rawStatements = response.getResponse();
                // The cast checks only that the container is an ArrayList, because the element
                // type is erased, so a payload whose elements are not Statement would fail only
                // where the elements are read.
                ArrayList<Statement> statements = (ArrayList<Statement>) NorthstarJSON.getJsonEncodedObjectGson(rawStatements, Statement.class);
                // The same Response object is forwarded with only its payload replaced, raw data
                // becoming the decoded list, so anything else it carries reaches the caller
                // unchanged.
                response.setResponse(statements);
                callBack.receivedData(response);
            }
        };
        // The caller's callback is passed to get(...) while the decoding listener goes to
        // getCallBack(...); enqueue returns at once and the listener runs when the reply arrives,
        // for example memberId 1234 is sent as the string "1234".
        super.get(callBack)
                .getStatementDates(Integer.toString(memberId))
                .enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void loadStatement(int memberId, String statementDateId, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object rawStatement = response.getResponse();
                // A single statement is decoded here, not a list, into the same Statement model
                // that loadStatements uses for its elements.
                Statement statement = (Statement) NorthstarJSON.getJsonEncodedObjectGson(rawStatement, Statement.class);
                response.setResponse(statement);
                callBack.receivedData(response);
            }
        };
        super.get(callBack)
                .getStatement(Integer.toString(memberId), statementDateId)
                .enqueue(super.getCallBack(onFetchData));
    }

    /*
        To get the recent Minimums
     */
    @Override
    public void loadRecentMinimums(int memberId, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object rawMinimums = response.getResponse();
                // The reply is decoded as a list of MinimumService, with the same unchecked
                // ArrayList cast as in loadStatements.
                ArrayList<MinimumService> minimumServices = (ArrayList<MinimumService>) NorthstarJSON.getJsonEncodedObjectGson(rawMinimums, MinimumService.class);
                response.setResponse(minimumServices);
                callBack.receivedData(response);
            }
        };
        super.get(callBack)
                .getRecentMinimums(Integer.toString(memberId))
                .enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void loadRecentActivity(int memberId, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object rawRecentActivity = response.getResponse();
                // Recent activity is decoded into the Statement model, so the caller gets the same
                // type that loadStatement delivers.
                Statement statement = (Statement) NorthstarJSON.getJsonEncodedObjectGson(rawRecentActivity, Statement.class);
                response.setResponse(statement);
                callBack.receivedData(response);
            }
        };
        super.get(callBack)
                .getRecentActivity(Integer.toString(memberId))
                .enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void loadStatementTransactionDetailAsPayment(StatementTransaction statementTransaction, final OnFetchData callBack) {
        int paymentId = statementTransaction.getReferenceId();
        // A reference id of -1 means there is no payment record to look up; any other value, for
        // example 57, is sent as "57" to getPayments.
        if (paymentId != -1) {
            OnFetchData onFetchData = new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    Object rawPayment = response.getResponse();
                    Payment payment = (Payment) NorthstarJSON.getJsonEncodedObjectGson(rawPayment, Payment.class);
                    response.setResponse(payment);
                    callBack.receivedData(response);
                }
            };
            super.get(callBack)
                    .getPayments(Integer.toString(paymentId))
                    .enqueue(super.getCallBack(onFetchData));
        } else {
            // This fallback calls back synchronously, before the method returns, and its payload
            // is the StatementTransaction itself rather than a Payment, so the callback has to
            // check the payload type.
            Response response = new Response();
            response.setResponse(statementTransaction);
            callBack.receivedData(response);
        }
    }

    @Override
    public void loadStatementTransactionDetailAsBillRunCharge(StatementTransaction statementTransaction, final OnFetchData callBack) {
        // Unlike the other loaders that read a reference id, this one has no -1 check, so the
        // reference id is always sent to getCharge, even when it is -1.
        int memberChargeId = statementTransaction.getReferenceId();
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object rawMemberCharge = response.getResponse();
                MemberCharge memberCharge = (MemberCharge) NorthstarJSON.getJsonEncodedObjectGson(rawMemberCharge, MemberCharge.class);
                response.setResponse(memberCharge);
                callBack.receivedData(response);
            }
        };
        super.get(callBack)
                .getCharge(Integer.toString(memberChargeId))
                .enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void loadStatementTransactionDetailAsAdjustment(StatementTransaction statementTransaction, final OnFetchData callBack) {
        int adjustmentId = statementTransaction.getReferenceId();
        // Same sentinel rule as payments: -1 skips the request.
        if (adjustmentId != -1) {
            OnFetchData onFetchData = new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    Object rawAdjustment = response.getResponse();
                    Adjustment adjustment = (Adjustment) NorthstarJSON.getJsonEncodedObjectGson(rawAdjustment, Adjustment.class);
                    response.setResponse(adjustment);
                    callBack.receivedData(response);
                }
            };
            super.get(callBack)
                    .getAdjustment(Integer.toString(adjustmentId))
                    .enqueue(super.getCallBack(onFetchData));
        } else {
            // As with payments, the fallback returns the transaction itself, so the callback
            // receives either an Adjustment or a StatementTransaction.
            Response response = new Response();
            response.setResponse(statementTransaction);
            callBack.receivedData(response);
        }
    }


    @Override
    public void loadStatementTransactionDetailAsFinanceCharge(StatementTransaction statementTransaction, OnFetchData callBack) {
        int memberFinanceId = statementTransaction.getReferenceId();
        // From here on, a -1 reference id leads to a null payload instead of the transaction, so
        // these callbacks must handle null.
        if (memberFinanceId != -1) {
            OnFetchData onFetchData = new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    Object rawObject = response.getResponse();
                    MemberFinance memberFinance = (MemberFinance) NorthstarJSON.getJsonEncodedObjectGson(rawObject, MemberFinance.class);
                    response.setResponse(memberFinance);
                    callBack.receivedData(response);
                }
            };
            super.get(callBack)
                    .getFinanceCharge(Integer.toString(memberFinanceId))
                    .enqueue(super.getCallBack(onFetchData));
        } else {
            // The new Response carries only a null payload and is delivered synchronously, on the
            // calling thread, before any request could have been made.
            Response response = new Response();
            response.setResponse(null);
            callBack.receivedData(response);
        }
    }

    @Override
    public void loadStatementTransactionDetailAsAutomatedCharge(StatementTransaction statementTransaction, OnFetchData callBack) {
        // The reference id is sent to getAutomatedCharge and the reply is decoded as
        // AutomatedCharge.
        int piId = statementTransaction.getReferenceId();
        if (piId != -1) {
            OnFetchData onFetchData = new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    Object rawObject = response.getResponse();
                    AutomatedCharge automatedCharge = (AutomatedCharge) NorthstarJSON.getJsonEncodedObjectGson(rawObject, AutomatedCharge.class);
                    response.setResponse(automatedCharge);
                    callBack.receivedData(response);
                }
            };
            super.get(callBack)
                    .getAutomatedCharge(Integer.toString(piId))
                    .enqueue(super.getCallBack(onFetchData));
        } else {
            Response response = new Response();
            response.setResponse(null);
            callBack.receivedData(response);
        }
    }



    @Override
    public void loadStatementTransactionDetailAsSectionCharge(StatementTransaction statementTransaction, OnFetchData callBack) {
        int sectionChargeId = statementTransaction.getReferenceId();
        // The reply for this transaction kind is decoded as SectionDiscountedCharge, fetched by
        // getSectionCharge.
        if (sectionChargeId != -1) {
            OnFetchData onFetchData = new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    Object rawObject = response.getResponse();
                    SectionDiscountedCharge sectionDiscountedCharge = (SectionDiscountedCharge) NorthstarJSON.getJsonEncodedObjectGson(rawObject, SectionDiscountedCharge.class);
                    response.setResponse(sectionDiscountedCharge);
                    callBack.receivedData(response);
                }
            };
            super.get(callBack)
                    .getSectionCharge(Integer.toString(sectionChargeId))
                    .enqueue(super.getCallBack(onFetchData));
        } else {
            Response response = new Response();
            response.setResponse(null);
            callBack.receivedData(response);
        }
    }

    @Override
    public void loadStatementTransactionDetailAsCheck(StatementTransaction statementTransaction, OnFetchData callBack) {
        int checkId = statementTransaction.getReferenceId();
        // Check details use getCheckDetail; a -1 id yields a null payload, not the transaction as
        // in the payment loader.
        if (checkId != -1) {
            OnFetchData onFetchData = new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    Object rawObject = response.getResponse();
                    Check check = (Check) NorthstarJSON.getJsonEncodedObjectGson(rawObject, Check.class);
                    response.setResponse(check);
                    callBack.receivedData(response);
                }
            };
            super.get(callBack)
                    .getCheckDetail(Integer.toString(checkId))
                    .enqueue(super.getCallBack(onFetchData));
        } else {
            Response response = new Response();
            response.setResponse(null);
            callBack.receivedData(response);
        }
    }

    @Override
    public void loadStatementTransactionDetailAsBanquetFunctionDeposit(StatementTransaction statementTransaction, OnFetchData callBack) {
        int depositId = statementTransaction.getReferenceId();
        // The reference id is treated as a deposit id; both banquet loaders decode a Function, but
        // they reach it through different lookups.
        if (depositId != -1) {
            OnFetchData onFetchData = new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    Object rawObject = response.getResponse();
                    Function function = (Function) NorthstarJSON.getJsonEncodedObjectGson(rawObject, Function.class);
                    response.setResponse(function);
                    callBack.receivedData(response);
                }
            };
            super.get(callBack)
                    .getBenquetByDeposit(Integer.toString(depositId))
                    .enqueue(super.getCallBack(onFetchData));
        } else {
            Response response = new Response();
            response.setResponse(null);
            callBack.receivedData(response);
        }
    }

    @Override
    public void loadStatementTransactionDetailAsBanquetFunctionFolio(StatementTransaction statementTransaction, OnFetchData callBack) {
        int folioId = statementTransaction.getReferenceId();
        if (folioId != -1) {
            OnFetchData onFetchData = new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    Object rawObject = response.getResponse();
                    Function function = (Function) NorthstarJSON.getJsonEncodedObjectGson(rawObject, Function.class);
                    response.setResponse(function);
                    callBack.receivedData(response);
                }
            };
            // The folio variant looks the function up by folio payment id, so the same Function
            // type can come from either endpoint.
            super.get(callBack)
                    .getBenquetByFolioPaymentId(Integer.toString(folioId))
                    .enqueue(super.getCallBack(onFetchData));
        } else {
            Response response = new Response();
            response.setResponse(null);
            callBack.receivedData(response);
        }
    }

    @Override
    public void loadStatementTransactionDetailAsBanquetFunctionCheck(StatementTransaction statementTransaction, OnFetchData callBack) {
        // No request is made here whatever the reference id; the transaction is handed back
        // synchronously as the payload.
        Response response = new Response();
        response.setResponse(statementTransaction);
        callBack.receivedData(response);
    }

    @Override
    public void loadStatementTransactionDetailAsRoomsFolio(StatementTransaction statementTransaction, OnFetchData callBack) {
        int folioId = statementTransaction.getReferenceId();
        // Rooms folio and rooms deposit both decode a RoomReservation, but this one looks it up by
        // folio payment id.
        if (folioId != -1) {
            OnFetchData onFetchData = new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    Object rawObject = response.getResponse();
                    RoomReservation roomReservation = (RoomReservation) NorthstarJSON.getJsonEncodedObjectGson(rawObject, RoomReservation.class);
                    response.setResponse(roomReservation);
                    callBack.receivedData(response);
                }
            };
            super.get(callBack)
                    .getRoomsReservationByFolioPaymentId(Integer.toString(folioId))
                    .enqueue(super.getCallBack(onFetchData));
        } else {
            Response response = new Response();
            response.setResponse(null);
            callBack.receivedData(response);
        }
    }

    @Override
    public void loadStatementTransactionDetailAsRoomsDeposit(StatementTransaction statementTransaction, OnFetchData callBack) {
        int depositId = statementTransaction.getReferenceId();
        if (depositId != -1) {
            OnFetchData onFetchData = new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    Object rawObject = response.getResponse();
                    RoomReservation roomReservation = (RoomReservation) NorthstarJSON.getJsonEncodedObjectGson(rawObject, RoomReservation.class);
                    response.setResponse(roomReservation);
                    callBack.receivedData(response);
                }
            };
            // The deposit variant uses getRoomsReservationByDeposit; its fallback is the same null
            // payload.
            super.get(callBack)
                    .getRoomsReservationByDeposit(Integer.toString(depositId))
                    .enqueue(super.getCallBack(onFetchData));
        } else {
            Response response = new Response();
            response.setResponse(null);
            callBack.receivedData(response);
        }
    }

    @Override
    public void loadStatementTransactionDetailAsMarinaFolio(StatementTransaction statementTransaction, OnFetchData callBack) {
        int folioId = statementTransaction.getReferenceId();
        if (folioId != -1) {
            OnFetchData onFetchData = new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    Object rawObject = response.getResponse();
                    MarinaReservation marinaReservation = (MarinaReservation) NorthstarJSON.getJsonEncodedObjectGson(rawObject, MarinaReservation.class);
                    response.setResponse(marinaReservation);
                    callBack.receivedData(response);
                }
            };
            // A marina folio is resolved through getFolioByPaymentId and decoded as a
            // MarinaReservation.
            super.get(callBack)
                    .getFolioByPaymentId(Integer.toString(folioId))
                    .enqueue(super.getCallBack(onFetchData));
        } else {
            Response response = new Response();
            response.setResponse(null);
            callBack.receivedData(response);
        }
    }


    @Override
    public void loadStatementTransactionDetailAsMarinaDeposit(StatementTransaction statementTransaction, OnFetchData callBack) {
        int depositeId = statementTransaction.getReferenceId();
        if (depositeId != -1) {
            OnFetchData onFetchData = new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    Object rawObject = response.getResponse();
                    MarinaReservation marinaReservation = (MarinaReservation) NorthstarJSON.getJsonEncodedObjectGson(rawObject, MarinaReservation.class);
                    response.setResponse(marinaReservation);
                    callBack.receivedData(response);
                }
            };
            // The deposit variant decodes the same MarinaReservation, looked up by deposit id.
            super.get(callBack)
                    .getMarinaReservationByDeposit(Integer.toString(depositeId))
                    .enqueue(super.getCallBack(onFetchData));
        } else {
            Response response = new Response();
            response.setResponse(null);
            callBack.receivedData(response);
        }
    }

    @Override
    public void loadStatementTransactionDetailAsPOAFolio(StatementTransaction statementTransaction, OnFetchData callBack) {
        int paymentId = statementTransaction.getReferenceId();
        if (paymentId != -1) {
            OnFetchData onFetchData = new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    Object rawObject = response.getResponse();
                    Assignment assignment = (Assignment) NorthstarJSON.getJsonEncodedObjectGson(rawObject, Assignment.class);
                    response.setResponse(assignment);
                    callBack.receivedData(response);
                }
            };
            // POA folio and POA deposit both decode an Assignment; this one looks it up by folio
            // payment id.
            super.get(callBack)
                    .getAssignmentByFolioPaymentId(Integer.toString(paymentId))
                    .enqueue(super.getCallBack(onFetchData));
        } else {
            Response response = new Response();
            response.setResponse(null);
            callBack.receivedData(response);
        }
    }

    @Override
    public void loadStatementTransactionDetailAsPOADeposit(StatementTransaction statementTransaction, OnFetchData callBack) {
        int depositId = statementTransaction.getReferenceId();
        if (depositId != -1) {
            OnFetchData onFetchData = new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    Object rawObject = response.getResponse();
                    Assignment assignment = (Assignment) NorthstarJSON.getJsonEncodedObjectGson(rawObject, Assignment.class);
                    response.setResponse(assignment);
                    callBack.receivedData(response);
                }
            };
            // The deposit variant calls getPoAAssignmentByDeposit; a -1 id again gives a null
            // payload.
            super.get(callBack)
                    .getPoAAssignmentByDeposit(Integer.toString(depositId))
                    .enqueue(super.getCallBack(onFetchData));
        } else {
            Response response = new Response();
            response.setResponse(null);
            callBack.receivedData(response);
        }
    }

    @Override
    public void loadStatementBytes(int memberId, String statementDateId, Integer editFormId, OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object rawPdfFile = response.getResponse();
                // The document arrives as one string decoded with String.class and is passed on as
                // that string, with no further conversion in this method.
                String pdfByteCode = (String) NorthstarJSON.getJsonEncodedObjectGson(rawPdfFile, String.class);
                response.setResponse(pdfByteCode);
                callBack.receivedData(response);
            }
        };
        // The three arguments are bundled into a PrintService and sent as one request object, with
        // no string conversion of memberId and editFormId passed as given.
        PrintService statementPdf = new PrintService(memberId, statementDateId, editFormId);
        super.get(callBack)
                .getStatementsInBytes(statementPdf)
                .enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void loadCreditBooks(int memberId, boolean includeDependentsBooks, String issueDate, String details, OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object rawMemberCreditBook = response.getResponse();
                // Credit books are decoded as a list of MemberCreditBook, with the same unchecked
                // ArrayList cast as the other list loaders.
                ArrayList<MemberCreditBook> minimumServices = (ArrayList<MemberCreditBook>) NorthstarJSON.getJsonEncodedObjectGson(rawMemberCreditBook, MemberCreditBook.class);
                response.setResponse(minimumServices);
                callBack.receivedData(response);
            }
        };
        // All four arguments go to getCreditBooks untouched, including the int memberId, which
        // every other method converts to a string first.
        super.get(callBack)
                .getCreditBooks(memberId, includeDependentsBooks, issueDate, details)
                .enqueue(super.getCallBack(onFetchData));
    }
}
