/*
 * Decides whether a news detail page shows its intro text. shouldShowIntro first asks
 * isNotSuppressed, which weighs the top-selection weibo list, the render service, a client
 * experiment flag, diffusion and the top weibo's audit state, and only then checks the intro.
 */
package com.tencent.news.newsdetail.render

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.newsdetail.render.services.NewsDetailRenderApi
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.text.StringUtil

object IntroDisplayPolicy {
    fun shouldShowIntro(item: Item, detail: SimpleNewsDetail): Boolean {
        // A true result here hides the intro whatever its text.
        if (isNotSuppressed(item, detail)) return false
        return !StringUtil.isEmpty(detail.intro)
    }

    fun isNotSuppressed(item: Item, detail: SimpleNewsDetail): Boolean {
        if (CollectionUtils.isEmpty(detail.topSelectionWb)) return false
        if (Services.call(NewsDetailRenderApi::class.java).canRenderItem(item)) return false
        val topWb: Item? = SimpleNewsDetail.getTopSelectionSummaryWeibo(detail)
        // A non-empty list with no resolvable top summary weibo counts as true.
        if (topWb == null) return true
        val isWXDiffusion = ListItemUtils.isDiffusionEnabled(item)
        val isOpen: Boolean = ClientExpHelper.isDetailIntroWeiboShown()
        val isAudit: Boolean = topWb.isWeiBoAudited
        // All three must hold for true; any one false gives false.
        if (!isWXDiffusion || !isOpen || !isAudit) return false
        return true
    }
}
