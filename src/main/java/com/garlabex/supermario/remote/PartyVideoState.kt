/*
 * Two playback states a party video can be in: playing or paused.
 */
package com.garlabex.supermario.remote

enum class PartyVideoState { Playing, Paused }
