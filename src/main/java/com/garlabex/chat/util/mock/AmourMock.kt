/*
 * Supplies canned swipe, like, match and profile data for mock mode. The data comes from embedded
 * JSON strings and bundled asset files, decoded into UserProfile objects through the shared MyGson
 * instance. Each mock*Response method wraps the matching get* list builder in a response object.
 * Match data reuses the two embedded profile strings, while seed profiles are read once from an
 * asset chosen by environment and cached in seedProfiles. All state lives in mutable fields of
 * this singleton. profileMessages captured the two strings at initialization, so reassigning
 * profileString3 or profileString4 later changes getUserProfile3 but not getAmourUserProfileList.
 */
package com.garlabex.chat.util.mock

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.garlabex.amour.remote.SwipeLike
import com.garlabex.amour.remote.SwipeLikesResponse
import com.garlabex.amour.remote.SwipeMatchListResponse
import com.garlabex.amour.remote.SwipeProfile
import com.garlabex.amour.remote.SwipeProfileListResponse
import com.garlabex.common.Constants
import com.garlabex.common.MyGson
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.swipe.SwipeMatch
import com.garlabex.onboarding.utils.Utils

object AmourMock {
    /**
     * The getter is renamed because a property called isMockMode would otherwise compile to a JVM
     * getter isMockMode() that clashes with the function below. Java callers see isMockModeValue()
     * and isMockMode(), which both read the same field.
     */
    @get:JvmName("isMockModeValue") var isMockMode = false
    fun isMockMode() = isMockMode
    var isMockMatchExpireMode = true

