/*
 * Decides whether an item belongs to a given long-video scene by reading the scene from the item's
 * intro extra data first, falling back to its video channel's union extra.
 */
package com.tencent.news.kkvideo.detail.longvideo.tv.model

import com.tencent.news.model.pojo.Intro
import com.tencent.news.model.pojo.Item

object LongVideoSceneMatcher {
    @JvmStatic
    fun matchesScene(item: Item?, scene: LongVideoScene): Boolean {
        val intro = item?.getExtraData("intro") as? Intro
        val longVideoScene = intro?.unionCidExtra?.longVideoScene
            ?: item?.videoChannel?.video?.unionExtra?.longVideoScene
        return longVideoScene == scene.scene
    }
}
