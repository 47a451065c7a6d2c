/*
 * Ties the VIDEO_COMPONENT_CELL scene to VideoButtonFactory, and each call to create builds a new
 * instance.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData

/**
 * 视频组件 cell 按钮
 */
@SuperButtonFactory
class VideoComponentButtonFactory : SuperButtonFactoryContract {
    override fun create(): SuperButtonCreator<ButtonData> = VideoButtonFactory()

    override val scene: ButtonScene
        get() = ButtonScene.VIDEO_COMPONENT_CELL
}
