package com.garlabex.supermario.ui

/**
 * Values stored in PartyRoom.joinFrom to name where a join came from. JoinPartyFlow maps each one
 * to its tracking event name.
 */
const val JOIN_FROM_DISCOVERY = "discovery"
const val JOIN_FROM_FOLLOW = "follow"
const val JOIN_FROM_RANDOM = "random"
const val JOIN_FROM_SEARCH = "search"
const val JOIN_FROM_INVITE = "invite"

const val JOIN_FROM_PUSH_NOTIFICATION = "pushNotification"
const val JOIN_FROM_FEED_NOTIFICATION = "feedNotification"

const val JOIN_FROM_RECOMMEND_USER = "recommendUser"
const val JOIN_FROM_LEADERBOARD = "leaderboard"
const val JOIN_FROM_CHAT_INVITE = "chatInvite"

const val JOIN_FROM_EVENT = "event"
