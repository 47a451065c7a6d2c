/*
 * Decides whether an ad can coexist with other features of an article detail by returning the
 * first conflicting feature's reason, and flags pay articles that carry no long video.
 */
package com.tencent.news.tad.business.ui.view

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.detail.interfaces.isDetailValid
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.model.pojo.isPayArticle

// 检查广告与其它功能的冲突

/**
 * 判断文章是否可以与其它功能共存
 * @param detail 文章
 * @return  不可共存的原因；为null，则可以共存
 *
 */
fun getConflictReason(detail: SimpleNewsDetail): String? {

    // When a redirector is registered for this id, the checks are skipped and its result is
    // returned as is.
    val redirector = PatchRedirectCenter.getRedirector(24768, 1.toShort())
    if (redirector != null) {
        return redirector.redirect(1.toShort(), detail) as String?
    }

    when {
        detail.embedLongVideo != null -> "与文中长视频入口冲突"
        detail.midInsertGameAdData != null -> "与游戏联运Banner冲突"
        detail.midInsertFinanceAdData != null -> "与金融Banner冲突"
        detail.hasInsertFloatAdvert -> "与底浮广告冲突"
        detail.isDetailValid() -> "与文中高考专题互斥"
        else -> null
    }?.let {
        return it
    }

    return null
}

/**
 * @return 是否是不含长视频的付费文章
 */
fun isPayArticleWithoutLongVideo(detail: SimpleNewsDetail): Boolean {

    val redirector = PatchRedirectCenter.getRedirector(24768, 4.toShort())
    if (redirector != null) {
        return redirector.redirect(4.toShort(), detail) as Boolean
    }

    // Both must hold: a pay article that embeds a long video gives false.
    return detail.isPayArticle && detail.embedLongVideo == null
}
