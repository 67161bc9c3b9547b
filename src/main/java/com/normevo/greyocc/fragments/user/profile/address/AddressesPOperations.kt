/*
 * Presenter contract for listing, adding, editing and deleting member addresses, with lookups for
 * address types, countries and states. Unlike the other presenter interfaces here, it does not
 * extend BasePresenterOperations.
 */
package com.normevo.greyocc.fragments.user.profile.address

import com.normevo.greyocc.dao.lookup.Country
import com.normevo.greyocc.model.member.Address

import java.util.ArrayList

interface AddressesPOperations {
    fun handleEditAddress(address: Address)
    /**
     * Both fetches take a memberId together with a fromRoster flag.
     */
    fun getAddressDetailProperties(memberId: Int, fromRoster: Boolean)
    fun getMemberAddresses(memberId: Int, fromRoster: Boolean)
    fun getHeaderAddresses(addresses: ArrayList<Address>)
    fun getSelectedAddressType(addressTypeId: Int)
    fun getAddressTypes(addAddress: Int, address: Address)
    fun handleNewAddress(address: Address)
    fun getSelectedCountry(countryId: Int)
    /**
     * State lookup takes the Country as well as the state id.
     */
    fun getSelectedState(country: Country, stateId: Int)
    fun getCountries(addressType: Int, address: Address)
    fun addNewAddress(address: Address, country: Country)
    fun deleteAddress(address: Address, memberId: Int)

}
