/*
 * Sends concierge requests over the network and turns each raw reply into typed data. Every method
 * wraps the caller's callback in a second OnFetchData that decodes the response with
 * NorthstarJSON, stores the decoded value back into the same Response, and then hands it to the
 * caller. The call object comes from super.get, given the caller's callback, and is queued with
 * super.getCallBack around the wrapper, so each method returns before any reply arrives.
 */
package com.normevo.greyocc.dao.conciergerequests;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

public class ConciergeRequestNorthStarJson extends NetworkOperations implements ConciergeRequestsOperations{


  public ConciergeRequestNorthStarJson(Client client)
  {
      super(client);
  }

  @Override
  public void createServiceRequest(final ConciergeRequest conciergeRequestCriteria, final OnFetchData callBack){
    OnFetchData callBack1 = new OnFetchData() {
      @Override
      public void receivedData(Response clientResponse)
      {
        Object object = clientResponse.getResponse();
        // The reply is decoded as a String; if the decoder yields another type, this cast throws
        // inside the wrapper and the caller's callback is not reached.
        String responseMsg = (String) NorthstarJSON.getJsonEncodedObjectGson(object,String.class);
        // Replacing the response in place means the caller sees the decoded message instead of the
        // raw body.
        clientResponse.setResponse(responseMsg);
        callBack.receivedData(clientResponse);
      }
    };
    super.get(callBack).createConciergeRequest(conciergeRequestCriteria).enqueue(super.getCallBack(callBack1));
  }

  @Override
  public void getRequestTypes(RequestTypeCriteria requestAreaCriteria, final OnFetchData callBack) {
    OnFetchData callBack1 = new OnFetchData() {
      @Override
      public void receivedData(Response clientResponse)
      {
        Object object = clientResponse.getResponse();
        // The cast assumes the decoder yields a list here, with each element a RequestType.
        ArrayList<RequestType> requestTypes = (ArrayList<RequestType>)NorthstarJSON.getJsonEncodedObjectGson(object,RequestType.class);
        clientResponse.setResponse(requestTypes);
        callBack.receivedData(clientResponse);
      }
    };

    super.get(callBack).getRequestTypes(requestAreaCriteria).enqueue(super.getCallBack(callBack1));
  }

  @Override
  public void getRequestAreas(final OnFetchData callBack) {
    OnFetchData callBack1 = new OnFetchData() {
      @Override
      public void receivedData(Response clientResponse)
      {
        Object object = clientResponse.getResponse();
        ArrayList<RequestArea> requestTypes = (ArrayList<RequestArea>)NorthstarJSON.getJsonEncodedObjectGson(object,RequestArea.class);
        clientResponse.setResponse(requestTypes);
        callBack.receivedData(clientResponse);
      }
    };

    // Takes no criteria; the reply is decoded to a list of RequestArea entries.
    super.get(callBack).getRequestAreas().enqueue(super.getCallBack(callBack1));
  }

  @Override
  public void getRequests(ConciergeRequest conciergeRequest, final OnFetchData callBack) {
    OnFetchData callBack1 = new OnFetchData() {
      @Override
      public void receivedData(Response clientResponse)
      {
        Object object = clientResponse.getResponse();
        ArrayList<ConciergeRequest> conciergeRequests = (ArrayList<ConciergeRequest>)NorthstarJSON.getJsonEncodedObjectGson(object,ConciergeRequest.class);
        clientResponse.setResponse(conciergeRequests);
        callBack.receivedData(clientResponse);
      }
    };

    // The criteria object goes into the call as is, and the same ConciergeRequest type is the
    // element type of the decoded reply list.
    super.get(callBack).getRequests(conciergeRequest).enqueue(super.getCallBack(callBack1));
  }
}
