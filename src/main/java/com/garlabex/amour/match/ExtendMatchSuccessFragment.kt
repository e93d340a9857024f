package com.garlabex.amour.match

/**
 * Bundle key for the first argument, private to this file.
 */
private const val ARG_PARAM1 = "param1"
