/*
 * Presenter for a member's addresses: it loads the address display properties and the address
 * list, builds the header labels, and drives the add, edit, save and delete flows through
 * MemberManager and LookUpManager. getAddressDetailProperties chains into getMemberAddresses,
 * which loads the list and then its header labels; getAddressTypes fetches and caches address
 * types, then getCountries caches countries and handleAddressTypes opens the add or edit view by
 * mode. The getSelected methods map ids to list positions for the view's pickers, so they rely on
 * the cached countries and types being loaded first. Every request shows the view's loader before
 * it starts and hides it when its callback arrives.
 */
package com.normevo.greyocc.fragments.user.profile.address;

import android.content.Context;

import com.normevo.greyocc.R;
import com.normevo.greyocc.adapters.AddressHolder;
import com.normevo.greyocc.callbacks.OnFetchData;
import com.normevo.greyocc.dao.Configuration;
import com.normevo.greyocc.dao.Constants;
import com.normevo.greyocc.dao.Response;
import com.normevo.greyocc.dao.dining.model.RequestHeader;
import com.normevo.greyocc.dao.lookup.Country;
import com.normevo.greyocc.dao.lookup.LookUpManager;
import com.normevo.greyocc.dao.lookup.State;
import com.normevo.greyocc.dao.member.MemberManager;
import com.normevo.greyocc.model.member.Address;
import com.normevo.greyocc.model.member.AddressDetailProperties;
import com.normevo.greyocc.model.member.AddressType;
import com.normevo.greyocc.model.member.MemberAddress;
import com.normevo.greyocc.utils.Utilities;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class AddressPImpl implements AddressesPOperations {
    /**
     * Cached address types; null means not yet fetched, and getAddressTypes requests them only
     * while this is null. It is public, so other code can read or replace it directly.
     */
    public ArrayList<AddressType> addressTypes;
    private final Context context;
    private final AddressesVOperations vOperations;
    private final MemberManager memberManager;
    private final LookUpManager lookUpManager;
    /**
     * Countries from the last valid lookup, reused by getAddressTypes and searched by
     * getSelectedCountry through getCountriesList.
     */
    private ArrayList<Country> countriesList;
    /**
     * The address passed to the last add or edit view opened by handleAddressTypes.
     */
    private Address address;
    /**
     * Set by getAddressDetailProperties; addNewAddress checks the email format only once this is
     * loaded and its showEmail flag is on.
     */
    private AddressDetailProperties addressDetailProperties;
    private ArrayList<Address> addresses;

    public AddressPImpl(Context context, AddressesVOperations vOperations,MemberManager memberManager, LookUpManager lookUpManager) {
        this.context = context;
        this.vOperations = vOperations;
        this.memberManager=memberManager;
        this.lookUpManager=lookUpManager;
    }

    @Override
    public void getMemberAddresses(int accessMemberId, boolean isRoaster) {
        // The try only catches exceptions raised while starting the request; errors inside the
        // callback happen later and are not caught here.
        try {
            vOperations.showLoaders();
            memberManager.getAddressList(accessMemberId, isRoaster ? Constants.MEMBER_ROASTER : Constants.MEMBER_PROFILE, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOperations.hideLoaders();
                    // An invalid response only hides the loader and leaves the address view as it
                    // was; a valid one with a null list hides the address section.
                    if (response.isValid()) {
                        addresses = (ArrayList<Address>) response.getResponse();
                        if(addresses!=null) {
                            vOperations.loadAddresses(addresses);
                            // Header labels are built from the same list right after it is handed
                            // to the view.
                            getHeaderAddresses(addresses);
                        }else{
                            vOperations.hideAddress();
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            vOperations.hideAddress();
        }
    }

    @Override
    public void getAddressDetailProperties(int accessMemberId, boolean isRoaster) {
        try {
            vOperations.showLoaders();
            memberManager.getAddressDetailProperties(accessMemberId, isRoaster ? Constants.MEMBER_ROASTER : Constants.MEMBER_PROFILE, new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOperations.hideLoaders();
                    if (response.isValid()) {
                        addressDetailProperties = (AddressDetailProperties) response.getResponse();
                        if(addressDetailProperties!=null) {
                            vOperations.loadMemberAddressProperties(addressDetailProperties);
                            // The address list is requested only after valid, non-null detail
                            // properties arrive, so by then the email rule used in addNewAddress
                            // is known.
                            getMemberAddresses(accessMemberId, isRoaster);
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            vOperations.showMessage("Address properties not found");
        }
    }

    @Override
    public void getHeaderAddresses(@NotNull ArrayList<Address> addresses) {
        try {
            ArrayList<AddressHolder> headerAddresses=new ArrayList<AddressHolder>();
            // A null or empty list returns early without calling the view, so any headers shown
            // before remain on screen.
            if (addresses==null || addresses.isEmpty() ){
                return;
            }

            // Each address contributes its title if it is non-empty, otherwise its non-empty
            // address type name; a null entry or one with neither adds no header, so there can be
            // fewer headers than addresses.
            for (Address address:addresses){
                if (address!=null && address.getTitle()!=null && !address.getTitle().isEmpty()){
                    headerAddresses.add(new AddressHolder(address.getTitle(),false));

                }else if (address!=null && address.getAddressTypeName()!=null && !address.getAddressTypeName().isEmpty()){
                    headerAddresses.add(new AddressHolder(address.getAddressTypeName(),false));
                }
            }

            if(headerAddresses==null || headerAddresses.isEmpty()){
                return;
            }else{
                // The first header starts selected and the rest unselected: titles Home and Work
                // give Home selected and Work unselected.
                headerAddresses.get(0).setSelected(true);
                vOperations.showHeaderAddresses(headerAddresses);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void handleEditAddress(@NotNull Address address) {

    }

    @Override
    public void handleNewAddress(@NotNull Address address) {

    }

    /**
     * Validates the address and saves it.
     * @param address: address instance which will be saved
     * @param countries:country related to the address
     */
    @Override
    public void addNewAddress(@NotNull Address address, Country countries) {
        try {
            // The checks run in this order and stop at the first failure, which is shown as a
            // message and sends nothing to the server.
            if (address.getAddressLine1() == null || address.getAddressLine1().isEmpty()) {
                vOperations.showMessage("Address Line 1 is mandatory");
            }
            else if (address.getAddressTypeName() == null) {
                vOperations.showMessage("Address Type is mandatory");
            }
            else if (addressDetailProperties!=null && addressDetailProperties.isShowEmail() && (address.getEmail()!=null && !Utilities.isValidEmaill(address.getEmail()))) {
                vOperations.showMessage("Invalid Email format");
            }
            else if (address.getCountryName() == null) {
                vOperations.showMessage("Country is mandatory");
            }
            else if (countries.getStates()!=null && address.getCountryName()!=null && countries.getStates() != null && address.getStateName()==null) {
                vOperations.showMessage("Please select state ");
            } else if(!Utilities.isValidZipCode(address.getPostalCode(),countries)){
                vOperations.showMessage("Invalid zip code format");
            }else{
                // The save is made under the member held by Configuration, not a member id passed
                // in as deleteAddress takes.
                RequestHeader requestHeader=new RequestHeader(Configuration.getInstance().getMember().getMemberId(),2);
                vOperations.showLoaders();
                memberManager.saveAddress(new MemberAddress(address, requestHeader),new OnFetchData(){
                    @Override
                    public void receivedData(Response response) {
                        vOperations.hideLoaders();
                        if (response.isValid()){
                            vOperations.showMessage(response.getResponseMessage());
                            // Only a valid response refreshes the address view; an invalid one
                            // hides the loader and shows an error message.
                            vOperations.showAddress();
                        }else{
                            vOperations.showMessage(context.getString(R.string.str_some_thing_went_wrong));
                        }
                    }
                });
            }
        }catch(Exception e){
            e.printStackTrace();
            vOperations.showMessage(context.getString(R.string.str_some_thing_went_wrong));
        }
    }

    /**
     * Gets the addressTypes and countries from server and assign it to their instance variables.
     * @param mode::ADD_NEW=1;EDIT=2;
     */
    @Override
    public void getAddressTypes(final int mode,final Address address){
        // The mode and address pass through the fetch callbacks unchanged to handleAddressTypes.
        try {
            // The first call fetches types and then countries; later calls reuse the cached types.
            if (addressTypes == null) {
                vOperations.showLoaders();
                memberManager.getAddressTypes(new OnFetchData() {
                    @Override
                    public void receivedData(Response response) {
                        vOperations.hideLoaders();
                        // An invalid response leaves addressTypes null, so the next call requests
                        // the types again.
                        if (response.isValid()) {
                            addressTypes = (ArrayList<AddressType>) response.getResponse();
                            // A non-empty list moves on to countries; an empty list hides all
                            // three pickers but stays cached as non-null, so the next call skips
                            // the types request and goes straight to the countries check.
                            if (addressTypes != null && !addressTypes.isEmpty()) {
                                vOperations.loadAddressTypes(addressTypes);
                                getCountries(mode,address);
                            }else{
                                vOperations.hideAddressTypes();
                                vOperations.hideCountries();
                                vOperations.hideStates();
                            }
                        }
                    }
                });
            }else{
                // When types are cached but countries are missing or empty, countries are
                // requested again and the view opens once they load.
                if (countriesList!=null && !countriesList.isEmpty()){
                    handleAddressTypes(mode, address);
                }else{
                    getCountries(mode,address);
                }
            }
        }catch (Exception ex){
            // Any exception while starting the request hides the type, country and state pickers.
            ex.printStackTrace();
            vOperations.hideAddressTypes();
            vOperations.hideCountries();
            vOperations.hideStates();
        }
    }

    @Override
    public void getCountries(final int mode,final Address address){
        try {
            // Countries are requested on every call, even when a list is already cached, and a
            // valid result replaces the cache.
            vOperations.showLoaders();
            lookUpManager.getCountries(new OnFetchData() {
                @Override
                public void receivedData(Response response) {
                    vOperations.hideLoaders();
                    if (response.isValid()) {
                        countriesList = (ArrayList<Country>) response.getResponse();
                        // The view opens only when types are loaded and the country list is
                        // non-empty; otherwise the loader is hidden and nothing else happens,
                        // though the new list is still cached.
                        if (addressTypes!=null && countriesList!=null && !countriesList.isEmpty()){
                            vOperations.loadCountries(countriesList);
                            handleAddressTypes(mode, address);
                        }
                    }
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Opens the add or edit address view depending on the mode.
     * @param mode: 1 to add a new address, 2 to edit the given one.
     * @param address: address instance will be modified.
     */
    private void handleAddressTypes(int mode,Address address) {
        // The address is stored before the switch, so getAddress returns it even for a mode other
        // than 1 or 2, which opens no view.
        this.address=address;
        switch (mode) {
            case 1:
                vOperations.addNewAddress(address);
                break;

            case 2:
                vOperations.showEditAddress(address);
                break;
        }
    }

    public ArrayList<Country> getCountriesList() {
        return countriesList;
    }

    public void setCountriesList(ArrayList<Country> countriesList) {
        this.countriesList = countriesList;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Loads the selected country for the address which will be modified.
     * @param countryId based on this id, we loop through and find out the necessary country details.
     */
    @Override
    public void getSelectedCountry(int countryId) {
        try{
            if (getCountriesList()!=null){
                // The counter is the position in the cached list, and the first country whose id
                // matches is sent with it: ids 5, 9 and 12 with countryId 12 give position 2. No
                // match sends nothing, and a null cache hides the country picker.
                int countriesSize=0;
                for (Country country:getCountriesList()){
                    if (country.getCountryId()==countryId) {
                        vOperations.loadSelectedCountry(country,countriesSize);
                        break;
                    }
                    countriesSize=countriesSize+1;
                }
            }else{
                vOperations.hideCountries();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Loads the selected addressType for the address which will be modified.
     * @param addressTypeId based on this id, we loop through and find out the necessary selected address details.
     */
    @Override
    public void getSelectedAddressType(int addressTypeId) {
        try{
            if (addressTypes!=null){
                int addressTypeSize=0;
                // The loop variable shares the field's name but holds one element; positions work
                // as in getSelectedCountry, and an id that is not found sends nothing.
                for (AddressType addressTypes:addressTypes){
                    if (addressTypes.getAddressTypeId()==addressTypeId) {
                        vOperations.loadSelectedAddressType(addressTypes,addressTypeSize);
                        break;
                    }
                    addressTypeSize=addressTypeSize+1;
                }
            }else{
                vOperations.hideAddressTypes();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Loads the selected state for the address which will be modified.
     * @param country : Using this we fetch all the states related to this country.
     * @param stateId based on this id, we loop through and find out the necessary selected address details.
     */
    @Override
    public void getSelectedState(Country country, int stateId) {
        try{
            // A null or empty states list hides the state picker; otherwise the matching state is
            // sent with its position, counted as for countries.
            if (country.getStates()!=null && !country.getStates().isEmpty()){
                int statesSize=0;
                for (State state:country.getStates()){
                    if (state.getStateId()==stateId) {
                        vOperations.loadSelectedState(state,statesSize);
                        break;
                    }
                    statesSize=statesSize+1;
                }
            }else{
                vOperations.hideStates();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void deleteAddress(@NotNull Address address,int memberId) {
        // A null address does nothing; the RequestHeader takes the memberId given here rather than
        // the Configuration member used when saving.
        if(address!=null){
            try {
                RequestHeader requestHeader=new RequestHeader(memberId,2);
                vOperations.showLoaders();
                memberManager.deleteAddress(new MemberAddress(address, requestHeader),new OnFetchData(){
                    @Override
                    public void receivedData(Response response) {
                        vOperations.hideLoaders();
                        // An invalid response only hides the loader and shows no message, unlike
                        // the save in addNewAddress.
                        if (response.isValid()){
                            vOperations.showMessage(response.getResponseMessage());
                            vOperations.showAddress();
                        }
                    }
                });
            }catch (Exception ex){
                ex.printStackTrace();
                vOperations.showMessage("Something went wrong");
            }
        }
    }
}
