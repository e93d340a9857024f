/*
 * Forwards content to KeyWordsUtil's tiered check and returns its map unchanged.
 */
package com.garlabex.common.util.keywords

object KeyWordsHelp {
    fun getInappropriateKeywordsLists(content: String): MutableMap<String, String> {
        return KeyWordsUtil.getInappropriateKeywordsLists(content)
    }
}
