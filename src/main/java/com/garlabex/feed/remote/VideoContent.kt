package com.garlabex.feed.remote

/** A post request's video is the same shape the feed stores: one class for both. */
typealias VideoContent = com.garlabex.common.db.feed.VideoContent
