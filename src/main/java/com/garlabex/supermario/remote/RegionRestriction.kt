/*
 * Holds a list of blocked strings; an empty list blocks nothing here.
 */
package com.garlabex.supermario.remote

data class RegionRestriction(var blocked: List<String>)
