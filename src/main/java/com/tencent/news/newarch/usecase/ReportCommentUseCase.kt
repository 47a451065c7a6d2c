/*
 * Reports a comment by opening the ReportBadNavigator screen, but first sends the user to login
 * when there is no user info or the main account is unavailable. The login subscriber calls
 * reportComment again after success. That retry re-checks login state before opening the report
 * screen, which is targeted by the comment id and reply id.
 */
package com.tencent.news.newarch.usecase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.reportbad.ReportBadNavigator
import com.tencent.news.share.ShareStringIds
import com.tencent.news.utils.AppUtil
import rx.Subscriber

/**
 * 举报评论 UseCase
 */
internal class ReportCommentUseCase {
    fun reportComment(context: Context, entity: CommentEntity?) {
        entity ?: return

        val userInfo = UserInfoManager.getUserInfo()
        // Both a null user info and one whose isMainAvailable is false route to login instead of
        // reporting.
        if (userInfo == null || !userInfo.isMainAvailable) {
            requireLogin(context, entity)
            return
        }

        Services.call(ReportBadNavigator::class.java).openReportWithTarget(
            context,
            entity.commentId,
            entity.replyId
        )
    }

    /**
     * 需要先登录,的处理逻辑
     */
    fun requireLogin(context: Context, entity: CommentEntity) {
        // The guide text is read from the global application's resources, not the passed context,
        // and reaches the login screen under the login_guide_word key.
        val shareLoginTip = AppUtil.getGlobalApplication().resources.getString(
            ShareStringIds.shareStringSlot2
        )
        val bundle = Bundle().apply {
            putString("login_guide_word", shareLoginTip)
        }
        // The request carries FLAG_ACTIVITY_CLEAR_TOP, login source 12, the caller's context and
        // the guide-text bundle.
        LoginHelper.startLoginRequest(
            LoginHelper.LoginRequest2(object : AbsLoginSubscriber() {
                override fun onLoginSuccess(type: String?) {
                    // Retrying through reportComment repeats the login check, so a main account
                    // that is still unavailable starts another login request.
                    reportComment(context, entity)
                }
            } as Subscriber<LoginEvent>)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setLoginFrom(12)
                .setContext(context)
                .putExtras(bundle)
        )
    }
}
