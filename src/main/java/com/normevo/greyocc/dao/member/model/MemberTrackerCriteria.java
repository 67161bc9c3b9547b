/*
 * Holds the time range, venue id and member id used as criteria for a tracker query, clearing the
 * placeholder words "from" and "to" when they are passed as times.
 */
package com.normevo.greyocc.dao.member.model;

public class MemberTrackerCriteria
{
    /**
     * Both times stay null until their setters run; after a setter they are either the given text
     * or an empty string.
     */
    private String startingTime;
    private String endingTime;
    private int   venueId;
    private int   memberId;

    public int getMemberId()
    {
        return memberId;
    }

    public void setMemberId(int memberId)
    {
        this.memberId = memberId;
    }

    public String getStartingTime()
    {
        return startingTime;
    }

    public void setStartingTime(String startingTime)
    {
        // The word "from" in any letter case, for example "FROM", is stored as an empty string,
        // and any other text such as "08:00" is kept as given; passing null throws a
        // NullPointerException from toLowerCase.
        if(startingTime.toLowerCase().equals("from")) {
            this.startingTime = "";
        }
            else
        this.startingTime = startingTime;
    }

    public String getEndingTime()
    {
        return endingTime;
    }

    public void setEndingTime(String endingTime)
    {
        // Same rule for the word "to": "To" becomes an empty string while "10:00" is kept, and
        // null throws here as well.
        if(endingTime.toLowerCase().equals("to")) {
            this.endingTime = "";
         }
        else
            this.endingTime = endingTime;
    }

    public int getVenueId()
    {
        return venueId;
    }

    public void setVenueId(int venueId)
    {
        this.venueId = venueId;
    }
}
