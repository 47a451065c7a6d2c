/*
 * Builds a TagFocusController for a focus button and routes the button's clicks to it, filling the
 * controller from the channel model. The tag info, detail item and channel name are computed
 * properties that read channelModel again on every access, so each bind uses the model's state at
 * call time.
 */
package com.tencent.news.tag.view

import com.tencent.news.data.ItemClassifier
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.tag.controller.TagFocusController
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.utils.view.ClickThrottleUtils

class TagFocusBinder(private var channelModel: IChannelModel) {
    fun bindFocusButton(btn: CustomFocusBtn): TagFocusController {
        val controller = TagFocusController(btn.context, tagInfo, btn)
        controller.followed = true
        controller.focusItem = tagItem
        controller.channel = newsChannel
        // The controller is the click listener, wrapped by ClickThrottleUtils with an interval of
        // 300.
        btn.setOnClickListener(ClickThrottleUtils.wrapClickListener(controller, 300))
        return controller
    }

    private val tagItem: Item?
        get() {
            // Without a detail item there is no page context to copy, so focusItem becomes null
            // even when tag info exists.
            val item = channelItem ?: return null
            // The converted tag item gets the detail item's page info and page type, so it carries
            // the same context as the page it sits on.
            return ItemClassifier.tagInfoToItem(tagInfo)?.apply {
                ListContextInfoBinder.copyPageInfo(item, this)
                ListContextInfoBinder.setPageTypeOf(item.contextInfo.pageType, this)
            }
        }

    private val newsChannel: String
        get() = channelModel.newsChannel

    private val channelItem: Item?
        get() = channelModel.getDetailItem()

    private val tagInfo: TagInfoItem?
        get() = channelModel.getTagInfoItem()

}
