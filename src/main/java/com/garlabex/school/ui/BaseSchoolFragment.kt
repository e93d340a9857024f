/*
 * Gives school screens a SchoolViewModel scoped to the host activity, so every such fragment in
 * one activity shares one instance.
 */
package com.garlabex.school.ui

import android.os.Bundle

import androidx.fragment.app.activityViewModels

import com.garlabex.chat.common.ui.BaseChatFragment

open class BaseSchoolFragment : BaseChatFragment() {
    val schoolViewModel by activityViewModels<SchoolViewModel>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }
}
