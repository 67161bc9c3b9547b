/*
 * Holds how a registration form is configured. There is one AddressItem for each text field
 * (address, first and last name, email, password, phone, city, state, zip code), an int setting
 * for gender and for dob, and lists of member types, address types and countries. Every
 * AddressItem is created with the object, so its getter returns null only if a setter stores null.
 * The three lists, by contrast, start null until set. The three REGISTRATION_ constants name the
 * codes 1, 2 and 3.
 */
package com.normevo.greyocc.model.registration;

import com.normevo.greyocc.dao.lookup.Country;
import com.normevo.greyocc.model.member.AddressType;

import java.util.ArrayList;

public class RegistrationProperties {

    /**
     * Each field starts as its own AddressItem with both flags true, so changing one field's flags
     * does not affect another's.
     */
    private AddressItem address=new AddressItem();
    private AddressItem firstName=new AddressItem();
    private AddressItem lastName=new AddressItem();
    private AddressItem email=new AddressItem();
    private AddressItem password=new AddressItem();
    private AddressItem phone=new AddressItem();
    private AddressItem city=new AddressItem();
    private AddressItem state=new AddressItem();
    private AddressItem zipCode=new AddressItem();

    /**
     * Both gender and dob default to 1, the same value as REGISTRATION_DO_NOT_SHOW_FIELD.
     */
    private int gender=1;

    private int dob=1;
    /**
     * Null until setMemberTypes runs, so callers must check before iterating; the same holds for
     * addressNames and countries.
     */
    private ArrayList<MemberType> memberTypes;

    public static final int REGISTRATION_DO_NOT_SHOW_FIELD=1;
    public static final int REGISTRATION_SHOW_FIELD=2;
    public static final int REGISTRATION_SHOW_FIELD_MENDATORY=3;
    private ArrayList<AddressType> addressNames;
    private ArrayList<Country> countries;



    public AddressItem getAddress() {
        return address;
    }

    public void setAddress(AddressItem address) {
        this.address = address;
    }

    public AddressItem getFirstName() {
        return firstName;
    }

    public void setFirstName(AddressItem firstName) {
        this.firstName = firstName;
    }

    public AddressItem getLastName() {
        return lastName;
    }

    public void setLastName(AddressItem lastName) {
        this.lastName = lastName;
    }

    public AddressItem getEmail() {
        return email;
    }

    public void setEmail(AddressItem email) {
        this.email = email;
    }

    public AddressItem getPassword() {
        return password;
    }

    public void setPassword(AddressItem password) {
        this.password = password;
    }

    public AddressItem getPhone() {
        return phone;
    }

    public void setPhone(AddressItem phone) {
        this.phone = phone;
    }

    public AddressItem getCity() {
        return city;
    }

    public void setCity(AddressItem city) {
        this.city = city;
    }

    public AddressItem getState() {
        return state;
    }

    public void setState(AddressItem state) {
        this.state = state;
    }

    public AddressItem getZipCode() {
        return zipCode;
    }

    public void setZipCode(AddressItem zipCode) {
        this.zipCode = zipCode;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getDob() {
        return dob;
    }

    public void setDob(int dob) {
        this.dob = dob;
    }

    public ArrayList<MemberType> getMemberTypes() {
        return memberTypes;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show up here.
     */
    public void setMemberTypes(ArrayList<MemberType> memberTypes) {
        this.memberTypes = memberTypes;
    }

    public ArrayList<AddressType> getAddressNames() {
        return addressNames;
    }

    public void setAddressNames(ArrayList<AddressType> addressNames) {
        this.addressNames = addressNames;
    }

    public ArrayList<Country> getCountries() {
        return countries;
    }

    public void setCountries(ArrayList<Country> countries) {
        this.countries = countries;
    }
}
