/*
 * Loads cached member beacons, location properties, client and member from preferences on creation
 * and builds a network helper for that client. It also sets background scan timing on an Estimote
 * BeaconManager. onStartCommand returns START_STICKY so the system recreates the service after
 * killing it, and onBind returns null so clients cannot bind. The remaining methods are plain
 * accessors over the loaded state.
 */
package com.normevo.greyocc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Region;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.member.model.MemberBeacon;
import com.normevo.greyocc.dao.member.model.MemberLocationProperties;
import com.normevo.greyocc.utils.BasePreferenceHelper;

import java.util.ArrayList;

@Deprecated
public class BeaconMonitorService extends Service {
    private BeaconManager beaconManager;
    private Region region;
    BasePreferenceHelper preferenceHelper;
    private MemberLocationProperties memberLocationProperties;
    private boolean clearToSendLocation = true;
    private ArrayList<MemberBeacon> listMemberBeacons = new ArrayList<>();
    private ArrayList<Integer> beaconIdsToSend = new ArrayList<>();
    NetworkOperations networkOperations;
    private BaseApplication baseApplication;
    MemberManager memberManager;
    private int lastBeaconId = -1;
    private Client client;
    private Member member;


    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null refuses binding, so the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        // -1 marks that no beacon has been handled yet.
        lastBeaconId = -1;
        beaconManager = new BeaconManager(this);
        preferenceHelper = new BasePreferenceHelper(this);
        // Beacons are read from preferences, so a list cached earlier is used without a network
        // call.
        setListMemberBeacons(preferenceHelper.getMemberBeacons());
        initRangeMonitor();

        setMemberLocationProperties(preferenceHelper.getMemberLocationProperties());
        setClient(preferenceHelper.getClient());
        setMember(preferenceHelper.getMember());
        // Must follow setClient, since the helper is built from getClient() and would receive null
        // if moved above it.
        networkOperations = new NetworkOperations(getClient());
        baseApplication = (BaseApplication) getApplication();

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, calling this
        // again with a null intent.
        return Service.START_STICKY;
    }


    private void initRangeMonitor() {
        // Passes 2000 ms as the background scan period and 1000 ms as the wait between scans.
        beaconManager.setBackgroundScanPeriod(2000, 1000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so a recreated instance starts with no beacon remembered.
        lastBeaconId = -1;
        Log.e("Beacon service", "onDestroy");
    }


    public ArrayList<MemberBeacon> getListMemberBeacons() {
        return listMemberBeacons;
    }

    public void setListMemberBeacons(ArrayList<MemberBeacon> listMemberBeacons) {
        this.listMemberBeacons = listMemberBeacons;
    }

    public MemberLocationProperties getMemberLocationProperties() {
        return memberLocationProperties;
    }

    public void setMemberLocationProperties(MemberLocationProperties memberLocationProperties) {
        this.memberLocationProperties = memberLocationProperties;
    }

    public ArrayList<Integer> getBeaconIdsToSend() {
        return beaconIdsToSend;
    }

    public void setBeaconIdsToSend(ArrayList<Integer> beaconIdsToSend) {
        this.beaconIdsToSend = beaconIdsToSend;
    }

    public boolean isClearToSendLocation() {
        return clearToSendLocation;
    }

    public void setClearToSendLocation(boolean clearToSendLocation) {
        this.clearToSendLocation = clearToSendLocation;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }
}
