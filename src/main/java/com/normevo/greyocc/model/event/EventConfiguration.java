/*
 * Collects event-related settings in one object: payment properties, payment days and dates, app
 * menu items and their active set, and tee time, roster, app tab, upcoming-event and home
 * properties. It also carries four int identifiers (company, user type, user and site), which read
 * 0 until set. The class only stores and returns references and holds no logic, so any link
 * between fields comes from whoever fills it.
 */
package com.normevo.greyocc.model.event;

import com.normevo.greyocc.dao.events.EventProperties;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.model.SideMenuItem;
import com.normevo.greyocc.model.payment.PaymentProperties;

import java.util.ArrayList;

public class EventConfiguration {
    private PaymentProperties paymentProperties;
    /**
     * Holds payment days as integers beside paymentDaysProperty and paymentDates. Nothing in this
     * class ties the sizes or order of these three lists together.
     */
    private ArrayList<Integer> paymentDays;
    private ArrayList<EventTypesProperty> paymentDaysProperty;
    /**
     * The only field given an explicit initial value, false, which matches Java's default for a
     * boolean.
     */
    private boolean whole= false;
    private ArrayList<String> paymentDates;
    /**
     * Stored separately from activeAppMenuItems. Setting one list does not update the other.
     */
    private ArrayList<SideMenuItem> appMenuItems;
    private ArrayList<SideMenuItem> activeAppMenuItems;
    private TeeTimeProperties teeTimeProperties;
    private EventRoasterProperties memberRosterProperties;
    private EventTypesProperty appTabProperties;
    private EventProperties upcomingEventPropesrties;
    private EventHomeProperties homeProperties;

    /**
     * These four ids default to 0, so an unset id cannot be told apart from a real id of 0.
     */
    private int companyId;
    private int userType;
    private int userId;
    private int siteId;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public PaymentProperties getPaymentProperties() {
        return paymentProperties;
    }

    public void setPaymentProperties(PaymentProperties paymentProperties) {
        this.paymentProperties = paymentProperties;
    }

    /**
     * Like the other list getters, this returns the stored list itself, so changes made by a
     * caller show up in this configuration.
     */
    public ArrayList<Integer> getPaymentDays() {
        return paymentDays;
    }

    public void setPaymentDays(ArrayList<Integer> paymentDays) {
        this.paymentDays = paymentDays;
    }

    public ArrayList<EventTypesProperty> getPaymentDaysProperty() {
        return paymentDaysProperty;
    }

    public void setPaymentDaysProperty(ArrayList<EventTypesProperty> paymentDaysProperty) {
        this.paymentDaysProperty = paymentDaysProperty;
    }

    public boolean isWhole() {
        return whole;
    }

    public void setWhole(boolean whole) {
        this.whole = whole;
    }

    public ArrayList<String> getPaymentDates() {
        return paymentDates;
    }

    public void setPaymentDates(ArrayList<String> paymentDates) {
        this.paymentDates = paymentDates;
    }

    public ArrayList<SideMenuItem> getAppMenuItems() {
        return appMenuItems;
    }

    public void setAppMenuItems(ArrayList<SideMenuItem> appMenuItems) {
        this.appMenuItems = appMenuItems;
    }

    public ArrayList<SideMenuItem> getActiveAppMenuItems() {
        return activeAppMenuItems;
    }

    public void setActiveAppMenuItems(ArrayList<SideMenuItem> activeAppMenuItems) {
        this.activeAppMenuItems = activeAppMenuItems;
    }

    public TeeTimeProperties getTeeTimeProperties() {
        return teeTimeProperties;
    }

    public void setTeeTimeProperties(TeeTimeProperties teeTimeProperties) {
        this.teeTimeProperties = teeTimeProperties;
    }

    public EventRoasterProperties getMemberRosterProperties() {
        return memberRosterProperties;
    }

    public void setMemberRosterProperties(EventRoasterProperties memberRosterProperties) {
        this.memberRosterProperties = memberRosterProperties;
    }

    public EventTypesProperty getAppTabProperties() {
        return appTabProperties;
    }

    public void setAppTabProperties(EventTypesProperty appTabProperties) {
        this.appTabProperties = appTabProperties;
    }

    public EventProperties getUpcomingEventPropesrties() {
        return upcomingEventPropesrties;
    }

    public void setUpcomingEventPropesrties(EventProperties upcomingEventPropesrties) {
        this.upcomingEventPropesrties = upcomingEventPropesrties;
    }

    public EventHomeProperties getHomeProperties() {
        return homeProperties;
    }

    public void setHomeProperties(EventHomeProperties homeProperties) {
        this.homeProperties = homeProperties;
    }

}
