/*
 * Image message payload; only fileUrl and dimension carry @Expose, not localFileUrl.
 */
package com.garlabex.chat.model

import com.google.gson.annotations.Expose

data class ImageMessageContent(@Expose var fileUrl: String?=null,@Expose var dimension: Dimension?=null,
                               var localFileUrl: String?=null)
