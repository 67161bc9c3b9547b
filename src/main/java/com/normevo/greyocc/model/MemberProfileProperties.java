/*
 * Set of display and edit switches for member profile screens, plus a label for the dependents
 * section and an int phone setting. Each field has a plain getter and setter with no validation
 * and no link between fields, so for example setting showContactInformation to false does not
 * change what isShowEmail returns; any grouping of these switches is left to the code that reads
 * them. Defaults are set in the field declarations, so a new instance already carries a full
 * profile configuration without any setter call.
 */
package com.normevo.greyocc.model;

public class MemberProfileProperties {

    /**
     * This first block defaults to true, so a fresh instance shows name, birth date, picture,
     * gender, marital status, occupation, the three phone kinds, email, address, member type and
     * since date.
     */
    private boolean showName=true;
    private boolean showDateOfBirth=true;
    private boolean showPicture=true;
    private boolean showGender=true;
    private boolean showMaritalStatus=true;
    private boolean showOccupation=true;
    private boolean showBusinessPhone=true;
    private boolean showCellPhone=true;
    private boolean showHomePhone=true;
    private boolean showEmail=true;
    private boolean showAddress=true;
    private boolean showMemberType=true;
    private boolean showSinceDate=true;
    /**
     * Edit switches default to false, so a fresh instance allows no profile, address or dependents
     * edits until a setter turns them on.
     */
    private boolean editProfile=false;
    private boolean editAddress =false;
    private boolean editDependents=false;
    /**
     * Fax, employer, title and member description default to hidden, unlike the contact fields
     * above.
     */
    private boolean showFax=false;
    private boolean showEmployer=false;
    private boolean showTitle=false;
    private boolean showMemberDescription=false;
    /**
     * Member number, the upload picture button and prefix default to shown.
     */
    private boolean showMemberNumber=true;
    private boolean showUploadProfilePictureBtn=true;
    private boolean showPrefix=true;
    /**
     * These four have no initializer, so Java sets them to false and they start hidden like the
     * explicitly false fields.
     */
    private boolean showMemberEducation;
    private boolean showMemberCommittee;
    private boolean showGhinNumber;
    private boolean showSecondaryEmail;

    /**
     * The accessors for showPrefixWithName come before its field declaration, which Java allows
     * because a field's scope is the whole class body.
     */
    public boolean isShowPrefixWithName() {
        return showPrefixWithName;
    }

    public void setShowPrefixWithName(boolean showPrefixWithName) {
        this.showPrefixWithName = showPrefixWithName;
    }

    /**
     * No initializer, so false by default; it is separate from showPrefix, which defaults to true,
     * and the two are not kept in step.
     */
    private boolean showPrefixWithName;

    public boolean isShowSuffixWithName() {
        return showSuffixWithName;
    }

    public void setShowSuffixWithName(boolean showSuffixWithName) {
        this.showSuffixWithName = showSuffixWithName;
    }

