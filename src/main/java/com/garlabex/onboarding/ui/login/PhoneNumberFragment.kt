/*
 * Collects a phone number in onboarding, asks the shared view model for an SMS code, then opens a
 * verification screen. newInstance stores the action, layout and source in arguments; onCreate
 * reads them, and onActivityCreated wires the country picker, input watcher and continue button.
 * Continue goes through a contact-permission check, and every path leads to afterPermissionCheck,
 * which either requests a new code or reopens verification. The activity-scoped
 * OnBoardingViewModel holds the country, phone, last request time and bind flag across screens,
 * and it must be assigned in onActivityCreated before any code request runs.
 */
package com.garlabex.onboarding.ui.login

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.garlabex.common.dp
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.BaseContactsFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.onboarding.R
import com.garlabex.onboarding.model.CountryItem
import com.garlabex.onboarding.repository.Repository

import kotlin.jvm.JvmStatic

class PhoneNumberFragment : BaseContactsFragment() {
    /**
     * The setter is renamed on the JVM because the property's generated setter would otherwise
     * have the same signature as setPhoneCheckCallback below. The callback is handed to
     * VerificationFragment and cancelled on popBackStack.
     */
    @set:JvmName("phoneCheckCallbackValue") var phoneCheckCallback: VerificationFragment.CheckCallback? = null
    fun setPhoneCheckCallback(callback: VerificationFragment.CheckCallback?) { phoneCheckCallback = callback }

    lateinit var registerAction: String
    /**
     * Overwritten from PARAMS_2 in onCreate. The dialog layout switches keyboard handling to a
     * translation of the whole login container.
     */
    var layoutResourceId = R.layout.phone_number_fragment
    /**
     * Kept in a field so onDestroyView can remove the same listener instance it added.
     */
    var textWatcher: TextWatcher? = null
    /**
     * Assigned only in onActivityCreated; touching it earlier throws.
     */
    private lateinit var onBoardingViewModel: OnBoardingViewModel
    lateinit var registerSource: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Precondition: the fragment must come from newInstance with non-null action and source.
        // With no arguments, both lateinit fields stay unset and the log call below throws.
        arguments?.run {
            registerAction = getString(PARAMS_1)!!
            layoutResourceId = getInt(PARAMS_2)
            registerSource = getString(PARAMS_3)!!
        }
        Tracker.logEvent("phoneRequestShow", "source", registerSource)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutResourceId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pan mode lasts only while this view exists; onDestroyView restores resize mode.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    private fun requestSmsCode() {
        Tracker.logEvent("phoneRequestClickVerify", "source", registerSource)
        showLoading()
        // Observed with the view lifecycle, so a response arriving after the view is destroyed is
        // not delivered. hideLoading runs after every branch.
        onBoardingViewModel.requestSMSCode().observe(viewLifecycleOwner) { rsp ->
            if (rsp.isSuccess) {
                openVerificationFragment()
            } else {
                // If errorBody is null, Kotlin's nullable equals returns false, so the response
                // falls through to the generic toast.
                if (rsp.errorBody?.error.equals("ForbbidenPhone")) {
                    Tracker.logEvent("miniOnboarding_forbbidenPhone")
                    showAlertDialog(getString(R.string.You_cannot_use_this_phone_number_Please_try_a_different_phone_number))
                } else if (rsp.errorBody?.error.equals("SMSProviderError")) {
                    Tracker.logEvent("miniOnboarding_SMSProviderError")
                    showAlertDialog(getString(R.string.Oops_an_unexpected_error_has_occurred_Please_try_again_shortly))
                } else {
                    showToast(rsp.message)
                }
            }
            hideLoading()
        }
    }

    private fun openVerificationFragment() {
        val verificationFragment = VerificationFragment.newInstance(
            registerSource
        )
        // Passes the callback on, so the caller waiting on this flow is reached from the
        // verification screen.
        verificationFragment.phoneCheckCallback = phoneCheckCallback
        addFragment(R.id.container, verificationFragment)
    }

