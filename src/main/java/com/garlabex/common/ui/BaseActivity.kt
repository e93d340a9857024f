package com.garlabex.common.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.BaseContextWrappingDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import cn.dreamtobe.kpswitch.util.StatusBarHeightUtil
import cn.dreamtobe.kpswitch.util.ViewUtil

import com.garlabex.common.R
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.Xlog

import kotlin.math.abs

import pub.devrel.easypermissions.EasyPermissions

/**
 * BaseActivity 提供所有 Activity 的基础功能
 *
 * 主要功能：
 * 1. Fragment 管理（添加、替换、返回栈管理）
 * 2. 键盘监听和高度计算
 * 3. 两次返回键退出应用
 * 4. Loading 对话框统一管理
 * 5. 刘海屏/全面屏适配
 * 6. 通知栏管理
 * 7. 系统权限处理（基于 EasyPermissions）
 *
 * 使用方法：
 * ```kotlin
 * class MainActivity : BaseActivity() {
 *
 *     override fun onCreate(savedInstanceState: Bundle?) {
 *         super.onCreate(savedInstanceState)
 *
 *         // 添加 Fragment
 *         addFragment(R.id.container, HomeFragment())
 *
 *         // 监听键盘高度变化
 *         keyboardHeightLive.observe(this) { height ->
 *             // 根据键盘高度调整布局
 *         }
 *     }
 *
 *     override fun exitActivity() {
 *         // 自定义退出逻辑（如释放资源）
 *         cleanup()
 *         super.exitActivity()
 *     }
 * }
 * ```
 *
 * 注意：
 * - 两次按返回键退出功能默认开启，可通过重写 onBackPressed 自定义
 * - 键盘监听在 onCreate 注册，onDestroy 自动取消
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
open class BaseActivity : AppCompatActivity() {

    /**
     * Loading 对话框
     */
    lateinit var progressDialog: ProgressDialog

    /**
     * 键盘高度 LiveData
     * - 键盘弹出时：返回键盘高度（像素）
     * - 键盘关闭时：返回 0
     */
    var keyboardHeightLive = MutableLiveData<Int>()

    /**
     * 上次按返回键的时间戳（用于判断是否双击）
     */
    var lastOnBackPressedTime: Long = 0

    // ========== 生命周期 ==========

    /**
     * onCreate 初始化
     * - 刘海屏适配（API 28+）
     * - 沉浸式状态栏设置（API 21+）
     * - 初始化 Loading 对话框
     * - 注册键盘监听
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 刘海屏/全面屏适配（允许内容显示到刘海区域）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // 内容延伸到状态栏下方，并使用浅色状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }

        // 初始化 Loading 对话框
        progressDialog = ProgressDialog(this)
        // progressDialog is lateinit and assigned only here, so showLoading or hideLoading called
        // before super.onCreate throws UninitializedPropertyAccessException.
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setMessage(getString(R.string.Loading___))

        // 注册键盘监听
        registerKeyboardListener(this)
    }

    // ========== Loading 对话框 ==========

    /**
     * 隐藏 Loading 对话框
     */
    fun hideLoading() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * 显示 Loading 对话框
     *
     * @param message 显示的文本（默认 "Loading..."）
     * @param cancelAble 是否可取消（默认 false）
     */
    fun showLoading(message: String? = getString(R.string.Loading___), cancelAble: Boolean = false) {
        // A failure while updating the message or the cancelable flag is only printed, and the
        // dialog is still shown.
        try {
            progressDialog.setMessage(message)
            progressDialog.setCancelable(cancelAble)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Repeated calls while the dialog is already showing only update the message and the
        // cancelable flag.
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    // ========== 生命周期清理 ==========

    /**
     * onDestroy 清理资源
     * - 隐藏 Loading 对话框
     * - 取消键盘监听
     */
    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        unregisterKeyboardListener(this)
    }

    // ========== 通知栏管理 ==========

    /**
     * 清除所有通知
     */
    fun clearNotification() {
        try {
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancelAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 包装 Context 委托
     */
    override fun getDelegate(): BaseContextWrappingDelegate {
        // Every call wraps the current super delegate in a new BaseContextWrappingDelegate.
        return BaseContextWrappingDelegate(super.getDelegate())
    }

    // ========== 系统权限处理 ==========

    /**
     * 权限请求结果回调
     * 委托给 EasyPermissions 处理
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions forwards the result to this activity, so subclasses receive the
        // permission callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    // ========== Fragment 管理 ==========

    /**
     * 获取返回栈最上层 Fragment 的标签
     *
     * @return Fragment 标签，如果返回栈为空则返回 null
     */
    fun getTopBackStackEntryName(): String? {
        if (supportFragmentManager.backStackEntryCount > 0)
            // The top entry is the last index, count - 1.
            return supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
        else
            return null
    }

    /**
     * 调用父类的 onBackPressed（解除双击退出限制）
     */
    fun onSuperBackPressed() {
        // This skips both the double-press check and the BaseFragment handling.
        super.onBackPressed()
    }

    /**
     * 返回按键处理
     * - 如果返回栈有 Fragment，则返回上一个 Fragment
     * - 如果返回栈为空，则双击退出应用
     */
    override fun onBackPressed() {
        Xlog.d("onBackPressed(): lastOnBackPressedTime :$lastOnBackPressedTime")
        Xlog.d("onBackPressed(): curTime :${System.currentTimeMillis()}")

        // 返回栈为空时，检查双击退出
        if (supportFragmentManager.backStackEntryCount == 0) {
            val curTime = System.currentTimeMillis()
            // The lastOnBackPressedTime > 0 check stops the very first press from counting as a
            // second one. With a first press at t, a press at t+1500 exits, while a press at
            // t+2500 shows the toast again and restarts the window.
            if (curTime - lastOnBackPressedTime <= 2000 && lastOnBackPressedTime > 0) {
                // 双击退出
                lastOnBackPressedTime = 0
                // Resetting to 0 first means the next press after this one starts a new pair.
                exitActivity()
            } else {
                // 第一次点击，提示双击退出
                lastOnBackPressedTime = curTime
                showToast(getString(R.string.Press_again_to_exit))
            }
        } else {
            // 返回栈有 Fragment，返回上一个 Fragment
            val topEntry = supportFragmentManager.getBackStackEntryAt(
                    supportFragmentManager.backStackEntryCount - 1
            )
            // This lookup works because the add and replace helpers use the same class simple name
            // as both the fragment tag and the back stack entry name. Entries named any other way
            // return null.
            val fragment = supportFragmentManager.findFragmentByTag(topEntry.name)
            // 如果 Fragment 不是 BaseFragment 或其 onBackPressed() 返回 false，则执行返回
            if (fragment !is BaseFragment || !fragment.onBackPressed()) {
                super.onBackPressed()
            }
        }
    }

    /**
     * 退出 Activity（双击返回键时调用）
     * 子类可重写此方法自定义退出逻辑（如释放资源）
     */
    open fun exitActivity() {
        // This finishes only this activity.
        finish()
    }

    /**
     * 获取返回栈最上层的 Fragment
     *
     * @return 最上层的 Fragment，如果返回栈为空则返回 null
     */
    fun getTopStackFragment(): Fragment? {
        if (supportFragmentManager.backStackEntryCount > 0) {
            val topEntry = supportFragmentManager.getBackStackEntryAt(
                    supportFragmentManager.backStackEntryCount - 1
            )
            // This returns null when the top entry's name matches no fragment tag.
            return supportFragmentManager.findFragmentByTag(topEntry.name)
        }
        return null
    }

    /**
     * 显示 Toast 提示（封装 AppUtil）
     *
     * @param message 提示信息
     */
    fun showToast(message: String?) {
        AppUtil.showToast(message, this)
    }

    /**
     * 清空整个返回栈
     */
    fun popBackAllStack() {
        Xlog.d("popBackAllStack():")
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is asynchronous, so
        // backStackEntryCount stays unchanged until pending transactions run.
        supportFragmentManager.popBackStack(
                null, FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * 替换 Fragment
     *
     * @param containerViewId 容器 View ID
     * @param fragment 要显示的 Fragment
     * @param withStack 是否添加到返回栈（默认 true）
     * @param verticalAnimation 是否使用垂直动画（默认 true，水平动画为 false）
     */
    fun replaceFragment(
            containerViewId: Int,
            fragment: Fragment,
            withStack: Boolean = true,
            verticalAnimation: Boolean = true
    ) {
        val ft = supportFragmentManager.beginTransaction()
        // 设置动画
        if (verticalAnimation) {
            ft.setCustomAnimations(
                    R.anim.slide_in_top, R.anim.slide_out_bottom,
                    R.anim.slide_in_top, R.anim.slide_out_bottom
            )
        } else {
            ft.setCustomAnimations(
                    R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right
            )
        }
        // Two fragments of the same class share one tag, and then also one back stack entry name.
        val tag = fragment.javaClass.simpleName
        Xlog.d("BaseFragment", "addFragment():$tag")
        ft.replace(containerViewId, fragment, tag)
        if (withStack) {
            ft.addToBackStack(tag)
        }
        // commit is asynchronous, and calling it after onSaveInstanceState throws
        // IllegalStateException.
        ft.commit()
    }

    /**
     * 添加 Fragment（带自动 Fragment 管理）
     *
     * 功能特点：
     * - 自动设置 Fragment 标签
     * - 支持水平/垂直切换动画
     * - 可选加入返回栈
     *
     * @param containerViewId 容器 View ID
     * @param fragment 要显示的 Fragment
     * @param withStack 是否添加到返回栈（默认 true）
     * @param verticalAnimation 是否使用垂直动画（默认 true，水平动画为 false）
     */
    fun addFragment(
            containerViewId: Int,
            fragment: Fragment,
            withStack: Boolean = true,
            verticalAnimation: Boolean = true
    ) {
        val ft = supportFragmentManager.beginTransaction()
        // 设置动画
        if (verticalAnimation) {
            ft.setCustomAnimations(
                    R.anim.slide_in_top, R.anim.slide_out_bottom,
                    R.anim.slide_in_top, R.anim.slide_out_bottom
            )
        } else {
            ft.setCustomAnimations(
                    R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right
            )
        }
        val tag = fragment.javaClass.simpleName
        Xlog.d("BaseFragment", "addFragment():$tag")
        ft.add(containerViewId, fragment, tag)
        if (withStack) {
            ft.addToBackStack(tag)
        }
        ft.commit()
    }

    /**
     * 底层添加 Fragment（手动指定动画）
     *
     * @param containerViewId 容器 View ID
     * @param fragment 要显示的 Fragment
     * @param animationStyle 动画样式（来自 BaseFragment 的常量）
     * @param withStack 是否添加到返回栈（默认 true）
     */
    fun addFragment(
            containerViewId: Int,
            fragment: Fragment,
            animationStyle: Int,
            withStack: Boolean = true
    ) {
        val ft = supportFragmentManager.beginTransaction()
        // 添加动画
        BaseFragment.addAnimation(ft, animationStyle)
        val tag = fragment.javaClass.simpleName
        Xlog.d("BaseFragment", "addFragment():$tag")
        ft.add(containerViewId, fragment, tag)
        if (withStack) {
            ft.addToBackStack(tag)
        }
        ft.commit()
    }

    /**
     * 添加 Fragment（无动画）
     *
     * 使用场景：
     * - 页面切换不需要动画时
     *
     * 注意：使用 commitAllowingStateLoss() 避免状态丢失
     *
     * @param containerViewId 容器 View ID
     * @param fragment 要显示的 Fragment
     * @param withStack 是否添加到返回栈（默认 false）
     */
    fun addFragmentWithOutAnimation(
            containerViewId: Int,
            fragment: Fragment,
            withStack: Boolean = false
    ) {
        val ft = supportFragmentManager.beginTransaction()
        val tag = fragment.javaClass.simpleName
        Xlog.d("BaseFragment", "addFragment():$tag")
        ft.add(containerViewId, fragment, tag)
        if (withStack) {
            ft.addToBackStack(tag)
        }
        // 使用 AllowingStateLoss 避免 Activity onSaveInstanceState 后提交异常
        ft.commitAllowingStateLoss()
    }

    /**
     * 显示 Fragment（show 方式）
     *
     * @param fragment 要显示的 Fragment
     */
    open fun showFragment(fragment: Fragment) {
        val ft = supportFragmentManager.beginTransaction()
        ft.show(fragment)
        ft.commit()
    }

    /**
     * 隐藏 Fragment（hide 方式）
     *
     * @param fragment 要隐藏的 Fragment
     */
    fun hideFragment(fragment: Fragment) {
        val ft = supportFragmentManager.beginTransaction()
        ft.hide(fragment)
        ft.commit()
    }

    // ========== 键盘监听 ==========

    /**
     * 注册键盘高度监听
     *
     * 在 onCreate 中调用，监听键盘弹出/关闭事件
     * 通过 ViewTreeObserver 计算键盘高度，并通过 LiveData 通知观察者
     *
     * @param activity 触发键盘的 Activity
     */
    fun registerKeyboardListener(activity: Activity) {
        val activityRootView = getActivityRoot(activity)
        val contentViewGroup = activity.findViewById<View>(android.R.id.content) as ViewGroup
        val fullScreen = ViewUtil.isFullScreen(activity)
        val translucentStatus = ViewUtil.isTranslucentStatus(activity)
        // The screen height, the status bar height and the fullscreen and translucent flags are
        // read once at registration, and the listener below only ever uses these captured values.
        val screenHeight = activity.windowManager.defaultDisplay.let {
            val point = Point()
            it.getSize(point)
            point.y
        }
        val statusBarHeight = StatusBarHeightUtil.getStatusBarHeight(contentViewGroup.context)
        var previousDisplayHeight = 0
        var keyboardHeight = 0

        Xlog.d("registerKeyboardListener():" +
                "screenHeight = [$screenHeight],statusBarHeight = [$statusBarHeight]" +
                ",isTranslucentStatus = [$translucentStatus]" +
                ",,isFullScreen = [$fullScreen]")

        var isOverlayLayoutDisplayHContainStatusBar = false
        val isFitsSystemWindows = false

        // The listener is kept in a property so that unregisterKeyboardListener removes the same
        // instance that was added.
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The content view's first child stays null until the subclass sets its layout,
                // which happens after registration in onCreate.
                val userRootView = contentViewGroup.getChildAt(0)
                val displayRect = Rect()
                var displayHeight: Int
                if (translucentStatus) {
                    // 标准 Android 状态栏铺顶模式
                    // 使用 DecorView 来获取可视区域
                    (contentViewGroup.parent as View).getWindowVisibleDisplayFrame(displayRect)
                    displayHeight = displayRect.bottom - displayRect.top
                    if (!isOverlayLayoutDisplayHContainStatusBar) {
                        // This latches: once a visible frame equals the full screen height, the
                        // status bar is treated as included and is never added again for this
                        // listener.
                        isOverlayLayoutDisplayHContainStatusBar = (displayHeight == screenHeight)
                    }
                    // 返回的高度可能不包括 StatusBar
                    if (!isOverlayLayoutDisplayHContainStatusBar) {
                        // For example, with a frame of 1940 and statusBarHeight 60, the height
                        // compared against the screen becomes 2000.
                        displayHeight += statusBarHeight
                    }
                } else {
                    if (userRootView != null) {
                        userRootView.getWindowVisibleDisplayFrame(displayRect)
                        displayHeight = displayRect.bottom - displayRect.top
                    } else {
                        Log.w("KeyBordUtil", "user root view not ready so ignore global layout changed!")
                        // -1 marks a layout pass that is ignored, so previousDisplayHeight keeps
                        // its last value.
                        displayHeight = -1
                    }
                }

                if (displayHeight == -1) {
                    return
                }
                calculateKeyboardHeight(displayHeight)

                previousDisplayHeight = displayHeight
            }

            /**
             * 计算键盘高度并通过 LiveData 通知
             *
             * @param displayHeight 当前可视区域高度
             */
            private fun calculateKeyboardHeight(displayHeight: Int) {
                var displayHeight1 = displayHeight
                // The first measured layout only records a baseline height; no keyboard height is
                // computed or posted until a second layout arrives.
                if (previousDisplayHeight == 0) {
                    previousDisplayHeight = displayHeight1
                    return
                }

                // isFitsSystemWindows is always false here, so the placeholder decision depends
                // only on fullScreen and translucentStatus.
                if (KPSwitchConflictUtil.isHandleByPlaceholder(fullScreen, translucentStatus, isFitsSystemWindows)) {
                    // 键盘高度 = 父布局高度 - 可视区域高度
                    val height: Int = (contentViewGroup.parent as View).height - displayHeight1
                    if (height > KeyboardUtil.getMinKeyboardHeight(this@BaseActivity)) {
                        keyboardHeight = height
                    } // else, it's not enough occupying as keyboard height.

                } else {
                    // Outside the placeholder case the height is the jump between two layouts. For
                    // example, a display height going from 1940 to 1140 gives 800. A jump no
                    // larger than the minimum keyboard height keeps the previous keyboardHeight.
                    val height: Int = abs(displayHeight1 - previousDisplayHeight)
                    if (height > KeyboardUtil.getMinKeyboardHeight(this@BaseActivity)) {
                        keyboardHeight = height
                    } // else, it's not enough occupying as keyboard height.
                }

                // Whether the keyboard counts as open comes from the gap to the full screen
                // height, not from the jump. For example, with screenHeight 2000 and displayHeight
                // 1200 the gap is 800; if that exceeds the minimum, the stored keyboardHeight is
                // posted, otherwise 0.
                if (screenHeight - displayHeight1 > KeyboardUtil.getMinKeyboardHeight(this@BaseActivity)) {
                    // if keyboardHeightLive has value and equals new height, won't post again..
                    if (keyboardHeightLive.value == null || keyboardHeightLive.value != keyboardHeight) {
                        // postValue delivers to observers later on the main thread, and the check
                        // above skips posting a value equal to the current one.
                        keyboardHeightLive.postValue(keyboardHeight)
                    }
                } else {
                    // if keyboardHeightLive has value and equals new height, won't post again..
                    if (keyboardHeightLive.value == null || keyboardHeightLive.value != 0) {
                        keyboardHeightLive.postValue(0)
                    }
                }
            }
        }

        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * 取消键盘监听
     *
     * 在 onDestroy 中调用，避免内存泄漏
     *
     * @param activity 触发键盘的 Activity
     */
    fun unregisterKeyboardListener(activity: Activity) {
        val activityRootView = getActivityRoot(activity)
        // This removes the listener that was added, so the view tree no longer holds this activity
        // after onDestroy.
        activityRootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * 获取 Activity 根布局
     *
     * @param activity Activity
     * @return 根布局 View
     */
    fun getActivityRoot(activity: Activity): View {
        return activity.findViewById<View>(android.R.id.content)!!
    }

    /**
     * 键盘布局变化监听器
     */
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * 显示弹窗提示框
     *
     * 提供统一的 AlertDialog 样式，支持：
     * - 标题、内容自定义
     * - 取消/确认按钮文字和颜色自定义
     * - 回调函数自定义
     *
     * 使用示例：
     * ```kotlin
     * showSystemAlterDialog(
     *     title = "确认删除",
     *     message = "删除后无法恢复",
     *     negativeText = "取消",
     *     negativeColor = "#999999",
     *     negativeAction = {
     *         // 点击取消回调
     *     },
     *     positiveText = "删除",
     *     positiveColor = "#FF0000",
     *     positiveAction = {
     *         // 点击确认回调
     *     }
     * )
     * ```
     *
     * @param title 标题文字，null 不显示
     * @param message 内容文字，null 不显示
     * @param negativeText 取消按钮文字，null 不显示
     * @param negativeColor 取消按钮颜色（如 "#FF0000"）
     * @param negativeAction 取消按钮回调
     * @param positiveText 确认按钮文字，null 不显示
     * @param positiveColor 确认按钮颜色（如 "#FF0000"）
     * @param positiveAction 确认按钮回调
     */
    fun showSystemAlterDialog(
            title: String? = null,
            message: String? = null,
            negativeText: String? = null,
            negativeColor: String? = null,
            negativeAction: (() -> Unit)? = null,
            positiveText: String? = null,
            positiveColor: String? = null,
            positiveAction: (() -> Unit)? = null
    ) {
        val dialog = AlertDialog.Builder(this).apply {
            title?.let { this.setTitle(it) }
            message?.let { this.setMessage(it) }
            negativeText?.let {
                // The dialog is dismissed before the callback runs, so a callback that opens
                // another dialog does not stack on this one.
                this.setNegativeButton(it) { dialog, _ ->
                    dialog.dismiss()
                    negativeAction?.invoke()
                }
            }
            positiveText?.let {
                this.setPositiveButton(it) { dialog, _ ->
                    dialog.dismiss()
                    positiveAction?.invoke()
                }
            }
        }.create()
        // Button colors are applied on show because getButton returns the buttons only after the
        // dialog's views exist. Color.parseColor throws IllegalArgumentException for a string it
        // cannot parse.
        dialog.setOnShowListener {
            negativeColor?.let { dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(it)) }
            positiveColor?.let { dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(it)) }
        }
        dialog.show()
    }

    /**
     * 显示简单提示框
     *
     * 仅显示内容和确认按钮，点击后关闭对话框
     *
     * @param message 提示内容
     */
    fun showAlertDialog(message: String) {
        AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.OK)) { dialog, _ -> dialog.dismiss() }
                .show()
    }
}
