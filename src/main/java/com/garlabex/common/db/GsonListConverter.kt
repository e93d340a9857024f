package com.garlabex.common.db

import com.garlabex.common.MyGson
import io.objectbox.converter.PropertyConverter

open class GsonListConverter<T>(val clazz: Class<T>) : PropertyConverter<List<T>, String> {
    override fun convertToDatabaseValue(entityProperty: List<T>?): String? {
        return entityProperty?.let { property ->
            StringBuffer().also {
                property.forEachIndexed{index, t ->
                    // A ';' can only stand inside a JSON string, where it is written as \u003b,
                    // so the ';' joining items is the only one and reading back splits there.
                    it.append(MyGson.gson.toJson(t).replace(";", "\\u003b"))
                    if(index<property.size-1){
                        it.append(";")
                    }
                }
            }.run {
                this.toString()
            }
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): List<T> {
        return mutableListOf<T>().also {
            // A parse failure ends the loop but keeps items already added. Null input or a failure
            // still gives a list, never null.
            try {
                databaseValue?.split(";")?.forEach { json->
                    MyGson.gson.fromJson(json, clazz)?.let {
                        it1 -> it.add(it1)
                    }
                }
            }catch (ex: Exception){
                ex.printStackTrace()
            }
        }
    }
}
