/*
 * Names a group and lists the product identifiers belonging to it.
 */
package com.garlabex.common.db.subscription

data class IPAGroup(
    var group: String,
    var products: List<String>,
)
