/*
 * Returns five avatar drawable ids taken from the opposite gender's list, or from both lists when
 * the gender is anything else. The order comes from a hash map, not from the lists. Each call
 * builds a new map with new keys, so the order can differ from one call to the next.
 */
package com.garlabex.supermario.ui.discover

import com.garlabex.chat.R
import java.util.UUID

object FlashAvatarManager {
    /**
     * Seventeen female ids and fourteen male ids mean every branch holds at least five entries, so
     * take(5) always returns exactly five.
     */
    private var avatarFemaleResList = listOf(
        R.drawable.instant_avatar_female_1,
        R.drawable.instant_avatar_female_2,
        R.drawable.instant_avatar_female_3,
        R.drawable.instant_avatar_female_4,
        R.drawable.instant_avatar_female_5,
        R.drawable.instant_avatar_female_6,
        R.drawable.instant_avatar_female_7,
        R.drawable.instant_avatar_female_8,
        R.drawable.instant_avatar_female_9,
        R.drawable.instant_avatar_female_10,
        R.drawable.instant_avatar_female_11,
        R.drawable.instant_avatar_female_12,
        R.drawable.instant_avatar_female_13,
        R.drawable.instant_avatar_female_14,
        R.drawable.instant_avatar_female_15,
        R.drawable.instant_avatar_female_16,
        R.drawable.instant_avatar_female_17,
    )

    private var avatarMaleResList = listOf(
        R.drawable.instant_avatar_male_1,
        R.drawable.instant_avatar_male_2,
        R.drawable.instant_avatar_male_3,
        R.drawable.instant_avatar_male_4,
        R.drawable.instant_avatar_male_5,
        R.drawable.instant_avatar_male_6,
        R.drawable.instant_avatar_male_7,
        R.drawable.instant_avatar_male_8,
        R.drawable.instant_avatar_male_9,
        R.drawable.instant_avatar_male_10,
        R.drawable.instant_avatar_male_11,
        R.drawable.instant_avatar_male_12,
        R.drawable.instant_avatar_male_13,
        R.drawable.instant_avatar_male_14
    )

    // Picks avatars of the other gender; random keys shuffle the order in the hash map.
    fun getAvatarList(gender: String?): List<Int> {
        // Each key is a new random UUID, so no entry overwrites another and every id is kept. The
        // values come back in the map's own order of those keys, not in list order.
        val avatars = HashMap<String, Int>()
        when (gender) {
            "female" -> {
                avatarMaleResList.forEach {
                    avatars[UUID.randomUUID().toString()] = it
                }
            }

            "male" -> {
                avatarFemaleResList.forEach {
                    avatars[UUID.randomUUID().toString()] = it
                }
            }

            else -> {
                // This branch covers null and any string other than the two exact lowercase
                // values. It pools all 31 ids.
                avatarFemaleResList.forEach {
                    avatars[UUID.randomUUID().toString()] = it
                }
                avatarMaleResList.forEach {
                    avatars[UUID.randomUUID().toString()] = it
                }
            }
        }
        return avatars.values.take(5)
    }

}
