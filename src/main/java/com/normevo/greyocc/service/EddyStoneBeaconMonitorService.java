/*
 * Runs a foreground service that reports which Eddystone beacon the stored member is near.
 * onCreate starts a chain of asynchronous loads: handleBeacons caches the member's beacons,
 * loadProperties caches location properties, and then starManagingBeacons installs the Eddystone
 * listener and starts scanning. Each sighting whose instance matches a device type 2 beacon is
 * throttled and confirmed by putInHoldArea, filtered by beacon pair in handleSendLocation, and
 * posted by updateMemberLocation. A front desk check-in reply either notifies the live activity
 * through the application's IndentObservable or posts a notification, and a local finish broadcast
 * stops the service.
 */
package com.normevo.greyocc.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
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

public class EddyStoneBeaconMonitorService extends Service {
	private BeaconManager beaconManager;
	private Region region;
	BasePreferenceHelper preferenceHelper;
	private MemberLocationProperties memberLocationProperties;
	/**
	 * Null UUID, major and minor act as wildcards in an Estimote region.
	 */
	public static final Region ALL_ESTIMOTE_BEACONS_REGION = new Region("regionId", null, null, null);
	private final int MEMBER_TRACKER_DEVICE_TYPE_BEACON = 1;
	/**
	 * Elapsed-realtime milliseconds of the last detection accepted by the 3 second throttle;
	 * starManagingBeacons also sets it.
	 */
	private long lastTimeSent;
	private boolean clearToSendLocation = true;
	private ArrayList<Beacon> listMemberBeacons = new ArrayList<>();
	private ArrayList<Integer> beaconIdsToSend = new ArrayList<>();
	NetworkOperations networkOperations;
	private MemberLocationProperties loadMemberLocationProperty;
	private String scanId;
	private BaseApplication baseApplication;
	MemberManager memberManager;
	private int lastBeaconId = -1;
	/**
	 * Per-beacon confirmation window: a first accepted sighting stores its time and an expiry 3000
	 * ms later, and a later sighting is judged against that expiry.
	 */
	HashMap<Eddystone, TimeInfo> hashMapBeaconBuffer = new HashMap<>();
	private Eddystone lastEddyStone = null;


	private Client client;
	private Member member;
	private String CHANNEL_NAME = "com.normevo.Location.Channel";

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		preferenceHelper = new BasePreferenceHelper(this);
		// Without a stored member nothing is loaded and the service stops itself at once.
		if (preferenceHelper != null && preferenceHelper.getMember() != null) {
			lastBeaconId = -1;
			beaconManager = new BeaconManager(this);
			networkOperations = new NetworkOperations(preferenceHelper.getClient());
			// Asynchronous, so the service goes foreground below before any beacon data has
			// arrived.
			handleBeacons();

			// Android O and later need a channel-backed notification for startForeground; older
			// versions accept an empty Notification with id 1.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				startServiceWithNotification();
			} else {
				startForeground(1, new Notification());
			}

