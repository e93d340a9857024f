package com.garlabex.onboarding.ui.login

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import com.garlabex.common.util.Xlog

/**
 * Four one-digit boxes for an SMS or email code. Typing a digit moves on to the next empty box;
 * delete in an empty box clears the box before it. Every change reports the whole code.
 */
class VerificationCodeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val codeViews: List<EditText>
    private val watchers = ArrayList<TextWatcher>()
    private var onTextChangeListener: OnTextChangeListener? = null

    /** The digits entered so far, empty boxes skipped. */
    val codeText: String
        @JvmName("codeText") get() = codeViews.joinToString("") { it.text.toString() }

    init {
        orientation = LinearLayout.HORIZONTAL
        codeViews = List(4) { index ->
            EditText(context).apply {
                gravity = Gravity.CENTER
                inputType = InputType.TYPE_CLASS_NUMBER
                filters = arrayOf(InputFilter.LengthFilter(1))
                addView(this, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addTextWatcher(index, this)
            }
        }
    }

    fun getCodeText(): String = codeText

    fun setOnTextChangeListener(listener: OnTextChangeListener?) {
        onTextChangeListener = listener
    }

    private fun addTextWatcher(index: Int, et: EditText) {
        val tw = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                Xlog.d("VerificationCodeLayout", "afterTextChanged():index = [$index], s = [$s]")
                if (!s.isNullOrEmpty()) focusNext(index)
                onTextChangeListener?.onTextChange(codeText)
            }
        }
        watchers.add(tw)
        et.addTextChangedListener(tw)
        et.setOnKeyListener { _, keyCode, event ->
            // Delete in an empty box clears the box before it
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                et.text.isEmpty() && index > 0
            ) {
                codeViews[index - 1].requestFocus()
                codeViews[index - 1].setText("")
                return@setOnKeyListener true
            }
            false
        }
    }

    private fun focusNext(index: Int) {
        codeViews.drop(index + 1).firstOrNull { it.text.isEmpty() }?.requestFocus()
    }

    /** Empties every box and puts the cursor back into the first one. */
    fun clearCode() {
        codeViews.forEach { if (it.text.isNotEmpty()) it.setText("") }
        focusCodeOne()
    }

    /** Focuses the first box and opens the keyboard. */
    fun focusCodeOne() {
        val first = codeViews[0]
        if (first.requestFocus()) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(first, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun onDestroyView() {
        codeViews.forEachIndexed { index, editText -> editText.removeTextChangedListener(watchers[index]) }
        onTextChangeListener = null
    }
}
