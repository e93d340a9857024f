/*
 * Collects a birthdate as eight one-digit fields in month, day, year order, moving focus forward
 * when a digit lands and back when a field empties. Every text change in any field runs
 * onTextChange. That joins the non-empty fields, parses them strictly as MMddyyyy, and reports the
 * joined length plus a Birthday or null to birthdateUpdateListener. A hardware key listener on
 * each field writes a digit or clears the field through keyCodeMap, which then fires the same
 * watcher path. Each field keeps its TextWatcher in its tag so onDestroyView can detach it.
 */
package com.garlabex.chat.minionboarding

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.garlabex.chat.R
import com.garlabex.common.db.chat.Birthday
import com.garlabex.common.util.TypefaceUtil
import com.garlabex.common.util.Xlog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class BirthdateCodeLayout : ConstraintLayout {

    lateinit var codeViews: List<EditText>

    var birthdateUpdateListener: BirthdateUpdateListener? = null

    /**
     * Maps hardware key codes to the text a field is set to. DEL maps to an empty string so the
     * field is cleared, and keys not in the map fall through to default handling.
     */
    lateinit var keyCodeMap: HashMap<Int, String>

    private fun init() {
        keyCodeMap = hashMapOf()
        // 刪除
        keyCodeMap[KeyEvent.KEYCODE_DEL] = ""

        keyCodeMap[KeyEvent.KEYCODE_0] = "0"
        keyCodeMap[KeyEvent.KEYCODE_1] = "1"
        keyCodeMap[KeyEvent.KEYCODE_2] = "2"
        keyCodeMap[KeyEvent.KEYCODE_3] = "3"
        keyCodeMap[KeyEvent.KEYCODE_4] = "4"
        keyCodeMap[KeyEvent.KEYCODE_5] = "5"
        keyCodeMap[KeyEvent.KEYCODE_6] = "6"
        keyCodeMap[KeyEvent.KEYCODE_7] = "7"
        keyCodeMap[KeyEvent.KEYCODE_8] = "8"
        keyCodeMap[KeyEvent.KEYCODE_9] = "9"

        // Inflating into this layout must come before the findViewById calls below, since the
        // fields only exist as children after this call.
        LayoutInflater.from(context).inflate(R.layout.birthdate_code_layout, this@BirthdateCodeLayout)

        // Order matters: indices 0-1 are month, 2-3 day and 4-7 year, matching the MMddyyyy
        // pattern used in getBirthDayFromString.
        codeViews = listOf(
                findViewById(R.id.tv_m1),
                findViewById(R.id.tv_m2),
                findViewById(R.id.tv_d1),
                findViewById(R.id.tv_d2),
                findViewById(R.id.tv_y1),
                findViewById(R.id.tv_y2),
                findViewById(R.id.tv_y3),
                findViewById(R.id.tv_y4))

        // Puts focus on the first field and tries to raise the soft keyboard as soon as the view
        // is built.
        focusCodeOne()
        initCodeInput()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun initBirthdate(birthdate: String) {
        Xlog.d("initBirthdate():birthdate = [$birthdate]")
        // Only an eight-character string is applied, one character per field, and other lengths
        // are ignored. Each setText fires that field's watcher, so focus moves and the listener is
        // notified as if the digits were typed.
        if (birthdate.length == codeViews.size) {
            birthdate.forEachIndexed { index, c -> codeViews[index].setText("$c") }
        }
    }

    fun setEditTextErrorState(isError: Boolean) {
        codeViews.forEachIndexed { index, editText ->
            if (isError) {
                editText.setBackgroundResource(R.drawable.shape_edittext_underline_error)
            } else {
                editText.setBackgroundResource(R.drawable.bg_edittext_underline)
            }
        }
    }

    /**
     * Empty fields are skipped, so the result can be shorter than eight and later digits shift
     * left; e.g. fields holding 1, 2, empty, 5 give "125", not a gapped string.
     */
    private fun getCodeText(): String {
        var code = ""
        for (editText in codeViews) {
            if (editText.text.isNotEmpty()) {
                code += editText.text
            }
        }

        return code
    }

    fun onDestroyView() {
        for (editText in codeViews) {
            try {
                // The cast relies on addTextWatcher having stored the watcher in the tag. Any
                // failure is caught and printed so the loop still visits the remaining fields.
                editText.removeTextChangedListener((editText.tag as TextWatcher))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * The code length is passed with the result so the listener can tell a partial entry from a
     * full but invalid date, since both arrive with a null Birthday.
     */
    private fun calculateBirthdate(birthdayString: String) {
        Xlog.d("checkBirthDayEnable():birthday = [$birthdayString]")
        val birthdate = getBirthDayFromString(birthdayString)
        if (birthdate != null) {
            val calendar = Calendar.getInstance()
            calendar.time = birthdate
            val day = calendar.get(Calendar.DATE)
            // Calendar months are zero-based, so a code starting 03 reads as 2 here and is stored
            // as 3.
            val month = calendar.get(Calendar.MONTH) + 1
            val year = calendar.get(Calendar.YEAR)

            val birthday = Birthday(day, month, year)

            Xlog.d("checkBirthDayEnable():day = [${birthday.day}]")
            Xlog.d("checkBirthDayEnable():month = [${birthday.month}]")
            Xlog.d("checkBirthDayEnable():year = [${birthday.year}]")


            birthdateUpdateListener?.onBirthdateUpdate(birthdayString.length, birthday)
        } else {
            birthdateUpdateListener?.onBirthdateUpdate(birthdayString.length, null)
        }
    }

    private fun getBirthDayFromString(birthdayString: String): Date? {
        Xlog.d("isBirthDayEnable():birthday = [$birthdayString]")

        // Fewer than eight digits cannot fill MMddyyyy, so parsing is skipped.
        if (birthdayString.length < 8) {
            return null
        }

        val dateFormat = SimpleDateFormat("MMddyyyy")
        // Non-lenient parsing rejects out-of-range parts such as month 13 or 02302000 (February
        // 30) instead of rolling them into another date.
        dateFormat.isLenient = false
        try {
            val date = dateFormat.parse(birthdayString)
            return date
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun onTextChange() {
        Xlog.d("VerificationCodeLayout", "onTextChange():")
        val code = getCodeText()
        // Once all eight fields hold a digit, focus moves off the code fields to edit_empty and
        // the keyboard is hidden.
        if (code.length == codeViews.size) {

            val et = findViewById<EditText>(R.id.edit_empty)
            et.requestFocus()

            hideKeyboard(codeViews[codeViews.size - 1])
        }

        // Runs on every change, including partial codes, so the listener sees each length.
        calculateBirthdate(code)
    }

    fun clearCode() {
        codeViews.forEach {
            // Skipping already-empty fields avoids firing their watchers. Each clear still
            // triggers a watcher, which walks focus backwards and reports to the listener.
            if (it.text.isNotEmpty()) {
                it.setText("")
            }
        }
        focusCodeOne()
    }

    fun focusCodeOne() {
        showKeyboard(codeViews[0])
    }


    private fun initCodeInput() {
        // Clicking a field focuses that field itself, letting the user jump to any digit.
        val onClickListener: OnClickListener = OnClickListener {
            Log.d("VerificationCodeLayout", "onClickListener():$it")
            val et = it as EditText
            it.requestFocus()
        }

        codeViews.forEachIndexed { index, editText ->
            editText.setOnClickListener(onClickListener)
            addTextWatcher(index, editText)
        }
    }

    private fun addTextWatcher(index: Int, et: EditText) {
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Xlog.d("VerificationCodeLayout", "afterTextChanged():s = [$s]")
                // A filled field is marked selected and bolded, and focus jumps to the next empty
                // field. An emptied field reverts to regular weight and focus walks back to the
                // nearest filled field.
                if (s != null && s.isNotEmpty()) {
                    et.isSelected = true
                    focusNext(index)
                    TypefaceUtil.setBold(et)
                } else {
                    TypefaceUtil.setRegular(et)
                    focusLast(index)

                    et.isSelected = false
                }

                onTextChange()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Xlog.d("VerificationCodeLayout", "beforeTextChanged():s = [$s], start = [$start], count = [$count], after = [$after]")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Xlog.d("VerificationCodeLayout", "onTextChanged():s = [$s], start = [$start], before = [$before], count = [$count]")
            }

        }

        et.addTextChangedListener(textWatcher)
        // The tag holds the watcher so onDestroyView can remove it later.
        et.tag = textWatcher

        // Digit and DEL keys replace the field's content rather than appending to it. Returning
        // true consumes those key-down events.
        et.setOnKeyListener { v, keyCode, event ->
            Xlog.d("setOnKeyListener():v = [$v], keyCode = [$keyCode], event = [$event]")
            var used = false
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCodeMap.containsKey(keyCode)) {
                    // setText fires the watcher, which already moves focus. The explicit focus
                    // call below repeats that move from the same index.
                    et.setText(keyCodeMap[keyCode])
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        focusLast(index)
                    } else {
                        focusNext(index)
                    }
                    used = true
                }
            }
            used
        }
    }

    private fun focusLast(index: Int) {
        // Walks from index toward 0, focusing each empty field until it finds a filled one and
        // puts the cursor after its digit. For example, with fields 0-1 filled and index 3, focus
        // passes 3, then 2, then stops on 1.
        for (i in index downTo 0) {
            val editText = codeViews[i]

            if (editText.text.isNotEmpty()) {
                editText.requestFocus()
                editText.setSelection(1)
                break
            } else {
                editText.requestFocus()
            }
        }
    }

    private fun focusNext(index: Int) {
        Xlog.d("VerificationCodeLayout", "focusNext():")
        val count = codeViews.size
        // Focuses the first empty field at or after index. If none remain, focus stays where it
        // is.
        for (i in index until count) {
            val editText = codeViews[i]
            if (editText.text.isNullOrEmpty()) {
                editText.requestFocus()
                return
            }
        }
    }

    private fun showKeyboard(view: View) {
        val isFocus = view.requestFocus()
        if (isFocus) {
            Xlog.d("VerificationCodeLayout", "showKeyboard():view = [$view]")

            val imm: InputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val show = imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            // If the implicit show request is declined, it falls back to toggling the keyboard
            // with a forced show.
            if (!show) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
            Xlog.d("VerificationCodeLayout", "showKeyboard():result = [$show]")
        } else {
            Xlog.w("VerificationCodeLayout", "showKeyboard():requestFocus = [fail!!!]")
        }


    }

    private fun hideKeyboard(et: EditText) {
        val im: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The given field's window token selects the window whose keyboard is hidden.
        im.hideSoftInputFromWindow(et.windowToken, 0)
    }
}
