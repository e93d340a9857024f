/*
 * Holds one country entry: name, flag, dial code and code.
 */
package com.garlabex.onboarding.model

data class CountryItem(val name: String, val flag: String, val dialCode: String, val code: String)
