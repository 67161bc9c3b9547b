/*
 * Contract for client storage and lookup that adds client loading, saving, listing, default
 * selection, and theme, font and ping requests to GenericDao's basic operations. Methods that
 * return values are synchronous, while the others report through an OnFetchData callback.
 */
package com.normevo.greyocc.dao.client;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.sqlitedb.GenericDao;

import java.util.List;

public interface ClientOperations extends GenericDao<Client> {
    void loadClient(int clientId, OnFetchData callback);

    void loadClient(String uniqueId, OnFetchData callback);

    Client getDefaultClient();

    void saveClient(Client client, OnFetchData onFetchData);

    List<Client> listClients();

    void deleteClient(Client client);

    void setAsDefault(Client client);

    void getClientTheme(String deviceType, final OnFetchData onFetchData);

    public void getClientFontFamily(String deviceType, final OnFetchData callBack);

    public void ping(final OnFetchData callBack);

}
