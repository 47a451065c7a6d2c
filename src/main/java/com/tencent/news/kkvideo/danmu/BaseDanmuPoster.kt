/*
 * Stores the DanmuType passed to the constructor and returns it from type(), leaving the
 * DanmuProvider and DanmuControl methods to subclasses. Each body first asks PatchRedirectCenter
 * for a redirector and hands the call to it when one exists.
 */
package com.tencent.news.kkvideo.danmu

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.video.danmu.api.DanmuControl
import com.tencent.news.video.danmu.api.DanmuProvider
import com.tencent.news.video.danmu.api.DanmuType

internal abstract class BaseDanmuPoster(type: DanmuType) : DanmuProvider, DanmuControl {
    /**
     * Assigned only by the init block's non-redirected branch.
     */
    private lateinit var danmuType: DanmuType

    override fun type(): DanmuType {
        val redirector = PatchRedirectCenter.getRedirector(16201, 3)
        return if (redirector != null) redirector.redirect(3, this) as DanmuType else this.danmuType
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(16201, 1)
        if (redirector != null) {
            redirector.redirect(1, this, type)
        } else {
            danmuType = type
        }
    }
}
