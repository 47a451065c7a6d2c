/*
 * Converts a list layout's empty-state button into a bold pen-icon discuss entry whose click opens
 * the text weibo publisher. Binding does nothing unless that button is an IconFontView. On each
 * click it first notifies the event collector and reports the element. It then builds a
 * text-picture weibo item carrying the thing id and routes to the publisher with the item and
 * channel. The collector's click callback runs last.
 */
package com.tencent.news.ui.search.hotlist.subpage.detailpage

import android.view.View
import android.view.ViewGroup
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.framework.list.mvp.BaseRecyclerFrameLayout
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.pubweibo.pojo.PubWeiboItem
import com.tencent.news.pubweibo.pojo.TextPicWeibo
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

object DiscussEntryHelper {

    /**
     * Turns the layout's empty-state button into a discuss entry that opens the text weibo publisher.
     */
    @JvmStatic
    fun bindDiscussEntry(layout: BaseRecyclerFrameLayout, channelId: String, thingId: String) {
        // Returns silently, leaving the layout untouched, when the empty button is absent or is
        // not an IconFontView.
        val discussView = (layout.getEmptyButton() as? IconFontView) ?: return
        layout.setTipsTextWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        discussView.visibility = View.VISIBLE
        discussView.text = IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.bj_icon_pen)) + " 参与讨论"
        ViewUtils.setTextSizePx(
            discussView,
            ResourceIds.fsize_15.getDimenPixels()
        )
        ViewUtils.setFontBold(
            discussView,
            true
        )
        discussView.setOnClickListener { view ->
            EventCollector.getInstance()
                .onViewClickedBefore(view)
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(
                    view,
                    "em_weibo_pub_entrance"
                )
                .report()
            val item: PubWeiboItem = TextPicWeibo("focus_page", channelId)
            // The thing id travels inside the item's extra-info map, so the publisher receives it
            // with the serialized item rather than as a separate route extra.
            val thingIdMap = item.mExtraInfo
            thingIdMap["thing_id"] = thingId
            RouterFacade.requestFromString(
                discussView.getContext(),
                "/topic/pubweibo/text"
            )
                .putSerializable(
                    "key_item",
                    item
                )
                .putInt(
                    "PUBLISH_TYPE",
                    0
                )
                .putString(
                    "com.tencent.news.write.channel",
                    channelId
                )
                .putInt(
                    "KEY_WEIBO_SOURCE",
                    18
                )
                .go()
            // Pairs with onViewClickedBefore at the start of the listener, so reporting and
            // routing happen between the two collector calls.
            EventCollector
                .getInstance()
                .onViewClicked(view)
        }
    }
}
