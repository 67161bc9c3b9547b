/*
 * Holds a set of independent boolean switches, grouped by name into show, search, filter, exclude
 * and ordering options, with one getter and one setter each. Every field is a primitive boolean,
 * so each switch is false on a new instance until its setter turns it on. No method reads one
 * switch to decide another, so any rule linking them, such as a filter that only makes sense with
 * its search, must be applied by the code that reads this object.
 */
package com.normevo.greyocc.dao.member.model;

public class MemberRoasterProperties
{
    /**
     * showSpouseName and showSpouse are separate flags; setting one leaves the other unchanged.
     */
    private boolean showSpouseName;
    /**
     * Despite its plural name, addressTypes is a single on/off flag, not a list of types.
     */
    private boolean addressTypes;
    /**
     * The two exclude flags only say whether excluding applies; they hold no list of the member
     * types or statuses to leave out.
     */
    private boolean excludeMemberTypes;
    private boolean excludeMemberStatuses;
    /**
     * showSpouse, showChildren and showOthers are independent, so any mix of the three may be on
     * at once, including none.
     */
    private boolean showSpouse;
    private boolean showChildren;
    private boolean showOthers;
    /**
     * The filterBy flags are distinct from the searchBy flags of the same subject; for example,
     * filterByEmployer and searchByEmployer can be set differently.
     */
    private boolean filterByOccupation;
    private boolean filterByEmployer;
    /**
     * A yes/no flag only; it carries no sort key or direction.
     */
    private boolean orderBy;
    /**
     * Each searchBy flag is stored on its own, with no check that at least one is on; all of them
     * may be false together.
     */
    private boolean searchByName;
    private boolean searchByOccupation;
    private boolean searchByEmployer;
    private boolean searchByState;
    private boolean searchByCity;
    private boolean searchByGender;
    private boolean searchByDependents;
    private boolean searchByAlphabet;
    /**
     * filterDependents and searchByDependents are kept apart, so setting one does not change the
     * other.
     */
    private boolean filterDependents;
    /**
     * The show flags from showName down to showPicture each cover one field; turning on
     * showAddress, for example, does not turn on any phone or email flag.
     */
    private boolean showName;
    private boolean showDateOfBirth;
    private boolean showGender;
    private boolean showMaritalStatus;
    private boolean showOccupation;
    private boolean showBusinessPhone;
    private boolean showCellPhone;
    private boolean showHomePhone;
    private boolean showEmail;
    private boolean showAddress;
    private boolean showMemberType;
    private boolean showSinceDate;
    private boolean showPicture;

    /**
     * Accessors come in isX and setX pairs, and their order does not follow the field order, so
     * look them up by name.
     */
    public boolean isExcludeMemberStatuses()
    {
        return excludeMemberStatuses;
    }

    public void setExcludeMemberStatuses(boolean excludeMemberStatuses)
    {
        this.excludeMemberStatuses = excludeMemberStatuses;
    }

    public boolean isExcludeMemberTypes()
    {
        return excludeMemberTypes;
    }

    public void setExcludeMemberTypes(boolean excludeMemberTypes)
    {
        this.excludeMemberTypes = excludeMemberTypes;
    }

    /**
     * Getter and setter read and write only this field; changing orderBy affects no search or show
     * flag.
     */
    public boolean isOrderBy()
    {
        return orderBy;
    }

    public void setOrderBy(boolean orderBy)
    {
        this.orderBy = orderBy;
    }

    public boolean isShowSpouseName()
    {
        return showSpouseName;
    }

    public void setShowSpouseName(boolean showSpouseName)
    {
        this.showSpouseName = showSpouseName;
    }

    /**
     * Named isAddressTypes because the field is a boolean, even though its name reads like a
     * collection.
     */
    public boolean isAddressTypes()
    {
        return addressTypes;
    }

    public void setAddressTypes(boolean addressTypes)
    {
        this.addressTypes = addressTypes;
    }

    public boolean isShowSpouse()
    {
        return showSpouse;
    }

    public void setShowSpouse(boolean showSpouse)
    {
        this.showSpouse = showSpouse;
    }

    public boolean isShowChildren()
    {
        return showChildren;
    }

    public void setShowChildren(boolean showChildren)
    {
        this.showChildren = showChildren;
    }

    public boolean isShowOthers()
    {
        return showOthers;
    }

    public void setShowOthers(boolean showOthers)
    {
        this.showOthers = showOthers;
    }

    public boolean isFilterByOccupation()
    {
        return filterByOccupation;
    }

    public void setFilterByOccupation(boolean filterByOccupation)
    {
        this.filterByOccupation = filterByOccupation;
    }

    public boolean isFilterByEmployer()
    {
        return filterByEmployer;
    }