    var profileString3 =
        "{\"accountSegment\":\"phone\",\"avatarConfig\":{\"sections\":[{\"colorIndex\":0,\"imageIndex\":14,\"type\":\"Color\"},{\"colorIndex\":3,\"imageIndex\":1,\"type\":\"Face\"},{\"colorIndex\":5,\"imageIndex\":15,\"type\":\"Hair\"},{\"colorIndex\":0,\"imageIndex\":11,\"type\":\"Shirt\"},{\"colorIndex\":3,\"imageIndex\":1,\"type\":\"Eye\"},{\"colorIndex\":8,\"imageIndex\":1,\"type\":\"Eyebrow\"},{\"colorIndex\":0,\"imageIndex\":0,\"type\":\"Glasses\"},{\"colorIndex\":0,\"imageIndex\":1,\"type\":\"Nose\"},{\"colorIndex\":4,\"imageIndex\":1,\"type\":\"Mouth\"}]},\"avatarUrl\":\"https://files.sample.example/avatar/original/9f2d6a7f-e6f2-4633-919a-885b06f40dc2.jpeg\",\"birthday\":{\"day\":1,\"month\":2,\"year\":2004},\"firstName\":\"333\",\"followed\":false,\"gems\":1252,\"gender\":\"female\",\"handle\":\"333333\",\"hasSnapchatUserId\":false,\"id\":\"e35aefb3-42d4-4036-a597-bd2e46d4fa8d\",\"images\":[{\"fileUrl\":\"https://files.sample.example/profile-image/original/d479742a-4248-44f7-87ac-8df2d6b26543\",\"h\":1560,\"position\":0,\"w\":720},{\"fileUrl\":\"https://files.sample.example/profile-image/original/cb4967dd-105a-498d-9d2e-e29cd35ab052\",\"h\":1560,\"position\":1,\"w\":720},{\"fileUrl\":\"https://files.sample.example/profile-image/original/93d5b648-8b41-4475-ac87-e05930aafe5d\",\"h\":720,\"position\":2,\"w\":1560},{\"fileUrl\":\"https://files.sample.example/profile-image/original/58c0c97a-c68f-4f13-a002-40cee6b8b156\",\"h\":1560,\"position\":3,\"w\":720}],\"interests\":[{\"id\":\"2c7644a0-9a5b-4872-a8ca-9143cc9a0761\",\"isSelected\":false,\"title\":\"✏️ Writing\"},{\"id\":\"42885e01-d571-4fc9-89bb-e82612c058ab\",\"isSelected\":false,\"title\":\"🇰🇷 Kpop\"},{\"id\":\"5c35270d-1dc3-4873-ac75-1accee954806\",\"isSelected\":false,\"title\":\"🛍 Shopping\"},{\"id\":\"92d7109c-f966-4e98-9327-fc036913d6b7\",\"isSelected\":false,\"title\":\"📷 Photography\"},{\"id\":\"a5373e8e-e4ca-445c-a8c8-d15246ddc42c\",\"isSelected\":false,\"title\":\"🗞 News\"},{\"id\":\"e5b68c1f-4234-4834-a726-06a647eb3ba0\",\"isSelected\":false,\"title\":\"📺 Television\"},{\"id\":\"e7923da2-9086-4731-8ab4-4ce0bfd074d8\",\"isSelected\":false,\"title\":\"🏀 Sports\"},{\"id\":\"f448aefb-2227-4d31-a4fb-01fc85a8b1ff\",\"isSelected\":false,\"title\":\"🏃‍♀️ Health\"},{\"id\":\"fa02075e-1899-454b-acad-68ae83755927\",\"isSelected\":false,\"title\":\"🛩 Travel\"},{\"id\":\"39872993-900e-4854-a697-759be9ec4346\",\"isSelected\":false,\"title\":\"🎵 Music\"}],\"invitationCode\":\"kwwyxs\",\"invitationRedeemed\":false,\"isSelected\":false,\"lastName\":\"333\",\"membership\":{\"expireTime\":1589383802678,\"plan\":\"trimonthly\"},\"phone\":\"86333\",\"postCount\":27,\"profileMessage\":\"OK for the use the following the below email and I would love for your email find all the way the first two years and the fact it will work out and I don\\u0027t want me and I\\u0027ll try the following is not working properly to do the job is not working properly to do the job is not working properly to do the job is not working properly to do the job is not working properly to do the job is not an automated response I can you tell us that is what you have received an invoice and\",\"profileUrl\":\"https://www.sample.example/333333\",\"wallet\":{\"gems\":1252}}"
    var profileString4 =
        "{\"id\":\"0c4298f4-b11a-48bb-a587-b674a45bcabb\",\"firstName\":\"account\",\"lastName\":\"444\",\"gender\":\"male\",\"isFriend\":null,\"profileMessage\":null,\"handle\":\"555666\",\"profileUrl\":\"https://www.sample.example/555666\",\"avatarUrl\":\"https://files.sample.example/avatar/oriCurrentUserController.ktginal/035056dd-7b23-4005-9cac-b298f1da93be.jpeg\",\"backgroundImageUrl\":null,\"gems\":565,\"phone\":\"86444\",\"countryCode\":\"86\",\"hasSnapchatUserId\":false,\"communities\":[],\"interests\":[{\"id\":\"0c5633f9-637f-444a-a6dd-d79f124ab91e\",\"title\":\"\\uD83C\\uDFA8 Art\"},{\"id\":\"46b9c547-bb11-4c35-94b5-18875c81075d\",\"title\":\"\\uD83D\\uDCB0 Business\"},{\"id\":\"69e9989a-3fa4-48b0-841a-408f2e0a2cc1\",\"title\":\"\\uD83D\\uDC83 Dancing\"}],\"birthday\":{\"year\":2004,\"month\":1,\"day\":1},\"followed\":null,\"postCount\":10,\"wallet\":{\"gems\":565},\"invitationCode\":\"dmlalg\",\"invitationRedeemed\":false,\"accountSegment\":\"phone\",\"membership\":{\"plan\":\"free\",\"expireTime\":1585045554779},\"avatarConfig\":{\"sections\":[{\"colorIndex\":0,\"imageIndex\":3,\"type\":\"Color\"},{\"colorIndex\":2,\"imageIndex\":3,\"type\":\"Face\"},{\"colorIndex\":6,\"imageIndex\":2,\"type\":\"Hair\"},{\"colorIndex\":0,\"imageIndex\":11,\"type\":\"Shirt\"},{\"colorIndex\":4,\"imageIndex\":1,\"type\":\"Eye\"},{\"colorIndex\":8,\"imageIndex\":1,\"type\":\"Eyebrow\"},{\"colorIndex\":0,\"imageIndex\":0,\"type\":\"Glasses\"},{\"colorIndex\":0,\"imageIndex\":1,\"type\":\"Nose\"},{\"colorIndex\":0,\"imageIndex\":1,\"type\":\"Mouth\"},{\"colorIndex\":1,\"imageIndex\":0,\"type\":\"Beard\"}]},\"images\":[{\"w\":1560,\"h\":720,\"fileUrl\":\"https://files.sample.example/profile-image/original/be674606-5a8f-4789-990f-ee3e1f73c486\",\"position\":0},{\"w\":2000,\"h\":1500,\"fileUrl\":\"https://files.sample.example/profile-image/original/b9c095d0-de12-489d-976d-b31ba7a71110\",\"position\":1},{\"w\":1500,\"h\":2000,\"fileUrl\":\"https://files.sample.example/profile-image/original/7cc90257-75d3-4fb8-8c64-fc9dd9aa630e\",\"position\":2},{\"w\":778,\"h\":800,\"fileUrl\":\"https://files.sample.example/profile-image/original/172f2059-78c7-425b-97d7-331a5f9d990d\",\"position\":3}],\"job\":null,\"school\":null,\"company\":null}"

