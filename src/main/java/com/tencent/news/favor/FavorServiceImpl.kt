/*
 * Implements FavorApi as a thin forwarding layer that holds no state. Each method first asks
 * PatchRedirectCenter for a redirector under its own method index. If one is returned, the method
 * hands it this instance plus every argument and returns its result where there is one. Otherwise
 * it calls straight into FavorManager, or into FavorSyncHelper for the favored lookup.
 */
package com.tencent.news.favor

import android.content.Context
import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.cache.favor.FavorSyncHelper
import com.tencent.news.managers.ShareFilterUtil
import com.tencent.news.managers.favor.FavorManager
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.report.CollectPos
import com.tencent.news.share.model.ShareMenuItem
import rx.functions.Action0

@Service
class FavorServiceImpl : FavorApi {
    /**
     * Parameter names differ from FavorApi (channel, newsDetail and action for channelId, detail
     * and failFinish), but the positions match, and all eleven are passed to applyFavor in the
     * same order.
     */
    override fun saveFavor(context: Context?, isFavor: Boolean, item: Item?, channel: String?, setRedPoint: Boolean, newsDetail: SimpleNewsDetail?, pageType: String?, flagParams: ShareFilterUtil.FlagParams?, tag: String?, action: Action0?, collectPos: CollectPos?) {
        val redirector = PatchRedirectCenter.getRedirector(24134, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, context, isFavor, item, channel, setRedPoint, newsDetail, pageType, flagParams, tag, action, collectPos)
        } else {
            FavorManager.applyFavor(context, isFavor, item, channel, setRedPoint, newsDetail, pageType, flagParams, tag, action, collectPos)
        }
    }

    override fun getShareModel(isFavor: Boolean): ShareMenuItem {
        val redirector = PatchRedirectCenter.getRedirector(24134, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, isFavor) as ShareMenuItem
        } else {
            return FavorManager.buildFavorShareModel(isFavor)
        }
    }

    override fun bindFavorButton(button: View?, callback: Action0?) {
        val redirector = PatchRedirectCenter.getRedirector(24134, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, button, callback)
        } else {
            // No favor state is touched here; the button and callback go only to
            // runWithLoginGuard.
            FavorManager.runWithLoginGuard(button, callback)
        }

    }

    override fun isFavored(newsId: String, status: Int): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(24134, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, newsId, status) as Boolean
        } else {
            // Answers from the FavorSyncHelper singleton; the interface's type argument arrives
            // here as status.
            return FavorSyncHelper.getInstance().isFavored(newsId, status)
        }
    }
}
