/*
 * Runs as a sticky Android service that scans for Eddystone beacons and reports the member's
 * location to the server when a known beacon is confirmed. On creation it fetches the member's
 * beacons and location properties. Only a valid location-properties reply installs the scan
 * listener and connects the SDK, so scanning never starts without it. Each scan batch is matched
 * by instance id against member beacons, then passed through a shared 3-second throttle and a
 * per-beacon hold buffer. A confirmed beacon is checked against the configured beacon pairs before
 * its id is sent, and a check-in intent in the reply is relayed to the live activity or posted as
 * a notification.
 */
package com.normevo.greyocc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Region;
import com.estimote.sdk.eddystone.Eddystone;
import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.dao.NetworkOperations;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.dao.member.model.Beacon;
import com.normevo.greyocc.dao.member.model.BeaconPair;
import com.normevo.greyocc.dao.member.model.Intend;
import com.normevo.greyocc.dao.member.model.MemberIntend;
import com.normevo.greyocc.dao.member.model.MemberLocationProperties;
import com.normevo.greyocc.utils.BasePreferenceHelper;
import com.normevo.greyocc.utils.NorthstarJSON;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class EddyStoneBeaconMonitorServiceNew extends Service {

    private BeaconManager beaconManager;
    private Region region;
    private MemberLocationProperties memberLocationProperties;
    /**
     * Id of the beacon most recently sent to the server; -1 means none has been sent since the
     * service was created.
     */
    private int lastBeaconId;
    BasePreferenceHelper preferenceHelper;
    private ArrayList<Integer> beaconIdsToSend;
    private Client client;
    private Member member;
    private BaseApplication baseApplication;
    /**
     * Elapsed-realtime stamp of the last sighting that got past the throttle in putInHoldArea; one
     * stamp is shared by every beacon, not kept per beacon.
     */
    private long lastTimeSent;
    private boolean clearToSendLocation=true;
    /**
     * Starts empty so the scan listener can iterate before any list arrives; setListMemberBeacons
     * replaces it with the list read back from preferences.
     */
    private ArrayList<Beacon> listMemberBeacons=new ArrayList<>();
    private ArrayList<Beacon> beacons;
    private MemberLocationProperties loadMemberLocationProperty;
    MemberManager memberManager;
    private String scanId;
    private final int MEMBER_TRACKER_DEVICE_TYPE_BEACON=1;
    NetworkOperations networkOperations;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    public EddyStoneBeaconMonitorServiceNew() {
        super();
        beaconIdsToSend=new ArrayList<>();
        lastBeaconId=-1;
        lastEddyStone=null;
    }

    @Override
    public void onCreate() {
        lastBeaconId=-1;
        // The manager is created here but not connected; connecting waits until the location
        // properties have loaded in handleBeacons.
        beaconManager = new BeaconManager(this);
        preferenceHelper =new BasePreferenceHelper(this);
        networkOperations=new NetworkOperations(preferenceHelper.getClient());
        handleBeacons();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read, so a null intent on restart needs no handling.
        return START_STICKY;
    }

    private void initRangeMonitor(){

        // Only registers the listener; no callbacks arrive until startRangeMonitoring connects and
        // starts scanning.
        beaconManager.setEddystoneListener(new BeaconManager.EddystoneListener() {
            @Override
            public void onEddystonesFound(List<Eddystone> eddystones) {

                // Every Eddystone in each callback batch is matched against the member beacons.
                // The list order comes from the SDK, so the reported beacon need not be the nearest.
                if (eddystones != null && !eddystones.isEmpty()) {
                    for(Eddystone eddystone:eddystones){
                        Log.e(EddyStoneBeaconMonitorServiceNew.class.getSimpleName(),eddystone.instance+"\n");
                    }
                    for(Beacon appBeacon:getListMemberBeacons()){
                        // Only member beacons of device type 2 are matched; the "value" entry of
                        // each key-value map holds the instance id, compared case-insensitively.
                        if (appBeacon.getDeviceType() == 2) {
                            for(HashMap<String, String> mapProperty: appBeacon.getKeyValues()) {
                                for(Eddystone eddystone:eddystones){
                                    if(mapProperty.get("value").equalsIgnoreCase(eddystone.instance)){
                                        Log.e(EddyStoneBeaconMonitorServiceNew.class.getSimpleName()," Send: "+eddystone.instance);
                                        // Several Eddystones in one batch can match, but the
                                        // shared throttle lets only the first through, since the
                                        // rest arrive within 3000 ms of it.
                                        putInHoldArea(eddystone);
                                    }
                                }
                            }

                        }
                    }
                }

            }});

    }

    /**
     * Looks up each member beacon whose instance id matches the confirmed Eddystone and sends its
     * device id if it passes the beacon-pair check. memberLocationProperties is set before
     * scanning starts.
     */
    private void handleSendLocation(Eddystone eddystone) {
        if(eddystone!=null){
            for(Beacon listMemberBeacon:getListMemberBeacons()){
                if (listMemberBeacon.getDeviceType() == 2) {
                    for(HashMap<String, String> mapProperty: listMemberBeacon.getKeyValues()) {
                        if(mapProperty.get("value").equalsIgnoreCase(eddystone.instance)){
                            setClearToSendLocation(memberLocationProperties.getBeaconPairs().isEmpty());
                            // Any beacon pair whose front or rear id matches this beacon sets
                            // the flag, so a beacon passes if it belongs to at least one pair.
                            // The flag is reset before each beacon is checked, to true only when
                            // no pairs are configured.
                            for(BeaconPair beaconPair:memberLocationProperties.getBeaconPairs()){
                                if(listMemberBeacon.getDeviceId()==beaconPair.getFrontBeacon().getBeaconId().intValue()||
                                        listMemberBeacon.getDeviceId()==beaconPair.getRearBeacon().getBeaconId().intValue()){
                                    setClearToSendLocation(true);
                                }
                            }
                            if(!isClearToSendLocation()){
                                Log.e("Check In Beacon Found --> : ",listMemberBeacon.getDeviceName());
                            }
                            if(isClearToSendLocation()){
                                Log.e("SDK Found --> : ",listMemberBeacon.getDeviceName());
                                lastBeaconId=listMemberBeacon.getDeviceId();
                                updateMemberLocation(lastBeaconId, preferenceHelper.getMember().getMemberId());
                                // The break leaves only the key-value loop; the outer loop goes
                                // on, so another member beacon with the same instance id would
                                // also be sent.
                                break;
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Last Eddystone reported; a beacon equal to it, or with the same instance id, is not reported
     * again until a different beacon has been reported.
     */
    private Eddystone lastEddyStone = null;

    /**
     * Hold buffer: a first sighting stores a TimeInfo whose expiry is 3000 ms later, and the entry
     * is removed once it is reported or found unexpired.
     */
    HashMap<Eddystone, TimeInfo> hashMapBeaconBuffer =new HashMap<>();

    // A beacon is reported only when it is seen again after its hold time has expired
    private void putInHoldArea(Eddystone eddystone) {

            // Example: with lastTimeSent at 6000, beacon A seen at 10000 passes (4000 > 3000),
            // stamps 10000 and is buffered with expiry 13000. A sighting at 12000 is ignored (only
            // 2000 ms). One at 13500 passes, finds the expiry behind it and sends A. Rejected
            // sightings do not move the stamp.
            if((SystemClock.elapsedRealtime() - getLastTimeSent()) > 3000L) {
                Log.e(EddyStoneBeaconMonitorServiceNew.class.getSimpleName(),"Time out Check ");
                setmLastClickTime(getSystemClockTime());
                if (lastEddyStone == null || !lastEddyStone.equals(eddystone)) {
                    if (!hashMapBeaconBuffer.containsKey(eddystone)) {
                        hashMapBeaconBuffer.put(eddystone, new TimeInfo(getSystemClockTime(), getSystemClockTime() + 3000L));
                    } else {
                        if (hashMapBeaconBuffer.get(eddystone).getExpiryTime() < getSystemClockTime()) {
                            if (lastEddyStone == null) {
                                lastEddyStone = eddystone;
                                Log.e(EddyStoneBeaconMonitorServiceNew.class.getSimpleName(), "Update Location here First Time");
                                handleSendLocation(eddystone);
                                hashMapBeaconBuffer.remove(eddystone);
                            }else{
                                if(!lastEddyStone.instance.equalsIgnoreCase(eddystone.instance)){
                                    lastEddyStone = eddystone;
                                    Log.e(EddyStoneBeaconMonitorServiceNew.class.getSimpleName(), "Update Location here for "+eddystone.instance);
                                    handleSendLocation(eddystone);
                                    hashMapBeaconBuffer.remove(eddystone);
                                }
                            }
                        } else {
                            // An entry still unexpired on a later passing sighting is discarded,
                            // so the beacon must start its hold again.
                            hashMapBeaconBuffer.remove(eddystone);
                        }
                    }
                }


        }


    }

    /**
     * Writes the same field as setLastTimeSent; putInHoldArea calls it for each sighting that
     * passes the throttle.
     */
    private void setmLastClickTime(long systemClockTime) {
        lastTimeSent=systemClockTime;
    }

    /**
     * elapsedRealtime counts milliseconds since boot, including deep sleep, and ignores wall-clock
     * changes, so the 3000 ms intervals hold across clock adjustments.
     */
    public long getSystemClockTime() {
        long time = SystemClock.elapsedRealtime();
        return time;
    }

    private List<Eddystone> calculateNearestBeacon(List<Eddystone> eddystones) {
        Collections.sort(eddystones, new Comparator<Eddystone>() {
            public int compare(Eddystone d1, Eddystone d2) {
                return d1.rssi-d2.rssi;
            }
        });

        return eddystones;
    }



    /**
     * Sends the member and beacon ids as strings through an enqueued asynchronous call; exceptions
     * raised while building or enqueueing the request are only printed, and nothing is retried.
     */
    private void updateMemberLocation(Integer beaconId,int memberId) {
        try{
            OnFetchData onFetchData = new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    Object object = response.getResponse();
                    MemberIntend memberIntend = (MemberIntend) NorthstarJSON.getJsonEncodedObjectGson(object, MemberIntend.class);
                    response.setResponse(memberIntend);
                    // A null conversion result or an empty intent list leaves the reply unused.
                    if(memberIntend!=null&&memberIntend.getIntends()!=null&&!memberIntend.getIntends().isEmpty()){
                        for(Intend intend:memberIntend.getIntends()){
                            // Only the front-desk check-in intent is acted on. The beacon id is
                            // stored first. A live activity is then notified through the
                            // observable; otherwise a pending check-in flag is saved and a
                            // notification is posted.
                            if(intend.getIntendId()== Intend.INTEND_FRONT_DESK_CHECK_IN){
                                preferenceHelper.putBeaconId(beaconId);
                                if(baseApplication.isActivityLive()){
                                    baseApplication.getIndentObservable().notifyOthers(intend);

                                } else{
                                    preferenceHelper.putCheckInNotification();
                                    Utilities.postCheckInNotification(EddyStoneBeaconMonitorServiceNew.this,"By tapping you will be able to check-in", getResources().getString(R.string.app_name),"");
                                }
                            }

                        }
                    }
                }
            };
            networkOperations.get(onFetchData).updateMemberLocation(Integer.toString(memberId),Integer.toString(beaconId)).enqueue(networkOperations.getCallBack(onFetchData));
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    public void startRangeMonitoring(){
        // Connecting is asynchronous; scanning starts only once the SDK reports the service ready.
        beaconManager.connect(new BeaconManager.ServiceReadyCallback() {
            @Override
            public void onServiceReady() {
                beaconManager.startEddystoneScanning();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The SDK connection is released here, which ends scanning. The last beacon id is reset.
        beaconManager.disconnect();
        lastBeaconId=-1;
        Log.e("Beacon service", "onDestroy");
    }

    public ArrayList<Beacon> getListMemberBeacons() {
        return listMemberBeacons;
    }

    public void setListMemberBeacons(ArrayList<Beacon> listMemberBeacons) {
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



    public long getLastTimeSent() {
        return lastTimeSent;
    }

    public void setLastTimeSent(long lastTimeSent) {
        this.lastTimeSent = lastTimeSent;
    }

    private void handleBeacons() {
        MemberManager memberManager = new MemberManager(this);
        if(memberManager!=null){
            // Both loads are issued one after the other, and each valid reply resets the beacon
            // list from preferences, so the listener uses the latest stored list whichever reply
            // arrives last.
            memberManager.loadMemberBeaconsNew(preferenceHelper.getMember().getMemberId(), new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    if(response.isValid()){
                        beacons= (ArrayList<Beacon>) response.getResponse();
                       preferenceHelper.putMemberBeaconsNew(beacons);
                        setListMemberBeacons(preferenceHelper.getMemberBeaconsNew());
                    }
                }
            });
                    memberManager.loadMemberLocationProperty(preferenceHelper.getMember().getMemberId(), new OnFetchData() {
                        @Override
                        public void receivedData(Response response) {
                            if(response.isValid()){
                                loadMemberLocationProperty = (MemberLocationProperties) response.getResponse();
                                preferenceHelper.putMemberLocationProperties(loadMemberLocationProperty);
                                setListMemberBeacons(preferenceHelper.getMemberBeaconsNew());
                                // The listener is installed before the properties, client, member
                                // and application are set, but no callback can fire before
                                // startRangeMonitoring below, so later steps see them set.
                                initRangeMonitor();
                                setMemberLocationProperties(preferenceHelper.getMemberLocationProperties());
                                setClient(preferenceHelper.getClient());
                                setMember(preferenceHelper.getMember());
                                baseApplication=(BaseApplication) getApplication();
                                startRangeMonitoring();
                                // Stamping the throttle now means no sighting is accepted within
                                // 3000 ms of scanning being requested.
                                setmLastClickTime(getSystemClockTime());
                            }

                        }
                    });
                }
    }

}
