/*
 * Specializes the big-video Weibo list item for detail lists. It swaps in its own layout and
 * action bar, finds a cover view once the views are set up, sizes the cover by video orientation,
 * and restyles the cover through a ListItemStyleBehavior on every bind. Data flows from
 * setItemData through the superclass binding to bindBehavior, which derives a style type from the
 * item and applies it to coverView. coverView is filled in initViews and behavior in the
 * constructor, so both are expected to be set before binding. Every member defers to a
 * PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.util.Pair
import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.WeiboLayoutIds
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.topic.weibo.detail.video.view.WeiboBigVideoListItem
import com.tencent.news.ui.listitem.behavior.ListItemStyleBehavior
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.view.ViewUtils

open class DetailVideoListItem(context: Context?) : WeiboBigVideoListItem(context) {
    /**
     * This is looked up from container in initViews. It stays null until then, or if findViewById
     * finds no view with ResIds.cover.
     */
    @JvmField
    var coverView: View? = null
    /**
     * It is created once in the init block and reused for every bind; as a lateinit property it
     * throws if read before that assignment.
     */
    lateinit var behavior: ListItemStyleBehavior

    init {
        val patchRedirect = PatchRedirectCenter.getRedirector(5653, 1.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(1.toShort(), this, context)
        } else {
            behavior = ListItemStyleBehavior()
        }
    }

    override fun getLayoutId(): Int {
        val patchRedirect = PatchRedirectCenter.getRedirector(5653, 6.toShort())
        return if (patchRedirect != null) {
            patchRedirect.redirect(6.toShort(), this) as Int
        } else WeiboLayoutIds.detailVideoItemLayout
    }

    override fun createActionBarHolder(): WeiboActionBarHolder? {
        val patchRedirect = PatchRedirectCenter.getRedirector(5653, 8.toShort())
        return if (patchRedirect != null) {
            patchRedirect.redirect(8.toShort(), this) as WeiboActionBarHolder?
        } else {
            ViewUtils.setTopMarginFromDimen(topicFrameLayout, ResourceIds.actionBarTopMargin)
            val layout = topicFrameLayout
            if (layout != null) BigVWeiboListModel(newActionBar(), layout) else null
        }
    }

    override fun initViews(context: Context?) {
        val patchRedirect = PatchRedirectCenter.getRedirector(5653, 7.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(7.toShort(), this, context)
            return
        }
        super.initViews(context)
        // The cover is searched inside container only after the superclass has set up its views.
        coverView = container.findViewById(ResIds.cover)
    }

    override fun getCoverSize(item: Item?): Pair<Int, Int> {
        val patchRedirect = PatchRedirectCenter.getRedirector(5653, 9.toShort())
        if (patchRedirect != null) {
            return patchRedirect.redirect(9.toShort(), this, item) as Pair<Int, Int>
        }
        // With no item, the size falls back to the fixed pair (-1, -2) rather than a converted
        // pair.
        if (item == null) return Pair(-1, -2)
        // Vertical videos get a 112 x 150 cover, taller than wide; all other items get 185 x 112.
        // Both are converted through RemoteValueConfig.toDpPair.
        if (item.isVerticalVideo) {
            return RemoteValueConfig.toDpPair(112, 150)
        }
        return RemoteValueConfig.toDpPair(185, 112)
    }

    override fun setItemData(item: Item?, channel: String?, position: Int) {
        val patchRedirect = PatchRedirectCenter.getRedirector(5653, 10.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(10.toShort(), *arrayOf<Any?>(this, item, channel, Integer.valueOf(position)))
            return
        }
        super.setItemData(item, channel, position)
        // Superclass binding runs even for a null item; only the cover restyle is skipped, since
        // bindBehavior needs a non-null Item.
        if (item == null) return
        bindBehavior(item)
    }

    /**
     * 根据条目类型设置封面样式
     */
    fun bindBehavior(item: Item) {
        val patchRedirect = PatchRedirectCenter.getRedirector(5653, 11.toShort())
        if (patchRedirect != null) {
            patchRedirect.redirect(11.toShort(), this, item)
            return
        }
        // coverView may still be null here; it is passed to applyStyle as is.
        behavior.applyStyle(coverView, getBehaviorType(item))
    }

    /**
     * 获取对应behavior
     */
    fun getBehaviorType(item: Item): Int {
        val patchRedirect = PatchRedirectCenter.getRedirector(5653, 12.toShort())
        return if (patchRedirect != null) {
            // This uses the same rule as the action type in DetailListItem: 1007 for items flagged
            // isClientIsNewsDetailExtra, 1004 for all others.
            patchRedirect.redirect(12.toShort(), this, item) as Int
        } else if (item.isClientIsNewsDetailExtra) {
            1007
        } else 1004
    }
}