			// Restores the beacon that handleSendLocation last stored in preferences.
			lastEddyStone = preferenceHelper.getLastBeacon();
		} else {
			stopForegroundService();
		}
	}

	private void startServiceWithNotification() {
		try {
			String NOTIFICATION_CHANNEL_ID = getPackageName();
			String channelName = "Beacons scanning service";
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// The channel id is the package name, and IMPORTANCE_NONE keeps the notification
				// from alerting.
				NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
				chan.setLightColor(Color.BLUE);
				chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
				NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				assert manager != null;
				manager.createNotificationChannel(chan);

				Notification notification =
						new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
								.setOngoing(true)
								.setSmallIcon(R.drawable.ic_notification)
								.setContentTitle("Beacons scanning")
								.setPriority(NotificationManager.IMPORTANCE_MIN)
								.setCategory(Notification.CATEGORY_SERVICE)
								.build();
				// Id 2 differs from the ids 1 and 11 used elsewhere in this service.
				startForeground(2, notification);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// Runs on every start command, listening for the local finish broadcast that stops the
			// service.
			registerBroadCastReceiver();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return Service.START_STICKY;
	}

	private void startNotification() {
		try {
			if (preferenceHelper != null && preferenceHelper.getMember() != null) {
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					// Uses CHANNEL_NAME as the channel id and posts as foreground notification 11,
					// the same id showNotificationIcon posts under.
					Notification.Builder builder = new Notification.Builder(this, CHANNEL_NAME)
							.setContentTitle(getString(R.string.app_name))
							.setContentText("Beacons Scanning")
							.setSmallIcon(R.drawable.ic_notification)
							.setAutoCancel(true);

					Notification notification = builder.build();
					startForeground(11, notification);
				}
			} else {
				stopForegroundService();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void initRangeMonitor() {
		beaconManager.setEddystoneListener(new BeaconManager.EddystoneListener() {
			@Override
			public void onEddystonesFound(List<Eddystone> eddystones) {
				// Null or empty batches are ignored before any matching work.
				if (eddystones == null || eddystones.isEmpty()) {
					return;
				}

				for (Eddystone eddystone : eddystones) {
					Log.e(EddyStoneBeaconMonitorService.class.getSimpleName(), eddystone.instance + "\n");
				}

				List<Beacon> getBeacons = getListMemberBeacons();

				for (Beacon appBeacon : getBeacons) {
					// Only device type 2 beacons are matched against Eddystone instances; their
					// key-value maps hold the instance under "value".
					if (appBeacon.getDeviceType() == 2) {
						for (HashMap<String, String> map : appBeacon.getKeyValues()) {
							// Every Eddystone in the batch is compared, with case ignored.
							for (Eddystone eddystone : eddystones) {
								if (map.get("value").equalsIgnoreCase(eddystone.instance)) {
									Log.e(EddyStoneBeaconMonitorService.class.getSimpleName(), " Send: " + eddystone.instance);
									// A batch can call this several times, but the 3 second
									// throttle inside accepts only the first call.
									putInHoldArea(eddystone);
								}
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Drops any call within 3000 ms of the last accepted one, for every beacon alike. An accepted
	 * sighting either opens a window for its beacon or, if the beacon's window has expired, sends
	 * the location and removes the entry. Example: beacon A is first accepted at t=10000 with
	 * expiry 13000; no call is accepted before t>13000, and A seen at 13500 finds 13000 < 13500
	 * and is sent.
	 */
	private void putInHoldArea(Eddystone eddystone) {
		// Handle detections at most once every 3 seconds
		if (SystemClock.elapsedRealtime() - getLastTimeSent() > 3000) {

			Log.e(EddyStoneBeaconMonitorService.class.getSimpleName(), "Time out Check ");
			// Restarts the throttle from now, whatever the branch below does.
			setmLastClickTime(getSystemClockTime());
			if (lastEddyStone != null && lastEddyStone.equals(eddystone)) {
			}

			if (!hashMapBeaconBuffer.containsKey(eddystone)) {
				hashMapBeaconBuffer.put(eddystone, new TimeInfo(getSystemClockTime(), getSystemClockTime() + 3000));
			} else {
				if (hashMapBeaconBuffer.get(eddystone).getExpiryTime() < getSystemClockTime()) {
					if(lastEddyStone!=null) {
						// Once a beacon has been reported, any confirmed beacon is reported, so a
						// move to another beacon is sent too.
						lastEddyStone = eddystone;
						Log.e(EddyStoneBeaconMonitorService.class.getSimpleName(), "Update Location here for " + eddystone.instance);
						handleSendLocation(eddystone);
						// Removing the entry means the next sighting of this beacon starts a new 3
						// second window before another send.
						hashMapBeaconBuffer.remove(eddystone);
					}
					else
					{
						lastEddyStone = eddystone;
						Log.e(EddyStoneBeaconMonitorService.class.getSimpleName(), "Update Location here First Time");
						handleSendLocation(eddystone);
						hashMapBeaconBuffer.remove(eddystone);

					}
				} else {
					// A sighting that arrives before the expiry drops the entry, so the beacon
					// must be seen afresh to be confirmed.
					hashMapBeaconBuffer.remove(eddystone);
				}

			}
		}

	}

	/**
	 * Sends the location only when the beacon matches a member beacon and belongs to a configured
	 * pair, or no pairs are configured.
	 */
	private void handleSendLocation(Eddystone eddystone) {
		// Any exception, including one from a missing properties object, is printed and the
		// sighting is dropped.
		try {
			if (preferenceHelper != null && preferenceHelper.getMember() != null) {
				if (eddystone == null) {
					return;
				}
				List<Beacon> getBeacons = getListMemberBeacons();
				for (Beacon appBeacon : getBeacons) {
					if (appBeacon.getDeviceType() == 2) {
						for (HashMap<String, String> map : appBeacon.getKeyValues()) {
							if (map.get("value").equalsIgnoreCase(eddystone.instance)) {
								// Reset to true per matching key, cleared by a pair the beacon is
								// not part of and set again by the first pair it belongs to.
								setClearToSendLocation(true);
								// Stored before the pair check, so the last beacon is saved even
								// when no location is sent.
								preferenceHelper.putLastBeacon(eddystone);
								for (BeaconPair beaconPair : memberLocationProperties.getBeaconPairs()) {
									// A beacon counts as part of a pair when its device id equals
									// that pair's front or rear beacon id.
									if (appBeacon.getDeviceId() == beaconPair.getFrontBeacon().getBeaconId() || appBeacon.getDeviceId() == beaconPair.getRearBeacon().getBeaconId()) {
										// beacon belongs to this pair
										setClearToSendLocation(true);
										break;
									} else {
										Log.e("Check In Beacon Found: ", appBeacon.getDeviceName());
										setClearToSendLocation(false);
									}
								}

								if (isClearToSendLocation()) {
									Log.e("SDK Found --> : ", appBeacon.getDeviceName());
									lastBeaconId = appBeacon.getDeviceId();
									updateMemberLocation(lastBeaconId, preferenceHelper.getMember().getMemberId());
									// Leaves only the key-value loop; the outer loop goes on, so a
									// second device type 2 beacon with the same instance triggers
									// another update.
									break;
								}
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void setmLastClickTime(long systemClockTime) {
		lastTimeSent = systemClockTime;
	}

	public long getSystemClockTime() {
		return SystemClock.elapsedRealtime();
	}

	private List<Eddystone> calculateNearestBeacon(List<Eddystone> eddystones) {
		// Sorts in place by ascending rssi, so -80 comes before -60, and returns the same list it
		// was given.
		Collections.sort(eddystones, new Comparator<Eddystone>() {
			@Override
			public int compare(Eddystone lhs, Eddystone rhs) {
				return lhs.rssi - rhs.rssi;
			}
		});
		return eddystones;
	}

	private void updateMemberLocation(final Integer beaconId, int memberId) {

		try {
			OnFetchData onFetchData = new OnFetchData() {
				@Override
				public void receivedData(Response response) {
					Object object = response.getResponse();
					// The untyped response body is converted to MemberIntend and written back into
					// the response.
					MemberIntend memberIntend = (MemberIntend) NorthstarJSON.getJsonEncodedObjectGson(object, MemberIntend.class);
					response.setResponse(memberIntend);
					if (memberIntend != null && memberIntend.getIntends() != null && !memberIntend.getIntends().isEmpty()) {
						for (Intend intend : memberIntend.getIntends()) {
							if (intend.getIntendId() == (Intend.INTEND_FRONT_DESK_CHECK_IN)) {

								//if activity is not live then have to show notification
								// else have to update activity
								preferenceHelper.putBeaconId(beaconId);

								// baseApplication is set in starManagingBeacons before scanning
								// starts, so it is available by the time a reply arrives.
								if (baseApplication.isActivityLive()) {
									baseApplication.getIndentObservable().notifyOthers(intend);

								} else {
									// Records a pending check-in before posting the notification,
									// for when the app is opened from it.
									preferenceHelper.putCheckInNotification();
									Utilities.postCheckInNotification(
											EddyStoneBeaconMonitorService.this,
											"By tapping you will be able to check-in",
											EddyStoneBeaconMonitorService.this.getResources().getString(R.string.app_name),
											"");
								}
							}
						}
					}
				}
			};

			// Member and beacon ids are sent as strings, and the call is enqueued, so the reply
			// arrives later in onFetchData.
			networkOperations.get(onFetchData).updateMemberLocation(Integer.toString(memberId), Integer.toString(beaconId)).enqueue(networkOperations.getCallBack(onFetchData));
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e(EddyStoneBeaconMonitorService.class.getSimpleName(), "Crashiing 1");

		}

	}

	public void startRangeMonitoring() {
		// Scanning can start only once the manager service is ready; scanId is kept so onDestroy
		// can stop that scan.
		beaconManager.connect(new BeaconManager.ServiceReadyCallback() {
			@Override
			public void onServiceReady() {
				scanId = beaconManager.startEddystoneScanning();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// All steps share one try, so an exception in any step skips the steps after it.
		try {
			lastBeaconId = -1;
			Log.e("Beacon service", "onDestroy");
			beaconManager.stopEddystoneScanning(scanId);
			beaconManager.disconnect();
			unRegisterBroadCastReceiver();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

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
		try {

			memberManager = new MemberManager(this);
			if (memberManager != null && preferenceHelper != null) {
				if (memberManager != null) {
					// On a valid, non-empty reply the beacons are cached and re-read from
					// preferences before loading properties; an empty or invalid reply stops the
					// service.
					memberManager.loadMemberBeaconsNew(preferenceHelper.getMember().getMemberId(), new OnFetchData() {
						@Override
						public void receivedData(Response response) {
							if (response.isValid()) {
								beacons = (ArrayList<Beacon>) response.getResponse();
								if (beacons != null && !beacons.isEmpty()) {
									preferenceHelper.putMemberBeaconsNew(beacons);
									setListMemberBeacons(preferenceHelper.getMemberBeaconsNew());
									loadProperties();
								} else {
									stopForegroundService();
								}
							} else {
								stopForegroundService();
							}
						}
					});
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();


			// If setup throws, beacons cached by an earlier run are used instead, and the service
			// stops only when none exist.
			Log.e(EddyStoneBeaconMonitorService.class.getSimpleName(), "Beacons not found");
			if (preferenceHelper.getMemberBeaconsNew() != null) {
				setListMemberBeacons(preferenceHelper.getMemberBeaconsNew());
				loadProperties();
			} else {
				stopForegroundService();
			}
		}
	}
	/**
	 * Holds the most recent beacon list returned by the server.
	 */
	private ArrayList<Beacon> beacons;
	private void loadProperties() {
		try {
			if (memberManager != null && preferenceHelper != null && preferenceHelper.getMember() != null) {
				// Only a valid, non-null reply is cached and starts scanning; otherwise the
				// service stays in the foreground without scanning.
				memberManager.loadMemberLocationProperty(preferenceHelper.getMember().getMemberId(), new OnFetchData() {
					@Override
					public void receivedData(Response response) {
						if (response.isValid()) {
							loadMemberLocationProperty = (MemberLocationProperties) response.getResponse();
							if (loadMemberLocationProperty != null) {
								//saving properties in preferences
								preferenceHelper.putMemberLocationProperties(loadMemberLocationProperty);
								setListMemberBeacons(preferenceHelper.getMemberBeaconsNew());
								starManagingBeacons();
							}
						}
					}
				});
			}
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	private void starManagingBeacons() {
		try {
			// The listener is installed before scanning starts, so the first results are not
			// missed.
			initRangeMonitor();
			// handleSendLocation reads these properties, so they are copied before scanning
			// begins.
			setMemberLocationProperties(preferenceHelper.getMemberLocationProperties());
			setClient(preferenceHelper.getClient());
			setMember(preferenceHelper.getMember());
			baseApplication = (BaseApplication) getApplication();

			startRangeMonitoring();
			// Starting the throttle now ignores detections for the first 3 seconds; started at
			// t=5000, the first accepted sighting comes after t=8000.
			setmLastClickTime(getSystemClockTime());
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e(EddyStoneBeaconMonitorService.class.getSimpleName(), "Crashing");
		}
	}

	public void showNotificationIcon() {
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
		notificationBuilder.setSmallIcon(R.drawable.ic_notification);
		notificationBuilder.setContentTitle("Beacon Scanning");

		Notification notification = notificationBuilder.build();
		// These flags change only this built object; the call below posts a newly built
		// notification.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_NO_CLEAR;
		NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posts under id 11, replacing any notification startNotification showed with that id.
		mNotificationManager.notify(11, notificationBuilder.build());
	}

	private void stopForegroundService() {
		try {
			Log.d(EddyStoneBeaconMonitorService.class.getSimpleName(), "Stop foreground service.");
			// Stop foreground service and remove the notification.
			stopForeground(true);
			// Stop the foreground service.
			stopSelf();
		} catch (Exception ex) {
			ex.printStackTrace();
		}


	}

	private void registerBroadCastReceiver() {
		try {
			// A LocalBroadcastManager registration receives only broadcasts sent inside this app's
			// process with the finish action.
			LocalBroadcastManager.getInstance(EddyStoneBeaconMonitorService.this).registerReceiver(stopService, new IntentFilter("com.greyocc.finishService"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void unRegisterBroadCastReceiver() {
		try {
			if (stopService != null)
				LocalBroadcastManager.getInstance(this).unregisterReceiver(stopService);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * Stops the service on the finish broadcast; onDestroy then unregisters this receiver.
	 */
	private BroadcastReceiver stopService = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				Log.e(EddyStoneBeaconMonitorService.class.getSimpleName(), "BroadCast Received");
				stopForegroundService();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};


}
