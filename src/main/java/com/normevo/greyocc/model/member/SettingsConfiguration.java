/*
 * Holds one set of application settings as a mutable bean: sign-up and feature switches, email
 * recipients and subject, login and app logo images, form labels, date formats and monitoring
 * options. The constructor fills in defaults, and every other member but one reads or replaces a
 * single field. The exception is getBackOfficeTrimmedDate, which rebuilds its result from
 * backOfficeDateFormat on each call. Lists and maps are handed out and taken in by reference, so
 * callers share them with this object.
 */
package com.normevo.greyocc.model.member;

import com.normevo.greyocc.dao.sidemenuitem.PageHeaderKeyValue;
import com.normevo.greyocc.model.AppReleaseConfiguration;
import com.normevo.greyocc.model.image.ImageInfoNS;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Purpose This class contains the object;s member variables for settings configuration
 */
public class SettingsConfiguration {
			
	/**
	 * Source for getBackOfficeTrimmedDate, so changing it changes what that getter returns on its
	 * next call.
	 */
	private String backOfficeDateFormat;	
	/**
	 * Overwritten by every call to getBackOfficeTrimmedDate, so it only keeps the last derived
	 * value (or whatever was set since).
	 */
	private String backOfficeTrimmedDate;
	private String emailSubject;	
	private String clientAccessToken;
	/**
	 * Both recipient lists start empty rather than null, so callers can add to or loop over them
	 * without a null check until a setter passes null.
	 */
	private ArrayList<String> emailCCList = new ArrayList<>();
	private ArrayList<String> emailTOList = new ArrayList<>();
	private boolean enableGPS= false;
	private String todayDate;
	private boolean location;
	private boolean general;
	private boolean club;
	private String currencySymbol;
	private boolean notification;
	private boolean mobileSignUp;
	private boolean phoneRequiredForSignUp;
	private boolean multipleSites;
	private boolean campaignCategories;
	private boolean voiceAssistance;
	private boolean hideForgotPassword;
	private ImageInfoNS loginLogo;
	private ImageInfoNS loginBg;
	private ImageInfoNS iOSLogo;
	private ImageInfoNS androidXXHDPILogo;
	private ImageInfoNS androidXHDPILogo;
	private ImageInfoNS androidHDPILogo;
	private ImageInfoNS homePage;	
	private String cellPhoneLabel;
	private String zipCodeLabel;	
	private boolean showAvailableCount;
	private int homeScrollTime;
	private int eventDetailsType;
	/**
	 * Values are untyped Objects, so readers must cast each one to the type its writer stored; the
	 * map starts empty.
	 */
	private HashMap<String, Object> customLabel;
	private int loginVia;
	private int areaNamesViewType;
	private String nskey;
	private boolean showNewView;
	private boolean showBuddyList;
	private AppReleaseConfiguration appReleaseConfiguration;
	private String newRelicToken;
	private boolean newRelic;
	private boolean captureSnapShot;
	private String forgotPasswordUrl;
	private String currentDateTime;
	private ArrayList<PageHeaderKeyValue> clubNowHeaders;
	/**
	 * Declared as Integer rather than int, so unlike the other numeric settings it can hold null
	 * when a setter passes one.
	 */
	private Integer notificationDateDisplay;
	
	/**
	 * @Purpose Create a new Settings Configuration 
	 * Initialize member variables with default values
	 */
	public SettingsConfiguration() {
		// Fields not assigned here keep Java defaults: every boolean switch is false, the strings,
		// images, clubNowHeaders and appReleaseConfiguration are null, and areaNamesViewType is 0.
		eventDetailsType=1;
		backOfficeDateFormat="MM/dd/yyyy";
		// Starts equal to the full format ("MM/dd/yyyy") and only becomes "MM/dd" once
		// getBackOfficeTrimmedDate runs.
		backOfficeTrimmedDate=backOfficeDateFormat;
		enableGPS=false;
		emailCCList = new ArrayList<>();
		emailTOList = new ArrayList<>();
		cellPhoneLabel="Cellular Phone:";
		zipCodeLabel="Zip Code:";
		homeScrollTime=5;
		customLabel=new HashMap<>();
		loginVia= 0;
		notificationDateDisplay = 1;
		
	}

	/**
	 * @return the eventDetailsType
	 */
	public int getEventDetailsType() {
		return eventDetailsType;
	}

	/**
	 * @param eventDetailsType the eventDetailsType to set
	 */
	public void setEventDetailsType(int eventDetailsType) {
		this.eventDetailsType = eventDetailsType;
	}

	/**
	 * @return the hideForgotPassword
	 */
	public boolean getHideForgotPassword() {
		return hideForgotPassword;
	}

	/**
	 * @param hideForgotPassword the hideForgotPassword to set
	 */
	public void setHideForgotPassword(boolean hideForgotPassword) {
		this.hideForgotPassword = hideForgotPassword;
	}

	public boolean isVoiceAssistance() {
		return voiceAssistance;
	}

	public void setVoiceAssistance(boolean voiceAssistance) {
		this.voiceAssistance = voiceAssistance;
	}

