package com.garlabex.common.db

import io.objectbox.converter.PropertyConverter

class StringListConverter:PropertyConverter<List<String>, String> {

    override fun convertToDatabaseValue(entityProperty: List<String>?): String? {
        return entityProperty?.let { property ->
            StringBuffer().also {
                // A backslash is written as \u005c and ';' as \u003b, so the ';' joining elements is
                // the only one and reading back splits there.
                property.forEachIndexed{ index, s ->
                    it.append(s.replace("\\", "\\u005c").replace(";", "\\u003b"))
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
        // An empty list is stored as "" and reads back as an empty list. \u003b is decoded before
        // \u005c, so an element holding the text \u003b itself reads back unchanged.
        return databaseValue.split(";").map { it.replace("\\u003b", ";").replace("\\u005c", "\\") }
    }

}
