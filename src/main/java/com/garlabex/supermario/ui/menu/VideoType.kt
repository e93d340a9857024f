/*
 * Tells a trending video listing apart from a search result listing.
 */
package com.garlabex.supermario.ui.menu

enum class VideoType {
    TRENDING,
    SEARCH
}
