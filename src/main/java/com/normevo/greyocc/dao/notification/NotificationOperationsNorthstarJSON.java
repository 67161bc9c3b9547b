/*
 * Carries out the notification requests over the network, using the helpers inherited from
 * NetworkOperations. Every method follows the same path. It wraps the caller's callback in an
 * OnFetchData that takes the raw payload from the Response and converts it with
 * NorthstarJSON.getJsonEncodedObjectGson into the expected type. The wrapper stores the result
 * back into the same Response and hands that Response on. Request builders come from
 * super.get(callBack), and the wrapper is attached through super.getCallBack(onFetchData) before
 * enqueue, so the caller sees parsed data rather than the raw payload. Numeric ids are sent as
 * decimal strings.
 */
package com.normevo.greyocc.dao.notification;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.model.notifications.NotificationRequest;
import com.normevo.greyocc.model.notifications.NotificationSettingCategory;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationOperationsNorthstarJSON extends NetworkOperations implements NotificationOperationsProtocol {

    public NotificationOperationsNorthstarJSON(Client client) {
        super(client);
    }

    @Override
    public void loadNotifications(int memberId, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response responseData) {
                Object object = responseData.getResponse();
                // The helper is called with Notification.class and its result is cast to
                // ArrayList, so the reply is expected to be a list. Because of type erasure, only
                // the ArrayList type is checked at run time. A wrong element type only shows up
                // later, when an element is read as a Notification.
                ArrayList<Notification> notifications = (ArrayList<Notification>) NorthstarJSON.getJsonEncodedObjectGson(object, Notification.class);
                // Replaces the raw payload inside the received Response instead of creating a new
                // one, so anything else the Response carries reaches the caller unchanged.
                responseData.setResponse(notifications);
                callBack.receivedData(responseData);
            }
        };
        // The caller's callback goes to get, while the parsing wrapper goes to getCallBack. The
        // enqueued request therefore reports through the wrapper, which then forwards the result.
        // A memberId of 42 is sent as "42".
        super.get(callBack).getNotifications(Integer.toString(memberId)).enqueue(super.getCallBack(onFetchData));
    }

    /**
     * Parses the reply exactly as loadNotifications does; only the endpoint method called on the
     * request builder differs.
     */
    @Override
    public void getUnreadNotifications(int memberId, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response responseData) {
                Object object = responseData.getResponse();
                ArrayList<Notification> notifications = (ArrayList<Notification>) NorthstarJSON.getJsonEncodedObjectGson(object, Notification.class);
                responseData.setResponse(notifications);
                callBack.receivedData(responseData);
            }
        };
        super.get(callBack).getUnReadNotifications(Integer.toString(memberId)).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void deleteNotification(Notification notification, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response responseData) {
                Object object = responseData.getResponse();
                // Deletion replies are read as a single String, so a non-string result from the
                // helper throws ClassCastException before the caller is reached.
                String msg = (String) NorthstarJSON.getJsonEncodedObjectGson(object, String.class);
                responseData.setResponse(msg);
                callBack.receivedData(responseData);
            }
        };
        // Both the id and the type of the notification go into the request, each as a string. A
        // notification with id 7 and type 2 is sent as "7" and "2". A null notification fails
        // here, before anything is enqueued.
        super.get(callBack).deleteNotification(Integer.toString(notification.getId()), Integer.toString(notification.getType())).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void getNotificationSettingCategories(int memberUniqueId, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response responseData) {
                Object object = responseData.getResponse();
                // Setting categories come back as a list of NotificationSettingCategory and are
                // handled like the notification lists above.
                ArrayList<NotificationSettingCategory> notificationSettingCategories = (ArrayList<NotificationSettingCategory>) NorthstarJSON.getJsonEncodedObjectGson(object, NotificationSettingCategory.class);
                responseData.setResponse(notificationSettingCategories);
                callBack.receivedData(responseData);
            }
        };
        super.get(callBack).getNotificationSettingCategories(Integer.toString(memberUniqueId)).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void saveNotificationSettings(NotificationRequest notificationRequest, final OnFetchData callBack) {
        // The request object is turned into a map once, before the request is built, and that map
        // is what gets sent.
        HashMap<String, Object> jsonHashMap = NorthstarJSON.getJSON(notificationRequest);
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response responseData) {
                Object object = responseData.getResponse();
                String msg = (String) NorthstarJSON.getJsonEncodedObjectGson(object, String.class);
                responseData.setResponse(msg);
                callBack.receivedData(responseData);
            }
        };
        super.get(callBack).saveNotificationSettings(jsonHashMap).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void deleteAllNotifications(int memberUniqueId, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response responseData) {
                Object object = responseData.getResponse();
                String msg = (String) NorthstarJSON.getJsonEncodedObjectGson(object, String.class);
                responseData.setResponse(msg);
                callBack.receivedData(responseData);
            }
        };
        super.get(callBack).deleteAllNotifications(Integer.toString(memberUniqueId)).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void getNotificationDetails(int notificationId, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response responseData) {
                Object object = responseData.getResponse();
                // Details come back as one Notification rather than a list, so the result is cast
                // directly to Notification.
                Notification notification = (Notification) NorthstarJSON.getJsonEncodedObjectGson(object, Notification.class);
                responseData.setResponse(notification);
                callBack.receivedData(responseData);
            }
        };
        super.get(callBack).getNotificationDetail(Integer.toString(notificationId)).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void readSingleNotification(int notificationId, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response responseData) {
                Object object = responseData.getResponse();
                // Marking one notification read also parses the reply as a Notification, whereas
                // readAllNotifications below parses its reply as a String.
                Notification notification = (Notification) NorthstarJSON.getJsonEncodedObjectGson(object, Notification.class);
                responseData.setResponse(notification);
                callBack.receivedData(responseData);
            }
        };
        super.get(callBack).readSingleNotification(Integer.toString(notificationId)).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void readAllNotifications(int memberUniqueId, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response responseData) {
                Object object = responseData.getResponse();
                String notification = (String) NorthstarJSON.getJsonEncodedObjectGson(object, String.class);
                responseData.setResponse(notification);
                callBack.receivedData(responseData);
            }
        };
        super.get(callBack).readAllNotifications(Integer.toString(memberUniqueId)).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void deleteNotifications(NotificationWrapper wrapper, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response responseData) {
                Object object = responseData.getResponse();
                String notification = (String) NorthstarJSON.getJsonEncodedObjectGson(object, String.class);
                responseData.setResponse(notification);
                callBack.receivedData(responseData);
            }
        };
        // The wrapper goes to the request builder as it is, with no map conversion like the one in
        // saveNotificationSettings.
        super.get(callBack).deleteNotifications(wrapper).enqueue(super.getCallBack(onFetchData));
    }

    @Override
    public void readSpecificNotificaitons(NotificationWrapper wrapper, final OnFetchData callBack) {
        OnFetchData onFetchData = new OnFetchData() {
            @Override
            public void receivedData(Response responseData) {
                Object object = responseData.getResponse();
                String notification = (String) NorthstarJSON.getJsonEncodedObjectGson(object, String.class);
                responseData.setResponse(notification);
                callBack.receivedData(responseData);
            }
        };
        // Forwards to the builder's readSpecificNotifications; the reply is read as a String, as
        // in the other bulk operations.
        super.get(callBack).readSpecificNotifications(wrapper).enqueue(super.getCallBack(onFetchData));
    }
}
