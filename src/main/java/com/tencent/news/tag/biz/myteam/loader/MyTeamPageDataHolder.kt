/*
 * Parses the launching Intent into the data holder for a team page. doParser runs the base parsing
 * first. It then resolves a TagInfoItem, lets the jumpinfo JSON override the item's id and set the
 * page title, and stores the item, its tagId (through setString119 and extra data 142), a detail
 * Item and the alwaysShowChannel flag. Order matters here: ensureGetPageItem reads back the tag
 * item stored just before it.
 */
package com.tencent.news.tag.biz.myteam.loader

import android.content.Intent
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnchannel.api.setTagInfoItem
import com.tencent.news.qnchannel.api.setString153
import com.tencent.news.qnchannel.api.setString119
import com.tencent.news.qnchannel.api.setDetailItem
import com.tencent.news.qnchannel.api.setBoolean152
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.utils.text.StringUtil
import org.json.JSONObject

internal class MyTeamPageDataHolder : DetailPageDataHolder(
    3,
    5,
    3,
    5
) {
    override fun doParser(intent: Intent) {
        super.doParser(intent)

        val jumpInfo = intent.getStringExtra("jumpinfo")
        val tagInfoItem = ensureGetTagInfoItem(intent)
        checkTagId(tagInfoItem, jumpInfo)
        checkPageTitle(jumpInfo)

        this.setTagInfoItem(tagInfoItem)
        this.setString119(tagInfoItem.tagId)
        this.setDetailItem(ensureGetPageItem())
        this.setBoolean152(intent.getStringExtra("alwaysShowChannel") == "1")
        setExtraData(142, tagInfoItem.tagId)
    }

    private fun ensureGetTagInfoItem(intent: Intent): TagInfoItem {
        // Uses the serialized item from the Intent first, then the tag item of an already parsed
        // detail item, and otherwise builds one from the id extra, which is empty when absent.
        return intent.getSerializableExtra("new_tag_key_for_item") as? TagInfoItem
            ?: this.getDetailItem()?.getTagInfoItem()
            ?: TagInfoItem(intent.getStringExtra("new_tag_key_for_id").orEmpty())
    }

    private fun checkTagId(tagInfoItem: TagInfoItem, jumpInfo: String?) {
        // Blank or malformed jumpinfo makes JSONObject throw, so tagId is null and the existing id
        // is kept.
        val tagId = runCatching { JSONObject(jumpInfo.orEmpty()).optString("tag_id") }.getOrNull()

        if (tagId != null) tagInfoItem.id = tagId
    }

    private fun checkPageTitle(jumpInfo: String?) {
        val pageTitle = runCatching {
            JSONObject(jumpInfo.orEmpty()).optString("page_title")
        }.getOrNull() ?: return

        // A page_title that is present but empty falls back to a fixed default title, while
        // unparseable jumpinfo leaves the title unset.
        val finalTitle = if (StringUtil.isEmpty(pageTitle)) {
            "我的主队"
        } else {
            pageTitle
        }

        this.setString153(finalTitle)
    }

    private fun ensureGetPageItem(): Item {
        return this.getDetailItem() ?: this.getTagInfoItem()
        .let { tagInfoItem ->
            Item().apply {
                setId(StringUtil.nullToEmpty(tagInfoItem?.tagId))
                articletype = "123"
                setTagInfoItem(tagInfoItem)
            }
        }
    }
}
