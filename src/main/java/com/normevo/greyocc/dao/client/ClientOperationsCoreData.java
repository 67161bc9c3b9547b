/*
 * SQLite-backed client store built on DbOperations. Each method takes a Cursor from read, walks it
 * row by row, turns each row into a Client with getClient, and closes the cursor. Saving inserts
 * or updates depending on whether a row with the same clientId already exists. setAsDefault
 * rewrites the isDefault flag of each row it reads. The load overloads answer at once with an
 * invalid-data-source response, and the theme, font and ping methods never call their callbacks.
 */
package com.normevo.greyocc.dao.client;

import android.content.Context;
import android.database.Cursor;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.sqlitedb.DbOperations;

import java.util.ArrayList;
import java.util.List;

public class ClientOperationsCoreData extends DbOperations<Client> implements ClientOperations {
    Context context = null;

    public ClientOperationsCoreData(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void loadClient(int clientId, final OnFetchData callback) {
        // Clients are not looked up by id here; the callback fires at once with
        // Response.invalidDataSource().
        callback.receivedData(Response.invalidDataSource());
    }

    @Override
    public void loadClient(String uniqueId, final OnFetchData callback) {
        callback.receivedData(Response.invalidDataSource());
    }


    @Override
    public Client getDefaultClient() {
        Client client = null;
        Client cli = null;
        // The cursor is walked to the end and then closed.
        Cursor cursor = (Cursor) read(new Client());
        ArrayList<Client> clients = new ArrayList<Client>();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                cli = getClient(cursor);
                // Collects every row flagged 1. If several rows are flagged, the first one in
                // cursor order is returned.
                if (cli.getIsDefault() == 1) {
                    clients.add(cli);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // With no rows, or with no row flagged 1, the method returns null.
        if (clients.size() > 0 && cli != null) {
            client = clients.get(0);

        }
        return client;
    }

    @Override
    public void saveClient(Client client, final OnFetchData callback) {
        boolean alreadyContains = false;
        Response response = new Response();
        Cursor cursor = (Cursor) read(new Client());
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // Scanning goes on after a match, so the whole cursor is read before the
                // insert-or-update choice is made.
                int id = cursor.getInt(cursor.getColumnIndex("clientId"));
                if (id == client.getClientId()) {
                    alreadyContains = true;
                }
            }
            // An existing clientId means update, and a new one means insert. A null or empty
            // cursor goes straight to save in the else branch below.
            if (alreadyContains == false) {
                save(client);
            } else {
                update(client);
            }
        } else {
            save(client);
        }
        if (cursor != null) {
            cursor.close();
        }
        // The callback gets the same Client object that was passed in, not a row read back from
        // the store.
        response.setResponse(client);
        callback.receivedData(response);

    }

    @Override
    public List<Client> listClients() {
        Cursor cursor = (Cursor) read(new Client());
        Client client = null;
        ArrayList<Client> clients = new ArrayList<Client>();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                client = getClient(cursor);
                clients.add(client);
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return clients;
    }


    @Override
    public void deleteClient(Client client) {

    }

    @Override
    public void setAsDefault(Client client) {
        // Reads with the given client rather than a blank one, and every row the cursor returns
        // gets rewritten.
        Cursor cursor = (Cursor) read(client);
        ArrayList<Client> clients = new ArrayList<Client>();
        if (cursor != null && cursor.getCount() > 0) {
            Client cli;
            while (cursor.moveToNext()) {
                cli = getClient(cursor);
                // For example, rows with ids 4, 7 and 9 and a client id of 7 get flags 0, 1 and 0.
                // If no row has id 7, every returned row ends up with 0.
                if (client.getClientId() == cli.getClientId()) {
                    cli.setIsDefault(1);
                } else {
                    cli.setIsDefault(0);
                }
                clients.add(cli);
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        // Rows are written back one update at a time, after the cursor has been closed.
        if (clients != null && clients.size() > 0) {
            for (Client clientSingle : clients) {
                update(clientSingle);
            }

        }

    }

    @Override
    public void getClientTheme(String deviceType, OnFetchData callback) {

    }

    @Override
    public void getClientFontFamily(String deviceType, OnFetchData callback) {

    }

    @Override
    public void ping(OnFetchData callback) {

    }

    /**
     * Maps the cursor's current row to a Client by column name. The cursor must sit on a row.
     * getColumnIndex gives -1 for a column that does not exist, and reading at -1 is an error.
     */
    private Client getClient(Cursor cursor) {
        Client client = new Client();
        client.setClientId(cursor.getInt(cursor.getColumnIndex("clientId")));
        client.setClientName(cursor.getString(cursor.getColumnIndex("clientName")));
        client.setIsDefault(cursor.getInt(cursor.getColumnIndex("isDefault")));
        client.setApplicationName(cursor.getString(cursor.getColumnIndex("applicationName")));
        client.setClientAdminEmail(cursor.getString(cursor.getColumnIndex("clientAdminEmail")));
        client.setClientServer(cursor.getString(cursor.getColumnIndex("clientServer")));
        client.setClientServerPort(cursor.getInt(cursor.getColumnIndex("clientServerPort")));
        client.setDataSourceType(cursor.getInt(cursor.getColumnIndex("dataSourceType")));
        client.setIsDataHolder(cursor.getInt(cursor.getColumnIndex("isDataHolder")));
        client.setProtocol(cursor.getString(cursor.getColumnIndex("protocol")));

        client.setServicesRoot(cursor.getString(cursor.getColumnIndex("servicesRoot")));
        client.setStatus(cursor.getString(cursor.getColumnIndex("status")));

        client.setUniqueId(cursor.getString(cursor.getColumnIndex("uniqueId")));
        client.setUrlExt(cursor.getString(cursor.getColumnIndex("urlExt")));
        client.setApplicationRootUrl(cursor.getString(cursor.getColumnIndex("applicationRootUrl")));

        client.setVersion(cursor.getInt(cursor.getColumnIndex("version")));

        client.setValidationCode(cursor.getString(cursor.getColumnIndex("validationCode")));
        client.setPublicKey(cursor.getString(cursor.getColumnIndex("publicKey")));
        // The column name is built from the class name, so it resolves to ClientUK. Renaming
        // Client would change the column this reads.
        client.setClientUK(cursor.getInt(cursor.getColumnIndex(Client.class.getSimpleName() + "UK")));
        client.setCompanyId(cursor.getInt(cursor.getColumnIndex("companyId")));
        client.setSiteId(cursor.getInt(cursor.getColumnIndex("siteId")));

        return client;
    }

}
