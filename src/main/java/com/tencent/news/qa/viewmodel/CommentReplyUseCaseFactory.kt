/*
 * No-argument factory that returns a new ForwardCommentUseCase each time it is invoked.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.newarch.usecase.ForwardCommentUseCase

internal object CommentReplyUseCaseFactory : () -> ForwardCommentUseCase {
    override fun invoke(): ForwardCommentUseCase {
        return ForwardCommentUseCase()
    }
}
