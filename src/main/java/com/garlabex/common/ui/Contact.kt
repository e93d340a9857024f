/*
 * Mutable value holding a contact's display name, number and thumbnail photo, each nullable.
 */
package com.garlabex.common.ui

data class Contact(
    var displayName: String?,
    var number: String?,
    var thumbnailPhoto: String?)
