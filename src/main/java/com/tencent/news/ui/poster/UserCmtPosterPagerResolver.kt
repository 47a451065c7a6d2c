/*
 * Turns a request for the comment-poster landing path into one of two poster builds. apply reads a
 * guest, an integer type and a JSON data string from the intent. It maps the type to a PosterType,
 * attaches a loading view and hands off to the matching open function in
 * UserCmtPosterPagerResolverKt.
 */
package com.tencent.news.ui.poster

import android.content.Context
import android.content.Intent
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.chain.ChainCallback
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.replugin.route.AbsPluginResolver
import com.tencent.news.share.capture.view.CaptureLoadingView
import com.tencent.news.share.view.poster.PosterType

@LandingPage(candidateType = 3, path = ["/user/comment/poster"])
class UserCmtPosterPagerResolver : AbsPluginResolver() {
    init {
        PatchRedirectCenter.getRedirector(4681, 1)?.redirect(1, this)
    }

    override fun apply(context: Context, requestCode: Int, intent: Intent, callback: ChainCallback<Intent>) {
        val redirector = PatchRedirectCenter.getRedirector(4681, 2)
        // When a redirector exists for this method, the whole call goes to it and none of the
        // intent handling below runs.
        if (redirector != null) {
            redirector.redirect(2, this, context, requestCode, intent, callback)
            return
        }
        val guestInfo = intent.getSerializableExtra("GUEST_INFO") as? GuestInfo
        // A missing type extra defaults to 1, so the quality-comment poster is built; any value
        // other than 1 or 2 only shows the error toast.
        val type = intent.getIntExtra("type", 1)
        val data = intent.getStringExtra("data")
        val posterType = when(type) {
            1 -> PosterType.QualityComment
            2 -> PosterType.AccumulateLike
            else -> {
                showGenerateError()
                return
            }
        }
        // The loading view is attached only after both checks pass, so a null guest or empty data
        // shows the toast with no overlay to remove.
        if (guestInfo != null && !data.isNullOrEmpty()) {
            val loadingView = CaptureLoadingView(context).also { showLoadingView(it) }
            // 生成海报，显示loading动画
            when(posterType) {
                PosterType.QualityComment -> openQualityCommentPoster(context, loadingView, data, guestInfo)
                PosterType.AccumulateLike -> openAccumulateLikePoster(context, loadingView, data, guestInfo)
                else -> onPosterError(loadingView)
            }
        } else {
            showGenerateError()
        }
    }
}
