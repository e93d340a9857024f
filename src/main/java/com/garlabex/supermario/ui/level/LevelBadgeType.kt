/*
 * Badge sizes, each of which picks a drawable name prefix.
 */
package com.garlabex.supermario.ui.level

enum class LevelBadgeType {
    Small, Medium, Big, Tall
}
