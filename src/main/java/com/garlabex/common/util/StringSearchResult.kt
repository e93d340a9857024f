/*
 * Holds one keyword match: its start index and the matched keyword.
 */
package com.garlabex.common.util

class StringSearchResult(
    private val _index: Int,
    private val _keyword: String,
) {
    fun index(): Int {
        return _index
    }

    fun keyword(): String {
        return _keyword
    }
}
