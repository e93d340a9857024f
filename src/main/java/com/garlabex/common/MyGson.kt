/*
 * Keeps two shared Gson setups: one writes only fields marked with @Expose, and the other writes
 * all fields except ObjectBox ToOne and ToMany relation holders. SP uses the second one to store
 * UserSession as JSON.
 */
package com.garlabex.common

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

object MyGson {

    val toExportGson: Gson = GsonBuilder()
        .excludeFieldsWithoutExposeAnnotation()
        .create()

    /**
     * 自定义gson，使其不序列化ObjectBox内置关系
     */
    val gson: Gson = GsonBuilder()
        .addSerializationExclusionStrategy(object : ExclusionStrategy {
            override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                // The class must match exactly, and the strategy is added for serialization only,
                // so reading JSON is not filtered.
                return ToOne::class.java == clazz || ToMany::class.java == clazz
            }

            override fun shouldSkipField(f: FieldAttributes?): Boolean {
                return false
            }
        })
        .create()


}
