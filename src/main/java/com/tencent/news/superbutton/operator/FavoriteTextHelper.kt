/*
 * Chooses the collect-button label from the item's favourite state: 已收藏 when
 * SuperButtonOperator.isFavorite passes isTrue, and 收藏 otherwise.
 */
package com.tencent.news.superbutton.operator

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item

/**
 * The video collect operators call this as FavoriteTextHelper.getFavoriteText(...).
 */
object FavoriteTextHelper {
    @JvmStatic
    fun getFavoriteText(item: Item?): String {
        val redirector = PatchRedirectCenter.getRedirector(11269, 1)
        if (redirector != null) {
            return redirector.redirect(1, item) as String
        }
        // Only a result that isTrue accepts gives 已收藏; every other result falls to 收藏.
        return if (isTrue(SuperButtonOperator.isFavorite(item))) "已收藏" else "收藏"
    }
}
