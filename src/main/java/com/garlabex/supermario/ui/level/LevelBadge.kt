/*
 * Finds a level badge drawable by its name at run time: the type picks a prefix and the level is
 * appended, so Big with level 5 looks for audio_room_level_big_5. getIdentifier returns 0 when no
 * drawable has that name.
 */
package com.garlabex.supermario.ui.level

import android.annotation.SuppressLint
import android.content.Context

/**
 * Java callers see this function as levelBadgeOf.
 */
@JvmName("levelBadgeOf")
fun getLevelBadge(context: Context, level: Int, type: LevelBadgeType = LevelBadgeType.Small) = context.getLevelBadge(level, type)

@SuppressLint("DiscouragedApi")
fun Context.getLevelBadge(level: Int, type: LevelBadgeType = LevelBadgeType.Small): Int {
    return when (type) {
        LevelBadgeType.Medium -> {
            resources.getIdentifier("audio_room_level_medium_${level}", "drawable", packageName)
        }

        LevelBadgeType.Big -> {
            resources.getIdentifier("audio_room_level_big_${level}", "drawable", packageName)
        }

        LevelBadgeType.Tall -> {
            resources.getIdentifier("audio_room_level_tall_${level}", "drawable", packageName)
        }

        else -> {
            // Small, the default, has no size part in the name.
            resources.getIdentifier("audio_room_level_${level}", "drawable", packageName)
        }
    }
}
