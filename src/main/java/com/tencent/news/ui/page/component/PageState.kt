/*
 * Holds a page's channel model and page item, which can be rebuilt from serialized Bundle extras.
 */
package com.tencent.news.ui.page.component

import android.os.Bundle
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.api.setDetailItem
import com.tencent.news.qnchannel.api.getDetailItem

data class PageState(
    var channelModel: IChannelModel? = null,
    var pageItem: Item? = null,
) {
    constructor(bundle: Bundle) : this(channelModelFrom(bundle), pageItemFrom(bundle))

    private companion object {
        fun channelModelFrom(bundle: Bundle?): IChannelModel? {
            // A null bundle, or a value that is not an IChannelModel, gives null.
            return bundle?.getSerializable("com.tencent.news.list.protocol.IChannelModel") as? IChannelModel
        }

        fun pageItemFrom(bundle: Bundle?): Item? {
            // An explicit detail item takes priority over the channel model's item.
            val detail = bundle?.getSerializable("com.tencent.news.detail") as? Item
            if (detail != null) return detail

            // Fallback path. With no model or no item, the result is null.
            val channelModel = bundle?.getSerializable("com.tencent.news.list.protocol.IChannelModel") as? IChannelModel ?: return null
            val item = channelModel.getDetailItem() ?: return null
            // Reads the model again and sets the found item on it before returning.
            val channelModel2 = bundle?.getSerializable("com.tencent.news.list.protocol.IChannelModel") as? IChannelModel
            if (channelModel2 != null) {
                channelModel2.setDetailItem(item)
            }
            return item
        }
    }
}
