/*
 * Adapts WeiboCardItem for a detail-page list by supplying its own layout, action bar holder,
 * action type and image style. Each override, and the constructor, defers to a PatchRedirectCenter
 * redirector keyed by 5654 and a method index when one exists.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.WeiboLayoutIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.ViewUtils

class DetailListItem(context: Context?) : WeiboCardItem(context) {
    override fun getLayoutId(): Int {
        val patchRedirect = PatchRedirectCenter.getRedirector(5654, 2.toShort())
        return if (patchRedirect != null) {
            patchRedirect.redirect(2.toShort(), this) as Int
        } else WeiboLayoutIds.detailItemLayout
    }

    override fun createActionBarHolder(): WeiboActionBarHolder? {
        val patchRedirect = PatchRedirectCenter.getRedirector(5654, 4.toShort())
        return if (patchRedirect != null) {
            patchRedirect.redirect(4.toShort(), this) as WeiboActionBarHolder?
        } else {
            // The action bar frame gets its top margin from a shared dimension before the holder
            // is built around it.
            ViewUtils.setTopMarginFromDimen(topicFrameLayout, ResourceIds.actionBarTopMargin)
            val layout = topicFrameLayout
            // Without a topic frame there is nothing to host the bar, so no action bar holder is
            // returned.
            if (layout != null) BigVWeiboListModel(newActionBar(), layout) else null
        }
    }

    override fun getWeiboActionType(item: Item?): Int {
        val patchRedirect = PatchRedirectCenter.getRedirector(5654, 3.toShort())
        return if (patchRedirect != null) {
            patchRedirect.redirect(3.toShort(), this, item) as Int
        } else if (item != null && item.isClientIsNewsDetailExtra) 1007 else 1004
    }

    override fun getImageStyle(): Int {
        val patchRedirect = PatchRedirectCenter.getRedirector(5654, 5.toShort())
        return if (patchRedirect != null) {
            patchRedirect.redirect(5.toShort(), this) as Int
        } else 3
    }

    /**
     * This block runs after the superclass constructor. With a redirector the construction call is
     * also handed to it; otherwise nothing extra is done.
     */
    init {
        val patchRedirect = PatchRedirectCenter.getRedirector(5654, 1.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(1.toShort(), this, context)
        }
    }
}