	public boolean isMultipleSites() {
		return multipleSites;
	}
	
	public void setMultipleSites(boolean multipleSites) {
		this.multipleSites = multipleSites;
	}
		
	public boolean isCampaignCategories() {
		return campaignCategories;
	}

	public void setCampaignCategories(boolean campaignCategories) {
		this.campaignCategories = campaignCategories;
	}

	public boolean isPhoneRequiredForSignUp() {
		return phoneRequiredForSignUp;
	}


	public void setPhoneRequiredForSignUp(boolean phoneRequiredForSignUp) {
		this.phoneRequiredForSignUp = phoneRequiredForSignUp;
	}


	public boolean isMobileSignUp() {
		return mobileSignUp;
	}


	public void setMobileSignUp(boolean mobileSignUp) {
		this.mobileSignUp = mobileSignUp;
	}


	public boolean isLocation() {
		return location;
	}


	public void setLocation(boolean location) {
		this.location = location;
	}


	public boolean isNotification() {
		return notification;
	}


	public void setNotification(boolean notification) {
		this.notification = notification;
	}

	public boolean isClub() {
		return club;
	}

	public void setClub(boolean club) {
		this.club = club;
	}

	public boolean isGeneral() {
		return general;
	}

	public void setGeneral(boolean general) {
		this.general = general;
	}

	public ArrayList<String> getEmailCCList() {
		// Returns the held list itself, so entries a caller adds end up in this configuration.
		return emailCCList;
	}

	public void setEmailCCList(ArrayList<String> emailCCList) {
		// Stores the given reference; passing null makes getEmailCCList return null instead of the
		// empty default.
		this.emailCCList = emailCCList;
	}

