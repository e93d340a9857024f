package com.garlabex.onboarding.ui.login

/**
 * Bundle argument keys; private, so only this file can use them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
