/*
 * Function object that, when invoked, shows the owner's block-user dialog.
 */
package com.garlabex.chat.ui.message

internal class ShowBlockUserDialogAction(
    private val owner: BaseChatMessageFragment,
) : () -> Unit {
    override fun invoke() {
        owner.showBlockUserDialog()
    }
}