	public String getCurrencySymbol() {
		return currencySymbol;
	}

	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}

	public boolean isEnableGPS() {
		return enableGPS;
	}

	public void setEnableGPS(boolean enableGPS) {
		this.enableGPS = enableGPS;
	}

	public String getTodayDate() {
		return todayDate;
	}

	public void setTodayDate(String todayDate) {
		this.todayDate = todayDate;
	}

	public ArrayList<String> getEmailTOList() {
		return emailTOList;
	}

	public void setEmailTOList(ArrayList<String> emailTOList) {
		this.emailTOList = emailTOList;
	}
	
	public ImageInfoNS getLoginLogo() {
		return loginLogo;
	}

	public void setLoginLogo(ImageInfoNS loginLogo) {
		this.loginLogo = loginLogo;
	}

	public ImageInfoNS getLoginBg() {
		return loginBg;
	}

	public void setLoginBg(ImageInfoNS loginBg) {
		this.loginBg = loginBg;
	}	

	public ImageInfoNS getiOSLogo() {
		return iOSLogo;
	}

	public void setiOSLogo(ImageInfoNS iOSLogo) {
		this.iOSLogo = iOSLogo;
	}

	public ImageInfoNS getAndroidXXHDPILogo() {
		return androidXXHDPILogo;
	}

	public void setAndroidXXHDPILogo(ImageInfoNS androidXXHDPILogo) {
		this.androidXXHDPILogo = androidXXHDPILogo;
	}

	public ImageInfoNS getAndroidXHDPILogo() {
		return androidXHDPILogo;
	}

	public void setAndroidXHDPILogo(ImageInfoNS androidXHDPILogo) {
		this.androidXHDPILogo = androidXHDPILogo;
	}

	public ImageInfoNS getAndroidHDPILogo() {
		return androidHDPILogo;
	}

	public void setAndroidHDPILogo(ImageInfoNS androidHDPILogo) {
		this.androidHDPILogo = androidHDPILogo;
	}

	public ImageInfoNS getHomePage() {
		return homePage;
	}

	public void setHomePage(ImageInfoNS homePage) {
		this.homePage = homePage;
	}

	public String getBackOfficeDateFormat() {
		return backOfficeDateFormat;
	}


	public void setBackOfficeDateFormat(String backOfficeDateFormat) {
		this.backOfficeDateFormat = backOfficeDateFormat;
	}

	/**
	 * @return the back office date format with the year part removed, or "MM/dd" if it cannot be derived
	 */
	public String getBackOfficeTrimmedDate() {
		String trimmedDate;
		try {
			// Drops a trailing year: "MM/dd/yyyy" becomes "MM/dd". replaceAll removes every match,
			// and since the pattern has no regex metacharacters it matches literally. A format
			// without "/yyyy", such as "dd-MM-yyyy", passes through unchanged.
			backOfficeTrimmedDate=new String(backOfficeDateFormat).replaceAll("/yyyy", "");
			// Second pass covers year-first formats: "yyyy/MM/dd" is untouched by the first pass
			// and becomes "MM/dd" here.
			backOfficeTrimmedDate=backOfficeTrimmedDate.replaceAll("yyyy/", "");
			trimmedDate=backOfficeTrimmedDate;
		} catch (Exception e) {
			e.printStackTrace();
			trimmedDate="MM/dd";
		}
		return trimmedDate;
	}

	public void setBackOfficeTrimmedDate(String backOfficeTrimmedDate) {
		// The getter never returns this stored value directly, because it recomputes the field
		// from backOfficeDateFormat before returning.
		this.backOfficeTrimmedDate = backOfficeTrimmedDate;
	}

	public String getClientAccessToken() {
		return clientAccessToken;
	}

	public void setClientAccessToken(String clientAccessToken) {
		this.clientAccessToken = clientAccessToken;
	}

	public String getCellPhoneLabel() {
		return cellPhoneLabel;
	}	

	public void setCellPhoneLabel(String cellPhoneLabel) {
		this.cellPhoneLabel = cellPhoneLabel;
	}

	public String getZipCodeLabel() {
		return zipCodeLabel;
	}	

	public void setZipCodeLabel(String zipCodeLabel) {
		this.zipCodeLabel = zipCodeLabel;
	}

	public boolean isShowAvailableCount() {
		return showAvailableCount;
	}

	public void setShowAvailableCount(boolean showAvailableCount) {
		this.showAvailableCount = showAvailableCount;
	}

	public int getHomeScrollTime() {
		return homeScrollTime;
	}

	public void setHomeScrollTime(int homeScrollTime) {
		this.homeScrollTime = homeScrollTime;
	}

	public String getEmailSubject() {
		return emailSubject;
	}

	public void setEmailSubject(String emailSubject) {
		this.emailSubject = emailSubject;
	}

	public HashMap<String, Object> getCustomLabel() {
		// Hands out the live map, so labels a caller puts into it become part of this
		// configuration.
		return customLabel;
	}

	public void setCustomLabel(HashMap<String, Object> customLabel) {
		this.customLabel = customLabel;
	}

	public int getLoginVia() {
		return loginVia;
	}

	public void setLoginVia(int loginVia) {
		this.loginVia = loginVia;
	}

	public int getAreaNamesViewType() {
		return areaNamesViewType;
	}

	public void setAreaNamesViewType(int areaTextViewType) {
		// The parameter name differs from the field, but the value lands in areaNamesViewType.
		this.areaNamesViewType = areaTextViewType;
	}

	public String getNskey() {
		return nskey;
	}

	public void setNskey(String nskey) {
		this.nskey = nskey;
	}

	public boolean isShowNewView() {
		return showNewView;
	}

	public void setShowNewView(boolean showNewView) {
		this.showNewView = showNewView;
	}

	public boolean isShowBuddyList() {
		return showBuddyList;
	}

	public void setShowBuddyList(boolean showBuddyList) {
		this.showBuddyList = showBuddyList;
	}
	
	/**
	 * @return the appReleaseConfiguration
	 */
	public AppReleaseConfiguration getAppReleaseConfiguration() {
		return appReleaseConfiguration;
	}

	/**
	 * @param appReleaseConfiguration the appReleaseConfiguration to set
	 */
	public void setAppReleaseConfiguration(AppReleaseConfiguration appReleaseConfiguration) {
		this.appReleaseConfiguration = appReleaseConfiguration;
	}

	/**
	 * @return the newRelicToken
	 */
	public String getNewRelicToken() {
		return newRelicToken;
	}

	/**
	 * @param newRelicToken the newRelicToken to set
	 */
	public void setNewRelicToken(String newRelicToken) {
		this.newRelicToken = newRelicToken;
	}

	/**
	 * @return the newRelic
	 */
	public boolean isNewRelic() {
		return newRelic;
	}

	/**
	 * @param newRelic the newRelic to set
	 */
	public void setNewRelic(boolean newRelic) {
		this.newRelic = newRelic;
	}

	/**
	 * @return the captureSnapShot
	 */
	public boolean isCaptureSnapShot() {
		return captureSnapShot;
	}

	/**
	 * @param captureSnapShot the captureSnapShot to set
	 */
	public void setCaptureSnapShot(boolean captureSnapShot) {
		this.captureSnapShot = captureSnapShot;
	}

	public String getForgotPasswordUrl(){return forgotPasswordUrl;}

	public void setForgotPasswordUrl(String forgotPasswordUrl){this.forgotPasswordUrl = forgotPasswordUrl;}

	public String getCurrentDateTime() {
		return currentDateTime;
	}

	public void setCurrentDateTime(String currentDateTime) {
		this.currentDateTime = currentDateTime;
	}

	/**
	 * @return the clubNowHeaders
	 */
	public ArrayList<PageHeaderKeyValue> getClubNowHeaders() {
		// Null until set, because the constructor does not create this list, unlike the email
		// lists.
		return clubNowHeaders;
	}

	/**
	 * @param clubNowHeaders the clubNowHeaders to set
	 */
	public void setClubNowHeaders(ArrayList<PageHeaderKeyValue> clubNowHeaders) {
		this.clubNowHeaders = clubNowHeaders;
	}

	public Integer getNotificationDateDisplay() {
		return notificationDateDisplay;
	}

	public void setNotificationDateDisplay(Integer notificationDateDisplay) {
		// Accepts null, which then replaces the default of 1.
		this.notificationDateDisplay = notificationDateDisplay;
	}
}
