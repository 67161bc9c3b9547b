/*
 * Holds one member's profile as received and turns it into the shapes other features need.
 * getMemberCd picks out the stored credentials. activityPlayer and teetimePlayer both go through
 * asPlayer to fill a reservation player, and eventAttendee builds an event attendee. The two tee
 * sheet name methods choose the name shown on a tee sheet. Each conversion builds a new object
 * from the current field values on every call. setMemberUK must run before getMemberCd for the
 * stored record to get its key.
 */
package com.normevo.greyocc.coredata;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.normevo.greyocc.dao.activities.Player;
import com.normevo.greyocc.dao.activities.PlayerActivity;
import com.normevo.greyocc.dao.member.model.MemberSite;
import com.normevo.greyocc.dao.teetime.PlayerTeeTime;
import com.normevo.greyocc.dao.teetime.TeeTimeProperties;
import com.normevo.greyocc.model.MemberProfileProperties;
import com.normevo.greyocc.model.event.EventAttendee;
import com.normevo.greyocc.model.image.ImageInfoNS;

import java.util.ArrayList;

/**
 * A club member as the server sends it (decoded with Gson), also kept in the local store through
 * getMemberCd. selected, deleteAble and showInviteButton are list state set by the screens.
 */
public class Member {

    /**
     * Starts at 0 rather than null, so a member built with the empty constructor reports id 0
     * until set; the setter still accepts null.
     */
    private Integer memberId = 0;
    /**
     * Transient, so Gson skips it; like Client's key it is filled from the member id before the
     * local record is written.
     */
    private transient int MemberUK;
    private int clientId;
    /**
     * companyId and siteId start at 1, so a member built here, or decoded through the empty
     * constructor from data that omits them, reports 1.
     */
    private int companyId = 1;
    private int siteId = 1;
    /**
     * No setter, so type only gets a value from decoded data; otherwise it stays 0.
     */
    private int type;
    private String memberNumber;
    private String password;
    private String firstName;
    private String lastName;
    private String displayName;
    private String onlineName;
    /**
     * No setter; fullName only gets a value from decoded data.
     */
    private String fullName;
    private String nameOfTeeSheet;
    private String prefix;
    private String prefixName;
    private String suffix;
    private String suffixName;
    private String email;
    private String primaryEmail;
    private String phone;
    private String cellPhone;
    private String homePhone;
    private String businessPhone;
    private int businessPhoneExt;
    private String faxPhone;
    private String dateOfBirth;
    private String gender;
    private String maritalStatus;
    private String memberSinceDate;
    private String memberStatus;
    private String memberDescription;
    private String occupation;
    private String occupationName;
    /**
     * Integer, so null means not set; memberTypeId works the same way, and asPlayer copies it only
     * when it is not null.
     */
    private Integer employerId;
    private String employerName;
    private Integer memberTypeId;
    private String memberTypeName;
    private int isGuest;
    /**
     * Member has no getter for this flag; asPlayer reads the field directly to copy it onto the
     * player.
     */
    private boolean externalGuest;
    private String pictureImageURL;
    private String onlinePictureImageURL;
    /**
     * Two image fields: the player and attendee conversions copy only pictureImage, while
     * MemberBuddy's group row prefers picture and falls back to pictureImage.
     */
    private ImageInfoNS pictureImage;
    private ImageInfoNS picture;
    private String defaultTeeTimeResource;
    /**
     * No setter; it only gets a value from decoded data, so it may be null.
     */
    private MemberProfileProperties memberProfileProperties;
    /**
     * Nothing here creates the list, so it is null when the decoded data holds none.
     */
    private ArrayList<MemberSite> allowedSites;

    /**
     * selected starts false and deleteAble true, so a new member can be removed from a list until
     * a screen sets otherwise.
     */
    private boolean selected;
    private boolean deleteAble = true;
    /**
     * 1 shows the invite button, 0 hides it, 3 marks the member as already invited.
     */
    private int showInviteButton;

