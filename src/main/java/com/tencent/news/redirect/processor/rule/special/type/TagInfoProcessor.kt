/*
 * Builds a TagInfoItem from the jump params, attaches it to the item, and passes it with the
 * default tab to the detail bundle. Tags that are video albums also get album-specific item fields
 * and collection extras.
 */
package com.tencent.news.redirect.processor.rule.special.type

import android.os.Bundle
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.kkvideo.utils.CollectionRequestHelper
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.isVideoAlbum
import com.tencent.news.redirect.processor.newsjump.special.SpecialItemHandler
import com.tencent.news.utils.text.StringUtil
import org.json.JSONObject

class TagInfoProcessor : SpecialItemHandler {
    init {
        val redirector = PatchRedirectCenter.getRedirector(19756, 1.toShort())
        if (null != redirector) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun handleItem(
        item: Item?,
        _intent: Bundle?,
        newsDetailBundle: Bundle?,
        joParams: JSONObject?
    ): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(19756, 2.toShort())
        if (null != redirector) {
            return redirector.redirect(2.toShort(), this,
                item, _intent, newsDetailBundle, joParams) as Boolean
        }

        // tag_id is the only required key: null params or an empty or absent tag_id return false
        // before anything is written.
        val tagId = joParams?.optString("tag_id")
        if (joParams == null || tagId.isNullOrEmpty()) {
            return false
        }

        // For example, default_tab "" and tabid "t2" yield "t2"; if both are missing, an empty
        // string is still stored under default_tab.
        var defaultTab = joParams.optString("default_tab")
        if (StringUtil.isEmpty(defaultTab)) {
            // 如果默认tab不存在，则取tabid
            defaultTab = joParams.optString("tabid")
        }

        val tagInfoItem = TagInfoItem(tagId).apply {
            tag_scene = joParams.optString("tag_scene")
            name = joParams.optString("tag_name")
        }
        item?.tagInfoItem = tagInfoItem

        val insertContentId = joParams.optString("insert_content_id")
        // For video albums the item is retyped and its related tag info is ensured through
        // ItemClassifier. insert_content_id is kept on the item only when it is not blank, and
        // collection extras go into the detail bundle when a bundle is present.
        if (tagInfoItem.isVideoAlbum()) {
            item?.articletype = "118"
            item?.tagInfoItem = tagInfoItem
            ItemClassifier.ensureRelateTagInfo(item)
            if (!insertContentId.isNullOrBlank()) {
                item?.putExtraDataParcel("insert_content_id", insertContentId)
            }
            newsDetailBundle?.let {
                CollectionRequestHelper.putCollectionExtras(it, tagInfoItem, true)
            }
        }

        // These entries are written for every tag, album or not. insert_content_id_v2 goes into
        // the bundle only when non-blank, whereas insert_content_id goes to the item and only for
        // albums.
        newsDetailBundle?.apply {
            putSerializable("new_tag_key_for_item", tagInfoItem)
            putString("default_tab", defaultTab)
            joParams.optString("insert_content_id_v2").takeIf { !it.isNullOrBlank() }?.let {
                putString("insert_content_id_v2", it)
            }
        }

        return true
    }
}
