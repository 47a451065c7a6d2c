/*
 * Loading indicator that inflates its layout into itself when constructed. It then loads a Lottie
 * animation from a URL and starts playing it in an endless loop.
 */
package com.tencent.news.share.capture.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.share.ShareLayoutIds
import com.tencent.news.extension.findChildView
import com.tencent.news.res.ResIds
import com.tencent.news.widget.nb.view.LottieAnimationEx
import kotlin.jvm.JvmOverloads

class CaptureLoadingView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet) {
    /**
     * Resolved lazily, so the lookup happens only after init has inflated the layout.
     */
    private val loadingAnim by lazy { findChildView<LottieAnimationEx>(ResIds.loadingAnim, this) }

    init {
        // Hot-patch hook: hands the call to an installed patch, if any.
        val redirector = PatchRedirectCenter.getRedirector(23284, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attributeSet)
        } else {
            LayoutInflater.from(context).inflate(ShareLayoutIds.CAPTURE_LOADING, this)
            loadingAnim.setAnimationFromUrl("https://static.example/lottie/group_loading.lottie")
            // In Lottie, -1 is the infinite repeat count, so the animation keeps looping until
            // something stops it.
            loadingAnim.setRepeatCount(-1)
            loadingAnim.playAnimation()
        }
    }
}
