/*
 * Wraps a ViewStub and inflates the rights view from it only the first time getView is called. At
 * that point it applies the given config and, unless needBg is false, a background. Nothing is
 * inflated if getView is never called.
 */
package com.tencent.news.kkvideo.videotab

import android.view.ViewStub
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.res.AttrRes2
import com.tencent.news.ui.view.CpVipViewV2Config
import com.tencent.news.video.VideoResIds

/**
 *
 * VideoCpVipRightsView的ViewHolder，使用延迟加载，首次获取时才inflate VideoCpVipRightsView。
 *
 */
class VideoCpVipRightsViewHolder @JvmOverloads constructor(stub: ViewStub, config: CpVipViewV2Config, needBg: Boolean = true) {
    /**
     * Lazy makes stub.inflate run at most once, which matters because a ViewStub can be inflated
     * only once.
     */
    private lateinit var viewLazy: Lazy<VideoCpVipRightsView>

    init {
        // If PatchRedirectCenter returns a redirector, construction is handed to it and the stub
        // setup below is skipped.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16997, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, stub, config, needBg)
        } else {
            // The layout resource has to be set on the stub before inflation, which happens later
            // inside the lazy block.
            stub.setLayoutResource(VideoResIds.cpVipRightsLayout)
            viewLazy = lazy {
                (stub.inflate() as VideoCpVipRightsView).apply {
                    scene = config
                    if (needBg) {
                        setBackgroundResource(AttrRes2.cpVipRightsBg)
                    }
                }
            }
        }
    }

    fun getView(): VideoCpVipRightsView {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(16997, 3.toShort())
        if (redirector != null) return redirector.redirect(3.toShort(), this) as VideoCpVipRightsView
        return viewLazy.value
    }
}
