/*
 * A DialogFragment base class that adds helpers for fragment transactions, the soft keyboard, a
 * loading dialog and lifecycle logging. Most transaction helpers go through operateFragment. It
 * picks a FragmentManager by type code, applies an animation preset through addAnimation, and runs
 * a replace, add, show or hide. It can also push a back-stack entry named after the fragment's
 * simple class name, and it commits allowing state loss. The first replaceFragment and addFragment
 * overloads build their own transaction on the activity's manager instead. progressDialog and imm
 * are only assigned in onActivityCreated, so the loading and keyboard helpers depend on that call
 * having run.
 */
package com.garlabex.common.ui

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.garlabex.common.R
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

open class BaseDialogFragment : DialogFragment() {

    /**
     * Action codes compared with == in operateFragment; any other value runs no operation, yet the
     * transaction is still committed and may still get a back-stack entry.
     */
    val ACTION_REPLACE = 0
    val ACTION_ADD = 1
    val ACTION_SHOW = 2
    val ACTION_HIDE = 3

    /**
     * Assigned in onActivityCreated; showLoading or hideLoading before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressDialog: ProgressDialog
    /**
     * Bound to the looper of the thread that constructs the fragment; onDestroyView drops
     * everything still queued on it.
     */
    var handler = Handler()
    /**
     * Stays null until onActivityCreated, and while null both keyboard helpers skip the
     * InputMethodManager call.
     */
    var imm: InputMethodManager? = null

    /**
     * Gates logging in onCreate, onCreateView, onAttach, onResume, onPause, onDestroy and
     * onDetach; onActivityCreated and onDestroyView log regardless.
     */
    var showLog: Boolean = false

    companion object {

        /** 切換動畫樣式 */
        val ANIMATION_RIGHT_TO_LEFT = 0
        /**
         * Matched in addAnimation; ANIMATION_NULL and any unmatched value leave the transaction
         * with no custom animations.
         */
        val ANIMATION_LEFT_TO_RIGHT = 1
        val ANIMATION_BOTTOM_TO_TOP = 2
        val ANIMATION_ALPHA = 3
        val ANIMATION_NULL = -1

        /** 切換動畫樣式 */
        val ANIMATION_RIGHT_TO_LEFT_POP_OUT_LEFT = 4
        /**
         * These differ from ANIMATION_RIGHT_TO_LEFT only in the back animations: slide_in_right on
         * pop enter, and slide_out_left or slide_out_bottom on pop exit.
         */
        val ANIMATION_RIGHT_TO_LEFT_POP_OUT_BOTTOM = 5

        /** FragmentManager 類別*/
        val FM_ACTIVITY = 0
        /**
         * Chosen in operateFragment: the activity's supportFragmentManager, this fragment's
         * getFragmentManager(), or childFragmentManager; unknown codes fall back to the activity's
         * manager.
         */
        val FM_FRAGMENT = 1
        val FM_FRAGMENT_CHILD = 2
    }

    /** 替換 Fragment */
    fun replaceFragment(containerViewId: Int, fragment: Fragment, withAnimation: Boolean = true, withStack: Boolean = true) {
        // Does nothing when detached. The simple class name is both the fragment tag and the
        // back-stack entry name, so two instances of one class share a tag.
        activity?.let {
            val ft = it.supportFragmentManager.beginTransaction()
            if (withAnimation) {
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
            }
            val tag = fragment.javaClass.simpleName
            Xlog.d("BaseFragment", "replaceFragment():$tag")
            ft.replace(containerViewId, fragment, tag)

            if (withStack) {
                ft.addToBackStack(tag)
            }

            // Lets the commit run after state is saved without throwing, at the cost that the
            // change can be lost if the activity is restored.
            ft.commitAllowingStateLoss()
            hideKeyboard()
        }
    }

    /** 替換 Fragment */
    fun replaceFragment(containerViewId: Int, fragment: Fragment, withAnimation: Boolean = true, withStack: Boolean = true, fragmentManagerType: Int = FM_ACTIVITY) {
        // withAnimation maps to ANIMATION_RIGHT_TO_LEFT or ANIMATION_NULL before delegating with
        // ACTION_REPLACE.
        Xlog.d("replaceFragment():containerViewId = [" + containerViewId + "], fragment = [" + fragment + "], withAnimation = [" + withAnimation + "], withStack = [" + withStack + "]")
        if (withAnimation) {
            operateFragment(containerViewId, fragment, ANIMATION_RIGHT_TO_LEFT, withStack, fragmentManagerType, ACTION_REPLACE)
        } else {
            operateFragment(containerViewId, fragment, ANIMATION_NULL, withStack, fragmentManagerType, ACTION_REPLACE)
        }
    }


