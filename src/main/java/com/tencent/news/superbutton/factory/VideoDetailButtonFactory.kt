/*
 * Ties the VIDEO_DETAIL_NEW scene to VideoSuperButtonFactory, and each call to create returns a
 * new instance.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData

/**
 * 视频详情页按钮
 */
@SuperButtonFactory
class VideoDetailButtonFactory : SuperButtonFactoryContract {
    override fun create(): SuperButtonCreator<ButtonData> = VideoSuperButtonFactory()
    override val scene: ButtonScene
        get() = ButtonScene.VIDEO_DETAIL_NEW
}
