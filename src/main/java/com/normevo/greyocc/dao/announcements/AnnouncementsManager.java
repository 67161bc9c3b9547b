/*
 * Forwards announcement requests unchanged to whatever implementation Operations supplies at
 * construction, so callers stay independent of the transport.
 */
package com.normevo.greyocc.dao.announcements;

import android.content.Context;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Operations;

public class AnnouncementsManager {

	AnnouncementOperationsProtocol announcementOperationsProtocol;
	Context context;

	public AnnouncementsManager(Context context) {
		this.context = context;
		// The implementation is fixed once here; if Operations later supplies a different one,
		// managers created before that keep the old one.
		announcementOperationsProtocol = Operations.getAnnouncementOperations();

	}

	public void loadAnnouncements(int accountId, OnFetchData callback) {
		announcementOperationsProtocol.loadAnnouncements(accountId, callback);
	}

	public void loadTodayAnnouncements(int accountId,OnFetchData callback) {
		announcementOperationsProtocol.loadTodayAnnouncements(accountId,callback);
	}


}
