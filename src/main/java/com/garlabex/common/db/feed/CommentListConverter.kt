/*
 * Binds GsonListConverter to FeedComment by passing its class; it defines no members.
 */
package com.garlabex.common.db.feed

import com.garlabex.common.db.GsonListConverter

class CommentListConverter : GsonListConverter<FeedComment>(FeedComment::class.java) {

}
