/*
 * Holds a party type name, unselected and enabled by default.
 */
package com.garlabex.supermario.ui

data class PartyType(val type: String, var isSelected: Boolean = false, var isEnable: Boolean = true)
