/*
 * ObjectBox entity for a suggested question with display data, type codes, special-question expiry
 * and an optional image or video background. The setters leave at most one background kind set,
 * the flags classify it as local or remote by prefix, and backgroundMediaUrl picks the one to
 * show. Poll options are stored through a backlink, while options is a separate in-memory list.
 */
package com.garlabex.common.db.chat

import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToMany

@Entity
class RecommendedQuestion {
    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: io.objectbox.BoxStore? = null

    @Id
    var id_: Long = 0

    /**
     * Indexed string id, separate from the numeric box key id_.
     */
    @Index
    var id: String = ""

    var title: String = ""

    var index: Int = -1

    var theme: String? = null

    var questionType: Int = 0 // One of QuestionType.QUESTION_TYPE_*

    var subType: Int = 103 // QuestionType.SUB_TYPE_THIS1

    var isFeature: Boolean = false

    var isSpecial: Boolean = false

    var expiredAt: Long = 0 // when a special question stops being offered (Model.saveSpecialQuestions)

    var lensId: String? = null

    var backgroundImageUrl: String? = null

    var backgroundVideoUrl: String? = null

    // Sets an image background and drops any video background
    fun setImageBackgroundUrl(url: String?) {
        backgroundImageUrl = url
        backgroundVideoUrl = null
    }

    // Sets a video background and drops any image background
    fun setVideoBackgroundUrl(url: String?) {
        backgroundImageUrl = null
        backgroundVideoUrl = url
    }

    fun clearMediaBackground() {
        backgroundImageUrl = null
        backgroundVideoUrl = null
    }

    // Falls back to the server background when nothing was uploaded
    @get:JvmName("uploadedImageBackgroundUrlValue") var uploadedImageBackgroundUrl: String? = null
        get() {
            return field ?: backgroundImageUrl
        }

    @get:JvmName("uploadedVideoBackgroundUrlValue") var uploadedVideoBackgroundUrl: String? = null
        get() {
            return field ?: backgroundVideoUrl
        }

    /**
     * The JvmName renames this getter so it does not clash on the JVM with the isVideoBackground()
     * function below.
     */
    @get:JvmName("isVideoBackgroundValue") val isVideoBackground: Boolean get() = backgroundVideoUrl != null

    val isImageBackground: Boolean get() = backgroundImageUrl != null

    val isLocalImage: Boolean get() = backgroundImageUrl != null && !backgroundImageUrl!!.startsWith("http")

    val isRemoteImage: Boolean get() = backgroundImageUrl != null && backgroundImageUrl!!.startsWith("http")

    val isLocalVideo: Boolean get() = backgroundVideoUrl != null && !backgroundVideoUrl!!.startsWith("http")

    val isRemoteVideo: Boolean get() = backgroundVideoUrl != null && backgroundVideoUrl!!.startsWith("http")

    val isThanksGivingTheme: Boolean get() = theme == "Thanksgiving"

    /**
     * Video wins when both URLs were assigned directly; the setters above never leave both set.
     */
    val backgroundMediaUrl: String? get() {
        return when {
            isVideoBackground -> backgroundVideoUrl

            isImageBackground -> backgroundImageUrl

            else -> null
        }
    }

    @Backlink(to = "recommendedQuestion")
    @JvmField var pollOptions: ToMany<PollOption> = ToMany<PollOption>(this, RecommendedQuestion_.pollOptions)

    /**
     * ObjectBox's Transient keeps this list out of the database, so it lives only in memory and is
     * not kept in step with pollOptions.
     */
    @Transient
    var options: ArrayList<PollOption> = ArrayList<PollOption>()

    // Java-style accessor forms that callers use.
    fun isVideoBackground() = isVideoBackground
    fun getUploadedImageBackgroundUrl() = uploadedImageBackgroundUrl
    fun getUploadedVideoBackgroundUrl() = uploadedVideoBackgroundUrl
}