    override fun onKeyboardVisible(keyboardHeight: Int) {
        super.onKeyboardVisible(keyboardHeight)
        Xlog.d("onKeyboardVisible():keyboardHeight = [$keyboardHeight]")
        // The dialog layout lifts the login container by 10 dp and returns, so the button margins
        // are left alone.
        if (layoutResourceId == R.layout.phone_number_fragment_dialog) {
            view?.findViewById<ConstraintLayout>(R.id.login)!!.translationY = (-10).dp
            return
        }
        val bt = view?.findViewById<Button>(R.id.btn_continue)
        val layoutParams: ViewGroup.LayoutParams? = bt!!.layoutParams
        if (layoutParams != null) {
            // The cast throws unless the button's parent is a ConstraintLayout.
            layoutParams as ConstraintLayout.LayoutParams
            // The bottom margin becomes the keyboard height plus 24 dp. For example, an 800 px
            // keyboard at three pixels per dp gives 800 + 72 = 872 px, which keeps the button just
            // above the keyboard.
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                keyboardHeight + 24.dp.toInt()
            )
            // Assigning layoutParams again makes the view apply the changed margin.
            view?.findViewById<Button>(R.id.btn_continue)!!.layoutParams = layoutParams
        }
    }

    override fun onKeyboardInVisible() {
        super.onKeyboardInVisible()
        // Only the dialog layout's translation is reset here.
        if (layoutResourceId == R.layout.phone_number_fragment_dialog) {
            view?.findViewById<ConstraintLayout>(R.id.login)!!.translationY = 0.dp
        }
    }

    override fun onBackPressed(): Boolean {
        // For force bind, back is swallowed and the screen stays. Returning true in every case
        // tells the host that back was handled.
        if (registerAction != ACTION_FORCE_BIND) {
            popBackStack()
        }
        return true
    }

    override fun popBackStack() {
        super.popBackStack()
        // Cancels the caller's callback so it learns the flow was left without verification.
        phoneCheckCallback?.cancel()
        Tracker.logEvent("phoneRequestDismiss", "source", registerSource)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so phone, request time and country survive this fragment being
        // replaced or recreated.
        onBoardingViewModel = ViewModelProvider(requireActivity()).get(
            OnBoardingViewModel::class.java
        )
        // True for both bind actions and false for register. The flag is also passed to the
        // contact-permission request.
        onBoardingViewModel.isBindPhone = registerAction == ACTION_BIND ||
                registerAction == ACTION_FORCE_BIND

        // Force bind hides the action bar, so back is the only navigation left and it is
        // swallowed.
        if (registerAction == ACTION_FORCE_BIND) {
            view?.findViewById<CommonActionBar>(R.id.actionbar)?.visibility =
                View.GONE
        } else {
            view?.findViewById<CommonActionBar>(R.id.actionbar)?.init(
                null,
                { popBackStack() }
            )
        }

        // Shows flag and dial code together, for example the US flag followed by "+1".
        onBoardingViewModel.curCountry.observe(viewLifecycleOwner) {
            view?.findViewById<TextView>(R.id.tv_country_code)!!.text =
                it.flag + it.dialCode
        }
        view?.findViewById<TextView>(R.id.tv_country_code)!!.setOnClickListener {
            replaceFragment(
                R.id.container,
                CountryListFragment.newInstance(1)
            )
        }
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Enables continue and shows the clear icon only while the field has text.
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    view?.findViewById<Button>(R.id.btn_continue)!!.isEnabled = isNotEmpty()
                    setVisibility(
                        view?.findViewById<View>(R.id.iv_clear_et)!!,
                        isNotEmpty()
                    )
                }
            }
        }
        view?.findViewById<EditText>(R.id.et_phone_number)!!.addTextChangedListener(
            textWatcher
        )
        view?.findViewById<ImageView>(R.id.iv_clear_et)!!.setOnClickListener {
            view?.findViewById<EditText>(R.id.et_phone_number)!!.setText("")
        }

        view?.findViewById<Button>(R.id.btn_continue)!!.setOnClickListener {
            Tracker.trackEventActivities("sms_code_btnClick")
            // The snapchat source never asks for contacts. The fid tracking id depends on the
            // source, and unlisted sources such as school or recovery use the "other" id.
            if (!hasContactPermission() && registerSource != SOURCE_SNAPCHAT) {
                val fid = when (registerSource) {
                    SOURCE_ME -> "phoneVerificationMe"
                    SOURCE_OTHER -> "phoneVerificationOther"
                    SOURCE_OTHER_SIGNUP -> "phoneVerificationOtherSignup"
                    SOURCE_PHONE_SIGNUP -> "phoneVerificationPhoneSignup"
                    else -> "phoneVerificationOther"
                }
                requestContactsPermission(
                    fid,
                    false,
                    onBoardingViewModel.isBindPhone
                )
            } else {
                afterPermissionCheck()
            }
        }

        view?.findViewById<ImageView>(R.id.ic_x)?.setOnClickListener { popBackStack() }
        view?.findViewById<TextView>(R.id.tv_skip)?.setOnClickListener { popBackStack() }

        val countryItems = Repository.getCountryItems(context!!)

        // Only logs the locale list; selection below uses the primary configuration locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locales = resources.configuration.locales
            if (locales.size() > 0) {
                for (i in 0 until locales.size()) {
                    Xlog.d("onActivityCreated():resources.configuration.locale = [${resources.configuration.locales[i]}]")
                }
            }
        }

        val country = resources.configuration.locale.country
        // postValue applies later on the main thread, so the next check still sees null: US is set
        // at once and a matching country replaces it when the post runs. If several items share
        // the code, the last posted one wins.
        if (onBoardingViewModel.curCountry.value == null) {
            countryItems.forEach {
                if (it.code == country) {
                    onBoardingViewModel.curCountry.postValue(it)
                }
            }
        }
        if (onBoardingViewModel.curCountry.value == null) {
            onBoardingViewModel.curCountry.value =
                CountryItem(
                    "United States",
                    "\uD83C\uDDFA\uD83C\uDDF8",
                    "+1",
                    "US"
                )
        }

        // The full-screen layout opens the keyboard at once; the dialog layout does not.
        if (layoutResourceId != R.layout.phone_number_fragment_dialog) {
            showKeyboard(view?.findViewById<EditText>(R.id.et_phone_number)!!)
        }
    }

    override fun onDestroyView() {
        view?.findViewById<EditText>(R.id.et_phone_number)?.removeTextChangedListener(
            textWatcher
        )
        // Restores the resize mode replaced in onViewCreated.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onDestroyView()
    }

    fun afterPermissionCheck() {
        Xlog.d("afterPermissionCheck():")
        val phoneNumber: String =
            view?.findViewById<EditText>(R.id.et_phone_number)!!.text.toString()
        // The leading-zero check runs first; an empty string cannot start with "0", so both cases
        // still reach their own message.
        if (phoneNumber.startsWith("0")) {
            showToast(getString(R.string.Phone_number_can_t_start_with_0))
        } else if (phoneNumber.isEmpty()) {
            showToast(getString(R.string.Please_write_your_phone_number))
        } else {
            // Example: the same number requested 30000 ms ago gives passTime 30000 < 60000, so
            // verification reopens without a new request.
            val curTime = System.currentTimeMillis()
            val passTime = curTime - onBoardingViewModel.requestVerificationCodeTime
            // A code requested for the same number within the last minute is reused
            if (onBoardingViewModel.phone != phoneNumber || passTime >= 60000) {
                // While the time is 0, passTime equals the current epoch millis, far above 60000,
                // so a repeat for the same number asks for a new code.
                onBoardingViewModel.requestVerificationCodeTime = 0
                onBoardingViewModel.phone = phoneNumber
                requestSmsCode()
            } else {
                openVerificationFragment()
            }
        }
    }

    /**
     * Denial does not block: the number check and code request go ahead without contacts.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsDenied(requestCode, perms)
        afterPermissionCheck()
    }

    override fun onContactPermissionsGranted() {
        super.onContactPermissionsGranted()
        afterPermissionCheck()
    }

    companion object {
        const val ACTION_REGISTER = "register"
        const val ACTION_BIND = "bind"
        const val ACTION_FORCE_BIND = "forceBind"

        const val SOURCE_ME = "me"
        const val SOURCE_OTHER = "other"
        const val SOURCE_SCHOOL = "school"
        const val SOURCE_RECOVERY = "recovery"
        const val SOURCE_PHONE_SIGNUP = "phoneSignup"
        const val SOURCE_OTHER_SIGNUP = "otherSignup"
        const val SOURCE_SNAPCHAT = "snapchat"

        /**
         * Bundle keys: 1 holds the action, 2 the layout id, 3 the source.
         */
        const val PARAMS_1 = "PARAMS_1"
        const val PARAMS_2 = "PARAMS_2"
        const val PARAMS_3 = "PARAMS_3"

        /**
         * The defaults give the register action, the full-screen layout and the "other" source.
         * Passing null as the action makes onCreate throw.
         */
        @JvmStatic
        fun newInstance(
            registerAction: String? = ACTION_REGISTER,
            layoutId: Int = R.layout.phone_number_fragment,
            source: String = SOURCE_OTHER
        ): PhoneNumberFragment {
            val phoneNumberFragment = PhoneNumberFragment()
            val bundle = Bundle()
            bundle.putString(PARAMS_1, registerAction)
            bundle.putInt(PARAMS_2, layoutId)
            bundle.putString(PARAMS_3, source)
            phoneNumberFragment.arguments = bundle
            return phoneNumberFragment
        }
    }
}
