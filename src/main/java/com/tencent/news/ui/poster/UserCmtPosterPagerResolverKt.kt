/*
 * Builds share posters for a user's comments and manages the loading overlay shown while they are
 * built. showLoadingView centres a CaptureLoadingView on the window's decor view and schedules its
 * removal after 10 seconds. The open functions parse the JSON data, fetch what the poster needs
 * and, on success, show and bind a PosterDialog and then detach the overlay. Every failure ends in
 * showGenerateError, which shows a toast and removes the overlay. Each function first asks
 * PatchRedirectCenter for a redirector and, if one is returned, hands it the call and returns.
 */
@file:JvmName("UserCmtPosterPagerResolverKt")

package com.tencent.news.ui.poster

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.http.NetworkCommandHelper
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.ReplyCommentList
import com.tencent.news.module.comment.api.CommentRequestFactory
import com.tencent.news.share.capture.view.CaptureLoadingView
import com.tencent.news.share.view.poster.PosterType
import com.tencent.news.ui.poster.model.QualityComment
import com.tencent.news.ui.poster.model.TotalComment
import com.tencent.news.ui.poster.model.TotalCommentEnum
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.ImageLoaderUtils
import com.tencent.renews.network.base.command.CacheHttpRequest
import com.tencent.renews.network.base.command.HttpCode
import com.tencent.renews.network.base.command.HttpRecvListener
import java.lang.ref.WeakReference

/**
 * Prefetches the image at url and runs a callback on the main thread. onSuccess fires only for a
 * response whose progress is 100, so a response with any other progress runs neither callback.
 */
private fun downloadImageThenRun(url: String, onSuccess: () -> Unit, onFailure: () -> Unit) {
    PatchRedirectCenter.getRedirector(4688, 1)?.let { it.redirect(1, url, onSuccess, onFailure); return }
    ImageLoaderUtils.prefetchImageWithCallback(url, object : ImageLoadCallback {
        init {
            PatchRedirectCenter.getRedirector(4684, 1)?.redirect(1, this, onSuccess, onFailure)
        }

        override fun onResponse(imageResult: ImageLoader.ImageResult?) {
            PatchRedirectCenter.getRedirector(4684, 2)?.let { it.redirect(2, this, imageResult); return }
            // A progress of 100 marks a successfully loaded image
            if (imageResult?.progress == 100) {
                AppUtil.postToMainThread {
                    onSuccess()
                }
            }
        }

        override fun onError(imageResult: ImageLoader.ImageResult?) {
            PatchRedirectCenter.getRedirector(4684, 3)?.let { it.redirect(3, this, imageResult); return }
            // Like onSuccess, onFailure is posted to the main thread because it shows a toast and
            // removes views.
            AppUtil.postToMainThread {
                onFailure()
            }
        }

        // Progress updates do nothing here beyond the redirector check.
        override fun onReceiving(imageResult: ImageLoader.ImageResult?, current: Int, total: Int) {
            PatchRedirectCenter.getRedirector(4684, 4)?.redirect(4, this, imageResult, current, total)
        }
    })
}

/**
 * With the default null view only the toast appears; with a view, that view is also taken off its
 * window.
 */
fun showGenerateError(view: View? = null) {
    PatchRedirectCenter.getRedirector(4688, 4)?.let { it.redirect(4, view); return }
    ToastHelper2.getInstance().showShort("生成错误")
    view?.let { detachLoadingView(it) }
}

private fun attachLoadingView(view: View) {
    PatchRedirectCenter.getRedirector(4688, 6)?.let { it.redirect(6, view); return }
    // If the context yields no decor view, the overlay is neither added nor scheduled for removal.
    val decorView = ViewUtils.getWindowDecorView(view.context) ?: return
    decorView.addView(view, FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT).also {
            it.gravity = Gravity.CENTER
    })
    // The delayed removal holds only a weak reference, so if the view has been collected, null
    // reaches detachLoadingView and it returns early. This removes the overlay after 10000 ms even
    // when no success or error callback arrives. If the view was already removed, removeView finds
    // no such child and does nothing.
    val weakView = WeakReference(view)
    AppUtil.postToMainThreadDelayed({
        PatchRedirectCenter.getRedirector(4688, 8)?.let { it.redirect(8, weakView); return@postToMainThreadDelayed }
        detachLoadingView(weakView.get())
    }, 10000)
}

private fun detachLoadingView(view: View?) {
    PatchRedirectCenter.getRedirector(4688, 7)?.let { it.redirect(7, view); return }
    if (view == null) {
        return
    }
    // The decor view is looked up again from the view's own context, so the view is removed from
    // the window of that context.
    ViewUtils.getWindowDecorView(view.context)?.removeView(view)
}

