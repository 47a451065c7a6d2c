/*
 * Builds the models a tag detail page needs from its channel model and launch intent, trying the
 * richest source first and falling back to minimal ones. The tag info comes from the intent, then
 * the detail item, then a bare id; the page item is either the detail item or one built around the
 * tag info.
 */
package com.tencent.news.tag.loader

import android.content.Intent
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.utils.text.StringUtil

object TagItemLoader {

    @JvmStatic
    fun resolveTagInfoItem(model: IChannelModel, intent: Intent): TagInfoItem {
        // A serialized extra of another type fails the safe cast and falls through. Without an id
        // extra, the tag info is built from an empty string.
        return (intent.getSerializableExtra("new_tag_key_for_item") as? TagInfoItem)
            ?: (model.getDetailItem()?.getTagInfoItem())
            ?: TagInfoItem(intent.getStringExtra("new_tag_key_for_id") ?: "")
    }

    @JvmStatic
    fun resolveItem(model: IChannelModel): Item {
        return model.getDetailItem()
            ?: model.getTagInfoItem().let { tagInfoItem ->
                Item().apply {
                    // nullToEmpty keeps the id non-null when the model has no tag info.
                    setId(StringUtil.nullToEmpty(tagInfoItem?.tagId))
                    articletype = "123"
                    this.tagInfoItem = tagInfoItem
                }
            }
    }
}
