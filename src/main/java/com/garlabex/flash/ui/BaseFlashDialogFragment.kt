/*
 * An open dialog base that adds nothing to BaseChatDialogFragment.
 */
package com.garlabex.flash.ui

import com.garlabex.chat.common.ui.BaseChatDialogFragment

open class BaseFlashDialogFragment : BaseChatDialogFragment() {

}
