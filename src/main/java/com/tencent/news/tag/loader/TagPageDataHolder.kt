/*
 * Fills a tag detail page's state from the Intent that opened it. doParser resolves the tag info
 * and then the detail item through TagItemLoader and stores both on the holder. It fills in a
 * missing title or tag info on the item and copies any insert-content ids into the item's context
 * info. It also builds the channel page key from the tag id. The id and string 138 it sets are the
 * values the tag loaders later read.
 */
package com.tencent.news.tag.loader

import android.content.Intent
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.qnchannel.api.setTagInfoItem
import com.tencent.news.qnchannel.api.setString155
import com.tencent.news.qnchannel.api.setString138
import com.tencent.news.qnchannel.api.setString119
import com.tencent.news.qnchannel.api.setNeedVideoMute
import com.tencent.news.qnchannel.api.setDetailItem
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.utils.text.StringUtil
import org.json.JSONObject

open class TagPageDataHolder(presenter: Int = 1, dataFetcher: Int = 1, header: Int = 1, titleBar: Int = 1, bottomBar: Int = 0) : DetailPageDataHolder(presenter, dataFetcher, header, titleBar, bottomBar) {
    /**
     * This field is only reached through getExtraData and setExtraData; doParser does not store
     * its argument here.
     */
    private var intent: Intent? = null

    override fun doParser(intent: Intent) {
        super.doParser(intent)
        var insertContentId_v2 = ""
        val jumpInfo = intent.getStringExtra("jumpinfo")
        if (!StringUtil.isEmpty(jumpInfo)) {
            // A malformed jumpinfo makes the JSONObject constructor throw JSONException. A missing
            // key yields an empty string, which the length check below ignores.
            insertContentId_v2 = JSONObject(jumpInfo).optString("insert_content_id")
        }
        this.setNeedVideoMute(false)
        val tagInfoItem = TagItemLoader.resolveTagInfoItem(this, intent)
        this.setTagInfoItem(tagInfoItem)
        // String 119 is the id that loadTagDetailHeaderData sends in its header request.
        this.setString119(tagInfoItem.id)
        // This runs after the tag info and id are stored on the holder that resolveItem receives.
        val item = TagItemLoader.resolveItem(this)

        if (insertContentId_v2.length > 0) {
            item.contextInfo.insertContentId = insertContentId_v2
        }
        this.setDetailItem(item)
        if (item.tagInfoItem == null) {
            item.tagInfoItem = this.getTagInfoItem()
        }
        if (StringUtil.isEmpty(item.getTitle())) {
            item.title = tagInfoItem.name
        }
        item.getTagInfoItem().lastArticleId?.let {
            this.setString138(it)
        }
        intent.getStringExtra("insert_content_id_v2")?.takeIf { it.isNotBlank() }?.let {
            item.contextInfo.insertContentIdV2 = it
        }
        val pageTagInfoItem = this.getTagInfoItem()
        // The key is the tag id followed by a fixed suffix, e.g. tag id 123 gives
        // "123TAG_DETAIL_PAGE".
        val channelPageId = StringBuilder().append(if (pageTagInfoItem != null) pageTagInfoItem.tagId else null).append("TAG_DETAIL_PAGE").toString()
        setChannelPageKey(channelPageId)

        (item.extraProperty["autoScrollId"] as String?)?.let {
            this.setString155(it)
        }
    }

    fun getExtraData(): Intent? {
        return intent
    }

    fun setExtraData(value: Intent) {
        intent = value
    }
}
