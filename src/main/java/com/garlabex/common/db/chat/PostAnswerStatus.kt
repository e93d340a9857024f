/*
 * Integer status codes for answers: deleted is -1, new is 0, read is 1 and replied is 2.
 */
package com.garlabex.common.db.chat

object PostAnswerStatus {
    val STATUS_NEW = 0
    val STATUS_DELETED = -1
    val STATUS_READ = 1
    val STATUS_REPLIED = 2
}
