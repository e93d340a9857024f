/*
 * Holds one user's profile as an ObjectBox entity, with a store handle and two relations to
 * conversations and community users. Most stored fields are nullable, and many read-only
 * properties derive flags from them: segment checks, onboarding completion, premium state and
 * voice-call eligibility. Identifiers resolve through getter fallback chains, so the value you
 * assign is not always the value you read back. equals compares a fixed set of fields and logs
 * each result, and Java-style is/get functions at the end expose the derived properties.
 */
package com.garlabex.common.db.chat

import android.widget.TextView

import com.garlabex.chat.db.model.Conversation
import com.garlabex.common.CommonModule
import com.garlabex.common.Constants
import com.garlabex.common.contentEqual
import com.garlabex.common.db.feed.FeedPost
import com.garlabex.common.db.feed.ImageContent
import com.garlabex.common.db.onboarding.AvatarConfig
import com.garlabex.common.db.post.CommunityUser
import com.garlabex.common.util.PremiumUtil
import com.garlabex.common.util.Xlog

import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
open class UserProfile {
    /**
     * ObjectBox uses this handle to resolve the ToMany/ToOne relations below; the JVM transient
     * modifier keeps it out of the stored columns.
     */
    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: io.objectbox.BoxStore? = null

    /**
     * ObjectBox treats 0 as "not yet stored" and assigns a real key on put, so this is unrelated
     * to the string id.
     */
    @Id
    var id_: Long = 0
    var birthday: Birthday? = null
    /**
     * Yields 0 when birthday is null or its age is null; the stored age field below is separate
     * and not kept in sync.
     */
    val age_2: Int
        get() = birthday?.age ?: 0
    var age: Int? = null

    /**
     * The getter is renamed so it does not clash on the JVM with the explicit getAvatarUrl()
     * function near the end.
     */
    @get:JvmName("avatarUrlValue") var avatarUrl: String? = null
    var avatarConfig: AvatarConfig? = null
    var avatarFrame: AvatarFrame? = null
    var gender: String? = null
    var targetGender: String? = null
    var isoCountryCode: String? = null
    var handle: String? = null
    var score: Int? = null
    var abtest: ABTestConfig? = null
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var accountSegment: String? = null
    var acquisitionChannel: String? = null
    var role: String? = null
    var isVisitor: Boolean? = null
    var isFriend: Boolean? = null
    var isSent: Boolean? = null
    var country: String? = null
    var job: String? = null
    var company: String? = null
    var school: String? = null
    var schoolInfo: SchoolInfo? = null
    var read: Boolean = false
    var premium: Boolean = false
    var chatVoiceCallPermission: Int? = null
    /**
     * Null or empty images both fall back to avatarUrl; otherwise the first image's fileUrl is
     * returned even if it is null, with no fallback in that case.
     */
    val amourCover: String?
        get() = if ((images?.isEmpty() != false) ) avatarUrl else images?.get(0)?.fileUrl

    var membership: Membership? = null
    /**
     * Premium status here comes from membership and is false when membership is null; the stored
     * premium field is independent.
     */
    @get:JvmName("isPremiumValue") val isPremium: Boolean
        get() = membership?.isPremium ?: false

    /**
     * Rebuilt on every access from interests, keyed by interest id; if two interests share an id,
     * the later one in the list wins.
     */
    val interestMap: HashMap<String, Interest>
        get() {
            val map = HashMap<String, Interest>()
            for (interest in interests) {
                map[interest.id] = interest
            }
            return map
        }
    /**
     * Both "facebook" and "phone" accounts count as this segment.
     */
    val isFBSegment: Boolean
        get() = accountSegment == "facebook" || accountSegment == "phone"
    val isSnapSegment: Boolean
        get() = accountSegment == "snapchat"
    /**
     * ageSegment never reads as null, so a profile with no stored segment reads as "teen":
     * isTeenAgeSegment is true and the child and adult checks are false.
     */
    @get:JvmName("isChildAgeSegmentValue") val isChildAgeSegment: Boolean
        get() = ageSegment == "child"
    val isTeenAgeSegment: Boolean
        get() = ageSegment == "teen"
    val isAdultAgeSegment: Boolean
        get() = ageSegment == "adult"
    /**
     * True for a snapchat account whose phone is null or empty.
     */
    @get:JvmName("isNeedSnapchatLostTipValue") val isNeedSnapchatLostTip: Boolean
        get() = isSnapSegment && !isPhoneBinded()

