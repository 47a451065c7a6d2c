/*
 * Factory that creates a new CommentShareHelper on each invocation.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.newarch.usecase.CommentShareHelper

internal object ShareCommentUseCase : () -> CommentShareHelper {
    override fun invoke(): CommentShareHelper = CommentShareHelper()
}
