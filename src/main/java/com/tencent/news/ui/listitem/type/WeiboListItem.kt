/*
 * Prepares a Weibo item model for binding. It reports the detail-video layout id as its view type
 * and 0 for both span sizes, and each value defers to a PatchRedirectCenter redirector when one
 * exists.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.WeiboLayoutIds
import com.tencent.news.framework.list.model.weibo.WeiboPreBindItemModel
import com.tencent.news.model.pojo.Item

class WeiboListItem(item: Item?) : WeiboPreBindItemModel(item) {

    init {
        val patchRedirect = PatchRedirectCenter.getRedirector(5656, 1.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(1.toShort(), this, item)
        }
    }

    override fun getViewType(): Int {
        val patchRedirect = PatchRedirectCenter.getRedirector(5656, 2.toShort())
        return if (patchRedirect != null) {
            // The layout id serves as the view type, matching
            // WeiboLayoutIds.detailVideoItemLayout, the same layout that DetailVideoListItem
            // returns from getLayoutId.
            patchRedirect.redirect(2.toShort(), this) as Int
        } else WeiboLayoutIds.detailVideoItemLayout
    }

    override fun getLegacySpanSize(): Int {
        val patchRedirect = PatchRedirectCenter.getRedirector(5656, 3.toShort())
        return if (patchRedirect != null) {
            // Both span sizes return 0 unless a redirector supplies another value.
            patchRedirect.redirect(3.toShort(), this) as Int
        } else 0
    }

    override fun getDefaultSpanSize(): Int {
        val patchRedirect = PatchRedirectCenter.getRedirector(5656, 4.toShort())
        return if (patchRedirect != null) {
            patchRedirect.redirect(4.toShort(), this) as Int
        } else 0
    }
}
