/*
 * Facade that callers use to reach client records, getting a ClientOperations implementation from
 * Operations. The field set in the constructor serves only the two loadCient overloads. Saving,
 * listing, default lookup and deletion fetch an implementation on each call, chosen by
 * Client.getCodeDataDataSourceSelector(). Theme, font and ping calls choose theirs from the client
 * held by Configuration's singleton at call time. Results come back either as return values or
 * through OnFetchData callbacks.
 */
package com.normevo.greyocc.dao.client;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Operations;
import com.normevo.greyocc.dao.Response;

import java.util.ArrayList;

public class ClientManager {
    ClientOperations operations = null;
    Context context = null;

    public ClientManager(Context context) {
        this.context = context;
        // Chosen from the context alone, unlike the other methods, which also pass a selector or
        // client.
        operations = Operations.getClientOperations(context);
    }

    public void loadCient(int clientId, final OnFetchData callBack) {
        operations.loadClient(clientId, callBack);
    }

    public void loadCient(String uniqueId, final OnFetchData callBack) {
        operations.loadClient(uniqueId, callBack);
    }

    public void saveClient(Client client, final OnFetchData callback) {
        // A separate, local implementation is used here, so the save does not go through the
        // operations field.
        ClientOperations operations = Operations.getClientOperations(Client.getCodeDataDataSourceSelector(), this.context);
        operations.saveClient(client, new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        Client client = (Client) response.getResponse();
                        // The saved client is made the default before the caller's callback runs,
                        // so saving a client always switches the default to it. The payload is
                        // cast to Client.
                        setAsDefault(client);
                        callback.receivedData(response);
                    }
                }
        );
    }

    public ArrayList<Client> listClient() {
        ClientOperations operations = Operations.getClientOperations(Client.getCodeDataDataSourceSelector(), this.context);
        // ClientOperationsCoreData and ClientOperationsNorthstarJSON both return an ArrayList, so
        // this cast holds for either of them.
        return (ArrayList<Client>) operations.listClients();
    }

    public Client getDefaultClient() {
        ClientOperations clientOperations = Operations.getClientOperations(Client.getCodeDataDataSourceSelector(), this.context);
        Client client = clientOperations.getDefaultClient();
        return client;
    }

    public void setAsDefault(Client client) {
        ClientOperations operations = Operations.getClientOperations(Client.getCodeDataDataSourceSelector(), this.context);
        operations.setAsDefault(client);
    }

    public void deleteClient(Client client) {
        ClientOperations operations = Operations.getClientOperations(Client.getCodeDataDataSourceSelector(), this.context);
        // Calls the GenericDao delete, not deleteClient.
        operations.delete(client);
    }

    public void getAppTheme(String deviceType, final OnFetchData callBack) {
        // The implementation depends on the client that Configuration holds at the moment of the
        // call.
        ClientOperations operations = Operations.getClientOperations(Configuration.getInstance().getClient(), context);
        operations.getClientTheme(deviceType, callBack);
    }

    public void getClientFontFamily(String deviceType, final OnFetchData callBack) {
        ClientOperations operations = Operations.getClientOperations(Configuration.getInstance().getClient(), context);
        operations.getClientFontFamily(deviceType, callBack);
    }

    public void ping(final OnFetchData callBack) {
        ClientOperations operations = Operations.getClientOperations(Configuration.getInstance().getClient(), context);
        operations.ping(callBack);
    }
}
