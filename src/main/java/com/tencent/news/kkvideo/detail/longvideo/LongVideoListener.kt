/*
 * Callbacks for selecting modules and episodes, checking whether a module can expand, and the
 * player's episode id changing; ids may be null.
 */
package com.tencent.news.kkvideo.detail.longvideo

import com.tencent.news.kkvideo.detail.longvideo.pojo.ArticleModuleItem

interface LongVideoListener {
    fun onModuleSelected(m: ArticleModuleItem)
    fun onEpisodeSelected(id: String?)

    /**
     * 模块是否可以展开
     */
    fun canExpand(m: ArticleModuleItem): Boolean

    /**
     * 播放器的播放集号发生变化
     */
    fun onEpisodeChanged(id: String?)
}
