/*
 * Turns a semicolon-separated column string of JSON values into a list of the element class and
 * memoises the parsed lists. convertToEntityProperty builds a key, checks the cache, parses on a
 * miss and stores the result. The synchronized companion accessors serialise every cache read and
 * write across threads.
 */
package com.garlabex.common.db

import androidx.collection.LruCache
import com.garlabex.common.MyGson

open class GsonListCacheConverter<T>(clazz: Class<T>) : GsonListConverter<T>(clazz) {
    companion object {
        /**
         * Counts conversions answered from the cache.
         */
        private var hitCount = 0
        /**
         * One cache shared by every element type, keyed by the element class name and the raw
         * column string, and holding at most 16 lists.
         */
        private val cache = LruCache<String, List<*>>(16)

        @Synchronized
        fun <T> getFromCache(string: String): List<T>? {
            return cache[string] as? List<T>
        }

        @Synchronized
        fun <T> putInCache(string: String, value: List<T>) {
            cache.put(string, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun convertToEntityProperty(databaseValue: String?): List<T> {
        val ans = mutableListOf<T>()
        try {
            if (databaseValue == null || databaseValue.isEmpty())
                return ans

            // The class-name prefix stops the same column text, parsed as different element types,
            // from sharing an entry.
            val key = clazz.name + ":" + databaseValue
            getFromCache<T>(key)?.let {
                hitCount++
                return it
            }

            // Each segment is parsed on its own, and a segment that Gson turns into null is
            // dropped. The list can therefore be shorter than the number of segments.
            databaseValue.split(";").forEach {
                MyGson.gson.fromJson(it, clazz)?.let { t ->
                    ans.add(t)
                }
            }
            // The cached instance is the one returned, so later hits hand every caller this same
            // list.
            putInCache<T>(key, ans)
            return ans
        } catch (e: Exception) {
            // A failure returns the elements added before it, and that partial list is not cached.
            e.printStackTrace()
        }
        return ans
    }
}
