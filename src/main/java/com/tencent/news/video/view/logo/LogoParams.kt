/*
 * Exposes an item's extra data as video display settings, with the scene fixed at construction.
 */
package com.tencent.news.video.view.logo

import com.tencent.news.model.pojo.Item
import com.tencent.news.video.VideoDisplayConfig

open class LogoParams @JvmOverloads constructor(
    var item: Item?,
    private var scene: Int = 0
) : VideoDisplayConfig {
    override fun getMarginTop(): Int {
        // Yields 0 if item is null or the value isn't an Int.
        return item?.getExtraData("video_player_fix_top") as? Int ?: 0
    }

    override fun getScene() = scene

    override fun getLayoutType(): Int {
        return item?.getExtraData("video_player_fix_end") as? Int ?: 0
    }
}
