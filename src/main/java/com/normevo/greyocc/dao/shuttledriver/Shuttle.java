/*
 * Holds one shuttle as exchanged with the server: its ids, name, status and two flags. It travels
 * inside ShuttleRequest and comes back in lists from getShuttles.
 */
package com.normevo.greyocc.dao.shuttledriver;

public class Shuttle {

    /**
     * Boxed Integer, so the id can stay null until it is set; the public constructor never sets
     * it.
     */
    private Integer shuttleId;
    private Integer memberId;
    private String shuttleName;
    private String status;
    /**
     * These defaults apply to every instance: section starts false and enabled starts true. The
     * public constructor overrides only section.
     */
    private boolean section=false;
    private boolean enabled=true;

    /**
     * Other classes must use the public constructor, which requires a name and a section flag.
     */
    private Shuttle()
    {
        super();
    }

    public Shuttle(String shuttleName,boolean section)
    {
        super();
        this.shuttleName=shuttleName;
        this.section=section;
    }

    public Integer getShuttleId() {
        return shuttleId;
    }

    public void setShuttleId(Integer shuttleId) {
        this.shuttleId = shuttleId;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public String getShuttleName() {
        return shuttleName;
    }

    public void setShuttleName(String shuttleName) {
        this.shuttleName = shuttleName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSection() {
        return section;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
