/*
 * Checks text for inappropriate keywords in two independent ways. getInappropriateKeywords returns
 * the first filter word that appears in the lowercased content as a whole word, with no ASCII
 * letter on either side. getInappropriateKeywordsLists runs SearchUtils over the whitelist and,
 * only when that finds nothing, over three tiered Keywords arrays, joining each tier's hits under
 * its own key.
 */
package com.garlabex.common.util.keywords

import com.garlabex.common.util.SearchUtils
import com.garlabex.common.util.StringSearchResult

import java.util.LinkedHashMap
import java.util.Locale

object KeyWordsUtil {
    /**
     * Returns the word as listed, not lowercased, and null when nothing matches, including for an
     * empty list.
     */
    fun getInappropriateKeywords(content: String, filterWords: List<String>): String? {
        val str = content.lowercase(Locale.getDefault())
        //单词左右两侧如果是英文字母，不处理
        for (word in filterWords) {
            val keyword = word.lowercase(Locale.getDefault())
            var text = str
            var startIndex: Int
            var preIsAlpha: Boolean
            var nextIsAlpha: Boolean
            // Each pass finds the next occurrence, and the loop ends at the first one not touching
            // a letter, or when none remains. Example, content "Scatter cat", keyword "cat": the
            // hit at 1 follows 's', so text becomes "ter cat"; the hit at 4 follows a space and
            // ends the text, so "cat" is returned.
            do {
                startIndex = text.indexOf(keyword)
                nextIsAlpha = true
                //判断等于-1不为包含
                if (startIndex >= 0) {
                    //判断左侧第一个字母是否英文
                    preIsAlpha = if (startIndex > 0) {
                        val markPre = text[startIndex - 1].lowercaseChar()
                        markPre in 'a'..'z'
                    } else {
                        false
                    }
                    //若检测结果不为英文，则判断右侧第一个字母是否英文
                    nextIsAlpha = if (!preIsAlpha && keyword.length + startIndex < text.length) {
                        val markNext = text[keyword.length + startIndex].lowercaseChar()
                        markNext in 'a'..'z'
                    } else {
                        preIsAlpha
                    }
                    text = text.substring(startIndex + word.length)
                }
            } while (startIndex >= 0 && nextIsAlpha)
            if (!nextIsAlpha) return word
        }
        return null
    }

    /**
     * description: Returns the matched keywords of each tier joined by "#"; all tiers are empty when a whitelist phrase matches
     */
    fun getInappropriateKeywordsLists(content: String): MutableMap<String, String> {
        // Insertion order keeps the keys as tier1, tier2, tier3, and all three are present in both
        // branches.
        val managerListRtn: MutableMap<String, String> = LinkedHashMap<String, String>()
        var inappropriateKeywords = SearchUtils(Keywords.whiteListArr)
            .getInappropriateKeywords(content)
        var whilteListMatch = false
        // Any non-empty whitelist result blanks all three tiers and skips the tier searches.
        if (!(inappropriateKeywords == null || inappropriateKeywords.isEmpty())) {
            whilteListMatch = true
            managerListRtn["tier1"] = ""
            managerListRtn["tier2"] = ""
            managerListRtn["tier3"] = ""
        }
        if (!whilteListMatch) {
            var str1 = ""
            inappropriateKeywords = SearchUtils(Keywords.keywordsTier1Arr)
                .getInappropriateKeywords(content)
            // The first hit is added bare and later ones after "#", so hits a, b, c give "a#b#c"
            // and no hits give an empty string; tiers 2 and 3 follow the same pattern.
            var index = 0
            for (stringSearchResult in inappropriateKeywords) {
                if (index == 0) {
                    str1 += stringSearchResult.keyword()
                } else {
                    str1 = str1 + "#" + stringSearchResult.keyword()
                }
                index++
            }
            managerListRtn["tier1"] = str1
            var str2 = ""
            inappropriateKeywords = SearchUtils(Keywords.keywordsTier2Arr)
                .getInappropriateKeywords(content)
            index = 0
            for (stringSearchResult in inappropriateKeywords) {
                if (index == 0) {
                    str2 += stringSearchResult.keyword()
                } else {
                    str2 = str2 + "#" + stringSearchResult.keyword()
                }
                index++
            }
            managerListRtn["tier2"] = str2
            var str3 = ""
            inappropriateKeywords = SearchUtils(Keywords.keywordsTier3Arr)
                .getInappropriateKeywords(content)
            index = 0
            for (stringSearchResult in inappropriateKeywords) {
                if (index == 0) {
                    str3 += stringSearchResult.keyword()
                } else {
                    str3 = str3 + "#" + stringSearchResult.keyword()
                }
                index++
            }
            managerListRtn["tier3"] = str3
        }
        return managerListRtn
    }
}
