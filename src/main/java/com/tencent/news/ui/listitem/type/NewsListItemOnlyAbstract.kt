/*
 * Renders a list cell that shows only an item's abstract over a background image, and the cell
 * does not respond to clicks. updateAbstract loads the item's single image when it has one, and
 * otherwise loads remote-config day and night fallbacks through SkinHelper. The abstract's first
 * character is emphasised when it is Chinese.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListIds
import com.tencent.news.news.list.NewsListLayout
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.view.text.BoldStyleSpan
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil

class NewsListItemOnlyAbstract(context: Context?) : AbsListItemCell(context) {

    private val bgImage by lazy { container.findViewById<AsyncImageView>(NewsListIds.bgImage) }

    override fun getLayoutId(): Int {
        return NewsListLayout.onlyAbstractItem
    }

    override fun updateAbstract(item: Item) {
        // When the item has its own image, the same URL serves both day and night modes.
        val singleImageUrl = item.singleImageUrl
        if (singleImageUrl.isNullOrEmpty()) {
            SkinHelper.loadImageWithDefault(bgImage, defaultBgUrl, nightBgUrl, 0)
        } else {
            SkinHelper.loadImageWithDefault(bgImage, singleImageUrl, singleImageUrl, 0)
        }
        val content = item.abstract
        val ssb = SpannableString(content)
        // The length check guards content[0], and only a Chinese first character is styled.
        if (!content.isNullOrEmpty() && StringUtil.isChineseChar(content[0])) {
            // The second argument true makes 22 a dip size; spans cover just index 0 to 1.
            ssb.setSpan(AbsoluteSizeSpan(22, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(BoldStyleSpan(), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        abstractText?.text = ssb
    }

    /**
     * Read from remote config on every access, with a built-in URL used when the key is absent.
     */
    private val defaultBgUrl
        get() = RemoteConfigValues.getString(
            "event_brief_desc_bg_url",
            "https://cdn.example/images/search/event_brief_desc_bg.png"
        )

    private val nightBgUrl
        get() = RemoteConfigValues.getString(
            "night_event_brief_desc_bg_url",
            "https://cdn.example/images/search/night_event_brief_desc_bg.png"
        )

    /**
     * Together with canClickRootView, this makes the cell non-clickable.
     */
    override fun isClickEnabled(): Boolean {
        return false
    }

    override fun canClickRootView(): Boolean {
        return false
    }
}
