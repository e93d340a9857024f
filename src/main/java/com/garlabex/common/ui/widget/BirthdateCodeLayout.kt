/*
 * An eight-box date entry widget that inflates its layout and collects eight single-character
 * EditTexts plus three labels. Each box gets a TextWatcher and a key listener: a typed digit moves
 * focus toward the next empty box, and delete on an empty box clears the nearest filled box before
 * it. After every change, the non-empty boxes are joined and strictly parsed as MMddyyyy, and the
 * listener receives the joined length with a Birthday or null. When all eight boxes are filled,
 * focus moves to edit_empty and the keyboard is hidden; onDestroyView removes the watchers kept in
 * each box's tag.
 */
package com.garlabex.common.ui.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garlabex.common.R
import com.garlabex.common.db.chat.Birthday
import com.garlabex.common.util.TypefaceUtil
import com.garlabex.common.util.Xlog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Every constructor calls init, so the lateinit lists and the map are set before any public method
 * can run.
 */
class BirthdateCodeLayout : ConstraintLayout {

    /**
     * A box's list index is its position in the string parsed as MMddyyyy, so this order must
     * match that pattern.
     */
    lateinit var codeViews: List<EditText>
    lateinit var textViews: List<TextView>
    /**
     * Maps each handled key code to the text its box is set to: a digit maps to its character, and
     * delete maps to "".
     */
    lateinit var keyCodeMap: HashMap<Int, String>

    /**
     * The JvmName on the setter keeps it from clashing with the explicit
     * setBirthdateUpdateListener below, which has the same JVM signature.
     */
    @set:JvmName("birthdateUpdateListenerValue") var birthdateUpdateListener: BirthdateUpdateListener? = null


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        keyCodeMap = hashMapOf(
            KeyEvent.KEYCODE_DEL to "",
            KeyEvent.KEYCODE_0 to "0",
            KeyEvent.KEYCODE_1 to "1",
            KeyEvent.KEYCODE_2 to "2",
            KeyEvent.KEYCODE_3 to "3",
            KeyEvent.KEYCODE_4 to "4",
            KeyEvent.KEYCODE_5 to "5",
            KeyEvent.KEYCODE_6 to "6",
            KeyEvent.KEYCODE_7 to "7",
            KeyEvent.KEYCODE_8 to "8",
            KeyEvent.KEYCODE_9 to "9"
        )

        // Inflating with this as root attaches the children here, so the lookups below find them;
        // each !! throws if an id is missing from the layout.
        LayoutInflater.from(context).inflate(R.layout.birthdate_code_layout, this)
        codeViews = listOf(
            findViewById<EditText>(R.id.tv_m1)!!,
            findViewById<EditText>(R.id.tv_m2)!!,
            findViewById<EditText>(R.id.tv_d1)!!,
            findViewById<EditText>(R.id.tv_d2)!!,
            findViewById<EditText>(R.id.tv_y1)!!,
            findViewById<EditText>(R.id.tv_y2)!!,
            findViewById<EditText>(R.id.tv_y3)!!,
            findViewById<EditText>(R.id.tv_y4)!!,
        )

        textViews = listOf(
            findViewById<TextView>(R.id.tv_month)!!,
            findViewById<TextView>(R.id.tv_day)!!,
            findViewById<TextView>(R.id.tv_year)!!,
        )