    /**
     * containerViewId is forced with !! only for replace and add; the show and hide callers pass
     * -1, which is never read.
     */
    private fun operateFragment(containerViewId: Int?, fragment: Fragment, animationStyle: Int, withStack: Boolean = true, fragmentManagerType: Int = FM_ACTIVITY, action: Int = ACTION_REPLACE) {
        activity?.let {
            // Declared as a nullable var because it is assigned inside the nested let, so every
            // later use needs !!.
            var ft: FragmentTransaction? = null

            hideKeyboard()

            // Fragment Manager
            var fragmentManager: FragmentManager? = null
            when (fragmentManagerType) {
                FM_ACTIVITY -> {
                    fragmentManager = it.supportFragmentManager
                }
                FM_FRAGMENT -> {
                    fragmentManager = getFragmentManager()
                }
                FM_FRAGMENT_CHILD -> {
                    fragmentManager = childFragmentManager
                }
                else -> {
                    fragmentManager = it.supportFragmentManager
                }
            }

            // Inside this block, `it` is the chosen manager, not the activity; a null manager
            // skips the whole transaction.
            fragmentManager?.let {
                ft = it.beginTransaction()
                // Custom animations apply only to operations added after setCustomAnimations, so
                // this must come before replace, add, show or hide.
                addAnimation(ft!!, animationStyle)

                val tag = fragment.javaClass.simpleName
                if (action == ACTION_REPLACE) {
                    ft!!.replace(containerViewId!!, fragment, tag)
                } else if (action == ACTION_ADD) {
                    ft!!.add(containerViewId!!, fragment, tag)

                } else if (action == ACTION_SHOW) {
                    ft!!.show(fragment)

                } else if (action == ACTION_HIDE) {
                    ft!!.hide(fragment)
                }

                // Show and hide also get back-stack entries here, so pressing back reverses them.
                if (withStack) {
                    ft!!.addToBackStack(tag)
                }

                ft!!.commitAllowingStateLoss()
            }
        }
    }


    /**
     * Each preset sets enter, exit, popEnter and popExit. For example, ANIMATION_LEFT_TO_RIGHT
     * enters from the left and exits right, and on back slides in from the right and out to the
     * left.
     */
    private fun addAnimation(ft: FragmentTransaction, animationStyle: Int) {

        /** from Right to Left */
        if (animationStyle == ANIMATION_RIGHT_TO_LEFT) {
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)

            /** from Right to Left (pop out to left) */
        } else if (animationStyle == ANIMATION_RIGHT_TO_LEFT_POP_OUT_LEFT) {
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)

