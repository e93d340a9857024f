/*
 * Five video control actions, each named in lowercase.
 */
package com.garlabex.supermario.remote

enum class PartyVideoAction {
    on, off, play, pause, seek
}
