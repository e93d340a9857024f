package com.garlabex.chat.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.garlabex.common.ui.BaseDialogFragment

/**
 * A BaseDialogFragment whose content comes from a ViewBinding. Subclasses inflate it in
 * getViewBinding and set up their views in initView, once the activity is there.
 */
abstract class BaseDialogFragmentWithBinding<VB : ViewBinding> : BaseDialogFragment() {
    private var _binding: VB? = null
    val binding: VB get() = _binding!!

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun addFragment(containerViewId: Int, fragment: Fragment, animation: Int) {
        addFragment(containerViewId, fragment, true, animationStyle = animation)
    }
}
