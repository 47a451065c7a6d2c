/*
 * Checks the fromPageSource in an Item's contextInfo; a null item, a null contextInfo or a null
 * source all compare unequal and give false.
 */
package com.tencent.news.tag.biz.column.view

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item

/**
 * 判断item的来源页面类型是否为1到4之一
 */
object ColumnSourceFilter {
    @JvmStatic
    fun isFromColumnSource(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(1485, 1.toShort())
        if (redirector != null) {
            // A returned redirector's Boolean replaces the local check entirely.
            return redirector.redirect(1.toShort(), item) as Boolean
        }
        val fromPageSource = item?.contextInfo?.fromPageSource
        return fromPageSource == 2 || fromPageSource == 1 || fromPageSource == 3 || fromPageSource == 4
    }
}
