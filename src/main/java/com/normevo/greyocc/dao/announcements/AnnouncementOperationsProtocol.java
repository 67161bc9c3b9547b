/*
 * Declares the two announcement lookups, each keyed by account id and answered asynchronously
 * through OnFetchData.
 */
package com.normevo.greyocc.dao.announcements;

import com.normevo.greyocc.callbacks.OnFetchData;

public interface AnnouncementOperationsProtocol {

	void loadAnnouncements(int accountId, OnFetchData callback);
	void loadTodayAnnouncements(int accountId,OnFetchData callback);

}
