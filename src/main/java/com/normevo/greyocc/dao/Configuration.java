/*
 * Holds the app-wide session state in one lazily created instance: the selected client, the
 * central server, the member and the side menu items. loadClient resets that state, builds the
 * central server entry from a system property, then takes the default client from ClientManager.
 * The Operations factories read getClient and getCentralServer, falling back to an empty Client
 * when no client is loaded.
 */
package com.normevo.greyocc.dao;

import android.content.Context;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.client.ClientManager;
import com.normevo.greyocc.model.SideMenuItem;

import java.util.ArrayList;

public class Configuration {
    public static Context context;
    private Client client = null;
    private Client centralServer = null;
    private Member member = null;
    private ArrayList<SideMenuItem> menuItems = null;

    /**
     * Created on the first getInstance call and reused after that, so every caller sees the same
     * client and member.
     */
    public static Configuration instance = null;

    private Configuration() {

    }

    public static Configuration getInstance() {
        if (null == instance) {
            instance = new Configuration();
        }
        return instance;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public Client getCentralServer() {
        return centralServer;
    }

    public void setCentralServer(Client centralServer) {
        this.centralServer = centralServer;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public ArrayList<SideMenuItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(ArrayList<SideMenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    private void loadCentralServer() {

        Client clientCentralServer = new Client();
        // A "greyocc.centralServer" system property (protocol://host[:port][/name]) replaces the default.
        java.net.URI central = java.net.URI.create(System.getProperty("greyocc.centralServer", "https://central.portal.example"));

        clientCentralServer.setProtocol(central.getScheme());
        clientCentralServer.setClientServer(central.getHost());
        clientCentralServer.setClientServerPort(central.getPort() > 0 ? central.getPort() : null);
        clientCentralServer.setApplicationName(central.getPath() == null || central.getPath().length() < 2 ? null : central.getPath().substring(1));

        clientCentralServer.setDataSourceType(Operations.DATA_SOURCE_TYPE_CENTRAL_SERVER_JSON);
        centralServer = clientCentralServer;
    }

    public void loadClient() {
        // Clears the previous session first, so if no default client is stored, client stays null
        // and the member is gone.
        client=null;
        member=null;
        loadCentralServer();

        ClientManager clientManager = new ClientManager(BaseApplication.getAppContext());

            Client client =clientManager.getDefaultClient();
            if (client!=null){
                this.client = client;
            }


    }


}
