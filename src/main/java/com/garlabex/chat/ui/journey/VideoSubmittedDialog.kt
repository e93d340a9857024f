package com.garlabex.chat.ui.journey

import com.garlabex.chat.ui.me.FeedbackSubmittedDialog

/**
 * Confirms that a TikTok contest video link was submitted; the same dialog as the feedback one, OK closes it.
 */
class VideoSubmittedDialog : FeedbackSubmittedDialog()
