/*
 * Stores a value of type T as JSON text through MyGson.gson and reads it back as clazz, with null
 * passing through in both directions.
 */
package com.garlabex.common.db

import com.garlabex.common.MyGson
import io.objectbox.converter.PropertyConverter

open class GsonConverter<T>(val clazz: Class<T>) :
    PropertyConverter<T, String> {
    override fun convertToDatabaseValue(entityProperty: T?): String? {
        return entityProperty?.let { MyGson.gson.toJson(it) }
    }

    override fun convertToEntityProperty(databaseValue: String?): T? {
        return try {
            databaseValue?.let {
                MyGson.gson.fromJson(it, clazz)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
