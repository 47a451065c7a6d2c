/*
 * Turns a tap on the share panel's cast entry into a cast request. It keeps the context and
 * CastHost given at construction, accepts every item, and passes a tapped item to
 * CastHost.startCast with CastLimitStrategy.NONE.
 */
package com.tencent.news.kkvideo.shortvideo.behavior.cast

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.share.sharedialog.ShareItemCallback
import com.tencent.news.video.cast.entry.CastHost
import com.tencent.news.video.cast.model.CastLimitStrategy

/**
 * 视频投屏 分享项行为，负责处理点击投电视按钮
 *
 * 短视频页 单个视频
 * 具体的实现，请参考 [GenericCastLauncher]
 *
 * @param context 上下文
 * @param launcher 投屏入口： [CastHost]
 */

class CastShareBehavior(context: Context, launcher: CastHost) : ShareItemCallback {

    /**
     * Both fields are assigned in the init block's non-redirected branch, and onShareItem needs
     * both assigned before it runs.
     */
    lateinit var context: Context
    lateinit var castEntry: CastHost

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2423, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, launcher)
        } else {
            this.context = context
            castEntry = launcher
        }
    }

    // 分享项点击 点入口后，调用startCast
    override fun onShareItem(item: Item?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2423, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, item)
            return
        }
        // A null item is ignored, so no cast starts.
        item?.also {
            castEntry.startCast(context, it, CastLimitStrategy.NONE)
        }
    }

    /**
     * Answers true for any item, null included, so the canShareItem check in
     * CastShareHandler.handleBatchShare passes whenever this behavior is the dialog's
     * reportCallback.
     */
    override fun canShareItem(item: Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2423, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, item) as Boolean
        }
        // 全部显示投屏按钮
        return true
    }
}
