/*
 * Wraps a set of remote tee-time, lottery and reservation-lock requests behind the
 * TeeTimeOperations interface, and most methods share one shape. A method builds an OnFetchData
 * wrapper, asks the base class for a request object through super.get(callback), calls one
 * endpoint on it, and enqueues that call with super.getCallBack(wrapper). When the answer arrives,
 * the wrapper reads the raw payload from the Response and converts it with NorthstarJSON into the
 * expected model or list. It stores the result back into the same Response and hands that Response
 * to the caller's callback. No state is kept between calls beyond the Client given to the base
 * class, and the only shared static written is DockActivity.showingTimeoutDialog.
 */
package com.normevo.greyocc.dao.teetime;

import android.util.Log;

import com.google.gson.Gson;
import com.normevo.greyocc.activities.DockActivity;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.coredata.MemberBuddy;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.model.event.Message;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TeeTimeOperationsNorthstarJson extends NetworkOperations implements TeeTimeOperations {

    /**
     * The Client goes only to the base class, and every request below is built from it through get
     * and getCallBack.
     */
    public TeeTimeOperationsNorthstarJson(Client client) {
        super(client);
    }


    @Override
    public void loadProperties(final OnFetchData callback) {
        // Converts the payload into one TeeTimeProperties and overwrites it on the same Response.
        // The caller sees the converted object, while the code, message and other fields stay as
        // received.
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                TeeTimeProperties teeTimeProperties=(TeeTimeProperties)NorthstarJSON.getJsonEncodedObjectGson(object,TeeTimeProperties.class);
                response.setResponse(teeTimeProperties);
                callback.receivedData(response);
            }

        };

        // super.get receives the caller's callback and getCallBack receives the wrapper. Because
        // the call is enqueued, this method returns before any data arrives, and the result
        // reaches the caller only through the wrapper.
        super.get(callback).getTeeTimeProperties().enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void loadCourses(final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Only the element class is passed, and the result is cast to ArrayList. A
                // converted value that is not an ArrayList would throw ClassCastException here.
                // Nothing catches it inside the wrapper, so the callback would not run.
                ArrayList<Course> courses=(ArrayList<Course>)NorthstarJSON.getJsonEncodedObjectGson(object, Course.class);
                response.setResponse(courses);
                callback.receivedData(response);
            }

        };

        // Takes no criteria. The same wrapper-then-enqueue order applies, so courses arrive only
        // through the callback.
        super.get(callback).getTeeTimeCourses().enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void loadCourseView(CourseViewSearchCriteria courseViewSearchCriteria, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                try {
                    Log.e("Course View Tee Time:",new Gson().toString());
                    // Only a LinkedHashMap payload is converted into a CourseViewTeeTime. A null
                    // payload, or any other type such as a list, leaves null as the payload.
                    if (object!=null && object instanceof LinkedHashMap){
                        CourseViewTeeTime courseViewTime = (CourseViewTeeTime) NorthstarJSON.getJsonEncodedObjectGson(object, CourseViewTeeTime.class);
                        response.setResponse(courseViewTime);
                    }
                    else{
                        response.setResponse(null);
                    }

                }
                catch (Exception e){

                    e.printStackTrace();
                    // On a conversion failure the payload becomes a nested Response that carries a
                    // connection message. The caller can therefore receive a CourseViewTeeTime,
                    // null, or a Response, and should check the type before casting.
                    response.setResponse(new Response("Network not connected. Please check your Internet Connection or try again"));
                }
                // Runs in all three branches, so unlike most methods here the caller is always
                // answered once the request returns.
                callback.receivedData(response);
            }

        };

        super.get(callback).getCourseView(courseViewSearchCriteria).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void loadLastThreeReservations(int memberId, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Same list pattern as loadCourses: the ReservationTeeTime element class goes in
                // and an ArrayList cast comes out.
                ArrayList<ReservationTeeTime> reservationTeeTimes=(ArrayList<ReservationTeeTime>)NorthstarJSON.getJsonEncodedObjectGson(object, ReservationTeeTime.class);
                response.setResponse(reservationTeeTimes);
                callback.receivedData(response);
            }

        };

        // The endpoint takes the id as a string, so 42 is sent as "42".
        super.get(callback).getLastThreeReservations(Integer.toString(memberId)).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void loadCourseResources(CourseResourceSearchCriteria courseResourceSearchCriteria, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                ArrayList<ResourceTeeTime> resourceTeeTimes=(ArrayList<ResourceTeeTime>)NorthstarJSON.getJsonEncodedObjectGson(object, ResourceTeeTime.class);
                response.setResponse(resourceTeeTimes);
                callback.receivedData(response);
            }

        };

        super.get(callback).getCourseResources(courseResourceSearchCriteria).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void reserve(TeeTimeReservationRequest teeTimeReservationRequest, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // A single reservation request is answered by one TeeSheetReservationResponse.
                TeeSheetReservationResponse reservationResponse=(TeeSheetReservationResponse)NorthstarJSON.getJsonEncodedObjectGson(object, TeeSheetReservationResponse.class);
                response.setResponse(reservationResponse);
                callback.receivedData(response);
            }

        };

        super.get(callback).reserve(teeTimeReservationRequest).enqueue(super.getCallBack(onFetchData));

    }

    @Override
    public void reserveNewTeeTime(TeeTimeMultiReservationRequest teeTimeReservationRequest, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // The multi-slot request is answered by a list. Callers of reserveNewTeeTime get
                // an ArrayList, while callers of reserve get a single object.
                ArrayList<TeeSheetReservationResponse> reservationResponse=(ArrayList<TeeSheetReservationResponse>)NorthstarJSON.getJsonEncodedObjectGson(object, TeeSheetReservationResponse.class);
                response.setResponse(reservationResponse);
                callback.receivedData(response);
            }

        };

        super.get(callback).reserveNewTeeTime(teeTimeReservationRequest).enqueue(super.getCallBack(onFetchData));

    }

    @Override
    public void cancelReservation(TeeTimeReservationRequest teeTimeReservationRequest, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Cancellation reuses the reservation response type and converts exactly as
                // reserve does.
                TeeSheetReservationResponse reservationResponse=(TeeSheetReservationResponse)NorthstarJSON.getJsonEncodedObjectGson(object, TeeSheetReservationResponse.class);
                response.setResponse(reservationResponse);
                callback.receivedData(response);
            }

        };

        super.get(callback).cancelTeeTimeReservation(teeTimeReservationRequest).enqueue(super.getCallBack(onFetchData));

    }



    @Override
    public void requestForUpdates(SheetRequestHeader sheetRequestHeaders, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // A null or invalid response skips conversion and raises the static timeout flag
                // on DockActivity. It is still forwarded unchanged, so the callback here can
                // receive null.
                if (response!=null&&response.isValid()){
                    Object object=response.getResponse();

                    // A list of pushed updates is expected; otherwise the payload is a block DTO
                    try{
                        ArrayList<PushedData> pushedData= (ArrayList<PushedData>) NorthstarJSON.getJsonEncodedObjectGson(object,PushedData.class);
                        response.setResponse(pushedData);
                    }
                    catch (Exception e){
                        // Any exception from the list attempt falls back here, including a
                        // ClassCastException when the converted value is not an ArrayList. An
                        // exception from this second conversion is not caught inside the wrapper.
                        TeeSheetBlockDTO blockDTO=(TeeSheetBlockDTO) NorthstarJSON.getJsonEncodedObjectGson(object,TeeSheetBlockDTO.class);
                        response.setResponse(blockDTO);
                    }

                }else{
                    DockActivity.showingTimeoutDialog=true;
                }
                callback.receivedData(response);
                // Runs after the callback and serializes the whole Response with a fresh Gson, so
                // the log shows any changes the callback made to it.
                Log.e(TeeTimeOperationsNorthstarJson.class.getSimpleName()+"+++",new Gson().toJson(response));

            }

        };

        // When get returns null, nothing is enqueued and the callback is never invoked.
        if (super.get(callback)!=null){
            super.get(callback).requestForUpdates(sheetRequestHeaders).enqueue(super.getCallBack(onFetchData));
        }


    }


    @Override
    public void checkReservationLockAvailability(TeeTimeReservationRequest reservationSynchronizationModel, final OnFetchData callback) {
        // Any exception while building or enqueuing the request is printed and swallowed, and the
        // caller is not notified.
        try{
            OnFetchData onFetchData =new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    Object object=response.getResponse();
                    try{
                        // A non-null payload becomes a NextAvailableSlot.
                        if (object!=null){
                            NextAvailableSlot nextAvailableSlot= (NextAvailableSlot) NorthstarJSON.getJsonEncodedObjectGson(object,NextAvailableSlot.class);
                            response.setResponse(nextAvailableSlot);
                            callback.receivedData(response);
                        }else if (response!=null){
                            // A null payload is forwarded with its response code set to "00" and
                            // its payload left null. Callers can tell this case from a found slot
                            // by the code.
                            response.setResponseCode("00");
                            callback.receivedData(response);
                        }

                    }catch (Exception e){
                        // If the conversion throws, only the stack trace is printed and the
                        // callback is never called for this request.
                        e.printStackTrace();
                    }

                }

            };

            if (super.get(callback)!=null){
                super.get(callback).checkReservationLockAvailabilityNew(reservationSynchronizationModel).enqueue(super.getCallBack(onFetchData));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void lockForReservation(TeeTimeReservationRequest reservationSynchronizationModel, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Lock and unlock results go through NorthstarJSON.getBool, which yields a
                // primitive boolean. It is boxed into the payload as a Boolean.
                boolean bool=NorthstarJSON.getBool(object);
                response.setResponse(bool);
                callback.receivedData(response);
            }

        };

        super.get(callback).lockForReservation(reservationSynchronizationModel).enqueue(super.getCallBack(onFetchData));

    }

    @Override
    public void continueReservation(TeeTimeReservationRequest reservationSynchronizationModel, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Unlike the lock calls, this result is converted through the general Gson helper
                // to Boolean rather than through getBool.
                Boolean responeConverted= (Boolean) NorthstarJSON.getJsonEncodedObjectGson(object,Boolean.class);
                response.setResponse(responeConverted);
                callback.receivedData(response);
            }

        };

        super.get(callback).getContinueReservation(reservationSynchronizationModel).enqueue(super.getCallBack(onFetchData));

    }

    @Override
    public void unlockForReservation(TeeTimeReservationRequest reservationSynchronizationModel, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Same getBool handling as lockForReservation, so lock and unlock results have the
                // same payload type.
                boolean bool=NorthstarJSON.getBool(object);
                response.setResponse(bool);
                callback.receivedData(response);
            }

        };

        super.get(callback).unlockForReservation(reservationSynchronizationModel).enqueue(super.getCallBack(onFetchData));

    }

    /**
     * This overload takes the multi-slot request. Java picks between the two unlockForReservation
     * methods by the argument's declared type, and each calls the matching endpoint overload.
     */
    @Override
    public void unlockForReservation(TeeTimeMultiReservationRequest reservationSynchronizationModel, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                boolean bool=NorthstarJSON.getBool(object);
                response.setResponse(bool);
                callback.receivedData(response);
            }

        };

        super.get(callback).unlockForReservation(reservationSynchronizationModel).enqueue(super.getCallBack(onFetchData));

    }

    /**
     * Uses a separate endpoint from the unlockForReservation overloads but the same boolean
     * handling.
     */
    @Override
    public void unlockForReservationForTeeTime(TeeTimeMultiReservationRequest reservationSynchronizationModel, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                boolean bool=NorthstarJSON.getBool(object);
                response.setResponse(bool);
                callback.receivedData(response);
            }

        };

        super.get(callback).unlockForReservationForTeeTime(reservationSynchronizationModel).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void loadLotteryAlternateTimings(int memberId, int lotteryId, String time, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                LotteryTime lotteryTime=(LotteryTime) NorthstarJSON.getJsonEncodedObjectGson(object,LotteryTime.class);
                response.setResponse(lotteryTime);
                callback.receivedData(response);
            }

        };

        // Both ids are sent as strings. For example, memberId 7 and lotteryId 3 become "7" and
        // "3", and time is passed through unchanged.
        super.get(callback).getLotteryAlternateTimings(Integer.toString(memberId),Integer.toString(lotteryId),time).enqueue(super.getCallBack(onFetchData));

    }

    @Override
    public void requestLottery(LotteryReservationTeeTime lotteryReservationTeeTime, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // A single lottery request is answered by one Message.
                Message popupMessage= (Message) NorthstarJSON.getJsonEncodedObjectGson(object,Message.class);
                response.setResponse(popupMessage);
                callback.receivedData(response);
            }

        };

        // The lottery request object is sent as given. Only the Message from the answer reaches
        // the caller.
        super.get(callback).requestLottery(lotteryReservationTeeTime).enqueue(super.getCallBack(onFetchData));

    }

    @Override
    public void deleteGuestFromTeetime(MemberBuddy memberBuddy, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // The result is a boxed Boolean from the Gson helper, not a getBool result.
                Boolean success= (Boolean) NorthstarJSON.getJsonEncodedObjectGson(object,Boolean.class);
                response.setResponse(success);
                callback.receivedData(response);
            }

        };

        // Only the buddy's member id is sent; the rest of the MemberBuddy is not used.
        super.get(callback).deleteGuestFromTeetime(memberBuddy.getMemberId()).enqueue(super.getCallBack(onFetchData));

    }

    @Override
    public void getTeeSlotCriteria(TeeSlotPropertyCriteria criteria, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // The try covers both the conversion and the caller's callback. A failure in
                // either is printed and swallowed, and a failed conversion leaves the caller
                // unanswered.
                try{
                    Object object=response.getResponse();
                    // The variable holds a list of TeeSlotProperty, converted by element class
                    // like the other list results.
                    ArrayList<TeeSlotProperty> popupMessage = (ArrayList<TeeSlotProperty>) NorthstarJSON.getJsonEncodedObjectGson(object,TeeSlotProperty.class);
                    response.setResponse(popupMessage);
                    callback.receivedData(response);
                }catch (Exception e){
                    e.printStackTrace();
                }


            }

        };

        super.get(callback).getTeeSlotCriteria(criteria).enqueue(super.getCallBack(onFetchData));

    }

    @Override
    public void requestLotteries(ArrayList<LotteryReservationTeeTimeExtended> lotteryReservationTeeTimes, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Several lottery requests are answered by a list of Message, one entry per
                // returned element, unlike requestLottery's single Message.
                ArrayList<Message> popupMessage = (ArrayList<Message>) NorthstarJSON.getJsonEncodedObjectGson(object,Message.class);
                response.setResponse(popupMessage);
                callback.receivedData(response);
            }

        };

        super.get(callback).requestLotteries(lotteryReservationTeeTimes).enqueue(super.getCallBack(onFetchData));

    }


    @Override
    public void loadReservationById(int memberId, int reservationId, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Returns one ReservationTeeTime, whereas loadLastThreeReservations returns a list
                // of the same type.
                ReservationTeeTime reservationTeeTime=(ReservationTeeTime) NorthstarJSON.getJsonEncodedObjectGson(object,ReservationTeeTime.class);
                response.setResponse(reservationTeeTime);
                callback.receivedData(response);
            }

        };


        super.get(callback).getReservationById(Integer.toString(memberId),Integer.toString(reservationId)).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void getAvailablePlayersCountOnSlot(int reservationId, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // The cast unboxes the converted Integer to a primitive int, and setResponse boxes
                // it again. The payload the caller reads is therefore an Integer.
                int count=(int) NorthstarJSON.getJsonEncodedObjectGson(object,Integer.class);
                response.setResponse(count);
                callback.receivedData(response);
            }

        };


        super.get(callback).getAvailablePlayersCountOnSlot(Integer.toString(reservationId)).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void loadReservationByIdWithRequest(int memberId, int reservationId, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Produces the same TeeTimeReservationRequestExtended type as
                // getReservationTeeTime, but looks it up by member and reservation id instead of
                // by criteria.
                TeeTimeReservationRequestExtended teeTimeReservationRequest=(TeeTimeReservationRequestExtended) NorthstarJSON.getJsonEncodedObjectGson(object,TeeTimeReservationRequestExtended.class);
                response.setResponse(teeTimeReservationRequest);
                callback.receivedData(response);
            }

        };


        super.get(callback).loadReservationByIdWithRequest(Integer.toString(memberId),Integer.toString(reservationId)).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void getReservationTeeTime(TeeTimeReservationCriteria teeTimeReservationCriteria, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Same result type as loadReservationByIdWithRequest, built from a criteria object
                // instead of two ids.
                TeeTimeReservationRequestExtended teeTimeReservationRequest=(TeeTimeReservationRequestExtended) NorthstarJSON.getJsonEncodedObjectGson(object,TeeTimeReservationRequestExtended.class);
                response.setResponse(teeTimeReservationRequest);
                callback.receivedData(response);
            }

        };

        super.get(callback).getReservationTeeTime(teeTimeReservationCriteria).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void getEarliestAndLatestTimings(LotteryCriteria lotteryCriteria, final OnFetchData callback) {

        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Produces a LotteryTime, the same type as loadLotteryAlternateTimings, from a
                // LotteryCriteria object.
                LotteryTime lotteryTime=(LotteryTime) NorthstarJSON.getJsonEncodedObjectGson(object,LotteryTime.class);
                response.setResponse(lotteryTime);
                callback.receivedData(response);
            }

        };

        super.get(callback).getEarliestAndLatestTimings(lotteryCriteria).enqueue(super.getCallBack(onFetchData));

    }

    @Override
    public void getCaddieAllowed(CourseResourceSearchCriteriaSlotTime searchCriteriaCaddie, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Unboxes the converted Boolean with booleanValue, then autoboxes it again for the
                // payload.
                Boolean isCaddieAllowed=((Boolean) NorthstarJSON.getJsonEncodedObjectGson(object,Boolean.class)).booleanValue();
                response.setResponse(isCaddieAllowed);
                callback.receivedData(response);
            }

        };

        super.get(callback).getCaddieAllowed(searchCriteriaCaddie).enqueue(super.getCallBack(onFetchData));

    }

    @Override
    public void removeClientID(int cliendId, int moduleId, final OnFetchData callback) {
        // Logged before the request is built, so it appears even if the request never returns.
        Log.e(TeeTimeOperationsNorthstarJson.class.getSimpleName(),"Removing Client");
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                // The server message is logged before the payload is converted into a Message.
                Log.e(TeeTimeOperationsNorthstarJson.class.getSimpleName(),response.getResponseMessage());
                Object object=response.getResponse();
                Message popupMessage=(Message) NorthstarJSON.getJsonEncodedObjectGson(object,Message.class);
                response.setResponse(popupMessage);
                callback.receivedData(response);
            }

        };

        super.get(callback).removeClientId(cliendId,moduleId).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void loadTeeTimeData(TeeTimeDataCriteria teeTimeDataCriteria, final OnFetchData callback) {
        // As in checkReservationLockAvailability, exceptions while building or enqueuing are
        // printed and swallowed without notifying the caller.
        try{
            OnFetchData onFetchData = new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    Object object=response.getResponse();
                    // The whole TeeTimeData is converted in one step, with no type check or
                    // fallback on the payload.
                    TeeTimeData teeTimeData=(TeeTimeData)NorthstarJSON.getJsonEncodedObjectGson(object,TeeTimeData.class);
                    response.setResponse(teeTimeData);
                    callback.receivedData(response);
                }

            };



            super.get(callback).loadTeeTimeData(teeTimeDataCriteria).enqueue(super.getCallBack(onFetchData));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void getMemberInterestCart(int memberId, int courseId, String reservationDate, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Converts the payload to a String. The ints and the date string are passed to the
                // endpoint unchanged, with no string conversion of the ids.
                String abc=(String) NorthstarJSON.getJsonEncodedObjectGson(object,String.class);
                response.setResponse(abc);
                callback.receivedData(response);
            }

        };

        super.get(callback).getMemberInterestCart(memberId,courseId,reservationDate).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void updateExternalGuest(MemberBuddy memberBuddy, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Returns a boxed Boolean through the Gson helper, in the same form as
                // deleteGuestFromTeetime.
                Boolean updated=(Boolean) NorthstarJSON.getJsonEncodedObjectGson(object,Boolean.class);
                response.setResponse(updated);
                callback.receivedData(response);
            }

        };



        super.get(callback).updateExternalGuest(memberBuddy).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void getLotteryRequests(int memberId, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // The list holds ReservationTeeTimeExtended elements, not the lottery request type
                // used by getLotteryRequestById.
                ArrayList<ReservationTeeTimeExtended> lotteryRequests = (ArrayList<ReservationTeeTimeExtended>) NorthstarJSON.getJsonEncodedObjectGson(object,ReservationTeeTimeExtended.class);
                response.setResponse(lotteryRequests);
                callback.receivedData(response);
            }

        };
        // A null request object means nothing is sent and the callback never fires. The same guard
        // appears in the next three methods.
        if (super.get(callback)!=null){
            super.get(callback).getLotteryRequests(memberId).enqueue(super.getCallBack(onFetchData));
        }
    }

    @Override
    public void cancelLotteryRequests(String requestIds, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                Boolean success = (Boolean) NorthstarJSON.getJsonEncodedObjectGson(object,Boolean.class);
                response.setResponse(success);
                callback.receivedData(response);
            }

        };

        if (super.get(callback)!=null){
            // requestIds is forwarded as one string unchanged. Any joining of several ids happens
            // before this call.
            super.get(callback).cancelLotteryRequests(requestIds).enqueue(super.getCallBack(onFetchData));
        }


    }

    @Override
    public void getMaxPlayersMemberRule(TeeTimeReservationRequest reservationSynchronizationModel, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Same unbox-then-box path as getAvailablePlayersCountOnSlot, so the payload is an
                // Integer.
                int maxNo = (int) NorthstarJSON.getJsonEncodedObjectGson(object,Integer.class);
                response.setResponse(maxNo);
                callback.receivedData(response);
            }

        };

        if (super.get(callback)!=null){
            super.get(callback).getMaxPlayersMemberRule(reservationSynchronizationModel).enqueue(super.getCallBack(onFetchData));
        }

    }

    @Override
    public void getTeeSlot(int memberId, int reservationId, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                TeeSlot teeSlot = (TeeSlot) NorthstarJSON.getJsonEncodedObjectGson(object,TeeSlot.class);
                response.setResponse(teeSlot);
                callback.receivedData(response);
            }

        };

        if (super.get(callback)!=null){
            // Both ids are sent as strings, as in loadReservationById.
            super.get(callback).getTeeSlot(Integer.toString(memberId),Integer.toString(reservationId)).enqueue(super.getCallBack(onFetchData));
        }
    }

    @Override
    public void getCourseByCourseId(int courseId, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // Converts one Course, in contrast to loadCourses, which expects a list.
                Course course = (Course) NorthstarJSON.getJsonEncodedObjectGson(object,Course.class);
                response.setResponse(course);
                callback.receivedData(response);
            }

        };

        super.get(callback).getCourseByCourseId(courseId).enqueue(super.getCallBack(onFetchData));

    }

    @Override
    public void getLotteryRequestById(int memberId,int requestId, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                LotteryReservationTeeTimeExtended lotteryReservationTeeTimeExtended = (LotteryReservationTeeTimeExtended) NorthstarJSON.getJsonEncodedObjectGson(object,LotteryReservationTeeTimeExtended.class);
                response.setResponse(lotteryReservationTeeTimeExtended);
                callback.receivedData(response);
            }

        };

        // The ids are passed as ints here, not converted to strings as in getReservationById.
        super.get(callback).getLotteryRequestById(memberId,requestId).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void getAdvanceBookingTimer(String time, final OnFetchData callback) {
        OnFetchData onFetchData =new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object=response.getResponse();
                // The payload is converted to a String. The variable name refers to a different
                // type but holds only that String.
                String lotteryReservationTeeTimeExtended = (String) NorthstarJSON.getJsonEncodedObjectGson(object,String.class);
                response.setResponse(lotteryReservationTeeTimeExtended);
                callback.receivedData(response);
            }

        };

        // The time string goes to the endpoint unchanged, and the callback receives the String
        // result converted above.
        super.get(callback).getAdvanceBookingTimer(time).enqueue(super.getCallBack(onFetchData));
    }
}
