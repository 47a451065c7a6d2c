/*
 * Preload manager whose player is Tab2VideoDefinitionCache and whose getMaxCount limit is a single
 * item.
 */
package com.tencent.news.live.controller

import com.tencent.news.video.Tab2VideoDefinitionCache
import com.tencent.news.video.preload.BasePreloadManager

class Tab2PreloadTask : BasePreloadManager("") {
    init {
        player = Tab2VideoDefinitionCache
    }
    override fun getMaxCount(): Int {
        return 1
    }
}
