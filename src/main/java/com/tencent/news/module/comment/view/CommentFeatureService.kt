/*
 * Registers, through the router's service annotation, a PermissionChecker2 whose isAllowed result
 * comes entirely from CommentWritingPresenter.isAutoScrollSource.
 */
package com.tencent.news.module.comment.view

import com.tencent.news.PermissionChecker2
import com.tencent.news.qnrouter.annotation.Service

/**
 * 评论模块对 PermissionChecker2 服务的实现
 */
@Service(service = PermissionChecker2::class
)
class CommentFeatureService : PermissionChecker2 {

    override fun isAllowed(flag: Boolean, source: String): Boolean {
        return CommentWritingPresenter.isAutoScrollSource(flag, source)
    }

}
