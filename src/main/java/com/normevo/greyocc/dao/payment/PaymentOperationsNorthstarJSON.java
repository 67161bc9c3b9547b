/*
 * Implements PaymentOperations on top of NetworkOperations, built from a Client. Every method
 * follows the same two-stage path. It first builds an inner OnFetchData that decodes the raw body
 * with NorthstarJSON.getJsonEncodedObjectGson into a model type, writes the decoded value back
 * into the same Response with setResponse, and hands that Response to the caller's callback. It
 * then takes the request from the endpoint object returned by the inherited get(callback) and
 * enqueues it with the inner listener wrapped by the inherited getCallBack. On the receivedData
 * path the caller therefore sees the decoded value instead of the raw body.
 */
package com.normevo.greyocc.dao.payment;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.statement.SurchargesWrapper;
import com.normevo.greyocc.model.BankAccountType;
import com.normevo.greyocc.model.CreditCardType;
import com.normevo.greyocc.model.payment.MemberACHAccount;
import com.normevo.greyocc.model.payment.MemberCreditCardAccount;
import com.normevo.greyocc.model.payment.Payment;
import com.normevo.greyocc.model.payment.PaymentGroup;
import com.normevo.greyocc.model.payment.PaymentInstrument;
import com.normevo.greyocc.model.payment.PaymentProperties;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

/**
 * Holds no state of its own; everything it needs comes from the Client handed to the superclass.
 */
public class PaymentOperationsNorthstarJSON extends NetworkOperations implements PaymentOperations
{

    public PaymentOperationsNorthstarJSON(Client client)
    {
        super(client);
    }

