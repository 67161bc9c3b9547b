/*
 * Implements the buddy network calls with one shared pattern. A local listener is wrapped by
 * getCallBack and enqueued on the request built from get. When the reply arrives, the listener
 * decodes the raw payload, stores the typed result back in the same Response, and then calls the
 * caller's callback. getBuddyAndGroups does the most work, because its payload mixes groups and
 * single buddies in one list and each entry must be parsed into its own class.
 */
package com.normevo.greyocc.dao.buddy;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.calendar.Publishable;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

public class BuddyNetworkOperationsNorthstarJSON extends NetworkOperations implements BuddyNetworkOperations {
    public BuddyNetworkOperationsNorthstarJSON(Client client) {
        super(client);
    }

    @Override
    public void getBuddyAndGroups(int memberId, final OnFetchData callBack) {
        // Created before the listener runs, so a null payload still yields an empty list rather
        // than null for the caller.
        final ArrayList<Object> objectsToSend=new ArrayList<Object>();
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();

                if (object != null) {
                    Gson gson = new Gson();
                    // Decoded first as untyped objects, so each entry can be examined before its
                    // concrete class is chosen.
                    ArrayList<Object> objects = (ArrayList<Object>) NorthstarJSON.getJsonEncodedObjectGson(object,Object.class);
                    // An entry whose conversion throws is skipped and the loop continues. The
                    // result can therefore hold fewer entries than the payload.
                    for (Object objectSingle:objects) {
                        try
                        {
                            // Each entry is turned back into JSON text so the creatorId test and
                            // the typed parse can both run on it.
                            String json=null;
                            if(gson instanceof Gson)
                            {
                                json= GsonInstrumentation.toJson(gson,objectSingle);
                            }
                        	else
                            {
                                json= gson.toJson(objectSingle);
                            }

                            // Entries carrying a creatorId are groups, the rest are single buddies
                            if(json.contains("creatorId"))
                            {
                                // The test is a substring match on the whole text. For example,
                                // {"groupId":5,"creatorId":9} becomes a BuddyGroup, while
                                // {"memberId":3} becomes a MemberBuddy.
                                BuddyGroup group = null;
                                if(gson instanceof Gson)
                                {
                                    group= GsonInstrumentation.fromJson(gson,json,BuddyGroup.class);
                                }
                                else
                                {
                                    group= gson.fromJson(json,BuddyGroup.class);
                                }
                            	// Results keep the payload's order, with groups and buddies
                            	// interleaved in one list.
                            	objectsToSend.add(group);
                            }
                            else
                            {
                                MemberBuddy buddy = null;
                                if(gson instanceof Gson)
                                {
                                    buddy= GsonInstrumentation.fromJson(gson,json,MemberBuddy.class);
                                }
                                else{
                                    buddy= gson.fromJson(json,MemberBuddy.class);
                                }
                            	objectsToSend.add(buddy);
                            }
                        }
                        catch(Exception e){

                        }
                    }

                }
                // The Response object is reused, and only its payload changes from raw data to the
                // typed list.
                response.setResponse(objectsToSend);
                callBack.receivedData(response);
            }
        };

        // The member id goes to the request as is, and the wrapped listener receives the reply.
        super.get(callBack).getBuddiesGroups(memberId).enqueue(super.getCallBack(onFetchData));

    }

    @Override
    public void createBuddyGroup(BuddyGroup buddyGroup, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                ArrayList<BuddyGroup> models = null;
                Object object = response.getResponse();
                // The decoder's result is cast to a list, so the reply is expected to decode into
                // an ArrayList.
                models = (ArrayList<BuddyGroup>) NorthstarJSON.getJsonEncodedObjectGson(object,BuddyGroup.class);
                response.setResponse(models);
                callBack.receivedData(response);
            }
        };
        super.get(callBack).createBuddyGroup(buddyGroup).enqueue(super.getCallBack(onFetchData));
    }


    @Override
    public void getShareAbleEvents(Socializable socializable, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                ArrayList<Publishable> models = null;
                Object object = response.getResponse();
                models = (ArrayList<Publishable>) NorthstarJSON.getJsonEncodedObjectGson(object,Publishable.class);
                response.setResponse(models);
                callBack.receivedData(response);
            }
        };
        // The Socializable is passed whole to the request, so its reference id, type and member id
        // select the events.
        super.get(callBack).getSocialEvents(socializable).enqueue(super.getCallBack(onFetchData));
    }


    @Override
    public void makeUnShareable(Socializable socializable, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Boolean model = null;
                Object object = response.getResponse();
                // The reply decodes to a single Boolean, which replaces the raw payload before the
                // caller is called.
                model = (Boolean) NorthstarJSON.getJsonEncodedObjectGson(object,Boolean.class);
                response.setResponse(model);
                callBack.receivedData(response);
            }
        };
        // Uses the same Socializable fields as getShareAbleEvents, but goes through the
        // markUnshared request.
        super.get(callBack).markUnshared(socializable).enqueue(super.getCallBack(onFetchData));
    }
}
