/*
 * Pairs ButtonScene.HALF_PAGE_BIG with a new VideoSuperButtonFactory on each create call,
 * registered through the same @SuperButtonFactory annotation as the other providers.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.list.action_bar.ButtonData

/**
 * HALF_PAGE_BIG 场景使用的创建底按钮的工厂
 */
@SuperButtonFactory
class VideoButtonFactoryProvider: SuperButtonFactoryContract {
    override val scene: ButtonScene
        get() = ButtonScene.HALF_PAGE_BIG

    override fun create(): SuperButtonCreator<ButtonData> {
        return VideoSuperButtonFactory()
    }
}