    @Override
    public void loadPaymentProperties(final OnFetchData callback)
    {
        // The listener is built before the request so it can be wrapped and passed to enqueue;
        // callback is final because the anonymous class captures it.
        OnFetchData onFetchData = new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                Object object = response.getResponse();
                // getJsonEncodedObjectGson returns Object, so the cast is needed; the class
                // argument chooses the type the body is decoded into.
                PaymentProperties paymentProperties = (PaymentProperties) NorthstarJSON.getJsonEncodedObjectGson(object,PaymentProperties.class);
                // The body is overwritten in place, so the caller receives the same Response
                // object, now holding a PaymentProperties instead of the raw data.
                response.setResponse(paymentProperties);
                callback.receivedData(response);
            }
        };
        // The caller's callback goes to get while the decoding listener goes to getCallBack; the
        // result travels from onFetchData to callback in that order.
        super.get(callback).getPaymentProperties().enqueue(super.getCallBack(onFetchData));

    }


    @Override
    public void loadPaymentInstruments(int memberId, final OnFetchData callback)
    {
        OnFetchData onFetchData = new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                Object object = response.getResponse();
                // The raw ArrayList cast is unchecked: elements are assumed to be
                // PaymentInstrument without any runtime check, so a different element type would
                // only show up where an element is read.
                ArrayList<PaymentInstrument> paymentInstruments = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object,PaymentInstrument.class);
                response.setResponse(paymentInstruments);
                callback.receivedData(response);
            }
        };
        // memberId is sent as its decimal string: 42 becomes "42", and a negative id keeps its
        // sign, as in "-7".
        super.get(callback).getPaymentInstruments(Integer.toString(memberId)).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void loadDuePayments(int memberId, final OnFetchData callback)
    {
        OnFetchData onFetchData = new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                Object object = response.getResponse();
                // Same unchecked list pattern, with Payment as the element type.
                ArrayList<Payment> paymentInstruments = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, Payment.class);
                response.setResponse(paymentInstruments);
                callback.receivedData(response);
            }
        };
        // memberId is converted to a string the same way as in loadPaymentInstruments.
        super.get(callback).getDuePayments(Integer.toString(memberId)).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void createACHAccount(MemberACHAccount memberEAccount, final OnFetchData callback)
    {
        OnFetchData onFetchData = new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                Object object = response.getResponse();
                // The created account comes back decoded as a single PaymentInstrument, the same
                // element type that loadPaymentInstruments returns in a list.
                PaymentInstrument paymentInstrument = (PaymentInstrument) NorthstarJSON.getJsonEncodedObjectGson(object,PaymentInstrument.class);
                response.setResponse(paymentInstrument);
                callback.receivedData(response);
            }
        };
        // Calls createAchEftAccount on the endpoint object, passing the MemberACHAccount through
        // as given.
        super.get(callback).createAchEftAccount(memberEAccount).enqueue(super.getCallBack(onFetchData));

    }

    @Override
    public void createCreditCardEFTAccount(MemberCreditCardAccount memberEAccount, final OnFetchData callback)
    {
        OnFetchData onFetchData = new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                Object object = response.getResponse();
                PaymentInstrument paymentInstrument = (PaymentInstrument) NorthstarJSON.getJsonEncodedObjectGson(object,PaymentInstrument.class);
                response.setResponse(paymentInstrument);
                callback.receivedData(response);
            }
        };
        // The two card-account methods differ only in the endpoint: createCreditCardEftAccount
        // here and createCreditCardAccount below; both decode a PaymentInstrument.
        super.get(callback).createCreditCardEftAccount(memberEAccount).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void createCreditCardAccount(MemberCreditCardAccount memberEAccount, final OnFetchData callback)
    {
        OnFetchData onFetchData = new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                Object object = response.getResponse();
                PaymentInstrument paymentInstrument = (PaymentInstrument) NorthstarJSON.getJsonEncodedObjectGson(object,PaymentInstrument.class);
                response.setResponse(paymentInstrument);
                callback.receivedData(response);
            }
        };
        super.get(callback).createCreditCardAccount(memberEAccount).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void makePayment(PaymentGroup paymentGroup, final OnFetchData callback)
    {
        OnFetchData onFetchData = new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                Object object = response.getResponse();
                // The reply is decoded with PaymentInstrument.class, the same type used for the
                // account-creation replies.
                PaymentInstrument paymentInstrument = (PaymentInstrument) NorthstarJSON.getJsonEncodedObjectGson(object,PaymentInstrument.class);
                response.setResponse(paymentInstrument);
                callback.receivedData(response);
            }
        };
        // Calls processPayments, sending the whole PaymentGroup in one request.
        super.get(callback).processPayments(paymentGroup).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void loadCreditCardTypes(int memberId, final OnFetchData callback)
    {
        OnFetchData onFetchData = new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                Object object = response.getResponse();
                // Unchecked list cast, with CreditCardType as the element type.
                ArrayList<CreditCardType> creditCardTypes = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object,CreditCardType.class);
                response.setResponse(creditCardTypes);
                callback.receivedData(response);
            }
        };
        // Card types are requested per member, and the id is sent as a string.
        super.get(callback).getCreditCardTypes(Integer.toString(memberId)).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void loadBankAccountTypes(final OnFetchData callback)
    {
        OnFetchData onFetchData = new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                Object object = response.getResponse();
                // Unchecked list of BankAccountType; unlike card types, this request takes no
                // member id.
                ArrayList<BankAccountType> bankAccountTypes = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object,BankAccountType.class);
                response.setResponse(bankAccountTypes);
                callback.receivedData(response);
            }
        };
        super.get(callback).getBankAccountTypes().enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void getSurcharge(PaymentGroup paymentGroup,final OnFetchData callback)
    {
        OnFetchData onFetchData = new OnFetchData()
        {
            @Override
            public void receivedData(Response response)
            {
                Object object = response.getResponse();
                // Decoded into a single SurchargesWrapper object rather than a list.
                SurchargesWrapper surchargesWrapper = (SurchargesWrapper)NorthstarJSON.getJsonEncodedObjectGson(object,SurchargesWrapper.class);
                response.setResponse(surchargesWrapper);
                callback.receivedData(response);
            }
        };
        // Sends the same PaymentGroup type that makePayment sends, but to getSurcharges.
        super.get(callback).getSurcharges(paymentGroup).enqueue(super.getCallBack(onFetchData));
    }
}