        // Runs last because it iterates codeViews, which must already be filled.
        initCodeInput()
    }

    /**
     * Only a string of exactly eight characters is applied, one character per box; "07041990" puts
     * '0' in the first box. Any other length is ignored, and each setText fires that box's
     * watcher, so the listener is called during the fill.
     */
    fun initBirthdate(birthdate: String) {
        Xlog.d("initBirthdate():birthdate = [$birthdate]")
        if (birthdate.length == codeViews.size) {
            codeViews.forEachIndexed { index, editText ->
                editText.setText(birthdate[index].toString())
            }
        }
    }

    /**
     * Swaps the underline drawables and the label colours together and keeps no error flag of its
     * own.
     */
    fun setEditTextErrorState(isError: Boolean) {
        codeViews.forEachIndexed { index, editText ->
            if (isError) {
                editText.setBackgroundResource(R.drawable.shape_edittext_underline_error)
            } else {
                editText.setBackgroundResource(R.drawable.bg_edittext_underline)
            }
        }

        textViews.forEachIndexed { index, textView ->
            if (isError) {
                textView.setTextColor(Color.parseColor("#FF1616"))
            } else {
                textView.setTextColor(Color.parseColor("#000000"))
            }
        }
    }

    /**
     * Empty boxes are skipped, so gaps collapse: boxes "1", "", "2" give "12". The length
     * therefore counts filled boxes, not positions.
     */
    private fun getCodeText() = codeViews.fold("") { acc, target ->
        if (target.text.isNotEmpty()) acc + "${target.getText()}" else acc
    }

    /**
     * The tag holds the watcher set in addTextWatcher; a failed cast is caught per box, so the
     * remaining boxes are still cleaned.
     */
    fun onDestroyView() {
        codeViews.forEach {
            try {
                it.removeTextChangedListener(it.getTag() as TextWatcher)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * With a listener set, each call produces one callback: a Birthday when parsing succeeds,
     * otherwise null, with the input length either way. Calendar.MONTH counts from zero, hence the
     * +1, so input "07..." yields month 7.
     */
    private fun calculateBirthdate(birthdayString: String) {
        Xlog.d("checkBirthDayEnable():birthday = [${birthdayString}]")
        getBirthDayFromString(birthdayString)?.let { date ->
            Birthday(
                Calendar.getInstance().apply {
                    time = date
                }[Calendar.DAY_OF_MONTH],
                Calendar.getInstance().apply {
                    time = date
                }[Calendar.MONTH] + 1,
                Calendar.getInstance().apply {
                    time = date
                }[Calendar.YEAR]
            )
                .apply {
                    Xlog.d("checkBirthDayEnable():day = [${day}]")
                    Xlog.d("checkBirthDayEnable():month = [${month}]")
                    Xlog.d("checkBirthDayEnable():year = [${year}]")
                }
                .run {
                    birthdateUpdateListener?.onBirthdateUpdate(birthdayString.length, this)
                }
        } ?: run {
            birthdateUpdateListener?.onBirthdateUpdate(birthdayString.length, null)
        }
    }

    /**
     * 解析入力內容，獲取生日日期
     */
    private fun getBirthDayFromString(birthdayString: String): Date? {
        Xlog.d("isBirthDayEnable():birthday = [$birthdayString]")
        // Fewer than eight characters cannot fill the MMddyyyy pattern, so parsing is skipped.
        if (birthdayString.length < 8) {
            return null
        }

        val dateFormat = SimpleDateFormat("MMddyyyy")
        // Non-lenient parsing makes an impossible date such as "02302000" throw and return null
        // instead of rolling over into March.
        dateFormat.isLenient = false

        return try {
            dateFormat.parse(birthdayString)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 監聽輸入內容的改變
     */
    fun onTextChange() {
        Xlog.d("VerificationCodeLayout", "onTextChange():")

        // The focus move and keyboard hide happen before the listener is notified.
        getCodeText()
            .also {
                if (it.length == codeViews.size) {
                    findViewById<EditText>(R.id.edit_empty).requestFocus()
                    hideKeyboard(codeViews[codeViews.size - 1])
                }
            }.run {
                calculateBirthdate(this)
            }
    }

    /**
     * 清空EditText內容
     */
    fun clearCode() {
        // Each setText("") fires that box's watcher, so the listener is called once per cleared
        // box.
        codeViews.forEach {
            if (it.text.isNotEmpty()) it.setText("")
        }
        focusCodeOne()
    }

    /**
     * 選中EditText1，並打開軟鍵盤
     */
    fun focusCodeOne() {
        showKeyboard(codeViews.get(0))
    }

    private fun initCodeInput() {
        val onClickListener = View.OnClickListener { v ->
            Log.d("VerificationCodeLayout", "onClickListener():${v.toString()}")
            val editText = v as EditText
            editText.requestFocus()
        }
        codeViews.forEachIndexed { index, editText ->
            editText.setOnClickListener(onClickListener)
            addTextWatcher(index, editText)
        }
    }

    private fun addTextWatcher(index: Int, et: EditText) {
        val tw = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Xlog.d("VerificationCodeLayout", "afterTextChanged():s = [$s]")
                // Because this box is now filled, focusNext(index) walks on to the next empty box
                // after it.
                if (s != null && s.isNotEmpty()) {
                    et.isSelected = true
                    focusNext(index)

                    TypefaceUtil.setBold(et)
                } else {
                    TypefaceUtil.setRegular(et)
                    et.isSelected = false
                }
                // Every change, clearing included, ends in a full re-join and re-parse.
                onTextChange()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                Xlog.d("VerificationCodeLayout", "beforeTextChanged():s = [$s], start = [$start], count = [$count], after = [$after]")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Xlog.d("VerificationCodeLayout", "onTextChanged():s = [$s], start = [$start], before = [$before], count = [$count]")
            }
        }

        et.addTextChangedListener(tw)

        // kept so the watcher can be removed in onDestroyView()
        et.tag = tw

        // Consumes only key-down events for mapped keys. A digit replaces this box's content
        // rather than going into the next box; delete always empties this box.
        et.setOnKeyListener { v, keyCode, event ->
            Xlog.d("setOnKeyListener():et = [${et.text}], keyCode = [$keyCode], event = [$event]")
            if (event.action == KeyEvent.ACTION_DOWN && keyCodeMap.containsKey(keyCode)) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // This box is empty here, so the walk starts on it and reaches the nearest
                    // filled box before it, which is cleared and focused.
                    if (et.text.isNullOrEmpty()) deleteLast(index)
                } else {
                    focusNext(index)
                }
                et.setText(keyCodeMap.get(keyCode))
                return@setOnKeyListener true
            }

            return@setOnKeyListener false
        }
    }

    /**
     * 聚焦到上一個codeView
     */
    private tailrec fun focusLast(index: Int) {
        // Walks backward, focusing each empty box until it finds a filled one, then puts the caret
        // after its single character; at index -1 it stops with nothing more done.
        if (index >= 0) {
            val editText = codeViews.get(index)
            if (editText.text.isNotEmpty()) {
                editText.requestFocus()
                editText.setSelection(1)
            } else {
                editText.requestFocus()
                return focusLast(index - 1)
            }
        }
    }

    /**
     * 刪除上一个codeView的內容
     */
    private tailrec fun deleteLast(index: Int) {
        // Walks backward like focusLast, but clears the first filled box it finds, which fires
        // that box's watcher.
        if (index >= 0) {
            val editText = codeViews.get(index)
            if (editText.text.isNotEmpty()) {
                editText.requestFocus()
                editText.setText("")
            } else {
                editText.requestFocus()
                return deleteLast(index - 1)
            }
        }
    }

    /**
     * 聚焦到下一個codeView
     * @param index the index of the current view
     */
    internal tailrec fun focusNext(index: Int) {
        Xlog.d("VerificationCodeLayout", "focusNext():")
        // Walks forward and focuses the first empty box. If boxes 0 to 2 are filled, focusNext(0)
        // focuses box 3; if every box from index on is filled, focus stays where it was.
        if (index < codeViews.size) {
            val editText = codeViews.get(index)
            if (editText.text.isNullOrEmpty()) {
                editText.requestFocus()
            } else {
                if (index + 1 < codeViews.size) {
                    return focusNext(index + 1)
                }
            }
        }
    }

    /**
     * 顯示軟鍵盤
     */
    private fun showKeyboard(view: View) {
        // If focus cannot be taken, the keyboard is left alone and only a warning is logged.
        if (view.requestFocus()) {
            Xlog.d("VerificationCodeLayout", "showKeyboard():view = [$view]")
            val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val result = manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            if (!result) {
                // Falls back to a forced toggle when the implicit request is refused.
                manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
            Xlog.d("VerificationCodeLayout", "showKeyboard():result = [${result}]")
        } else {
            Xlog.w("VerificationCodeLayout", "showKeyboard():requestFocus = [fail!!!]")
        }
    }

    /**
     * 隱藏軟鍵盤
     */
    private fun hideKeyboard(et: EditText) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(et.windowToken, 0)
    }

    // Java-style accessor forms that callers use.
    fun setBirthdateUpdateListener(value: BirthdateUpdateListener?) { birthdateUpdateListener = value }
}
