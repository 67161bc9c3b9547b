/*
 * One integer setting value addressed by a list of integer keys. The getter returns the stored
 * list itself, so a caller that edits that list changes this object's key chain.
 */
package com.normevo.greyocc.model.member;

import java.util.ArrayList;

public class MemberSettingValue {
    private ArrayList<Integer> settingKeyChain;
    private Integer settingValue;

    public Integer getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(Integer settingValue) {
        this.settingValue = settingValue;
    }

    public ArrayList<Integer> getSettingKeyChain() {
        return settingKeyChain;
    }

    public void setSettingKeyChain(ArrayList<Integer> settingKeyChain) {
        this.settingKeyChain = settingKeyChain;
    }

}
