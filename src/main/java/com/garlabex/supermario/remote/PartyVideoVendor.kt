/*
 * YouTube is the only vendor; its name is PartyVideoRequest's default vendor.
 */
package com.garlabex.supermario.remote

enum class PartyVideoVendor { YouTube }
