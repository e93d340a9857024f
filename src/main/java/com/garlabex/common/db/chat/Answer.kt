/*
 * ObjectBox entity that stores a name, user id and phone number, and links each answer to one
 * Question through a ToOne relation.
 */
package com.garlabex.common.db.chat

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
class Answer {
	/**
	 * Kept out of both the database and Java serialization.
	 */
	@io.objectbox.annotation.Transient
	@kotlin.jvm.Transient
	@JvmField var __boxStore: BoxStore? = null

	/**
	 * Zero means the object has not been stored yet, and ObjectBox assigns the id on the first
	 * put.
	 */
	@Id
	var id_: Long = 0
	@JvmField var question: ToOne<Question> = ToOne<Question>(this, Answer_.question)
	var name: String? = null
	var userId: String? = null
	var phone: String? = null

	constructor()
	constructor(name: String?, userId: String?, phone: String?) {
		this.name = name
		this.userId = userId
		this.phone = phone
	}

}
