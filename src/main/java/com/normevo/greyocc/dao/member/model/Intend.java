/*
 * Describes an intent by a numeric id and a text description, with five fixed id constants
 * numbered 1 to 5 for tee-time and front-desk actions.
 */
package com.normevo.greyocc.dao.member.model;

public class Intend
{
    /**
     * These constants are Integer objects, so compare them with equals, or unbox them, rather than
     * relying on reference identity.
     */
    public static final Integer INTEND_TEE_TIME_CHECK_IN = 1;
    public static final Integer INTEND_TEE_TIME_TURN = 2;
    public static final Integer INTEND_TEE_TIME_ORDER_FOOD_ON_TURN = 3;
    public static final Integer INTEND_TEE_TIME_FINISH = 4;
    public static final Integer INTEND_FRONT_DESK_CHECK_IN = 5;

    /**
     * Starts at 0, which matches none of the constants above until an id is set.
     */
    private Integer intendId = 0;
    private String intendDescription;


    public Integer getIntendId()
    {
        return intendId;
    }

    public void setIntendId(Integer intendId)
    {
        this.intendId = intendId;
    }

    public String getIntendDescription()
    {
        return intendDescription;
    }

    public void setIntendDescription(String intendDescription)
    {
        this.intendDescription = intendDescription;
    }

}