    /**
     * Also false by default and independent of showSuffix, declared next.
     */
    private boolean showSuffixWithName;
    /**
     * This block of section switches defaults to true, while editProfileImage below defaults to
     * false.
     */
    private boolean showSuffix=true;
    private boolean showContactInformation=true;
    private boolean showDependents=true;
    private boolean showOtherInformation=true;
    private boolean showMemberStatus=true;
    private boolean showPersonalInformation=true;
    private boolean editProfileImage=false;
    /**
     * The only String field; it defaults to a non-null label, but setDependentLabel stores
     * whatever it is given, null included.
     */
    private String dependentLabel="Dependants";
    /**
     * False by default; kept apart from showDateOfBirth, which defaults to true, and the class
     * does not combine the two.
     */
    private boolean showYearDOB=false;
    /**
     * An int rather than a boolean, starting at 1; the class gives its values no meaning and the
     * setter accepts any int, so readers decide how each value is handled.
     */
    private int showPhone=1;
    /**
     * Defaults to true, so tee-time resources are shown unless a setter turns them off.
     */
    private boolean showTeeTimeResource = true;
    public boolean isShowName() {
        return showName;
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    /**
     * Independent of showYearDOB; turning this off does not change what isShowYearDOB returns.
     */
    public boolean isShowDateOfBirth() {
        return showDateOfBirth;
    }

    public void setShowDateOfBirth(boolean showDateOfBirth) {
        this.showDateOfBirth = showDateOfBirth;
    }

    public boolean isShowPicture() {
        return showPicture;
    }

    public void setShowPicture(boolean showPicture) {
        this.showPicture = showPicture;
    }

    public boolean isShowGender() {
        return showGender;
    }

    public void setShowGender(boolean showGender) {
        this.showGender = showGender;
    }

    public boolean isShowMaritalStatus() {
        return showMaritalStatus;
    }

    public void setShowMaritalStatus(boolean showMaritalStatus) {
        this.showMaritalStatus = showMaritalStatus;
    }

    public boolean isShowOccupation() {
        return showOccupation;
    }

    public void setShowOccupation(boolean showOccupation) {
        this.showOccupation = showOccupation;
    }

    public boolean isShowBusinessPhone() {
        return showBusinessPhone;
    }

    public void setShowBusinessPhone(boolean showBusinessPhone) {
        this.showBusinessPhone = showBusinessPhone;
    }

    public boolean isShowCellPhone() {
        return showCellPhone;
    }

    public void setShowCellPhone(boolean showCellPhone) {
        this.showCellPhone = showCellPhone;
    }

    public boolean isShowHomePhone() {
        return showHomePhone;
    }

    public void setShowHomePhone(boolean showHomePhone) {
        this.showHomePhone = showHomePhone;
    }

    public boolean isShowEmail() {
        return showEmail;
    }

    public void setShowEmail(boolean showEmail) {
        this.showEmail = showEmail;
    }

    public boolean isShowAddress() {
        return showAddress;
    }

    public void setShowAddress(boolean showAddress) {
        this.showAddress = showAddress;
    }

    public boolean isShowMemberType() {
        return showMemberType;
    }

    public void setShowMemberType(boolean showMemberType) {
        this.showMemberType = showMemberType;
    }

    public boolean isShowSinceDate() {
        return showSinceDate;
    }

    public void setShowSinceDate(boolean showSinceDate) {
        this.showSinceDate = showSinceDate;
    }

    /**
     * Does not reflect editAddress or editDependents; each edit switch is read and written
     * separately.
     */
    public boolean isEditProfile() {
        return editProfile;
    }

    public void setEditProfile(boolean editProfile) {
        this.editProfile = editProfile;
    }

    public boolean isEditAddress() {
        return editAddress;
    }

    public void setEditAddress(boolean editAddress) {
        this.editAddress = editAddress;
    }

    public boolean isEditDependents() {
        return editDependents;
    }

    public void setEditDependents(boolean editDependents) {
        this.editDependents = editDependents;
    }

    public boolean isShowFax() {
        return showFax;
    }

    public void setShowFax(boolean showFax) {
        this.showFax = showFax;
    }

    public boolean isShowEmployer() {
        return showEmployer;
    }

    public void setShowEmployer(boolean showEmployer) {
        this.showEmployer = showEmployer;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShowMemberDescription() {
        return showMemberDescription;
    }

    public void setShowMemberDescription(boolean showMemberDescription) {
        this.showMemberDescription = showMemberDescription;
    }

    public boolean isShowMemberNumber() {
        return showMemberNumber;
    }

    public void setShowMemberNumber(boolean showMemberNumber) {
        this.showMemberNumber = showMemberNumber;
    }

    public boolean isShowUploadProfilePictureBtn() {
        return showUploadProfilePictureBtn;
    }

    public void setShowUploadProfilePictureBtn(boolean showUploadProfilePictureBtn) {
        this.showUploadProfilePictureBtn = showUploadProfilePictureBtn;
    }

    public boolean isShowPrefix() {
        return showPrefix;
    }

    public void setShowPrefix(boolean showPrefix) {
        this.showPrefix = showPrefix;
    }

    public boolean isShowSuffix() {
        return showSuffix;
    }

    public void setShowSuffix(boolean showSuffix) {
        this.showSuffix = showSuffix;
    }

    public boolean isShowContactInformation() {
        return showContactInformation;
    }

    public void setShowContactInformation(boolean showContactInformation) {
        this.showContactInformation = showContactInformation;
    }

    public boolean isShowDependents() {
        return showDependents;
    }

    public void setShowDependents(boolean showDependents) {
        this.showDependents = showDependents;
    }

    public boolean isShowOtherInformation() {
        return showOtherInformation;
    }

    public void setShowOtherInformation(boolean showOtherInformation) {
        this.showOtherInformation = showOtherInformation;
    }

    public boolean isShowMemberStatus() {
        return showMemberStatus;
    }

    public void setShowMemberStatus(boolean showMemberStatus) {
        this.showMemberStatus = showMemberStatus;
    }

    public boolean isShowPersonalInformation() {
        return showPersonalInformation;
    }

    public void setShowPersonalInformation(boolean showPersonalInformation) {
        this.showPersonalInformation = showPersonalInformation;
    }

    /**
     * Returns the stored label as is, so it is null only if a caller set null.
     */
    public String getDependentLabel() {
        return dependentLabel;
    }

    public void setDependentLabel(String dependentLabel) {
        this.dependentLabel = dependentLabel;
    }

    /**
     * Independent of showPicture and showUploadProfilePictureBtn; each switch is read and written
     * separately.
     */
    public boolean isEditProfileImage() {
        return editProfileImage;
    }

    public void setEditProfileImage(boolean editProfileImage) {
        this.editProfileImage = editProfileImage;
    }

    public boolean isShowYearDOB() {
        return showYearDOB;
    }

    public void setShowYearDOB(boolean showYearDOB) {
        this.showYearDOB = showYearDOB;
    }

    public boolean isShowMemberEducation() {
        return showMemberEducation;
    }

    public void setShowMemberEducation(boolean showMemberEducation) {
        this.showMemberEducation = showMemberEducation;
    }

    public boolean isShowMemberCommittee() {
        return showMemberCommittee;
    }

    public void setShowMemberCommittee(boolean showMemberCommittee) {
        this.showMemberCommittee = showMemberCommittee;
    }

    public boolean isShowGhinNumber() {
        return showGhinNumber;
    }

    public void setShowGhinNumber(boolean showGhinNumber) {
        this.showGhinNumber = showGhinNumber;
    }

    /**
     * Returns the raw stored int; nothing here maps it to the boolean phone flags such as
     * showCellPhone.
     */
    public int getShowPhone() {
        return showPhone;
    }

    /**
     * No range check: zero, negatives or large values are stored unchanged.
     */
    public void setShowPhone(int showPhone) {
        this.showPhone = showPhone;
    }

    public boolean isShowTeeTimeResource() {
        return showTeeTimeResource;
    }

    public void setShowTeeTimeResource(boolean showTeeTimeResource) {
        this.showTeeTimeResource = showTeeTimeResource;
    }

    /**
     * Returns false unless setShowSecondaryEmail(true) was called, since the field has no
     * initializer.
     */
    public boolean isShowSecondaryEmail() {
        return showSecondaryEmail;
    }

    public void setShowSecondaryEmail(boolean showSecondaryEmail) {
        this.showSecondaryEmail = showSecondaryEmail;
    }
}
