/*
 * Payload holding a question string and its list of option strings.
 */
package com.garlabex.common.db.chat

data class SubType106(
        var options: List<String>,
        var question: String)
