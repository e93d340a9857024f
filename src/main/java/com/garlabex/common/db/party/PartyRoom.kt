/*
 * Holds one party room's state as a mutable data class and carries it between Android components
 * through a hand-written Parcelable. writeToParcel writes every field in declaration order, and
 * CREATOR reads them back in exactly that order, so any added, removed or reordered field must
 * change in both places. The optional School is sent behind an int presence flag. The companion
 * also defines the room type values, the invite source strings and a set of integer source codes.
 */
package com.garlabex.common.db.party

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.garlabex.common.db.chat.School

data class PartyRoom (
        var id: String,//房间ID
        var hostId: String = "",//主持人用户ID
        var category: String = "",//分类标签
        var title: String = "",//房间标题
        var announcement: String? = null,//公告
        var background: String = "",//背景
        var expiryTime: Long = 0,//过期时间戳
        var ended: Boolean = false,//是否已结束
        var endedReason: String? = null,//结束原因
        var creator: String? = null,//创建者
        var joinFrom: String? = null,//加入来源
        var roomType: Int = 0,//房间类型：0-公开，1-私密
        var inviteSource: String? = null,//邀请来源：fromSchool/mutualFollow/recentChat
        var playingVideo: Boolean = false,//是否正在播放视频
        var videoVendor: String? = null,//视频供应商
        // 所属学校
        var school: School? = null
) : Parcelable {

    companion object {
        /**
         * Values stored in roomType: 0 for a public room and 1 for a private one.
         */
        const val TYPE_PUBLIC = 0
        const val TYPE_PRIVATE = 1
        
        // 邀请来源常量
        const val INVITE_SOURCE_RECENT_CHAT = "recentChat"      // 最近聊天
        const val INVITE_SOURCE_MUTUAL_FOLLOW = "mutualFollow" // 互相关注
        const val INVITE_SOURCE_FROM_SCHOOL = "fromSchool"     // 同校
        
        /**
         * Integer source codes grouped by hundreds. For example, the leaderboard codes span 801 to
         * 806 and the topic codes span 301 to 307.
         */
        const val SOURCE_CREATOR = 0       // 创建者
        const val SOURCE_FOLLOW = 100      // 关注
        const val SOURCE_ALL = 200         // 全部
        const val SOURCE_SEARCH = 400     // 搜索
        const val SOURCE_NOTIFICATION = 600 // 通知
        const val SOURCE_CHAT_INVITE = 702  // 聊天邀请
        const val SOURCE_LINK_INVITE = 701  // 链接邀请
        const val SOURCE_CHAT_INVITE_RECENT_CHAT = 703 // 聊天邀请-最近聊天
        const val SOURCE_CHAT_INVITE_MUTUAL_FOLLOW = 704 // 聊天邀请-互相关注
        
        // 排行榜来源
        const val SOURCE_LB_Sender_Daily = 803      // 日榜送礼者
        const val SOURCE_LB_Sender_Weekly = 804     // 周榜送礼者
        const val SOURCE_LB_Receiver_Daily = 805    // 日榜收礼者
        const val SOURCE_LB_Receiver_Weekly = 806   // 周榜收礼者
        const val SOURCE_LB_Creator_Daily = 801     // 日榜创作者
        const val SOURCE_LB_Creator_Weekly = 802    // 周榜创作者
        const val SOURCE_RANDOM = 500      // 随机
        const val SOURCE_DISCUSSION = 302   // 讨论
        const val SOURCE_INTERESTS = 301
        const val SOURCE_MUSIC = 303
        const val SOURCE_GAMING = 304
        const val SOURCE_MOTIVATIONAL = 305
        const val SOURCE_CASUAL = 306
        const val SOURCE_RELATIONSHIPS = 307
        const val SOURCE_SCHOOL = 1000      // 学校


        const val SOURCE_RECOMMEND_USER = 900  // 推荐用户
        const val SOURCE_EVENT = 1100          // 活动
        /**
         * Reads the fields positionally, in the same order writeToParcel wrote them. The id,
         * hostId, category, title and background fields are non-null and are read with !!, so a
         * null string at any of those positions throws a NullPointerException.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<PartyRoom> {
            override fun createFromParcel(parcel: Parcel): PartyRoom {
                return PartyRoom(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readInt().let { if (it == 0) null else parcelableCreator<School>().createFromParcel(parcel) }
                )
            }

            // Required by Parcelable.Creator to build typed arrays. Every slot starts as null.
            override fun newArray(size: Int): Array<PartyRoom?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Booleans are written as 1 or 0, and the reader treats any nonzero value as true. For
     * example, ended = true writes 1, which reads back as 1 != 0, giving true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(hostId)
        parcel.writeString(category)
        parcel.writeString(title)
        parcel.writeString(announcement)
        parcel.writeString(background)
        parcel.writeLong(expiryTime)
        parcel.writeInt(if (ended) 1 else 0)
        parcel.writeString(endedReason)
        parcel.writeString(creator)
        parcel.writeString(joinFrom)
        parcel.writeInt(roomType)
        parcel.writeString(inviteSource)
        parcel.writeInt(if (playingVideo) 1 else 0)
        parcel.writeString(videoVendor)
        // Writes 0 for a missing school, or 1 followed by the School's own fields. On reading, a 0
        // yields null and any other value hands the parcel to School's creator.
        parcel.writeInt(if (school == null) 0 else 1)
        school?.writeToParcel(parcel, flags)
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
}