    /**
     * Holds the two strings as they were at initialization; getAmourUserProfileList alternates
     * through them by index parity.
     */
    var profileMessages = arrayListOf(profileString3, profileString4)

    /**
     * Cache filled by getSeedSwipeProfiles; an empty list means it has not been loaded yet.
     */
    var seedProfiles = ArrayList<UserProfile>()

    /**
     * Passes a fixed first argument of 2 alongside the list from getSwipeLikeList, which returns
     * an empty list.
     */
    fun mockLikeResponse(): SwipeLikesResponse {
        return SwipeLikesResponse(
            2,
            getSwipeLikeList()
        )
    }

    fun mockAmourProfileListResponse(): SwipeProfileListResponse {
        return SwipeProfileListResponse(
            getSwipeProfileList()
        )
    }

    fun mockMatchResponse(): SwipeMatchListResponse {
        return SwipeMatchListResponse(
            getSwipeMatchList()
        )
    }

    /**
     * The range 0..count is inclusive, so count + 1 profiles are produced. With the default of 10
     * the loop runs 11 times, taking profileString3 at even indices and profileString4 at odd
     * ones. Each string is parsed afresh, so every entry is a separate object. A negative count
     * yields an empty list.
     */
    fun getAmourUserProfileList(count: Int = 10): List<UserProfile> {
        val out = ArrayList<UserProfile>()
        for (id in 0..count) {
            val msg = profileMessages[id % 2]
            val profile = MyGson.gson.fromJson(msg, UserProfile::class.java)
            // Every copy is marked unread, whatever the JSON decoded into this field.
            profile.read = false
            out.add(profile)
        }
        return out
    }

    /**
     * Returns a new empty list, as getSwipeProfileList below also does, so the like and
     * profile-list responses carry no entries.
     */
    fun getSwipeLikeList(): List<SwipeLike> {
        return ArrayList()
    }

    fun getSwipeProfileList(): List<SwipeProfile> {
        return ArrayList()
    }

    /**
     * Builds two superMatched entries from the embedded profiles, the first marked read and the
     * second unread, so a consumer sees one match in each state.
     */
    fun getSwipeMatchList(): List<SwipeMatch> {
        val out = ArrayList<SwipeMatch>()
        out.add(
            SwipeMatch(
                matchType = "superMatched",
                read = true,
                profile = getUserProfile3()
            )
        )
        out.add(
            SwipeMatch(
                matchType = "superMatched",
                read = false,
                profile = getUserProfile4()
            )
        )
        return out
    }

    /**
     * shuffled returns a new list, so the cached order in seedProfiles stays untouched. Each call
     * can give a different order over the same shared objects.
     */
    fun getSeedAmourUserProfile(ctx: Context): List<UserProfile> {
        val profiles = getSeedSwipeProfiles(ctx)
        return profiles.shuffled()
    }

    /**
     * Parses the string on every call, so each caller gets a fresh instance that can be changed
     * without affecting later calls.
     */
    fun getUserProfile3(): UserProfile =
        MyGson.gson.fromJson<UserProfile>(profileString3, UserProfile::class.java)

    private fun getUserProfile4(): UserProfile =
        MyGson.gson.fromJson<UserProfile>(profileString4, UserProfile::class.java)

    /**
     * Loads lazily: the first call reads and parses the asset file, and later calls return the
     * cached list.
     */
    fun getSeedSwipeProfiles(ctx: Context): List<UserProfile> {
        // If the asset parses to an empty list, this check stays true, so the asset is read and
        // parsed again on the next call.
        if (seedProfiles.size == 0) {
            // Constants.isDevelopEnv selects between the dev and prod asset files, so each
            // environment can ship its own seed data.
            val profileStr =
                if (Constants.isDevelopEnv()) Utils.loadAssetTextAsString(
                    ctx,
                    "match_profiles_dev.json"
                )
                else Utils.loadAssetTextAsString(ctx, "match_profiles_prod.json")
            // The anonymous TypeToken subclass keeps the generic List<UserProfile> type at
            // runtime, so Gson builds UserProfile elements instead of untyped maps.
            seedProfiles.addAll(
                MyGson.gson.fromJson<List<UserProfile>>(profileStr, object : TypeToken<List<UserProfile>>() {}.type))
        }
        // Returns the cached list itself rather than a copy, so all callers share the same
        // UserProfile instances.
        return seedProfiles
    }
}
