package com.garlabex.common.db

import io.objectbox.converter.PropertyConverter

class StringListConverter:PropertyConverter<List<String>, String> {

    override fun convertToDatabaseValue(entityProperty: List<String>?): String? {
        return entityProperty?.let { property ->
            StringBuffer().also {
                // Elements are joined with ';' unescaped, so an element containing ';' reads back
                // as several.
                property.forEachIndexed{ index, s ->
                    it.append(s)
                    if(index<property.size-1){
                        it.append(";")
                    }
                }
            }.run {
                this.toString()
            }
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): List<String> {
        if(databaseValue.isNullOrEmpty()){
            return mutableListOf()
        }
        // An empty list is stored as "" and reads back as an empty list.
        return databaseValue.split(";")
    }

}
