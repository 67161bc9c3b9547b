/*
 * Declares the calls a registration form accepts: loading genders and RegistrationProperties,
 * showing or hiding each form section (member type, gender, names, phone, email, password, address
 * types, country, state, address fields) and reporting errors. Most sections come as a show and
 * hide pair, with hideAllViews and showRootLayout acting on the whole form.
 */
package com.normevo.greyocc.activities.registration

import android.view.View
import android.widget.TextView

import com.normevo.greyocc.dao.lookup.Country
import com.normevo.greyocc.dao.lookup.State
import com.normevo.greyocc.fragments.abstracts.BaseViewOperations
import com.normevo.greyocc.model.MemberPart
import com.normevo.greyocc.model.member.AddressType
import com.normevo.greyocc.model.registration.AddressItem
import com.normevo.greyocc.model.registration.MemberType
import com.normevo.greyocc.model.registration.RegistrationProperties

import java.util.ArrayList

interface RegistrationVOperations : BaseViewOperations {
    fun showDatePicker(id: Int)
    fun hideDatePicker()
    fun loadGenders(list: ArrayList<MemberPart>)
    fun loadRegistrationProperties(properties: RegistrationProperties)
    fun showMemberType(item: ArrayList<MemberType>)
    fun showGender(item: Int, genders: ArrayList<MemberPart>)
    fun showFirstName(item: AddressItem)
    fun showLastName(item: AddressItem)
    fun showPhone(item: AddressItem)
    fun showEmail(item: AddressItem)
    fun showPassword(item: AddressItem)
    fun showAddressTypes(item: ArrayList<AddressType>)
    fun showAddressFields()
    fun showCountry(countries: ArrayList<Country>)
    /**
     * Takes the whole RegistrationProperties and returns a Boolean, so the caller gets the form's
     * validity directly rather than through a callback.
     */
    fun validateFields(properties: RegistrationProperties): Boolean
    fun showError(it: TextView)
    /**
     * Overload of showError that also carries an explicit message string.
     */
    fun showError(it: TextView, errorMessage: String)
    fun shakeViews(submitRegistration: View)
    fun showErrorMessage(response: String)
    fun hideAllViews()
    fun hideMemberType()
    fun hideGender()
    fun hideFirstName()
    fun hideLastName()
    fun hideEmail()
    fun hidePassword()
    fun hidePhone()
    fun hideAddressTypes()
    fun hideCountry()
    fun hideAddressFields()
    fun showState(states: ArrayList<State>)
    fun showRootLayout()

}
