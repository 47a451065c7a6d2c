/*
 * Reads page-mode flags from a Bundle, and a null bundle gives false for both checks.
 */
@file:JvmName("CommentBundleUtil")

package com.tencent.news.kkvideo.interaction

import android.os.Bundle
import com.tencent.news.extension.isTrue

/**
 * 当前是否为评论页
 */
fun isCommentPage(bundle: Bundle?): Boolean {
    bundle ?: return false
    // Missing keys default to 0 and 1, which match neither condition, so only explicit flags mark
    // a comment page.
    return bundle.getInt("is_comment", 0) == 1 || bundle.getInt("page_style", 1) == 2
}

/**
 * 是否需要展示发布浮层
 */
fun isPublishDialogShown(bundle: Bundle?): Boolean {
    bundle ?: return false
    return bundle.getBoolean("show_publish_dialog", false).isTrue()
}
