/*
 * Stores a post question as an ObjectBox entity with styling, a web link, a type and counters. It
 * owns ToMany lists of its options and answers, and each of those points back to it through a
 * ToOne. A question built with the empty constructor keeps subType 103 and zero counters until
 * they are set.
 */
package com.garlabex.common.db.chat

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
class PostQuestion {
    /**
     * This store handle is skipped by Java serialization; the ToMany relations below depend on it
     * once the entity is attached.
     */
    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: io.objectbox.BoxStore? = null
    /**
     * This is the ObjectBox id; 0 marks an object that has not been stored yet.
     */
    @Id var id_: Long = 0

    var id: String? = null
    var title: String? = null
    var backgroundImageUrl: String? = null
    var color: String? = null
    var iconImageUrl: String? = null
    var font: String? = null
    var updatedAt: Long = 0
    var webUrl: String? = null
    var questionType: Int? = null

    var subType: Int = 103
    var lensId: String? = null
    var voteCount: Int = 0
    var badgeCount: Int = 0

    @JvmField var options: ToMany<PostOption> = ToMany(this, PostQuestion_.options)
    @JvmField var answers: ToMany<PostAnswer> = ToMany(this, PostQuestion_.answers)

    /**
     * ObjectBox uses this no-argument constructor to build entities when it reads them.
     */
    constructor()

    /**
     * Copies all thirteen arguments into fields. id_ stays 0 and both relation lists start empty.
     */
    constructor(backgroundImageUrl: String?, color: String?, iconImageUrl: String?, font: String?, id: String?,
                title: String?, updatedAt: Long, webUrl: String?, questionType: Int?, badgeCount: Int,
                voteCount: Int, subType: Int, lensId: String?) {
        this.backgroundImageUrl = backgroundImageUrl
        this.color = color
        this.iconImageUrl = iconImageUrl
        this.font = font
        this.id = id
        this.title = title
        this.updatedAt = updatedAt
        this.webUrl = webUrl
        this.questionType = questionType
        this.badgeCount = badgeCount
        this.voteCount = voteCount
        this.subType = subType
        this.lensId = lensId
    }

}
