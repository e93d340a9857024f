/*
 * Collects a school name and address the user could not find and sends them as a feedback request.
 * Two text watchers copy each field into name and address and then update the action bar's right
 * button, which is enabled only while both are non-empty. Submitting posts the two values; on
 * success the screen is popped and a thank-you dialog is shown, otherwise the response message
 * appears as a toast. The watchers are removed again in onDestroyView.
 */
package com.garlabex.school.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.ContactFeedbackRequest
import com.garlabex.common.ui.CommonActionBar

class SchoolAddFragment : BaseSchoolFragment() {

    /**
     * Latest text of each field, null until the field is first edited; read by onEditUpdate and by
     * the submit message.
     */
    var name : String? = null
    var address : String? = null

    /**
     * Kept as fields so onDestroyView can remove the same instances it added.
     */
    lateinit var nameWatcher: TextWatcher
    lateinit var addressWatcher: TextWatcher


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_school_add, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        nameWatcher = object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only afterTextChanged does work; the other two callbacks exist because the interface
            // requires them.
            override fun afterTextChanged(s: Editable?) {
                name = s?.toString()
                onEditUpdate()
            }

        }

        view!!.findViewById<EditText>(R.id.et_school_name).addTextChangedListener(nameWatcher)

        addressWatcher = object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                address = s?.toString()
                onEditUpdate()
            }

        }

        view!!.findViewById<EditText>(R.id.et_school_address).addTextChangedListener(addressWatcher)

        // Sets the title and the "Submit" label; the lambda after that label sends the report.
        view?.findViewById<CommonActionBar>(R.id.common_actionbar)!!.init(
            null,
            null,
            "Report missing school",
            null,
            "Submit",
            {
                showLoading()

                // The literal braces stay in the text, so name "Oak High" and address "5 Main St"
                // produce "{Oak High},{5 Main St}".
                chatViewModel.contactFeedback(
                    ContactFeedbackRequest(
                        mutableListOf("C107"), "{$name},{$address}"
                    )
                )
                    .observe(viewLifecycleOwner){ response ->
                        hideLoading()
                        if (response.isSuccess()) {
                            // Leaves this screen first and then shows the confirmation, so the
                            // dialog appears over the previous screen.
                            popBackStack()
                            showSystemAlterDialog(
                                "Thank you!",
                                "We have received your message and will add the school soon.",
                                null,
                                null,
                                null,
                                getString(R.string.Got_it)
                            )
                        }else {
                            showToast(response.getMessage())
                        }
                    }


            }
        )
    }

    /**
     * Enables the button only when both values are non-null and non-empty; name "A" with address
     * "" keeps it disabled, while whitespace alone counts as non-empty.
     */
    private fun onEditUpdate(){
        view?.findViewById<CommonActionBar>(R.id.common_actionbar)!!
            .getRightButton()
            .isEnabled = !name.isNullOrEmpty() && !address.isNullOrEmpty()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<EditText>(R.id.et_school_name)?.removeTextChangedListener(nameWatcher)
        view?.findViewById<EditText>(R.id.et_school_address)?.removeTextChangedListener(addressWatcher)
    }


}