fun createQualityCommentPoster(
    context: Context,
    view: CaptureLoadingView,
    data: String?,
    guestInfo: GuestInfo
) {
    PatchRedirectCenter.getRedirector(4688, 2)?.let { it.redirect(2, context, view, data, guestInfo); return }
    // Unparseable data shows the toast and detaches the loading view.
    val qualityComment = GsonUtils.fromJson(data, QualityComment::class.java) ?: return showGenerateError(view)
    val request = CommentRequestFactory.getFirstLevelReplyList(
        qualityComment.artId,
        qualityComment.cmtId,
        qualityComment.origId,
        "",
        ""
    )
    // One dialog is created up front and captured by the listener and the image callback; it is
    // shown only after both the reply list and the background image have loaded.
    val dialog = PosterDialog()
    NetworkCommandHelper.executeCommand(request, object : HttpRecvListener {
        init {
            PatchRedirectCenter.getRedirector(4687, 1)?.redirect(1, this, view, dialog, context, guestInfo, qualityComment)
        }

        override fun onHttpRecvCancelled(request: CacheHttpRequest?) {
            PatchRedirectCenter.getRedirector(4687, 4)?.let { it.redirect(4, this, request); return }
            onPosterError(view)
        }

        override fun onHttpRecvError(request: CacheHttpRequest?, httpCode: HttpCode?, msg: String?) {
            PatchRedirectCenter.getRedirector(4687, 3)?.let { it.redirect(3, this, request, httpCode, msg); return }
            onPosterError(view)
        }

        override fun onHttpRecvOK(request: CacheHttpRequest?, result: Any?) {
            PatchRedirectCenter.getRedirector(4687, 2)?.let { it.redirect(2, this, request, result); return }
            // Only the original comment from the reply list is used; a result of another type, or
            // one with no origComment, goes to the error path.
            val comment = (result as? ReplyCommentList)?.origComment
            if (comment == null) {
                onPosterError(view)
                return
            }
            // On success the dialog is shown before data is bound to it, and the overlay is
            // detached last. Any failure removes the overlay through onPosterError.
            loadImageWithCallbacks("https://assets.example/poster/quality-comment.png", onSuccess = {
                dialog.show(context)
                dialog.bindData(PosterType.QualityComment, guestInfo, qualityComment.date, comment.shareURL, "https://assets.example/poster/quality-comment.png")
                dialog.bindComment(comment)
                hideLoadingView(view)
            }, onFailure = {
                onPosterError(view)
            })
        }
    })
}

fun createAccumulateLikePoster(
    context: Context,
    view: CaptureLoadingView,
    data: String?,
    guestInfo: GuestInfo
) {
    PatchRedirectCenter.getRedirector(4688, 3)?.let { it.redirect(3, context, view, data, guestInfo); return }
    // As in the quality-comment path, bad data here shows the toast and detaches the loading
    // view.
    val totalComment = GsonUtils.fromJson(data, TotalComment::class.java)
    if (totalComment == null) {
        showGenerateError(view)
        return
    }
    // A showType that TotalCommentEnum does not map gives null, which becomes an empty URL; that
    // case is reported before any download starts.
    val bgImageUrl = TotalCommentEnum.fromShowType(totalComment.showType)?.picUrl ?: ""
    if (bgImageUrl.isEmpty()) {
        showGenerateError(view)
        return
    }
    val dialog = PosterDialog()
    // Unlike the quality-comment path, the share URL comes from guestInfo and no network request
    // is made; the download of the chosen background is the only wait.
    downloadImageThenRun(bgImageUrl, onSuccess = {
        dialog.show(context)
        dialog.bindData(PosterType.AccumulateLike, guestInfo, totalComment.date, guestInfo.shareUrl, bgImageUrl)
        dialog.bindTotalComment(totalComment.showType, guestInfo)
        hideLoadingView(view)
    }, onFailure = {
        onPosterError(view)
    })
}

/**
 * Forwards to downloadImageThenRun after its own redirector check.
 */
private fun loadImageWithCallbacks(url: String, onSuccess: () -> Unit, onFailure: () -> Unit) {
    PatchRedirectCenter.getRedirector(4688, 13)?.let { it.redirect(13, url, onSuccess, onFailure); return }
    downloadImageThenRun(url, onSuccess, onFailure)
}

/**
 * Called by the resolver for type 1; it forwards to createQualityCommentPoster.
 */
fun openQualityCommentPoster(
    context: Context,
    view: CaptureLoadingView,
    data: String?,
    guestInfo: GuestInfo
) {
    PatchRedirectCenter.getRedirector(4688, 10)?.let { it.redirect(10, context, view, data, guestInfo); return }
    createQualityCommentPoster(context, view, data, guestInfo)
}

/**
 * Called by the resolver for type 2; it forwards to createAccumulateLikePoster.
 */
fun openAccumulateLikePoster(
    context: Context,
    view: CaptureLoadingView,
    data: String?,
    guestInfo: GuestInfo
) {
    PatchRedirectCenter.getRedirector(4688, 11)?.let { it.redirect(11, context, view, data, guestInfo); return }
    createAccumulateLikePoster(context, view, data, guestInfo)
}

/**
 * Shared failure path for both builders; it always passes the overlay, so the toast and the
 * removal happen together.
 */
fun onPosterError(view: CaptureLoadingView) {
    PatchRedirectCenter.getRedirector(4688, 12)?.let { it.redirect(12, view); return }
    showGenerateError(view)
}

/**
 * Success-side removal of the overlay, going through the same detachLoadingView as the error path.
 */
private fun hideLoadingView(view: CaptureLoadingView) {
    PatchRedirectCenter.getRedirector(4688, 14)?.let { it.redirect(14, view); return }
    detachLoadingView(view)
}

/**
 * Must run before an open function, because the builders only detach the view and never attach it.
 */
fun showLoadingView(view: CaptureLoadingView) {
    PatchRedirectCenter.getRedirector(4688, 9)?.let { it.redirect(9, view); return }
    attachLoadingView(view)
}