    var extra: UserProfileExt? = null
    var popularityScore: Long = 0
    var levelRank: Int = 0
    var locationBucket: String? = null
    @get:JvmName("isWestLocationValue") val isWestLocation: Boolean
        get() = locationBucket == LOCATION_WEST

    // Defaults to "teen" when no segment is stored.
    var ageSegment: String? = null
        get() = field ?: "teen"

    @Deprecated("use @followStatus")
    var followed: Boolean = false
    var followStatus: Int = 0
    var followerCount: Int = 0
    var followingCount: Int = 0
    var mutualFollowCount: Int = 0


    /**
     * Requires mutual follow (3) and permission 3 (both enabled); a null permission or any of 0–2
     * gives false.
     */
    fun isChatVoiceCallEnable(): Boolean {
        return followStatus == FOLLOW_STATE_MUTUAL && chatVoiceCallPermission != null && chatVoiceCallPermission == CHAT_VOICE_CALL_BOTH_ENABLED
    }

    /**
     * The accepted channels depend on segment. Snapchat accepts QAInvite, Null, Organic and
     * QuizInvite; other segments accept only QAInvite and QuizInvite. "Null" is a literal string,
     * so a null channel falls to else and gives false. Each read logs the result.
     */
    @get:JvmName("isQAEnterValue") val isQAEnter: Boolean
        get() {
            val isQA: Boolean
            if (isSnapSegment) {
                isQA = when (acquisitionChannel) {
                    "QAInvite", "Null", "Organic", "QuizInvite" -> true
                    "RoomInvite", "ReferInvite", "OtherChannels" -> false
                    else -> false
                }

            } else {
                isQA = when (acquisitionChannel) {
                    "QAInvite", "QuizInvite" -> true
                    "RoomInvite", "Null", "Organic", "ReferInvite", "OtherChannels" -> false
                    else -> false
                }
            }
            Xlog.d("isQAEnter(accountSegment:$accountSegment,acquisitionChannel:$acquisitionChannel)=$isQA")
            return isQA
        }

    var postCount: Int = 0
    @Transient
    var posts: List<FeedPost>? = null

    var images: List<ImageContent>? = null
    var profileUrl: String? = null
    var backgroundImage: String? = null
    var backgroundImageUrl: String? = null
    var profileMessage: String? = null
    @Transient
    var isSelected: Boolean = false

    @get:JvmName("isDeselectedValue") var isDeselected: Boolean = false

    @Transient
    var isReported: Boolean = false

    var invited: Boolean = false

    /**
     * Left nullable, so a stored profile can hold true, false or unset.
     */
    var isFollowTipShowed: Boolean?=null


    @Deprecated("new-->id")
    var userId: String? = null
    @Deprecated("new-->fakeUserId")
    var participantId: String? = null

    // The legacy participantId takes precedence over fakeUserId.
    var fakeUserId: String? = null
        get() = participantId ?: field
    var refreshToken: String? = null
    var invitationCode: String? = null
    var invitationRedeemed: Boolean = false

    @Deprecated("use wallet.gems")
    var gems: Int? = null
    var genderInfo: GenderInfo? = null


    var isAnonymous:Boolean?=null

    // Falls back from userId to id, participantId and fakeUserId in that order.
    var id: String? = null
        get() = userId ?: field ?: participantId ?: fakeUserId


    /**
     * As a backlink, this list is not stored on this side; it holds the Conversation entities
     * whose own relation points at this profile.
     */
    @Backlink
    @JvmField var conversation: ToMany<Conversation> = ToMany(this, UserProfile_.conversation)
    @JvmField var communityUser: ToOne<CommunityUser> = ToOne(this, UserProfile_.communityUser)

    /**
     * Defaults to false rather than null, unlike most Boolean? fields here.
     */
    var hasSnapchatUserId: Boolean? = false;

    var showPost: Boolean =true

    /**
     * An empty phone string counts as unbound, the same as null.
     */
    fun isPhoneBinded(): Boolean {
        return phone != null && (phone?.length ?: 0) > 0
    }

    /**
     * True only when extra exists and gemPackPurchased is exactly false; a missing extra or a null
     * flag gives false.
     */
    @get:JvmName("isFirstPurchaseValue") val isFirstPurchase: Boolean
        get() = extra?.gemPackPurchased == false

