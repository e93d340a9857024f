/*
 * Holds the post type strings; Post.type defaults to TYPE_SCHOOL.
 */
package com.garlabex.common.db.post

object PostType{
    var TYPE_SCHOOL: String = "school"
    var TYPE_FOLLOW: String = "follow"
    var TYPE_USER: String = "user"
}
