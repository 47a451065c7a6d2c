/*
 * Builds a video title by putting an episode or season label, chosen by indexType, before the
 * parent behaviour's title, joined by a full-width bar. Subclasses change the episode label by
 * overriding getFeatureLabel.
 */
package com.tencent.news.kkvideo.detail.longvideo.config

import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.behavior.ItemTextBehavior
import com.tencent.news.utils.text.StringUtil

import rx.functions.Func0

/**
 * 拼接视频分集标题文案：xxx | 3
 */
open class VideoLabelConfig(func: Func0<CanInterceptListener>? = null) :
    ItemTextBehavior(func) {

    /** 分集类型：episode, season */
    var indexType: String? = null

    open fun getFeatureLabel(item: Item): String {
        return if (item.featureMovie == 1) "完整版" else ""
    }

    override fun chooseTitleText(currentTextOfUI: String?, item: Item?): String {
        val text = super.chooseTitleText(currentTextOfUI, item)
        // A null item keeps the parent's text unchanged.
        return item?.buildIndexText(text)?.toString() ?: text
    }

    fun Item.buildIndexText(content: CharSequence?): StringBuilder {
        return StringBuilder().apply {
            when {
                // The episode prefix may be empty when the item is not a feature movie.
                StringUtil.isEqual("episode", indexType) -> append(getFeatureLabel(this@buildIndexText))
                StringUtil.isEqual("season", indexType) -> ipInfo?.let {
                    append(it.indexName)
                    val subIndexName = it.subIndexName
                    if (!StringUtil.isEmpty(subIndexName)) {
                        // The space is added only after a non-empty index name, so a lone
                        // sub-index name has no leading space.
                        if (isNotEmpty()) append(" ")
                        append(subIndexName)
                    }
                }
            }
            if (!StringUtil.isEmpty(content)) {
                // Example: an episode item with featureMovie 1 and title T gives 完整版｜T; with no
                // prefix the result is just T.
                if (isNotEmpty()) append("｜")
                append(content)
            }
        }
    }
}