    /**
     * Always false while Constants.isDebugMode is true, whatever firstVPN holds.
     */
    val isFirstWestVPN: Boolean
        get() = extra?.firstVPN == "westVPN" && !Constants.isDebugMode

    /**
     * Never null, so interestMap and the size comparison in equals can read it directly.
     */
    var interests: ArrayList<Interest> = ArrayList();

    /**
     * A new profile starts with a wallet at 0, not null.
     */
    var wallet: Wallet? = Wallet(0)


    /**
     * No-argument form that ObjectBox uses to create entities when loading.
     */
    constructor()

    constructor(
            id: String,
            firstName: String? = null,
            lastName: String? = null,
            phone: String? = null
    ) {
        // Goes through the id setter into its backing field, but the id getter prefers userId.
        // Setting userId later therefore changes what id returns, and a null here lets
        // participantId or fakeUserId show through.
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
    }

    /**
     * Only firstName is used, and lastName is ignored; a null first name gives "".
     */
    val fullName: String
        get() = firstName ?: ""

    /**
     * The default color is opaque black in ARGB hex; the premium flag passed along comes from
     * membership.
     */
    fun bindNameToView(textView: TextView, originColor: String = "#FF000000") {
        PremiumUtil.bindNameToView(textView, fullName, originColor, isPremium);
    }


    /**
     * Compares the resolved id (after the userId/participantId fallbacks) with
     * CommonModule.userId.
     */
    @get:JvmName("isMeValue") val isMe: Boolean
        get() = id == CommonModule.userId


    /**
     * Requires gender exactly "male" or "female", a non-null birthday, at least one interest, and
     * isFirstWestVPNPass. For example, gender "other" fails even with everything else set.
     */
    @get:JvmName("isMiniOnBoardingFinishValue") val isMiniOnBoardingFinish: Boolean
        get() = isMiniOnboardingUserInfoUploaded && isFirstWestVPNPass


    /**
     * whether user have uploaded mini on-boarding personal information
     */
    @get:JvmName("isMiniOnboardingUserInfoUploadedValue") val isMiniOnboardingUserInfoUploaded: Boolean
        get() = (gender == GENDER_MALE || gender == GENDER_FEMALE)
                && birthday != null
                && (interests?.size ?: 0) > 0

    /**
     * fails only when the first VPN was west and no phone is bound
     */
    @get:JvmName("isFirstWestVPNPassValue") val isFirstWestVPNPass: Boolean
        get() {
            // Logs on every read, including reads made through isMiniOnBoardingFinish and the
            // swipe check.
            Xlog.d("isFirstWestVPN():$isFirstWestVPN")
            Xlog.d("isPhoneBinded():${isPhoneBinded()}")
            if (isFirstWestVPN && !isPhoneBinded()) {
                return false
            }
            Xlog.d("isFirstWestVPNPass():true")
            return true
        }

    // add for swipe
    val isSwipeAlbumUploaded: Boolean
        get() = (images?.size ?: 0) > 0

    /**
     * Adds one condition on top of mini onboarding: at least one image in images.
     */
    @get:JvmName("isSwipeMiniOnbardingFinishValue") val isSwipeMiniOnbardingFinish: Boolean
        get() = isMiniOnBoardingFinish && isSwipeAlbumUploaded

