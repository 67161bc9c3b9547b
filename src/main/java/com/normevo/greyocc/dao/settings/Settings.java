/*
 * Holds one node of a setting tree; settings holds its child nodes, each another Settings, so the
 * tree can nest to any depth. Only settingValue and ids can be changed through this class, while
 * id, name, type and children have getters only.
 */
package com.normevo.greyocc.dao.settings;

import java.util.ArrayList;

/**
 * A member setting node. settingType 1 is a group whose settings are its children; other
 * nodes are switches with settingValue 1 (on) or 0 (off). ids is the chain of setting ids from the
 * root down to this node, filled in by the settings screen.
 */
public class Settings {

    private int settingId;
    private String settingName;
    private int settingType;
    private int settingValue;
    private ArrayList<Settings> settings;
    /**
     * Null until setIds is called; the setter keeps the caller's list itself, so a list shared
     * between nodes would change for all of them.
     */
    private ArrayList<Integer> ids;

    public Settings() {
    }

    public int getSettingId() {
        return settingId;
    }

    public String getSettingName() {
        return settingName;
    }

    public int getSettingType() {
        return settingType;
    }

    public int getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(int settingValue) {
        this.settingValue = settingValue;
    }

    public ArrayList<Settings> getSettings() {
        return settings;
    }

    public ArrayList<Integer> getIds() {
        return ids;
    }

    public void setIds(ArrayList<Integer> ids) {
        this.ids = ids;
    }
}
