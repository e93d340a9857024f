/*
 * A base class for app screens that runs fragment transactions, manages the soft keyboard and a
 * loading dialog, wires back navigation, and sets status-bar flags, plus helpers for the rating
 * prompt, dialogs and toasts. The public helpers replaceFragment, addFragment, showFragment and
 * hideFragment all funnel into operateFragment, which hides the keyboard, picks a FragmentManager
 * from a type code, applies animations through addAnimation, and commits. It tags each fragment
 * and back-stack entry with the fragment's simple class name, and getTopStackFragment relies on
 * that. The progressDialog and imm are set up in onActivityCreated, so showLoading, hideLoading
 * and the keyboard helpers depend on that callback having run first. onBackPressed restores the
 * status bar and then pops the parent back stack.
 */
package com.garlabex.common.ui

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer

import com.garlabex.common.R
import com.garlabex.common.UserSP
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

open class BaseFragment : Fragment() {
    
    companion object {

        /**
         * Codes that operateFragment uses to choose a FragmentManager: the activity's, the one
         * holding this fragment, or this fragment's child manager. Any other value falls back to
         * the activity's manager.
         */
        val FM_ACTIVITY: Int = 0
        val FM_FRAGMENT: Int = FM_ACTIVITY + 1
        val FM_FRAGMENT_CHILD: Int = FM_FRAGMENT + 1
        
        /**
         * Style codes read by addAnimation, numbered 0 to 5 after ANIMATION_NULL. Since -1 matches
         * no branch there, a transaction using it gets no custom animations.
         */
        val ANIMATION_NULL: Int = -1
        val ANIMATION_RIGHT_TO_LEFT: Int = 0
        val ANIMATION_LEFT_TO_RIGHT: Int = ANIMATION_RIGHT_TO_LEFT + 1
        val ANIMATION_BOTTOM_TO_TOP: Int = ANIMATION_LEFT_TO_RIGHT + 1
        val ANIMATION_ALPHA: Int = ANIMATION_BOTTOM_TO_TOP + 1
        val ANIMATION_RIGHT_TO_LEFT_POP_OUT_LEFT: Int = ANIMATION_ALPHA + 1
        val ANIMATION_RIGHT_TO_LEFT_POP_OUT_BOTTOM: Int = ANIMATION_RIGHT_TO_LEFT_POP_OUT_LEFT + 1

        /**
         * Argument key that onCreate reads into leftIconId.
         */
        const val PARAMS_LEFT_ICON = "PARAMS_LEFT_ICON"

        /**
         * Maps a style code to setCustomAnimations(enter, exit, popEnter, popExit). For example,
         * RIGHT_TO_LEFT slides the new fragment in from the right and, on pop, reverses so the old
         * one returns from the left. Unknown codes leave the transaction untouched.
         */
        fun addAnimation(ft: FragmentTransaction, animationStyle: Int) {
            if (animationStyle == ANIMATION_RIGHT_TO_LEFT) {
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
            } else if (animationStyle == ANIMATION_RIGHT_TO_LEFT_POP_OUT_LEFT) {
                // The pop animations repeat the forward ones, so popping also moves right to left
                // instead of reversing.
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)
            } else if (animationStyle == ANIMATION_RIGHT_TO_LEFT_POP_OUT_BOTTOM) {
                // Same as the previous style, but the popped fragment leaves downward.
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_bottom)
            } else if (animationStyle == ANIMATION_LEFT_TO_RIGHT) {
                ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left)
            } else if (animationStyle == ANIMATION_BOTTOM_TO_TOP) {
                ft.setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_bottom, R.anim.slide_in_top, R.anim.slide_out_bottom)
            } else if (animationStyle == ANIMATION_ALPHA) {
                ft.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out, R.anim.alpha_in, R.anim.alpha_out)
            }
        }
    }

    /**
     * Action codes dispatched by the when block in operateFragment.
     */
    val ACTION_REPLACE = 0
    val ACTION_ADD = ACTION_REPLACE + 1
    val ACTION_SHOW = ACTION_ADD + 1
    val ACTION_HIDE = ACTION_SHOW + 1

    var commonActionBar: CommonActionBar? = null
    var imm: InputMethodManager? = null
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     * onDestroyView clears everything posted to it.
     */
    var handler = Handler()
    /**
     * Created in onActivityCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressDialog: ProgressDialog
    /**
     * Only gates the lifecycle logging in this class; the other Xlog calls ignore it.
     */
    var showLog = true
    /**
     * -1 means no override; only ids above 0 are applied to the action bar.
     */
    var leftIconId = -1

    /**
     * withAnimation picks RIGHT_TO_LEFT or no animation; every other option passes straight
     * through.
     */
    fun replaceFragment(containerViewId: Int, fragment: Fragment, withAnimation: Boolean = true, withStack: Boolean = true,
                        fragmentManagerType: Int = FM_ACTIVITY) {
        Xlog.d("replaceFragment():containerViewId = [$containerViewId], fragment = [$fragment], withAnimation = [$withAnimation], withStack = [$withStack]")
        if (withAnimation) {
            operateFragment(containerViewId, fragment, ANIMATION_RIGHT_TO_LEFT, withStack, fragmentManagerType, ACTION_REPLACE)
        } else {
            operateFragment(containerViewId, fragment, ANIMATION_NULL, withStack, fragmentManagerType, ACTION_REPLACE)
        }
    }
    
    /**
     * Does nothing while the fragment has no activity. The tag is the class's simple name, so two
     * instances of the same class share a tag, and findFragmentByTag returns the latest one added.
     */
    private fun operateFragment(containerViewId: Int?, fragment: Fragment, animationStyle: Int, withStack: Boolean = true,
                               fragmentManagerType: Int = FM_ACTIVITY, action: Int = ACTION_REPLACE) {
        activity?.let {

            hideKeyboard()

            val fm: FragmentManager? = when {
                fragmentManagerType == FM_ACTIVITY -> it.supportFragmentManager
                // The manager that holds this fragment; if it is null, the fm?.let block skips the
                // whole transaction.
                fragmentManagerType == FM_FRAGMENT -> fragmentManager
                fragmentManagerType == FM_FRAGMENT_CHILD -> childFragmentManager
                else -> it.supportFragmentManager
            }

            fm?.let {
                val ft = it.beginTransaction()
                addAnimation(ft, animationStyle)
                val tag = fragment.javaClass.simpleName
                when (action) {
                    ACTION_REPLACE -> {
                        // Add and replace require a container id, and the !! throws if it is null.
                        // Show and hide pass -1 and never read it.
                        ft.replace(containerViewId!!, fragment, tag)
                    }
                    ACTION_ADD -> {
                        ft.add(containerViewId!!, fragment, tag)
                    }
                    ACTION_SHOW -> {
                        ft.show(fragment)
                    }
                    ACTION_HIDE -> {
                        ft.hide(fragment)
                    }
                }
                if (withStack) {
                    ft.addToBackStack(tag)
                }
                // Commits even after state has been saved, at the cost of losing this change if
                // the state is restored. The commit is scheduled rather than run at once.
                ft.commitAllowingStateLoss()
            }
        }

    }

    fun showFragment(fragment: BaseFragment, animationStyle: Int, withStack: Boolean = true, fragmentManagerType: Int = FM_ACTIVITY) {
        operateFragment(-1, fragment, animationStyle, withStack, fragmentManagerType, ACTION_SHOW)
        // show() does not move a fragment through its lifecycle, so onResume is called by hand to
        // let the shown screen refresh; this happens before the transaction actually runs.
        fragment.onResume()
    }

    fun hideFragment(fragment: BaseFragment, animationStyle: Int, withStack: Boolean = true, fragmentManagerType: Int = FM_ACTIVITY) {
        operateFragment(-1, fragment, animationStyle, withStack, fragmentManagerType, ACTION_HIDE)
    }

    /**
     * verticalAnimation chooses BOTTOM_TO_TOP over RIGHT_TO_LEFT. The call resolves to the
     * overload taking withStack third, because its third argument is a Boolean.
     */
    fun addFragment(
            containerViewId: Int,
            fragment: Fragment,
            withStack: Boolean = true,
            verticalAnimation: Boolean = false,
            fragmentManagerType: Int = FM_ACTIVITY
    ) {
        Xlog.d("addFragment():containerViewId = [$containerViewId], fragment = [$fragment], withStack = [$withStack], verticalAnimation = [$verticalAnimation]")
        if (verticalAnimation) {
            addFragment(containerViewId, fragment, withStack, ANIMATION_BOTTOM_TO_TOP, fragmentManagerType)
        } else {
            addFragment(containerViewId, fragment, withStack, ANIMATION_RIGHT_TO_LEFT, fragmentManagerType)
        }
    }

    fun addFragment(containerViewId: Int, fragment: Fragment, withStack: Boolean = true, animationStyle: Int, fragmentManagerType: Int = FM_ACTIVITY) {
        operateFragment(containerViewId, fragment, animationStyle, withStack, fragmentManagerType, ACTION_ADD)
    }

    /** The same, with the animation style named `animation` as many callers write it. */
    fun addFragment(containerViewId: Int, fragment: Fragment, animation: Int, withStack: Boolean = true, fragmentManagerType: Int = FM_ACTIVITY) =
        addFragment(containerViewId, fragment, withStack, animation, fragmentManagerType)

    /**
     * Uses the given view's window token, or else the token of this fragment's root view. No IME
     * call is made while imm is null, which is before onActivityCreated. Focus is cleared only on
     * a view that was passed in.
     */
    open fun hideKeyboard(focusedView: View? = null) {
        Xlog.d("hideKeyboard():")
        imm?.let {
            val windowToken = focusedView?.windowToken ?: view?.rootView?.windowToken
            it.hideSoftInputFromWindow(windowToken, 0)
        }
        focusedView?.clearFocus()
    }

    fun showKeyboard(editText: EditText) {
        // The IME attaches to the focused view, so focus must be requested before showSoftInput.
        editText.requestFocus()
        imm?.let {
            it.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
        // Puts the cursor after the last character.
        editText.setSelection(editText.text.length)
    }

    open fun hideLoading() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * The default message is resolved with getString at call time, which needs an attached
     * fragment. Nothing happens if the activity is gone or the dialog is already visible, so
     * repeated calls do not stack dialogs.
     */
    open fun showLoading(message: String = getString(R.string.Loading___), cancelAble: Boolean = false) {
        if (isActivityRunning() && !progressDialog.isShowing) {
            try {
                // some devices throw a null pointer here
                progressDialog.setMessage(message)
                progressDialog.setCancelable(cancelAble)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            progressDialog.show()
        }
    }

    fun isActivityRunning(): Boolean {
        // True only when an activity exists and is neither destroyed nor finishing.
        if (activity != null && !activity!!.isDestroyed && !activity!!.isFinishing) {
            return true
        }
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A new dialog bound to the activity is built every time this callback runs, and it
        // replaces the earlier one.
        progressDialog = ProgressDialog(activity)
        progressDialog.setMessage(getString(R.string.Loading___))
        progressDialog.setCanceledOnTouchOutside(false)
        // During onActivityCreated the fragment is attached, which the !! relies on.
        imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        Xlog.d(javaClass.simpleName, "onActivityCreated():savedInstanceState = [$savedInstanceState]")
        //init common action bar
        if (view?.findViewById<RelativeLayout>(R.id.common_actionbar) is CommonActionBar) {
            // Reached only when the view with id common_actionbar is a CommonActionBar; a plain
            // RelativeLayout with that id gets no wiring.
            commonActionBar = view?.findViewById<CommonActionBar>(R.id.common_actionbar)
            // With the default -1, the icon from the layout stays as it is.
            if (leftIconId > 0) {
                commonActionBar?.leftView?.setImageResource(leftIconId)
            }
            // The left icon and any iv_back view both route to onBackPressed, so subclasses
            // override that single method to change back behaviour.
            commonActionBar?.setOnLeftIconClickListener {
                onBackPressed()
            }
        }

        (view?.findViewById<ImageView>(R.id.iv_back))?.setOnClickListener { onBackPressed() }

        //keyboard visible
        (activity as BaseActivity?)?.keyboardHeightLive?.observe(viewLifecycleOwner, Observer {
            // Heights come from the host's keyboardHeightLive, so the cast to BaseActivity throws
            // if the host is some other activity. The observer is tied to viewLifecycleOwner, so
            // it stops when the view is destroyed. A height of 0 or less counts as hidden.
            if (it > 0) {
                onKeyboardVisible(it)
            } else {
                onKeyboardInVisible()
            }
        })
    }

    /**
     * Hook for subclasses; the base only logs. It receives the positive height in pixels reported
     * by the activity.
     */
    open fun onKeyboardVisible(keyboardHeight: Int) {
        Xlog.d("onKeyboardVisible():keyboardHeight = [$keyboardHeight]")
    }

    open fun onKeyboardInVisible() {
        Xlog.d("onKeyBoardInVisible():")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (showLog) Xlog.d(javaClass.simpleName, "onCreate():savedInstanceState = [$savedInstanceState]")
        arguments?.let {
            // A missing key yields -1, which leaves the action bar icon unchanged.
            leftIconId = it.getInt(PARAMS_LEFT_ICON, -1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (showLog) Xlog.d(javaClass.simpleName, "onCreateView():inflater = [$inflater], container = [$container], savedInstanceState = [$savedInstanceState]")
        // This class uses the no-argument Fragment constructor, so the super call gives no layout
        // and subclasses must return their own view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * 根布局设为可点击，避免点击穿透到下层fragment
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.isClickable = true
        // Long presses are also consumed by the root, so they do not reach a fragment underneath
        // either.
        view.isLongClickable = true

        if (showLog) Xlog.d(javaClass.simpleName, "onViewCreated():view = [$view], savedInstanceState = [$savedInstanceState]")

        // Only layouts with no background get white, so an added fragment stays opaque over the
        // one below it.
        if(view.background == null) {
            view.setBackgroundResource(R.color.white)
        }

        // A tap on bare root area dismisses the keyboard.
        view.setOnClickListener {
            Xlog.d(javaClass.simpleName, "root onclick listener():hide keyboard")
            hideKeyboard()
        }
        Tracker.setCurrentScreen(this)
        // Screens that return false from isLightStatusBar switch off the light flag here;
        // onBackPressed switches it back on.
        if (!isLightStatusBar()) {
            updateStatusBarColor(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideLoading()
        Xlog.d(javaClass.simpleName, "onDestroyView():")
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (showLog) Xlog.d(javaClass.simpleName, "onAttach():context = [$context]")
    }

    override fun onResume() {
        super.onResume()
        if (showLog) Xlog.d(javaClass.simpleName, "onResume():")
    }

    override fun onPause() {
        super.onPause()
        if (showLog) Xlog.d(javaClass.simpleName, "onPause():")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (showLog) Xlog.d(javaClass.simpleName, "onDestroy():")
    }

    override fun onDetach() {
        super.onDetach()
        if (showLog) Xlog.d(javaClass.simpleName, "onDetach():")
    }

    /**
     * Returns at once if the user has already rated. Otherwise the dialog shows only when more
     * than 86,400,000 ms (24 hours) have passed since the saved time. For example, if the last
     * showing was 25 hours ago, delta is 90,000,000, so the dialog shows and the time is saved
     * again.
     */
    open fun checkRatioDialog(title: String = getString(R.string.Enjoying_LMK), message: String = getString(R.string.Rate_5_stars_on_the_Google_Play_store)) {
        val isRated = UserSP.getBoolean(activity, "is_google_play_rated")
        Xlog.d("checkRatioDialog() isRated:$isRated")
        if(isRated) {
            return
        }
        var saveTime = UserSP.getLong(activity, "ratio_dialog_show_time")
        val delta = System.currentTimeMillis() - saveTime
        Xlog.d("checkRatioDialog():${delta / 1000 / 60}")
        if (delta > (1000 * 60 * 60 * 24)) {
            // The time is saved before the user answers, so "Not now" also waits a full day before
            // the next prompt.
            UserSP.saveLong(activity, "ratio_dialog_show_time", System.currentTimeMillis())
            AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(getString(R.string.Not_now)){dialog, _ ->
                        dialog.dismiss()
                        Tracker.logEvent("rate_app_bad")
                    }
                    .setPositiveButton(getString(R.string.Rate_5_Star)){dialog, _->
                        UserSP.saveBoolean(activity, "is_google_play_rated", true)
                        dialog.dismiss()
                        Tracker.logEvent("rate_app_good")
                        gotoGooglePlay()
                    }
                    .create()
                    .show()
            Tracker.logEvent("rate_app_alert")
        }
    }

    fun gotoGooglePlay() {
        // The market scheme opens the store app directly. If no activity handles it, the catch
        // opens the store's web page instead.
        val uri: Uri = Uri.parse("market://details?id=" + context!!.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store activity out of the history once the user leaves it; the
        // other two flags open it as a separate document task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context!!.packageName)))
        }

    }

    /**
     * A null message is passed through to AppUtil; calling with no argument shows the shared
     * default error text.
     */
    fun showToast(message: String? = BaseCallback.DEFAULT_ERROR_MESSAGE) {
        Xlog.d("showToast():message = [$message]")
        AppUtil.showToast(message, activity)
    }

    fun showToast(resId: Int) {
        AppUtil.showToast(getString(resId), activity)
    }

    fun getTopBackStackEntryName(): String? {
        var topName: String? = null
        // Uses the manager that holds this fragment. A null manager or an empty stack yields null.
        // Entry names come from addToBackStack in operateFragment, so they are class simple names.
        if (fragmentManager?.backStackEntryCount ?: 0 > 0) {
            topName = fragmentManager?.getBackStackEntryAt(fragmentManager!!.backStackEntryCount - 1)?.name
        }
        Xlog.d("getTopBackStackEntryName():$topName")
        return topName
    }

    fun getTopStackFragment() : Fragment? {
        var topFramgent: Fragment? = null
        // parentFragmentManager throws while the fragment is detached. The top entry's name is
        // looked up as a tag, which works because operateFragment uses the same string for both.
        if (parentFragmentManager.backStackEntryCount > 0) {
            val tag = parentFragmentManager.getBackStackEntryAt(parentFragmentManager.backStackEntryCount - 1).name
            topFramgent = parentFragmentManager.findFragmentByTag(tag)
            Xlog.d("getTopStackFragment():$topFramgent")
            return topFramgent
        } else {
            Xlog.d("getTopStackFragment():null")
            return null
        }

    }
    
    open fun popBackStack() {
        // The pop is scheduled rather than run at once; any exception, such as popping after the
        // fragment is detached, is printed and ignored.
        try {
            hideKeyboard()
            parentFragmentManager.popBackStack()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun popBackAllStack() {
        Xlog.d("popBackAllStack():")
        hideKeyboard()
        // A null name with INCLUSIVE pops every entry on the parent's stack.
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * 返回键监听
     *
     * @return true处理返回事件
     */
    open fun onBackPressed(): Boolean {
        // Always reports the event as handled. It re-enables the light status bar for screens that
        // disabled it in onViewCreated, and does so before popping.
        if (!isLightStatusBar()) {
            updateStatusBarColor(true)
        }
        popBackStack()
        return true
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    open fun onTabButtonClick() {

    }

    /**
     * Empty hook; this class never calls it, and showFragment calls onResume instead.
     */
    open fun onFragmentShow() {

    }

    open fun onFragmentHide() {

    }

    /**
     * Skipped silently when there is no context.
     */
    fun showAlertDialog(message: String) {
        context?.let {
            AlertDialog.Builder(it)
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.OK)){dialog, _->
                        dialog.dismiss()
                    }
                    .show()
        }
    }

    /**
     * Each part is added only when given, so a null button text leaves that button off. Colors are
     * strings for Color.parseColor, such as "#FF0000", and a malformed one throws when the dialog
     * shows.
     */
    fun showSystemAlterDialog(title: String? = null, message: String? = null, negativeText: String? = null, negativeColor: String? = null, negativeAction: (() -> Unit)? = null, positiveText: String? = null, positiveColor: String? = null, positiveAction: (() -> Unit)? = null) {
        if(activity != null) {
            val builder = AlertDialog.Builder(activity)
            if(title != null) {
                builder.setTitle(title)
            }
            if(message != null) {
                builder.setMessage(message)
            }
            if(negativeText != null) {
                builder.setNegativeButton(negativeText) { dialog, _ ->
                    dialog.dismiss()
                    negativeAction?.invoke()
                }
            }
            if(positiveText != null) {
                builder.setPositiveButton(positiveText) { dialog, _ ->
                    dialog.dismiss()
                    positiveAction?.invoke()
                }
            }
            val dialog = builder.create()
            // Dialog buttons exist only once the dialog is shown, so the colors are applied in the
            // show listener rather than right after create().
            dialog.setOnShowListener {
                if(negativeColor != null) {
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(negativeColor))
                }
                if(positiveColor != null) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(positiveColor))
                }
            }
            dialog.show()
        }
    }

    /**
     * top status bar color
     * false:light / true:dark
     */
    fun updateStatusBarColor(isLight: Boolean) {
        // Both branches keep LAYOUT_FULLSCREEN and LAYOUT_STABLE, so content always draws under
        // the status bar. true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark status-bar
        // icons.
        if(isLight) {
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * Defaults to true, so a subclass returns false to get the non-light flags while it is on
     * screen.
     */
    open fun isLightStatusBar() : Boolean {
        return true
    }
}
