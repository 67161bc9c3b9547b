/*
 * Declares what a registration screen can ask for: field validation, lookups of address types,
 * address properties, states and genders, and submitting either a member registration or a
 * GuestRegistration.
 */
package com.normevo.greyocc.activities.registration

import android.widget.TextView

import com.normevo.greyocc.dao.lookup.Country
import com.normevo.greyocc.fragments.abstracts.BasePresenterOperations
import com.normevo.greyocc.model.member.AddressType
import com.normevo.greyocc.model.registration.GuestRegistration
import com.normevo.greyocc.model.registration.RegistrationProperties

import java.util.ArrayList

interface RegistrationPOperations : BasePresenterOperations {
    fun registerUser(memberId: Int, any: Any)
    fun manageProperties(registrationProperties: RegistrationProperties)
    fun getAddressTypes(item: ArrayList<AddressType>)
    fun getAddressProperties()
    fun validateField(it: TextView, type: String)
    /**
     * Overloaded: this getStates takes no argument, the next takes the Country to use.
     */
    fun getStates()
    fun getStates(any: Country)
    fun getGenders(entityId : Int)
    fun registerMember(guestRegistration: GuestRegistration)

}
