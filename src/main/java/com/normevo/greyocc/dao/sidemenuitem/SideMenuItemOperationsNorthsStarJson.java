/*
 * Fetches menu lists, tab bars, home data, single menu items and event descriptions over the
 * network and returns them as typed objects. Each method builds a wrapper OnFetchData that
 * converts the raw body with NorthstarJSON's Gson helper. The wrapper then stores the converted
 * value back into the same Response and calls the caller's listener. It is adapted by getCallBack
 * from NetworkOperations and queued on the request object obtained through get.
 */
package com.normevo.greyocc.dao.sidemenuitem;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.model.HomeInfo;
import com.normevo.greyocc.model.HomeWrapper;
import com.normevo.greyocc.utils.NorthstarJSON;

import java.util.ArrayList;

public class SideMenuItemOperationsNorthsStarJson extends NetworkOperations implements SideMenuItemOperationsProtocol {


    public SideMenuItemOperationsNorthsStarJson(Client client) {
        super(client);
    }

    @Override
    public void loadSideMenuItems(final OnFetchData callback) {

        // The wrapper captures the caller's final callback and is invoked through the adapter made
        // by getCallBack.
        OnFetchData temp = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                // The helper is given SideMenuItem.class, and its result is cast to a raw
                // ArrayList; the cast throws ClassCastException if the result is not a list, but
                // does not check element types.
                ArrayList<SideMenuItem> items = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, SideMenuItem.class);
                // Swaps only the body, so the caller receives the same Response object it would
                // otherwise have seen, now holding the list.
                response.setResponse(items);
                callback.receivedData(response);
            }
        };

        // get(callback) yields the API object whose getMenuItems() builds the request, and enqueue
        // receives the adapted wrapper, so the result comes back later through the callback rather
        // than as a return value.
        super.get(callback).getMenuItems().enqueue(super.getCallBack(temp));
    }

    @Override
    public void loadMenuItemTabs(final OnFetchData callback) {

        OnFetchData temp = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<SideMenuItem> items = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, SideMenuItem.class);
                response.setResponse(items);
                callback.receivedData(response);
            }
        };

        // Sends an empty string where the other overload sends the user id as text, so both reach
        // the same getBottomMenu request.
        super.get(callback).getBottomMenu("").enqueue(super.getCallBack(temp));
    }

    @Override
    public void loadMenuItemTabs(int userId, final OnFetchData callback) {

        OnFetchData temp = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<SideMenuItem> items = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, SideMenuItem.class);
                response.setResponse(items);
                callback.receivedData(response);
            }
        };

        // Integer.toString turns the id into decimal text, e.g. 42 becomes "42", because the
        // request methods take string ids.
        super.get(callback).getBottomMenu(Integer.toString(userId)).enqueue(super.getCallBack(temp));
    }

    @Override
    public void loadSideMenuItems(int userId, final OnFetchData callback) {

        OnFetchData temp = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<SideMenuItem> items = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, SideMenuItem.class);
                response.setResponse(items);
                callback.receivedData(response);
            }
        };

        super.get(callback).getMenuItems(Integer.toString(userId)).enqueue(super.getCallBack(temp));
    }

    @Override
    public void getHomePageData(int memberId, final OnFetchData callback) {

        // Same pattern as the list loaders, but the body is converted into one HomeWrapper object
        // instead of a list.
        OnFetchData temp = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                HomeWrapper homeWrapper = (HomeWrapper) NorthstarJSON.getJsonEncodedObjectGson(object, HomeWrapper.class);
                response.setResponse(homeWrapper);
                callback.receivedData(response);
            }
        };

        super.get(callback).getHomeData(Integer.toString(memberId)).enqueue(super.getCallBack(temp));
    }

    @Override
    public void getHomeInfo(int memberId, final OnFetchData callback) {

        OnFetchData temp = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                HomeInfo homeInfo = (HomeInfo) NorthstarJSON.getJsonEncodedObjectGson(object, HomeInfo.class);
                response.setResponse(homeInfo);
                callback.receivedData(response);
            }
        };

        super.get(callback).getHomeInfo(Integer.toString(memberId)).enqueue(super.getCallBack(temp));
    }

    @Override
    public void getSideMenuItem(int positionId, final OnFetchData callback) {

        // Converts the body into a single SideMenuItem, not a list, so the response holds one
        // item.
        OnFetchData temp = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                SideMenuItem information = (SideMenuItem) NorthstarJSON.getJsonEncodedObjectGson(object, SideMenuItem.class);
                response.setResponse(information);
                callback.receivedData(response);
            }
        };

        super.get(callback).getSideMenuItem(Integer.toString(positionId)).enqueue(super.getCallBack(temp));


    }


    @Override
    public void loadGuestMenuItems(final OnFetchData callback) {


        // Same list conversion as loadSideMenuItems, but the request comes from getGuestMenuItems
        // and carries no user id.
        OnFetchData temp = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                ArrayList<SideMenuItem> items = (ArrayList) NorthstarJSON.getJsonEncodedObjectGson(object, SideMenuItem.class);
                response.setResponse(items);
                callback.receivedData(response);
            }
        };

        super.get(callback).getGuestMenuItems().enqueue(super.getCallBack(temp));


    }


    @Override
    public void getNSConnectEventDescription(int eventId, final OnFetchData callback) {


        OnFetchData temp = new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                Object object = response.getResponse();
                // The body is decoded as a plain String; the cast throws ClassCastException if the
                // helper returns any other type.
                String description = (String) NorthstarJSON.getJsonEncodedObjectGson(object, String.class);
                response.setResponse(description);
                callback.receivedData(response);
            }
        };

        super.get(callback).getNSConnectEventDescription(Integer.toString(eventId)).enqueue(super.getCallBack(temp));


    }


}