    override fun toString(): String {
        return "firstName:$firstName,id:$id,followStatus:$followStatus,chatVoiceCallPermission:$chatVoiceCallPermission"
    }
    /**
     * Only the listed fields take part. images and interests compare by size alone, so two
     * profiles with one different image each still match. genderInfo, extra and wallet compare
     * through one field each, and the transient isSelected and isReported are included. id and
     * fakeUserId compare their resolved getter values.
     */
    override fun equals(other: Any?): Boolean {
        var equal = false
        if (other is UserProfile) {

            equal = id.contentEqual( other.id)
                    && fakeUserId.contentEqual( other.fakeUserId)
                    && firstName.contentEqual( other.firstName)
                    && accountSegment.contentEqual( other.accountSegment)
                    && gender.contentEqual( other.gender)
                    && genderInfo?.gender.contentEqual( other.genderInfo?.gender)
                    && postCount.contentEqual( other.postCount)
                    && followerCount.contentEqual( other.followerCount)
                    && followingCount.contentEqual( other.followingCount)
                    && mutualFollowCount.contentEqual( other.mutualFollowCount)
                    && avatarUrl.contentEqual( other.avatarUrl)
                    && profileMessage.contentEqual( other.profileMessage)
                    && invitationCode.contentEqual( other.invitationCode)
                    && invitationRedeemed.contentEqual( other.invitationRedeemed)
                    && hasSnapchatUserId.contentEqual( other.hasSnapchatUserId)
                    && country.contentEqual( other.country)
                    && job.contentEqual( other.job)
                    && company.contentEqual( other.company)
                    && school.contentEqual( other.school)
                    && read.contentEqual( other.read)
                    && invited.contentEqual( other.invited)
                    && showPost.contentEqual( other.showPost)
                    && images?.size.contentEqual( other.images?.size)
                    && isFollowTipShowed.contentEqual( other.isFollowTipShowed)
                    && role.contentEqual( other.role)
                    && phone.contentEqual( other.phone)
                    && extra?.firstVPN.contentEqual( other.extra?.firstVPN)
                    && avatarFrame.contentEqual( other.avatarFrame)
                    && isSent.contentEqual( other.isSent)
                    && isVisitor.contentEqual( other.isVisitor)
                    && isSelected.contentEqual( other.isSelected)
                    && isReported.contentEqual( other.isReported)
                    && premium.contentEqual( other.premium)
                    && isAnonymous.contentEqual( other.isAnonymous)
                    && followed.contentEqual( other.followed)
                    && score.contentEqual( other.score)
                     && interests.size.contentEqual( other.interests.size)
                     && birthday.contentEqual( other.birthday)
                    && wallet?.gems.contentEqual( other.wallet?.gems)
                    && isPremium == other.isPremium
                    && avatarConfig.contentEqual( other.avatarConfig)
                    && ageSegment.contentEqual( other.ageSegment)
                    && popularityScore.contentEqual( other.popularityScore)
                    && levelRank.contentEqual( other.levelRank)
                    && followStatus == other.followStatus
                    && chatVoiceCallPermission.contentEqual( other.chatVoiceCallPermission)
                    && schoolInfo.contentEqual( other.schoolInfo)

        }else{
            // other is not a UserProfile here, so Any.equals, which is reference identity, returns
            // false.
            equal = super.equals(other)
        }
        // Logs every comparison, so frequent list diffing produces one log line per pair.
        Xlog.d("equals():equal = [$equal]")

        return equal
    }

    companion object {
        /**
         * Values 1 and 2 record one side enabling the call; only 3 passes isChatVoiceCallEnable.
         */
        const val CHAT_VOICE_CALL_NONE = 0
        const val CHAT_VOICE_CALL_I_ENABLED = 1
        const val CHAT_VOICE_CALL_OTHER_ENABLED = 2
        const val CHAT_VOICE_CALL_BOTH_ENABLED = 3
        /**
         * Following and follower are one-way states; 3 means both directions and is the state that
         * voice calls require.
         */
        const val FOLLOW_STATE_NONE = 0
        const val FOLLOW_STATE_FOLLOWING = 1
        const val FOLLOW_STATE_FOLLOWER = 2
        const val FOLLOW_STATE_MUTUAL = 3
        const val GENDER_FEMALE = "female"
        const val GENDER_MALE = "male"
        const val LOCATION_NON_WEST = "NonWest"
        const val LOCATION_WEST = "West"
        const val ROLE_MANAGER = "manager"
        const val ROLE_MEMBER = "member"
    }

    // Java-style accessor forms that callers use.
    fun isPremium() = isPremium
    fun isMiniOnBoardingFinish() = isMiniOnBoardingFinish
    fun isMiniOnboardingUserInfoUploaded() = isMiniOnboardingUserInfoUploaded
    fun isQAEnter() = isQAEnter
    fun isWestLocation() = isWestLocation
    fun isSwipeMiniOnbardingFinish() = isSwipeMiniOnbardingFinish
    fun isFirstWestVPNPass() = isFirstWestVPNPass
    fun isFirstPurchase() = isFirstPurchase
    fun isDeselected() = isDeselected
    fun isNeedSnapchatLostTip() = isNeedSnapchatLostTip
    fun isChildAgeSegment() = isChildAgeSegment
    /**
     * Returns the raw avatarUrl without the image-based fallback that amourCover applies.
     */
    fun getAvatarUrl() = avatarUrl
    fun isMe() = isMe
}
