/*
 * Holds two lists of integer ids, member status rules and member types, plus a list of
 * EventTypesProperty objects for the status rules, each behind a plain getter and setter.
 */
package com.normevo.greyocc.model.event;

import java.util.ArrayList;

public class EventRoasterProperties {


    /**
     * All three lists start null because the no-argument constructor sets nothing, so callers must
     * set them or check for null.
     */
    private ArrayList<Integer> memberStatusRules;

    private ArrayList<Integer> memberTypes;

    private ArrayList<EventTypesProperty> memberStatusRulesProperty;


    public EventRoasterProperties() {
    }


    public ArrayList<Integer> getMemberStatusRules() {
        return memberStatusRules;
    }

    public void setMemberStatusRules(ArrayList<Integer> memberStatusRules) {
        this.memberStatusRules = memberStatusRules;
    }


    public ArrayList<Integer> getMemberTypes() {
        return memberTypes;
    }

    public void setMemberTypes(ArrayList<Integer> memberTypes) {
        this.memberTypes = memberTypes;
    }

    public ArrayList<EventTypesProperty> getMemberStatusRulesProperty() {
        return memberStatusRulesProperty;
    }

    public void setMemberStatusRulesProperty(ArrayList<EventTypesProperty> memberStatusRulesProperty) {
        this.memberStatusRulesProperty = memberStatusRulesProperty;
    }

}
