/*
 * Callback contract for reporting changed text, which may be null.
 */
package com.garlabex.onboarding.ui.login

interface OnTextChangeListener {
    fun onTextChange(text: String?)
}
