/*
 * Holds the onboarding state shared by the login screens and turns it into calls on Repository and
 * CommonRepository. The selected country lives in curCountry and the typed digits in phone.
 * getCountry and getFullPhoneNumber derive the dial code and full number from them. requestSMSCode
 * and updatePhoneNumber read both fields, so curCountry and phone should be set before those
 * calls.
 */
package com.garlabex.onboarding.ui.login

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garlabex.common.CommonModule
import com.garlabex.common.remote.PhoneNumberRequest
import com.garlabex.common.remote.RedeemCodeRequest
import com.garlabex.common.remote.UpdateProfileRequest
import com.garlabex.common.repository.CommonRepository
import com.garlabex.onboarding.model.CountryItem
import com.garlabex.onboarding.remote.request.AuthenticationRequest
import com.garlabex.onboarding.remote.request.Facebook
import com.garlabex.onboarding.remote.request.Phone
import com.garlabex.onboarding.remote.request.Snapchat
import com.garlabex.onboarding.repository.Repository

class OnBoardingViewModel : ViewModel() {
    /**
     * Created on first access; getCountry reads its dialCode, and observers see each newly chosen
     * country.
     */
    val curCountry: MutableLiveData<CountryItem> by lazy {
        MutableLiveData<CountryItem>()
    }
    var phone: String = ""
    private var country: String = ""
    var requestVerificationCodeTime: Long = 0
    var isBindPhone = false

    fun setCountry(country: String) {
        this.country = country
    }

    // Dial code of the selected country without the leading '+', "1" when none is selected
    fun getCountry() = this.curCountry.value?.dialCode?.replace("+", "") ?: "1"

    /**
     * Joins the dial code and the local number with no separator, e.g. dialCode "+44" and phone
     * "7700900" give "447700900"; with no country selected the result starts with "1".
     */
    fun getFullPhoneNumber() = this.getCountry() + phone

    fun requestSMSCode() = Repository.requestSMSCode(phone, getCountry())

    fun updateUserProfile(firstName: String) =
        CommonRepository.updateUserProfile(UpdateProfileRequest(firstName = firstName))

    /**
     * The three authentication methods differ only in the provider string, which is passed both as
     * the second argument and as AuthenticationRequest.provider, and in which request field
     * carries the credentials.
     */
    fun authenticationFacebook(context: Context?, fb: Facebook) =
        Repository.authentication(
            context,
            "facebook",
            AuthenticationRequest(provider = "facebook", facebook = fb)
        )

    fun authenticationSnapchat(context: Context?, snapchat: Snapchat) =
        Repository.authentication(
            context,
            "snapchat",
            AuthenticationRequest(provider = "snapchat", snapchat = snapchat)
        )

    fun authenticationPhone(context: Context?, phone: Phone) =
        Repository.authentication(
            context,
            "phone",
            AuthenticationRequest(provider = "phone", phone = phone)
        )

    fun getUserProfile() = CommonRepository.getMyUserProfileRemote()

    fun isUserLogined(context: Context) = CommonModule.getUserSession(context) != null

    /**
     * verificationToken defaults to null so callers can omit it; countryCode is the dial code
     * without '+', taken from getCountry.
     */
    fun updatePhoneNumber(verificationToken: String? = null) =
        CommonRepository.updatePhoneNumber(PhoneNumberRequest(
            countryCode = getCountry(),
            phone = phone,
            verificationToken = verificationToken
        ))

    fun redeemCode(invitationCode: String) =
        CommonRepository.redeemCode(RedeemCodeRequest(invitationCode))

    /**
     * Every filter is optional and defaults to null; each one is passed through by name unchanged.
     */
    fun getRemoteConfig(
        userId: String? = null,
        appVersion: String? = null,
        location: String? = null,
        age: Int? = null,
        gender: String? = null
    ) = CommonRepository.getRemoteConfig(
        userId = userId,
        appVersion = appVersion,
        location = location,
        age = age,
        gender = gender
    )
}
