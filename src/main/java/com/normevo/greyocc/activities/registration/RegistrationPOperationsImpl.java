/*
 * Acts as the presenter for guest registration and drives a RegistrationVOperations view.
 * getAddressProperties fetches registration properties from MemberManager, turns the password
 * field off, then manageProperties shows or hides each form field by what the properties hold.
 * When the gender field type is 2 or 3, manageProperties starts an asynchronous gender lookup
 * through LookUpManager, so that field appears after the rest. registerMember submits a
 * GuestRegistration and shows the server's message, and each asynchronous call is wrapped in
 * showLoaders and hideLoaders.
 */
package com.normevo.greyocc.activities.registration;

import android.content.Context;
import android.widget.TextView;

import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.lookup.Country;
import com.normevo.greyocc.dao.lookup.LookUpManager;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.model.MemberPart;
import com.normevo.greyocc.model.member.AddressType;
import com.normevo.greyocc.model.registration.GuestRegistration;
import com.normevo.greyocc.model.registration.RegistrationProperties;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class RegistrationPOperationsImpl implements RegistrationPOperations {

    private final Context context;
    private final MemberManager memberManager;
    private final LookUpManager lookUpManager;
    private final RegistrationVOperations vOperations;
    /**
     * Set from the properties response in getAddressProperties; it keeps the password field turned
     * off.
     */
    private RegistrationProperties properties;
    /**
     * Caches the last gender lookup result; it is null until a valid response arrives.
     */
    private ArrayList<MemberPart> genders;
    private ArrayList<AddressType> addressTypes;
    private ArrayList<Country> countries;

    public RegistrationPOperationsImpl(Context context, RegistrationVOperations viewOperations, MemberManager memberManager,
                                       LookUpManager lookUpManager) {
        this.context = context;
        this.vOperations = viewOperations;
        this.memberManager = memberManager;
        this.lookUpManager = lookUpManager;
    }

    /**
     * Everything is hidden first, so on failure or a null result the form stays hidden behind the
     * message, or behind nothing at all.
     */
    @Override
    public void getAddressProperties() {
        vOperations.hideAllViews();
        vOperations.showLoaders();
        memberManager.getRegistrationProperties(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                vOperations.hideLoaders();
                if (response.isValid()) {
                    vOperations.loadRegistrationProperties((RegistrationProperties) response.getResponse());
                    properties = (RegistrationProperties) response.getResponse();
                    if (properties != null) {
                        vOperations.showRootLayout();
                        properties = (RegistrationProperties) response.getResponse();
                        // Password priority and visibility are forced off, so manageProperties
                        // always takes its hidePassword branch for a present password.
                        if (properties.getPassword() != null) {
                            properties.getPassword().setPriority(false);
                            properties.getPassword().setShowField(false);
                        }
                        manageProperties(properties);
                    }
                } else {
                    // Only a message is shown; the root layout is never revealed on this path.
                    vOperations.showMessage("Unable to get Registration Properties");
                }
            }
        });
    }

    /**
     * A null country or an empty or null states list calls showState(null), which the view gets as
     * its signal that there are no states.
     */
    @Override
    public void getStates(@NotNull Country country) {
        if (country != null && country.getStates() != null && country.getStates().size() > 0) {
            vOperations.showState(country.getStates());
        } else {
            vOperations.showState(null);
        }
    }

    @Override
    public void validateField(TextView editText, String validationName) {

    }


    @Override
    public void registerUser(int validate, Object userClass) {
    }

    @Override
    public void getStates() {
    }

    /**
     * Shows the types only when the list is non-empty; otherwise the address type control is
     * hidden.
     */
    @Override
    public void getAddressTypes(ArrayList<AddressType> addressTypes) {
        if (addressTypes != null && !addressTypes.isEmpty()) {
            vOperations.showAddressTypes(addressTypes);
        } else {
            vOperations.hideAddressTypes();
        }
    }

    /**
     * Each text field is shown only when its property exists and has showField set. Address fields
     * also need a non-empty address name list, and member types and countries need non-empty
     * lists.
     */
    @Override
    public void manageProperties(@NotNull RegistrationProperties properties) {
        vOperations.showAddressFields();
        if (properties.getAddressNames() != null && !properties.getAddressNames().isEmpty()) {
            vOperations.showAddressFields();
            getAddressTypes(properties.getAddressNames());
        } else {
            vOperations.hideAddressFields();
        }
        if (properties.getFirstName() != null && properties.getFirstName().isShowField()) {
            vOperations.showFirstName(properties.getFirstName());
        } else {
            vOperations.hideFirstName();
        }
        if (properties.getLastName() != null && properties.getLastName().isShowField()) {
            vOperations.showLastName(properties.getLastName());
        } else {
            vOperations.hideLastName();
        }
        if (properties.getEmail() != null && properties.getEmail().isShowField()) {
            vOperations.showEmail(properties.getEmail());
        } else {
            vOperations.hideEmail();
        }
        // Date of birth and gender are int codes: only 2 or 3 show the control, and the code is
        // passed on so the view can tell the two apart. For example, getDob() == 1 hides the date
        // picker.
        if (properties.getDob() == 2 || properties.getDob() == 3) {
            vOperations.showDatePicker(properties.getDob());
        } else {
            vOperations.hideDatePicker();
        }
        if (properties.getPassword() != null && properties.getPassword().isShowField()) {
            vOperations.showPassword(properties.getPassword());
        } else {
            vOperations.hidePassword();
        }
        // Gender takes the asynchronous path: the field is shown or hidden later, when the lookup
        // answers.
        if (properties.getGender() == 2 || properties.getGender() == 3) {
            getGenders(properties.getGender());
        } else {
            vOperations.hideGender();
        }
        if (properties.getPhone() != null && properties.getPhone().isShowField()) {
            vOperations.showPhone(properties.getPhone());
        } else {
            vOperations.hidePhone();
        }
        if (properties.getMemberTypes() != null && !properties.getMemberTypes().isEmpty()) {
            vOperations.showMemberType(properties.getMemberTypes());
        } else {
            vOperations.hideMemberType();
        }
        if (properties.getCountries() != null && !properties.getCountries().isEmpty()) {
            vOperations.showCountry(properties.getCountries());
        } else {
            vOperations.hideCountry();
        }
    }

    /**
     * An invalid response only hides the loader and leaves the gender field as it was. A valid
     * response replaces the cached genders list.
     */
    @Override
    public void getGenders(final int fieldType) {
        vOperations.showLoaders();
        lookUpManager.getGenders(new OnFetchData() {
            @Override
            public void receivedData(Response response) {
                vOperations.hideLoaders();
                if (response.isValid()) {

                    genders = (ArrayList<MemberPart>) response.getResponse();
                    if (genders != null && !genders.isEmpty()) {
                        vOperations.showGender(fieldType, genders);
                    } else {
                        vOperations.hideGender();
                    }
                }
            }
        });
    }

    /**
     * Returns the cached lookup result, or null before any valid gender response.
     */
    public ArrayList<MemberPart> getGenders() {
        return genders;
    }

    public void setGenders(ArrayList<MemberPart> genders) {
        this.genders = genders;
    }

    /**
     * If showLoaders or the registerMember call throws, the catch prints the error and shows
     * "Unable to register". The loader shown just before is not hidden on that path.
     */
    @Override
    public void registerMember(@NotNull GuestRegistration guestRegistration) {
        try {
            vOperations.showLoaders();
            memberManager.registerMember(guestRegistration, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOperations.hideLoaders();
                    if (response.isValid()) {
                        // Success and failure both show the server's response message, through
                        // showMessage and showErrorMessage respectively.
                        vOperations.showMessage(response.getResponseMessage());
                    } else {
                        vOperations.showErrorMessage(response.getResponseMessage());
                    }
                }
            });
        } catch (Exception exp) {
            exp.printStackTrace();
            vOperations.showMessage("Unable to register");
        }
    }
}
