/*
 * Describes one attribute whose only writable field is value; name, dataType and the values list
 * have getters alone. getValues returns the live list, so changing an entry's selection through it
 * changes this attribute.
 */
package com.normevo.greyocc.model.member.memberinterests;

import java.util.ArrayList;

/**
 * One attribute of an interest. dataType chooses how it is edited (see MemberInterestsOperationsImp);
 * value holds the chosen or typed value, values the choices offered.
 */
public class InterestAttribute {

    private String name;
    private int dataType;
    private String value;
    private ArrayList<InterestAttributeValue> values;

    public InterestAttribute() {
    }

    public String getName() {
        return name;
    }

    public int getDataType() {
        return dataType;
    }

    public String getValue() {
        return value;
    }

    /**
     * Does not touch the selection flags in values.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public ArrayList<InterestAttributeValue> getValues() {
        return values;
    }
}
