/*
 * Extends Player with one player's place on a tee-time reservation, adding bill reservee,
 * resource, caddie, holes and to-be-decided data plus many view flags. updatePlayer and
 * updatePlayerFromMember copy identity and contact data from another PlayerTeeTime onto this one.
 * Both leave this object's resource, holes, caddie and view flags untouched. The two methods
 * differ: updatePlayer also copies tempName and reservationPart, while updatePlayerFromMember
 * strips whitespace from the names it copies. Both catch any exception, print it and stop, so a
 * failure part-way leaves this object partly updated.
 */
package com.normevo.greyocc.dao.teetime;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.normevo.greyocc.dao.activities.Player;

/**
 * These view-state fields are left out when the object is read from JSON, so incoming values
 * cannot override their local defaults. reservationPart, showTbd and the other unlisted flags are
 * still bound. This list replaces Player's, so the member and memberBuddy views built from the
 * player (getMember needs a display name, which an empty row lacks) are listed here too.
 */
@JsonIgnoreProperties({"member", "memberBuddy", "memberId", "removedLocally", "editable", "deletable", "resourceEditable", "commentEditable", "caddyEditable", "hidden", "showIndividualHoles", "holesEditable", "showCaddy", "selected", "tempName"})
public class PlayerTeeTime extends Player {
    // The reservee is itself a PlayerTeeTime held by reference, so two rows can point at the same
    // object.
    private PlayerTeeTime billReservee;
    // Starts at 0. Neither copy method touches it.
    private int memberId;
    private ResourceTeeTime resource;
    private boolean caddieRequired;
    private String caddieComment;
    private boolean toBeDecided;
    private boolean removedLocally;
    // Defaults to 18. setHoles stores any int without checking it.
    private int holes = 18;
    private boolean editable = true;
    private boolean deletable = true;
    private boolean resourceEditable = true;
    // Comment and caddy editing start disabled, while general, delete, resource and holes editing
    // start enabled.
    private boolean commentEditable = false;
    private boolean caddyEditable = false;
    private boolean hidden = false;
    private boolean showIndividualHoles = false;
    private boolean holesEditable = true;
    private boolean showTbd = false;
    private boolean showResource = true;
    private boolean enablePlayerClick = true;
    private String reciprocalPlayerInformation;
    // The matching accessors are isReciprocalMember and setReciprocalMember, which both copy
    // methods call.
    private boolean isReciprocalMember;

    private boolean showCaddy = false;
    private boolean selected = false;
    private boolean showOpenArrow = false;
    // Starts as an empty string, not null. updatePlayer overwrites it with whatever the source
    // holds, including null.
    private String tempName = "";
    // Defaults to true. Only updatePlayer and setReservationPart change it.
    private boolean reservationPart = true;
    private boolean allowWholeDeletePlayer = false;

