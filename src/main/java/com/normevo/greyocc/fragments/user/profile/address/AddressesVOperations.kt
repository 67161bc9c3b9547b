/*
 * View contract for the address screen. Load calls receive lists and detail properties. Paired
 * show and hide calls toggle the edit button, the address view, states and the add button. Three
 * loadSelected calls take the chosen item together with its list index.
 */
package com.normevo.greyocc.fragments.user.profile.address

import com.normevo.greyocc.adapters.AddressHolder
import com.normevo.greyocc.dao.lookup.Country
import com.normevo.greyocc.dao.lookup.State
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations
import com.normevo.greyocc.model.member.Address
import com.normevo.greyocc.model.member.AddressDetailProperties
import com.normevo.greyocc.model.member.AddressType

import java.util.ArrayList

interface AddressesVOperations : BaseViewOperations {
    fun loadAddresses(addresses: ArrayList<Address>)
    fun loadMemberAddressProperties(addressProperties: AddressDetailProperties)
    /**
     * Takes AddressHolder items, whereas the presenter's getHeaderAddresses takes Address objects.
     */
    fun showHeaderAddresses(headerAddresses: ArrayList<AddressHolder>)
    fun showEditAddress(addresses: Address)
    fun hideButtonEdit()
    fun showButtonEdit()
    fun hideAddress()
    fun showAddress()
    /**
     * hideAddressTypes and hideCountries have no show counterpart in this interface.
     */
    fun hideAddressTypes()
    /**
     * Carries both the chosen AddressType and its index, as loadSelectedCountry and
     * loadSelectedState do for their items.
     */
    fun loadSelectedAddressType(addressType: AddressType, selectedIndex: Int)
    fun loadAddressTypes(memberTypes: ArrayList<AddressType>)
    fun loadCountries(countries: ArrayList<Country>)
    fun loadSelectedCountry(country: Country, selectedIndex: Int)
    fun hideCountries()
    fun hideStates()
    fun showStates()
    fun loadSelectedState(state: State, selectedIndex: Int)
    fun hideBtnAddAddress()
    fun showBtnAddAddress()
    fun addNewAddress(address: Address)

}
