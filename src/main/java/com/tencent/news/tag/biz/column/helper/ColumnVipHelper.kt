/*
 * Sets an Item's purchase relation from two checks and passes both results, with the item, to
 * ItemClassifier.setPurchaseRelation. The first check asks whether the column pay service treats
 * the item as column content. The second asks whether the item's card belongs to the current user.
 */
package com.tencent.news.tag.biz.column.helper

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.vip.api.interfaces.ColumnPayApi

/**
 * 根据专栏付费服务与当前用户，设置 Item 的购买关系
 */
object ColumnVipHelper {

    fun notifyVipState(item: Item?) {
        val redirector = PatchRedirectCenter.getRedirector(1446, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, item)
            return
        }

        if (!ColumnPayApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // If no ColumnPayApi implementation is registered under _default_impl_, the safe call
        // gives null and the item counts as not column content.
        val isColumnContent   = Services.get(ColumnPayApi::class.java, "_default_impl_", null)?.isColumnItem(item) == true
        val isMineCreatedOne  = GuestInfoUtils.isCurrentUserCompat(item?.getCard())
        ItemClassifier.setPurchaseRelation(item, isColumnContent, isMineCreatedOne)
    }
}
