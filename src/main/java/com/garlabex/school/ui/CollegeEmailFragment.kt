/*
 * Collects the part of a college email before the domain, appends the school's domain, and asks
 * for a code through the shared SchoolViewModel. On success it adds CollegeVerifyFragment with the
 * school, the full email and the source. It reads its school and source from arguments, so it must
 * be created through newInstance. The Continue button is enabled only while the field has text,
 * and it moves above the keyboard when the keyboard appears. The text watcher is added in
 * onActivityCreated and removed in onDestroyView.
 */
package com.garlabex.school.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garlabex.chat.R
import com.garlabex.common.db.chat.School
import com.garlabex.common.getDp
import com.garlabex.common.util.Xlog
import com.garlabex.school.remote.CollegeEmailRequest

class CollegeEmailFragment : BaseSchoolFragment() {
    /**
     * Read from PARAMS_1, and its emailDomain and id are used when the request is built.
     */
    lateinit var school: School
    /**
     * Passed unchanged to CollegeVerifyFragment.
     */
    lateinit var source: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keys must be present, because a missing key fails here with a NullPointerException.
        // If there are no arguments at all, the lateinit fields stay unset and fail on first use.
        arguments?.let {
            school = it.getParcelable("PARAMS_1")!!
            source = it.getString("PARAMS_2")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var view = inflater.inflate(R.layout.fragment_college_email, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Sets the button's bottom margin to the keyboard height plus 24.getDp() as an Int. For
     * example, a keyboardHeight of 800 and a getDp result of 72.0 give a margin of 872.
     */
    override fun onKeyboardVisible(keyboardHeight: Int) {
        super.onKeyboardVisible(keyboardHeight)
        Xlog.d("onKeyboardVisible():keyboardHeight = [${keyboardHeight}]")
        val layoutParams = requireView().findViewById<Button>(R.id.btn_continue).layoutParams
        if (layoutParams != null) {
            // The cast requires btn_continue to sit inside a ConstraintLayout, and any other
            // parent makes it throw.
            var constraintParams = (layoutParams as ConstraintLayout.LayoutParams)
            constraintParams.setMargins(
                constraintParams.leftMargin,
                constraintParams.topMargin,
                constraintParams.rightMargin,
                keyboardHeight + 24.getDp().toInt()
            )
            // Setting layoutParams again asks for a new layout pass, so the changed margin takes
            // effect.
            requireView().findViewById<Button>(R.id.btn_continue).layoutParams = layoutParams
        }

    }

    /**
     * Kept in a field so onDestroyView can remove the same instance that was added.
     */
    var textWatcher: TextWatcher? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Empty text disables Continue, which stops a request with only the domain in
                    // it.
                    requireView().findViewById<Button>(R.id.btn_continue).isEnabled =
                        s.isNotEmpty()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        }
        requireView().findViewById<EditText>(R.id.et_email).addTextChangedListener(textWatcher)
        requireView().findViewById<Button>(R.id.btn_continue).setOnClickListener {
            requestSmsCode()
        }
        // Shows the domain that requestSmsCode appends, with its leading @.
        requireView().findViewById<TextView>(R.id.tv_domain).text = "@${school.emailDomain}"
        requireView().findViewById<EditText>(R.id.et_email).let {
            showKeyboard(it)
        }
    }

    /**
     * Builds the full address from the typed text plus "@" and the school's emailDomain.
     */
    private fun requestSmsCode() {
        var email = requireView().findViewById<EditText>(R.id.et_email).text.toString()
            .plus("@" + school.emailDomain)
        showLoading()
        // Each click makes a new request LiveData, and its observer is tied to viewLifecycleOwner,
        // so it stops when the view is destroyed.
        schoolViewModel.requestSchoolEmailCode(
            school.id!!,
            CollegeEmailRequest(email)
        ).observe(viewLifecycleOwner) { response ->
            if (response.isSuccess) {
                addFragment(R.id.container, CollegeVerifyFragment.newInstance(school, email, source))
            } else {
                // An "EmailExists" error gets an explanatory dialog, and any other failure shows
                // the response message as a toast.
                if (response.errorBody?.error == "EmailExists") {
                    showSystemAlterDialog(
                        getString(R.string.Email_already_used),
                        getString(R.string.This_email_address_is_associated_with_another_user),
                        null,
                        null,
                        null,
                        getString(R.string.Got_it)
                    )
                } else {
                    showToast(response.message)
                }
            }
            // Runs after both outcomes, which pairs it with the showLoading above.
            hideLoading()
        }
    }

    override fun onDestroyView() {
        // The view may already be gone here, hence the safe calls.
        view?.findViewById<EditText>(R.id.et_email)?.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    companion object {
        /**
         * The argument keys here must match the ones read in onCreate.
         */
        @JvmStatic
        fun newInstance(params1: School, source: String) =
            CollegeEmailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("PARAMS_1", params1)
                    putString("PARAMS_2", source)
                }
            }
    }
}