            /** from Right to Left (pop out to Bottom) */
        } else if (animationStyle == ANIMATION_RIGHT_TO_LEFT_POP_OUT_BOTTOM) {
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_bottom)

            /** from Left to Right */
        } else if (animationStyle == ANIMATION_LEFT_TO_RIGHT) {
            ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left)

            /** from Bottom to Top */
        } else if (animationStyle == ANIMATION_BOTTOM_TO_TOP) {
            ft.setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_bottom, R.anim.slide_in_top, R.anim.slide_out_bottom)

            /** Alpha */
        } else if (animationStyle == ANIMATION_ALPHA) {
            ft.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out, R.anim.alpha_in, R.anim.alpha_out)
        }
    }

    /** 顯示 Fragment*/
    fun showFragment(fragment: BaseFragment, animationStyle: Int, withStack: Boolean = true, fragmentManagerType: Int = FM_ACTIVITY) {
        // The -1 container is ignored, because show only acts on a fragment already added to the
        // chosen manager.
        operateFragment(-1, fragment, animationStyle, withStack, fragmentManagerType, ACTION_SHOW)
    }

    /** 隱藏 Fragment*/
    fun hideFragment(fragment: BaseFragment, animationStyle: Int, withStack: Boolean = true, fragmentManagerType: Int = FM_ACTIVITY) {
        operateFragment(-1, fragment, animationStyle, withStack, fragmentManagerType, ACTION_HIDE)
    }

    /** 增加 Fragment
     * verticalAnimation : false -> 左右滑動, true -> 上下滑動
     * */
    fun addFragment(containerViewId: Int, fragment: Fragment, withStack: Boolean = true, verticalAnimation: Boolean = true) {
        // Unlike the other helpers this uses commit(), so calling it after onSaveInstanceState
        // throws IllegalStateException. verticalAnimation defaults to true here and to false in
        // the next overload.
        activity?.let {
            val ft = it.supportFragmentManager.beginTransaction()
            if (verticalAnimation) {
                ft.setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_bottom, R.anim.slide_in_top, R.anim.slide_out_bottom)
            } else {
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
            }

            val tag = fragment.javaClass.simpleName
            Xlog.d("BaseFragment", "addFragment():$tag")
            ft.add(containerViewId, fragment, tag)

            if (withStack) {
                ft.addToBackStack(tag)
            }

            ft.commit()
            hideKeyboard()
        }
    }


    /** 增加 Fragment
     * verticalAnimation : false -> 左右滑動, true -> 上下滑動
     * */
    fun addFragment(containerViewId: Int, fragment: Fragment, withStack: Boolean = true, verticalAnimation: Boolean = false, fragmentManagerType: Int = FM_ACTIVITY) {
        Xlog.d("addFragment():containerViewId = [" + containerViewId + "], fragment = [" + fragment + "], withStack = [" + withStack + "], verticalAnimation = [" + verticalAnimation + "]")
        // verticalAnimation becomes ANIMATION_BOTTOM_TO_TOP or ANIMATION_RIGHT_TO_LEFT, and the
        // call is passed to the Int-style overload.
        if (verticalAnimation) {
            addFragment(containerViewId, fragment, withStack, ANIMATION_BOTTOM_TO_TOP, fragmentManagerType)
        } else {
            addFragment(containerViewId, fragment, withStack, ANIMATION_RIGHT_TO_LEFT, fragmentManagerType)
        }
    }


    /** 新增 Fragment */
    fun addFragment(containerViewId: Int, fragment: Fragment, withStack: Boolean = true, animationStyle: Int, fragmentManagerType: Int = FM_ACTIVITY) {
        // ACTION_ADD keeps the fragments already in the container, so the new one is layered on
        // top.
        operateFragment(containerViewId, fragment, animationStyle, withStack, fragmentManagerType, ACTION_ADD)
    }


    /**
     * The window token comes from focusedView if given, else from this fragment's root view; when
     * neither gives one, null is passed on with flags 0.
     */
    fun hideKeyboard(focusedView: View? = null) {
        Xlog.d("BaseFragment", "hideKeyboard():")
        if (imm != null) {
            var windowToken = focusedView?.windowToken
            if (windowToken == null) {
                windowToken = view?.rootView?.windowToken
            }
            imm!!.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * Focus is requested before showSoftInput so the keyboard targets this EditText; SHOW_IMPLICIT
     * marks the request as not made explicitly by the user.
     */
    fun showKeyboard(editText: EditText) {
        val w = dialog?.window
        w?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        editText.requestFocus()
        if (imm != null) {
            imm!!.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * The isShowing check makes repeated calls harmless, since dismiss only runs on a visible
     * dialog.
     */
    fun hideLoading() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    fun showLoading() {
        progressDialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback and message, so nothing posted runs after
        // the view is gone.
        handler.removeCallbacksAndMessages(null)
        hideKeyboard()
        hideLoading()
        val tag = javaClass.simpleName
        Xlog.d(tag, "onDestroyView():")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A new dialog is built on each onActivityCreated, so it is tied to the current activity.
        progressDialog = ProgressDialog(activity)
        progressDialog.setMessage(getString(R.string.Loading___))
        progressDialog.setCanceledOnTouchOutside(false)
        imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val tag = javaClass.simpleName
        Xlog.d(tag, "onActivityCreated():savedInstanceState = [" + savedInstanceState + "]")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (showLog) {
            val tag = javaClass.simpleName
            Xlog.d(tag, "onCreate():savedInstanceState = [" + savedInstanceState + "]")
        }

        // With ?. the soft-input mode is only set when a dialog already exists at this point;
        // showKeyboard later sets STATE_VISIBLE.
        val w = dialog?.window
        w?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (showLog) {
            val tag = javaClass.simpleName
            Xlog.d(tag, "onCreateView():inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = [" + savedInstanceState + "]")
        }
        // Returns the superclass view; subclasses supply their layout by overriding this method.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes this fragment to Tracker.setCurrentScreen each time its view is created.
        Tracker.setCurrentScreen(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (showLog) {
            val tag = javaClass.simpleName
            Xlog.d(tag, "onAttach():context = [" + context + "]")
        }
    }

    override fun onResume() {
        super.onResume()

        if (showLog) {
            val tag = javaClass.simpleName
            Xlog.d(tag, "onResume():")
        }
    }

    override fun onPause() {
        super.onPause()
        if (showLog) {
            val tag = javaClass.simpleName
            Xlog.d(tag, "onPause():")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (showLog) {
            val tag = javaClass.simpleName
            Xlog.d(tag, "onDestroy():")
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (showLog) {
            val tag = javaClass.simpleName
            Xlog.d(tag, "onDetach():")
        }
    }

    override fun dismiss() {
        // Runs before super.dismiss, while the view still has a window token for hideKeyboard to
        // use.
        hideKeyboard()
        super.dismiss()
    }

    fun popBackStack() {
        hideKeyboard()
        // Pops from the manager that holds this fragment, not from its child manager.
        parentFragmentManager.popBackStack()
    }

    fun popBackAllStack() {
        hideKeyboard()
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on that back stack.
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

    }

    fun showToast(message: String?) {
        // Does nothing when detached or when the message is null.
        if (activity != null && message != null) {
            AppUtil.showToast(message, activity)
        }
    }


    fun showAlertMessageDialog(message: String) {
        // Uses the framework AlertDialog with the current context, and its OK button only
        // dismisses the dialog.
        AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(getString(R.string.OK)) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }
}