    public Member() {
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    /**
     * There is no getter; the value only leaves this class through getMemberCd, as the record's
     * MemberCDUK.
     */
    public void setMemberUK(int memberUK) {
        MemberUK = memberUK;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getType() {
        return type;
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getOnlineName() {
        return onlineName;
    }

    public void setOnlineName(String onlineName) {
        this.onlineName = onlineName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefixName() {
        return prefixName;
    }

    public void setPrefixName(String prefixName) {
        this.prefixName = prefixName;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffixName() {
        return suffixName;
    }

    public void setSuffixName(String suffixName) {
        this.suffixName = suffixName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    /**
     * 0 means no extension.
     */
    public int getBusinessPhoneExt() {
        return businessPhoneExt;
    }

    public void setBusinessPhoneExt(int businessPhoneExt) {
        this.businessPhoneExt = businessPhoneExt;
    }

    public String getFaxPhone() {
        return faxPhone;
    }

    public void setFaxPhone(String faxPhone) {
        this.faxPhone = faxPhone;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getMemberSinceDate() {
        return memberSinceDate;
    }

    public void setMemberSinceDate(String memberSinceDate) {
        this.memberSinceDate = memberSinceDate;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public String getMemberDescription() {
        return memberDescription;
    }

    public void setMemberDescription(String memberDescription) {
        this.memberDescription = memberDescription;
    }

    /**
     * The occupation id as text.
     */
    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getOccupationName() {
        return occupationName;
    }

    public void setOccupationName(String occupationName) {
        this.occupationName = occupationName;
    }

    public Integer getEmployerId() {
        return employerId;
    }

    public void setEmployerId(Integer employerId) {
        this.employerId = employerId;
    }

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public Integer getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(Integer memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    /**
     * 1 for a guest, 0 for a member.
     */
    public int getIsGuest() {
        return isGuest;
    }

    public void setIsGuest(int isGuest) {
        this.isGuest = isGuest;
    }

    public void setExternalGuest(boolean externalGuest) {
        this.externalGuest = externalGuest;
    }

    public String getPictureImageURL() {
        return pictureImageURL;
    }

    public void setPictureImageURL(String pictureImageURL) {
        this.pictureImageURL = pictureImageURL;
    }

    public void setOnlinePictureImageURL(String onlinePictureImageURL) {
        this.onlinePictureImageURL = onlinePictureImageURL;
    }

    public ImageInfoNS getPictureImage() {
        return pictureImage;
    }

    public void setPictureImage(ImageInfoNS pictureImage) {
        this.pictureImage = pictureImage;
    }

    public ImageInfoNS getPicture() {
        return picture;
    }

    public void setPicture(ImageInfoNS picture) {
        this.picture = picture;
    }

    /**
     * The code of the member's default tee time resource, or null.
     */
    public String getDefaultTeeTimeResource() {
        return defaultTeeTimeResource;
    }

    public void setDefaultTeeTimeResource(String defaultTeeTimeResource) {
        this.defaultTeeTimeResource = defaultTeeTimeResource;
    }

    public MemberProfileProperties getMemberProfileProperties() {
        return memberProfileProperties;
    }

    public ArrayList<MemberSite> getAllowedSites() {
        return allowedSites;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDeleteAble() {
        return deleteAble;
    }

    public void setDeleteAble(boolean deleteAble) {
        this.deleteAble = deleteAble;
    }

    public int getShowInviteButton() {
        return showInviteButton;
    }

    public void setShowInviteButton(int showInviteButton) {
        this.showInviteButton = showInviteButton;
    }

    /**
     * The credentials kept in the local store for this member's club.
     */
    @JsonIgnore
    public MemberCD getMemberCd() {
        // @JsonIgnore keeps Jackson from writing this getter out as a memberCd property when a
        // member is serialized; a fresh MemberCD is built on every call.
        MemberCD memberCD = new MemberCD();
        memberCD.setMemberId(getMemberId());
        memberCD.setClientId(getClientId());
        memberCD.setMemberNumber(getMemberNumber());
        memberCD.setPassword(getPassword());
        memberCD.setPrimaryEmail(getPrimaryEmail());
        // MemberUK is 0 unless setMemberUK ran first, because a transient field is never filled
        // from decoded data.
        memberCD.setMemberCDUK(MemberUK);
        return memberCD;
    }

    /**
     * The reference type a reservation uses for this person: 2 for a guest, 1 for a member.
     */
    private int playerReferenceType() {
        // Any isGuest other than 1 counts as a member, so 0 gives 1 and 1 gives 2, and an
        // unexpected 5 also gives 1.
        return getIsGuest() == 1 ? 2 : 1;
    }

    /**
     * This member as a player of an activity reservation.
     */
    public PlayerActivity activityPlayer() {
        // asPlayer fills the shared fields; only the email is added here, copied as is, so a null
        // email stays null, unlike the tee time player.
        PlayerActivity player = asPlayer(new PlayerActivity());
        player.setEmail(getEmail());
        return player;
    }

    /**
     * This member as a player of a tee time reservation.
     */
    public PlayerTeeTime teetimePlayer() {
        PlayerTeeTime player = asPlayer(new PlayerTeeTime());
        // The member id is set again as memberId, beside the referenceId that asPlayer already
        // filled with it.
        player.setMemberId(getMemberId());
        // Falls back to the primary email only when email is null; an empty email is kept as it
        // is.
        player.setEmail(getEmail() != null ? getEmail() : getPrimaryEmail());
        return player;
    }

    /**
     * The player given, filled with who this member is.
     */
    private <T extends Player> T asPlayer(T player) {
        // referenceId carries the member id for guests and members alike; the reference type set
        // next tells them apart.
        player.setReferenceId(getMemberId());
        player.setReferenceType(playerReferenceType());
        player.setDisplayName(getDisplayName());
        player.setFirstName(getFirstName());
        player.setLastName(getLastName());
        player.setPhone(getPhone());
        player.setPictureImageURL(getPictureImageURL());
        player.setPictureImage(getPictureImage());
        player.setExternalGuest(externalGuest);
        // A null type is never passed to the player's setter; the player keeps whatever it already
        // held.
        if (getMemberTypeId() != null) {
            player.setMemberTypeId(getMemberTypeId());
        }
        return player;
    }

    /**
     * This member as an attendee of an event reservation.
     */
    public EventAttendee eventAttendee() {
        EventAttendee attendee = new EventAttendee();
        // Unlike the players, the attendee takes the member id directly and has no reference type;
        // guest status goes in as a boolean below.
        attendee.setMemberId(getMemberId());
        attendee.setFirstName(getFirstName());
        attendee.setLastName(getLastName());
        attendee.setDisplayName(getDisplayName());
        // Passed as is, null included, where asPlayer skips a null type.
        attendee.setMemberTypeId(getMemberTypeId());
        attendee.setPictureURL(getPictureImageURL());
        attendee.setPictureImage(getPictureImage());
        // isGuest equal to 1 becomes true; any other number becomes false.
        attendee.setIsGuest(getIsGuest() == 1);
        // A gender of Child, in any letter case, marks the attendee as a child; a null gender
        // gives false, because equalsIgnoreCase is called on the constant.
        attendee.setIsChild("Child".equalsIgnoreCase(getGender()));
        return attendee;
    }

    /**
     * The name shown for this member on a tee sheet: the server's tee sheet name when it sent
     * one, else the display name.
     */
    public String getNameOfTeeSheet(TeeTimeProperties teeTimeProperties) {
        // An empty string counts as unset, so "" falls through to the display name;
        // teeTimeProperties is not read here.
        if (nameOfTeeSheet != null && !nameOfTeeSheet.isEmpty()) {
            return nameOfTeeSheet;
        }
        return getDisplayName();
    }

    /**
     * The signed-in member's tee sheet name built from the club's format
     * (TeeTimeProperties.teetimeFormattedMemberName), in which {firstName}, {lastName},
     * {displayName} and {memberNumber} are replaced by this member's values. Without a format it
     * is getNameOfTeeSheet.
     */
    public String getNameOfTeeSheetForPrimaryMember(TeeTimeProperties teeTimeProperties) {
        // A null properties object is treated as having no format.
        String format = teeTimeProperties != null ? teeTimeProperties.getTeetimeFormattedMemberName() : null;
        if (format == null || format.isEmpty()) {
            return getNameOfTeeSheet(teeTimeProperties);
        }
        // Each placeholder is replaced in turn, and a null value becomes empty text; trim then
        // strips spaces left at the ends. For example "{lastName}, {firstName}" with Ann Lee gives
        // "Lee, Ann", and with no first name it gives "Lee,".
        return format.replace("{firstName}", getFirstName() != null ? getFirstName() : "")
                .replace("{lastName}", getLastName() != null ? getLastName() : "")
                .replace("{displayName}", getDisplayName() != null ? getDisplayName() : "")
                .replace("{memberNumber}", getMemberNumber() != null ? getMemberNumber() : "")
                .trim();
    }
}