    public void setFilterByEmployer(boolean filterByEmployer)
    {
        this.filterByEmployer = filterByEmployer;
    }

    /**
     * The search accessors below follow the same pattern, one pair per field, with no validation
     * or side effects in any setter.
     */
    public boolean isSearchByName()
    {
        return searchByName;
    }

    public void setSearchByName(boolean searchByName)
    {
        this.searchByName = searchByName;
    }

    public boolean isSearchByOccupation()
    {
        return searchByOccupation;
    }

    public void setSearchByOccupation(boolean searchByOccupation)
    {
        this.searchByOccupation = searchByOccupation;
    }

    public boolean isSearchByEmployer()
    {
        return searchByEmployer;
    }

    public void setSearchByEmployer(boolean searchByEmployer)
    {
        this.searchByEmployer = searchByEmployer;
    }

    public boolean isSearchByState()
    {
        return searchByState;
    }

    public void setSearchByState(boolean searchByState)
    {
        this.searchByState = searchByState;
    }

    public boolean isSearchByCity()
    {
        return searchByCity;
    }

    public void setSearchByCity(boolean searchByCity)
    {
        this.searchByCity = searchByCity;
    }

    public boolean isSearchByGender()
    {
        return searchByGender;
    }

    public void setSearchByGender(boolean searchByGender)
    {
        this.searchByGender = searchByGender;
    }

    public boolean isSearchByDependents()
    {
        return searchByDependents;
    }

    public void setSearchByDependents(boolean searchByDependents)
    {
        this.searchByDependents = searchByDependents;
    }

    public boolean isSearchByAlphabet()
    {
        return searchByAlphabet;
    }

    public void setSearchByAlphabet(boolean searchByAlphabet)
    {
        this.searchByAlphabet = searchByAlphabet;
    }

    /**
     * Pairs with isSearchByDependents above; the two stay independent.
     */
    public boolean isFilterDependents()
    {
        return filterDependents;
    }

    public void setFilterDependents(boolean filterDependents)
    {
        this.filterDependents = filterDependents;
    }

    /**
     * The show accessors run from here to the end of the class in the same order as the show
     * fields are declared.
     */
    public boolean isShowName()
    {
        return showName;
    }

    public void setShowName(boolean showName)
    {
        this.showName = showName;
    }

    public boolean isShowDateOfBirth()
    {
        return showDateOfBirth;
    }

    public void setShowDateOfBirth(boolean showDateOfBirth)
    {
        this.showDateOfBirth = showDateOfBirth;
    }

    public boolean isShowGender()
    {
        return showGender;
    }

    public void setShowGender(boolean showGender)
    {
        this.showGender = showGender;
    }

    public boolean isShowMaritalStatus()
    {
        return showMaritalStatus;
    }

    public void setShowMaritalStatus(boolean showMaritalStatus)
    {
        this.showMaritalStatus = showMaritalStatus;
    }

    public boolean isShowOccupation()
    {
        return showOccupation;
    }

    public void setShowOccupation(boolean showOccupation)
    {
        this.showOccupation = showOccupation;
    }

    public boolean isShowBusinessPhone()
    {
        return showBusinessPhone;
    }

    public void setShowBusinessPhone(boolean showBusinessPhone)
    {
        this.showBusinessPhone = showBusinessPhone;
    }

    public boolean isShowCellPhone()
    {
        return showCellPhone;
    }

    public void setShowCellPhone(boolean showCellPhone)
    {
        this.showCellPhone = showCellPhone;
    }

    public boolean isShowHomePhone()
    {
        return showHomePhone;
    }

    public void setShowHomePhone(boolean showHomePhone)
    {
        this.showHomePhone = showHomePhone;
    }

    public boolean isShowEmail()
    {
        return showEmail;
    }

    public void setShowEmail(boolean showEmail)
    {
        this.showEmail = showEmail;
    }

    public boolean isShowAddress()
    {
        return showAddress;
    }

    public void setShowAddress(boolean showAddress)
    {
        this.showAddress = showAddress;
    }

    public boolean isShowMemberType()
    {
        return showMemberType;
    }

    public void setShowMemberType(boolean showMemberType)
    {
        this.showMemberType = showMemberType;
    }

    public boolean isShowSinceDate()
    {
        return showSinceDate;
    }

    public void setShowSinceDate(boolean showSinceDate)
    {
        this.showSinceDate = showSinceDate;
    }

    /**
     * Last of the show accessors; like the others it starts false on a new instance.
     */
    public boolean isShowPicture()
    {
        return showPicture;
    }

    public void setShowPicture(boolean showPicture)
    {
        this.showPicture = showPicture;
    }
}
