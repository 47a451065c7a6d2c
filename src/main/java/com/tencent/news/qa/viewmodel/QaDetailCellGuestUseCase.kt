/*
 * Factory that creates a fresh GuestCommentRouter each time it is invoked.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.user.GuestCommentRouter

internal object QaDetailCellGuestUseCase : () -> GuestCommentRouter {
    override fun invoke(): GuestCommentRouter = GuestCommentRouter()
}
