/*
 * Extends the struct page data holder so that, after the base intent parsing, it resolves the tag
 * info and detail item and copies jump parameters into the item's context. It also stores several
 * string fields on the holder and finally sets fixed channel fields for the column list.
 */
package com.tencent.news.tag.biz.column

import android.content.Intent

import com.tencent.news.arch.struct.loader.StructPageDataHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnchannel.api.setTagInfoItem
import com.tencent.news.qnchannel.api.setString155
import com.tencent.news.qnchannel.api.setString138
import com.tencent.news.qnchannel.api.setString119
import com.tencent.news.qnchannel.api.setNeedVideoMute
import com.tencent.news.qnchannel.api.setDetailItem
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.tag.loader.TagItemLoader
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.news.utils.text.StringUtil

import org.json.JSONObject

class ColumnStructPageDataHolder: StructPageDataHolder() {

    override fun doParser(intent: Intent) {
        super.doParser(intent)
        compactColumnTagInfo(intent)
    }

    private fun compactColumnTagInfo(intent: Intent) {
        val jumpInfo = intent.getStringExtra("jumpinfo")
        // A missing or empty jumpinfo gives an empty id. A non-empty one must be valid JSON, since
        // the JSONObject constructor throws JSONException otherwise. optString returns an empty
        // string when the key is absent.
        val insertContentId: String = if (StringUtil.isEmpty(jumpInfo)) {
            ""
        } else {
            JSONObject(jumpInfo).optString("insert_content_id")
        }
        this.setNeedVideoMute(false)
        val tagInfoItem: TagInfoItem = TagItemLoader.resolveTagInfoItem(this, intent)
        this.setTagInfoItem(tagInfoItem)
        this.setString119(tagInfoItem.id)

        var item: Item = TagItemLoader.resolveItem(this)
        if (insertContentId.isNotEmpty()) {
            item.contextInfo.insertContentId = insertContentId
        }

        this.setDetailItem(item)
        // The item keeps its own tag info when it has one; only a null value is replaced by the
        // holder's resolved tag info.
        if (item.tagInfoItem == null) {
            item.tagInfoItem = this.getTagInfoItem()
        }
        if (StringUtil.isEmpty(item.title)) {
            item.title = tagInfoItem.name
        }
        // lastArticleId comes from the item's tag info, which may be the item's own rather than
        // the one just resolved.
        item.getTagInfoItem()?.lastArticleId?.let {
            this.setString138(it)
        }
        intent.getStringExtra("insert_content_id_v2")?.takeIf { !it.isNullOrBlank() }?.let {
            item.contextInfo.insertContentIdV2 = it
        }
        var scrollId: String? = null
        if (item.extraProperty.get("autoScrollId") != null) {
            // The value is cast to String, so any other type stored under autoScrollId raises
            // ClassCastException.
            scrollId = item.extraProperty.get("autoScrollId") as String
        }
        if (scrollId != null) {
            this.setString155(scrollId)
        }

        item.setSigValue("update_playing_status")
        item.contextInfo.fromPageSource = 2
        // listPageParam carries the item id as JSON; for id "abc" it becomes
        // {"last_return_cms_id":"abc"}.
        val jsonObject = JSONObject().apply {
            put("last_return_cms_id", item.id)
        }
        item.contextInfo.listPageParam = jsonObject.toString()
        constructChannelModel(item)
    }

    /**
     * All channel values are fixed except the page key, which ListItemUtils2 derives from the
     * item.
     */
    private fun constructChannelModel(item: Item) {
        setNewsChannel("news_news_vip_column_bottom")
        setChannelKey("all")
        setChannelPageKey(ListItemUtils2.getColumnDetailPageKey(item))
        setChannelName("专栏合集")
        setChannelShowType(147)
    }
}
