/*
 * Single hook, checkShowComment, taking no arguments and returning nothing.
 */
package com.tencent.news.video.list.cell

interface CommentCheckable {
    fun checkShowComment()
}
