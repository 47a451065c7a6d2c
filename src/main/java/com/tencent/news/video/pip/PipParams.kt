/*
 * Holds the settings for a small-screen window, filled by chaining the with* methods, each of
 * which assigns its fields and returns the same instance. resolveItem reads the playlist first and
 * falls back to fallbackItem, so the navigator's position at the moment of the call decides the
 * result. index and item come only from the constructor.
 */
package com.tencent.news.video.pip

import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.AppUtil

/**
 * 小屏参数。
 *
 * index: 当前索引，item: 当前 item
 */
class PipParams @JvmOverloads constructor(
    index: Int = 0,
    item: Item? = null,
) {
    /**
     * 是否启用小屏。
     */
    var isEnabled = false

    /**
     * 小屏展示的主内容。
     */
    @JvmField
    var primaryItem: Item? = null

    /**
     * 回退内容（播放列表无当前内容时使用）。
     */
    @JvmField
    var fallbackItem: Item? = null

    /**
     * 标题文案
     */
    @JvmField
    var title: String? = null

    /**
     * 跳转链接
     */
    @JvmField
    var url: String? = null

    /**
     * 视频 vid（item 为空时使用）
     */
    @JvmField
    var vid: String? = null

    /**
     * 小屏播放列表迭代器。
     */
    @JvmField
    var playlist: PipItemNavigator? = null

    @JvmField
    var shown = false

    // item 当前 Index
    var index = 0
        private set

    // item 当前播放Item
    var item: Item? = null
        private set

    init {
        // The constructor arguments shadow the properties, so they are copied here; the private
        // setters leave no other way to change them afterwards.
        this.index = index
        this.item = item
        AppUtil.getGlobalApplication()
    }

    /**
     * 取可用内容：
     * - 优先使用 playlist 的当前条目
     * - 若无则回退到 fallbackItem
     */
    fun resolveItem(): Item? = playlist?.previous()?.getItem() ?: fallbackItem

    /**
     * 设置主内容、回退内容和标题。
     */
    fun withItems(primary: Item?, fallback: Item?, title: String?): PipParams {
        // Each argument is assigned as given, so passing null clears an earlier value.
        this.primaryItem = primary
        this.fallbackItem = fallback
        this.title = title
        return this
    }

    /**
     * 设置回退内容和标题。
     */
    fun withItemTitle(item: Item?, title: String?): PipParams {
        // Only fallbackItem and title change; primaryItem keeps whatever withItems set.
        this.fallbackItem = item
        this.title = title
        return this
    }

    /**
     * 设置跳转链接
     */
    fun withUrl(s: String?): PipParams {
        this.url = s
        return this
    }

    /**
     * 设置迭代器。
     */
    fun withPlaylist(navigator: PipItemNavigator?): PipParams {
        this.playlist = navigator
        return this
    }

    /**
     * 显式设置是否启用小屏。
     */
    fun withEnabled(enabled: Boolean): PipParams {
        this.isEnabled = enabled
        return this
    }
}
