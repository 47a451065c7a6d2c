/*
 * Shows the tag 724 good-morning audio first screen by wrapping each raw Item in a Tag724ThirdCell
 * and giving the base holder a title-size behavior. The behavior is made once per holder and
 * reused on every itemBehavior read.
 */
package com.tencent.news.biz.tag724.cell

import android.view.View
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.behavior.TitleStyleBehavior
import com.tencent.news.ui.listitem.behavior.title.size.ListItemTitleSize

/**
 * 标签 724 里的早安音频首屏 viewholder
 */
class GoodMorningAudioFirstScreenViewHolder(view: View) : AbsGoodMorningViewHolder<NewsListItem>(view) {

    /**
     * Kotlin's lazy is synchronized by default, so one ListItemTitleSize is built on first access,
     * even across threads.
     */
    private val titleSizeBehaviorLazy by lazy { ListItemTitleSize() }

    /**
     * A null item is passed through to Tag724ThirdCell unchanged; no null check happens here.
     */
    override fun wrapItem(item: Item?): NewsListItem {
        return createBehavior(item)
    }

    override val itemBehavior: TitleStyleBehavior
        get() {
            return getTitleSizeBehavior()
        }

    /**
     * Builds a new wrapper on each call, and wrapItem delegates here.
     */
    fun createBehavior(item: Item?): NewsListItem = Tag724ThirdCell(item)

    fun getTitleSizeBehavior() = titleSizeBehaviorLazy
}