    // Copies fields in a fixed order inside one try block. If player is null, the first call
    // throws before anything changes. If a later getter throws, every field set before it keeps
    // its new value and the rest keep their old ones.
    public void updatePlayer(PlayerTeeTime player) {
        try {

            setReferenceId(player.getReferenceId());
            setReferenceType(player.getReferenceType());
            // Prefers the source's name when it has text; otherwise it falls back to the source's
            // display name. For example, name "" with display name "J Smith" gives "J Smith",
            // while name "Jo" gives "Jo".
            if (player.getName() != null && !player.getName().isEmpty()) {
                setDisplayName(player.getName());
            } else {
                setDisplayName(player.getDisplayName());
            }
            setPhone(player.getPhone());
            setEmail(player.getEmail());
            setPictureImageURL(player.getPictureImageURL());
            setPictureImage(player.getPictureImage());
            setStatusText(player.getStatusText());
            setExternalGuest(player.isExternalGuest());
            setReciprocalMember(player.isReciprocalMember());
            setReciprocalPlayerInformation(player.getReciprocalPlayerInformation());
            setMemberTypeId(player.getMemberTypeId());
            // Only this method carries tempName and reservationPart across; updatePlayerFromMember
            // leaves them unchanged.
            setTempName(player.getTempName());
            setReservationPart(player.isReservationPart());
            setMyGuest(player.isMyGuest());
            setFirstName(player.getFirstName());
            setLastName(player.getLastName());
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    // Same copy as updatePlayer, but it removes whitespace from the fallback display name and from
    // both name parts. It does not copy tempName or reservationPart.
    public void updatePlayerFromMember(PlayerTeeTime player) {
        try {
            setReferenceId(player.getReferenceId());
            setReferenceType(player.getReferenceType());
            if (player.getName() != null && !player.getName().isEmpty()) {
                setDisplayName(player.getName());
            } else {
                // replaceAll with \s removes every whitespace character, so "J Smith" becomes
                // "JSmith". A null display name throws here after only referenceId and
                // referenceType have been copied.
                setDisplayName(player.getDisplayName().replaceAll("\\s", ""));
            }
            setPhone(player.getPhone());
            setEmail(player.getEmail());
            setPictureImageURL(player.getPictureImageURL());
            setPictureImage(player.getPictureImage());
            setStatusText(player.getStatusText());
            setExternalGuest(player.isExternalGuest());
            setReciprocalMember(player.isReciprocalMember());
            setReciprocalPlayerInformation(player.getReciprocalPlayerInformation());
            setMemberTypeId(player.getMemberTypeId());
            setMyGuest(player.isMyGuest());
            // A null first or last name throws, leaving every field copied before it updated and
            // the last name unchanged. For example, " Ann Lee" as a first name becomes "AnnLee".
            setFirstName(player.getFirstName().replaceAll("\\s", ""));
            setLastName(player.getLastName().replaceAll("\\s", ""));
        } catch (Exception e) {

            // Any exception, including a NullPointerException from the calls above, is printed and
            // swallowed. The caller is not told that the copy stopped early.
            e.printStackTrace();
        }

    }

    public PlayerTeeTime getBillReservee() {
        return billReservee;
    }

    public void setBillReservee(PlayerTeeTime billReservee) {
        this.billReservee = billReservee;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public ResourceTeeTime getResource() {
        return resource;
    }

    public void setResource(ResourceTeeTime resource) {
        this.resource = resource;
    }

    public boolean isCaddieRequired() {
        return caddieRequired;
    }

    public void setCaddieRequired(boolean caddieRequired) {
        this.caddieRequired = caddieRequired;
    }

    public String getCaddieComment() {
        return caddieComment;
    }

    public void setCaddieComment(String caddieComment) {
        this.caddieComment = caddieComment;
    }

    public boolean isToBeDecided() {
        return toBeDecided;
    }

    public void setToBeDecided(boolean toBeDecided) {
        this.toBeDecided = toBeDecided;
    }

    public boolean isRemovedLocally() {
        return removedLocally;
    }

    public void setRemovedLocally(boolean removedLocally) {
        this.removedLocally = removedLocally;
    }

    public int getHoles() {
        return holes;
    }

    public void setHoles(int holes) {
        this.holes = holes;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public boolean isResourceEditable() {
        return resourceEditable;
    }

    public void setResourceEditable(boolean resourceEditable) {
        this.resourceEditable = resourceEditable;
    }

    public boolean isCommentEditable() {
        return commentEditable;
    }

    public void setCommentEditable(boolean commentEditable) {
        this.commentEditable = commentEditable;
    }

    public boolean isCaddyEditable() {
        return caddyEditable;
    }

    public void setCaddyEditable(boolean caddyEditable) {
        this.caddyEditable = caddyEditable;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isShowIndividualHoles() {
        return showIndividualHoles;
    }

    public void setShowIndividualHoles(boolean showIndividualHoles) {
        this.showIndividualHoles = showIndividualHoles;
    }

    public boolean isShowTbd() {
        return showTbd;
    }

    public void setShowTbd(boolean showTbd) {
        this.showTbd = showTbd;
    }

    public boolean isHolesEditable() {
        return holesEditable;
    }

    public void setHolesEditable(boolean holesEditable) {
        this.holesEditable = holesEditable;
    }

    public boolean isShowResource() {
        return showResource;
    }

    public void setShowResource(boolean showResource) {
        this.showResource = showResource;
    }

    public boolean isEnablePlayerClick() {
        return enablePlayerClick;
    }

    public void setEnablePlayerClick(boolean enablePlayerClick) {
        this.enablePlayerClick = enablePlayerClick;
    }

    public String getReciprocalPlayerInformation() {
        return reciprocalPlayerInformation;
    }

    public void setReciprocalPlayerInformation(String reciprocalPlayerInformation) {
        this.reciprocalPlayerInformation = reciprocalPlayerInformation;
    }

    public boolean isReciprocalMember() {
        return isReciprocalMember;
    }

    public void setReciprocalMember(boolean reciprocalMember) {
        isReciprocalMember = reciprocalMember;
    }

    public boolean isShowCaddy() {
        return showCaddy;
    }

    public void setShowCaddy(boolean showCaddy) {
        this.showCaddy = showCaddy;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowOpenArrow() {
        return showOpenArrow;
    }

    public void setShowOpenArrow(boolean showOpenArrow) {
        this.showOpenArrow = showOpenArrow;
    }

    public String getTempName() {
        return tempName;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

    public boolean isReservationPart() {
        return reservationPart;
    }

    public void setReservationPart(boolean reservationPart) {
        this.reservationPart = reservationPart;
    }

    public boolean isAllowWholeDeletePlayer() {
        return allowWholeDeletePlayer;
    }

    public void setAllowWholeDeletePlayer(boolean allowWholeDeletePlayer) {
        this.allowWholeDeletePlayer = allowWholeDeletePlayer;
    }
}
